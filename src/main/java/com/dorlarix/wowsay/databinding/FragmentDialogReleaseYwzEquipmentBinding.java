/*
 * Gives typed access to the two RecyclerViews of the ywz_equipment layout. Both inflate overloads
 * finish in bind. bind looks the views up in a fixed order, rv_dialog_release_ywz_children first,
 * and throws on the first one that is absent, so a returned binding never holds a null field.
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
 * Binding for R.layout.fragment_dialog_release_ywz_equipment, whose root is a LinearLayout.
 */
public final class FragmentDialogReleaseYwzEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDialogReleaseYwzChildren;

  @NonNull
  public final RecyclerView rvDialogReleaseYwzEquipment;

  private FragmentDialogReleaseYwzEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialogReleaseYwzChildren,
      @NonNull RecyclerView rvDialogReleaseYwzEquipment) {
    this.rootView = rootView;
    this.rvDialogReleaseYwzChildren = rvDialogReleaseYwzChildren;
    this.rvDialogReleaseYwzEquipment = rvDialogReleaseYwzEquipment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReleaseYwzEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReleaseYwzEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false lets the inflater build layout
    // params from the parent. Attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_release_ywz_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReleaseYwzEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the missing view, which the code
    // after the block reports.
    missingId: {
      id = R.id.rv_dialog_release_ywz_children;
      RecyclerView rvDialogReleaseYwzChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogReleaseYwzChildren == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the report accurate. If only this lookup fails,
      // the message names rv_dialog_release_ywz_equipment, not the ID found above.
      id = R.id.rv_dialog_release_ywz_equipment;
      RecyclerView rvDialogReleaseYwzEquipment = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogReleaseYwzEquipment == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new FragmentDialogReleaseYwzEquipmentBinding((LinearLayout) rootView,
          rvDialogReleaseYwzChildren, rvDialogReleaseYwzEquipment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
