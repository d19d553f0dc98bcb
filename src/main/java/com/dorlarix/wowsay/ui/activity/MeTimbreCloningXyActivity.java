/*
 * Shows the voice-cloning agreement page in a WebView and sends the user's acceptance to the
 * server. On code "200" it opens MeTimbreCloningActivity and closes itself. Otherwise it stays on
 * the agreement and passes the code and message to ErrorUtils.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningXyBinding;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeTimbreCloningXyActivity extends BaseActivity {

    //我的 - 声音克隆 - 协议
    private ActivityMeTimbreCloningXyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏为指定颜色
        StatusBarUtil.setColor(MeTimbreCloningXyActivity.this, getResources().getColor(R.color.color_FFFFFF), 0);
        //设置状态栏字体样式
        //SDK API 23以上
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningXyBinding.inflate(MeTimbreCloningXyActivity.this.getLayoutInflater());
        setContentView(binding.getRoot());


        binding.ivTitleReturn.setOnClickListener(v -> { //返回
            finish();
        });

        //协议
        binding.wvMeTimbreCloningXy.loadUrl(Constant.HTML_DOMAIN + "/cloneService.html?t=" + System.currentTimeMillis());

        //同意声音克隆
        binding.tvMeTimbreCloningXyOk.setOnClickListener(v -> {
            getAgreeVoiceClone();
        });
    }

    /*我的 - 声音克隆 - 同意声音克隆 - 创建*/
    private void getAgreeVoiceClone() {
        // The response arrives as a raw ResponseBody, so its JSON is parsed by hand below. The
        // subscriber is added to the inherited disposables collection.
        disposables.add(DataManager.getAgreeVoiceClone().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body in one go, and a ResponseBody can be
                            // consumed only once.
                            String json = responseBody.string();
                            // The body is parsed twice, once here and again below. Invalid JSON or
                            // a missing "code" or "msg" throws. The exception is printed and
                            // reported to the user.
                            json = new JSONObject(json).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // finish() runs after the next screen is started, so going back
                                // from it skips this agreement.
                                startActivity(new Intent(MeTimbreCloningXyActivity.this, MeTimbreCloningActivity.class));
                                finish();
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningXyActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorUtils.errorSystemUtils(MeTimbreCloningXyActivity.this, e);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures land here, while bad or incomplete JSON is handled by
                        // the catch block above.
                        ErrorUtils.errorSystemUtils(MeTimbreCloningXyActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

}
