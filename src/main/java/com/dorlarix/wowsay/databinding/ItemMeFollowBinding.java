/*
 * Holds the views of one item_me_follow item: a RelativeLayout, a Fresco SimpleDraweeView and
 * three TextViews under a LinearLayout root. inflate produces the tree and attaches it to a parent
 * only on request. bind then resolves the five children by id in declaration order and builds the
 * binding only when all of them are found. getRoot returns that LinearLayout for the caller to
 * place in a container.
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
 * Binding for R.layout.item_me_follow, whose root is a LinearLayout.
 */
public final class ItemMeFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMeFollow;

  @NonNull
  public final SimpleDraweeView sdvMeFollowImg;

  @NonNull
  public final TextView tvMeFollowGz;

  @NonNull
  public final TextView tvMeFollowName;

  @NonNull
  public final TextView tvMeFollwZzjj;

  private ItemMeFollowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMeFollow,
      @NonNull SimpleDraweeView sdvMeFollowImg, @NonNull TextView tvMeFollowGz,
      @NonNull TextView tvMeFollowName, @NonNull TextView tvMeFollwZzjj) {
    this.rootView = rootView;
    this.rlMeFollow = rlMeFollow;
    this.sdvMeFollowImg = sdvMeFollowImg;
    this.tvMeFollowGz = tvMeFollowGz;
    this.tvMeFollowName = tvMeFollowName;
    this.tvMeFollwZzjj = tvMeFollwZzjj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build layout params for the root; attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.item_me_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeFollowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor call and landing on
    // the exception with id set to the missing view.
    missingId: {
      id = R.id.rl_me_follow;
      RelativeLayout rlMeFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlMeFollow == null) {
        break missingId;
      }

      id = R.id.sdv_me_follow_img;
      // findChildViewById returns a generic type that is cast at this assignment, so the view with
      // id sdv_me_follow_img must be a SimpleDraweeView or a subclass, otherwise bind throws
      // ClassCastException.
      SimpleDraweeView sdvMeFollowImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeFollowImg == null) {
        break missingId;
      }

      id = R.id.tv_me_follow_gz;
      TextView tvMeFollowGz = ViewBindings.findChildViewById(rootView, id);
      if (tvMeFollowGz == null) {
        break missingId;
      }

      id = R.id.tv_me_follow_name;
      TextView tvMeFollowName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeFollowName == null) {
        break missingId;
      }

      // Checked last, so tv_me_follw_zzjj is reported only when the four views before it were all
      // found.
      id = R.id.tv_me_follw_zzjj;
      TextView tvMeFollwZzjj = ViewBindings.findChildViewById(rootView, id);
      if (tvMeFollwZzjj == null) {
        break missingId;
      }

      return new ItemMeFollowBinding((LinearLayout) rootView, rlMeFollow, sdvMeFollowImg,
          tvMeFollowGz, tvMeFollowName, tvMeFollwZzjj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
