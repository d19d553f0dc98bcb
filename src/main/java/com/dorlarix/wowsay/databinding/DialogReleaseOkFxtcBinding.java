/*
 * Binds the dialog_release_ok_fxtc layout: an ImageView, a nested RelativeLayout, three
 * LinearLayouts and the RelativeLayout root. Inflation goes through bind, which looks up each
 * child by ID in a fixed order, throws on the first one absent, and otherwise builds the binding.
 * The root is reachable both through getRoot and through rlHomeRecommFx, which refer to the same
 * object. No listeners are set here; callers attach their own to these views.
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

public final class DialogReleaseOkFxtcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeRecommFxGuan;

  /**
   * Typed as a RelativeLayout despite the ll prefix. bind looks it up as a child view, so it is a
   * different object from the root.
   */
  @NonNull
  public final RelativeLayout llHomeRecommFx;

  @NonNull
  public final LinearLayout llHomeRecommFxHy;

  @NonNull
  public final LinearLayout llHomeRecommFxPyq;

  @NonNull
  public final LinearLayout llHomeRecommFxWx;

  /**
   * The same object as the root: bind assigns it by casting rootView, not by lookup.
   */
  @NonNull
  public final RelativeLayout rlHomeRecommFx;

  private DialogReleaseOkFxtcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeRecommFxGuan, @NonNull RelativeLayout llHomeRecommFx,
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
  public static DialogReleaseOkFxtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseOkFxtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens below, so bind
    // never receives the parent by mistake.
    View root = inflater.inflate(R.layout.dialog_release_ok_fxtc, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseOkFxtcBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every break jumps past the return to the message code after this block, carrying in id the
    // ID that was not found.
    missingId: {
      id = R.id.iv_home_recomm_fx_guan;
      ImageView ivHomeRecommFxGuan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommFxGuan == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_fx;
      // The lookup result is cast to RelativeLayout on assignment. A view of another type under
      // this ID throws ClassCastException here rather than the missing-view error.
      RelativeLayout llHomeRecommFx = ViewBindings.findChildViewById(rootView, id);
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

      // No null check is needed because rootView is the view itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlHomeRecommFx = (RelativeLayout) rootView;

      // Reached only when all five lookups succeed. The root is passed as both rootView and
      // rlHomeRecommFx.
      return new DialogReleaseOkFxtcBinding((RelativeLayout) rootView, ivHomeRecommFxGuan,
          llHomeRecommFx, llHomeRecommFxHy, llHomeRecommFxPyq, llHomeRecommFxWx, rlHomeRecommFx);
    }
    // Builds a name such as "com.dorlarix.wowsay:id/ll_home_recomm_fx_wx" from the numeric ID, so the
    // failure points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
