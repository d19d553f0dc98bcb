/*
 * Asks the user to confirm an action. Both the close image and the cancel text only dismiss. The
 * confirm text invokes the no-argument listener, if one was supplied, and then dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorScriptDevDelDialog extends Dialog {

    private OnItemClickListener mListener;

    public CreatorScriptDevDelDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_script_dev_del);
        ImageView iv_creator_ok_branch_no_content_no = findViewById(R.id.iv_creator_ok_branch_no_content_no);
        TextView tv_creator_ok_branch_no_content_no = findViewById(R.id.tv_creator_ok_branch_no_content_no);
        TextView tv_creator_ok_branch_no_content_ok = findViewById(R.id.tv_creator_ok_branch_no_content_ok);

        // Two separate views close the dialog without a callback, so the listener can fire only
        // from the confirm text.
        iv_creator_ok_branch_no_content_no.setOnClickListener(view -> dismiss());
        tv_creator_ok_branch_no_content_no.setOnClickListener(view -> dismiss());
        // The callback comes before dismiss, so the caller runs while the dialog is still on
        // screen; a null listener still closes it.
        tv_creator_ok_branch_no_content_ok.setOnClickListener(view -> {
            if (mListener != null)
                mListener.onClick();
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
