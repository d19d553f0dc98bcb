/*
 * Binds the item_release_script_ywz_b layout, a RelativeLayout root with a SimpleDraweeView and a
 * TextView. inflate builds the tree from the layout and passes its root to bind. bind looks up the
 * two children in a fixed order and wraps them with the root. The root also fills
 * llReleaseScriptDev, so that field and getRoot return the same object.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemReleaseScriptYwzBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled in bind by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout llReleaseScriptDev;

  @NonNull
  public final SimpleDraweeView sdvReleaseScriptDev;

  @NonNull
  public final TextView tvReleaseScriptDevName;

  private ItemReleaseScriptYwzBBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llReleaseScriptDev, @NonNull SimpleDraweeView sdvReleaseScriptDev,
      @NonNull TextView tvReleaseScriptDevName) {
    this.rootView = rootView;
    this.llReleaseScriptDev = llReleaseScriptDev;
    this.sdvReleaseScriptDev = sdvReleaseScriptDev;
    this.tvReleaseScriptDevName = tvReleaseScriptDevName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseScriptYwzBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseScriptYwzBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from the
    // parent. Attaching, if requested, happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_release_script_ywz_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseScriptYwzBBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout llReleaseScriptDev = (RelativeLayout) rootView;

      id = R.id.sdv_release_script_dev;
      SimpleDraweeView sdvReleaseScriptDev = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleaseScriptDev == null) {
        break missingId;
      }

      // This is checked after the image, so when both children are absent only the image id is
      // reported.
      id = R.id.tv_release_script_dev_name;
      TextView tvReleaseScriptDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseScriptDevName == null) {
        break missingId;
      }

      return new ItemReleaseScriptYwzBBinding((RelativeLayout) rootView, llReleaseScriptDev,
          sdvReleaseScriptDev, tvReleaseScriptDevName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
