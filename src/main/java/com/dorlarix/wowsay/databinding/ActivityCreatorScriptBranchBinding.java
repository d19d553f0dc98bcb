/*
 * Maps the layout activity_creator_script_branch onto typed view fields so callers reach its ten
 * child views without their own lookups. Both inflate methods build the view tree and then hand it
 * to bind, which can also be called directly on a root inflated elsewhere. bind finds every view
 * by id before calling the private constructor, so a binding exists only when all ten were found.
 * A missing id, or a root that is not a LinearLayout, ends in an exception rather than a partly
 * filled binding.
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

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.meview.NoScrollViewPager;

public final class ActivityCreatorScriptBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public fields are final and set once by the constructor. Since bind never
   * passes a null, callers need no null checks on them.
   */
  @NonNull
  public final ImageView ivCreatorScriptChoice;

  @NonNull
  public final ImageView ivCreatorScriptTry;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llCreatorScriptOkAi;

  @NonNull
  public final LinearLayout llCreatorScriptOkTool;

  @NonNull
  public final LinearLayout llCreatorScriptSave;

  @NonNull
  public final SimpleDraweeView sdvCreatorScriptOkAi;

  @NonNull
  public final TextView tvCreatorScriptOk;

  @NonNull
  public final NoScrollViewPager vpMeFollow;

  @NonNull
  public final XTabLayout xtlMeFollow;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCreatorScriptBranchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCreatorScriptChoice, @NonNull ImageView ivCreatorScriptTry,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llCreatorScriptOkAi,
      @NonNull LinearLayout llCreatorScriptOkTool, @NonNull LinearLayout llCreatorScriptSave,
      @NonNull SimpleDraweeView sdvCreatorScriptOkAi, @NonNull TextView tvCreatorScriptOk,
      @NonNull NoScrollViewPager vpMeFollow, @NonNull XTabLayout xtlMeFollow) {
    this.rootView = rootView;
    this.ivCreatorScriptChoice = ivCreatorScriptChoice;
    this.ivCreatorScriptTry = ivCreatorScriptTry;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorScriptOkAi = llCreatorScriptOkAi;
    this.llCreatorScriptOkTool = llCreatorScriptOkTool;
    this.llCreatorScriptSave = llCreatorScriptSave;
    this.sdvCreatorScriptOkAi = sdvCreatorScriptOkAi;
    this.tvCreatorScriptOk = tvCreatorScriptOk;
    this.vpMeFollow = vpMeFollow;
    this.xtlMeFollow = xtlMeFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatorScriptBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorScriptBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and attaching is left to
    // addView below. Passing attachToParent true requires a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_creator_script_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorScriptBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out of this labeled block
    // with id still naming the absent view. The first missing id in this order is the one
    // reported.
    missingId: {
      id = R.id.iv_creator_script_choice;
      ImageView ivCreatorScriptChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptChoice == null) {
        break missingId;
      }

      id = R.id.iv_creator_script_try;
      ImageView ivCreatorScriptTry = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptTry == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_ok_ai;
      LinearLayout llCreatorScriptOkAi = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptOkAi == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_ok_tool;
      LinearLayout llCreatorScriptOkTool = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptOkTool == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_save;
      LinearLayout llCreatorScriptSave = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptSave == null) {
        break missingId;
      }

      id = R.id.sdv_creator_script_ok_ai;
      SimpleDraweeView sdvCreatorScriptOkAi = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorScriptOkAi == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_ok;
      TextView tvCreatorScriptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptOk == null) {
        break missingId;
      }

      id = R.id.vp_me_follow;
      NoScrollViewPager vpMeFollow = ViewBindings.findChildViewById(rootView, id);
      if (vpMeFollow == null) {
        break missingId;
      }

      id = R.id.xtl_me_follow;
      XTabLayout xtlMeFollow = ViewBindings.findChildViewById(rootView, id);
      if (xtlMeFollow == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityCreatorScriptBranchBinding((LinearLayout) rootView, ivCreatorScriptChoice,
          ivCreatorScriptTry, ivTitleReturn, llCreatorScriptOkAi, llCreatorScriptOkTool,
          llCreatorScriptSave, sdvCreatorScriptOkAi, tvCreatorScriptOk, vpMeFollow, xtlMeFollow);
    }
    // Turns the numeric id into its package:id/entry resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
