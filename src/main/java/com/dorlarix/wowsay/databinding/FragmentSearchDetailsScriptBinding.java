/*
 * Exposes the no-data LinearLayout, RecyclerView and SmartRefreshLayout of the
 * fragment_search_details_script layout as final fields. Creation runs from inflate to bind to the
 * private constructor; bind resolves the three ids in a fixed order and throws a
 * NullPointerException naming the first one not found, so no instance exists with an unset field.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentSearchDetailsScriptBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHomeRecommendationNoData;

  @NonNull
  public final RecyclerView rvHomeRecommendation;

  @NonNull
  public final SmartRefreshLayout srlHomeRecommendation;

  private FragmentSearchDetailsScriptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHomeRecommendationNoData, @NonNull RecyclerView rvHomeRecommendation,
      @NonNull SmartRefreshLayout srlHomeRecommendation) {
    this.rootView = rootView;
    this.llHomeRecommendationNoData = llHomeRecommendationNoData;
    this.rvHomeRecommendation = rvHomeRecommendation;
    this.srlHomeRecommendation = srlHomeRecommendation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDetailsScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDetailsScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_details_script, parent, false);
    // The inflater is always told not to attach; attachToParent true with a null parent fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDetailsScriptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_home_recommendation_no_data;
      LinearLayout llHomeRecommendationNoData = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationNoData == null) {
        break missingId;
      }

      id = R.id.rv_home_recommendation;
      // A view under this id that is not a RecyclerView fails with ClassCastException on this
      // assignment, not with the missing-view error.
      RecyclerView rvHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommendation == null) {
        break missingId;
      }

      id = R.id.srl_home_recommendation;
      SmartRefreshLayout srlHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeRecommendation == null) {
        break missingId;
      }

      return new FragmentSearchDetailsScriptBinding((RelativeLayout) rootView,
          llHomeRecommendationNoData, rvHomeRecommendation, srlHomeRecommendation);
    }
    // Example: with only srl_home_recommendation absent, the first two lookups pass, id is
    // R.id.srl_home_recommendation, and the message ends with
    // com.dorlarix.wowsay:id/srl_home_recommendation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
