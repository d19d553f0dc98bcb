/*
 * Gives the edit screen typed references to its nine child views under a LinearLayout root.
 * inflate creates the tree, attaches it to a parent only on request, and then calls bind. bind
 * checks each id in a fixed order and either builds the binding or throws an exception naming the
 * first view it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_edit, whose root is a LinearLayout.
 */
public final class ActivityMeEditBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to LinearLayout, and it is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of two EditText fields in this binding; the other is etMeEditName.
   */
  @NonNull
  public final EditText etMeEditIntroduction;

  @NonNull
  public final EditText etMeEditName;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeEditAddChd;

  /**
   * This is a RelativeLayout child. Its declared type makes bind cast the found view, so changing
   * the element type in the XML without regenerating this class would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlMeEditTitleRegion;

  /**
   * The RecyclerView is held without an adapter, which is set up elsewhere.
   */
  @NonNull
  public final RecyclerView rvMeEdit;

  @NonNull
  public final SimpleDraweeView sdvMeEditImg;

  @NonNull
  public final TextView tvMeEditPreserve;

  @NonNull
  public final TextView tvMeEditRegion;

  /**
   * The constructor is private so that only bind can create instances, after all nine views are
   * confirmed. The two EditText parameters are adjacent and the same type, so swapping them would
   * compile and mix up the fields.
   */
  private ActivityMeEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMeEditIntroduction, @NonNull EditText etMeEditName,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeEditAddChd,
      @NonNull RelativeLayout rlMeEditTitleRegion, @NonNull RecyclerView rvMeEdit,
      @NonNull SimpleDraweeView sdvMeEditImg, @NonNull TextView tvMeEditPreserve,
      @NonNull TextView tvMeEditRegion) {
    this.rootView = rootView;
    this.etMeEditIntroduction = etMeEditIntroduction;
    this.etMeEditName = etMeEditName;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeEditAddChd = llMeEditAddChd;
    this.rlMeEditTitleRegion = rlMeEditTitleRegion;
    this.rvMeEdit = rvMeEdit;
    this.sdvMeEditImg = sdvMeEditImg;
    this.tvMeEditPreserve = tvMeEditPreserve;
    this.tvMeEditRegion = tvMeEditRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the code below decide about attaching and ensures bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_me_edit, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeEditBinding bind(@NonNull View rootView) {
    int id;
    // This is the labeled block that every failed lookup breaks out of, carrying the failing id in
    // id.
    missingId: {
      // For example, if et_me_edit_introduction and et_me_edit_name are found but iv_title_return
      // is missing, the third check breaks, and the message names iv_title_return.
      id = R.id.et_me_edit_introduction;
      EditText etMeEditIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etMeEditIntroduction == null) {
        break missingId;
      }

      id = R.id.et_me_edit_name;
      EditText etMeEditName = ViewBindings.findChildViewById(rootView, id);
      if (etMeEditName == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_edit_add_chd;
      LinearLayout llMeEditAddChd = ViewBindings.findChildViewById(rootView, id);
      if (llMeEditAddChd == null) {
        break missingId;
      }

      id = R.id.rl_me_edit_title_region;
      RelativeLayout rlMeEditTitleRegion = ViewBindings.findChildViewById(rootView, id);
      if (rlMeEditTitleRegion == null) {
        break missingId;
      }

      id = R.id.rv_me_edit;
      RecyclerView rvMeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvMeEdit == null) {
        break missingId;
      }

      id = R.id.sdv_me_edit_img;
      SimpleDraweeView sdvMeEditImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeEditImg == null) {
        break missingId;
      }

      id = R.id.tv_me_edit_preserve;
      TextView tvMeEditPreserve = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEditPreserve == null) {
        break missingId;
      }

      id = R.id.tv_me_edit_region;
      TextView tvMeEditRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvMeEditRegion == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups are non-null; the argument order mirrors
      // the constructor's parameter list.
      return new ActivityMeEditBinding((LinearLayout) rootView, etMeEditIntroduction, etMeEditName,
          ivTitleReturn, llMeEditAddChd, rlMeEditTitleRegion, rvMeEdit, sdvMeEditImg,
          tvMeEditPreserve, tvMeEditRegion);
    }
    // The resource name has the form package:type/entry, so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
