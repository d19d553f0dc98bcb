/*
 * Gives typed access to the activity_home_side_draft layout: a RelativeLayout root holding an
 * ImageView, a LinearLayout, a RelativeLayout, a RecyclerView and a SmartRefreshLayout. inflate
 * builds the tree from the resource and passes its root to bind. bind looks up the five children
 * by id in order and constructs the binding only when every one is found. Otherwise it throws
 * NullPointerException with the resource name of the first missing id. getRoot hands back the same
 * root that bind received.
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

public final class ActivityHomeSideDraftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llHomeSideDraftNoData;

  @NonNull
  public final RelativeLayout rlHomeSideDraft;

  @NonNull
  public final RecyclerView rvHomeSideDraft;

  @NonNull
  public final SmartRefreshLayout srlHomeSideDraft;

  private ActivityHomeSideDraftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llHomeSideDraftNoData,
      @NonNull RelativeLayout rlHomeSideDraft, @NonNull RecyclerView rvHomeSideDraft,
      @NonNull SmartRefreshLayout srlHomeSideDraft) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llHomeSideDraftNoData = llHomeSideDraftNoData;
    this.rlHomeSideDraft = rlHomeSideDraft;
    this.rvHomeSideDraft = rvHomeSideDraft;
    this.srlHomeSideDraft = srlHomeSideDraft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout rather than the View declared by ViewBinding, so callers skip a cast.
    return rootView;
  }

  @NonNull
  public static ActivityHomeSideDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSideDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because true would make the inflater return parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_home_side_draft, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSideDraftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      // A null result means no view in the tree has this id, and control jumps to the throw with
      // id still set to iv_title_return.
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_home_side_draft_no_data;
      LinearLayout llHomeSideDraftNoData = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSideDraftNoData == null) {
        break missingId;
      }

      id = R.id.rl_home_side_draft;
      RelativeLayout rlHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSideDraft == null) {
        break missingId;
      }

      id = R.id.rv_home_side_draft;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment rather than returning null.
      RecyclerView rvHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSideDraft == null) {
        break missingId;
      }

      id = R.id.srl_home_side_draft;
      SmartRefreshLayout srlHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeSideDraft == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the rootView field.
      return new ActivityHomeSideDraftBinding((RelativeLayout) rootView, ivTitleReturn,
          llHomeSideDraftNoData, rlHomeSideDraft, rvHomeSideDraft, srlHomeSideDraft);
    }
    // Example: if only srl_home_side_draft is missing, the first four lookups pass, and id is
    // R.id.srl_home_side_draft when its name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
