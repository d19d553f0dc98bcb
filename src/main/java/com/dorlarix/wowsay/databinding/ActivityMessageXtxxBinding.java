/*
 * Gives typed access to the activity_message_xtxx layout: a RelativeLayout root with the title
 * ImageView, the LinearLayout llMessageZhscNoData, the RelativeLayout rlMessageXtxx, the
 * SmartRefreshLayout srlMessageXtxx and the project's own SlideRecyclerView srvMessageXtxx.
 * Callers obtain a binding through inflate, which inflates and then binds, or through bind on a
 * root they already hold. Either way, bind checks the five ids in order and builds the binding
 * only when all were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class ActivityMessageXtxxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMessageZhscNoData;

  @NonNull
  public final RelativeLayout rlMessageXtxx;

  @NonNull
  public final SmartRefreshLayout srlMessageXtxx;

  @NonNull
  public final SlideRecyclerView srvMessageXtxx;

  private ActivityMessageXtxxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMessageZhscNoData,
      @NonNull RelativeLayout rlMessageXtxx, @NonNull SmartRefreshLayout srlMessageXtxx,
      @NonNull SlideRecyclerView srvMessageXtxx) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMessageZhscNoData = llMessageZhscNoData;
    this.rlMessageXtxx = rlMessageXtxx;
    this.srlMessageXtxx = srlMessageXtxx;
    this.srvMessageXtxx = srvMessageXtxx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageXtxxBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageXtxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; addView then attaches only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_xtxx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageXtxxBinding bind(@NonNull View rootView) {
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

      id = R.id.rl_message_xtxx;
      RelativeLayout rlMessageXtxx = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageXtxx == null) {
        break missingId;
      }

      id = R.id.srl_message_xtxx;
      SmartRefreshLayout srlMessageXtxx = ViewBindings.findChildViewById(rootView, id);
      if (srlMessageXtxx == null) {
        break missingId;
      }

      id = R.id.srv_message_xtxx;
      // SlideRecyclerView is a project class; the generic lookup casts to it, so a view with this
      // id of another type fails with ClassCastException.
      SlideRecyclerView srvMessageXtxx = ViewBindings.findChildViewById(rootView, id);
      if (srvMessageXtxx == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here even
      // when all five children exist.
      return new ActivityMessageXtxxBinding((RelativeLayout) rootView, ivTitleReturn,
          llMessageZhscNoData, rlMessageXtxx, srlMessageXtxx, srvMessageXtxx);
    }
    // Example: with ll_message_zhsc_no_data absent, the first lookup passes, the second breaks,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
