package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: one wheel of options.
 */
public class OptionWheelLayout extends BaseWheelLayout {

    private final WheelView wheelView;

    public OptionWheelLayout(Context context) {
        super(context);
        wheelView = addWheel(null);
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
