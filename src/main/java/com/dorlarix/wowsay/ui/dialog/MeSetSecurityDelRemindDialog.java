/*
 * Notice Dialog that shows caller-supplied text and closes from its icon without any callback. The
 * constructor only stores the text, and onCreate applies it, because the views exist only after
 * setContentView.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class MeSetSecurityDelRemindDialog extends Dialog {

    private String content;

    public MeSetSecurityDelRemindDialog(@NonNull Context context,String content) {
        super(context,R.style.newUseDialog);
        this.content = content;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_me_set_security_del_remind);
        ImageView ivCancel = findViewById(R.id.iv_dialog_talk_prompt_del);
        TextView tvContent = findViewById(R.id.tv_dialog_talk_prompt_content);
        tvContent.setText(content);

        ivCancel.setOnClickListener(v->dismiss());

    }
}
