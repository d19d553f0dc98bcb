/*
 * Binds the one RecyclerView in the fragment_dialog_talk_ywz_children layout, so callers get it as
 * a typed field along with the LinearLayout root. Inflating through either inflate method and
 * binding an existing tree both go through bind. bind throws a NullPointerException carrying the
 * resource name of rv_dialog_talk_ywz_children if that child cannot be found below the root.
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

import com.dorlarix.wowsay.R;

public final class FragmentDialogTalkYwzChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set only by the private constructor, which bind reaches only after finding this
   * view, so it is never null.
   */
  @NonNull
  public final RecyclerView rvDialogTalkYwzChildren;

  private FragmentDialogTalkYwzChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialogTalkYwzChildren) {
    this.rootView = rootView;
    this.rvDialogTalkYwzChildren = rvDialogTalkYwzChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTalkYwzChildrenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTalkYwzChildrenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; it receives the view through addView
    // below, which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_talk_ywz_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTalkYwzChildrenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_dialog_talk_ywz_children;
      RecyclerView rvDialogTalkYwzChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogTalkYwzChildren == null) {
        break missingId;
      }

      return new FragmentDialogTalkYwzChildrenBinding((LinearLayout) rootView,
          rvDialogTalkYwzChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
