/*
 * Holds typed references to an inflated screen's root and to one ImageView, one RelativeLayout and
 * one Fresco SimpleDraweeView inside it. Both inflate overloads end in bind, which finds each
 * child by id and constructs the holder only if all three are present, so every field is non-null
 * once an instance exists.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_img_details, whose root is a LinearLayout.
 */
public final class ActivityMeImgDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final RelativeLayout rlMeImgDetailsXg;

  @NonNull
  public final SimpleDraweeView sdvMeImgDetailsImg;

  private ActivityMeImgDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull RelativeLayout rlMeImgDetailsXg,
      @NonNull SimpleDraweeView sdvMeImgDetailsImg) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.rlMeImgDetailsXg = rlMeImgDetailsXg;
    this.sdvMeImgDetailsImg = sdvMeImgDetailsImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeImgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeImgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater derive layout params from the
    // parent. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_me_img_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeImgDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child that
    // was not found. Lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.rl_me_img_details_xg;
      RelativeLayout rlMeImgDetailsXg = ViewBindings.findChildViewById(rootView, id);
      if (rlMeImgDetailsXg == null) {
        break missingId;
      }

      id = R.id.sdv_me_img_details_img;
      SimpleDraweeView sdvMeImgDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeImgDetailsImg == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout. Any other view type fails here
      // with ClassCastException, even after all lookups have succeeded.
      return new ActivityMeImgDetailsBinding((LinearLayout) rootView, ivTitleReturn, rlMeImgDetailsXg,
          sdvMeImgDetailsImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
