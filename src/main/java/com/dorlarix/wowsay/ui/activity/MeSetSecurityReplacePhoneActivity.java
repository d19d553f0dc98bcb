/*
 * Lets the user bind a new mobile number by first requesting an SMS code for it and then
 * submitting the number and code together. Both buttons require the trimmed number to be exactly
 * 11 characters, and submitting also requires a 6-character code. A successful code request starts
 * a 60-second MyCountDownTimer, which disables the request button and shows the seconds left;
 * onDestroy cancels it. A successful bind saves the number under Constant.user_phone in SPAccess,
 * the value MeSetSecurityReplacePhoneNoActivity compares against, and then closes the screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityReplacePhoneBinding;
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

//绑定新的手机号码
public class MeSetSecurityReplacePhoneActivity extends BaseActivity {

    private ActivityMeSetSecurityReplacePhoneBinding binding;
    /**
     * The timer is created once in onCreate and reused for every successful code request.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * The loading dialog is shown only around the bind request and is dismissed in both onNext and
     * onError.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_FFFFFF),0);//白色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) ;//状态栏字体颜色-黑色

        binding = ActivityMeSetSecurityReplacePhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //60秒倒计时
        myCountDownTimer = new MyCountDownTimer(1000*60, 1000);
        dialog = new LoadingDialog(this);

        binding.ivTitleReturn.setOnClickListener(v -> {finish();});

        binding.etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check uses the untrimmed text, so a field holding only spaces still shows
                // the clear icon.
                if (TextUtils.equals(binding.etLoginPhone.getText().toString(), "")) {
                    binding.ivLoginPhoneDel.setVisibility(View.GONE);
                } else {
                    binding.ivLoginPhoneDel.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivLoginPhoneDel.setOnClickListener(v -> {binding.etLoginPhone.setText("");});

        //获取验证码
        binding.tvLoginCodeGet.setOnClickListener(v -> {
            // Validation runs on the trimmed text and only counts characters, not digits. An
            // 11-character entry with spaces around it passes, and the trimmed value is what gets
            // sent.
            if(TextUtils.equals(binding.etLoginPhone.getText().toString().trim(),"")){
                ToastUtil.setMsg(this, "请输入手机号");
            }else if (binding.etLoginPhone.getText().toString().trim().length() != 11) {
                ToastUtil.setMsg(this, "手机号输入错误");
            }else {
                //发送请求
                HashMap<String, String> params = new HashMap<>();
                // A fixed code value is sent along with the trimmed mobile number.
                params.put("code","1002");
                params.put("mobile",binding.etLoginPhone.getText().toString().trim());
                DataManager.getSendCode(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody body) {
                                try {
                                    // body.string() consumes the response body, so it is read once
                                    // here.
                                    String data = new JSONObject(body.string()).toString();
                                    JSONObject reply = new JSONObject(data);
                                    // A reply without "code" or "msg" throws a JSONException,
                                    // which the catch below prints.
                                    if (!TextUtils.equals(reply.getString("code"),"200")){
                                        ErrorUtils.errorUtils(MeSetSecurityReplacePhoneActivity.this,reply.getString("code"),reply.getString("msg"));
                                    }else {
                                        // The countdown starts only after the server accepts the
                                        // request, so a failed send leaves the button clickable.
                                        myCountDownTimer.start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(Throwable t) {
                                // On a network failure the error is reported and the button stays
                                // usable because the timer never started.
                                ErrorUtils.errorSystemUtils(MeSetSecurityReplacePhoneActivity.this,t);
                            }
                            @Override
                            public void onComplete() { }
                        });
            }
        });

        //【确认】按钮设置
        binding.tvLoginOk.setOnClickListener(v -> {

            if(TextUtils.equals(binding.etLoginPhone.getText().toString().trim(),"")){
                ToastUtil.setMsg(this, "请输入手机号");
            }else if (binding.etLoginPhone.getText().toString().trim().length() != 11) {
                ToastUtil.setMsg(this, "手机号输入错误");
            }else if(TextUtils.equals(binding.etLoginCode.getText().toString().trim(), "")){
                ToastUtil.setMsg(this, "请输入验证码");
            }else if (binding.etLoginCode.getText().toString().trim().length() != 6) {
                ToastUtil.setMsg(this, "验证码输入错误");
            }else {

                // The dialog is shown before the request, and each outcome must dismiss it.
                dialog.show();

                HashMap<String, String> params = new HashMap<>();
                params.put("mobile",binding.etLoginPhone.getText().toString().trim());
                params.put("code",binding.etLoginCode.getText().toString().trim());

                //绑定手机号请求
                DataManager.getBindMobile(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody body) {
                                // The dialog is dismissed before parsing, so a JSON failure inside
                                // the try still closes it.
                                dialog.dismiss();
                                try {
                                    String data = new JSONObject(body.string()).toString();
                                    JSONObject reply = new JSONObject(data);
                                    if (!TextUtils.equals(reply.getString("code"),"200")){
                                        ErrorUtils.errorUtils(MeSetSecurityReplacePhoneActivity.this,reply.getString("code"),reply.getString("msg"));
                                    }else {
                                        // The saved number is what the old-number check on
                                        // MeSetSecurityReplacePhoneNoActivity compares against the
                                        // next time the number is changed.
                                        SPAccess.setSPString(Constant.user_phone,binding.etLoginPhone.getText().toString().trim());
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void onError(Throwable t) {
                                dialog.dismiss();
                                ErrorUtils.errorSystemUtils(MeSetSecurityReplacePhoneActivity.this,t);
                            }
                            @Override
                            public void onComplete() { }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any later onTick or onFinish calls that would touch binding views after
        // the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //验证码倒计时
    @SuppressLint("SetTextI18n")
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(MeSetSecurityReplacePhoneActivity.this,R.drawable.shape_login_yzm_button_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(MeSetSecurityReplacePhoneActivity.this,R.color.color_777777));
            // Making the button unclickable blocks new code requests while the countdown runs.
            binding.tvLoginCodeGet.setClickable(false);
            binding.tvLoginCodeGet.setText("已发送（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {

            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(MeSetSecurityReplacePhoneActivity.this,R.drawable.shape_pub_button_yuan_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(MeSetSecurityReplacePhoneActivity.this,R.color.color_FFFFFF));
            binding.tvLoginCodeGet.setText("重新获取");
            binding.tvLoginCodeGet.setClickable(true);
        }
    }

}
