/*
 * Wraps an inflated item_stage_bg_music layout and keeps direct references to its SimpleDraweeView
 * and to the ImageView stored as tvStagePerformerNum. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or pass an existing root to bind. bind
 * looks up each child by ID and throws if one is absent; otherwise it builds the holder, and
 * getRoot returns the root.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_stage_bg_music, whose root is a LinearLayout.
 */
public final class ItemStageBgMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvStagePerformer;

  @NonNull
  public final ImageView tvStagePerformerNum;

  private ItemStageBgMusicBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvStagePerformer, @NonNull ImageView tvStagePerformerNum) {
    this.rootView = rootView;
    this.sdvStagePerformer = sdvStagePerformer;
    this.tvStagePerformerNum = tvStagePerformerNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageBgMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_stage_bg_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageBgMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.sdv_stage_performer;
      SimpleDraweeView sdvStagePerformer = ViewBindings.findChildViewById(rootView, id);
      if (sdvStagePerformer == null) {
        break missingId;
      }

      id = R.id.tv_stage_performer_num;
      ImageView tvStagePerformerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStagePerformerNum == null) {
        break missingId;
      }

      return new ItemStageBgMusicBinding((LinearLayout) rootView, sdvStagePerformer,
          tvStagePerformerNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
