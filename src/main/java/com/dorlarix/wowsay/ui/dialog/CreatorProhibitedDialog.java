/*
 * Shows a one-button notice whose message comes from the caller. The text is stored when the
 * dialog is built and is placed into the layout in onCreate. Tapping the confirm view only
 * dismisses the dialog and sends nothing back.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class CreatorProhibitedDialog extends Dialog {

    /**
     * Kept until onCreate, because the text view only exists after setContentView has inflated the
     * layout.
     */
    private String content;

    public CreatorProhibitedDialog(Context context, String content) {
        super(context, R.style.newUseDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creator_prohibited);
        TextView tv_creator_prohibited_content = findViewById(R.id.tv_creator_prohibited_content);
        TextView tv_creator_prohibited_ok = findViewById(R.id.tv_creator_prohibited_ok);
        tv_creator_prohibited_content.setText(content);
        tv_creator_prohibited_ok.setOnClickListener(view -> {
            dismiss();
        });
    }
}
