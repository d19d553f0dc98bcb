/*
 * Checks the user's current number before allowing a new one to be bound. The entered number must
 * be 11 characters after trimming and must equal the value saved under Constant.user_phone. Only
 * then does MeSetSecurityReplacePhoneActivity open. Part of the hint text is made tappable to open
 * MeSetCompanyPhoneDialog.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityMeSetSecurityReplacePhoneNoBinding;
import com.dorlarix.wowsay.ui.dialog.MeSetCompanyPhoneDialog;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

//【更换】手机号码时，先进行历史手机号码的验证
public class MeSetSecurityReplacePhoneNoActivity extends BaseActivity {

    private ActivityMeSetSecurityReplacePhoneNoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_FFFFFF),0);//白色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) ;//状态栏字体颜色-黑色

        binding = ActivityMeSetSecurityReplacePhoneNoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //部分文字设置为可点击文本，点击弹出公司电话弹窗
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(binding.tvLoginCkbz.getText().toString());
        // The span covers characters 7 to 10 of the layout text, with the end index exclusive.
        // setSpan throws if that text is shorter than 11 characters.
        spannableStringBuilder.setSpan(new TextViewSpan(), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvLoginCkbz.setText(spannableStringBuilder); //设置
        binding.tvLoginCkbz.setHighlightColor(getResources().getColor(R.color.color_FFFFFF)); //设置点击后文字背景颜色
        // Without LinkMovementMethod, taps on the span never reach onClick.
        binding.tvLoginCkbz.setMovementMethod(LinkMovementMethod.getInstance());   //配置生效

        binding.ivTitleReturn.setOnClickListener(v -> {finish();});

        binding.tvLoginOk.setOnClickListener(v -> {

            if(TextUtils.equals(binding.etMeSetSecurityReplacePhoneNo.getText().toString().trim(),"")){
                ToastUtil.setMsg(this, "请输入手机号");
            }else if (binding.etMeSetSecurityReplacePhoneNo.getText().toString().trim().length() != 11) {
                ToastUtil.setMsg(this, "手机号输入错误");
            }else if (!TextUtils.equals(binding.etMeSetSecurityReplacePhoneNo.getText().toString().trim(),SPAccess.getSPString(Constant.user_phone))){
                ToastUtil.setMsg(this, "历史绑定的手机号输入错误");
            }else {
                startActivity(new Intent(this,  MeSetSecurityReplacePhoneActivity.class));
                // Finishing removes this screen from the back stack, so going back from the
                // new-number screen skips it.
                finish();
            }
        });
    }

    private class TextViewSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            new MeSetCompanyPhoneDialog(MeSetSecurityReplacePhoneNoActivity.this).show();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super stops the span from taking the default underline and link colour,
            // so only this colour applies.
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }
    }
}
