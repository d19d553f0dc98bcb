/*
 * Binds the item_dialog_release_bj_set_dev layout, whose root is a RelativeLayout, to eight public
 * final fields. The fields are an ImageView, two RelativeLayouts, a SimpleDraweeView and four
 * TextViews. Inflating goes through either inflate overload and ends in bind. bind resolves the
 * children by ID in a fixed order, reuses the root for rlDialogReleaseBjSetDev, and throws a
 * NullPointerException naming the first ID it cannot resolve. When every view is present, the
 * private constructor stores them all, so later code can read them without lookups.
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

public final class ItemDialogReleaseBjSetDevBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogReleaseBjSetDevSt;

  /**
   * Typed as a RelativeLayout and found by ID under the root, so it is a nested container, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout llDialogReleaseBjSetDev;

  /**
   * Always the same object as rootView, since bind assigns it from the root by cast.
   */
  @NonNull
  public final RelativeLayout rlDialogReleaseBjSetDev;

  @NonNull
  public final SimpleDraweeView sdvDialogReleaseBjSetDevImg;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevImgName;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevJs;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevName;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevNamePack;

  private ItemDialogReleaseBjSetDevBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogReleaseBjSetDevSt,
      @NonNull RelativeLayout llDialogReleaseBjSetDev,
      @NonNull RelativeLayout rlDialogReleaseBjSetDev,
      @NonNull SimpleDraweeView sdvDialogReleaseBjSetDevImg,
      @NonNull TextView tvDialogReleaseBjSetDevImgName,
      @NonNull TextView tvDialogReleaseBjSetDevJs,
      @NonNull TextView tvDialogReleaseBjSetDevName,
      @NonNull TextView tvDialogReleaseBjSetDevNamePack) {
    this.rootView = rootView;
    this.ivDialogReleaseBjSetDevSt = ivDialogReleaseBjSetDevSt;
    this.llDialogReleaseBjSetDev = llDialogReleaseBjSetDev;
    this.rlDialogReleaseBjSetDev = rlDialogReleaseBjSetDev;
    this.sdvDialogReleaseBjSetDevImg = sdvDialogReleaseBjSetDevImg;
    this.tvDialogReleaseBjSetDevImgName = tvDialogReleaseBjSetDevImgName;
    this.tvDialogReleaseBjSetDevJs = tvDialogReleaseBjSetDevJs;
    this.tvDialogReleaseBjSetDevName = tvDialogReleaseBjSetDevName;
    this.tvDialogReleaseBjSetDevNamePack = tvDialogReleaseBjSetDevNamePack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReleaseBjSetDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where getRoot is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReleaseBjSetDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout params; addView then attaches the root when
    // asked, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_release_bj_set_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReleaseBjSetDevBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit that keeps id at the failing ID. If the
    // ImageView and nested RelativeLayout are found but the image view is not, id ends at
    // sdv_dialog_release_bj_set_dev_img.
    missingId: {
      id = R.id.iv_dialog_release_bj_set_dev_st;
      ImageView ivDialogReleaseBjSetDevSt = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogReleaseBjSetDevSt == null) {
        break missingId;
      }

      id = R.id.ll_dialog_release_bj_set_dev;
      RelativeLayout llDialogReleaseBjSetDev = ViewBindings.findChildViewById(rootView, id);
      if (llDialogReleaseBjSetDev == null) {
        break missingId;
      }

      // No ID lookup here, so id keeps the previous value. A root that is not a RelativeLayout
      // fails with ClassCastException at this cast, before the image and text lookups.
      RelativeLayout rlDialogReleaseBjSetDev = (RelativeLayout) rootView;

      id = R.id.sdv_dialog_release_bj_set_dev_img;
      SimpleDraweeView sdvDialogReleaseBjSetDevImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvDialogReleaseBjSetDevImg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_set_dev_img_name;
      TextView tvDialogReleaseBjSetDevImgName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjSetDevImgName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_set_dev_js;
      TextView tvDialogReleaseBjSetDevJs = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjSetDevJs == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_set_dev_name;
      TextView tvDialogReleaseBjSetDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjSetDevName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_set_dev_name_pack;
      TextView tvDialogReleaseBjSetDevNamePack = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjSetDevNamePack == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root is passed both as rootView
      // and, through rlDialogReleaseBjSetDev, as a second field.
      return new ItemDialogReleaseBjSetDevBinding((RelativeLayout) rootView,
          ivDialogReleaseBjSetDevSt, llDialogReleaseBjSetDev, rlDialogReleaseBjSetDev,
          sdvDialogReleaseBjSetDevImg, tvDialogReleaseBjSetDevImgName, tvDialogReleaseBjSetDevJs,
          tvDialogReleaseBjSetDevName, tvDialogReleaseBjSetDevNamePack);
    }
    // Runs only after a break. The numeric ID is converted to its resource name so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
