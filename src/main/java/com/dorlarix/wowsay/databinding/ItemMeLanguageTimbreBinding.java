/*
 * Wraps item_me_language_timbre, whose LinearLayout root holds an ImageView, two LinearLayouts, a
 * SimpleDraweeView and a TextView. The two inflate overloads and bind form one path: inflate
 * creates the tree, optionally attaches it and hands its root to bind. bind resolves the five
 * children by id and either builds the binding or throws for the first absent one. getRoot gives
 * back that root unchanged.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_language_timbre, whose root is a LinearLayout.
 */
public final class ItemMeLanguageTimbreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeLanguageTimberImgGl;

  @NonNull
  public final LinearLayout llMeLanguageTimber;

  /**
   * A separate field from llMeLanguageTimber; both are LinearLayouts, so only their distinct ids
   * tell them apart.
   */
  @NonNull
  public final LinearLayout llMeLanguageTimberDel;

  @NonNull
  public final SimpleDraweeView sdvMeLanguageTimberImg;

  @NonNull
  public final TextView tvMeLanguageTimberTitle;

  private ItemMeLanguageTimbreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeLanguageTimberImgGl, @NonNull LinearLayout llMeLanguageTimber,
      @NonNull LinearLayout llMeLanguageTimberDel, @NonNull SimpleDraweeView sdvMeLanguageTimberImg,
      @NonNull TextView tvMeLanguageTimberTitle) {
    this.rootView = rootView;
    this.ivMeLanguageTimberImgGl = ivMeLanguageTimberImgGl;
    this.llMeLanguageTimber = llMeLanguageTimber;
    this.llMeLanguageTimberDel = llMeLanguageTimberDel;
    this.sdvMeLanguageTimberImg = sdvMeLanguageTimberImg;
    this.tvMeLanguageTimberTitle = tvMeLanguageTimberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeLanguageTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; use the three-argument form to give the root a parent's layout params or
    // to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeLanguageTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the return value, which bind needs; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_me_language_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeLanguageTimbreBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks out of this block on null, so the return is reached only with all
    // five views in hand.
    missingId: {
      id = R.id.iv_me_language_timber_img_gl;
      ImageView ivMeLanguageTimberImgGl = ViewBindings.findChildViewById(rootView, id);
      if (ivMeLanguageTimberImgGl == null) {
        break missingId;
      }

      id = R.id.ll_me_language_timber;
      LinearLayout llMeLanguageTimber = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageTimber == null) {
        break missingId;
      }

      // ll_me_language_timber_del is checked only after ll_me_language_timber is found, so if both
      // are missing the message names ll_me_language_timber.
      id = R.id.ll_me_language_timber_del;
      LinearLayout llMeLanguageTimberDel = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageTimberDel == null) {
        break missingId;
      }

      id = R.id.sdv_me_language_timber_img;
      SimpleDraweeView sdvMeLanguageTimberImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeLanguageTimberImg == null) {
        break missingId;
      }

      id = R.id.tv_me_language_timber_title;
      TextView tvMeLanguageTimberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLanguageTimberTitle == null) {
        break missingId;
      }

      return new ItemMeLanguageTimbreBinding((LinearLayout) rootView, ivMeLanguageTimberImgGl,
          llMeLanguageTimber, llMeLanguageTimberDel, sdvMeLanguageTimberImg, tvMeLanguageTimberTitle);
    }
    // The id left over from the failed lookup is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
