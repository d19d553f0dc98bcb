/*
 * Binds the activity_release_topic layout, whose root is a LinearLayout, to three typed fields: an
 * EditText, a RecyclerView and a TextView. inflate builds the tree and hands it to bind. bind
 * looks up each id in order and builds the binding only when all three are present; otherwise it
 * throws, naming the first id it could not find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityReleaseTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReleaseTopic;

  @NonNull
  public final RecyclerView rvReleaseTopic;

  @NonNull
  public final TextView tvReleaseTopic;

  private ActivityReleaseTopicBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etReleaseTopic, @NonNull RecyclerView rvReleaseTopic,
      @NonNull TextView tvReleaseTopic) {
    this.rootView = rootView;
    this.etReleaseTopic = etReleaseTopic;
    this.rvReleaseTopic = rvReleaseTopic;
    this.tvReleaseTopic = tvReleaseTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view as the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_release_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseTopicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_release_topic;
      EditText etReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseTopic == null) {
        break missingId;
      }

      id = R.id.rv_release_topic;
      RecyclerView rvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseTopic == null) {
        break missingId;
      }

      id = R.id.tv_release_topic;
      TextView tvReleaseTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopic == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a tree with another root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityReleaseTopicBinding((LinearLayout) rootView, etReleaseTopic,
          rvReleaseTopic, tvReleaseTopic);
    }
    // For example, if only tv_release_topic is absent, the first two lookups pass and the message
    // ends with "com.dorlarix.wowsay:id/tv_release_topic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
