/*
 * Binds layout activity_guide_mike to a title return image, a title text, two plain Views and a
 * WebView from id wv_guide_mike. Each inflate method builds the tree and then delegates to bind.
 * bind resolves the five ids in a fixed order and constructs the binding only when all are
 * present. The root is exposed as a LinearLayout through getRoot.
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

public final class ActivityGuideMikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewMainBottomSeat;

  @NonNull
  public final View viewReleaseTopSeat;

  @NonNull
  public final WebView wvGuideMike;

  /**
   * Private constructor; it only stores views that bind has already checked for null.
   */
  private ActivityGuideMikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleReturn,
      @NonNull TextView tvTitleName, @NonNull View viewMainBottomSeat,
      @NonNull View viewReleaseTopSeat, @NonNull WebView wvGuideMike) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.tvTitleName = tvTitleName;
    this.viewMainBottomSeat = viewMainBottomSeat;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
    this.wvGuideMike = wvGuideMike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideMikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_mike, parent, false);
    if (attachToParent) {
      // Attaching happens here after inflation rather than inside inflate. A null parent with
      // attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideMikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a null result can break out of this block with id still
    // identifying the missing view. Only the first absent view in this order is reported.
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

      id = R.id.wv_guide_mike;
      WebView wvGuideMike = ViewBindings.findChildViewById(rootView, id);
      if (wvGuideMike == null) {
        break missingId;
      }

      return new ActivityGuideMikeBinding((LinearLayout) rootView, ivTitleReturn, tvTitleName,
          viewMainBottomSeat, viewReleaseTopSeat, wvGuideMike);
    }
    // The resource name (package:id/entry) of the missing id goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
