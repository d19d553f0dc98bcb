/*
 * Gives typed access to the views of the item_home_follow_top_content layout: a Fresco
 * SimpleDraweeView, a TextView and a plain View under a LinearLayout root. The root is exposed
 * both by getRoot and as llHomeFollowTop. inflate creates the tree and hands it to bind, which
 * casts the root first and then resolves the three children in order. Any absent child stops bind
 * with a NullPointerException that names it.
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

public final class ItemHomeFollowTopContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, the same object getRoot returns, not a child found by id.
   */
  @NonNull
  public final LinearLayout llHomeFollowTop;

  @NonNull
  public final SimpleDraweeView sdvHomeFollowTopImg;

  @NonNull
  public final TextView tvHomeFollowTopName;

  /**
   * Typed only as View, so any widget with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewHomeFollowTopPoints;

  private ItemHomeFollowTopContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeFollowTop, @NonNull SimpleDraweeView sdvHomeFollowTopImg,
      @NonNull TextView tvHomeFollowTopName, @NonNull View viewHomeFollowTopPoints) {
    this.rootView = rootView;
    this.llHomeFollowTop = llHomeFollowTop;
    this.sdvHomeFollowTopImg = sdvHomeFollowTopImg;
    this.tvHomeFollowTopName = tvHomeFollowTopName;
    this.viewHomeFollowTopPoints = viewHomeFollowTopPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without LayoutParams from its XML until some container adds it.
   */
  @NonNull
  public static ItemHomeFollowTopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFollowTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific LayoutParams while
    // keeping the add optional.
    View root = inflater.inflate(R.layout.item_home_follow_top_content, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFollowTopContentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException even when children are missing. findChildViewById searches only below
      // the root, which is why the root is not looked up by id.
      LinearLayout llHomeFollowTop = (LinearLayout) rootView;

      // A view with this id that is not a SimpleDraweeView makes the typed assignment throw
      // ClassCastException instead of the missing-view error.
      SimpleDraweeView sdvHomeFollowTopImg = ViewBindings.findChildViewById(rootView, R.id.sdv_home_follow_top_img);
      if (sdvHomeFollowTopImg == null) {
        id = R.id.sdv_home_follow_top_img;
        break missingId;
      }

      TextView tvHomeFollowTopName = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_top_name);
      if (tvHomeFollowTopName == null) {
        id = R.id.tv_home_follow_top_name;
        break missingId;
      }

      View viewHomeFollowTopPoints = ViewBindings.findChildViewById(rootView, R.id.view_home_follow_top_points);
      if (viewHomeFollowTopPoints == null) {
        id = R.id.view_home_follow_top_points;
        break missingId;
      }

      return new ItemHomeFollowTopContentBinding((LinearLayout) rootView, llHomeFollowTop,
          sdvHomeFollowTopImg, tvHomeFollowTopName, viewHomeFollowTopPoints);
    }
    // getResourceName yields a name like com.dorlarix.wowsay:id/tv_home_follow_top_name for the
    // message. id is always set here, because only a break reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
