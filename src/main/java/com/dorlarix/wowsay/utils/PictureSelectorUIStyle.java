/*
 * Fills a PictureSelectorStyle with three sub-styles built from the app's colour resources: the
 * title bar, the main selection page with its status and navigation bars, and the bottom bar.
 * Colours are resolved through ContextCompat from the given context on each call. Each sub-style
 * replaces the one already set on the style object, which is returned to the caller.
 */
package com.dorlarix.wowsay.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dorlarix.wowsay.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * 图片选择器的外观：白底黑字的标题栏和底栏、深色状态栏图标，选中的“完成”用应用的主色 F8AE01，
 * 和应用其它页面一致。
 */
public class PictureSelectorUIStyle {

    /** 把样式写进 style 并返回它，交给 setSelectorUIStyle。 */
    public PictureSelectorStyle setUIStyle(Context context, PictureSelectorStyle style) {
        int white = ContextCompat.getColor(context, R.color.color_FFFFFF);
        int black = ContextCompat.getColor(context, R.color.color_333333);
        int grey = ContextCompat.getColor(context, R.color.color_999999);
        int line = ContextCompat.getColor(context, R.color.color_EEEEEE);
        int accent = ContextCompat.getColor(context, R.color.color_F8AE01);

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(white);
        titleBarStyle.setTitleTextColor(black);
        // The back and dropdown icons are the library's own drawables, hence the fully qualified
        // R; the imported R is the app's and serves only the colours.
        titleBarStyle.setTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleDrawableRightResource(com.luck.picture.lib.R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setTitleCancelTextColor(black);
        titleBarStyle.setDisplayTitleBarLine(true);
        titleBarStyle.setTitleBarLineColor(line);

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(white);
        selectMainStyle.setNavigationBarColor(white);
        // The status bar is white here, so dark status bar icons are requested to keep them
        // readable.
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setMainListBackgroundColor(white);
        selectMainStyle.setSelectNormalTextColor(grey);
        // Unselected picks show in grey and selected ones in the accent colour; the bottom preview
        // text switches from grey to black the same way.
        selectMainStyle.setSelectTextColor(accent);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(white);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(grey);
        bottomNavBarStyle.setBottomPreviewSelectTextColor(black);

        style.setTitleBarStyle(titleBarStyle);
        style.setSelectMainStyle(selectMainStyle);
        style.setBottomBarStyle(bottomNavBarStyle);
        return style;
    }
}
