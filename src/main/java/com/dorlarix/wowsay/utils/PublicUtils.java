/*
 * Two standalone conversions: dp to pixels using the display density, and a count of seconds to a
 * zero-padded clock string.
 */
package com.dorlarix.wowsay.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 零散的换算。
 */
public class PublicUtils {

    /** dp 换成像素，四舍五入。 */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up for positive values, e.g. 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 秒数写成时长：不到一小时为 mm:ss（例如 65 → 01:05），满一小时为 HH:mm:ss（例如 3725 → 01:02:05）。
     */
    public static String timeConversion(int seconds) {
        // Negative input is treated as zero, giving 00:00.
        int total = Math.max(seconds, 0);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }
}
