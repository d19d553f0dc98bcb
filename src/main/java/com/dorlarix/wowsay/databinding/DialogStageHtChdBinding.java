/*
 * Wraps the dialog_stage_ht_chd layout: a RecyclerView, two text views, and rlReleaseHt, which is
 * the layout's root itself. The inflate overloads inflate the layout, optionally attach it, and
 * defer to bind. bind takes rlReleaseHt from the root and looks up the other three children by ID.
 * It throws on the first one that is absent, so only fully populated bindings are returned.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

@SuppressWarnings("all")
public final class DialogStageHtChdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns this from the root view rather than a child lookup, so it is the same object as
   * rootView and never appears as a missing ID.
   */
  @NonNull
  public final RelativeLayout rlReleaseHt;

  @NonNull
  public final RecyclerView rvDialogStageHtChd;

  @NonNull
  public final TextView tvDialogStageHtChdNo;

  @NonNull
  public final TextView tvDialogStageHtChdOk;

  private DialogStageHtChdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlReleaseHt, @NonNull RecyclerView rvDialogStageHtChd,
      @NonNull TextView tvDialogStageHtChdNo, @NonNull TextView tvDialogStageHtChdOk) {
    this.rootView = rootView;
    this.rlReleaseHt = rlReleaseHt;
    this.rvDialogStageHtChd = rvDialogStageHtChd;
    this.tvDialogStageHtChdNo = tvDialogStageHtChdNo;
    this.tvDialogStageHtChdOk = tvDialogStageHtChdOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageHtChdBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root receives no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageHtChdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the addView below needs
    // a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stage_ht_chd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageHtChdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, before id is ever set.
      RelativeLayout rlReleaseHt = (RelativeLayout) rootView;

      // id is updated before each search. If rv_dialog_stage_ht_chd is found but
      // tv_dialog_stage_ht_chd_no is not, id still names the "no" view when the block breaks.
      id = R.id.rv_dialog_stage_ht_chd;
      RecyclerView rvDialogStageHtChd = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogStageHtChd == null) {
        break missingId;
      }

      id = R.id.tv_dialog_stage_ht_chd_no;
      TextView tvDialogStageHtChdNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStageHtChdNo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_stage_ht_chd_ok;
      TextView tvDialogStageHtChdOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStageHtChdOk == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlReleaseHt, which is why both refer to one
      // view.
      return new DialogStageHtChdBinding((RelativeLayout) rootView, rlReleaseHt, rvDialogStageHtChd,
          tvDialogStageHtChdNo, tvDialogStageHtChdOk);
    }
    // Only the three child IDs can reach this line, because the root cast cannot break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
