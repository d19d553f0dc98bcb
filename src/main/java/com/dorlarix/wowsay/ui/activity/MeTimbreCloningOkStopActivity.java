/*
 * Shows a fixed notice about stopped voice cloning and turns part of its text into a link that
 * opens MeLanguageActivity. Both the back arrow and the acknowledge button just close the screen.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningOkStopBinding;

public class MeTimbreCloningOkStopActivity extends BaseActivity {

    //我的 - 声音克隆 - 停止
    private ActivityMeTimbreCloningOkStopBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏为指定颜色
        StatusBarUtil.setColor(MeTimbreCloningOkStopActivity.this, getResources().getColor(R.color.color_FFFFFF), 0);
        //设置状态栏字体样式
        //SDK API 23以上
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningOkStopBinding.inflate(MeTimbreCloningOkStopActivity.this.getLayoutInflater());
        setContentView(binding.getRoot());


        binding.ivTitleReturn.setOnClickListener(v -> { //返回
            finish();
        });

        //可点击文字
        SpannableStringBuilder style = new SpannableStringBuilder(binding.tvMeTimbreCloningOkStopWa.getText().toString());
        // The span covers the three characters at indexes 14 to 16 of the layout text. Text
        // shorter than 17 characters makes setSpan throw, so the wording and these indexes must
        // change together.
        style.setSpan(new TextViewSpan(), 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvMeTimbreCloningOkStopWa.setText(style);
        //点击span后spannablestringbuilder的背景色
        binding.tvMeTimbreCloningOkStopWa.setHighlightColor(this.getResources().getColor(R.color.color_FFFFFF));
        //重要设置，否则无法点击
        binding.tvMeTimbreCloningOkStopWa.setMovementMethod(LinkMovementMethod.getInstance());

        //我知道了
        binding.tvMeTimbreCloningOkStopOk.setOnClickListener(v -> {
            finish();
        });
    }

    /*可点击文字类*/
    private class TextViewSpan extends ClickableSpan {
        /**
         * Because super is not called, the default underline and link colour are not applied, and
         * only this colour is set.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //设置颜色
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(View widget) {
            //点击事件
            startActivity(new Intent(MeTimbreCloningOkStopActivity.this, MeLanguageActivity.class));
        }
    }


}
