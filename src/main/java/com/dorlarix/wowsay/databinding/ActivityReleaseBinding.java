/*
 * Binds the views of the activity_release layout to typed final fields, so callers can reach them
 * without their own lookups. A caller can inflate the layout through either inflate method, and
 * both end in bind, or it can pass an already inflated root straight to bind. bind looks up all 28
 * child views by id in a fixed order. It builds the binding only when every one of them is
 * present; otherwise it throws a NullPointerException naming the first id it failed to find. The
 * binding holds only references taken at bind time and never repeats a lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class ActivityReleaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a layout
   * whose top-level element is another type fails there with a ClassCastException before this
   * field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child view that bind found under the matching id, for example this
   * one under R.id.cb_release_script_xzq_all. All of them are final and set only through the
   * private constructor, so none is null on a constructed binding.
   */
  @NonNull
  public final CheckBox cbReleaseScriptXzqAll;

  @NonNull
  public final EditText etReleaseBrief;

  @NonNull
  public final EditText etReleaseDrama;

  @NonNull
  public final ImageView ivReleaseAuthority;

  @NonNull
  public final ImageView ivReleaseDrama;

  @NonNull
  public final ImageView ivReleasePoster;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llReleaseAuthority;

  @NonNull
  public final LinearLayout llReleaseBatch;

  @NonNull
  public final LinearLayout llReleaseDeductionNum;

  @NonNull
  public final LinearLayout llReleaseDrafts;

  @NonNull
  public final LinearLayout llReleaseScriptXzqAll;

  @NonNull
  public final RelativeLayout rlReleasePoster;

  /**
   * A plain RecyclerView, unlike srvReleaseScript below, which is looked up as the app's
   * SlideRecyclerView; swapping the view classes in the layout without changing these field types
   * makes bind throw.
   */
  @NonNull
  public final RecyclerView rvReleaseTopic;

  @NonNull
  public final SimpleDraweeView sdvReleasePoster;

  @NonNull
  public final SlideRecyclerView srvReleaseScript;

  @NonNull
  public final TextView tvReleaseAuthority;

  @NonNull
  public final TextView tvReleaseBatchAdd;

  @NonNull
  public final TextView tvReleaseBatchDel;

  @NonNull
  public final TextView tvReleaseBriefNum;

  @NonNull
  public final TextView tvReleaseDeductionNum;

  @NonNull
  public final TextView tvReleaseGenerateScript;

  @NonNull
  public final TextView tvReleaseOk;

  @NonNull
  public final TextView tvReleaseScriptPlbj;

  @NonNull
  public final TextView tvReleaseTopic;

  @NonNull
  public final TextView tvTitleTrial;

  /**
   * Typed only as View, so bind accepts any view class under this id; the same holds for
   * viewReleaseTopSeat.
   */
  @NonNull
  public final View viewMainBottomSeat;

  @NonNull
  public final View viewReleaseTopSeat;

  /**
   * Private, so bind is the one way to build an instance, and bind calls it only after every
   * lookup has succeeded; it stores the references it is given and does no checks of its own.
   */
  private ActivityReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbReleaseScriptXzqAll, @NonNull EditText etReleaseBrief,
      @NonNull EditText etReleaseDrama, @NonNull ImageView ivReleaseAuthority,
      @NonNull ImageView ivReleaseDrama, @NonNull ImageView ivReleasePoster,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llReleaseAuthority,
      @NonNull LinearLayout llReleaseBatch, @NonNull LinearLayout llReleaseDeductionNum,
      @NonNull LinearLayout llReleaseDrafts, @NonNull LinearLayout llReleaseScriptXzqAll,
      @NonNull RelativeLayout rlReleasePoster, @NonNull RecyclerView rvReleaseTopic,
      @NonNull SimpleDraweeView sdvReleasePoster, @NonNull SlideRecyclerView srvReleaseScript,
      @NonNull TextView tvReleaseAuthority, @NonNull TextView tvReleaseBatchAdd,
      @NonNull TextView tvReleaseBatchDel, @NonNull TextView tvReleaseBriefNum,
      @NonNull TextView tvReleaseDeductionNum, @NonNull TextView tvReleaseGenerateScript,
      @NonNull TextView tvReleaseOk, @NonNull TextView tvReleaseScriptPlbj,
      @NonNull TextView tvReleaseTopic, @NonNull TextView tvTitleTrial,
      @NonNull View viewMainBottomSeat, @NonNull View viewReleaseTopSeat) {
    this.rootView = rootView;
    this.cbReleaseScriptXzqAll = cbReleaseScriptXzqAll;
    this.etReleaseBrief = etReleaseBrief;
    this.etReleaseDrama = etReleaseDrama;
    this.ivReleaseAuthority = ivReleaseAuthority;
    this.ivReleaseDrama = ivReleaseDrama;
    this.ivReleasePoster = ivReleasePoster;
    this.ivTitleReturn = ivTitleReturn;
    this.llReleaseAuthority = llReleaseAuthority;
    this.llReleaseBatch = llReleaseBatch;
    this.llReleaseDeductionNum = llReleaseDeductionNum;
    this.llReleaseDrafts = llReleaseDrafts;
    this.llReleaseScriptXzqAll = llReleaseScriptXzqAll;
    this.rlReleasePoster = rlReleasePoster;
    this.rvReleaseTopic = rvReleaseTopic;
    this.sdvReleasePoster = sdvReleasePoster;
    this.srvReleaseScript = srvReleaseScript;
    this.tvReleaseAuthority = tvReleaseAuthority;
    this.tvReleaseBatchAdd = tvReleaseBatchAdd;
    this.tvReleaseBatchDel = tvReleaseBatchDel;
    this.tvReleaseBriefNum = tvReleaseBriefNum;
    this.tvReleaseDeductionNum = tvReleaseDeductionNum;
    this.tvReleaseGenerateScript = tvReleaseGenerateScript;
    this.tvReleaseOk = tvReleaseOk;
    this.tvReleaseScriptPlbj = tvReleaseScriptPlbj;
    this.tvReleaseTopic = tvReleaseTopic;
    this.tvTitleTrial = tvTitleTrial;
    this.viewMainBottomSeat = viewMainBottomSeat;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; with no parent given, LayoutInflater does
   * not apply the layout root's XML layout attributes as layout params.
   */
  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the parent only supplies
    // layout params here. inflate then returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same missing-view check runs whether the caller
    // inflates the layout or binds an existing tree.
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each lookup that returns null leaves the block with id still holding the id
    // just tried. The final return is reached only when all 28 views were found.
    missingId: {
      id = R.id.cb_release_script_xzq_all;
      // Lookups go in a fixed order and stop at the first miss. If both et_release_brief and
      // tv_release_ok were absent, the error would name et_release_brief, since it is tried first.
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. A view found
      // under the right id but of another class fails the assignment with a ClassCastException
      // rather than the missing-view error.
      CheckBox cbReleaseScriptXzqAll = ViewBindings.findChildViewById(rootView, id);
      if (cbReleaseScriptXzqAll == null) {
        break missingId;
      }

      id = R.id.et_release_brief;
      EditText etReleaseBrief = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseBrief == null) {
        break missingId;
      }

      id = R.id.et_release_drama;
      EditText etReleaseDrama = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseDrama == null) {
        break missingId;
      }

      id = R.id.iv_release_authority;
      ImageView ivReleaseAuthority = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthority == null) {
        break missingId;
      }

      id = R.id.iv_release_drama;
      ImageView ivReleaseDrama = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseDrama == null) {
        break missingId;
      }

      id = R.id.iv_release_poster;
      ImageView ivReleasePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivReleasePoster == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_release_authority;
      LinearLayout llReleaseAuthority = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthority == null) {
        break missingId;
      }

      id = R.id.ll_release_batch;
      LinearLayout llReleaseBatch = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseBatch == null) {
        break missingId;
      }

      id = R.id.ll_release_deduction_num;
      LinearLayout llReleaseDeductionNum = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseDeductionNum == null) {
        break missingId;
      }

      id = R.id.ll_release_drafts;
      LinearLayout llReleaseDrafts = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseDrafts == null) {
        break missingId;
      }

      id = R.id.ll_release_script_xzq_all;
      LinearLayout llReleaseScriptXzqAll = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptXzqAll == null) {
        break missingId;
      }

      id = R.id.rl_release_poster;
      RelativeLayout rlReleasePoster = ViewBindings.findChildViewById(rootView, id);
      if (rlReleasePoster == null) {
        break missingId;
      }

      id = R.id.rv_release_topic;
      RecyclerView rvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseTopic == null) {
        break missingId;
      }

      id = R.id.sdv_release_poster;
      SimpleDraweeView sdvReleasePoster = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleasePoster == null) {
        break missingId;
      }

      id = R.id.srv_release_script;
      SlideRecyclerView srvReleaseScript = ViewBindings.findChildViewById(rootView, id);
      if (srvReleaseScript == null) {
        break missingId;
      }

      id = R.id.tv_release_authority;
      TextView tvReleaseAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthority == null) {
        break missingId;
      }

      id = R.id.tv_release_batch_add;
      TextView tvReleaseBatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseBatchAdd == null) {
        break missingId;
      }

      id = R.id.tv_release_batch_del;
      TextView tvReleaseBatchDel = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseBatchDel == null) {
        break missingId;
      }

      id = R.id.tv_release_brief_num;
      TextView tvReleaseBriefNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseBriefNum == null) {
        break missingId;
      }

      id = R.id.tv_release_deduction_num;
      TextView tvReleaseDeductionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDeductionNum == null) {
        break missingId;
      }

      id = R.id.tv_release_generate_script;
      TextView tvReleaseGenerateScript = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseGenerateScript == null) {
        break missingId;
      }

      id = R.id.tv_release_ok;
      TextView tvReleaseOk = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseOk == null) {
        break missingId;
      }

      id = R.id.tv_release_script_plbj;
      TextView tvReleaseScriptPlbj = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseScriptPlbj == null) {
        break missingId;
      }

      id = R.id.tv_release_topic;
      TextView tvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopic == null) {
        break missingId;
      }

      id = R.id.tv_title_trial;
      TextView tvTitleTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrial == null) {
        break missingId;
      }

      id = R.id.view_main_bottom_seat;
      View viewMainBottomSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottomSeat == null) {
        break missingId;
      }

      id = R.id.view_release_top_seat;
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView to LinearLayout happens
      // here, after the searches.
      return new ActivityReleaseBinding((LinearLayout) rootView, cbReleaseScriptXzqAll,
          etReleaseBrief, etReleaseDrama, ivReleaseAuthority, ivReleaseDrama, ivReleasePoster,
          ivTitleReturn, llReleaseAuthority, llReleaseBatch, llReleaseDeductionNum, llReleaseDrafts,
          llReleaseScriptXzqAll, rlReleasePoster, rvReleaseTopic, sdvReleasePoster,
          srvReleaseScript, tvReleaseAuthority, tvReleaseBatchAdd, tvReleaseBatchDel,
          tvReleaseBriefNum, tvReleaseDeductionNum, tvReleaseGenerateScript, tvReleaseOk,
          tvReleaseScriptPlbj, tvReleaseTopic, tvTitleTrial, viewMainBottomSeat,
          viewReleaseTopSeat);
    }
    // Turns the numeric id left by the failed lookup into its full resource name (package, type
    // and entry), so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
