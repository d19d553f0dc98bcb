/*
 * Asks whether to continue with the named content and reports the choice. The no button sends 0
 * and the ok button sends 1 to mListener, and both then close the dialog. The close icon dismisses
 * without any callback.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class MainScriptComeDialog extends Dialog {
    private String content;
    private OnItemClickListener mListener;

    public MainScriptComeDialog(Context context, String content, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.content = content;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_script_come);

        ImageView iv_dialog_talk_prompt_del = findViewById(R.id.iv_dialog_talk_prompt_del);
        TextView tv_main_script_come_title = findViewById(R.id.tv_main_script_come_title);
        TextView tv_dialog_main_update_no = findViewById(R.id.tv_dialog_main_update_no);
        TextView tv_dialog_main_update_ok = findViewById(R.id.tv_dialog_main_update_ok);

        // content is placed between the title's book-title brackets.
        tv_main_script_come_title.setText("是否继续播放《" + content + "》？");

        iv_dialog_talk_prompt_del.setOnClickListener(view -> dismiss());
        tv_dialog_main_update_no.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(0);
            }
            dismiss();
        });
        tv_dialog_main_update_ok.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(1);
            }
            dismiss();
        });
    }

    /**
     * type is 0 for the no button and 1 for the ok button; closing with the icon reports nothing.
     */
    public interface OnItemClickListener {
        void onClick(int type);
    }
}
