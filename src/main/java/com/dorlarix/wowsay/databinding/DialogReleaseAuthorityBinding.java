/*
 * Gives typed access to the views of the dialog_release_authority layout, so callers use fields
 * instead of repeated ID lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds each required child by ID, throws on the first one that is absent, and
 * otherwise passes them all to the private constructor. The root must be a RelativeLayout; getRoot
 * and rlReleaseAuthority return that same instance. Every field is final, so one binding describes
 * one inflated tree for its whole life.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing any of
 * this layout's other views.
 */
public final class DialogReleaseAuthorityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed only through getRoot, which narrows
   * the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every other public field here is non-null once bind returns, because bind
   * throws rather than build a binding with a view missing.
   */
  @NonNull
  public final ImageView ivReleaseAuthorityBfkj;

  @NonNull
  public final ImageView ivReleaseAuthorityBgsk;

  @NonNull
  public final ImageView ivReleaseAuthorityGk;

  @NonNull
  public final ImageView ivReleaseAuthorityGkIcon;

  @NonNull
  public final ImageView ivReleaseAuthorityPy;

  @NonNull
  public final ImageView ivReleaseAuthorityPyIcon;

  @NonNull
  public final ImageView ivReleaseAuthoritySm;

  @NonNull
  public final ImageView ivReleaseAuthoritySmIcon;

  /**
   * The five LinearLayouts are looked up as separate children of the root, not as parents of the
   * matching ImageViews and TextViews; the binding records no nesting between them.
   */
  @NonNull
  public final LinearLayout llReleaseAuthorityBfkj;

  @NonNull
  public final LinearLayout llReleaseAuthorityBgsk;

  @NonNull
  public final LinearLayout llReleaseAuthorityGk;

  @NonNull
  public final LinearLayout llReleaseAuthorityPy;

  @NonNull
  public final LinearLayout llReleaseAuthoritySm;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child. Changing its properties therefore changes the root itself.
   */
  @NonNull
  public final RelativeLayout rlReleaseAuthority;

  @NonNull
  public final TextView tvReleaseAuthorityBfkj;

  @NonNull
  public final TextView tvReleaseAuthorityBgsk;

  @NonNull
  public final TextView tvReleaseAuthorityGk;

  @NonNull
  public final TextView tvReleaseAuthorityOk;

  @NonNull
  public final TextView tvReleaseAuthorityPy;

  @NonNull
  public final TextView tvReleaseAuthorityQx;

  @NonNull
  public final TextView tvReleaseAuthoritySm;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * arguments are stored exactly in the order bind passes them.
   */
  private DialogReleaseAuthorityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReleaseAuthorityBfkj, @NonNull ImageView ivReleaseAuthorityBgsk,
      @NonNull ImageView ivReleaseAuthorityGk, @NonNull ImageView ivReleaseAuthorityGkIcon,
      @NonNull ImageView ivReleaseAuthorityPy, @NonNull ImageView ivReleaseAuthorityPyIcon,
      @NonNull ImageView ivReleaseAuthoritySm, @NonNull ImageView ivReleaseAuthoritySmIcon,
      @NonNull LinearLayout llReleaseAuthorityBfkj, @NonNull LinearLayout llReleaseAuthorityBgsk,
      @NonNull LinearLayout llReleaseAuthorityGk, @NonNull LinearLayout llReleaseAuthorityPy,
      @NonNull LinearLayout llReleaseAuthoritySm, @NonNull RelativeLayout rlReleaseAuthority,
      @NonNull TextView tvReleaseAuthorityBfkj, @NonNull TextView tvReleaseAuthorityBgsk,
      @NonNull TextView tvReleaseAuthorityGk, @NonNull TextView tvReleaseAuthorityOk,
      @NonNull TextView tvReleaseAuthorityPy, @NonNull TextView tvReleaseAuthorityQx,
      @NonNull TextView tvReleaseAuthoritySm) {
    this.rootView = rootView;
    this.ivReleaseAuthorityBfkj = ivReleaseAuthorityBfkj;
    this.ivReleaseAuthorityBgsk = ivReleaseAuthorityBgsk;
    this.ivReleaseAuthorityGk = ivReleaseAuthorityGk;
    this.ivReleaseAuthorityGkIcon = ivReleaseAuthorityGkIcon;
    this.ivReleaseAuthorityPy = ivReleaseAuthorityPy;
    this.ivReleaseAuthorityPyIcon = ivReleaseAuthorityPyIcon;
    this.ivReleaseAuthoritySm = ivReleaseAuthoritySm;
    this.ivReleaseAuthoritySmIcon = ivReleaseAuthoritySmIcon;
    this.llReleaseAuthorityBfkj = llReleaseAuthorityBfkj;
    this.llReleaseAuthorityBgsk = llReleaseAuthorityBgsk;
    this.llReleaseAuthorityGk = llReleaseAuthorityGk;
    this.llReleaseAuthorityPy = llReleaseAuthorityPy;
    this.llReleaseAuthoritySm = llReleaseAuthoritySm;
    this.rlReleaseAuthority = rlReleaseAuthority;
    this.tvReleaseAuthorityBfkj = tvReleaseAuthorityBfkj;
    this.tvReleaseAuthorityBgsk = tvReleaseAuthorityBgsk;
    this.tvReleaseAuthorityGk = tvReleaseAuthorityGk;
    this.tvReleaseAuthorityOk = tvReleaseAuthorityOk;
    this.tvReleaseAuthorityPy = tvReleaseAuthorityPy;
    this.tvReleaseAuthorityQx = tvReleaseAuthorityQx;
    this.tvReleaseAuthoritySm = tvReleaseAuthoritySm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The root gets no layout parameters from a
   * container, and the caller must add getRoot() wherever it is shown.
   */
  @NonNull
  public static DialogReleaseAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, because with true it would return parent instead
    // of the layout root, and bind would then search and cast the wrong view. Passing parent still
    // lets the root take layout parameters suited to that container.
    View root = inflater.inflate(R.layout.dialog_release_authority, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing, the root is already
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogReleaseAuthorityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup leaves this block with break and skips the return. Control therefore
    // reaches the code after the block only with id still holding the ID that was not found.
    // Example: if the first three lookups succeed and iv_release_authority_gk_icon is absent, id
    // equals R.id.iv_release_authority_gk_icon when the message is built.
    missingId: {
      // The lookups run in a fixed order, so when several views are missing, only the earliest in
      // this order is reported. Reordering them changes which ID appears in the error.
      id = R.id.iv_release_authority_bfkj;
      ImageView ivReleaseAuthorityBfkj = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthorityBfkj == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_bgsk;
      ImageView ivReleaseAuthorityBgsk = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthorityBgsk == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_gk;
      ImageView ivReleaseAuthorityGk = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthorityGk == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_gk_icon;
      ImageView ivReleaseAuthorityGkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthorityGkIcon == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_py;
      ImageView ivReleaseAuthorityPy = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthorityPy == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_py_icon;
      ImageView ivReleaseAuthorityPyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthorityPyIcon == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_sm;
      ImageView ivReleaseAuthoritySm = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthoritySm == null) {
        break missingId;
      }

      id = R.id.iv_release_authority_sm_icon;
      ImageView ivReleaseAuthoritySmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthoritySmIcon == null) {
        break missingId;
      }

      id = R.id.ll_release_authority_bfkj;
      LinearLayout llReleaseAuthorityBfkj = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthorityBfkj == null) {
        break missingId;
      }

      id = R.id.ll_release_authority_bgsk;
      LinearLayout llReleaseAuthorityBgsk = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthorityBgsk == null) {
        break missingId;
      }

      id = R.id.ll_release_authority_gk;
      LinearLayout llReleaseAuthorityGk = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthorityGk == null) {
        break missingId;
      }

      id = R.id.ll_release_authority_py;
      LinearLayout llReleaseAuthorityPy = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthorityPy == null) {
        break missingId;
      }

      id = R.id.ll_release_authority_sm;
      LinearLayout llReleaseAuthoritySm = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthoritySm == null) {
        break missingId;
      }

      // The root is itself this view, so no lookup or null check is needed. The cast throws
      // ClassCastException if the root is another type, but only after all eight ImageViews and
      // five LinearLayouts have been found.
      RelativeLayout rlReleaseAuthority = (RelativeLayout) rootView;

      id = R.id.tv_release_authority_bfkj;
      TextView tvReleaseAuthorityBfkj = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthorityBfkj == null) {
        break missingId;
      }

      id = R.id.tv_release_authority_bgsk;
      TextView tvReleaseAuthorityBgsk = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthorityBgsk == null) {
        break missingId;
      }

      id = R.id.tv_release_authority_gk;
      TextView tvReleaseAuthorityGk = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthorityGk == null) {
        break missingId;
      }

      id = R.id.tv_release_authority_ok;
      TextView tvReleaseAuthorityOk = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthorityOk == null) {
        break missingId;
      }

      id = R.id.tv_release_authority_py;
      TextView tvReleaseAuthorityPy = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthorityPy == null) {
        break missingId;
      }

      id = R.id.tv_release_authority_qx;
      TextView tvReleaseAuthorityQx = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthorityQx == null) {
        break missingId;
      }

      id = R.id.tv_release_authority_sm;
      TextView tvReleaseAuthoritySm = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthoritySm == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeed. The root is passed twice, once as rootView and
      // once as rlReleaseAuthority.
      return new DialogReleaseAuthorityBinding((RelativeLayout) rootView, ivReleaseAuthorityBfkj,
          ivReleaseAuthorityBgsk, ivReleaseAuthorityGk, ivReleaseAuthorityGkIcon,
          ivReleaseAuthorityPy, ivReleaseAuthorityPyIcon, ivReleaseAuthoritySm,
          ivReleaseAuthoritySmIcon, llReleaseAuthorityBfkj, llReleaseAuthorityBgsk,
          llReleaseAuthorityGk, llReleaseAuthorityPy, llReleaseAuthoritySm, rlReleaseAuthority,
          tvReleaseAuthorityBfkj, tvReleaseAuthorityBgsk, tvReleaseAuthorityGk,
          tvReleaseAuthorityOk, tvReleaseAuthorityPy, tvReleaseAuthorityQx, tvReleaseAuthoritySm);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.dorlarix.wowsay:id/tv_release_authority_ok", so the message points at the entry in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object. The
    // exception type is NullPointerException even though the cause is a missing view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
