package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend (test tree only): the stage (rec/*) and the play list. Performances themselves
 * run in {@link Player}; quick talk (dialog/*) is in {@link TalkApi}.
 */
final class StageApi {
    private StageApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Player player = s.player;

        s.get("app/rec/playId", r -> {
            Store.User me = r.me();
            Player.Session ps = player.sessionOf(me, r.q("id"));
            if (ps == null || "ready".equals(ps.state)) {
                ps = null;
                for (Player.Session x : player.activeOf(me)) {
                    if (!"ready".equals(x.state)) {
                        ps = x;
                    }
                }
            }
            if (ps == null) {
                throw new ApiError("500", "暂无演出");
            }
            return Json.obj("scriptId", ps.scriptId, "scriptPlayId", ps.id, "playState", "playing".equals(ps.state) ? "1" : "2",
                    "linesId", ps.lineId, "title", ps.title);
        });

        s.get("app/rec/recScriptInfo2", r -> {
            Store.User me = r.user;
            Player.Session ps = null;
            Store.Script sc;
            if ("2".equals(r.q("type"))) {
                ps = player.sessions.get(r.q("id"));
                if (ps == null || me == null || !ps.userId.equals(me.id)) {
                    throw new ApiError("500", "演出不存在");
                }
                sc = st.visibleScript(me, ps.scriptId);
            } else {
                sc = st.visibleScript(me, r.q("id"));
            }
            return stage(s, sc, me, ps);
        });

        s.get("app/rec/branchPlay", r -> {
            String id = r.q("id").split(",")[0].trim();
            for (Store.Script sc : st.scripts.values()) {
                JsonObject[] hit = Lines.findBranch(sc.lines, id);
                if (hit != null && st.visible(sc, r.user)) {
                    return Lines.forStage(st, Json.a(hit[1], "sub"), id);
                }
            }
            throw new ApiError("500", "分支不存在");
        });

        s.post("app/rec/replay2", r -> {
            Store.User me = r.me();
            Store.Script sc = st.visibleScript(me, r.b("tempId"));
            player.prepare(me, sc, roles(r.body), r.b("joinPlay"), r.b("dj"), r.b("mikeId"), true);
            return Out.msg("准备就绪", null);
        });

        s.post("app/rec/play2", r -> {
            Store.User me = r.me();
            Player.Session ps = player.sessionOf(me, r.b("scriptId"));
            if (ps == null) {
                throw new ApiError("400", "请先开始演出");
            }
            player.play(ps, r.b("linesId"), "true".equals(r.b("readLineContinuePlay")));
            return Out.msg("开始演出", null);
        });

        s.get("app/rec/pause", r -> {
            Player.Session ps = player.sessionOf(r.me(), r.q("id"));
            if (ps == null || "ready".equals(ps.state)) {
                throw new ApiError("400", "当前没有演出");
            }
            player.pause(ps);
            return Out.msg("已暂停", null);
        });

        s.post("app/rec/setplayIng", r -> {
            Store.User me = r.me();
            Player.Session ps = player.sessionOf(me, r.b("tempId"));
            if (ps == null) {
                throw new ApiError("400", "当前没有演出");
            }
            if ("playing".equals(ps.state)) {
                throw new ApiError("400", "演出中不可交换位置，请先暂停");
            }
            for (Map.Entry<String, String> e : roles(r.body).entrySet()) {
                if (ps.roles.containsKey(e.getKey())) {
                    ps.roles.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            if (r.body.has("dj")) {
                ps.dj = r.b("dj");
            }
            return Out.msg("设置成功", null);
        });

        s.post("app/rec/devIntro", r -> {
            Store.Device d = DeviceApi.usable(st, r.me(), r.b("id"));
            if (!d.online) {
                throw new ApiError("400", "设备已离线");
            }
            return Out.msg(d.name + "正在自我介绍", null);
        });

        s.post("app/rec/saveScriptDiv", r -> {
            Store.Script sc = st.ownedScript(r.me(), r.b("tempId"));
            JsonArray lines = new JsonArray();
            for (JsonElement e : Json.a(r.body, "lines")) {
                JsonObject l = e.getAsJsonObject();
                lines.add(Json.obj("text", Json.s(l, "text"), "roleCodes", Json.s(l, "roleCodes"), "emo", Json.s(l, "emo"), "sub", new JsonArray()));
            }
            Lines.number(st, lines);
            sc.lines = lines;
            sc.roleNum = String.valueOf(Lines.roles(lines).size());
            sc.updateTime = Store.now();
            return Out.msg("保存成功", null);
        });

        s.post("app/rec/setEff", r -> {
            r.me();
            return Out.msg("设置成功", null);
        });

        // ----- play list
        s.post("app/playList/add", r -> {
            Store.User me = r.me();
            Store.Script sc = st.visibleScript(me, r.b("id"));
            for (Store.PlayItem it : st.playItems) {
                if (it.userId.equals(me.id) && it.scriptId.equals(sc.id)) {
                    throw new ApiError("400", "已在播放列表中");
                }
            }
            Store.PlayItem it = new Store.PlayItem();
            it.id = st.newId();
            it.userId = me.id;
            it.scriptId = sc.id;
            it.addTime = Store.now();
            st.playItems.add(it);
            return Out.msg("加入成功", null);
        });

        s.get("app/playList/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            String overall = "0";
            for (int i = st.playItems.size() - 1; i >= 0; i--) {
                Store.PlayItem it = st.playItems.get(i);
                Store.Script sc = st.scripts.get(it.scriptId);
                if (!it.userId.equals(me.id) || sc == null) {
                    continue;
                }
                if ("1".equals(it.status)) {
                    overall = "1";
                } else if (("2".equals(it.status) || "3".equals(it.status)) && !"1".equals(overall)) {
                    overall = "2";
                }
                if (!Store.matches(sc.title, r.q("keyword"))) {
                    continue;
                }
                rows.add(itemRow(s, it, sc, me));
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("playStatus", overall);
            return page;
        });

        s.post("app/playList/play", r -> {
            Store.User me = r.me();
            List<Store.PlayItem> items = new ArrayList<>();
            for (JsonElement e : Json.a(r.body, "playInfo")) {
                JsonObject info = e.getAsJsonObject();
                Store.PlayItem it = item(st, me, Json.s(info, "id"));
                it.devices.clear();
                for (JsonElement d : Json.a(info, "playDevice")) {
                    it.devices.put(Json.s(d.getAsJsonObject(), "code"), Json.s(d.getAsJsonObject(), "id"));
                }
                it.joinPlay = Json.s(info, "joinPlay");
                it.mikeId = Json.s(info, "mikeId");
                items.add(it);
            }
            if (items.isEmpty()) {
                throw new ApiError("400", "请选择要播放的剧本");
            }
            player.playList(me, r.b("playType"), items);
            return Out.msg("开始播放", null);
        });

        s.post("app/playList/pause", r -> {
            for (Player.Session ps : targets(s, r)) {
                if ("playing".equals(ps.state)) {
                    player.pause(ps);
                }
            }
            return Out.msg("已暂停", null);
        });

        s.post("app/playList/continue", r -> {
            for (Player.Session ps : targets(s, r)) {
                if ("paused".equals(ps.state)) {
                    player.play(ps, "", false);
                }
            }
            return Out.msg("继续播放", null);
        });

        s.post("app/playList/exit", r -> {
            Store.PlayItem it = item(st, r.me(), r.b("id"));
            Player.Session ps = player.sessions.get(it.sessionId);
            if (ps != null) {
                player.end(ps, true);
            }
            it.status = "0";
            it.msg = "";
            return Out.msg("已退出播放", null);
        });

        s.post("app/playList/delete", r -> {
            Store.PlayItem it = item(st, r.me(), r.b("id"));
            Player.Session ps = player.sessions.get(it.sessionId);
            if (ps != null) {
                player.end(ps, true);
            }
            st.playItems.remove(it);
            return Out.msg("删除成功", null);
        });

        s.post("app/playList/close", r -> {
            Store.User me = r.me();
            String scriptId = r.b("id");
            if (scriptId.isEmpty()) {
                player.dropQueue(me.id);
            }
            for (Player.Session ps : player.activeOf(me)) {
                if (scriptId.isEmpty() || ps.scriptId.equals(scriptId)) {
                    player.end(ps, true);
                }
            }
            return Out.msg("已停止", null);
        });
    }

    // ------------------------------------------------------------------------------------------

    private static Map<String, String> roles(JsonObject body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement e : Json.a(body, "roles")) {
            JsonObject o = e.getAsJsonObject();
            out.put(Json.s(o, "code"), Json.s(o, "id"));
        }
        return out;
    }

    private static Store.PlayItem item(Store st, Store.User me, String id) {
        for (Store.PlayItem it : st.playItems) {
            if (it.id.equals(id) && it.userId.equals(me.id)) {
                return it;
            }
        }
        throw new ApiError("400", "播放列表中没有该剧本");
    }

    /** id "" = every performance of the play list, else the one of that script (a list row sends its scriptId). */
    private static List<Player.Session> targets(BackendServer s, Req r) {
        Store.User me = r.me();
        List<Player.Session> out = new ArrayList<>();
        for (Player.Session ps : s.player.activeOf(me)) {
            if (!ps.playItemId.isEmpty() && (r.b("id").isEmpty() || ps.scriptId.equals(r.b("id")))) {
                out.add(ps);
            }
        }
        return out;
    }

    private static JsonObject itemRow(BackendServer s, Store.PlayItem it, Store.Script sc, Store.User me) {
        Store st = s.store;
        JsonArray devBean = new JsonArray();
        for (Map.Entry<String, String> e : it.devices.entrySet()) {
            Store.Device d = st.devices.get(e.getValue());
            if (d != null) {
                devBean.add(DeviceApi.row(s, d, me));
            }
        }
        Store.Device mike = st.devices.get(it.mikeId);
        JsonObject card = st.scriptCard(sc, me);
        return Json.obj(
                "id", it.id,
                "scriptId", sc.id,
                "title", sc.title,
                "cover", sc.cover,
                "intro", sc.intro,
                "topic", sc.topic,
                "roleNum", String.valueOf(Lines.roles(sc.lines).size()),
                "playStatus", it.status,
                "msg", it.msg,
                "hasPlay", Json.s(card, "hasPlay"),
                "joinPlay", it.joinPlay,
                "devBean", devBean,
                "htBean", mike == null ? null : DeviceApi.row(s, mike, me));
    }

    /** The stage view of a script; with a performance, its seats (role) as they are. */
    static JsonObject stage(BackendServer s, Store.Script sc, Store.User me, Player.Session ps) {
        Store st = s.store;
        JsonObject card = st.scriptCard(sc, me);
        Store.User author = st.users.get(sc.userId);
        JsonArray role = new JsonArray();
        JsonArray waite = new JsonArray();
        JsonArray mikes = new JsonArray();
        Set<String> seated = new LinkedHashSet<>();
        if (ps != null) {
            for (Map.Entry<String, String> e : ps.roles.entrySet()) {
                Store.Device d = st.devices.get(e.getValue());
                JsonObject seat = seat(s, d, me);
                seat.addProperty("code", e.getKey());
                role.add(seat);
                if (d != null) {
                    seated.add(d.id);
                }
            }
        }
        if (me != null) {
            for (Store.Device d : DeviceApi.visible(st, me, null)) {
                if ("2".equals(d.type)) {
                    mikes.add(Json.obj("id", d.id, "icon", d.icon, "online", d.online ? "1" : "2"));
                } else if (!seated.contains(d.id)) {
                    waite.add(seat(s, d, me));
                }
            }
        }
        JsonArray roleAudios = new JsonArray();
        for (JsonElement e : sc.roleAudios) {
            if (e.isJsonObject()) {
                roleAudios.add(Json.obj("code", Json.s(e.getAsJsonObject(), "code"), "packId", Json.s(e.getAsJsonObject(), "packId")));
            }
        }
        JsonArray audios = new JsonArray();
        JsonArray effe = new JsonArray();
        collectMedia(st, sc.lines, audios, effe, new LinkedHashSet<>());
        String chdName = "";
        if (me != null && me.children.size() > 0) {
            chdName = Json.s(me.children.get(0).getAsJsonObject(), "name");
        }
        JsonObject pub = ScriptApi.pubIndex(st);
        return Json.obj(
                "id", sc.id,
                "title", sc.title,
                "intro", sc.intro,
                "cover", sc.cover,
                "img", sc.cover,
                "userId", sc.userId,
                "usericon", author == null ? "" : author.icon,
                "username", author == null ? "" : author.nickName,
                "like", Json.s(card, "like"),
                "collect", Json.s(card, "collect"),
                "comment", Json.s(card, "comment"),
                "forward", Json.s(card, "forward"),
                "hasLike", Json.s(card, "hasLike"),
                "hasCollect", Json.s(card, "hasCollect"),
                "hasPlay", Json.s(card, "hasPlay"),
                "hasUserFollow", st.follows(me, author) ? "1" : "2",
                "shareUrl", st.shareUrl(sc),
                "dj", ps == null ? "" : ps.dj,
                "mike", ps == null ? "" : ps.mikeId,
                "mikes", mikes,
                "role", role,
                "waiteRole", waite,
                "roleAudios", roleAudios,
                "roleNum", String.valueOf(Lines.roles(sc.lines).size()),
                "roles", Lines.roles(sc.lines),
                "showRange", sc.showRange,
                "showRangeUid", sc.showRangeUid,
                "topic", sc.topic,
                "lines", Lines.forStage(st, sc.lines, ""),
                "audios", audios,
                "effeAudios", effe,
                "chd", Json.obj("name", chdName),
                "dev", Json.a(pub, "dev"),
                "emo", Json.a(pub, "emo"));
    }

    private static JsonObject seat(BackendServer s, Store.Device d, Store.User me) {
        if (d == null) {
            return Json.obj("id", "", "name", "", "icon", "", "iconH", "", "online", "2", "used", "2", "audioPlayUrl", "", "relation", false);
        }
        String voiceUrl = "";
        for (JsonObject v : VoiceApi.ownedVoices(s.store, s.store.users.get(d.ownerId), true)) {
            if (Json.s(v, "id").equals(d.voicePackId)) {
                voiceUrl = Json.s(v, "url");
            }
        }
        return Json.obj("id", d.id, "name", d.name, "icon", d.icon, "iconH", d.iconH, "online", d.online ? "1" : "2",
                "used", s.player.deviceInUse(d.id) ? "1" : "2", "audioPlayUrl", voiceUrl, "relation", me != null && !d.ownerId.equals(me.id));
    }

    private static void collectMedia(Store st, JsonArray lines, JsonArray audios, JsonArray effe, Set<String> seen) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String sid = Json.s(l, "scriptSoundId");
            if (!sid.isEmpty() && seen.add("s" + sid)) {
                JsonObject snd = st.findSeed("sounds", sid);
                audios.add(Json.obj("id", sid, "title", snd == null ? Json.s(l, "scriptSoundTitle") : Json.s(snd, "title")));
            }
            for (String id : Lines.effects(Json.s(l, "text"))) {
                if (seen.add("e" + id)) {
                    JsonObject fx = st.findSeed("effects", id);
                    effe.add(Json.obj("id", id, "title", fx == null ? id : Json.s(fx, "title")));
                }
            }
            for (JsonElement b : Json.a(l, "sub")) {
                collectMedia(st, Json.a(b.getAsJsonObject(), "sub"), audios, effe, seen);
            }
        }
    }
}
