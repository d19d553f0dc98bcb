/*
 * Exposes an inflated screen's RelativeLayout root and four typed children: an ImageView, a
 * LinearLayout, a RecyclerView and a TextView. Bind is the single construction path: both inflate
 * overloads feed it the new view tree. It creates the holder only when all four ids resolve, and
 * otherwise throws with the missing id's name.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_micro_details_chd, whose root is a RelativeLayout.
 */
public final class ActivityMeMicroDetailsChdBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeDeviceNoData;

  @NonNull
  public final RecyclerView rvMeMicroDetailsChd;

  @NonNull
  public final TextView tvMeMicroDetailsChdOk;

  private ActivityMeMicroDetailsChdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeDeviceNoData,
      @NonNull RecyclerView rvMeMicroDetailsChd, @NonNull TextView tvMeMicroDetailsChdOk) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeDeviceNoData = llMeDeviceNoData;
    this.rvMeMicroDetailsChd = rvMeMicroDetailsChd;
    this.tvMeMicroDetailsChdOk = tvMeMicroDetailsChdOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeMicroDetailsChdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeMicroDetailsChdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only borrows layout params from parent. addView
    // then attaches when requested, and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_me_micro_details_chd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeMicroDetailsChdBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order, each writing id first. The first null result breaks
    // out with id pointing at that view.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_device_no_data;
      LinearLayout llMeDeviceNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceNoData == null) {
        break missingId;
      }

      id = R.id.rv_me_micro_details_chd;
      RecyclerView rvMeMicroDetailsChd = ViewBindings.findChildViewById(rootView, id);
      if (rvMeMicroDetailsChd == null) {
        break missingId;
      }

      id = R.id.tv_me_micro_details_chd_ok;
      TextView tvMeMicroDetailsChdOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeMicroDetailsChdOk == null) {
        break missingId;
      }

      // Constructed only after all four checks pass. The cast throws ClassCastException unless
      // rootView is a RelativeLayout.
      return new ActivityMeMicroDetailsChdBinding((RelativeLayout) rootView, ivTitleReturn,
          llMeDeviceNoData, rvMeMicroDetailsChd, tvMeMicroDetailsChdOk);
    }
    // Resolves id to its resource name, for example rv_me_micro_details_chd if the third lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
