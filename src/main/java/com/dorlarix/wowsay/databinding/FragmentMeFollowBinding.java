/*
 * Binds seven ID-bearing views of the fragment_me_follow layout to public final fields: an
 * EditText, an ImageView, two LinearLayouts, a RecyclerView, a SmartRefreshLayout and a TextView.
 * Both inflate overloads end in bind, which resolves the IDs in a fixed order and either builds
 * the binding or raises a NullPointerException naming the first absent one. The binding does not
 * change after construction, and getRoot returns the RelativeLayout the lookups started from.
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

public final class FragmentMeFollowBinding implements ViewBinding {
    /**
     * Also the search root for every lookup in bind. Only getRoot exposes it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etMeFollowSearch;

    @NonNull
    public final ImageView ivMeFollowSearchClear;

    @NonNull
    public final LinearLayout llMeFollowNoData;

    @NonNull
    public final LinearLayout llMeFollowSearch;

    @NonNull
    public final RecyclerView rvMeFollow;

    @NonNull
    public final SmartRefreshLayout srlMeFollow;

    @NonNull
    public final TextView tvMeFollowNum;

    private FragmentMeFollowBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etMeFollowSearch, @NonNull ImageView ivMeFollowSearchClear,
            @NonNull LinearLayout llMeFollowNoData, @NonNull LinearLayout llMeFollowSearch,
            @NonNull RecyclerView rvMeFollow, @NonNull SmartRefreshLayout srlMeFollow,
            @NonNull TextView tvMeFollowNum) {
        this.rootView = rootView;
        this.etMeFollowSearch = etMeFollowSearch;
        this.ivMeFollowSearchClear = ivMeFollowSearchClear;
        this.llMeFollowNoData = llMeFollowNoData;
        this.llMeFollowSearch = llMeFollowSearch;
        this.rvMeFollow = rvMeFollow;
        this.srlMeFollow = srlMeFollow;
        this.tvMeFollowNum = tvMeFollowNum;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout detached: there is no parent to supply layout params, and nothing is
        // added to a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the new root instead of parent, which
        // bind needs. parent is still passed so the root's layout params are built for that parent
        // type.
        View root = inflater.inflate(R.layout.fragment_me_follow, parent, false);
        // Attachment happens here instead, and needs a non-null parent, since addView is called
        // directly on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeFollowBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its ID into id, so a break leaves the first missing one there.
        // If et_me_follow_search exists but iv_me_follow_search_clear does not, id ends as
        // R.id.iv_me_follow_search_clear and the remaining five are never looked up.
        missingId: {
            id = R.id.et_me_follow_search;
            // The found view is assigned to the declared type through a generic return. A view of
            // another class under this ID therefore fails with a ClassCastException rather than
            // being treated as missing.
            EditText etMeFollowSearch = ViewBindings.findChildViewById(rootView, id);
            if (etMeFollowSearch == null) {
                break missingId;
            }

            id = R.id.iv_me_follow_search_clear;
            ImageView ivMeFollowSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (ivMeFollowSearchClear == null) {
                break missingId;
            }

            id = R.id.ll_me_follow_no_data;
            LinearLayout llMeFollowNoData = ViewBindings.findChildViewById(rootView, id);
            if (llMeFollowNoData == null) {
                break missingId;
            }

            id = R.id.ll_me_follow_search;
            LinearLayout llMeFollowSearch = ViewBindings.findChildViewById(rootView, id);
            if (llMeFollowSearch == null) {
                break missingId;
            }

            id = R.id.rv_me_follow;
            RecyclerView rvMeFollow = ViewBindings.findChildViewById(rootView, id);
            if (rvMeFollow == null) {
                break missingId;
            }

            id = R.id.srl_me_follow;
            SmartRefreshLayout srlMeFollow = ViewBindings.findChildViewById(rootView, id);
            if (srlMeFollow == null) {
                break missingId;
            }

            id = R.id.tv_me_follow_num;
            TextView tvMeFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMeFollowNum == null) {
                break missingId;
            }

            return new FragmentMeFollowBinding((RelativeLayout) rootView, etMeFollowSearch,
                    ivMeFollowSearchClear, llMeFollowNoData, llMeFollowSearch, rvMeFollow,
                    srlMeFollow, tvMeFollowNum);
        }
        // Gives a "package:type/name" string, e.g. "com.dorlarix.wowsay:id/rv_me_follow".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
