/*
 * Gives typed, final access to four child views of one inflated layout: a return ImageView, a
 * no-data LinearLayout, a RecyclerView and a SmartRefreshLayout. Both inflate overloads end in
 * bind, and bind is the only way to get an instance. It looks up each id in a fixed order and
 * builds the object only when all four are found. Otherwise it throws, naming the first id it
 * could not find.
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

/**
 * Binding for R.layout.activity_message_zhsc, whose root is a RelativeLayout.
 */
public final class ActivityMessageZhscBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMessageZhscNoData;

  @NonNull
  public final RecyclerView rvMessageZhsc;

  @NonNull
  public final SmartRefreshLayout srlMessageZhsc;

  private ActivityMessageZhscBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMessageZhscNoData,
      @NonNull RecyclerView rvMessageZhsc, @NonNull SmartRefreshLayout srlMessageZhsc) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMessageZhscNoData = llMessageZhscNoData;
    this.rvMessageZhsc = rvMessageZhsc;
    this.srlMessageZhsc = srlMessageZhsc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageZhscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageZhscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the layout's own root, and bind would then cast and search the wrong view. Passing parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_message_zhsc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageZhscBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call while id still
    // holds the id it was looking for. Only the first absent view is reported. If
    // ll_message_zhsc_no_data and rv_message_zhsc are both missing, the message names
    // ll_message_zhsc_no_data.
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

      return new ActivityMessageZhscBinding((RelativeLayout) rootView, ivTitleReturn,
          llMessageZhscNoData, rvMessageZhsc, srlMessageZhsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
