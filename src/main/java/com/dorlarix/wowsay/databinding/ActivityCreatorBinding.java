/*
 * Binds the activity_creator layout's views to typed, non-null fields, so callers reach them
 * without searching by id. Both inflate methods build the view tree and pass its root to bind.
 * bind looks up every child view by id in a fixed order and, only when all are found, passes them
 * with the root to the private constructor. If any lookup fails, it throws a NullPointerException
 * naming the first id that was not found. getRoot returns the tree's top view, to be shown or
 * added to a parent.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityCreatorBinding implements ViewBinding {
  /**
   * Top of the view tree; bind casts the view it is given to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCreatorBriefA;

  @NonNull
  public final EditText etCreatorBriefB;

  @NonNull
  public final EditText etCreatorDrama;

  @NonNull
  public final ImageView ivCreatorSpeechTextIcon;

  @NonNull
  public final ImageView ivCreatorSyg;

  @NonNull
  public final ImageView ivCreatorXyg;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llCreatorCaozuo;

  @NonNull
  public final LinearLayout llCreatorChartText;

  @NonNull
  public final LinearLayout llCreatorContentA;

  @NonNull
  public final LinearLayout llCreatorContentB;

  @NonNull
  public final LinearLayout llCreatorOk;

  @NonNull
  public final LinearLayout llCreatorSpeechText;

  @NonNull
  public final LinearLayout llCreatorSyg;

  @NonNull
  public final LinearLayout llCreatorToolA;

  @NonNull
  public final LinearLayout llCreatorToolAi;

  @NonNull
  public final LinearLayout llCreatorToolAiStop;

  @NonNull
  public final LinearLayout llCreatorToolB;

  @NonNull
  public final LinearLayout llCreatorWowqk;

  @NonNull
  public final LinearLayout llCreatorWowrs;

  @NonNull
  public final LinearLayout llCreatorWowxx;

  @NonNull
  public final LinearLayout llCreatorWowzl;

  @NonNull
  public final LinearLayout llCreatorXyg;

  @NonNull
  public final LinearLayout llTitlePersonality;

  /**
   * SimpleDraweeView is the Fresco image view; the two fields of this type come from the same id
   * lookup as the plain views.
   */
  @NonNull
  public final SimpleDraweeView sdvCreatorBrief;

  @NonNull
  public final SimpleDraweeView sdvCreatorToolAi;

  @NonNull
  public final TextView tvCreatorNumA;

  @NonNull
  public final TextView tvCreatorNumB;

  @NonNull
  public final TextView tvCreatorOk;

  @NonNull
  public final TextView tvCreatorOkCx;

  @NonNull
  public final TextView tvCreatorOkGo;

  @NonNull
  public final TextView tvCreatorScriptContentNumA;

  @NonNull
  public final TextView tvCreatorScriptContentNumB;

  @NonNull
  public final TextView tvCreatorSpeechTextName;

  @NonNull
  public final TextView tvCreatorSyg;

  @NonNull
  public final TextView tvCreatorToolTitle;

  @NonNull
  public final TextView tvCreatorXyg;

  /**
   * Tab strip from the XTabLayout library, found by the same id lookup as the other views.
   */
  @NonNull
  public final XTabLayout xtlCreatorTitle;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which
   * guarantees every argument was found under rootView.
   */
  private ActivityCreatorBinding(@NonNull LinearLayout rootView, @NonNull EditText etCreatorBriefA,
      @NonNull EditText etCreatorBriefB, @NonNull EditText etCreatorDrama,
      @NonNull ImageView ivCreatorSpeechTextIcon, @NonNull ImageView ivCreatorSyg,
      @NonNull ImageView ivCreatorXyg, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llCreatorCaozuo, @NonNull LinearLayout llCreatorChartText,
      @NonNull LinearLayout llCreatorContentA, @NonNull LinearLayout llCreatorContentB,
      @NonNull LinearLayout llCreatorOk, @NonNull LinearLayout llCreatorSpeechText,
      @NonNull LinearLayout llCreatorSyg, @NonNull LinearLayout llCreatorToolA,
      @NonNull LinearLayout llCreatorToolAi, @NonNull LinearLayout llCreatorToolAiStop,
      @NonNull LinearLayout llCreatorToolB, @NonNull LinearLayout llCreatorWowqk,
      @NonNull LinearLayout llCreatorWowrs, @NonNull LinearLayout llCreatorWowxx,
      @NonNull LinearLayout llCreatorWowzl, @NonNull LinearLayout llCreatorXyg,
      @NonNull LinearLayout llTitlePersonality, @NonNull SimpleDraweeView sdvCreatorBrief,
      @NonNull SimpleDraweeView sdvCreatorToolAi, @NonNull TextView tvCreatorNumA,
      @NonNull TextView tvCreatorNumB, @NonNull TextView tvCreatorOk, @NonNull TextView tvCreatorOkCx,
      @NonNull TextView tvCreatorOkGo, @NonNull TextView tvCreatorScriptContentNumA,
      @NonNull TextView tvCreatorScriptContentNumB, @NonNull TextView tvCreatorSpeechTextName,
      @NonNull TextView tvCreatorSyg, @NonNull TextView tvCreatorToolTitle,
      @NonNull TextView tvCreatorXyg, @NonNull XTabLayout xtlCreatorTitle) {
    // Plain field assignments in the same order as the parameters; nothing is checked here because
    // bind has already done it.
    this.rootView = rootView;
    this.etCreatorBriefA = etCreatorBriefA;
    this.etCreatorBriefB = etCreatorBriefB;
    this.etCreatorDrama = etCreatorDrama;
    this.ivCreatorSpeechTextIcon = ivCreatorSpeechTextIcon;
    this.ivCreatorSyg = ivCreatorSyg;
    this.ivCreatorXyg = ivCreatorXyg;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorCaozuo = llCreatorCaozuo;
    this.llCreatorChartText = llCreatorChartText;
    this.llCreatorContentA = llCreatorContentA;
    this.llCreatorContentB = llCreatorContentB;
    this.llCreatorOk = llCreatorOk;
    this.llCreatorSpeechText = llCreatorSpeechText;
    this.llCreatorSyg = llCreatorSyg;
    this.llCreatorToolA = llCreatorToolA;
    this.llCreatorToolAi = llCreatorToolAi;
    this.llCreatorToolAiStop = llCreatorToolAiStop;
    this.llCreatorToolB = llCreatorToolB;
    this.llCreatorWowqk = llCreatorWowqk;
    this.llCreatorWowrs = llCreatorWowrs;
    this.llCreatorWowxx = llCreatorWowxx;
    this.llCreatorWowzl = llCreatorWowzl;
    this.llCreatorXyg = llCreatorXyg;
    this.llTitlePersonality = llTitlePersonality;
    this.sdvCreatorBrief = sdvCreatorBrief;
    this.sdvCreatorToolAi = sdvCreatorToolAi;
    this.tvCreatorNumA = tvCreatorNumA;
    this.tvCreatorNumB = tvCreatorNumB;
    this.tvCreatorOk = tvCreatorOk;
    this.tvCreatorOkCx = tvCreatorOkCx;
    this.tvCreatorOkGo = tvCreatorOkGo;
    this.tvCreatorScriptContentNumA = tvCreatorScriptContentNumA;
    this.tvCreatorScriptContentNumB = tvCreatorScriptContentNumB;
    this.tvCreatorSpeechTextName = tvCreatorSpeechTextName;
    this.tvCreatorSyg = tvCreatorSyg;
    this.tvCreatorToolTitle = tvCreatorToolTitle;
    this.tvCreatorXyg = tvCreatorXyg;
    this.xtlCreatorTitle = xtlCreatorTitle;
  }

  /**
   * Returns the root stored by the constructor, the same view passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent; the
   * caller must place it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView.
   */
  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater still use parent to build the
    // root's layout params while the add happens under this method's own check.
    View root = inflater.inflate(R.layout.activity_creator, parent, false);
    // Only on request is the new root added to parent; otherwise it stays detached and the caller
    // decides where it goes.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding always goes through bind, so inflating and binding an existing view share one
    // lookup path and one error.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, for example one passed in by a fragment or adapter;
   * rootView must be a LinearLayout that holds every expected id.
   */
  @NonNull
  public static ActivityCreatorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code with a
    // single break instead of nesting ifs.
    missingId: {
      // Each step first stores the id, then searches for it, so at a break id always holds the one
      // that was not found.
      id = R.id.et_creator_brief_a;
      // ViewBindings.findChildViewById searches the views under rootView for this id and returns
      // null when none matches; the generic return is typed by the variable it is assigned to.
      EditText etCreatorBriefA = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorBriefA == null) {
        break missingId;
      }

      id = R.id.et_creator_brief_b;
      EditText etCreatorBriefB = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorBriefB == null) {
        break missingId;
      }

      id = R.id.et_creator_drama;
      EditText etCreatorDrama = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorDrama == null) {
        break missingId;
      }

      id = R.id.iv_creator_speech_text_icon;
      ImageView ivCreatorSpeechTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorSpeechTextIcon == null) {
        break missingId;
      }

      id = R.id.iv_creator_syg;
      ImageView ivCreatorSyg = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorSyg == null) {
        break missingId;
      }

      id = R.id.iv_creator_xyg;
      ImageView ivCreatorXyg = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorXyg == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_creator_caozuo;
      LinearLayout llCreatorCaozuo = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorCaozuo == null) {
        break missingId;
      }

      id = R.id.ll_creator_chart_text;
      LinearLayout llCreatorChartText = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorChartText == null) {
        break missingId;
      }

      id = R.id.ll_creator_content_a;
      LinearLayout llCreatorContentA = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorContentA == null) {
        break missingId;
      }

      id = R.id.ll_creator_content_b;
      LinearLayout llCreatorContentB = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorContentB == null) {
        break missingId;
      }

      id = R.id.ll_creator_ok;
      LinearLayout llCreatorOk = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorOk == null) {
        break missingId;
      }

      id = R.id.ll_creator_speech_text;
      LinearLayout llCreatorSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorSpeechText == null) {
        break missingId;
      }

      id = R.id.ll_creator_syg;
      LinearLayout llCreatorSyg = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorSyg == null) {
        break missingId;
      }

      id = R.id.ll_creator_tool_a;
      LinearLayout llCreatorToolA = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorToolA == null) {
        break missingId;
      }

      id = R.id.ll_creator_tool_ai;
      LinearLayout llCreatorToolAi = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorToolAi == null) {
        break missingId;
      }

      id = R.id.ll_creator_tool_ai_stop;
      LinearLayout llCreatorToolAiStop = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorToolAiStop == null) {
        break missingId;
      }

      id = R.id.ll_creator_tool_b;
      LinearLayout llCreatorToolB = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorToolB == null) {
        break missingId;
      }

      id = R.id.ll_creator_wowqk;
      LinearLayout llCreatorWowqk = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorWowqk == null) {
        break missingId;
      }

      id = R.id.ll_creator_wowrs;
      LinearLayout llCreatorWowrs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorWowrs == null) {
        break missingId;
      }

      id = R.id.ll_creator_wowxx;
      LinearLayout llCreatorWowxx = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorWowxx == null) {
        break missingId;
      }

      id = R.id.ll_creator_wowzl;
      LinearLayout llCreatorWowzl = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorWowzl == null) {
        break missingId;
      }

      id = R.id.ll_creator_xyg;
      LinearLayout llCreatorXyg = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorXyg == null) {
        break missingId;
      }

      id = R.id.ll_title_personality;
      LinearLayout llTitlePersonality = ViewBindings.findChildViewById(rootView, id);
      if (llTitlePersonality == null) {
        break missingId;
      }

      id = R.id.sdv_creator_brief;
      SimpleDraweeView sdvCreatorBrief = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorBrief == null) {
        break missingId;
      }

      id = R.id.sdv_creator_tool_ai;
      SimpleDraweeView sdvCreatorToolAi = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorToolAi == null) {
        break missingId;
      }

      id = R.id.tv_creator_num_a;
      TextView tvCreatorNumA = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorNumA == null) {
        break missingId;
      }

      id = R.id.tv_creator_num_b;
      TextView tvCreatorNumB = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorNumB == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok;
      TextView tvCreatorOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOk == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_cx;
      TextView tvCreatorOkCx = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkCx == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_go;
      TextView tvCreatorOkGo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkGo == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_content_num_a;
      TextView tvCreatorScriptContentNumA = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptContentNumA == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_content_num_b;
      TextView tvCreatorScriptContentNumB = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptContentNumB == null) {
        break missingId;
      }

      id = R.id.tv_creator_speech_text_name;
      TextView tvCreatorSpeechTextName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorSpeechTextName == null) {
        break missingId;
      }

      id = R.id.tv_creator_syg;
      TextView tvCreatorSyg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorSyg == null) {
        break missingId;
      }

      id = R.id.tv_creator_tool_title;
      TextView tvCreatorToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorToolTitle == null) {
        break missingId;
      }

      id = R.id.tv_creator_xyg;
      TextView tvCreatorXyg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorXyg == null) {
        break missingId;
      }

      // The last lookup; only if it also succeeds does the code reach the return below.
      id = R.id.xtl_creator_title;
      XTabLayout xtlCreatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (xtlCreatorTitle == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCreatorBinding((LinearLayout) rootView, etCreatorBriefA, etCreatorBriefB,
          etCreatorDrama, ivCreatorSpeechTextIcon, ivCreatorSyg, ivCreatorXyg, ivTitleReturn,
          llCreatorCaozuo, llCreatorChartText, llCreatorContentA, llCreatorContentB, llCreatorOk,
          llCreatorSpeechText, llCreatorSyg, llCreatorToolA, llCreatorToolAi, llCreatorToolAiStop,
          llCreatorToolB, llCreatorWowqk, llCreatorWowrs, llCreatorWowxx, llCreatorWowzl,
          llCreatorXyg, llTitlePersonality, sdvCreatorBrief, sdvCreatorToolAi, tvCreatorNumA,
          tvCreatorNumB, tvCreatorOk, tvCreatorOkCx, tvCreatorOkGo, tvCreatorScriptContentNumA,
          tvCreatorScriptContentNumB, tvCreatorSpeechTextName, tvCreatorSyg, tvCreatorToolTitle,
          tvCreatorXyg, xtlCreatorTitle);
    }
    // Reached only through a break. For example, if et_creator_brief_a is found but
    // et_creator_brief_b is not, id still holds R.id.et_creator_brief_b and getResourceName
    // returns its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the lookup order is reported, even if later ones are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
