package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in backend (test tree only): follows, fans, recommendations, blocks, personal pages,
 * search and discovery, and the message centre (messages are made by the events that cause them).
 */
final class SocialApi {
    private static int guessTurn;

    private SocialApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.post("app/user/follow", r -> {
            Store.User me = r.me();
            Store.User u = other(st, me, r.b("id"));
            if (me.blocks.contains(u.id)) {
                throw new ApiError("400", "你已拉黑对方，请先取消拉黑");
            }
            if (u.blocks.contains(me.id)) {
                throw new ApiError("400", "由于对方的设置，你无法关注");
            }
            if (me.follows.add(u.id)) {
                me.followTime.put(u.id, Store.now());
                Store.Message m = st.message(u.id, "3");
                m.title = me.nickName;
                m.titleSub = "关注了你";
                m.text = me.nickName + " 关注了你";
                m.icon = me.icon;
                m.sendUserId = me.id;
            }
            return Out.msg(st.mutual(me, u) ? "已互相关注" : "关注成功", null);
        });

        s.post("app/user/unfollow", r -> {
            Store.User me = r.me();
            Store.User u = other(st, me, r.b("id"));
            me.follows.remove(u.id);
            me.followTime.remove(u.id);
            me.lastViewed.remove(u.id);
            return Out.msg("已取消关注", null);
        });

        s.post("app/user/dislike", r -> {
            Store.User me = r.me();
            me.dislikes.add(other(st, me, r.b("id")).id);
            return Out.msg("将减少此类推荐", null);
        });

        s.get("app/user/follow/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            int unread = 0;
            List<String> ids = new ArrayList<>(me.follows);
            java.util.Collections.reverse(ids);
            for (String id : ids) {
                Store.User u = st.users.get(id);
                if (u == null || "3".equals(u.state) || !Store.matches(u.nickName, r.q("name"))) {
                    continue;
                }
                JsonObject row = st.userRow(u, me);
                if (row.get("unread").getAsBoolean()) {
                    unread++;
                }
                // The following list (MeFollowFragment) reads follow false as "已关注" and true as
                // "关注" (its unfollow sets true); every row here is followed.
                row.addProperty("follow", false);
                rows.add(row);
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("unreadCount", String.valueOf(unread));
            return page;
        });

        s.get("app/user/follow/script/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Script sc : byTime(st)) {
                if (me.follows.contains(sc.userId) && sc.published && st.visible(sc, me)) {
                    rows.add(st.scriptCard(sc, me));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/user/recommend/page", r -> {
            Store.User me = r.me();
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u != me && !"3".equals(u.state) && !me.follows.contains(u.id) && !me.dislikes.contains(u.id)
                        && !st.blockedEither(me, u) && Store.matches(u.nickName, r.q("name"))) {
                    list.add(u);
                }
            }
            list.sort((a, b) -> Integer.compare(st.fansCount(b), st.fansCount(a)));
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : list) {
                rows.add(st.userRow(u, me));
            }
            return Store.page(rows, r);
        });

        s.get("app/user/fans/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.follows.contains(me.id) && !"3".equals(u.state) && Store.matches(u.nickName, r.q("name"))) {
                    rows.add(st.userRow(u, me));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/user/follow/friend/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : me.follows) {
                Store.User u = st.users.get(id);
                if (u != null && !"3".equals(u.state) && st.mutual(me, u) && Store.matches(u.nickName, r.q("name"))) {
                    rows.add(st.userRow(u, me));
                }
            }
            return Store.page(rows, r);
        });

        s.post("app/user/block", r -> {
            Store.User me = r.me();
            Store.User u = other(st, me, r.b("id"));
            me.blocks.add(u.id);
            me.follows.remove(u.id);
            u.follows.remove(me.id);
            return Out.msg("已拉黑", null);
        });

        s.post("app/user/unblock", r -> {
            Store.User me = r.me();
            Store.User u = st.userByAnyId(r.b("id"));
            me.blocks.remove(u == null ? r.b("id") : u.id);
            return Out.msg("已取消拉黑", null);
        });

        s.get("app/user/blocked/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            List<String> ids = new ArrayList<>(me.blocks);
            java.util.Collections.reverse(ids);
            for (String id : ids) {
                Store.User u = st.users.get(id);
                if (u != null) {
                    rows.add(Json.obj("id", u.id, "nickName", u.nickName, "icon", u.icon, "intro", u.intro));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/user/script/page", r -> {
            Store.User author = st.userByAnyId(r.q("userId"));
            if (author == null) {
                throw new ApiError("500", "用户不存在");
            }
            if (r.user != null && r.user.follows.contains(author.id)) {
                r.user.lastViewed.put(author.id, Store.now());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Script sc : st.publicScriptsOf(author, r.user)) {
                if (sc.published && "1".equals(sc.publicYn)) {
                    rows.add(st.scriptCard(sc, r.user));
                }
            }
            return Store.page(rows, r);
        });

        // ----- search and discovery
        s.get("app/search/info", r -> {
            JsonArray hot = new JsonArray();
            List<JsonObject> topics = topicsByHeat(st);
            for (int i = 0; i < Math.min(10, topics.size()); i++) {
                JsonObject t = topics.get(i);
                hot.add(Json.obj("name", Json.s(t, "title"), "keyword", Json.s(t, "title"), "count", Json.s(t, "heat")));
            }
            return Json.obj("guessList", guesses(st), "hotSpotList", hot);
        });

        s.get("app/search/guessList", r -> guesses(st));

        s.get("app/rec/autoComplete", r -> {
            String k = r.q("keyword");
            int size = Req.num(r.q("size"), 10);
            Set<String> words = new LinkedHashSet<>();
            if (!k.isEmpty()) {
                for (Store.Script sc : byHeat(st)) {
                    if (sc.published && st.visible(sc, r.user)) {
                        if (sc.title.contains(k)) {
                            words.add(sc.title);
                        }
                        for (String t : sc.topic.split(",")) {
                            if (t.contains(k)) {
                                words.add(t.trim());
                            }
                        }
                    }
                }
                for (Store.User u : st.users.values()) {
                    if (!"3".equals(u.state) && u.nickName.contains(k)) {
                        words.add(u.nickName);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (String w : words) {
                if (out.size() < size) {
                    out.add(Json.obj("keyword", w));
                }
            }
            return out;
        });

        s.get("app/search/page", r -> {
            String k = r.q("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Script sc : byHeat(st)) {
                Store.User a = st.users.get(sc.userId);
                if (sc.published && "1".equals(sc.publicYn) && st.visible(sc, r.user)
                        && (Store.matches(sc.title, k) || Store.matches(sc.intro, k) || Store.matches(sc.topic, k) || (a != null && Store.matches(a.nickName, k)))) {
                    rows.add(st.scriptCard(sc, r.user));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/search/userPage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (!"3".equals(u.state) && u != r.user && !st.blockedEither(r.user, u) && Store.matches(u.nickName, r.q("name"))) {
                    rows.add(st.userRow(u, r.user));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/rec/banner", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : st.seedArr("banners")) {
                JsonObject b = e.getAsJsonObject();
                if ("1".equals(Json.s(b, "type"))) {
                    Store.Script sc = st.scripts.get(Json.s(b, "content"));
                    if (sc == null || !sc.published || !st.visible(sc, r.user)) {
                        continue;
                    }
                }
                banners.add(Json.obj("img", st.url(Json.s(b, "img")), "type", Json.s(b, "type"), "content", Json.s(b, "content")));
            }
            JsonArray lego = new JsonArray();
            for (JsonElement e : st.seedArr("lego")) {
                JsonObject l = e.getAsJsonObject();
                lego.add(Json.obj("id", Json.s(l, "id"), "lable", Json.s(l, "lable"),
                        "selectedIcon", st.url(Json.s(l, "selectedIcon")), "notSelectedIcon", st.url(Json.s(l, "notSelectedIcon"))));
            }
            return Out.ok(banners).with("lego", lego);
        });

        s.get("app/rec/recScriptPage", r -> {
            String lego = r.q("legoId");
            JsonArray legos = st.seedArr("lego");
            boolean all = lego.isEmpty() || (legos.size() > 0 && lego.equals(Json.s(legos.get(0).getAsJsonObject(), "id")));
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Script sc : byHeat(st)) {
                if (sc.published && "1".equals(sc.publicYn) && st.visible(sc, r.user) && (all || lego.equals(sc.legoId))) {
                    rows.add(st.scriptCard(sc, r.user));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/rec/recTopicScriptPage", r -> {
            String topic = r.q("topic").replace("#", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Script sc : byHeat(st)) {
                if (sc.published && "1".equals(sc.publicYn) && st.visible(sc, r.user) && topics(sc).contains(topic)) {
                    rows.add(st.scriptCard(sc, r.user));
                }
            }
            // A topic (seeded, or carried by a published script) is viewed once more each time its page opens.
            boolean known = seedTopic(st, topic) != null;
            for (Store.Script sc : st.scripts.values()) {
                known |= sc.published && topics(sc).contains(topic);
            }
            if (known && r.page() <= 1) {
                st.topicOpenings.merge(topic, 1, Integer::sum);
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("num", String.valueOf(known ? views(st, topic) : 0));
            return page;
        });

        // ----- messages
        s.get("app/message/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.messages.size() - 1; i >= 0; i--) {
                Store.Message m = st.messages.get(i);
                if (m.toUserId.equals(me.id) && m.type.equals(r.q("type"))) {
                    rows.add(messageRow(st, m, me));
                }
            }
            if ("4".equals(r.q("type"))) {
                for (JsonElement e : st.seedArr("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    rows.add(Json.obj("id", "notice" + Json.s(n, "id"), "title", Json.s(n, "title"), "titleSub", Json.s(n, "titleSub"),
                            "text", Json.s(n, "text"), "userComment", Json.s(n, "text"), "textType", Json.s(n, "textType", "1"), "html", st.url(Json.s(n, "html")),
                            "timeStr", Json.s(n, "date"), "icon", st.url(Json.s(n, "icon"))));
                }
            }
            return Store.page(rows, r);
        });

        s.post("app/message/del", r -> {
            Store.User me = r.me();
            boolean removed = st.messages.removeIf(m -> m.id.equals(r.b("id")) && m.toUserId.equals(me.id));
            if (!removed) {
                throw new ApiError("400", "消息不存在");
            }
            return Out.msg("删除成功", null);
        });

        s.get("app/message/index", r -> {
            Store.User me = r.me();
            int[] n = new int[5];
            for (Store.Message m : st.messages) {
                if (m.toUserId.equals(me.id)) {
                    n[Req.num(m.type, 0) % 5]++;
                }
            }
            return Json.obj("system", String.valueOf(n[1]), "works", String.valueOf(n[2]), "fans", String.valueOf(n[3]), "platform", String.valueOf(n[4]));
        });
    }

    // ------------------------------------------------------------------------------------------

    private static Store.User other(Store st, Store.User me, String id) {
        Store.User u = st.userByAnyId(id);
        if (u == null || "3".equals(u.state)) {
            throw new ApiError("400", "用户不存在");
        }
        if (u == me) {
            throw new ApiError("400", "不能对自己操作");
        }
        return u;
    }

    static List<Store.Script> byTime(Store st) {
        List<Store.Script> list = new ArrayList<>(st.scripts.values());
        list.sort((a, b) -> Long.compare(b.published ? b.publicTime : b.updateTime, a.published ? a.publicTime : a.updateTime));
        return list;
    }

    /** Most liked, played and shared first. */
    static List<Store.Script> byHeat(Store st) {
        List<Store.Script> list = byTime(st);
        list.sort((a, b) -> Integer.compare(heat(st, b), heat(st, a)));
        return list;
    }

    static int heat(Store st, Store.Script s) {
        return st.likeCount(s) * 3 + st.collectCount(s) * 3 + st.commentCount(s) * 2 + s.forward * 2 + s.plays;
    }

    static List<String> topics(Store.Script s) {
        List<String> out = new ArrayList<>();
        for (String t : s.topic.split(",")) {
            if (!t.trim().isEmpty()) {
                out.add(t.trim().replace("#", ""));
            }
        }
        return out;
    }

    /** A topic's views: the seed's "look", plus one for each time its page was opened. */
    static int views(Store st, String topic) {
        JsonObject seeded = seedTopic(st, topic);
        return (seeded == null ? 0 : Req.num(Json.s(seeded, "look"), 0)) + st.topicOpenings.getOrDefault(topic, 0);
    }

    private static JsonObject seedTopic(Store st, String topic) {
        for (JsonElement e : st.seedArr("topics")) {
            if (topic.equals(Json.s(e.getAsJsonObject(), "title"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Seed topics with heat = their views plus the heat of scripts carrying them. */
    static List<JsonObject> topicsByHeat(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seedArr("topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int heat = views(st, Json.s(t, "title"));
            for (Store.Script sc : st.scripts.values()) {
                if (sc.published && topics(sc).contains(Json.s(t, "title"))) {
                    heat += 1 + heat(st, sc);
                }
            }
            t.addProperty("heat", String.valueOf(heat));
            out.add(t);
        }
        out.sort((a, b) -> Integer.compare(Req.num(Json.s(b, "heat"), 0), Req.num(Json.s(a, "heat"), 0)));
        return out;
    }

    /** Four guesses, a different four each time it is asked. */
    private static JsonArray guesses(Store st) {
        JsonArray all = st.seedArr("guessList");
        JsonArray out = new JsonArray();
        if (all.size() == 0) {
            return out;
        }
        int start = (guessTurn++ * 4) % all.size();
        for (int i = 0; i < Math.min(4, all.size()); i++) {
            out.add(all.get((start + i) % all.size()));
        }
        return out;
    }

    private static JsonObject messageRow(Store st, Store.Message m, Store.User me) {
        Store.User from = st.users.get(m.sendUserId);
        String followState = "";
        if ("3".equals(m.type) && from != null) {
            followState = st.mutual(me, from) ? "4" : st.follows(me, from) ? "2" : "1";
        }
        return Json.obj(
                "id", m.id,
                "title", m.title,
                "titleSub", m.titleSub,
                "text", m.text,
                "textType", m.textType,
                "html", m.html,
                "timeStr", Store.ago(m.time),
                "icon", from != null ? from.icon : m.icon,
                "sendUserId", m.sendUserId,
                "sendUserWyuId", from == null ? "" : from.wyUid,
                "sendUserComment", m.sendUserComment,
                "userComment", m.userComment,
                "workId", m.workId,
                "workImg", m.workImg,
                "followState", followState);
    }
}
