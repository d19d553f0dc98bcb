/*
 * Holds the views of the dialog_talk_ywz layout: two LinearLayouts, a ViewPager and an XTabLayout
 * inside a RelativeLayout root. The inflate overloads build the tree and call bind, which looks up
 * each child by id in field order. bind aborts with a NullPointerException naming the first
 * missing child, and otherwise returns a holder whose fields are all non-null.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;

public final class DialogTalkYwzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTalkYwz;

  @NonNull
  public final LinearLayout llTalkYwzDrag;

  /**
   * This refers to the root itself, so it is the same object getRoot() returns; bind sets it by
   * cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout rlReleaseYwz;

  @NonNull
  public final ViewPager vpTalkYwz;

  @NonNull
  public final XTabLayout xtlTalkYwz;

  private DialogTalkYwzBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTalkYwz,
      @NonNull LinearLayout llTalkYwzDrag, @NonNull RelativeLayout rlReleaseYwz,
      @NonNull ViewPager vpTalkYwz, @NonNull XTabLayout xtlTalkYwz) {
    this.rootView = rootView;
    this.llTalkYwz = llTalkYwz;
    this.llTalkYwzDrag = llTalkYwzDrag;
    this.rlReleaseYwz = rlReleaseYwz;
    this.vpTalkYwz = vpTalkYwz;
    this.xtlTalkYwz = xtlTalkYwz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkYwzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkYwzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_talk_ywz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkYwzBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.ll_talk_ywz;
      LinearLayout llTalkYwz = ViewBindings.findChildViewById(rootView, id);
      if (llTalkYwz == null) {
        break missingId;
      }

      id = R.id.ll_talk_ywz_drag;
      LinearLayout llTalkYwzDrag = ViewBindings.findChildViewById(rootView, id);
      if (llTalkYwzDrag == null) {
        break missingId;
      }

      // Between the lookups, the root is cast without touching id, so a later miss still reports
      // vp_talk_ywz or xtl_talk_ywz, never this field.
      RelativeLayout rlReleaseYwz = (RelativeLayout) rootView;

      id = R.id.vp_talk_ywz;
      ViewPager vpTalkYwz = ViewBindings.findChildViewById(rootView, id);
      if (vpTalkYwz == null) {
        break missingId;
      }

      id = R.id.xtl_talk_ywz;
      // findChildViewById returns the found view typed to the variable, so a view with this id
      // that is not an XTabLayout causes a ClassCastException here.
      XTabLayout xtlTalkYwz = ViewBindings.findChildViewById(rootView, id);
      if (xtlTalkYwz == null) {
        break missingId;
      }

      return new DialogTalkYwzBinding((RelativeLayout) rootView, llTalkYwz, llTalkYwzDrag,
          rlReleaseYwz, vpTalkYwz, xtlTalkYwz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
