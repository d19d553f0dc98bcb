/*
 * Binds the activity_me_set_creator_hdklxydj layout: a LinearLayout root, the title ImageView, and
 * a LinearLayout, ImageView and CheckBox for each of the ids ending in _yi, _san and _er. inflate
 * builds the view tree from the layout and hands it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks ten ids in a fixed order and builds the instance only when all
 * ten resolve, so every public field is non-null afterwards.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_creator_hdklxydj, whose root is a LinearLayout.
 */
public final class ActivityMeSetCreatorHdklxydjBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; typed LinearLayout because bind casts the
   * passed view to that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMeSetCreatorEr;

  @NonNull
  public final CheckBox cbMeSetCreatorSan;

  @NonNull
  public final CheckBox cbMeSetCreatorYi;

  @NonNull
  public final ImageView ivMeSetCreatorEr;

  @NonNull
  public final ImageView ivMeSetCreatorSan;

  @NonNull
  public final ImageView ivMeSetCreatorYi;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetCreatorEr;

  @NonNull
  public final LinearLayout llMeSetCreatorSan;

  @NonNull
  public final LinearLayout llMeSetCreatorYi;

  /**
   * Private, so bind is the only way to create an instance; it stores its arguments without
   * checking them and relies on bind's null checks.
   */
  private ActivityMeSetCreatorHdklxydjBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMeSetCreatorEr, @NonNull CheckBox cbMeSetCreatorSan,
      @NonNull CheckBox cbMeSetCreatorYi, @NonNull ImageView ivMeSetCreatorEr,
      @NonNull ImageView ivMeSetCreatorSan, @NonNull ImageView ivMeSetCreatorYi,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeSetCreatorEr,
      @NonNull LinearLayout llMeSetCreatorSan, @NonNull LinearLayout llMeSetCreatorYi) {
    this.rootView = rootView;
    this.cbMeSetCreatorEr = cbMeSetCreatorEr;
    this.cbMeSetCreatorSan = cbMeSetCreatorSan;
    this.cbMeSetCreatorYi = cbMeSetCreatorYi;
    this.ivMeSetCreatorEr = ivMeSetCreatorEr;
    this.ivMeSetCreatorSan = ivMeSetCreatorSan;
    this.ivMeSetCreatorYi = ivMeSetCreatorYi;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetCreatorEr = llMeSetCreatorEr;
    this.llMeSetCreatorSan = llMeSetCreatorSan;
    this.llMeSetCreatorYi = llMeSetCreatorYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMeSetCreatorHdklxydjBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching; the result is added
    // to no view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetCreatorHdklxydjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_set_creator_hdklxydj, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetCreatorHdklxydjBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.cb_me_set_creator_er;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than yielding null.
      CheckBox cbMeSetCreatorEr = ViewBindings.findChildViewById(rootView, id);
      if (cbMeSetCreatorEr == null) {
        break missingId;
      }

      id = R.id.cb_me_set_creator_san;
      CheckBox cbMeSetCreatorSan = ViewBindings.findChildViewById(rootView, id);
      if (cbMeSetCreatorSan == null) {
        break missingId;
      }

      id = R.id.cb_me_set_creator_yi;
      CheckBox cbMeSetCreatorYi = ViewBindings.findChildViewById(rootView, id);
      if (cbMeSetCreatorYi == null) {
        break missingId;
      }

      // Lookups run in this fixed order: if cb_me_set_creator_yi and iv_me_set_creator_er were
      // both missing, only cb_me_set_creator_yi would be reported, since it is checked first.
      id = R.id.iv_me_set_creator_er;
      ImageView ivMeSetCreatorEr = ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetCreatorEr == null) {
        break missingId;
      }

      id = R.id.iv_me_set_creator_san;
      ImageView ivMeSetCreatorSan = ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetCreatorSan == null) {
        break missingId;
      }

      id = R.id.iv_me_set_creator_yi;
      ImageView ivMeSetCreatorYi = ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetCreatorYi == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_creator_er;
      LinearLayout llMeSetCreatorEr = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetCreatorEr == null) {
        break missingId;
      }

      id = R.id.ll_me_set_creator_san;
      LinearLayout llMeSetCreatorSan = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetCreatorSan == null) {
        break missingId;
      }

      id = R.id.ll_me_set_creator_yi;
      LinearLayout llMeSetCreatorYi = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetCreatorYi == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMeSetCreatorHdklxydjBinding((LinearLayout) rootView, cbMeSetCreatorEr,
          cbMeSetCreatorSan, cbMeSetCreatorYi, ivMeSetCreatorEr, ivMeSetCreatorSan, ivMeSetCreatorYi,
          ivTitleReturn, llMeSetCreatorEr, llMeSetCreatorSan, llMeSetCreatorYi);
    }
    // Runs only after a break; getResourceName turns the int id into a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
