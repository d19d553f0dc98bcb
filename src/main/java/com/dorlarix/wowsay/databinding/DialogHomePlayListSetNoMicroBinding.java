/*
 * Holds the three TextViews of a dialog layout with a RelativeLayout root, each found by ID under
 * that root. Both inflate overloads inflate the layout and hand its root to bind. bind is also the
 * entry point for a view that is already inflated. It checks the three IDs in turn and builds the
 * instance only when all are found; otherwise it throws. The object keeps view references only and
 * has no other state.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogHomePlayListSetNoMicroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchAddTitle;

  @NonNull
  public final TextView tvStageNoMicroOk;

  @NonNull
  public final TextView tvStageNoMicroTitle;

  private DialogHomePlayListSetNoMicroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchAddTitle, @NonNull TextView tvStageNoMicroOk,
      @NonNull TextView tvStageNoMicroTitle) {
    this.rootView = rootView;
    this.tvCreatorScriptBranchAddTitle = tvCreatorScriptBranchAddTitle;
    this.tvStageNoMicroOk = tvStageNoMicroOk;
    this.tvStageNoMicroTitle = tvStageNoMicroTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePlayListSetNoMicroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePlayListSetNoMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is done by the explicit addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_play_list_set_no_micro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePlayListSetNoMicroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if tv_stage_no_micro_ok is absent, id holds that ID when the break runs. The
      // message names it even if tv_stage_no_micro_title is also absent, because that later lookup
      // is never reached.
      id = R.id.tv_creator_script_branch_add_title;
      TextView tvCreatorScriptBranchAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_stage_no_micro_ok;
      TextView tvStageNoMicroOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStageNoMicroOk == null) {
        break missingId;
      }

      id = R.id.tv_stage_no_micro_title;
      TextView tvStageNoMicroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageNoMicroTitle == null) {
        break missingId;
      }

      // All three lookups succeeded to get here; the cast requires the root to be a
      // RelativeLayout.
      return new DialogHomePlayListSetNoMicroBinding((RelativeLayout) rootView,
          tvCreatorScriptBranchAddTitle, tvStageNoMicroOk, tvStageNoMicroTitle);
    }
    // The labeled block is left only by a break, so reaching this line means id holds the missing
    // view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
