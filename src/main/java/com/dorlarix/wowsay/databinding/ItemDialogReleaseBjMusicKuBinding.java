/*
 * Gives typed access to the views of the item_dialog_release_bj_music_ku layout under its
 * RelativeLayout root. The root holds two ImageViews, a LinearLayout, a SimpleDraweeView and three
 * TextViews. The inflate overloads create the layout and pass its root to bind, which finds each
 * of the seven children by ID in declaration order. bind either throws a NullPointerException
 * naming the first missing ID or stores every view in a final field through the private
 * constructor. Callers then use getRoot for the item's top view and the public fields to fill in
 * its content.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemDialogReleaseBjMusicKuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogReleaseBjMusicSc;

  @NonNull
  public final ImageView ivDialogReleaseBjMusicStatus;

  /**
   * Found by ID lookup under the root, so it is a view nested inside the RelativeLayout, distinct
   * from getRoot.
   */
  @NonNull
  public final LinearLayout llDialogReleaseBjMusic;

  @NonNull
  public final SimpleDraweeView sdvDialogReleaseBjMusicImg;

  @NonNull
  public final TextView tvDialogReleaseBjMusicBq;

  @NonNull
  public final TextView tvDialogReleaseBjMusicName;

  @NonNull
  public final TextView tvDialogReleaseBjMusicTime;

  private ItemDialogReleaseBjMusicKuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogReleaseBjMusicSc, @NonNull ImageView ivDialogReleaseBjMusicStatus,
      @NonNull LinearLayout llDialogReleaseBjMusic,
      @NonNull SimpleDraweeView sdvDialogReleaseBjMusicImg,
      @NonNull TextView tvDialogReleaseBjMusicBq, @NonNull TextView tvDialogReleaseBjMusicName,
      @NonNull TextView tvDialogReleaseBjMusicTime) {
    this.rootView = rootView;
    this.ivDialogReleaseBjMusicSc = ivDialogReleaseBjMusicSc;
    this.ivDialogReleaseBjMusicStatus = ivDialogReleaseBjMusicStatus;
    this.llDialogReleaseBjMusic = llDialogReleaseBjMusic;
    this.sdvDialogReleaseBjMusicImg = sdvDialogReleaseBjMusicImg;
    this.tvDialogReleaseBjMusicBq = tvDialogReleaseBjMusicBq;
    this.tvDialogReleaseBjMusicName = tvDialogReleaseBjMusicName;
    this.tvDialogReleaseBjMusicTime = tvDialogReleaseBjMusicTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReleaseBjMusicKuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReleaseBjMusicKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; the root is
    // attached solely by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_dialog_release_bj_music_ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReleaseBjMusicKuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block reports
    // exactly that view. If the first three lookups succeed and the SimpleDraweeView is missing,
    // id is sdv_dialog_release_bj_music_img.
    missingId: {
      id = R.id.iv_dialog_release_bj_music_sc;
      ImageView ivDialogReleaseBjMusicSc = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogReleaseBjMusicSc == null) {
        break missingId;
      }

      id = R.id.iv_dialog_release_bj_music_status;
      ImageView ivDialogReleaseBjMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogReleaseBjMusicStatus == null) {
        break missingId;
      }

      id = R.id.ll_dialog_release_bj_music;
      LinearLayout llDialogReleaseBjMusic = ViewBindings.findChildViewById(rootView, id);
      if (llDialogReleaseBjMusic == null) {
        break missingId;
      }

      id = R.id.sdv_dialog_release_bj_music_img;
      SimpleDraweeView sdvDialogReleaseBjMusicImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvDialogReleaseBjMusicImg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_music_bq;
      TextView tvDialogReleaseBjMusicBq = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjMusicBq == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_music_name;
      TextView tvDialogReleaseBjMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjMusicName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_release_bj_music_time;
      TextView tvDialogReleaseBjMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReleaseBjMusicTime == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemDialogReleaseBjMusicKuBinding((RelativeLayout) rootView,
          ivDialogReleaseBjMusicSc, ivDialogReleaseBjMusicStatus, llDialogReleaseBjMusic,
          sdvDialogReleaseBjMusicImg, tvDialogReleaseBjMusicBq, tvDialogReleaseBjMusicName,
          tvDialogReleaseBjMusicTime);
    }
    // Only runs after a break. getResourceName converts the failing numeric ID into its resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
