/*
 * Inflates or adopts the item_message_hy tree and exposes seven views found by id, plus its
 * LinearLayout root, as final fields. Both inflate overloads funnel into bind, which performs
 * every lookup before the private constructor runs, so an instance only exists once all seven are
 * present.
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
 * Holds the views of item_message_hy, one row of the message tab's list. Every field is non-null
 * once bind returns, because bind throws rather than leave a view unset.
 */
public final class ItemMessageHyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, narrowing ViewBinding's View return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessageHy;

  /**
   * ItemMessageXtxxBinding has fields on the same ll_message_hy_del, sdv_message_hy_img,
   * tv_message_hy_name and tv_message_hy_time ids; each binding searches only the root it is
   * given, so the two never pick up each other's views.
   */
  @NonNull
  public final LinearLayout llMessageHyDel;

  @NonNull
  public final SimpleDraweeView sdvMessageHyImg;

  @NonNull
  public final TextView tvMessageHyName;

  @NonNull
  public final TextView tvMessageHyNr;

  @NonNull
  public final TextView tvMessageHyNum;

  @NonNull
  public final TextView tvMessageHyTime;

  /**
   * Private, so bind is the only route in; it stores references without checking them.
   */
  private ItemMessageHyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMessageHy,
      @NonNull LinearLayout llMessageHyDel, @NonNull SimpleDraweeView sdvMessageHyImg,
      @NonNull TextView tvMessageHyName, @NonNull TextView tvMessageHyNr,
      @NonNull TextView tvMessageHyNum, @NonNull TextView tvMessageHyTime) {
    this.rootView = rootView;
    this.llMessageHy = llMessageHy;
    this.llMessageHyDel = llMessageHyDel;
    this.sdvMessageHyImg = sdvMessageHyImg;
    this.tvMessageHyName = tvMessageHyName;
    this.tvMessageHyNr = tvMessageHyNr;
    this.tvMessageHyNum = tvMessageHyNum;
    this.tvMessageHyTime = tvMessageHyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes yield no LayoutParams until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_message_hy, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing id is reported after the view
    // is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemMessageHyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null: with tv_message_hy_nr and
      // tv_message_hy_time both missing, only tv_message_hy_nr is named.
      id = R.id.ll_message_hy;
      LinearLayout llMessageHy = ViewBindings.findChildViewById(rootView, id);
      if (llMessageHy == null) {
        break missingId;
      }

      id = R.id.ll_message_hy_del;
      LinearLayout llMessageHyDel = ViewBindings.findChildViewById(rootView, id);
      if (llMessageHyDel == null) {
        break missingId;
      }

      id = R.id.sdv_message_hy_img;
      SimpleDraweeView sdvMessageHyImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMessageHyImg == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_name;
      TextView tvMessageHyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyName == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_nr;
      TextView tvMessageHyNr = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyNr == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_num;
      TextView tvMessageHyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyNum == null) {
        break missingId;
      }

      id = R.id.tv_message_hy_time;
      TextView tvMessageHyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHyTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMessageHyBinding((LinearLayout) rootView, llMessageHy, llMessageHyDel,
          sdvMessageHyImg, tvMessageHyName, tvMessageHyNr, tvMessageHyNum, tvMessageHyTime);
    }
    // getResourceName turns the failing id into a package:type/entry name, e.g. one ending in
    // id/tv_message_hy_nr for that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
