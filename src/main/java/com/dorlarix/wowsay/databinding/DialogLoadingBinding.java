/*
 * Binds a dialog layout with a LinearLayout root and a single SimpleDraweeView from the Fresco
 * library. Because there is only one required view, bind checks it directly and throws without the
 * labeled block used for layouts with several views.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvDonghua;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvDonghua) {
    this.rootView = rootView;
    this.sdvDonghua = sdvDonghua;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it;
    // otherwise the caller places getRoot() itself.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // If this ID is absent, the exception message carries its resource name in package:type/name
    // form.
    int id = R.id.sdv_donghua;
    SimpleDraweeView sdvDonghua = ViewBindings.findChildViewById(rootView, id);
    if (sdvDonghua == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout, matching getRoot's return type, or the cast throws
    // ClassCastException.
    return new DialogLoadingBinding((LinearLayout) rootView, sdvDonghua);
  }
}
