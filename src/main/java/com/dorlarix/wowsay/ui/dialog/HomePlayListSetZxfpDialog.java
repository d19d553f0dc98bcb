/*
 * Shows a yes/no confirmation dialog. Only the ok button calls the listener; both buttons close
 * the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class HomePlayListSetZxfpDialog extends Dialog {


    private OnItemClickListener mListener;
    public HomePlayListSetZxfpDialog(Context context,OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_play_list_set_zxfp);
        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);

        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        // Cancelling closes the dialog without calling the listener, so the caller sees no event.
        tv_creator_script_branch_del_no.setOnClickListener(v -> {
            dismiss();

        });

        tv_creator_script_branch_del_ok.setOnClickListener(v -> {

            if (mListener != null) {
                // The listener gets no arguments; the only thing it learns is that the user
                // confirmed.
                mListener.onClick();
            }

            dismiss();

        });


    }


    public interface OnItemClickListener {
        void onClick();
    }
}
