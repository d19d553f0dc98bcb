/*
 * Binds the item_me_device_details_timbre layout, whose root is a RelativeLayout, to six typed
 * child fields. inflate builds the tree and passes the root to bind. bind searches for each child
 * by id and calls the private constructor only when all six are present; otherwise it throws a
 * NullPointerException naming the first id not found. No field aliases the root, so it is reached
 * only through getRoot.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemMeDeviceDetailsTimbreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMeDeviceDetailsTimbreTry;

  /**
   * Shares its id constant with ivMeDeviceImgGl in ItemMeDeviceBinding, since R.id entries are
   * keyed by name across layouts; each lookup only searches its own root.
   */
  @NonNull
  public final ImageView ivMeDeviceImgGl;

  @NonNull
  public final RelativeLayout rlMeDeviceDetailsTimbreImg;

  @NonNull
  public final SimpleDraweeView sdvMeDeviceDetailsTimbreImg;

  @NonNull
  public final TextView tvMeDeviceDetailsTimbreName;

  @NonNull
  public final TextView tvMeDeviceDetailsTimbreSy;

  private ItemMeDeviceDetailsTimbreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMeDeviceDetailsTimbreTry, @NonNull ImageView ivMeDeviceImgGl,
      @NonNull RelativeLayout rlMeDeviceDetailsTimbreImg,
      @NonNull SimpleDraweeView sdvMeDeviceDetailsTimbreImg,
      @NonNull TextView tvMeDeviceDetailsTimbreName, @NonNull TextView tvMeDeviceDetailsTimbreSy) {
    this.rootView = rootView;
    this.ivMeDeviceDetailsTimbreTry = ivMeDeviceDetailsTimbreTry;
    this.ivMeDeviceImgGl = ivMeDeviceImgGl;
    this.rlMeDeviceDetailsTimbreImg = rlMeDeviceDetailsTimbreImg;
    this.sdvMeDeviceDetailsTimbreImg = sdvMeDeviceDetailsTimbreImg;
    this.tvMeDeviceDetailsTimbreName = tvMeDeviceDetailsTimbreName;
    this.tvMeDeviceDetailsTimbreSy = tvMeDeviceDetailsTimbreSy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeDeviceDetailsTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeDeviceDetailsTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so parent only supplies layout parameters; attaching happens in the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_me_device_details_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeDeviceDetailsTimbreBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break out of this block leaves it on the first child
    // not found.
    missingId: {
      id = R.id.iv_me_device_details_timbre_try;
      ImageView ivMeDeviceDetailsTimbreTry = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsTimbreTry == null) {
        break missingId;
      }

      id = R.id.iv_me_device_img_gl;
      ImageView ivMeDeviceImgGl = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceImgGl == null) {
        break missingId;
      }

      id = R.id.rl_me_device_details_timbre_img;
      RelativeLayout rlMeDeviceDetailsTimbreImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMeDeviceDetailsTimbreImg == null) {
        break missingId;
      }

      id = R.id.sdv_me_device_details_timbre_img;
      SimpleDraweeView sdvMeDeviceDetailsTimbreImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeDeviceDetailsTimbreImg == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_timbre_name;
      TextView tvMeDeviceDetailsTimbreName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsTimbreName == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_timbre_sy;
      TextView tvMeDeviceDetailsTimbreSy = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsTimbreSy == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; because it comes after all six lookups, a missing
      // child is reported before a wrong root type.
      return new ItemMeDeviceDetailsTimbreBinding((RelativeLayout) rootView,
          ivMeDeviceDetailsTimbreTry, ivMeDeviceImgGl, rlMeDeviceDetailsTimbreImg,
          sdvMeDeviceDetailsTimbreImg, tvMeDeviceDetailsTimbreName, tvMeDeviceDetailsTimbreSy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every child except tv_me_device_details_timbre_sy is present, five lookups
    // succeed and the message ends in id/tv_me_device_details_timbre_sy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
