/*
 * Binds the activity_message_xzgz layout: a RelativeLayout root with the title ImageView, the
 * LinearLayout llMessageZhscNoData, the nested RelativeLayout rlMessageXzgz, the RecyclerView
 * rvMessageZhsc and the SmartRefreshLayout srlMessageZhsc. Every id except rl_message_xzgz matches
 * one in activity_message_plat, so the field names agree across the two bindings, while each class
 * inflates and checks only its own layout. bind looks up all five in order and reaches the private
 * constructor only if none is missing.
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

public final class ActivityMessageXzgzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMessageZhscNoData;

  @NonNull
  public final RelativeLayout rlMessageXzgz;

  @NonNull
  public final RecyclerView rvMessageZhsc;

  @NonNull
  public final SmartRefreshLayout srlMessageZhsc;

  private ActivityMessageXzgzBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMessageZhscNoData,
      @NonNull RelativeLayout rlMessageXzgz, @NonNull RecyclerView rvMessageZhsc,
      @NonNull SmartRefreshLayout srlMessageZhsc) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMessageZhscNoData = llMessageZhscNoData;
    this.rlMessageXzgz = rlMessageXzgz;
    this.rvMessageZhsc = rvMessageZhsc;
    this.srlMessageZhsc = srlMessageZhsc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageXzgzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageXzgzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false; the following addView
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_xzgz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageXzgzBinding bind(@NonNull View rootView) {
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

      id = R.id.rl_message_xzgz;
      // Found below the root, so rlMessageXzgz is a different view from rootView although both are
      // RelativeLayouts.
      RelativeLayout rlMessageXzgz = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageXzgz == null) {
        break missingId;
      }

      id = R.id.rv_message_zhsc;
      RecyclerView rvMessageZhsc = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageZhsc == null) {
        break missingId;
      }

      id = R.id.srl_message_zhsc;
      SmartRefreshLayout srlMessageZhsc = ViewBindings.findChildViewById(rootView, id);
      if (srlMessageZhsc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type getRoot then returns.
      return new ActivityMessageXzgzBinding((RelativeLayout) rootView, ivTitleReturn,
          llMessageZhscNoData, rlMessageXzgz, rvMessageZhsc, srlMessageZhsc);
    }
    // Example: if only srl_message_zhsc is absent, four lookups pass and the message carries the
    // resource name of srl_message_zhsc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
