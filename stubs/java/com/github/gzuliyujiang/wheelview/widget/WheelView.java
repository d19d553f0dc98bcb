/*
 * A ScrollView holding one TextView per item, unlike the AndroidPicker wheel, which is a View that
 * draws its items itself; here a tap on an item, or the row where a hand scroll settles, picks the
 * selection.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheel of AndroidPicker (com.github.gzuliyujiang.wheelview), which no registry
 * reachable here serves. A column of items, five rows high, with lines marking the selected row
 * in the middle. Tapping an item selects it; scrolling by hand selects the item that comes to rest
 * in the middle. Text sizes are in pixels.
 */
public class WheelView extends ScrollView {

    /** Told when the user selects another item. */
    public interface OnWheelChangedListener {
        /**
         * This is the only callback in this stub; the AndroidPicker listener also reports
         * scrolling, scroll-state changes and the end of a loop.
         */
        void onWheelSelected(WheelView view, int position);
    }

    /**
     * Always five rows in this stub, while the AndroidPicker wheel lets setVisibleItemCount change
     * the number of rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final LinearLayout itemsLayout;
    private final Paint indicatorPaint = new Paint();
    private final Runnable settle = this::settle;
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private float textSize;
    private float selectedTextSize;
    private boolean touched;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        indicatorPaint.setColor(0xFFC9C9C9);
        indicatorPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the items; the selection stays where it was when still in range, else goes to 0. */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (currentPosition >= this.data.size()) {
            currentPosition = 0;
        }
        rebuild();
    }

    /** Shows the items with the one at defaultPosition selected (0 when out of range). */
    public void setData(List<?> data, int defaultPosition) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        currentPosition = defaultPosition >= 0 && defaultPosition < this.data.size() ? defaultPosition : 0;
        rebuild();
    }

    /** Selects the item equal to value, or whose text is value's text. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if ((item != null && item.equals(value)) || formatItem(item).equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            select(position, false);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    /** The text shown for the item at position; "" when there is none. */
    public String formatItem(int position) {
        return position < 0 || position >= data.size() ? "" : formatItem(data.get(position));
    }

    /**
     * Only toString is used here; the AndroidPicker wheel first takes the text from an item that
     * is a TextProvider, or from a formatter set on the wheel.
     */
    public String formatItem(Object item) {
        return item == null ? "" : item.toString();
    }

    public void setTextColor(int color) {
        textColor = color;
        restyle();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        restyle();
    }

    public void setTextSize(float px) {
        textSize = px;
        rebuild();
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        rebuild();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private int itemHeight() {
        float density = getResources().getDisplayMetrics().density;
        return (int) Math.max(40 * density, Math.max(textSize, selectedTextSize) * 1.8f);
    }

    private int padding() {
        return (VISIBLE_ITEMS / 2) * itemHeight();
    }

    private void rebuild() {
        itemsLayout.removeAllViews();
        itemsLayout.setPadding(0, padding(), 0, padding());
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setText(formatItem(data.get(i)));
            item.setOnClickListener(v -> select(position, true));
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
        }
        restyle();
        scrollTo(0, currentPosition * itemHeight());
    }

    private void restyle() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView item = (TextView) itemsLayout.getChildAt(i);
            boolean selected = i == currentPosition;
            item.setSelected(selected);
            item.setTextColor(selected ? selectedTextColor : textColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        }
        invalidate();
    }

    private void select(int position, boolean byUser) {
        boolean changed = position != currentPosition;
        currentPosition = position;
        restyle();
        smoothScrollTo(0, position * itemHeight());
        if (byUser && changed && listener != null) {
            listener.onWheelSelected(this, position);
        }
    }

    /** After a hand scroll comes to rest, the item in the middle becomes the selected one. */
    private void settle() {
        if (!touched || data.isEmpty()) {
            return;
        }
        touched = false;
        int position = Math.round(getScrollY() / (float) itemHeight());
        select(Math.max(0, Math.min(data.size() - 1, position)), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touched = true;
            removeCallbacks(settle);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            postDelayed(settle, 150);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touched) {
            removeCallbacks(settle);
            postDelayed(settle, 150);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(VISIBLE_ITEMS * itemHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!touched) {
            scrollTo(0, currentPosition * itemHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = getScrollY() + padding();
        float bottom = top + itemHeight();
        canvas.drawLine(0, top, getWidth(), top, indicatorPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, indicatorPaint);
    }
}
