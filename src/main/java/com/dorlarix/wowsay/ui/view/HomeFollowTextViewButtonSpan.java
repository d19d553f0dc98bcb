/*
 * Resolves a click span's behavior from its constructor arguments: onClick forwards the tapped
 * view, and updateDrawState reads the color each time the span's text is drawn.
 */
package com.dorlarix.wowsay.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * HomeFollowTextView 末尾的“展开”/“收起”按钮：点按时把点到的 TextView 交给 listener，文字用
 * colorRes 这个颜色资源画出，不带下划线。
 */
public class HomeFollowTextViewButtonSpan extends ClickableSpan {

    private Context context;
    private View.OnClickListener listener;
    private int colorRes;

    public HomeFollowTextViewButtonSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.context = context;
        this.listener = listener;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener makes a tap do nothing instead of throwing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // colorRes must be a color resource ID; ContextCompat resolves it against context on every
        // redraw, so a bad ID fails at drawing time, not in the constructor.
        ds.setColor(ContextCompat.getColor(context, colorRes));
        ds.setUnderlineText(false);
    }
}
