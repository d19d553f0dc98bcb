package com.dorlarix.wowsay.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * 系统状态栏、导航栏的高度，页面用它们给顶部、底部的占位 View 定高。
 */
public class BarUtils {

    /** 状态栏高度（像素），取不到时为 0。 */
    public int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    /** 底部导航栏高度（像素），取不到时为 0。 */
    public int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /**
     * Whether the device draws a navigation bar on screen: the system's own setting when it has
     * one, otherwise a device without hardware back and menu keys.
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    private int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
