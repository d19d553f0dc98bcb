/*
 * Checks NumberToChinese.toChinese across the int range: single digits, tens, zero gaps, the 万 and
 * 亿 groups, and negatives with 负 in front.
 */
package com.dorlarix.wowsay.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Chinese numerals for the "万能一, 万能二, ..." branch labels. */
public class NumberToChineseTest {

    @Test
    public void writesDigitsAndTens() {
        assertEquals("零", NumberToChinese.toChinese(0));
        assertEquals("一", NumberToChinese.toChinese(1));
        assertEquals("九", NumberToChinese.toChinese(9));
        // Ten alone is written 十, not 一十; inside a larger number the 一 stays, as 110 gives 一百一十.
        assertEquals("十", NumberToChinese.toChinese(10));
        assertEquals("十五", NumberToChinese.toChinese(15));
        assertEquals("二十", NumberToChinese.toChinese(20));
        assertEquals("九十九", NumberToChinese.toChinese(99));
    }

    @Test
    public void writesOneZeroForEachGapAndNoneAtTheEnd() {
        assertEquals("一百", NumberToChinese.toChinese(100));
        assertEquals("一百零一", NumberToChinese.toChinese(101));
        assertEquals("一百一十", NumberToChinese.toChinese(110));
        // Empty hundreds and tens in 1005 produce a single 零, not one 零 for each.
        assertEquals("一千零五", NumberToChinese.toChinese(1005));
        assertEquals("一千零一十", NumberToChinese.toChinese(1010));
        assertEquals("二千三百四十五", NumberToChinese.toChinese(2345));
    }

    @Test
    public void groupsByWanAndYi() {
        assertEquals("一万", NumberToChinese.toChinese(10000));
        assertEquals("一万零一", NumberToChinese.toChinese(10001));
        assertEquals("十万零一十", NumberToChinese.toChinese(100010));
        // 10001000 splits into the groups 1000 and 1000. The lower group is full to the thousands,
        // so no 零 joins them.
        assertEquals("一千万一千", NumberToChinese.toChinese(10001000));
        assertEquals("一亿零一", NumberToChinese.toChinese(100000001));
        // Integer.MAX_VALUE is 2147483647, which splits into 21 亿, 4748 万 and 3647.
        assertEquals("二十一亿四千七百四十八万三千六百四十七", NumberToChinese.toChinese(Integer.MAX_VALUE));
    }

    @Test
    public void signsNegatives() {
        assertEquals("负三", NumberToChinese.toChinese(-3));
        assertEquals("负十二", NumberToChinese.toChinese(-12));
    }
}
