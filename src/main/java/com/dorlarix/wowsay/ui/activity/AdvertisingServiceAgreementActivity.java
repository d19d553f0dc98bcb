/*
 * Opens a single web page from the HTML domain inside a WebView below a white status bar, and
 * closes when the back arrow is tapped.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityAdvertisingServiceAgreementBinding;

public class AdvertisingServiceAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white bar with no alpha. The flag on the next line then switches its icons to
        // dark.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF),0);
        //设置当前状态栏字体为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityAdvertisingServiceAgreementBinding binding = ActivityAdvertisingServiceAgreementBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });
        // Appending the current millisecond count gives every load a distinct URL, so a cached
        // copy of an earlier load is not reused.
        binding.wvAdvertisingServiceAgreement.loadUrl(Constant.HTML_DOMAIN + "privacy.html?t=" + System.currentTimeMillis());
    }
}
