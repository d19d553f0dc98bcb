/*
 * Holds typed references to the five required child views of the item_home_play_list_set layout,
 * one of them a nested RecyclerView. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up the children in order and fails at once on the first missing one. bind can
 * also be called on a view inflated elsewhere.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemHomePlayListSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessageHyDel;

  /**
   * The nested list is handed over unconfigured: this binding sets no adapter or layout manager on
   * it, so the user of the binding has to.
   */
  @NonNull
  public final RecyclerView rvHomePlayListSetJs;

  @NonNull
  public final SimpleDraweeView sdvHomePlayListSetHt;

  @NonNull
  public final TextView tvHomePlayListSetHt;

  @NonNull
  public final TextView tvHomePlayListSetTitle;

  /**
   * The constructor is private, so bind, after checking every child, is the only caller.
   */
  private ItemHomePlayListSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageHyDel, @NonNull RecyclerView rvHomePlayListSetJs,
      @NonNull SimpleDraweeView sdvHomePlayListSetHt, @NonNull TextView tvHomePlayListSetHt,
      @NonNull TextView tvHomePlayListSetTitle) {
    this.rootView = rootView;
    this.llMessageHyDel = llMessageHyDel;
    this.rvHomePlayListSetJs = rvHomePlayListSetJs;
    this.sdvHomePlayListSetHt = sdvHomePlayListSetHt;
    this.tvHomePlayListSetHt = tvHomePlayListSetHt;
    this.tvHomePlayListSetTitle = tvHomePlayListSetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlayListSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlayListSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that match the
    // parent's type. Attaching, when requested, happens on the next line and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_home_play_list_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlayListSetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Any break leaves id at the lookup that failed. For example, if rv_home_play_list_set_js is
    // absent, the sequence stops there and the exception names it, even if later views are also
    // missing.
    missingId: {
      id = R.id.ll_message_hy_del;
      LinearLayout llMessageHyDel = ViewBindings.findChildViewById(rootView, id);
      if (llMessageHyDel == null) {
        break missingId;
      }

      id = R.id.rv_home_play_list_set_js;
      RecyclerView rvHomePlayListSetJs = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePlayListSetJs == null) {
        break missingId;
      }

      id = R.id.sdv_home_play_list_set_ht;
      SimpleDraweeView sdvHomePlayListSetHt = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomePlayListSetHt == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_set_ht;
      TextView tvHomePlayListSetHt = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListSetHt == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_set_title;
      TextView tvHomePlayListSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListSetTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemHomePlayListSetBinding((LinearLayout) rootView, llMessageHyDel,
          rvHomePlayListSetJs, sdvHomePlayListSetHt, tvHomePlayListSetHt, tvHomePlayListSetTitle);
    }
    // The failing id is turned into its resource name so the message identifies the view; an id
    // unknown to these resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null child can ever be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
