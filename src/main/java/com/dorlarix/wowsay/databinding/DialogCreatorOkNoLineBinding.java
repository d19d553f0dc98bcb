/*
 * Holds typed references to the views of the dialog_creator_ok_no_line layout: a RelativeLayout
 * root, one ImageView and one TextView. Both inflate overloads end in bind, which looks up each
 * child by id. bind either builds the holder through the private constructor or throws when a view
 * is absent, so every public field is set once and is never null afterward. Callers reach the root
 * view through getRoot.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorOkNoLineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCreatorOkBranchNoContentNo;

    @NonNull
    public final TextView tvCreatorOkBranchNoContentOk;

    private DialogCreatorOkNoLineBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCreatorOkBranchNoContentNo,
            @NonNull TextView tvCreatorOkBranchNoContentOk) {
        this.rootView = rootView;
        this.ivCreatorOkBranchNoContentNo = ivCreatorOkBranchNoContentNo;
        this.tvCreatorOkBranchNoContentOk = tvCreatorOkBranchNoContentOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorOkNoLineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorOkNoLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build layout params for the root;
        // attaching is never left to the inflater and happens in the branch below instead.
        View root = inflater.inflate(R.layout.dialog_creator_ok_no_line, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorOkNoLineBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so after a break id holds the first view found
        // missing. For example, if the ImageView exists but the TextView does not, id ends as
        // tv_creator_ok_branch_no_content_ok.
        missingId: {
            id = R.id.iv_creator_ok_branch_no_content_no;
            ImageView ivCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
            if (ivCreatorOkBranchNoContentNo == null) {
                break missingId;
            }

            id = R.id.tv_creator_ok_branch_no_content_ok;
            TextView tvCreatorOkBranchNoContentOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorOkBranchNoContentOk == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a RelativeLayout,
            // even when both children were found.
            return new DialogCreatorOkNoLineBinding((RelativeLayout) rootView,
                    ivCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContentOk);
        }
        // getResourceName turns the numeric id into its full resource name for the message; only
        // the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
