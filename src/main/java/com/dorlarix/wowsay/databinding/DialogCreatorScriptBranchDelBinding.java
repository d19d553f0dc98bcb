/*
 * Binds the dialog_creator_script_branch_del layout to a holder with a RelativeLayout root, two
 * CheckBoxes, two LinearLayouts and two TextViews. Both inflate overloads lead to bind, which
 * finds each child by id in a fixed order. bind returns a holder only if every lookup succeeds and
 * throws on the first failure. The fields are final and public, so once a holder exists callers
 * read the views directly and getRoot returns the same root each time.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

/**
 * The constructor is private, so instances come only from bind, after all six views have been
 * checked for null.
 */
public final class DialogCreatorScriptBranchDelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbCreatorScriptBranchDel;

    @NonNull
    public final CheckBox cbCreatorScriptBranchDelB;

    @NonNull
    public final LinearLayout llCreatorScriptBranchDel;

    @NonNull
    public final LinearLayout llCreatorScriptBranchDelB;

    @NonNull
    public final TextView tvCreatorScriptBranchDelNo;

    @NonNull
    public final TextView tvCreatorScriptBranchDelOk;

    private DialogCreatorScriptBranchDelBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox cbCreatorScriptBranchDel, @NonNull CheckBox cbCreatorScriptBranchDelB,
            @NonNull LinearLayout llCreatorScriptBranchDel,
            @NonNull LinearLayout llCreatorScriptBranchDelB,
            @NonNull TextView tvCreatorScriptBranchDelNo,
            @NonNull TextView tvCreatorScriptBranchDelOk) {
        this.rootView = rootView;
        this.cbCreatorScriptBranchDel = cbCreatorScriptBranchDel;
        this.cbCreatorScriptBranchDelB = cbCreatorScriptBranchDelB;
        this.llCreatorScriptBranchDel = llCreatorScriptBranchDel;
        this.llCreatorScriptBranchDelB = llCreatorScriptBranchDelB;
        this.tvCreatorScriptBranchDelNo = tvCreatorScriptBranchDelNo;
        this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorScriptBranchDelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorScriptBranchDelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the layout root; a given parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_creator_script_branch_del, parent, false);
        // Attaching is done by hand when asked, which needs a non-null parent or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorScriptBranchDelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups go cb_creator_script_branch_del, cb_creator_script_branch_del_b, then the two
        // LinearLayouts, then the two TextViews. Each assigns id before searching, so a break
        // leaves id on the first view not found.
        missingId: {
            id = R.id.cb_creator_script_branch_del;
            CheckBox cbCreatorScriptBranchDel = ViewBindings.findChildViewById(rootView, id);
            if (cbCreatorScriptBranchDel == null) {
                break missingId;
            }

            id = R.id.cb_creator_script_branch_del_b;
            CheckBox cbCreatorScriptBranchDelB = ViewBindings.findChildViewById(rootView, id);
            if (cbCreatorScriptBranchDelB == null) {
                break missingId;
            }

            id = R.id.ll_creator_script_branch_del;
            LinearLayout llCreatorScriptBranchDel = ViewBindings.findChildViewById(rootView, id);
            if (llCreatorScriptBranchDel == null) {
                break missingId;
            }

            // For example, if the two CheckBoxes and ll_creator_script_branch_del are found but
            // ll_creator_script_branch_del_b is missing, the block exits here. The message names
            // ll_creator_script_branch_del_b and both TextView lookups are skipped.
            id = R.id.ll_creator_script_branch_del_b;
            LinearLayout llCreatorScriptBranchDelB = ViewBindings.findChildViewById(rootView, id);
            if (llCreatorScriptBranchDelB == null) {
                break missingId;
            }

            id = R.id.tv_creator_script_branch_del_no;
            TextView tvCreatorScriptBranchDelNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorScriptBranchDelNo == null) {
                break missingId;
            }

            id = R.id.tv_creator_script_branch_del_ok;
            TextView tvCreatorScriptBranchDelOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorScriptBranchDelOk == null) {
                break missingId;
            }

            // Runs only after all six views are found. The cast throws ClassCastException when the
            // root is not a RelativeLayout.
            return new DialogCreatorScriptBranchDelBinding((RelativeLayout) rootView,
                    cbCreatorScriptBranchDel, cbCreatorScriptBranchDelB, llCreatorScriptBranchDel,
                    llCreatorScriptBranchDelB, tvCreatorScriptBranchDelNo,
                    tvCreatorScriptBranchDelOk);
        }
        // Only the first missing id in lookup order reaches the message, which uses its resource
        // name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
