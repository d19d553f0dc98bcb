/*
 * Gives typed access to the views of the item_home_follow layout: image views, Fresco
 * SimpleDraweeViews, a HomeFollowTextView, several TextViews and LinearLayout rows under a
 * LinearLayout root. inflate creates the tree and hands its root to bind. bind resolves each child
 * by id in declaration order and then builds the binding through the private constructor. The
 * first absent id aborts with a NullPointerException that names it, so an instance always holds
 * all nineteen public views. The root is exposed twice, as getRoot() and as llHomeFollow, and both
 * refer to the same object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;

/**
 * Each instance is tied to one inflated tree; since the fields are final, the references never
 * change after bind returns.
 */
public final class ItemHomeFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeFollowDz;

  @NonNull
  public final ImageView ivHomeFollowFmHd;

  @NonNull
  public final ImageView ivHomeFollowSc;

  /**
   * Not a child lookup: this is the root view itself, cast in bind, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llHomeFollow;

  @NonNull
  public final LinearLayout llHomeFollowDz;

  @NonNull
  public final LinearLayout llHomeFollowPl;

  @NonNull
  public final LinearLayout llHomeFollowSc;

  @NonNull
  public final LinearLayout llHomeFollowZf;

  @NonNull
  public final LinearLayout llHomePalyListAdd;

  /**
   * A Fresco view, so the layout must declare this id on a SimpleDraweeView, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView sdvHomeFollowFm;

  @NonNull
  public final SimpleDraweeView sdvHomeFollowImg;

  /**
   * Declared with the app's own HomeFollowTextView type. If the view with this id is a plain
   * TextView, the assignment in bind fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final HomeFollowTextView tvHomeFollowContent;

  @NonNull
  public final TextView tvHomeFollowDz;

  @NonNull
  public final TextView tvHomeFollowName;

  @NonNull
  public final TextView tvHomeFollowPl;

  @NonNull
  public final TextView tvHomeFollowSc;

  @NonNull
  public final TextView tvHomeFollowTime;

  @NonNull
  public final TextView tvHomeFollowTitle;

  @NonNull
  public final TextView tvHomeFollowZf;

  /**
   * Arguments are matched by position, so the order here must match the order used in the single
   * call inside bind; several neighbours share a type, so a swap would still compile.
   */
  private ItemHomeFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeFollowDz, @NonNull ImageView ivHomeFollowFmHd,
      @NonNull ImageView ivHomeFollowSc, @NonNull LinearLayout llHomeFollow,
      @NonNull LinearLayout llHomeFollowDz, @NonNull LinearLayout llHomeFollowPl,
      @NonNull LinearLayout llHomeFollowSc, @NonNull LinearLayout llHomeFollowZf,
      @NonNull LinearLayout llHomePalyListAdd, @NonNull SimpleDraweeView sdvHomeFollowFm,
      @NonNull SimpleDraweeView sdvHomeFollowImg, @NonNull HomeFollowTextView tvHomeFollowContent,
      @NonNull TextView tvHomeFollowDz, @NonNull TextView tvHomeFollowName,
      @NonNull TextView tvHomeFollowPl, @NonNull TextView tvHomeFollowSc,
      @NonNull TextView tvHomeFollowTime, @NonNull TextView tvHomeFollowTitle,
      @NonNull TextView tvHomeFollowZf) {
    this.rootView = rootView;
    this.ivHomeFollowDz = ivHomeFollowDz;
    this.ivHomeFollowFmHd = ivHomeFollowFmHd;
    this.ivHomeFollowSc = ivHomeFollowSc;
    this.llHomeFollow = llHomeFollow;
    this.llHomeFollowDz = llHomeFollowDz;
    this.llHomeFollowPl = llHomeFollowPl;
    this.llHomeFollowSc = llHomeFollowSc;
    this.llHomeFollowZf = llHomeFollowZf;
    this.llHomePalyListAdd = llHomePalyListAdd;
    this.sdvHomeFollowFm = sdvHomeFollowFm;
    this.sdvHomeFollowImg = sdvHomeFollowImg;
    this.tvHomeFollowContent = tvHomeFollowContent;
    this.tvHomeFollowDz = tvHomeFollowDz;
    this.tvHomeFollowName = tvHomeFollowName;
    this.tvHomeFollowPl = tvHomeFollowPl;
    this.tvHomeFollowSc = tvHomeFollowSc;
    this.tvHomeFollowTime = tvHomeFollowTime;
    this.tvHomeFollowTitle = tvHomeFollowTitle;
    this.tvHomeFollowZf = tvHomeFollowZf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, any layout_width or layout_height set on the XML root is dropped until a
   * container assigns LayoutParams.
   */
  @NonNull
  public static ItemHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams, and the add is
    // done separately below.
    View root = inflater.inflate(R.layout.item_home_follow, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFollowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Eighteen children are looked up one by one, and the first null breaks out to the throw. If
    // iv_home_follow_dz and tv_home_follow_zf are both absent, only iv_home_follow_dz is reported.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null here, so such a root is
      // reported as missing iv_home_follow_dz.
      ImageView ivHomeFollowDz = ViewBindings.findChildViewById(rootView, R.id.iv_home_follow_dz);
      if (ivHomeFollowDz == null) {
        id = R.id.iv_home_follow_dz;
        break missingId;
      }

      ImageView ivHomeFollowFmHd = ViewBindings.findChildViewById(rootView, R.id.iv_home_follow_fm_hd);
      if (ivHomeFollowFmHd == null) {
        id = R.id.iv_home_follow_fm_hd;
        break missingId;
      }

      ImageView ivHomeFollowSc = ViewBindings.findChildViewById(rootView, R.id.iv_home_follow_sc);
      if (ivHomeFollowSc == null) {
        id = R.id.iv_home_follow_sc;
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken by casting. A
      // ViewGroup root that is not a LinearLayout passes the first three lookups and then fails
      // here with ClassCastException.
      LinearLayout llHomeFollow = (LinearLayout) rootView;

      LinearLayout llHomeFollowDz = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_dz);
      if (llHomeFollowDz == null) {
        id = R.id.ll_home_follow_dz;
        break missingId;
      }

      LinearLayout llHomeFollowPl = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_pl);
      if (llHomeFollowPl == null) {
        id = R.id.ll_home_follow_pl;
        break missingId;
      }

      LinearLayout llHomeFollowSc = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_sc);
      if (llHomeFollowSc == null) {
        id = R.id.ll_home_follow_sc;
        break missingId;
      }

      LinearLayout llHomeFollowZf = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_zf);
      if (llHomeFollowZf == null) {
        id = R.id.ll_home_follow_zf;
        break missingId;
      }

      LinearLayout llHomePalyListAdd = ViewBindings.findChildViewById(rootView, R.id.ll_home_paly_list_add);
      if (llHomePalyListAdd == null) {
        id = R.id.ll_home_paly_list_add;
        break missingId;
      }

      SimpleDraweeView sdvHomeFollowFm = ViewBindings.findChildViewById(rootView, R.id.sdv_home_follow_fm);
      if (sdvHomeFollowFm == null) {
        id = R.id.sdv_home_follow_fm;
        break missingId;
      }

      SimpleDraweeView sdvHomeFollowImg = ViewBindings.findChildViewById(rootView, R.id.sdv_home_follow_img);
      if (sdvHomeFollowImg == null) {
        id = R.id.sdv_home_follow_img;
        break missingId;
      }

      HomeFollowTextView tvHomeFollowContent = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_content);
      if (tvHomeFollowContent == null) {
        id = R.id.tv_home_follow_content;
        break missingId;
      }

      TextView tvHomeFollowDz = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_dz);
      if (tvHomeFollowDz == null) {
        id = R.id.tv_home_follow_dz;
        break missingId;
      }

      TextView tvHomeFollowName = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_name);
      if (tvHomeFollowName == null) {
        id = R.id.tv_home_follow_name;
        break missingId;
      }

      TextView tvHomeFollowPl = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_pl);
      if (tvHomeFollowPl == null) {
        id = R.id.tv_home_follow_pl;
        break missingId;
      }

      TextView tvHomeFollowSc = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_sc);
      if (tvHomeFollowSc == null) {
        id = R.id.tv_home_follow_sc;
        break missingId;
      }

      TextView tvHomeFollowTime = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_time);
      if (tvHomeFollowTime == null) {
        id = R.id.tv_home_follow_time;
        break missingId;
      }

      TextView tvHomeFollowTitle = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_title);
      if (tvHomeFollowTitle == null) {
        id = R.id.tv_home_follow_title;
        break missingId;
      }

      TextView tvHomeFollowZf = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_zf);
      if (tvHomeFollowZf == null) {
        id = R.id.tv_home_follow_zf;
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so rootView and llHomeFollow are
      // passed the same object.
      return new ItemHomeFollowBinding((LinearLayout) rootView, ivHomeFollowDz, ivHomeFollowFmHd,
          ivHomeFollowSc, llHomeFollow, llHomeFollowDz, llHomeFollowPl, llHomeFollowSc,
          llHomeFollowZf, llHomePalyListAdd, sdvHomeFollowFm, sdvHomeFollowImg,
          tvHomeFollowContent, tvHomeFollowDz, tvHomeFollowName, tvHomeFollowPl, tvHomeFollowSc,
          tvHomeFollowTime, tvHomeFollowTitle, tvHomeFollowZf);
    }
    // The full resource name, for example com.dorlarix.wowsay:id/sdv_home_follow_img, is placed in
    // the message so the absent view can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
