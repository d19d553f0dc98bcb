/*
 * Inflates or binds the fragment_me_language_timbre layout, holding its RelativeLayout root and
 * six child views as final fields. The list here is the app's SlideRecyclerView instead of a plain
 * RecyclerView. The inflate overloads both end in bind, which resolves each child by id in a set
 * order and throws, naming the first id it could not resolve. It builds the holder only if all six
 * resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentMeLanguageTimbreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMeLanguageTimbreSearch;

  @NonNull
  public final ImageView ivMeLanguageTimbreSearchClear;

  @NonNull
  public final LinearLayout llMeLanguageNoData;

  @NonNull
  public final LinearLayout llMeLanguageTimbreSearch;

  @NonNull
  public final SlideRecyclerView rvMeLanguage;

  @NonNull
  public final SmartRefreshLayout srlMeLanguage;

  /**
   * Private; bind calls it only after each of the six views has been found.
   */
  private FragmentMeLanguageTimbreBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMeLanguageTimbreSearch,
      @NonNull ImageView ivMeLanguageTimbreSearchClear, @NonNull LinearLayout llMeLanguageNoData,
      @NonNull LinearLayout llMeLanguageTimbreSearch, @NonNull SlideRecyclerView rvMeLanguage,
      @NonNull SmartRefreshLayout srlMeLanguage) {
    this.rootView = rootView;
    this.etMeLanguageTimbreSearch = etMeLanguageTimbreSearch;
    this.ivMeLanguageTimbreSearchClear = ivMeLanguageTimbreSearchClear;
    this.llMeLanguageNoData = llMeLanguageNoData;
    this.llMeLanguageTimbreSearch = llMeLanguageTimbreSearch;
    this.rvMeLanguage = rvMeLanguage;
    this.srlMeLanguage = srlMeLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeLanguageTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so its root layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeLanguageTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; asking to attach with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_me_language_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeLanguageTimbreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The search field and clear icon use timbre-specific ids, not the et_me_follow_search and
      // iv_me_follow_search_clear ids of the sibling language layouts.
      id = R.id.et_me_language_timbre_search;
      EditText etMeLanguageTimbreSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMeLanguageTimbreSearch == null) {
        break missingId;
      }

      id = R.id.iv_me_language_timbre_search_clear;
      ImageView ivMeLanguageTimbreSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMeLanguageTimbreSearchClear == null) {
        break missingId;
      }

      id = R.id.ll_me_language_no_data;
      LinearLayout llMeLanguageNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageNoData == null) {
        break missingId;
      }

      id = R.id.ll_me_language_timbre_search;
      LinearLayout llMeLanguageTimbreSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguageTimbreSearch == null) {
        break missingId;
      }

      // rv_me_language is shared with the sibling layouts, but here the found view must be a
      // SlideRecyclerView; a plain RecyclerView under this id throws ClassCastException on
      // assignment.
      id = R.id.rv_me_language;
      SlideRecyclerView rvMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvMeLanguage == null) {
        break missingId;
      }

      // If only this last lookup fails, all five earlier views were found, and the error still
      // names just srl_me_language.
      id = R.id.srl_me_language;
      SmartRefreshLayout srlMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (srlMeLanguage == null) {
        break missingId;
      }

      // The holder is built only after all lookups pass; the root must be a RelativeLayout for the
      // cast.
      return new FragmentMeLanguageTimbreBinding((RelativeLayout) rootView, etMeLanguageTimbreSearch,
          ivMeLanguageTimbreSearchClear, llMeLanguageNoData, llMeLanguageTimbreSearch, rvMeLanguage,
          srlMeLanguage);
    }
    // Maps the int id of the failed step back to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
