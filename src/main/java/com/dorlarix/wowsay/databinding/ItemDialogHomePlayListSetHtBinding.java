/*
 * Maps the item_dialog_home_play_list_set_ht layout onto final fields so callers can reach its
 * views without repeated findViewById calls. The root is a LinearLayout holding two ImageViews, a
 * SimpleDraweeView and three TextViews. The inflate overloads create the tree and hand it to bind.
 * bind looks up each child in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first absent view. Every field is set once in the private
 * constructor, so an instance keeps pointing at the tree it was bound from.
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

public final class ItemDialogHomePlayListSetHtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTalkInpToolYwz;

  @NonNull
  public final ImageView ivTalkInpToolYwzYcy;

  /**
   * This is the same object as the root view, not a separate child, so changes made through it
   * affect the whole item.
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

  private ItemDialogHomePlayListSetHtBinding(@NonNull LinearLayout rootView,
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
  public static ItemDialogHomePlayListSetHtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHomePlayListSetHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only so it can build the root's layout params; adding the root is
    // done by the addView below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_home_play_list_set_ht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHomePlayListSetHtBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is updated before each one. If both ImageViews are
    // found but the SimpleDraweeView is not, the break leaves id at sdv_talk_inp_tool_ywz, and the
    // message names it.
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

      // No lookup is made here because the field is the root itself. id is left unchanged, and the
      // cast throws ClassCastException for a root that is not a LinearLayout.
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

      return new ItemDialogHomePlayListSetHtBinding((LinearLayout) rootView, ivTalkInpToolYwz,
          ivTalkInpToolYwzYcy, llTalkInpToolYwz, sdvTalkInpToolYwz, tvTalkInpToolYwz,
          tvTalkInpToolYwzName, tvTalkInpToolYwzXlz);
    }
    // Reached only through a break. getResourceName turns the numeric ID still held in id into its
    // resource name, so the exception text identifies the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
