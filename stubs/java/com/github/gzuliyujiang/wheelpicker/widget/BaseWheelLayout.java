package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: wheels side by side, styled together. Text sizes are in pixels.
 */
public abstract class BaseWheelLayout extends LinearLayout {

    private final List<WheelView> wheels = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();

    public BaseWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Adds a wheel, with a label after it when label is not null. */
    protected WheelView addWheel(String label) {
        WheelView wheel = new WheelView(getContext());
        wheels.add(wheel);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            labels.add(labelView);
            addView(labelView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheel;
    }

    public void setIndicatorColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setIndicatorColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setSelectedTextColor(color);
        }
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    public void setSelectedTextSize(int px) {
        for (WheelView wheel : wheels) {
            wheel.setSelectedTextSize(px);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColor(color);
        }
    }

    public void setTextSize(int px) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(px);
        }
        for (TextView label : labels) {
            label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
        }
    }
}
