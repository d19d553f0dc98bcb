/*
 * Binds the dialog_creator_ok_qx layout to a holder with a RelativeLayout root, an ImageView and
 * two TextViews. The one-argument inflate delegates to the three-argument form, which inflates,
 * optionally attaches to a parent and then calls bind. bind resolves the three children in a fixed
 * order and returns a holder only when all of them are present; otherwise it throws. Once built,
 * the public fields are final and refer to those same views for the life of the holder.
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

public final class DialogCreatorOkQxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCreatorOkBranchNoContentNo;

    @NonNull
    public final TextView tvCreatorOkBranchNoContentNo;

    @NonNull
    public final TextView tvCreatorOkBranchNoContentOk;

    private DialogCreatorOkQxBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCreatorOkBranchNoContentNo,
            @NonNull TextView tvCreatorOkBranchNoContentNo,
            @NonNull TextView tvCreatorOkBranchNoContentOk) {
        this.rootView = rootView;
        this.ivCreatorOkBranchNoContentNo = ivCreatorOkBranchNoContentNo;
        this.tvCreatorOkBranchNoContentNo = tvCreatorOkBranchNoContentNo;
        this.tvCreatorOkBranchNoContentOk = tvCreatorOkBranchNoContentOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorOkQxBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the returned root has no
        // parent yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorOkQxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
        // it keeps the returned view the layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_creator_ok_qx, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorOkQxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in the order of the fields. The first null result breaks out of the
        // block with id still naming that view, so later lookups are skipped.
        missingId: {
            id = R.id.iv_creator_ok_branch_no_content_no;
            ImageView ivCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
            if (ivCreatorOkBranchNoContentNo == null) {
                break missingId;
            }

            // If the ImageView was found but this TextView is missing, the error names
            // tv_creator_ok_branch_no_content_no and the last lookup never runs.
            id = R.id.tv_creator_ok_branch_no_content_no;
            TextView tvCreatorOkBranchNoContentNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorOkBranchNoContentNo == null) {
                break missingId;
            }

            id = R.id.tv_creator_ok_branch_no_content_ok;
            TextView tvCreatorOkBranchNoContentOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorOkBranchNoContentOk == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other view type fails here
            // with ClassCastException.
            return new DialogCreatorOkQxBinding((RelativeLayout) rootView,
                    ivCreatorOkBranchNoContentNo, tvCreatorOkBranchNoContentNo,
                    tvCreatorOkBranchNoContentOk);
        }
        // Only reached through a break, so id always holds an id whose view was not found;
        // getResourceName gives its readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
