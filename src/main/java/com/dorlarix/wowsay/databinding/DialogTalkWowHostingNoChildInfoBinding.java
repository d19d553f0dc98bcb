/*
 * Binds the dialog_talk_wow_hosting_no_child_info layout, a RelativeLayout root holding two
 * TextViews stored as tvCreatorScriptBranchDelNo and tvCreatorScriptBranchDelOk. bind locates both
 * by id and returns the holder, or throws a NullPointerException naming the first one not found.
 * The inflate overloads inflate the layout and then call bind.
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

public final class DialogTalkWowHostingNoChildInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCreatorScriptBranchDelNo;

  @NonNull
  public final TextView tvCreatorScriptBranchDelOk;

  private DialogTalkWowHostingNoChildInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCreatorScriptBranchDelNo, @NonNull TextView tvCreatorScriptBranchDelOk) {
    this.rootView = rootView;
    this.tvCreatorScriptBranchDelNo = tvCreatorScriptBranchDelNo;
    this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkWowHostingNoChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkWowHostingNoChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, since it is used only for layout params while attachToParent is
    // false. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_talk_wow_hosting_no_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkWowHostingNoChildInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The _no view is checked before the _ok view, so when both are absent the message names
      // tv_creator_script_branch_del_no.
      id = R.id.tv_creator_script_branch_del_no;
      TextView tvCreatorScriptBranchDelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchDelNo == null) {
        break missingId;
      }

      id = R.id.tv_creator_script_branch_del_ok;
      TextView tvCreatorScriptBranchDelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorScriptBranchDelOk == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException
      // instead of the missing-view error.
      return new DialogTalkWowHostingNoChildInfoBinding((RelativeLayout) rootView,
          tvCreatorScriptBranchDelNo, tvCreatorScriptBranchDelOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
