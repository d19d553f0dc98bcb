/*
 * Binds the dialog_release_bj layout. inflate inflates it and passes the root to bind, which finds
 * two LinearLayouts, a ViewPager and an XTabLayout by ID and throws on the first one absent. The
 * root must be a RelativeLayout, and getRoot and rlReleaseBj share that instance. Nothing here
 * connects the tab layout to the pager or supplies pages; the caller does both after binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;

public final class DialogReleaseBjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llReleaseBj;

  @NonNull
  public final LinearLayout llReleaseBjDrag;

  /**
   * Holds the root object itself, taken by cast in bind, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlReleaseBj;

  /**
   * Has no adapter after binding, so it shows no pages until the caller sets one.
   */
  @NonNull
  public final ViewPager vpReleaseBj;

  @NonNull
  public final XTabLayout xtlReleaseBj;

  private DialogReleaseBjBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llReleaseBj, @NonNull LinearLayout llReleaseBjDrag,
      @NonNull RelativeLayout rlReleaseBj, @NonNull ViewPager vpReleaseBj,
      @NonNull XTabLayout xtlReleaseBj) {
    this.rootView = rootView;
    this.llReleaseBj = llReleaseBj;
    this.llReleaseBjDrag = llReleaseBjDrag;
    this.rlReleaseBj = rlReleaseBj;
    this.vpReleaseBj = vpReleaseBj;
    this.xtlReleaseBj = xtlReleaseBj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseBjBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseBjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. With true the inflater would return
    // parent, and bind would look up and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_release_bj, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseBjBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break is the only way out of this block that does not return, and at that point id names
    // the view that could not be found.
    missingId: {
      id = R.id.ll_release_bj;
      LinearLayout llReleaseBj = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseBj == null) {
        break missingId;
      }

      id = R.id.ll_release_bj_drag;
      LinearLayout llReleaseBjDrag = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseBjDrag == null) {
        break missingId;
      }

      // The cast runs only after both LinearLayouts are found. A root of another type then throws
      // ClassCastException before the pager and tab lookups.
      RelativeLayout rlReleaseBj = (RelativeLayout) rootView;

      id = R.id.vp_release_bj;
      ViewPager vpReleaseBj = ViewBindings.findChildViewById(rootView, id);
      if (vpReleaseBj == null) {
        break missingId;
      }

      id = R.id.xtl_release_bj;
      XTabLayout xtlReleaseBj = ViewBindings.findChildViewById(rootView, id);
      if (xtlReleaseBj == null) {
        break missingId;
      }

      return new DialogReleaseBjBinding((RelativeLayout) rootView, llReleaseBj, llReleaseBjDrag,
          rlReleaseBj, vpReleaseBj, xtlReleaseBj);
    }
    // Example: a missing tab view yields the message "Missing required view with ID:
    // com.dorlarix.wowsay:id/xtl_release_bj".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
