/*
 * Inflates or adopts the item_message_xzgz tree and exposes five views found by id as final fields
 * beside its LinearLayout root; both inflate overloads end in bind, which builds the instance only
 * when all five are found and otherwise throws naming the first missing id.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_message_xzgz, whose root is a LinearLayout.
 */
public final class ItemMessageXzgzBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessageXzgz;

  @NonNull
  public final SimpleDraweeView sdvMessageXzgzImg;

  /**
   * Held as a TextView, so bind accepts any TextView subclass carrying this id.
   */
  @NonNull
  public final TextView tvMessageXzgzButton;

  @NonNull
  public final TextView tvMessageXzgzName;

  @NonNull
  public final TextView tvMessageXzgzTime;

  /**
   * Private, so instances come only from bind, which has ruled out null for every argument.
   */
  private ItemMessageXzgzBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageXzgz, @NonNull SimpleDraweeView sdvMessageXzgzImg,
      @NonNull TextView tvMessageXzgzButton, @NonNull TextView tvMessageXzgzName,
      @NonNull TextView tvMessageXzgzTime) {
    this.rootView = rootView;
    this.llMessageXzgz = llMessageXzgz;
    this.sdvMessageXzgzImg = sdvMessageXzgzImg;
    this.tvMessageXzgzButton = tvMessageXzgzButton;
    this.tvMessageXzgzName = tvMessageXzgzName;
    this.tvMessageXzgzTime = tvMessageXzgzTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageXzgzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageXzgzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_message_xzgz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageXzgzBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView only and returns null for a root that is not a
      // ViewGroup, so such a root fails at this first id.
      id = R.id.ll_message_xzgz;
      LinearLayout llMessageXzgz = ViewBindings.findChildViewById(rootView, id);
      if (llMessageXzgz == null) {
        break missingId;
      }

      id = R.id.sdv_message_xzgz_img;
      SimpleDraweeView sdvMessageXzgzImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageXzgzImg == null) {
        break missingId;
      }

      id = R.id.tv_message_xzgz_button;
      TextView tvMessageXzgzButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageXzgzButton == null) {
        break missingId;
      }

      id = R.id.tv_message_xzgz_name;
      TextView tvMessageXzgzName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageXzgzName == null) {
        break missingId;
      }

      // Last of five lookups; a tree missing only tv_message_xzgz_time passes four checks and
      // throws naming it.
      id = R.id.tv_message_xzgz_time;
      TextView tvMessageXzgzTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageXzgzTime == null) {
        break missingId;
      }

      return new ItemMessageXzgzBinding((LinearLayout) rootView, llMessageXzgz, sdvMessageXzgzImg,
          tvMessageXzgzButton, tvMessageXzgzName, tvMessageXzgzTime);
    }
    // The message is the fixed prefix plus the package:type/entry name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
