/*
 * Inflates or binds the fragment_me_language_get layout into a holder of its RelativeLayout root
 * and six child views: a search field with its clear icon, two LinearLayouts, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads hand the fresh root to bind. bind finds each child by
 * id in a fixed order and constructs the holder only when all six are present; otherwise it
 * throws, naming the first id it missed. Apart from ll_me_language_get_search, the ids are also
 * looked up under the same names by the heat and new bindings.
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

public final class FragmentMeLanguageGetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMeFollowSearch;

  @NonNull
  public final ImageView ivMeFollowSearchClear;

  @NonNull
  public final LinearLayout llMeLanguageGetSearch;

  @NonNull
  public final LinearLayout llMeLanguageNoData;

  @NonNull
  public final RecyclerView rvMeLanguage;

  @NonNull
  public final SmartRefreshLayout srlMeLanguage;

  /**
   * Private; the only caller is bind, once every child is known to be non-null.
   */
  private FragmentMeLanguageGetBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMeFollowSearch, @NonNull ImageView ivMeFollowSearchClear,
      @NonNull LinearLayout llMeLanguageGetSearch, @NonNull LinearLayout llMeLanguageNoData,
      @NonNull RecyclerView rvMeLanguage, @NonNull SmartRefreshLayout srlMeLanguage) {
    this.rootView = rootView;
    this.etMeFollowSearch = etMeFollowSearch;
    this.ivMeFollowSearchClear = ivMeFollowSearchClear;
    this.llMeLanguageGetSearch = llMeLanguageGetSearch;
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
  public static FragmentMeLanguageGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeLanguageGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching, if asked for, happens on the next lines and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_me_language_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeLanguageGetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the chain. If both
      // et_me_follow_search and rv_me_language were missing, only et_me_follow_search would be
      // reported.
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

      // The only id here not shared with the heat and new layouts.
      id = R.id.ll_me_language_get_search;
      LinearLayout llMeLanguageGetSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageGetSearch == null) {
        break missingId;
      }

      id = R.id.ll_me_language_no_data;
      LinearLayout llMeLanguageNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageNoData == null) {
        break missingId;
      }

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

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentMeLanguageGetBinding((RelativeLayout) rootView, etMeFollowSearch,
          ivMeFollowSearchClear, llMeLanguageGetSearch, llMeLanguageNoData, rvMeLanguage,
          srlMeLanguage);
    }
    // Turns the int id left by the failed step into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
