/*
 * Binds the six views of the search-details layout, under a LinearLayout root, to typed final
 * fields. Both inflate overloads end in bind. Only bind calls the private constructor, and it
 * checks every required view first, so an instance exists only when all six were found.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;

public final class ActivitySearchDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Final and set once by the constructor; because bind rejects a missing view, no field can
     * hold null.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearchClear;

    @NonNull
    public final ImageView ivTitleReturn;

    @NonNull
    public final TextView tvSearchOk;

    @NonNull
    public final ViewPager vpSearchDetails;

    @NonNull
    public final XTabLayout xtlSearchDetails;

    private ActivitySearchDetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivSearchClear, @NonNull ImageView ivTitleReturn, @NonNull TextView tvSearchOk,
            @NonNull ViewPager vpSearchDetails, @NonNull XTabLayout xtlSearchDetails) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearchClear = ivSearchClear;
        this.ivTitleReturn = ivTitleReturn;
        this.tvSearchOk = tvSearchOk;
        this.vpSearchDetails = vpSearchDetails;
        this.xtlSearchDetails = xtlSearchDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the root's layout_ attributes have
        // no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false sizes the root with the parent's LayoutParams without adding
        // it; adding happens below, so attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_search_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchDetailsBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // Lookups stop at the first null: if et_search is found but iv_search_clear is not, id
        // still holds R.id.iv_search_clear on leaving the block and the last four views are never
        // searched.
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

            id = R.id.tv_search_ok;
            TextView tvSearchOk = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchOk == null) {
                break missingId;
            }

            id = R.id.vp_search_details;
            ViewPager vpSearchDetails = ViewBindings.findChildViewById(rootView, id);
            if (vpSearchDetails == null) {
                break missingId;
            }

            id = R.id.xtl_search_details;
            XTabLayout xtlSearchDetails = ViewBindings.findChildViewById(rootView, id);
            if (xtlSearchDetails == null) {
                break missingId;
            }

            // The cast makes a LinearLayout root a precondition; any other root type throws
            // ClassCastException even when all six children exist.
            return new ActivitySearchDetailsBinding((LinearLayout) rootView, etSearch, ivSearchClear, ivTitleReturn,
                    tvSearchOk, vpSearchDetails, xtlSearchDetails);
        }
        // getResourceName turns the integer into its package:type/entry form, so the example above
        // reports a name ending in id/iv_search_clear rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
