/*
 * Binds fragment_me, whose SmartRefreshLayout root is also exposed as srlMe, next to an
 * AppBarLayout and a Toolbar found below it. bind looks up the two children by id in order and
 * reuses the root for srlMe. It throws a NullPointerException naming the first id it cannot find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout ablMeAppbarlayout;

  @NonNull
  public final SmartRefreshLayout srlMe;

  @NonNull
  public final Toolbar tMeToolbar;

  private FragmentMeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout ablMeAppbarlayout, @NonNull SmartRefreshLayout srlMe,
      @NonNull Toolbar tMeToolbar) {
    this.rootView = rootView;
    this.ablMeAppbarlayout = ablMeAppbarlayout;
    this.srlMe = srlMe;
    this.tMeToolbar = tMeToolbar;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here. When attachToParent is true, parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.abl_me_appbarlayout;
      // Checked first, so if the app bar and the toolbar are both missing, only
      // abl_me_appbarlayout is named in the exception.
      AppBarLayout ablMeAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (ablMeAppbarlayout == null) {
        break missingId;
      }

      // srlMe is taken from the root rather than looked up by id. If the root is not a
      // SmartRefreshLayout, this cast throws ClassCastException before the toolbar is checked.
      SmartRefreshLayout srlMe = (SmartRefreshLayout) rootView;

      id = R.id.t_me_toolbar;
      Toolbar tMeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tMeToolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as srlMe, so both fields hold the same object.
      return new FragmentMeBinding((SmartRefreshLayout) rootView, ablMeAppbarlayout, srlMe,
          tMeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
