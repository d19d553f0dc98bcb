/*
 * Holds typed references to the views of the item_release_friend_list layout: an ImageView, a
 * SimpleDraweeView and a TextView inside a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind finds the three children by id and builds the binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the missing one. The root is kept
 * twice, as rootView and as llReleaseFriend.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemReleaseFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReleaseFriendXzq;

  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llReleaseFriend;

  @NonNull
  public final SimpleDraweeView sdvReleaseFriendImg;

  @NonNull
  public final TextView tvReleaseFriendName;

  private ItemReleaseFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReleaseFriendXzq, @NonNull LinearLayout llReleaseFriend,
      @NonNull SimpleDraweeView sdvReleaseFriendImg, @NonNull TextView tvReleaseFriendName) {
    this.rootView = rootView;
    this.ivReleaseFriendXzq = ivReleaseFriendXzq;
    this.llReleaseFriend = llReleaseFriend;
    this.sdvReleaseFriendImg = sdvReleaseFriendImg;
    this.tvReleaseFriendName = tvReleaseFriendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so bind always gets the item root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_release_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseFriendListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_release_friend_xzq;
      ImageView ivReleaseFriendXzq = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseFriendXzq == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id still holds iv_release_friend_xzq at this point. A
      // root that is not a LinearLayout throws a ClassCastException after that lookup has passed.
      LinearLayout llReleaseFriend = (LinearLayout) rootView;

      id = R.id.sdv_release_friend_img;
      SimpleDraweeView sdvReleaseFriendImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleaseFriendImg == null) {
        break missingId;
      }

      id = R.id.tv_release_friend_name;
      TextView tvReleaseFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseFriendName == null) {
        break missingId;
      }

      // This return is reached only when all three lookups have found a view.
      return new ItemReleaseFriendListBinding((LinearLayout) rootView, ivReleaseFriendXzq,
          llReleaseFriend, sdvReleaseFriendImg, tvReleaseFriendName);
    }
    // This line is reached only through a break, with id set to the lookup that failed.
    // getResourceName expands that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
