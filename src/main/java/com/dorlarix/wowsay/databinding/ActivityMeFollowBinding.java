/*
 * Gives the follow screen typed references to a back button, a pager and a tab layout under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * finds the three ids in order and throws an exception naming the first one that is missing.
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

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.ui.view.meview.NoScrollViewPager;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_follow, whose root is a LinearLayout.
 */
public final class ActivityMeFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * This field is typed as the project's own NoScrollViewPager, so the XML element under
   * vp_me_follow must be that class, or a subclass of it, for the cast in bind to succeed.
   */
  @NonNull
  public final NoScrollViewPager vpMeFollow;

  @NonNull
  public final XTabLayout xtlMeFollow;

  /**
   * The constructor is private, so instances come only from bind, after all three views were
   * found.
   */
  private ActivityMeFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleReturn,
      @NonNull NoScrollViewPager vpMeFollow, @NonNull XTabLayout xtlMeFollow) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.vpMeFollow = vpMeFollow;
    this.xtlMeFollow = xtlMeFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching happens below, so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.activity_me_follow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeFollowBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, with id still naming it, and falls through to the
    // exception.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.vp_me_follow;
      NoScrollViewPager vpMeFollow = ViewBindings.findChildViewById(rootView, id);
      if (vpMeFollow == null) {
        break missingId;
      }

      id = R.id.xtl_me_follow;
      XTabLayout xtlMeFollow = ViewBindings.findChildViewById(rootView, id);
      if (xtlMeFollow == null) {
        break missingId;
      }

      // This line is reached only after iv_title_return, vp_me_follow and xtl_me_follow were all
      // found.
      return new ActivityMeFollowBinding((LinearLayout) rootView, ivTitleReturn, vpMeFollow,
          xtlMeFollow);
    }
    // For example, if xtl_me_follow is absent, id still holds it, and the message shows its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
