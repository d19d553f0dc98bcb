/*
 * Gives typed access to the child views of the item_release_script layout, so callers don't look
 * children up themselves. inflate builds the view tree from that layout and passes it to bind.
 * bind can also take a view that was inflated elsewhere. It finds each required child by resource
 * ID, in a fixed order, and hands them all to the private constructor. The root must be a
 * LinearLayout, because bind casts it, and the first lookup that returns null stops binding with
 * an exception naming that ID.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.InterceptingRecyclerView;

/**
 * Implements ViewBinding so code that works on any binding can reach the root through getRoot.
 * Every child reference is final and is assigned once, in the constructor.
 */
public final class ItemReleaseScriptBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReleaseScriptXzq;

  @NonNull
  public final EditText etReleaseScriptInp;

  /**
   * The layout must declare this ID with the app's InterceptingRecyclerView class. The generic
   * lookup in bind is assigned to this type, so any other class fails with a cast error.
   */
  @NonNull
  public final InterceptingRecyclerView irvReleaseScriptImg;

  @NonNull
  public final ImageView ivReleaseScriptBj;

  @NonNull
  public final ImageView ivReleaseScriptYwz;

  @NonNull
  public final ImageView ivReleaseScriptZsq;

  @NonNull
  public final RelativeLayout llReleaseScript;

  @NonNull
  public final LinearLayout llReleaseScriptAddLine;

  @NonNull
  public final LinearLayout llReleaseScriptAddLineFu;

  @NonNull
  public final LinearLayout llReleaseScriptDel;

  @NonNull
  public final LinearLayout llReleaseScriptEdit;

  @NonNull
  public final LinearLayout llReleaseScriptYuan;

  /**
   * A Fresco image view. As with the other fields, the layout's declared class under this ID must
   * match this type.
   */
  @NonNull
  public final SimpleDraweeView sdvReleaseScriptInpTopImg;

  @NonNull
  public final TextView tvReleaseScriptYuanA;

  @NonNull
  public final TextView tvReleaseScriptYuanB;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * built instance is null.
   */
  private ItemReleaseScriptBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbReleaseScriptXzq,
      @NonNull EditText etReleaseScriptInp, @NonNull InterceptingRecyclerView irvReleaseScriptImg,
      @NonNull ImageView ivReleaseScriptBj, @NonNull ImageView ivReleaseScriptYwz,
      @NonNull ImageView ivReleaseScriptZsq, @NonNull RelativeLayout llReleaseScript,
      @NonNull LinearLayout llReleaseScriptAddLine, @NonNull LinearLayout llReleaseScriptAddLineFu,
      @NonNull LinearLayout llReleaseScriptDel, @NonNull LinearLayout llReleaseScriptEdit,
      @NonNull LinearLayout llReleaseScriptYuan, @NonNull SimpleDraweeView sdvReleaseScriptInpTopImg,
      @NonNull TextView tvReleaseScriptYuanA, @NonNull TextView tvReleaseScriptYuanB) {
    this.rootView = rootView;
    this.cbReleaseScriptXzq = cbReleaseScriptXzq;
    this.etReleaseScriptInp = etReleaseScriptInp;
    this.irvReleaseScriptImg = irvReleaseScriptImg;
    this.ivReleaseScriptBj = ivReleaseScriptBj;
    this.ivReleaseScriptYwz = ivReleaseScriptYwz;
    this.ivReleaseScriptZsq = ivReleaseScriptZsq;
    this.llReleaseScript = llReleaseScript;
    this.llReleaseScriptAddLine = llReleaseScriptAddLine;
    this.llReleaseScriptAddLineFu = llReleaseScriptAddLineFu;
    this.llReleaseScriptDel = llReleaseScriptDel;
    this.llReleaseScriptEdit = llReleaseScriptEdit;
    this.llReleaseScriptYuan = llReleaseScriptYuan;
    this.sdvReleaseScriptInpTopImg = sdvReleaseScriptInpTopImg;
    this.tvReleaseScriptYuanA = tvReleaseScriptYuanA;
    this.tvReleaseScriptYuanB = tvReleaseScriptYuanB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root element have no
   * parent to resolve against and the root is not attached anywhere.
   */
  @NonNull
  public static ItemReleaseScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies LayoutParams. The view
    // is added by hand when asked. When attachToParent is true, the parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.item_release_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they get the same missing-view checks as a direct call
    // to bind.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains all fifteen IDs below as
   * descendants.
   */
  @NonNull
  public static ItemReleaseScriptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labelled block replaces a separate check-and-throw for each view. Any failed lookup breaks
    // out with id still holding the ID it was looking for, so the code after the block runs only
    // on failure. For example, if tv_release_script_yuan_a is absent, the first thirteen lookups
    // succeed and id names that view.
    missingId: {
      id = R.id.cb_release_script_xzq;
      // findChildViewById searches the descendants of rootView. Because the checks run in this
      // order, only the first absent view is reported, even when several are missing.
      CheckBox cbReleaseScriptXzq = ViewBindings.findChildViewById(rootView, id);
      if (cbReleaseScriptXzq == null) {
        break missingId;
      }

      id = R.id.et_release_script_inp;
      EditText etReleaseScriptInp = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseScriptInp == null) {
        break missingId;
      }

      id = R.id.irv_release_script_img;
      InterceptingRecyclerView irvReleaseScriptImg = ViewBindings.findChildViewById(rootView, id);
      if (irvReleaseScriptImg == null) {
        break missingId;
      }

      id = R.id.iv_release_script_bj;
      ImageView ivReleaseScriptBj = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseScriptBj == null) {
        break missingId;
      }

      id = R.id.iv_release_script_ywz;
      ImageView ivReleaseScriptYwz = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseScriptYwz == null) {
        break missingId;
      }

      id = R.id.iv_release_script_zsq;
      ImageView ivReleaseScriptZsq = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseScriptZsq == null) {
        break missingId;
      }

      id = R.id.ll_release_script;
      RelativeLayout llReleaseScript = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScript == null) {
        break missingId;
      }

      id = R.id.ll_release_script_add_line;
      LinearLayout llReleaseScriptAddLine = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptAddLine == null) {
        break missingId;
      }

      id = R.id.ll_release_script_add_line_fu;
      LinearLayout llReleaseScriptAddLineFu = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptAddLineFu == null) {
        break missingId;
      }

      id = R.id.ll_release_script_del;
      LinearLayout llReleaseScriptDel = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptDel == null) {
        break missingId;
      }

      id = R.id.ll_release_script_edit;
      LinearLayout llReleaseScriptEdit = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptEdit == null) {
        break missingId;
      }

      id = R.id.ll_release_script_yuan;
      LinearLayout llReleaseScriptYuan = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseScriptYuan == null) {
        break missingId;
      }

      id = R.id.sdv_release_script_inp_top_img;
      SimpleDraweeView sdvReleaseScriptInpTopImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvReleaseScriptInpTopImg == null) {
        break missingId;
      }

      id = R.id.tv_release_script_yuan_a;
      TextView tvReleaseScriptYuanA = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseScriptYuanA == null) {
        break missingId;
      }

      id = R.id.tv_release_script_yuan_b;
      TextView tvReleaseScriptYuanB = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseScriptYuanB == null) {
        break missingId;
      }

      // The cast runs only after all fifteen children are found. A root of another type throws a
      // ClassCastException here rather than the missing-ID exception.
      return new ItemReleaseScriptBinding((LinearLayout) rootView, cbReleaseScriptXzq,
          etReleaseScriptInp, irvReleaseScriptImg, ivReleaseScriptBj, ivReleaseScriptYwz,
          ivReleaseScriptZsq, llReleaseScript, llReleaseScriptAddLine, llReleaseScriptAddLineFu,
          llReleaseScriptDel, llReleaseScriptEdit, llReleaseScriptYuan, sdvReleaseScriptInpTopImg,
          tvReleaseScriptYuanA, tvReleaseScriptYuanB);
    }
    // Turns the numeric ID into its full resource name, in the package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
