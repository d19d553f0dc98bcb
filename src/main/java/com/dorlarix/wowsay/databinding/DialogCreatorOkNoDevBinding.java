/*
 * Binds the dialog_creator_ok_no_dev layout to an object exposing one image view and one text
 * view, found under the same two IDs as the dialog_creator_ok_no_bran_zl binding. inflate creates
 * the layout and calls bind on its root, and callers may also call bind on a tree they hold. bind
 * reports the first missing view through an exception, so a returned object always has both fields
 * set.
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

public final class DialogCreatorOkNoDevBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentOk;

  private DialogCreatorOkNoDevBinding(@NonNull RelativeLayout rootView,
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
  public static DialogCreatorOkNoDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorOkNoDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in this call so the returned view is the layout root that bind casts and
    // searches.
    View root = inflater.inflate(R.layout.dialog_creator_ok_no_dev, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorOkNoDevBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id changes before each lookup, in field order. A missing tv_creator_ok_branch_no_content_ok,
    // with the image view present, yields a message naming that text view's entry.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogCreatorOkNoDevBinding((RelativeLayout) rootView, ivCreatorOkBranchNoContentNo,
          tvCreatorOkBranchNoContentOk);
    }
    // Converts the failing int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
