/*
 * Gives typed, final access to four child views of an inflated RelativeLayout-rooted layout: a
 * return icon, a no-data LinearLayout, a RecyclerView and a SmartRefreshLayout. Callers go through
 * one of the inflate overloads or call bind on an existing root. bind checks all four ids before
 * the private constructor runs, so no field of a returned instance is ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_recommendation_follow, whose root is a RelativeLayout.
 */
public final class ActivityRecommendationFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llRecommFollowNoData;

  @NonNull
  public final RecyclerView rvRecommFollow;

  @NonNull
  public final SmartRefreshLayout srlRecommFollow;

  private ActivityRecommendationFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llRecommFollowNoData,
      @NonNull RecyclerView rvRecommFollow, @NonNull SmartRefreshLayout srlRecommFollow) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llRecommFollowNoData = llRecommFollowNoData;
    this.rvRecommFollow = rvRecommFollow;
    this.srlRecommFollow = srlRecommFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendationFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere. The caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendationFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recommendation_follow, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // view is added only after inflation, so the inflater still returns the layout's own root for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendationFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_recomm_follow_no_data;
      LinearLayout llRecommFollowNoData = ViewBindings.findChildViewById(rootView, id);
      if (llRecommFollowNoData == null) {
        break missingId;
      }

      id = R.id.rv_recomm_follow;
      RecyclerView rvRecommFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommFollow == null) {
        break missingId;
      }

      id = R.id.srl_recomm_follow;
      SmartRefreshLayout srlRecommFollow = ViewBindings.findChildViewById(rootView, id);
      if (srlRecommFollow == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityRecommendationFollowBinding((RelativeLayout) rootView, ivTitleReturn,
          llRecommFollowNoData, rvRecommFollow, srlRecommFollow);
    }
    // getResourceName converts the int id left by the failed lookup into its full
    // package:type/entry name, which makes the exception text readable. It throws
    // Resources.NotFoundException if that id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
