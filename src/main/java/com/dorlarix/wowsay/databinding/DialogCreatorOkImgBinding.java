/*
 * Binds the dialog_creator_ok_img layout to an object exposing its root RelativeLayout twice, as
 * rootView and as rlCreatorOkImg, plus three text views. inflate builds the layout and hands its
 * root to bind, and bind can also take an existing tree. bind casts the root first and then looks
 * up the three text views by ID, throwing on the first one missing.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorOkImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlCreatorOkImg;

  @NonNull
  public final TextView tvCreatorOkImgHbk;

  @NonNull
  public final TextView tvCreatorOkImgQx;

  @NonNull
  public final TextView tvCreatorOkImgXc;

  private DialogCreatorOkImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCreatorOkImg, @NonNull TextView tvCreatorOkImgHbk,
      @NonNull TextView tvCreatorOkImgQx, @NonNull TextView tvCreatorOkImgXc) {
    this.rootView = rootView;
    this.rlCreatorOkImg = rlCreatorOkImg;
    this.tvCreatorOkImgHbk = tvCreatorOkImgHbk;
    this.tvCreatorOkImgQx = tvCreatorOkImgQx;
    this.tvCreatorOkImgXc = tvCreatorOkImgXc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorOkImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorOkImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_creator_ok_img, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorOkImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The root serves as rlCreatorOkImg, so this view needs no lookup and no null check. The
      // cast runs before any ID is checked, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view error.
      RelativeLayout rlCreatorOkImg = (RelativeLayout) rootView;

      // id is set before each lookup. If tv_creator_ok_img_qx is missing, for example, the
      // exception names that entry.
      id = R.id.tv_creator_ok_img_hbk;
      TextView tvCreatorOkImgHbk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkImgHbk == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_img_qx;
      TextView tvCreatorOkImgQx = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkImgQx == null) {
        break missingId;
      }

      id = R.id.tv_creator_ok_img_xc;
      TextView tvCreatorOkImgXc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorOkImgXc == null) {
        break missingId;
      }

      // rootView and rlCreatorOkImg are passed as the same object.
      return new DialogCreatorOkImgBinding((RelativeLayout) rootView, rlCreatorOkImg,
          tvCreatorOkImgHbk, tvCreatorOkImgQx, tvCreatorOkImgXc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
