/*
 * Displays the cancellation web page from the HTML domain in a WebView, with a white status bar
 * and a back arrow that finishes the activity.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityAdvertisingPrivacyPolicyBinding;

public class CancellationAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF),0);
        //设置当前状态栏字体为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Reuses the privacy-policy layout binding, so the WebView and back arrow keep that
        // layout's field names.
        ActivityAdvertisingPrivacyPolicyBinding binding = ActivityAdvertisingPrivacyPolicyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        // The timestamp query value makes each request URL unique, which keeps an earlier cached
        // load from being matched.
        binding.wvAdvertisingPrivacyPolicy.loadUrl(Constant.HTML_DOMAIN + "cancel.html?t=" + System.currentTimeMillis());
    }
}
