/*
 * Holds typed references to the views of the item_release_bj_set_dev_ys layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind checks the children in a
 * fixed order and calls the private constructor only once all six have been found. The root is
 * stored both as rootView and as rlReleaseBjSetDevYs, while rlDialogReleaseBjSetDevYs is a
 * separate RelativeLayout found by id inside it. If a child is missing, bind throws a
 * NullPointerException with that child's resource name.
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

public final class ItemReleaseBjSetDevYsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogReleaseBjSetDevSt;

  /**
   * This RelativeLayout is found by id below the root. It is a different view from
   * rlReleaseBjSetDevYs, which is the root itself.
   */
  @NonNull
  public final RelativeLayout rlDialogReleaseBjSetDevYs;

  /**
   * This field is set from the root cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlReleaseBjSetDevYs;

  @NonNull
  public final SimpleDraweeView sdvDialogReleaseBjSetDevImg;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevJs;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevName;

  @NonNull
  public final TextView tvDialogReleaseBjSetDevZt;

  private ItemReleaseBjSetDevYsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogReleaseBjSetDevSt,
      @NonNull RelativeLayout rlDialogReleaseBjSetDevYs,
      @NonNull RelativeLayout rlReleaseBjSetDevYs,
      @NonNull SimpleDraweeView sdvDialogReleaseBjSetDevImg,
      @NonNull TextView tvDialogReleaseBjSetDevJs, @NonNull TextView tvDialogReleaseBjSetDevName,
      @NonNull TextView tvDialogReleaseBjSetDevZt) {
    this.rootView = rootView;
    this.ivDialogReleaseBjSetDevSt = ivDialogReleaseBjSetDevSt;
    this.rlDialogReleaseBjSetDevYs = rlDialogReleaseBjSetDevYs;
    this.rlReleaseBjSetDevYs = rlReleaseBjSetDevYs;
    this.sdvDialogReleaseBjSetDevImg = sdvDialogReleaseBjSetDevImg;
    this.tvDialogReleaseBjSetDevJs = tvDialogReleaseBjSetDevJs;
    this.tvDialogReleaseBjSetDevName = tvDialogReleaseBjSetDevName;
    this.tvDialogReleaseBjSetDevZt = tvDialogReleaseBjSetDevZt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseBjSetDevYsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseBjSetDevYsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the item root. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_release_bj_set_dev_ys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseBjSetDevYsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_dialog_release_bj_set_dev_st;
      ImageView ivDialogReleaseBjSetDevSt = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogReleaseBjSetDevSt == null) {
        break missingId;
      }

      id = R.id.rl_dialog_release_bj_set_dev_ys;
      RelativeLayout rlDialogReleaseBjSetDevYs = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogReleaseBjSetDevYs == null) {
        break missingId;
      }

      // The root cast sits between lookups but leaves id unchanged. A ClassCastException here can
      // only happen after the first two lookups have passed.
      RelativeLayout rlReleaseBjSetDevYs = (RelativeLayout) rootView;

      id = R.id.sdv_dialog_release_bj_set_dev_img;
      SimpleDraweeView sdvDialogReleaseBjSetDevImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvDialogReleaseBjSetDevImg == null) {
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

      id = R.id.tv_dialog_release_bj_set_dev_zt;
      TextView tvDialogReleaseBjSetDevZt = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjSetDevZt == null) {
        break missingId;
      }

      // This return is reached only after all six lookups have found a view.
      return new ItemReleaseBjSetDevYsBinding((RelativeLayout) rootView, ivDialogReleaseBjSetDevSt,
          rlDialogReleaseBjSetDevYs, rlReleaseBjSetDevYs, sdvDialogReleaseBjSetDevImg,
          tvDialogReleaseBjSetDevJs, tvDialogReleaseBjSetDevName, tvDialogReleaseBjSetDevZt);
    }
    // id holds the lookup that broke out; for example, it is tv_dialog_release_bj_set_dev_zt if
    // only that view is absent. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
