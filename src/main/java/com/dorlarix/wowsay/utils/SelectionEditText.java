package com.dorlarix.wowsay.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 能告诉外面光标/选区变化的输入框。AtUserHelper 和 AddSoundHelper 靠它不让光标停在 @ 或音效标签中间。
 */
public class SelectionEditText extends AppCompatEditText {

    private OnSelectionChangeListener mListener;

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One listener at a time; a new one replaces the old. */
    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // TextView's constructor already moves the selection, before mListener can be set.
        if (mListener != null) {
            mListener.onSelectionChange(selStart, selEnd);
        }
    }

    public interface OnSelectionChangeListener {
        void onSelectionChange(int selStart, int selEnd);
    }
}
