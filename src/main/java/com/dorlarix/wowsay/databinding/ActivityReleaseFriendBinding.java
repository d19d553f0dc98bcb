/*
 * Holds typed references to the views of the activity_release_friend layout, so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by id and only then calls the private constructor, so every public field is
 * set exactly once and is never null. A caller either inflates a new tree or binds one it already
 * has, then reaches the root through getRoot and the children through the fields.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding cannot change after it is built.
 */
public final class ActivityReleaseFriendBinding implements ViewBinding {
  /**
   * Top of the tree that bind received; bind casts it to RelativeLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReleaseFriend;

  @NonNull
  public final ImageView ivReleaseFriendClear;

  @NonNull
  public final LinearLayout llReleaseFriend;

  @NonNull
  public final LinearLayout llReleaseFriendNoData;

  @NonNull
  public final RelativeLayout rlReleaseFriend;

  @NonNull
  public final RecyclerView rvReleaseFriend;

  /**
   * The field type must match the view class declared in the layout; findChildViewById returns
   * whatever it finds, so a mismatch fails when bind assigns it.
   */
  @NonNull
  public final SmartRefreshLayout srlReleaseFriend;

  @NonNull
  public final TextView tvReleaseFriend;

  @NonNull
  public final TextView tvReleaseFriendOk;

  @NonNull
  public final TextView tvTitleReturn;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private ActivityReleaseFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etReleaseFriend, @NonNull ImageView ivReleaseFriendClear,
      @NonNull LinearLayout llReleaseFriend, @NonNull LinearLayout llReleaseFriendNoData,
      @NonNull RelativeLayout rlReleaseFriend, @NonNull RecyclerView rvReleaseFriend,
      @NonNull SmartRefreshLayout srlReleaseFriend, @NonNull TextView tvReleaseFriend,
      @NonNull TextView tvReleaseFriendOk, @NonNull TextView tvTitleReturn) {
    this.rootView = rootView;
    this.etReleaseFriend = etReleaseFriend;
    this.ivReleaseFriendClear = ivReleaseFriendClear;
    this.llReleaseFriend = llReleaseFriend;
    this.llReleaseFriendNoData = llReleaseFriendNoData;
    this.rlReleaseFriend = rlReleaseFriend;
    this.rvReleaseFriend = rvReleaseFriend;
    this.srlReleaseFriend = srlReleaseFriend;
    this.tvReleaseFriend = tvReleaseFriend;
    this.tvReleaseFriendOk = tvReleaseFriendOk;
    this.tvTitleReturn = tvTitleReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflate with true returns the
    // parent rather than the layout root, which bind needs; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_release_friend, parent, false);
    // A true attachToParent needs a non-null parent; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseFriendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_release_friend;
      EditText etReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseFriend == null) {
        break missingId;
      }

      id = R.id.iv_release_friend_clear;
      ImageView ivReleaseFriendClear = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseFriendClear == null) {
        break missingId;
      }

      id = R.id.ll_release_friend;
      LinearLayout llReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseFriend == null) {
        break missingId;
      }

      id = R.id.ll_release_friend_no_data;
      LinearLayout llReleaseFriendNoData = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseFriendNoData == null) {
        break missingId;
      }

      id = R.id.rl_release_friend;
      RelativeLayout rlReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlReleaseFriend == null) {
        break missingId;
      }

      id = R.id.rv_release_friend;
      RecyclerView rvReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseFriend == null) {
        break missingId;
      }

      id = R.id.srl_release_friend;
      SmartRefreshLayout srlReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (srlReleaseFriend == null) {
        break missingId;
      }

      id = R.id.tv_release_friend;
      TextView tvReleaseFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseFriend == null) {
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

      // Reached only when all ten lookups have found their view.
      return new ActivityReleaseFriendBinding((RelativeLayout) rootView, etReleaseFriend,
          ivReleaseFriendClear, llReleaseFriend, llReleaseFriendNoData, rlReleaseFriend,
          rvReleaseFriend, srlReleaseFriend, tvReleaseFriend, tvReleaseFriendOk, tvTitleReturn);
    }
    // getResourceName gives "package:type/entry", e.g. "com.dorlarix.wowsay:id/tv_title_return" when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time instead of a null field that would fail
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
