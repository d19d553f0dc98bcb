/*
 * Wraps the dialog_me_device_details_ysyd layout in typed references to its root, a LinearLayout
 * and an OK TextView. Both inflate overloads end in bind, which looks up each view by id under the
 * root and passes them to the private constructor. The fields are set only there and never
 * reassigned.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Holds the views of dialog_me_device_details_ysyd. Every field is non-null once bind returns,
 * because bind throws rather than leave a view unset.
 */
public final class DialogMeDeviceDetailsYsydBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMeDeviceDetailsYsyd;

  @NonNull
  public final TextView tvMeDeviceDetailsYsydOk;

  private DialogMeDeviceDetailsYsydBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMeDeviceDetailsYsyd, @NonNull TextView tvMeDeviceDetailsYsydOk) {
    this.rootView = rootView;
    this.llMeDeviceDetailsYsyd = llMeDeviceDetailsYsyd;
    this.tvMeDeviceDetailsYsydOk = tvMeDeviceDetailsYsydOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeDeviceDetailsYsydBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeDeviceDetailsYsydBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_me_device_details_ysyd, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here, so
      // callers must supply a parent when they attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeDeviceDetailsYsydBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if both views are absent the message names the
      // LinearLayout's id.
      id = R.id.ll_me_device_details_ysyd;
      LinearLayout llMeDeviceDetailsYsyd = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceDetailsYsyd == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_ysyd_ok;
      TextView tvMeDeviceDetailsYsydOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsYsydOk == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new DialogMeDeviceDetailsYsydBinding((RelativeLayout) rootView, llMeDeviceDetailsYsyd,
          tvMeDeviceDetailsYsydOk);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
