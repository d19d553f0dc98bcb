/*
 * Shows a notice with a close icon and an OK button: the icon only dismisses, while OK calls the
 * listener's no-argument callback and then dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class CreatorOkNoDevDialog extends Dialog {
    private OnItemClickListener mListener;

    public CreatorOkNoDevDialog(@NonNull Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_creator_ok_no_dev);
        ImageView ivNo=this.findViewById(R.id.iv_creator_ok_branch_no_content_no);
        TextView tvOk=this.findViewById(R.id.tv_creator_ok_branch_no_content_ok);

        ivNo.setOnClickListener(v -> {
            dismiss();
        });
        // The callback runs before dismiss, while the dialog is still showing; a null listener is
        // skipped and the dialog still closes.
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
