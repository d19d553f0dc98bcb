/*
 * Wraps the inflated activity_me_timbre_cloning_details layout and gives callers typed references
 * to its 37 required child views. Both inflate overloads lead into bind. bind looks up each id
 * below the LinearLayout root in a fixed order and passes the results to the private constructor,
 * the only place the final fields are set. The first absent id stops the lookups and surfaces as a
 * NullPointerException naming that resource, so no instance exists with only some of its views.
 * Callers keep the returned object, read its public fields, and use getRoot for the view the whole
 * tree hangs from.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_timbre_cloning_details, whose root is a LinearLayout.
 */
public final class ActivityMeTimbreCloningDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout only after every child
   * lookup has succeeded, so a root of another type fails with ClassCastException rather than with
   * the missing-id message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText in this binding. Like every public field here it is final and non-null once
   * constructed, and it refers to a view inside the tree under rootView.
   */
  @NonNull
  public final EditText etMeTimbreCloningDetailsTitle;

  /**
   * Starts the first of five parallel sets of fields, with the suffixes Bs, Fn, Gx, Pc and Yw.
   * Each set holds a plain ImageView, a Del ImageView, a LinearLayout and three TextViews ending
   * in Lzwa, Ys and Yszl.
   */
  @NonNull
  public final ImageView ivMeTimbreCloningDetailsBs;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsBsDel;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsFn;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsFnDel;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsGx;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsGxDel;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsPc;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsPcDel;

  /**
   * ivMeTimbreCloningDetailsYsbxx and sdvMeTimbreCloningDetailsYsbxx share a suffix but are
   * separate views, resolved from separate ids.
   */
  @NonNull
  public final ImageView ivMeTimbreCloningDetailsYsbxx;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsYw;

  @NonNull
  public final ImageView ivMeTimbreCloningDetailsYwDel;

  /**
   * The title views ivTitleReturn, tvTitleName and tvTitlePreserve use ids without the screen
   * prefix. ActivityMeTimbreCloningEBinding also looks up R.id.iv_title_return, but each binding
   * searches only inside its own root, so the two never clash.
   */
  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeTimbreCloningDetailsBs;

  @NonNull
  public final LinearLayout llMeTimbreCloningDetailsFn;

  @NonNull
  public final LinearLayout llMeTimbreCloningDetailsGx;

  @NonNull
  public final LinearLayout llMeTimbreCloningDetailsPc;

  /**
   * llMeTimbreCloningDetailsTh is the one LinearLayout outside the five suffix sets; no ImageView
   * or TextView field carries its Th suffix.
   */
  @NonNull
  public final LinearLayout llMeTimbreCloningDetailsTh;

  @NonNull
  public final LinearLayout llMeTimbreCloningDetailsYw;

  /**
   * SimpleDraweeView is a View subclass, so findChildViewById resolves it exactly as it does the
   * platform widgets. The layout must declare this id on that class or a subclass of it.
   */
  @NonNull
  public final SimpleDraweeView sdvMeTimbreCloningDetailsYsbxx;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsBsLzwa;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsBsYs;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsBsYszl;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsFnLzwa;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsFnYs;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsFnYszl;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsGxLzwa;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsGxYs;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsGxYszl;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsPcLzwa;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsPcYs;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsPcYszl;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsYwLzwa;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsYwYs;

  @NonNull
  public final TextView tvMeTimbreCloningDetailsYwYszl;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitlePreserve;

  /**
   * Private, so bind is the only way to build an instance. It takes the root and then each child
   * in field declaration order, and stores them without checks because bind has already rejected
   * nulls.
   */
  private ActivityMeTimbreCloningDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeTimbreCloningDetailsTitle,
      @NonNull ImageView ivMeTimbreCloningDetailsBs,
      @NonNull ImageView ivMeTimbreCloningDetailsBsDel,
      @NonNull ImageView ivMeTimbreCloningDetailsFn,
      @NonNull ImageView ivMeTimbreCloningDetailsFnDel,
      @NonNull ImageView ivMeTimbreCloningDetailsGx,
      @NonNull ImageView ivMeTimbreCloningDetailsGxDel,
      @NonNull ImageView ivMeTimbreCloningDetailsPc,
      @NonNull ImageView ivMeTimbreCloningDetailsPcDel,
      @NonNull ImageView ivMeTimbreCloningDetailsYsbxx,
      @NonNull ImageView ivMeTimbreCloningDetailsYw,
      @NonNull ImageView ivMeTimbreCloningDetailsYwDel, @NonNull ImageView ivTitleReturn,
      @NonNull LinearLayout llMeTimbreCloningDetailsBs,
      @NonNull LinearLayout llMeTimbreCloningDetailsFn,
      @NonNull LinearLayout llMeTimbreCloningDetailsGx,
      @NonNull LinearLayout llMeTimbreCloningDetailsPc,
      @NonNull LinearLayout llMeTimbreCloningDetailsTh,
      @NonNull LinearLayout llMeTimbreCloningDetailsYw,
      @NonNull SimpleDraweeView sdvMeTimbreCloningDetailsYsbxx,
      @NonNull TextView tvMeTimbreCloningDetailsBsLzwa,
      @NonNull TextView tvMeTimbreCloningDetailsBsYs,
      @NonNull TextView tvMeTimbreCloningDetailsBsYszl,
      @NonNull TextView tvMeTimbreCloningDetailsFnLzwa,
      @NonNull TextView tvMeTimbreCloningDetailsFnYs,
      @NonNull TextView tvMeTimbreCloningDetailsFnYszl,
      @NonNull TextView tvMeTimbreCloningDetailsGxLzwa,
      @NonNull TextView tvMeTimbreCloningDetailsGxYs,
      @NonNull TextView tvMeTimbreCloningDetailsGxYszl,
      @NonNull TextView tvMeTimbreCloningDetailsPcLzwa,
      @NonNull TextView tvMeTimbreCloningDetailsPcYs,
      @NonNull TextView tvMeTimbreCloningDetailsPcYszl,
      @NonNull TextView tvMeTimbreCloningDetailsYwLzwa,
      @NonNull TextView tvMeTimbreCloningDetailsYwYs,
      @NonNull TextView tvMeTimbreCloningDetailsYwYszl, @NonNull TextView tvTitleName,
      @NonNull TextView tvTitlePreserve) {
    this.rootView = rootView;
    this.etMeTimbreCloningDetailsTitle = etMeTimbreCloningDetailsTitle;
    this.ivMeTimbreCloningDetailsBs = ivMeTimbreCloningDetailsBs;
    this.ivMeTimbreCloningDetailsBsDel = ivMeTimbreCloningDetailsBsDel;
    this.ivMeTimbreCloningDetailsFn = ivMeTimbreCloningDetailsFn;
    this.ivMeTimbreCloningDetailsFnDel = ivMeTimbreCloningDetailsFnDel;
    this.ivMeTimbreCloningDetailsGx = ivMeTimbreCloningDetailsGx;
    this.ivMeTimbreCloningDetailsGxDel = ivMeTimbreCloningDetailsGxDel;
    this.ivMeTimbreCloningDetailsPc = ivMeTimbreCloningDetailsPc;
    this.ivMeTimbreCloningDetailsPcDel = ivMeTimbreCloningDetailsPcDel;
    this.ivMeTimbreCloningDetailsYsbxx = ivMeTimbreCloningDetailsYsbxx;
    this.ivMeTimbreCloningDetailsYw = ivMeTimbreCloningDetailsYw;
    this.ivMeTimbreCloningDetailsYwDel = ivMeTimbreCloningDetailsYwDel;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeTimbreCloningDetailsBs = llMeTimbreCloningDetailsBs;
    this.llMeTimbreCloningDetailsFn = llMeTimbreCloningDetailsFn;
    this.llMeTimbreCloningDetailsGx = llMeTimbreCloningDetailsGx;
    this.llMeTimbreCloningDetailsPc = llMeTimbreCloningDetailsPc;
    this.llMeTimbreCloningDetailsTh = llMeTimbreCloningDetailsTh;
    this.llMeTimbreCloningDetailsYw = llMeTimbreCloningDetailsYw;
    this.sdvMeTimbreCloningDetailsYsbxx = sdvMeTimbreCloningDetailsYsbxx;
    this.tvMeTimbreCloningDetailsBsLzwa = tvMeTimbreCloningDetailsBsLzwa;
    this.tvMeTimbreCloningDetailsBsYs = tvMeTimbreCloningDetailsBsYs;
    this.tvMeTimbreCloningDetailsBsYszl = tvMeTimbreCloningDetailsBsYszl;
    this.tvMeTimbreCloningDetailsFnLzwa = tvMeTimbreCloningDetailsFnLzwa;
    this.tvMeTimbreCloningDetailsFnYs = tvMeTimbreCloningDetailsFnYs;
    this.tvMeTimbreCloningDetailsFnYszl = tvMeTimbreCloningDetailsFnYszl;
    this.tvMeTimbreCloningDetailsGxLzwa = tvMeTimbreCloningDetailsGxLzwa;
    this.tvMeTimbreCloningDetailsGxYs = tvMeTimbreCloningDetailsGxYs;
    this.tvMeTimbreCloningDetailsGxYszl = tvMeTimbreCloningDetailsGxYszl;
    this.tvMeTimbreCloningDetailsPcLzwa = tvMeTimbreCloningDetailsPcLzwa;
    this.tvMeTimbreCloningDetailsPcYs = tvMeTimbreCloningDetailsPcYs;
    this.tvMeTimbreCloningDetailsPcYszl = tvMeTimbreCloningDetailsPcYszl;
    this.tvMeTimbreCloningDetailsYwLzwa = tvMeTimbreCloningDetailsYwLzwa;
    this.tvMeTimbreCloningDetailsYwYs = tvMeTimbreCloningDetailsYwYs;
    this.tvMeTimbreCloningDetailsYwYszl = tvMeTimbreCloningDetailsYwYszl;
    this.tvTitleName = tvTitleName;
    this.tvTitlePreserve = tvTitlePreserve;
  }

  /**
   * Meets the ViewBinding contract with the covariant LinearLayout type, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: passes null and false, so the inflated root gets no layout params derived from
   * a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityMeTimbreCloningDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ActivityMeTimbreCloningDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // which bind needs; with true the inflater would return parent instead. A given parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_details, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation matches the effect of attachToRoot true while still
      // handing the layout root, not the parent, to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, provided rootView is this layout's
   * LinearLayout root.
   */
  @NonNull
  public static ActivityMeTimbreCloningDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed lookup, it still holds the id that was not
    // found; the exception message below uses it.
    int id;
    // Labeled block. Each failed lookup breaks out to the code after it, and the block ends in a
    // return, so that code runs only after a break.
    missingId: {
      id = R.id.et_me_timbre_cloning_details_title;
      // findChildViewById walks rootView's children in order and returns the first view under them
      // with this id, whatever its visibility. If a view with the id has a different type, this
      // assignment throws ClassCastException instead of yielding null.
      EditText etMeTimbreCloningDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (etMeTimbreCloningDetailsTitle == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_bs;
      ImageView ivMeTimbreCloningDetailsBs = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsBs == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_bs_del;
      ImageView ivMeTimbreCloningDetailsBsDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsBsDel == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_fn;
      ImageView ivMeTimbreCloningDetailsFn = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsFn == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_fn_del;
      ImageView ivMeTimbreCloningDetailsFnDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsFnDel == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_gx;
      ImageView ivMeTimbreCloningDetailsGx = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsGx == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_gx_del;
      ImageView ivMeTimbreCloningDetailsGxDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsGxDel == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_pc;
      ImageView ivMeTimbreCloningDetailsPc = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsPc == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_pc_del;
      ImageView ivMeTimbreCloningDetailsPcDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsPcDel == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_ysbxx;
      ImageView ivMeTimbreCloningDetailsYsbxx = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsYsbxx == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_yw;
      ImageView ivMeTimbreCloningDetailsYw = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsYw == null) {
        break missingId;
      }

      id = R.id.iv_me_timbre_cloning_details_yw_del;
      ImageView ivMeTimbreCloningDetailsYwDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTimbreCloningDetailsYwDel == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_details_bs;
      LinearLayout llMeTimbreCloningDetailsBs = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDetailsBs == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_details_fn;
      LinearLayout llMeTimbreCloningDetailsFn = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDetailsFn == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_details_gx;
      LinearLayout llMeTimbreCloningDetailsGx = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDetailsGx == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_details_pc;
      LinearLayout llMeTimbreCloningDetailsPc = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDetailsPc == null) {
        break missingId;
      }

      // Lookups stop at the first absent id. For example, if the layout lacks
      // ll_me_timbre_cloning_th, the checks from et_me_timbre_cloning_details_title through
      // ll_me_timbre_cloning_details_pc pass. id is left at R.id.ll_me_timbre_cloning_th, and
      // every later lookup is skipped.
      id = R.id.ll_me_timbre_cloning_details_th;
      LinearLayout llMeTimbreCloningDetailsTh = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDetailsTh == null) {
        break missingId;
      }

      id = R.id.ll_me_timbre_cloning_details_yw;
      LinearLayout llMeTimbreCloningDetailsYw = ViewBindings.findChildViewById(rootView, id);
      if (llMeTimbreCloningDetailsYw == null) {
        break missingId;
      }

      // The only lookup typed as SimpleDraweeView. A plain ImageView carrying this id would fail
      // the cast at the assignment rather than reach the null check.
      id = R.id.sdv_me_timbre_cloning_details_ysbxx;
      SimpleDraweeView sdvMeTimbreCloningDetailsYsbxx = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeTimbreCloningDetailsYsbxx == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_bs_lzwa;
      TextView tvMeTimbreCloningDetailsBsLzwa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsBsLzwa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_bs_ys;
      TextView tvMeTimbreCloningDetailsBsYs = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsBsYs == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_bs_yszl;
      TextView tvMeTimbreCloningDetailsBsYszl = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsBsYszl == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_fn_lzwa;
      TextView tvMeTimbreCloningDetailsFnLzwa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsFnLzwa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_fn_ys;
      TextView tvMeTimbreCloningDetailsFnYs = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsFnYs == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_fn_yszl;
      TextView tvMeTimbreCloningDetailsFnYszl = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsFnYszl == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_gx_lzwa;
      TextView tvMeTimbreCloningDetailsGxLzwa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsGxLzwa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_gx_ys;
      TextView tvMeTimbreCloningDetailsGxYs = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsGxYs == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_gx_yszl;
      TextView tvMeTimbreCloningDetailsGxYszl = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsGxYszl == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_pc_lzwa;
      TextView tvMeTimbreCloningDetailsPcLzwa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsPcLzwa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_pc_ys;
      TextView tvMeTimbreCloningDetailsPcYs = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsPcYs == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_pc_yszl;
      TextView tvMeTimbreCloningDetailsPcYszl = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsPcYszl == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_yw_lzwa;
      TextView tvMeTimbreCloningDetailsYwLzwa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsYwLzwa == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_yw_ys;
      TextView tvMeTimbreCloningDetailsYwYs = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsYwYs == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_details_yw_yszl;
      TextView tvMeTimbreCloningDetailsYwYszl = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningDetailsYwYszl == null) {
        break missingId;
      }

      // tv_title_name and tv_title_preserve are looked up last, so they are reported missing only
      // when every earlier id is present.
      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_preserve;
      TextView tvTitlePreserve = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePreserve == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned views. The arguments follow the constructor's
      // parameter order, which matches the field order; swapping two arguments of the same type
      // would still compile but would bind fields to the wrong views.
      return new ActivityMeTimbreCloningDetailsBinding((LinearLayout) rootView,
          etMeTimbreCloningDetailsTitle, ivMeTimbreCloningDetailsBs, ivMeTimbreCloningDetailsBsDel,
          ivMeTimbreCloningDetailsFn, ivMeTimbreCloningDetailsFnDel, ivMeTimbreCloningDetailsGx,
          ivMeTimbreCloningDetailsGxDel, ivMeTimbreCloningDetailsPc, ivMeTimbreCloningDetailsPcDel,
          ivMeTimbreCloningDetailsYsbxx, ivMeTimbreCloningDetailsYw, ivMeTimbreCloningDetailsYwDel,
          ivTitleReturn, llMeTimbreCloningDetailsBs, llMeTimbreCloningDetailsFn,
          llMeTimbreCloningDetailsGx, llMeTimbreCloningDetailsPc, llMeTimbreCloningDetailsTh,
          llMeTimbreCloningDetailsYw, sdvMeTimbreCloningDetailsYsbxx, tvMeTimbreCloningDetailsBsLzwa,
          tvMeTimbreCloningDetailsBsYs, tvMeTimbreCloningDetailsBsYszl,
          tvMeTimbreCloningDetailsFnLzwa, tvMeTimbreCloningDetailsFnYs,
          tvMeTimbreCloningDetailsFnYszl, tvMeTimbreCloningDetailsGxLzwa,
          tvMeTimbreCloningDetailsGxYs, tvMeTimbreCloningDetailsGxYszl,
          tvMeTimbreCloningDetailsPcLzwa, tvMeTimbreCloningDetailsPcYs,
          tvMeTimbreCloningDetailsPcYszl, tvMeTimbreCloningDetailsYwLzwa,
          tvMeTimbreCloningDetailsYwYs, tvMeTimbreCloningDetailsYwYszl, tvTitleName, tvTitlePreserve);
    }
    // getResourceName turns the stored int back into its package:type/entry name. In the example
    // above, the message ends in id/ll_me_timbre_cloning_th rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException even though nothing null was dereferenced,
    // so code that wants to handle a failed bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
