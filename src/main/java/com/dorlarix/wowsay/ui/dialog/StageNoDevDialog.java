/*
 * Shows a confirm/cancel dialog with a caller-supplied message. Confirm notifies the optional
 * listener and closes the dialog, and cancel only closes it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class StageNoDevDialog extends Dialog {
    private String content;
    private OnItemClickListener mListener;


    public StageNoDevDialog(Context context, String content, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.content = content;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_no_dev);
        TextView tv_dialog_stage_no_dev_content = findViewById(R.id.tv_dialog_stage_no_dev_content);
        TextView tv_dialog_stage_no_dev_no = findViewById(R.id.tv_dialog_stage_no_dev_no);
        TextView tv_dialog_stage_no_dev_ok = findViewById(R.id.tv_dialog_stage_no_dev_ok);

        // The pattern matches a literal backslash followed by the letter n and swaps each match
        // for a real line break. A message stored as the four characters a, backslash, n, b
        // therefore shows as a and b on two lines. content must not be null, or replaceAll throws.
        tv_dialog_stage_no_dev_content.setText(content.replaceAll("\\\\n","\n"));
        //取消
        tv_dialog_stage_no_dev_no.setOnClickListener(v -> {
            dismiss();
        });
        //确定
        tv_dialog_stage_no_dev_ok.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
