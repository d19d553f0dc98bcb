/*
 * Binds the item_dialog_home_play_list_set_js layout, a LinearLayout root with two ImageViews, a
 * SimpleDraweeView and three TextViews, to public final fields. The inflate overloads build the
 * view tree and delegate to bind. bind resolves each child by ID in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. When all lookups
 * succeed, the private constructor stores the root and its children. The resulting instance is a
 * fixed handle on that one tree, exposed through getRoot.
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

public final class ItemDialogHomePlayListSetJsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTalkInpToolYwz;

  @NonNull
  public final ImageView ivTalkInpToolYwzYcy;

  /**
   * Holds the root LinearLayout itself rather than a nested child, so it and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout llTalkInpToolYwz;

  @NonNull
  public final SimpleDraweeView sdvTalkInpToolYwz;

  @NonNull
  public final TextView tvTalkInpToolYwz;

  @NonNull
  public final TextView tvTalkInpToolYwzName;

  @NonNull
  public final TextView tvTalkInpToolYwzXlz;

  private ItemDialogHomePlayListSetJsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTalkInpToolYwz, @NonNull ImageView ivTalkInpToolYwzYcy,
      @NonNull LinearLayout llTalkInpToolYwz, @NonNull SimpleDraweeView sdvTalkInpToolYwz,
      @NonNull TextView tvTalkInpToolYwz, @NonNull TextView tvTalkInpToolYwzName,
      @NonNull TextView tvTalkInpToolYwzXlz) {
    this.rootView = rootView;
    this.ivTalkInpToolYwz = ivTalkInpToolYwz;
    this.ivTalkInpToolYwzYcy = ivTalkInpToolYwzYcy;
    this.llTalkInpToolYwz = llTalkInpToolYwz;
    this.sdvTalkInpToolYwz = sdvTalkInpToolYwz;
    this.tvTalkInpToolYwz = tvTalkInpToolYwz;
    this.tvTalkInpToolYwzName = tvTalkInpToolYwzName;
    this.tvTalkInpToolYwzXlz = tvTalkInpToolYwzXlz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHomePlayListSetJsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHomePlayListSetJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from parent.
    // The explicit addView then does the attaching, so calling with attachToParent true and a null
    // parent fails there.
    View root = inflater.inflate(R.layout.item_dialog_home_play_list_set_js, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHomePlayListSetJsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried. For
    // example, a layout lacking only tv_talk_inp_tool_ywz_xlz passes five checks, then exits with
    // id at that ID.
    missingId: {
      id = R.id.iv_talk_inp_tool_ywz;
      ImageView ivTalkInpToolYwz = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkInpToolYwz == null) {
        break missingId;
      }

      id = R.id.iv_talk_inp_tool_ywz_ycy;
      ImageView ivTalkInpToolYwzYcy = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkInpToolYwzYcy == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup. A non-LinearLayout root throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout llTalkInpToolYwz = (LinearLayout) rootView;

      id = R.id.sdv_talk_inp_tool_ywz;
      SimpleDraweeView sdvTalkInpToolYwz = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkInpToolYwz == null) {
        break missingId;
      }

      id = R.id.tv_talk_inp_tool_ywz;
      TextView tvTalkInpToolYwz = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkInpToolYwz == null) {
        break missingId;
      }

      id = R.id.tv_talk_inp_tool_ywz_name;
      TextView tvTalkInpToolYwzName = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkInpToolYwzName == null) {
        break missingId;
      }

      id = R.id.tv_talk_inp_tool_ywz_xlz;
      TextView tvTalkInpToolYwzXlz = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkInpToolYwzXlz == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views, which is why every constructor
      // parameter can be marked NonNull.
      return new ItemDialogHomePlayListSetJsBinding((LinearLayout) rootView, ivTalkInpToolYwz,
          ivTalkInpToolYwzYcy, llTalkInpToolYwz, sdvTalkInpToolYwz, tvTalkInpToolYwz,
          tvTalkInpToolYwzName, tvTalkInpToolYwzXlz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
