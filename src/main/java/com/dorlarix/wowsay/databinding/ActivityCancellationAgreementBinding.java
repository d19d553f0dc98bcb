/*
 * Gives typed access to the activity_cancellation_agreement layout, binding a return ImageView and
 * a WebView under a LinearLayout root; bind is the sole path to an instance and throws when either
 * view is absent.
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

public final class ActivityCancellationAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * Named after the view id wv_advertising_privacy_policy that this layout uses, not after the
   * cancellation screen itself.
   */
  @NonNull
  public final WebView wvAdvertisingPrivacyPolicy;

  private ActivityCancellationAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull WebView wvAdvertisingPrivacyPolicy) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.wvAdvertisingPrivacyPolicy = wvAdvertisingPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same result as attaching
    // directly, while still letting parent supply layout params; a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_cancellation_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      // Reached only after the return icon was found; if this lookup fails, id now names the
      // WebView for the error message.
      id = R.id.wv_advertising_privacy_policy;
      WebView wvAdvertisingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (wvAdvertisingPrivacyPolicy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityCancellationAgreementBinding((LinearLayout) rootView, ivTitleReturn,
          wvAdvertisingPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
