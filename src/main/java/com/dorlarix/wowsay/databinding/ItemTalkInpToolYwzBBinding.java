/*
 * Binds the item_talk_inp_tool_ywz_b layout: a LinearLayout root, one drawee view and two text
 * views. inflate creates the layout and passes the root to bind, which finds the children by id in
 * order and throws, naming the id, at the first one that is missing. The root is exposed both
 * through getRoot and through the field llTalkInpToolYwz, which refer to the same object. Its
 * fields match those of ItemTalkInpToolYwzBinding except that there is no ivTalkInpToolYwz.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemTalkInpToolYwzBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTalkInpToolYwz;

  @NonNull
  public final SimpleDraweeView sdvTalkInpToolYwz;

  @NonNull
  public final TextView tvTalkInpToolYwz;

  @NonNull
  public final TextView tvTalkInpToolYwzName;

  private ItemTalkInpToolYwzBBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTalkInpToolYwz, @NonNull SimpleDraweeView sdvTalkInpToolYwz,
      @NonNull TextView tvTalkInpToolYwz, @NonNull TextView tvTalkInpToolYwzName) {
    this.rootView = rootView;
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
  public static ItemTalkInpToolYwzBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkInpToolYwzBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching is done by addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_talk_inp_tool_ywz_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkInpToolYwzBBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // This first step assigns no id and cannot break. id needs no initial value because every
      // break below comes after an assignment to id, so Java's definite-assignment rule accepts
      // its use after the block. The cast throws ClassCastException if the root is not a
      // LinearLayout.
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

      // The root is passed twice, once as the binding root and once as llTalkInpToolYwz.
      return new ItemTalkInpToolYwzBBinding((LinearLayout) rootView, llTalkInpToolYwz,
          sdvTalkInpToolYwz, tvTalkInpToolYwz, tvTalkInpToolYwzName);
    }
    // Example: a layout without tv_talk_inp_tool_ywz_name passes the first two lookups and ends
    // here with "Missing required view with ID: <package>:id/tv_talk_inp_tool_ywz_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
