/*
 * Gives typed access to the four child views of the item_creator_ok_poster layout. bind checks the
 * IDs one after another and stops at the first that is absent, throwing instead of returning, so
 * callers can use every field without null checks. inflate only creates the view tree and passes
 * it to bind.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_creator_ok_poster, whose root is a LinearLayout.
 */
public final class ItemCreatorOkPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCreatorOkPoster;

  @NonNull
  public final LinearLayout llCreatorOkPoster;

  @NonNull
  public final RelativeLayout rlCreatorOkPoster;

  @NonNull
  public final SimpleDraweeView sdvCreatorOkPoster;

  private ItemCreatorOkPosterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCreatorOkPoster, @NonNull LinearLayout llCreatorOkPoster,
      @NonNull RelativeLayout rlCreatorOkPoster, @NonNull SimpleDraweeView sdvCreatorOkPoster) {
    this.rootView = rootView;
    this.ivCreatorOkPoster = ivCreatorOkPoster;
    this.llCreatorOkPoster = llCreatorOkPoster;
    this.rlCreatorOkPoster = rlCreatorOkPoster;
    this.sdvCreatorOkPoster = sdvCreatorOkPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatorOkPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatorOkPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_creator_ok_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatorOkPosterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes any failed lookup past the constructor to the throw, with id still
    // naming that lookup's ID.
    missingId: {
      id = R.id.iv_creator_ok_poster;
      ImageView ivCreatorOkPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorOkPoster == null) {
        break missingId;
      }

      id = R.id.ll_creator_ok_poster;
      // Although it is a LinearLayout like the root, this view is found among the root's
      // descendants, so it is a different view from getRoot().
      LinearLayout llCreatorOkPoster = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorOkPoster == null) {
        break missingId;
      }

      id = R.id.rl_creator_ok_poster;
      RelativeLayout rlCreatorOkPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlCreatorOkPoster == null) {
        break missingId;
      }

      id = R.id.sdv_creator_ok_poster;
      // This is the last check. If only the SimpleDraweeView is absent, the three views found
      // above are dropped and the message names sdv_creator_ok_poster.
      SimpleDraweeView sdvCreatorOkPoster = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorOkPoster == null) {
        break missingId;
      }

      return new ItemCreatorOkPosterBinding((LinearLayout) rootView, ivCreatorOkPoster,
          llCreatorOkPoster, rlCreatorOkPoster, sdvCreatorOkPoster);
    }
    // The resource name turns the failed numeric ID into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
