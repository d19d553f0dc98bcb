/*
 * Holds direct references to the views of one inflated layout tree, so callers reach them as
 * fields instead of repeating id lookups. Either inflate overload builds the tree from the layout
 * resource, optionally adds it to a parent, and passes it to bind. bind also accepts a tree built
 * elsewhere; it resolves thirty-six child views by id and constructs the binding only when every
 * one is found. The views form five parallel groups with the suffixes Bs, Fn, Gx, Pc and Yw, plus
 * six single views. A missing id makes bind throw, so no instance holds a null field.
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
 * Binding for R.layout.activity_me_timbre_cloning_ok, whose root is a LinearLayout.
 */
public final class ActivityMeTimbreCloningOkBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, stored after a cast to LinearLayout and handed back by
   * getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, which only bind calls, so
   * a binding stays tied to the tree it was built from; a new tree needs a new binding.
   */
  @NonNull
  public final EditText etMeTimbreCloningOkTitle;

  /**
   * The Jdt and Play image views come as one pair per group (Bs, Fn, Gx, Pc, Yw), so code that
   * treats the groups alike can pick each pair by its suffix.
   */
  @NonNull
  public final ImageView ivMeTimbreCloningBsJdt;

  @NonNull
  public final ImageView ivMeTimbreCloningBsPlay;

  @NonNull
  public final ImageView ivMeTimbreCloningFnJdt;

  @NonNull
  public final ImageView ivMeTimbreCloningFnPlay;

  @NonNull
  public final ImageView ivMeTimbreCloningGxJdt;

  @NonNull
  public final ImageView ivMeTimbreCloningGxPlay;

  /**
   * Belongs to no group; sdvMeTimbreCloningOkYsbxx shares its suffix but is a separate view with
   * its own id and type.
   */
  @NonNull
  public final ImageView ivMeTimbreCloningOkYsbxx;

  @NonNull
  public final ImageView ivMeTimbreCloningPcJdt;

  @NonNull
  public final ImageView ivMeTimbreCloningPcPlay;

  @NonNull
  public final ImageView ivMeTimbreCloningYwJdt;

  @NonNull
  public final ImageView ivMeTimbreCloningYwPlay;

  /**
   * Found by the id name iv_title_return, which the other two bindings in this package also look
   * up; each one searches only beneath its own root.
   */
  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * The only LinearLayout bound as a field; the root is also a LinearLayout but is reached through
   * getRoot.
   */
  @NonNull
  public final LinearLayout llMeTimbreCloningOkTh;

  /**
   * Each group has a plain and a No relative layout, and bind requires both, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout rlMeTimbreCloningBs;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningBsNo;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningFn;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningFnNo;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningGx;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningGxNo;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningPc;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningPcNo;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningYw;

  @NonNull
  public final RelativeLayout rlMeTimbreCloningYwNo;

  /**
   * The only view typed SimpleDraweeView; the layout must declare that class, or a subclass, at
   * this id.
   */
  @NonNull
  public final SimpleDraweeView sdvMeTimbreCloningOkYsbxx;

  /**
   * Belongs to no group and is looked up right after the SimpleDraweeView, ahead of the ten
   * grouped Del and Time text views.
   */
  @NonNull
  public final TextView tvMeTimbreCloningAnOk;

  /**
   * Del and Time text views pair up per group like the image views, and bind checks Del before
   * Time within each group.
   */
  @NonNull
  public final TextView tvMeTimbreCloningOkBsDel;

  @NonNull
  public final TextView tvMeTimbreCloningOkBsTime;

  @NonNull
  public final TextView tvMeTimbreCloningOkFnDel;

  @NonNull
  public final TextView tvMeTimbreCloningOkFnTime;

  @NonNull
  public final TextView tvMeTimbreCloningOkGxDel;

  @NonNull
  public final TextView tvMeTimbreCloningOkGxTime;

  @NonNull
  public final TextView tvMeTimbreCloningOkPcDel;

  @NonNull
  public final TextView tvMeTimbreCloningOkPcTime;

  @NonNull
  public final TextView tvMeTimbreCloningOkYwDel;

  @NonNull
  public final TextView tvMeTimbreCloningOkYwTime;

  /**
   * Private so that instances come only from bind, after every argument has passed a null check;
   * the parameter order matches the order in which bind passes the views it found.
   */
  private ActivityMeTimbreCloningOkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeTimbreCloningOkTitle, @NonNull ImageView ivMeTimbreCloningBsJdt,
      @NonNull ImageView ivMeTimbreCloningBsPlay, @NonNull ImageView ivMeTimbreCloningFnJdt,
      @NonNull ImageView ivMeTimbreCloningFnPlay, @NonNull ImageView ivMeTimbreCloningGxJdt,
      @NonNull ImageView ivMeTimbreCloningGxPlay, @NonNull ImageView ivMeTimbreCloningOkYsbxx,
      @NonNull ImageView ivMeTimbreCloningPcJdt, @NonNull ImageView ivMeTimbreCloningPcPlay,
      @NonNull ImageView ivMeTimbreCloningYwJdt, @NonNull ImageView ivMeTimbreCloningYwPlay,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeTimbreCloningOkTh,
      @NonNull RelativeLayout rlMeTimbreCloningBs, @NonNull RelativeLayout rlMeTimbreCloningBsNo,
      @NonNull RelativeLayout rlMeTimbreCloningFn, @NonNull RelativeLayout rlMeTimbreCloningFnNo,
      @NonNull RelativeLayout rlMeTimbreCloningGx, @NonNull RelativeLayout rlMeTimbreCloningGxNo,
      @NonNull RelativeLayout rlMeTimbreCloningPc, @NonNull RelativeLayout rlMeTimbreCloningPcNo,
      @NonNull RelativeLayout rlMeTimbreCloningYw, @NonNull RelativeLayout rlMeTimbreCloningYwNo,
      @NonNull SimpleDraweeView sdvMeTimbreCloningOkYsbxx, @NonNull TextView tvMeTimbreCloningAnOk,
      @NonNull TextView tvMeTimbreCloningOkBsDel, @NonNull TextView tvMeTimbreCloningOkBsTime,
      @NonNull TextView tvMeTimbreCloningOkFnDel, @NonNull TextView tvMeTimbreCloningOkFnTime,
      @NonNull TextView tvMeTimbreCloningOkGxDel, @NonNull TextView tvMeTimbreCloningOkGxTime,
      @NonNull TextView tvMeTimbreCloningOkPcDel, @NonNull TextView tvMeTimbreCloningOkPcTime,
      @NonNull TextView tvMeTimbreCloningOkYwDel, @NonNull TextView tvMeTimbreCloningOkYwTime) {
    // Plain assignments with no checks of their own; they rely on bind having rejected any null
    // view before this point.
    this.rootView = rootView;
    this.etMeTimbreCloningOkTitle = etMeTimbreCloningOkTitle;
    this.ivMeTimbreCloningBsJdt = ivMeTimbreCloningBsJdt;
    this.ivMeTimbreCloningBsPlay = ivMeTimbreCloningBsPlay;
    this.ivMeTimbreCloningFnJdt = ivMeTimbreCloningFnJdt;
    this.ivMeTimbreCloningFnPlay = ivMeTimbreCloningFnPlay;
    this.ivMeTimbreCloningGxJdt = ivMeTimbreCloningGxJdt;
    this.ivMeTimbreCloningGxPlay = ivMeTimbreCloningGxPlay;
    this.ivMeTimbreCloningOkYsbxx = ivMeTimbreCloningOkYsbxx;
    this.ivMeTimbreCloningPcJdt = ivMeTimbreCloningPcJdt;
    this.ivMeTimbreCloningPcPlay = ivMeTimbreCloningPcPlay;
    this.ivMeTimbreCloningYwJdt = ivMeTimbreCloningYwJdt;
    this.ivMeTimbreCloningYwPlay = ivMeTimbreCloningYwPlay;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeTimbreCloningOkTh = llMeTimbreCloningOkTh;
    this.rlMeTimbreCloningBs = rlMeTimbreCloningBs;
    this.rlMeTimbreCloningBsNo = rlMeTimbreCloningBsNo;
    this.rlMeTimbreCloningFn = rlMeTimbreCloningFn;
    this.rlMeTimbreCloningFnNo = rlMeTimbreCloningFnNo;
    this.rlMeTimbreCloningGx = rlMeTimbreCloningGx;
    this.rlMeTimbreCloningGxNo = rlMeTimbreCloningGxNo;
    this.rlMeTimbreCloningPc = rlMeTimbreCloningPc;
    this.rlMeTimbreCloningPcNo = rlMeTimbreCloningPcNo;
    this.rlMeTimbreCloningYw = rlMeTimbreCloningYw;
    this.rlMeTimbreCloningYwNo = rlMeTimbreCloningYwNo;
    this.sdvMeTimbreCloningOkYsbxx = sdvMeTimbreCloningOkYsbxx;
    this.tvMeTimbreCloningAnOk = tvMeTimbreCloningAnOk;
    this.tvMeTimbreCloningOkBsDel = tvMeTimbreCloningOkBsDel;
    this.tvMeTimbreCloningOkBsTime = tvMeTimbreCloningOkBsTime;
    this.tvMeTimbreCloningOkFnDel = tvMeTimbreCloningOkFnDel;
    this.tvMeTimbreCloningOkFnTime = tvMeTimbreCloningOkFnTime;
    this.tvMeTimbreCloningOkGxDel = tvMeTimbreCloningOkGxDel;
    this.tvMeTimbreCloningOkGxTime = tvMeTimbreCloningOkGxTime;
    this.tvMeTimbreCloningOkPcDel = tvMeTimbreCloningOkPcDel;
    this.tvMeTimbreCloningOkPcTime = tvMeTimbreCloningOkPcTime;
    this.tvMeTimbreCloningOkYwDel = tvMeTimbreCloningOkYwDel;
    this.tvMeTimbreCloningOkYwTime = tvMeTimbreCloningOkYwTime;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller decides where it goes.
   */
  @NonNull
  public static ActivityMeTimbreCloningOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; with a null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static ActivityMeTimbreCloningOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent here only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_ok, parent, false);
    // Attaching after inflation keeps root equal to the layout's own root, which bind needs;
    // inflating with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, after root may already have been added to parent, so
    // a failed call can leave the tree attached.
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of the id names and stop at the first view that is
   * absent.
   */
  @NonNull
  public static ActivityMeTimbreCloningOkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every failed check breaks out of this block to the single throw below, and the normal path
    // leaves it only through the return.
    missingId: {
      id = R.id.et_me_timbre_cloning_ok_title;
      // findChildViewById takes its return type from this local, so a view of another class at
      // this id throws ClassCastException on assignment, before the null check.
      EditText etMeTimbreCloningOkTitle = ViewBindings.findChildViewById(rootView, id);
      // Each check repeats this pattern: on null, leave the block with id still set to the value
      // just tried. Example: if both the title EditText and tvMeTimbreCloningOkYwTime are absent,
      // the error names et_me_timbre_cloning_ok_title, because it is checked first.
      if (etMeTimbreCloningOkTitle == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_bs_jdt;
      ImageView ivMeTimbreCloningBsJdt = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningBsJdt == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_bs_play;
      ImageView ivMeTimbreCloningBsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningBsPlay == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_fn_jdt;
      ImageView ivMeTimbreCloningFnJdt = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningFnJdt == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_fn_play;
      ImageView ivMeTimbreCloningFnPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningFnPlay == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_gx_jdt;
      ImageView ivMeTimbreCloningGxJdt = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningGxJdt == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_gx_play;
      ImageView ivMeTimbreCloningGxPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningGxPlay == null) {
        break missingId;
      }

      // Looked up between the Gx and Pc pairs because ok_ysbxx sorts between gx and pc, so its
      // absence is reported before any Pc or Yw view is checked.
      id = R.id.iv_me_timbre_cloning_ok_ysbxx;
      ImageView ivMeTimbreCloningOkYsbxx = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningOkYsbxx == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_pc_jdt;
      ImageView ivMeTimbreCloningPcJdt = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningPcJdt == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_pc_play;
      ImageView ivMeTimbreCloningPcPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningPcPlay == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_yw_jdt;
      ImageView ivMeTimbreCloningYwJdt = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningYwJdt == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_yw_play;
      ImageView ivMeTimbreCloningYwPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningYwPlay == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_ok_th;
      LinearLayout llMeTimbreCloningOkTh = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningOkTh == null) {
        break missingId;
      }

      // Each group's plain relative layout is checked just before its No variant, so a missing No
      // view is reported only after the plain one has been found.
      id = R.id.rl_me_timbre_cloning_bs;
      RelativeLayout rlMeTimbreCloningBs = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningBs == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_bs_no;
      RelativeLayout rlMeTimbreCloningBsNo = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningBsNo == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_fn;
      RelativeLayout rlMeTimbreCloningFn = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningFn == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_fn_no;
      RelativeLayout rlMeTimbreCloningFnNo = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningFnNo == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_gx;
      RelativeLayout rlMeTimbreCloningGx = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningGx == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_gx_no;
      RelativeLayout rlMeTimbreCloningGxNo = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningGxNo == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_pc;
      RelativeLayout rlMeTimbreCloningPc = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningPc == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_pc_no;
      RelativeLayout rlMeTimbreCloningPcNo = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningPcNo == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_yw;
      RelativeLayout rlMeTimbreCloningYw = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningYw == null) {
        break missingId;
      }

      id = R.id.rl_me_timbre_cloning_yw_no;
      RelativeLayout rlMeTimbreCloningYwNo = ViewBindings.findChildViewById(rootView, id);
      if (rlMeTimbreCloningYwNo == null) {
        break missingId;
      }

      id = R.id.sdv_me_timbre_cloning_ok_ysbxx;
      SimpleDraweeView sdvMeTimbreCloningOkYsbxx = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeTimbreCloningOkYsbxx == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_an_ok;
      TextView tvMeTimbreCloningAnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningAnOk == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_bs_del;
      TextView tvMeTimbreCloningOkBsDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkBsDel == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_bs_time;
      TextView tvMeTimbreCloningOkBsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkBsTime == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_fn_del;
      TextView tvMeTimbreCloningOkFnDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkFnDel == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_fn_time;
      TextView tvMeTimbreCloningOkFnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkFnTime == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_gx_del;
      TextView tvMeTimbreCloningOkGxDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkGxDel == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_gx_time;
      TextView tvMeTimbreCloningOkGxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkGxTime == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_pc_del;
      TextView tvMeTimbreCloningOkPcDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkPcDel == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_pc_time;
      TextView tvMeTimbreCloningOkPcTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkPcTime == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_yw_del;
      TextView tvMeTimbreCloningOkYwDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkYwDel == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all views were found, so the constructor
      // receives no nulls.
      id = R.id.tv_me_timbre_cloning_ok_yw_time;
      TextView tvMeTimbreCloningOkYwTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkYwTime == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a root of another type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ActivityMeTimbreCloningOkBinding((LinearLayout) rootView, etMeTimbreCloningOkTitle,
          ivMeTimbreCloningBsJdt, ivMeTimbreCloningBsPlay, ivMeTimbreCloningFnJdt,
          ivMeTimbreCloningFnPlay, ivMeTimbreCloningGxJdt, ivMeTimbreCloningGxPlay,
          ivMeTimbreCloningOkYsbxx, ivMeTimbreCloningPcJdt, ivMeTimbreCloningPcPlay,
          ivMeTimbreCloningYwJdt, ivMeTimbreCloningYwPlay, ivTitleReturn, llMeTimbreCloningOkTh,
          rlMeTimbreCloningBs, rlMeTimbreCloningBsNo, rlMeTimbreCloningFn, rlMeTimbreCloningFnNo,
          rlMeTimbreCloningGx, rlMeTimbreCloningGxNo, rlMeTimbreCloningPc, rlMeTimbreCloningPcNo,
          rlMeTimbreCloningYw, rlMeTimbreCloningYwNo, sdvMeTimbreCloningOkYsbxx,
          tvMeTimbreCloningAnOk, tvMeTimbreCloningOkBsDel, tvMeTimbreCloningOkBsTime,
          tvMeTimbreCloningOkFnDel, tvMeTimbreCloningOkFnTime, tvMeTimbreCloningOkGxDel,
          tvMeTimbreCloningOkGxTime, tvMeTimbreCloningOkPcDel, tvMeTimbreCloningOkPcTime,
          tvMeTimbreCloningOkYwDel, tvMeTimbreCloningOkYwTime);
    }
    // Reached only by a break; getResourceName turns the numeric id into the package:type/entry
    // form, so the message ends in something like id/iv_title_return instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers that handle
    // missing views must catch that type; there is no fallback and no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
