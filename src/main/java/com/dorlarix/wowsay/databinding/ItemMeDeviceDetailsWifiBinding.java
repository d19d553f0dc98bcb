/*
 * Wraps one inflated item_me_device_details_wifi tree and exposes its LinearLayout root and two
 * TextViews as typed fields. Both inflate overloads end in bind, which looks up each child by id
 * once and hands the views to the private constructor, so later code reads fields instead of
 * searching the tree again. A missing child makes bind throw rather than return a partial binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_device_details_wifi, whose root is a LinearLayout.
 */
public final class ItemMeDeviceDetailsWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMeDeviceDetailsWifi;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiLj;

  private ItemMeDeviceDetailsWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMeDeviceDetailsWifi, @NonNull TextView tvMeDeviceDetailsWifiLj) {
    this.rootView = rootView;
    this.tvMeDeviceDetailsWifi = tvMeDeviceDetailsWifi;
    this.tvMeDeviceDetailsWifiLj = tvMeDeviceDetailsWifiLj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeDeviceDetailsWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root comes back detached, with no container to build its
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeDeviceDetailsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_device_details_wifi, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeDeviceDetailsWifiBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    missingId: {
      id = R.id.tv_me_device_details_wifi;
      TextView tvMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifi == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi_lj;
      TextView tvMeDeviceDetailsWifiLj = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifiLj == null) {
        break missingId;
      }

      return new ItemMeDeviceDetailsWifiBinding((LinearLayout) rootView, tvMeDeviceDetailsWifi,
          tvMeDeviceDetailsWifiLj);
    }
    // getResourceName gives the package-qualified name, of the form
    // package:id/tv_me_device_details_wifi_lj when the second TextView is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
