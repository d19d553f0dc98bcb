/*
 * Binds the item_release_ywz_sound_search_hist layout, a LinearLayout root that holds an ImageView
 * and a TextView. Both inflate forms build the tree and pass it to bind. bind looks up the image,
 * takes the root as llSearchHist, then looks up the text and returns the holder. As a result,
 * llSearchHist and getRoot give the same LinearLayout.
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

public final class ItemReleaseYwzSoundSearchHistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchHistDel;

  /**
   * Filled with the root view in bind, not by a child lookup.
   */
  @NonNull
  public final LinearLayout llSearchHist;

  @NonNull
  public final TextView tvSearchHistName;

  private ItemReleaseYwzSoundSearchHistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchHistDel, @NonNull LinearLayout llSearchHist,
      @NonNull TextView tvSearchHistName) {
    this.rootView = rootView;
    this.ivSearchHistDel = ivSearchHistDel;
    this.llSearchHist = llSearchHist;
    this.tvSearchHistName = tvSearchHistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseYwzSoundSearchHistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseYwzSoundSearchHistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_release_ywz_sound_search_hist, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseYwzSoundSearchHistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_search_hist_del;
      ImageView ivSearchHistDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistDel == null) {
        break missingId;
      }

      // The cast comes after the image lookup, so a missing image is still reported first. A root
      // of the wrong type throws ClassCastException only once the image is found.
      LinearLayout llSearchHist = (LinearLayout) rootView;

      id = R.id.tv_search_hist_name;
      TextView tvSearchHistName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistName == null) {
        break missingId;
      }

      return new ItemReleaseYwzSoundSearchHistBinding((LinearLayout) rootView, ivSearchHistDel,
          llSearchHist, tvSearchHistName);
    }
    // For example, a missing text child gives "Missing required view with ID:
    // com.dorlarix.wowsay:id/tv_search_hist_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
