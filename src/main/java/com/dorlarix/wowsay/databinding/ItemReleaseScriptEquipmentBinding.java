/*
 * Binds the item_release_script_equipment layout, whose root is a LinearLayout holding one
 * SimpleDraweeView. Either inflate overload builds the view tree and hands its root to bind, which
 * resolves the child and builds the holder with final fields. bind can also be called on a tree
 * inflated elsewhere.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemReleaseScriptEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by id in bind, so it is non-null once the holder exists.
   */
  @NonNull
  public final SimpleDraweeView sdvReleaseScriptEquipmentImg;

  private ItemReleaseScriptEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvReleaseScriptEquipmentImg) {
    this.rootView = rootView;
    this.sdvReleaseScriptEquipmentImg = sdvReleaseScriptEquipmentImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseScriptEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseScriptEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root that bind needs. With
    // attachToParent true, parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.item_release_script_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseScriptEquipmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sdv_release_script_equipment_img;
      SimpleDraweeView sdvReleaseScriptEquipmentImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleaseScriptEquipmentImg == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemReleaseScriptEquipmentBinding((LinearLayout) rootView,
          sdvReleaseScriptEquipmentImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
