/*
 * Gives typed access to the views of the activity_home_play_list_set layout. inflate builds the
 * view tree from that resource and hands its root to bind. bind looks up four child views by id
 * and passes them, with the root, to the private constructor. Callers that already hold an
 * inflated root can call bind directly. The fields are final, so the views they expose stay the
 * same instances that sit in the tree returned by getRoot.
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

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class ActivityHomePlayListSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final SlideRecyclerView rvHomePlayListSet;

  @NonNull
  public final TextView tvHomePlayListSetKsbf;

  @NonNull
  public final TextView tvHomePlayListSetZxfp;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * reference for null.
   */
  private ActivityHomePlayListSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleReturn, @NonNull SlideRecyclerView rvHomePlayListSet,
      @NonNull TextView tvHomePlayListSetKsbf, @NonNull TextView tvHomePlayListSetZxfp) {
    this.rootView = rootView;
    this.ivTitleReturn = ivTitleReturn;
    this.rvHomePlayListSet = rvHomePlayListSet;
    this.tvHomePlayListSetKsbf = tvHomePlayListSetKsbf;
    this.tvHomePlayListSetZxfp = tvHomePlayListSetZxfp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePlayListSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePlayListSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true returns the parent instead of
    // the layout's own root, and bind needs the root. The parent is still passed so that it can
    // supply layout params for the root.
    View root = inflater.inflate(R.layout.activity_home_play_list_set, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePlayListSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.rv_home_play_list_set;
      SlideRecyclerView rvHomePlayListSet = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePlayListSet == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_set_ksbf;
      TextView tvHomePlayListSetKsbf = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListSetKsbf == null) {
        break missingId;
      }

      id = R.id.tv_home_play_list_set_zxfp;
      TextView tvHomePlayListSetZxfp = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlayListSetZxfp == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityHomePlayListSetBinding((LinearLayout) rootView, ivTitleReturn,
          rvHomePlayListSet, tvHomePlayListSetKsbf, tvHomePlayListSetZxfp);
    }
    // id still holds the last id tried. For example, if the first lookup passes and the second
    // fails, id is R.id.rv_home_play_list_set, and that resource's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
