/*
 * Decides what opens at launch from a stored agreement value. When it is empty, a consent dialog
 * is shown whose buttons open the policy pages, accept and continue, or close the app. Otherwise a
 * six-second countdown runs, and both the countdown and its skip label open MainActivity and
 * finish this screen. The timer is kept in a field so onDestroy can cancel it.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityAdvertisingBinding;
import com.dorlarix.wowsay.ui.dialog.AdvertisingAgreementDialog;
import com.dorlarix.wowsay.utils.SPAccess;

public class AdvertisingActivity extends BaseActivity {
    /**
     * Set only on the countdown path. It stays null when the dialog is shown, which is why
     * onDestroy checks it first.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //非侵入状态栏
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        ActivityAdvertisingBinding binding = ActivityAdvertisingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only an exact empty string counts as not yet agreed. Any other stored value skips the
        // dialog.
        if (TextUtils.equals(SPAccess.getSPString(Constant.user_agreement),"")) {
            AdvertisingAgreementDialog  advertisingAgreementDialog = new AdvertisingAgreementDialog(AdvertisingActivity.this, new AdvertisingAgreementDialog.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Positions 1 and 2 open a page on top and leave the dialog and this activity
                    // open, so the user comes back to the same choice.
                    if (position == 1) {
                        startActivity(new Intent(AdvertisingActivity.this, AdvertisingPrivacyPolicyActivity.class));
                    } else if (position == 2) {
                        startActivity(new Intent(AdvertisingActivity.this, AdvertisingServiceAgreementActivity.class));
                    } else if (position == 3) {
                        // Storing a non-empty value sends later launches down the countdown branch
                        // below.
                        SPAccess.setSPString(Constant.user_agreement,"yty");
                        startActivity(new Intent(AdvertisingActivity.this, MainActivity.class));
                        finish();
                    }else if (position == 4) {
                        finish();
                    }
                }
            });
            advertisingAgreementDialog.show();
        } else {
            //播放多久时长
            countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // With 1500 ms left, 1500 / 1000 = 1, so this branch cancels the timer and
                    // navigates. The timer stops before onFinish can run, and onFinish is empty
                    // anyway.
                    if (millisUntilFinished / 1000 == 1) {
                        binding.tvAdvertisingTime.setText("跳过 " + millisUntilFinished / 1000 + "s");
                        //跳转
                        cancel();
                        startActivity(new Intent(AdvertisingActivity.this, MainActivity.class));
                        finish();
                    } else {
                        binding.tvAdvertisingTime.setText("跳过 " + millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();

            // Cancelling first stops a later tick from opening MainActivity a second time.
            binding.tvAdvertisingTime.setOnClickListener(view -> {
                countDownTimer.cancel();
                startActivity(new Intent(AdvertisingActivity.this, MainActivity.class));
                finish();
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Stops any pending tick from navigating after this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
