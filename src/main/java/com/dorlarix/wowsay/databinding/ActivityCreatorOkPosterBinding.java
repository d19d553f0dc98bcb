/*
 * Wraps the poster-list activity layout so callers reach its views through typed fields instead of
 * their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated tree straight to bind. Bind looks
 * up the nine child views by id in a fixed order and builds the object only once every one is
 * found, so no public field is null on an instance. A missing view stops the process with an
 * exception naming the resource, and the root must be a RelativeLayout or the final cast fails.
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

public final class ActivityCreatorOkPosterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * RelativeLayout type.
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

  @NonNull
  public final LinearLayout llCreatorOkPosterSearch;

  @NonNull
  public final RelativeLayout rlCreatorOkPosterTitle;

  @NonNull
  public final RecyclerView rvHomeSideDraft;

  @NonNull
  public final SmartRefreshLayout srlHomeSideDraft;

  @NonNull
  public final TextView tvTitleOk;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityCreatorOkPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCreatorOkPosterSearch, @NonNull ImageView ivCreatorOkPosterSearchClear,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llCreatorOkPosterNoData,
      @NonNull LinearLayout llCreatorOkPosterSearch,
      @NonNull RelativeLayout rlCreatorOkPosterTitle, @NonNull RecyclerView rvHomeSideDraft,
      @NonNull SmartRefreshLayout srlHomeSideDraft, @NonNull TextView tvTitleOk) {
    this.rootView = rootView;
    this.etCreatorOkPosterSearch = etCreatorOkPosterSearch;
    this.ivCreatorOkPosterSearchClear = ivCreatorOkPosterSearchClear;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorOkPosterNoData = llCreatorOkPosterNoData;
    this.llCreatorOkPosterSearch = llCreatorOkPosterSearch;
    this.rlCreatorOkPosterTitle = rlCreatorOkPosterTitle;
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
  public static ActivityCreatorOkPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is returned unattached, and the layout root's layout_ attributes
    // have no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorOkPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is requested, because with true the inflater returns the
    // parent instead of the layout's own root, and bind needs the latter; a given parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_creator_ok_poster, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so attachToParent takes effect without changing
      // what inflate returned.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorOkPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before testing, so on exit id names the view that failed; if both
    // iv_title_return and tv_title_ok were absent, the third check breaks first and the message
    // names iv_title_return.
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

      id = R.id.ll_creator_ok_poster_search;
      LinearLayout llCreatorOkPosterSearch = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorOkPosterSearch == null) {
        break missingId;
      }

      id = R.id.rl_creator_ok_poster_title;
      RelativeLayout rlCreatorOkPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCreatorOkPosterTitle == null) {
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

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // passed view is not a RelativeLayout.
      return new ActivityCreatorOkPosterBinding((RelativeLayout) rootView,
          etCreatorOkPosterSearch, ivCreatorOkPosterSearchClear, ivTitleReturn,
          llCreatorOkPosterNoData, llCreatorOkPosterSearch, rlCreatorOkPosterTitle,
          rvHomeSideDraft, srlHomeSideDraft, tvTitleOk);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
