/*
 * Holds direct references to the image view and the name text view of the
 * item_creator_script_equipment layout, whose root is a RelativeLayout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up the two children by ID and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it wraps the root and both
 * children in one immutable instance, whose getRoot returns the root for the caller to display or
 * attach.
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

public final class ItemCreatorScriptEquipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvReleaseScriptEquipmentImg;

  @NonNull
  public final TextView tvReleaseScriptEquipmentImgName;

  private ItemCreatorScriptEquipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvReleaseScriptEquipmentImg,
      @NonNull TextView tvReleaseScriptEquipmentImgName) {
    this.rootView = rootView;
    this.sdvReleaseScriptEquipmentImg = sdvReleaseScriptEquipmentImg;
    this.tvReleaseScriptEquipmentImgName = tvReleaseScriptEquipmentImgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatorScriptEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatorScriptEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive the root's layout params
    // from parent without adding it; attaching is left to the explicit addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creator_script_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatorScriptEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed; if the
    // image view is found but the name view is not, id stays at
    // tv_release_script_equipment_img_name.
    missingId: {
      id = R.id.sdv_release_script_equipment_img;
      SimpleDraweeView sdvReleaseScriptEquipmentImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleaseScriptEquipmentImg == null) {
        break missingId;
      }

      id = R.id.tv_release_script_equipment_img_name;
      TextView tvReleaseScriptEquipmentImgName = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseScriptEquipmentImgName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, so bind only
      // accepts views inflated from this layout's root type.
      return new ItemCreatorScriptEquipmentBinding((RelativeLayout) rootView,
          sdvReleaseScriptEquipmentImg, tvReleaseScriptEquipmentImgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
