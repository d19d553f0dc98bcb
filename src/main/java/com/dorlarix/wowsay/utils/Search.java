/*
 * Scores each candidate phrase against spoken text by turning both into lists of toneless pinyin
 * syllables with syllables. The score comes from the longest common subsequence, computed by
 * commonSubsequence. getBestMatch keeps the leading candidate in running variables for score,
 * common count and length gap. PinyinException from the conversion propagates to the caller.
 */
package com.dorlarix.wowsay.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 在几个候选里找和一句识别出来的话最接近的一个（舞台上按孩子说的话选分支）。
 *
 * <p>两边都先去掉标点和空格，标签 [(name:名称,id:编号)] 换成名称，再转成不带声调的拼音逐字比较，
 * 所以同音字（“哪里”和“那里”）算一样。候选的字有多少按顺序出现在这句话里（最长公共子序列）就是它的
 * 得分，除以候选的字数；得分至少 0.6 才算接近，于是“我想去海边玩”能选中“去海边”。得分相同时取字数多的，
 * 再相同取字数和这句话更接近的，再相同取排在前面的。空候选不参与比较。没有一个够接近（或这句话是空的）
 * 时返回 ""。
 */
public class Search {

    /** 候选至少要有这么大比例的字出现在这句话里。 */
    private static final double MIN_SCORE = 0.6;

    public static String getBestMatch(String text, String[] candidates) throws PinyinException {
        if (text == null || candidates == null) {
            return "";
        }
        List<String> spoken = syllables(text);
        if (spoken.isEmpty()) {
            return "";
        }
        String best = "";
        double bestScore = 0;
        int bestCommon = 0;
        int bestGap = Integer.MAX_VALUE;
        for (String candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            List<String> wanted = syllables(candidate);
            if (wanted.isEmpty()) {
                continue;
            }
            int common = commonSubsequence(wanted, spoken);
            // Example: candidate 去海边 (3 syllables) against 我想去海边玩 (6 syllables): all 3 appear in
            // order, so the score is 1.0 and the gap is 3.
            double score = (double) common / wanted.size();
            if (score < MIN_SCORE) {
                continue;
            }
            int gap = Math.abs(spoken.size() - wanted.size());
            // With equal scores, a larger common count means a longer candidate. The strict
            // comparisons keep the earlier candidate when all three values tie.
            boolean better = score > bestScore
                    || (score == bestScore && common > bestCommon)
                    || (score == bestScore && common == bestCommon && gap < bestGap);
            if (better) {
                best = candidate;
                bestScore = score;
                bestCommon = common;
                bestGap = gap;
            }
        }
        return best;
    }

    /** 一句话的拼音，一个字一个；字母和数字各算一个，其余字符不算。 */
    private static List<String> syllables(String text) throws PinyinException {
        // Only the name group survives. The name match is lazy and the id must be letters or
        // digits, so several labels in one string are replaced one by one.
        String plain = text.replaceAll("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]", "$1");
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                kept.append(c);
            }
        }
        List<String> result = new ArrayList<>();
        if (kept.length() == 0) {
            return result;
        }
        // Syllables are joined by single spaces and then split back. Empty pieces are dropped, and
        // each piece is lowercased so Latin letters compare regardless of case.
        String pinyin = PinyinHelper.convertToPinyinString(kept.toString(), " ", PinyinFormat.WITHOUT_TONE);
        for (String syllable : pinyin.split(" ")) {
            if (!syllable.isEmpty()) {
                result.add(syllable.toLowerCase(Locale.ROOT));
            }
        }
        return result;
    }

    /** a 和 b 的最长公共子序列长度。 */
    private static int commonSubsequence(List<String> a, List<String> b) {
        // Keeps two rolling rows of the dynamic-programming table, so memory grows only with b.
        // After each swap, previous holds the finished row; current[0] stays 0 and the rest is
        // overwritten from j = 1.
        int[] previous = new int[b.size() + 1];
        int[] current = new int[b.size() + 1];
        for (int i = 1; i <= a.size(); i++) {
            for (int j = 1; j <= b.size(); j++) {
                if (a.get(i - 1).equals(b.get(j - 1))) {
                    current[j] = previous[j - 1] + 1;
                } else {
                    current[j] = Math.max(previous[j], current[j - 1]);
                }
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.size()];
    }
}
