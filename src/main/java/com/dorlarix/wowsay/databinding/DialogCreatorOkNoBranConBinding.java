/*
 * Binds the dialog_creator_ok_no_bran_con layout to an object exposing one image view and three
 * text views. The text views use the same IDs as the dialog_creator_ok_no_bran_con_b binding, and
 * the image view, iv_creator_ok_branch_no_content_no, is the extra one. inflate builds the layout
 * and passes its root to bind, or callers call bind on a tree they already have. bind looks the
 * four views up in order and throws on the first one it cannot find. It also casts the root to
 * RelativeLayout.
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

public final class DialogCreatorOkNoBranConBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContent;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentNo;

  @NonNull
  public final TextView tvCreatorOkBranchNoContentOk;

  private DialogCreatorOkNoBranConBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCreatorOkBranchNoContentNo,
      @NonNull TextView tvCreatorOkBranchNoContent,
      @NonNull TextView tvCreatorOkBranchNoContentNo,
      @NonNull TextView tvCreatorOkBranchNoContentOk) {
    this.rootView = rootView;
    this.ivCreatorOkBranchNoContentNo = ivCreatorOkBranchNoContentNo;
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
  public static DialogCreatorOkNoBranConBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorOkNoBranConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, which keeps the returned view equal to the
    // layout root that bind reads.
    View root = inflater.inflate(R.layout.dialog_creator_ok_no_bran_con, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorOkNoBranConBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The image view is checked first, so a layout lacking both it and a text view reports the
    // image view's ID. id is reassigned before every lookup so a break always leaves the failing
    // ID in it.
    missingId: {
      id = R.id.iv_creator_ok_branch_no_content_no;
      ImageView ivCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorOkBranchNoContentNo == null) {
        break missingId;
      }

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

      // All four views are non-null at this point, and the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new DialogCreatorOkNoBranConBinding((RelativeLayout) rootView,
          ivCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContent, tvCreatorOkBranchNoContentNo,
          tvCreatorOkBranchNoContentOk);
    }
    // getResourceName maps the int ID to package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
