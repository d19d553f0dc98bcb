/*
 * Holds the three child views of an inflated item_stage_performer_alternative layout, two
 * ImageViews and a SimpleDraweeView, along with the root. The static inflate methods and bind form
 * one path. inflate creates the root, may attach it to a parent, and hands it to bind, which
 * verifies each child by ID before calling the private constructor.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_stage_performer_alternative, whose root is a LinearLayout.
 */
public final class ItemStagePerformerAlternativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStagePerformerConn;

  @NonNull
  public final ImageView ivStagePerformerYcy;

  @NonNull
  public final SimpleDraweeView sdvStagePerformerAlternative;

  private ItemStagePerformerAlternativeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStagePerformerConn, @NonNull ImageView ivStagePerformerYcy,
      @NonNull SimpleDraweeView sdvStagePerformerAlternative) {
    this.rootView = rootView;
    this.ivStagePerformerConn = ivStagePerformerConn;
    this.ivStagePerformerYcy = ivStagePerformerYcy;
    this.sdvStagePerformerAlternative = sdvStagePerformerAlternative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStagePerformerAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStagePerformerAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stage_performer_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStagePerformerAlternativeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a search returns null the block exits with
    // that view's ID ready for the error message.
    missingId: {
      id = R.id.iv_stage_performer_conn;
      ImageView ivStagePerformerConn = ViewBindings.findChildViewById(rootView, id);
      if (ivStagePerformerConn == null) {
        break missingId;
      }

      id = R.id.iv_stage_performer_ycy;
      ImageView ivStagePerformerYcy = ViewBindings.findChildViewById(rootView, id);
      if (ivStagePerformerYcy == null) {
        break missingId;
      }

      // Searched last. If only this view is missing, the two ImageView lookups have already
      // succeeded, and their results are dropped when the exception is thrown.
      id = R.id.sdv_stage_performer_alternative;
      SimpleDraweeView sdvStagePerformerAlternative = ViewBindings.findChildViewById(rootView, id);
      if (sdvStagePerformerAlternative == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view NullPointerException.
      return new ItemStagePerformerAlternativeBinding((LinearLayout) rootView, ivStagePerformerConn,
          ivStagePerformerYcy, sdvStagePerformerAlternative);
    }
    // Builds the message by concatenation. For example, a missing sdv_stage_performer_alternative
    // yields the fixed prefix followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
