/*
 * A menu with three entries: two open the image screens HomeSideBzkfBzActivity and
 * HomeSideBzkfKfActivity, and the third opens the phone dialer. The helpCode and feedbackCode
 * extras received here are passed on unchanged to both image screens.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityHomeSideBzkfBinding;

public class HomeSideBzkfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // Light status bar flag gives dark icons on the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityHomeSideBzkfBinding binding = ActivityHomeSideBzkfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        binding.llMeSetBzkfBz.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeSideBzkfBzActivity.class);
            // Both extras go to either screen, because each screen can switch to the other and
            // passes them on again.
            intent.putExtra("helpCode", getIntent().getStringExtra("helpCode"));
            intent.putExtra("feedbackCode", getIntent().getStringExtra("feedbackCode"));
            startActivity(intent);
        });
        binding.llMeSetBzkfKf.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeSideBzkfKfActivity.class);
            intent.putExtra("helpCode", getIntent().getStringExtra("helpCode"));
            intent.putExtra("feedbackCode", getIntent().getStringExtra("feedbackCode"));
            startActivity(intent);
        });
        binding.llMeSetPhone.setOnClickListener(v -> {
            // ACTION_DIAL only fills the number from the string resource into the dialer and needs
            // no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getString(R.string.customer_service_phone)));
            startActivity(intent);
        });
    }
}
