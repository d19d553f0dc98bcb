/*
 * Binds the layout_home_recommendation_top layout: a LinearLayout root holding a Banner and a
 * RectangleIndicator. inflate builds the layout and passes the root to bind. bind finds both views
 * by id and either returns a complete binding or throws an exception naming the first id it could
 * not find. Callers that wire the indicator to the banner get both from the same instance.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class LayoutHomeRecommendationTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerRecommendation;

  @NonNull
  public final RectangleIndicator riRecommendation;

  private LayoutHomeRecommendationTopBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerRecommendation, @NonNull RectangleIndicator riRecommendation) {
    this.rootView = rootView;
    this.bannerRecommendation = bannerRecommendation;
    this.riRecommendation = riRecommendation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecommendationTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecommendationTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens in addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_recommendation_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecommendationTopBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The banner is checked first, so a layout missing both views reports only
      // banner_Recommendation.
      id = R.id.banner_Recommendation;
      Banner bannerRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecommendation == null) {
        break missingId;
      }

      // As with banner_Recommendation, the capitalised id must match the layout exactly, or this
      // lookup returns null.
      id = R.id.ri_Recommendation;
      RectangleIndicator riRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (riRecommendation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new LayoutHomeRecommendationTopBinding((LinearLayout) rootView, bannerRecommendation,
          riRecommendation);
    }
    // Example: with the banner present but the indicator absent, the message ends in
    // <package>:id/ri_Recommendation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
