/*
 * Gives typed access to the views of the activity_me_timbre_cloning_ok_stop layout: a LinearLayout
 * root, the ivTitleReturn image and the TextViews tvMeTimbreCloningOkStopOk and
 * tvMeTimbreCloningOkStopWa. Both inflate overloads build the tree from that layout and pass its
 * root to bind. bind looks up each child in a fixed order and calls the private constructor only
 * after all three are found. A layout lacking one of them ends in a NullPointerException naming
 * that view, rather than a binding with a null field.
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

public final class ActivityMeTimbreCloningOkStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvMeTimbreCloningOkStopOk;

  @NonNull
  public final TextView tvMeTimbreCloningOkStopWa;

  private ActivityMeTimbreCloningOkStopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull TextView tvMeTimbreCloningOkStopOk,
      @NonNull TextView tvMeTimbreCloningOkStopWa) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.tvMeTimbreCloningOkStopOk = tvMeTimbreCloningOkStopOk;
    this.tvMeTimbreCloningOkStopWa = tvMeTimbreCloningOkStopWa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeTimbreCloningOkStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeTimbreCloningOkStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // while a given parent still shapes the root's layout params. Attaching is done by hand next,
    // so calling with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_ok_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeTimbreCloningOkStopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_stop_ok;
      TextView tvMeTimbreCloningOkStopOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkStopOk == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_stop_wa;
      TextView tvMeTimbreCloningOkStopWa = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkStopWa == null) {
        break missingId;
      }

      return new ActivityMeTimbreCloningOkStopBinding((LinearLayout) rootView, ivTitleReturn,
          tvMeTimbreCloningOkStopOk, tvMeTimbreCloningOkStopWa);
    }
    // Example: if only tv_me_timbre_cloning_ok_stop_wa is absent, the first two lookups pass, the
    // third breaks, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
