/*
 * Binds the three child views of the dialog_creator_script_dev_del layout to final fields. An
 * inflate overload builds the layout, bind finds each child by id under the root, and the private
 * constructor stores them. If any of the three is missing, bind throws NullPointerException naming
 * its id, so a returned binding always has every view set.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorScriptDevDelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentOk;

  /**
   * Called only from bind, after every view was found. Both TextView parameters share a type, so
   * swapping them would compile yet wire the wrong view to each field.
   */
  private DialogCreatorScriptDevDelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCreatorOkBranchNoContentNo, @NonNull TextView tvCreatorOkBranchNoContentNo,
      @NonNull TextView tvCreatorOkBranchNoContentOk) {
    this.rootView = rootView;
    this.ivCreatorOkBranchNoContentNo = ivCreatorOkBranchNoContentNo;
    this.tvCreatorOkBranchNoContentNo = tvCreatorOkBranchNoContentNo;
    this.tvCreatorOkBranchNoContentOk = tvCreatorOkBranchNoContentOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorScriptDevDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorScriptDevDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching LayoutParams. Attaching happens below, and
    // with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_creator_script_dev_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorScriptDevDelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several ids are missing the earliest one here is the one
    // reported.
    missingId: {
      id = R.id.iv_creator_ok_branch_no_content_no;
      ImageView ivCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorOkBranchNoContentNo == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_branch_no_content_no;
      TextView tvCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkBranchNoContentNo == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_branch_no_content_ok;
      TextView tvCreatorOkBranchNoContentOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkBranchNoContentOk == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; otherwise it throws
      // ClassCastException even though all three lookups succeeded.
      return new DialogCreatorScriptDevDelBinding((RelativeLayout) rootView,
          ivCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContentOk);
    }
    // Converts the failing numeric id to its package:id/entry name, for example ending in
    // id/tv_creator_ok_branch_no_content_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
