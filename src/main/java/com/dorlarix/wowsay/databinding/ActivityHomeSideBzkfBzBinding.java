/*
 * Gives typed access to six child views of the activity_home_side_bzkf_bz layout under a
 * LinearLayout root, including a Fresco SimpleDraweeView and a plain View. inflate builds the tree
 * from the layout resource and passes its root to bind. bind resolves the ids in sequence and
 * either constructs the binding from all six, or throws an exception naming the first id it could
 * not find. Every field is final and non-null once construction succeeds.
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

public final class ActivityHomeSideBzkfBzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeSideBzkfBz;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llTitleQiehuan;

  @NonNull
  public final RelativeLayout rlHomeSideBzkfBz;

  @NonNull
  public final SimpleDraweeView sdvHomeSideBzkfBzEwm;

  @NonNull
  public final View viewReleaseTopSeat;

  private ActivityHomeSideBzkfBzBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeSideBzkfBz, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llTitleQiehuan, @NonNull RelativeLayout rlHomeSideBzkfBz,
      @NonNull SimpleDraweeView sdvHomeSideBzkfBzEwm, @NonNull View viewReleaseTopSeat) {
    this.rootView = rootView;
    this.ivHomeSideBzkfBz = ivHomeSideBzkfBz;
    this.ivTitleReturn = ivTitleReturn;
    this.llTitleQiehuan = llTitleQiehuan;
    this.rlHomeSideBzkfBz = rlHomeSideBzkfBz;
    this.sdvHomeSideBzkfBzEwm = sdvHomeSideBzkfBzEwm;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSideBzkfBzBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSideBzkfBzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than the
    // parent; the parent is passed only so it can generate layout params.
    View root = inflater.inflate(R.layout.activity_home_side_bzkf_bz, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSideBzkfBzBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_home_side_bzkf_bz;
      ImageView ivHomeSideBzkfBz = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSideBzkfBz == null) {
        break missingId;
      }

      // Checked after iv_home_side_bzkf_bz, so if both are missing, only iv_home_side_bzkf_bz is
      // reported.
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

      id = R.id.rl_home_side_bzkf_bz;
      RelativeLayout rlHomeSideBzkfBz = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSideBzkfBz == null) {
        break missingId;
      }

      id = R.id.sdv_home_side_bzkf_bz_ewm;
      // SimpleDraweeView is Fresco's image view; a different view class at this id throws
      // ClassCastException on assignment.
      SimpleDraweeView sdvHomeSideBzkfBzEwm = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeSideBzkfBzEwm == null) {
        break missingId;
      }

      id = R.id.view_release_top_seat;
      // Declared as plain View, so any view type with this id passes; only its absence fails the
      // lookup.
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the rootView field.
      return new ActivityHomeSideBzkfBzBinding((LinearLayout) rootView, ivHomeSideBzkfBz,
          ivTitleReturn, llTitleQiehuan, rlHomeSideBzkfBz, sdvHomeSideBzkfBzEwm,
          viewReleaseTopSeat);
    }
    // Example: if the first four lookups pass and sdv_home_side_bzkf_bz_ewm is absent, id is
    // R.id.sdv_home_side_bzkf_bz_ewm, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
