/*
 * Binds the views of layout activity_home_side_order_details to sixteen typed fields, including a
 * Fresco SimpleDraweeView. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each child by id in field order and fails fast on the first absence. The private
 * constructor only runs after every lookup succeeds, so all public fields are non-null for the
 * life of the binding. The root is kept privately and exposed through getRoot as a LinearLayout.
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

public final class ActivityHomeSideOrderDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout with a different
   * root type throws a ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final, so callers read the views directly and cannot swap them after
   * binding.
   */
  @NonNull
  public final ImageView ivHomeSideOrderDetailsStatr;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llHomeSideOrderDetailsFksj;

  @NonNull
  public final LinearLayout llHomeSideOrderDetailsStatr;

  /**
   * Fresco's drawee view rather than a plain ImageView, so images for it are set through that
   * library's API.
   */
  @NonNull
  public final SimpleDraweeView sdvHomeSideOrderDetailsImg;

  @NonNull
  public final TextView tvHomeSideOrderDetailsCk;

  @NonNull
  public final TextView tvHomeSideOrderDetailsDdbh;

  @NonNull
  public final TextView tvHomeSideOrderDetailsDdbhfz;

  @NonNull
  public final TextView tvHomeSideOrderDetailsDel;

  @NonNull
  public final TextView tvHomeSideOrderDetailsFk;

  @NonNull
  public final TextView tvHomeSideOrderDetailsFksj;

  @NonNull
  public final TextView tvHomeSideOrderDetailsName;

  @NonNull
  public final TextView tvHomeSideOrderDetailsQian;

  @NonNull
  public final TextView tvHomeSideOrderDetailsStatr;

  @NonNull
  public final TextView tvHomeSideOrderDetailsXd;

  @NonNull
  public final TextView tvHomeSideOrderDetailsZt;

  /**
   * Takes the root plus sixteen views, in the same order bind finds them.
   */
  private ActivityHomeSideOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeSideOrderDetailsStatr, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llHomeSideOrderDetailsFksj,
      @NonNull LinearLayout llHomeSideOrderDetailsStatr,
      @NonNull SimpleDraweeView sdvHomeSideOrderDetailsImg, @NonNull TextView tvHomeSideOrderDetailsCk,
      @NonNull TextView tvHomeSideOrderDetailsDdbh, @NonNull TextView tvHomeSideOrderDetailsDdbhfz,
      @NonNull TextView tvHomeSideOrderDetailsDel, @NonNull TextView tvHomeSideOrderDetailsFk,
      @NonNull TextView tvHomeSideOrderDetailsFksj, @NonNull TextView tvHomeSideOrderDetailsName,
      @NonNull TextView tvHomeSideOrderDetailsQian, @NonNull TextView tvHomeSideOrderDetailsStatr,
      @NonNull TextView tvHomeSideOrderDetailsXd, @NonNull TextView tvHomeSideOrderDetailsZt) {
    this.rootView = rootView;
    this.ivHomeSideOrderDetailsStatr = ivHomeSideOrderDetailsStatr;
    this.ivTitleReturn = ivTitleReturn;
    this.llHomeSideOrderDetailsFksj = llHomeSideOrderDetailsFksj;
    this.llHomeSideOrderDetailsStatr = llHomeSideOrderDetailsStatr;
    this.sdvHomeSideOrderDetailsImg = sdvHomeSideOrderDetailsImg;
    this.tvHomeSideOrderDetailsCk = tvHomeSideOrderDetailsCk;
    this.tvHomeSideOrderDetailsDdbh = tvHomeSideOrderDetailsDdbh;
    this.tvHomeSideOrderDetailsDdbhfz = tvHomeSideOrderDetailsDdbhfz;
    this.tvHomeSideOrderDetailsDel = tvHomeSideOrderDetailsDel;
    this.tvHomeSideOrderDetailsFk = tvHomeSideOrderDetailsFk;
    this.tvHomeSideOrderDetailsFksj = tvHomeSideOrderDetailsFksj;
    this.tvHomeSideOrderDetailsName = tvHomeSideOrderDetailsName;
    this.tvHomeSideOrderDetailsQian = tvHomeSideOrderDetailsQian;
    this.tvHomeSideOrderDetailsStatr = tvHomeSideOrderDetailsStatr;
    this.tvHomeSideOrderDetailsXd = tvHomeSideOrderDetailsXd;
    this.tvHomeSideOrderDetailsZt = tvHomeSideOrderDetailsZt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSideOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSideOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's root rather than
    // the parent; attaching is done by hand afterward. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_home_side_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSideOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, if only tv_home_side_order_details_del is absent, eight lookups succeed and id
    // is that view's id at the throw.
    missingId: {
      id = R.id.iv_home_side_order_details_statr;
      // findChildViewById searches below rootView, so the root's own id is never matched here.
      ImageView ivHomeSideOrderDetailsStatr = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSideOrderDetailsStatr == null) {
        break missingId;
      }

      // Other layouts use the same iv_title_return id; the search is limited to this rootView, so
      // each binding finds its own copy.
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_home_side_order_details_fksj;
      LinearLayout llHomeSideOrderDetailsFksj = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSideOrderDetailsFksj == null) {
        break missingId;
      }

      id = R.id.ll_home_side_order_details_statr;
      LinearLayout llHomeSideOrderDetailsStatr = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSideOrderDetailsStatr == null) {
        break missingId;
      }

      id = R.id.sdv_home_side_order_details_img;
      SimpleDraweeView sdvHomeSideOrderDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeSideOrderDetailsImg == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_ck;
      TextView tvHomeSideOrderDetailsCk = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsCk == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_ddbh;
      TextView tvHomeSideOrderDetailsDdbh = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsDdbh == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_ddbhfz;
      TextView tvHomeSideOrderDetailsDdbhfz = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsDdbhfz == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_del;
      TextView tvHomeSideOrderDetailsDel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsDel == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_fk;
      TextView tvHomeSideOrderDetailsFk = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsFk == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_fksj;
      TextView tvHomeSideOrderDetailsFksj = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsFksj == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_name;
      TextView tvHomeSideOrderDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_qian;
      TextView tvHomeSideOrderDetailsQian = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsQian == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_statr;
      TextView tvHomeSideOrderDetailsStatr = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsStatr == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_xd;
      TextView tvHomeSideOrderDetailsXd = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsXd == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_details_zt;
      TextView tvHomeSideOrderDetailsZt = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDetailsZt == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityHomeSideOrderDetailsBinding((LinearLayout) rootView,
          ivHomeSideOrderDetailsStatr, ivTitleReturn, llHomeSideOrderDetailsFksj,
          llHomeSideOrderDetailsStatr, sdvHomeSideOrderDetailsImg, tvHomeSideOrderDetailsCk,
          tvHomeSideOrderDetailsDdbh, tvHomeSideOrderDetailsDdbhfz, tvHomeSideOrderDetailsDel,
          tvHomeSideOrderDetailsFk, tvHomeSideOrderDetailsFksj, tvHomeSideOrderDetailsName,
          tvHomeSideOrderDetailsQian, tvHomeSideOrderDetailsStatr, tvHomeSideOrderDetailsXd,
          tvHomeSideOrderDetailsZt);
    }
    // getResourceName gives the full name, such as
    // com.dorlarix.wowsay:id/tv_home_side_order_details_zt, and throws if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though nothing was dereferenced, so callers that
    // catch it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
