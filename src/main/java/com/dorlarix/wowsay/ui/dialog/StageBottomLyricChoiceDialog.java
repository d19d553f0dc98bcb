/*
 * Shows a confirmation dialog with the given lyric text and two buttons. No reports 0 and Ok
 * reports 1 to the listener, and each button then closes the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

/**
 * 歌词选择确认弹框
 */
public class StageBottomLyricChoiceDialog extends Dialog {
    private OnItemClickListener mListener;
    private String content;

    public StageBottomLyricChoiceDialog(@NonNull Context context, String content, OnItemClickListener listener) {
        // Uses the newUseDialog theme. The content string is only put on screen once onCreate
        // runs.
        super(context, R.style.newUseDialog);
        this.content = content;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_bottom_lyric_choice);

        TextView tvLyricContent = findViewById(R.id.tv_stage_bottom_lyric_no_content);
        TextView tvNo = findViewById(R.id.tv_dialog_main_update_no);
        TextView tvOk = findViewById(R.id.tv_dialog_main_update_ok);

        tvLyricContent.setText(content);

        // The listener runs before dismiss, so the host gets the choice while the dialog is still
        // showing. Closing by back press reports nothing, since no cancel handling is set.
        tvNo.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(0);
            }
            dismiss();
        });

        tvOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(1);
            }
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick(int type);
    }
}
