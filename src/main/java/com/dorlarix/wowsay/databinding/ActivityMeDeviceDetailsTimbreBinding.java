/*
 * Gives the device timbre screen typed references to its eight child views plus the root. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and then calls bind.
 * bind finds each view by id, in the same order as the fields, and either builds the binding or
 * throws an exception naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_device_details_timbre, whose root is a RelativeLayout.
 */
public final class ActivityMeDeviceDetailsTimbreBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to RelativeLayout, so a different root element type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMeDeviceDetailsTimbreTry;

  @NonNull
  public final ImageView ivMeDeviceImgGl;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final SimpleDraweeView sdvMeDeviceDetailsTimbreImg;

  @NonNull
  public final TextView tvMeDeviceDetailsTimbreName;

  @NonNull
  public final TextView tvMeDeviceDetailsTimbreShopping;

  /**
   * This is the plain androidx ViewPager; the binding only holds it and sets no adapter.
   */
  @NonNull
  public final ViewPager vpMeLanguage;

  /**
   * This is a tab layout from the xtablayout library; nothing here connects it to vpMeLanguage, so
   * any linking is left to the caller.
   */
  @NonNull
  public final XTabLayout xtlMeLanguage;

  /**
   * The constructor is private, so only bind creates instances, after each view has been checked
   * as present. Four arguments are ImageView-based and two are TextView, so their order must
   * follow the parameter list.
   */
  private ActivityMeDeviceDetailsTimbreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMeDeviceDetailsTimbreTry, @NonNull ImageView ivMeDeviceImgGl,
      @NonNull ImageView ivTitleReturn, @NonNull SimpleDraweeView sdvMeDeviceDetailsTimbreImg,
      @NonNull TextView tvMeDeviceDetailsTimbreName,
      @NonNull TextView tvMeDeviceDetailsTimbreShopping, @NonNull ViewPager vpMeLanguage,
      @NonNull XTabLayout xtlMeLanguage) {
    this.rootView = rootView;
    this.ivMeDeviceDetailsTimbreTry = ivMeDeviceDetailsTimbreTry;
    this.ivMeDeviceImgGl = ivMeDeviceImgGl;
    this.ivTitleReturn = ivTitleReturn;
    this.sdvMeDeviceDetailsTimbreImg = sdvMeDeviceDetailsTimbreImg;
    this.tvMeDeviceDetailsTimbreName = tvMeDeviceDetailsTimbreName;
    this.tvMeDeviceDetailsTimbreShopping = tvMeDeviceDetailsTimbreShopping;
    this.vpMeLanguage = vpMeLanguage;
    this.xtlMeLanguage = xtlMeLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeDeviceDetailsTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeDeviceDetailsTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind receives the inflated root itself rather than the parent that
    // inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.activity_me_device_details_timbre, parent, false);
    // attachToParent set to true with a null parent would call addView on null, so a parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeDeviceDetailsTimbreBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, with id still holding the failing id, and reaches
    // the error path after it.
    missingId: {
      // For example, if iv_me_device_details_timbre_try is missing, the very first check breaks,
      // and the message names that id without searching the other seven.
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

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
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

      id = R.id.tv_me_device_details_timbre_shopping;
      TextView tvMeDeviceDetailsTimbreShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvMeDeviceDetailsTimbreShopping == null) {
        break missingId;
      }

      // The generic lookup is cast to ViewPager on assignment, so a view of another class under
      // vp_me_language throws ClassCastException here.
      id = R.id.vp_me_language;
      ViewPager vpMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (vpMeLanguage == null) {
        break missingId;
      }

      id = R.id.xtl_me_language;
      XTabLayout xtlMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (xtlMeLanguage == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups return non-null.
      return new ActivityMeDeviceDetailsTimbreBinding((RelativeLayout) rootView,
          ivMeDeviceDetailsTimbreTry, ivMeDeviceImgGl, ivTitleReturn, sdvMeDeviceDetailsTimbreImg,
          tvMeDeviceDetailsTimbreName, tvMeDeviceDetailsTimbreShopping, vpMeLanguage, xtlMeLanguage);
    }
    // The resource name comes in package:type/entry form, which makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
