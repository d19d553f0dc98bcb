/*
 * Gives typed access to the views of the activity_me_set_security_replace_phone layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up six required
 * children by ID and hands them to the private constructor, or throws a NullPointerException
 * naming the first missing ID. All references are final, so a binding describes one view tree for
 * its whole life.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_security_replace_phone, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityReplacePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final ImageView ivLoginPhoneDel;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvLoginCodeGet;

  @NonNull
  public final TextView tvLoginOk;

  private ActivityMeSetSecurityReplacePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLoginCode, @NonNull EditText etLoginPhone,
      @NonNull ImageView ivLoginPhoneDel, @NonNull ImageView ivTitleReturn,
      @NonNull TextView tvLoginCodeGet, @NonNull TextView tvLoginOk) {
    this.rootView = rootView;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.ivLoginPhoneDel = ivLoginPhoneDel;
    this.ivTitleReturn = ivTitleReturn;
    this.tvLoginCodeGet = tvLoginCodeGet;
    this.tvLoginOk = tvLoginOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityReplacePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into layout params,
    // so whoever adds this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityReplacePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_me_set_security_replace_phone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityReplacePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id equal to the ID that was not found and
    // skips the remaining lookups.
    missingId: {
      id = R.id.et_login_code;
      EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_phone_del;
      ImageView ivLoginPhoneDel = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhoneDel == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_login_code_get;
      TextView tvLoginCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCodeGet == null) {
        break missingId;
      }

      id = R.id.tv_login_ok;
      TextView tvLoginOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOk == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityMeSetSecurityReplacePhoneBinding((LinearLayout) rootView, etLoginCode,
          etLoginPhone, ivLoginPhoneDel, ivTitleReturn, tvLoginCodeGet, tvLoginOk);
    }
    // Example: if et_login_code is found but et_login_phone is not, the message ends with a
    // resource name such as com.dorlarix.wowsay:id/et_login_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
