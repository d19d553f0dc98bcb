/*
 * Shows the cancellation notice and requires the agreement checkbox before asking the server
 * whether the account may be cancelled. A clickable span in the protocol text opens
 * CancellationAgreementActivity. If the check returns "200", the cancelToken this screen received
 * from MeSetSecurityDelPhoneActivity is passed unchanged to MeSetSecurityDelReasonActivity. Code
 * "10004" shows the server's message in MeSetSecurityDelRemindDialog, and other codes go to
 * ErrorUtils.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityDelRemindBinding;
import com.dorlarix.wowsay.ui.dialog.MeSetSecurityDelRemindDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONObject;

//------------------- 注销提醒 --------------------
public class MeSetSecurityDelRemindActivity extends BaseActivity {
    private ActivityMeSetSecurityDelRemindBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeSetSecurityDelRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Characters 7 through 14 of the layout text become the link (end 15 is exclusive), so
        // that text must be at least 15 characters. LinkMovementMethod lets the span receive taps,
        // and the white highlight hides the press background.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(binding.tvLoginProtocol.getText().toString());
        spannableString.setSpan(new TextViewSpan(), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvLoginProtocol.setText(spannableString);
        binding.tvLoginProtocol.setHighlightColor(getResources().getColor(R.color.color_FFFFFF));
        binding.tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        binding.tvLoginDelOk.setOnClickListener(v -> {
            // Nothing is sent until the checkbox is ticked; the check request itself carries no
            // parameters.
            if (!binding.cbLoginProtocol.isChecked()) {
                ToastUtil.setMsg(this, "请勾选用户注销协议");
            } else {
                DataManager.getCancelUserCheck()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String responseBodyStr = new JSONObject(responseBody.string()).toString();
                                    JSONObject jsonBean = new JSONObject(responseBodyStr);
                                    if (TextUtils.equals(jsonBean.getString("code"), "200")) {
                                        Intent intent = new Intent(MeSetSecurityDelRemindActivity.this, MeSetSecurityDelReasonActivity.class);
                                        // This screen never uses the token itself, only forwards
                                        // it; if the extra is absent, getStringExtra returns null
                                        // and null is forwarded.
                                        intent.putExtra("cancelToken", getIntent().getStringExtra("cancelToken"));
                                        startActivity(intent);
                                    } else {
                                        // 10004 is handled apart from other error codes: its msg
                                        // is shown in a dedicated dialog instead of going through
                                        // ErrorUtils.
                                        if (TextUtils.equals(jsonBean.getString("code"), "10004")) {
                                            new MeSetSecurityDelRemindDialog(MeSetSecurityDelRemindActivity.this, jsonBean.getString("msg")).show();
                                        } else {
                                            ErrorUtils.errorUtils(MeSetSecurityDelRemindActivity.this, jsonBean.getString("code"), jsonBean.getString("msg"));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Network and other stream errors go to
                                // ErrorUtils.errorSystemUtils; this screen shows no loading dialog
                                // to dismiss.
                                ErrorUtils.errorSystemUtils(MeSetSecurityDelRemindActivity.this, t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

    }

    /**
     * Draws the linked range in color F8AE01 and opens CancellationAgreementActivity when tapped.
     */
    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(MeSetSecurityDelRemindActivity.this, CancellationAgreementActivity.class));
        }
    }

}
