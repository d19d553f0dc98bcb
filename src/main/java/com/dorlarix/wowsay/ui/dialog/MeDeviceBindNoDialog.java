/*
 * Shows a fixed notice from its layout. The close icon and the ok button both only dismiss it, and
 * there is no callback to the caller.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class MeDeviceBindNoDialog extends Dialog {
    public MeDeviceBindNoDialog(Context context) {
        super(context, R.style.newUseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_device_bind_no);

        ImageView iv_dialog_talk_prompt_del = findViewById(R.id.iv_dialog_talk_prompt_del);
        TextView tv_dialog_main_update_ok = findViewById(R.id.tv_dialog_main_update_ok);

        // Both controls behave the same way, so nothing records which one the user tapped.
        iv_dialog_talk_prompt_del.setOnClickListener(view -> dismiss());
        tv_dialog_main_update_ok.setOnClickListener(view -> dismiss());
    }
}
