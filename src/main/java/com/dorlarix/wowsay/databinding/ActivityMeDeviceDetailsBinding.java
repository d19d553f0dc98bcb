/*
 * Gives the device-details screen typed references to its views so callers need no findViewById.
 * inflate builds the layout and passes the new tree to bind. bind looks up 22 child views by id in
 * a fixed order and stops at the first one that is absent. It then either returns a binding that
 * holds all of them or throws an exception naming the missing id. Every field is final and set
 * once in the private constructor, so an instance keeps pointing at the tree it was bound to.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for R.layout.activity_me_device_details, whose root is a LinearLayout.
 */
public final class ActivityMeDeviceDetailsBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, so the layout's top element must
   * really be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only EditText in this binding; like every public field here it is non-null once
   * bind has returned.
   */
  @NonNull
  public final EditText etMeDeviceDetailsName;

  @NonNull
  public final ImageView ivMeDeviceDetailsImgGl;

  @NonNull
  public final ImageView ivMeDeviceDetailsNameNo;

  @NonNull
  public final ImageView ivMeDeviceDetailsNameOk;

  @NonNull
  public final ImageView ivMeDeviceDetailsWifi;

  @NonNull
  public final ImageView ivMeDeviceDetailsWifiNo;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeDeviceDetailsTimbre;

  @NonNull
  public final LinearLayout llMeDeviceDetailsVol;

  @NonNull
  public final LinearLayout llMeDeviceDetailsWifi;

  @NonNull
  public final ProgressBar pbMeDeviceDetailsWifi;

  /**
   * This is one of two Fresco SimpleDraweeView fields in this layout; both are ImageView
   * subclasses whose images are set through Fresco.
   */
  @NonNull
  public final SimpleDraweeView sdvMeDeviceDetailsImg;

  @NonNull
  public final SimpleDraweeView sdvMeDeviceDetailsQrcode;

  @NonNull
  public final TextView tvMeDeviceDetailsDel;

  @NonNull
  public final TextView tvMeDeviceDetailsName;

  @NonNull
  public final TextView tvMeDeviceDetailsOff;

  @NonNull
  public final TextView tvMeDeviceDetailsSn;

  @NonNull
  public final TextView tvMeDeviceDetailsTimbre;

  @NonNull
  public final TextView tvMeDeviceDetailsVol;

  @NonNull
  public final TextView tvMeDeviceDetailsWifi;

  @NonNull
  public final TextView tvMeDeviceDetailsWifiNoBg;

  @NonNull
  public final TextView tvTitleTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that each argument was found. Several parameters share a type, such as the thirteen
   * TextView-based ones, so swapping two arguments at the call in bind would still compile but
   * would wire the wrong views.
   */
  private ActivityMeDeviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeDeviceDetailsName, @NonNull ImageView ivMeDeviceDetailsImgGl,
      @NonNull ImageView ivMeDeviceDetailsNameNo, @NonNull ImageView ivMeDeviceDetailsNameOk,
      @NonNull ImageView ivMeDeviceDetailsWifi, @NonNull ImageView ivMeDeviceDetailsWifiNo,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeDeviceDetailsTimbre,
      @NonNull LinearLayout llMeDeviceDetailsVol, @NonNull LinearLayout llMeDeviceDetailsWifi,
      @NonNull ProgressBar pbMeDeviceDetailsWifi, @NonNull SimpleDraweeView sdvMeDeviceDetailsImg,
      @NonNull SimpleDraweeView sdvMeDeviceDetailsQrcode, @NonNull TextView tvMeDeviceDetailsDel,
      @NonNull TextView tvMeDeviceDetailsName, @NonNull TextView tvMeDeviceDetailsOff,
      @NonNull TextView tvMeDeviceDetailsSn, @NonNull TextView tvMeDeviceDetailsTimbre,
      @NonNull TextView tvMeDeviceDetailsVol, @NonNull TextView tvMeDeviceDetailsWifi,
      @NonNull TextView tvMeDeviceDetailsWifiNoBg, @NonNull TextView tvTitleTitle) {
    this.rootView = rootView;
    this.etMeDeviceDetailsName = etMeDeviceDetailsName;
    this.ivMeDeviceDetailsImgGl = ivMeDeviceDetailsImgGl;
    this.ivMeDeviceDetailsNameNo = ivMeDeviceDetailsNameNo;
    this.ivMeDeviceDetailsNameOk = ivMeDeviceDetailsNameOk;
    this.ivMeDeviceDetailsWifi = ivMeDeviceDetailsWifi;
    this.ivMeDeviceDetailsWifiNo = ivMeDeviceDetailsWifiNo;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeDeviceDetailsTimbre = llMeDeviceDetailsTimbre;
    this.llMeDeviceDetailsVol = llMeDeviceDetailsVol;
    this.llMeDeviceDetailsWifi = llMeDeviceDetailsWifi;
    this.pbMeDeviceDetailsWifi = pbMeDeviceDetailsWifi;
    this.sdvMeDeviceDetailsImg = sdvMeDeviceDetailsImg;
    this.sdvMeDeviceDetailsQrcode = sdvMeDeviceDetailsQrcode;
    this.tvMeDeviceDetailsDel = tvMeDeviceDetailsDel;
    this.tvMeDeviceDetailsName = tvMeDeviceDetailsName;
    this.tvMeDeviceDetailsOff = tvMeDeviceDetailsOff;
    this.tvMeDeviceDetailsSn = tvMeDeviceDetailsSn;
    this.tvMeDeviceDetailsTimbre = tvMeDeviceDetailsTimbre;
    this.tvMeDeviceDetailsVol = tvMeDeviceDetailsVol;
    this.tvMeDeviceDetailsWifi = tvMeDeviceDetailsWifi;
    this.tvMeDeviceDetailsWifiNoBg = tvMeDeviceDetailsWifiNoBg;
    this.tvTitleTitle = tvTitleTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes are not turned into LayoutParams,
   * because there is no parent to build them from.
   */
  @NonNull
  public static ActivityMeDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can make LayoutParams of its type, and false
    // stops the inflater from attaching the view. Attaching happens below, so bind always gets the
    // layout's own root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_me_device_details, parent, false);
    // When attachToParent is true a non-null parent is required, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeDeviceDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the id that failed after a
    // break, for use in the error message.
    int id;
    // The labeled block acts as a jump target. Success returns from inside the block, while any
    // break falls through to the exception below.
    missingId: {
      // The lookups run in the order listed. For example, if the first three views are found and
      // iv_me_device_details_name_ok is absent, the fourth check breaks with id equal to
      // R.id.iv_me_device_details_name_ok, and the remaining 18 views are never searched.
      id = R.id.et_me_device_details_name;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type when assigned, so a view of a different class under this id fails here with
      // ClassCastException.
      EditText etMeDeviceDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (etMeDeviceDetailsName == null) {
        break missingId;
      }

      id = R.id.iv_me_device_details_img_gl;
      ImageView ivMeDeviceDetailsImgGl = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsImgGl == null) {
        break missingId;
      }

      id = R.id.iv_me_device_details_name_no;
      ImageView ivMeDeviceDetailsNameNo = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsNameNo == null) {
        break missingId;
      }

      id = R.id.iv_me_device_details_name_ok;
      ImageView ivMeDeviceDetailsNameOk = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceDetailsNameOk == null) {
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

      // The ids iv_title_return and tv_title_title are also required by the other bindings in this
      // package, so each of those layouts must contain views with them.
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

      id = R.id.ll_me_device_details_vol;
      LinearLayout llMeDeviceDetailsVol = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceDetailsVol == null) {
        break missingId;
      }

      id = R.id.ll_me_device_details_wifi;
      LinearLayout llMeDeviceDetailsWifi = ViewBindings.findChildViewById(rootView, id);
      if (llMeDeviceDetailsWifi == null) {
        break missingId;
      }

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

      id = R.id.tv_me_device_details_del;
      TextView tvMeDeviceDetailsDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsDel == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_name;
      TextView tvMeDeviceDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsName == null) {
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

      id = R.id.tv_me_device_details_timbre;
      TextView tvMeDeviceDetailsTimbre = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsTimbre == null) {
        break missingId;
      }

      id = R.id.tv_me_device_details_vol;
      TextView tvMeDeviceDetailsVol = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsVol == null) {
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

      // This line is reached only after all 22 lookups succeed, and the argument order must match
      // the constructor's parameter list exactly.
      return new ActivityMeDeviceDetailsBinding((LinearLayout) rootView, etMeDeviceDetailsName,
          ivMeDeviceDetailsImgGl, ivMeDeviceDetailsNameNo, ivMeDeviceDetailsNameOk,
          ivMeDeviceDetailsWifi, ivMeDeviceDetailsWifiNo, ivTitleReturn, llMeDeviceDetailsTimbre,
          llMeDeviceDetailsVol, llMeDeviceDetailsWifi, pbMeDeviceDetailsWifi, sdvMeDeviceDetailsImg,
          sdvMeDeviceDetailsQrcode, tvMeDeviceDetailsDel, tvMeDeviceDetailsName, tvMeDeviceDetailsOff,
          tvMeDeviceDetailsSn, tvMeDeviceDetailsTimbre, tvMeDeviceDetailsVol, tvMeDeviceDetailsWifi,
          tvMeDeviceDetailsWifiNoBg, tvTitleTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked exception at bind time rather than as a null
    // field that fails later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
