/*
 * Binds layout activity_guide_device_blue to a title return image, two plain Views and a WebView
 * from id wv_guide_device_blue. Instances come from bind, either directly or through inflate. bind
 * throws if any of the four ids is absent, so a constructed binding is always complete. The root
 * is reached through getRoot as a LinearLayout.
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

public final class ActivityGuideDeviceBlueBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which satisfies the ViewBinding
   * interface.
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
  public final WebView wvGuideDeviceBlue;

  private ActivityGuideDeviceBlueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull View viewMainBottomSeat,
      @NonNull View viewReleaseTopSeat, @NonNull WebView wvGuideDeviceBlue) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.viewMainBottomSeat = viewMainBottomSeat;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
    this.wvGuideDeviceBlue = wvGuideDeviceBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideDeviceBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideDeviceBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params on the root while
    // leaving the attach to addView. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_guide_device_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideDeviceBlueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break out of this block on a null carries the
    // failing id to the error path below. Views found by earlier lookups are discarded.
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

      id = R.id.wv_guide_device_blue;
      WebView wvGuideDeviceBlue = ViewBindings.findChildViewById(rootView, id);
      if (wvGuideDeviceBlue == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout root is some other
      // view class.
      return new ActivityGuideDeviceBlueBinding((LinearLayout) rootView, ivTitleReturn,
          viewMainBottomSeat, viewReleaseTopSeat, wvGuideDeviceBlue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
