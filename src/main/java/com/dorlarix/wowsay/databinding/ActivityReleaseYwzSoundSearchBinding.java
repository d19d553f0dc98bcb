/*
 * Binds the activity_release_ywz_sound_search layout, whose root is a LinearLayout, to nine typed
 * views: a search field, two image buttons, three RecyclerViews and three TextViews. inflate
 * produces the tree and passes it to bind. bind resolves each id in a fixed order and builds the
 * binding only when all nine exist, so the public fields are never null. Several ids, such as
 * et_search and iv_search_clear, are also used by other layouts' bindings; lookups only search
 * below the given root, so each binding sees only its own tree.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Immutable once built; the only way to get an instance is bind, directly or through inflate.
 */
public final class ActivityReleaseYwzSoundSearchBinding implements ViewBinding {
  /**
   * Cast by bind to LinearLayout, so the layout must keep a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * Three separate RecyclerViews are held; each is a distinct view with its own id, so bind checks
   * each one on its own.
   */
  @NonNull
  public final RecyclerView rvSearchGroups;

  @NonNull
  public final RecyclerView rvSearchGuess;

  @NonNull
  public final RecyclerView rvSearchHist;

  @NonNull
  public final TextView tvReleaseYwzSoundSearchAll;

  @NonNull
  public final TextView tvReleaseYwzSoundSearchAllXian;

  @NonNull
  public final TextView tvSearchOk;

  /**
   * Private, so no partially filled binding can exist; bind calls it only after every lookup has
   * succeeded.
   */
  private ActivityReleaseYwzSoundSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivTitleReturn, @NonNull RecyclerView rvSearchGroups,
      @NonNull RecyclerView rvSearchGuess, @NonNull RecyclerView rvSearchHist,
      @NonNull TextView tvReleaseYwzSoundSearchAll,
      @NonNull TextView tvReleaseYwzSoundSearchAllXian, @NonNull TextView tvSearchOk) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivTitleReturn = ivTitleReturn;
    this.rvSearchGroups = rvSearchGroups;
    this.rvSearchGuess = rvSearchGuess;
    this.rvSearchHist = rvSearchHist;
    this.tvReleaseYwzSoundSearchAll = tvReleaseYwzSoundSearchAll;
    this.tvReleaseYwzSoundSearchAllXian = tvReleaseYwzSoundSearchAllXian;
    this.tvSearchOk = tvSearchOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseYwzSoundSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseYwzSoundSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; when attaching is wanted, the
    // addView below does it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_release_ywz_sound_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseYwzSoundSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.rv_search_groups;
      RecyclerView rvSearchGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGroups == null) {
        break missingId;
      }

      id = R.id.rv_search_guess;
      RecyclerView rvSearchGuess = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGuess == null) {
        break missingId;
      }

      id = R.id.rv_search_hist;
      RecyclerView rvSearchHist = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHist == null) {
        break missingId;
      }

      id = R.id.tv_release_ywz_sound_search_all;
      TextView tvReleaseYwzSoundSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseYwzSoundSearchAll == null) {
        break missingId;
      }

      id = R.id.tv_release_ywz_sound_search_all_xian;
      TextView tvReleaseYwzSoundSearchAllXian = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseYwzSoundSearchAllXian == null) {
        break missingId;
      }

      id = R.id.tv_search_ok;
      TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOk == null) {
        break missingId;
      }

      // All nine lookups passed; the fields receive the views in the same order as the
      // constructor's parameters.
      return new ActivityReleaseYwzSoundSearchBinding((LinearLayout) rootView, etSearch,
          ivSearchClear, ivTitleReturn, rvSearchGroups, rvSearchGuess, rvSearchHist,
          tvReleaseYwzSoundSearchAll, tvReleaseYwzSoundSearchAllXian, tvSearchOk);
    }
    // The message names the first absent view in lookup order, e.g.
    // "com.dorlarix.wowsay:id/tv_search_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
