/*
 * Binds the item_search_history layout, a LinearLayout root holding an ImageView and a TextView.
 * inflate builds the tree from the layout and passes its root to bind. bind finds the image and
 * then the text by id, and wraps both with the root in a holder whose fields are final.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id in bind, so it is non-null once the holder exists.
   */
  @NonNull
  public final ImageView ivSearchHistoryDel;

  @NonNull
  public final TextView tvSearchHistory;

  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchHistoryDel, @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.ivSearchHistoryDel = ivSearchHistoryDel;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Looked up first, so when both children are absent the image's id is the one reported.
      id = R.id.iv_search_history_del;
      ImageView ivSearchHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryDel == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after both lookups succeed.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, ivSearchHistoryDel,
          tvSearchHistory);
    }
    // For example: "Missing required view with ID: com.dorlarix.wowsay:id/tv_search_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
