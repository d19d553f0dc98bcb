/*
 * Binds the item_release_topic layout, a LinearLayout root with an ImageView and a TextView.
 * inflate builds the view tree from the layout and passes it to bind. bind fetches the two
 * children by id, image first and then text, and stores them with the root in a final holder whose
 * getRoot returns that root.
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

public final class ItemReleaseTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReleaseTopic;

  @NonNull
  public final TextView tvReleaseTopic;

  private ItemReleaseTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReleaseTopic, @NonNull TextView tvReleaseTopic) {
    this.rootView = rootView;
    this.ivReleaseTopic = ivReleaseTopic;
    this.tvReleaseTopic = tvReleaseTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, and attaching happens below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_release_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseTopicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The image is looked up first, so if both children are absent the image's id is the one
      // reported.
      id = R.id.iv_release_topic;
      ImageView ivReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseTopic == null) {
        break missingId;
      }

      id = R.id.tv_release_topic;
      TextView tvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopic == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have succeeded.
      return new ItemReleaseTopicBinding((LinearLayout) rootView, ivReleaseTopic, tvReleaseTopic);
    }
    // For example, a missing label gives "Missing required view with ID:
    // com.dorlarix.wowsay:id/tv_release_topic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
