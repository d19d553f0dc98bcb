/*
 * Binds the dialog_stage_off_device layout's title and two text views, looked up by the
 * tv_creator_script_branch_del_no and tv_creator_script_branch_del_ok IDs. The inflate overloads
 * inflate the layout, optionally attach it, and delegate to bind. bind searches only under the
 * given root, so other layouts that use the same IDs do not interfere. It throws on the first ID
 * not found.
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
public final class DialogStageOffDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a RelativeLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchDelNo;

  @NonNull
  public final TextView tvCreatorScriptBranchDelOk;

  @NonNull
  public final TextView tvStageOffDeviceTitle;

  private DialogStageOffDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchDelNo, @NonNull TextView tvCreatorScriptBranchDelOk,
      @NonNull TextView tvStageOffDeviceTitle) {
    this.rootView = rootView;
    this.tvCreatorScriptBranchDelNo = tvCreatorScriptBranchDelNo;
    this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
    this.tvStageOffDeviceTitle = tvStageOffDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageOffDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageOffDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. If attachToParent is true, the addView below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stage_off_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageOffDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run del_no, then del_ok, then the title. id is set before each one, so a break
    // leaves it naming the first missing view, such as tv_creator_script_branch_del_ok when only
    // that view is absent.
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

      id = R.id.tv_stage_off_device_title;
      TextView tvStageOffDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageOffDeviceTitle == null) {
        break missingId;
      }

      // All three views were found, so every @NonNull field is filled.
      return new DialogStageOffDeviceBinding((RelativeLayout) rootView, tvCreatorScriptBranchDelNo,
          tvCreatorScriptBranchDelOk, tvStageOffDeviceTitle);
    }
    // The message reports the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
