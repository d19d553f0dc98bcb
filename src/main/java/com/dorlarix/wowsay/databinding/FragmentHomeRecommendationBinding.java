/*
 * Binds fragment_home_recommendation, whose root is the only bound view: a SmartRefreshLayout with
 * no children looked up by id. Both fields refer to that one object, so srlHome and getRoot()
 * return the same view.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentHomeRecommendationBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlHome;

  private FragmentHomeRecommendationBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout srlHome) {
    this.rootView = rootView;
    this.srlHome = srlHome;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendationBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a binding with null fields could be
    // built. A null root fails here instead, with the bare message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    SmartRefreshLayout srlHome = (SmartRefreshLayout) rootView;

    return new FragmentHomeRecommendationBinding((SmartRefreshLayout) rootView, srlHome);
  }
}
