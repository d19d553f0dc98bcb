/*
 * Wraps an inflated screen whose root is cast to RelativeLayout and exposes six children: an
 * ImageView, a LinearLayout, a RecyclerView, a SmartRefreshLayout and two TextViews. Every
 * construction path goes through bind, which resolves the six ids in sequence and throws on the
 * first absent one, so a caller never receives a partly filled holder. The object has no mutable
 * state: all fields are final and set once in the private constructor.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_micro, whose root is a RelativeLayout.
 */
public final class ActivityMeMicroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeDeviceNoData;

  @NonNull
  public final RecyclerView rvMeDevice;

  @NonNull
  public final SmartRefreshLayout srlMeDevice;

  @NonNull
  public final TextView tvMeDeviceBindDev;

  @NonNull
  public final TextView tvMeDeviceNum;

  /**
   * Private so that only bind can create instances, which upholds the non-null contract on every
   * argument.
   */
  private ActivityMeMicroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeDeviceNoData, @NonNull RecyclerView rvMeDevice,
      @NonNull SmartRefreshLayout srlMeDevice, @NonNull TextView tvMeDeviceBindDev,
      @NonNull TextView tvMeDeviceNum) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeDeviceNoData = llMeDeviceNoData;
    this.rvMeDevice = rvMeDevice;
    this.srlMeDevice = srlMeDevice;
    this.tvMeDeviceBindDev = tvMeDeviceBindDev;
    this.tvMeDeviceNum = tvMeDeviceNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeMicroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the boolean separately decides whether addView
    // is called.
    View root = inflater.inflate(R.layout.activity_me_micro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeMicroBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order, and id is overwritten before each one. For example, if
    // the first three succeed and srl_me_device is missing, the break leaves id equal to
    // R.id.srl_me_device and the last two are never searched.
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

      id = R.id.rv_me_device;
      RecyclerView rvMeDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMeDevice == null) {
        break missingId;
      }

      id = R.id.srl_me_device;
      SmartRefreshLayout srlMeDevice = ViewBindings.findChildViewById(rootView, id);
      if (srlMeDevice == null) {
        break missingId;
      }

      id = R.id.tv_me_device_bind_dev;
      TextView tvMeDeviceBindDev = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceBindDev == null) {
        break missingId;
      }

      id = R.id.tv_me_device_num;
      TextView tvMeDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceNum == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the caller passed this layout's root; a
      // different root type throws ClassCastException.
      return new ActivityMeMicroBinding((RelativeLayout) rootView, ivTitleReturn, llMeDeviceNoData,
          rvMeDevice, srlMeDevice, tvMeDeviceBindDev, tvMeDeviceNum);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
