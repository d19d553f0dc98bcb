/*
 * Registers the script handlers on the BackendServer, and each one reads and changes the shared
 * Store; the static helpers below build rows and messages, write scripts and parse interactive
 * text for those handlers.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in backend (test tree only): scripts — likes, collects, shares, comments, the writer's
 * save/draft/publish/delete and lists, topics, posters, music and sound-effect libraries, and the
 * text tools (content check, OCR, text to lines, try-listen, intro/cover/topic suggestion).
 */
final class ScriptApi {
    private ScriptApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ----- likes, collects, shares
        s.post("app/script/scriptLike", r -> {
            Store.User me = r.me();
            Store.Script sc = st.visibleScript(me, r.b("id"));
            // The author gets a message only when add reports the script as newly liked by this
            // user.
            if (me.likes.add(sc.id)) {
                workMessage(st, me, sc, "赞了你的作品", "");
            }
            return Out.msg("点赞成功", String.valueOf(st.likeCount(sc)));
        });

        s.post("app/script/scriptUnlike", r -> {
            Store.User me = r.me();
            Store.Script sc = st.scripts.get(r.b("id"));
            me.likes.remove(r.b("id"));
            return Out.msg("已取消点赞", sc == null ? "0" : String.valueOf(st.likeCount(sc)));
        });

        s.post("app/script/scriptCollect", r -> {
            Store.User me = r.me();
            Store.Script sc = st.visibleScript(me, r.b("id"));
            if (me.collects.add(sc.id)) {
                workMessage(st, me, sc, "收藏了你的作品", "");
            }
            return Out.msg("收藏成功", String.valueOf(st.collectCount(sc)));
        });

        s.post("app/script/scriptUnCollect", r -> {
            Store.User me = r.me();
            Store.Script sc = st.scripts.get(r.b("id"));
            me.collects.remove(r.b("id"));
            return Out.msg("已取消收藏", sc == null ? "0" : String.valueOf(st.collectCount(sc)));
        });

        s.post("app/script/shareAdd", r -> {
            Store.Script sc = st.visibleScript(r.me(), r.b("id"));
            sc.forward++;
            return Out.msg("分享成功", String.valueOf(sc.forward));
        });

        // ----- comments
        s.get("app/script/commentPage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            if (r.q("cmtId").isEmpty()) {
                Store.Script sc = st.visibleScript(r.user, r.q("scriptId"));
                List<Store.Comment> top = new ArrayList<>();
                for (Store.Comment c : st.comments.values()) {
                    if (c.scriptId.equals(sc.id) && c.rootId.isEmpty()) {
                        top.add(c);
                    }
                }
                top.sort((a, b) -> Long.compare(b.time, a.time));
                for (Store.Comment c : top) {
                    rows.add(commentRow(st, c, r.user));
                }
            } else {
                for (Store.Comment c : st.comments.values()) {
                    if (c.rootId.equals(r.q("cmtId"))) {
                        rows.add(commentRow(st, c, r.user));
                    }
                }
            }
            return Store.page(rows, r);
        });

        s.post("app/script/commentReply", r -> {
            Store.User me = r.me();
            String text = r.b("text");
            if (text.isEmpty()) {
                throw new ApiError("400", "请输入评论内容");
            }
            if (TextRules.prohibited(st, text)) {
                throw new ApiError("400", "评论含有违规内容");
            }
            Store.Comment parent = r.b("cmtId").isEmpty() ? null : st.comments.get(r.b("cmtId"));
            if (!r.b("cmtId").isEmpty() && parent == null) {
                throw new ApiError("400", "评论已删除");
            }
            Store.Script sc = st.visibleScript(me, parent != null ? parent.scriptId : r.b("scriptId"));
            Store.User author = st.users.get(sc.userId);
            if (st.blockedEither(me, author)) {
                throw new ApiError("400", "由于对方的设置，你无法评论");
            }
            Store.Comment c = new Store.Comment();
            c.id = st.newId();
            c.scriptId = sc.id;
            c.uid = me.id;
            c.text = text;
            c.time = Store.now();
            if (parent != null) {
                // Replies are filed under the top-level comment: a reply to top-level A gets
                // rootId A and no replyUid, and a reply to B inside A's thread gets rootId A and
                // replyUid set to B's writer.
                c.rootId = parent.rootId.isEmpty() ? parent.id : parent.rootId;
                c.replyUid = parent.rootId.isEmpty() ? "" : parent.uid;
            }
            st.comments.put(c.id, c);
            // told gives each user at most one message. The commenter goes in first so they never
            // message themselves, and the author, the parent's writer and any mentioned id are
            // skipped once already told.
            Set<String> told = new LinkedHashSet<>();
            told.add(me.id);
            if (told.add(sc.userId)) {
                workMessage(st, me, sc, parent == null ? "评论了你的作品" : "回复了作品下的评论", text);
            }
            if (parent != null && told.add(parent.uid)) {
                Store.Message m = workMessage(st, me, sc, "回复了你的评论", text, parent.uid);
                m.userComment = parent.text;
            }
            for (String id : Json.strings(r.bEl("joinUserids"))) {
                if (st.users.containsKey(id) && told.add(id)) {
                    workMessage(st, me, sc, "在评论中提到了你", text, id);
                }
            }
            return Out.msg("评论成功", c.id);
        });

        s.post("app/script/commentLike", r -> {
            Store.User me = r.me();
            Store.Comment c = st.comments.get(r.b("id"));
            if (c == null) {
                throw new ApiError("400", "评论已删除");
            }
            // A successful remove means the user had liked the comment, so this call unlikes it;
            // otherwise it adds the like.
            if (!c.likes.remove(me.id)) {
                c.likes.add(me.id);
                return Out.msg("点赞成功", String.valueOf(c.likes.size()));
            }
            return Out.msg("已取消点赞", String.valueOf(c.likes.size()));
        });

        s.post("app/script/commentDel", r -> {
            Store.User me = r.me();
            Store.Comment c = st.comments.get(r.b("id"));
            if (c == null) {
                throw new ApiError("400", "评论已删除");
            }
            Store.Script sc = st.scripts.get(c.scriptId);
            if (!c.uid.equals(me.id) && (sc == null || !sc.userId.equals(me.id))) {
                throw new ApiError("400", "只能删除自己的评论");
            }
            // Deleting a top-level comment also drops every reply filed under its id, while
            // deleting a reply drops only that reply.
            st.comments.values().removeIf(x -> x.id.equals(c.id) || x.rootId.equals(c.id));
            return Out.msg("删除成功", null);
        });

        // ----- my scripts
        s.get("app/user/scriptPage", r -> {
            Store.User me = r.me();
            String type = r.q("type");
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Script sc : SocialApi.byTime(st)) {
                boolean mine = sc.userId.equals(me.id);
                boolean in;
                switch (type) {
                    case "1":
                        in = mine && !sc.published;
                        break;
                    case "2":
                        in = mine && sc.customised;
                        break;
                    case "3":
                        in = mine && sc.published && !"3".equals(sc.showRange);
                        break;
                    case "4":
                        in = me.likes.contains(sc.id) && st.visible(sc, me);
                        break;
                    case "5":
                        in = me.collects.contains(sc.id) && st.visible(sc, me);
                        break;
                    case "6":
                        in = mine && sc.published && "3".equals(sc.showRange);
                        break;
                    default:
                        in = false;
                }
                if (in && Store.matches(sc.title, r.q("title"))) {
                    rows.add(st.scriptCard(sc, me));
                }
            }
            return Store.page(rows, r);
        });

        s.post("app/user/scriptDel", r -> {
            Store.Script sc = st.ownedScript(r.me(), r.b("id"));
            deleteScript(s, sc);
            return Out.msg("删除成功", null);
        });

        // ----- writing
        s.get("app/script/pubIndex", r -> pubIndex(st));

        s.get("app/api/voice-market/setRolePackList", r -> {
            Store.Script sc = r.q("scriptId").isEmpty() ? null : st.scripts.get(r.q("scriptId"));
            LinkedHashMap<String, JsonObject> saved = new LinkedHashMap<>();
            if (sc != null) {
                for (JsonElement e : sc.roleAudios) {
                    if (e.isJsonObject()) {
                        saved.put(Json.s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
                    }
                }
            }
            JsonArray out = new JsonArray();
            JsonObject defaults = Json.o(st.seed, "rolePacks");
            for (JsonElement e : Json.a(pubIndex(st), "dev")) {
                JsonObject dev = e.getAsJsonObject();
                String code = Json.s(dev, "code");
                JsonObject keep = saved.get(code);
                // A role keeps the packId saved on the script, else the seed default for its code;
                // that id is looked up first as a seed voice pack, then as a clone.
                String packId = keep != null && !Json.s(keep, "packId").isEmpty() ? Json.s(keep, "packId") : Json.s(defaults, code);
                JsonObject pack = st.findSeed("voicePacks", packId);
                Store.Clone clone = st.clones.get(packId);
                out.add(Json.obj(
                        "code", code,
                        "packId", packId,
                        "packName", pack != null ? Json.s(pack, "name") : clone != null ? clone.name : "",
                        "name", keep != null && !Json.s(keep, "name").isEmpty() ? Json.s(keep, "name") : Json.s(dev, "name"),
                        "cover", pack != null ? st.url(Json.s(pack, "cover")) : clone != null ? clone.cover : Json.s(dev, "icon"),
                        "intro", pack != null ? Json.s(pack, "intro") : "",
                        "tryAudio", pack != null ? st.url(Json.s(pack, "url")) : clone != null ? VoiceApi.cloneUrl(st, clone) : ""));
            }
            return out;
        });

        s.get("app/rec/recScriptInfo", r -> {
            Store.Script sc = st.ownedScript(r.me(), r.q("id"));
            return Json.obj(
                    "id", sc.id,
                    "title", sc.title,
                    "intro", sc.intro,
                    "content", sc.content,
                    "wowContent", sc.wowContent,
                    "lines", Lines.forEditor(st, sc.lines),
                    "roles", Lines.roles(sc.lines),
                    "roleNum", sc.roleNum,
                    "cover", sc.cover,
                    "topic", sc.topic,
                    "legoTopic", sc.legoTopic,
                    "showRange", sc.showRange,
                    "showRangeUid", sc.showRangeUid);
        });

        s.post("app/script/checkContent", r -> {
            r.me();
            // 408: the title or story names a word the service does not allow.
            if (TextRules.prohibited(st, r.b("title") + "\n" + r.b("intro"))) {
                throw new ApiError("408", "内容包含违规信息，请修改后再试");
            }
            return Out.msg("校验通过", null);
        });

        s.post("app/script/parse-interactive", r -> {
            r.me();
            return parseInteractive(st, r.b("content"));
        });

        s.post("app/script/ocr", r -> {
            r.me();
            Store.Blob img = Media.uploaded(st, r.b("url"));
            if (img == null) {
                throw new ApiError("400", "图片不存在，请重新上传");
            }
            String text = Media.embeddedText(img.bytes);
            return Out.msg(text.isEmpty() ? "未识别到文字" : "识别成功", Json.obj("text", text));
        });

        s.post("app/script/textToline", r -> {
            r.me();
            return Json.obj("segments", TextRules.sentences(r.b("text")));
        });

        s.post("app/script/tryListen", r -> {
            r.me();
            String text = r.b("text");
            if (text.replaceAll("\\[[^]]*]", "").trim().isEmpty()) {
                throw new ApiError("400", "台词为空");
            }
            // The same text, emo, packId and roleCodes always give the same key, so a repeat
            // reuses the entry; clearCache "1" appends a fresh id to force a new one.
            String key = Integer.toHexString((text + "|" + r.b("emo") + "|" + r.b("packId") + "|" + r.b("roleCodes")).hashCode());
            if ("1".equals(r.b("clearCache"))) {
                key = key + "-" + st.newId();
            }
            st.speech.put(key, Json.obj("text", text, "emo", r.b("emo"), "packId", r.b("packId")));
            return Json.obj("url", st.baseUrl + "files/tts/" + key + ".wav");
        });

        s.post("app/api/qwenJJ", r -> {
            r.me();
            List<String> lines = Json.strings(r.bEl("lines"));
            String all = String.join("", lines).replaceAll("\\[[^]]*]", "");
            if (all.trim().isEmpty()) {
                return null;
            }
            return suggest(st, all);
        });

        s.get("app/api/qwen", r -> {
            r.me();
            String story = r.q("intro");
            JsonArray lines = new JsonArray();
            for (JsonObject l : TextRules.storyLines(st, story, new LinkedHashMap<>())) {
                lines.add(Json.obj("text", Json.s(l, "text"), "roleCodes", Json.s(l, "roleCodes"), "emo", Json.s(l, "emo")));
            }
            JsonObject sug = suggest(st, r.q("title") + story);
            return Json.obj("lines", lines, "intro", Json.s(sug, "intro"), "img", Json.s(sug, "cover"));
        });

        s.post("app/script/save", r -> {
            Store.User me = r.me();
            Store.Script sc = writeScript(st, me, r.body);
            return Out.msg("保存成功", sc.id);
        });

        s.post("app/script/pub", r -> {
            Store.User me = r.me();
            if (r.b("title").isEmpty()) {
                throw new ApiError("400", "请输入剧本名称");
            }
            if (r.b("intro").isEmpty()) {
                throw new ApiError("400", "请输入简介");
            }
            if (r.b("cover").isEmpty()) {
                throw new ApiError("400", "请选择海报");
            }
            if (Json.a(r.body, "lines").size() == 0) {
                throw new ApiError("400", "请先编辑台词");
            }
            if (Json.strings(r.bEl("topic")).size() > 5) {
                throw new ApiError("400", "最多选择5个话题");
            }
            Store.Script sc = writeScript(st, me, r.body);
            // publicTime is set only the first time; publishing again keeps it.
            if (!sc.published) {
                sc.published = true;
                sc.publicTime = Store.now();
            }
            // Review: the published text is checked against the same word list as checkContent.
            sc.publicYn = TextRules.prohibited(st, sc.title + sc.intro + sc.topic + Lines.allText(sc.lines)) ? "3" : "1";
            // Each lego entry whose lable is among the topics overwrites legoId, so the last match
            // in seed order wins; with no match legoId keeps its earlier value.
            for (JsonElement e : st.seedArr("lego")) {
                JsonObject l = e.getAsJsonObject();
                if (SocialApi.topics(sc).contains(Json.s(l, "lable"))) {
                    sc.legoId = Json.s(l, "id");
                }
            }
            return Out.msg("1".equals(sc.publicYn) ? "发布成功" : "发布成功，审核未通过", Json.obj("id", sc.id, "shareUrl", st.shareUrl(sc)));
        });

        s.get("app/script/pubSetQuery", r -> {
            Store.User me = r.me();
            return Json.obj("pubAiNum", me.pubAiNum, "pubAiSound", me.pubAiSound, "pubAiEffect", me.pubAiEffect);
        });

        s.post("app/script/pubSet", r -> {
            Store.User me = r.me();
            me.pubAiNum = oneOrTwo(r.b("pubAiNum"), me.pubAiNum);
            me.pubAiSound = oneOrTwo(r.b("pubAiSound"), me.pubAiSound);
            me.pubAiEffect = oneOrTwo(r.b("pubAiEffect"), me.pubAiEffect);
            return Out.msg("设置成功", null);
        });

        s.get("app/script/searchPoster", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.seedArr("posters")) {
                JsonObject p = e.getAsJsonObject();
                if (r.q("keyword").isEmpty() || Json.strings(p.get("keywords")).stream().anyMatch(k -> k.contains(r.q("keyword")) || r.q("keyword").contains(k))) {
                    rows.add(Json.obj("url", st.url(Json.s(p, "url"))));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/script/topic", r -> {
            JsonArray out = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject t : SocialApi.topicsByHeat(st)) {
                if (Store.matches(Json.s(t, "title"), r.q("title")) && seen.add(Json.s(t, "title"))) {
                    out.add(Json.obj("title", Json.s(t, "title"), "look", Json.s(t, "heat")));
                }
            }
            for (Store.Script sc : st.scripts.values()) {
                for (String t : SocialApi.topics(sc)) {
                    if (sc.published && Store.matches(t, r.q("title")) && seen.add(t)) {
                        out.add(Json.obj("title", t, "look", "1"));
                    }
                }
            }
            return out;
        });

        // ----- background music and sound effects
        sounds(s, "sounds", "scriptSoundPage", "scriptSoundCollectPage", "scriptSoundCollect", "soundSearchIndex", "soundSearchPage", true);
        sounds(s, "effects", "scriptSoundEffectPage", "scriptSoundEffectCollectPage", "scriptSoundEffectCollect", "soundEffectSearchIndex", "soundEffectSearchPage", false);
    }

    // ------------------------------------------------------------------------------------------

    private static void sounds(BackendServer s, String list, String pagePath, String collectPagePath, String collectPath,
                               String indexPath, String searchPath, boolean music) {
        Store st = s.store;
        s.get("app/script/" + pagePath, r -> {
            List<JsonObject> rows = new ArrayList<>();
            String selected = r.q("selectId");
            for (JsonElement e : st.seedArr(list)) {
                JsonObject row = soundRow(st, e.getAsJsonObject(), r.user, music);
                // The selected sound is moved to the front before paging, so it appears on page 1.
                if (Json.s(row, "id").equals(selected)) {
                    rows.add(0, row);
                } else {
                    rows.add(row);
                }
            }
            return Store.page(rows, r);
        });
        s.get("app/script/" + collectPagePath, r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : music ? me.soundCollects : me.effectCollects) {
                JsonObject o = st.findSeed(list, id);
                if (o != null) {
                    rows.add(soundRow(st, o, me, music));
                }
            }
            return Store.page(rows, r);
        });
        s.post("app/script/" + collectPath, r -> {
            Store.User me = r.me();
            if (st.findSeed(list, r.b("id")) == null) {
                throw new ApiError("400", music ? "音乐不存在" : "音效不存在");
            }
            Set<String> set = music ? me.soundCollects : me.effectCollects;
            // Type "2" uncollects. Any other value collects, and collecting the same id twice
            // changes nothing because the set ignores duplicates.
            if ("2".equals(r.b("type"))) {
                set.remove(r.b("id"));
                return Out.msg("已取消收藏", null);
            }
            set.add(r.b("id"));
            return Out.msg("收藏成功", null);
        });
        s.get("app/script/" + indexPath, r -> Json.obj(
                "groups", st.seedArr(music ? "soundGroups" : "effectGroups"),
                "maySearch", st.seedArr(music ? "soundMaySearch" : "effectMaySearch")));
        s.get("app/script/" + searchPath, r -> {
            String text = r.q("text");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.seedArr(list)) {
                JsonObject o = e.getAsJsonObject();
                // Type "1" needs the tag to equal the text. Otherwise title, info or tag is
                // checked with Store.matches, or a keyword must equal the text.
                boolean hit = "1".equals(r.q("type"))
                        ? Json.s(o, "tag").equals(text)
                        : Store.matches(Json.s(o, "title"), text) || Store.matches(Json.s(o, "info"), text) || Store.matches(Json.s(o, "tag"), text)
                        || Json.strings(o.get("keywords")).contains(text);
                if (hit) {
                    rows.add(soundRow(st, o, r.user, music));
                }
            }
            return Store.page(rows, r);
        });
    }

    /** The catalogue's "mm:ss" (or "h:mm:ss") as the whole seconds the app parses. */
    private static String seconds(String clock) {
        int total = 0;
        for (String part : clock.split(":")) {
            // Each field multiplies the total so far by 60: "1:02:03" gives (1*60+2)*60+3 = 3723,
            // and a field that is not a number counts as 0.
            total = total * 60 + Req.num(part.trim(), 0);
        }
        return String.valueOf(total);
    }

    private static JsonObject soundRow(Store st, JsonObject o, Store.User me, boolean music) {
        boolean collected = me != null && (music ? me.soundCollects : me.effectCollects).contains(Json.s(o, "id"));
        return Json.obj(
                "id", Json.s(o, "id"),
                "title", Json.s(o, "title"),
                "url", st.url(Json.s(o, "url")),
                "cover", st.url(Json.s(o, "cover")),
                "duration", seconds(Json.s(o, "duration")),
                "tag", Json.s(o, "tag"),
                "info", Json.s(o, "info"),
                "collect", collected ? "1" : "2",
                "loopStatus", Json.s(o, "loopStatus", "2"));
    }

    static JsonObject pubIndex(Store st) {
        JsonObject pub = Json.copy(Json.o(st.seed, "pubIndex"));
        if (pub == null) {
            pub = Json.obj("dev", new JsonArray(), "emo", new JsonArray(), "chd", new JsonArray());
        }
        for (String k : new String[]{"dev", "emo", "chd"}) {
            for (JsonElement e : Json.a(pub, k)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("icon", st.url(Json.s(o, "icon")));
                o.remove("keywords");
            }
        }
        return pub;
    }

    private static String oneOrTwo(String v, String old) {
        return "1".equals(v) || "2".equals(v) ? v : old;
    }

    static Store.Message workMessage(Store st, Store.User me, Store.Script sc, String what, String text) {
        // Acting on one's own script sends nothing; a bare Message is returned instead of one from
        // st.message, so callers can still set fields on it.
        return sc.userId.equals(me.id) ? new Store.Message() : workMessage(st, me, sc, what, text, sc.userId);
    }

    static Store.Message workMessage(Store st, Store.User me, Store.Script sc, String what, String text, String to) {
        Store.Message m = st.message(to, "2");
        m.title = me.nickName;
        m.titleSub = what;
        m.text = text.isEmpty() ? what : text;
        m.icon = me.icon;
        m.sendUserId = me.id;
        m.sendUserComment = text;
        m.userComment = sc.title;
        m.workId = sc.id;
        m.workImg = sc.cover;
        return m;
    }

    private static JsonObject commentRow(Store st, Store.Comment c, Store.User me) {
        Store.User u = st.users.get(c.uid);
        Store.User reply = c.replyUid.isEmpty() ? null : st.users.get(c.replyUid);
        int subs = 0;
        for (Store.Comment x : st.comments.values()) {
            if (x.rootId.equals(c.id)) {
                subs++;
            }
        }
        return Json.obj(
                "id", c.id,
                "uid", c.uid,
                "uname", u == null ? "" : u.nickName,
                "uicon", u == null ? "" : u.icon,
                "text", c.text,
                "timeStr", Store.ago(c.time),
                "likeNum", String.valueOf(c.likes.size()),
                "myLike", me != null && c.likes.contains(me.id) ? "1" : "2",
                "subNum", String.valueOf(subs),
                "replyUid", c.replyUid,
                "replyUname", reply == null ? "" : reply.nickName,
                "sub", new JsonArray());
    }

    /** Creates or updates the caller's script from a save/pub body. */
    static Store.Script writeScript(Store st, Store.User me, JsonObject body) {
        String id = Json.s(body, "id");
        // An empty id or the text "null" creates a new script, and so does an id that is not in
        // the store, under a fresh id.
        Store.Script sc = id.isEmpty() || id.equals("null") ? null : st.scripts.get(id);
        if (sc != null && !sc.userId.equals(me.id)) {
            throw new ApiError("400", "不能修改他人的剧本");
        }
        if (sc == null) {
            sc = new Store.Script();
            sc.id = st.newId();
            sc.userId = me.id;
            sc.createTime = Store.now();
            st.scripts.put(sc.id, sc);
        }
        // title, intro, cover, showRange, showRangeUid and topic are always rewritten from the
        // body; content, wowContent, lines and roleAudios change only when the body carries them.
        sc.title = Json.s(body, "title");
        sc.intro = Json.s(body, "intro");
        if (body.has("content")) {
            sc.content = Json.s(body, "content");
        }
        if (body.has("wowContent") && body.get("wowContent").isJsonArray()) {
            sc.wowContent = body.getAsJsonArray("wowContent").deepCopy();
        }
        if (body.has("lines") && body.get("lines").isJsonArray()) {
            JsonArray lines = body.getAsJsonArray("lines").deepCopy();
            Lines.clearIds(lines);
            Lines.number(st, lines);
            sc.lines = lines;
        }
        sc.cover = Json.s(body, "cover");
        sc.showRange = Json.s(body, "showRange", "1");
        sc.showRangeUid = Json.strings(body.get("showRangeUid"));
        sc.topic = String.join(",", Json.strings(body.get("topic")));
        sc.roleNum = Json.s(body, "roleNum", String.valueOf(Lines.roles(sc.lines).size()));
        if (body.has("roleAudios") && body.get("roleAudios").isJsonArray()) {
            sc.roleAudios = body.getAsJsonArray("roleAudios").deepCopy();
        }
        sc.updateTime = Store.now();
        return sc;
    }

    static void deleteScript(BackendServer s, Store.Script sc) {
        Store st = s.store;
        // Any performance is stopped first, so no timer goes on stepping a script that has been
        // removed.
        s.player.stopScript(sc.id);
        st.scripts.remove(sc.id);
        st.comments.values().removeIf(c -> c.scriptId.equals(sc.id));
        st.playItems.removeIf(p -> p.scriptId.equals(sc.id));
        for (Store.User u : st.users.values()) {
            u.likes.remove(sc.id);
            u.collects.remove(sc.id);
        }
    }

    /** intro = the opening of the lines; cover = the poster whose keywords the text names; topics = the seed topics it names. */
    static JsonObject suggest(Store st, String text) {
        String clean = text.replaceAll("\\s+", "");
        String intro = clean.length() > 40 ? clean.substring(0, 40) + "…" : clean;
        JsonObject poster = TextRules.bestMatch(st, "posters", clean);
        if (poster == null && st.seedArr("posters").size() > 0) {
            // Without a keyword match the poster is picked from the text's hash modulo the poster
            // count, so the same text gets the same poster.
            poster = st.seedArr("posters").get(Math.abs(clean.hashCode()) % st.seedArr("posters").size()).getAsJsonObject();
        }
        List<String> topics = new ArrayList<>();
        for (JsonElement e : st.seedArr("topics")) {
            JsonObject t = e.getAsJsonObject();
            boolean hit = clean.contains(Json.s(t, "title"));
            for (String k : Json.strings(t.get("keywords"))) {
                hit |= clean.contains(k);
            }
            // Keeps at most three topics: the first ones hit, in seed order.
            if (hit && topics.size() < 3) {
                topics.add(Json.s(t, "title"));
            }
        }
        return Json.obj("intro", intro, "cover", poster == null ? "" : st.url(Json.s(poster, "url")), "topic", String.join(",", topics));
    }

    /**
     * Interactive text: lines before the first "#" are the main story; a line "#口令：X" (or "#X口令")
     * starts a branch answered by saying X, and the lines after it, up to the next "#", are that
     * branch. Branches in a row hang from the last main line.
     */
    static JsonObject parseInteractive(Store st, String content) {
        JsonArray lines = new JsonArray();
        JsonObject branchOwner = null;
        JsonArray branchLines = null;
        java.util.Map<String, String> speakers = new LinkedHashMap<>();
        for (String raw : content.split("\\r?\\n")) {
            String row = raw.trim();
            if (row.isEmpty()) {
                continue;
            }
            if (row.startsWith("#")) {
                // "#口令：打开" and "#打开口令" both give the instruct 打开, because the leading #s, the word
                // 口令 and a leading colon or space are removed.
                String instruct = row.replaceFirst("^#+", "").replace("口令", "").replaceFirst("^[:：\\s]+", "").trim();
                if (branchOwner == null) {
                    // A branch with no main line before it hangs from an empty placeholder line
                    // for role dev1.
                    if (lines.size() == 0) {
                        lines.add(Json.obj("text", "", "roleCodes", "[dev1]", "emo", TextRules.emotion(st, ""), "sub", new JsonArray()));
                    }
                    // branchOwner is set only once. Every later branch hangs from the same line,
                    // and after the first branch no text returns to the main lines.
                    branchOwner = lines.get(lines.size() - 1).getAsJsonObject();
                }
                branchLines = new JsonArray();
                JsonArray sub = Json.a(branchOwner, "sub");
                if (!branchOwner.has("sub")) {
                    branchOwner.add("sub", sub);
                }
                sub.add(Json.obj("instruct", instruct, "instructNum", instruct.length(), "sub", branchLines));
                continue;
            }
            for (JsonObject l : TextRules.storyLines(st, row, speakers)) {
                l.add("sub", new JsonArray());
                // textNum counts the characters left after removing bracketed tags.
                l.addProperty("textNum", Json.s(l, "text").replaceAll("\\[[^]]*]", "").length());
                if (branchLines != null) {
                    branchLines.add(l);
                } else {
                    lines.add(l);
                }
            }
        }
        return Json.obj("lines", lines, "roles", Lines.roles(lines));
    }
}
