/*
 * Gives typed, final access to five child views of an inflated LinearLayout-rooted layout: a
 * return icon, two title TextViews, a ViewPager and an XTabLayout. inflate creates the view tree
 * and bind collects the five views by id, in a fixed order. If any one is missing, bind throws a
 * NullPointerException carrying that id's resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_release_bj_set_dev_ys, whose root is a LinearLayout.
 */
public final class ActivityReleaseBjSetDevYsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleOk;

  /**
   * Only stored here; pairing this ViewPager with xtlMeLanguage and giving it an adapter are not
   * done by this class.
   */
  @NonNull
  public final ViewPager vpMeLanguage;

  @NonNull
  public final XTabLayout xtlMeLanguage;

  private ActivityReleaseBjSetDevYsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull TextView tvTitleName, @NonNull TextView tvTitleOk,
      @NonNull ViewPager vpMeLanguage, @NonNull XTabLayout xtlMeLanguage) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.tvTitleName = tvTitleName;
    this.tvTitleOk = tvTitleOk;
    this.vpMeLanguage = vpMeLanguage;
    this.xtlMeLanguage = xtlMeLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBjSetDevYsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBjSetDevYsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // casts to LinearLayout. The optional attach happens afterwards through parent.addView.
    View root = inflater.inflate(R.layout.activity_release_bj_set_dev_ys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBjSetDevYsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id unchanged. If both tv_title_ok and vp_me_language
    // are missing, only tv_title_ok is named.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_ok;
      TextView tvTitleOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOk == null) {
        break missingId;
      }

      id = R.id.vp_me_language;
      ViewPager vpMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (vpMeLanguage == null) {
        break missingId;
      }

      id = R.id.xtl_me_language;
      XTabLayout xtlMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (xtlMeLanguage == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check and throws ClassCastException for a root of
      // another type.
      return new ActivityReleaseBjSetDevYsBinding((LinearLayout) rootView, ivTitleReturn, tvTitleName,
          tvTitleOk, vpMeLanguage, xtlMeLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
