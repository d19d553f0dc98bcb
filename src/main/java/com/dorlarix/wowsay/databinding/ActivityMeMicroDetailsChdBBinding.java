/*
 * Wraps an inflated screen with a LinearLayout root and three ImageViews plus three TextViews
 * beneath it. Inflation runs through the three-argument inflate, which always ends in bind. Bind
 * verifies the six ids in order and either returns a fully populated holder or throws, naming the
 * first absent id. No field changes after the constructor runs.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_micro_details_chd_b, whose root is a LinearLayout.
 */
public final class ActivityMeMicroDetailsChdBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers read and configure the views directly; bind ensures none of them
   * is null.
   */
  @NonNull
  public final ImageView ivMeMicroDetailsChdBoy;

  @NonNull
  public final ImageView ivMeMicroDetailsChdNv;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvMeMicroDetailsChdName;

  @NonNull
  public final TextView tvMeMicroDetailsChdRq;

  @NonNull
  public final TextView tvMeMicroDetailsChdXb;

  private ActivityMeMicroDetailsChdBBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeMicroDetailsChdBoy, @NonNull ImageView ivMeMicroDetailsChdNv,
      @NonNull ImageView ivTitleReturn, @NonNull TextView tvMeMicroDetailsChdName,
      @NonNull TextView tvMeMicroDetailsChdRq, @NonNull TextView tvMeMicroDetailsChdXb) {
    this.rootView = rootView;
    this.ivMeMicroDetailsChdBoy = ivMeMicroDetailsChdBoy;
    this.ivMeMicroDetailsChdNv = ivMeMicroDetailsChdNv;
    this.ivTitleReturn = ivTitleReturn;
    this.tvMeMicroDetailsChdName = tvMeMicroDetailsChdName;
    this.tvMeMicroDetailsChdRq = tvMeMicroDetailsChdRq;
    this.tvMeMicroDetailsChdXb = tvMeMicroDetailsChdXb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeMicroDetailsChdBBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeMicroDetailsChdBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. Attachment happens
    // below only if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_me_micro_details_chd_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeMicroDetailsChdBBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path. Since id always holds the most recent
    // lookup, a break reports exactly the view that was missing.
    missingId: {
      id = R.id.iv_me_micro_details_chd_boy;
      // Looks among the root's children and their subtrees, returning the first match in child
      // order when an id appears more than once.
      ImageView ivMeMicroDetailsChdBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivMeMicroDetailsChdBoy == null) {
        break missingId;
      }

      id = R.id.iv_me_micro_details_chd_nv;
      ImageView ivMeMicroDetailsChdNv = ViewBindings.findChildViewById(rootView, id);
      if (ivMeMicroDetailsChdNv == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_me_micro_details_chd_name;
      TextView tvMeMicroDetailsChdName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeMicroDetailsChdName == null) {
        break missingId;
      }

      id = R.id.tv_me_micro_details_chd_rq;
      TextView tvMeMicroDetailsChdRq = ViewBindings.findChildViewById(rootView, id);
      if (tvMeMicroDetailsChdRq == null) {
        break missingId;
      }

      id = R.id.tv_me_micro_details_chd_xb;
      TextView tvMeMicroDetailsChdXb = ViewBindings.findChildViewById(rootView, id);
      if (tvMeMicroDetailsChdXb == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. Passing any other view that happens to contain these
      // six ids throws ClassCastException here.
      return new ActivityMeMicroDetailsChdBBinding((LinearLayout) rootView, ivMeMicroDetailsChdBoy,
          ivMeMicroDetailsChdNv, ivTitleReturn, tvMeMicroDetailsChdName, tvMeMicroDetailsChdRq,
          tvMeMicroDetailsChdXb);
    }
    // For example, if tv_me_micro_details_chd_rq is missing, four lookups succeed, the fifth
    // breaks, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
