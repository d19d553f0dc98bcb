/*
 * Wraps the item_dialog_release_ywz_tablayout_zdy layout, a LinearLayout root around a single
 * TextView. Either inflate overload builds the layout and passes it to bind. bind finds the
 * TextView by ID, throws a NullPointerException naming that ID if it is absent, and otherwise
 * stores the root and the text view in final fields.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ItemDialogReleaseYwzTablayoutZdyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemTablayoutName;

  private ItemDialogReleaseYwzTablayoutZdyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemTablayoutName) {
    this.rootView = rootView;
    this.tvItemTablayoutName = tvItemTablayoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReleaseYwzTablayoutZdyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReleaseYwzTablayoutZdyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // addView below attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_release_ywz_tablayout_zdy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReleaseYwzTablayoutZdyBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break means tv_item_tablayout_name was not found, and id still
    // holds that ID for the message.
    missingId: {
      id = R.id.tv_item_tablayout_name;
      TextView tvItemTablayoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTablayoutName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemDialogReleaseYwzTablayoutZdyBinding((LinearLayout) rootView,
          tvItemTablayoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
