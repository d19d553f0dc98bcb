/*
 * Settings menu. Each row starts another settings or document screen, and the app's version name
 * is shown with a "V" prefix. The quit button logs the user out locally: it clears the stored
 * token and search history, broadcasts a logout event, then closes.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityMeSetBinding;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.VersionUtils;

import org.greenrobot.eventbus.EventBus;

public class MeSetActivity extends BaseActivity {
    private ActivityMeSetBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        // The security, privacy, creator and two document rows only start their screens. None of
        // them expects a result back.
        binding.llMeSetSecurity.setOnClickListener(v -> {
            startActivity(new Intent(MeSetActivity.this,MeSetSecurityActivity.class));
        });
        binding.llMeSetPrivacy.setOnClickListener(v -> {
            startActivity(new Intent(MeSetActivity.this,MeSetBlacklistActivity.class));
        });
        binding.llMeSetCreator.setOnClickListener(v -> {
            startActivity(new Intent(MeSetActivity.this,MeSetCreatorActivity.class));
        });
        binding.llMeSetPrivacyPolicy.setOnClickListener(v -> {
            startActivity(new Intent(MeSetActivity.this, AdvertisingServiceAgreementActivity.class));
        });
        binding.llMeSetServiceAgreement.setOnClickListener(v -> {
            startActivity(new Intent(MeSetActivity.this, AdvertisingPrivacyPolicyActivity.class));
        });

        // Adds the "V" prefix to whatever version name VersionUtils returns.
        binding.tvMeSetVersionName.setText("V"+VersionUtils.getVersionName());

        binding.tvMeSetQuit.setOnClickListener(v -> {
            // The token and search history are cleared by writing empty strings under their keys,
            // not by removing the keys.
            SPAccess.setSPString(Constant.user_token,"");
            SPAccess.setSPString(Constant.search_history_data,"");
            // Posts the plain string 退出登录 (log out) on the default EventBus. Any subscriber
            // registered for String events receives it before this screen finishes.
            EventBus.getDefault().post("退出登录");
            finish();
        });
    }
}
