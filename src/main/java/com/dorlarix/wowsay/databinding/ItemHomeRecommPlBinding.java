/*
 * Holds typed references to the item_home_recomm_pl layout: twelve child fields plus the root. The
 * inflate overloads build the layout and pass its root to bind. bind looks up eleven children by
 * id in order, reuses the root itself as llHomeRecommPl, and then passes everything to the private
 * constructor. Callers with an already inflated view can call bind directly. A missing child
 * aborts with an exception that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemHomeRecommPlBinding implements ViewBinding {
  /**
   * This is the same object as llHomeRecommPl, since bind assigns the root to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeRecommDz;

  @NonNull
  public final LinearLayout llHomeRecommDz;

  /**
   * This field is not looked up by id: it refers to the layout root, so getRoot and this field
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llHomeRecommPl;

  /**
   * The nested RecyclerView comes back unconfigured, and its adapter and layout manager are left
   * to the caller.
   */
  @NonNull
  public final RecyclerView rvHomeRecommZpl;

  @NonNull
  public final SimpleDraweeView sdvHomeRecommImg;

  @NonNull
  public final TextView tvHomeRecommContent;

  @NonNull
  public final TextView tvHomeRecommDel;

  @NonNull
  public final TextView tvHomeRecommDzNum;

  @NonNull
  public final TextView tvHomeRecommName;

  @NonNull
  public final TextView tvHomeRecommTime;

  @NonNull
  public final TextView tvHomeRecommZkNum;

  @NonNull
  public final TextView tvHomeRecommZz;

  /**
   * The constructor is private; bind is the only caller and checks every looked-up child before
   * getting here.
   */
  private ItemHomeRecommPlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeRecommDz, @NonNull LinearLayout llHomeRecommDz,
      @NonNull LinearLayout llHomeRecommPl, @NonNull RecyclerView rvHomeRecommZpl,
      @NonNull SimpleDraweeView sdvHomeRecommImg, @NonNull TextView tvHomeRecommContent,
      @NonNull TextView tvHomeRecommDel, @NonNull TextView tvHomeRecommDzNum,
      @NonNull TextView tvHomeRecommName, @NonNull TextView tvHomeRecommTime,
      @NonNull TextView tvHomeRecommZkNum, @NonNull TextView tvHomeRecommZz) {
    this.rootView = rootView;
    this.ivHomeRecommDz = ivHomeRecommDz;
    this.llHomeRecommDz = llHomeRecommDz;
    this.llHomeRecommPl = llHomeRecommPl;
    this.rvHomeRecommZpl = rvHomeRecommZpl;
    this.sdvHomeRecommImg = sdvHomeRecommImg;
    this.tvHomeRecommContent = tvHomeRecommContent;
    this.tvHomeRecommDel = tvHomeRecommDel;
    this.tvHomeRecommDzNum = tvHomeRecommDzNum;
    this.tvHomeRecommName = tvHomeRecommName;
    this.tvHomeRecommTime = tvHomeRecommTime;
    this.tvHomeRecommZkNum = tvHomeRecommZkNum;
    this.tvHomeRecommZz = tvHomeRecommZz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommPlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that match the
    // parent's type, while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.item_home_recomm_pl, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommPlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Each break jumps straight to the exception with id still set to the lookup that failed. For
    // example, if ll_home_recomm_dz is missing, id still holds that value and the message names
    // it, and the lookups after it never run.
    missingId: {
      id = R.id.iv_home_recomm_dz;
      ImageView ivHomeRecommDz = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommDz == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_dz;
      LinearLayout llHomeRecommDz = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommDz == null) {
        break missingId;
      }

      // The root is reused for this field, so id is not updated and the cast runs here, before the
      // remaining lookups. A root that is not a LinearLayout therefore throws ClassCastException
      // even if later children are also missing.
      LinearLayout llHomeRecommPl = (LinearLayout) rootView;

      id = R.id.rv_home_recomm_zpl;
      RecyclerView rvHomeRecommZpl = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommZpl == null) {
        break missingId;
      }

      id = R.id.sdv_home_recomm_img;
      SimpleDraweeView sdvHomeRecommImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeRecommImg == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_content;
      TextView tvHomeRecommContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommContent == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_del;
      TextView tvHomeRecommDel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommDel == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_dz_num;
      TextView tvHomeRecommDzNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommDzNum == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_name;
      TextView tvHomeRecommName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommName == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_time;
      TextView tvHomeRecommTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommTime == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_zk_num;
      TextView tvHomeRecommZkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommZkNum == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_zz;
      TextView tvHomeRecommZz = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommZz == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed; the root is cast a second time for
      // the private rootView field.
      return new ItemHomeRecommPlBinding((LinearLayout) rootView, ivHomeRecommDz, llHomeRecommDz,
          llHomeRecommPl, rvHomeRecommZpl, sdvHomeRecommImg, tvHomeRecommContent, tvHomeRecommDel,
          tvHomeRecommDzNum, tvHomeRecommName, tvHomeRecommTime, tvHomeRecommZkNum, tvHomeRecommZz);
    }
    // The numeric id becomes its package:type/name resource name for the message; an id unknown to
    // these resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null child can ever be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
