/*
 * Binds fragment_dialog_release_bj_equipment, a LinearLayout root with a single required
 * RecyclerView. inflate builds the view and passes it to bind. bind returns the binding only if
 * rv_dialog_release_bj_equipment is found, and throws otherwise.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.fragment_dialog_release_bj_equipment, whose root is a LinearLayout.
 */
public final class FragmentDialogReleaseBjEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDialogReleaseBjEquipment;

  /**
   * Private, so the RecyclerView field is set only by bind after a successful lookup.
   */
  private FragmentDialogReleaseBjEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialogReleaseBjEquipment) {
    this.rootView = rootView;
    this.rvDialogReleaseBjEquipment = rvDialogReleaseBjEquipment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReleaseBjEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReleaseBjEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_release_bj_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReleaseBjEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path is reached only when rv_dialog_release_bj_equipment is
    // absent.
    missingId: {
      id = R.id.rv_dialog_release_bj_equipment;
      RecyclerView rvDialogReleaseBjEquipment = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogReleaseBjEquipment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDialogReleaseBjEquipmentBinding((LinearLayout) rootView,
          rvDialogReleaseBjEquipment);
    }
    // Turns the id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
