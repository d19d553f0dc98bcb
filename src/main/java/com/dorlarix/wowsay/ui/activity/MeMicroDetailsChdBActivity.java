/*
 * Shows one child's details taken entirely from the intent extras "sex", "name" and "birthday",
 * with no network call. The sex value decides which of two icons and which label are visible. The
 * back icon closes the screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeMicroDetailsChdBBinding;

public class MeMicroDetailsChdBActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ActivityMeMicroDetailsChdBBinding binding = ActivityMeMicroDetailsChdBBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        // "sex" is compared as a string. "1" shows the boy icon with the label 男孩 (boy), and "2"
        // shows the girl icon with 女孩 (girl).
        if (TextUtils.equals(getIntent().getStringExtra("sex"),"1")) {
            binding.ivMeMicroDetailsChdBoy.setVisibility(View.VISIBLE);
            binding.ivMeMicroDetailsChdNv.setVisibility(View.GONE);
            binding.tvMeMicroDetailsChdXb.setText("男孩");
        } else if (TextUtils.equals(getIntent().getStringExtra("sex"),"2")) {
            binding.ivMeMicroDetailsChdBoy.setVisibility(View.GONE);
            binding.ivMeMicroDetailsChdNv.setVisibility(View.VISIBLE);
            binding.tvMeMicroDetailsChdXb.setText("女孩");
        } else {
            // Any other value, including a missing extra, hides both icons and the sex label.
            binding.ivMeMicroDetailsChdBoy.setVisibility(View.GONE);
            binding.ivMeMicroDetailsChdNv.setVisibility(View.GONE);
            binding.tvMeMicroDetailsChdXb.setVisibility(View.GONE);
        }
        // Name and birthday are shown exactly as the caller passed them, with no formatting.
        binding.tvMeMicroDetailsChdName.setText(getIntent().getStringExtra("name"));
        binding.tvMeMicroDetailsChdRq.setText(getIntent().getStringExtra("birthday"));
    }
}
