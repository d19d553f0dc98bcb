/*
 * Holds the views of an inflated item_stage_ht_chd layout: an ImageView, a SimpleDraweeView, a
 * TextView and the RelativeLayout root. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the three children by ID and fails with a NullPointerException
 * naming the first one it cannot find.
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

/**
 * Binding for R.layout.item_stage_ht_chd, whose root is a RelativeLayout.
 */
public final class ItemStageHtChdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTalkHtChd;

  @NonNull
  public final RelativeLayout llTalkHtChd;

  @NonNull
  public final SimpleDraweeView sdvTalkHtChd;

  @NonNull
  public final TextView tvTalkHtChd;

  private ItemStageHtChdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTalkHtChd,
      @NonNull RelativeLayout llTalkHtChd, @NonNull SimpleDraweeView sdvTalkHtChd,
      @NonNull TextView tvTalkHtChd) {
    this.rootView = rootView;
    this.ivTalkHtChd = ivTalkHtChd;
    this.llTalkHtChd = llTalkHtChd;
    this.sdvTalkHtChd = sdvTalkHtChd;
    this.tvTalkHtChd = tvTalkHtChd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageHtChdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageHtChdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stage_ht_chd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageHtChdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A failed one breaks out with id still set to that view's ID and
    // skips the later searches.
    missingId: {
      id = R.id.iv_talk_ht_chd;
      ImageView ivTalkHtChd = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkHtChd == null) {
        break missingId;
      }

      // llTalkHtChd is not searched for: it is the root itself cast to RelativeLayout, so it and
      // getRoot return the same view. A root of another type fails here with ClassCastException.
      RelativeLayout llTalkHtChd = (RelativeLayout) rootView;

      id = R.id.sdv_talk_ht_chd;
      SimpleDraweeView sdvTalkHtChd = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkHtChd == null) {
        break missingId;
      }

      id = R.id.tv_talk_ht_chd;
      TextView tvTalkHtChd = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkHtChd == null) {
        break missingId;
      }

      return new ItemStageHtChdBinding((RelativeLayout) rootView, ivTalkHtChd, llTalkHtChd,
          sdvTalkHtChd, tvTalkHtChd);
    }
    // Turns the numeric ID into its resource name in package:type/entry form. For example, a
    // missing tv_talk_ht_chd gives a message ending in that view's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
