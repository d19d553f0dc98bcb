package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: told the position and item picked when ok is tapped.
 */
public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
