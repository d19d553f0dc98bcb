/*
 * Binds the activity_main_floating layout to typed references. inflate builds the tree, and bind
 * looks up the Del, Play and Shrink ImageViews, the content TextView and the Xian view by ID
 * before calling the private constructor. Unlike the other references, llMainFloating is not
 * looked up: it is the root itself, so it and getRoot() return the same LinearLayout.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityMainFloatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainFloatingDel;

  @NonNull
  public final ImageView ivMainFloatingPlay;

  @NonNull
  public final ImageView ivMainFloatingShrink;

  @NonNull
  public final LinearLayout llMainFloating;

  @NonNull
  public final TextView tvFloatingContent;

  @NonNull
  public final View tvFloatingContentXian;

  private ActivityMainFloatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMainFloatingDel, @NonNull ImageView ivMainFloatingPlay,
      @NonNull ImageView ivMainFloatingShrink, @NonNull LinearLayout llMainFloating,
      @NonNull TextView tvFloatingContent, @NonNull View tvFloatingContentXian) {
    this.rootView = rootView;
    this.ivMainFloatingDel = ivMainFloatingDel;
    this.ivMainFloatingPlay = ivMainFloatingPlay;
    this.ivMainFloatingShrink = ivMainFloatingShrink;
    this.llMainFloating = llMainFloating;
    this.tvFloatingContent = tvFloatingContent;
    this.tvFloatingContentXian = tvFloatingContentXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout parameters. Attaching is left to addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_main_floating_del;
      ImageView ivMainFloatingDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatingDel == null) {
        break missingId;
      }

      id = R.id.iv_main_floating_play;
      ImageView ivMainFloatingPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatingPlay == null) {
        break missingId;
      }

      id = R.id.iv_main_floating_shrink;
      ImageView ivMainFloatingShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatingShrink == null) {
        break missingId;
      }

      // The root itself is used as llMainFloating, so this step can fail only by
      // ClassCastException when the layout's root isn't a LinearLayout. That happens before the
      // content views are checked.
      LinearLayout llMainFloating = (LinearLayout) rootView;

      id = R.id.tv_floating_content;
      TextView tvFloatingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingContent == null) {
        break missingId;
      }

      id = R.id.tv_floating_content_xian;
      // Declared as plain View, so whatever widget the layout puts under this ID is accepted; only
      // its absence fails.
      View tvFloatingContentXian = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingContentXian == null) {
        break missingId;
      }

      return new ActivityMainFloatingBinding((LinearLayout) rootView, ivMainFloatingDel,
          ivMainFloatingPlay, ivMainFloatingShrink, llMainFloating, tvFloatingContent,
          tvFloatingContentXian);
    }
    // id still holds the ID whose lookup returned null, for example tv_floating_content when only
    // that view is missing. The message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
