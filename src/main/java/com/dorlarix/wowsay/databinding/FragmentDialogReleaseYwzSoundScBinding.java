/*
 * Holds typed references to a refresh-wrapped list layout whose root is a RelativeLayout, plus a
 * panel named for the no-data state. Callers either inflate the layout resource through one of the
 * two inflate overloads, both of which end in bind, or pass an existing view tree straight to
 * bind. bind looks up three children by id and builds the instance only if all of them are found.
 * Otherwise it throws, naming the first id that was missing. The fields are final, so a binding
 * stays tied to the one tree it was built from.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorlarix.wowsay.R;

public final class FragmentDialogReleaseYwzSoundScBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llMeDeviceNoData;

    @NonNull
    public final RecyclerView rvDialogTalkYwzCommonly;

    @NonNull
    public final SmartRefreshLayout srlDialogTalkYwzCommonly;

    private FragmentDialogReleaseYwzSoundScBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llMeDeviceNoData,
            @NonNull RecyclerView rvDialogTalkYwzCommonly,
            @NonNull SmartRefreshLayout srlDialogTalkYwzCommonly) {
        this.rootView = rootView;
        this.llMeDeviceNoData = llMeDeviceNoData;
        this.rvDialogTalkYwzCommonly = rvDialogTalkYwzCommonly;
        this.srlDialogTalkYwzCommonly = srlDialogTalkYwzCommonly;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogReleaseYwzSoundScBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogReleaseYwzSoundScBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets parent supply
        // layout parameters while the caller still decides about attaching. When attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_dialog_release_ywz_sound_sc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogReleaseYwzSoundScBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ll_me_device_no_data;
            LinearLayout llMeDeviceNoData = ViewBindings.findChildViewById(rootView, id);
            if (llMeDeviceNoData == null) {
                break missingId;
            }

            id = R.id.rv_dialog_talk_ywz_commonly;
            RecyclerView rvDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (rvDialogTalkYwzCommonly == null) {
                break missingId;
            }

            id = R.id.srl_dialog_talk_ywz_commonly;
            SmartRefreshLayout srlDialogTalkYwzCommonly = ViewBindings.findChildViewById(rootView, id);
            if (srlDialogTalkYwzCommonly == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout. A different root type fails
            // here with ClassCastException, not with the missing-view exception below.
            return new FragmentDialogReleaseYwzSoundScBinding((RelativeLayout) rootView, llMeDeviceNoData,
                    rvDialogTalkYwzCommonly, srlDialogTalkYwzCommonly);
        }
        // Reached only through a break, so id holds the lookup that returned null. For example, if
        // the panel was found but the list is absent, the name reported is that of
        // rv_dialog_talk_ywz_commonly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
