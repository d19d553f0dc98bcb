/*
 * Shows a cancel/confirm dialog with a bracketed title that cannot be closed by tapping outside.
 * Only the cancel button reaches the optional listener.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class StageOffMicroDialog extends Dialog {
    private String title;
    private OnItemClickListener mListener;


    public StageOffMicroDialog(Context context, String title, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_off_micro);
        setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        TextView tv_stage_off_micro_title = findViewById(R.id.tv_stage_off_micro_title);
        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        // String concatenation turns a title of Mic into 《Mic》 and a null title into 《null》.
        tv_stage_off_micro_title.setText("《" + title + "》");
        //取消
        tv_creator_script_branch_del_no.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
        //确定
        tv_creator_script_branch_del_ok.setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
