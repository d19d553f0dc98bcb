/*
 * Shows a bottom-anchored, full-width dialog fragment with one text item set to the given name.
 * Its two action items report the string codes "0" and "1" before dismissing. Tapping the root
 * layout or the cancel item dismisses without a callback. onStart restyles the window each time
 * the fragment starts.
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


import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogCreatorOkImgBinding;

public class CreatorOkImgDialog extends ClosedOnRestoreDialogFragment {
    private OnItemClickListener mListener;
    private String name;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment. Name and
     * listener are then null, so the action items only dismiss.
     */
    public CreatorOkImgDialog() {
    }

    public CreatorOkImgDialog(String name, OnItemClickListener mListener) {
        this.name = name;
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCreatorOkImgBinding binding=DialogCreatorOkImgBinding.inflate(inflater, container, false);
        // The item that shows the name is also the one that reports "1".
        binding.tvCreatorOkImgHbk.setText(this.name);

        binding.rlCreatorOkImg.setOnClickListener(v -> dismiss());
        binding.tvCreatorOkImgQx.setOnClickListener(v -> dismiss());
        binding.tvCreatorOkImgXc.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick("0");
            }
            dismiss();
        });
        binding.tvCreatorOkImgHbk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick("1");
            }
            dismiss();
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, when the dialog's window exists. The transparent
        // background lets the layout's own shape show. The params set MATCH_PARENT width, BOTTOM
        // gravity and the enter and exit animation style.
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

    public interface OnItemClickListener {
        void onClick(String type);
    }
}
