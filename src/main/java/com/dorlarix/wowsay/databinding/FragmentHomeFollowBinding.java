/*
 * Gives typed access to the fragment_home_follow layout, a LinearLayout root holding a
 * RecyclerView and a SmartRefreshLayout. Either inflate overload builds the view tree and passes
 * it to bind. bind finds both children by id, casts the root, and only then calls the private
 * constructor, so a returned binding never holds a null view. If a child is missing, bind throws a
 * NullPointerException that names the first id it could not find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentHomeFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomeFollowContent;

  @NonNull
  public final SmartRefreshLayout srlHomeFollowContent;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private FragmentHomeFollowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeFollowContent,
      @NonNull SmartRefreshLayout srlHomeFollowContent) {
    this.rootView = rootView;
    this.rvHomeFollowContent = rvHomeFollowContent;
    this.srlHomeFollowContent = srlHomeFollowContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and passing false keeps the inflater from
    // attaching, so the view is added at most once, below. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFollowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss, so the message names only that one id.
      id = R.id.rv_home_follow_content;
      RecyclerView rvHomeFollowContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFollowContent == null) {
        break missingId;
      }

      id = R.id.srl_home_follow_content;
      SmartRefreshLayout srlHomeFollowContent = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeFollowContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new FragmentHomeFollowBinding((LinearLayout) rootView, rvHomeFollowContent,
          srlHomeFollowContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
