/*
 * Binds the item_me_content_drafts layout, whose root is a LinearLayout, to twelve typed fields.
 * inflate builds the view tree and passes its root to bind. bind looks up eleven required
 * descendants in a fixed order, stops at the first one missing and throws a NullPointerException
 * naming it, and calls the private constructor only when all are present. The root itself is cast
 * rather than searched for and fills both rootView and llMeContentDraftsA.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.HomeFollowTextView;

public final class ItemMeContentDraftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeContentDraftsFmHd;

  @NonNull
  public final ImageView ivMeContentDraftsFmzt;

  @NonNull
  public final LinearLayout llHomePalyListAdd;

  @NonNull
  public final LinearLayout llMeContentDrafts;

  @NonNull
  public final LinearLayout llMeContentDraftsA;

  @NonNull
  public final LinearLayout llMeContentDraftsDel;

  @NonNull
  public final SimpleDraweeView sdvMeContentDraftsFm;

  @NonNull
  public final SimpleDraweeView sdvMeContentDraftsFmmb;

  /**
   * The layout must declare HomeFollowTextView under this id; a view of another class there makes
   * the assignment in bind throw a ClassCastException, since the lookup's generic result is cast
   * on assignment.
   */
  @NonNull
  public final HomeFollowTextView tvMeContentDraftsContent;

  @NonNull
  public final TextView tvMeContentDraftsStart;

  @NonNull
  public final TextView tvMeContentDraftsTime;

  @NonNull
  public final TextView tvMeContentDraftsTitle;

  /**
   * Private; its only caller is bind, which passes it only arguments it has already found
   * non-null.
   */
  private ItemMeContentDraftsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeContentDraftsFmHd, @NonNull ImageView ivMeContentDraftsFmzt,
      @NonNull LinearLayout llHomePalyListAdd, @NonNull LinearLayout llMeContentDrafts,
      @NonNull LinearLayout llMeContentDraftsA, @NonNull LinearLayout llMeContentDraftsDel,
      @NonNull SimpleDraweeView sdvMeContentDraftsFm,
      @NonNull SimpleDraweeView sdvMeContentDraftsFmmb,
      @NonNull HomeFollowTextView tvMeContentDraftsContent,
      @NonNull TextView tvMeContentDraftsStart, @NonNull TextView tvMeContentDraftsTime,
      @NonNull TextView tvMeContentDraftsTitle) {
    this.rootView = rootView;
    this.ivMeContentDraftsFmHd = ivMeContentDraftsFmHd;
    this.ivMeContentDraftsFmzt = ivMeContentDraftsFmzt;
    this.llHomePalyListAdd = llHomePalyListAdd;
    this.llMeContentDrafts = llMeContentDrafts;
    this.llMeContentDraftsA = llMeContentDraftsA;
    this.llMeContentDraftsDel = llMeContentDraftsDel;
    this.sdvMeContentDraftsFm = sdvMeContentDraftsFm;
    this.sdvMeContentDraftsFmmb = sdvMeContentDraftsFmmb;
    this.tvMeContentDraftsContent = tvMeContentDraftsContent;
    this.tvMeContentDraftsStart = tvMeContentDraftsStart;
    this.tvMeContentDraftsTime = tvMeContentDraftsTime;
    this.tvMeContentDraftsTitle = tvMeContentDraftsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeContentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeContentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, since false is passed; parent only shapes the
    // root's layout parameters, and attachToParent true requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.item_me_content_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeContentDraftsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it on the view that was missing; views
    // after that point are never searched for.
    missingId: {
      id = R.id.iv_me_content_drafts_fm_hd;
      ImageView ivMeContentDraftsFmHd = ViewBindings.findChildViewById(rootView, id);
      if (ivMeContentDraftsFmHd == null) {
        break missingId;
      }

      id = R.id.iv_me_content_drafts_fmzt;
      ImageView ivMeContentDraftsFmzt = ViewBindings.findChildViewById(rootView, id);
      if (ivMeContentDraftsFmzt == null) {
        break missingId;
      }

      id = R.id.ll_home_paly_list_add;
      LinearLayout llHomePalyListAdd = ViewBindings.findChildViewById(rootView, id);
      if (llHomePalyListAdd == null) {
        break missingId;
      }

      id = R.id.ll_me_content_drafts;
      LinearLayout llMeContentDrafts = ViewBindings.findChildViewById(rootView, id);
      if (llMeContentDrafts == null) {
        break missingId;
      }

      // The root is cast instead of searched for and sets no id; this runs only after the first
      // four lookups succeed, and throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout llMeContentDraftsA = (LinearLayout) rootView;

      id = R.id.ll_me_content_drafts_del;
      LinearLayout llMeContentDraftsDel = ViewBindings.findChildViewById(rootView, id);
      if (llMeContentDraftsDel == null) {
        break missingId;
      }

      id = R.id.sdv_me_content_drafts_fm;
      SimpleDraweeView sdvMeContentDraftsFm = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeContentDraftsFm == null) {
        break missingId;
      }

      id = R.id.sdv_me_content_drafts_fmmb;
      SimpleDraweeView sdvMeContentDraftsFmmb = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeContentDraftsFmmb == null) {
        break missingId;
      }

      id = R.id.tv_me_content_drafts_content;
      HomeFollowTextView tvMeContentDraftsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMeContentDraftsContent == null) {
        break missingId;
      }

      id = R.id.tv_me_content_drafts_start;
      TextView tvMeContentDraftsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMeContentDraftsStart == null) {
        break missingId;
      }

      id = R.id.tv_me_content_drafts_time;
      TextView tvMeContentDraftsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeContentDraftsTime == null) {
        break missingId;
      }

      id = R.id.tv_me_content_drafts_title;
      TextView tvMeContentDraftsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeContentDraftsTitle == null) {
        break missingId;
      }

      // rootView and llMeContentDraftsA receive the same object, the inflated root.
      return new ItemMeContentDraftsBinding((LinearLayout) rootView, ivMeContentDraftsFmHd,
          ivMeContentDraftsFmzt, llHomePalyListAdd, llMeContentDrafts, llMeContentDraftsA,
          llMeContentDraftsDel, sdvMeContentDraftsFm, sdvMeContentDraftsFmmb,
          tvMeContentDraftsContent, tvMeContentDraftsStart, tvMeContentDraftsTime,
          tvMeContentDraftsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_me_content_drafts_time is the only missing view, nine lookups succeed,
    // the tenth breaks, and the message ends in id/tv_me_content_drafts_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
