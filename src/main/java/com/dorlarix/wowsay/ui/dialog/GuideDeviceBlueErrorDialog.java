/*
 * Displays a fixed error layout. Its single button only dismisses, and nothing is reported back to
 * the caller.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class GuideDeviceBlueErrorDialog extends Dialog {

    public GuideDeviceBlueErrorDialog(Context context) {
        super(context, R.style.newUseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_device_blue_error);
        // All text comes from the layout resource, since the constructor takes only a context.
        TextView tv_dialog_prompt_ok = findViewById(R.id.tv_dialog_prompt_ok);
        tv_dialog_prompt_ok.setOnClickListener(view -> {
            dismiss();
        });

    }
}
