/*
 * Gives this screen typed references to nine child views under a LinearLayout root. inflate builds
 * the layout, optionally attaches it to a parent, and then calls bind. bind finds each id in order
 * and either creates the binding or throws an exception naming the first view it did not find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_ewm, whose root is a LinearLayout.
 */
public final class ActivityMeEwmBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeEwmBc;

  @NonNull
  public final LinearLayout llMeEwmSys;

  @NonNull
  public final RelativeLayout rlMeEwmContent;

  /**
   * This is one of two Fresco SimpleDraweeView fields in this layout, the other being sdvMeEwmImg.
   */
  @NonNull
  public final SimpleDraweeView sdvMeEwmContent;

  @NonNull
  public final SimpleDraweeView sdvMeEwmImg;

  @NonNull
  public final TextView tvMeEwmIntro;

  @NonNull
  public final TextView tvMeEwmName;

  /**
   * This field is typed as plain View, so any view class in the XML under this id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View viewReleaseTopSeat;

  /**
   * The constructor is private so that instances are made only by bind. The two SimpleDraweeView
   * and the two TextView parameters come in pairs of the same type, so their order must match this
   * list.
   */
  private ActivityMeEwmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeEwmBc, @NonNull LinearLayout llMeEwmSys,
      @NonNull RelativeLayout rlMeEwmContent, @NonNull SimpleDraweeView sdvMeEwmContent,
      @NonNull SimpleDraweeView sdvMeEwmImg, @NonNull TextView tvMeEwmIntro,
      @NonNull TextView tvMeEwmName, @NonNull View viewReleaseTopSeat) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeEwmBc = llMeEwmBc;
    this.llMeEwmSys = llMeEwmSys;
    this.rlMeEwmContent = rlMeEwmContent;
    this.sdvMeEwmContent = sdvMeEwmContent;
    this.sdvMeEwmImg = sdvMeEwmImg;
    this.tvMeEwmIntro = tvMeEwmIntro;
    this.tvMeEwmName = tvMeEwmName;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeEwmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeEwmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_me_ewm, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeEwmBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks here, with id still set to the id that failed.
    missingId: {
      // For example, if iv_title_return and ll_me_ewm_bc exist but ll_me_ewm_sys does not, id ends
      // as R.id.ll_me_ewm_sys, and six views are left unsearched.
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_ewm_bc;
      LinearLayout llMeEwmBc = ViewBindings.findChildViewById(rootView, id);
      if (llMeEwmBc == null) {
        break missingId;
      }

      id = R.id.ll_me_ewm_sys;
      LinearLayout llMeEwmSys = ViewBindings.findChildViewById(rootView, id);
      if (llMeEwmSys == null) {
        break missingId;
      }

      id = R.id.rl_me_ewm_content;
      RelativeLayout rlMeEwmContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMeEwmContent == null) {
        break missingId;
      }

      id = R.id.sdv_me_ewm_content;
      SimpleDraweeView sdvMeEwmContent = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeEwmContent == null) {
        break missingId;
      }

      id = R.id.sdv_me_ewm_img;
      SimpleDraweeView sdvMeEwmImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeEwmImg == null) {
        break missingId;
      }

      id = R.id.tv_me_ewm_intro;
      TextView tvMeEwmIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEwmIntro == null) {
        break missingId;
      }

      id = R.id.tv_me_ewm_name;
      TextView tvMeEwmName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEwmName == null) {
        break missingId;
      }

      id = R.id.view_release_top_seat;
      // The target type is View, so this lookup can only fail by returning null and never by a
      // ClassCastException.
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found.
      return new ActivityMeEwmBinding((LinearLayout) rootView, ivTitleReturn, llMeEwmBc, llMeEwmSys,
          rlMeEwmContent, sdvMeEwmContent, sdvMeEwmImg, tvMeEwmIntro, tvMeEwmName,
          viewReleaseTopSeat);
    }
    // The id is turned into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
