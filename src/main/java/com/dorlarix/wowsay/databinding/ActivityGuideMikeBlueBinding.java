/*
 * Binds layout activity_guide_mike_blue to a title return image, two plain Views and a WebView
 * read from id wv_guide_device_blue, which this layout contains. Both inflate methods end in bind.
 * bind checks the four ids in order and throws before construction if any is missing, so the
 * public fields are never null. getRoot gives the root as a LinearLayout.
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

public final class ActivityGuideMikeBlueBinding implements ViewBinding {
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

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ActivityGuideMikeBlueBinding(@NonNull LinearLayout rootView,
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
  public static ActivityGuideMikeBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideMikeBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to addView below while still giving the root layout params from
    // parent. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_guide_mike_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideMikeBlueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. A null lookup breaks out of this block and leaves id
    // set to the view the layout lacks, which the message below names.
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

      return new ActivityGuideMikeBlueBinding((LinearLayout) rootView, ivTitleReturn,
          viewMainBottomSeat, viewReleaseTopSeat, wvGuideDeviceBlue);
    }
    // getResourceName gives the package:id/entry name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
