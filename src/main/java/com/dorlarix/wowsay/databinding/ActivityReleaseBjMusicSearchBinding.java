/*
 * Gives typed, final access to nine child views of an inflated LinearLayout-rooted layout: an
 * EditText, two ImageViews, three RecyclerViews and three TextViews. Callers obtain an instance
 * only through inflate or bind. Both funnel into one sequence of id lookups that either fills
 * every field or throws naming the first id it could not find. The binding only holds references;
 * it sets no text, adapters or listeners on any of them.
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
 * Binding for R.layout.activity_release_bj_music_search, whose root is a LinearLayout.
 */
public final class ActivityReleaseBjMusicSearchBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot, which narrows the ViewBinding return type from View
   * to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivTitleReturn;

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
   * Private, so each instance comes from bind, where every argument has already been checked for
   * null. The parameter order must match the argument order in bind's return statement.
   */
  private ActivityReleaseBjMusicSearchBinding(@NonNull LinearLayout rootView,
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
  public static ActivityReleaseBjMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the
    // returned root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBjMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_release_bj_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBjMusicSearchBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order written. Suppose only tv_search_ok is absent: the first
    // eight succeed, the ninth breaks out with id set to tv_search_ok, and that name appears in
    // the exception. A view that carries the right id but has a different class fails earlier,
    // with ClassCastException at its own assignment.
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

      // The cast to LinearLayout comes last, so a root of the wrong type is noticed only after
      // every child lookup has succeeded.
      return new ActivityReleaseBjMusicSearchBinding((LinearLayout) rootView, etSearch, ivSearchClear,
          ivTitleReturn, rvSearchGroups, rvSearchGuess, rvSearchHist, tvReleaseYwzSoundSearchAll,
          tvReleaseYwzSoundSearchAllXian, tvSearchOk);
    }
    // Builds the message from the id still held after the break. Only the first missing view is
    // reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
