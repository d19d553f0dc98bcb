/*
 * Shows a bottom panel with three option rows that send the codes "1", "2" and "3" to the listener
 * and then close it. A tap on the background or on the close icon closes it without a callback.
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

import androidx.fragment.app.DialogFragment;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogHomeRecommFxBinding;

public class HomeRecommFxDialog extends DialogFragment {

    private OnItemClickListener mListener;

    /**
     * The framework re-creates fragments through this constructor; mListener then stays null and
     * the options only close the panel.
     */
    public HomeRecommFxDialog() {
    }

    public HomeRecommFxDialog(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogHomeRecommFxBinding binding = DialogHomeRecommFxBinding.inflate(inflater, container, false);

        // The root fills the window, so a tap outside the panel closes the dialog.
        binding.rlHomeRecommFx.setOnClickListener(view -> {
            dismiss();
        });

        // This empty listener consumes clicks on the panel, so they do not reach the root and
        // close the dialog.
        binding.llHomeRecommFx.setOnClickListener(view -> {
        });

        binding.ivHomeRecommFxGuan.setOnClickListener(view -> {
            dismiss();
        });

        binding.llHomeRecommFxWx.setOnClickListener(view -> {
            if (mListener != null) {
                // Each option row sends its own fixed code, "1", "2" or "3", before closing.
                mListener.onClick("1");
            }
            dismiss();
        });

        binding.llHomeRecommFxPyq.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick("2");
            }
            dismiss();
        });

        binding.llHomeRecommFxHy.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick("3");
            }
            dismiss();
        });


        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so it is made transparent, full width
        // and anchored to the bottom here.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;

            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
        }
    }


    /**
     * types is one of "1", "2" or "3", depending on the option row tapped.
     */
    public interface OnItemClickListener {
        void onClick(String types);
    }
}
