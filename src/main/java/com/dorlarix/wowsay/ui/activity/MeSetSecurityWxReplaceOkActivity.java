/*
 * Confirms a completed WeChat binding using intent extras sent by the replace screen: the nickname
 * (wx), the b account's icon, name, registration time and phone, and the plain account name. The
 * OK button only closes the screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityWxReplaceOkBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MeSetSecurityWxReplaceOkActivity extends BaseActivity {

    private ActivityMeSetSecurityWxReplaceOkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeSetSecurityWxReplaceOkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> finish());

        binding.tvMeSetSecurityWxOkTitle.setText("已经成功将微信账号" + getIntent().getStringExtra("wx") + "绑定至当前登录账号：");
        binding.sdvMeSetSecurityWxImg.setImageURI(getIntent().getStringExtra("iconb"));
        binding.tvMeSetSecurityWxName.setText(getIntent().getStringExtra("nameb"));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // regTimeb must hold epoch milliseconds as digits; a missing or non-numeric value makes
        // parseLong throw during onCreate.
        Date date = new Date(Long.parseLong(getIntent().getStringExtra("regTimeb")));
        binding.tvMeSetSecurityWxTime.setText("注册时间：" + simpleDateFormat.format(date));

        binding.tvMeSetSecurityWxSj.setText("绑定手机号：" + getIntent().getStringExtra("mobileb"));
        binding.tvMeSetSecurityWxOkTitleB.setText("您仍可通过手机号登录原哇呜账号：" + getIntent().getStringExtra("name"));

        binding.tvLoginDelOk.setOnClickListener(v -> {
            finish();
        });
    }
}
