/*
 * Binds the item_release_topic_list layout, a LinearLayout root holding a RelativeLayout and two
 * TextViews. Every inflation goes through bind, which resolves the three children in order and
 * builds the holder. Each resolved view is kept in a public final field, and the root is returned
 * by getRoot.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ItemReleaseTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id as a child, so unlike the root it is a separate view from getRoot.
   */
  @NonNull
  public final RelativeLayout rlReleaseTopic;

  @NonNull
  public final TextView tvReleaseTopic;

  @NonNull
  public final TextView tvReleaseTopicNum;

  private ItemReleaseTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlReleaseTopic, @NonNull TextView tvReleaseTopic,
      @NonNull TextView tvReleaseTopicNum) {
    this.rootView = rootView;
    this.rlReleaseTopic = rlReleaseTopic;
    this.tvReleaseTopic = tvReleaseTopic;
    this.tvReleaseTopicNum = tvReleaseTopicNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView attaches the root the same way, while still
    // returning the item root for bind.
    View root = inflater.inflate(R.layout.item_release_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseTopicListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rl_release_topic;
      RelativeLayout rlReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlReleaseTopic == null) {
        break missingId;
      }

      // ItemReleaseTopicBinding looks up the same id name, but each lookup only covers the tree
      // under the rootView passed in.
      id = R.id.tv_release_topic;
      TextView tvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopic == null) {
        break missingId;
      }

      id = R.id.tv_release_topic_num;
      TextView tvReleaseTopicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopicNum == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type passes all three lookups and
      // then throws ClassCastException.
      return new ItemReleaseTopicListBinding((LinearLayout) rootView, rlReleaseTopic, tvReleaseTopic,
          tvReleaseTopicNum);
    }
    // Only the first absent id in lookup order appears here, for example
    // "com.dorlarix.wowsay:id/rl_release_topic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
