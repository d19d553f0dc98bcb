/*
 * Binds the no-data LinearLayout, RecyclerView and SmartRefreshLayout of the
 * fragment_search_details_user layout to final fields. Both inflate overloads build the tree and
 * hand its root to bind, which finds the three ids in order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentSearchDetailsUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRecommFollowNoData;

  @NonNull
  public final RecyclerView rvRecommFollow;

  @NonNull
  public final SmartRefreshLayout srlRecommFollow;

  private FragmentSearchDetailsUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRecommFollowNoData, @NonNull RecyclerView rvRecommFollow,
      @NonNull SmartRefreshLayout srlRecommFollow) {
    this.rootView = rootView;
    this.llRecommFollowNoData = llRecommFollowNoData;
    this.rvRecommFollow = rvRecommFollow;
    this.srlRecommFollow = srlRecommFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDetailsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; with a null parent, layout_ attributes on the layout's root element
    // produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDetailsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the root layout params suited to parent; addView
    // then attaches it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search_details_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDetailsUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id that returned null, checked in the order ll, rv,
    // srl.
    missingId: {
      id = R.id.ll_recomm_follow_no_data;
      LinearLayout llRecommFollowNoData = ViewBindings.findChildViewById(rootView, id);
      if (llRecommFollowNoData == null) {
        break missingId;
      }

      id = R.id.rv_recomm_follow;
      RecyclerView rvRecommFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommFollow == null) {
        break missingId;
      }

      id = R.id.srl_recomm_follow;
      SmartRefreshLayout srlRecommFollow = ViewBindings.findChildViewById(rootView, id);
      if (srlRecommFollow == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, else ClassCastException.
      return new FragmentSearchDetailsUserBinding((RelativeLayout) rootView, llRecommFollowNoData,
          rvRecommFollow, srlRecommFollow);
    }
    // If rv_recomm_follow is absent, the message reads "Missing required view with ID:
    // com.dorlarix.wowsay:id/rv_recomm_follow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
