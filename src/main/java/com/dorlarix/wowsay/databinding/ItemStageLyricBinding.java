/*
 * Binds the item_stage_lyric layout and exposes one ImageView, two RecyclerViews and a TextView
 * under its root. Inflation goes through inflate, which always ends in bind. bind checks the four
 * children in a fixed order and either returns a holder carrying all of them or throws, so a
 * holder never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_stage_lyric, whose root is a RelativeLayout.
 */
public final class ItemStageLyricBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStageLyricBranch;

  @NonNull
  public final RecyclerView rvStageLyric;

  @NonNull
  public final RecyclerView rvStageLyricBranch;

  @NonNull
  public final TextView tvStageLyric;

  private ItemStageLyricBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStageLyricBranch, @NonNull RecyclerView rvStageLyric,
      @NonNull RecyclerView rvStageLyricBranch, @NonNull TextView tvStageLyric) {
    this.rootView = rootView;
    this.ivStageLyricBranch = ivStageLyricBranch;
    this.rvStageLyric = rvStageLyric;
    this.rvStageLyricBranch = rvStageLyricBranch;
    this.tvStageLyric = tvStageLyric;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and attachToParent false, so the
    // root gets no parent-derived layout params and is not attached.
    View root = inflater.inflate(R.layout.item_stage_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageLyricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_stage_lyric_branch;
      ImageView ivStageLyricBranch = ViewBindings.findChildViewById(rootView, id);
      if (ivStageLyricBranch == null) {
        break missingId;
      }

      // Reached only after the branch image was found. If this list is missing, the exception
      // names rv_stage_lyric even when later views are also absent.
      id = R.id.rv_stage_lyric;
      RecyclerView rvStageLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvStageLyric == null) {
        break missingId;
      }

      id = R.id.rv_stage_lyric_branch;
      RecyclerView rvStageLyricBranch = ViewBindings.findChildViewById(rootView, id);
      if (rvStageLyricBranch == null) {
        break missingId;
      }

      id = R.id.tv_stage_lyric;
      TextView tvStageLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvStageLyric == null) {
        break missingId;
      }

      return new ItemStageLyricBinding((RelativeLayout) rootView, ivStageLyricBranch, rvStageLyric,
          rvStageLyricBranch, tvStageLyric);
    }
    // Reached only through break, with id holding the ID whose lookup returned null.
    // getResourceName converts it into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
