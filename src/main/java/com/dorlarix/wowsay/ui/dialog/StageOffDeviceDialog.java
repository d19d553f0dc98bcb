/*
 * Asks the user to confirm or cancel an action concerning the bracketed title. The choice is
 * reported as an int to an optional listener before the dialog closes.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class StageOffDeviceDialog extends Dialog {
    private String title;
    private OnItemClickListener mListener;


    public StageOffDeviceDialog(Context context, String title, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_off_device);
        // Only outside taps are blocked. The back key can still cancel the dialog, and that path
        // calls neither button's listener.
        setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        TextView tv_stage_off_device_title = findViewById(R.id.tv_stage_off_device_title);
        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        // The title is shown inside 《》 brackets, so Song becomes 《Song》. A null title is
        // concatenated as 《null》.
        tv_stage_off_device_title.setText("《" + title + "》");
        //取消
        tv_creator_script_branch_del_no.setOnClickListener(v -> {
            // Both handlers call the listener before dismissing, so the callback runs while the
            // dialog is still showing.
            if (mListener != null) {
                mListener.onClick(1);
            }
            dismiss();
        });
        //确定
        tv_creator_script_branch_del_ok.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(2);
            }
            dismiss();
        });
    }

    /**
     * type is 1 for cancel and 2 for confirm; both buttons also dismiss.
     */
    public interface OnItemClickListener {
        void onClick(int type);
    }
}
