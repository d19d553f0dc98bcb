/*
 * Binds seven required views under a RelativeLayout root: an EditText, two ImageViews, a
 * LinearLayout, a RecyclerView, a SmartRefreshLayout and a TextView. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, and passes it to bind. bind resolves the
 * ids in a fixed order and throws a NullPointerException naming the first one that is absent, so
 * no instance is built with a null field.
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
 * Binding for R.layout.activity_me_timbre_cloning_ok_poster, whose root is a RelativeLayout.
 */
public final class ActivityMeTimbreCloningOkPosterBinding implements ViewBinding {
  /**
   * Unlike the other two bindings here, the root is a RelativeLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCreatorOkPosterSearch;

  @NonNull
  public final ImageView ivCreatorOkPosterSearchClear;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llCreatorOkPosterNoData;

  /**
   * A plain field; this class sets no adapter, layout manager or listener, so callers configure
   * the list after bind.
   */
  @NonNull
  public final RecyclerView rvHomeSideDraft;

  /**
   * Looked up after the RecyclerView because of id name order, so when both are missing the error
   * names rv_home_side_draft.
   */
  @NonNull
  public final SmartRefreshLayout srlHomeSideDraft;

  @NonNull
  public final TextView tvTitleOk;

  private ActivityMeTimbreCloningOkPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCreatorOkPosterSearch, @NonNull ImageView ivCreatorOkPosterSearchClear,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llCreatorOkPosterNoData,
      @NonNull RecyclerView rvHomeSideDraft, @NonNull SmartRefreshLayout srlHomeSideDraft,
      @NonNull TextView tvTitleOk) {
    this.rootView = rootView;
    this.etCreatorOkPosterSearch = etCreatorOkPosterSearch;
    this.ivCreatorOkPosterSearchClear = ivCreatorOkPosterSearchClear;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorOkPosterNoData = llCreatorOkPosterNoData;
    this.rvHomeSideDraft = rvHomeSideDraft;
    this.srlHomeSideDraft = srlHomeSideDraft;
    this.tvTitleOk = tvTitleOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeTimbreCloningOkPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeTimbreCloningOkPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false regardless; a non-null parent only lends layout params, and
    // attaching happens below through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_ok_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeTimbreCloningOkPosterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id holding the id that came back null.
    missingId: {
      id = R.id.et_creator_ok_poster_search;
      EditText etCreatorOkPosterSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorOkPosterSearch == null) {
        break missingId;
      }

      id = R.id.iv_creator_ok_poster_search_clear;
      ImageView ivCreatorOkPosterSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorOkPosterSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_creator_ok_poster_no_data;
      LinearLayout llCreatorOkPosterNoData = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorOkPosterNoData == null) {
        break missingId;
      }

      id = R.id.rv_home_side_draft;
      RecyclerView rvHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSideDraft == null) {
        break missingId;
      }

      id = R.id.srl_home_side_draft;
      SmartRefreshLayout srlHomeSideDraft = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeSideDraft == null) {
        break missingId;
      }

      id = R.id.tv_title_ok;
      TextView tvTitleOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOk == null) {
        break missingId;
      }

      // Reached only when all seven views exist; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActivityMeTimbreCloningOkPosterBinding((RelativeLayout) rootView,
          etCreatorOkPosterSearch, ivCreatorOkPosterSearchClear, ivTitleReturn,
          llCreatorOkPosterNoData, rvHomeSideDraft, srlHomeSideDraft, tvTitleOk);
    }
    // getResourceName gives the failed id in package:type/entry form for the message; the
    // exception ends binding with no partial result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
