package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend (test tree only): quick talk (dialog/*). A line the user sends is said by one of
 * the account's speakers (or a linked account's) for wowsay.play.lineMs: the child token [chd] is said
 * as the child's name, a speaker token [id] as that speaker's name, and a sound-effect tag
 * [(name:…,id:…)] is played, not said. With a microphone, 哇呜托管 lets the AI talk with the child
 * on a topic; while it runs, the user's lines go into that conversation. GET /debug/talk?devId=…
 * tells a test what a speaker was last given and whether the hosting runs on it.
 */
final class TalkApi {
    private static final Pattern EFFECT = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");

    private TalkApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.get("app/dialog/index", r -> {
            Store.User me = r.me();
            JsonArray devs = new JsonArray();
            JsonArray mikes = new JsonArray();
            for (Store.Device d : DeviceApi.visible(st, me, null)) {
                if ("1".equals(d.type)) {
                    devs.add(Json.obj("id", d.id, "name", d.name, "icon", d.icon, "online", d.online ? "1" : "2"));
                } else {
                    mikes.add(Json.obj("id", d.id, "icon", d.icon, "online", d.online ? "1" : "2"));
                }
            }
            JsonObject pub = ScriptApi.pubIndex(st);
            JsonArray chd = Json.a(pub, "chd");
            JsonObject child = chd.size() > 0 ? chd.get(0).getAsJsonObject().deepCopy() : Json.obj("code", "[chd]", "name", "宝贝", "icon", "");
            if (me.children.size() > 0) {
                child.addProperty("name", Json.s(me.children.get(0).getAsJsonObject(), "name"));
            }
            return Json.obj("devs", devs, "emos", Json.a(pub, "emo"), "chd", child, "mikes", mikes);
        });

        s.get("app/dialog/topicList", r -> st.seedArr("talkTopics"));

        s.post("app/dialog/play", r -> {
            Store.User me = r.me();
            Store.Device d = speaker(st, me, r.b("devId").isEmpty() ? r.b("id") : r.b("devId"));
            JsonObject line = say(st, me, d, r.b("text"), r.b("emo"), false);
            return Json.obj("url", Json.s(line, "url"));
        });

        s.post("app/dialog/stop", r -> {
            Store.Device d = DeviceApi.usable(st, r.me(), r.b("devId"));
            JsonObject line = st.talkLines.get(d.id);
            if (line != null) {
                line.addProperty("stopped", true);
            }
            return Out.msg("已停止", null);
        });

        s.post("app/dialog/ai/open", r -> {
            Store.User me = r.me();
            Store.Device d = speaker(st, me, r.b("devId"));
            Store.Device mike = DeviceApi.usable(st, me, r.b("mikeId"));
            if (!"2".equals(mike.type)) {
                throw new ApiError("400", "请选择话筒");
            }
            if (!mike.online) {
                throw new ApiError("400", "话筒已离线");
            }
            st.talkHosting.put(me.id, Json.obj("devId", d.id, "mikeId", mike.id, "emo", emo(st, r.b("emo")), "topic", r.b("topic")));
            return Out.msg("已开启托管", null);
        });

        s.post("app/dialog/ai/close", r -> {
            if (st.talkHosting.remove(r.me().id) == null) {
                throw new ApiError("400", "哇呜托管未开启");
            }
            return Out.msg("已关闭托管", null);
        });

        s.post("app/dialog/send", r -> {
            Store.User me = r.me();
            JsonObject hosting = st.talkHosting.get(me.id);
            if (hosting == null) {
                throw new ApiError("400", "请先开启哇呜托管");
            }
            Store.Device d = speaker(st, me, Json.s(hosting, "devId"));
            say(st, me, d, r.b("text"), r.b("emo").isEmpty() ? Json.s(hosting, "emo") : r.b("emo"), true);
            return Out.msg("发送成功", null);
        });
    }

    /** GET /debug/talk?devId=…: {line: the last line given to the speaker (with playing), hosting: the hosting on it}. */
    static JsonObject debug(Store st, Map<String, String> query) {
        String devId = query.getOrDefault("devId", "");
        JsonObject line = st.talkLines.get(devId);
        JsonObject out = new JsonObject();
        if (line != null) {
            line = line.deepCopy();
            line.addProperty("playing", !line.get("stopped").getAsBoolean() && Store.now() < line.get("until").getAsLong());
            out.add("line", line);
        }
        for (JsonObject h : st.talkHosting.values()) {
            if (devId.equals(Json.s(h, "devId"))) {
                out.add("hosting", h.deepCopy());
            }
        }
        return Out.ok(out).toJson();
    }

    private static Store.Device speaker(Store st, Store.User me, String id) {
        Store.Device d = DeviceApi.usable(st, me, id);
        if (!"1".equals(d.type)) {
            throw new ApiError("400", "请选择哇呜");
        }
        if (!d.online) {
            throw new ApiError("400", "设备已离线");
        }
        return d;
    }

    private static String emo(Store st, String code) {
        if (code.isEmpty()) {
            return "neutral";
        }
        for (JsonElement e : Json.a(ScriptApi.pubIndex(st), "emo")) {
            if (code.equals(Json.s(e.getAsJsonObject(), "code"))) {
                return code;
            }
        }
        throw new ApiError("400", "情绪不存在");
    }

    /** The speaker is given the line: tokens become names, effect tags become effects; it plays for lineMs. */
    private static JsonObject say(Store st, Store.User me, Store.Device d, String text, String emo, boolean ai) {
        if (text.trim().isEmpty()) {
            throw new ApiError("400", "请输入要说的话");
        }
        String code = emo(st, emo);
        JsonArray effects = new JsonArray();
        StringBuilder said = new StringBuilder();
        Matcher m = EFFECT.matcher(text);
        int at = 0;
        while (m.find()) {
            said.append(text, at, m.start());
            effects.add(m.group(2));
            at = m.end();
        }
        said.append(text.substring(at));
        String spoken = said.toString();
        String child = me.children.size() > 0 ? Json.s(me.children.get(0).getAsJsonObject(), "name") : "";
        spoken = spoken.replace("[chd]", child.isEmpty() ? "宝贝" : child);
        for (Store.Device x : DeviceApi.visible(st, me, "1")) {
            spoken = spoken.replace("[" + x.id + "]", x.name);
        }
        String key = Integer.toHexString((spoken + "|" + d.voicePackId).hashCode());
        st.speech.put(key, Json.obj("text", spoken, "emo", code, "packId", d.voicePackId));
        long now = Store.now();
        JsonObject line = Json.obj("text", text, "said", spoken, "effects", effects, "emo", code, "ai", ai,
                "url", st.baseUrl + "files/tts/" + key + ".wav", "time", now, "until", now + Player.lineMs(), "stopped", false);
        st.talkLines.put(d.id, line);
        return line;
    }
}
