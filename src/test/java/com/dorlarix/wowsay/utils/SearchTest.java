package com.dorlarix.wowsay.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Picking the branch whose instruct best fits what the child said. */
public class SearchTest {

    private static final String[] PLACES = {"去森林", "去海边", "回家"};

    @Test
    public void picksTheCandidateTheSpeechContains() throws Exception {
        assertEquals("去海边", Search.getBestMatch("去海边", PLACES));
        assertEquals("去海边", Search.getBestMatch("我想去海边玩吧", PLACES));
        assertEquals("回家", Search.getBestMatch("我们回家。", PLACES));
    }

    @Test
    public void comparesBySoundSoHomophonesMatch() throws Exception {
        // 那 and 哪 differ in tone only; 深 (shen) is another sound than 森 (sen), but two of
        // three syllables still fit.
        assertEquals("在哪里", Search.getBestMatch("在那里", new String[]{"在哪里", "不知道"}));
        assertEquals("去森林", Search.getBestMatch("去深林", PLACES));
    }

    @Test
    public void aTagInTheCandidateCountsAsItsName() throws Exception {
        String[] roles = {"叫[(name:小明,id:sbywz12)]过来", "叫[(name:小红,id:sbywz13)]过来"};
        assertEquals(roles[1], Search.getBestMatch("叫小红过来", roles));
    }

    @Test
    public void prefersTheLongerCandidateWhenBothFitFully() throws Exception {
        assertEquals("去海边玩", Search.getBestMatch("我要去海边玩", new String[]{"海边", "去海边玩"}));
    }

    @Test
    public void givesEmptyWhenNothingIsCloseEnough() throws Exception {
        // One syllable of three (qu) is not enough.
        assertEquals("", Search.getBestMatch("去吃饭", new String[]{"去森林", "回家"}));
        assertEquals("", Search.getBestMatch("嗯", PLACES));
        assertEquals("", Search.getBestMatch("", PLACES));
        assertEquals("", Search.getBestMatch(null, PLACES));
        // An empty instruct never wins on its own.
        assertEquals("", Search.getBestMatch("随便说点什么", new String[]{"", "回家"}));
    }
}
