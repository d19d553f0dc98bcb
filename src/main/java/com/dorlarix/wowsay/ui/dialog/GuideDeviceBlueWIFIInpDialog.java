/*
 * Collects a Wi-Fi password for a network name supplied by the caller. The name is shown as a
 * label, and confirm passes the entered text, untrimmed, to the listener. Empty input shows a
 * toast and keeps the dialog open, while cancel closes without a callback.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.utils.ToastUtil;

public class GuideDeviceBlueWIFIInpDialog extends Dialog {

    private Context context;
    private String ssid;
    private OnItemClickListener mListener;

    public GuideDeviceBlueWIFIInpDialog(Context context, String ssid, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.ssid = ssid;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_device_blue_wifi_inp);
        // A stray tap outside cannot throw away a half-typed password; this call does not affect
        // the back key.
        setCanceledOnTouchOutside(false);
        TextView tv_guide_device_blue_wifi_name = findViewById(R.id.tv_guide_device_blue_wifi_name);
        EditText et_me_device_details_wifi_inp = findViewById(R.id.et_me_device_details_wifi_inp);
        TextView tv_me_device_details_wifi_inp_no = findViewById(R.id.tv_me_device_details_wifi_inp_no);
        TextView tv_me_device_details_wifi_inp_ok = findViewById(R.id.tv_me_device_details_wifi_inp_ok);

        tv_guide_device_blue_wifi_name.setText("Wi-Fi名称：" + ssid);
        tv_me_device_details_wifi_inp_no.setOnClickListener(view -> dismiss());
        tv_me_device_details_wifi_inp_ok.setOnClickListener(view -> {
            // Only an exactly empty string is refused. There is no trim here, so a password of
            // spaces such as "  " is passed on unchanged.
            if (TextUtils.equals(et_me_device_details_wifi_inp.getText().toString(), "")) {
                ToastUtil.setMsg(context, "请输入密码");
            } else {
                if (mListener != null) {
                    // dismiss sits inside the null check, so with no listener a non-empty password
                    // leaves the dialog open.
                    mListener.onClick(et_me_device_details_wifi_inp.getText().toString());
                    dismiss();
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(String wifiPas);
    }
}
