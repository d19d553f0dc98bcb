package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend (test tree only): the text work the real service does with its models (content
 * check, continue/polish/tidy writing, story → lines, lines → intro, speech comparison), done
 * here by plain rules on the request's own text. No AI.
 */
final class TextRules {
    private static final Pattern SPEAKER = Pattern.compile("^(.{1,6}?)(说|道|问|喊|叫|答)[:：]?[“\"「](.+?)[”\"」]?[。！？!?]?$");
    private static final Pattern QUOTE = Pattern.compile("[“\"「](.+?)[”\"」]");

    private TextRules() {
    }

    static boolean prohibited(Store st, String text) {
        if (text == null) {
            return false;
        }
        for (JsonElement e : st.seedArr("prohibitedWords")) {
            if (text.contains(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean hasChinese(String s) {
        for (char c : s.toCharArray()) {
            if (c >= 0x4e00 && c <= 0x9fa5) {
                return true;
            }
        }
        return false;
    }

    /** Sentences, each with its closing mark; tokens like [dev1] stay whole. */
    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        StringBuilder cur = new StringBuilder();
        boolean inQuote = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                flush(out, cur);
                continue;
            }
            cur.append(c);
            if (c == '“' || c == '「') {
                inQuote = true;
            } else if (c == '”' || c == '」') {
                inQuote = false;
                if (cur.length() > 1 && "。！？!?".indexOf(cur.charAt(cur.length() - 2)) >= 0) {
                    flush(out, cur);
                }
            } else if (!inQuote && "。！？!?；;…".indexOf(c) >= 0) {
                while (i + 1 < text.length() && "。！？!?…”」".indexOf(text.charAt(i + 1)) >= 0) {
                    cur.append(text.charAt(++i));
                }
                flush(out, cur);
            }
        }
        flush(out, cur);
        return out;
    }

    private static void flush(List<String> out, StringBuilder cur) {
        String s = cur.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        cur.setLength(0);
    }

    /** 润色: full-width marks between Chinese text, no doubled marks or stray spaces, a closing mark. */
    static String polish(String text) {
        String s = text == null ? "" : text.trim();
        s = s.replace(',', '，').replace('!', '！').replace('?', '？').replace(';', '；').replace(':', '：');
        s = s.replaceAll("(?<=[\\u4e00-\\u9fa5])\\.", "。");
        s = s.replaceAll("[ \\t\\u3000]+", "");
        s = s.replaceAll("([，。！？；])\\1+", "$1");
        s = s.replaceAll("，([。！？])", "$1");
        if (!s.isEmpty() && "。！？…”」".indexOf(s.charAt(s.length() - 1)) < 0) {
            s = s + "。";
        }
        return s;
    }

    /** 整理: one polished sentence a line, repeats dropped. */
    static String tidy(String text) {
        List<String> seen = new ArrayList<>();
        for (String sentence : sentences(polish(text))) {
            if (!seen.contains(sentence)) {
                seen.add(sentence);
            }
        }
        return String.join("\n", seen);
    }

    /** 续写: goes on from the story's last sentence with its most used name. */
    static String continueText(String title, String intro, boolean variant) {
        List<String> ss = sentences(intro);
        String last = ss.isEmpty() ? "" : ss.get(ss.size() - 1).replaceAll("[。！？!?…”“「」\"]", "");
        String who = subject(intro);
        if (who.isEmpty()) {
            who = title == null || title.isEmpty() ? "他们" : title;
        }
        if (variant) {
            return "就在这时，" + who + "忽然想到了一个好主意。" + who + "决定换一种办法试试，结果一切都变得不一样了。";
        }
        return (last.isEmpty() ? "" : "“" + last + "”之后，") + who + "没有停下脚步，继续向前走去。"
                + "故事还在继续，" + who + "会遇到什么呢？";
    }

    /** The two-character group met most often: a rough "who" of the story. */
    static String subject(String text) {
        Map<String, Integer> count = new LinkedHashMap<>();
        String clean = text == null ? "" : text.replaceAll("[^\\u4e00-\\u9fa5]", " ");
        for (String part : clean.split(" +")) {
            for (int i = 0; i + 2 <= part.length(); i++) {
                count.merge(part.substring(i, i + 2), 1, Integer::sum);
            }
        }
        String best = "";
        int n = 1;
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            if (e.getValue() > n) {
                best = e.getKey();
                n = e.getValue();
            }
        }
        return best;
    }

    /** Character overlap (longest common subsequence) of two texts, punctuation ignored: 0..1 of the sample. */
    static double similarity(String sample, String heard) {
        String a = sample == null ? "" : sample.replaceAll("[\\p{P}\\s]", "");
        String b = heard == null ? "" : heard.replaceAll("[\\p{P}\\s]", "");
        if (a.isEmpty()) {
            return b.isEmpty() ? 1 : 0;
        }
        int[][] dp = new int[a.length() + 1][b.length() + 1];
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                dp[i][j] = a.charAt(i - 1) == b.charAt(j - 1) ? dp[i - 1][j - 1] + 1 : Math.max(dp[i - 1][j], dp[i][j - 1]);
            }
        }
        return dp[a.length()][b.length()] / (double) a.length();
    }

    /**
     * A story as script lines: narration is role [dev1]; a quoted speech "X说：“…”" goes to X's
     * role ([dev2], [dev3] … in order of first appearance). Emotion from the marks and the emotion
     * list's keywords; a sound effect whose keyword the sentence names is added as [effeN].
     */
    static List<JsonObject> storyLines(Store st, String story, Map<String, String> speakers) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray devs = Json.a(Json.o(st.seed, "pubIndex"), "dev");
        for (String sentence : sentences(story)) {
            String role = devs.size() > 0 ? Json.s(devs.get(0).getAsJsonObject(), "code") : "[dev1]";
            String text = sentence;
            Matcher m = SPEAKER.matcher(sentence);
            if (m.find()) {
                String name = m.group(1);
                text = m.group(3);
                if (!speakers.containsKey(name)) {
                    int idx = Math.min(devs.size() - 1, speakers.size() + 1);
                    speakers.put(name, idx >= 0 ? Json.s(devs.get(idx).getAsJsonObject(), "code") : "[dev" + (speakers.size() + 2) + "]");
                }
                role = speakers.get(name);
            } else {
                Matcher q = QUOTE.matcher(sentence);
                if (q.find() && q.group(1).length() * 2 > sentence.length()) {
                    text = q.group(1);
                }
            }
            JsonArray effes = new JsonArray();
            for (JsonElement e : st.seedArr("effects")) {
                JsonObject fx = e.getAsJsonObject();
                for (String k : Json.strings(fx.get("keywords"))) {
                    if (sentence.contains(k)) {
                        text = text + "[effe" + Json.s(fx, "id") + "]";
                        effes.add(Json.obj("id", Json.s(fx, "id"), "title", Json.s(fx, "title")));
                        break;
                    }
                }
            }
            out.add(Json.obj("text", text, "roleCodes", role, "emo", emotion(st, sentence), "effes", effes));
        }
        return out;
    }

    static String emotion(Store st, String sentence) {
        JsonArray emos = Json.a(Json.o(st.seed, "pubIndex"), "emo");
        for (JsonElement e : emos) {
            for (String k : Json.strings(e.getAsJsonObject().get("keywords"))) {
                if (sentence.contains(k)) {
                    return Json.s(e.getAsJsonObject(), "code");
                }
            }
        }
        return emos.size() > 0 ? Json.s(emos.get(0).getAsJsonObject(), "code") : "";
    }

    /** The seed entry (sounds, effects, posters…) whose keywords the text names most, or null. */
    static JsonObject bestMatch(Store st, String list, String text) {
        JsonObject best = null;
        int score = 0;
        for (JsonElement e : st.seedArr(list)) {
            JsonObject o = e.getAsJsonObject();
            int n = 0;
            for (String k : Json.strings(o.get("keywords"))) {
                if (text != null && text.contains(k)) {
                    n++;
                }
            }
            if (n > score) {
                best = o;
                score = n;
            }
        }
        return best;
    }
}
