/*
 * Wraps the dialog_creator_script_branch_wxts layout in a holder exposing its RelativeLayout root,
 * one ImageView and one LinearLayout. inflate builds the view tree, optionally adds it to a
 * parent, and calls bind. bind finds the two children by id and constructs the holder, or throws
 * with the name of the first child it cannot find.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorScriptBranchWxtsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCreatorScriptBranchWxtsNo;

    @NonNull
    public final LinearLayout llCreatorScriptBranchWxts;

    private DialogCreatorScriptBranchWxtsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCreatorScriptBranchWxtsNo,
            @NonNull LinearLayout llCreatorScriptBranchWxts) {
        this.rootView = rootView;
        this.ivCreatorScriptBranchWxtsNo = ivCreatorScriptBranchWxtsNo;
        this.llCreatorScriptBranchWxts = llCreatorScriptBranchWxts;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorScriptBranchWxtsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorScriptBranchWxtsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when a parent is given it is only used to
        // create layout params for the root.
        View root = inflater.inflate(R.layout.dialog_creator_script_branch_wxts, parent, false);
        // When attachToParent is true, parent must not be null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorScriptBranchWxtsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so the value left at a break names the missing
        // child. If the ImageView is present but ll_creator_script_branch_wxts is not, the message
        // names ll_creator_script_branch_wxts.
        missingId: {
            id = R.id.iv_creator_script_branch_wxts_no;
            ImageView ivCreatorScriptBranchWxtsNo = ViewBindings.findChildViewById(rootView, id);
            if (ivCreatorScriptBranchWxtsNo == null) {
                break missingId;
            }

            id = R.id.ll_creator_script_branch_wxts;
            LinearLayout llCreatorScriptBranchWxts = ViewBindings.findChildViewById(rootView, id);
            if (llCreatorScriptBranchWxts == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root view is a RelativeLayout.
            return new DialogCreatorScriptBranchWxtsBinding((RelativeLayout) rootView,
                    ivCreatorScriptBranchWxtsNo, llCreatorScriptBranchWxts);
        }
        // Turns the leftover id into a readable resource name for the NullPointerException; only
        // the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
