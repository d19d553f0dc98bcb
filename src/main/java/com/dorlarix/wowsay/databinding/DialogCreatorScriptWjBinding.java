/*
 * Binds the three TextViews of the dialog_creator_script_wj layout to final fields. An inflate
 * overload inflates the layout without attaching it, optionally adds it to a parent, and calls
 * bind. bind finds the content, button and title TextViews under the root in that order and throws
 * NullPointerException naming the first one that is missing. Only a complete set reaches the
 * private constructor, so every field of a returned binding is non-null.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorScriptWjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptWjContent;

  @NonNull
  public final TextView tvCreatorScriptWjOk;

  @NonNull
  public final TextView tvCreatorScriptWjTitle;

  /**
   * Called only by bind. All three parameters are TextViews, so the argument order in bind is the
   * only thing that ties each view to its field.
   */
  private DialogCreatorScriptWjBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptWjContent, @NonNull TextView tvCreatorScriptWjOk,
      @NonNull TextView tvCreatorScriptWjTitle) {
    this.rootView = rootView;
    this.tvCreatorScriptWjContent = tvCreatorScriptWjContent;
    this.tvCreatorScriptWjOk = tvCreatorScriptWjOk;
    this.tvCreatorScriptWjTitle = tvCreatorScriptWjTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatorScriptWjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatorScriptWjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's LayoutParams and returns the layout root
    // itself. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_creator_script_wj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatorScriptWjBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // A successful pass returns inside this block, so leaving it by break always means the view
    // named by the current id was not found.
    missingId: {
      id = R.id.tv_creator_script_wj_content;
      TextView tvCreatorScriptWjContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptWjContent == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_wj_ok;
      TextView tvCreatorScriptWjOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptWjOk == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_wj_title;
      TextView tvCreatorScriptWjTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptWjTitle == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a RelativeLayout fails with
      // ClassCastException after all lookups passed.
      return new DialogCreatorScriptWjBinding((RelativeLayout) rootView, tvCreatorScriptWjContent,
          tvCreatorScriptWjOk, tvCreatorScriptWjTitle);
    }
    // The resource name, such as one ending in id/tv_creator_script_wj_title, makes the failure
    // point to the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
