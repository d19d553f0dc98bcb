/*
 * Binds a dialog layout whose RelativeLayout root holds a SelectionEditText, two ImageViews, a
 * LinearLayout, a RecyclerView, a TextView and a plain View. The app's own SelectionEditText is
 * located like any platform widget, by ID under the root. inflate produces the view tree, and bind
 * verifies every required ID and throws NullPointerException naming the first absent one. Only a
 * full set of views reaches the private constructor. The root also serves as the rlHomeRecommPl
 * field.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.utils.SelectionEditText;

public final class DialogHomeRecommPlInpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the app's SelectionEditText type, so the view under this ID must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelectionEditText etHomeRecommPlInp;

  @NonNull
  public final ImageView ivHomeRecommPlInpAt;

  @NonNull
  public final ImageView ivHomeRecommPlInpSend;

  @NonNull
  public final LinearLayout llHomeRecommPl;

  @NonNull
  public final RelativeLayout rlHomeRecommPl;

  @NonNull
  public final RecyclerView rvHomeRecommPlHy;

  @NonNull
  public final TextView tvHomeRecommPlHy;

  /**
   * Typed only as View, so any widget under this ID satisfies the binding.
   */
  @NonNull
  public final View viewHomeRecommPlHy;

  private DialogHomeRecommPlInpBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectionEditText etHomeRecommPlInp, @NonNull ImageView ivHomeRecommPlInpAt,
      @NonNull ImageView ivHomeRecommPlInpSend, @NonNull LinearLayout llHomeRecommPl,
      @NonNull RelativeLayout rlHomeRecommPl, @NonNull RecyclerView rvHomeRecommPlHy,
      @NonNull TextView tvHomeRecommPlHy, @NonNull View viewHomeRecommPlHy) {
    this.rootView = rootView;
    this.etHomeRecommPlInp = etHomeRecommPlInp;
    this.ivHomeRecommPlInpAt = ivHomeRecommPlInpAt;
    this.ivHomeRecommPlInpSend = ivHomeRecommPlInpSend;
    this.llHomeRecommPl = llHomeRecommPl;
    this.rlHomeRecommPl = rlHomeRecommPl;
    this.rvHomeRecommPlHy = rvHomeRecommPlHy;
    this.tvHomeRecommPlHy = tvHomeRecommPlHy;
    this.viewHomeRecommPlHy = viewHomeRecommPlHy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRecommPlInpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRecommPlInpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params during inflation. Attaching is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_recomm_pl_inp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRecommPlInpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so this ID is reported whenever it is absent, regardless of what else is
      // missing.
      id = R.id.et_home_recomm_pl_inp;
      SelectionEditText etHomeRecommPlInp = ViewBindings.findChildViewById(rootView, id);
      if (etHomeRecommPlInp == null) {
        break missingId;
      }

      id = R.id.iv_home_recomm_pl_inp_at;
      ImageView ivHomeRecommPlInpAt = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommPlInpAt == null) {
        break missingId;
      }

      id = R.id.iv_home_recomm_pl_inp_send;
      ImageView ivHomeRecommPlInpSend = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommPlInpSend == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_pl;
      LinearLayout llHomeRecommPl = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommPl == null) {
        break missingId;
      }

      // The root itself, so there is no check; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout rlHomeRecommPl = (RelativeLayout) rootView;

      id = R.id.rv_home_recomm_pl_hy;
      RecyclerView rvHomeRecommPlHy = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommPlHy == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_pl_hy;
      TextView tvHomeRecommPlHy = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommPlHy == null) {
        break missingId;
      }

      id = R.id.view_home_recomm_pl_hy;
      // Because the target type is View, this check fails only when the ID is absent, never
      // because of the view's class.
      View viewHomeRecommPlHy = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeRecommPlHy == null) {
        break missingId;
      }

      // Every lookup succeeded to get here, so each field receives a non-null view.
      return new DialogHomeRecommPlInpBinding((RelativeLayout) rootView, etHomeRecommPlInp,
          ivHomeRecommPlInpAt, ivHomeRecommPlInpSend, llHomeRecommPl, rlHomeRecommPl,
          rvHomeRecommPlHy, tvHomeRecommPlHy, viewHomeRecommPlHy);
    }
    // id still holds the ID whose lookup returned null, because the break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
