/*
 * Gives typed access to the five child views of the item_home_side_draft layout: an ImageView, a
 * LinearLayout, a SimpleDraweeView and two TextViews. The inflate overloads create the view tree
 * and pass it to bind. bind resolves the five IDs in order and throws on the first missing one, so
 * callers can use every field without null checks.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_home_side_draft, whose root is a LinearLayout.
 */
public final class ItemHomeSideDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeSideDraftDel;

  @NonNull
  public final LinearLayout llHomeSideDraft;

  @NonNull
  public final SimpleDraweeView sdvHomeSideDraft;

  @NonNull
  public final TextView tvHomeSideDraft;

  @NonNull
  public final TextView tvHomeSideDraftTime;

  private ItemHomeSideDraftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeSideDraftDel, @NonNull LinearLayout llHomeSideDraft,
      @NonNull SimpleDraweeView sdvHomeSideDraft, @NonNull TextView tvHomeSideDraft,
      @NonNull TextView tvHomeSideDraftTime) {
    this.rootView = rootView;
    this.ivHomeSideDraftDel = ivHomeSideDraftDel;
    this.llHomeSideDraft = llHomeSideDraft;
    this.sdvHomeSideDraft = sdvHomeSideDraft;
    this.tvHomeSideDraft = tvHomeSideDraft;
    this.tvHomeSideDraftTime = tvHomeSideDraftTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSideDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSideDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_side_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSideDraftBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id naming the lookup
    // that failed.
    missingId: {
      id = R.id.iv_home_side_draft_del;
      ImageView ivHomeSideDraftDel = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSideDraftDel == null) {
        break missingId;
      }

      // Looked up among the root's descendants, so this LinearLayout is a different view from the
      // root returned by getRoot().
      id = R.id.ll_home_side_draft;
      LinearLayout llHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSideDraft == null) {
        break missingId;
      }

      id = R.id.sdv_home_side_draft;
      SimpleDraweeView sdvHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeSideDraft == null) {
        break missingId;
      }

      // The two TextViews are bound separately, and their lookup order only matters for which ID
      // is reported. If both are missing, the message names tv_home_side_draft.
      id = R.id.tv_home_side_draft;
      TextView tvHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideDraft == null) {
        break missingId;
      }

      id = R.id.tv_home_side_draft_time;
      TextView tvHomeSideDraftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSideDraftTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemHomeSideDraftBinding((LinearLayout) rootView, ivHomeSideDraftDel,
          llHomeSideDraft, sdvHomeSideDraft, tvHomeSideDraft, tvHomeSideDraftTime);
    }
    // The thrown NullPointerException carries the full resource name of the first missing ID, such
    // as one ending in id/tv_home_side_draft_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
