/*
 * Binds the item_me_device layout to typed fields for a LinearLayout root and its descendants.
 * inflate builds the view tree and hands the root to bind, which searches for nine required
 * descendants by id in a fixed order and calls the private constructor only when all are found.
 * The root is cast rather than looked up and stored both as rootView and as llMeDevice. A missing
 * descendant ends in a NullPointerException naming the first id not found.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemMeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeDeviceElectCd;

  @NonNull
  public final ImageView ivMeDeviceImgGl;

  @NonNull
  public final LinearLayout llMeDevice;

  @NonNull
  public final ProgressBar pbMeDeviceElectLv;

  @NonNull
  public final ProgressBar pbMeDeviceElectRed;

  @NonNull
  public final RelativeLayout rlMeDeviceElect;

  @NonNull
  public final SimpleDraweeView sdvMeDeviceImg;

  @NonNull
  public final TextView tvMeDeviceElect;

  @NonNull
  public final TextView tvMeDeviceName;

  @NonNull
  public final TextView tvMeDeviceState;

  private ItemMeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeDeviceElectCd, @NonNull ImageView ivMeDeviceImgGl,
      @NonNull LinearLayout llMeDevice, @NonNull ProgressBar pbMeDeviceElectLv,
      @NonNull ProgressBar pbMeDeviceElectRed, @NonNull RelativeLayout rlMeDeviceElect,
      @NonNull SimpleDraweeView sdvMeDeviceImg, @NonNull TextView tvMeDeviceElect,
      @NonNull TextView tvMeDeviceName, @NonNull TextView tvMeDeviceState) {
    this.rootView = rootView;
    this.ivMeDeviceElectCd = ivMeDeviceElectCd;
    this.ivMeDeviceImgGl = ivMeDeviceImgGl;
    this.llMeDevice = llMeDevice;
    this.pbMeDeviceElectLv = pbMeDeviceElectLv;
    this.pbMeDeviceElectRed = pbMeDeviceElectRed;
    this.rlMeDeviceElect = rlMeDeviceElect;
    this.sdvMeDeviceImg = sdvMeDeviceImg;
    this.tvMeDeviceElect = tvMeDeviceElect;
    this.tvMeDeviceName = tvMeDeviceName;
    this.tvMeDeviceState = tvMeDeviceState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the row unattached for the caller to place in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater only takes layout parameters from parent; attaching
    // is left to the addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_me_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so the break leaves id on the first missing view, which
    // the code after this block turns into the exception message.
    missingId: {
      id = R.id.iv_me_device_elect_cd;
      ImageView ivMeDeviceElectCd = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceElectCd == null) {
        break missingId;
      }

      id = R.id.iv_me_device_img_gl;
      ImageView ivMeDeviceImgGl = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceImgGl == null) {
        break missingId;
      }

      // Cast rather than searched for, and sets no id; this runs after the first two lookups
      // succeed and throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout llMeDevice = (LinearLayout) rootView;

      id = R.id.pb_me_device_elect_lv;
      ProgressBar pbMeDeviceElectLv = ViewBindings.findChildViewById(rootView, id);
      if (pbMeDeviceElectLv == null) {
        break missingId;
      }

      id = R.id.pb_me_device_elect_red;
      ProgressBar pbMeDeviceElectRed = ViewBindings.findChildViewById(rootView, id);
      if (pbMeDeviceElectRed == null) {
        break missingId;
      }

      id = R.id.rl_me_device_elect;
      RelativeLayout rlMeDeviceElect = ViewBindings.findChildViewById(rootView, id);
      if (rlMeDeviceElect == null) {
        break missingId;
      }

      id = R.id.sdv_me_device_img;
      SimpleDraweeView sdvMeDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeDeviceImg == null) {
        break missingId;
      }

      id = R.id.tv_me_device_elect;
      TextView tvMeDeviceElect = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceElect == null) {
        break missingId;
      }

      id = R.id.tv_me_device_name;
      TextView tvMeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_me_device_state;
      TextView tvMeDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceState == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as llMeDevice.
      return new ItemMeDeviceBinding((LinearLayout) rootView, ivMeDeviceElectCd, ivMeDeviceImgGl,
          llMeDevice, pbMeDeviceElectLv, pbMeDeviceElectRed, rlMeDeviceElect, sdvMeDeviceImg,
          tvMeDeviceElect, tvMeDeviceName, tvMeDeviceState);
    }
    // The message carries the full resource name, for example
    // "com.dorlarix.wowsay:id/rl_me_device_elect".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if pb_me_device_elect_red is the first missing view, the three lookups before
    // it succeed, the root cast between them sets no id, and the message ends in
    // id/pb_me_device_elect_red.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
