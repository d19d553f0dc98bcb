/*
 * Drives the login screen, which offers three routes to a session: a phone number with an SMS
 * code, a carrier one-tap login through the QuickLogin SDK, and WeChat authorization. Each route
 * sends a DataManager request on the io scheduler and handles the JSON reply on the main thread.
 * When the reply's code is "200", the user fields are stored through SPAccess, "登录成功" is posted on
 * EventBus and the screen finishes. The WeChat route works in two steps: a SendAuth request leaves
 * the app, and onNewIntent exchanges the returned code, sending accounts without a phone number to
 * LoginPhoneBindActivity. The shared LoadingDialog covers each login request, and MyCountDownTimer
 * locks the code button after a successful send.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityLoginBinding;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;
import com.dorlarix.wowsay.utils.UserLoginYJDLUiConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Inflated in onCreate; MyCountDownTimer and the listeners also write to it, so it must be set
     * before any tick or click can happen.
     */
    private ActivityLoginBinding binding;
    /**
     * Sixty-second lock on the code button, started only after the send-code reply reports "200"
     * and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Created and registered in initWaApi; both WeChat buttons send their SendAuth request through
     * it, so initWaApi must run before any click.
     */
    private IWXAPI api;
    /**
     * Kept so onDestroy can unregister the same instance that initWaApi registered.
     */
    private BroadcastReceiver wxReceiver;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * One dialog shared by the three login requests; each subscriber dismisses it at the start of
     * onNext and in onError, so a parse failure still hides it.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageView(LoginActivity.this, null);
        binding = ActivityLoginBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // 60000 ms total with 1000 ms ticks gives about sixty label updates; for example, 42,300
        // ms left shows "42s" because onTick truncates with integer division.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        dialog = new LoadingDialog(this);

        // Runs before any listener is attached, so api is non-null by the time a WeChat button can
        // be pressed.
        initWaApi();

        // The span offsets are fixed positions in the layout's protocol text, with exclusive ends:
        // characters 9–14 open the privacy policy screen and 16–21 the service agreement screen.
        // setSpan throws IndexOutOfBoundsException if the text is shorter than 22 characters, so
        // editing that string means updating these numbers.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(binding.tvLoginProtocol.getText().toString());
        spannableString.setSpan(new TextViewSpan1(), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan2(), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvLoginProtocol.setText(spannableString);
        binding.tvLoginProtocol.setHighlightColor(getResources().getColor(R.color.color_FFFFFF));
        // LinkMovementMethod routes taps to the spans' onClick methods; without it the spans would
        // only draw their color.
        binding.tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        binding.etLoginPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is not trimmed, so whitespace-only text still shows the clear icon.
                if (TextUtils.equals(binding.etLoginPhone.getText().toString(), "")) {
                    binding.ivLoginPhoneDel.setVisibility(View.GONE);
                } else {
                    binding.ivLoginPhoneDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Setting empty text fires afterTextChanged again, which hides this icon.
        binding.ivLoginPhoneDel.setOnClickListener(v -> binding.etLoginPhone.setText(""));

        // The checks run in a fixed order and stop at the first failure: agreement box, empty
        // phone, then a trimmed length of exactly 11 characters. Only the length is checked here,
        // not the characters.
        binding.tvLoginCodeGet.setOnClickListener(v -> {
            if (!binding.cbLoginProtocol.isChecked()) {
                ToastUtil.setMsg(this, "请勾选登录注册即同意用户协议与隐私政策");
            } else {
                if (TextUtils.equals(binding.etLoginPhone.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(this, "请输入手机号");
                } else {
                    if (binding.etLoginPhone.getText().toString().trim().length() != 11) {
                        ToastUtil.setMsg(this, "手机号输入错误");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", "1001");
                        map.put("mobile", binding.etLoginPhone.getText().toString().trim());
                        // The work runs on io and the reply is delivered on the main thread, so
                        // onNext can start the timer, which touches views, directly.
                        DataManager.getSendCode(map).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResourceSubscriber<ResponseBody>() {
                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        try {
                                            // Android's JSONObject.getString turns a number into
                                            // text, so a reply whose code is 200 as a number or
                                            // "200" as a string passes either way. A missing
                                            // "code" or "msg" throws JSONException, which is
                                            // caught below and only printed.
                                            String string = new JSONObject(responseBody.string()).toString();
                                            JSONObject object = new JSONObject(string);
                                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                                ErrorUtils.errorUtils(LoginActivity.this, object.getString("code"), object.getString("msg"));
                                            } else {
                                                // The timer starts only on success, so a rejected
                                                // send leaves the button clickable for an immediate
                                                // retry.
                                                myCountDownTimer.start();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        ErrorUtils.errorSystemUtils(LoginActivity.this, t);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            }
        });

        // Applies the same three checks as the send button, then requires a non-empty code of
        // exactly 6 trimmed characters; the dialog appears only after every check passes.
        binding.tvLoginOk.setOnClickListener(v -> {
            if (!binding.cbLoginProtocol.isChecked()) {
                ToastUtil.setMsg(this, "请勾选登录注册即同意用户协议与隐私政策");
            } else {
                if (TextUtils.equals(binding.etLoginPhone.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(this, "请输入手机号");
                } else {
                    if (binding.etLoginPhone.getText().toString().trim().length() != 11) {
                        ToastUtil.setMsg(this, "手机号输入错误");
                    } else {
                        if (TextUtils.equals(binding.etLoginCode.getText().toString().trim(), "")) {
                            ToastUtil.setMsg(this, "请输入验证码");
                        } else {
                            if (binding.etLoginCode.getText().toString().trim().length() != 6) {
                                ToastUtil.setMsg(this, "验证码输入错误");
                            } else {
                                dialog.show();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("mobile", binding.etLoginPhone.getText().toString().trim());
                                map.put("code", binding.etLoginCode.getText().toString().trim());
                                DataManager.getMobileLogin(map).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                                            @Override
                                            public void onNext(ResponseBody responseBody) {
                                                // Dismissed before parsing, so the dialog closes
                                                // even when the try block throws.
                                                dialog.dismiss();
                                                try {
                                                    String string = new JSONObject(responseBody.string()).toString();
                                                    JSONObject object = new JSONObject(string);
                                                    if (!TextUtils.equals(object.getString("code"), "200")) {
                                                        ErrorUtils.errorUtils(LoginActivity.this, object.getString("code"), object.getString("msg"));
                                                    } else {
                                                        // The stores run one by one. If a later key such as
                                                        // "wyUtoken" is missing, the earlier values are
                                                        // already written, no event is posted and the screen
                                                        // stays open.
                                                        JSONObject dataObject = object.getJSONObject("data");
                                                        JSONObject userObject = dataObject.getJSONObject("user");

                                                        SPAccess.setSPString(Constant.user_token, dataObject.getString("token"));
                                                        SPAccess.setSPString(Constant.user_id, userObject.getString("id"));
                                                        SPAccess.setSPString(Constant.user_phone, userObject.getString("mobile"));
                                                        SPAccess.setSPString(Constant.user_nick_name, userObject.getString("nickName"));
                                                        SPAccess.setSPString(Constant.user_head_portrait, userObject.getString("icon"));
                                                        SPAccess.setSPString(Constant.user_wx_nick_name, userObject.getString("wxNickName"));
                                                        SPAccess.setSPString(Constant.user_im_wy_uid, userObject.getString("wyUid"));
                                                        SPAccess.setSPString(Constant.user_im_wy_utoken, userObject.getString("wyUtoken"));

                                                        // The String itself is the event; any subscriber for
                                                        // String on the default bus receives it before
                                                        // finish() closes this screen.
                                                        EventBus.getDefault().post("登录成功");
                                                        finish();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                dialog.dismiss();
                                                ErrorUtils.errorSystemUtils(LoginActivity.this, t);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        }
                    }
                }
            }
        });

        // Repeats the startup one-tap sequence on demand: init, apply the UI config, prefetch the
        // number, then onePass once the prefetch succeeds. The config built here gets no item
        // click listener, unlike the one built at startup.
        binding.tvLoginYjdl.setOnClickListener(v -> {
            final QuickLogin quickLogin = QuickLogin.getInstance();
            quickLogin.init(this, "YOUR_QUICKLOGIN_BUSINESS_ID");
            //一键登录UI配置自定义
            UserLoginYJDLUiConfig yjdlUiConfig = new UserLoginYJDLUiConfig();
            quickLogin.setUnifyUiConfig(yjdlUiConfig.getUiConfig(this, quickLogin));
            // onePass is called only from the prefetch success callback; a prefetch failure here
            // shows the SIM-card toast instead.
            quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
                @Override
                public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                    quickLogin.onePass(new QuickLoginTokenListener() {
                        @Override
                        public void onGetTokenSuccess(String YDToken, final String accessCode) {
                            // YDToken and accessCode go to the server through getMobileLocal, and
                            // quitActivity closes the SDK page while that request continues.
                            getMobileLocal(YDToken, accessCode);
                            quickLogin.quitActivity();
                        }

                        @Override
                        public void onGetTokenError(String YDToken, String msg) {

                        }
                    });
                }

                @Override
                public void onGetMobileNumberError(String YDToken, String YDmsg) {
                    ToastUtil.setMsg(LoginActivity.this, "一键登录失败，请检查SIM卡");
                }
            });
        });

        // Runs once when the screen is created, so the one-tap page can appear without a button
        // press; unlike the button path, a prefetch failure here shows nothing.
        final QuickLogin quickLogin = QuickLogin.getInstance();
        quickLogin.init(this, "YOUR_QUICKLOGIN_BUSINESS_ID");
        UserLoginYJDLUiConfig yjdlUiConfig = new UserLoginYJDLUiConfig();
        quickLogin.setUnifyUiConfig(yjdlUiConfig.getUiConfig(LoginActivity.this, quickLogin));
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                quickLogin.onePass(new QuickLoginTokenListener() {
                    @Override
                    public void onGetTokenSuccess(String YDToken, final String accessCode) {
                        getMobileLocal(YDToken, accessCode);
                        quickLogin.quitActivity();
                    }

                    @Override
                    public void onGetTokenError(String YDToken, String msg) {

                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {

            }
        });
        // Attached to the config built at startup and called for its custom items: id 1 closes
        // this screen, and any other id starts WeChat authorization, but only when the SDK's own
        // privacy state is checked.
        yjdlUiConfig.setOnItemClickListener(new UserLoginYJDLUiConfig.OnItemClickListener() {
            @Override
            public void onClick(int id) {
                if (id == 1) {
                    finish();
                } else {

                    if (!quickLogin.getPrivacyState()) {
                        ToastUtil.setMsg(LoginActivity.this, "请勾选登录注册即同意用户协议与隐私政策");
                    } else {
                        // The snsapi_userinfo scope asks WeChat for user info; the code that comes
                        // back is exchanged in onNewIntent.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "微信登录";
                        api.sendReq(req);
                    }
                }
            }
        });

        // Sends the same request as the one-tap page item, but is gated on this screen's agreement
        // checkbox instead of the SDK privacy state.
        binding.ivLoginWx.setOnClickListener(v -> {
            if (!binding.cbLoginProtocol.isChecked()) {
                ToastUtil.setMsg(this, "请勾选登录注册即同意用户协议与隐私政策");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "微信登录";
                api.sendReq(req);
            }
        });

        // Tapping the protocol text flips the agreement checkbox, so users do not have to hit the
        // small box itself.
        binding.tvLoginProtocol.setOnClickListener(v -> {
            binding.cbLoginProtocol.setChecked(!binding.cbLoginProtocol.isChecked());
        });
    }

    /**
     * 初始化微信登录的 Api
     */
    private void initWaApi() {

        // The true argument is the SDK's checkSignature flag.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        // Re-registers the app whenever WeChat broadcasts its refresh action. RECEIVER_EXPORTED
        // lets a broadcast from another app reach this receiver, and the reference is kept for
        // onDestroy.
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    /**
     * Each new intent delivered to this activity is treated as a WeChat authorization result, and
     * its "code" extra is exchanged through getLoginWxapp; a missing extra goes into the map as
     * null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("code", intent.getStringExtra("code"));
        DataManager.getLoginWxapp(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dialog.dismiss();
                        try {
                            String string = new JSONObject(responseBody.string()).toString();
                            JSONObject object = new JSONObject(string);
                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                ErrorUtils.errorUtils(LoginActivity.this, object.getString("code"), object.getString("msg"));
                            } else {


                                JSONObject dataObject = object.getJSONObject("data");
                                JSONObject userObject = dataObject.getJSONObject("user");

                                // Unlike the other routes, user_token is not written yet: the user
                                // fields are stored first, and the token is stored only when the
                                // account already has a phone number.
                                SPAccess.setSPString(Constant.user_id, userObject.getString("id"));
                                SPAccess.setSPString(Constant.user_phone, userObject.getString("mobile"));
                                SPAccess.setSPString(Constant.user_nick_name, userObject.getString("nickName"));
                                SPAccess.setSPString(Constant.user_head_portrait, userObject.getString("icon"));
                                SPAccess.setSPString(Constant.user_wx_nick_name, userObject.getString("wxNickName"));
                                SPAccess.setSPString(Constant.user_im_wy_uid, userObject.getString("wyUid"));
                                SPAccess.setSPString(Constant.user_im_wy_utoken, userObject.getString("wyUtoken"));

                                // Android's getString returns the text "null" for a JSON null. So
                                // a null or empty mobile opens LoginPhoneBindActivity with the
                                // token as an extra, and no login event is posted.
                                if (TextUtils.equals(userObject.getString("mobile"), "null") || TextUtils.equals(userObject.getString("mobile"), "")) {
                                    Intent intent = new Intent(LoginActivity.this, LoginPhoneBindActivity.class);
                                    intent.putExtra("token", dataObject.getString("token"));
                                    startActivity(intent);
                                } else {
                                    SPAccess.setSPString(Constant.user_token, dataObject.getString("token"));
                                    EventBus.getDefault().post("登录成功");
                                }
                                // Both branches close this screen, so the bind screen replaces it
                                // rather than stacking on top.
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dialog.dismiss();
                        ErrorUtils.errorSystemUtils(LoginActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Span over characters 9–14 of the protocol text that opens the privacy policy screen.
     */
    private class TextViewSpan1 extends ClickableSpan {
        //点击方法
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(LoginActivity.this, AdvertisingPrivacyPolicyActivity.class));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }
    }

    private class TextViewSpan2 extends ClickableSpan {
        //点击方法
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(LoginActivity.this, AdvertisingServiceAgreementActivity.class));
        }

        /**
         * Same as TextViewSpan1: without super there is no underline, only this color.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no pending tick writes to binding after the screen
        // is torn down.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
        // The WeChat refresh receiver is dropped with the screen.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }

    /**
     * Runs on the main thread. Every tick reapplies the disabled style and remaining seconds, and
     * onFinish restores the active style, the retry text and clickability.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_login_yzm_button_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_777777));
            // Set on every tick, which keeps the button inert for the whole countdown even if
            // something re-enables it.
            binding.tvLoginCodeGet.setClickable(false);
            binding.tvLoginCodeGet.setText("已发送（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            binding.tvLoginCodeGet.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_pub_button_yuan_bg));
            binding.tvLoginCodeGet.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_FFFFFF));
            binding.tvLoginCodeGet.setText("重新获取");
            binding.tvLoginCodeGet.setClickable(true);
        }
    }

    /**
     * Exchanges the one-tap SDK results for a session: token carries YDToken and accessToken
     * carries the accessCode from onGetTokenSuccess. On "200" it stores the same eight values as
     * the SMS route, posts the event and finishes.
     */
    private void getMobileLocal(String token, String accessToken) {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("accessToken", accessToken);
        DataManager.getMobileLocal(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dialog.dismiss();
                        try {
                            String string = new JSONObject(responseBody.string()).toString();
                            JSONObject object = new JSONObject(string);
                            // A non-"200" reply is passed to ErrorUtils with the server's code and
                            // msg, and the screen stays open so another route can be tried.
                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                ErrorUtils.errorUtils(LoginActivity.this, object.getString("code"), object.getString("msg"));
                            } else {
                                JSONObject dataObject = object.getJSONObject("data");
                                JSONObject userObject = dataObject.getJSONObject("user");

                                SPAccess.setSPString(Constant.user_token, dataObject.getString("token"));
                                SPAccess.setSPString(Constant.user_id, userObject.getString("id"));
                                SPAccess.setSPString(Constant.user_phone, userObject.getString("mobile"));
                                SPAccess.setSPString(Constant.user_nick_name, userObject.getString("nickName"));
                                SPAccess.setSPString(Constant.user_head_portrait, userObject.getString("icon"));
                                SPAccess.setSPString(Constant.user_wx_nick_name, userObject.getString("wxNickName"));
                                SPAccess.setSPString(Constant.user_im_wy_uid, userObject.getString("wyUid"));
                                SPAccess.setSPString(Constant.user_im_wy_utoken, userObject.getString("wyUtoken"));

                                EventBus.getDefault().post("登录成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dialog.dismiss();
                        ErrorUtils.errorSystemUtils(LoginActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
