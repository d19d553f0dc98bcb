/*
 * Two-button prompt. The confirm view calls the no-argument listener, when one was given, and then
 * dismisses. The cancel view only dismisses. Apart from the listener, the dialog holds no state.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class GuideDeviceBlueGpsDialog extends Dialog {

    private OnItemClickListener mListener;

    public GuideDeviceBlueGpsDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_device_blue_gps);
        TextView tv_dialog_main_update_no = findViewById(R.id.tv_dialog_main_update_no);
        TextView tv_dialog_main_update_ok = findViewById(R.id.tv_dialog_main_update_ok);

        tv_dialog_main_update_no.setOnClickListener(view -> {
            dismiss();
        });
        // The callback runs first and dismiss second, and a null listener still closes the dialog.
        tv_dialog_main_update_ok.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
