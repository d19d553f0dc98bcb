/*
 * Gives typed access to the 27 child views of the activity_me_timbre_cloning_d layout. The fields
 * and lookups are the same as in the other two timbre cloning bindings; only
 * R.layout.activity_me_timbre_cloning_d differs. Creation always ends in bind, which checks each
 * id in a fixed order and throws as soon as one is missing. Only when all are present does it call
 * the private constructor. Nothing else is stored, and nothing changes after construction.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_timbre_cloning_d, whose root is a LinearLayout.
 */
public final class ActivityMeTimbreCloningDBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Holding it as a LinearLayout means bind must succeed at its cast
   * before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and each public view field below is final and assigned once, so it stays tied to the tree
   * that bind received.
   */
  @NonNull
  public final EditText etMeTimbreCloningLj;

  @NonNull
  public final ImageView ivMeTimbreCloningDel;

  @NonNull
  public final ImageView ivMeTimbreCloningJswa;

  @NonNull
  public final ImageView ivMeTimbreCloningLz;

  @NonNull
  public final ImageView ivMeTimbreCloningLzwa;

  @NonNull
  public final ImageView ivMeTimbreCloningOk;

  @NonNull
  public final ImageView ivMeTimbreCloningPlay;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeTimbreCloningAn;

  @NonNull
  public final LinearLayout llMeTimbreCloningDelok;

  @NonNull
  public final LinearLayout llMeTimbreCloningLj;

  @NonNull
  public final LinearLayout llMeTimbreCloningTck;

  @NonNull
  public final LinearLayout llMeTimbreCloningXtx;

  @NonNull
  public final LinearLayout llMeTimbreCloningZdy;

  @NonNull
  public final LinearLayout llMeTimbreCloningZdylj;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningError;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningOk;

  /**
   * Inflation creates this Fresco view, so Fresco must already be initialized when this layout is
   * inflated; otherwise inflate fails before bind is called.
   */
  @NonNull
  public final SimpleDraweeView sdvMeTimbreCloningJs;

  @NonNull
  public final TextView tvMeTimbreCloningAnNo;

  @NonNull
  public final TextView tvMeTimbreCloningAnOk;

  @NonNull
  public final TextView tvMeTimbreCloningErrorWa;

  @NonNull
  public final TextView tvMeTimbreCloningErrorWaa;

  @NonNull
  public final TextView tvMeTimbreCloningOk;

  @NonNull
  public final TextView tvMeTimbreCloningOkTime;

  @NonNull
  public final TextView tvMeTimbreCloningTime;

  @NonNull
  public final TextView tvMeTimbreCloningXtx;

  @NonNull
  public final TextView tvMeTimbreCloningXyg;

  /**
   * Private, leaving bind as the only caller. Its long same-typed parameter runs mean the argument
   * order in bind must track this list exactly, or fields would silently point at the wrong views.
   */
  private ActivityMeTimbreCloningDBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeTimbreCloningLj, @NonNull ImageView ivMeTimbreCloningDel,
      @NonNull ImageView ivMeTimbreCloningJswa, @NonNull ImageView ivMeTimbreCloningLz,
      @NonNull ImageView ivMeTimbreCloningLzwa, @NonNull ImageView ivMeTimbreCloningOk,
      @NonNull ImageView ivMeTimbreCloningPlay, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeTimbreCloningAn, @NonNull LinearLayout llMeTimbreCloningDelok,
      @NonNull LinearLayout llMeTimbreCloningLj, @NonNull LinearLayout llMeTimbreCloningTck,
      @NonNull LinearLayout llMeTimbreCloningXtx, @NonNull LinearLayout llMeTimbreCloningZdy,
      @NonNull LinearLayout llMeTimbreCloningZdylj, @NonNull RelativeLayout rlMeTimbreCloningError,
      @NonNull RelativeLayout rlMeTimbreCloningOk, @NonNull SimpleDraweeView sdvMeTimbreCloningJs,
      @NonNull TextView tvMeTimbreCloningAnNo, @NonNull TextView tvMeTimbreCloningAnOk,
      @NonNull TextView tvMeTimbreCloningErrorWa, @NonNull TextView tvMeTimbreCloningErrorWaa,
      @NonNull TextView tvMeTimbreCloningOk, @NonNull TextView tvMeTimbreCloningOkTime,
      @NonNull TextView tvMeTimbreCloningTime, @NonNull TextView tvMeTimbreCloningXtx,
      @NonNull TextView tvMeTimbreCloningXyg) {
    // Straight assignments; the fields' @NonNull promise holds only because bind calls this after
    // all its null checks.
    this.rootView = rootView;
    this.etMeTimbreCloningLj = etMeTimbreCloningLj;
    this.ivMeTimbreCloningDel = ivMeTimbreCloningDel;
    this.ivMeTimbreCloningJswa = ivMeTimbreCloningJswa;
    this.ivMeTimbreCloningLz = ivMeTimbreCloningLz;
    this.ivMeTimbreCloningLzwa = ivMeTimbreCloningLzwa;
    this.ivMeTimbreCloningOk = ivMeTimbreCloningOk;
    this.ivMeTimbreCloningPlay = ivMeTimbreCloningPlay;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeTimbreCloningAn = llMeTimbreCloningAn;
    this.llMeTimbreCloningDelok = llMeTimbreCloningDelok;
    this.llMeTimbreCloningLj = llMeTimbreCloningLj;
    this.llMeTimbreCloningTck = llMeTimbreCloningTck;
    this.llMeTimbreCloningXtx = llMeTimbreCloningXtx;
    this.llMeTimbreCloningZdy = llMeTimbreCloningZdy;
    this.llMeTimbreCloningZdylj = llMeTimbreCloningZdylj;
    this.rlMeTimbreCloningError = rlMeTimbreCloningError;
    this.rlMeTimbreCloningOk = rlMeTimbreCloningOk;
    this.sdvMeTimbreCloningJs = sdvMeTimbreCloningJs;
    this.tvMeTimbreCloningAnNo = tvMeTimbreCloningAnNo;
    this.tvMeTimbreCloningAnOk = tvMeTimbreCloningAnOk;
    this.tvMeTimbreCloningErrorWa = tvMeTimbreCloningErrorWa;
    this.tvMeTimbreCloningErrorWaa = tvMeTimbreCloningErrorWaa;
    this.tvMeTimbreCloningOk = tvMeTimbreCloningOk;
    this.tvMeTimbreCloningOkTime = tvMeTimbreCloningOkTime;
    this.tvMeTimbreCloningTime = tvMeTimbreCloningTime;
    this.tvMeTimbreCloningXtx = tvMeTimbreCloningXtx;
    this.tvMeTimbreCloningXyg = tvMeTimbreCloningXyg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the root given to bind. Callers use it as the content view or add it to a container
    // themselves.
    return rootView;
  }

  @NonNull
  public static ActivityMeTimbreCloningDBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so placing getRoot() in the hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeTimbreCloningDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind needs; a supplied parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_d, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding immediately makes a missing id show up at inflate time as a NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ActivityMeTimbreCloningDBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps past the constructor call to the single throw, with id holding the
    // failing lookup. Checks run alphabetically by id: if sdv_me_timbre_cloning_js and
    // tv_me_timbre_cloning_time are both missing, sdv_me_timbre_cloning_js is named.
    missingId: {
      id = R.id.et_me_timbre_cloning_lj;
      // The search covers rootView's descendants. A match of the wrong class throws
      // ClassCastException on assignment rather than taking the break.
      EditText etMeTimbreCloningLj = ViewBindings.findChildViewById(rootView, id);
      if (etMeTimbreCloningLj == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_del;
      ImageView ivMeTimbreCloningDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDel == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_jswa;
      ImageView ivMeTimbreCloningJswa = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningJswa == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_lz;
      ImageView ivMeTimbreCloningLz = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningLz == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_lzwa;
      ImageView ivMeTimbreCloningLzwa = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningLzwa == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_ok;
      ImageView ivMeTimbreCloningOk = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningOk == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_play;
      ImageView ivMeTimbreCloningPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningPlay == null) {
        break missingId;
      }

      // This id has no me_timbre_cloning part; it is found the same way, at any depth below the
      // root.
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_an;
      LinearLayout llMeTimbreCloningAn = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningAn == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_delok;
      LinearLayout llMeTimbreCloningDelok = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDelok == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_lj;
      LinearLayout llMeTimbreCloningLj = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningLj == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_tck;
      LinearLayout llMeTimbreCloningTck = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningTck == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_xtx;
      LinearLayout llMeTimbreCloningXtx = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningXtx == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_zdy;
      LinearLayout llMeTimbreCloningZdy = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningZdy == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_zdylj;
      LinearLayout llMeTimbreCloningZdylj = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningZdylj == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_error;
      RelativeLayout rlMeTimbreCloningError = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningError == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_ok;
      RelativeLayout rlMeTimbreCloningOk = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningOk == null) {
        break missingId;
      }

      id = R.id.sdv_me_timbre_cloning_js;
      SimpleDraweeView sdvMeTimbreCloningJs = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeTimbreCloningJs == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_an_no;
      TextView tvMeTimbreCloningAnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningAnNo == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_an_ok;
      TextView tvMeTimbreCloningAnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningAnOk == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_error_wa;
      TextView tvMeTimbreCloningErrorWa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningErrorWa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_error_waa;
      TextView tvMeTimbreCloningErrorWaa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningErrorWaa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok;
      TextView tvMeTimbreCloningOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOk == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_time;
      TextView tvMeTimbreCloningOkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkTime == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_time;
      TextView tvMeTimbreCloningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningTime == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_xtx;
      TextView tvMeTimbreCloningXtx = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningXtx == null) {
        break missingId;
      }

      // This is the last of the 27 checks; falling through it means every view was found.
      id = R.id.tv_me_timbre_cloning_xyg;
      TextView tvMeTimbreCloningXyg = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningXyg == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout's root is not a LinearLayout,
      // even after all child lookups succeeded.
      return new ActivityMeTimbreCloningDBinding((LinearLayout) rootView, etMeTimbreCloningLj,
          ivMeTimbreCloningDel, ivMeTimbreCloningJswa, ivMeTimbreCloningLz, ivMeTimbreCloningLzwa,
          ivMeTimbreCloningOk, ivMeTimbreCloningPlay, ivTitleReturn, llMeTimbreCloningAn,
          llMeTimbreCloningDelok, llMeTimbreCloningLj, llMeTimbreCloningTck, llMeTimbreCloningXtx,
          llMeTimbreCloningZdy, llMeTimbreCloningZdylj, rlMeTimbreCloningError, rlMeTimbreCloningOk,
          sdvMeTimbreCloningJs, tvMeTimbreCloningAnNo, tvMeTimbreCloningAnOk,
          tvMeTimbreCloningErrorWa, tvMeTimbreCloningErrorWaa, tvMeTimbreCloningOk,
          tvMeTimbreCloningOkTime, tvMeTimbreCloningTime, tvMeTimbreCloningXtx, tvMeTimbreCloningXyg);
    }
    // Reached only after a break. getResourceName maps the failing id to a name of the form
    // package:id/entry, so the message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Views gathered before the failure are dropped, and no half-built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
