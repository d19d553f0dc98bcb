/*
 * Binds the item_home_recomm_pl_inp_hy layout, exposing its root as both rootView and
 * llHomeRecommPlInpHy, plus two required children. inflate builds the layout and passes the root
 * to bind. bind casts the root first, then looks up the image view and the text view in turn.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemHomeRecommPlInpHyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot; bind assigns the cast root to it
   * without a lookup.
   */
  @NonNull
  public final LinearLayout llHomeRecommPlInpHy;

  @NonNull
  public final SimpleDraweeView sdvHomeRecommPlInpHy;

  @NonNull
  public final TextView tvHomeRecommPlInpHy;

  private ItemHomeRecommPlInpHyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeRecommPlInpHy, @NonNull SimpleDraweeView sdvHomeRecommPlInpHy,
      @NonNull TextView tvHomeRecommPlInpHy) {
    this.rootView = rootView;
    this.llHomeRecommPlInpHy = llHomeRecommPlInpHy;
    this.sdvHomeRecommPlInpHy = sdvHomeRecommPlInpHy;
    this.tvHomeRecommPlInpHy = tvHomeRecommPlInpHy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommPlInpHyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommPlInpHyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. It is added to only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_recomm_pl_inp_hy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommPlInpHyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // The root cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing child can be reported. id is first assigned at the
    // lookup below, and every break comes after an assignment, so the exception path always has a
    // real id.
    missingId: {
      LinearLayout llHomeRecommPlInpHy = (LinearLayout) rootView;

      id = R.id.sdv_home_recomm_pl_inp_hy;
      SimpleDraweeView sdvHomeRecommPlInpHy = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeRecommPlInpHy == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_pl_inp_hy;
      TextView tvHomeRecommPlInpHy = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommPlInpHy == null) {
        break missingId;
      }

      return new ItemHomeRecommPlInpHyBinding((LinearLayout) rootView, llHomeRecommPlInpHy,
          sdvHomeRecommPlInpHy, tvHomeRecommPlInpHy);
    }
    // This reports the first of the two lookups that failed, by its resource name. An id unknown
    // to these resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
