/*
 * Inflates or adopts the item_message_xtxx tree and exposes seven views found by id as final
 * fields beside its LinearLayout root. Four of its ids are also used by ItemMessageHyBinding, and
 * bind resolves them only inside the root it is given. Both inflate overloads end in bind, which
 * throws naming the first missing id instead of returning a partial binding.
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
 * Binding for R.layout.item_message_xtxx, whose root is a LinearLayout.
 */
public final class ItemMessageXtxxBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as ItemMessageHyBinding.llMessageHyDel, but found only within this binding's own tree.
   */
  @NonNull
  public final LinearLayout llMessageHyDel;

  @NonNull
  public final LinearLayout llMessageXtxx;

  @NonNull
  public final SimpleDraweeView sdvMessageHyImg;

  @NonNull
  public final TextView tvMessageHyContent;

  @NonNull
  public final TextView tvMessageHyName;

  @NonNull
  public final TextView tvMessageHyTime;

  @NonNull
  public final TextView tvMessageHyTitle;

  /**
   * Private, so bind is the only way to build one; the references are stored without further
   * checks.
   */
  private ItemMessageXtxxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageHyDel, @NonNull LinearLayout llMessageXtxx,
      @NonNull SimpleDraweeView sdvMessageHyImg, @NonNull TextView tvMessageHyContent,
      @NonNull TextView tvMessageHyName, @NonNull TextView tvMessageHyTime,
      @NonNull TextView tvMessageHyTitle) {
    this.rootView = rootView;
    this.llMessageHyDel = llMessageHyDel;
    this.llMessageXtxx = llMessageXtxx;
    this.sdvMessageHyImg = sdvMessageHyImg;
    this.tvMessageHyContent = tvMessageHyContent;
    this.tvMessageHyName = tvMessageHyName;
    this.tvMessageHyTime = tvMessageHyTime;
    this.tvMessageHyTitle = tvMessageHyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageXtxxBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no LayoutParams come from the root's layout_* attributes until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageXtxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind casts.
    View root = inflater.inflate(R.layout.item_message_xtxx, parent, false);
    // A true attachToParent needs a non-null parent; bind then runs with the view already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageXtxxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the message: if both ll_message_hy_del and tv_message_hy_title are
      // absent, only ll_message_hy_del is named.
      id = R.id.ll_message_hy_del;
      LinearLayout llMessageHyDel = ViewBindings.findChildViewById(rootView, id);
      if (llMessageHyDel == null) {
        break missingId;
      }

      id = R.id.ll_message_xtxx;
      LinearLayout llMessageXtxx = ViewBindings.findChildViewById(rootView, id);
      if (llMessageXtxx == null) {
        break missingId;
      }

      id = R.id.sdv_message_hy_img;
      SimpleDraweeView sdvMessageHyImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageHyImg == null) {
        break missingId;
      }

      // Not one of the ids shared with ItemMessageHyBinding; with ll_message_xtxx and
      // tv_message_hy_title it is what this layout requires beyond those four.
      id = R.id.tv_message_hy_content;
      TextView tvMessageHyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyContent == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_name;
      TextView tvMessageHyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyName == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_time;
      TextView tvMessageHyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyTime == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_title;
      TextView tvMessageHyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ItemMessageXtxxBinding((LinearLayout) rootView, llMessageHyDel, llMessageXtxx,
          sdvMessageHyImg, tvMessageHyContent, tvMessageHyName, tvMessageHyTime, tvMessageHyTitle);
    }
    // getResourceName yields the failing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
