/*
 * Gives typed access to the creator script layout's seventeen child views, from the title bar and
 * tool rows to a SlideRecyclerView list and a SimpleDraweeView image. Callers inflate through
 * either inflate method, both of which finish in bind, or call bind on a tree inflated elsewhere.
 * Bind resolves every id in declaration order, stops at the first one not found, and otherwise
 * passes all views to the private constructor, so each public field of an instance holds a found
 * view. The root must be a LinearLayout, and a missing view is reported as a NullPointerException
 * carrying its resource name.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class ActivityCreatorScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCreatorScriptXzqAll;

  @NonNull
  public final ImageView ivCreatorScriptChoice;

  @NonNull
  public final ImageView ivCreatorScriptTry;

  /**
   * Typed as a TextView despite its prefix, so code using this field must treat it as text; bind
   * looks it up with that type.
   */
  @NonNull
  public final TextView ivTitleName;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llCreatorScriptBatch;

  @NonNull
  public final LinearLayout llCreatorScriptBatchDel;

  @NonNull
  public final LinearLayout llCreatorScriptBatchSet;

  @NonNull
  public final LinearLayout llCreatorScriptOkAi;

  @NonNull
  public final LinearLayout llCreatorScriptOkTool;

  @NonNull
  public final LinearLayout llCreatorScriptSave;

  @NonNull
  public final LinearLayout llCreatorScriptXzqAll;

  @NonNull
  public final LinearLayout llCreatorScriptXzqTool;

  /**
   * A SimpleDraweeView needs Fresco to have been initialized before the layout is inflated, so the
   * inflate methods must not run before that.
   */
  @NonNull
  public final SimpleDraweeView sdvCreatorScriptOkAi;

  @NonNull
  public final SlideRecyclerView srvReleaseScript;

  @NonNull
  public final TextView tvCreatorScriptOk;

  @NonNull
  public final TextView tvCreatorScriptXzqOk;

  /**
   * Private, so the only path to an instance is bind, which hands over views it has already
   * checked.
   */
  private ActivityCreatorScriptBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCreatorScriptXzqAll, @NonNull ImageView ivCreatorScriptChoice,
      @NonNull ImageView ivCreatorScriptTry, @NonNull TextView ivTitleName,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llCreatorScriptBatch,
      @NonNull LinearLayout llCreatorScriptBatchDel,
      @NonNull LinearLayout llCreatorScriptBatchSet, @NonNull LinearLayout llCreatorScriptOkAi,
      @NonNull LinearLayout llCreatorScriptOkTool, @NonNull LinearLayout llCreatorScriptSave,
      @NonNull LinearLayout llCreatorScriptXzqAll,
      @NonNull LinearLayout llCreatorScriptXzqTool,
      @NonNull SimpleDraweeView sdvCreatorScriptOkAi,
      @NonNull SlideRecyclerView srvReleaseScript, @NonNull TextView tvCreatorScriptOk,
      @NonNull TextView tvCreatorScriptXzqOk) {
    this.rootView = rootView;
    this.cbCreatorScriptXzqAll = cbCreatorScriptXzqAll;
    this.ivCreatorScriptChoice = ivCreatorScriptChoice;
    this.ivCreatorScriptTry = ivCreatorScriptTry;
    this.ivTitleName = ivTitleName;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorScriptBatch = llCreatorScriptBatch;
    this.llCreatorScriptBatchDel = llCreatorScriptBatchDel;
    this.llCreatorScriptBatchSet = llCreatorScriptBatchSet;
    this.llCreatorScriptOkAi = llCreatorScriptOkAi;
    this.llCreatorScriptOkTool = llCreatorScriptOkTool;
    this.llCreatorScriptSave = llCreatorScriptSave;
    this.llCreatorScriptXzqAll = llCreatorScriptXzqAll;
    this.llCreatorScriptXzqTool = llCreatorScriptXzqTool;
    this.sdvCreatorScriptOkAi = sdvCreatorScriptOkAi;
    this.srvReleaseScript = srvReleaseScript;
    this.tvCreatorScriptOk = tvCreatorScriptOk;
    this.tvCreatorScriptXzqOk = tvCreatorScriptXzqOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatorScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout root detached; with no parent, the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's own root, which bind requires; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_creator_script, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, lets attachToParent work without changing what inflate
      // returned.
      parent.addView(root);
    }
    // Because bind comes after the attach, a missing id throws even though the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorScriptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With seventeen checks in a row, the earliest missing id wins: if ll_creator_script_save and
    // tv_creator_script_ok were both absent, the block is left at the eleventh check and the
    // message names ll_creator_script_save.
    missingId: {
      id = R.id.cb_creator_script_xzq_all;
      CheckBox cbCreatorScriptXzqAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorScriptXzqAll == null) {
        break missingId;
      }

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

      // The lookup is typed as TextView, so if the view with this id is some other class, the
      // assignment fails with ClassCastException instead of breaking out of the block.
      id = R.id.iv_title_name;
      TextView ivTitleName = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleName == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_batch;
      LinearLayout llCreatorScriptBatch = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBatch == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_batch_del;
      LinearLayout llCreatorScriptBatchDel = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBatchDel == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_batch_set;
      LinearLayout llCreatorScriptBatchSet = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBatchSet == null) {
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

      id = R.id.ll_creator_script_xzq_all;
      LinearLayout llCreatorScriptXzqAll = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptXzqAll == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_xzq_tool;
      LinearLayout llCreatorScriptXzqTool = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptXzqTool == null) {
        break missingId;
      }

      id = R.id.sdv_creator_script_ok_ai;
      SimpleDraweeView sdvCreatorScriptOkAi = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorScriptOkAi == null) {
        break missingId;
      }

      id = R.id.srv_release_script;
      // The lookup is typed as the app's SlideRecyclerView, so the view with this id must be that
      // class or a subclass.
      SlideRecyclerView srvReleaseScript = ViewBindings.findChildViewById(rootView, id);
      if (srvReleaseScript == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_ok;
      TextView tvCreatorScriptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptOk == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_xzq_ok;
      TextView tvCreatorScriptXzqOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptXzqOk == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityCreatorScriptBinding((LinearLayout) rootView, cbCreatorScriptXzqAll,
          ivCreatorScriptChoice, ivCreatorScriptTry, ivTitleName, ivTitleReturn, llCreatorScriptBatch,
          llCreatorScriptBatchDel, llCreatorScriptBatchSet, llCreatorScriptOkAi, llCreatorScriptOkTool,
          llCreatorScriptSave, llCreatorScriptXzqAll, llCreatorScriptXzqTool, sdvCreatorScriptOkAi,
          srvReleaseScript, tvCreatorScriptOk, tvCreatorScriptXzqOk);
    }
    // The resource name of the failing id makes the exception say which view is absent rather than
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps callers from ever holding a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
