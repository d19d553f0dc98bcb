/*
 * Verifies the signed-in phone number by SMS code as the first step of account cancellation.
 * onCreate shows the stored number masked and wires a send-code button, which starts a 60-second
 * countdown only after the server answers "200". It also wires a confirm button that checks the
 * six-digit code with the server. On success, the server's cancelToken goes to
 * MeSetSecurityDelRemindActivity as an Intent extra. MyCountDownTimer drives the send button's
 * look and clickability, and TextViewSpan turns part of a hint text into a link that opens a
 * dialog.
 */
package com.dorlarix.wowsay.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityDelPhoneBinding;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.MeSetSecurityDelCkbzDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

//------------------- 注销验证手机 --------------------
public class MeSetSecurityDelPhoneActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; the timer callbacks and click handlers read it later, so
     * it must be set before either of them runs.
     */
    private ActivityMeSetSecurityDelPhoneBinding binding;

    /**
     * Created once in onCreate and started on each successful send-code reply; onDestroy cancels
     * it.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Loading indicator shown while the code-check request is in flight; both onNext and onError
     * of that request dismiss it.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paints a white status bar and asks for dark status-bar icons so they stay visible
        // against it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeSetSecurityDelPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Marks characters 8 through 11 of the layout text as a clickable span (end index 12 is
        // exclusive), so that text must be at least 12 characters or setSpan throws.
        // LinkMovementMethod routes taps to the span, and the white highlight keeps a tapped link
        // from showing a colored press background.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(binding.tvLoginCkbz.getText().toString());
        spannableString.setSpan(new TextViewSpan(), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvLoginCkbz.setText(spannableString);
        binding.tvLoginCkbz.setHighlightColor(getResources().getColor(R.color.color_FFFFFF));
        binding.tvLoginCkbz.setMovementMethod(LinkMovementMethod.getInstance());
        // 60 000 ms in total with a 1 000 ms interval, so the button counts down about once per
        // second for one minute.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        dialog = new LoadingDialog(this);

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        // Masks the middle of the stored number: characters 0–2 are kept, 3–6 become four
        // asterisks, and everything from index 7 on is kept, so the stored value needs at least 7
        // characters. For example, 12345678901 becomes "+86 123****8901".
        binding.tvLoginPhone.setText("+86 " + SPAccess.getSPString(Constant.user_phone).substring(0, 3) + "****" + (SPAccess.getSPString(Constant.user_phone).substring(7, SPAccess.getSPString(Constant.user_phone).length())));

        // Requests an SMS code for the stored number; the "code" key here carries the fixed value
        // 1003, not anything the user typed.
        binding.tvLoginCodeGet.setOnClickListener(v -> {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "1003");
            hashMap.put("mobile", SPAccess.getSPString(Constant.user_phone));

            DataManager.getSendCode(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is parsed into JSON, turned back into text and parsed
                                // again. The status field is compared as the string "200", and any
                                // parse or missing-key exception is only printed.
                                String responseBodyStr = new JSONObject(responseBody.string()).toString();
                                JSONObject jsonBean = new JSONObject(responseBodyStr);
                                if (!TextUtils.equals(jsonBean.getString("code"), "200")) {
                                    ErrorUtils.errorUtils(MeSetSecurityDelPhoneActivity.this, jsonBean.getString("code"), jsonBean.getString("msg"));
                                } else {
                                    // The countdown starts only after the server accepts the send
                                    // request, so a rejected or failed request leaves the button
                                    // clickable.
                                    myCountDownTimer.start();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(MeSetSecurityDelPhoneActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });

        // The entered code is trimmed and must be exactly six characters before any request is
        // made; empty input and a wrong length get different toasts.
        binding.tvLoginOk.setOnClickListener(v -> {
            if (TextUtils.equals(binding.etLoginCode.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入验证码");
            } else if (binding.etLoginCode.getText().toString().trim().length() != 6) {
                ToastUtil.setMsg(this, "验证码输入错误");
            } else {
                dialog.show();

                HashMap<String, String> hashMap = new HashMap<>();
                // Here the "code" key carries the user's trimmed verification code.
                hashMap.put("code", binding.etLoginCode.getText().toString().trim());

                DataManager.getCancelUserValid(hashMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Dismissed before parsing, so the loading dialog closes even when
                                // the reply is an error code or cannot be parsed.
                                dialog.dismiss();
                                try {
                                    String responseBodyStr = new JSONObject(responseBody.string()).toString();
                                    JSONObject jsonBean = new JSONObject(responseBodyStr);
                                    if (!TextUtils.equals(jsonBean.getString("code"), "200")) {
                                        ErrorUtils.errorUtils(MeSetSecurityDelPhoneActivity.this, jsonBean.getString("code"), jsonBean.getString("msg"));
                                    } else {
                                        // The cancelToken from the data object is the only value
                                        // passed on; the next screens forward it unchanged to the
                                        // final cancel request.
                                        JSONObject objJsonBean = jsonBean.getJSONObject("data");
                                        Intent intent = new Intent(MeSetSecurityDelPhoneActivity.this, MeSetSecurityDelRemindActivity.class);
                                        intent.putExtra("cancelToken", objJsonBean.getString("cancelToken"));
                                        startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                dialog.dismiss();
                                ErrorUtils.errorSystemUtils(MeSetSecurityDelPhoneActivity.this, t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // this activity's views after it is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Draws the linked range in color F8AE01 and shows MeSetSecurityDelCkbzDialog when tapped.
     */
    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {
            MeSetSecurityDelCkbzDialog meSetSecurityDelCkbzDialog = new MeSetSecurityDelCkbzDialog(MeSetSecurityDelPhoneActivity.this);
            meSetSecurityDelCkbzDialog.show();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the normal button style, sets the text to 重新获取 and makes the button
            // clickable again so a new code can be requested.
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(MeSetSecurityDelPhoneActivity.this, R.drawable.shape_pub_button_yuan_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(MeSetSecurityDelPhoneActivity.this, R.color.color_FFFFFF));
            binding.tvLoginCodeGet.setText("重新获取");
            binding.tvLoginCodeGet.setClickable(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the button, disables clicks and shows the whole seconds left by
            // integer division; for example, 45 300 ms left shows 已发送（45s）.
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(MeSetSecurityDelPhoneActivity.this, R.drawable.shape_login_yzm_button_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(MeSetSecurityDelPhoneActivity.this, R.color.color_777777));
            binding.tvLoginCodeGet.setClickable(false);
            binding.tvLoginCodeGet.setText("已发送（" + millisUntilFinished / 1000 + "s）");
        }
    }

}
