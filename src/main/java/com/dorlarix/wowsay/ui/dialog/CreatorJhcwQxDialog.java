/*
 * Shows a two-button confirm dialog: the confirm button calls the listener's no-argument callback
 * and then dismisses, while the cancel button only dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class CreatorJhcwQxDialog extends Dialog {
    private OnItemClickListener mListener;

    public CreatorJhcwQxDialog(@NonNull Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_creator_jhcw_qx);
        TextView tvNo=this.findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tvOk=this.findViewById(R.id.tv_creator_script_branch_del_ok);

        tvNo.setOnClickListener(v -> {
            dismiss();
        });
        // The callback runs before dismiss, so the listener acts while the dialog is still
        // showing; with a null listener the button just closes the dialog.
        tvOk.setOnClickListener(v -> {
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
