/*
 * Wraps the dialog_talk_prompt layout: a RelativeLayout root with one ImageView and two TextViews,
 * exposed as final public fields. bind checks the three ids in a fixed order and builds the holder
 * only if all of them are found. inflate is a shortcut that inflates the layout and then binds it.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogTalkPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogTalkPromptDel;

  @NonNull
  public final TextView tvDialogTalkPromptContent;

  @NonNull
  public final TextView tvDialogTalkPromptTitle;

  private DialogTalkPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogTalkPromptDel, @NonNull TextView tvDialogTalkPromptContent,
      @NonNull TextView tvDialogTalkPromptTitle) {
    this.rootView = rootView;
    this.ivDialogTalkPromptDel = ivDialogTalkPromptDel;
    this.tvDialogTalkPromptContent = tvDialogTalkPromptContent;
    this.tvDialogTalkPromptTitle = tvDialogTalkPromptTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_talk_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkPromptBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // In this labeled block, each failed lookup breaks out with id still set to the view that was
    // not found, which skips the return and reaches the throw below. Lookups stop at the first
    // miss, so if both the content and title views are absent, only the content id is reported.
    missingId: {
      id = R.id.iv_dialog_talk_prompt_del;
      ImageView ivDialogTalkPromptDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTalkPromptDel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_talk_prompt_content;
      TextView tvDialogTalkPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTalkPromptContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_talk_prompt_title;
      TextView tvDialogTalkPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTalkPromptTitle == null) {
        break missingId;
      }

      return new DialogTalkPromptBinding((RelativeLayout) rootView, ivDialogTalkPromptDel,
          tvDialogTalkPromptContent, tvDialogTalkPromptTitle);
    }
    // getResourceName returns a string of the form package:type/entry, so a missing title view
    // yields a message ending in id/tv_dialog_talk_prompt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
