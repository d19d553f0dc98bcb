/*
 * Gives typed access to the three text views of the dialog_stage_bottom_lyric_no layout. The
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind finds each child by ID and fails fast on the first one that is absent, so a constructed
 * binding never holds a null view.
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

@SuppressWarnings("all")
public final class DialogStageBottomLyricNoBinding implements ViewBinding {
  /**
   * This is the same view the inflater returned, cast to RelativeLayout. A root of another type
   * makes bind throw ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStageBottomLyricNoContent;

  @NonNull
  public final TextView tvStageBottomLyricNoOk;

  @NonNull
  public final TextView tvStageBottomLyricNoTitle;

  private DialogStageBottomLyricNoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStageBottomLyricNoContent, @NonNull TextView tvStageBottomLyricNoOk,
      @NonNull TextView tvStageBottomLyricNoTitle) {
    this.rootView = rootView;
    this.tvStageBottomLyricNoContent = tvStageBottomLyricNoContent;
    this.tvStageBottomLyricNoOk = tvStageBottomLyricNoOk;
    this.tvStageBottomLyricNoTitle = tvStageBottomLyricNoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStageBottomLyricNoBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageBottomLyricNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the root is added at most once, by the addView call
    // below. Requesting attachment with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_stage_bottom_lyric_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStageBottomLyricNoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: content, then ok, then title. If both ok and title are absent,
    // id holds tv_stage_bottom_lyric_no_ok at the break, because the block stops at the first
    // null.
    missingId: {
      id = R.id.tv_stage_bottom_lyric_no_content;
      TextView tvStageBottomLyricNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomLyricNoContent == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_lyric_no_ok;
      TextView tvStageBottomLyricNoOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomLyricNoOk == null) {
        break missingId;
      }

      id = R.id.tv_stage_bottom_lyric_no_title;
      TextView tvStageBottomLyricNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageBottomLyricNoTitle == null) {
        break missingId;
      }

      // This line is reached only when all three lookups found a view, which is what lets the
      // fields stay @NonNull.
      return new DialogStageBottomLyricNoBinding((RelativeLayout) rootView,
          tvStageBottomLyricNoContent, tvStageBottomLyricNoOk, tvStageBottomLyricNoTitle);
    }
    // The message carries the resource name of the ID that failed, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
