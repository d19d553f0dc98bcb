/*
 * Registers the voice market, order and voice-clone routes on a BackendServer, with each handler
 * reading and changing the shared Store: seed voice packs, the orders and clones maps, and
 * devices. The order list, detail, cancel and delete handlers first pass each order through
 * expire. So a pending order past the payment window turns cancelled only when it is next read,
 * not on a timer. Clone readiness is never stored. progress recomputes it from createdAt and the
 * system property on each call, which ownedVoices, the clone listings and the progress route all
 * use. ownedVoices and ownsVoice stay package-visible, so other handlers can check which voices a
 * user may assign.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend (test tree only): the voice market (catalogue from the seed), orders, and
 * cloned voices. A free pack is claimed through an order that completes at once; a priced pack's
 * order stays pending, since there is no payment here (it is cancelled after 24 hours). A clone
 * is ready when its training time (system property wowsay.clone.ms, default 10000) has passed.
 */
final class VoiceApi {
    private static final long PAY_WINDOW = 24 * 3600 * 1000L;

    private VoiceApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.get("app/api/voice-market/page", r -> {
            Store.User me = r.user;
            String type = r.q("type");
            List<JsonObject> packs = new ArrayList<>();
            for (JsonElement e : st.seedArr("voicePacks")) {
                JsonObject p = e.getAsJsonObject();
                boolean owned = owns(me, p);
                if ("2".equals(type) && !owned) {
                    continue;
                }
                if (!Store.matches(Json.s(p, "name"), r.q("keyword")) && !Store.matches(Json.s(p, "intro"), r.q("keyword"))) {
                    continue;
                }
                packs.add(p);
            }
            if ("0".equals(type)) {
                packs.sort((a, b) -> Json.s(b, "createTime").compareTo(Json.s(a, "createTime")));
            } else if ("1".equals(type)) {
                packs.sort((a, b) -> Integer.compare(sales(st, b), sales(st, a)));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : packs) {
                rows.add(Json.obj("id", Json.s(p, "id"), "name", Json.s(p, "name"), "intro", Json.s(p, "intro"),
                        "cover", st.url(Json.s(p, "cover")), "url", st.url(Json.s(p, "url")), "price", Json.s(p, "price", "0.00"),
                        "owned", owns(me, p), "relation", false));
            }
            return Store.page(rows, r);
        });

        s.post("app/order/create", r -> {
            Store.User me = r.me();
            JsonObject p = st.findSeed("voicePacks", r.b("id"));
            if (p == null) {
                throw new ApiError("400", "音色不存在");
            }
            if (owns(me, p)) {
                throw new ApiError("400", "已拥有该音色");
            }
            Store.Order o = new Store.Order();
            o.id = st.newId();
            o.userId = me.id;
            o.packId = Json.s(p, "id");
            o.name = Json.s(p, "name");
            o.cover = st.url(Json.s(p, "cover"));
            o.amount = Json.s(p, "price", "0.00");
            o.createTime = Store.now();
            o.orderNumber = "WOW" + Store.date(o.createTime).replace("-", "") + o.id;
            st.orders.put(o.id, o);
            if (free(p)) {
                o.status = "completed";
                o.paymentDate = o.createTime;
                me.ownedPacks.add(o.packId);
                return Out.msg("获得成功", Json.obj("id", o.id));
            }
            return Out.msg("订单已创建，请在24小时内完成支付", Json.obj("id", o.id));
        });

        s.get("app/order/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            List<Store.Order> list = new ArrayList<>(st.orders.values());
            list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            for (Store.Order o : list) {
                if (o.userId.equals(me.id) && !o.deleted) {
                    rows.add(orderRow(expire(o)));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/order/detail", r -> {
            Store.Order o = myOrder(st, r.me(), r.q("id"));
            JsonObject row = orderRow(expire(o));
            row.addProperty("orderNumber", o.orderNumber);
            return row;
        });

        s.post("app/order/cancel", r -> {
            Store.Order o = expire(myOrder(st, r.me(), r.b("id")));
            if (!"pending".equals(o.status)) {
                throw new ApiError("400", "该订单不能取消");
            }
            o.status = "cancelled";
            o.cancelTime = Store.now();
            return Out.msg("订单已取消", null);
        });

        s.post("app/order/delete", r -> {
            Store.Order o = expire(myOrder(st, r.me(), r.b("id")));
            if ("pending".equals(o.status)) {
                throw new ApiError("400", "请先取消订单");
            }
            o.deleted = true;
            return Out.msg("删除成功", null);
        });

        // ----- cloned voices
        s.get("app/api/voice-market/clone/page", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Clone c : st.clones.values()) {
                if (c.userId.equals(me.id) && Store.matches(c.name, r.q("keyword"))) {
                    rows.add(Json.obj("id", c.id, "name", c.name, "cover", c.cover, "intro", progress(c) >= 1 ? "克隆完成" : "克隆中",
                            "url", cloneUrl(st, c), "price", "0.00", "owned", true, "relation", false));
                }
            }
            return Store.page(rows, r);
        });

        s.post("app/api/voice-market/clone/delete", r -> {
            Store.Clone c = myClone(st, r.me(), r.b("id"));
            st.clones.remove(c.id);
            for (Store.Device d : st.devices.values()) {
                if (d.voicePackId.equals(c.id)) {
                    d.voicePackId = "";
                }
            }
            return Out.msg("删除成功", null);
        });

        s.post("app/api/voice-market/cloneVoice", r -> {
            Store.User me = r.me();
            if (!me.agreeVoiceClone) {
                throw new ApiError("400", "请先同意声音克隆服务协议");
            }
            if (r.b("name").isEmpty()) {
                throw new ApiError("400", "请输入音色名称");
            }
            Store.Clone c = new Store.Clone();
            c.id = st.newId();
            c.userId = me.id;
            c.name = r.b("name");
            c.cover = r.b("cover");
            takeEmotions(st, c, r.body);
            if (c.emo.size() == 0) {
                throw new ApiError("400", "请至少录制一段声音");
            }
            c.createdAt = Store.now();
            st.clones.put(c.id, c);
            return Out.msg("开始克隆", c.id);
        });

        s.get("app/api/voice-market/cloneVoiceProgress", r -> {
            Store.Clone c = myClone(st, r.me(), r.q("ttsModelId"));
            return Math.round(progress(c) * 100) / 100.0;
        });

        s.get("app/api/voice-market/clone/detail", r -> {
            Store.Clone c = myClone(st, r.me(), r.q("id"));
            JsonObject out = Json.obj("id", c.id, "name", c.name, "cover", c.cover);
            for (int i = 1; i <= 5; i++) {
                JsonObject e = Json.o(c.emo, "emo" + i);
                String url = e == null ? "" : Json.s(e, "audioUrl");
                out.add("emo" + i + "Url", Json.el(url.isEmpty() ? null : url));
                out.addProperty("emo" + i + "Text", e == null ? "" : Json.s(e, "sampleText"));
                out.addProperty("emo" + i + "Quality", quality(st, e));
            }
            return out;
        });

        s.post("app/api/voice-market/clone/update", r -> {
            Store.Clone c = myClone(st, r.me(), r.b("id"));
            if (r.body.has("name")) {
                if (r.b("name").isEmpty()) {
                    throw new ApiError("400", "请输入音色名称");
                }
                c.name = r.b("name");
            }
            if (!r.b("cover").isEmpty()) {
                c.cover = r.b("cover");
            }
            takeEmotions(st, c, r.body);
            return Out.msg("保存成功", null);
        });

        s.get("app/api/voice-market/voiceCloneSample", r -> Json.copy(Json.o(st.seed, "cloneSamples")));

        s.get("app/api/voice-market/checkText", r -> {
            String text = r.q("text");
            if (text.length() < 10) {
                throw new ApiError("400", "例句至少10个字");
            }
            if (!TextRules.hasChinese(text)) {
                throw new ApiError("400", "例句需为中文");
            }
            if (TextRules.prohibited(st, text)) {
                throw new ApiError("400", "例句含有违规内容");
            }
            return Out.msg("校验通过", null);
        });

        s.get("app/api/voice-market/compareText", r ->
                Json.obj("isAudioQualified", TextRules.similarity(r.q("sampleText"), r.q("asrText")) >= 0.8));

        s.get("app/api/voice-market/voice/img/page", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.seedArr("voicePosters")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.matches(Json.s(p, "topic"), r.q("topic"))) {
                    rows.add(p);
                }
            }
            JsonObject page = Store.page(rows, r);
            com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
            for (JsonElement e : page.getAsJsonArray("datas")) {
                urls.add(st.url(Json.s(e.getAsJsonObject(), "url")));
            }
            page.add("datas", urls);
            return page;
        });

        s.get("app/api/voice-market/pageMy", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : ownedVoices(st, r.me(), false)) {
                if (Store.matches(Json.s(v, "name"), r.q("keyword"))) {
                    rows.add(myRow(v, r.q("sid")));
                }
            }
            return Store.page(rows, r);
        });

        s.get("app/api/voice-market/clonePageMy", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : ownedVoices(st, r.me(), true)) {
                if ("clone".equals(Json.s(v, "kind")) && Store.matches(Json.s(v, "name"), r.q("keyword"))) {
                    rows.add(myRow(v, r.q("sid")));
                }
            }
            return Store.page(rows, r);
        });
    }

    // ------------------------------------------------------------------------------------------

    static boolean free(JsonObject pack) {
        try {
            return Double.parseDouble(Json.s(pack, "price", "0")) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean owns(Store.User me, JsonObject pack) {
        return pack.has("builtIn") && pack.get("builtIn").getAsBoolean() || me != null && me.ownedPacks.contains(Json.s(pack, "id"));
    }

    private static int sales(Store st, JsonObject pack) {
        int n = Req.num(Json.s(pack, "sales"), 0);
        for (Store.Order o : st.orders.values()) {
            if (o.packId.equals(Json.s(pack, "id")) && "completed".equals(o.status)) {
                n++;
            }
        }
        return n;
    }

    /** Voices the account may give a role or a device: built-in and claimed packs, and (with clones) its finished clones. */
    static List<JsonObject> ownedVoices(Store st, Store.User me, boolean withClones) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seedArr("voicePacks")) {
            JsonObject p = e.getAsJsonObject();
            if (owns(me, p)) {
                out.add(Json.obj("id", Json.s(p, "id"), "name", Json.s(p, "name"), "intro", Json.s(p, "intro"),
                        "cover", st.url(Json.s(p, "cover")), "url", st.url(Json.s(p, "url")), "kind", "pack"));
            }
        }
        if (withClones) {
            for (Store.Clone c : st.clones.values()) {
                if (c.userId.equals(me.id) && progress(c) >= 1) {
                    out.add(Json.obj("id", c.id, "name", c.name, "intro", "我的克隆音色", "cover", c.cover, "url", cloneUrl(st, c), "kind", "clone"));
                }
            }
        }
        return out;
    }

    static boolean ownsVoice(Store st, Store.User me, String id) {
        if (id.isEmpty()) {
            return true;
        }
        for (JsonObject v : ownedVoices(st, me, true)) {
            if (Json.s(v, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject myRow(JsonObject v, String selected) {
        return Json.obj("id", Json.s(v, "id"), "name", Json.s(v, "name"), "intro", Json.s(v, "intro"), "cover", Json.s(v, "cover"),
                "url", Json.s(v, "url"), "select", Json.s(v, "id").equals(selected));
    }

    static String cloneUrl(Store st, Store.Clone c) {
        for (int i = 1; i <= 5; i++) {
            JsonObject e = Json.o(c.emo, "emo" + i);
            if (e != null && !Json.s(e, "audioUrl").isEmpty()) {
                return Json.s(e, "audioUrl");
            }
        }
        return "";
    }

    static double progress(Store.Clone c) {
        long ms = Long.parseLong(System.getProperty("wowsay.clone.ms", "10000"));
        if (ms <= 0) {
            return 1;
        }
        return Math.min(1.0, (Store.now() - c.createdAt) / (double) ms);
    }

    /** "0" missing, "1" poor (a very short recording), "2" good. */
    private static String quality(Store st, JsonObject emo) {
        if (emo == null || Json.s(emo, "audioUrl").isEmpty()) {
            return "0";
        }
        Store.Blob b = Media.uploaded(st, Json.s(emo, "audioUrl"));
        return b != null && b.bytes.length >= 4096 ? "2" : "1";
    }

    private static void takeEmotions(Store st, Store.Clone c, JsonObject body) {
        for (int i = 1; i <= 5; i++) {
            JsonObject e = Json.o(body, "emo" + i);
            if (e == null || Json.s(e, "audioUrl").isEmpty()) {
                continue;
            }
            if (Media.uploaded(st, Json.s(e, "audioUrl")) == null) {
                throw new ApiError("400", "第" + i + "段录音不存在，请重新录制");
            }
            c.emo.add("emo" + i, Json.obj("sampleText", Json.s(e, "sampleText"), "audioUrl", Json.s(e, "audioUrl")));
        }
    }

    private static Store.Clone myClone(Store st, Store.User me, String id) {
        Store.Clone c = st.clones.get(id);
        if (c == null || !c.userId.equals(me.id)) {
            throw new ApiError("500", "音色不存在");
        }
        return c;
    }

    private static Store.Order myOrder(Store st, Store.User me, String id) {
        Store.Order o = st.orders.get(id);
        if (o == null || !o.userId.equals(me.id) || o.deleted) {
            throw new ApiError("500", "订单不存在");
        }
        return o;
    }

    /** A pending order not paid within 24 hours is cancelled. */
    private static Store.Order expire(Store.Order o) {
        if ("pending".equals(o.status) && Store.now() - o.createTime > PAY_WINDOW) {
            o.status = "cancelled";
            o.cancelTime = o.createTime + PAY_WINDOW;
        }
        return o;
    }

    private static JsonObject orderRow(Store.Order o) {
        return Json.obj(
                "id", o.id,
                "name", o.name,
                "cover", o.cover,
                "orderStatus", o.status,
                "createTime", String.valueOf(o.createTime),
                "createTimeStr", Store.dateTime(o.createTime),
                "paymentAmount", o.amount,
                "paymentDate", o.paymentDate == 0 ? "" : Store.dateTime(o.paymentDate),
                "cancelTime", o.cancelTime == 0 ? "" : Store.dateTime(o.cancelTime));
    }
}
