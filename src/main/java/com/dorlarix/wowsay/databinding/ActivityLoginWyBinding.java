/*
 * Binds layout activity_login_wy to two typed fields, an ImageView and a TextView. Both inflate
 * overloads build the layout and pass its root to bind. bind checks both ids in order and either
 * returns a binding or throws, naming the first one missing.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityLoginWyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoginWyWx;

  @NonNull
  public final TextView tvLoginWyQita;

  /**
   * Private, so only bind creates instances, and then only once both views were found.
   */
  private ActivityLoginWyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoginWyWx,
      @NonNull TextView tvLoginWyQita) {
    this.rootView = rootView;
    this.ivLoginWyWx = ivLoginWyWx;
    this.tvLoginWyQita = tvLoginWyQita;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout root; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_wy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_login_wy_wx;
      ImageView ivLoginWyWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWyWx == null) {
        break missingId;
      }

      id = R.id.tv_login_wy_qita;
      TextView tvLoginWyQita = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWyQita == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or it throws a
      // ClassCastException.
      return new ActivityLoginWyBinding((RelativeLayout) rootView, ivLoginWyWx, tvLoginWyQita);
    }
    // If iv_login_wy_wx is absent, id still holds it here, and the message names
    // com.dorlarix.wowsay:id/iv_login_wy_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
