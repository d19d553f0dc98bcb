/*
 * Inflates or binds the fragment_me_language_heat layout and keeps its RelativeLayout root and six
 * child views in final fields. The views are a search EditText and clear ImageView, a search
 * LinearLayout, a no-data LinearLayout, a RecyclerView and a SmartRefreshLayout. inflate always
 * routes through bind. bind fetches each child by id in order and returns a holder only when none
 * is null; the first absent id ends the lookups and is reported in a NullPointerException.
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

public final class FragmentMeLanguageHeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMeFollowSearch;

  @NonNull
  public final ImageView ivMeFollowSearchClear;

  @NonNull
  public final LinearLayout llMeLanguageHeatSearch;

  @NonNull
  public final LinearLayout llMeLanguageNoData;

  @NonNull
  public final RecyclerView rvMeLanguage;

  @NonNull
  public final SmartRefreshLayout srlMeLanguage;

  /**
   * Private, so fields are set only through bind, which has already checked each one.
   */
  private FragmentMeLanguageHeatBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMeFollowSearch, @NonNull ImageView ivMeFollowSearchClear,
      @NonNull LinearLayout llMeLanguageHeatSearch, @NonNull LinearLayout llMeLanguageNoData,
      @NonNull RecyclerView rvMeLanguage, @NonNull SmartRefreshLayout srlMeLanguage) {
    this.rootView = rootView;
    this.etMeFollowSearch = etMeFollowSearch;
    this.ivMeFollowSearchClear = ivMeFollowSearchClear;
    this.llMeLanguageHeatSearch = llMeLanguageHeatSearch;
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
  public static FragmentMeLanguageHeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeLanguageHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the branch below adds the root itself, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_me_language_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeLanguageHeatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and returns null when nothing matches,
      // which sends control to the throw after the block.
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

      // ll_me_language_heat_search is the one id that differs from the get and new layouts; the
      // other five are looked up under the same names there.
      id = R.id.ll_me_language_heat_search;
      LinearLayout llMeLanguageHeatSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageHeatSearch == null) {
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

      // This constructs the holder only after all six lookups succeed, and the cast requires the
      // layout root to be a RelativeLayout.
      return new FragmentMeLanguageHeatBinding((RelativeLayout) rootView, etMeFollowSearch,
          ivMeFollowSearchClear, llMeLanguageHeatSearch, llMeLanguageNoData, rvMeLanguage,
          srlMeLanguage);
    }
    // For example, if ll_me_language_no_data is absent, the earlier three lookups have already
    // passed, and the message names ll_me_language_no_data in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
