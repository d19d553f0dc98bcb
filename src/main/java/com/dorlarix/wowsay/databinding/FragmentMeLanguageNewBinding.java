/*
 * Inflates or binds the fragment_me_language_new layout into a holder of its RelativeLayout root
 * and six typed child views used for a searchable, refreshable list with a no-data panel. Each
 * inflate overload ends in bind. bind checks the six ids one after another and stops at the first
 * view it cannot find, throwing with that id's resource name. The holder is built only when all
 * six are found.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentMeLanguageNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMeFollowSearch;

  @NonNull
  public final ImageView ivMeFollowSearchClear;

  @NonNull
  public final LinearLayout llMeLanguageNewSearch;

  @NonNull
  public final LinearLayout llMeLanguageNoData;

  @NonNull
  public final RecyclerView rvMeLanguage;

  @NonNull
  public final SmartRefreshLayout srlMeLanguage;

  /**
   * Reachable only from bind, so every field arrives non-null and is fixed from then on.
   */
  private FragmentMeLanguageNewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMeFollowSearch, @NonNull ImageView ivMeFollowSearchClear,
      @NonNull LinearLayout llMeLanguageNewSearch, @NonNull LinearLayout llMeLanguageNoData,
      @NonNull RecyclerView rvMeLanguage, @NonNull SmartRefreshLayout srlMeLanguage) {
    this.rootView = rootView;
    this.etMeFollowSearch = etMeFollowSearch;
    this.ivMeFollowSearchClear = ivMeFollowSearchClear;
    this.llMeLanguageNewSearch = llMeLanguageNewSearch;
    this.llMeLanguageNoData = llMeLanguageNoData;
    this.rvMeLanguage = rvMeLanguage;
    this.srlMeLanguage = srlMeLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeLanguageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, and its XML layout params go unused until something adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeLanguageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false; the manual addView below covers
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me_language_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeLanguageNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: the first failing id in this sequence is the one
      // reported, even if later ones are missing too.
      id = R.id.et_me_follow_search;
      EditText etMeFollowSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMeFollowSearch == null) {
        break missingId;
      }

      id = R.id.iv_me_follow_search_clear;
      ImageView ivMeFollowSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMeFollowSearchClear == null) {
        break missingId;
      }

      // Unique to this layout; the remaining ids match the get and heat layouts by name.
      id = R.id.ll_me_language_new_search;
      LinearLayout llMeLanguageNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageNewSearch == null) {
        break missingId;
      }

      id = R.id.ll_me_language_no_data;
      LinearLayout llMeLanguageNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageNoData == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException.
      id = R.id.rv_me_language;
      RecyclerView rvMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvMeLanguage == null) {
        break missingId;
      }

      id = R.id.srl_me_language;
      SmartRefreshLayout srlMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (srlMeLanguage == null) {
        break missingId;
      }

      // Only a RelativeLayout root passes this cast.
      return new FragmentMeLanguageNewBinding((RelativeLayout) rootView, etMeFollowSearch,
          ivMeFollowSearchClear, llMeLanguageNewSearch, llMeLanguageNoData, rvMeLanguage,
          srlMeLanguage);
    }
    // Resolves the int id of the failed lookup to its resource name, for example the entry for
    // srl_me_language when only the refresh layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
