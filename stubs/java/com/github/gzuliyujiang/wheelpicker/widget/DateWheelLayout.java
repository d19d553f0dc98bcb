package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry reachable here
 * serves: year, month and day wheels within a range. Changing the year or month refills the wheels
 * after it, keeping the day within the month and the range.
 */
public class DateWheelLayout extends BaseWheelLayout {

    public static final int MODE_YEAR_MONTH_DAY = 0;
    public static final int MODE_YEAR_MONTH = 1;
    public static final int MODE_MONTH_DAY = 2;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity start = DateEntity.target(2000, 1, 1);
    private DateEntity end = DateEntity.target(2050, 12, 31);

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = addWheel("年");
        monthWheel = addWheel("月");
        dayWheel = addWheel("日");
        yearWheel.setOnWheelChangedListener((view, position) -> fillMonths(getSelectedMonth(), getSelectedDay()));
        monthWheel.setOnWheelChangedListener((view, position) -> fillDays(getSelectedDay()));
        setRange(start, end, DateEntity.today());
    }

    /** 0: year, month, day; 1: year and month; 2: month and day. */
    public void setDateMode(int dateMode) {
        int yearVisibility = dateMode == MODE_MONTH_DAY ? View.GONE : View.VISIBLE;
        int dayVisibility = dateMode == MODE_YEAR_MONTH ? View.GONE : View.VISIBLE;
        yearWheel.setVisibility(yearVisibility);
        getChildAt(indexOfChild(yearWheel) + 1).setVisibility(yearVisibility);
        dayWheel.setVisibility(dayVisibility);
        getChildAt(indexOfChild(dayWheel) + 1).setVisibility(dayVisibility);
    }

    /** The dates that can be picked, from start to end, and the one selected first (kept within them). */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        DateEntity value = defaultValue == null ? start
                : defaultValue.toMillis() < start.toMillis() ? start
                : defaultValue.toMillis() > end.toMillis() ? end : defaultValue;
        List<Integer> years = new ArrayList<>();
        for (int year = start.getYear(); year <= end.getYear(); year++) {
            years.add(year);
        }
        yearWheel.setData(years, value.getYear() - start.getYear());
        fillMonths(value.getMonth(), value.getDay());
    }

    public int getSelectedYear() {
        Integer year = yearWheel.getCurrentItem();
        return year == null ? start.getYear() : year;
    }

    public int getSelectedMonth() {
        Integer month = monthWheel.getCurrentItem();
        return month == null ? 1 : month;
    }

    public int getSelectedDay() {
        Integer day = dayWheel.getCurrentItem();
        return day == null ? 1 : day;
    }

    private void fillMonths(int month, int day) {
        int year = getSelectedYear();
        int first = year == start.getYear() ? start.getMonth() : 1;
        int last = year == end.getYear() ? end.getMonth() : 12;
        monthWheel.setData(range(first, last), Math.max(first, Math.min(last, month)) - first);
        fillDays(day);
    }

    private void fillDays(int day) {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) {
            last = Math.min(last, end.getDay());
        }
        dayWheel.setData(range(first, last), Math.max(first, Math.min(last, day)) - first);
    }

    private static List<Integer> range(int first, int last) {
        List<Integer> values = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            values.add(i);
        }
        return values;
    }
}
