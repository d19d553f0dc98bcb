/*
 * Two-button prompt Dialog on the dialog_prompt layout, with a caller-supplied title, body and the
 * no and ok labels. Both buttons go through one listener with 0 for cancel and 1 for confirm. Each
 * click requests dismiss before calling the listener.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class PromptDialog extends Dialog {

    private String title;
    private String content;
    private String no;
    private String ok;
    private PromptDialog.OnItemClickListener mListener;

    public PromptDialog(@NonNull Context context, String title, String content,String no,String ok, PromptDialog.OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.content = content;
        this.no = no;
        this.ok = ok;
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
        tvNo.setText(no);
        tvOk.setText(ok);

        // Dismiss is inside the null check, so with no listener either tap leaves the dialog open.
        // With a listener, the cancel tap reports 0 after the dismiss request.
        tvNo.setOnClickListener(v->{
            if(mListener != null){
                dismiss();
                mListener.onClick(0);
            }
        });

        // Reports 1 after the dismiss request, under the same null check.
        tvOk.setOnClickListener(v->{
            if(mListener != null){
                dismiss();
                mListener.onClick(1);
            }
        });
    }
}
