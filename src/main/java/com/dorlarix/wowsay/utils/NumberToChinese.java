/*
 * Converts an int to Chinese numerals by splitting its absolute value into four-digit sections,
 * from the highest down. Each non-zero section is spelled by sectionToChinese and followed by its
 * unit (万, 亿). Zeros between sections collapse into a single 零, and a final pass drops the 一 of a
 * leading 一十.
 */
package com.dorlarix.wowsay.utils;

/**
 * 整数写成中文小写数字，用于“万能一”“万能二”这类标签。例如 10 → 十，15 → 十五，20 → 二十，
 * 101 → 一百零一，110 → 一百一十，1005 → 一千零五，10000 → 一万，100010 → 十万零一十，
 * 0 → 零，-3 → 负三。
 */
public class NumberToChinese {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    public static String toChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        // long 才放得下 Integer.MIN_VALUE 的绝对值
        long value = number;
        StringBuilder result = new StringBuilder();
        if (value < 0) {
            result.append("负");
            value = -value;
        }
        // 按四位一节（个、万、亿）从高到低写
        int sections = 0;
        // Counts the sections, e.g. 100010 → 10 → 0 gives 2. An int's absolute value is at most
        // 2147483648, which needs 3 sections, the size of SECTION_UNITS.
        for (long v = value; v > 0; v /= 10000) {
            sections++;
        }
        boolean needZero = false;
        for (int i = sections - 1; i >= 0; i--) {
            int section = (int) (value / pow10000(i) % 10000);
            if (section == 0) {
                // 整节为零：后面还有数时补一个“零”
                needZero = result.length() > 0 && !result.toString().equals("负");
                continue;
            }
            // Example 100010: the upper section 10 gives 一十万. The lower section 10 is below 1000,
            // so 零 goes first, giving 一十万零一十, which the 一十 cut below turns into 十万零一十.
            if (needZero || (result.length() > 0 && !result.toString().equals("负") && section < 1000)) {
                result.append(DIGITS[0]);
            }
            result.append(sectionToChinese(section));
            result.append(SECTION_UNITS[i]);
            needZero = false;
        }
        // 10 到 19 开头读作“十…”，不读“一十…”
        String text = result.toString();
        String sign = text.startsWith("负") ? "负" : "";
        String digits = text.substring(sign.length());
        if (digits.startsWith("一十")) {
            digits = digits.substring(1);
        }
        return sign + digits;
    }

    /** 0 < section < 10000 的一节，中间的零只写一个，末尾的零不写。 */
    private static String sectionToChinese(int section) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        // Zeros before the first non-zero digit are ignored because zero is only set once builder
        // has text. A run of zeros becomes one 零 only if a non-zero digit follows, e.g. 1005 →
        // 一千零五, 1000 → 一千.
        for (int pos = 3; pos >= 0; pos--) {
            int digit = section / pow10(pos) % 10;
            if (digit == 0) {
                if (builder.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    builder.append(DIGITS[0]);
                    zero = false;
                }
                builder.append(DIGITS[digit]).append(UNITS[pos]);
            }
        }
        return builder.toString();
    }

    private static int pow10(int n) {
        int result = 1;
        for (int i = 0; i < n; i++) {
            result *= 10;
        }
        return result;
    }

    private static long pow10000(int n) {
        long result = 1;
        for (int i = 0; i < n; i++) {
            result *= 10000;
        }
        return result;
    }
}
