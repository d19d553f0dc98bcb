/*
 * Wraps one inflated dialog layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads end in bind, which either finds every required view
 * and builds the binding or throws, so a returned instance never holds a null field. rlReleaseBj
 * is not searched for; it is the root view itself, so rlReleaseBj and getRoot() return the same
 * object.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * Binding for R.layout.dialog_home_play_list_set_ht, whose root is a RelativeLayout.
 */
public final class DialogHomePlayListSetHtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTalkBj;

  @NonNull
  public final LinearLayout llTalkBjDrag;

  @NonNull
  public final RelativeLayout rlReleaseBj;

  @NonNull
  public final RecyclerView rvDialogTalkBjEquipment;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been found.
   */
  private DialogHomePlayListSetHtBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTalkBj, @NonNull LinearLayout llTalkBjDrag,
      @NonNull RelativeLayout rlReleaseBj, @NonNull RecyclerView rvDialogTalkBjEquipment) {
    this.rootView = rootView;
    this.llTalkBj = llTalkBj;
    this.llTalkBjDrag = llTalkBjDrag;
    this.rlReleaseBj = rlReleaseBj;
    this.rvDialogTalkBjEquipment = rvDialogTalkBjEquipment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePlayListSetHtBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePlayListSetHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent. If
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_home_play_list_set_ht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePlayListSetHtBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the throw
    // below reports only the first missing view in lookup order.
    missingId: {
      id = R.id.ll_talk_bj;
      LinearLayout llTalkBj = ViewBindings.findChildViewById(rootView, id);
      if (llTalkBj == null) {
        break missingId;
      }

      id = R.id.ll_talk_bj_drag;
      LinearLayout llTalkBjDrag = ViewBindings.findChildViewById(rootView, id);
      if (llTalkBjDrag == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, and the cast throws ClassCastException if the
      // root is not a RelativeLayout. This happens before rv_dialog_talk_bj_equipment is checked.
      RelativeLayout rlReleaseBj = (RelativeLayout) rootView;

      id = R.id.rv_dialog_talk_bj_equipment;
      RecyclerView rvDialogTalkBjEquipment = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogTalkBjEquipment == null) {
        break missingId;
      }

      return new DialogHomePlayListSetHtBinding((RelativeLayout) rootView, llTalkBj, llTalkBjDrag,
          rlReleaseBj, rvDialogTalkBjEquipment);
    }
    // getResourceName turns the int id back into its package:type/entry name, so a missing
    // ll_talk_bj_drag gives a message ending in id/ll_talk_bj_drag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
