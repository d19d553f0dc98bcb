package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

/**
 * 公司电话
 * Shown from MeSetSecurityReplacePhoneNoActivity when the old phone cannot receive a code. The
 * number is the customer-service line; tapping it opens the dialer with it (ACTION_DIAL, so no
 * call permission is needed) and closes the dialog.
 */
public class MeSetCompanyPhoneDialog extends Dialog {

    public MeSetCompanyPhoneDialog(@NonNull Context context) {
        super(context, R.style.newUseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_me_set_company_phone);
        TextView tvPhone = findViewById(R.id.tv_me_set_company_phont);
        tvPhone.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getContext().getString(R.string.customer_service_phone)));
            getContext().startActivity(intent);
            dismiss();
        });
    }
}
