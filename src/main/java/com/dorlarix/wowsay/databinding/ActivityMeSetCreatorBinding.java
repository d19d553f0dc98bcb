/*
 * Wraps an inflated activity_me_set_creator layout and keeps typed references to its root and to
 * the views with ids iv_title_return and ll_me_set_creator_hdklxydj. Both inflate overloads end in
 * bind, which finds each child by id and only then calls the private constructor, so a built
 * instance never holds a null view. A missing child ends in a NullPointerException instead.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_set_creator, whose root is a LinearLayout.
 */
public final class ActivityMeSetCreatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetCreatorHdklxydj;

  private ActivityMeSetCreatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeSetCreatorHdklxydj) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetCreatorHdklxydj = llMeSetCreatorHdklxydj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and its layout_
    // attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_set_creator, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetCreatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_creator_hdklxydj;
      LinearLayout llMeSetCreatorHdklxydj = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetCreatorHdklxydj == null) {
        break missingId;
      }

      return new ActivityMeSetCreatorBinding((LinearLayout) rootView, ivTitleReturn,
          llMeSetCreatorHdklxydj);
    }
    // getResourceName gives a full name of the form package:id/iv_title_return, which the message
    // appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
