/*
 * Binds the item_release_script_ywz layout, a RelativeLayout root holding two ImageViews, a
 * SimpleDraweeView and a TextView. Both inflate overloads end in bind, which checks the four
 * children in a fixed order and stops at the first one missing. The root itself also fills
 * llReleaseScriptDev. Unlike ItemReleaseScriptYwzBBinding, bind here also requires both ImageViews
 * to be present.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemReleaseScriptYwzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReleaseScriptDev;

  @NonNull
  public final ImageView ivReleaseScriptDevDel;

  /**
   * Same object as rootView, since bind fills it from the root.
   */
  @NonNull
  public final RelativeLayout llReleaseScriptDev;

  @NonNull
  public final SimpleDraweeView sdvReleaseScriptDev;

  @NonNull
  public final TextView tvReleaseScriptDevName;

  private ItemReleaseScriptYwzBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReleaseScriptDev, @NonNull ImageView ivReleaseScriptDevDel,
      @NonNull RelativeLayout llReleaseScriptDev, @NonNull SimpleDraweeView sdvReleaseScriptDev,
      @NonNull TextView tvReleaseScriptDevName) {
    this.rootView = rootView;
    this.ivReleaseScriptDev = ivReleaseScriptDev;
    this.ivReleaseScriptDevDel = ivReleaseScriptDevDel;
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
  public static ItemReleaseScriptYwzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseScriptYwzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the item root rather than the
    // parent. Passing parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.item_release_script_ywz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseScriptYwzBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_release_script_dev;
      ImageView ivReleaseScriptDev = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseScriptDev == null) {
        break missingId;
      }

      id = R.id.iv_release_script_dev_del;
      ImageView ivReleaseScriptDevDel = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseScriptDevDel == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup. Because it comes after the two image
      // lookups, a wrong root type surfaces as ClassCastException only once both images are found.
      RelativeLayout llReleaseScriptDev = (RelativeLayout) rootView;

      id = R.id.sdv_release_script_dev;
      SimpleDraweeView sdvReleaseScriptDev = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleaseScriptDev == null) {
        break missingId;
      }

      // The label is checked last, so its id is reported only when all three earlier views are
      // present.
      id = R.id.tv_release_script_dev_name;
      TextView tvReleaseScriptDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseScriptDevName == null) {
        break missingId;
      }

      return new ItemReleaseScriptYwzBinding((RelativeLayout) rootView, ivReleaseScriptDev,
          ivReleaseScriptDevDel, llReleaseScriptDev, sdvReleaseScriptDev, tvReleaseScriptDevName);
    }
    // The int id becomes a "package:type/name" string, for example
    // "com.dorlarix.wowsay:id/iv_release_script_dev_del".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
