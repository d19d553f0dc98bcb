/*
 * Gives typed access to the dialog_creator_script_branch_del_b layout: a RelativeLayout root and
 * two TextViews. inflate creates the tree and forwards it to bind, and bind can also be used on an
 * existing tree. bind looks up both TextViews and builds the holder only when both exist, throwing
 * with the missing id's name otherwise.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class DialogCreatorScriptBranchDelBBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCreatorScriptBranchDelNo;

    @NonNull
    public final TextView tvCreatorScriptBranchDelOk;

    private DialogCreatorScriptBranchDelBBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCreatorScriptBranchDelNo,
            @NonNull TextView tvCreatorScriptBranchDelOk) {
        this.rootView = rootView;
        this.tvCreatorScriptBranchDelNo = tvCreatorScriptBranchDelNo;
        this.tvCreatorScriptBranchDelOk = tvCreatorScriptBranchDelOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorScriptBranchDelBBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorScriptBranchDelBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used only for layout params; the inflater is never told to attach,
        // so the layout root itself is what gets bound.
        View root = inflater.inflate(R.layout.dialog_creator_script_branch_del_b, parent, false);
        // Requires parent to be non-null when the flag is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorScriptBranchDelBBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The two lookups run no first, then ok, and each records its id before searching. If
        // tv_creator_script_branch_del_no is absent, the block exits at once and the error names
        // it without the second lookup running.
        missingId: {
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

            // Throws ClassCastException from the cast if the root is not a RelativeLayout.
            return new DialogCreatorScriptBranchDelBBinding((RelativeLayout) rootView,
                    tvCreatorScriptBranchDelNo, tvCreatorScriptBranchDelOk);
        }
        // Converts the id left by the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
