/*
 * Binds the single RecyclerView of the fragment_dialog_release_ywz_children layout, which must sit
 * below a LinearLayout root. Both inflate methods inflate that layout without attaching it during
 * inflation and pass the root to bind. bind either returns the binding or throws a
 * NullPointerException naming rv_dialog_release_ywz_children when that view is absent.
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

public final class FragmentDialogReleaseYwzChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDialogReleaseYwzChildren;

  private FragmentDialogReleaseYwzChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialogReleaseYwzChildren) {
    this.rootView = rootView;
    this.rvDialogReleaseYwzChildren = rvDialogReleaseYwzChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReleaseYwzChildrenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReleaseYwzChildrenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_release_ywz_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReleaseYwzChildrenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With only one lookup, id can only be rv_dialog_release_ywz_children when the block is left
    // early.
    missingId: {
      id = R.id.rv_dialog_release_ywz_children;
      RecyclerView rvDialogReleaseYwzChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogReleaseYwzChildren == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type fails with a
      // ClassCastException instead of the missing-view error.
      return new FragmentDialogReleaseYwzChildrenBinding((LinearLayout) rootView,
          rvDialogReleaseYwzChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
