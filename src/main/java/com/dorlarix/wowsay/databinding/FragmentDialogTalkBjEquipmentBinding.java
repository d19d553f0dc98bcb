/*
 * Binds a layout with a LinearLayout root and one RecyclerView child. Inflation always goes
 * through bind, so any instance, whichever way it was made, holds a list that was actually found
 * under its root. A missing list ends in a NullPointerException that carries the resource name of
 * rv_dialog_talk_bj_equipment.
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

public final class FragmentDialogTalkBjEquipmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvDialogTalkBjEquipment;

    private FragmentDialogTalkBjEquipmentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvDialogTalkBjEquipment) {
        this.rootView = rootView;
        this.rvDialogTalkBjEquipment = rvDialogTalkBjEquipment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogTalkBjEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Covers the case where no container is known. It forwards a null parent and no attaching
        // to the three-argument inflate.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogTalkBjEquipmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_talk_bj_equipment, parent, false);
        // When attachToParent is true and parent is null, the call to addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogTalkBjEquipmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rv_dialog_talk_bj_equipment;
            RecyclerView rvDialogTalkBjEquipment = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogTalkBjEquipment == null) {
                break missingId;
            }

            // The root is cast only after the list lookup succeeds. A root that is not a
            // LinearLayout therefore throws ClassCastException, and only when the list exists.
            return new FragmentDialogTalkBjEquipmentBinding((LinearLayout) rootView, rvDialogTalkBjEquipment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
