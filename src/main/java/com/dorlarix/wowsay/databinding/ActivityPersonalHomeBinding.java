/*
 * Wraps a layout whose root is itself the only view the caller needs, a SmartRefreshLayout.
 * inflate builds the tree and passes its root to bind, which casts it and needs no id lookups.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_personal_home, whose root is a SmartRefreshLayout.
 */
public final class ActivityPersonalHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlPersonalHome;

  private ActivityPersonalHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout srlPersonalHome) {
    this.rootView = rootView;
    this.srlPersonalHome = srlPersonalHome;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomeBinding bind(@NonNull View rootView) {
    // No id lookup is made, because ViewBindings.findChildViewById searches only the root's
    // children and never the root. srlPersonalHome and getRoot() therefore return the same object.
    // A root of any other type fails here with ClassCastException, not with the missing-id
    // NullPointerException thrown by the other bindings.
    SmartRefreshLayout srlPersonalHome = (SmartRefreshLayout) rootView;

    return new ActivityPersonalHomeBinding((SmartRefreshLayout) rootView, srlPersonalHome);
  }
}
