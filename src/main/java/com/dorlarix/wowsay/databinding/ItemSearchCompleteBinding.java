/*
 * Binds the item_search_complete layout, a RelativeLayout root containing a LinearLayout and a
 * TextView. Callers either inflate from the layout or pass an already inflated root to bind. bind
 * finds both children by id in order and keeps them, with the root, in final fields.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ItemSearchCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the ll fields in several other bindings here, this one is a child found by id, not the
   * root.
   */
  @NonNull
  public final LinearLayout llSearchComplete;

  @NonNull
  public final TextView tvSearchComplete;

  private ItemSearchCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSearchComplete, @NonNull TextView tvSearchComplete) {
    this.rootView = rootView;
    this.llSearchComplete = llSearchComplete;
    this.tvSearchComplete = tvSearchComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it is attached separately below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCompleteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_search_complete;
      LinearLayout llSearchComplete = ViewBindings.findChildViewById(rootView, id);
      if (llSearchComplete == null) {
        break missingId;
      }

      // Looked up only after the LinearLayout is found, so when the LinearLayout is missing this
      // label is never checked.
      id = R.id.tv_search_complete;
      TextView tvSearchComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchComplete == null) {
        break missingId;
      }

      // The root type is checked only by this cast, so a non-RelativeLayout root that has both
      // children throws ClassCastException.
      return new ItemSearchCompleteBinding((RelativeLayout) rootView, llSearchComplete,
          tvSearchComplete);
    }
    // For example: "Missing required view with ID: com.dorlarix.wowsay:id/ll_search_complete" if that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
