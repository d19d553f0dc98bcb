/*
 * Gives typed access to the item_stage_lyric_branch layout: two ImageViews, a nested
 * RelativeLayout and a TextView inside the root. Callers get an instance either by inflating the
 * layout, optionally into a parent, or by binding a root that already exists. Both routes run the
 * same ID checks in bind, and the resulting fields are final and set once.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_stage_lyric_branch, whose root is a LinearLayout.
 */
public final class ItemStageLyricBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStageLyricBranchA;

  @NonNull
  public final ImageView ivStageLyricBranchB;

  @NonNull
  public final RelativeLayout rlStageLyricBranch;

  @NonNull
  public final TextView tvStageLyricBranch;

  private ItemStageLyricBranchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStageLyricBranchA, @NonNull ImageView ivStageLyricBranchB,
      @NonNull RelativeLayout rlStageLyricBranch, @NonNull TextView tvStageLyricBranch) {
    this.rootView = rootView;
    this.ivStageLyricBranchA = ivStageLyricBranchA;
    this.ivStageLyricBranchB = ivStageLyricBranchB;
    this.rlStageLyricBranch = rlStageLyricBranch;
    this.tvStageLyricBranch = tvStageLyricBranch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageLyricBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageLyricBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation means the view added to parent is exactly the root that bind then
    // checks.
    View root = inflater.inflate(R.layout.item_stage_lyric_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageLyricBranchBinding bind(@NonNull View rootView) {
    int id;
    // Checks go A, then B, then the RelativeLayout, then the TextView. For example, if both B and
    // the TextView are missing, only B's ID reaches the exception.
    missingId: {
      id = R.id.iv_stage_lyric_branch_a;
      ImageView ivStageLyricBranchA = ViewBindings.findChildViewById(rootView, id);
      if (ivStageLyricBranchA == null) {
        break missingId;
      }

      id = R.id.iv_stage_lyric_branch_b;
      ImageView ivStageLyricBranchB = ViewBindings.findChildViewById(rootView, id);
      if (ivStageLyricBranchB == null) {
        break missingId;
      }

      id = R.id.rl_stage_lyric_branch;
      // The nested RelativeLayout is found by searching for its own ID, not taken from the root,
      // so the layout must give it rl_stage_lyric_branch.
      RelativeLayout rlStageLyricBranch = ViewBindings.findChildViewById(rootView, id);
      if (rlStageLyricBranch == null) {
        break missingId;
      }

      id = R.id.tv_stage_lyric_branch;
      TextView tvStageLyricBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvStageLyricBranch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found. A wrongly typed root
      // with missing children therefore reports the missing ID first.
      return new ItemStageLyricBranchBinding((LinearLayout) rootView, ivStageLyricBranchA,
          ivStageLyricBranchB, rlStageLyricBranch, tvStageLyricBranch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
