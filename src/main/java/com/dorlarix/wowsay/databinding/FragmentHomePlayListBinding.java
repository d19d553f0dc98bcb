/*
 * Binds the fragment_home_play_list layout, a LinearLayout root with 26 required child views: a
 * check box, a search field, five image views, eleven nested LinearLayouts, six text views, a
 * SmartRefreshLayout and a SlideRecyclerView. Either inflate overload hands the new tree to bind.
 * bind resolves each child by id in a fixed order and only then calls the private constructor, so
 * a returned binding always holds all 26 views. The first id that resolves to nothing stops the
 * lookup and becomes the message of a NullPointerException. Beyond these final references, the
 * binding keeps no state.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentHomePlayListBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor and returns it typed as a LinearLayout, which
   * matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHomePlayListQx;

  @NonNull
  public final EditText etSearch;

  /**
   * Each field name is its layout id in camel case, e.g. iv_home_paly_list_zt becomes
   * ivHomePalyListZt. To trace a field to its view, read the id assigned just before its lookup in
   * bind.
   */
  @NonNull
  public final ImageView ivHomePalyListZt;

  @NonNull
  public final ImageView ivHomePlayListAx;

  @NonNull
  public final ImageView ivHomePlayListTs;

  @NonNull
  public final ImageView ivHomePlayListXh;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final LinearLayout llHomeFollowTopNoLogin;

  @NonNull
  public final LinearLayout llHomeFollowTopZwgz;

  @NonNull
  public final LinearLayout llHomePalyListTz;

  @NonNull
  public final LinearLayout llHomePalyListZt;

  @NonNull
  public final LinearLayout llHomePlayListAx;

  @NonNull
  public final LinearLayout llHomePlayListDbTool;

  @NonNull
  public final LinearLayout llHomePlayListQx;

  @NonNull
  public final LinearLayout llHomePlayListTool;

  @NonNull
  public final LinearLayout llHomePlayListTs;

  @NonNull
  public final LinearLayout llHomePlayListXh;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SmartRefreshLayout srlHomePlayList;

  /**
   * Typed as the project's SlideRecyclerView, so the view under srv_home_play_list must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final SlideRecyclerView srvHomePlayList;

  @NonNull
  public final TextView tvHomeFollowTopNoLogin;

  @NonNull
  public final TextView tvHomePalyListZt;

  @NonNull
  public final TextView tvHomePlayListAx;

  @NonNull
  public final TextView tvHomePlayListTs;

  @NonNull
  public final TextView tvHomePlayListXh;

  @NonNull
  public final TextView tvSearchOk;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no field is ever null.
   * Arguments follow the field order. Swapping two views of the same type would still compile and
   * would silently mismatch them.
   */
  private FragmentHomePlayListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbHomePlayListQx, @NonNull EditText etSearch,
      @NonNull ImageView ivHomePalyListZt, @NonNull ImageView ivHomePlayListAx,
      @NonNull ImageView ivHomePlayListTs, @NonNull ImageView ivHomePlayListXh,
      @NonNull ImageView ivSearchClear, @NonNull LinearLayout llHomeFollowTopNoLogin,
      @NonNull LinearLayout llHomeFollowTopZwgz, @NonNull LinearLayout llHomePalyListTz,
      @NonNull LinearLayout llHomePalyListZt, @NonNull LinearLayout llHomePlayListAx,
      @NonNull LinearLayout llHomePlayListDbTool, @NonNull LinearLayout llHomePlayListQx,
      @NonNull LinearLayout llHomePlayListTool, @NonNull LinearLayout llHomePlayListTs,
      @NonNull LinearLayout llHomePlayListXh, @NonNull LinearLayout llSearch,
      @NonNull SmartRefreshLayout srlHomePlayList, @NonNull SlideRecyclerView srvHomePlayList,
      @NonNull TextView tvHomeFollowTopNoLogin, @NonNull TextView tvHomePalyListZt,
      @NonNull TextView tvHomePlayListAx, @NonNull TextView tvHomePlayListTs,
      @NonNull TextView tvHomePlayListXh, @NonNull TextView tvSearchOk) {
    this.rootView = rootView;
    this.cbHomePlayListQx = cbHomePlayListQx;
    this.etSearch = etSearch;
    this.ivHomePalyListZt = ivHomePalyListZt;
    this.ivHomePlayListAx = ivHomePlayListAx;
    this.ivHomePlayListTs = ivHomePlayListTs;
    this.ivHomePlayListXh = ivHomePlayListXh;
    this.ivSearchClear = ivSearchClear;
    this.llHomeFollowTopNoLogin = llHomeFollowTopNoLogin;
    this.llHomeFollowTopZwgz = llHomeFollowTopZwgz;
    this.llHomePalyListTz = llHomePalyListTz;
    this.llHomePalyListZt = llHomePalyListZt;
    this.llHomePlayListAx = llHomePlayListAx;
    this.llHomePlayListDbTool = llHomePlayListDbTool;
    this.llHomePlayListQx = llHomePlayListQx;
    this.llHomePlayListTool = llHomePlayListTool;
    this.llHomePlayListTs = llHomePlayListTs;
    this.llHomePlayListXh = llHomePlayListXh;
    this.llSearch = llSearch;
    this.srlHomePlayList = srlHomePlayList;
    this.srvHomePlayList = srvHomePlayList;
    this.tvHomeFollowTopNoLogin = tvHomeFollowTopNoLogin;
    this.tvHomePalyListZt = tvHomePalyListZt;
    this.tvHomePlayListAx = tvHomePlayListAx;
    this.tvHomePlayListTs = tvHomePlayListTs;
    this.tvHomePlayListXh = tvHomePlayListXh;
    this.tvSearchOk = tvSearchOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, which is the tree every field lives under.
    return rootView;
  }

  @NonNull
  public static FragmentHomePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params. Inflating with false and then calling addView
    // keeps the view from being added twice. With attachToParent true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate fails as a whole and never returns a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static FragmentHomePlayListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // The labelled block exits either through the return at its end or through a break. A break
    // leaves id holding the failing resource id, which the message below uses.
    missingId: {
      // Checks run in field order. If et_search and tv_search_ok were both absent, the break at
      // et_search fires first and only that id is reported.
      id = R.id.cb_home_play_list_qx;
      // findChildViewById is generic, so a view of another class under this id passes the null
      // test. It then fails as a ClassCastException at this assignment instead.
      CheckBox cbHomePlayListQx = ViewBindings.findChildViewById(rootView, id);
      if (cbHomePlayListQx == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_home_paly_list_zt;
      ImageView ivHomePalyListZt = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePalyListZt == null) {
        break missingId;
      }

      id = R.id.iv_home_play_list_ax;
      ImageView ivHomePlayListAx = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePlayListAx == null) {
        break missingId;
      }

      id = R.id.iv_home_play_list_ts;
      ImageView ivHomePlayListTs = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePlayListTs == null) {
        break missingId;
      }

      id = R.id.iv_home_play_list_xh;
      ImageView ivHomePlayListXh = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePlayListXh == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.ll_home_follow_top_no_login;
      // Nested LinearLayouts are found from the root like any other child, so their depth in the
      // tree does not change how they are looked up.
      LinearLayout llHomeFollowTopNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llHomeFollowTopNoLogin == null) {
        break missingId;
      }

      id = R.id.ll_home_follow_top_zwgz;
      LinearLayout llHomeFollowTopZwgz = ViewBindings.findChildViewById(rootView, id);
      if (llHomeFollowTopZwgz == null) {
        break missingId;
      }

      id = R.id.ll_home_paly_list_tz;
      LinearLayout llHomePalyListTz = ViewBindings.findChildViewById(rootView, id);
      if (llHomePalyListTz == null) {
        break missingId;
      }

      id = R.id.ll_home_paly_list_zt;
      LinearLayout llHomePalyListZt = ViewBindings.findChildViewById(rootView, id);
      if (llHomePalyListZt == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list_ax;
      LinearLayout llHomePlayListAx = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayListAx == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list_db_tool;
      LinearLayout llHomePlayListDbTool = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayListDbTool == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list_qx;
      LinearLayout llHomePlayListQx = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayListQx == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list_tool;
      LinearLayout llHomePlayListTool = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayListTool == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list_ts;
      LinearLayout llHomePlayListTs = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayListTs == null) {
        break missingId;
      }

      id = R.id.ll_home_play_list_xh;
      LinearLayout llHomePlayListXh = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayListXh == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.srl_home_play_list;
      SmartRefreshLayout srlHomePlayList = ViewBindings.findChildViewById(rootView, id);
      if (srlHomePlayList == null) {
        break missingId;
      }

      id = R.id.srv_home_play_list;
      // The generic lookup returns the SlideRecyclerView type directly, so no separate cast is
      // written.
      SlideRecyclerView srvHomePlayList = ViewBindings.findChildViewById(rootView, id);
      if (srvHomePlayList == null) {
        break missingId;
      }

      id = R.id.tv_home_follow_top_no_login;
      TextView tvHomeFollowTopNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFollowTopNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_home_paly_list_zt;
      TextView tvHomePalyListZt = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePalyListZt == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_ax;
      TextView tvHomePlayListAx = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListAx == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_ts;
      TextView tvHomePlayListTs = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListTs == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_xh;
      TextView tvHomePlayListXh = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListXh == null) {
        break missingId;
      }

      // Last of the 26 checks; getting past it means every field has a view.
      id = R.id.tv_search_ok;
      TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of another type
      // therefore throws ClassCastException even when every child exists.
      return new FragmentHomePlayListBinding((LinearLayout) rootView, cbHomePlayListQx, etSearch,
          ivHomePalyListZt, ivHomePlayListAx, ivHomePlayListTs, ivHomePlayListXh, ivSearchClear,
          llHomeFollowTopNoLogin, llHomeFollowTopZwgz, llHomePalyListTz, llHomePalyListZt,
          llHomePlayListAx, llHomePlayListDbTool, llHomePlayListQx, llHomePlayListTool,
          llHomePlayListTs, llHomePlayListXh, llSearch, srlHomePlayList, srvHomePlayList,
          tvHomeFollowTopNoLogin, tvHomePalyListZt, tvHomePlayListAx, tvHomePlayListTs,
          tvHomePlayListXh, tvSearchOk);
    }
    // The message uses the full package:type/name form, e.g. "com.dorlarix.wowsay:id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block, and a layout mismatch fails
    // at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
