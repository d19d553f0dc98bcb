/*
 * Gives typed, final access to seven child views of an inflated RelativeLayout-rooted layout: a
 * search EditText, a clear icon, a return icon, a no-data LinearLayout, a RecyclerView inside a
 * SmartRefreshLayout, and a confirm TextView. inflate builds the tree and passes its root to bind.
 * bind looks up every id and either builds the instance with all seven views or throws for the
 * first one it could not find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_release_bj_music_search_jg, whose root is a RelativeLayout.
 */
public final class ActivityReleaseBjMusicSearchJgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeLanguageNoData;

  @NonNull
  public final RecyclerView rvDialogTalkYwzCommonly;

  @NonNull
  public final SmartRefreshLayout srlDialogTalkYwzCommonly;

  @NonNull
  public final TextView tvSearchOk;

  private ActivityReleaseBjMusicSearchJgBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeLanguageNoData,
      @NonNull RecyclerView rvDialogTalkYwzCommonly,
      @NonNull SmartRefreshLayout srlDialogTalkYwzCommonly, @NonNull TextView tvSearchOk) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeLanguageNoData = llMeLanguageNoData;
    this.rvDialogTalkYwzCommonly = rvDialogTalkYwzCommonly;
    this.srlDialogTalkYwzCommonly = srlDialogTalkYwzCommonly;
    this.tvSearchOk = tvSearchOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBjMusicSearchJgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBjMusicSearchJgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_release_bj_music_search_jg, parent, false);
    // parent is @Nullable for the one-argument path, but this branch dereferences it.
    // attachToParent true with a null parent throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBjMusicSearchJgBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a null result breaks out of the block, id
    // names exactly that view. For example, if ll_me_language_no_data is absent, the first three
    // lookups succeed, the fourth breaks out, and the later three are never attempted.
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

      id = R.id.ll_me_language_no_data;
      LinearLayout llMeLanguageNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageNoData == null) {
        break missingId;
      }

      id = R.id.rv_dialog_talk_ywz_commonly;
      RecyclerView rvDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogTalkYwzCommonly == null) {
        break missingId;
      }

      id = R.id.srl_dialog_talk_ywz_commonly;
      SmartRefreshLayout srlDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
      if (srlDialogTalkYwzCommonly == null) {
        break missingId;
      }

      id = R.id.tv_search_ok;
      TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a RelativeLayout. This is
      // checked only after all seven children were found.
      return new ActivityReleaseBjMusicSearchJgBinding((RelativeLayout) rootView, etSearch,
          ivSearchClear, ivTitleReturn, llMeLanguageNoData, rvDialogTalkYwzCommonly,
          srlDialogTalkYwzCommonly, tvSearchOk);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the thrown message
    // shows a readable identifier, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
