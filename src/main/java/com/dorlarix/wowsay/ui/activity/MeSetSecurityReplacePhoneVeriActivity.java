/*
 * Verifies the user's stored phone number with an SMS code before the phone-change screen opens.
 * The screen shows the stored number masked. One button asks the server to send a code to that
 * number, and a confirm button sends the typed code back for checking. Only a "200" reply to the
 * send request starts the 60-second countdown, which locks the send button until it ends. Only a
 * "200" reply to the check opens the replace-phone screen and closes this one. A separate link
 * leads to the alternative screen without any verification.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityReplacePhoneVeriBinding;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeSetSecurityReplacePhoneVeriActivity extends BaseActivity {

    private ActivityMeSetSecurityReplacePhoneVeriBinding binding;

    private LoadingDialog dialog;

    /**
     * Created once in onCreate and cancelled in onDestroy, so its callbacks stop touching the
     * binding after the screen is gone.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeSetSecurityReplacePhoneVeriBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs for 60 seconds and ticks every second; each tick rewrites the send button label
        // with the remaining whole seconds.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        dialog = new LoadingDialog(MeSetSecurityReplacePhoneVeriActivity.this);

        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // Keeps the first three characters and everything from index 7 on, masking the middle: an
        // 11-character number becomes its first 3, then ****, then its last 4. The stored value
        // needs at least 7 characters or substring throws.
        binding.tvLoginPhone.setText("+86 " + SPAccess.getSPString(Constant.user_phone).substring(0,
                3) + "****" + SPAccess.getSPString(Constant.user_phone).substring(7, SPAccess.getSPString(Constant.user_phone).length()));
        binding.tvLoginCodeGet.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            // The fixed value "1004" is sent as-is with the stored number; what it selects is
            // decided by the server.
            params.put("code", "1004");
            params.put("mobile", SPAccess.getSPString(Constant.user_phone));
            DataManager.getSendCode(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is parsed, turned back into text and parsed again. A
                                // non-JSON body or a missing code or msg key throws into the
                                // catch, so neither the error handler nor the timer runs.
                                String str = new JSONObject(responseBody.string()).toString();
                                JSONObject jsonObjectMsg = new JSONObject(str);
                                // The status is compared as a string, so only a literal "200"
                                // counts as success.
                                if (!TextUtils.equals(jsonObjectMsg.getString("code"), "200"))
                                    ErrorUtils.errorUtils(MeSetSecurityReplacePhoneVeriActivity.this, jsonObjectMsg.getString("code"), jsonObjectMsg.getString("msg"));
                                else
                                    myCountDownTimer.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Transport failures arrive here rather than in onNext; the timer is
                            // not started and the button stays clickable.
                            ErrorUtils.errorSystemUtils(MeSetSecurityReplacePhoneVeriActivity.this, t);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
        binding.tvLoginOk.setOnClickListener(v -> {
            // Validation happens locally first: a blank code, or any trimmed length other than
            // six, is rejected with a toast and no request is sent.
            if (TextUtils.equals(binding.etLoginCode.getText().toString().trim(), ""))
                ToastUtil.setMsg(MeSetSecurityReplacePhoneVeriActivity.this, "请输入验证码");
            else if (binding.etLoginCode.getText().toString().trim().length() != 6)
                ToastUtil.setMsg(MeSetSecurityReplacePhoneVeriActivity.this, "验证码输入错误");
            else {
                // Shown only once validation passes; both onNext and onError dismiss it, so
                // neither outcome leaves it on screen.
                dialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("code", binding.etLoginCode.getText().toString().trim());
                params.put("mobile", SPAccess.getSPString(Constant.user_phone));
                DataManager.getCheckMobile(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Dismissed before parsing, so a parse failure still closes the
                                // dialog.
                                dialog.dismiss();
                                try {
                                    String str = new JSONObject(responseBody.string()).toString();
                                    JSONObject jsonObjectMsg = new JSONObject(str);
                                    if (!TextUtils.equals(jsonObjectMsg.getString("code"), "200"))
                                        ErrorUtils.errorUtils(MeSetSecurityReplacePhoneVeriActivity.this, jsonObjectMsg.getString("code"), jsonObjectMsg.getString("msg"));
                                    else {
                                        // This screen finishes after launching the next one, so
                                        // Back from the replace-phone screen does not return to
                                        // verification.
                                        startActivity(new Intent(MeSetSecurityReplacePhoneVeriActivity.this, MeSetSecurityReplacePhoneActivity.class));
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                dialog.dismiss();
                                ErrorUtils.errorSystemUtils(MeSetSecurityReplacePhoneVeriActivity.this, t);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        // Leaves without verifying and closes this screen in the same way as the success path.
        binding.tvLoginCkbz.setOnClickListener(v -> {
            startActivity(new Intent(MeSetSecurityReplacePhoneVeriActivity.this, MeSetSecurityReplacePhoneNoActivity.class));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick or onFinish calls, which would otherwise update
        // views of a destroyed activity.
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Drives the send button's locked state: onTick greys it out and disables clicks, and onFinish
     * restores the original style and re-enables it.
     */
    private class MyCountDownTimer extends CountDownTimer {
        //第一个参数为倒计时总时长，第二个参数为倒计时间隔时长
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) { //每过countDownInterval时长调用一次
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(MeSetSecurityReplacePhoneVeriActivity.this, R.drawable.shape_login_yzm_button_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(MeSetSecurityReplacePhoneVeriActivity.this, R.color.color_777777));
            // Re-applied on every tick, so clicks stay blocked for the whole minute.
            binding.tvLoginCodeGet.setClickable(false);
            // Integer division drops the fraction: with 59400 ms remaining, the label shows 59.
            binding.tvLoginCodeGet.setText("已发送（" + l / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(MeSetSecurityReplacePhoneVeriActivity.this, R.drawable.shape_pub_button_yuan_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(MeSetSecurityReplacePhoneVeriActivity.this, R.color.color_FFFFFF));
            binding.tvLoginCodeGet.setText("重新获取");
            binding.tvLoginCodeGet.setClickable(true);
        }
    }
}
