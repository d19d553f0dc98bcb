/*
 * A RecyclerView that takes every touch from its items and then refuses it, so the whole gesture
 * passes up to the enclosing view instead.
 */
package com.dorlarix.wowsay.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只用来展示的小列表（剧本行里的角色头像）：它截下所有触摸，不交给自己的子项，自己也不处理，
 * 于是点按、长按和滑动都落到包着它的那一行上（行的点击选中、打开角色选择、拖动、滑出删除）。
 */
public class InterceptingRecyclerView extends RecyclerView {

    public InterceptingRecyclerView(@NonNull Context context) {
        super(context);
    }

    public InterceptingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true already on ACTION_DOWN means no item ever receives any event of the
        // gesture.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Refusing ACTION_DOWN makes the parent handle the gesture, and later events of it are no
        // longer sent here.
        return false;
    }
}
