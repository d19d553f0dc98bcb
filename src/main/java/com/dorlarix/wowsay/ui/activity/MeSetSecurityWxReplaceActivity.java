/*
 * Shows two accounts from intent extras: one described by plain keys (icon, name, regTime, mobile)
 * and one by the same keys ending in b. It lets the user confirm a WeChat binding change.
 * Confirming posts the incoming code with type "1". On a "200" reply that carries data, the
 * returned WeChat nickname is stored in preferences and passed to the success screen. It travels
 * with the b account's details and the plain name, and this screen then closes. Cancelling just
 * closes the screen.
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
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityWxReplaceBinding;
import com.dorlarix.wowsay.emtity.MeSetSSecurityWxReplaceBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MeSetSecurityWxReplaceActivity extends BaseActivity {

    private ActivityMeSetSecurityWxReplaceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeSetSecurityWxReplaceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // Image URIs and names are displayed exactly as passed; none of these extras is checked
        // for null.
        binding.sdvMeSetSecurityWxImg.setImageURI(getIntent().getStringExtra("icon"));
        binding.tvMeSetSecurityWxName.setText(getIntent().getStringExtra("name"));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // regTime must be a numeric string of epoch milliseconds; parseLong throws for null or
        // non-digit text, so onCreate fails without it. For example, "86400000" formats as
        // 1970-01-02 when the device's default zone is UTC.
        Date date = new Date(Long.parseLong(getIntent().getStringExtra("regTime")));
        binding.tvMeSetSecurityWxTime.setText("注册时间：" + simpleDateFormat.format(date));

        binding.tvMeSetSecurityWxSj.setText("绑定手机号：" + getIntent().getStringExtra("mobile"));
        binding.sdvMeSetSecurityWxImgB.setImageURI(getIntent().getStringExtra("iconb"));
        binding.tvMeSetSecurityWxNameB.setText(getIntent().getStringExtra("nameb"));

        SimpleDateFormat simpleDateFormatB = new SimpleDateFormat("yyyy-MM-dd");
        // Same rule as the first date, applied to regTimeb.
        Date dateB = new Date(Long.parseLong(getIntent().getStringExtra("regTimeb")));
        binding.tvMeSetSecurityWxTimeB.setText("注册时间：" + simpleDateFormatB.format(dateB));

        binding.tvMeSetSecurityWxSjB.setText("绑定手机号：" + getIntent().getStringExtra("mobileb"));

        binding.tvLoginDelOk.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            // The code extra handed in by the caller is forwarded unchanged, and type is fixed at
            // "1".
            params.put("code", getIntent().getStringExtra("code"));
            params.put("type", "1");
            // The subscription is added to the inherited disposables container rather than left
            // unreferenced.
            disposables.add(DataManager.getBindWxUser(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceSubscriber<MeSetSSecurityWxReplaceBean>() {
                        @Override
                        public void onNext(MeSetSSecurityWxReplaceBean meSetSSecurityWxReplaceBean) {
                            if (!TextUtils.equals(meSetSSecurityWxReplaceBean.getCode(), "200"))
                                ErrorUtils.errorUtils(MeSetSecurityWxReplaceActivity.this, meSetSSecurityWxReplaceBean.getCode(), meSetSSecurityWxReplaceBean.getMsg());
                            else {
                                // A "200" reply with null data does nothing: no navigation, no
                                // stored nickname, and the screen stays open.
                                if (meSetSSecurityWxReplaceBean.getData() != null) {
                                    Intent intent = new Intent(MeSetSecurityWxReplaceActivity.this, MeSetSecurityWxReplaceOkActivity.class);
                                    // Only the b account's fields and the plain name travel on;
                                    // the success screen reads exactly these keys plus wx.
                                    intent.putExtra("wx", meSetSSecurityWxReplaceBean.getData().getWxNickName());
                                    intent.putExtra("iconb", getIntent().getStringExtra("iconb"));
                                    intent.putExtra("nameb", getIntent().getStringExtra("nameb"));
                                    intent.putExtra("regTimeb", getIntent().getStringExtra("regTimeb"));
                                    intent.putExtra("mobileb", getIntent().getStringExtra("mobileb"));
                                    intent.putExtra("name", getIntent().getStringExtra("name"));
                                    startActivity(intent);
                                    // Written after the next screen is started but before finish,
                                    // so screens that later read this preference key see the new
                                    // nickname.
                                    SPAccess.setSPString(Constant.user_wx_nick_name, meSetSSecurityWxReplaceBean.getData().getWxNickName());
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(MeSetSecurityWxReplaceActivity.this, t);

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        });
        binding.tvLoginDelNo.setOnClickListener(v -> {
            finish();
        });
    }
}
