/*
 * Binds the two TextViews of the dialog_creator_script_save layout. inflate builds the tree and
 * passes its root to bind, which finds each TextView by id among the root's descendants before the
 * private constructor stores them. A missing TextView makes bind throw NullPointerException with
 * its resource name, so no binding exists with an unset field.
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

public final class DialogCreatorScriptSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchDelNo;

  @NonNull
  public final TextView tvCreatorScriptBranchDelOk;

  /**
   * Reachable only through bind. The two parameters have the same type, so their order must match
   * the call in bind or the two fields would hold each other's view.
   */
  private DialogCreatorScriptSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchDelNo, @NonNull TextView tvCreatorScriptBranchDelOk) {
    this.rootView = rootView;
    this.tvCreatorScriptBranchDelNo = tvCreatorScriptBranchDelNo;
    this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorScriptSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorScriptSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root inherits LayoutParams from parent if one is given, but is attached only by the
    // explicit addView below; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_creator_script_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorScriptSaveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The first lookup to fail leaves its id in id and jumps past the return to the throw; if both
    // ids are absent, only tv_creator_script_branch_del_no is named.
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

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new DialogCreatorScriptSaveBinding((RelativeLayout) rootView,
          tvCreatorScriptBranchDelNo, tvCreatorScriptBranchDelOk);
    }
    // getResourceName gives the id's package:id/entry form for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
