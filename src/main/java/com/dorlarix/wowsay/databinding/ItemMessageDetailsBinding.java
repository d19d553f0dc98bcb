/*
 * Takes the item_message_details view tree, either by inflating it or from a caller, and exposes
 * twenty views found by id as typed final fields beside a LinearLayout root. Both inflate
 * overloads end in bind, the single place an instance is built. bind looks each child up by id in
 * a fixed order, then either hands them all to the private constructor or throws naming the first
 * id it could not find. Every reference is set once, so an instance points at the same views for
 * its whole life.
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

/**
 * Binding for R.layout.item_message_details, whose root is a LinearLayout.
 */
public final class ItemMessageDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once from a non-null lookup in bind; lookups by id
   * ignore visibility, so hidden views still satisfy bind.
   */
  @NonNull
  public final ImageView ivMessageDetailsLh;

  /**
   * The Other and Own fields form two parallel sets resolved by separate ids; nothing here ties a
   * field on one side to its counterpart.
   */
  @NonNull
  public final LinearLayout llMessageDetailsOther;

  @NonNull
  public final LinearLayout llMessageDetailsOtherScript;

  @NonNull
  public final LinearLayout llMessageDetailsOwn;

  @NonNull
  public final LinearLayout llMessageDetailsOwnScript;

  /**
   * Typed as SimpleDraweeView, so callers reach that widget's own image methods without a cast.
   */
  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOtherImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOtherScriptImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOtherScriptZzImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOtherTextImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOwnImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOwnScriptImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOwnScriptZzImg;

  @NonNull
  public final SimpleDraweeView sdvMessageDetailsOwnTextImg;

  @NonNull
  public final TextView tvMessageDetailsOtherScriptName;

  @NonNull
  public final TextView tvMessageDetailsOtherScriptZzName;

  @NonNull
  public final TextView tvMessageDetailsOtherText;

  @NonNull
  public final TextView tvMessageDetailsOwnScriptName;

  @NonNull
  public final TextView tvMessageDetailsOwnScriptZzName;

  @NonNull
  public final TextView tvMessageDetailsOwnText;

  /**
   * The only view with neither an Other nor an Own counterpart.
   */
  @NonNull
  public final TextView tvMessageDetailsTime;

  /**
   * Private, so bind is the only way to build one; it stores the 21 references unchecked, relying
   * on bind having ruled out null for each.
   */
  private ItemMessageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageDetailsLh, @NonNull LinearLayout llMessageDetailsOther,
      @NonNull LinearLayout llMessageDetailsOtherScript, @NonNull LinearLayout llMessageDetailsOwn,
      @NonNull LinearLayout llMessageDetailsOwnScript,
      @NonNull SimpleDraweeView sdvMessageDetailsOtherImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOtherScriptImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOtherScriptZzImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOtherTextImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOwnImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOwnScriptImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOwnScriptZzImg,
      @NonNull SimpleDraweeView sdvMessageDetailsOwnTextImg,
      @NonNull TextView tvMessageDetailsOtherScriptName,
      @NonNull TextView tvMessageDetailsOtherScriptZzName,
      @NonNull TextView tvMessageDetailsOtherText, @NonNull TextView tvMessageDetailsOwnScriptName,
      @NonNull TextView tvMessageDetailsOwnScriptZzName, @NonNull TextView tvMessageDetailsOwnText,
      @NonNull TextView tvMessageDetailsTime) {
    this.rootView = rootView;
    this.ivMessageDetailsLh = ivMessageDetailsLh;
    this.llMessageDetailsOther = llMessageDetailsOther;
    this.llMessageDetailsOtherScript = llMessageDetailsOtherScript;
    this.llMessageDetailsOwn = llMessageDetailsOwn;
    this.llMessageDetailsOwnScript = llMessageDetailsOwnScript;
    this.sdvMessageDetailsOtherImg = sdvMessageDetailsOtherImg;
    this.sdvMessageDetailsOtherScriptImg = sdvMessageDetailsOtherScriptImg;
    this.sdvMessageDetailsOtherScriptZzImg = sdvMessageDetailsOtherScriptZzImg;
    this.sdvMessageDetailsOtherTextImg = sdvMessageDetailsOtherTextImg;
    this.sdvMessageDetailsOwnImg = sdvMessageDetailsOwnImg;
    this.sdvMessageDetailsOwnScriptImg = sdvMessageDetailsOwnScriptImg;
    this.sdvMessageDetailsOwnScriptZzImg = sdvMessageDetailsOwnScriptZzImg;
    this.sdvMessageDetailsOwnTextImg = sdvMessageDetailsOwnTextImg;
    this.tvMessageDetailsOtherScriptName = tvMessageDetailsOtherScriptName;
    this.tvMessageDetailsOtherScriptZzName = tvMessageDetailsOtherScriptZzName;
    this.tvMessageDetailsOtherText = tvMessageDetailsOtherText;
    this.tvMessageDetailsOwnScriptName = tvMessageDetailsOwnScriptName;
    this.tvMessageDetailsOwnScriptZzName = tvMessageDetailsOwnScriptZzName;
    this.tvMessageDetailsOwnText = tvMessageDetailsOwnText;
    this.tvMessageDetailsTime = tvMessageDetailsTime;
  }

  /**
   * Returns the same LinearLayout that bind received, not a fresh inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from its layout_* attributes, so
   * whoever adds getRoot() to a container must supply them.
   */
  @NonNull
  public static ItemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; with true it
    // would return parent instead. A non-null parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_message_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing id throws after the view is
    // already inside parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns a binding holding all of them, or
   * throws naming the first one absent; rootView itself becomes getRoot().
   */
  @NonNull
  public static ItemMessageDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failing id is still in scope after the break.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup, so such a root fails on this first id.
      id = R.id.iv_message_details_lh;
      // The type comes from the variable, so a view with this id but another class fails with
      // ClassCastException here instead of the missing-id error.
      ImageView ivMessageDetailsLh = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDetailsLh == null) {
        break missingId;
      }

      // Lookups stop at the first null in this order: if ll_message_details_other and
      // tv_message_details_time are both missing, only ll_message_details_other is reported.
      id = R.id.ll_message_details_other;
      LinearLayout llMessageDetailsOther = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsOther == null) {
        break missingId;
      }

      id = R.id.ll_message_details_other_script;
      LinearLayout llMessageDetailsOtherScript = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsOtherScript == null) {
        break missingId;
      }

      id = R.id.ll_message_details_own;
      LinearLayout llMessageDetailsOwn = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsOwn == null) {
        break missingId;
      }

      id = R.id.ll_message_details_own_script;
      LinearLayout llMessageDetailsOwnScript = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDetailsOwnScript == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_other_img;
      SimpleDraweeView sdvMessageDetailsOtherImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOtherImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_other_script_img;
      SimpleDraweeView sdvMessageDetailsOtherScriptImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOtherScriptImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_other_script_zz_img;
      SimpleDraweeView sdvMessageDetailsOtherScriptZzImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOtherScriptZzImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_other_text_img;
      SimpleDraweeView sdvMessageDetailsOtherTextImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOtherTextImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_own_img;
      SimpleDraweeView sdvMessageDetailsOwnImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOwnImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_own_script_img;
      SimpleDraweeView sdvMessageDetailsOwnScriptImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOwnScriptImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_own_script_zz_img;
      SimpleDraweeView sdvMessageDetailsOwnScriptZzImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOwnScriptZzImg == null) {
        break missingId;
      }

      id = R.id.sdv_message_details_own_text_img;
      SimpleDraweeView sdvMessageDetailsOwnTextImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageDetailsOwnTextImg == null) {
        break missingId;
      }

      id = R.id.tv_message_details_other_script_name;
      TextView tvMessageDetailsOtherScriptName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsOtherScriptName == null) {
        break missingId;
      }

      id = R.id.tv_message_details_other_script_zz_name;
      TextView tvMessageDetailsOtherScriptZzName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsOtherScriptZzName == null) {
        break missingId;
      }

      id = R.id.tv_message_details_other_text;
      TextView tvMessageDetailsOtherText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsOtherText == null) {
        break missingId;
      }

      id = R.id.tv_message_details_own_script_name;
      TextView tvMessageDetailsOwnScriptName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsOwnScriptName == null) {
        break missingId;
      }

      id = R.id.tv_message_details_own_script_zz_name;
      TextView tvMessageDetailsOwnScriptZzName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsOwnScriptZzName == null) {
        break missingId;
      }

      id = R.id.tv_message_details_own_text;
      TextView tvMessageDetailsOwnText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsOwnText == null) {
        break missingId;
      }

      id = R.id.tv_message_details_time;
      TextView tvMessageDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsTime == null) {
        break missingId;
      }

      // All twenty lookups passed; the cast still throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ItemMessageDetailsBinding((LinearLayout) rootView, ivMessageDetailsLh,
          llMessageDetailsOther, llMessageDetailsOtherScript, llMessageDetailsOwn,
          llMessageDetailsOwnScript, sdvMessageDetailsOtherImg, sdvMessageDetailsOtherScriptImg,
          sdvMessageDetailsOtherScriptZzImg, sdvMessageDetailsOtherTextImg, sdvMessageDetailsOwnImg,
          sdvMessageDetailsOwnScriptImg, sdvMessageDetailsOwnScriptZzImg, sdvMessageDetailsOwnTextImg,
          tvMessageDetailsOtherScriptName, tvMessageDetailsOtherScriptZzName,
          tvMessageDetailsOtherText, tvMessageDetailsOwnScriptName, tvMessageDetailsOwnScriptZzName,
          tvMessageDetailsOwnText, tvMessageDetailsTime);
    }
    // Reached only through a break; getResourceName gives a package:type/entry name, so a missing
    // time view yields a message ending in id/tv_message_details_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller gets either every view or this exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
