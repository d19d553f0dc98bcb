/*
 * Shows a centred, full-width card whose window is styled in onStart, after onCreateView has
 * inflated the layout. Taps on the card itself are caught, so only the 知道了 button dismisses it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogMeDeviceDetailsYsydBinding;

/**
 * 设备配网成功
 * MeDeviceDetailsActivity shows this once the polled device info reports a Wi-Fi name. The only
 * action is "知道了", which closes it.
 */
public class MeDeviceDetailsYsydDialog extends DialogFragment {

    /**
     * Set in onCreateView. It gives the click handlers their views.
     */
    private DialogMeDeviceDetailsYsydBinding binding;

    /**
     * The fragment system recreates the dialog through this public no-argument constructor, so the
     * dialog needs no arguments.
     */
    public MeDeviceDetailsYsydDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the DialogFragment attaches the returned
        // root itself.
        binding = DialogMeDeviceDetailsYsydBinding.inflate(inflater, container, false);

        //屏蔽卡片的点击穿透
        binding.llMeDeviceDetailsYsyd.setOnClickListener(v -> {

        });

        //知道了
        binding.tvMeDeviceDetailsYsydOk.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is adjusted in onStart because the dialog and its window exist by then, and
        // attributes set here apply on every start.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Replaces the theme's window background with the color_00000000 resource, so the card
            // drawn by the layout is what shows.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Width fills the screen and the card stays vertically centred. The height is left as
            // the theme sets it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
