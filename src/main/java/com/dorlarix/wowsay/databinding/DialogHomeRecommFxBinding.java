/*
 * Binds a dialog layout whose RelativeLayout root holds an ImageView and four LinearLayouts, each
 * found by ID. The root itself is exposed twice, through getRoot and as the rlHomeRecommFx field,
 * and both point at the same object. bind checks the five child IDs in a fixed order and builds
 * the instance only if every one is found. inflate feeds its freshly inflated root into bind, so
 * both entry points apply the same checks.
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

import com.dorlarix.wowsay.R;

public final class DialogHomeRecommFxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeRecommFxGuan;

  @NonNull
  public final LinearLayout llHomeRecommFx;

  @NonNull
  public final LinearLayout llHomeRecommFxHy;

  @NonNull
  public final LinearLayout llHomeRecommFxPyq;

  @NonNull
  public final LinearLayout llHomeRecommFxWx;

  /**
   * The same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlHomeRecommFx;

  private DialogHomeRecommFxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeRecommFxGuan, @NonNull LinearLayout llHomeRecommFx,
      @NonNull LinearLayout llHomeRecommFxHy, @NonNull LinearLayout llHomeRecommFxPyq,
      @NonNull LinearLayout llHomeRecommFxWx, @NonNull RelativeLayout rlHomeRecommFx) {
    this.rootView = rootView;
    this.ivHomeRecommFxGuan = ivHomeRecommFxGuan;
    this.llHomeRecommFx = llHomeRecommFx;
    this.llHomeRecommFxHy = llHomeRecommFxHy;
    this.llHomeRecommFxPyq = llHomeRecommFxPyq;
    this.llHomeRecommFxWx = llHomeRecommFxWx;
    this.rlHomeRecommFx = rlHomeRecommFx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRecommFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRecommFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_home_recomm_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRecommFxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so a break leaves the missing one there. Of the
      // five lookups, only the first absent ID in this order is reported.
      id = R.id.iv_home_recomm_fx_guan;
      ImageView ivHomeRecommFxGuan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommFxGuan == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_fx;
      LinearLayout llHomeRecommFx = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommFx == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_fx_hy;
      LinearLayout llHomeRecommFxHy = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommFxHy == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_fx_pyq;
      LinearLayout llHomeRecommFxPyq = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommFxPyq == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_fx_wx;
      LinearLayout llHomeRecommFxWx = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommFxWx == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, so it cannot be missing. The cast
      // throws ClassCastException if the root is some other type.
      RelativeLayout rlHomeRecommFx = (RelativeLayout) rootView;

      return new DialogHomeRecommFxBinding((RelativeLayout) rootView, ivHomeRecommFxGuan,
          llHomeRecommFx, llHomeRecommFxHy, llHomeRecommFxPyq, llHomeRecommFxWx, rlHomeRecommFx);
    }
    // Converts the numeric ID into its resource name, so the message ends with the package, type
    // and entry name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
