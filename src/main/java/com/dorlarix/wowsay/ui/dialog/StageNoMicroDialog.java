/*
 * Shows a dialog whose layout-defined title contains a tappable underlined phrase, plus an OK
 * button, and reports which one was used through a single int callback. The inner ClickableSpan
 * covers part of the title. Both the span and the button notify the optional listener and then
 * dismiss.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class StageNoMicroDialog extends Dialog {

    private OnItemClickListener mListener;

    public StageNoMicroDialog(Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_no_micro);
        TextView tvTitle = findViewById(R.id.tv_stage_no_micro_title);
        TextView tvOk = findViewById(R.id.tv_stage_no_micro_ok);

        SpannableStringBuilder style = new SpannableStringBuilder(tvTitle.getText().toString());
        // The span covers characters 13 through 16 of the title text from the layout, so that text
        // must be at least 17 characters long or setSpan throws. LinkMovementMethod is needed for
        // taps on the span to reach its onClick.
        style.setSpan(new TextViewSpan(), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(style);
        tvTitle.setHighlightColor(getContext().getResources().getColor(R.color.color_FFFFFF)); // 设置点击后的颜色
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        tvOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(1);
            }
            dismiss();
        });

    }

    private class TextViewSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the spanned range is coloured and underlined. The rest of the title keeps the
            // TextView's own style.
            ds.setColor(getContext().getResources().getColor(R.color.color_F8AE01));
            ds.setUnderlineText(true); // 设置下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mListener != null) {
                mListener.onClick(0);
            }
            dismiss();
        }

    }

    public interface OnItemClickListener {
        /**
         * @param i 1为点击确定按钮；0为点击标题中的链接文字
         */
        void onClick(int i);
    }

}
