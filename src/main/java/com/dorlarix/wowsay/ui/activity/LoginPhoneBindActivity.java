/*
 * Binds a phone number to an account using an SMS code. The code button checks for an 11-character
 * number and requests a code through DataManager.getSendCode. If that reply's code is "200", a
 * 60-second countdown starts and locks the button. The done button also needs a 6-character code,
 * then sends number, code and the intent's "token" extra to DataManager.getBindMobile. On a "200"
 * reply the token is saved under Constant.user_token, the string "登录成功" is posted on the default
 * EventBus and the screen closes. Both requests are added to the inherited disposables, and the
 * countdown is cancelled in onDestroy.
 */
package com.dorlarix.wowsay.ui.activity;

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
import com.dorlarix.wowsay.databinding.ActivityLoginPhoneBindBinding;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginPhoneBindActivity extends BaseActivity{

    /**
     * Created once in onCreate and restarted after each successful code request, so its ticks and
     * finish always update the same button.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Shown only while the bind request is in flight; both onNext and onError dismiss it.
     */
    private LoadingDialog dialog;

    private ActivityLoginPhoneBindBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //状态栏白色，字体黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityLoginPhoneBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs for 60000 ms with a tick every 1000 ms, so the button counts down about sixty
        // seconds before re-enabling.
        myCountDownTimer=new MyCountDownTimer(60000,1000);
        dialog = new LoadingDialog(this);
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        //输入手机号
        binding.etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s, which gives the same text, and hides the clear
                // icon whenever the field is empty.
                if (TextUtils.equals(binding.etLoginPhone.getText().toString(),"")){
                    binding.ivLoginPhoneDel.setVisibility(View.GONE);
                }else {
                    binding.ivLoginPhoneDel.setVisibility(View.VISIBLE);
                }

            }
        });
        //清除手机号
        binding.ivLoginPhoneDel.setOnClickListener(v -> binding.etLoginPhone.setText(""));

        //获取验证码
        binding.tvLoginCodeGet.setOnClickListener(v -> {
            // Checks are ordered so an empty number gets its own message before the length test;
            // after trimming, "138 0000 000" has 12 characters and is rejected.
            if (TextUtils.equals(binding.etLoginPhone.getText().toString().trim(),"")){
                ToastUtil.setMsg(this,"请输入手机号");
            }else if (binding.etLoginPhone.getText().toString().trim().length()!=11){
                ToastUtil.setMsg(this,"手机号输入错误");
            }else {
                // The "code" key here carries the fixed value "1002", not a user code; the bind
                // request below reuses the same key for the user's code.
                HashMap<String, String> params = new HashMap<>();params.put("code", "1002");
                params.put("mobile", binding.etLoginPhone.getText().toString().trim());
                disposables.add(DataManager.getSendCode(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The body is parsed, turned back into text and parsed again,
                                    // so jsonObject2 holds the same fields as jsonObject.
                                    JSONObject jsonObject = new JSONObject(responseBody.string());
                                    String responses = jsonObject.toString();
                                    JSONObject jsonObject2 = new JSONObject(responses);
                                    // The server code is compared as a string, so a numeric 200
                                    // still matches after getString converts it.
                                    if (TextUtils.equals(jsonObject2.getString("code"), "200")) {
                                        // The countdown starts only after the server accepts the
                                        // request, so a failed send leaves the button clickable
                                        // for another try.
                                        myCountDownTimer.start();
                                    }else {
                                        ErrorUtils.errorUtils(LoginPhoneBindActivity.this,jsonObject2.getString("code"),jsonObject2.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    // A bad or unreadable body is only logged: no message is shown
                                    // and the countdown does not start.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Transport and HTTP failures take this path rather than onNext,
                                // so the countdown is not started here either.
                                ErrorUtils.errorSystemUtils(LoginPhoneBindActivity.this,t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));

            }
        });

        //完成按钮
        binding.tvLoginOk.setOnClickListener(v -> {
            if (TextUtils.equals(binding.etLoginPhone.getText().toString().trim(),"")){
                ToastUtil.setMsg(this,"请输入手机号");
            }else if (binding.etLoginPhone.getText().toString().trim().length()!=11){
                ToastUtil.setMsg(this,"手机号输入错误");
            }else if (TextUtils.equals(binding.etLoginCode.getText().toString().trim(),"")){
                ToastUtil.setMsg(this,"请输入验证码");
            }else if (binding.etLoginCode.getText().toString().trim().length()!=6){
                ToastUtil.setMsg(this,"验证码输入错误");
            }else {
                // Shown before the request is built, so every path of the subscriber below must
                // dismiss it.
                dialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", binding.etLoginPhone.getText().toString().trim());
                params.put("code", binding.etLoginCode.getText().toString().trim());
                // The token comes from the launching intent; without the "token" extra a null
                // value is put into the map.
                params.put("authorization", getIntent().getStringExtra("token"));
                disposables.add(DataManager.getBindMobile(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Dismissed before parsing so the dialog closes even when parsing
                                // then throws.
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(responseBody.string());
                                    String responses = jsonObject.toString();
                                    JSONObject jsonObject2 = new JSONObject(responses);
                                    if (TextUtils.equals(jsonObject2.getString("code"), "200")) {
                                        // The token is stored only after the bind succeeds, so an
                                        // unbound account never gets a saved token.
                                        SPAccess.setSPString(Constant.user_token, getIntent().getStringExtra("token"));
                                        // Listeners registered on the default EventBus for String
                                        // events receive this text; the screen then closes itself.
                                        EventBus.getDefault().post("登录成功");
                                        finish();
                                    }else {
                                        ErrorUtils.errorUtils(LoginPhoneBindActivity.this,jsonObject2.getString("code"),jsonObject2.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    // A malformed reply leaves the screen open with no message, so
                                    // the user can press done again.
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failure also closes the dialog, so the button can be used
                                // again after the error is shown.
                                dialog.dismiss();
                                ErrorUtils.errorSystemUtils(LoginPhoneBindActivity.this,t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }

        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep changing the button after the
        // activity is destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Inner class so its callbacks can reach binding directly; each tick sets the waiting style
     * and each finish sets the ready style.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(LoginPhoneBindActivity.this,R.drawable.shape_login_yzm_button_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(LoginPhoneBindActivity.this,R.color.color_777777));
            // Each tick turns off clicks, so the button cannot start another request while the
            // countdown runs.
            binding.tvLoginCodeGet.setClickable(false);//防止重复点击
            // Integer division drops the fraction: 45300 ms remaining shows "已发送（45s）".
            binding.tvLoginCodeGet.setText("已发送（"+millisUntilFinished / 1000+"s）");
        }

        @Override
        public void onFinish() {
            // Restores the normal style, white text and the "重新获取" label, then turns clicks back
            // on so a new code can be requested.
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(LoginPhoneBindActivity.this,R.drawable.shape_pub_button_yuan_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(LoginPhoneBindActivity.this,R.color.color_FFFFFF));
            binding.tvLoginCodeGet.setText("重新获取");
            binding.tvLoginCodeGet.setClickable(true);
        }
    }
}
