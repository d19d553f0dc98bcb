/*
 * Walks a saved script's line tree, recursing through both levels: each line's sub holds branches,
 * and each branch's sub holds further lines. number and clearIds give or remove ids, roles and
 * effects collect [devN] and [effeN] tokens, and allText flattens texts and instructs into one
 * string. forEditor and forStage build new arrays for output and leave the saved tree untouched,
 * and forStage links each node to its parent through pid. findLine and findBranch search depth
 * first and return the first match or null.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend (test tree only): the line tree of a script as the app saves it. A line is
 * {text, roleCodes ("[dev1],[dev2]"), emo, scriptSoundId, …, sub[]}; a line's sub holds its
 * 口令 branches {instruct, sub[] lines}. The server gives every line and branch an "id".
 */
final class Lines {
    private static final Pattern DEV = Pattern.compile("\\[dev([A-Za-z0-9]+)]");
    private static final Pattern EFFE = Pattern.compile("\\[effe([A-Za-z0-9]+)]");

    private Lines() {
    }

    /** Gives an id to every line and branch node that has none. */
    static void number(Store store, JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if (!Json.has(line, "id") || Json.s(line, "id").isEmpty()) {
                line.addProperty("id", store.newId());
            }
            for (JsonElement b : Json.a(line, "sub")) {
                JsonObject branch = b.getAsJsonObject();
                if (!Json.has(branch, "id") || Json.s(branch, "id").isEmpty()) {
                    branch.addProperty("id", store.newId());
                }
                number(store, Json.a(branch, "sub"));
            }
        }
    }

    /** Strips the ids so a saved copy gets fresh ones. */
    static void clearIds(JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            line.remove("id");
            for (JsonElement b : Json.a(line, "sub")) {
                b.getAsJsonObject().remove("id");
                clearIds(Json.a(b.getAsJsonObject(), "sub"));
            }
        }
    }

    /** Role codes used by the lines, in order [dev1], [dev2], … */
    static List<String> roles(JsonArray lines) {
        TreeSet<String> set = new TreeSet<>((a, b) -> {
            int x = devNum(a);
            int y = devNum(b);
            return x != y ? Integer.compare(x, y) : a.compareTo(b);
        });
        collectRoles(lines, set);
        return new ArrayList<>(set);
    }

    private static int devNum(String code) {
        Matcher m = DEV.matcher(code);
        if (m.matches()) {
            try {
                return Integer.parseInt(m.group(1));
            } catch (NumberFormatException e) {
                return 1000;
            }
        }
        return 1000;
    }

    private static void collectRoles(JsonArray lines, TreeSet<String> set) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            for (String c : Json.s(line, "roleCodes").split(",")) {
                if (DEV.matcher(c.trim()).matches()) {
                    set.add(c.trim());
                }
            }
            for (JsonElement b : Json.a(line, "sub")) {
                collectRoles(Json.a(b.getAsJsonObject(), "sub"), set);
            }
        }
    }

    static boolean interactive(JsonArray lines) {
        for (JsonElement e : lines) {
            if (Json.a(e.getAsJsonObject(), "sub").size() > 0) {
                return true;
            }
        }
        return false;
    }

    static String allText(JsonArray lines) {
        StringBuilder sb = new StringBuilder();
        appendText(lines, sb);
        return sb.toString();
    }

    private static void appendText(JsonArray lines, StringBuilder sb) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            sb.append(Json.s(line, "text")).append('\n');
            for (JsonElement b : Json.a(line, "sub")) {
                sb.append(Json.s(b.getAsJsonObject(), "instruct")).append('\n');
                appendText(Json.a(b.getAsJsonObject(), "sub"), sb);
            }
        }
    }

    /** Effect ids named by [effeN] tokens in a text. */
    static List<String> effects(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = EFFE.matcher(text == null ? "" : text);
        while (m.find()) {
            if (!out.contains(m.group(1))) {
                out.add(m.group(1));
            }
        }
        return out;
    }

    /** The lines for the editor: as saved, each with effes[] for its [effeN] tokens. */
    static JsonArray forEditor(Store store, JsonArray lines) {
        JsonArray out = lines.deepCopy();
        addEffes(store, out);
        return out;
    }

    private static void addEffes(Store store, JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonArray effes = new JsonArray();
            for (String id : effects(Json.s(line, "text"))) {
                JsonObject fx = store.findSeed("effects", id);
                effes.add(Json.obj("id", id, "title", fx == null ? id : Json.s(fx, "title")));
            }
            line.add("effes", effes);
            for (JsonElement b : Json.a(line, "sub")) {
                addEffes(store, Json.a(b.getAsJsonObject(), "sub"));
            }
        }
    }

    /** The lines for the stage: {id, text, roleCodes, emo, …, sub[] branches {id, pid, instruct, sub[]}}. */
    static JsonArray forStage(Store store, JsonArray lines, String pid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            out.add(stageLine(store, e.getAsJsonObject(), pid));
        }
        return out;
    }

    static JsonObject stageLine(Store store, JsonObject line, String pid) {
        JsonArray branches = new JsonArray();
        for (JsonElement b : Json.a(line, "sub")) {
            JsonObject branch = b.getAsJsonObject();
            branches.add(Json.obj(
                    "id", Json.s(branch, "id"),
                    "pid", Json.s(line, "id"),
                    "instruct", Json.s(branch, "instruct"),
                    "invalid", Json.a(branch, "sub").size() == 0 ? "1" : "0",
                    "select", "2",
                    "sub", forStage(store, Json.a(branch, "sub"), Json.s(branch, "id"))));
        }
        String soundId = Json.s(line, "scriptSoundId");
        String soundUrl = Json.s(line, "scriptSoundUrl");
        if (!soundId.isEmpty() && soundUrl.isEmpty()) {
            JsonObject snd = store.findSeed("sounds", soundId);
            soundUrl = snd == null ? "" : store.url(Json.s(snd, "url"));
        }
        return Json.obj(
                "id", Json.s(line, "id"),
                "pid", pid,
                "text", Json.s(line, "text"),
                "roleCodes", Json.s(line, "roleCodes"),
                "emo", Json.s(line, "emo"),
                "instruct", Json.s(line, "instruct"),
                "invalid", branches.size() > 0 ? "1" : "0",
                "select", "2",
                "scriptSoundId", soundId,
                "scriptSoundUrl", soundUrl,
                "loopStatus", Json.s(line, "loopStatus", "2"),
                "sub", branches);
    }

    /** Where a line or branch id sits: the list holding it and its index, or null. */
    static final class Pos {
        final JsonArray list;
        final int index;
        /** the line whose branch holds this list (null for the main list). */
        final JsonObject parentLine;
        final JsonArray parentList;
        final int parentIndex;

        Pos(JsonArray list, int index, JsonObject parentLine, JsonArray parentList, int parentIndex) {
            this.list = list;
            this.index = index;
            this.parentLine = parentLine;
            this.parentList = parentList;
            this.parentIndex = parentIndex;
        }

        JsonObject line() {
            return list.get(index).getAsJsonObject();
        }
    }

    static Pos findLine(JsonArray lines, String id) {
        return findLine(lines, id, null, null, -1);
    }

    private static Pos findLine(JsonArray lines, String id, JsonObject parentLine, JsonArray parentList, int parentIndex) {
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (id.equals(Json.s(line, "id"))) {
                return new Pos(lines, i, parentLine, parentList, parentIndex);
            }
            for (JsonElement b : Json.a(line, "sub")) {
                Pos p = findLine(Json.a(b.getAsJsonObject(), "sub"), id, line, lines, i);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A branch node by id, with the line it hangs from. */
    static JsonObject[] findBranch(JsonArray lines, String id) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            for (JsonElement b : Json.a(line, "sub")) {
                JsonObject branch = b.getAsJsonObject();
                if (id.equals(Json.s(branch, "id"))) {
                    return new JsonObject[]{line, branch};
                }
                JsonObject[] inner = findBranch(Json.a(branch, "sub"), id);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
