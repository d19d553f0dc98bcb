/*
 * Shows a confirm dialog with a close icon, a cancel button and a confirm button. The icon and
 * cancel only dismiss, while confirm calls the listener's no-argument callback and then dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class CreatorOkQxDialog extends Dialog {
    private OnItemClickListener mListener;

    public CreatorOkQxDialog(@NonNull Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_creator_ok_qx);
        ImageView ivNo=this.findViewById(R.id.iv_creator_ok_branch_no_content_no);
        TextView tvNo=this.findViewById(R.id.tv_creator_ok_branch_no_content_no);
        TextView tvOk=this.findViewById(R.id.tv_creator_ok_branch_no_content_ok);

        ivNo.setOnClickListener(v -> {
            dismiss();
        });
        tvNo.setOnClickListener(v -> {
            dismiss();
        });
        // Only this path reaches the listener. The callback runs before dismiss, and a null
        // listener is skipped.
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
