/*
 * Gives typed access to the activity_home_side_bzkf layout: a LinearLayout root holding an
 * ImageView and three LinearLayouts. inflate builds the tree from the resource and calls bind.
 * bind looks up each child by id and constructs the binding only when all four exist; otherwise it
 * throws with the name of the first id not found. Callers with an already inflated root use bind
 * alone.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityHomeSideBzkfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llMeSetBzkfBz;

  @NonNull
  public final LinearLayout llMeSetBzkfKf;

  @NonNull
  public final LinearLayout llMeSetPhone;

  /**
   * Private, reached only from bind once all four views are known to be non-null.
   */
  private ActivityHomeSideBzkfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llMeSetBzkfBz,
      @NonNull LinearLayout llMeSetBzkfKf, @NonNull LinearLayout llMeSetPhone) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.llMeSetBzkfBz = llMeSetBzkfBz;
    this.llMeSetBzkfKf = llMeSetBzkfKf;
    this.llMeSetPhone = llMeSetPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSideBzkfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSideBzkfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so that the returned view is the layout root
    // bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_home_side_bzkf, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSideBzkfBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      // The lookup order decides which id gets reported when several views are absent: if both
      // this view and ll_me_set_phone are missing, only iv_title_return is named.
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_me_set_bzkf_bz;
      LinearLayout llMeSetBzkfBz = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetBzkfBz == null) {
        break missingId;
      }

      id = R.id.ll_me_set_bzkf_kf;
      LinearLayout llMeSetBzkfKf = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetBzkfKf == null) {
        break missingId;
      }

      id = R.id.ll_me_set_phone;
      LinearLayout llMeSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetPhone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityHomeSideBzkfBinding((LinearLayout) rootView, ivTitleReturn, llMeSetBzkfBz,
          llMeSetBzkfKf, llMeSetPhone);
    }
    // Example: if only ll_me_set_bzkf_kf is missing, the first two lookups pass, and id is
    // R.id.ll_me_set_bzkf_kf when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
