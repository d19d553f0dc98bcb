/*
 * Gives typed access to the views of the item_dialog_talk_ywz_commonly layout: two ImageViews, two
 * LinearLayouts and a TextView under a LinearLayout root. The inflate overloads create the tree
 * and pass its root to bind. bind looks up every child by id in a fixed order and builds the
 * binding only when all of them are found. If any child is absent, it throws instead of returning
 * a partly filled object. Because of this, every public field can be read without a null check
 * once an instance exists.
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

import com.dorlarix.wowsay.R;

/**
 * Holds direct references to the inflated views; the fields are final, so one instance always
 * points at the same tree.
 */
public final class ItemDialogTalkYwzCommonlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogTalkYwzCommonlyBj;

  @NonNull
  public final ImageView ivDialogTalkYwzCommonlyTuo;

  @NonNull
  public final LinearLayout llDialogTalkYwzCommonly;

  @NonNull
  public final LinearLayout llMeContentDraftsDel;

  @NonNull
  public final TextView tvDialogTalkYwzCommonly;

  private ItemDialogTalkYwzCommonlyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogTalkYwzCommonlyBj, @NonNull ImageView ivDialogTalkYwzCommonlyTuo,
      @NonNull LinearLayout llDialogTalkYwzCommonly, @NonNull LinearLayout llMeContentDraftsDel,
      @NonNull TextView tvDialogTalkYwzCommonly) {
    this.rootView = rootView;
    this.ivDialogTalkYwzCommonlyBj = ivDialogTalkYwzCommonlyBj;
    this.ivDialogTalkYwzCommonlyTuo = ivDialogTalkYwzCommonlyTuo;
    this.llDialogTalkYwzCommonly = llDialogTalkYwzCommonly;
    this.llMeContentDraftsDel = llMeContentDraftsDel;
    this.tvDialogTalkYwzCommonly = tvDialogTalkYwzCommonly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no LayoutParams from its XML attributes until it is added
   * somewhere.
   */
  @NonNull
  public static ItemDialogTalkYwzCommonlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTalkYwzCommonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent create matching LayoutParams while
    // the add below stays optional.
    View root = inflater.inflate(R.layout.item_dialog_talk_ywz_commonly, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTalkYwzCommonlyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The lookups stop at the first missing id. For example, if both
    // iv_dialog_talk_ywz_commonly_tuo and tv_dialog_talk_ywz_commonly are absent, only the first
    // is reported.
    missingId: {
      ImageView ivDialogTalkYwzCommonlyBj = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_talk_ywz_commonly_bj);
      if (ivDialogTalkYwzCommonlyBj == null) {
        id = R.id.iv_dialog_talk_ywz_commonly_bj;
        break missingId;
      }

      ImageView ivDialogTalkYwzCommonlyTuo = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_talk_ywz_commonly_tuo);
      if (ivDialogTalkYwzCommonlyTuo == null) {
        id = R.id.iv_dialog_talk_ywz_commonly_tuo;
        break missingId;
      }

      LinearLayout llDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, R.id.ll_dialog_talk_ywz_commonly);
      if (llDialogTalkYwzCommonly == null) {
        id = R.id.ll_dialog_talk_ywz_commonly;
        break missingId;
      }

      LinearLayout llMeContentDraftsDel = ViewBindings.findChildViewById(rootView, R.id.ll_me_content_drafts_del);
      if (llMeContentDraftsDel == null) {
        id = R.id.ll_me_content_drafts_del;
        break missingId;
      }

      TextView tvDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_talk_ywz_commonly);
      if (tvDialogTalkYwzCommonly == null) {
        id = R.id.tv_dialog_talk_ywz_commonly;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      // findChildViewById searches only below the root, so the root itself comes from this cast.
      return new ItemDialogTalkYwzCommonlyBinding((LinearLayout) rootView, ivDialogTalkYwzCommonlyBj,
          ivDialogTalkYwzCommonlyTuo, llDialogTalkYwzCommonly, llMeContentDraftsDel,
          tvDialogTalkYwzCommonly);
    }
    // The message carries the full resource name, such as
    // com.dorlarix.wowsay:id/ll_me_content_drafts_del, rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
