/*
 * Attaches typed references to seven views of the fragment_me_follow_fans layout, using the same
 * widget types as the follow layout but under fans IDs, with its search LinearLayout named
 * ll_me_follow_fans_search. inflate produces the tree and delegates to bind, which searches it for
 * each ID in turn and either constructs the binding or throws after the first miss. No further
 * state is kept: every field is final and set once by the private constructor.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentMeFollowFansBinding implements ViewBinding {
    /**
     * Returned from getRoot. bind requires it to be a RelativeLayout and casts it without
     * checking.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etMeFansSearch;

    @NonNull
    public final ImageView ivMeFansSearchClear;

    @NonNull
    public final LinearLayout llMeFansNoData;

    @NonNull
    public final LinearLayout llMeFollowFansSearch;

    @NonNull
    public final RecyclerView rvMeFans;

    @NonNull
    public final SmartRefreshLayout srlMeFans;

    @NonNull
    public final TextView tvMeFansNum;

    private FragmentMeFollowFansBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etMeFansSearch, @NonNull ImageView ivMeFansSearchClear,
            @NonNull LinearLayout llMeFansNoData, @NonNull LinearLayout llMeFollowFansSearch,
            @NonNull RecyclerView rvMeFans, @NonNull SmartRefreshLayout srlMeFans,
            @NonNull TextView tvMeFansNum) {
        this.rootView = rootView;
        this.etMeFansSearch = etMeFansSearch;
        this.ivMeFansSearchClear = ivMeFansSearchClear;
        this.llMeFansNoData = llMeFansNoData;
        this.llMeFollowFansSearch = llMeFollowFansSearch;
        this.rvMeFans = rvMeFans;
        this.srlMeFans = srlMeFans;
        this.tvMeFansNum = tvMeFansNum;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is built without parent layout
        // params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeFollowFansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The new view is not attached during inflation, so inflate returns it rather than parent.
        // bind must receive the layout's own root to find its children.
        View root = inflater.inflate(R.layout.fragment_me_follow_fans, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null because
            // addView is invoked on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeFollowFansBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup's ID is stored before the call so the error path below reports the right
        // view. The lookups stop at the first null, leaving any later views unchecked.
        missingId: {
            id = R.id.et_me_fans_search;
            EditText etMeFansSearch = ViewBindings.findChildViewById(rootView, id);
            if (etMeFansSearch == null) {
                break missingId;
            }

            id = R.id.iv_me_fans_search_clear;
            ImageView ivMeFansSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (ivMeFansSearchClear == null) {
                break missingId;
            }

            id = R.id.ll_me_fans_no_data;
            LinearLayout llMeFansNoData = ViewBindings.findChildViewById(rootView, id);
            if (llMeFansNoData == null) {
                break missingId;
            }

            id = R.id.ll_me_follow_fans_search;
            LinearLayout llMeFollowFansSearch = ViewBindings.findChildViewById(rootView, id);
            if (llMeFollowFansSearch == null) {
                break missingId;
            }

            id = R.id.rv_me_fans;
            RecyclerView rvMeFans = ViewBindings.findChildViewById(rootView, id);
            if (rvMeFans == null) {
                break missingId;
            }

            id = R.id.srl_me_fans;
            SmartRefreshLayout srlMeFans = ViewBindings.findChildViewById(rootView, id);
            if (srlMeFans == null) {
                break missingId;
            }

            id = R.id.tv_me_fans_num;
            TextView tvMeFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMeFansNum == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. llMeFansNoData and
            // llMeFollowFansSearch are both LinearLayout, so swapping them would still compile yet
            // bind each field to the other view.
            return new FragmentMeFollowFansBinding((RelativeLayout) rootView, etMeFansSearch,
                    ivMeFansSearchClear, llMeFansNoData, llMeFollowFansSearch, rvMeFans,
                    srlMeFans, tvMeFansNum);
        }
        // Produces a name like "com.dorlarix.wowsay:id/srl_me_fans" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
