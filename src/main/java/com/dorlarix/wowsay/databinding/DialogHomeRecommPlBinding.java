/*
 * Binds a dialog layout whose RelativeLayout root holds an ImageView, three LinearLayouts, a
 * RecyclerView, a SmartRefreshLayout and a TextView. inflate turns the layout resource into a view
 * tree and passes its root to bind; bind can also be called alone on a tree inflated elsewhere.
 * bind looks up the seven child views by ID in field order. It stops at the first absent one and
 * throws NullPointerException with its resource name; otherwise it hands all of them to the
 * private constructor. rlHomeRecommPl and rootView are the same root object.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class DialogHomeRecommPlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeRecommPlGuan;

  @NonNull
  public final LinearLayout llHomeRecommPl;

  @NonNull
  public final LinearLayout llHomeRecommPlInp;

  @NonNull
  public final LinearLayout llHomeRecommPlNoData;

  @NonNull
  public final RelativeLayout rlHomeRecommPl;

  @NonNull
  public final RecyclerView rvHomeRecommPl;

  /**
   * findChildViewById is generic, so this declared type sets the cast in bind. A view of another
   * class under this ID fails with ClassCastException at the assignment rather than returning
   * null.
   */
  @NonNull
  public final SmartRefreshLayout srlHomeRecommPl;

  @NonNull
  public final TextView tvHomeRecommPlNum;

  private DialogHomeRecommPlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeRecommPlGuan, @NonNull LinearLayout llHomeRecommPl,
      @NonNull LinearLayout llHomeRecommPlInp, @NonNull LinearLayout llHomeRecommPlNoData,
      @NonNull RelativeLayout rlHomeRecommPl, @NonNull RecyclerView rvHomeRecommPl,
      @NonNull SmartRefreshLayout srlHomeRecommPl, @NonNull TextView tvHomeRecommPlNum) {
    this.rootView = rootView;
    this.ivHomeRecommPlGuan = ivHomeRecommPlGuan;
    this.llHomeRecommPl = llHomeRecommPl;
    this.llHomeRecommPlInp = llHomeRecommPlInp;
    this.llHomeRecommPlNoData = llHomeRecommPlNoData;
    this.rlHomeRecommPl = rlHomeRecommPl;
    this.rvHomeRecommPl = rvHomeRecommPl;
    this.srlHomeRecommPl = srlHomeRecommPl;
    this.tvHomeRecommPlNum = tvHomeRecommPlNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRecommPlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRecommPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params. The
    // addView below then attaches, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_recomm_pl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRecommPlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup, so a break leaves the absent view's ID in it.
      // Example: if both ll_home_recomm_pl_inp and rv_home_recomm_pl are absent, only
      // ll_home_recomm_pl_inp is reported, because it is checked earlier.
      id = R.id.iv_home_recomm_pl_guan;
      ImageView ivHomeRecommPlGuan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecommPlGuan == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_pl;
      LinearLayout llHomeRecommPl = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommPl == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_pl_inp;
      LinearLayout llHomeRecommPlInp = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommPlInp == null) {
        break missingId;
      }

      id = R.id.ll_home_recomm_pl_no_data;
      LinearLayout llHomeRecommPlNoData = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRecommPlNoData == null) {
        break missingId;
      }

      // Comes from the root instead of a lookup, so it can never trigger the break. Its place
      // between the lookups does not change which ID gets reported.
      RelativeLayout rlHomeRecommPl = (RelativeLayout) rootView;

      id = R.id.rv_home_recomm_pl;
      RecyclerView rvHomeRecommPl = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommPl == null) {
        break missingId;
      }

      id = R.id.srl_home_recomm_pl;
      SmartRefreshLayout srlHomeRecommPl = ViewBindings.findChildViewById(rootView, id);
      if (srlHomeRecommPl == null) {
        break missingId;
      }

      id = R.id.tv_home_recomm_pl_num;
      TextView tvHomeRecommPlNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecommPlNum == null) {
        break missingId;
      }

      // All eight views are non-null here, matching the @NonNull fields; the cast needs the root
      // to be a RelativeLayout.
      return new DialogHomeRecommPlBinding((RelativeLayout) rootView, ivHomeRecommPlGuan,
          llHomeRecommPl, llHomeRecommPlInp, llHomeRecommPlNoData, rlHomeRecommPl, rvHomeRecommPl,
          srlHomeRecommPl, tvHomeRecommPlNum);
    }
    // Reached only via a break from the labeled block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
