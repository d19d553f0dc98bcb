/*
 * Prompt on the dialog_prompt layout that the user can leave only through its two buttons. Outside
 * taps are disabled in onCreate and the back key is swallowed in onKeyDown. The buttons dismiss
 * and report 0 or 1 to the listener. Only the title and content are set here, so the button labels
 * are whatever the layout provides.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class PromptNoCloseDialog extends Dialog {

    private String title;
    private String content;
    private PromptNoCloseDialog.OnItemClickListener mListener;

    public PromptNoCloseDialog(@NonNull Context context, String title, String content, PromptNoCloseDialog.OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.content = content;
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
        // Stops a touch outside the dialog from closing the prompt.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_dialog_prompt_title);
        TextView tvContent = findViewById(R.id.tv_dialog_prompt_content);
        TextView tvNo = findViewById(R.id.tv_dialog_prompt_no);
        TextView tvOk = findViewById(R.id.tv_dialog_prompt_ok);

        tvTitle.setText(title);
        tvContent.setText(content);

        // Either button closes the dialog only when a listener is present, since back and outside
        // taps are both blocked. Dismiss is requested before onClick(0).
        tvNo.setOnClickListener(v->{
            if(mListener != null){
                dismiss();
                mListener.onClick(0);
            }
        });

        // Same as cancel, but it reports 1.
        tvOk.setOnClickListener(v->{
            if(mListener != null){
                dismiss();
                mListener.onClick(1);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so it never cancels the dialog. Other keys return false
        // without calling super, so this method leaves them unhandled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
}
