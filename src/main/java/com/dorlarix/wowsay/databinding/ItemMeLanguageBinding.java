/*
 * Binds item_me_language, a LinearLayout root with eight required children: an ImageView, a
 * LinearLayout, a SimpleDraweeView and five TextViews. inflate builds the tree and passes its root
 * to bind. bind fetches each child by id in a fixed order, and the first one it cannot find aborts
 * the whole binding with an exception naming that id. On success every public field refers to a
 * view inside this one root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.item_me_language, whose root is a LinearLayout.
 */
public final class ItemMeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by iv_me_device_img_gl, which must sit under this layout's root; the search never
   * leaves rootView, so the same id elsewhere does not count.
   */
  @NonNull
  public final ImageView ivMeDeviceImgGl;

  @NonNull
  public final LinearLayout llMeLanguage;

  @NonNull
  public final SimpleDraweeView sdvMeLanguageImg;

  @NonNull
  public final TextView tvMeLanguageContent;

  @NonNull
  public final TextView tvMeLanguageGet;

  @NonNull
  public final TextView tvMeLanguageOk;

  @NonNull
  public final TextView tvMeLanguageQian;

  @NonNull
  public final TextView tvMeLanguageTitle;

  /**
   * Stores the references as given; the non-null guarantee comes from bind, its only caller.
   */
  private ItemMeLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMeDeviceImgGl,
      @NonNull LinearLayout llMeLanguage, @NonNull SimpleDraweeView sdvMeLanguageImg,
      @NonNull TextView tvMeLanguageContent, @NonNull TextView tvMeLanguageGet,
      @NonNull TextView tvMeLanguageOk, @NonNull TextView tvMeLanguageQian,
      @NonNull TextView tvMeLanguageTitle) {
    this.rootView = rootView;
    this.ivMeDeviceImgGl = ivMeDeviceImgGl;
    this.llMeLanguage = llMeLanguage;
    this.sdvMeLanguageImg = sdvMeLanguageImg;
    this.tvMeLanguageContent = tvMeLanguageContent;
    this.tvMeLanguageGet = tvMeLanguageGet;
    this.tvMeLanguageOk = tvMeLanguageOk;
    this.tvMeLanguageQian = tvMeLanguageQian;
    this.tvMeLanguageTitle = tvMeLanguageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_language, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView places the root after
      // the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_me_device_img_gl;
      // Returns null, not an exception, when the id is absent, which is what lets each check below
      // redirect to the shared error path.
      ImageView ivMeDeviceImgGl = ViewBindings.findChildViewById(rootView, id);
      if (ivMeDeviceImgGl == null) {
        break missingId;
      }

      id = R.id.ll_me_language;
      LinearLayout llMeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llMeLanguage == null) {
        break missingId;
      }

      id = R.id.sdv_me_language_img;
      SimpleDraweeView sdvMeLanguageImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvMeLanguageImg == null) {
        break missingId;
      }

      id = R.id.tv_me_language_content;
      TextView tvMeLanguageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLanguageContent == null) {
        break missingId;
      }

      id = R.id.tv_me_language_get;
      TextView tvMeLanguageGet = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLanguageGet == null) {
        break missingId;
      }

      id = R.id.tv_me_language_ok;
      TextView tvMeLanguageOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLanguageOk == null) {
        break missingId;
      }

      id = R.id.tv_me_language_qian;
      TextView tvMeLanguageQian = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLanguageQian == null) {
        break missingId;
      }

      id = R.id.tv_me_language_title;
      TextView tvMeLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeLanguageTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ItemMeLanguageBinding((LinearLayout) rootView, ivMeDeviceImgGl, llMeLanguage,
          sdvMeLanguageImg, tvMeLanguageContent, tvMeLanguageGet, tvMeLanguageOk, tvMeLanguageQian,
          tvMeLanguageTitle);
    }
    // Example: if only tv_me_language_title is missing, the seven earlier lookups pass, id is left
    // at R.id.tv_me_language_title, and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
