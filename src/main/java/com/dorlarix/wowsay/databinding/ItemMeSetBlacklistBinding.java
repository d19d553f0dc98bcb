/*
 * Holds the views of one item_me_set_blacklist item: a RelativeLayout, a SimpleDraweeView and
 * three TextViews below a LinearLayout root. Inflation goes through inflate, which optionally adds
 * the root to a parent and then calls bind. bind resolves the five children by id in declaration
 * order and builds the instance only when none is missing. The public fields are final, so a
 * binding keeps pointing at the same views.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_set_blacklist, whose root is a LinearLayout.
 */
public final class ItemMeSetBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMeSetBlacklist;

  @NonNull
  public final SimpleDraweeView sdvMeSetBlacklistImg;

  @NonNull
  public final TextView tvMeSetBlacklistJclh;

  @NonNull
  public final TextView tvMeSetBlacklistName;

  @NonNull
  public final TextView tvMeSetBlacklistZzjj;

  /**
   * Reachable only from bind, after every view has been found; it keeps the references without
   * further checks.
   */
  private ItemMeSetBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlMeSetBlacklist, @NonNull SimpleDraweeView sdvMeSetBlacklistImg,
      @NonNull TextView tvMeSetBlacklistJclh, @NonNull TextView tvMeSetBlacklistName,
      @NonNull TextView tvMeSetBlacklistZzjj) {
    this.rootView = rootView;
    this.rlMeSetBlacklist = rlMeSetBlacklist;
    this.sdvMeSetBlacklistImg = sdvMeSetBlacklistImg;
    this.tvMeSetBlacklistJclh = tvMeSetBlacklistJclh;
    this.tvMeSetBlacklistName = tvMeSetBlacklistName;
    this.tvMeSetBlacklistZzjj = tvMeSetBlacklistZzjj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeSetBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeSetBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params; returning the item root rather than the
    // parent is what lets bind search it.
    View root = inflater.inflate(R.layout.item_me_set_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeSetBlacklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with rl_me_set_blacklist, so when the root holds no children at all, that is
      // the id reported.
      id = R.id.rl_me_set_blacklist;
      RelativeLayout rlMeSetBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rlMeSetBlacklist == null) {
        break missingId;
      }

      id = R.id.sdv_me_set_blacklist_img;
      // The generic result is cast to SimpleDraweeView on assignment, so a different view class
      // under this id throws ClassCastException instead of breaking out.
      SimpleDraweeView sdvMeSetBlacklistImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeSetBlacklistImg == null) {
        break missingId;
      }

      id = R.id.tv_me_set_blacklist_jclh;
      TextView tvMeSetBlacklistJclh = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetBlacklistJclh == null) {
        break missingId;
      }

      id = R.id.tv_me_set_blacklist_name;
      TextView tvMeSetBlacklistName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetBlacklistName == null) {
        break missingId;
      }

      id = R.id.tv_me_set_blacklist_zzjj;
      TextView tvMeSetBlacklistZzjj = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetBlacklistZzjj == null) {
        break missingId;
      }

      return new ItemMeSetBlacklistBinding((LinearLayout) rootView, rlMeSetBlacklist,
          sdvMeSetBlacklistImg, tvMeSetBlacklistJclh, tvMeSetBlacklistName, tvMeSetBlacklistZzjj);
    }
    // The exception is a NullPointerException naming the first missing id, for example
    // tv_me_set_blacklist_zzjj when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
