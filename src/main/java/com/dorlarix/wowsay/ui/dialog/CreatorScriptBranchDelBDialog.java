/*
 * Asks for a yes/no confirmation. The confirm view invokes the no-argument listener, if one was
 * given, and then dismisses. The cancel view only dismisses. Apart from the listener passed to the
 * constructor, no state is kept.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorScriptBranchDelBDialog extends Dialog {

    private OnItemClickListener mListener;

    public CreatorScriptBranchDelBDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_script_branch_del_b);
        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        tv_creator_script_branch_del_no.setOnClickListener(view -> dismiss());
        // The listener runs before dismiss, so the caller reacts while the dialog is still
        // showing; a null listener still closes it.
        tv_creator_script_branch_del_ok.setOnClickListener(view -> {
            if (mListener != null)
                mListener.onClick();
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
