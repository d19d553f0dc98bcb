/*
 * Gives typed access to the nineteen child views of the item_home_recommendation layout: three
 * ImageViews, seven LinearLayouts, two SimpleDraweeViews, a HomeFollowTextView and six TextViews.
 * Callers inflate the layout or pass an existing view to bind. bind resolves the IDs one by one in
 * field order and throws on the first missing one, so a returned binding has no null field. The
 * binding holds view references only and keeps no other state.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.ui.view.HomeFollowTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_home_recommendation, whose root is a LinearLayout.
 */
public final class ItemHomeRecommendationBinding implements ViewBinding {
  /**
   * Stored apart from the nineteen fields. None of those fields is the root, since each one is
   * found among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeRecommendationDz;

  @NonNull
  public final ImageView ivHomeRecommendationFmHd;

  @NonNull
  public final ImageView ivHomeRecommendationSc;

  @NonNull
  public final LinearLayout llHomePalyListAdd;

  /**
   * Found by lookup among the root's descendants, so although it is a LinearLayout like the root,
   * it is a different view from getRoot().
   */
  @NonNull
  public final LinearLayout llHomeRecommendation;

  @NonNull
  public final LinearLayout llHomeRecommendationDz;

  @NonNull
  public final LinearLayout llHomeRecommendationPersonalHome;

  @NonNull
  public final LinearLayout llHomeRecommendationPl;

  @NonNull
  public final LinearLayout llHomeRecommendationSc;

  @NonNull
  public final LinearLayout llHomeRecommendationZf;

  @NonNull
  public final SimpleDraweeView sdvHomeRecommendationFm;

  @NonNull
  public final SimpleDraweeView sdvHomeRecommendationImg;

  /**
   * Declared as HomeFollowTextView rather than a plain TextView, so the layout must use that class
   * under this ID.
   */
  @NonNull
  public final HomeFollowTextView tvHomeRecommendationContent;

  @NonNull
  public final TextView tvHomeRecommendationDz;

  @NonNull
  public final TextView tvHomeRecommendationName;

  @NonNull
  public final TextView tvHomeRecommendationPl;

  @NonNull
  public final TextView tvHomeRecommendationSc;

  @NonNull
  public final TextView tvHomeRecommendationTitle;

  @NonNull
  public final TextView tvHomeRecommendationZf;

  /**
   * The parameter order mirrors the field order. Because several parameters share a type, a
   * mismatched call would still compile and silently cross-wire the fields.
   */
  private ItemHomeRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeRecommendationDz, @NonNull ImageView ivHomeRecommendationFmHd,
      @NonNull ImageView ivHomeRecommendationSc, @NonNull LinearLayout llHomePalyListAdd,
      @NonNull LinearLayout llHomeRecommendation, @NonNull LinearLayout llHomeRecommendationDz,
      @NonNull LinearLayout llHomeRecommendationPersonalHome,
      @NonNull LinearLayout llHomeRecommendationPl, @NonNull LinearLayout llHomeRecommendationSc,
      @NonNull LinearLayout llHomeRecommendationZf,
      @NonNull SimpleDraweeView sdvHomeRecommendationFm,
      @NonNull SimpleDraweeView sdvHomeRecommendationImg,
      @NonNull HomeFollowTextView tvHomeRecommendationContent,
      @NonNull TextView tvHomeRecommendationDz, @NonNull TextView tvHomeRecommendationName,
      @NonNull TextView tvHomeRecommendationPl, @NonNull TextView tvHomeRecommendationSc,
      @NonNull TextView tvHomeRecommendationTitle, @NonNull TextView tvHomeRecommendationZf) {
    this.rootView = rootView;
    this.ivHomeRecommendationDz = ivHomeRecommendationDz;
    this.ivHomeRecommendationFmHd = ivHomeRecommendationFmHd;
    this.ivHomeRecommendationSc = ivHomeRecommendationSc;
    this.llHomePalyListAdd = llHomePalyListAdd;
    this.llHomeRecommendation = llHomeRecommendation;
    this.llHomeRecommendationDz = llHomeRecommendationDz;
    this.llHomeRecommendationPersonalHome = llHomeRecommendationPersonalHome;
    this.llHomeRecommendationPl = llHomeRecommendationPl;
    this.llHomeRecommendationSc = llHomeRecommendationSc;
    this.llHomeRecommendationZf = llHomeRecommendationZf;
    this.sdvHomeRecommendationFm = sdvHomeRecommendationFm;
    this.sdvHomeRecommendationImg = sdvHomeRecommendationImg;
    this.tvHomeRecommendationContent = tvHomeRecommendationContent;
    this.tvHomeRecommendationDz = tvHomeRecommendationDz;
    this.tvHomeRecommendationName = tvHomeRecommendationName;
    this.tvHomeRecommendationPl = tvHomeRecommendationPl;
    this.tvHomeRecommendationSc = tvHomeRecommendationSc;
    this.tvHomeRecommendationTitle = tvHomeRecommendationTitle;
    this.tvHomeRecommendationZf = tvHomeRecommendationZf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Any attaching is done by the addView
    // below, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding its ID, so the code after the block can
    // name the missing view; the lookups after it are skipped.
    missingId: {
      // findChildViewById searches only the root's descendants, so none of these IDs may be on the
      // root view itself.
      id = R.id.iv_home_recommendation_dz;
      ImageView ivHomeRecommendationDz = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommendationDz == null) {
        break missingId;
      }

      id = R.id.iv_home_recommendation_fm_hd;
      ImageView ivHomeRecommendationFmHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommendationFmHd == null) {
        break missingId;
      }

      id = R.id.iv_home_recommendation_sc;
      ImageView ivHomeRecommendationSc = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommendationSc == null) {
        break missingId;
      }

      id = R.id.ll_home_paly_list_add;
      LinearLayout llHomePalyListAdd = ViewBindings.findChildViewById(rootView, id);
      if (llHomePalyListAdd == null) {
        break missingId;
      }

      // Looked up like the other layouts. Its place in the order only affects which ID is reported
      // when several are missing: if both this one and ll_home_recommendation_zf are missing, this
      // one is named.
      id = R.id.ll_home_recommendation;
      LinearLayout llHomeRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendation == null) {
        break missingId;
      }

      id = R.id.ll_home_recommendation_dz;
      LinearLayout llHomeRecommendationDz = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationDz == null) {
        break missingId;
      }

      id = R.id.ll_home_recommendation_personal_home;
      LinearLayout llHomeRecommendationPersonalHome = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationPersonalHome == null) {
        break missingId;
      }

      id = R.id.ll_home_recommendation_pl;
      LinearLayout llHomeRecommendationPl = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationPl == null) {
        break missingId;
      }

      id = R.id.ll_home_recommendation_sc;
      LinearLayout llHomeRecommendationSc = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationSc == null) {
        break missingId;
      }

      id = R.id.ll_home_recommendation_zf;
      LinearLayout llHomeRecommendationZf = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationZf == null) {
        break missingId;
      }

      // Both SimpleDraweeView lookups come after the seven LinearLayouts, so a layout missing one
      // of those never reaches them.
      id = R.id.sdv_home_recommendation_fm;
      SimpleDraweeView sdvHomeRecommendationFm = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeRecommendationFm == null) {
        break missingId;
      }

      id = R.id.sdv_home_recommendation_img;
      SimpleDraweeView sdvHomeRecommendationImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeRecommendationImg == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_content;
      // The generic lookup casts on assignment. A view under this ID that is not a
      // HomeFollowTextView throws ClassCastException here instead of breaking to the error path.
      HomeFollowTextView tvHomeRecommendationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationContent == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_dz;
      TextView tvHomeRecommendationDz = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationDz == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_name;
      TextView tvHomeRecommendationName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationName == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_pl;
      TextView tvHomeRecommendationPl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationPl == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_sc;
      TextView tvHomeRecommendationSc = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationSc == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_title;
      TextView tvHomeRecommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationTitle == null) {
        break missingId;
      }

      // Last of the nineteen checks. If this one alone fails, every view found above is dropped
      // and the message names tv_home_recommendation_zf.
      id = R.id.tv_home_recommendation_zf;
      TextView tvHomeRecommendationZf = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationZf == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new ItemHomeRecommendationBinding((LinearLayout) rootView, ivHomeRecommendationDz,
          ivHomeRecommendationFmHd, ivHomeRecommendationSc, llHomePalyListAdd, llHomeRecommendation,
          llHomeRecommendationDz, llHomeRecommendationPersonalHome, llHomeRecommendationPl,
          llHomeRecommendationSc, llHomeRecommendationZf, sdvHomeRecommendationFm,
          sdvHomeRecommendationImg, tvHomeRecommendationContent, tvHomeRecommendationDz,
          tvHomeRecommendationName, tvHomeRecommendationPl, tvHomeRecommendationSc,
          tvHomeRecommendationTitle, tvHomeRecommendationZf);
    }
    // getResourceName gives the package:type/name form, for example one ending in
    // id/ll_home_recommendation_sc when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
