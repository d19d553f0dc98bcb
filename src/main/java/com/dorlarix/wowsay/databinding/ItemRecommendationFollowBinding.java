/*
 * Holds typed references to the views of the item_recommendation_follow layout, whose root must be
 * a RelativeLayout. inflate builds the tree and passes it to bind. bind casts the root, finds six
 * children by id and hands all of them to the private constructor. If a child is missing, bind
 * throws a NullPointerException naming it.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class ItemRecommendationFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is not looked up by id. bind stores the root itself here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlHomeFollowRecomm;

  @NonNull
  public final SimpleDraweeView sdvHomeFollowRecommImg;

  /**
   * This field is typed as ImageView, not TextView, so only ImageView methods apply to it. The
   * view under this id must be an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView tvHomeFollowRecommDel;

  @NonNull
  public final TextView tvHomeFollowRecommFszp;

  @NonNull
  public final TextView tvHomeFollowRecommGz;

  @NonNull
  public final TextView tvHomeFollowRecommName;

  @NonNull
  public final TextView tvHomeFollowRecommZzjj;

  private ItemRecommendationFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHomeFollowRecomm,
      @NonNull SimpleDraweeView sdvHomeFollowRecommImg, @NonNull ImageView tvHomeFollowRecommDel,
      @NonNull TextView tvHomeFollowRecommFszp, @NonNull TextView tvHomeFollowRecommGz,
      @NonNull TextView tvHomeFollowRecommName, @NonNull TextView tvHomeFollowRecommZzjj) {
    this.rootView = rootView;
    this.rlHomeFollowRecomm = rlHomeFollowRecomm;
    this.sdvHomeFollowRecommImg = sdvHomeFollowRecommImg;
    this.tvHomeFollowRecommDel = tvHomeFollowRecommDel;
    this.tvHomeFollowRecommFszp = tvHomeFollowRecommFszp;
    this.tvHomeFollowRecommGz = tvHomeFollowRecommGz;
    this.tvHomeFollowRecommName = tvHomeFollowRecommName;
    this.tvHomeFollowRecommZzjj = tvHomeFollowRecommZzjj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the item root, and then attaches it by hand. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_recommendation_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root cast comes first and sets no id, so a root of another class fails with a
      // ClassCastException before any child lookup runs.
      RelativeLayout rlHomeFollowRecomm = (RelativeLayout) rootView;

      id = R.id.sdv_home_follow_recomm_img;
      // If this lookup fails, id still holds sdv_home_follow_recomm_img, and the break jumps
      // straight to the throw, skipping the other five lookups.
      SimpleDraweeView sdvHomeFollowRecommImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeFollowRecommImg == null) {
        break missingId;
      }

      id = R.id.tv_home_follow_recomm_del;
      ImageView tvHomeFollowRecommDel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFollowRecommDel == null) {
        break missingId;
      }

      id = R.id.tv_home_follow_recomm_fszp;
      TextView tvHomeFollowRecommFszp = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFollowRecommFszp == null) {
        break missingId;
      }

      id = R.id.tv_home_follow_recomm_gz;
      TextView tvHomeFollowRecommGz = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFollowRecommGz == null) {
        break missingId;
      }

      id = R.id.tv_home_follow_recomm_name;
      TextView tvHomeFollowRecommName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFollowRecommName == null) {
        break missingId;
      }

      id = R.id.tv_home_follow_recomm_zzjj;
      TextView tvHomeFollowRecommZzjj = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFollowRecommZzjj == null) {
        break missingId;
      }

      // This return is reached only after all six lookups have found a view.
      return new ItemRecommendationFollowBinding((RelativeLayout) rootView, rlHomeFollowRecomm,
          sdvHomeFollowRecommImg, tvHomeFollowRecommDel, tvHomeFollowRecommFszp, tvHomeFollowRecommGz,
          tvHomeFollowRecommName, tvHomeFollowRecommZzjj);
    }
    // Only a break reaches this line, so id names the lookup that failed. getResourceName expands
    // it to the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
