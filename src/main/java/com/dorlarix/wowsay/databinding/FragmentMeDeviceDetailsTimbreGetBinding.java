/*
 * Binds the single RecyclerView of the fragment_me_device_details_timbre_get layout under a
 * RelativeLayout root. inflate defers to bind, which either finds rv_me_device_timbre or throws
 * naming it.
 */
package com.dorlarix.wowsay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlarix.wowsay.R;

public final class FragmentMeDeviceDetailsTimbreGetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvMeDeviceTimbre;

    private FragmentMeDeviceDetailsTimbreGetBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvMeDeviceTimbre) {
        this.rootView = rootView;
        this.rvMeDeviceTimbre = rvMeDeviceTimbre;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeDeviceDetailsTimbreGetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeDeviceDetailsTimbreGetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the new root, which bind then searches. Attaching
        // is done separately with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_me_device_details_timbre_get, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeDeviceDetailsTimbreGetBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the labeled block can exit only with id equal to
        // R.id.rv_me_device_timbre.
        missingId: {
            id = R.id.rv_me_device_timbre;
            RecyclerView rvMeDeviceTimbre = ViewBindings.findChildViewById(rootView, id);
            if (rvMeDeviceTimbre == null) {
                break missingId;
            }

            return new FragmentMeDeviceDetailsTimbreGetBinding((RelativeLayout) rootView,
                    rvMeDeviceTimbre);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message,
        // and throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
