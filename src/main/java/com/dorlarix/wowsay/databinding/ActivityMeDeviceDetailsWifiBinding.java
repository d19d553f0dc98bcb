/*
 * Gives the Wi-Fi screen typed references to its seven child views and its LinearLayout root.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and calls bind.
 * bind looks up each view in turn and, at the first absent id, throws an exception whose message
 * carries that id's resource name; otherwise it returns the filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_device_details_wifi, whose root is a LinearLayout.
 */
public final class ActivityMeDeviceDetailsWifiBinding implements ViewBinding {
  /**
   * This holds the root passed to bind after it is cast to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * R.id.ll_me_device_details_wifi is also looked up by ActivityMeDeviceDetailsBinding. Ids are
   * shared across the app, so this binding finds whichever view in this layout carries it.
   */
  @NonNull
  public final LinearLayout llMeDeviceDetailsWifi;

  /**
   * The RecyclerView is only bound here; an adapter and layout manager are not set in this class.
   */
  @NonNull
  public final RecyclerView rvMeDeviceDetailsWifi;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiGhwifi;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiLjwifi;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiName;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiTitle;

  /**
   * The constructor is private, so instances always come from bind with every view present. Four
   * parameters are TextView, so the argument order in bind has to match this list.
   */
  private ActivityMeDeviceDetailsWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeDeviceDetailsWifi,
      @NonNull RecyclerView rvMeDeviceDetailsWifi, @NonNull TextView tvMeDeviceDetailsWifiGhwifi,
      @NonNull TextView tvMeDeviceDetailsWifiLjwifi, @NonNull TextView tvMeDeviceDetailsWifiName,
      @NonNull TextView tvMeDeviceDetailsWifiTitle) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeDeviceDetailsWifi = llMeDeviceDetailsWifi;
    this.rvMeDeviceDetailsWifi = rvMeDeviceDetailsWifi;
    this.tvMeDeviceDetailsWifiGhwifi = tvMeDeviceDetailsWifiGhwifi;
    this.tvMeDeviceDetailsWifiLjwifi = tvMeDeviceDetailsWifiLjwifi;
    this.tvMeDeviceDetailsWifiName = tvMeDeviceDetailsWifiName;
    this.tvMeDeviceDetailsWifiTitle = tvMeDeviceDetailsWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeDeviceDetailsWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeDeviceDetailsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching LayoutParams; attaching is done separately below
    // so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_me_device_details_wifi, parent, false);
    // With attachToParent true, a parent must be supplied, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeDeviceDetailsWifiBinding bind(@NonNull View rootView) {
    int id;
    // Any view that is not found breaks out of this block to the error path, and id keeps the id
    // of that view.
    missingId: {
      // For example, if the first three lookups succeed and tv_me_device_details_wifi_ghwifi is
      // missing, id holds that id, and the last three views are never searched.
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_device_details_wifi;
      LinearLayout llMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceDetailsWifi == null) {
        break missingId;
      }

      id = R.id.rv_me_device_details_wifi;
      RecyclerView rvMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvMeDeviceDetailsWifi == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi_ghwifi;
      TextView tvMeDeviceDetailsWifiGhwifi = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifiGhwifi == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi_ljwifi;
      TextView tvMeDeviceDetailsWifiLjwifi = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifiLjwifi == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi_name;
      TextView tvMeDeviceDetailsWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifiName == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi_title;
      TextView tvMeDeviceDetailsWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifiTitle == null) {
        break missingId;
      }

      // This line is reached only after all seven views are found; the cast assumes the layout
      // root is a LinearLayout.
      return new ActivityMeDeviceDetailsWifiBinding((LinearLayout) rootView, ivTitleReturn,
          llMeDeviceDetailsWifi, rvMeDeviceDetailsWifi, tvMeDeviceDetailsWifiGhwifi,
          tvMeDeviceDetailsWifiLjwifi, tvMeDeviceDetailsWifiName, tvMeDeviceDetailsWifiTitle);
    }
    // The message uses the full package:type/entry resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
