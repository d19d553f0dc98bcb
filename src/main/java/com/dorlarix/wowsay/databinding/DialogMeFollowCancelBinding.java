/*
 * Binds dialog_me_follow_cancel, whose root is a LinearLayout holding an ImageView, a LinearLayout
 * and a RelativeLayout that are all required. inflate creates the view tree and hands its root to
 * bind. bind searches for the three children in a fixed order and throws on the first one it
 * cannot find. Unlike the play-list bindings, the RelativeLayout here is a child found by id, not
 * the root.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.dialog_me_follow_cancel, whose root is a LinearLayout.
 */
public final class DialogMeFollowCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeFollowCancelGuan;

  @NonNull
  public final LinearLayout llMeFollowCancelOk;

  @NonNull
  public final RelativeLayout rlMeFollowCancel;

  /**
   * Only bind calls this, after each of the three lookups has succeeded.
   */
  private DialogMeFollowCancelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeFollowCancelGuan, @NonNull LinearLayout llMeFollowCancelOk,
      @NonNull RelativeLayout rlMeFollowCancel) {
    this.rootView = rootView;
    this.ivMeFollowCancelGuan = ivMeFollowCancelGuan;
    this.llMeFollowCancelOk = llMeFollowCancelOk;
    this.rlMeFollowCancel = rlMeFollowCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeFollowCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeFollowCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_me_follow_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeFollowCancelBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_me_follow_cancel_guan, ll_me_follow_cancel_ok, then rl_me_follow_cancel.
    // That order decides which id the exception reports when several are missing.
    missingId: {
      id = R.id.iv_me_follow_cancel_guan;
      ImageView ivMeFollowCancelGuan = ViewBindings.findChildViewById(rootView, id);
      if (ivMeFollowCancelGuan == null) {
        break missingId;
      }

      id = R.id.ll_me_follow_cancel_ok;
      LinearLayout llMeFollowCancelOk = ViewBindings.findChildViewById(rootView, id);
      if (llMeFollowCancelOk == null) {
        break missingId;
      }

      id = R.id.rl_me_follow_cancel;
      RelativeLayout rlMeFollowCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlMeFollowCancel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogMeFollowCancelBinding((LinearLayout) rootView, ivMeFollowCancelGuan,
          llMeFollowCancelOk, rlMeFollowCancel);
    }
    // id still holds the failing view's id here, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
