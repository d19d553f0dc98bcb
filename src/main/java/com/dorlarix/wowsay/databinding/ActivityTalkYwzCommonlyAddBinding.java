/*
 * Binds the five views of the activity_talk_ywz_commonly_add layout, under a LinearLayout root, to
 * typed fields, one of them a SelectionEditText. Either inflate overload inflates that layout and
 * hands the root to bind. Only bind calls the private constructor, and it does so only after
 * finding all five views.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.utils.SelectionEditText;

public final class ActivityTalkYwzCommonlyAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as SelectionEditText, so a view of any other class under this id fails with
     * ClassCastException when it is assigned in bind.
     */
    @NonNull
    public final SelectionEditText etTalkYwzCommonlyAddContent;

    @NonNull
    public final ImageView ivTitleReturn;

    @NonNull
    public final TextView tvTalkYwzCommonlyAddNum;

    @NonNull
    public final TextView tvTalkYwzCommonlyAddOk;

    @NonNull
    public final TextView tvTitleName;

    private ActivityTalkYwzCommonlyAddBinding(@NonNull LinearLayout rootView,
            @NonNull SelectionEditText etTalkYwzCommonlyAddContent, @NonNull ImageView ivTitleReturn,
            @NonNull TextView tvTalkYwzCommonlyAddNum, @NonNull TextView tvTalkYwzCommonlyAddOk,
            @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.etTalkYwzCommonlyAddContent = etTalkYwzCommonlyAddContent;
        this.ivTitleReturn = ivTitleReturn;
        this.tvTalkYwzCommonlyAddNum = tvTalkYwzCommonlyAddNum;
        this.tvTalkYwzCommonlyAddOk = tvTalkYwzCommonlyAddOk;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalkYwzCommonlyAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with null and false, leaving the returned root
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkYwzCommonlyAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams for the root;
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_talk_ywz_commonly_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTalkYwzCommonlyAddBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with id holding that view's ID.
        int id;
        // The labelled block works as a flag: a break leaves id naming the first absent view in
        // the order below. For example, a layout lacking only tv_title_name passes the first four
        // checks and exits with id equal to R.id.tv_title_name.
        missingId: {
            id = R.id.et_talk_ywz_commonly_add_content;
            SelectionEditText etTalkYwzCommonlyAddContent = ViewBindings.findChildViewById(rootView, id);
            if (etTalkYwzCommonlyAddContent == null) {
                break missingId;
            }

            id = R.id.iv_title_return;
            ImageView ivTitleReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleReturn == null) {
                break missingId;
            }

            id = R.id.tv_talk_ywz_commonly_add_num;
            TextView tvTalkYwzCommonlyAddNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkYwzCommonlyAddNum == null) {
                break missingId;
            }

            id = R.id.tv_talk_ywz_commonly_add_ok;
            TextView tvTalkYwzCommonlyAddOk = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkYwzCommonlyAddOk == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // Requires the bound view itself to be a LinearLayout; otherwise this cast throws
            // ClassCastException after all lookups succeeded.
            return new ActivityTalkYwzCommonlyAddBinding((LinearLayout) rootView, etTalkYwzCommonlyAddContent,
                    ivTitleReturn, tvTalkYwzCommonlyAddNum, tvTalkYwzCommonlyAddOk, tvTitleName);
        }
        // The message uses the resource entry name from getResourceName, not the integer id, and
        // the failure is an unchecked NullPointerException that callers need not declare.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
