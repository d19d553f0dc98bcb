/*
 * Binds the activity_release_ywz_sound_search_jg layout, whose root is a RelativeLayout, to eight
 * typed views: a search field and clear icon, a back icon, two LinearLayouts, a RecyclerView
 * inside a SmartRefreshLayout, and a confirm TextView. inflate builds the tree and bind resolves
 * each id in a fixed order. The binding is created only when every view is found; otherwise bind
 * throws, naming the first missing id. Its search ids match those in
 * ActivityReleaseYwzSoundSearchBinding, but each binding only searches below its own root.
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
 * Cannot change after construction: all fields are final and set once by the private constructor.
 */
public final class ActivityReleaseYwzSoundSearchJgBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; any other root type throws
   * ClassCastException.
   */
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
  public final LinearLayout llReleaseYwzSoundSearchJg;

  @NonNull
  public final RecyclerView rvDialogTalkYwzCommonly;

  /**
   * Typed as the scwang SmartRefreshLayout, so the layout must declare that class for this id.
   */
  @NonNull
  public final SmartRefreshLayout srlDialogTalkYwzCommonly;

  @NonNull
  public final TextView tvSearchOk;

  /**
   * Does no checking of its own; bind guarantees that each argument is non-null.
   */
  private ActivityReleaseYwzSoundSearchJgBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeLanguageNoData,
      @NonNull LinearLayout llReleaseYwzSoundSearchJg,
      @NonNull RecyclerView rvDialogTalkYwzCommonly,
      @NonNull SmartRefreshLayout srlDialogTalkYwzCommonly, @NonNull TextView tvSearchOk) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeLanguageNoData = llMeLanguageNoData;
    this.llReleaseYwzSoundSearchJg = llReleaseYwzSoundSearchJg;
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
  public static ActivityReleaseYwzSoundSearchJgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and its XML layout params go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseYwzSoundSearchJgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the return value even when attaching
    // follows.
    View root = inflater.inflate(R.layout.activity_release_ywz_sound_search_jg, parent, false);
    // Attaching requires a non-null parent; addView places the root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseYwzSoundSearchJgBinding bind(@NonNull View rootView) {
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

      // ll_me_language_no_data is checked fourth; if both it and a later id are missing, only this
      // one appears in the message.
      id = R.id.ll_me_language_no_data;
      LinearLayout llMeLanguageNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageNoData == null) {
        break missingId;
      }

      id = R.id.ll_release_ywz_sound_search_jg;
      LinearLayout llReleaseYwzSoundSearchJg = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseYwzSoundSearchJg == null) {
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

      // Reached only when all eight views are found, so every field of the result is non-null.
      return new ActivityReleaseYwzSoundSearchJgBinding((RelativeLayout) rootView, etSearch,
          ivSearchClear, ivTitleReturn, llMeLanguageNoData, llReleaseYwzSoundSearchJg,
          rvDialogTalkYwzCommonly, srlDialogTalkYwzCommonly, tvSearchOk);
    }
    // Reports the first absent view in lookup order, e.g.
    // "com.dorlarix.wowsay:id/ll_me_language_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
