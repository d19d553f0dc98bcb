/*
 * Holds typed references to the views of the item_home_play_list layout, so callers reach each
 * child without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds the fourteen required children in a fixed order and passes them, with the root,
 * to the private constructor. Callers that already have an inflated view can call bind directly.
 * Once built, the binding only stores references: it shares no state with other instances and does
 * not change the views.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;

/**
 * The binding cannot change after construction, because every field is final and is set once by
 * the constructor, which only bind calls.
 */
public final class ItemHomePlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public child fields are the same view objects that bind found, so changes made through
   * them show in the inflated layout. Each is non-null, because bind throws before construction if
   * any child is missing.
   */
  @NonNull
  public final CheckBox cbHomePlayListXz;

  @NonNull
  public final ImageView ivHomePlayListFmHd;

  @NonNull
  public final ImageView ivHomePlayListFmMbBf;

  @NonNull
  public final LinearLayout llHomePalyListTc;

  @NonNull
  public final LinearLayout llHomePlayList;

  @NonNull
  public final LinearLayout llHomeRecommendationPersonalHome;

  @NonNull
  public final LinearLayout llMessageHyDel;

  @NonNull
  public final RelativeLayout rlHomePlayListFmMb;

  @NonNull
  public final RelativeLayout rlHomePlayListXz;

  @NonNull
  public final SimpleDraweeView sdvHomePlayListFm;

  @NonNull
  public final TextView tvHomePlayListFmMbDd;

  @NonNull
  public final TextView tvHomePlayListTitle;

  /**
   * This field has the app's own HomeFollowTextView type, so the view with this id in the layout
   * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HomeFollowTextView tvHomeRecommendationContent;

  @NonNull
  public final TextView tvHomeRecommendationName;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind checks every
   * argument for null first.
   */
  private ItemHomePlayListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbHomePlayListXz,
      @NonNull ImageView ivHomePlayListFmHd, @NonNull ImageView ivHomePlayListFmMbBf,
      @NonNull LinearLayout llHomePalyListTc, @NonNull LinearLayout llHomePlayList,
      @NonNull LinearLayout llHomeRecommendationPersonalHome, @NonNull LinearLayout llMessageHyDel,
      @NonNull RelativeLayout rlHomePlayListFmMb, @NonNull RelativeLayout rlHomePlayListXz,
      @NonNull SimpleDraweeView sdvHomePlayListFm, @NonNull TextView tvHomePlayListFmMbDd,
      @NonNull TextView tvHomePlayListTitle, @NonNull HomeFollowTextView tvHomeRecommendationContent,
      @NonNull TextView tvHomeRecommendationName) {
    this.rootView = rootView;
    this.cbHomePlayListXz = cbHomePlayListXz;
    this.ivHomePlayListFmHd = ivHomePlayListFmHd;
    this.ivHomePlayListFmMbBf = ivHomePlayListFmMbBf;
    this.llHomePalyListTc = llHomePalyListTc;
    this.llHomePlayList = llHomePlayList;
    this.llHomeRecommendationPersonalHome = llHomeRecommendationPersonalHome;
    this.llMessageHyDel = llMessageHyDel;
    this.rlHomePlayListFmMb = rlHomePlayListFmMb;
    this.rlHomePlayListXz = rlHomePlayListXz;
    this.sdvHomePlayListFm = sdvHomePlayListFm;
    this.tvHomePlayListFmMbDd = tvHomePlayListFmMbDd;
    this.tvHomePlayListTitle = tvHomePlayListTitle;
    this.tvHomeRecommendationContent = tvHomeRecommendationContent;
    this.tvHomeRecommendationName = tvHomeRecommendationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root's layout attributes get no parent
    // LayoutParams; use the three-argument form when the view will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that match the parent's type,
    // while attaching is left to the next step. As a result, the returned root is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_home_play_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlayListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // The labeled block gives every lookup one shared failure exit: any break skips the
    // constructor call and falls through to the exception, with id still holding the lookup that
    // failed. Lookups run in field order, so if both cb_home_play_list_xz and
    // iv_home_play_list_fm_hd are missing, only cb_home_play_list_xz is reported.
    missingId: {
      // id is reassigned before each lookup, so it always names the view currently being searched
      // for.
      id = R.id.cb_home_play_list_xz;
      CheckBox cbHomePlayListXz = ViewBindings.findChildViewById(rootView, id);
      if (cbHomePlayListXz == null) {
        break missingId;
      }

      id = R.id.iv_home_play_list_fm_hd;
      ImageView ivHomePlayListFmHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePlayListFmHd == null) {
        break missingId;
      }

      id = R.id.iv_home_play_list_fm_mb_bf;
      ImageView ivHomePlayListFmMbBf = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePlayListFmMbBf == null) {
        break missingId;
      }

      id = R.id.ll_home_paly_list_tc;
      LinearLayout llHomePalyListTc = ViewBindings.findChildViewById(rootView, id);
      if (llHomePalyListTc == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list;
      LinearLayout llHomePlayList = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayList == null) {
        break missingId;
      }

      id = R.id.ll_home_recommendation_personal_home;
      LinearLayout llHomeRecommendationPersonalHome = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommendationPersonalHome == null) {
        break missingId;
      }

      id = R.id.ll_message_hy_del;
      LinearLayout llMessageHyDel = ViewBindings.findChildViewById(rootView, id);
      if (llMessageHyDel == null) {
        break missingId;
      }

      id = R.id.rl_home_play_list_fm_mb;
      RelativeLayout rlHomePlayListFmMb = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePlayListFmMb == null) {
        break missingId;
      }

      id = R.id.rl_home_play_list_xz;
      RelativeLayout rlHomePlayListXz = ViewBindings.findChildViewById(rootView, id);
      if (rlHomePlayListXz == null) {
        break missingId;
      }

      id = R.id.sdv_home_play_list_fm;
      SimpleDraweeView sdvHomePlayListFm = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomePlayListFm == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_fm_mb_dd;
      TextView tvHomePlayListFmMbDd = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListFmMbDd == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_title;
      TextView tvHomePlayListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_content;
      HomeFollowTextView tvHomeRecommendationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationContent == null) {
        break missingId;
      }

      id = R.id.tv_home_recommendation_name;
      TextView tvHomeRecommendationName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommendationName == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeed. The cast requires the layout root
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new ItemHomePlayListBinding((LinearLayout) rootView, cbHomePlayListXz,
          ivHomePlayListFmHd, ivHomePlayListFmMbBf, llHomePalyListTc, llHomePlayList,
          llHomeRecommendationPersonalHome, llMessageHyDel, rlHomePlayListFmMb, rlHomePlayListXz,
          sdvHomePlayListFm, tvHomePlayListFmMbDd, tvHomePlayListTitle,
          tvHomeRecommendationContent, tvHomeRecommendationName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so inflate and bind never return
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
