/*
 * Binds layout activity_guide_device to five typed child views: a title return image, a title
 * text, two plain Views and a WebView. Callers get an instance from either inflate method or from
 * bind on an existing root. Every path runs the id lookups in bind, which throws rather than
 * return a binding with an absent view. The root is exposed through getRoot as a LinearLayout.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityGuideDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Held as a plain View, so the lookup accepts whatever view class the layout puts under this id.
   */
  @NonNull
  public final View viewMainBottomSeat;

  @NonNull
  public final View viewReleaseTopSeat;

  @NonNull
  public final WebView wvGuideDevice;

  private ActivityGuideDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull TextView tvTitleName,
      @NonNull View viewMainBottomSeat, @NonNull View viewReleaseTopSeat,
      @NonNull WebView wvGuideDevice) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.tvTitleName = tvTitleName;
    this.viewMainBottomSeat = viewMainBottomSeat;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
    this.wvGuideDevice = wvGuideDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is deferred to the addView call below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so that, after a break out of this block, the code below
    // can name the view that was not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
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

      id = R.id.wv_guide_device;
      WebView wvGuideDevice = ViewBindings.findChildViewById(rootView, id);
      if (wvGuideDevice == null) {
        break missingId;
      }

      // All five views were found. Casting the root assumes the layout's top element is a
      // LinearLayout.
      return new ActivityGuideDeviceBinding((LinearLayout) rootView, ivTitleReturn, tvTitleName,
          viewMainBottomSeat, viewReleaseTopSeat, wvGuideDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
