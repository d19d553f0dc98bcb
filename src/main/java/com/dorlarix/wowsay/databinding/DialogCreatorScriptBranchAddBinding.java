/*
 * Provides typed access to the dialog_creator_script_branch_add layout: a RelativeLayout root
 * holding two CheckBoxes, two LinearLayouts and two TextViews. Callers get an instance from
 * inflate, which builds the view tree and passes it to bind, or call bind directly on a tree they
 * already have. bind checks all six children in a fixed order and builds the holder through the
 * private constructor only when all are found. Otherwise it throws on the first absent one, so
 * every public field of a returned holder refers to a view.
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
 * Instances are immutable: all fields are final and set once in the private constructor, which
 * only bind calls.
 */
public final class DialogCreatorScriptBranchAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbCreatorScriptBranchAddNo;

    @NonNull
    public final CheckBox cbCreatorScriptBranchAddOk;

    @NonNull
    public final LinearLayout llCreatorScriptBranchAddNo;

    @NonNull
    public final LinearLayout llCreatorScriptBranchAddOk;

    @NonNull
    public final TextView tvCreatorScriptBranchAddNo;

    @NonNull
    public final TextView tvCreatorScriptBranchAddOk;

    private DialogCreatorScriptBranchAddBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox cbCreatorScriptBranchAddNo,
            @NonNull CheckBox cbCreatorScriptBranchAddOk,
            @NonNull LinearLayout llCreatorScriptBranchAddNo,
            @NonNull LinearLayout llCreatorScriptBranchAddOk,
            @NonNull TextView tvCreatorScriptBranchAddNo,
            @NonNull TextView tvCreatorScriptBranchAddOk) {
        this.rootView = rootView;
        this.cbCreatorScriptBranchAddNo = cbCreatorScriptBranchAddNo;
        this.cbCreatorScriptBranchAddOk = cbCreatorScriptBranchAddOk;
        this.llCreatorScriptBranchAddNo = llCreatorScriptBranchAddNo;
        this.llCreatorScriptBranchAddOk = llCreatorScriptBranchAddOk;
        this.tvCreatorScriptBranchAddNo = tvCreatorScriptBranchAddNo;
        this.tvCreatorScriptBranchAddOk = tvCreatorScriptBranchAddOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorScriptBranchAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attach, so the caller decides later where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorScriptBranchAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root itself rather
        // than the parent. Any attaching happens in the branch below.
        View root = inflater.inflate(R.layout.dialog_creator_script_branch_add, parent, false);
        // A true flag requires a non-null parent; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorScriptBranchAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The six lookups run in the order cb no, cb ok, ll no, ll ok, tv no, tv ok, and each
        // writes its id before searching. A break therefore leaves id on the first absent view.
        missingId: {
            id = R.id.cb_creator_script_branch_add_no;
            CheckBox cbCreatorScriptBranchAddNo = ViewBindings.findChildViewById(rootView, id);
            if (cbCreatorScriptBranchAddNo == null) {
                break missingId;
            }

            id = R.id.cb_creator_script_branch_add_ok;
            CheckBox cbCreatorScriptBranchAddOk = ViewBindings.findChildViewById(rootView, id);
            if (cbCreatorScriptBranchAddOk == null) {
                break missingId;
            }

            // For example, if both CheckBoxes are found but ll_creator_script_branch_add_no is
            // missing, id keeps that value, the block exits here, and the last three lookups never
            // run.
            id = R.id.ll_creator_script_branch_add_no;
            LinearLayout llCreatorScriptBranchAddNo = ViewBindings.findChildViewById(rootView, id);
            if (llCreatorScriptBranchAddNo == null) {
                break missingId;
            }

            id = R.id.ll_creator_script_branch_add_ok;
            LinearLayout llCreatorScriptBranchAddOk = ViewBindings.findChildViewById(rootView, id);
            if (llCreatorScriptBranchAddOk == null) {
                break missingId;
            }

            id = R.id.tv_creator_script_branch_add_no;
            TextView tvCreatorScriptBranchAddNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorScriptBranchAddNo == null) {
                break missingId;
            }

            id = R.id.tv_creator_script_branch_add_ok;
            TextView tvCreatorScriptBranchAddOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorScriptBranchAddOk == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The cast throws ClassCastException
            // if the given root is not a RelativeLayout.
            return new DialogCreatorScriptBranchAddBinding((RelativeLayout) rootView,
                    cbCreatorScriptBranchAddNo, cbCreatorScriptBranchAddOk,
                    llCreatorScriptBranchAddNo, llCreatorScriptBranchAddOk,
                    tvCreatorScriptBranchAddNo, tvCreatorScriptBranchAddOk);
        }
        // getResourceName yields the full name of the missing id for the message. A layout missing
        // several views still reports just the first in lookup order, so fixing one may reveal the
        // next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
