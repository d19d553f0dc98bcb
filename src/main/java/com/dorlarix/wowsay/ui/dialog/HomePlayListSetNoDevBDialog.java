/*
 * Shows a confirmation dialog with a title wrapped in 《》, a checkbox and two buttons. Either
 * button reports its code, 0 or 1, together with the checkbox state, and then closes the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class HomePlayListSetNoDevBDialog extends Dialog {


    private OnItemClickListener mListener;
    private String title;
    public HomePlayListSetNoDevBDialog(Context context,String title, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_play_list_set_no_dev_b);
        TextView tv_creator_script_branch_add_title = findViewById(R.id.tv_creator_script_branch_add_title);

        LinearLayout ll_creator_script_branch_add_ok = findViewById(R.id.ll_creator_script_branch_add_ok);
        CheckBox cb_creator_script_branch_add_ok = findViewById(R.id.cb_creator_script_branch_add_ok);

        TextView tv_creator_script_branch_del_no = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);

        tv_creator_script_branch_add_title.setText("《" + title + "》");

        // The whole row toggles the checkbox, not just the box itself.
        ll_creator_script_branch_add_ok.setOnClickListener(view -> {
           cb_creator_script_branch_add_ok.setChecked(!cb_creator_script_branch_add_ok.isChecked());
        });

        tv_creator_script_branch_del_no.setOnClickListener(v -> {
            if (mListener != null) {
                // Code 0 marks the "no" button; the checkbox state is still passed on.
                mListener.onClick(0,cb_creator_script_branch_add_ok.isChecked());
            }
            dismiss();
        });

        tv_creator_script_branch_del_ok.setOnClickListener(v -> {
            if (mListener != null) {
                // Code 1 marks the "ok" button.
                mListener.onClick(1,cb_creator_script_branch_add_ok.isChecked());
            }
            dismiss();
        });


    }


    /**
     * types is 0 or 1, depending on the button; checked is the checkbox state at the moment of the
     * tap.
     */
    public interface OnItemClickListener {
        void onClick(int types,boolean checked);
    }
}
