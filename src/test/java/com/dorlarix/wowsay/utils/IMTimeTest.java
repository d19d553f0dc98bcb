/*
 * Checks IMTime.getNewChatTime against times built relative to now. A time today shows only the
 * clock, and a time yesterday shows 昨天 before the clock. Two to six days ago shows the weekday,
 * and older times show the month and day, with the year when it is an earlier year. The last test
 * checks that times within one minute give the same label.
 */
package com.dorlarix.wowsay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assume.assumeTrue;

import java.util.Calendar;

import org.junit.Test;

/** The time labels over chat messages, by how many days ago a message is. */
public class IMTimeTest {

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar.SUNDAY is 1; index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** daysAgo days before today at hour:minute. */
    private static Calendar at(int daysAgo, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The day is shifted before the fields are set, so crossing a month or year boundary is
        // handled by Calendar.
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are fixed at 30, so adding 29 s in labelsGroupByMinute stays in the same minute
        // (59 s) and adding 60 s moves to the next.
        calendar.set(Calendar.SECOND, 30);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Test
    public void todayAndYesterdayShowTheClock() {
        assertEquals("00:00", IMTime.getNewChatTime(at(0, 0, 0).getTimeInMillis()));
        assertEquals("昨天 09:05", IMTime.getNewChatTime(at(1, 9, 5).getTimeInMillis()));
        assertEquals("昨天 23:59", IMTime.getNewChatTime(at(1, 23, 59).getTimeInMillis()));
    }

    @Test
    public void theLastWeekShowsTheWeekday() {
        for (int daysAgo = 2; daysAgo <= 6; daysAgo++) {
            Calendar time = at(daysAgo, 18, 30);
            assertEquals(WEEK_DAYS[time.get(Calendar.DAY_OF_WEEK) - 1] + " 18:30", IMTime.getNewChatTime(time.getTimeInMillis()));
        }
    }

    @Test
    public void olderMessagesShowTheDate() {
        Calendar lastYear = at(0, 8, 0);
        // March 4 of last year is always more than a week ago, so the full form with the year is
        // expected.
        lastYear.set(Calendar.YEAR, lastYear.get(Calendar.YEAR) - 1);
        lastYear.set(Calendar.MONTH, Calendar.MARCH);
        lastYear.set(Calendar.DAY_OF_MONTH, 4);
        assertEquals(lastYear.get(Calendar.YEAR) + "年3月4日 08:00", IMTime.getNewChatTime(lastYear.getTimeInMillis()));

        Calendar weekAgo = at(7, 8, 0);
        // Skips the check when seven days ago falls in the previous year, as in early January;
        // then the label with the year applies.
        assumeTrue(weekAgo.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR));
        assertEquals((weekAgo.get(Calendar.MONTH) + 1) + "月" + weekAgo.get(Calendar.DAY_OF_MONTH) + "日 08:00",
                IMTime.getNewChatTime(weekAgo.getTimeInMillis()));
    }

    @Test
    public void labelsGroupByMinute() {
        // The chat page hides the label of a message whose label equals the previous one's.
        long first = at(1, 10, 15).getTimeInMillis();
        assertEquals(IMTime.getNewChatTime(first), IMTime.getNewChatTime(first + 29 * 1000));
        assertNotEquals(IMTime.getNewChatTime(first), IMTime.getNewChatTime(first + 60 * 1000));
    }
}
