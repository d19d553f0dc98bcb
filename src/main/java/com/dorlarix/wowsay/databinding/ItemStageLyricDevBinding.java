/*
 * Wraps the item_stage_lyric_dev layout, whose only bound child is a SimpleDraweeView. The inflate
 * overloads create the layout and forward it to bind, which finds that single view by ID or throws
 * with its resource name.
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

/**
 * Binding for R.layout.item_stage_lyric_dev, whose root is a LinearLayout.
 */
public final class ItemStageLyricDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvStageLyricDev;

  private ItemStageLyricDevBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView sdvStageLyricDev) {
    this.rootView = rootView;
    this.sdvStageLyricDev = sdvStageLyricDev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageLyricDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageLyricDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stage_lyric_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not attachToParent added it to a parent, and its checks do
    // not depend on that.
    return bind(root);
  }

  @NonNull
  public static ItemStageLyricDevBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labeled block has a single exit: either the image view is found
    // and the holder returned, or control falls to the throw below.
    missingId: {
      id = R.id.sdv_stage_lyric_dev;
      SimpleDraweeView sdvStageLyricDev = ViewBindings.findChildViewById(rootView, id);
      if (sdvStageLyricDev == null) {
        break missingId;
      }

      return new ItemStageLyricDevBinding((LinearLayout) rootView, sdvStageLyricDev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
