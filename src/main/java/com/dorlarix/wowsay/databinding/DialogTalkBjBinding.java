/*
 * Wraps the dialog_talk_bj layout: two linear layouts, a ViewPager, an XTabLayout, and
 * rlReleaseBj, which is the root itself. The inflate overloads inflate the layout, optionally
 * attach it, and delegate to bind. bind resolves the four children by ID, takes rlReleaseBj from
 * the root, and throws on the first missing child. A returned binding therefore holds every view.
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

@SuppressWarnings("all")
public final class DialogTalkBjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTalkBj;

  @NonNull
  public final LinearLayout llTalkBjDrag;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of looking it
   * up. It can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout rlReleaseBj;

  @NonNull
  public final ViewPager vpTalkBj;

  /**
   * The lookup's generic return type is assigned to XTabLayout. If the view with xtl_talk_bj has
   * another type, the assignment throws ClassCastException.
   */
  @NonNull
  public final XTabLayout xtlTalkBj;

  private DialogTalkBjBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTalkBj,
      @NonNull LinearLayout llTalkBjDrag, @NonNull RelativeLayout rlReleaseBj,
      @NonNull ViewPager vpTalkBj, @NonNull XTabLayout xtlTalkBj) {
    this.rootView = rootView;
    this.llTalkBj = llTalkBj;
    this.llTalkBjDrag = llTalkBjDrag;
    this.rlReleaseBj = rlReleaseBj;
    this.vpTalkBj = vpTalkBj;
    this.xtlTalkBj = xtlTalkBj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkBjBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkBjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_talk_bj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkBjBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_talk_bj, ll_talk_bj_drag, vp_talk_bj, then xtl_talk_bj. If both the pager and
    // the tab layout are missing, id names vp_talk_bj, the first of them checked.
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

      // The cast sits between the lookups but does not touch id, so a ClassCastException here
      // comes from the root type, not from any child ID.
      RelativeLayout rlReleaseBj = (RelativeLayout) rootView;

      id = R.id.vp_talk_bj;
      ViewPager vpTalkBj = ViewBindings.findChildViewById(rootView, id);
      if (vpTalkBj == null) {
        break missingId;
      }

      id = R.id.xtl_talk_bj;
      XTabLayout xtlTalkBj = ViewBindings.findChildViewById(rootView, id);
      if (xtlTalkBj == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlReleaseBj, so both fields point to one
      // view.
      return new DialogTalkBjBinding((RelativeLayout) rootView, llTalkBj, llTalkBjDrag, rlReleaseBj,
          vpTalkBj, xtlTalkBj);
    }
    // Only the four child IDs can end up in this message, because rlReleaseBj never breaks the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
