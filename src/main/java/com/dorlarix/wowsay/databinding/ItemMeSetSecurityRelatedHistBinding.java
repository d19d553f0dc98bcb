/*
 * Binds item_me_set_security_related_hist, a LinearLayout root with a SimpleDraweeView and four
 * TextViews. It uses the same image, name, status and time ids and field names as
 * item_me_set_security_related, adds tv_me_set_security_related_time_qx, and has neither of that
 * layout's two LinearLayouts. inflate creates the tree and hands its root to bind, which resolves
 * the five children in order and throws for the first missing one.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_set_security_related_hist, whose root is a LinearLayout.
 */
public final class ItemMeSetSecurityRelatedHistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvMeSetSecurityRelatedImg;

  @NonNull
  public final TextView tvMeSetSecurityRelatedName;

  @NonNull
  public final TextView tvMeSetSecurityRelatedStatus;

  @NonNull
  public final TextView tvMeSetSecurityRelatedTime;

  @NonNull
  public final TextView tvMeSetSecurityRelatedTimeQx;

  /**
   * Accepts the five views in the order bind finds them; bind is the only caller, so none of them
   * is null.
   */
  private ItemMeSetSecurityRelatedHistBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvMeSetSecurityRelatedImg,
      @NonNull TextView tvMeSetSecurityRelatedName, @NonNull TextView tvMeSetSecurityRelatedStatus,
      @NonNull TextView tvMeSetSecurityRelatedTime,
      @NonNull TextView tvMeSetSecurityRelatedTimeQx) {
    this.rootView = rootView;
    this.sdvMeSetSecurityRelatedImg = sdvMeSetSecurityRelatedImg;
    this.tvMeSetSecurityRelatedName = tvMeSetSecurityRelatedName;
    this.tvMeSetSecurityRelatedStatus = tvMeSetSecurityRelatedStatus;
    this.tvMeSetSecurityRelatedTime = tvMeSetSecurityRelatedTime;
    this.tvMeSetSecurityRelatedTimeQx = tvMeSetSecurityRelatedTimeQx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeSetSecurityRelatedHistBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; use the three-argument inflate to give it a parent's layout params
    // or to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeSetSecurityRelatedHistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root even when a parent is passed, and that root is the
    // view bind must search.
    View root = inflater.inflate(R.layout.item_me_set_security_related_hist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeSetSecurityRelatedHistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is shared with item_me_set_security_related, but the search stays under this
      // rootView, so a view with the same id in another inflated layout is never picked up.
      id = R.id.sdv_me_set_security_related_img;
      SimpleDraweeView sdvMeSetSecurityRelatedImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeSetSecurityRelatedImg == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_related_name;
      TextView tvMeSetSecurityRelatedName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedName == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_related_status;
      TextView tvMeSetSecurityRelatedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedStatus == null) {
        break missingId;
      }

      id = R.id.tv_me_set_security_related_time;
      TextView tvMeSetSecurityRelatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedTime == null) {
        break missingId;
      }

      // tv_me_set_security_related_time_qx is checked last, so it is reported only when the four
      // views before it exist.
      id = R.id.tv_me_set_security_related_time_qx;
      TextView tvMeSetSecurityRelatedTimeQx = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSetSecurityRelatedTimeQx == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemMeSetSecurityRelatedHistBinding((LinearLayout) rootView,
          sdvMeSetSecurityRelatedImg, tvMeSetSecurityRelatedName, tvMeSetSecurityRelatedStatus,
          tvMeSetSecurityRelatedTime, tvMeSetSecurityRelatedTimeQx);
    }
    // Example: a root missing both tv_me_set_security_related_status and
    // tv_me_set_security_related_time_qx reports only the status id, because that check comes
    // first and ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
