/*
 * Binds the item_search_guess layout, a LinearLayout root with one TextView. The root also fills
 * llSearchGuess, so bind only has to look up the text. inflate builds the tree and hands it to
 * bind.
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

public final class ItemSearchGuessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llSearchGuess;

  @NonNull
  public final TextView tvSearchGuess;

  private ItemSearchGuessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchGuess, @NonNull TextView tvSearchGuess) {
    this.rootView = rootView;
    this.llSearchGuess = llSearchGuess;
    this.tvSearchGuess = tvSearchGuess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the inflater's return value as the item root, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_search_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGuessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout llSearchGuess = (LinearLayout) rootView;

      id = R.id.tv_search_guess;
      TextView tvSearchGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchGuess == null) {
        break missingId;
      }

      return new ItemSearchGuessBinding((LinearLayout) rootView, llSearchGuess, tvSearchGuess);
    }
    // The only id that can reach here is tv_search_guess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
