/*
 * Gives typed access to the item_home_recomm_pl_zi row: an ImageView, a SimpleDraweeView, six
 * TextViews and two LinearLayouts, one of which is the root itself. bind looks up the nine child
 * IDs in a fixed order and throws on the first missing one, so a returned binding has every field
 * set. The inflate overloads only create the view tree and hand it to bind.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_home_recomm_pl_zi, whose root is a LinearLayout.
 */
public final class ItemHomeRecommPlZiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeRecommDz;

  @NonNull
  public final LinearLayout llHomeRecommDz;

  /**
   * This field and getRoot() return the same view, because bind assigns it from the root.
   */
  @NonNull
  public final LinearLayout llHomeRecommPl;

  @NonNull
  public final SimpleDraweeView sdvHomeRecommImg;

  @NonNull
  public final TextView tvHomeRecommContent;

  @NonNull
  public final TextView tvHomeRecommDel;

  @NonNull
  public final TextView tvHomeRecommDzNum;

  @NonNull
  public final TextView tvHomeRecommName;

  @NonNull
  public final TextView tvHomeRecommTime;

  @NonNull
  public final TextView tvHomeRecommZz;

  private ItemHomeRecommPlZiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeRecommDz, @NonNull LinearLayout llHomeRecommDz,
      @NonNull LinearLayout llHomeRecommPl, @NonNull SimpleDraweeView sdvHomeRecommImg,
      @NonNull TextView tvHomeRecommContent, @NonNull TextView tvHomeRecommDel,
      @NonNull TextView tvHomeRecommDzNum, @NonNull TextView tvHomeRecommName,
      @NonNull TextView tvHomeRecommTime, @NonNull TextView tvHomeRecommZz) {
    this.rootView = rootView;
    this.ivHomeRecommDz = ivHomeRecommDz;
    this.llHomeRecommDz = llHomeRecommDz;
    this.llHomeRecommPl = llHomeRecommPl;
    this.sdvHomeRecommImg = sdvHomeRecommImg;
    this.tvHomeRecommContent = tvHomeRecommContent;
    this.tvHomeRecommDel = tvHomeRecommDel;
    this.tvHomeRecommDzNum = tvHomeRecommDzNum;
    this.tvHomeRecommName = tvHomeRecommName;
    this.tvHomeRecommTime = tvHomeRecommTime;
    this.tvHomeRecommZz = tvHomeRecommZz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommPlZiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommPlZiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches when asked to, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recomm_pl_zi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommPlZiBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break here leaves id naming the view that was not found.
    missingId: {
      id = R.id.iv_home_recomm_dz;
      ImageView ivHomeRecommDz = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommDz == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_dz;
      LinearLayout llHomeRecommDz = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommDz == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id. findChildViewById only searches
      // the root's descendants, so the root itself is bound directly. This cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llHomeRecommPl = (LinearLayout) rootView;

      id = R.id.sdv_home_recomm_img;
      SimpleDraweeView sdvHomeRecommImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeRecommImg == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_content;
      // The lookup is generic, so a view of the wrong type under one of these IDs causes
      // ClassCastException at the assignment instead of a null result.
      TextView tvHomeRecommContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommContent == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_del;
      TextView tvHomeRecommDel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommDel == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_dz_num;
      TextView tvHomeRecommDzNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommDzNum == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_name;
      TextView tvHomeRecommName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommName == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_time;
      TextView tvHomeRecommTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommTime == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_zz;
      TextView tvHomeRecommZz = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommZz == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llHomeRecommPl. The argument order must match
      // the constructor's, and since six arguments share the TextView type, a swap would still
      // compile.
      return new ItemHomeRecommPlZiBinding((LinearLayout) rootView, ivHomeRecommDz, llHomeRecommDz,
          llHomeRecommPl, sdvHomeRecommImg, tvHomeRecommContent, tvHomeRecommDel, tvHomeRecommDzNum,
          tvHomeRecommName, tvHomeRecommTime, tvHomeRecommZz);
    }
    // For example, if only tv_home_recomm_zz is absent, id still holds it here and the message
    // reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
