/*
 * Binds layout activity_guide_mike_blue_b to a title return image, two plain Views and a WebView.
 * The WebView field is named after the id it reads, wv_guide_device_blue_b, which this layout
 * holds. bind resolves the four ids in order and builds the binding only when each is found.
 * inflate builds the tree and delegates to bind.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityGuideMikeBlueBBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view that inflate attaches, or that the caller places.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final View viewMainBottomSeat;

  @NonNull
  public final View viewReleaseTopSeat;

  @NonNull
  public final WebView wvGuideDeviceBlueB;

  private ActivityGuideMikeBlueBBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull View viewMainBottomSeat,
      @NonNull View viewReleaseTopSeat, @NonNull WebView wvGuideDeviceBlueB) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.viewMainBottomSeat = viewMainBottomSeat;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
    this.wvGuideDeviceBlueB = wvGuideDeviceBlueB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideMikeBlueBBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() wherever the view belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideMikeBlueBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. The actual attach is the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide_mike_blue_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideMikeBlueBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id ahead of each lookup lets a break on null carry the missing view's id out of
    // this block to the error path.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.view_main_bottom_seat;
      View viewMainBottomSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottomSeat == null) {
        break missingId;
      }

      id = R.id.view_release_top_seat;
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      id = R.id.wv_guide_device_blue_b;
      WebView wvGuideDeviceBlueB = ViewBindings.findChildViewById(rootView, id);
      if (wvGuideDeviceBlueB == null) {
        break missingId;
      }

      // Reached when all four views exist. The root cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new ActivityGuideMikeBlueBBinding((LinearLayout) rootView, ivTitleReturn,
          viewMainBottomSeat, viewReleaseTopSeat, wvGuideDeviceBlueB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
