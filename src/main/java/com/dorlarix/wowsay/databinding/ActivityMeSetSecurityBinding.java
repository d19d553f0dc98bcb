/*
 * Wraps the activity_me_set_security layout and exposes its title ImageView, four LinearLayouts
 * and three TextViews as final public fields. A caller gets an instance either from inflate, which
 * inflates the layout and then delegates, or from bind on a tree it already has. bind resolves all
 * eight ids before constructing; if any is absent it throws NullPointerException naming that id,
 * so no partly filled instance exists.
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

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_security, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityBinding implements ViewBinding {
  /**
   * Kept private so only getRoot exposes it; typed LinearLayout because bind casts the passed view
   * to that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetDel;

  @NonNull
  public final LinearLayout llMeSetPhone;

  @NonNull
  public final LinearLayout llMeSetRelatedAccounts;

  @NonNull
  public final LinearLayout llMeSetWx;

  @NonNull
  public final TextView tvMeSetPhone;

  @NonNull
  public final TextView tvMeSetWx;

  @NonNull
  public final TextView tvMeSetWxJb;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private ActivityMeSetSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeSetDel,
      @NonNull LinearLayout llMeSetPhone, @NonNull LinearLayout llMeSetRelatedAccounts,
      @NonNull LinearLayout llMeSetWx, @NonNull TextView tvMeSetPhone, @NonNull TextView tvMeSetWx,
      @NonNull TextView tvMeSetWxJb) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetDel = llMeSetDel;
    this.llMeSetPhone = llMeSetPhone;
    this.llMeSetRelatedAccounts = llMeSetRelatedAccounts;
    this.llMeSetWx = llMeSetWx;
    this.tvMeSetPhone = tvMeSetPhone;
    this.tvMeSetWx = tvMeSetWx;
    this.tvMeSetWxJb = tvMeSetWxJb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent rather than
    // the layout's root, and bind needs the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_me_set_security, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to the view it was looking for.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_del;
      LinearLayout llMeSetDel = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetDel == null) {
        break missingId;
      }

      id = R.id.ll_me_set_phone;
      LinearLayout llMeSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetPhone == null) {
        break missingId;
      }

      id = R.id.ll_me_set_related_accounts;
      LinearLayout llMeSetRelatedAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetRelatedAccounts == null) {
        break missingId;
      }

      id = R.id.ll_me_set_wx;
      LinearLayout llMeSetWx = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetWx == null) {
        break missingId;
      }

      id = R.id.tv_me_set_phone;
      // A view of another class under this id throws ClassCastException here, since the generic
      // result is cast on assignment.
      TextView tvMeSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetPhone == null) {
        break missingId;
      }

      id = R.id.tv_me_set_wx;
      TextView tvMeSetWx = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetWx == null) {
        break missingId;
      }

      id = R.id.tv_me_set_wx_jb;
      TextView tvMeSetWxJb = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetWxJb == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityMeSetSecurityBinding((LinearLayout) rootView, ivTitleReturn, llMeSetDel,
          llMeSetPhone, llMeSetRelatedAccounts, llMeSetWx, tvMeSetPhone, tvMeSetWx, tvMeSetWxJb);
    }
    // If tv_me_set_wx_jb is the only missing view, all earlier lookups pass, id is
    // R.id.tv_me_set_wx_jb, and the message ends in id/tv_me_set_wx_jb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
