/*
 * Gives typed access to the views of the item_home_follow_top layout: three LinearLayouts, a
 * RecyclerView and three TextViews under a LinearLayout root. inflate builds the tree and passes
 * its root to bind. bind finds each child by id in a fixed order and constructs the binding only
 * after all seven are found. A missing id ends bind with a NullPointerException that names it, so
 * a returned instance never has a null field. The RecyclerView is exposed as is; setting its
 * adapter and layout manager is left to the code that uses this binding.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Final fields tie each instance to the one tree that was bound; bind a new root to get a new
 * instance.
 */
public final class ItemHomeFollowTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHomeFollowTopNoLogin;

  @NonNull
  public final LinearLayout llHomeFollowTopZwgz;

  @NonNull
  public final LinearLayout llHomeFollowTopZwgzrdt;

  /**
   * The only list container in this layout. The binding stores it and never sets an adapter or a
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHomeFollowTop;

  @NonNull
  public final TextView tvHomeFollowTop;

  @NonNull
  public final TextView tvHomeFollowTopNoLogin;

  @NonNull
  public final TextView tvHomeFollowTopPytj;

  private ItemHomeFollowTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeFollowTopNoLogin, @NonNull LinearLayout llHomeFollowTopZwgz,
      @NonNull LinearLayout llHomeFollowTopZwgzrdt, @NonNull RecyclerView rvHomeFollowTop,
      @NonNull TextView tvHomeFollowTop, @NonNull TextView tvHomeFollowTopNoLogin,
      @NonNull TextView tvHomeFollowTopPytj) {
    this.rootView = rootView;
    this.llHomeFollowTopNoLogin = llHomeFollowTopNoLogin;
    this.llHomeFollowTopZwgz = llHomeFollowTopZwgz;
    this.llHomeFollowTopZwgzrdt = llHomeFollowTopZwgzrdt;
    this.rvHomeFollowTop = rvHomeFollowTop;
    this.tvHomeFollowTop = tvHomeFollowTop;
    this.tvHomeFollowTopNoLogin = tvHomeFollowTopNoLogin;
    this.tvHomeFollowTopPytj = tvHomeFollowTopPytj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the XML root's layout_ attributes yield no LayoutParams until the view
   * is added to a container.
   */
  @NonNull
  public static ItemHomeFollowTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFollowTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets parent create suitable LayoutParams and leaves the add
    // to the flag below.
    View root = inflater.inflate(R.layout.item_home_follow_top, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFollowTopBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null. With both ll_home_follow_top_zwgz and
    // tv_home_follow_top_pytj absent, the error names ll_home_follow_top_zwgz only.
    missingId: {
      LinearLayout llHomeFollowTopNoLogin = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_top_no_login);
      if (llHomeFollowTopNoLogin == null) {
        id = R.id.ll_home_follow_top_no_login;
        break missingId;
      }

      LinearLayout llHomeFollowTopZwgz = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_top_zwgz);
      if (llHomeFollowTopZwgz == null) {
        id = R.id.ll_home_follow_top_zwgz;
        break missingId;
      }

      LinearLayout llHomeFollowTopZwgzrdt = ViewBindings.findChildViewById(rootView, R.id.ll_home_follow_top_zwgzrdt);
      if (llHomeFollowTopZwgzrdt == null) {
        id = R.id.ll_home_follow_top_zwgzrdt;
        break missingId;
      }

      RecyclerView rvHomeFollowTop = ViewBindings.findChildViewById(rootView, R.id.rv_home_follow_top);
      if (rvHomeFollowTop == null) {
        id = R.id.rv_home_follow_top;
        break missingId;
      }

      TextView tvHomeFollowTop = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_top);
      if (tvHomeFollowTop == null) {
        id = R.id.tv_home_follow_top;
        break missingId;
      }

      TextView tvHomeFollowTopNoLogin = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_top_no_login);
      if (tvHomeFollowTopNoLogin == null) {
        id = R.id.tv_home_follow_top_no_login;
        break missingId;
      }

      TextView tvHomeFollowTopPytj = ViewBindings.findChildViewById(rootView, R.id.tv_home_follow_top_pytj);
      if (tvHomeFollowTopPytj == null) {
        id = R.id.tv_home_follow_top_pytj;
        break missingId;
      }

      // Throws ClassCastException if the root is a ViewGroup other than LinearLayout; that cast
      // comes only after all seven lookups succeed.
      return new ItemHomeFollowTopBinding((LinearLayout) rootView, llHomeFollowTopNoLogin,
          llHomeFollowTopZwgz, llHomeFollowTopZwgzrdt, rvHomeFollowTop, tvHomeFollowTop,
          tvHomeFollowTopNoLogin, tvHomeFollowTopPytj);
    }
    // The message uses the full name, such as com.dorlarix.wowsay:id/rv_home_follow_top, instead
    // of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
