/*
 * Binds the dialog_talk_mikes_off layout, whose root is a RelativeLayout holding one required
 * TextView. inflate builds the tree and passes it to bind, which finds the TextView by id and
 * wraps both, or throws if it is absent.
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

public final class DialogTalkMikesOffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTalkMikesOffOk;

  private DialogTalkMikesOffBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTalkMikesOffOk) {
    this.rootView = rootView;
    this.tvTalkMikesOffOk = tvTalkMikesOffOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkMikesOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkMikesOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. Passing parent still lets the inflater build layout params
    // from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_talk_mikes_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkMikesOffBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.tv_talk_mikes_off_ok;
      TextView tvTalkMikesOffOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkMikesOffOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed a view from another layout.
      return new DialogTalkMikesOffBinding((RelativeLayout) rootView, tvTalkMikesOffOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
