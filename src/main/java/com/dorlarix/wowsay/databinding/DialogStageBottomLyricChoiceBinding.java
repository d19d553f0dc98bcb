/*
 * Binds the dialog_stage_bottom_lyric_choice layout to typed fields for its three text views, so
 * callers need no findViewById calls. Both inflate methods end in bind, which looks up every
 * required child under the root and either builds the object or throws. A caller that already has
 * an inflated view can call bind directly. The fields are final and set only by the private
 * constructor, so any returned instance holds all three views.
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
public final class DialogStageBottomLyricChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout with a different top
   * view type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDialogMainUpdateNo;

  @NonNull
  public final TextView tvDialogMainUpdateOk;

  @NonNull
  public final TextView tvStageBottomLyricNoContent;

  private DialogStageBottomLyricChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDialogMainUpdateNo, @NonNull TextView tvDialogMainUpdateOk,
      @NonNull TextView tvStageBottomLyricNoContent) {
    this.rootView = rootView;
    this.tvDialogMainUpdateNo = tvDialogMainUpdateNo;
    this.tvDialogMainUpdateOk = tvDialogMainUpdateOk;
    this.tvStageBottomLyricNoContent = tvStageBottomLyricNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageBottomLyricChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageBottomLyricChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done in the step below, and a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stage_bottom_lyric_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageBottomLyricChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if only tv_dialog_main_update_ok is absent, the first lookup passes
    // and the second breaks with that ID.
    missingId: {
      id = R.id.tv_dialog_main_update_no;
      TextView tvDialogMainUpdateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMainUpdateNo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_main_update_ok;
      TextView tvDialogMainUpdateOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMainUpdateOk == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_lyric_no_content;
      TextView tvStageBottomLyricNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomLyricNoContent == null) {
        break missingId;
      }

      return new DialogStageBottomLyricChoiceBinding((RelativeLayout) rootView,
          tvDialogMainUpdateNo, tvDialogMainUpdateOk, tvStageBottomLyricNoContent);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
