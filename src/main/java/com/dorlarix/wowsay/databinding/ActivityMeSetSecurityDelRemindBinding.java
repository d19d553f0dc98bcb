/*
 * Wraps the activity_me_set_security_del_remind layout and gives direct access to a CheckBox, the
 * title ImageView and two TextViews. inflate produces the view tree and passes it to bind, which
 * resolves the four ids in order and throws NullPointerException for the first one absent. The
 * private constructor runs only after all four lookups succeed.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_security_del_remind, whose root is a LinearLayout.
 */
public final class ActivityMeSetSecurityDelRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLoginProtocol;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvLoginDelOk;

  @NonNull
  public final TextView tvLoginProtocol;

  /**
   * Stores what bind found; it checks nothing itself, so it stays private.
   */
  private ActivityMeSetSecurityDelRemindBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLoginProtocol, @NonNull ImageView ivTitleReturn,
      @NonNull TextView tvLoginDelOk, @NonNull TextView tvLoginProtocol) {
    this.rootView = rootView;
    this.cbLoginProtocol = cbLoginProtocol;
    this.ivTitleReturn = ivTitleReturn;
    this.tvLoginDelOk = tvLoginDelOk;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetSecurityDelRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetSecurityDelRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_set_security_del_remind, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetSecurityDelRemindBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.cb_login_protocol;
      // The generic lookup is cast on assignment, so a view that is not a CheckBox under this id
      // throws ClassCastException.
      CheckBox cbLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginProtocol == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_login_del_ok;
      TextView tvLoginDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDelOk == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      // Reached only if all four views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityMeSetSecurityDelRemindBinding((LinearLayout) rootView, cbLoginProtocol,
          ivTitleReturn, tvLoginDelOk, tvLoginProtocol);
    }
    // If cb_login_protocol is missing, the first lookup breaks and the message ends in
    // id/cb_login_protocol, with no other id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
