/*
 * Provides typed fields for the five child views of the item_stage_performer layout: three
 * ImageViews, a SimpleDraweeView and a TextView. Instances come only from bind, reached directly
 * or through either inflate overload. bind looks the children up one by one, stops at the first
 * that is absent and throws, so every holder it returns has all five views set.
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

/**
 * Binding for R.layout.item_stage_performer, whose root is a LinearLayout.
 */
public final class ItemStagePerformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStagePerformerConn;

  @NonNull
  public final ImageView ivStagePerformerGuang;

  @NonNull
  public final ImageView ivStagePerformerYcy;

  @NonNull
  public final SimpleDraweeView sdvStagePerformer;

  @NonNull
  public final TextView tvStagePerformerNum;

  private ItemStagePerformerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStagePerformerConn, @NonNull ImageView ivStagePerformerGuang,
      @NonNull ImageView ivStagePerformerYcy, @NonNull SimpleDraweeView sdvStagePerformer,
      @NonNull TextView tvStagePerformerNum) {
    this.rootView = rootView;
    this.ivStagePerformerConn = ivStagePerformerConn;
    this.ivStagePerformerGuang = ivStagePerformerGuang;
    this.ivStagePerformerYcy = ivStagePerformerYcy;
    this.sdvStagePerformer = sdvStagePerformer;
    this.tvStagePerformerNum = tvStagePerformerNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStagePerformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStagePerformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToParent separately
    // decides whether the root is added with addView.
    View root = inflater.inflate(R.layout.item_stage_performer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStagePerformerBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order: conn, guang, ycy, the drawee view, then tv_stage_performer_num.
    // Each failure breaks out with id set to the view just searched.
    missingId: {
      id = R.id.iv_stage_performer_conn;
      ImageView ivStagePerformerConn = ViewBindings.findChildViewById(rootView, id);
      if (ivStagePerformerConn == null) {
        break missingId;
      }

      id = R.id.iv_stage_performer_guang;
      ImageView ivStagePerformerGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivStagePerformerGuang == null) {
        break missingId;
      }

      id = R.id.iv_stage_performer_ycy;
      ImageView ivStagePerformerYcy = ViewBindings.findChildViewById(rootView, id);
      if (ivStagePerformerYcy == null) {
        break missingId;
      }

      id = R.id.sdv_stage_performer;
      SimpleDraweeView sdvStagePerformer = ViewBindings.findChildViewById(rootView, id);
      if (sdvStagePerformer == null) {
        break missingId;
      }

      // The TextView is checked last, so its absence is reported only when the other four views
      // exist.
      id = R.id.tv_stage_performer_num;
      TextView tvStagePerformerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStagePerformerNum == null) {
        break missingId;
      }

      // All five locals are non-null here, matching the @NonNull fields the constructor sets.
      return new ItemStagePerformerBinding((LinearLayout) rootView, ivStagePerformerConn,
          ivStagePerformerGuang, ivStagePerformerYcy, sdvStagePerformer, tvStagePerformerNum);
    }
    // If a lookup failed, for example at iv_stage_performer_ycy, id still holds that ID and the
    // message names it. Later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
