/*
 * Single-button notice Dialog whose text comes entirely from its layout and the newUseDialog
 * theme. Its only button closes it and reports nothing back to the caller.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class MeSetSecurityDelCkbzDialog extends Dialog {


    public MeSetSecurityDelCkbzDialog(@NonNull Context context) {
        super(context, R.style.newUseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_me_set_secucrity_del_ckbz);
        TextView tvOk = findViewById(R.id.tv_dialog_prompt_ok);
        tvOk.setOnClickListener(v->dismiss());
    }
}
