/*
 * Gives code typed references to every view in the dialog_creator_script_cont_writ layout, so it
 * reads fields instead of searching the view tree. Control runs one way. Either inflate overload
 * builds the layout and hands its root to bind. bind finds thirty-three child views by id and uses
 * the root itself as the thirty-fourth. Only then does the private constructor store them. If any
 * required view is absent, bind throws instead of returning a partly filled object, so every
 * public field is set exactly once and stays set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Final, with a private constructor, so an instance comes only from bind (inflate also ends in
 * bind) and its view references cannot be reassigned later.
 */
public final class DialogCreatorScriptContWritBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to RelativeLayout in bind; the same object is also exposed
   * publicly as rlCreatorScriptContWrit.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is final and assigned once by the constructor; it is
   * never null, because bind refuses to construct when any lookup fails.
   */
  @NonNull
  public final EditText etCreatorBriefA;

  @NonNull
  public final EditText etCreatorBriefB;

  @NonNull
  public final ImageView ivCreatorSpeechTextIcon;

  @NonNull
  public final ImageView ivCreatorSyg;

  @NonNull
  public final ImageView ivCreatorXyg;

  @NonNull
  public final LinearLayout llCreatorCaozuo;

  @NonNull
  public final LinearLayout llCreatorChartText;

  @NonNull
  public final LinearLayout llCreatorContentA;

  @NonNull
  public final LinearLayout llCreatorContentB;

  @NonNull
  public final LinearLayout llCreatorScriptContWrit;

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

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlCreatorScriptContWrit;

  /**
   * SimpleDraweeView is the Fresco library's image view; this class only holds the reference and
   * loads no image itself.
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
   * XTabLayout is a third-party tab strip. It is looked up last, so its id is reported only when
   * every earlier view exists.
   */
  @NonNull
  public final XTabLayout xtlCreatorTitle;

  /**
   * Receives views already checked non-null by bind, in the exact order of the call at the end of
   * bind. Many parameters share a type, so swapping two of them would still compile but would wire
   * the wrong view to a field.
   */
  private DialogCreatorScriptContWritBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCreatorBriefA, @NonNull EditText etCreatorBriefB,
      @NonNull ImageView ivCreatorSpeechTextIcon, @NonNull ImageView ivCreatorSyg,
      @NonNull ImageView ivCreatorXyg, @NonNull LinearLayout llCreatorCaozuo,
      @NonNull LinearLayout llCreatorChartText, @NonNull LinearLayout llCreatorContentA,
      @NonNull LinearLayout llCreatorContentB, @NonNull LinearLayout llCreatorScriptContWrit,
      @NonNull LinearLayout llCreatorSpeechText, @NonNull LinearLayout llCreatorSyg,
      @NonNull LinearLayout llCreatorToolA, @NonNull LinearLayout llCreatorToolAi,
      @NonNull LinearLayout llCreatorToolAiStop, @NonNull LinearLayout llCreatorToolB,
      @NonNull LinearLayout llCreatorWowqk, @NonNull LinearLayout llCreatorWowrs,
      @NonNull LinearLayout llCreatorWowxx, @NonNull LinearLayout llCreatorWowzl,
      @NonNull LinearLayout llCreatorXyg, @NonNull RelativeLayout rlCreatorScriptContWrit,
      @NonNull SimpleDraweeView sdvCreatorBrief, @NonNull SimpleDraweeView sdvCreatorToolAi,
      @NonNull TextView tvCreatorNumA, @NonNull TextView tvCreatorNumB,
      @NonNull TextView tvCreatorOk, @NonNull TextView tvCreatorScriptContentNumA,
      @NonNull TextView tvCreatorScriptContentNumB, @NonNull TextView tvCreatorSpeechTextName,
      @NonNull TextView tvCreatorSyg, @NonNull TextView tvCreatorToolTitle,
      @NonNull TextView tvCreatorXyg, @NonNull XTabLayout xtlCreatorTitle) {
    this.rootView = rootView;
    this.etCreatorBriefA = etCreatorBriefA;
    this.etCreatorBriefB = etCreatorBriefB;
    this.ivCreatorSpeechTextIcon = ivCreatorSpeechTextIcon;
    this.ivCreatorSyg = ivCreatorSyg;
    this.ivCreatorXyg = ivCreatorXyg;
    this.llCreatorCaozuo = llCreatorCaozuo;
    this.llCreatorChartText = llCreatorChartText;
    this.llCreatorContentA = llCreatorContentA;
    this.llCreatorContentB = llCreatorContentB;
    this.llCreatorScriptContWrit = llCreatorScriptContWrit;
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
    this.rlCreatorScriptContWrit = rlCreatorScriptContWrit;
    this.sdvCreatorBrief = sdvCreatorBrief;
    this.sdvCreatorToolAi = sdvCreatorToolAi;
    this.tvCreatorNumA = tvCreatorNumA;
    this.tvCreatorNumB = tvCreatorNumB;
    this.tvCreatorOk = tvCreatorOk;
    this.tvCreatorScriptContentNumA = tvCreatorScriptContentNumA;
    this.tvCreatorScriptContentNumB = tvCreatorScriptContentNumB;
    this.tvCreatorSpeechTextName = tvCreatorSpeechTextName;
    this.tvCreatorSyg = tvCreatorSyg;
    this.tvCreatorToolTitle = tvCreatorToolTitle;
    this.tvCreatorXyg = tvCreatorXyg;
    this.xtlCreatorTitle = xtlCreatorTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from any container and nothing is
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DialogCreatorScriptContWritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static DialogCreatorScriptContWritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams that suit
    // the parent's type. It still returns the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_creator_script_cont_writ, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own top view, so bind sees
      // the same tree whether or not the view was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, including one inflated elsewhere. It throws
   * NullPointerException naming the first missing id, or ClassCastException if a view has the
   * wrong class.
   */
  @NonNull
  public static DialogCreatorScriptContWritBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block replaces early returns. A full pass returns from inside the block, so the
    // code after it runs only after a break, with id still holding the id of the failed lookup.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view just searched. Only
      // the first missing view in this fixed order is reported: if both et_creator_brief_b and
      // tv_creator_ok are absent, the message names et_creator_brief_b.
      id = R.id.et_creator_brief_a;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. It returns null when the id is not found or when the root is not a ViewGroup.
      EditText etCreatorBriefA = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorBriefA == null) {
        break missingId;
      }

      id = R.id.et_creator_brief_b;
      EditText etCreatorBriefB = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorBriefB == null) {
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

      id = R.id.ll_creator_script_cont_writ;
      LinearLayout llCreatorScriptContWrit = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptContWrit == null) {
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

      // The root is cast rather than looked up, because the child search never matches the root.
      // No null check is needed, but a root that is not a RelativeLayout throws ClassCastException
      // here, after all earlier lookups have passed.
      RelativeLayout rlCreatorScriptContWrit = (RelativeLayout) rootView;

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

      id = R.id.xtl_creator_title;
      // The lookup's result type is taken from the variable. A view that has this id but a
      // different class therefore throws ClassCastException at the assignment instead of producing
      // null.
      XTabLayout xtlCreatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (xtlCreatorTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the root goes in twice, as rootView
      // and as rlCreatorScriptContWrit.
      return new DialogCreatorScriptContWritBinding((RelativeLayout) rootView, etCreatorBriefA,
          etCreatorBriefB, ivCreatorSpeechTextIcon, ivCreatorSyg, ivCreatorXyg, llCreatorCaozuo,
          llCreatorChartText, llCreatorContentA, llCreatorContentB, llCreatorScriptContWrit,
          llCreatorSpeechText, llCreatorSyg, llCreatorToolA, llCreatorToolAi, llCreatorToolAiStop,
          llCreatorToolB, llCreatorWowqk, llCreatorWowrs, llCreatorWowxx, llCreatorWowzl,
          llCreatorXyg, rlCreatorScriptContWrit, sdvCreatorBrief, sdvCreatorToolAi, tvCreatorNumA,
          tvCreatorNumB, tvCreatorOk, tvCreatorScriptContentNumA, tvCreatorScriptContentNumB,
          tvCreatorSpeechTextName, tvCreatorSyg, tvCreatorToolTitle, tvCreatorXyg, xtlCreatorTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so a missing tab strip
    // gives a name ending in id/xtl_creator_title. It throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout edited to drop or rename any of these ids breaks at bind time,
    // with the id in the message, rather than later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
