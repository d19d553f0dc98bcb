/*
 * Binds the dialog_release_ywz layout. inflate inflates it, and bind finds two LinearLayouts, a
 * ViewPager and an XTabLayout by ID, stopping with an exception at the first one absent. The root
 * must be a RelativeLayout and is shared by getRoot and rlReleaseYwz. Linking the tabs to the
 * pager and giving the pager an adapter are left to the caller after binding.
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

public final class DialogReleaseYwzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llReleaseYwz;

  @NonNull
  public final LinearLayout llReleaseYwzDrag;

  @NonNull
  public final RelativeLayout rlReleaseYwz;

  /**
   * Starts with no adapter, so it displays nothing until the caller sets one.
   */
  @NonNull
  public final ViewPager vpReleaseYwz;

  @NonNull
  public final XTabLayout xtlReleaseYwz;

  private DialogReleaseYwzBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llReleaseYwz, @NonNull LinearLayout llReleaseYwzDrag,
      @NonNull RelativeLayout rlReleaseYwz, @NonNull ViewPager vpReleaseYwz,
      @NonNull XTabLayout xtlReleaseYwz) {
    this.rootView = rootView;
    this.llReleaseYwz = llReleaseYwz;
    this.llReleaseYwzDrag = llReleaseYwzDrag;
    this.rlReleaseYwz = rlReleaseYwz;
    this.vpReleaseYwz = vpReleaseYwz;
    this.xtlReleaseYwz = xtlReleaseYwz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseYwzBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseYwzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, because true would make the inflater return parent, and bind
    // would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_release_ywz, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Attaching happens before bind, so a
      // failed bind leaves the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseYwzBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Control reaches the throw after this block only through break, with id naming the lookup
    // that returned null.
    missingId: {
      id = R.id.ll_release_ywz;
      LinearLayout llReleaseYwz = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseYwz == null) {
        break missingId;
      }

      id = R.id.ll_release_ywz_drag;
      LinearLayout llReleaseYwzDrag = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseYwzDrag == null) {
        break missingId;
      }

      // Cast after both LinearLayouts are found. A root that is not a RelativeLayout throws
      // ClassCastException before the pager lookup.
      RelativeLayout rlReleaseYwz = (RelativeLayout) rootView;

      id = R.id.vp_release_ywz;
      ViewPager vpReleaseYwz = ViewBindings.findChildViewById(rootView, id);
      if (vpReleaseYwz == null) {
        break missingId;
      }

      id = R.id.xtl_release_ywz;
      XTabLayout xtlReleaseYwz = ViewBindings.findChildViewById(rootView, id);
      if (xtlReleaseYwz == null) {
        break missingId;
      }

      return new DialogReleaseYwzBinding((RelativeLayout) rootView, llReleaseYwz, llReleaseYwzDrag,
          rlReleaseYwz, vpReleaseYwz, xtlReleaseYwz);
    }
    // Example: a missing pager gives the message "Missing required view with ID:
    // com.dorlarix.wowsay:id/vp_release_ywz".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
