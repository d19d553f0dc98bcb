/*
 * Gives typed access to the activity_home_side_bzkf_kf layout: a LinearLayout root with two
 * ImageViews, a LinearLayout, a RelativeLayout, a Fresco SimpleDraweeView and a plain View.
 * inflate creates the tree from the layout resource and always goes through bind. bind searches
 * for each id in a fixed order and constructs the binding only when all six are present. Otherwise
 * it throws with the resource name of the first id not found.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ActivityHomeSideBzkfKfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeSideBzkfKf;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llTitleQiehuan;

  @NonNull
  public final RelativeLayout rlHomeSideBzkfKf;

  @NonNull
  public final SimpleDraweeView sdvHomeSideBzkfKfEwm;

  @NonNull
  public final View viewReleaseTopSeat;

  /**
   * Kept private so instances come only from bind, after each view reference has been confirmed
   * non-null.
   */
  private ActivityHomeSideBzkfKfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeSideBzkfKf, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llTitleQiehuan, @NonNull RelativeLayout rlHomeSideBzkfKf,
      @NonNull SimpleDraweeView sdvHomeSideBzkfKfEwm, @NonNull View viewReleaseTopSeat) {
    this.rootView = rootView;
    this.ivHomeSideBzkfKf = ivHomeSideBzkfKf;
    this.ivTitleReturn = ivTitleReturn;
    this.llTitleQiehuan = llTitleQiehuan;
    this.rlHomeSideBzkfKf = rlHomeSideBzkfKf;
    this.sdvHomeSideBzkfKfEwm = sdvHomeSideBzkfKfEwm;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSideBzkfKfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSideBzkfKfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root; with true the inflater would
    // return parent, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_home_side_bzkf_kf, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSideBzkfKfBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_home_side_bzkf_kf;
      // findChildViewById returns null if no view in the tree has this id; an ImageView lookup
      // that finds another view type throws ClassCastException instead.
      ImageView ivHomeSideBzkfKf = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSideBzkfKf == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_title_qiehuan;
      LinearLayout llTitleQiehuan = ViewBindings.findChildViewById(rootView, id);
      if (llTitleQiehuan == null) {
        break missingId;
      }

      id = R.id.rl_home_side_bzkf_kf;
      RelativeLayout rlHomeSideBzkfKf = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSideBzkfKf == null) {
        break missingId;
      }

      id = R.id.sdv_home_side_bzkf_kf_ewm;
      // The layout must place a SimpleDraweeView, or a subclass of it, at this id for the
      // assignment's cast to succeed.
      SimpleDraweeView sdvHomeSideBzkfKfEwm = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeSideBzkfKfEwm == null) {
        break missingId;
      }

      id = R.id.view_release_top_seat;
      // Typed as plain View, so the lookup accepts any view class; only a missing id sends control
      // to the throw.
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityHomeSideBzkfKfBinding((LinearLayout) rootView, ivHomeSideBzkfKf,
          ivTitleReturn, llTitleQiehuan, rlHomeSideBzkfKf, sdvHomeSideBzkfKfEwm,
          viewReleaseTopSeat);
    }
    // Example: if ll_title_qiehuan is missing, the two earlier lookups pass, and id is
    // R.id.ll_title_qiehuan, which is reported even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
