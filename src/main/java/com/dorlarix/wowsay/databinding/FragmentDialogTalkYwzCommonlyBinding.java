/*
 * Binds a LinearLayout-rooted layout that holds three LinearLayout sections, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads funnel into bind, so every instance has passed the
 * same five lookups. bind checks the ids one after another and stops at the first absent one, so
 * later ids are never looked up once an earlier one fails. The list and the refresh layout use the
 * same ids as two fields in FragmentDialogReleaseYwzSoundScBinding, but each binding searches only
 * the tree it is given.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentDialogTalkYwzCommonlyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDialogTalkYwzCommonlyAdd;

    @NonNull
    public final LinearLayout llDialogTalkYwzCommonlyEdit;

    @NonNull
    public final LinearLayout llDialogTalkYwzCommonlySearch;

    /**
     * Found on its own id, separately from srlDialogTalkYwzCommonly. bind does not check whether
     * the list sits inside the refresh layout.
     */
    @NonNull
    public final RecyclerView rvDialogTalkYwzCommonly;

    @NonNull
    public final SmartRefreshLayout srlDialogTalkYwzCommonly;

    private FragmentDialogTalkYwzCommonlyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDialogTalkYwzCommonlyAdd,
            @NonNull LinearLayout llDialogTalkYwzCommonlyEdit,
            @NonNull LinearLayout llDialogTalkYwzCommonlySearch,
            @NonNull RecyclerView rvDialogTalkYwzCommonly,
            @NonNull SmartRefreshLayout srlDialogTalkYwzCommonly) {
        this.rootView = rootView;
        this.llDialogTalkYwzCommonlyAdd = llDialogTalkYwzCommonlyAdd;
        this.llDialogTalkYwzCommonlyEdit = llDialogTalkYwzCommonlyEdit;
        this.llDialogTalkYwzCommonlySearch = llDialogTalkYwzCommonlySearch;
        this.rvDialogTalkYwzCommonly = rvDialogTalkYwzCommonly;
        this.srlDialogTalkYwzCommonly = srlDialogTalkYwzCommonly;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogTalkYwzCommonlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogTalkYwzCommonlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that the returned root is the layout itself.
        // It is then added to parent only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dialog_talk_ywz_commonly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogTalkYwzCommonlyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The labeled block gives all five failures a single exit. Each null result breaks out
        // with id still set to the failed lookup, while success returns from inside the block.
        missingId: {
            id = R.id.ll_dialog_talk_ywz_commonly_add;
            LinearLayout llDialogTalkYwzCommonlyAdd = ViewBindings.findChildViewById(rootView, id);
            if (llDialogTalkYwzCommonlyAdd == null) {
                break missingId;
            }

            id = R.id.ll_dialog_talk_ywz_commonly_edit;
            LinearLayout llDialogTalkYwzCommonlyEdit = ViewBindings.findChildViewById(rootView, id);
            if (llDialogTalkYwzCommonlyEdit == null) {
                break missingId;
            }

            id = R.id.ll_dialog_talk_ywz_commonly_search;
            LinearLayout llDialogTalkYwzCommonlySearch = ViewBindings.findChildViewById(rootView, id);
            if (llDialogTalkYwzCommonlySearch == null) {
                break missingId;
            }

            // The order of the lookups decides which id is reported when several views are
            // missing. For example, if both the edit section and the list are absent, the edit
            // section's id is named.
            id = R.id.rv_dialog_talk_ywz_commonly;
            RecyclerView rvDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.srl_dialog_talk_ywz_commonly;
            SmartRefreshLayout srlDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (srlDialogTalkYwzCommonly == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all five lookups succeed. A root of another
            // type throws ClassCastException at this point.
            return new FragmentDialogTalkYwzCommonlyBinding((LinearLayout) rootView,
                    llDialogTalkYwzCommonlyAdd, llDialogTalkYwzCommonlyEdit, llDialogTalkYwzCommonlySearch,
                    rvDialogTalkYwzCommonly, srlDialogTalkYwzCommonly);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
