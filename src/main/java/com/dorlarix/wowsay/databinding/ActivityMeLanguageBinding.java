/*
 * Binds an inflated screen's root to typed fields for an ImageView, a NoScrollViewPager and an
 * XTabLayout found among its descendants. Callers either inflate through one of the overloads or
 * pass an existing view to bind. In every path bind is the only place an instance is built, and it
 * refuses to build one unless all three children resolve.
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
 * Binding for R.layout.activity_me_language, whose root is a LinearLayout.
 */
public final class ActivityMeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final NoScrollViewPager vpMeLanguage;

  @NonNull
  public final XTabLayout xtlMeLanguage;

  private ActivityMeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull NoScrollViewPager vpMeLanguage,
      @NonNull XTabLayout xtlMeLanguage) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.vpMeLanguage = vpMeLanguage;
    this.xtlMeLanguage = xtlMeLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is supplied. When attachToParent is true
    // the root is then added by hand, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_me_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.vp_me_language;
      NoScrollViewPager vpMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (vpMeLanguage == null) {
        break missingId;
      }

      id = R.id.xtl_me_language;
      XTabLayout xtlMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (xtlMeLanguage == null) {
        break missingId;
      }

      return new ActivityMeLanguageBinding((LinearLayout) rootView, ivTitleReturn, vpMeLanguage,
          xtlMeLanguage);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // vp_me_language is absent, the message carries that entry's full resource name.
    // getResourceName itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
