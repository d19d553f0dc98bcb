/*
 * Creator settings screen with a white status bar and a back icon that closes it. One row starts
 * MeSetCreatorHdklxydjActivity, which gets no extras and returns no result.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeSetCreatorBinding;

public class MeSetCreatorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // Asks for dark status bar icons so they show on the white bar set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ActivityMeSetCreatorBinding binding = ActivityMeSetCreatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        // Starts a fresh screen on every tap. This screen stays on the back stack beneath it.
        binding.llMeSetCreatorHdklxydj.setOnClickListener(v -> {
            startActivity(new Intent(MeSetCreatorActivity.this, MeSetCreatorHdklxydjActivity.class));
        });
    }
}
