/*
 * Binds the item_home_top_tablayout_zdy layout: inflate builds the view tree and hands its root to
 * bind. bind looks up the two required children by id and either wraps them with the LinearLayout
 * root or throws a NullPointerException naming the first one it could not find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ItemHomeTopTablayoutZdyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemTablayoutGuide;

  @NonNull
  public final TextView tvItemTablayoutName;

  private ItemHomeTopTablayoutZdyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemTablayoutGuide, @NonNull TextView tvItemTablayoutName) {
    this.rootView = rootView;
    this.ivItemTablayoutGuide = ivItemTablayoutGuide;
    this.tvItemTablayoutName = tvItemTablayoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopTablayoutZdyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopTablayoutZdyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens in the addView call
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_top_tablayout_zdy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopTablayoutZdyBinding bind(@NonNull View rootView) {
    int id;
    // If the guide image is missing, the break leaves id at iv_item_tablayout_guide and the name
    // view is never searched for.
    missingId: {
      id = R.id.iv_item_tablayout_guide;
      ImageView ivItemTablayoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTablayoutGuide == null) {
        break missingId;
      }

      id = R.id.tv_item_tablayout_name;
      TextView tvItemTablayoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTablayoutName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after both lookups have succeeded.
      return new ItemHomeTopTablayoutZdyBinding((LinearLayout) rootView, ivItemTablayoutGuide,
          tvItemTablayoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
