/*
 * Binds the item_talk_ywz_commonly_search layout, a LinearLayout root holding one text view.
 * inflate builds the layout and passes the root to bind. bind finds the text view by id and
 * throws, naming the id, if it is absent. The root is exposed both through getRoot and as the
 * public field llDialogTalkYwzCommonly, which are the same object.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ItemTalkYwzCommonlySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogTalkYwzCommonly;

  @NonNull
  public final TextView tvDialogTalkYwzCommonly;

  private ItemTalkYwzCommonlySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogTalkYwzCommonly, @NonNull TextView tvDialogTalkYwzCommonly) {
    this.rootView = rootView;
    this.llDialogTalkYwzCommonly = llDialogTalkYwzCommonly;
    this.tvDialogTalkYwzCommonly = tvDialogTalkYwzCommonly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkYwzCommonlySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkYwzCommonlySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters suited to it; attaching happens in
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_talk_ywz_commonly_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkYwzCommonlySearchBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The root itself serves as llDialogTalkYwzCommonly, so no lookup or id is needed for it.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llDialogTalkYwzCommonly = (LinearLayout) rootView;

      id = R.id.tv_dialog_talk_ywz_commonly;
      // This is the only lookup that can break out of the block, so the error below can only ever
      // name tv_dialog_talk_ywz_commonly.
      TextView tvDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTalkYwzCommonly == null) {
        break missingId;
      }

      return new ItemTalkYwzCommonlySearchBinding((LinearLayout) rootView, llDialogTalkYwzCommonly,
          tvDialogTalkYwzCommonly);
    }
    // Example message: "Missing required view with ID: <package>:id/tv_dialog_talk_ywz_commonly".
    // The exception propagates to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
