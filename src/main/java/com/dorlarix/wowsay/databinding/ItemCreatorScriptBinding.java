/*
 * Inflates or wraps the item_creator_script layout and keeps typed references to its 44 child
 * views, with a LinearLayout at the root. Both inflate overloads lead to bind. bind looks up every
 * child by ID beneath the root. If any lookup fails, it throws a NullPointerException naming that
 * ID. Otherwise it passes every view to the private constructor. The resulting object holds only
 * final references fixed at construction, so callers read the public fields directly and use
 * getRoot to reach the root view.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.dorlarix.wowsay.ui.view.InterceptingRecyclerView;
import com.dorlarix.wowsay.utils.SelectionEditText;

/**
 * Instances can only come from bind, because the constructor is private, so every instance has
 * passed bind's full set of lookups; there is no setter or mutable state.
 */
public final class ItemCreatorScriptBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; it is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every following field is non-null in any instance, since bind returns before
   * construction whenever a lookup yields null.
   */
  @NonNull
  public final CheckBox cbCreatorScriptJx;

  @NonNull
  public final CheckBox cbCreatorScriptKl;

  @NonNull
  public final CheckBox cbCreatorScriptWj;

  @NonNull
  public final CheckBox cbCreatorScriptXz;

  @NonNull
  public final EditText etCreatorScriptBranchContent;

  /**
   * Declared as SelectionEditText rather than EditText, so the view with this ID must be that
   * class or a subclass; the generic lookup in bind only checks the type when assigning, so any
   * other class throws ClassCastException there.
   */
  @NonNull
  public final SelectionEditText etCreatorScriptContent;

  /**
   * Same type rule as the field above: the view with this ID must be an InterceptingRecyclerView
   * or a subclass, or bind fails with ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final InterceptingRecyclerView irvCreatorScriptDev;

  @NonNull
  public final ImageView ivCreatorScriptAddBranchIcon;

  @NonNull
  public final ImageView ivCreatorScriptAiTitle;

  @NonNull
  public final ImageView ivCreatorScriptBgMusic;

  @NonNull
  public final ImageView ivCreatorScriptContentCzzl;

  @NonNull
  public final ImageView ivCreatorScriptDdTry;

  @NonNull
  public final LinearLayout llCreatorScriptAdd;

  @NonNull
  public final LinearLayout llCreatorScriptAddAi;

  @NonNull
  public final LinearLayout llCreatorScriptAddBranch;

  @NonNull
  public final LinearLayout llCreatorScriptAddCi;

  @NonNull
  public final LinearLayout llCreatorScriptAddJiexu;

  @NonNull
  public final LinearLayout llCreatorScriptBranchYwz;

  @NonNull
  public final LinearLayout llCreatorScriptContentZs;

  @NonNull
  public final LinearLayout llCreatorScriptDev;

  @NonNull
  public final LinearLayout llCreatorScriptItme;

  @NonNull
  public final LinearLayout llCreatorScriptJx;

  @NonNull
  public final LinearLayout llCreatorScriptJxTs;

  @NonNull
  public final LinearLayout llCreatorScriptKl;

  @NonNull
  public final LinearLayout llCreatorScriptKlTs;

  @NonNull
  public final LinearLayout llCreatorScriptMode;

  @NonNull
  public final LinearLayout llCreatorScriptModeBranch;

  @NonNull
  public final LinearLayout llCreatorScriptModeBranchTitle;

  @NonNull
  public final LinearLayout llCreatorScriptModeBranchTitleB;

  @NonNull
  public final LinearLayout llCreatorScriptSet;

  @NonNull
  public final LinearLayout llCreatorScriptWj;

  @NonNull
  public final LinearLayout llCreatorScriptWjTs;

  @NonNull
  public final LinearLayout llCreatorScriptYwz;

  @NonNull
  public final LinearLayout llCreatorScriptZl;

  @NonNull
  public final LinearLayout llReleaseScriptDel;

  @NonNull
  public final RelativeLayout rlCreatorScriptQx;

  /**
   * Typed as Fresco's SimpleDraweeView; like the custom types above, a view of another class under
   * this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView sdvCreatorScriptQx;

  @NonNull
  public final TextView tvCreatorScriptAddBranchName;

  @NonNull
  public final TextView tvCreatorScriptBgMusic;

  @NonNull
  public final TextView tvCreatorScriptBranchContentNum;

  @NonNull
  public final TextView tvCreatorScriptContentNum;

  @NonNull
  public final TextView tvCreatorScriptDevNum;

  @NonNull
  public final TextView tvCreatorScriptModeBranchNum;

  @NonNull
  public final TextView tvCreatorScriptQxName;

  /**
   * Parameter order must match the argument list in bind exactly. Many parameters share a type: 23
   * LinearLayouts besides the root, 7 TextViews, 5 ImageViews and 4 CheckBoxes. Swapping two of
   * the same type would still compile but would bind the wrong view to a field.
   */
  private ItemCreatorScriptBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCreatorScriptJx, @NonNull CheckBox cbCreatorScriptKl,
      @NonNull CheckBox cbCreatorScriptWj, @NonNull CheckBox cbCreatorScriptXz,
      @NonNull EditText etCreatorScriptBranchContent,
      @NonNull SelectionEditText etCreatorScriptContent,
      @NonNull InterceptingRecyclerView irvCreatorScriptDev,
      @NonNull ImageView ivCreatorScriptAddBranchIcon, @NonNull ImageView ivCreatorScriptAiTitle,
      @NonNull ImageView ivCreatorScriptBgMusic, @NonNull ImageView ivCreatorScriptContentCzzl,
      @NonNull ImageView ivCreatorScriptDdTry, @NonNull LinearLayout llCreatorScriptAdd,
      @NonNull LinearLayout llCreatorScriptAddAi, @NonNull LinearLayout llCreatorScriptAddBranch,
      @NonNull LinearLayout llCreatorScriptAddCi, @NonNull LinearLayout llCreatorScriptAddJiexu,
      @NonNull LinearLayout llCreatorScriptBranchYwz,
      @NonNull LinearLayout llCreatorScriptContentZs, @NonNull LinearLayout llCreatorScriptDev,
      @NonNull LinearLayout llCreatorScriptItme, @NonNull LinearLayout llCreatorScriptJx,
      @NonNull LinearLayout llCreatorScriptJxTs, @NonNull LinearLayout llCreatorScriptKl,
      @NonNull LinearLayout llCreatorScriptKlTs, @NonNull LinearLayout llCreatorScriptMode,
      @NonNull LinearLayout llCreatorScriptModeBranch,
      @NonNull LinearLayout llCreatorScriptModeBranchTitle,
      @NonNull LinearLayout llCreatorScriptModeBranchTitleB,
      @NonNull LinearLayout llCreatorScriptSet, @NonNull LinearLayout llCreatorScriptWj,
      @NonNull LinearLayout llCreatorScriptWjTs, @NonNull LinearLayout llCreatorScriptYwz,
      @NonNull LinearLayout llCreatorScriptZl, @NonNull LinearLayout llReleaseScriptDel,
      @NonNull RelativeLayout rlCreatorScriptQx, @NonNull SimpleDraweeView sdvCreatorScriptQx,
      @NonNull TextView tvCreatorScriptAddBranchName, @NonNull TextView tvCreatorScriptBgMusic,
      @NonNull TextView tvCreatorScriptBranchContentNum,
      @NonNull TextView tvCreatorScriptContentNum, @NonNull TextView tvCreatorScriptDevNum,
      @NonNull TextView tvCreatorScriptModeBranchNum, @NonNull TextView tvCreatorScriptQxName) {
    // Plain reference assignment with no checks; all null checks have already happened in bind
    // before this runs.
    this.rootView = rootView;
    this.cbCreatorScriptJx = cbCreatorScriptJx;
    this.cbCreatorScriptKl = cbCreatorScriptKl;
    this.cbCreatorScriptWj = cbCreatorScriptWj;
    this.cbCreatorScriptXz = cbCreatorScriptXz;
    this.etCreatorScriptBranchContent = etCreatorScriptBranchContent;
    this.etCreatorScriptContent = etCreatorScriptContent;
    this.irvCreatorScriptDev = irvCreatorScriptDev;
    this.ivCreatorScriptAddBranchIcon = ivCreatorScriptAddBranchIcon;
    this.ivCreatorScriptAiTitle = ivCreatorScriptAiTitle;
    this.ivCreatorScriptBgMusic = ivCreatorScriptBgMusic;
    this.ivCreatorScriptContentCzzl = ivCreatorScriptContentCzzl;
    this.ivCreatorScriptDdTry = ivCreatorScriptDdTry;
    this.llCreatorScriptAdd = llCreatorScriptAdd;
    this.llCreatorScriptAddAi = llCreatorScriptAddAi;
    this.llCreatorScriptAddBranch = llCreatorScriptAddBranch;
    this.llCreatorScriptAddCi = llCreatorScriptAddCi;
    this.llCreatorScriptAddJiexu = llCreatorScriptAddJiexu;
    this.llCreatorScriptBranchYwz = llCreatorScriptBranchYwz;
    this.llCreatorScriptContentZs = llCreatorScriptContentZs;
    this.llCreatorScriptDev = llCreatorScriptDev;
    this.llCreatorScriptItme = llCreatorScriptItme;
    this.llCreatorScriptJx = llCreatorScriptJx;
    this.llCreatorScriptJxTs = llCreatorScriptJxTs;
    this.llCreatorScriptKl = llCreatorScriptKl;
    this.llCreatorScriptKlTs = llCreatorScriptKlTs;
    this.llCreatorScriptMode = llCreatorScriptMode;
    this.llCreatorScriptModeBranch = llCreatorScriptModeBranch;
    this.llCreatorScriptModeBranchTitle = llCreatorScriptModeBranchTitle;
    this.llCreatorScriptModeBranchTitleB = llCreatorScriptModeBranchTitleB;
    this.llCreatorScriptSet = llCreatorScriptSet;
    this.llCreatorScriptWj = llCreatorScriptWj;
    this.llCreatorScriptWjTs = llCreatorScriptWjTs;
    this.llCreatorScriptYwz = llCreatorScriptYwz;
    this.llCreatorScriptZl = llCreatorScriptZl;
    this.llReleaseScriptDel = llReleaseScriptDel;
    this.rlCreatorScriptQx = rlCreatorScriptQx;
    this.sdvCreatorScriptQx = sdvCreatorScriptQx;
    this.tvCreatorScriptAddBranchName = tvCreatorScriptAddBranchName;
    this.tvCreatorScriptBgMusic = tvCreatorScriptBgMusic;
    this.tvCreatorScriptBranchContentNum = tvCreatorScriptBranchContentNum;
    this.tvCreatorScriptContentNum = tvCreatorScriptContentNum;
    this.tvCreatorScriptDevNum = tvCreatorScriptDevNum;
    this.tvCreatorScriptModeBranchNum = tvCreatorScriptModeBranchNum;
    this.tvCreatorScriptQxName = tvCreatorScriptQxName;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root every time; repeated calls never inflate again.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned unattached, and its layout_ attributes
   * are not turned into LayoutParams because the inflater has no parent to build them for; whoever
   * adds the view supplies them.
   */
  @NonNull
  public static ItemCreatorScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent here lets the inflater build LayoutParams of the parent's type from the
   * root's layout_ attributes, even when attachToParent is false.
   */
  @NonNull
  public static ItemCreatorScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent; bind needs that root, which it casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_creator_script, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      // Attachment happens before bind validates the children, so if bind then throws, the new
      // root stays added to parent.
      parent.addView(root);
    }
    // All child lookups and the missing-view error happen inside bind, so both overloads behave
    // the same way once the root exists.
    return bind(root);
  }

  /**
   * Works on any view that has the required IDs beneath it, such as a root inflated elsewhere. The
   * root is cast to LinearLayout only after all 44 lookups succeed, so a root of another type
   * gives ClassCastException, not the missing-ID error.
   */
  @NonNull
  public static ItemCreatorScriptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break from this labeled block skips the return and falls through to the error path.
    // Because id was set just before the failed lookup, the error names exactly that view.
    missingId: {
      // Lookups run in field declaration order, so only the first missing ID is reported: if both
      // cb_creator_script_kl and tv_creator_script_qx_name are absent, the error names
      // cb_creator_script_kl.
      id = R.id.cb_creator_script_jx;
      // The result type comes from the declared local type, so a view of the wrong class surfaces
      // here as ClassCastException rather than as a null.
      CheckBox cbCreatorScriptJx = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorScriptJx == null) {
        break missingId;
      }

      id = R.id.cb_creator_script_kl;
      CheckBox cbCreatorScriptKl = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorScriptKl == null) {
        break missingId;
      }

      id = R.id.cb_creator_script_wj;
      CheckBox cbCreatorScriptWj = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorScriptWj == null) {
        break missingId;
      }

      id = R.id.cb_creator_script_xz;
      CheckBox cbCreatorScriptXz = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorScriptXz == null) {
        break missingId;
      }

      id = R.id.et_creator_script_branch_content;
      EditText etCreatorScriptBranchContent = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorScriptBranchContent == null) {
        break missingId;
      }

      id = R.id.et_creator_script_content;
      // Assigning to a SelectionEditText local is where the check for that custom type happens; a
      // plain EditText under this ID fails on this line.
      SelectionEditText etCreatorScriptContent = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorScriptContent == null) {
        break missingId;
      }

      id = R.id.irv_creator_script_dev;
      // The InterceptingRecyclerView type check happens on this assignment, like the
      // SelectionEditText one above.
      InterceptingRecyclerView irvCreatorScriptDev = ViewBindings.findChildViewById(rootView, id);
      if (irvCreatorScriptDev == null) {
        break missingId;
      }

      id = R.id.iv_creator_script_add_branch_icon;
      ImageView ivCreatorScriptAddBranchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptAddBranchIcon == null) {
        break missingId;
      }

      id = R.id.iv_creator_script_ai_title;
      ImageView ivCreatorScriptAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptAiTitle == null) {
        break missingId;
      }

      id = R.id.iv_creator_script_bg_music;
      ImageView ivCreatorScriptBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptBgMusic == null) {
        break missingId;
      }

      id = R.id.iv_creator_script_content_czzl;
      ImageView ivCreatorScriptContentCzzl = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptContentCzzl == null) {
        break missingId;
      }

      id = R.id.iv_creator_script_dd_try;
      ImageView ivCreatorScriptDdTry = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorScriptDdTry == null) {
        break missingId;
      }

      // For example, if ll_creator_script_add is absent, the twelve earlier lookups succeed, id
      // holds R.id.ll_creator_script_add, this lookup returns null, and the break sends control to
      // the error path with that ID.
      id = R.id.ll_creator_script_add;
      LinearLayout llCreatorScriptAdd = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptAdd == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_add_ai;
      LinearLayout llCreatorScriptAddAi = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptAddAi == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_add_branch;
      LinearLayout llCreatorScriptAddBranch = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptAddBranch == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_add_ci;
      LinearLayout llCreatorScriptAddCi = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptAddCi == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_add_jiexu;
      LinearLayout llCreatorScriptAddJiexu = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptAddJiexu == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_branch_ywz;
      LinearLayout llCreatorScriptBranchYwz = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptBranchYwz == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_content_zs;
      LinearLayout llCreatorScriptContentZs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptContentZs == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_dev;
      LinearLayout llCreatorScriptDev = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptDev == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_itme;
      LinearLayout llCreatorScriptItme = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptItme == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_jx;
      LinearLayout llCreatorScriptJx = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptJx == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_jx_ts;
      LinearLayout llCreatorScriptJxTs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptJxTs == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_kl;
      LinearLayout llCreatorScriptKl = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptKl == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_kl_ts;
      LinearLayout llCreatorScriptKlTs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptKlTs == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_mode;
      LinearLayout llCreatorScriptMode = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptMode == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_mode_branch;
      LinearLayout llCreatorScriptModeBranch = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptModeBranch == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_mode_branch_title;
      LinearLayout llCreatorScriptModeBranchTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptModeBranchTitle == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_mode_branch_title_b;
      LinearLayout llCreatorScriptModeBranchTitleB = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptModeBranchTitleB == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_set;
      LinearLayout llCreatorScriptSet = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptSet == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_wj;
      LinearLayout llCreatorScriptWj = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptWj == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_wj_ts;
      LinearLayout llCreatorScriptWjTs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptWjTs == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_ywz;
      LinearLayout llCreatorScriptYwz = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptYwz == null) {
        break missingId;
      }

      id = R.id.ll_creator_script_zl;
      LinearLayout llCreatorScriptZl = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorScriptZl == null) {
        break missingId;
      }

      // This ID uses a different prefix from its neighbours, but it is still required and checked
      // like the others; its field follows the other LinearLayouts in the constructor order.
      id = R.id.ll_release_script_del;
      LinearLayout llReleaseScriptDel = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptDel == null) {
        break missingId;
      }

      id = R.id.rl_creator_script_qx;
      RelativeLayout rlCreatorScriptQx = ViewBindings.findChildViewById(rootView, id);
      if (rlCreatorScriptQx == null) {
        break missingId;
      }

      id = R.id.sdv_creator_script_qx;
      // The SimpleDraweeView type check happens on this assignment, like the custom types above.
      SimpleDraweeView sdvCreatorScriptQx = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorScriptQx == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_add_branch_name;
      TextView tvCreatorScriptAddBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptAddBranchName == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_bg_music;
      TextView tvCreatorScriptBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBgMusic == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_branch_content_num;
      TextView tvCreatorScriptBranchContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchContentNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_content_num;
      TextView tvCreatorScriptContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptContentNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_dev_num;
      TextView tvCreatorScriptDevNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptDevNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_mode_branch_num;
      TextView tvCreatorScriptModeBranchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptModeBranchNum == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means all 44 children were
      // found.
      id = R.id.tv_creator_script_qx_name;
      TextView tvCreatorScriptQxName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptQxName == null) {
        break missingId;
      }

      // The cast to LinearLayout only happens here, after all lookups, so a root of another type
      // passes every lookup and then fails on this line.
      return new ItemCreatorScriptBinding((LinearLayout) rootView, cbCreatorScriptJx,
          cbCreatorScriptKl, cbCreatorScriptWj, cbCreatorScriptXz, etCreatorScriptBranchContent,
          etCreatorScriptContent, irvCreatorScriptDev, ivCreatorScriptAddBranchIcon,
          ivCreatorScriptAiTitle, ivCreatorScriptBgMusic, ivCreatorScriptContentCzzl,
          ivCreatorScriptDdTry, llCreatorScriptAdd, llCreatorScriptAddAi, llCreatorScriptAddBranch,
          llCreatorScriptAddCi, llCreatorScriptAddJiexu, llCreatorScriptBranchYwz,
          llCreatorScriptContentZs, llCreatorScriptDev, llCreatorScriptItme, llCreatorScriptJx,
          llCreatorScriptJxTs, llCreatorScriptKl, llCreatorScriptKlTs, llCreatorScriptMode,
          llCreatorScriptModeBranch, llCreatorScriptModeBranchTitle,
          llCreatorScriptModeBranchTitleB, llCreatorScriptSet, llCreatorScriptWj,
          llCreatorScriptWjTs, llCreatorScriptYwz, llCreatorScriptZl, llReleaseScriptDel,
          rlCreatorScriptQx, sdvCreatorScriptQx, tvCreatorScriptAddBranchName,
          tvCreatorScriptBgMusic, tvCreatorScriptBranchContentNum, tvCreatorScriptContentNum,
          tvCreatorScriptDevNum, tvCreatorScriptModeBranchNum, tvCreatorScriptQxName);
    }
    // Converts the failed numeric ID into its resource name in package:type/entry form, so the
    // message ends with the readable entry, such as id/ll_creator_script_add, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so callers that need to tell this case apart
    // must catch that type; the message always starts with the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
