/*
 * Binds the activity_me_set_security_related_hist layout and keeps its LinearLayout root, the
 * title ImageView and a RecyclerView. Either inflate overload ends in bind, which needs both ids
 * present before it constructs the instance and otherwise throws NullPointerException naming the
 * missing one.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_security_related_hist, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityRelatedHistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final RecyclerView rvMeSetSecurityRelated;

  /**
   * Private; bind passes the two views it found and the root it cast.
   */
  private ActivityMeSetSecurityRelatedHistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull RecyclerView rvMeSetSecurityRelated) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.rvMeSetSecurityRelated = rvMeSetSecurityRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityRelatedHistBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityRelatedHistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_set_security_related_hist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityRelatedHistBinding bind(@NonNull View rootView) {
    // id holds whichever of the two ids is being looked up when the block is left.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      // Same id constant as in the activity_me_set_security_related binding, since R ids are
      // app-wide, so both bindings look up the same int in different layouts.
      id = R.id.rv_me_set_security_related;
      RecyclerView rvMeSetSecurityRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvMeSetSecurityRelated == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMeSetSecurityRelatedHistBinding((LinearLayout) rootView, ivTitleReturn,
          rvMeSetSecurityRelated);
    }
    // If iv_title_return is missing, the RecyclerView is never looked up and the message ends in
    // id/iv_title_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
