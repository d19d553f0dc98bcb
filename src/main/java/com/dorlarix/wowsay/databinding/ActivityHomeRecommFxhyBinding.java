/*
 * Gives typed access to nine child views of the activity_home_recomm_fxhy layout under a
 * RelativeLayout root, among them an EditText, a RecyclerView and a SmartRefreshLayout. inflate
 * creates the tree from the layout resource and always passes its root to bind. bind resolves each
 * id in a fixed order and builds the binding only when all nine are found; otherwise it throws,
 * naming the first missing id. getRoot returns the same RelativeLayout that bind received, so the
 * fields and the root belong to one tree.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class ActivityHomeRecommFxhyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReleaseFriend;

  @NonNull
  public final ImageView ivReleaseFriendClear;

  @NonNull
  public final LinearLayout llHomeRecommFxhy;

  @NonNull
  public final LinearLayout llReleaseFriendNoData;

  @NonNull
  public final RelativeLayout rlHomeRecommFxhy;

  @NonNull
  public final RecyclerView rvReleaseFriend;

  @NonNull
  public final SmartRefreshLayout srlReleaseFriend;

  @NonNull
  public final TextView tvReleaseFriendOk;

  @NonNull
  public final TextView tvTitleReturn;

  private ActivityHomeRecommFxhyBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etReleaseFriend, @NonNull ImageView ivReleaseFriendClear,
      @NonNull LinearLayout llHomeRecommFxhy, @NonNull LinearLayout llReleaseFriendNoData,
      @NonNull RelativeLayout rlHomeRecommFxhy, @NonNull RecyclerView rvReleaseFriend,
      @NonNull SmartRefreshLayout srlReleaseFriend, @NonNull TextView tvReleaseFriendOk,
      @NonNull TextView tvTitleReturn) {
    this.rootView = rootView;
    this.etReleaseFriend = etReleaseFriend;
    this.ivReleaseFriendClear = ivReleaseFriendClear;
    this.llHomeRecommFxhy = llHomeRecommFxhy;
    this.llReleaseFriendNoData = llReleaseFriendNoData;
    this.rlHomeRecommFxhy = rlHomeRecommFxhy;
    this.rvReleaseFriend = rvReleaseFriend;
    this.srlReleaseFriend = srlReleaseFriend;
    this.tvReleaseFriendOk = tvReleaseFriendOk;
    this.tvTitleReturn = tvTitleReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
    // concrete root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityHomeRecommFxhyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attach leaves the root without container layout params, and the
    // caller is responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRecommFxhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, LayoutInflater would return the parent rather than
    // the inflated root handed to bind.
    View root = inflater.inflate(R.layout.activity_home_recomm_fxhy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRecommFxhyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_release_friend;
      // findChildViewById returns null when no view with this id exists, which routes to the throw
      // below rather than a later failure at first use. A view with this id but of a type other
      // than EditText throws ClassCastException at this assignment.
      EditText etReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseFriend == null) {
        break missingId;
      }

      id = R.id.iv_release_friend_clear;
      ImageView ivReleaseFriendClear = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseFriendClear == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_fxhy;
      LinearLayout llHomeRecommFxhy = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommFxhy == null) {
        break missingId;
      }

      id = R.id.ll_release_friend_no_data;
      LinearLayout llReleaseFriendNoData = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseFriendNoData == null) {
        break missingId;
      }

      // Only rootView's children and their subtrees are searched, so the root itself cannot
      // satisfy this lookup even if it carried this id.
      id = R.id.rl_home_recomm_fxhy;
      RelativeLayout rlHomeRecommFxhy = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeRecommFxhy == null) {
        break missingId;
      }

      id = R.id.rv_release_friend;
      RecyclerView rvReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseFriend == null) {
        break missingId;
      }

      id = R.id.srl_release_friend;
      // SmartRefreshLayout comes from the SmartRefresh library; the layout must declare that
      // class, or a subclass of it, at this id.
      SmartRefreshLayout srlReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (srlReleaseFriend == null) {
        break missingId;
      }

      id = R.id.tv_release_friend_ok;
      TextView tvReleaseFriendOk = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseFriendOk == null) {
        break missingId;
      }

      id = R.id.tv_title_return;
      TextView tvTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReturn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, matching the type of
      // the rootView field.
      return new ActivityHomeRecommFxhyBinding((RelativeLayout) rootView, etReleaseFriend,
          ivReleaseFriendClear, llHomeRecommFxhy, llReleaseFriendNoData, rlHomeRecommFxhy,
          rvReleaseFriend, srlReleaseFriend, tvReleaseFriendOk, tvTitleReturn);
    }
    // Example: if the first eight lookups succeed and tv_title_return is absent, id is
    // R.id.tv_title_return, and its full resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
