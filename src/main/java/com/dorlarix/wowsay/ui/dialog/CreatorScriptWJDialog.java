/*
 * Shows a title and message supplied by the caller, with one dismiss button and no callback. Both
 * strings are stored in fields when the dialog is built and copied into the text views in
 * onCreate, once setContentView has created those views.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorScriptWJDialog extends Dialog {

    private String title;
    private String content;

    public CreatorScriptWJDialog(Context context, String title, String content) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_script_wj);
        TextView tv_creator_script_wj_title = findViewById(R.id.tv_creator_script_wj_title);
        TextView tv_creator_script_wj_content = findViewById(R.id.tv_creator_script_wj_content);
        TextView tv_creator_script_wj_ok = findViewById(R.id.tv_creator_script_wj_ok);

        tv_creator_script_wj_title.setText(title);
        tv_creator_script_wj_content.setText(content);
        // Closing is the only action available, and nothing is reported back to the caller.
        tv_creator_script_wj_ok.setOnClickListener(view -> dismiss());
    }
}
