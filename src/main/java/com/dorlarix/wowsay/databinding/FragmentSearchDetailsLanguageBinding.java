/*
 * Binds the no-data LinearLayout, RecyclerView and SmartRefreshLayout of the
 * fragment_search_details_language layout to final fields. The inflate overloads build the tree
 * and pass its root to bind, which looks up the three ids in order and constructs the binding only
 * if all exist; the first missing id raises a NullPointerException naming it.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentSearchDetailsLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMeLanguageNoData;

  @NonNull
  public final RecyclerView rvMeLanguage;

  @NonNull
  public final SmartRefreshLayout srlMeLanguage;

  private FragmentSearchDetailsLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMeLanguageNoData, @NonNull RecyclerView rvMeLanguage,
      @NonNull SmartRefreshLayout srlMeLanguage) {
    this.rootView = rootView;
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
  public static FragmentSearchDetailsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and with a null parent the layout_ attributes on the layout's root
    // element get no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDetailsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params fit that parent; addView
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_details_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDetailsLanguageBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed: if rv_me_language is missing, the first
    // lookup passes, id becomes R.id.rv_me_language and the message names
    // com.dorlarix.wowsay:id/rv_me_language.
    int id;
    missingId: {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSearchDetailsLanguageBinding((RelativeLayout) rootView, llMeLanguageNoData,
          rvMeLanguage, srlMeLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
