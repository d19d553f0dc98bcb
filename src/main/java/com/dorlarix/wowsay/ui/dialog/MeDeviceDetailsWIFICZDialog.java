/*
 * Single-button confirmation: the button calls mListener and then dismisses. Both steps sit inside
 * the null check, so with no listener the button does nothing and the dialog stays open.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class MeDeviceDetailsWIFICZDialog extends Dialog {
    private OnItemClickListener mListener;

    public MeDeviceDetailsWIFICZDialog(Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_device_details_wifi_cz);

        TextView tv_me_device_details_wifi_cz_ok = findViewById(R.id.tv_me_device_details_wifi_cz_ok);

        tv_me_device_details_wifi_cz_ok.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick();
                dismiss();
            }
        });
    }

    /**
     * Called when the confirm button is tapped, just before the dialog closes.
     */
    public interface OnItemClickListener {
        void onClick();
    }
}
