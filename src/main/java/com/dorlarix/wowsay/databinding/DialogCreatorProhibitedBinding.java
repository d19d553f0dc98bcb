/*
 * Wraps the dialog_creator_prohibited layout in a holder exposing its RelativeLayout root and two
 * TextViews. inflate creates the view tree and hands it to bind, which finds both TextViews by id
 * before calling the private constructor. A missing view ends bind with an exception naming the
 * absent id, so a holder never exists with a null field.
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

public final class DialogCreatorProhibitedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCreatorProhibitedContent;

    @NonNull
    public final TextView tvCreatorProhibitedOk;

    private DialogCreatorProhibitedBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCreatorProhibitedContent,
            @NonNull TextView tvCreatorProhibitedOk) {
        this.rootView = rootView;
        this.tvCreatorProhibitedContent = tvCreatorProhibitedContent;
        this.tvCreatorProhibitedOk = tvCreatorProhibitedOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatorProhibitedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatorProhibitedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; a given parent is used only to derive
        // layout params for the root.
        View root = inflater.inflate(R.layout.dialog_creator_prohibited, parent, false);
        // parent must be non-null whenever attachToParent is true, or this call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatorProhibitedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each search, so on a break it names the view that was not found.
        // For example, if tv_creator_prohibited_content is present and tv_creator_prohibited_ok is
        // absent, the message reports tv_creator_prohibited_ok.
        missingId: {
            id = R.id.tv_creator_prohibited_content;
            TextView tvCreatorProhibitedContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorProhibitedContent == null) {
                break missingId;
            }

            id = R.id.tv_creator_prohibited_ok;
            TextView tvCreatorProhibitedOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorProhibitedOk == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
            return new DialogCreatorProhibitedBinding((RelativeLayout) rootView,
                    tvCreatorProhibitedContent, tvCreatorProhibitedOk);
        }
        // Converts the failing id into its resource name for the NullPointerException message;
        // only one missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
