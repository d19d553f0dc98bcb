/*
 * Offers a two-way choice as a pair of check boxes that the row handlers drive like radio buttons,
 * then reports the choice as an integer. onCreate starts with the "no" box checked. Each row click
 * turns its own box on and the other off. The confirm view turns that state into a type code,
 * calls the listener and dismisses, while the cancel view dismisses without a callback.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorScriptBranchAddDialog extends Dialog {

    private OnItemClickListener mListener;

    public CreatorScriptBranchAddDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_script_branch_add);
        LinearLayout lay_creator_script_branch_add_ok = findViewById(R.id.ll_creator_script_branch_add_ok);
        LinearLayout lay_creator_script_branch_add_no = findViewById(R.id.ll_creator_script_branch_add_no);
        CheckBox cb_creator_script_branch_add_ok = findViewById(R.id.cb_creator_script_branch_add_ok);
        CheckBox cb_creator_script_branch_add_no = findViewById(R.id.cb_creator_script_branch_add_no);
        TextView tv_creator_script_branch_add_no = findViewById(R.id.tv_creator_script_branch_add_no);
        TextView tv_creator_script_branch_add_ok = findViewById(R.id.tv_creator_script_branch_add_ok);
        // Sets the default, so confirming without touching either row reports type 1.
        cb_creator_script_branch_add_no.setChecked(true);
        // The guard makes a click on the row that is already selected do nothing, so the row
        // handlers never turn both boxes off.
        lay_creator_script_branch_add_ok.setOnClickListener(view -> {
            if (!cb_creator_script_branch_add_ok.isChecked()) {
                cb_creator_script_branch_add_ok.setChecked(true);
                cb_creator_script_branch_add_no.setChecked(false);
            }
        });
        lay_creator_script_branch_add_no.setOnClickListener(view -> {
            if (!cb_creator_script_branch_add_no.isChecked()) {
                cb_creator_script_branch_add_no.setChecked(true);
                cb_creator_script_branch_add_ok.setChecked(false);
            }
        });
        tv_creator_script_branch_add_no.setOnClickListener(view -> dismiss());
        // Only the "ok" box is tested: checked gives 0, and anything else gives 1. The dialog is
        // dismissed whether or not a listener was passed in.
        tv_creator_script_branch_add_ok.setOnClickListener(view -> {
            if (cb_creator_script_branch_add_ok.isChecked()) {
                if (mListener != null) {
                    mListener.onClick(0);
                }
            } else {
                if (mListener != null) {
                    mListener.onClick(1);
                }
            }
            dismiss();
        });
    }

    /**
     * Receives 0 when the first option was chosen and 1 otherwise.
     */
    public interface OnItemClickListener {
        void onClick(int type);
    }
}
