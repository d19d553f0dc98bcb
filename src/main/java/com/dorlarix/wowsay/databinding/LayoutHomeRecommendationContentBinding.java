/*
 * Binds the layout_home_recommendation_content layout: a LinearLayout root holding a RecyclerView,
 * a SmartRefreshLayout and an XTabLayout. inflate builds the layout and passes the root to bind.
 * bind looks each view up by its id below the root, whatever the nesting, and builds the instance
 * only if all three are found. Otherwise it throws an exception naming the first missing id. All
 * fields are final and are set once in the private constructor.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class LayoutHomeRecommendationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomeRecommendation;

  @NonNull
  public final SmartRefreshLayout srlHomeRecommendation;

  @NonNull
  public final XTabLayout xtlRecommendation;

  private LayoutHomeRecommendationContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeRecommendation,
      @NonNull SmartRefreshLayout srlHomeRecommendation, @NonNull XTabLayout xtlRecommendation) {
    this.rootView = rootView;
    this.rvHomeRecommendation = rvHomeRecommendation;
    this.srlHomeRecommendation = srlHomeRecommendation;
    this.xtlRecommendation = xtlRecommendation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecommendationContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecommendationContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout parameters. Attaching is done
    // by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_recommendation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecommendationContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If both the RecyclerView and the
      // XTabLayout ids are missing, only rv_home_recommendation is reported.
      id = R.id.rv_home_recommendation;
      RecyclerView rvHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommendation == null) {
        break missingId;
      }

      id = R.id.srl_home_recommendation;
      SmartRefreshLayout srlHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeRecommendation == null) {
        break missingId;
      }

      // Resource ids are matched exactly as written, so xtl_Recommendation must keep this capital
      // R in the layout, or the lookup returns null and bind throws.
      id = R.id.xtl_Recommendation;
      XTabLayout xtlRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (xtlRecommendation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a root of any other type fails here with
      // ClassCastException after all three lookups have passed.
      return new LayoutHomeRecommendationContentBinding((LinearLayout) rootView, rvHomeRecommendation,
          srlHomeRecommendation, xtlRecommendation);
    }
    // getResourceName gives package:id/entry, for example <package>:id/srl_home_recommendation,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
