/*
 * Displays a fixed informational layout with no callback and no caller-supplied content; its one
 * wired control is the image view that closes it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorlarix.wowsay.R;

public class CreatorScriptBranchWxtsDialog extends Dialog {

    public CreatorScriptBranchWxtsDialog(Context context) {
        super(context, R.style.newUseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of the text and images shown come from this layout resource, since the constructor
        // takes nothing but the context.
        setContentView(R.layout.dialog_creator_script_branch_wxts);
        ImageView iv_creator_script_branch_wxts_no = findViewById(R.id.iv_creator_script_branch_wxts_no);
        iv_creator_script_branch_wxts_no.setOnClickListener(view -> dismiss());
    }
}
