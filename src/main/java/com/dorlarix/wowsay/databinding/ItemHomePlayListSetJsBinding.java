/*
 * Binds the item_home_play_list_set_js layout, whose only required child is one SimpleDraweeView:
 * inflate builds the layout, and bind looks up that view and wraps it together with the root.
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

public final class ItemHomePlayListSetJsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child reference, and it is non-null whenever a binding exists, because bind
   * throws before construction if the view is absent.
   */
  @NonNull
  public final SimpleDraweeView sdvHomePlayListSetJs;

  private ItemHomePlayListSetJsBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvHomePlayListSetJs) {
    this.rootView = rootView;
    this.sdvHomePlayListSetJs = sdvHomePlayListSetJs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlayListSetJsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlayListSetJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. It is added to only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_play_list_set_js, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlayListSetJsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // With a single lookup, the block has one path to the exception, so a failure always reports
    // sdv_home_play_list_set_js.
    missingId: {
      id = R.id.sdv_home_play_list_set_js;
      SimpleDraweeView sdvHomePlayListSetJs = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomePlayListSetJs == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemHomePlayListSetJsBinding((LinearLayout) rootView, sdvHomePlayListSetJs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null child can ever be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
