/*
 * Wraps a dialog layout whose root is a RelativeLayout and keeps its two TextViews as final
 * fields. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root to bind. Both paths end in bind, which looks up each child by ID and calls the
 * private constructor only when all are found. A returned instance therefore has every field
 * non-null.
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

public final class DialogHomePlayListSetNoDevBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchDelOk;

  @NonNull
  public final TextView tvCreatorScriptBranchDelTitle;

  private DialogHomePlayListSetNoDevBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchDelOk,
      @NonNull TextView tvCreatorScriptBranchDelTitle) {
    this.rootView = rootView;
    this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
    this.tvCreatorScriptBranchDelTitle = tvCreatorScriptBranchDelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePlayListSetNoDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePlayListSetNoDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root with the parent's
    // layout params, and attaching happens separately below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_home_play_list_set_no_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePlayListSetNoDevBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. Lookups run in field order, so the first missing ID is the one reported.
      id = R.id.tv_creator_script_branch_del_ok;
      TextView tvCreatorScriptBranchDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchDelOk == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_branch_del_title;
      TextView tvCreatorScriptBranchDelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchDelTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogHomePlayListSetNoDevBinding((RelativeLayout) rootView,
          tvCreatorScriptBranchDelOk, tvCreatorScriptBranchDelTitle);
    }
    // Reached only through a break, so id holds the absent view's ID; getResourceName turns it
    // into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
