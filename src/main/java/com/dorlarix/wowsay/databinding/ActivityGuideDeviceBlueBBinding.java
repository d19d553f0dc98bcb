/*
 * Binds layout activity_guide_device_blue_b to a title return image, two plain Views and a
 * WebView, with no title text field. inflate builds the tree and delegates to bind, which looks up
 * the four ids in order and constructs the binding only if none is missing. getRoot returns the
 * root cast to LinearLayout.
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

public final class ActivityGuideDeviceBlueBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final View viewMainBottomSeat;

  @NonNull
  public final View viewReleaseTopSeat;

  /**
   * Read from id wv_guide_device_blue_b. Like the other public fields, it is final and non-null
   * for the life of the binding.
   */
  @NonNull
  public final WebView wvGuideDeviceBlueB;

  private ActivityGuideDeviceBlueBBinding(@NonNull LinearLayout rootView,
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
  public static ActivityGuideDeviceBlueBBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller is left to place
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideDeviceBlueBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_device_blue_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideDeviceBlueBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its id, so breaking out on a null leaves id pointing at the
    // absent view, which the exception message then names.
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

      // Only reached once all four lookups have returned views.
      return new ActivityGuideDeviceBlueBBinding((LinearLayout) rootView, ivTitleReturn,
          viewMainBottomSeat, viewReleaseTopSeat, wvGuideDeviceBlueB);
    }
    // getResourceName yields the package:id/entry string used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
