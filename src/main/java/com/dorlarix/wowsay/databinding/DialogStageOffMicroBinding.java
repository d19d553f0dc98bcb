/*
 * Binds the dialog_stage_off_micro layout's title and two text views, whose IDs are
 * tv_creator_script_branch_del_no and tv_creator_script_branch_del_ok. The inflate overloads
 * inflate the layout, optionally attach it, and pass the root to bind. bind looks each view up
 * under this root only, so sharing IDs with other layouts is harmless. It throws
 * NullPointerException at the first ID it cannot find.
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

@SuppressWarnings("all")
public final class DialogStageOffMicroBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to RelativeLayout. A different root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchDelNo;

  @NonNull
  public final TextView tvCreatorScriptBranchDelOk;

  @NonNull
  public final TextView tvStageOffMicroTitle;

  private DialogStageOffMicroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchDelNo, @NonNull TextView tvCreatorScriptBranchDelOk,
      @NonNull TextView tvStageOffMicroTitle) {
    this.rootView = rootView;
    this.tvCreatorScriptBranchDelNo = tvCreatorScriptBranchDelNo;
    this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
    this.tvStageOffMicroTitle = tvStageOffMicroTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageOffMicroBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageOffMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment is done by addView below and fails
    // with NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.dialog_stage_off_micro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageOffMicroBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. If the first two views exist but
    // tv_stage_off_micro_title does not, the block breaks with the title ID.
    missingId: {
      id = R.id.tv_creator_script_branch_del_no;
      TextView tvCreatorScriptBranchDelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchDelNo == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_branch_del_ok;
      TextView tvCreatorScriptBranchDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchDelOk == null) {
        break missingId;
      }

      id = R.id.tv_stage_off_micro_title;
      TextView tvStageOffMicroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageOffMicroTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new DialogStageOffMicroBinding((RelativeLayout) rootView, tvCreatorScriptBranchDelNo,
          tvCreatorScriptBranchDelOk, tvStageOffMicroTitle);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
