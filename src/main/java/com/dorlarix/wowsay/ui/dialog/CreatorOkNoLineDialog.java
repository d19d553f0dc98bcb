/*
 * Shows a notice with no listener at all: both the close icon and the OK button simply dismiss it,
 * so the caller receives no event from either.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class CreatorOkNoLineDialog extends Dialog {

    public CreatorOkNoLineDialog(@NonNull Context context) {
        super(context, R.style.newUseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_creator_ok_no_line);
        ImageView ivNo=this.findViewById(R.id.iv_creator_ok_branch_no_content_no);
        TextView tvOk=this.findViewById(R.id.tv_creator_ok_branch_no_content_ok);

        ivNo.setOnClickListener(v -> {
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            dismiss();
        });
    }

}
