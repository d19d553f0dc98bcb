/*
 * Binds item_me_micro_details_chd, a LinearLayout root with an ImageView, a LinearLayout and a
 * TextView, and exposes them as final fields. inflate builds the tree and passes its root to bind.
 * bind checks the three ids in order and constructs the binding only if all are present, throwing
 * for the first one that is not.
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

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_micro_details_chd, whose root is a LinearLayout.
 */
public final class ItemMeMicroDetailsChdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeMicroDetailsChdXzq;

  /**
   * This nested LinearLayout is a different view from the root returned by getRoot; the search in
   * bind does not match the root itself.
   */
  @NonNull
  public final LinearLayout llMeMicroDetailsChd;

  @NonNull
  public final TextView tvMeMicroDetailsChdName;

  private ItemMeMicroDetailsChdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMeMicroDetailsChdXzq, @NonNull LinearLayout llMeMicroDetailsChd,
      @NonNull TextView tvMeMicroDetailsChdName) {
    this.rootView = rootView;
    this.ivMeMicroDetailsChdXzq = ivMeMicroDetailsChdXzq;
    this.llMeMicroDetailsChd = llMeMicroDetailsChd;
    this.tvMeMicroDetailsChdName = tvMeMicroDetailsChdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeMicroDetailsChdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeMicroDetailsChdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here because it is only read for layout params; addView below is the one
    // step that requires it.
    View root = inflater.inflate(R.layout.item_me_micro_details_chd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeMicroDetailsChdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_me_micro_details_chd_xzq;
      // A root that is not a ViewGroup has no children to search, so this first lookup returns
      // null and the error names iv_me_micro_details_chd_xzq.
      ImageView ivMeMicroDetailsChdXzq = ViewBindings.findChildViewById(rootView, id);
      if (ivMeMicroDetailsChdXzq == null) {
        break missingId;
      }

      id = R.id.ll_me_micro_details_chd;
      LinearLayout llMeMicroDetailsChd = ViewBindings.findChildViewById(rootView, id);
      if (llMeMicroDetailsChd == null) {
        break missingId;
      }

      id = R.id.tv_me_micro_details_chd_name;
      TextView tvMeMicroDetailsChdName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeMicroDetailsChdName == null) {
        break missingId;
      }

      return new ItemMeMicroDetailsChdBinding((LinearLayout) rootView, ivMeMicroDetailsChdXzq,
          llMeMicroDetailsChd, tvMeMicroDetailsChdName);
    }
    // If only tv_me_micro_details_chd_name is missing, id holds that last id here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
