/*
 * Two-button prompt. The listener is attached to the view whose id ends in _no, which calls it and
 * then dismisses. The view whose id ends in _ok only dismisses and reports nothing.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorScriptSaveDialog extends Dialog {

    private OnItemClickListener mListener;

    public CreatorScriptSaveDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_script_save);
        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        // Calls the listener only when it is non-null and before dismissing; the dialog closes in
        // both cases.
        tv_creator_script_branch_del_no.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
        tv_creator_script_branch_del_ok.setOnClickListener(view -> {
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
