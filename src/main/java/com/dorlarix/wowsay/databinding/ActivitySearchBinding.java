/*
 * Binds the activity_search layout, whose root is a LinearLayout, to sixteen typed child views: a
 * search field, six ImageViews, a LinearLayout, four RecyclerViews and four TextViews. inflate
 * builds the tree and passes it to bind. bind looks up the ids one by one and calls the private
 * constructor only after all sixteen are found, so every public field is non-null. When a view is
 * absent, bind stops at the first absent view in lookup order and throws with its resource name.
 * et_search, iv_search_clear, iv_title_return, rv_search_guess and tv_search_ok are also used by
 * other bindings in this package, but each lookup only searches the tree passed to bind.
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
 * Has the most fields in this package; the constructor's parameter order must match the field
 * order used by bind's final call.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the tree's root to that type after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  /**
   * ivSearchGuessBkj, ivSearchGuessKj and ivSearchGuessShuaxin are three separate required views;
   * the layout must contain all of them, or bind fails at the first one it lacks.
   */
  @NonNull
  public final ImageView ivSearchGuessBkj;

  @NonNull
  public final ImageView ivSearchGuessKj;

  @NonNull
  public final ImageView ivSearchGuessShuaxin;

  @NonNull
  public final ImageView ivSearchHistoryDel;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llSearchHistory;

  /**
   * Four RecyclerViews are bound; bind checks them in the order rv_search_complete,
   * rv_search_guess, rv_search_heat, rv_search_history.
   */
  @NonNull
  public final RecyclerView rvSearchComplete;

  @NonNull
  public final RecyclerView rvSearchGuess;

  @NonNull
  public final RecyclerView rvSearchHeat;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvSearchGuessYyc;

  /**
   * tvSearchHistoryDelAll and tvSearchHistoryDelOk are distinct views with distinct ids, each
   * checked on its own.
   */
  @NonNull
  public final TextView tvSearchHistoryDelAll;

  @NonNull
  public final TextView tvSearchHistoryDelOk;

  @NonNull
  public final TextView tvSearchOk;

  /**
   * Sixteen child views plus the root; adding or removing a field means changing this signature,
   * the assignments below and the call in bind together.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivSearchClear, @NonNull ImageView ivSearchGuessBkj,
      @NonNull ImageView ivSearchGuessKj, @NonNull ImageView ivSearchGuessShuaxin,
      @NonNull ImageView ivSearchHistoryDel, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llSearchHistory, @NonNull RecyclerView rvSearchComplete,
      @NonNull RecyclerView rvSearchGuess, @NonNull RecyclerView rvSearchHeat,
      @NonNull RecyclerView rvSearchHistory, @NonNull TextView tvSearchGuessYyc,
      @NonNull TextView tvSearchHistoryDelAll, @NonNull TextView tvSearchHistoryDelOk,
      @NonNull TextView tvSearchOk) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchGuessBkj = ivSearchGuessBkj;
    this.ivSearchGuessKj = ivSearchGuessKj;
    this.ivSearchGuessShuaxin = ivSearchGuessShuaxin;
    this.ivSearchHistoryDel = ivSearchHistoryDel;
    this.ivTitleReturn = ivTitleReturn;
    this.llSearchHistory = llSearchHistory;
    this.rvSearchComplete = rvSearchComplete;
    this.rvSearchGuess = rvSearchGuess;
    this.rvSearchHeat = rvSearchHeat;
    this.rvSearchHistory = rvSearchHistory;
    this.tvSearchGuessYyc = tvSearchGuessYyc;
    this.tvSearchHistoryDelAll = tvSearchHistoryDelAll;
    this.tvSearchHistoryDelOk = tvSearchHistoryDelOk;
    this.tvSearchOk = tvSearchOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the root that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's XML layout params are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the activity_search root; attaching is done
    // afterwards by hand.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order fixes which id is named in the error: if et_search and tv_search_ok are both
      // absent, only et_search is reported.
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

      id = R.id.iv_search_guess_bkj;
      ImageView ivSearchGuessBkj = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchGuessBkj == null) {
        break missingId;
      }

      id = R.id.iv_search_guess_kj;
      ImageView ivSearchGuessKj = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchGuessKj == null) {
        break missingId;
      }

      id = R.id.iv_search_guess_shuaxin;
      ImageView ivSearchGuessShuaxin = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchGuessShuaxin == null) {
        break missingId;
      }

      id = R.id.iv_search_history_del;
      ImageView ivSearchHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryDel == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_complete;
      RecyclerView rvSearchComplete = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchComplete == null) {
        break missingId;
      }

      id = R.id.rv_search_guess;
      RecyclerView rvSearchGuess = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGuess == null) {
        break missingId;
      }

      id = R.id.rv_search_heat;
      RecyclerView rvSearchHeat = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHeat == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_guess_yyc;
      TextView tvSearchGuessYyc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchGuessYyc == null) {
        break missingId;
      }

      id = R.id.tv_search_history_del_all;
      TextView tvSearchHistoryDelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryDelAll == null) {
        break missingId;
      }

      id = R.id.tv_search_history_del_ok;
      TextView tvSearchHistoryDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryDelOk == null) {
        break missingId;
      }

      id = R.id.tv_search_ok;
      TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOk == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, ivSearchClear,
          ivSearchGuessBkj, ivSearchGuessKj, ivSearchGuessShuaxin, ivSearchHistoryDel, ivTitleReturn,
          llSearchHistory, rvSearchComplete, rvSearchGuess, rvSearchHeat, rvSearchHistory,
          tvSearchGuessYyc, tvSearchHistoryDelAll, tvSearchHistoryDelOk, tvSearchOk);
    }
    // getResourceName returns "package:type/entry", e.g. "com.dorlarix.wowsay:id/rv_search_heat" when
    // that RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the name attached, so a missing view is caught at bind
    // time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
