/*
 * Holds typed references to the views of the activity_me_timbre_cloning_xy layout, whose
 * LinearLayout root contains ivTitleReturn, the TextView tvMeTimbreCloningXyOk and the WebView
 * wvMeTimbreCloningXy. The one-argument inflate delegates to the three-argument one with no
 * parent, and that one inflates the layout and hands the root to bind. bind resolves the three
 * children in turn and builds the binding only when none is null.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityMeTimbreCloningXyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvMeTimbreCloningXyOk;

  @NonNull
  public final WebView wvMeTimbreCloningXy;

  private ActivityMeTimbreCloningXyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull TextView tvMeTimbreCloningXyOk,
      @NonNull WebView wvMeTimbreCloningXy) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.tvMeTimbreCloningXyOk = tvMeTimbreCloningXyOk;
    this.wvMeTimbreCloningXy = wvMeTimbreCloningXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeTimbreCloningXyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller places it, for example through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeTimbreCloningXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeTimbreCloningXyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_xy_ok;
      TextView tvMeTimbreCloningXyOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningXyOk == null) {
        break missingId;
      }

      id = R.id.wv_me_timbre_cloning_xy;
      // findChildViewById casts to the declared type, so a view with this id that is not a WebView
      // fails with ClassCastException instead of counting as missing.
      WebView wvMeTimbreCloningXy = ViewBindings.findChildViewById(rootView, id);
      if (wvMeTimbreCloningXy == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, which is also the type getRoot
      // returns without a further cast.
      return new ActivityMeTimbreCloningXyBinding((LinearLayout) rootView, ivTitleReturn,
          tvMeTimbreCloningXyOk, wvMeTimbreCloningXy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
