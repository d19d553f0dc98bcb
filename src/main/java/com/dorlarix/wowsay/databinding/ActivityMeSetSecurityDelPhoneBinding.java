/*
 * Holds typed references into the activity_me_set_security_del_phone layout: one EditText, the
 * title ImageView and four TextViews under a LinearLayout root. Instances come only from bind,
 * which inflate calls after inflating; bind stops at the first of the six ids it cannot find and
 * throws NullPointerException naming it.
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
 * Binding for R.layout.activity_me_set_security_del_phone, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityDelPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvLoginCkbz;

  @NonNull
  public final TextView tvLoginCodeGet;

  @NonNull
  public final TextView tvLoginOk;

  @NonNull
  public final TextView tvLoginPhone;

  /**
   * Each field is final and set here once; this constructor does no null checks of its own and
   * depends on bind's.
   */
  private ActivityMeSetSecurityDelPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLoginCode, @NonNull ImageView ivTitleReturn,
      @NonNull TextView tvLoginCkbz, @NonNull TextView tvLoginCodeGet, @NonNull TextView tvLoginOk,
      @NonNull TextView tvLoginPhone) {
    this.rootView = rootView;
    this.etLoginCode = etLoginCode;
    this.ivTitleReturn = ivTitleReturn;
    this.tvLoginCkbz = tvLoginCkbz;
    this.tvLoginCodeGet = tvLoginCodeGet;
    this.tvLoginOk = tvLoginOk;
    this.tvLoginPhone = tvLoginPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityDelPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned root is detached and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityDelPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_set_security_del_phone, parent, false);
    // attachToParent true with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityDelPhoneBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so the error path can report it.
    int id;
    missingId: {
      id = R.id.et_login_code;
      // The generic lookup is cast on assignment, so a non-EditText under this id throws
      // ClassCastException.
      EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_login_ckbz;
      TextView tvLoginCkbz = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCkbz == null) {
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

      id = R.id.tv_login_phone;
      TextView tvLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhone == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityMeSetSecurityDelPhoneBinding((LinearLayout) rootView, etLoginCode,
          ivTitleReturn, tvLoginCkbz, tvLoginCodeGet, tvLoginOk, tvLoginPhone);
    }
    // A layout lacking tv_login_ok passes the first four checks and yields a message ending in
    // id/tv_login_ok; tv_login_phone is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
