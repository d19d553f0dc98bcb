/*
 * Binds the dialog_creator_cxai layout to an object exposing its two text views, found under
 * tv_creator_script_branch_del_no and tv_creator_script_branch_del_ok, the same IDs the
 * dialog_creator_jhcw_qx binding uses. inflate builds the layout and passes its root to bind, and
 * bind can also be called on an existing tree. bind throws instead of returning an object with a
 * null field.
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

public final class DialogCreatorCxaiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchDelNo;

  @NonNull
  public final TextView tvCreatorScriptBranchDelOk;

  private DialogCreatorCxaiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchDelNo,
      @NonNull TextView tvCreatorScriptBranchDelOk) {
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
  public static DialogCreatorCxaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorCxaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so the returned view is the layout root, not parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.dialog_creator_cxai, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorCxaiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress. If tv_creator_script_branch_del_ok is
    // missing, the exception reports that entry, not the earlier one.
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

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new DialogCreatorCxaiBinding((RelativeLayout) rootView, tvCreatorScriptBranchDelNo,
          tvCreatorScriptBranchDelOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
