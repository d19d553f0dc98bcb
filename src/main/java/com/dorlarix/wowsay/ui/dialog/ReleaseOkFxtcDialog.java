/*
 * Shows a bottom share panel and reports each action to the listener as a string code: "0" for
 * closing, and "1" to "3" for the three share buttons. The outer area and the close icon report
 * "0" and then dismiss. A cancel reports "0" through onCancel, and the share buttons report
 * without closing. onStart styles the window as a transparent, full-width panel at the bottom.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.databinding.DialogReleaseOkFxtcBinding;

public class ReleaseOkFxtcDialog extends ClosedOnRestoreDialogFragment {
    private OnItemClickListener mListener;

    public ReleaseOkFxtcDialog() {
    }

    public ReleaseOkFxtcDialog(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogReleaseOkFxtcBinding dialogReleaseOkFxtcBinding = DialogReleaseOkFxtcBinding.inflate(inflater, container, false);

        // dismiss() does not go through onCancel, so this path reports "0" only once.
        dialogReleaseOkFxtcBinding.rlHomeRecommFx.setOnClickListener(v->{
            if (mListener != null) {
                mListener.onClick("0");
            }
            dismiss();
        });

        // 拦截内容区域点击，避免触发外层关闭
        dialogReleaseOkFxtcBinding.llHomeRecommFx.setOnClickListener(v->{

        });

        // The close icon behaves exactly like a tap on the outer area.
        dialogReleaseOkFxtcBinding.ivHomeRecommFxGuan.setOnClickListener(v->{
            if (mListener != null) {
                mListener.onClick("0");
            }
            dismiss();
        });

        // The share buttons leave the panel open, so closing it is left to the host or the user.
        dialogReleaseOkFxtcBinding.llHomeRecommFxWx.setOnClickListener(v->{
            if (mListener != null) {
                mListener.onClick("1");
            }
        });

        dialogReleaseOkFxtcBinding.llHomeRecommFxPyq.setOnClickListener(v->{
            if (mListener != null) {
                mListener.onClick("2");
            }
        });

        dialogReleaseOkFxtcBinding.llHomeRecommFxHy.setOnClickListener(v->{
            if (mListener != null) {
                mListener.onClick("3");
            }
        });

        return dialogReleaseOkFxtcBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogWindowAnim;
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onClick("0");
        }
    }

    public interface OnItemClickListener {
        void onClick(String type);
    }
}
