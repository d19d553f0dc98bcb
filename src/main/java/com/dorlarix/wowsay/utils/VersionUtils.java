/*
 * Reads the app's own PackageInfo through the package manager on each call. It returns the version
 * code or name, or 0 or "" when the application instance or the package info is unavailable.
 */
package com.dorlarix.wowsay.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.dorlarix.wowsay.WOWApplication;

/**
 * 本应用安装包的版本号和版本名（读自己的 PackageInfo），用于检查更新和在设置页显示。
 */
public class VersionUtils {

    /** 版本号（versionCode），读不到时为 0。 */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // getLongVersionCode can put a major part in the high 32 bits; the int cast keeps the low
        // 32 bits, which hold versionCode.
        return info != null ? (int) PackageInfoCompat.getLongVersionCode(info) : 0;
    }

    /** 版本名（versionName），读不到时为 ""。 */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static PackageInfo packageInfo() {
        Context context = WOWApplication.getInstance();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
