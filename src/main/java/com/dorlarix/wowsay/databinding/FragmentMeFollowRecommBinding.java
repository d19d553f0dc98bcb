/*
 * Inflates or binds the fragment_me_follow_recomm layout and holds its RelativeLayout root plus
 * three child views as final fields. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. It either builds the holder from all of them or throws, naming the first
 * id it could not find.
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

public final class FragmentMeFollowRecommBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMeFollowRecommNoData;

  @NonNull
  public final RecyclerView rvMeFollowRecomm;

  @NonNull
  public final SmartRefreshLayout srlMeFollowRecomm;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private FragmentMeFollowRecommBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMeFollowRecommNoData, @NonNull RecyclerView rvMeFollowRecomm,
      @NonNull SmartRefreshLayout srlMeFollowRecomm) {
    this.rootView = rootView;
    this.llMeFollowRecommNoData = llMeFollowRecommNoData;
    this.rvMeFollowRecomm = rvMeFollowRecomm;
    this.srlMeFollowRecomm = srlMeFollowRecomm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeFollowRecommBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the layout's own root layout params are
    // ignored because there is no parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeFollowRecommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is added below, so the inflater itself never attaches;
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_me_follow_recomm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeFollowRecommBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_me_follow_recomm_no_data;
      // The search covers the descendants of rootView but not rootView itself, so every id must
      // sit below the root.
      LinearLayout llMeFollowRecommNoData = ViewBindings.findChildViewById(rootView, id);
      if (llMeFollowRecommNoData == null) {
        break missingId;
      }

      id = R.id.rv_me_follow_recomm;
      RecyclerView rvMeFollowRecomm = ViewBindings.findChildViewById(rootView, id);
      if (rvMeFollowRecomm == null) {
        break missingId;
      }

      id = R.id.srl_me_follow_recomm;
      SmartRefreshLayout srlMeFollowRecomm = ViewBindings.findChildViewById(rootView, id);
      if (srlMeFollowRecomm == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMeFollowRecommBinding((RelativeLayout) rootView, llMeFollowRecommNoData,
          rvMeFollowRecomm, srlMeFollowRecomm);
    }
    // For example, if only rv_me_follow_recomm is absent, id still holds that id, and the message
    // ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
