/*
 * Shows an agreement dialog whose text has two tappable coloured spans and whose OK and No buttons
 * report to one listener through an int code: 1 and 2 for the spans, 3 for OK and 4 for No.
 * Outside touches and the back key are blocked. Within this class only the OK button dismisses the
 * dialog, so after code 4 the dialog stays open unless the listener closes it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class AdvertisingAgreementDialog extends Dialog {
    private OnItemClickListener mListener;

    public AdvertisingAgreementDialog(@NonNull Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_advertising_agreement);
        this.setCanceledOnTouchOutside(false);

        TextView tvUserAgreement = findViewById(R.id.tv_user_agreement);
        TextView tvUserAgreementOk = findViewById(R.id.tv_user_agreement_ok);
        TextView tvUserAgreementNo = findViewById(R.id.tv_user_agreement_no);

        // The clickable ranges are fixed character offsets in the layout text, 9 to 14 and 16 to
        // 21 (the end index is exclusive). The text must be at least 22 characters long or setSpan
        // throws, and editing that string resource moves what can be tapped.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvUserAgreement.getText().toString());
        spannableStringBuilder.setSpan(new TextViewSpan1(), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置可点击的内容位置
        spannableStringBuilder.setSpan(new TextViewSpan2(), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置可点击的内容位置

        tvUserAgreement.setText(spannableStringBuilder);
        tvUserAgreement.setHighlightColor(this.getContext().getResources().getColor(R.color.color_FFFFFF));  // 设置点击文字时的背景色
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());  // 设置TextView可点击，一定要添加

        // Dismiss runs before the callback, so the listener sees a closed dialog; with a null
        // listener the button does nothing, not even dismiss.
        tvUserAgreementOk.setOnClickListener(v -> {
            if (mListener != null) {
                dismiss();
                mListener.onClick(3);
            }
        });
        // Unlike OK, this reports code 4 but leaves the dialog showing.
        tvUserAgreementNo.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(4);
            }
        });
    }

    private class TextViewSpan1 extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {  // 修改颜色
            ds.setColor(getContext().getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {  // 设置点击事件处理
            if (mListener != null) {
                mListener.onClick(1);
            }
        }
    }

    private class TextViewSpan2 extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {  // 修改颜色
            ds.setColor(getContext().getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {  // 设置点击事件处理
            if (mListener != null) {
                mListener.onClick(2);
            }
        }
    }

    /**
     * Consuming the back key keeps the dialog open. Other keys return false without passing
     * through the Dialog default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return false;
    }

    public interface OnItemClickListener {
        void onClick(int type);
    }
}
