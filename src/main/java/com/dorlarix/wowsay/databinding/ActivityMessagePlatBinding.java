/*
 * Binds the activity_message_plat layout, whose root is a RelativeLayout. It exposes the title
 * ImageView, the LinearLayout llMessageZhscNoData, a nested RelativeLayout rlMessagePlat, the
 * RecyclerView rvMessageZhsc and the SmartRefreshLayout srlMessageZhsc. inflate builds the tree
 * and passes its root to bind, which must find all five children before the private constructor
 * runs, so each public field is non-null once a binding exists.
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

public final class ActivityMessagePlatBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMessageZhscNoData;

  @NonNull
  public final RelativeLayout rlMessagePlat;

  @NonNull
  public final RecyclerView rvMessageZhsc;

  @NonNull
  public final SmartRefreshLayout srlMessageZhsc;

  private ActivityMessagePlatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMessageZhscNoData,
      @NonNull RelativeLayout rlMessagePlat, @NonNull RecyclerView rvMessageZhsc,
      @NonNull SmartRefreshLayout srlMessageZhsc) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMessageZhscNoData = llMessageZhscNoData;
    this.rlMessagePlat = rlMessagePlat;
    this.rvMessageZhsc = rvMessageZhsc;
    this.srlMessageZhsc = srlMessageZhsc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagePlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root, not parent; attaching happens by hand next
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_plat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePlatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_message_zhsc_no_data;
      LinearLayout llMessageZhscNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMessageZhscNoData == null) {
        break missingId;
      }

      id = R.id.rl_message_plat;
      // rlMessagePlat is found among the root's descendants, so it is a separate RelativeLayout
      // from rootView even though both have that type.
      RelativeLayout rlMessagePlat = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagePlat == null) {
        break missingId;
      }

      id = R.id.rv_message_zhsc;
      RecyclerView rvMessageZhsc = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageZhsc == null) {
        break missingId;
      }

      id = R.id.srl_message_zhsc;
      // SmartRefreshLayout comes from an outside library; as with every lookup here, a view with
      // this id of another class ends in ClassCastException rather than the missing-view error.
      SmartRefreshLayout srlMessageZhsc = ViewBindings.findChildViewById(rootView, id);
      if (srlMessageZhsc == null) {
        break missingId;
      }

      return new ActivityMessagePlatBinding((RelativeLayout) rootView, ivTitleReturn,
          llMessageZhscNoData, rlMessagePlat, rvMessageZhsc, srlMessageZhsc);
    }
    // The exception is thrown instead of returning a partial binding, so no caller ever holds a
    // binding with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
