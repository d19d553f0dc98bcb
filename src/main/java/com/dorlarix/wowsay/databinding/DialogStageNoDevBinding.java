/*
 * Binds the four text views of the dialog_stage_no_dev layout to final, typed fields. The inflate
 * overloads inflate the layout, attach it by hand if asked, and pass the root to bind. bind checks
 * the four IDs one after another and either constructs the binding with all of them or throws a
 * NullPointerException naming the first ID not found under the root.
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
public final class DialogStageNoDevBinding implements ViewBinding {
  /**
   * The top view of the layout is kept here and returned by getRoot. bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDialogStageNoDevContent;

  @NonNull
  public final TextView tvDialogStageNoDevNo;

  @NonNull
  public final TextView tvDialogStageNoDevOk;

  @NonNull
  public final TextView tvDialogStageNoDevTitle;

  private DialogStageNoDevBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDialogStageNoDevContent, @NonNull TextView tvDialogStageNoDevNo,
      @NonNull TextView tvDialogStageNoDevOk, @NonNull TextView tvDialogStageNoDevTitle) {
    this.rootView = rootView;
    this.tvDialogStageNoDevContent = tvDialogStageNoDevContent;
    this.tvDialogStageNoDevNo = tvDialogStageNoDevNo;
    this.tvDialogStageNoDevOk = tvDialogStageNoDevOk;
    this.tvDialogStageNoDevTitle = tvDialogStageNoDevTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageNoDevBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageNoDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is added only once, by addView. A true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stage_no_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageNoDevBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order content, no, ok, title. If both content and title are
    // missing, the message names tv_dialog_stage_no_dev_content, because the block breaks at the
    // first null.
    missingId: {
      id = R.id.tv_dialog_stage_no_dev_content;
      TextView tvDialogStageNoDevContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStageNoDevContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_stage_no_dev_no;
      TextView tvDialogStageNoDevNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStageNoDevNo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_stage_no_dev_ok;
      TextView tvDialogStageNoDevOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStageNoDevOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_stage_no_dev_title;
      TextView tvDialogStageNoDevTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStageNoDevTitle == null) {
        break missingId;
      }

      // All four views are non-null by this point, which matches the @NonNull fields.
      return new DialogStageNoDevBinding((RelativeLayout) rootView, tvDialogStageNoDevContent,
          tvDialogStageNoDevNo, tvDialogStageNoDevOk, tvDialogStageNoDevTitle);
    }
    // The exception message uses the resource name that getResourceName returns for the failing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
