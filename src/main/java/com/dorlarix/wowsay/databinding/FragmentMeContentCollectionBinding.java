/*
 * Binds fragment_me_content_collection, a RelativeLayout root holding a LinearLayout, a
 * SmartRefreshLayout and a SlideRecyclerView, all required. inflate builds the tree and calls
 * bind. bind finds the three children in that order, casts the root, and only then constructs the
 * binding, so a returned instance never holds a null view. The first missing id ends the search
 * and is reported in a NullPointerException.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class FragmentMeContentCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMeContentCollection;

  @NonNull
  public final SmartRefreshLayout srlMeContentCollection;

  @NonNull
  public final SlideRecyclerView srvMeContentCollection;

  /**
   * Private, so instances come only from bind, after all three lookups succeeded.
   */
  private FragmentMeContentCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMeContentCollection,
      @NonNull SmartRefreshLayout srlMeContentCollection,
      @NonNull SlideRecyclerView srvMeContentCollection) {
    this.rootView = rootView;
    this.llMeContentCollection = llMeContentCollection;
    this.srlMeContentCollection = srlMeContentCollection;
    this.srvMeContentCollection = srvMeContentCollection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeContentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is not in any container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeContentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params. attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_me_content_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeContentCollectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Order decides the error. With both the LinearLayout and the recycler missing, only
      // ll_me_content_collection is named.
      id = R.id.ll_me_content_collection;
      LinearLayout llMeContentCollection = ViewBindings.findChildViewById(rootView, id);
      if (llMeContentCollection == null) {
        break missingId;
      }

      id = R.id.srl_me_content_collection;
      SmartRefreshLayout srlMeContentCollection = ViewBindings.findChildViewById(rootView, id);
      if (srlMeContentCollection == null) {
        break missingId;
      }

      id = R.id.srv_me_content_collection;
      // The generic lookup does not check the class, so a different view type under this id throws
      // ClassCastException here rather than reaching the missing-view message.
      SlideRecyclerView srvMeContentCollection = ViewBindings.findChildViewById(rootView, id);
      if (srvMeContentCollection == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root fails with ClassCastException only
      // after all children were found.
      return new FragmentMeContentCollectionBinding((RelativeLayout) rootView,
          llMeContentCollection, srlMeContentCollection, srvMeContentCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
