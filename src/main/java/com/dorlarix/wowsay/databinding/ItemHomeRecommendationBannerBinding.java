/*
 * Binds the banner view and its rectangle indicator from the item_home_recommendation_banner
 * layout, together with the layout's LinearLayout root. bind looks up banner_Recommendation first
 * and then ri_Recommendation, and builds the binding only if both are found. The inflate methods
 * inflate the layout and hand its root to bind.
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

public final class ItemHomeRecommendationBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerRecommendation;

  @NonNull
  public final RectangleIndicator riRecommendation;

  /**
   * Stores the two views as found; this class itself does not link the indicator to the banner.
   */
  private ItemHomeRecommendationBannerBinding(@NonNull LinearLayout rootView,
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
  public static ItemHomeRecommendationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_recommendation_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendationBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If both ids are missing, the error names banner_Recommendation, because the lookups stop at
    // the first null and leave that view's id in id.
    missingId: {
      id = R.id.banner_Recommendation;
      Banner bannerRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecommendation == null) {
        break missingId;
      }

      id = R.id.ri_Recommendation;
      RectangleIndicator riRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (riRecommendation == null) {
        break missingId;
      }

      return new ItemHomeRecommendationBannerBinding((LinearLayout) rootView, bannerRecommendation,
          riRecommendation);
    }
    // The id left by the failed lookup is resolved to its resource name and thrown inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
