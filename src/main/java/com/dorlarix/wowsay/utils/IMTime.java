/*
 * Builds the time label above a chat message by counting calendar days between the message and
 * now, in the device time zone. It then picks a pattern from that count and the year. startOfDay
 * and daysBetween produce the day count; format renders the text with a new Chinese-locale
 * SimpleDateFormat on each call.
 */
package com.dorlarix.wowsay.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息上方的时间标签，按离今天几天给出，精确到分钟：
 * <ul>
 * <li>今天：HH:mm，例如 09:05；</li>
 * <li>昨天：昨天 HH:mm；</li>
 * <li>2 到 6 天前：星期几 HH:mm，例如 星期三 18:30；</li>
 * <li>更早但在今年：M月d日 HH:mm；</li>
 * <li>往年（以及晚于今天的）：yyyy年M月d日 HH:mm。</li>
 * </ul>
 * 同一分钟内的消息标签相同，聊天页据此只在第一条上显示时间。
 */
public class IMTime {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** timeMillis 是毫秒时间戳，按手机的时区显示。 */
    public static String getNewChatTime(long timeMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        // 两个日期都退到当天零点再相减，按日历天数算
        long days = daysBetween(startOfDay(time), startOfDay(today));
        Date date = time.getTime();
        String hourMinute = format("HH:mm", date);
        if (days == 0) {
            return hourMinute;
        }
        if (days == 1) {
            return "昨天 " + hourMinute;
        }
        if (days >= 2 && days <= 6) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
            // WEEK_DAYS starting at 星期日.
            return WEEK_DAYS[time.get(Calendar.DAY_OF_WEEK) - 1] + " " + hourMinute;
        }
        if (days > 6 && time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format("M月d日 HH:mm", date);
        }
        // A message dated after today gives a negative day count and falls through to here, the
        // same as earlier years.
        return format("yyyy年M月d日 HH:mm", date);
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** from 到 to（都是零点）相隔的日历天数，to 在后为正；四舍五入吸收夏令时的一小时。 */
    private static long daysBetween(Calendar from, Calendar to) {
        // Example: across a night when clocks jump forward, two midnights are 23 hours apart, and
        // 23/24 ≈ 0.96 rounds to 1 day.
        return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
