/*
 * Lets the user pick one of two options from a pair of check boxes that the row handlers drive
 * like radio buttons, then reports the pick as an integer. The first box starts checked. Each row
 * click turns its own box on and the other off. Confirm turns the state into 0 or 1, calls the
 * listener if one is present and dismisses, while cancel only dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorScriptBranchDelDialog extends Dialog {

    private OnItemClickListener mListener;

    public CreatorScriptBranchDelDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_script_branch_del);
        LinearLayout lay_creator_script_branch_del = findViewById(R.id.ll_creator_script_branch_del);
        CheckBox cb_creator_script_branch_del = findViewById(R.id.cb_creator_script_branch_del);
        LinearLayout lay_creator_script_branch_del_b = findViewById(R.id.ll_creator_script_branch_del_b);
        CheckBox cb_creator_script_branch_del_b = findViewById(R.id.cb_creator_script_branch_del_b);
        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        // Default pick, so confirming at once reports type 0. This is the opposite default from
        // the add-branch dialog, which starts on its second box.
        cb_creator_script_branch_del.setChecked(true);
        // The guard makes a repeat click on the selected row change nothing, so the row handlers
        // never leave both boxes unchecked.
        lay_creator_script_branch_del.setOnClickListener(view -> {
            if (!cb_creator_script_branch_del.isChecked()) {
                cb_creator_script_branch_del.setChecked(true);
                cb_creator_script_branch_del_b.setChecked(false);
            }
        });
        lay_creator_script_branch_del_b.setOnClickListener(view -> {
            if (!cb_creator_script_branch_del_b.isChecked()) {
                cb_creator_script_branch_del.setChecked(false);
                cb_creator_script_branch_del_b.setChecked(true);
            }
        });
        tv_creator_script_branch_del_no.setOnClickListener(view -> dismiss());
        // Only the first box is read: checked maps to 0, and anything else maps to 1. Either way
        // the dialog closes afterwards.
        tv_creator_script_branch_del_ok.setOnClickListener(view -> {
            if (cb_creator_script_branch_del.isChecked()) {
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
     * The type is 0 for the first option and 1 for the second.
     */
    public interface OnItemClickListener {
        void onClick(int type);
    }
}
