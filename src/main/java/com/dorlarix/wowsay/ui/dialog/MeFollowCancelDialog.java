/*
 * Bottom-anchored confirmation sheet for cancelling a follow, built as a DialogFragment with view
 * binding. onCreateView wires three taps: the root area and the close icon only dismiss, while the
 * confirm row first calls the optional listener and then dismisses. onStart runs once the dialog
 * window exists and restyles it as a transparent, full-width sheet at the bottom of the screen
 * with the shared window animation.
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
import com.dorlarix.wowsay.databinding.DialogMeFollowCancelBinding;

/**
 * 取消关注
 */
public class MeFollowCancelDialog  extends DialogFragment {

    /**
     * Optional callback. It stays null when the no-argument constructor is used, and then
     * confirming only closes the sheet.
     */
    private MeFollowCancelDialog.OnItemClickListener mListener;
    private DialogMeFollowCancelBinding binding;

    /**
     * The no-argument form is what the framework uses to recreate a DialogFragment. An instance
     * built this way has no listener.
     */
    public MeFollowCancelDialog() {
    }

    public MeFollowCancelDialog(MeFollowCancelDialog.OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMeFollowCancelBinding.inflate(inflater, container, false);

        binding.rlMeFollowCancel.setOnClickListener(view -> dismiss());

        binding.ivMeFollowCancelGuan.setOnClickListener(v -> dismiss());

        // The listener runs before dismiss, so the caller's action happens while the sheet is
        // still showing. The sheet closes whether or not a listener was given.
        binding.llMeFollowCancelOk.setOnClickListener(v->{
            if(mListener != null){
                mListener.onClick();
            }
            dismiss();
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is read here and not in onCreateView because the dialog and its window exist
        // by onStart.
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
}
