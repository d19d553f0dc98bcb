/*
 * Binds the views of the item_home_side_order layout to typed fields so callers can use them
 * without their own lookups. Both inflate methods build the view tree and pass its root to bind.
 * bind finds each required child by id, then either hands them all to the private constructor or
 * throws a NullPointerException naming the first one absent. Since only bind calls that
 * constructor, every instance holds non-null references to a LinearLayout root and its eight
 * children.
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

public final class ItemHomeSideOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind passes the same object in as llHomeSideOrder too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHomeSideOrder;

  @NonNull
  public final SimpleDraweeView sdvHomeSideOrderImg;

  @NonNull
  public final TextView tvHomeSideOrderCk;

  @NonNull
  public final TextView tvHomeSideOrderDel;

  @NonNull
  public final TextView tvHomeSideOrderFk;

  @NonNull
  public final TextView tvHomeSideOrderName;

  @NonNull
  public final TextView tvHomeSideOrderQian;

  @NonNull
  public final TextView tvHomeSideOrderState;

  @NonNull
  public final TextView tvHomeSideOrderXd;

  private ItemHomeSideOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeSideOrder, @NonNull SimpleDraweeView sdvHomeSideOrderImg,
      @NonNull TextView tvHomeSideOrderCk, @NonNull TextView tvHomeSideOrderDel,
      @NonNull TextView tvHomeSideOrderFk, @NonNull TextView tvHomeSideOrderName,
      @NonNull TextView tvHomeSideOrderQian, @NonNull TextView tvHomeSideOrderState,
      @NonNull TextView tvHomeSideOrderXd) {
    this.rootView = rootView;
    this.llHomeSideOrder = llHomeSideOrder;
    this.sdvHomeSideOrderImg = sdvHomeSideOrderImg;
    this.tvHomeSideOrderCk = tvHomeSideOrderCk;
    this.tvHomeSideOrderDel = tvHomeSideOrderDel;
    this.tvHomeSideOrderFk = tvHomeSideOrderFk;
    this.tvHomeSideOrderName = tvHomeSideOrderName;
    this.tvHomeSideOrderQian = tvHomeSideOrderQian;
    this.tvHomeSideOrderState = tvHomeSideOrderState;
    this.tvHomeSideOrderXd = tvHomeSideOrderXd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row is attached nowhere and the caller must add it to a
   * container.
   */
  @NonNull
  public static ItemHomeSideOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSideOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater uses parent only for the root's layout parameters;
    // attaching happens in the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_side_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSideOrderBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up, and this runs before any search, so a root that is not a
    // LinearLayout throws a ClassCastException ahead of any missing-view error.
    LinearLayout llHomeSideOrder = (LinearLayout) rootView;
    int id;
    // Each step stores the id it is about to look for before searching, so breaking out of this
    // block leaves id on the first missing view; the order of the steps decides which one is
    // reported when several are absent.
    missingId: {
      id = R.id.sdv_home_side_order_img;
      SimpleDraweeView sdvHomeSideOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeSideOrderImg == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_ck;
      TextView tvHomeSideOrderCk = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderCk == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_del;
      TextView tvHomeSideOrderDel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderDel == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_fk;
      TextView tvHomeSideOrderFk = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderFk == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_name;
      TextView tvHomeSideOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderName == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_qian;
      TextView tvHomeSideOrderQian = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderQian == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_state;
      TextView tvHomeSideOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderState == null) {
        break missingId;
      }

      id = R.id.tv_home_side_order_xd;
      TextView tvHomeSideOrderXd = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideOrderXd == null) {
        break missingId;
      }

      return new ItemHomeSideOrderBinding((LinearLayout) rootView, llHomeSideOrder,
          sdvHomeSideOrderImg, tvHomeSideOrderCk, tvHomeSideOrderDel, tvHomeSideOrderFk,
          tvHomeSideOrderName, tvHomeSideOrderQian, tvHomeSideOrderState, tvHomeSideOrderXd);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.dorlarix.wowsay:id/tv_home_side_order_ck".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_home_side_order_qian is absent, five lookups succeed, the sixth
    // breaks with id still on that view, and the message ends in id/tv_home_side_order_qian.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
