/*
 * Binds the activity_me_set_security_del_reason layout and exposes ten child views: three
 * LinearLayouts and three ImageViews with ids ending in _a, _b and _c, EditTexts only for _b and
 * _c, the title ImageView and one TextView. Creation always runs through bind, reached directly or
 * through either inflate overload. bind resolves the ids one by one and passes them with the cast
 * root to the private constructor only when all ten are present. Otherwise it throws
 * NullPointerException naming the missing id.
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
 * Binding for R.layout.activity_me_set_security_del_reason, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityDelReasonBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view that was passed to bind, typed as LinearLayout through
   * bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only _b and _c have EditText fields; bind never looks up an et_me_set_security_del_reason_a
   * id.
   */
  @NonNull
  public final EditText etMeSetSecurityDelReasonB;

  @NonNull
  public final EditText etMeSetSecurityDelReasonC;

  @NonNull
  public final ImageView ivMeSetSecurityDelReasonA;

  @NonNull
  public final ImageView ivMeSetSecurityDelReasonB;

  @NonNull
  public final ImageView ivMeSetSecurityDelReasonC;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetSecurityDelReasonA;

  @NonNull
  public final LinearLayout llMeSetSecurityDelReasonB;

  @NonNull
  public final LinearLayout llMeSetSecurityDelReasonC;

  @NonNull
  public final TextView tvLoginDelOk;

  /**
   * Private, so bind is the sole caller; it assigns all ten views and the root with no checks of
   * its own.
   */
  private ActivityMeSetSecurityDelReasonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeSetSecurityDelReasonB, @NonNull EditText etMeSetSecurityDelReasonC,
      @NonNull ImageView ivMeSetSecurityDelReasonA, @NonNull ImageView ivMeSetSecurityDelReasonB,
      @NonNull ImageView ivMeSetSecurityDelReasonC, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeSetSecurityDelReasonA,
      @NonNull LinearLayout llMeSetSecurityDelReasonB,
      @NonNull LinearLayout llMeSetSecurityDelReasonC, @NonNull TextView tvLoginDelOk) {
    this.rootView = rootView;
    this.etMeSetSecurityDelReasonB = etMeSetSecurityDelReasonB;
    this.etMeSetSecurityDelReasonC = etMeSetSecurityDelReasonC;
    this.ivMeSetSecurityDelReasonA = ivMeSetSecurityDelReasonA;
    this.ivMeSetSecurityDelReasonB = ivMeSetSecurityDelReasonB;
    this.ivMeSetSecurityDelReasonC = ivMeSetSecurityDelReasonC;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetSecurityDelReasonA = llMeSetSecurityDelReasonA;
    this.llMeSetSecurityDelReasonB = llMeSetSecurityDelReasonB;
    this.llMeSetSecurityDelReasonC = llMeSetSecurityDelReasonC;
    this.tvLoginDelOk = tvLoginDelOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call, since the field is final.
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityDelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityDelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return the parent, and bind needs
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_me_set_security_del_reason, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityDelReasonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.et_me_set_security_del_reason_b;
      // A view of another class under this id throws ClassCastException at this assignment,
      // because the generic result is cast.
      EditText etMeSetSecurityDelReasonB = ViewBindings.findChildViewById(rootView, id);
      if (etMeSetSecurityDelReasonB == null) {
        break missingId;
      }

      id = R.id.et_me_set_security_del_reason_c;
      EditText etMeSetSecurityDelReasonC = ViewBindings.findChildViewById(rootView, id);
      if (etMeSetSecurityDelReasonC == null) {
        break missingId;
      }

      id = R.id.iv_me_set_security_del_reason_a;
      ImageView ivMeSetSecurityDelReasonA = ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetSecurityDelReasonA == null) {
        break missingId;
      }

      id = R.id.iv_me_set_security_del_reason_b;
      ImageView ivMeSetSecurityDelReasonB = ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetSecurityDelReasonB == null) {
        break missingId;
      }

      id = R.id.iv_me_set_security_del_reason_c;
      ImageView ivMeSetSecurityDelReasonC = ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetSecurityDelReasonC == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_security_del_reason_a;
      LinearLayout llMeSetSecurityDelReasonA = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurityDelReasonA == null) {
        break missingId;
      }

      id = R.id.ll_me_set_security_del_reason_b;
      LinearLayout llMeSetSecurityDelReasonB = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurityDelReasonB == null) {
        break missingId;
      }

      id = R.id.ll_me_set_security_del_reason_c;
      LinearLayout llMeSetSecurityDelReasonC = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetSecurityDelReasonC == null) {
        break missingId;
      }

      // Being checked last, tv_login_del_ok is reported only when all nine earlier views exist; if
      // ll_me_set_security_del_reason_a were also missing, that id would be reported instead.
      id = R.id.tv_login_del_ok;
      TextView tvLoginDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDelOk == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ActivityMeSetSecurityDelReasonBinding((LinearLayout) rootView,
          etMeSetSecurityDelReasonB, etMeSetSecurityDelReasonC, ivMeSetSecurityDelReasonA,
          ivMeSetSecurityDelReasonB, ivMeSetSecurityDelReasonC, ivTitleReturn,
          llMeSetSecurityDelReasonA, llMeSetSecurityDelReasonB, llMeSetSecurityDelReasonC,
          tvLoginDelOk);
    }
    // getResourceName yields a string of the form package:id/name, for example ending in
    // id/tv_login_del_ok in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
