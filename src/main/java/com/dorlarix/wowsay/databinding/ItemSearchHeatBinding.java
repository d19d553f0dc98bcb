/*
 * Binds the item_search_heat layout, a LinearLayout root with three TextViews. The root doubles as
 * llSearchHeat. bind then resolves tv_search_heat_name, tv_search_heat_num and
 * tv_search_heat_numnum in that order and stops at the first one absent. inflate sends every new
 * tree through bind, so a holder exists only when all three labels were found.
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

public final class ItemSearchHeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root by a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llSearchHeat;

  @NonNull
  public final TextView tvSearchHeatName;

  @NonNull
  public final TextView tvSearchHeatNum;

  @NonNull
  public final TextView tvSearchHeatNumnum;

  private ItemSearchHeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchHeat, @NonNull TextView tvSearchHeatName,
      @NonNull TextView tvSearchHeatNum, @NonNull TextView tvSearchHeatNumnum) {
    this.rootView = rootView;
    this.llSearchHeat = llSearchHeat;
    this.tvSearchHeatName = tvSearchHeatName;
    this.tvSearchHeatNum = tvSearchHeatNum;
    this.tvSearchHeatNumnum = tvSearchHeatNumnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and attaching is done by addView below. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHeatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // label is checked.
      LinearLayout llSearchHeat = (LinearLayout) rootView;

      id = R.id.tv_search_heat_name;
      TextView tvSearchHeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHeatName == null) {
        break missingId;
      }

      id = R.id.tv_search_heat_num;
      TextView tvSearchHeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHeatNum == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the name and num labels were both found.
      id = R.id.tv_search_heat_numnum;
      TextView tvSearchHeatNumnum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHeatNumnum == null) {
        break missingId;
      }

      return new ItemSearchHeatBinding((LinearLayout) rootView, llSearchHeat, tvSearchHeatName,
          tvSearchHeatNum, tvSearchHeatNumnum);
    }
    // For example: "Missing required view with ID: com.dorlarix.wowsay:id/tv_search_heat_numnum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
