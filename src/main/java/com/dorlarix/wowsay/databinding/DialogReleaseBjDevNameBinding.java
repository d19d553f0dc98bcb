/*
 * Gives typed access to an EditText and three TextViews in the dialog_release_bj_dev_name layout.
 * Both inflate overloads end in bind, which checks the four views in a fixed order. If any is
 * missing, bind throws a NullPointerException naming the first one, so a returned binding always
 * holds all four. The RelativeLayout root is held privately and reached only through getRoot; it
 * has no public field of its own.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogReleaseBjDevNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a reference to the input field. The binding neither reads, validates nor clears its text;
   * callers do that through this field.
   */
  @NonNull
  public final EditText etDialogReleaseBjDevNameInp;

  @NonNull
  public final TextView tvDialogReleaseBjDevNameNo;

  @NonNull
  public final TextView tvDialogReleaseBjDevNameOk;

  @NonNull
  public final TextView tvDialogReleaseBjDevNameTx;

  /**
   * Private, so the only way to obtain an instance is through bind, after every view has been
   * found.
   */
  private DialogReleaseBjDevNameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etDialogReleaseBjDevNameInp, @NonNull TextView tvDialogReleaseBjDevNameNo,
      @NonNull TextView tvDialogReleaseBjDevNameOk, @NonNull TextView tvDialogReleaseBjDevNameTx) {
    this.rootView = rootView;
    this.etDialogReleaseBjDevNameInp = etDialogReleaseBjDevNameInp;
    this.tvDialogReleaseBjDevNameNo = tvDialogReleaseBjDevNameNo;
    this.tvDialogReleaseBjDevNameOk = tvDialogReleaseBjDevNameOk;
    this.tvDialogReleaseBjDevNameTx = tvDialogReleaseBjDevNameTx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseBjDevNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseBjDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, which bind needs in
    // order to search and cast the right view.
    View root = inflater.inflate(R.layout.dialog_release_bj_dev_name, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseBjDevNameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // On any failed lookup, break skips the return, and the code after the block reports whichever
    // ID id holds at that moment.
    missingId: {
      id = R.id.et_dialog_release_bj_dev_name_inp;
      EditText etDialogReleaseBjDevNameInp = ViewBindings.findChildViewById(rootView, id);
      if (etDialogReleaseBjDevNameInp == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_dev_name_no;
      TextView tvDialogReleaseBjDevNameNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjDevNameNo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_dev_name_ok;
      TextView tvDialogReleaseBjDevNameOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjDevNameOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_dev_name_tx;
      TextView tvDialogReleaseBjDevNameTx = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjDevNameTx == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups. A root of another type therefore
      // throws ClassCastException only when every child view exists.
      return new DialogReleaseBjDevNameBinding((RelativeLayout) rootView,
          etDialogReleaseBjDevNameInp, tvDialogReleaseBjDevNameNo, tvDialogReleaseBjDevNameOk,
          tvDialogReleaseBjDevNameTx);
    }
    // Example: a missing input field is reported as "Missing required view with ID:
    // com.dorlarix.wowsay:id/et_dialog_release_bj_dev_name_inp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
