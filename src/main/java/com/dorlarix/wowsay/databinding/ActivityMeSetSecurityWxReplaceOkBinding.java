/*
 * Binds the activity_me_set_security_wx_replace_ok layout, whose LinearLayout root must hold eight
 * views: an ImageView, a SimpleDraweeView and six TextViews. inflate builds the tree, optionally
 * adds it to a parent, and always finishes in bind. bind looks the IDs up one at a time and either
 * returns a binding with every field set or throws a NullPointerException naming the first ID not
 * found.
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
 * Binding for R.layout.activity_me_set_security_wx_replace_ok, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityWxReplaceOkBinding implements ViewBinding {
  /**
   * The same object bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final SimpleDraweeView sdvMeSetSecurityWxImg;

  @NonNull
  public final TextView tvLoginDelOk;

  @NonNull
  public final TextView tvMeSetSecurityWxName;

  @NonNull
  public final TextView tvMeSetSecurityWxOkTitle;

  /**
   * Has its own ID, tv_me_set_security_wx_ok_title_b, separate from tvMeSetSecurityWxOkTitle; bind
   * requires both.
   */
  @NonNull
  public final TextView tvMeSetSecurityWxOkTitleB;

  @NonNull
  public final TextView tvMeSetSecurityWxSj;

  @NonNull
  public final TextView tvMeSetSecurityWxTime;

  /**
   * Argument order mirrors bind's lookup order; several parameters are TextViews, so a mix-up
   * would still compile.
   */
  private ActivityMeSetSecurityWxReplaceOkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull SimpleDraweeView sdvMeSetSecurityWxImg,
      @NonNull TextView tvLoginDelOk, @NonNull TextView tvMeSetSecurityWxName,
      @NonNull TextView tvMeSetSecurityWxOkTitle, @NonNull TextView tvMeSetSecurityWxOkTitleB,
      @NonNull TextView tvMeSetSecurityWxSj, @NonNull TextView tvMeSetSecurityWxTime) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.sdvMeSetSecurityWxImg = sdvMeSetSecurityWxImg;
    this.tvLoginDelOk = tvLoginDelOk;
    this.tvMeSetSecurityWxName = tvMeSetSecurityWxName;
    this.tvMeSetSecurityWxOkTitle = tvMeSetSecurityWxOkTitle;
    this.tvMeSetSecurityWxOkTitleB = tvMeSetSecurityWxOkTitleB;
    this.tvMeSetSecurityWxSj = tvMeSetSecurityWxSj;
    this.tvMeSetSecurityWxTime = tvMeSetSecurityWxTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityWxReplaceOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; because no parent is given, the root element's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityWxReplaceOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false here.
    View root = inflater.inflate(R.layout.activity_me_set_security_wx_replace_ok, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityWxReplaceOkBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor call and goes to the error lines after
    // it, with id still holding the ID just searched.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.sdv_me_set_security_wx_img;
      // If the view at this ID is some other class, the assignment throws ClassCastException
      // rather than the missing-view error.
      SimpleDraweeView sdvMeSetSecurityWxImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeSetSecurityWxImg == null) {
        break missingId;
      }

      id = R.id.tv_login_del_ok;
      TextView tvLoginDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDelOk == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_name;
      TextView tvMeSetSecurityWxName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxName == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_ok_title;
      TextView tvMeSetSecurityWxOkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxOkTitle == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_ok_title_b;
      TextView tvMeSetSecurityWxOkTitleB = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxOkTitleB == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_sj;
      TextView tvMeSetSecurityWxSj = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxSj == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_wx_time;
      TextView tvMeSetSecurityWxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityWxTime == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast needs the root to be a LinearLayout.
      return new ActivityMeSetSecurityWxReplaceOkBinding((LinearLayout) rootView, ivTitleReturn,
          sdvMeSetSecurityWxImg, tvLoginDelOk, tvMeSetSecurityWxName, tvMeSetSecurityWxOkTitle,
          tvMeSetSecurityWxOkTitleB, tvMeSetSecurityWxSj, tvMeSetSecurityWxTime);
    }
    // Example: with tv_me_set_security_wx_sj missing, six lookups succeed, id is
    // R.id.tv_me_set_security_wx_sj, and tv_me_set_security_wx_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
