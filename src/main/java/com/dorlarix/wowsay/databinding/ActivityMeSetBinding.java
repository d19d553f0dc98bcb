/*
 * Binds an inflated screen's LinearLayout root to eight typed children: one ImageView, five
 * LinearLayouts and two TextViews. Callers get an instance only through bind, either directly or
 * via one of the inflate overloads. Bind checks all eight ids before the private constructor runs,
 * so no field is ever null. The holder keeps no mutable state beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set, whose root is a LinearLayout.
 */
public final class ActivityMeSetBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view passed to bind after its cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * The five LinearLayout fields are distinct children found by separate ids. Bind resolves them
   * in alphabetical order of their names.
   */
  @NonNull
  public final LinearLayout llMeSetCreator;

  @NonNull
  public final LinearLayout llMeSetPrivacy;

  @NonNull
  public final LinearLayout llMeSetPrivacyPolicy;

  @NonNull
  public final LinearLayout llMeSetSecurity;

  @NonNull
  public final LinearLayout llMeSetServiceAgreement;

  @NonNull
  public final TextView tvMeSetQuit;

  @NonNull
  public final TextView tvMeSetVersionName;

  /**
   * Parameter order must match the argument order in bind's final constructor call. Several
   * parameters share a type, so a swap would still compile but bind the wrong views.
   */
  private ActivityMeSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeSetCreator, @NonNull LinearLayout llMeSetPrivacy,
      @NonNull LinearLayout llMeSetPrivacyPolicy, @NonNull LinearLayout llMeSetSecurity,
      @NonNull LinearLayout llMeSetServiceAgreement, @NonNull TextView tvMeSetQuit,
      @NonNull TextView tvMeSetVersionName) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetCreator = llMeSetCreator;
    this.llMeSetPrivacy = llMeSetPrivacy;
    this.llMeSetPrivacyPolicy = llMeSetPrivacyPolicy;
    this.llMeSetSecurity = llMeSetSecurity;
    this.llMeSetServiceAgreement = llMeSetServiceAgreement;
    this.tvMeSetQuit = tvMeSetQuit;
    this.tvMeSetVersionName = tvMeSetVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the same bind call runs in both cases. addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_me_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so a break hands the failure path the exact id that
    // was not found.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_creator;
      LinearLayout llMeSetCreator = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetCreator == null) {
        break missingId;
      }

      id = R.id.ll_me_set_privacy;
      LinearLayout llMeSetPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_me_set_privacy_policy;
      LinearLayout llMeSetPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_me_set_security;
      LinearLayout llMeSetSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurity == null) {
        break missingId;
      }

      id = R.id.ll_me_set_service_agreement;
      LinearLayout llMeSetServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_me_set_quit;
      TextView tvMeSetQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetQuit == null) {
        break missingId;
      }

      // This is the last of eight lookups; reaching the return below means every earlier check
      // passed.
      id = R.id.tv_me_set_version_name;
      TextView tvMeSetVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetVersionName == null) {
        break missingId;
      }

      return new ActivityMeSetBinding((LinearLayout) rootView, ivTitleReturn, llMeSetCreator,
          llMeSetPrivacy, llMeSetPrivacyPolicy, llMeSetSecurity, llMeSetServiceAgreement, tvMeSetQuit,
          tvMeSetVersionName);
    }
    // For example, if ll_me_set_security is absent, four lookups succeed and the fifth breaks. The
    // message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
