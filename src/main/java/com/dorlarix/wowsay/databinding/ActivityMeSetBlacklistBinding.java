/*
 * Holds typed references to an inflated screen's LinearLayout root and four children: an
 * ImageView, a LinearLayout, a RecyclerView and a SmartRefreshLayout. Both inflate overloads build
 * the tree and pass it to bind. Bind searches the four ids in order and returns a holder only when
 * all exist, so each public field is non-null for the life of the instance.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_blacklist, whose root is a LinearLayout.
 */
public final class ActivityMeSetBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetBlacklistNoData;

  @NonNull
  public final RecyclerView rvMeSetBlacklist;

  @NonNull
  public final SmartRefreshLayout srlMeSetBlacklist;

  private ActivityMeSetBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeSetBlacklistNoData,
      @NonNull RecyclerView rvMeSetBlacklist, @NonNull SmartRefreshLayout srlMeSetBlacklist) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetBlacklistNoData = llMeSetBlacklistNoData;
    this.rvMeSetBlacklist = rvMeSetBlacklist;
    this.srlMeSetBlacklist = srlMeSetBlacklist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no parent-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only. Attaching is a separate addView call, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_me_set_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetBlacklistBinding bind(@NonNull View rootView) {
    int id;
    // Shared failure exit: every lookup sets id before searching and breaks on a null result, so
    // the code after the block knows which view was missing.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_blacklist_no_data;
      LinearLayout llMeSetBlacklistNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetBlacklistNoData == null) {
        break missingId;
      }

      id = R.id.rv_me_set_blacklist;
      RecyclerView rvMeSetBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rvMeSetBlacklist == null) {
        break missingId;
      }

      id = R.id.srl_me_set_blacklist;
      SmartRefreshLayout srlMeSetBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (srlMeSetBlacklist == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind is given a view of another
      // class, even if all four ids were found.
      return new ActivityMeSetBlacklistBinding((LinearLayout) rootView, ivTitleReturn,
          llMeSetBlacklistNoData, rvMeSetBlacklist, srlMeSetBlacklist);
    }
    // For example, a missing srl_me_set_blacklist means three lookups passed and the fourth broke.
    // getResourceName turns that id into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
