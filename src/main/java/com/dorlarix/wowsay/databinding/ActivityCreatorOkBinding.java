/*
 * Binds the activity_creator_ok layout's views, including a RecyclerView and an image view, to
 * typed, non-null fields. inflate builds the tree and hands it to bind. bind looks up each id in
 * turn and, only when all are present, calls the private constructor with the root cast to
 * LinearLayout. A failed lookup throws a NullPointerException naming that id.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityCreatorOkBinding implements ViewBinding {
  /**
   * Top of the view tree returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCreatorOkBrief;

  @NonNull
  public final EditText etCreatorOkDrama;

  @NonNull
  public final ImageView ivCreatorOkImgAdd;

  @NonNull
  public final ImageView ivReleaseAuthority;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llCreatorCgx;

  @NonNull
  public final LinearLayout llCreatorOkTh;

  @NonNull
  public final LinearLayout llReleaseAuthority;

  /**
   * Only the list container is bound here; its adapter and layout manager must be set by the
   * caller before it shows items.
   */
  @NonNull
  public final RecyclerView rvReleaseTopic;

  @NonNull
  public final SimpleDraweeView sdvCreatorOkImg;

  @NonNull
  public final TextView tvCreatorOk;

  @NonNull
  public final TextView tvCreatorQx;

  @NonNull
  public final TextView tvReleaseAuthority;

  @NonNull
  public final TextView tvReleaseTopic;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private ActivityCreatorOkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCreatorOkBrief, @NonNull EditText etCreatorOkDrama,
      @NonNull ImageView ivCreatorOkImgAdd, @NonNull ImageView ivReleaseAuthority,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llCreatorCgx,
      @NonNull LinearLayout llCreatorOkTh, @NonNull LinearLayout llReleaseAuthority,
      @NonNull RecyclerView rvReleaseTopic, @NonNull SimpleDraweeView sdvCreatorOkImg,
      @NonNull TextView tvCreatorOk, @NonNull TextView tvCreatorQx,
      @NonNull TextView tvReleaseAuthority, @NonNull TextView tvReleaseTopic) {
    this.rootView = rootView;
    this.etCreatorOkBrief = etCreatorOkBrief;
    this.etCreatorOkDrama = etCreatorOkDrama;
    this.ivCreatorOkImgAdd = ivCreatorOkImgAdd;
    this.ivReleaseAuthority = ivReleaseAuthority;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorCgx = llCreatorCgx;
    this.llCreatorOkTh = llCreatorOkTh;
    this.llReleaseAuthority = llReleaseAuthority;
    this.rvReleaseTopic = rvReleaseTopic;
    this.sdvCreatorOkImg = sdvCreatorOkImg;
    this.tvCreatorOk = tvCreatorOk;
    this.tvCreatorQx = tvCreatorQx;
    this.tvReleaseAuthority = tvReleaseAuthority;
    this.tvReleaseTopic = tvReleaseTopic;
  }

  /**
   * Returns the view bind received, the one to show or add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params until the caller places it.
   */
  @NonNull
  public static ActivityCreatorOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityCreatorOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching still gives the root layout params taken from
    // parent's type.
    View root = inflater.inflate(R.layout.activity_creator_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the checks in bind also cover inflated trees.
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first one not found under rootView.
   */
  @NonNull
  public static ActivityCreatorOkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // On a failed lookup, the break jumps straight to the error code below, skipping the return.
    missingId: {
      id = R.id.et_creator_ok_brief;
      EditText etCreatorOkBrief = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorOkBrief == null) {
        break missingId;
      }

      id = R.id.et_creator_ok_drama;
      EditText etCreatorOkDrama = ViewBindings.findChildViewById(rootView, id);
      if (etCreatorOkDrama == null) {
        break missingId;
      }

      id = R.id.iv_creator_ok_img_add;
      ImageView ivCreatorOkImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorOkImgAdd == null) {
        break missingId;
      }

      id = R.id.iv_release_authority;
      ImageView ivReleaseAuthority = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseAuthority == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_creator_cgx;
      LinearLayout llCreatorCgx = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorCgx == null) {
        break missingId;
      }

      id = R.id.ll_creator_ok_th;
      LinearLayout llCreatorOkTh = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorOkTh == null) {
        break missingId;
      }

      id = R.id.ll_release_authority;
      LinearLayout llReleaseAuthority = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseAuthority == null) {
        break missingId;
      }

      // The RecyclerView is found by the same id search as the plain views.
      id = R.id.rv_release_topic;
      RecyclerView rvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseTopic == null) {
        break missingId;
      }

      id = R.id.sdv_creator_ok_img;
      SimpleDraweeView sdvCreatorOkImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCreatorOkImg == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok;
      TextView tvCreatorOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOk == null) {
        break missingId;
      }

      id = R.id.tv_creator_qx;
      TextView tvCreatorQx = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorQx == null) {
        break missingId;
      }

      id = R.id.tv_release_authority;
      TextView tvReleaseAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAuthority == null) {
        break missingId;
      }

      id = R.id.tv_release_topic;
      TextView tvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopic == null) {
        break missingId;
      }

      // Building the binding needs rootView to be a LinearLayout, or the cast throws.
      return new ActivityCreatorOkBinding((LinearLayout) rootView, etCreatorOkBrief,
          etCreatorOkDrama, ivCreatorOkImgAdd, ivReleaseAuthority, ivTitleReturn, llCreatorCgx,
          llCreatorOkTh, llReleaseAuthority, rvReleaseTopic, sdvCreatorOkImg, tvCreatorOk,
          tvCreatorQx, tvReleaseAuthority, tvReleaseTopic);
    }
    // If only tv_release_topic is missing, id still holds R.id.tv_release_topic and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
