/*
 * Maps an inflated screen to sixteen typed child views plus its LinearLayout root: four
 * ImageViews, two LinearLayouts, a ProgressBar, two Fresco SimpleDraweeViews and seven TextViews.
 * Either inflate overload creates the view tree and hands it to bind. Bind searches for each id in
 * turn and constructs the holder only after all sixteen are found, so a layout that drops any one
 * of these ids fails at bind time rather than at first use of the field. All fields are final and
 * never reassigned.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_micro_details, whose root is a LinearLayout.
 */
public final class ActivityMeMicroDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the root to that class
   * before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are read directly by callers. Each is non-null because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final ImageView ivMeDeviceDetailsImgGl;

  @NonNull
  public final ImageView ivMeDeviceDetailsWifi;

  @NonNull
  public final ImageView ivMeDeviceDetailsWifiNo;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeDeviceDetailsTimbre;

  @NonNull
  public final LinearLayout llMeDeviceDetailsWifi;

  @NonNull
  public final ProgressBar pbMeDeviceDetailsWifi;

  @NonNull
  public final SimpleDraweeView sdvMeDeviceDetailsImg;

  @NonNull
  public final SimpleDraweeView sdvMeDeviceDetailsQrcode;

  @NonNull
  public final TextView tvMeDeviceDetailsChd;

  @NonNull
  public final TextView tvMeDeviceDetailsDel;

  @NonNull
  public final TextView tvMeDeviceDetailsOff;

  @NonNull
  public final TextView tvMeDeviceDetailsSn;

  @NonNull
  public final TextView tvMeDeviceDetailsWifi;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiNoBg;

  @NonNull
  public final TextView tvTitleTitle;

  /**
   * The constructor takes one parameter per field, in alphabetical name order, matching the
   * argument order in bind. Adding a view means extending the fields, this signature and the bind
   * call together.
   */
  private ActivityMeMicroDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeDeviceDetailsImgGl, @NonNull ImageView ivMeDeviceDetailsWifi,
      @NonNull ImageView ivMeDeviceDetailsWifiNo, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeDeviceDetailsTimbre, @NonNull LinearLayout llMeDeviceDetailsWifi,
      @NonNull ProgressBar pbMeDeviceDetailsWifi, @NonNull SimpleDraweeView sdvMeDeviceDetailsImg,
      @NonNull SimpleDraweeView sdvMeDeviceDetailsQrcode, @NonNull TextView tvMeDeviceDetailsChd,
      @NonNull TextView tvMeDeviceDetailsDel, @NonNull TextView tvMeDeviceDetailsOff,
      @NonNull TextView tvMeDeviceDetailsSn, @NonNull TextView tvMeDeviceDetailsWifi,
      @NonNull TextView tvMeDeviceDetailsWifiNoBg, @NonNull TextView tvTitleTitle) {
    this.rootView = rootView;
    this.ivMeDeviceDetailsImgGl = ivMeDeviceDetailsImgGl;
    this.ivMeDeviceDetailsWifi = ivMeDeviceDetailsWifi;
    this.ivMeDeviceDetailsWifiNo = ivMeDeviceDetailsWifiNo;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeDeviceDetailsTimbre = llMeDeviceDetailsTimbre;
    this.llMeDeviceDetailsWifi = llMeDeviceDetailsWifi;
    this.pbMeDeviceDetailsWifi = pbMeDeviceDetailsWifi;
    this.sdvMeDeviceDetailsImg = sdvMeDeviceDetailsImg;
    this.sdvMeDeviceDetailsQrcode = sdvMeDeviceDetailsQrcode;
    this.tvMeDeviceDetailsChd = tvMeDeviceDetailsChd;
    this.tvMeDeviceDetailsDel = tvMeDeviceDetailsDel;
    this.tvMeDeviceDetailsOff = tvMeDeviceDetailsOff;
    this.tvMeDeviceDetailsSn = tvMeDeviceDetailsSn;
    this.tvMeDeviceDetailsWifi = tvMeDeviceDetailsWifi;
    this.tvMeDeviceDetailsWifiNoBg = tvMeDeviceDetailsWifiNoBg;
    this.tvTitleTitle = tvTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMeMicroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeMicroDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is attached
    // explicitly with addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_me_micro_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeMicroDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all sixteen failures. Every lookup writes its id
    // first and then breaks on null, so the code after the block reads id as the first missing
    // view.
    missingId: {
      id = R.id.iv_me_device_details_img_gl;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // When an id appears more than once, the first match in child order wins.
      ImageView ivMeDeviceDetailsImgGl = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsImgGl == null) {
        break missingId;
      }

      id = R.id.iv_me_device_details_wifi;
      ImageView ivMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsWifi == null) {
        break missingId;
      }

      id = R.id.iv_me_device_details_wifi_no;
      ImageView ivMeDeviceDetailsWifiNo = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsWifiNo == null) {
        break missingId;
      }

      // iv_title_return is searched fourth here, after the three image views whose names sort
      // before it. The order only affects which missing id is reported first.
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_device_details_timbre;
      LinearLayout llMeDeviceDetailsTimbre = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceDetailsTimbre == null) {
        break missingId;
      }

      id = R.id.ll_me_device_details_wifi;
      LinearLayout llMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceDetailsWifi == null) {
        break missingId;
      }

      // The lookup result is generic and is assigned to ProgressBar. A view with this id but a
      // different class therefore fails with ClassCastException at this line.
      id = R.id.pb_me_device_details_wifi;
      ProgressBar pbMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (pbMeDeviceDetailsWifi == null) {
        break missingId;
      }

      id = R.id.sdv_me_device_details_img;
      SimpleDraweeView sdvMeDeviceDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeDeviceDetailsImg == null) {
        break missingId;
      }

      id = R.id.sdv_me_device_details_qrcode;
      SimpleDraweeView sdvMeDeviceDetailsQrcode = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeDeviceDetailsQrcode == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_chd;
      TextView tvMeDeviceDetailsChd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsChd == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_del;
      TextView tvMeDeviceDetailsDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsDel == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_off;
      TextView tvMeDeviceDetailsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsOff == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_sn;
      TextView tvMeDeviceDetailsSn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsSn == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi;
      TextView tvMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifi == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_wifi_no_bg;
      TextView tvMeDeviceDetailsWifiNoBg = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsWifiNoBg == null) {
        break missingId;
      }

      id = R.id.tv_title_title;
      TextView tvTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root class.
      return new ActivityMeMicroDetailsBinding((LinearLayout) rootView, ivMeDeviceDetailsImgGl,
          ivMeDeviceDetailsWifi, ivMeDeviceDetailsWifiNo, ivTitleReturn, llMeDeviceDetailsTimbre,
          llMeDeviceDetailsWifi, pbMeDeviceDetailsWifi, sdvMeDeviceDetailsImg,
          sdvMeDeviceDetailsQrcode, tvMeDeviceDetailsChd, tvMeDeviceDetailsDel, tvMeDeviceDetailsOff,
          tvMeDeviceDetailsSn, tvMeDeviceDetailsWifi, tvMeDeviceDetailsWifiNoBg, tvTitleTitle);
    }
    // Example: if tv_me_device_details_del is absent, the first ten lookups pass and the eleventh
    // breaks. The message then ends with that id's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
