package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: told the date picked (month 1-12) when ok is tapped.
 */
public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
