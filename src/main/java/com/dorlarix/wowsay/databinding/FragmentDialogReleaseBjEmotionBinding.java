/*
 * Binds the fragment_dialog_release_bj_emotion layout: a LinearLayout root holding one required
 * RecyclerView. inflate creates the tree and passes it to bind. bind finds the RecyclerView by id
 * and returns the holder, or throws a NullPointerException naming rv_dialog_release_bj_emotion if
 * it is absent.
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

public final class FragmentDialogReleaseBjEmotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDialogReleaseBjEmotion;

  private FragmentDialogReleaseBjEmotionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialogReleaseBjEmotion) {
    this.rootView = rootView;
    this.rvDialogReleaseBjEmotion = rvDialogReleaseBjEmotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReleaseBjEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so callers add getRoot() to a container themselves if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReleaseBjEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_release_bj_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReleaseBjEmotionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.rv_dialog_release_bj_emotion;
      // findChildViewById returns null when no view with this id exists under the root, which
      // takes the break. A view with the id that is not a RecyclerView fails here with
      // ClassCastException.
      RecyclerView rvDialogReleaseBjEmotion = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogReleaseBjEmotion == null) {
        break missingId;
      }

      return new FragmentDialogReleaseBjEmotionBinding((LinearLayout) rootView,
          rvDialogReleaseBjEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
