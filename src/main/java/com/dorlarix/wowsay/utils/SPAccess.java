/*
 * Every read and write reopens the private preferences file SP_NAME through the application
 * instance, so WOWApplication must exist before any call. Writes use apply, which updates memory
 * at once and writes to disk in the background.
 */
package com.dorlarix.wowsay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlarix.wowsay.WOWApplication;

/**
 * 应用的 SharedPreferences 读写，键名见 Constant。没存过的键读出空串，
 * 存 null 等于删除该键（之后同样读出空串）。
 */
public class SPAccess {
    private static final String SP_NAME = "wowsay";

    private static SharedPreferences getSP() {
        return WOWApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSPString(String key) {
        return getSP().getString(key, "");
    }

    public static void setSPString(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }
}
