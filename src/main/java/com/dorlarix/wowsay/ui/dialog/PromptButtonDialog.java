/*
 * Generic two-button prompt Dialog on the shared dialog_prompt layout, with a caller-supplied
 * title, body and both button labels. Unlike the single-callback dialogs, both buttons report to
 * one listener, passing 0 for cancel and 1 for confirm.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

/**
 * 提示-按钮
 */
public class PromptButtonDialog extends Dialog {

    private String title;
    private String content;
    private String quxiao;
    private String queding;
    private PromptButtonDialog.OnItemClickListener mListener;

    public PromptButtonDialog(@NonNull Context context, String title, String content, String quxiao, String queding, PromptButtonDialog.OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.content = content;
        this.quxiao = quxiao;
        this.queding = queding;
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        /**
         * 点击
         * @param type 0取消 1确定
         */
        void onClick(int type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_prompt);
        TextView tvTitle = findViewById(R.id.tv_dialog_prompt_title);
        TextView tvContent = findViewById(R.id.tv_dialog_prompt_content);
        TextView tvNo = findViewById(R.id.tv_dialog_prompt_no);
        TextView tvOk = findViewById(R.id.tv_dialog_prompt_ok);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvNo.setText(quxiao);
        tvOk.setText(queding);

        // Dismiss and the callback both sit inside the null check, so without a listener this tap
        // does nothing and the dialog stays open. With a listener, dismiss is requested before
        // onClick(0) runs.
        tvNo.setOnClickListener(v->{
            if(mListener != null){
                dismiss();
                mListener.onClick(0);
            }
        });

        // Same order as cancel, but it reports 1.
        tvOk.setOnClickListener(v->{
            if(mListener != null){
                dismiss();
                mListener.onClick(1);
            }
        });
    }
}
