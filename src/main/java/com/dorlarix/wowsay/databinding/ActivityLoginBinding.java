/*
 * Binds the views of layout activity_login to typed fields: a checkbox, two text inputs, three
 * images and four text views. Both inflate overloads create the layout and pass its root to bind.
 * bind resolves each id in a fixed order. It either returns a binding holding every view or throws
 * a NullPointerException naming the first missing id. Fields are final, so a binding never changes
 * which views it points at.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given root to LinearLayout, so another root type
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CheckBox state is read from the view itself; the binding stores only the reference.
   */
  @NonNull
  public final CheckBox cbLoginProtocol;

  /**
   * Both input fields are EditText, so their current text comes from the views at the time callers
   * read them, not at bind time.
   */
  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final ImageView ivLoginPhoneDel;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvLoginCodeGet;

  @NonNull
  public final TextView tvLoginOk;

  @NonNull
  public final TextView tvLoginProtocol;

  @NonNull
  public final TextView tvLoginYjdl;

  /**
   * Private, so bind is the only path to an instance, and all ten views reach here non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLoginProtocol, @NonNull EditText etLoginCode,
      @NonNull EditText etLoginPhone, @NonNull ImageView ivLoginPhoneDel,
      @NonNull ImageView ivLoginWx, @NonNull ImageView ivTitleReturn,
      @NonNull TextView tvLoginCodeGet, @NonNull TextView tvLoginOk,
      @NonNull TextView tvLoginProtocol, @NonNull TextView tvLoginYjdl) {
    this.rootView = rootView;
    this.cbLoginProtocol = cbLoginProtocol;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.ivLoginPhoneDel = ivLoginPhoneDel;
    this.ivLoginWx = ivLoginWx;
    this.ivTitleReturn = ivTitleReturn;
    this.tvLoginCodeGet = tvLoginCodeGet;
    this.tvLoginOk = tvLoginOk;
    this.tvLoginProtocol = tvLoginProtocol;
    this.tvLoginYjdl = tvLoginYjdl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout root instead of the parent;
    // addView then attaches it if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups follow field order, so with both et_login_code and tv_login_ok absent, only
    // et_login_code is reported.
    missingId: {
      id = R.id.cb_login_protocol;
      CheckBox cbLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginProtocol == null) {
        break missingId;
      }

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

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWx == null) {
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

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      id = R.id.tv_login_yjdl;
      TextView tvLoginYjdl = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginYjdl == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view.
      return new ActivityLoginBinding((LinearLayout) rootView, cbLoginProtocol, etLoginCode,
          etLoginPhone, ivLoginPhoneDel, ivLoginWx, ivTitleReturn, tvLoginCodeGet, tvLoginOk,
          tvLoginProtocol, tvLoginYjdl);
    }
    // Converts the int id into a name such as com.dorlarix.wowsay:id/tv_login_yjdl for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
