/*
 * Binds the creator personality layout to typed fields, giving callers two CheckBoxes, two
 * SwitchCompats, two LinearLayouts and the return icon without their own id lookups. The inflate
 * methods inflate the layout and pass its root to bind, and bind can also be used directly on a
 * tree inflated elsewhere. Bind checks the seven ids in a fixed order and constructs the object
 * only if all are found, so no public field is null on an instance. The root must be a
 * LinearLayout, since bind casts it before constructing.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class ActivityCreatorPersonalityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCreatorPersonalityDjs;

  @NonNull
  public final CheckBox cbCreatorPersonalityYjs;

  @NonNull
  public final ImageView ivTitleReturn;

  @NonNull
  public final LinearLayout llCreatorPersonalityDjs;

  @NonNull
  public final LinearLayout llCreatorPersonalityYjs;

  @NonNull
  public final SwitchCompat scCreatorPersonalityB;

  @NonNull
  public final SwitchCompat scCreatorPersonalityC;

  /**
   * Only bind calls this constructor, and only with views it has already checked for null.
   */
  private ActivityCreatorPersonalityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCreatorPersonalityDjs, @NonNull CheckBox cbCreatorPersonalityYjs,
      @NonNull ImageView ivTitleReturn, @NonNull LinearLayout llCreatorPersonalityDjs,
      @NonNull LinearLayout llCreatorPersonalityYjs, @NonNull SwitchCompat scCreatorPersonalityB,
      @NonNull SwitchCompat scCreatorPersonalityC) {
    this.rootView = rootView;
    this.cbCreatorPersonalityDjs = cbCreatorPersonalityDjs;
    this.cbCreatorPersonalityYjs = cbCreatorPersonalityYjs;
    this.ivTitleReturn = ivTitleReturn;
    this.llCreatorPersonalityDjs = llCreatorPersonalityDjs;
    this.llCreatorPersonalityYjs = llCreatorPersonalityYjs;
    this.scCreatorPersonalityB = scCreatorPersonalityB;
    this.scCreatorPersonalityC = scCreatorPersonalityC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatorPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root comes back detached, and without a
    // parent its layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than parent; parent, when
    // given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_creator_personality, parent, false);
    if (attachToParent) {
      // Adding the view here after inflation is how attachToParent takes effect, since the inflate
      // call above never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorPersonalityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first null; if cb_creator_personality_yjs and
    // sc_creator_personality_c were both missing, id holds cb_creator_personality_yjs when the
    // block is left.
    missingId: {
      id = R.id.cb_creator_personality_djs;
      CheckBox cbCreatorPersonalityDjs = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorPersonalityDjs == null) {
        break missingId;
      }

      id = R.id.cb_creator_personality_yjs;
      CheckBox cbCreatorPersonalityYjs = ViewBindings.findChildViewById(rootView, id);
      if (cbCreatorPersonalityYjs == null) {
        break missingId;
      }

      id = R.id.iv_title_return;
      ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleReturn == null) {
        break missingId;
      }

      id = R.id.ll_creator_personality_djs;
      LinearLayout llCreatorPersonalityDjs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorPersonalityDjs == null) {
        break missingId;
      }

      id = R.id.ll_creator_personality_yjs;
      LinearLayout llCreatorPersonalityYjs = ViewBindings.findChildViewById(rootView, id);
      if (llCreatorPersonalityYjs == null) {
        break missingId;
      }

      id = R.id.sc_creator_personality_b;
      SwitchCompat scCreatorPersonalityB = ViewBindings.findChildViewById(rootView, id);
      if (scCreatorPersonalityB == null) {
        break missingId;
      }

      id = R.id.sc_creator_personality_c;
      SwitchCompat scCreatorPersonalityC = ViewBindings.findChildViewById(rootView, id);
      if (scCreatorPersonalityC == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCreatorPersonalityBinding((LinearLayout) rootView, cbCreatorPersonalityDjs,
          cbCreatorPersonalityYjs, ivTitleReturn, llCreatorPersonalityDjs, llCreatorPersonalityYjs,
          scCreatorPersonalityB, scCreatorPersonalityC);
    }
    // The numeric id is turned into its full resource name so the exception message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
