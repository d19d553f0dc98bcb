/*
 * Binds the views of layout activity_home_side_order to typed fields, so callers avoid repeated id
 * lookups. Both inflate overloads build the layout from its resource and pass the new root to
 * bind. bind looks up each required child by id in a fixed order. It then either returns a filled
 * binding or throws, naming the first id it could not find. All fields are final and set once, so
 * a binding exists only when every view was found.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class ActivityHomeSideOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llHomeSideOrderNoData;

  @NonNull
  public final RelativeLayout rlHomeSideOrder;

  @NonNull
  public final RecyclerView rvHomeSideOrder;

  @NonNull
  public final SmartRefreshLayout srlHomeSideOrder;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ActivityHomeSideOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llHomeSideOrderNoData,
      @NonNull RelativeLayout rlHomeSideOrder, @NonNull RecyclerView rvHomeSideOrder,
      @NonNull SmartRefreshLayout srlHomeSideOrder) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llHomeSideOrderNoData = llHomeSideOrderNoData;
    this.rlHomeSideOrder = rlHomeSideOrder;
    this.rvHomeSideOrder = rvHomeSideOrder;
    this.srlHomeSideOrder = srlHomeSideOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSideOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSideOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of the parent,
    // which is what bind needs; the parent only supplies layout params, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_home_side_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSideOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in field order, so if several views are absent only the earliest one is
    // reported.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_home_side_order_no_data;
      LinearLayout llHomeSideOrderNoData = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSideOrderNoData == null) {
        break missingId;
      }

      id = R.id.rl_home_side_order;
      RelativeLayout rlHomeSideOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSideOrder == null) {
        break missingId;
      }

      id = R.id.rv_home_side_order;
      RecyclerView rvHomeSideOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSideOrder == null) {
        break missingId;
      }

      id = R.id.srl_home_side_order;
      SmartRefreshLayout srlHomeSideOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeSideOrder == null) {
        break missingId;
      }

      return new ActivityHomeSideOrderBinding((RelativeLayout) rootView, ivTitleReturn,
          llHomeSideOrderNoData, rlHomeSideOrder, rvHomeSideOrder, srlHomeSideOrder);
    }
    // getResourceName turns the int into a full name, for example
    // com.dorlarix.wowsay:id/rv_home_side_order when that list is absent, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
