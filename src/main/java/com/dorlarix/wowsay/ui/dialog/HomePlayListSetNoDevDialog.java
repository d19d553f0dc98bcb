/*
 * Shows a notice dialog with the given title wrapped in 《》 and a single button that only closes
 * it; no result is sent back to the caller.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class HomePlayListSetNoDevDialog extends Dialog {


    private String title;

    public HomePlayListSetNoDevDialog(Context context,String title) {
        super(context, R.style.newUseDialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_play_list_set_no_dev);
        TextView tv_creator_script_branch_del_title = findViewById(R.id.tv_creator_script_branch_del_title);

        TextView tv_creator_script_branch_del_ok = findViewById(R.id.tv_creator_script_branch_del_ok);
        tv_creator_script_branch_del_title.setText("《" + title + "》");

        tv_creator_script_branch_del_ok.setOnClickListener(v -> {
            dismiss();
        });
    }

}
