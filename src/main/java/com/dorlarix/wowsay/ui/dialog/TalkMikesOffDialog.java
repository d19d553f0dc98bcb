/*
 * Shows a fixed-layout confirm dialog; tapping its OK text calls the optional listener and then
 * dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

/**
 * 话筒关闭
 */
public class TalkMikesOffDialog extends Dialog {

    private OnItemClickListener mListener;

    public TalkMikesOffDialog(@NonNull Context context, OnItemClickListener mOnItemClickListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mOnItemClickListener;

    }

    public interface OnItemClickListener {
        /**
         * 确定
         */
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talk_mikes_off);
        TextView tv_talk_mikes_off_ok = findViewById(R.id.tv_talk_mikes_off_ok);
        // The listener runs before dismiss, so the caller acts while the dialog is still showing;
        // with no listener, the tap only closes it.
        tv_talk_mikes_off_ok.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
    }
}
