/*
 * Inflates or adopts the item_message_zhsc tree and exposes eight views found by id as final
 * fields beside its LinearLayout root. It shares seven ids with ItemMessagePlatBinding and differs
 * only in requiring tv_message_zhsc_hg instead of tv_message_zhsc_nr. Both inflate overloads end
 * in bind, which returns a binding only when every lookup succeeds.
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
 * Binding for R.layout.item_message_zhsc, whose root is a LinearLayout.
 */
public final class ItemMessageZhscBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessageZhscContent;

  @NonNull
  public final LinearLayout llMessageZhscc;

  @NonNull
  public final SimpleDraweeView sdvMessageZhscFm;

  @NonNull
  public final SimpleDraweeView sdvMessageZhscImg;

  @NonNull
  public final TextView tvMessageZhscContent;

  /**
   * The one field that ItemMessagePlatBinding lacks.
   */
  @NonNull
  public final TextView tvMessageZhscHg;

  @NonNull
  public final TextView tvMessageZhscName;

  @NonNull
  public final TextView tvMessageZhscTime;

  /**
   * Private, so bind is the only way to build one; it stores the references without checks.
   */
  private ItemMessageZhscBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageZhscContent, @NonNull LinearLayout llMessageZhscc,
      @NonNull SimpleDraweeView sdvMessageZhscFm, @NonNull SimpleDraweeView sdvMessageZhscImg,
      @NonNull TextView tvMessageZhscContent, @NonNull TextView tvMessageZhscHg,
      @NonNull TextView tvMessageZhscName, @NonNull TextView tvMessageZhscTime) {
    this.rootView = rootView;
    this.llMessageZhscContent = llMessageZhscContent;
    this.llMessageZhscc = llMessageZhscc;
    this.sdvMessageZhscFm = sdvMessageZhscFm;
    this.sdvMessageZhscImg = sdvMessageZhscImg;
    this.tvMessageZhscContent = tvMessageZhscContent;
    this.tvMessageZhscHg = tvMessageZhscHg;
    this.tvMessageZhscName = tvMessageZhscName;
    this.tvMessageZhscTime = tvMessageZhscTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageZhscBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_* attributes yield no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageZhscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind, not parent.
    View root = inflater.inflate(R.layout.item_message_zhsc, parent, false);
    // A true attachToParent needs a non-null parent for addView; a bind failure then comes after
    // the view was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageZhscBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks below rootView, not at it, and returns null for a root that is not
      // a ViewGroup, so such a root fails at this first id.
      id = R.id.ll_message_zhsc_content;
      LinearLayout llMessageZhscContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageZhscContent == null) {
        break missingId;
      }

      id = R.id.ll_message_zhscc;
      LinearLayout llMessageZhscc = ViewBindings.findChildViewById(rootView, id);
      if (llMessageZhscc == null) {
        break missingId;
      }

      id = R.id.sdv_message_zhsc_fm;
      SimpleDraweeView sdvMessageZhscFm = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageZhscFm == null) {
        break missingId;
      }

      id = R.id.sdv_message_zhsc_img;
      SimpleDraweeView sdvMessageZhscImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageZhscImg == null) {
        break missingId;
      }

      id = R.id.tv_message_zhsc_content;
      TextView tvMessageZhscContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageZhscContent == null) {
        break missingId;
      }

      // Sixth lookup: a tree with the five earlier views but no tv_message_zhsc_hg, for example an
      // item_message_plat tree if it lacks this id, throws naming tv_message_zhsc_hg.
      id = R.id.tv_message_zhsc_hg;
      TextView tvMessageZhscHg = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageZhscHg == null) {
        break missingId;
      }

      id = R.id.tv_message_zhsc_name;
      TextView tvMessageZhscName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageZhscName == null) {
        break missingId;
      }

      id = R.id.tv_message_zhsc_time;
      TextView tvMessageZhscTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageZhscTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemMessageZhscBinding((LinearLayout) rootView, llMessageZhscContent, llMessageZhscc,
          sdvMessageZhscFm, sdvMessageZhscImg, tvMessageZhscContent, tvMessageZhscHg,
          tvMessageZhscName, tvMessageZhscTime);
    }
    // Reached only through a break; getResourceName turns the failing id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
