/*
 * Gives typed access to the views of the item_dialog_talk_theme layout, whose root must be a
 * LinearLayout containing a TextView with id tv_talk_theme. Both inflate overloads build the view
 * tree and then hand its root to bind. Callers that already hold an inflated root can call bind
 * directly. Either way the child is looked up once, so later code reads tvTalkTheme instead of
 * searching the tree again.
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

public final class ItemDialogTalkThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTalkTheme;

  /**
   * Private, so bind is the only way to build an instance, and it passes non-null views only.
   */
  private ItemDialogTalkThemeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTalkTheme) {
    this.rootView = rootView;
    this.tvTalkTheme = tvTalkTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams until some container adds the view.
   */
  @NonNull
  public static ItemDialogTalkThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTalkThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent build the root's LayoutParams while the
    // add stays under attachToParent's control.
    View root = inflater.inflate(R.layout.item_dialog_talk_theme, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTalkThemeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The labelled block is left only by break, so id is always set when control reaches the throw
    // below.
    missingId: {
      TextView tvTalkTheme = ViewBindings.findChildViewById(rootView, R.id.tv_talk_theme);
      if (tvTalkTheme == null) {
        id = R.id.tv_talk_theme;
        break missingId;
      }

      return new ItemDialogTalkThemeBinding((LinearLayout) rootView, tvTalkTheme);
    }
    // getResourceName returns the full name, for example com.dorlarix.wowsay:id/tv_talk_theme, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
