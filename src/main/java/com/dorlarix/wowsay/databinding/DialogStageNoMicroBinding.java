/*
 * Gives typed access to the two text views of the dialog_stage_no_micro layout. Inflating goes
 * through the two inflate overloads into bind. bind finds each child by ID under the root and
 * throws NullPointerException for the first missing one, so a returned binding always has both
 * views.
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
public final class DialogStageNoMicroBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout by bind. A root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStageNoMicroOk;

  @NonNull
  public final TextView tvStageNoMicroTitle;

  private DialogStageNoMicroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStageNoMicroOk, @NonNull TextView tvStageNoMicroTitle) {
    this.rootView = rootView;
    this.tvStageNoMicroOk = tvStageNoMicroOk;
    this.tvStageNoMicroTitle = tvStageNoMicroTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageNoMicroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageNoMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A requested attachment happens in the addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_stage_no_micro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageNoMicroBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If tv_stage_no_micro_ok is present and tv_stage_no_micro_title
    // is absent, id ends as the title ID when the block breaks.
    missingId: {
      id = R.id.tv_stage_no_micro_ok;
      TextView tvStageNoMicroOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStageNoMicroOk == null) {
        break missingId;
      }

      id = R.id.tv_stage_no_micro_title;
      TextView tvStageNoMicroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageNoMicroTitle == null) {
        break missingId;
      }

      // Only reached when both lookups succeed.
      return new DialogStageNoMicroBinding((RelativeLayout) rootView, tvStageNoMicroOk,
          tvStageNoMicroTitle);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
