/*
 * Exposes the image view and RecyclerView of the dialog_stage_lyric_branch layout as typed fields.
 * The inflate methods inflate the layout, optionally attach it, and delegate to bind. bind
 * resolves both children by ID under the root and throws NullPointerException naming the first one
 * missing, so every instance carries both views.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

@SuppressWarnings("all")
public final class DialogStageLyricBranchBinding implements ViewBinding {
  /**
   * This holds the inflated root, cast to RelativeLayout in bind. Another root type triggers
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStageLyricBranch;

  @NonNull
  public final RecyclerView rvStageLyricBranch;

  private DialogStageLyricBranchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStageLyricBranch, @NonNull RecyclerView rvStageLyricBranch) {
    this.rootView = rootView;
    this.ivStageLyricBranch = ivStageLyricBranch;
    this.rvStageLyricBranch = rvStageLyricBranch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageLyricBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageLyricBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment, when requested, is done by the addView call
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stage_lyric_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageLyricBranchBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, id is R.id.iv_stage_lyric_branch if the image view is absent. Otherwise it
    // is R.id.rv_stage_lyric_branch if only the RecyclerView is absent.
    missingId: {
      id = R.id.iv_stage_lyric_branch;
      ImageView ivStageLyricBranch = ViewBindings.findChildViewById(rootView, id);
      if (ivStageLyricBranch == null) {
        break missingId;
      }

      id = R.id.rv_stage_lyric_branch;
      RecyclerView rvStageLyricBranch = ViewBindings.findChildViewById(rootView, id);
      if (rvStageLyricBranch == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null views.
      return new DialogStageLyricBranchBinding((RelativeLayout) rootView, ivStageLyricBranch,
          rvStageLyricBranch);
    }
    // The int ID is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
