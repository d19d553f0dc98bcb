/*
 * Binds the dialog_creator_ok_no_bran_con_b layout to an object exposing three text views:
 * tv_creator_ok_branch_no_content and its _no and _ok variants. This is the same set as the
 * dialog_creator_ok_no_bran_con binding, minus that binding's image view. inflate produces the
 * layout root and passes it to bind, and bind can also be called directly on a tree. bind checks
 * each view in turn and throws on the first absent one, so every field of a returned object is
 * set.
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

public final class DialogCreatorOkNoBranConBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorOkBranchNoContent;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentOk;

  private DialogCreatorOkNoBranConBBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorOkBranchNoContent,
      @NonNull TextView tvCreatorOkBranchNoContentNo,
      @NonNull TextView tvCreatorOkBranchNoContentOk) {
    this.rootView = rootView;
    this.tvCreatorOkBranchNoContent = tvCreatorOkBranchNoContent;
    this.tvCreatorOkBranchNoContentNo = tvCreatorOkBranchNoContentNo;
    this.tvCreatorOkBranchNoContentOk = tvCreatorOkBranchNoContentOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorOkNoBranConBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorOkNoBranConBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so the call returns the layout root that bind needs, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.dialog_creator_ok_no_bran_con_b, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorOkNoBranConBBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks run in the order content, content_no, content_ok, and id tracks the one being
    // checked. If content_no and content_ok are both missing, only content_no is reported.
    missingId: {
      id = R.id.tv_creator_ok_branch_no_content;
      TextView tvCreatorOkBranchNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkBranchNoContent == null) {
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

      // Reached only after all three lookups return views. The root must still be a RelativeLayout
      // for the cast.
      return new DialogCreatorOkNoBranConBBinding((RelativeLayout) rootView,
          tvCreatorOkBranchNoContent, tvCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContentOk);
    }
    // The numeric ID becomes a package:type/entry name so the message shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
