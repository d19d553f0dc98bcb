/*
 * Wraps the item_release_bj_music_search_fl layout, which has a LinearLayout root holding one
 * required TextView. inflate builds the tree and passes it to bind. bind casts the root, finds the
 * text view and returns a binding that stores the root both as rootView and as
 * llReleaseBjMusicSearchFl.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ItemReleaseBjMusicSearchFlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReleaseBjMusicSearchFl;

  @NonNull
  public final TextView tvReleaseBjMusicSearchFl;

  private ItemReleaseBjMusicSearchFlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReleaseBjMusicSearchFl, @NonNull TextView tvReleaseBjMusicSearchFl) {
    this.rootView = rootView;
    this.llReleaseBjMusicSearchFl = llReleaseBjMusicSearchFl;
    this.tvReleaseBjMusicSearchFl = tvReleaseBjMusicSearchFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseBjMusicSearchFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseBjMusicSearchFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so bind gets the item root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_release_bj_music_search_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseBjMusicSearchFlBinding bind(@NonNull View rootView) {
    // The root itself fills this field, so it is the same object that getRoot returns. A root that
    // is not a LinearLayout throws a ClassCastException here.
    LinearLayout llReleaseBjMusicSearchFl = (LinearLayout) rootView;

    int id = R.id.tv_release_bj_music_search_fl;
    TextView tvReleaseBjMusicSearchFl = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, no labelled block is needed. The null check throws at once,
    // naming tv_release_bj_music_search_fl by its full resource name.
    if (tvReleaseBjMusicSearchFl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemReleaseBjMusicSearchFlBinding((LinearLayout) rootView, llReleaseBjMusicSearchFl,
        tvReleaseBjMusicSearchFl);
  }
}
