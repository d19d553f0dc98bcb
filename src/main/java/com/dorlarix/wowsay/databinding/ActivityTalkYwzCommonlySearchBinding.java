/*
 * Binds eight views of the activity_talk_ywz_commonly_search layout under a RelativeLayout root:
 * an EditText, two ImageViews, a TextView, two LinearLayouts, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads lead into bind. Only bind creates instances through
 * the private constructor, and only after verifying all eight views.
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

public final class ActivityTalkYwzCommonlySearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * et_search, iv_search_clear and tv_search_ok are the same ids used in
     * ActivitySearchDetailsBinding, but each is resolved only within this binding's own root.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearchClear;

    @NonNull
    public final ImageView ivTitleReturn;

    @NonNull
    public final LinearLayout llTalkYwzCommonlyNoData;

    @NonNull
    public final LinearLayout llTalkYwzCommonlySearch;

    /**
     * Declared as plain RecyclerView, so any RecyclerView subclass under this id passes the cast
     * in bind.
     */
    @NonNull
    public final RecyclerView rvTalkYwzCommonly;

    @NonNull
    public final SmartRefreshLayout srlTalkYwzCommonly;

    @NonNull
    public final TextView tvSearchOk;

    private ActivityTalkYwzCommonlySearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivSearchClear, @NonNull ImageView ivTitleReturn,
            @NonNull LinearLayout llTalkYwzCommonlyNoData, @NonNull LinearLayout llTalkYwzCommonlySearch,
            @NonNull RecyclerView rvTalkYwzCommonly, @NonNull SmartRefreshLayout srlTalkYwzCommonly,
            @NonNull TextView tvSearchOk) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearchClear = ivSearchClear;
        this.ivTitleReturn = ivTitleReturn;
        this.llTalkYwzCommonlyNoData = llTalkYwzCommonlyNoData;
        this.llTalkYwzCommonlySearch = llTalkYwzCommonlySearch;
        this.rvTalkYwzCommonly = rvTalkYwzCommonly;
        this.srlTalkYwzCommonly = srlTalkYwzCommonly;
        this.tvSearchOk = tvSearchOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalkYwzCommonlySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the result is not in any hierarchy until
        // the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkYwzCommonlySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the inflated root, which bind
        // expects. parent only supplies LayoutParams, and attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_talk_ywz_commonly_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTalkYwzCommonlySearchBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // id is set before each lookup so the break carries it out of the block. With only
        // ll_talk_ywz_commonly_search missing, the first four lookups succeed and id equals
        // R.id.ll_talk_ywz_commonly_search on exit.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_clear;
            ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchClear == null) {
                break missingId;
            }

            id = R.id.iv_title_return;
            ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleReturn == null) {
                break missingId;
            }

            id = R.id.ll_talk_ywz_commonly_no_data;
            LinearLayout llTalkYwzCommonlyNoData = ViewBindings.findChildViewById(rootView, id);
            if (llTalkYwzCommonlyNoData == null) {
                break missingId;
            }

            id = R.id.ll_talk_ywz_commonly_search;
            LinearLayout llTalkYwzCommonlySearch = ViewBindings.findChildViewById(rootView, id);
            if (llTalkYwzCommonlySearch == null) {
                break missingId;
            }

            id = R.id.rv_talk_ywz_commonly;
            RecyclerView rvTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (rvTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.srl_talk_ywz_commonly;
            SmartRefreshLayout srlTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (srlTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.tv_search_ok;
            TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchOk == null) {
                break missingId;
            }

            // Reached only when all eight views were found; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ActivityTalkYwzCommonlySearchBinding((RelativeLayout) rootView, etSearch, ivSearchClear,
                    ivTitleReturn, llTalkYwzCommonlyNoData, llTalkYwzCommonlySearch, rvTalkYwzCommonly,
                    srlTalkYwzCommonly, tvSearchOk);
        }
        // Builds the message from the id's resource entry name, for example one ending in
        // id/ll_talk_ywz_commonly_search for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
