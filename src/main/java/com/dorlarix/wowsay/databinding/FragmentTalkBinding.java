/*
 * Binds the twenty-three child views of the fragment_talk layout to final fields on one object: a
 * SelectionEditText, eight ImageViews, two LinearLayouts, three RelativeLayouts, a RecyclerView,
 * three SimpleDraweeViews, four TextViews and a plain View. Callers get an instance from either
 * inflate overload, which builds the tree and passes its root to bind, or from bind directly with
 * an already inflated root. bind resolves the ids in a fixed order and runs the private
 * constructor only after every lookup succeeds, so every field is set once the object exists. The
 * first id not found raises a NullPointerException that names it.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorlarix.wowsay.utils.SelectionEditText;

public final class FragmentTalkBinding implements ViewBinding {
  /**
   * The layout root itself, distinct from the three RelativeLayout children below; getRoot returns
   * it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SelectionEditText, so the view under et_talk_content must be of that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final SelectionEditText etTalkContent;

  @NonNull
  public final ImageView ivTalkAddCommonly;

  @NonNull
  public final ImageView ivTalkHt;

  @NonNull
  public final ImageView ivTalkHtToolNo;

  @NonNull
  public final ImageView ivTalkInpAddDev;

  @NonNull
  public final ImageView ivTalkJhcw;

  @NonNull
  public final ImageView ivTalkSend;

  @NonNull
  public final ImageView ivTalkWwtg;

  @NonNull
  public final ImageView ivTalkYwz;

  @NonNull
  public final LinearLayout llTalkInpTool;

  @NonNull
  public final LinearLayout llTalkWwtg;

  @NonNull
  public final RelativeLayout rlTalkHtTool;

  @NonNull
  public final RelativeLayout rlTalkInpDevInfo;

  @NonNull
  public final RelativeLayout rlTalkTitle;

  @NonNull
  public final RecyclerView rvTalkInpList;

  /**
   * bind only looks these drawee views up; no image is loaded here.
   */
  @NonNull
  public final SimpleDraweeView sdvTalkHtToolImg;

  @NonNull
  public final SimpleDraweeView sdvTalkInpDevInfoImg;

  @NonNull
  public final SimpleDraweeView sdvTalkInpDevInfoQx;

  @NonNull
  public final TextView tvTalkHtToolName;

  @NonNull
  public final TextView tvTalkInpDevInfoName;

  @NonNull
  public final TextView tvTalkName;

  @NonNull
  public final TextView tvTalkWwtg;

  /**
   * Declared as plain View, so a view of any class under view_release_top_seat is accepted.
   */
  @NonNull
  public final View viewReleaseTopSeat;

  /**
   * Only bind calls this, passing views in the same order as its lookups, so adding a view means
   * changing the field list, this signature, the assignments and the call in bind together.
   */
  private FragmentTalkBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectionEditText etTalkContent, @NonNull ImageView ivTalkAddCommonly,
      @NonNull ImageView ivTalkHt, @NonNull ImageView ivTalkHtToolNo,
      @NonNull ImageView ivTalkInpAddDev, @NonNull ImageView ivTalkJhcw,
      @NonNull ImageView ivTalkSend, @NonNull ImageView ivTalkWwtg, @NonNull ImageView ivTalkYwz,
      @NonNull LinearLayout llTalkInpTool, @NonNull LinearLayout llTalkWwtg,
      @NonNull RelativeLayout rlTalkHtTool, @NonNull RelativeLayout rlTalkInpDevInfo,
      @NonNull RelativeLayout rlTalkTitle, @NonNull RecyclerView rvTalkInpList,
      @NonNull SimpleDraweeView sdvTalkHtToolImg, @NonNull SimpleDraweeView sdvTalkInpDevInfoImg,
      @NonNull SimpleDraweeView sdvTalkInpDevInfoQx, @NonNull TextView tvTalkHtToolName,
      @NonNull TextView tvTalkInpDevInfoName, @NonNull TextView tvTalkName,
      @NonNull TextView tvTalkWwtg, @NonNull View viewReleaseTopSeat) {
    this.rootView = rootView;
    this.etTalkContent = etTalkContent;
    this.ivTalkAddCommonly = ivTalkAddCommonly;
    this.ivTalkHt = ivTalkHt;
    this.ivTalkHtToolNo = ivTalkHtToolNo;
    this.ivTalkInpAddDev = ivTalkInpAddDev;
    this.ivTalkJhcw = ivTalkJhcw;
    this.ivTalkSend = ivTalkSend;
    this.ivTalkWwtg = ivTalkWwtg;
    this.ivTalkYwz = ivTalkYwz;
    this.llTalkInpTool = llTalkInpTool;
    this.llTalkWwtg = llTalkWwtg;
    this.rlTalkHtTool = rlTalkHtTool;
    this.rlTalkInpDevInfo = rlTalkInpDevInfo;
    this.rlTalkTitle = rlTalkTitle;
    this.rvTalkInpList = rvTalkInpList;
    this.sdvTalkHtToolImg = sdvTalkHtToolImg;
    this.sdvTalkInpDevInfoImg = sdvTalkInpDevInfoImg;
    this.sdvTalkInpDevInfoQx = sdvTalkInpDevInfoQx;
    this.tvTalkHtToolName = tvTalkHtToolName;
    this.tvTalkInpDevInfoName = tvTalkInpDevInfoName;
    this.tvTalkName = tvTalkName;
    this.tvTalkWwtg = tvTalkWwtg;
    this.viewReleaseTopSeat = viewReleaseTopSeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; with a null parent, layout_ attributes on the layout's root element get no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; when attachToParent is
    // true, addView attaches the root by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only on the error path, where it holds the id
    // whose lookup just returned null.
    int id;
    missingId: {
      id = R.id.et_talk_content;
      // A view found under this id but of a different class fails with ClassCastException at this
      // assignment, which the missing-view path does not handle.
      SelectionEditText etTalkContent = ViewBindings.findChildViewById(rootView, id);
      if (etTalkContent == null) {
        break missingId;
      }

      id = R.id.iv_talk_add_commonly;
      ImageView ivTalkAddCommonly = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkAddCommonly == null) {
        break missingId;
      }

      id = R.id.iv_talk_ht;
      ImageView ivTalkHt = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkHt == null) {
        break missingId;
      }

      id = R.id.iv_talk_ht_tool_no;
      ImageView ivTalkHtToolNo = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkHtToolNo == null) {
        break missingId;
      }

      id = R.id.iv_talk_inp_add_dev;
      ImageView ivTalkInpAddDev = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkInpAddDev == null) {
        break missingId;
      }

      id = R.id.iv_talk_jhcw;
      ImageView ivTalkJhcw = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkJhcw == null) {
        break missingId;
      }

      id = R.id.iv_talk_send;
      ImageView ivTalkSend = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkSend == null) {
        break missingId;
      }

      id = R.id.iv_talk_wwtg;
      ImageView ivTalkWwtg = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkWwtg == null) {
        break missingId;
      }

      id = R.id.iv_talk_ywz;
      ImageView ivTalkYwz = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkYwz == null) {
        break missingId;
      }

      // Checks go on in order through layouts, list, drawee views and texts; if both
      // ll_talk_inp_tool and rv_talk_inp_list are missing, only ll_talk_inp_tool is reported
      // because it is checked first.
      id = R.id.ll_talk_inp_tool;
      LinearLayout llTalkInpTool = ViewBindings.findChildViewById(rootView, id);
      if (llTalkInpTool == null) {
        break missingId;
      }

      id = R.id.ll_talk_wwtg;
      LinearLayout llTalkWwtg = ViewBindings.findChildViewById(rootView, id);
      if (llTalkWwtg == null) {
        break missingId;
      }

      id = R.id.rl_talk_ht_tool;
      RelativeLayout rlTalkHtTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkHtTool == null) {
        break missingId;
      }

      id = R.id.rl_talk_inp_dev_info;
      RelativeLayout rlTalkInpDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkInpDevInfo == null) {
        break missingId;
      }

      id = R.id.rl_talk_title;
      RelativeLayout rlTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkTitle == null) {
        break missingId;
      }

      id = R.id.rv_talk_inp_list;
      RecyclerView rvTalkInpList = ViewBindings.findChildViewById(rootView, id);
      if (rvTalkInpList == null) {
        break missingId;
      }

      id = R.id.sdv_talk_ht_tool_img;
      SimpleDraweeView sdvTalkHtToolImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkHtToolImg == null) {
        break missingId;
      }

      id = R.id.sdv_talk_inp_dev_info_img;
      SimpleDraweeView sdvTalkInpDevInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkInpDevInfoImg == null) {
        break missingId;
      }

      id = R.id.sdv_talk_inp_dev_info_qx;
      SimpleDraweeView sdvTalkInpDevInfoQx = ViewBindings.findChildViewById(rootView, id);
      if (sdvTalkInpDevInfoQx == null) {
        break missingId;
      }

      id = R.id.tv_talk_ht_tool_name;
      TextView tvTalkHtToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkHtToolName == null) {
        break missingId;
      }

      id = R.id.tv_talk_inp_dev_info_name;
      TextView tvTalkInpDevInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkInpDevInfoName == null) {
        break missingId;
      }

      id = R.id.tv_talk_name;
      TextView tvTalkName = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkName == null) {
        break missingId;
      }

      id = R.id.tv_talk_wwtg;
      TextView tvTalkWwtg = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkWwtg == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; passing it is what lets control reach the constructor
      // call.
      id = R.id.view_release_top_seat;
      View viewReleaseTopSeat = ViewBindings.findChildViewById(rootView, id);
      if (viewReleaseTopSeat == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root, else ClassCastException; the arguments must follow
      // the constructor's parameter order exactly, since many neighbours share a type and a swap
      // would still compile.
      return new FragmentTalkBinding((RelativeLayout) rootView, etTalkContent, ivTalkAddCommonly,
          ivTalkHt, ivTalkHtToolNo, ivTalkInpAddDev, ivTalkJhcw, ivTalkSend, ivTalkWwtg, ivTalkYwz,
          llTalkInpTool, llTalkWwtg, rlTalkHtTool, rlTalkInpDevInfo, rlTalkTitle, rvTalkInpList,
          sdvTalkHtToolImg, sdvTalkInpDevInfoImg, sdvTalkInpDevInfoQx, tvTalkHtToolName,
          tvTalkInpDevInfoName, tvTalkName, tvTalkWwtg, viewReleaseTopSeat);
    }
    // If tv_talk_name is absent, the message reads "Missing required view with ID:
    // com.dorlarix.wowsay:id/tv_talk_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so callers of inflate see it too, after the tree has been built and, when
    // attachToParent was true, already added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
