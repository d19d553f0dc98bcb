/*
 * Binds four required child views of a LinearLayout-rooted tree: either inflate overload inflates
 * the layout and passes the root to bind, which looks up each id in turn and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.activity_me_timbre_cloning_ok_cond, whose root is a LinearLayout.
 */
public final class ActivityMeTimbreCloningOkCondBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStageSeekbarQp;

  @NonNull
  public final ImageView ivTitleReturn;

  /**
   * Typed SeekBar, so the view at sb_stage_seekbar must be a SeekBar or a subclass, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final SeekBar sbStageSeekbar;

  @NonNull
  public final TextView tvMeTimbreCloningOkCondJdz;

  private ActivityMeTimbreCloningOkCondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStageSeekbarQp, @NonNull ImageView ivTitleReturn,
      @NonNull SeekBar sbStageSeekbar, @NonNull TextView tvMeTimbreCloningOkCondJdz) {
    this.rootView = rootView;
    this.ivStageSeekbarQp = ivStageSeekbarQp;
    this.ivTitleReturn = ivTitleReturn;
    this.sbStageSeekbar = sbStageSeekbar;
    this.tvMeTimbreCloningOkCondJdz = tvMeTimbreCloningOkCondJdz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeTimbreCloningOkCondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeTimbreCloningOkCondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and it must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_me_timbre_cloning_ok_cond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeTimbreCloningOkCondBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here with id left at the failed lookup, which skips the return.
    missingId: {
      id = R.id.iv_stage_seekbar_qp;
      ImageView ivStageSeekbarQp = ViewBindings.findChildViewById(rootView, id);
      if (ivStageSeekbarQp == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.sb_stage_seekbar;
      SeekBar sbStageSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbStageSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_me_timbre_cloning_ok_cond_jdz;
      TextView tvMeTimbreCloningOkCondJdz = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTimbreCloningOkCondJdz == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout fails at this
      // cast.
      return new ActivityMeTimbreCloningOkCondBinding((LinearLayout) rootView, ivStageSeekbarQp,
          ivTitleReturn, sbStageSeekbar, tvMeTimbreCloningOkCondJdz);
    }
    // Turns the failed id into its resource name, so the message shows a readable name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
