/*
 * Asks for a password and hands it to the caller. Cancel only dismisses. Ok rejects an empty field
 * with a toast; otherwise it passes the text to mListener and dismisses, and with no listener it
 * does nothing.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.utils.ToastUtil;

public class MeDeviceDetailsWIFIInpDialog extends Dialog {
    private OnItemClickListener mListener;
    /**
     * Kept for the toast shown on empty input.
     */
    private Context context;

    public MeDeviceDetailsWIFIInpDialog(Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_device_details_wifi_inp);

        EditText et_me_device_details_wifi_inp = findViewById(R.id.et_me_device_details_wifi_inp);
        TextView tv_me_device_details_wifi_inp_no = findViewById(R.id.tv_me_device_details_wifi_inp_no);
        TextView tv_me_device_details_wifi_inp_ok = findViewById(R.id.tv_me_device_details_wifi_inp_ok);

        tv_me_device_details_wifi_inp_no.setOnClickListener(view -> {
            dismiss();
        });
        tv_me_device_details_wifi_inp_ok.setOnClickListener(view -> {
            // No trimming is done, so a field of only spaces counts as input and is passed on
            // unchanged.
            if (TextUtils.equals(et_me_device_details_wifi_inp.getText().toString(), "")) {
                ToastUtil.setMsg(context, "请输入密码");
            } else {
                if (mListener != null) {
                    mListener.onClick(et_me_device_details_wifi_inp.getText().toString());
                    dismiss();
                }
            }
        });
    }

    /**
     * text is the field's exact content and is never empty.
     */
    public interface OnItemClickListener {
        void onClick(String text);
    }
}
