/*
 * Gives typed access to the three ID-bearing views of the fragment_me_content_like layout: a
 * LinearLayout, a SmartRefreshLayout and a SlideRecyclerView. Inflating routes through bind, which
 * finds the views in declaration order and either builds the object or throws a
 * NullPointerException naming the first missing ID.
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

public final class FragmentMeContentLikeBinding implements ViewBinding {
    /**
     * Returned by getRoot. Because bind casts to it, the layout's top view must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llMeContentLike;

    @NonNull
    public final SmartRefreshLayout srlMeContentLike;

    @NonNull
    public final SlideRecyclerView srvMeContentLike;

    private FragmentMeContentLikeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llMeContentLike,
            @NonNull SmartRefreshLayout srlMeContentLike,
            @NonNull SlideRecyclerView srvMeContentLike) {
        this.rootView = rootView;
        this.llMeContentLike = llMeContentLike;
        this.srlMeContentLike = srlMeContentLike;
        this.srvMeContentLike = srvMeContentLike;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeContentLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached: with no parent, the returned root is not added to any
        // view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeContentLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root take layout params from
        // parent, yet the call still returns the inflated view itself, which bind needs as its
        // search root.
        View root = inflater.inflate(R.layout.fragment_me_content_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeContentLikeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned ahead of each lookup so that, after a break, it names the view that
        // failed. For example, it holds R.id.srl_me_content_like when the first lookup succeeded
        // but the second returned null.
        missingId: {
            id = R.id.ll_me_content_like;
            LinearLayout llMeContentLike = ViewBindings.findChildViewById(rootView, id);
            if (llMeContentLike == null) {
                break missingId;
            }

            id = R.id.srl_me_content_like;
            SmartRefreshLayout srlMeContentLike = ViewBindings.findChildViewById(rootView, id);
            if (srlMeContentLike == null) {
                break missingId;
            }

            id = R.id.srv_me_content_like;
            SlideRecyclerView srvMeContentLike = ViewBindings.findChildViewById(rootView, id);
            if (srvMeContentLike == null) {
                break missingId;
            }

            return new FragmentMeContentLikeBinding((RelativeLayout) rootView, llMeContentLike,
                    srlMeContentLike, srvMeContentLike);
        }
        // Gives a name like "com.dorlarix.wowsay:id/ll_me_content_like" for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
