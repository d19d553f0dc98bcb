/*
 * Binds the small activity_message_xtxx_details layout: a LinearLayout root holding the title
 * ImageView and the WebView wvMessageXtxxDetails. inflate passes the inflated root to bind, which
 * finds both views before calling the private constructor, so neither field is ever null.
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

public final class ActivityMessageXtxxDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final WebView wvMessageXtxxDetails;

  private ActivityMessageXtxxDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull WebView wvMessageXtxxDetails) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.wvMessageXtxxDetails = wvMessageXtxxDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageXtxxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageXtxxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root for bind; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_message_xtxx_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageXtxxDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.wv_message_xtxx_details;
      // A view with this id that is not a WebView fails the generic cast with ClassCastException
      // instead of breaking out.
      WebView wvMessageXtxxDetails = ViewBindings.findChildViewById(rootView, id);
      if (wvMessageXtxxDetails == null) {
        break missingId;
      }

      return new ActivityMessageXtxxDetailsBinding((LinearLayout) rootView, ivTitleReturn,
          wvMessageXtxxDetails);
    }
    // id holds whichever of the two lookups failed; iv_title_return is checked first, so it is the
    // one named when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
