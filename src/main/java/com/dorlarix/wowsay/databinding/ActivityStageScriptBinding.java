/*
 * Binds the seven child views of the activity_stage_script layout to typed final fields. The
 * inflate methods inflate that layout and pass its root to bind, and a caller that already holds
 * an inflated root can call bind directly. bind looks each id up in a fixed order. It either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * id.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityStageScriptBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout when the binding is built; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etStageScriptDrama;

  @NonNull
  public final ImageView ivStageScriptDrama;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final RecyclerView rvStageScript;

  @NonNull
  public final TextView tvStageScriptGrdz;

  @NonNull
  public final TextView tvStageScriptOk;

  @NonNull
  public final TextView tvTitleTrial;

  /**
   * Only bind calls this, after all seven lookups have found their views, so no field of an
   * instance is null.
   */
  private ActivityStageScriptBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etStageScriptDrama, @NonNull ImageView ivStageScriptDrama,
      @NonNull ImageView ivTitleReturn, @NonNull RecyclerView rvStageScript,
      @NonNull TextView tvStageScriptGrdz, @NonNull TextView tvStageScriptOk,
      @NonNull TextView tvTitleTrial) {
    this.rootView = rootView;
    this.etStageScriptDrama = etStageScriptDrama;
    this.ivStageScriptDrama = ivStageScriptDrama;
    this.ivTitleReturn = ivTitleReturn;
    this.rvStageScript = rvStageScript;
    this.tvStageScriptGrdz = tvStageScriptGrdz;
    this.tvStageScriptOk = tvStageScriptOk;
    this.tvTitleTrial = tvTitleTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. Attaching, when asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stage_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageScriptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any null lookup breaks out of this block with id holding the missing view's id, and the
    // return at its end runs only if all seven were found. With tv_stage_script_ok and
    // tv_title_trial both missing, only tv_stage_script_ok is reported, as it is tried first.
    missingId: {
      id = R.id.et_stage_script_drama;
      EditText etStageScriptDrama = ViewBindings.findChildViewById(rootView, id);
      if (etStageScriptDrama == null) {
        break missingId;
      }

      id = R.id.iv_stage_script_drama;
      ImageView ivStageScriptDrama = ViewBindings.findChildViewById(rootView, id);
      if (ivStageScriptDrama == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.rv_stage_script;
      RecyclerView rvStageScript = ViewBindings.findChildViewById(rootView, id);
      if (rvStageScript == null) {
        break missingId;
      }

      id = R.id.tv_stage_script_grdz;
      TextView tvStageScriptGrdz = ViewBindings.findChildViewById(rootView, id);
      if (tvStageScriptGrdz == null) {
        break missingId;
      }

      id = R.id.tv_stage_script_ok;
      TextView tvStageScriptOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStageScriptOk == null) {
        break missingId;
      }

      id = R.id.tv_title_trial;
      TextView tvTitleTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrial == null) {
        break missingId;
      }

      return new ActivityStageScriptBinding((LinearLayout) rootView, etStageScriptDrama,
          ivStageScriptDrama, ivTitleReturn, rvStageScript, tvStageScriptGrdz, tvStageScriptOk,
          tvTitleTrial);
    }
    // Resolves the failed id to its resource name for the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
