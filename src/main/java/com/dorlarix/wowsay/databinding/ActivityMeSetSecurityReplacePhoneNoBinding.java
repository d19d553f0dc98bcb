/*
 * Binds the activity_me_set_security_replace_phone_no layout, whose LinearLayout root must contain
 * the four views looked up in bind. Inflation goes through inflate, which always ends in bind.
 * bind either returns a fully populated instance or throws, so a caller never sees a binding with
 * a null field. getRoot hands back the same root view that bind received.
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
 * Binding for R.layout.activity_me_set_security_replace_phone_no, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityReplacePhoneNoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the public fields are the child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMeSetSecurityReplacePhoneNo;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvLoginCkbz;

  @NonNull
  public final TextView tvLoginOk;

  /**
   * Callable only from bind, after every lookup has succeeded.
   */
  private ActivityMeSetSecurityReplacePhoneNoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeSetSecurityReplacePhoneNo, @NonNull ImageView ivTitleReturn,
      @NonNull TextView tvLoginCkbz, @NonNull TextView tvLoginOk) {
    this.rootView = rootView;
    this.etMeSetSecurityReplacePhoneNo = etMeSetSecurityReplacePhoneNo;
    this.ivTitleReturn = ivTitleReturn;
    this.tvLoginCkbz = tvLoginCkbz;
    this.tvLoginOk = tvLoginOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityReplacePhoneNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityReplacePhoneNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_set_security_replace_phone_no, parent, false);
    if (attachToParent) {
      // addView gets layout params that the inflater built from parent, since parent was passed to
      // inflate above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityReplacePhoneNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_me_set_security_replace_phone_no;
      // findChildViewById looks only below rootView and not at rootView itself, so this ID must
      // sit on a descendant.
      EditText etMeSetSecurityReplacePhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etMeSetSecurityReplacePhoneNo == null) {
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

      id = R.id.tv_login_ok;
      TextView tvLoginOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOk == null) {
        break missingId;
      }

      return new ActivityMeSetSecurityReplacePhoneNoBinding((LinearLayout) rootView,
          etMeSetSecurityReplacePhoneNo, ivTitleReturn, tvLoginCkbz, tvLoginOk);
    }
    // Example: if only tv_login_ckbz is absent, the first two lookups succeed, id is left at
    // R.id.tv_login_ckbz, and the thrown message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
