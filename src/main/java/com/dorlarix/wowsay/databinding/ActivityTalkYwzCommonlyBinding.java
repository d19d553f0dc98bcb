/*
 * Binds seven views of the activity_talk_ywz_commonly layout to typed final fields under a
 * RelativeLayout root, including a SlideRecyclerView and a SmartRefreshLayout. The constructor is
 * private and reached only from bind, which both inflate overloads also call. A caller holding an
 * instance can therefore rely on every field being set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.ui.view.SlideRecyclerView;

public final class ActivityTalkYwzCommonlyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTitleReturn;

    @NonNull
    public final LinearLayout llTalkYwzCommonlyNoData;

    @NonNull
    public final RelativeLayout rlTalkYwzCommonly;

    /**
     * Declared as SlideRecyclerView, so bind casts the found view to that class and throws
     * ClassCastException if the layout uses a plain RecyclerView for this id.
     */
    @NonNull
    public final SlideRecyclerView rvTalkYwzCommonly;

    @NonNull
    public final SmartRefreshLayout srlTalkYwzCommonly;

    @NonNull
    public final TextView tvTalkYwzCommonlyAdd;

    @NonNull
    public final TextView tvTalkYwzCommonlyPx;

    private ActivityTalkYwzCommonlyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTitleReturn,
            @NonNull LinearLayout llTalkYwzCommonlyNoData, @NonNull RelativeLayout rlTalkYwzCommonly,
            @NonNull SlideRecyclerView rvTalkYwzCommonly, @NonNull SmartRefreshLayout srlTalkYwzCommonly,
            @NonNull TextView tvTalkYwzCommonlyAdd, @NonNull TextView tvTalkYwzCommonlyPx) {
        this.rootView = rootView;
        this.ivTitleReturn = ivTitleReturn;
        this.llTalkYwzCommonlyNoData = llTalkYwzCommonlyNoData;
        this.rlTalkYwzCommonly = rlTalkYwzCommonly;
        this.rvTalkYwzCommonly = rvTalkYwzCommonly;
        this.srlTalkYwzCommonly = srlTalkYwzCommonly;
        this.tvTalkYwzCommonlyAdd = tvTalkYwzCommonlyAdd;
        this.tvTalkYwzCommonlyPx = tvTalkYwzCommonlyPx;
    }

    /**
     * Returns the RelativeLayout the binding was created from: after inflate it is the freshly
     * inflated root, after bind it is the view passed in.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalkYwzCommonlyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkYwzCommonlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true, so that the
        // view returned here is the inflated root rather than parent; addView then attaches it.
        View root = inflater.inflate(R.layout.activity_talk_ywz_commonly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTalkYwzCommonlyBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // Seven checks run in the declared order and break out on the first null, leaving id set
        // to that view. For example, if only srl_talk_ywz_commonly is missing, the first four
        // succeed and the last two are never looked up.
        missingId: {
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

            id = R.id.rl_talk_ywz_commonly;
            RelativeLayout rlTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (rlTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.rv_talk_ywz_commonly;
            SlideRecyclerView rvTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (rvTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.srl_talk_ywz_commonly;
            SmartRefreshLayout srlTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (srlTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.tv_talk_ywz_commonly_add;
            TextView tvTalkYwzCommonlyAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkYwzCommonlyAdd == null) {
                break missingId;
            }

            id = R.id.tv_talk_ywz_commonly_px;
            TextView tvTalkYwzCommonlyPx = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkYwzCommonlyPx == null) {
                break missingId;
            }

            // The cast to RelativeLayout fails with ClassCastException for a root of another type,
            // so bind also requires the matching root class.
            return new ActivityTalkYwzCommonlyBinding((RelativeLayout) rootView, ivTitleReturn, llTalkYwzCommonlyNoData,
                    rlTalkYwzCommonly, rvTalkYwzCommonly, srlTalkYwzCommonly, tvTalkYwzCommonlyAdd, tvTalkYwzCommonlyPx);
        }
        // Converts the failing id to its full resource name through the root's Resources before
        // building the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
