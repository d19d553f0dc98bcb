/*
 * Binds a LinearLayout-rooted layout that holds two separate RecyclerViews. The inflate overloads
 * build the tree from the layout resource and pass it to bind, which resolves both lists in a
 * fixed order. If either list is missing, bind throws a NullPointerException carrying that id's
 * resource name. The two lists are looked up independently, and nothing here relates one to the
 * other.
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

import com.dorlarix.wowsay.R;

public final class FragmentDialogTalkYwzEquipmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved first by bind, so this is the id named when both lists are missing.
     */
    @NonNull
    public final RecyclerView rvDialogTalkYwzChildren;

    @NonNull
    public final RecyclerView rvDialogTalkYwzEquipment;

    private FragmentDialogTalkYwzEquipmentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvDialogTalkYwzChildren,
            @NonNull RecyclerView rvDialogTalkYwzEquipment) {
        this.rootView = rootView;
        this.rvDialogTalkYwzChildren = rvDialogTalkYwzChildren;
        this.rvDialogTalkYwzEquipment = rvDialogTalkYwzEquipment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogTalkYwzEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogTalkYwzEquipmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the check below, so bind always receives the inflated root and
        // not parent.
        View root = inflater.inflate(R.layout.fragment_dialog_talk_ywz_equipment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogTalkYwzEquipmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rv_dialog_talk_ywz_children;
            RecyclerView rvDialogTalkYwzChildren = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogTalkYwzChildren == null) {
                break missingId;
            }

            // Checked second, so a failure here means the first list was already found.
            id = R.id.rv_dialog_talk_ywz_equipment;
            RecyclerView rvDialogTalkYwzEquipment = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogTalkYwzEquipment == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // both lookups have succeeded.
            return new FragmentDialogTalkYwzEquipmentBinding((LinearLayout) rootView,
                    rvDialogTalkYwzChildren, rvDialogTalkYwzEquipment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
