/*
 * Inflates or adopts the item_message_details_emoji tree and, through bind, exposes its single
 * TextView tv_message_details_emoji beside the LinearLayout root, throwing if that view is absent.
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

/**
 * Binding for R.layout.item_message_details_emoji, whose root is a LinearLayout.
 */
public final class ItemMessageDetailsEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageDetailsEmoji;

  private ItemMessageDetailsEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessageDetailsEmoji) {
    this.rootView = rootView;
    this.tvMessageDetailsEmoji = tvMessageDetailsEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDetailsEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailsEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind casts; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_message_details_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDetailsEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers rootView's descendants but not rootView itself, so a tree whose root is
      // the TextView fails here.
      id = R.id.tv_message_details_emoji;
      TextView tvMessageDetailsEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsEmoji == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMessageDetailsEmojiBinding((LinearLayout) rootView, tvMessageDetailsEmoji);
    }
    // id can only be tv_message_details_emoji here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
