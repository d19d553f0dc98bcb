/*
 * Binds the activity_me_set_security_wx_replace layout, exposing eleven required child views: one
 * ImageView, two Fresco SimpleDraweeViews and eight TextViews. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves each ID in field order and builds the
 * instance only once all of them are found. A missing view stops binding with a
 * NullPointerException whose message carries that ID's resource name, so the layout and this class
 * must change together. The binding holds no state beyond these final references and the root
 * returned by getRoot.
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
 * Binding for R.layout.activity_me_set_security_wx_replace, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityWxReplaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final SimpleDraweeView sdvMeSetSecurityWxImg;

  /**
   * Twin of sdvMeSetSecurityWxImg with its own ID; the name, Sj and time TextViews below are also
   * paired with B-suffixed twins, and bind requires both views of every pair.
   */
  @NonNull
  public final SimpleDraweeView sdvMeSetSecurityWxImgB;

  @NonNull
  public final TextView tvLoginDelNo;

  @NonNull
  public final TextView tvLoginDelOk;

  @NonNull
  public final TextView tvMeSetSecurityWxName;

  @NonNull
  public final TextView tvMeSetSecurityWxNameB;

  @NonNull
  public final TextView tvMeSetSecurityWxSj;

  @NonNull
  public final TextView tvMeSetSecurityWxSjB;

  @NonNull
  public final TextView tvMeSetSecurityWxTime;

  @NonNull
  public final TextView tvMeSetSecurityWxTimeB;

  /**
   * Takes the views in the same order bind looks them up; swapping two same-typed arguments would
   * compile but bind the wrong views.
   */
  private ActivityMeSetSecurityWxReplaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull SimpleDraweeView sdvMeSetSecurityWxImg,
      @NonNull SimpleDraweeView sdvMeSetSecurityWxImgB, @NonNull TextView tvLoginDelNo,
      @NonNull TextView tvLoginDelOk, @NonNull TextView tvMeSetSecurityWxName,
      @NonNull TextView tvMeSetSecurityWxNameB, @NonNull TextView tvMeSetSecurityWxSj,
      @NonNull TextView tvMeSetSecurityWxSjB, @NonNull TextView tvMeSetSecurityWxTime,
      @NonNull TextView tvMeSetSecurityWxTimeB) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.sdvMeSetSecurityWxImg = sdvMeSetSecurityWxImg;
    this.sdvMeSetSecurityWxImgB = sdvMeSetSecurityWxImgB;
    this.tvLoginDelNo = tvLoginDelNo;
    this.tvLoginDelOk = tvLoginDelOk;
    this.tvMeSetSecurityWxName = tvMeSetSecurityWxName;
    this.tvMeSetSecurityWxNameB = tvMeSetSecurityWxNameB;
    this.tvMeSetSecurityWxSj = tvMeSetSecurityWxSj;
    this.tvMeSetSecurityWxSjB = tvMeSetSecurityWxSjB;
    this.tvMeSetSecurityWxTime = tvMeSetSecurityWxTime;
    this.tvMeSetSecurityWxTimeB = tvMeSetSecurityWxTimeB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityWxReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityWxReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the view is not added until the check below.
    View root = inflater.inflate(R.layout.activity_me_set_security_wx_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityWxReplaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it names the view that was missing.
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.sdv_me_set_security_wx_img;
      // The local's declared type fixes the generic result of findChildViewById, so a view of
      // another class at this ID throws ClassCastException here instead of reaching the
      // missing-view error.
      SimpleDraweeView sdvMeSetSecurityWxImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeSetSecurityWxImg == null) {
        break missingId;
      }

      id = R.id.sdv_me_set_security_wx_img_b;
      SimpleDraweeView sdvMeSetSecurityWxImgB = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeSetSecurityWxImgB == null) {
        break missingId;
      }

      id = R.id.tv_login_del_no;
      TextView tvLoginDelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDelNo == null) {
        break missingId;
      }

      id = R.id.tv_login_del_ok;
      TextView tvLoginDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDelOk == null) {
        break missingId;
      }

      // This ID and tv_me_set_security_wx_name_b are distinct and both must exist; visibility does
      // not matter, since lookup by ID also finds hidden views.
      id = R.id.tv_me_set_security_wx_name;
      TextView tvMeSetSecurityWxName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxName == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_name_b;
      TextView tvMeSetSecurityWxNameB = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxNameB == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_sj;
      TextView tvMeSetSecurityWxSj = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxSj == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_sj_b;
      TextView tvMeSetSecurityWxSjB = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxSjB == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_time;
      TextView tvMeSetSecurityWxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxTime == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_time_b;
      TextView tvMeSetSecurityWxTimeB = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxTimeB == null) {
        break missingId;
      }

      // All eleven views were found; the root cast requires a LinearLayout.
      return new ActivityMeSetSecurityWxReplaceBinding((LinearLayout) rootView, ivTitleReturn,
          sdvMeSetSecurityWxImg, sdvMeSetSecurityWxImgB, tvLoginDelNo, tvLoginDelOk,
          tvMeSetSecurityWxName, tvMeSetSecurityWxNameB, tvMeSetSecurityWxSj, tvMeSetSecurityWxSjB,
          tvMeSetSecurityWxTime, tvMeSetSecurityWxTimeB);
    }
    // Example: if tv_login_del_ok is absent, the four earlier lookups succeed, the message names
    // R.id.tv_login_del_ok, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
