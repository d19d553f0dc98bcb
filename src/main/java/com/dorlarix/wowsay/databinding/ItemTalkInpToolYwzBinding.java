/*
 * Binds the item_talk_inp_tool_ywz layout: a LinearLayout root, an image view, a drawee view and
 * two text views. inflate builds the layout and hands its root to bind. bind looks up the four
 * children by id in a fixed order and throws an exception naming the first missing id, so no
 * binding is ever returned with a null field. The root doubles as the public field
 * llTalkInpToolYwz. Apart from the image view, its fields match those of
 * ItemTalkInpToolYwzBBinding.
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

public final class ItemTalkInpToolYwzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTalkInpToolYwz;

  @NonNull
  public final LinearLayout llTalkInpToolYwz;

  @NonNull
  public final SimpleDraweeView sdvTalkInpToolYwz;

  @NonNull
  public final TextView tvTalkInpToolYwz;

  @NonNull
  public final TextView tvTalkInpToolYwzName;

  private ItemTalkInpToolYwzBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTalkInpToolYwz, @NonNull LinearLayout llTalkInpToolYwz,
      @NonNull SimpleDraweeView sdvTalkInpToolYwz, @NonNull TextView tvTalkInpToolYwz,
      @NonNull TextView tvTalkInpToolYwzName) {
    this.rootView = rootView;
    this.ivTalkInpToolYwz = ivTalkInpToolYwz;
    this.llTalkInpToolYwz = llTalkInpToolYwz;
    this.sdvTalkInpToolYwz = sdvTalkInpToolYwz;
    this.tvTalkInpToolYwz = tvTalkInpToolYwz;
    this.tvTalkInpToolYwzName = tvTalkInpToolYwzName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkInpToolYwzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkInpToolYwzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater produce matching layout parameters without attaching; attaching is
    // left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_talk_inp_tool_ywz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkInpToolYwzBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup leaves this labeled block early and skips the return.
    missingId: {
      // Lookup order decides which id is reported: with both iv_talk_inp_tool_ywz and
      // tv_talk_inp_tool_ywz absent, the first lookup fails at once and only iv_talk_inp_tool_ywz
      // is named.
      id = R.id.iv_talk_inp_tool_ywz;
      ImageView ivTalkInpToolYwz = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkInpToolYwz == null) {
        break missingId;
      }

      // The root itself is stored as llTalkInpToolYwz instead of being looked up, so this step
      // sets no id and cannot break. A non-LinearLayout root fails here with ClassCastException.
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

      // The same root object fills both the binding root and the llTalkInpToolYwz field.
      return new ItemTalkInpToolYwzBinding((LinearLayout) rootView, ivTalkInpToolYwz,
          llTalkInpToolYwz, sdvTalkInpToolYwz, tvTalkInpToolYwz, tvTalkInpToolYwzName);
    }
    // The failed id is turned into its resource name, package:id/entry, so the message names the
    // view, for example <package>:id/sdv_talk_inp_tool_ywz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
