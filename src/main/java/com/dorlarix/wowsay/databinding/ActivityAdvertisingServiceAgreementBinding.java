/*
 * Gives typed access to the activity_advertising_service_agreement layout, with the same
 * LinearLayout, return ImageView and WebView shape as the privacy-policy binding but its own
 * layout resource and WebView id.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * built.
 */
public final class ActivityAdvertisingServiceAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final WebView wvAdvertisingServiceAgreement;

  private ActivityAdvertisingServiceAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull WebView wvAdvertisingServiceAgreement) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.wvAdvertisingServiceAgreement = wvAdvertisingServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisingServiceAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisingServiceAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but attaching waits for the addView below, which runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_advertising_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisingServiceAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so when a view is missing and the block is left
    // early, id identifies it; iv_title_return is the same id the other agreement layouts use.
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.wv_advertising_service_agreement;
      WebView wvAdvertisingServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (wvAdvertisingServiceAgreement == null) {
        break missingId;
      }

      return new ActivityAdvertisingServiceAgreementBinding((LinearLayout) rootView, ivTitleReturn,
          wvAdvertisingServiceAgreement);
    }
    // Reached only when a required view is missing; the exception carries the resource name of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
