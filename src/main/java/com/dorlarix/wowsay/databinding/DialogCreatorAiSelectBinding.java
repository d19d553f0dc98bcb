/*
 * Wraps the dialog_creator_ai_select layout in an object whose public fields hold its two check
 * boxes, three image views, two linear layouts and one text view. An instance comes from bind,
 * either directly on an existing view tree or through inflate, which builds the layout first and
 * then calls bind. bind looks up every view by ID and throws if one is absent, so the constructor
 * only receives non-null views. The root must be a RelativeLayout because bind casts it to one.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorAiSelectBinding implements ViewBinding {
  /**
   * This is the view handed to bind, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCreatorAiSelectHd;

  @NonNull
  public final CheckBox cbCreatorAiSelectYs;

  @NonNull
  public final ImageView ivCreatorAiSelectGb;

  @NonNull
  public final ImageView ivCreatorAiSelectHd;

  @NonNull
  public final ImageView ivCreatorAiSelectYs;

  @NonNull
  public final LinearLayout llCreatorAiSelectHd;

  @NonNull
  public final LinearLayout llCreatorAiSelectYs;

  @NonNull
  public final TextView tvCreatorAiSelectOk;

  private DialogCreatorAiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbCreatorAiSelectHd, @NonNull CheckBox cbCreatorAiSelectYs,
      @NonNull ImageView ivCreatorAiSelectGb, @NonNull ImageView ivCreatorAiSelectHd,
      @NonNull ImageView ivCreatorAiSelectYs, @NonNull LinearLayout llCreatorAiSelectHd,
      @NonNull LinearLayout llCreatorAiSelectYs, @NonNull TextView tvCreatorAiSelectOk) {
    this.rootView = rootView;
    this.cbCreatorAiSelectHd = cbCreatorAiSelectHd;
    this.cbCreatorAiSelectYs = cbCreatorAiSelectYs;
    this.ivCreatorAiSelectGb = ivCreatorAiSelectGb;
    this.ivCreatorAiSelectHd = ivCreatorAiSelectHd;
    this.ivCreatorAiSelectYs = ivCreatorAiSelectYs;
    this.llCreatorAiSelectHd = llCreatorAiSelectHd;
    this.llCreatorAiSelectYs = llCreatorAiSelectYs;
    this.tvCreatorAiSelectOk = tvCreatorAiSelectOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorAiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorAiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so the call returns the
    // layout's own root rather than parent, which is the view bind needs; parent still supplies
    // layout parameters when given.
    View root = inflater.inflate(R.layout.dialog_creator_ai_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorAiSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If cb_creator_ai_select_ys alone is absent, for example, the first lookup succeeds,
    // the second breaks, and the exception names cb_creator_ai_select_ys.
    missingId: {
      id = R.id.cb_creator_ai_select_hd;
      CheckBox cbCreatorAiSelectHd = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorAiSelectHd == null) {
        break missingId;
      }

      id = R.id.cb_creator_ai_select_ys;
      CheckBox cbCreatorAiSelectYs = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorAiSelectYs == null) {
        break missingId;
      }

      id = R.id.iv_creator_ai_select_gb;
      ImageView ivCreatorAiSelectGb = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAiSelectGb == null) {
        break missingId;
      }

      id = R.id.iv_creator_ai_select_hd;
      ImageView ivCreatorAiSelectHd = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAiSelectHd == null) {
        break missingId;
      }

      id = R.id.iv_creator_ai_select_ys;
      ImageView ivCreatorAiSelectYs = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAiSelectYs == null) {
        break missingId;
      }

      id = R.id.ll_creator_ai_select_hd;
      LinearLayout llCreatorAiSelectHd = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorAiSelectHd == null) {
        break missingId;
      }

      id = R.id.ll_creator_ai_select_ys;
      LinearLayout llCreatorAiSelectYs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorAiSelectYs == null) {
        break missingId;
      }

      id = R.id.tv_creator_ai_select_ok;
      TextView tvCreatorAiSelectOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorAiSelectOk == null) {
        break missingId;
      }

      // All eight lookups have passed here. The cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new DialogCreatorAiSelectBinding((RelativeLayout) rootView, cbCreatorAiSelectHd,
          cbCreatorAiSelectYs, ivCreatorAiSelectGb, ivCreatorAiSelectHd, ivCreatorAiSelectYs,
          llCreatorAiSelectHd, llCreatorAiSelectYs, tvCreatorAiSelectOk);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
