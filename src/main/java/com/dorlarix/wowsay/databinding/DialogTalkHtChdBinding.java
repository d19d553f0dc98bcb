/*
 * Holds typed references to the views of the dialog_talk_ht_chd layout: the root RelativeLayout, a
 * RecyclerView and a TextView. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each required child by id and then either builds the holder or throws, naming the
 * first missing id. The fields are final and are set once in the private constructor, so a holder
 * can only be obtained through bind or inflate.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogTalkHtChdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlReleaseHt;

  @NonNull
  public final RecyclerView rvDialogTalkHtChd;

  @NonNull
  public final TextView tvDialogTalkHtChd;

  private DialogTalkHtChdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlReleaseHt, @NonNull RecyclerView rvDialogTalkHtChd,
      @NonNull TextView tvDialogTalkHtChd) {
    this.rootView = rootView;
    this.rlReleaseHt = rlReleaseHt;
    this.rvDialogTalkHtChd = rvDialogTalkHtChd;
    this.tvDialogTalkHtChd = tvDialogTalkHtChd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkHtChdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkHtChdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so parent only
    // supplies layout params here; the view is added on the next line. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_talk_ht_chd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkHtChdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      RelativeLayout rlReleaseHt = (RelativeLayout) rootView;

      id = R.id.rv_dialog_talk_ht_chd;
      RecyclerView rvDialogTalkHtChd = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogTalkHtChd == null) {
        break missingId;
      }

      id = R.id.tv_dialog_talk_ht_chd;
      TextView tvDialogTalkHtChd = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTalkHtChd == null) {
        break missingId;
      }

      return new DialogTalkHtChdBinding((RelativeLayout) rootView, rlReleaseHt, rvDialogTalkHtChd,
          tvDialogTalkHtChd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
