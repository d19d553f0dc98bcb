/*
 * Binds the dialog_creator_ok_no_bran_zl layout to an object exposing one image view and one text
 * view. They are found under iv_creator_ok_branch_no_content_no and
 * tv_creator_ok_branch_no_content_ok, the same two IDs the dialog_creator_ok_no_dev binding uses.
 * inflate builds the layout and passes its root to bind, and bind also works on an existing tree.
 * bind throws rather than return a null field.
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

public final class DialogCreatorOkNoBranZlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentOk;

  private DialogCreatorOkNoBranZlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCreatorOkBranchNoContentNo,
      @NonNull TextView tvCreatorOkBranchNoContentOk) {
    this.rootView = rootView;
    this.ivCreatorOkBranchNoContentNo = ivCreatorOkBranchNoContentNo;
    this.tvCreatorOkBranchNoContentOk = tvCreatorOkBranchNoContentOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorOkNoBranZlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorOkNoBranZlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so the inflater returns the layout root for bind
    // instead of parent.
    View root = inflater.inflate(R.layout.dialog_creator_ok_no_bran_zl, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorOkNoBranZlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The image view is looked up before the text view, and id follows along. If the image view is
    // missing, the text view is never searched and the message names
    // iv_creator_ok_branch_no_content_no.
    missingId: {
      id = R.id.iv_creator_ok_branch_no_content_no;
      ImageView ivCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorOkBranchNoContentNo == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_branch_no_content_ok;
      TextView tvCreatorOkBranchNoContentOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkBranchNoContentOk == null) {
        break missingId;
      }

      // Both lookups succeeded, so only the RelativeLayout cast on the root can fail here.
      return new DialogCreatorOkNoBranZlBinding((RelativeLayout) rootView,
          ivCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContentOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
