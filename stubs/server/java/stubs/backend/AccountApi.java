/*
 * Registers the account handlers on a BackendServer: each lambda reads the request through Req (b
 * for body fields, q for query fields, me() for the signed-in user) and returns a JSON reply, or
 * throws ApiError with a code and message to fail. All state is shared in the server's Store: SMS
 * codes keyed "mobile|purpose", session tokens, users, devices, phrases, relations, WeChat move
 * tickets and cancel tokens. Codes issued by app/sendCode/send are consumed by useCode in the
 * login, bind, verify and cancel handlers, so a client must request a fresh code before each of
 * those calls. Relation changes push events through the server's IM relay, and onceEnter replays
 * them until the user marks them read.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend (test tree only): sign-in, account security, profile, settings, start-up data,
 * uploads and linked accounts.
 *
 * SMS purposes ("code" of sendCode/send): 1001 login, 1002 bind a new phone, 1003 cancel the
 * account, 1004 verify the current phone. A code is 6 digits, lasts 5 minutes and is used once; it
 * is written to the log and readable at /debug/smsCode.
 */
final class AccountApi {
    /**
     * 5 × 60 × 1000 = 300000; useCode rejects a code only when its age by Store.now() is greater
     * than this, so a code exactly 300000 old still passes.
     */
    private static final long SMS_TTL = 5 * 60 * 1000L;

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // A new code for the same mobile and purpose overwrites the stored one, so only the latest
        // code sent is accepted.
        s.post("app/sendCode/send", r -> {
            String mobile = r.b("mobile");
            String purpose = r.b("code");
            // The number is checked before the purpose, so a malformed number fails whatever the
            // purpose.
            checkMobile(mobile);
            switch (purpose) {
                case "1001":
                case "1002":
                    break;
                case "1003":
                case "1004":
                    // Only purposes 1003 and 1004 call r.me(), so login and new-phone codes can be
                    // requested without a session.
                    if (!mobile.equals(r.me().mobile)) {
                        throw new ApiError("400", "请使用当前绑定的手机号");
                    }
                    break;
                default:
                    throw new ApiError("400", "验证码类型不正确");
            }
            Store.Sms sms = new Store.Sms();
            sms.code = st.randomDigits(6);
            sms.time = Store.now();
            // The purpose is part of the key, so a login code (1001) cannot be spent on binding
            // (1002) or cancelling (1003).
            st.sms.put(mobile + "|" + purpose, sms);
            BackendServer.log("SMS to " + mobile + " (purpose " + purpose + "): " + sms.code);
            return Out.msg("验证码已发送", null);
        });

        s.post("app/login/mobile", r -> {
            String mobile = r.b("mobile");
            checkMobile(mobile);
            // The code is consumed before the lookup; an unknown number gets a new account, so
            // this login also signs users up.
            useCode(st, mobile, "1001", r.b("code"));
            Store.User u = st.userByMobile(mobile);
            if (u == null) {
                u = st.newUser(mobile);
            }
            return loginReply(st, u);
        });

        s.post("app/login/mobileLocal", r -> {
            // One-tap: the carrier token names the SIM's number; here any token maps to one number.
            if (r.b("token").isEmpty() || r.b("accessToken").isEmpty()) {
                throw new ApiError("400", "一键登录失败，请使用验证码登录");
            }
            // Neither checkMobile nor an SMS code is involved here: any non-empty token pair signs
            // into the account of this number, creating it when absent.
            String mobile = System.getProperty("wowsay.quicklogin.phone", "13800000000");
            Store.User u = st.userByMobile(mobile);
            if (u == null) {
                u = st.newUser(mobile);
            }
            return loginReply(st, u);
        });

        s.post("app/login/wxApp", r -> {
            // The open id is "wx:" plus the code, so the same code always reaches the same
            // account.
            String openId = wxOpenId(r.b("code"));
            Store.User u = st.userByWx(openId);
            if (u == null) {
                // A WeChat account seen for the first time: an account without phone, which the
                // app completes with user/bindMobile.
                u = st.newUser("");
                u.nickName = wxNickName(openId);
                u.wxOpenId = openId;
                u.wxNickName = wxNickName(openId);
            }
            return loginReply(st, u);
        });

        s.post("app/user/bindMobile", r -> {
            // Besides a session, the token may come in the body as "authorization", letting a
            // WeChat-only account that has just signed in bind its phone.
            Store.User u = r.user != null ? r.user : st.userByToken(r.b("authorization"));
            if (u == null) {
                throw new ApiError("401", "请先登录");
            }
            String mobile = r.b("mobile");
            checkMobile(mobile);
            // The code is spent before the same-number and taken-number checks, so a refused bind
            // still uses up the code.
            useCode(st, mobile, "1002", r.b("code"));
            if (mobile.equals(u.mobile)) {
                throw new ApiError("400", "新手机号与当前手机号相同");
            }
            Store.User other = st.userByMobile(mobile);
            if (other != null) {
                // A WeChat-only account meeting an account that already owns the phone and has no
                // WeChat: the two become one (the phone account), and this session moves to it.
                if (u.mobile.isEmpty() && !u.wxOpenId.isEmpty() && other.wxOpenId.isEmpty()) {
                    other.wxOpenId = u.wxOpenId;
                    other.wxNickName = u.wxNickName;
                    // Every token of the WeChat-only account is repointed to the phone account
                    // before that account is removed, so its open sessions continue as the merged
                    // account.
                    st.tokens.replaceAll((t, id) -> id.equals(u.id) ? other.id : id);
                    st.users.remove(u.id);
                    return Out.msg("绑定成功", null);
                }
                throw new ApiError("400", "该手机号已绑定其他账号");
            }
            u.mobile = mobile;
            return Out.msg("绑定成功", null);
        });

        s.post("app/user/checkMobile", r -> {
            Store.User u = r.me();
            // Proves only that the caller holds the current phone: the 1004 code is consumed and
            // no account data changes.
            if (!r.b("mobile").equals(u.mobile)) {
                throw new ApiError("400", "手机号与当前绑定的不一致");
            }
            useCode(st, u.mobile, "1004", r.b("code"));
            return Out.msg("验证成功", null);
        });

        s.post("app/user/bindWxUser", r -> {
            Store.User u = r.me();
            String openId;
            // Type "1" redeems a ticket from an earlier 10005 reply and takes the WeChat account
            // from its old owner; any other type is a first bind.
            if ("1".equals(r.b("type"))) {
                // remove makes each ticket single-use; this path does not check whether the caller
                // already has a WeChat account, so it replaces one.
                openId = st.wxMoveTickets.remove(r.b("code"));
                if (openId == null) {
                    throw new ApiError("400", "授权已失效，请重新授权");
                }
                Store.User old = st.userByWx(openId);
                if (old != null && old != u) {
                    old.wxOpenId = "";
                    old.wxNickName = "";
                }
            } else {
                if (!u.wxOpenId.isEmpty()) {
                    throw new ApiError("400", "已绑定微信");
                }
                openId = wxOpenId(r.b("code"));
                Store.User old = st.userByWx(openId);
                if (old != null && old != u) {
                    // 10005: this WeChat account belongs to another account; the app shows both
                    // and may confirm the move with the ticket in data.code (type "1").
                    String ticket = st.randomToken(8);
                    st.wxMoveTickets.put(ticket, openId);
                    throw new ApiError("10005", "该微信已绑定其他账号", Json.obj(
                            "code", ticket,
                            "wxNickName", old.wxNickName,
                            "old", card(old),
                            "now", card(u)));
                }
            }
            u.wxOpenId = openId;
            u.wxNickName = wxNickName(openId);
            return Out.msg("绑定成功", Json.obj("wxNickName", u.wxNickName));
        });

        s.post("app/user/unbindWxUser", r -> {
            Store.User u = r.me();
            if (u.wxOpenId.isEmpty()) {
                throw new ApiError("400", "未绑定微信");
            }
            // Unbinding is refused while the account has no phone, so this call cannot leave an
            // account with neither way to sign in.
            if (u.mobile.isEmpty()) {
                throw new ApiError("400", "请先绑定手机号");
            }
            u.wxOpenId = "";
            u.wxNickName = "";
            return Out.msg("解绑成功", null);
        });

        s.post("app/user/cancelUserValid", r -> {
            Store.User u = r.me();
            // First step of cancellation: the 1003 code for the current phone buys a cancel token,
            // which cancelUser must present.
            useCode(st, u.mobile, "1003", r.b("code"));
            String token = st.randomToken(12);
            st.cancelTokens.put(token, u.id);
            return Json.obj("cancelToken", token);
        });

        s.get("app/user/cancelUserCheck", r -> {
            // A dry run of the same checks cancelUser repeats, so the app can warn before asking
            // for a code.
            checkCancel(st, r.me());
            return Out.msg("可以注销", null);
        });

        s.post("app/user/cancelUser", r -> {
            Store.User u = r.me();
            // The token must map to the caller's own id; an unknown token gives null and fails the
            // equals.
            String owner = st.cancelTokens.get(r.b("cancelToken"));
            if (!u.id.equals(owner)) {
                throw new ApiError("400", "注销验证已失效，请重新验证");
            }
            checkCancel(st, u);
            // The token is removed only after checkCancel passes, so a refused attempt can retry
            // with the same token.
            st.cancelTokens.remove(r.b("cancelToken"));
            // State "3" marks the account cancelled; getUserInfo then hides its name, icon and
            // intro, and revokeTokens ends its sessions.
            u.state = "3";
            u.wxOpenId = "";
            u.wxNickName = "";
            BackendServer.log("account " + u.id + " cancelled: " + r.b("cause"));
            st.revokeTokens(u);
            return Out.msg("注销成功", null);
        });

        s.get("app/index/onceEnter", r -> {
            JsonArray relation = new JsonArray();
            JsonArray socs = new JsonArray();
            // Without a session the relation and battery lists stay empty but the public index and
            // version are still returned.
            if (r.user != null) {
                for (Store.Relation rel : st.relations.values()) {
                    JsonObject ev = relationEvent(st, rel, r.user);
                    if (ev != null && !rel.readBy.contains(r.user.id)) {
                        relation.add(ev);
                    }
                }
                // Type "1" are devices and type "2" microphones; each gives at most one battery
                // warning.
                for (String type : new String[]{"1", "2"}) {
                    JsonObject soc = lowBattery(st, r.user, type);
                    if (soc != null) {
                        socs.add(soc);
                    }
                }
            }
            JsonObject pub = ScriptApi.pubIndex(st);
            // the newest version the service offers: the seed's, or what the release settings say
            JsonObject version = Json.copy(Json.o(st.seed, "version"));
            for (String key : new String[]{"versionCode", "versionName", "fu"}) {
                String set = System.getProperty("wowsay.version." + key, "");
                if (version != null && !set.isEmpty()) {
                    version.addProperty(key, set);
                }
            }
            return Json.obj("relation", relation, "socs", socs, "version", version,
                    "dev", Json.a(pub, "dev"), "emo", Json.a(pub, "emo"), "chd", Json.a(pub, "chd"));
        });

        s.get("app/user/info", r -> info(st, r.me()));

        s.post("app/user/editInfo", r -> {
            Store.User u = r.me();
            // A field left out keeps its value: the avatar screen sends only the new icon.
            String nick = r.body.has("nickName") ? r.b("nickName") : u.nickName;
            String intro = r.body.has("intro") ? r.b("intro") : u.intro;
            if (nick.isEmpty()) {
                throw new ApiError("400", "请输入昵称");
            }
            // length() counts UTF-16 units, so the 20 limit applies to Chinese characters one
            // each.
            if (nick.length() > 20) {
                throw new ApiError("400", "昵称不能超过20个字");
            }
            if (TextRules.prohibited(st, nick + intro)) {
                throw new ApiError("400", "昵称或简介含有违规内容");
            }
            u.nickName = nick;
            u.intro = intro;
            // An empty or missing icon keeps the current one; addr and addrCode are replaced
            // together whenever addr is present.
            if (!r.b("icon").isEmpty()) {
                u.icon = r.b("icon");
            }
            if (r.body.has("addr")) {
                u.addr = r.b("addr");
                u.addrCode = r.b("addrCode");
            }
            if (!r.body.has("children")) {
                return Out.msg("保存成功", null);
            }
            JsonArray children = new JsonArray();
            for (JsonElement e : Json.a(r.body, "children")) {
                JsonObject c = e.getAsJsonObject();
                // Children with blank names are dropped; an id that is empty or the text "null"
                // gets a fresh id, and sex defaults to "1".
                String name = Json.s(c, "name").trim();
                if (name.isEmpty()) {
                    continue;
                }
                String id = Json.s(c, "id");
                children.add(Json.obj("id", id.isEmpty() || id.equals("null") ? st.newId() : id, "name", name,
                        "sex", Json.s(c, "sex", "1"), "birthday", Json.s(c, "birthday")));
            }
            // The sent list replaces the whole list, so a child left out is deleted.
            u.children = children;
            // A microphone attached to a child that is gone is detached.
            for (Store.Device d : st.devicesOf(u, null)) {
                if (!d.chdId.isEmpty() && child(u, d.chdId) == null) {
                    d.chdId = "";
                }
            }
            return Out.msg("保存成功", null);
        });

        s.get("app/user/getUserInfo", r -> {
            // No session is needed; a signed-in viewer who follows this user has the view time
            // recorded in lastViewed.
            Store.User u = st.userByAnyId(r.q("id"));
            if (u == null) {
                throw new ApiError("500", "用户不存在");
            }
            Store.User me = r.user;
            if (me != null && me.follows.contains(u.id)) {
                me.lastViewed.put(u.id, Store.now());
            }
            // A cancelled account keeps its id, counts and state in the reply, with name, icon and
            // intro replaced.
            boolean gone = "3".equals(u.state);
            return Json.obj(
                    "id", u.id,
                    "nickName", gone ? "已注销用户" : u.nickName,
                    "icon", gone ? st.url(Json.s(st.seed, "defaultIcon")) : u.icon,
                    "intro", gone ? "" : u.intro,
                    "ipAddr", u.ipAddr,
                    "followCount", String.valueOf(st.followCount(u)),
                    "fansCount", String.valueOf(st.fansCount(u)),
                    "wyUid", u.wyUid,
                    "state", u.state,
                    "follow", st.follows(me, u),
                    "blocked", me != null && me.blocks.contains(u.id),
                    "userBlocked", me != null && u.blocks.contains(me.id));
        });

        s.get("app/sidebar/index", r -> {
            Store.User u = r.me();
            int drafts = 0;
            // Drafts are the user's unpublished scripts and orders the user's orders not marked
            // deleted; both counts are sent as strings.
            for (Store.Script sc : st.scripts.values()) {
                if (sc.userId.equals(u.id) && !sc.published) {
                    drafts++;
                }
            }
            int orders = 0;
            for (Store.Order o : st.orders.values()) {
                if (o.userId.equals(u.id) && !o.deleted) {
                    orders++;
                }
            }
            return Json.obj("draft", String.valueOf(drafts), "myOrder", String.valueOf(orders),
                    "helpCode", st.url(Json.s(st.seed, "helpCode")), "feedbackCode", st.url(Json.s(st.seed, "feedbackCode")));
        });

        s.post("app/upload/img", r -> {
            // r.me() is called only to require a session; the default name fixes the stored file's
            // name when the client sends none.
            r.me();
            if (r.file == null || r.file.length == 0) {
                throw new ApiError("400", "请选择图片");
            }
            return Out.msg("上传成功", Media.saveUpload(st, r.file, r.fileName == null ? "img.jpg" : r.fileName, "img"));
        });

        s.post("app/upload/audio", r -> {
            r.me();
            if (r.file == null || r.file.length == 0) {
                throw new ApiError("400", "请选择音频");
            }
            return Out.msg("上传成功", Media.saveUpload(st, r.file, r.fileName == null ? "audio.m4a" : r.fileName, "audio"));
        });

        s.get("app/user/getSettingReply", r -> r.me().settingReply);

        s.post("app/user/setSettingReply", r -> {
            String level = r.b("level");
            // Only "1", "2" and "3" are accepted; the level is returned as stored by
            // getSettingReply.
            if (!level.equals("1") && !level.equals("2") && !level.equals("3")) {
                throw new ApiError("400", "设置值不正确");
            }
            r.me().settingReply = level;
            return Out.msg("设置成功", null);
        });

        s.post("app/user/agreeVoiceClone", r -> {
            r.me().agreeVoiceClone = true;
            return Out.msg("已同意", null);
        });

        // ----- common phrases (quick talk)
        s.get("app/user/phrases/page", r -> {
            // Only the caller's phrases matching the keyword, ordered by ascending sort, then cut
            // into the page the request asks for.
            Store.User me = r.me();
            List<Store.Phrase> list = new ArrayList<>();
            for (Store.Phrase ph : st.phrases.values()) {
                if (ph.userId.equals(me.id) && Store.matches(ph.phrase, r.q("keyword"))) {
                    list.add(ph);
                }
            }
            list.sort((a, b) -> Integer.compare(a.sort, b.sort));
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Phrase ph : list) {
                rows.add(Json.obj("id", ph.id, "phrase", ph.phrase));
            }
            return Store.page(rows, r);
        });

        s.post("app/user/phrases/save", r -> {
            Store.User me = r.me();
            String text = phrase(st, me, r.b("phrase"), "");
            Store.Phrase ph = new Store.Phrase();
            ph.id = st.newId();
            ph.userId = me.id;
            ph.phrase = text;
            // A new phrase sorts before all the user's others: with sorts 0, 1, 2 it gets -1; with
            // a lowest of -3 it gets -4.
            ph.sort = -1;
            for (Store.Phrase x : st.phrases.values()) {
                if (x.userId.equals(me.id)) {
                    ph.sort = Math.min(ph.sort, x.sort - 1);
                }
            }
            st.phrases.put(ph.id, ph);
            return Out.msg("添加成功", ph.id);
        });

        s.post("app/user/phrases/update", r -> {
            Store.User me = r.me();
            Store.Phrase ph = myPhrase(st, me, r.b("id"));
            // Passing the phrase's own id lets it be saved unchanged without tripping the
            // duplicate check.
            ph.phrase = phrase(st, me, r.b("phrase"), ph.id);
            return Out.msg("修改成功", null);
        });

        s.post("app/user/phrases/sort", r -> {
            Store.User me = r.me();
            int i = 0;
            // The listed ids get 0, 1, 2… in order and unlisted phrases keep their sort; an id
            // that is not the caller's throws midway, after earlier ids were already renumbered.
            for (String id : Json.strings(r.bEl("ids"))) {
                myPhrase(st, me, id).sort = i++;
            }
            return Out.msg("排序完成", null);
        });

        s.post("app/user/phrases/remove", r -> {
            st.phrases.remove(myPhrase(st, r.me(), r.b("id")).id);
            return Out.msg("删除成功", null);
        });

        // ----- linked ("安全关联") accounts
        s.get("app/user/relation/list", r -> {
            // Lists pending (0) and linked (2) relations in either direction; history below lists
            // every status, including 1 withdrawn, 3 refused and 4 relieved as set by the handlers
            // below.
            Store.User u = r.me();
            JsonArray out = new JsonArray();
            for (Store.Relation rel : st.relations.values()) {
                if (("0".equals(rel.status) || "2".equals(rel.status)) && (rel.fromId.equals(u.id) || rel.toId.equals(u.id))) {
                    out.add(relationRow(st, rel, u));
                }
            }
            return out;
        });

        s.get("app/user/relation/history", r -> {
            Store.User u = r.me();
            JsonArray out = new JsonArray();
            for (Store.Relation rel : st.relations.values()) {
                if (rel.fromId.equals(u.id) || rel.toId.equals(u.id)) {
                    out.add(relationRow(st, rel, u));
                }
            }
            return out;
        });

        s.post("app/user/relation/add", r -> {
            Store.User u = r.me();
            Store.User other = st.userByMobile(r.b("mobile"));
            // An unregistered number and the caller's own number give the same error.
            if (other == null || other == u) {
                throw new ApiError("400", "该手机号未注册");
            }
            // Only a pending or linked relation between the pair, in either direction, blocks a
            // new request, so one can be sent again after a refusal, withdrawal or relief.
            for (Store.Relation rel : st.relations.values()) {
                if (("0".equals(rel.status) || "2".equals(rel.status))
                        && ((rel.fromId.equals(u.id) && rel.toId.equals(other.id)) || (rel.fromId.equals(other.id) && rel.toId.equals(u.id)))) {
                    throw new ApiError("400", "已关联或等待对方同意");
                }
            }
            Store.Relation rel = new Store.Relation();
            rel.id = st.newId();
            rel.fromId = u.id;
            rel.toId = other.id;
            rel.createTime = rel.modifyTime = Store.now();
            st.relations.put(rel.id, rel);
            s.im.push(other, relationEvent(st, rel, other));
            // The request also lands in the other account's system messages, as a web page.
            Store.Message m = st.message(other.id, "1");
            m.title = "账号关联";
            m.titleSub = "关联请求";
            m.text = Json.s(relationEvent(st, rel, other), "msg");
            m.textType = "2";
            // The system message links to the relation's web page by id, built on the store's
            // baseUrl.
            m.html = st.baseUrl + "h5/relation.html?id=" + rel.id;
            m.sendUserId = u.id;
            return Out.msg("已发送关联请求", null);
        });

        s.post("app/user/relation/agree", r -> relationAnswer(s, r, "2"));
        s.post("app/user/relation/refuse", r -> relationAnswer(s, r, "3"));

        s.post("app/user/relation/relieve", r -> {
            Store.User u = r.me();
            Store.Relation rel = st.relations.get(r.b("id"));
            // Either side may relieve, and only a linked relation.
            if (rel == null || !"2".equals(rel.status) || !(rel.fromId.equals(u.id) || rel.toId.equals(u.id))) {
                throw new ApiError("400", "关联不存在");
            }
            rel.status = "4";
            rel.modifyTime = Store.now();
            rel.lastEvent = "user_relation_relieve";
            // Clearing readBy makes onceEnter show the relieve event again to the side that has
            // not read it.
            rel.readBy.clear();
            Store.User other = st.users.get(rel.fromId.equals(u.id) ? rel.toId : rel.fromId);
            if (other != null) {
                s.im.push(other, relationEvent(st, rel, other));
            }
            return Out.msg("已解除关联", null);
        });

        s.post("app/user/relation/remove", r -> {
            Store.User u = r.me();
            Store.Relation rel = st.relations.get(r.b("id"));
            // Only the sender may withdraw, and only while the request is pending.
            if (rel == null || !rel.fromId.equals(u.id) || !"0".equals(rel.status)) {
                throw new ApiError("400", "请求不存在");
            }
            rel.status = "1";
            rel.modifyTime = Store.now();
            return Out.msg("已撤回", null);
        });

        s.post("app/user/relation/read", r -> {
            Store.Relation rel = st.relations.get(r.b("id"));
            // An unknown id is ignored and the reply carries no data.
            if (rel != null) {
                rel.readBy.add(r.me().id);
            }
            return null;
        });
    }

    // ------------------------------------------------------------------------------------------

    private static String phrase(Store st, Store.User me, String text, String selfId) {
        // selfId excludes the phrase being edited from the duplicate check; "" for a new phrase
        // excludes none.
        if (text.isEmpty()) {
            throw new ApiError("400", "请输入常用语");
        }
        if (text.length() > 50) {
            throw new ApiError("400", "常用语不能超过50个字");
        }
        if (TextRules.prohibited(st, text)) {
            throw new ApiError("400", "常用语含有违规内容");
        }
        for (Store.Phrase x : st.phrases.values()) {
            if (x.userId.equals(me.id) && x.phrase.equals(text) && !x.id.equals(selfId)) {
                throw new ApiError("400", "常用语已存在");
            }
        }
        return text;
    }

    private static Store.Phrase myPhrase(Store st, Store.User me, String id) {
        // A missing phrase and another user's phrase give the same error.
        Store.Phrase ph = st.phrases.get(id);
        if (ph == null || !ph.userId.equals(me.id)) {
            throw new ApiError("400", "常用语不存在");
        }
        return ph;
    }

    static void checkMobile(String mobile) {
        // Exactly 11 digits starting with 1: 13800000000 passes, an empty string or 23800000000
        // fails.
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("400", "手机号格式不正确");
        }
    }

    static void useCode(Store st, String mobile, String purpose, String code) {
        Store.Sms sms = st.sms.get(mobile + "|" + purpose);
        // A missing or expired code fails before comparison; the code is removed only on a match,
        // so a wrong guess can be retried until it expires.
        if (sms == null || Store.now() - sms.time > SMS_TTL) {
            throw new ApiError("400", "验证码已失效，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw new ApiError("400", "验证码错误");
        }
        st.sms.remove(mobile + "|" + purpose);
    }

    /** WeChat's code names the WeChat account in this stand-in (the real service asks WeChat). */
    static String wxOpenId(String code) {
        // The three-character "wx:" prefix added here is what wxNickName strips.
        if (code.isEmpty()) {
            throw new ApiError("400", "微信授权失败");
        }
        return "wx:" + code;
    }

    static String wxNickName(String openId) {
        // Keeps the last four characters after the prefix: "wx:abc123" gives 微信用户c123, "wx:ab"
        // gives 微信用户ab.
        String tail = openId.substring(3);
        return "微信用户" + (tail.length() > 4 ? tail.substring(tail.length() - 4) : tail);
    }

    static JsonObject loginReply(Store st, Store.User u) {
        // Every login issues a new token.
        String token = st.issueToken(u);
        return Json.obj("token", token, "user", Json.obj(
                "id", u.id,
                "mobile", u.mobile,
                "nickName", u.nickName,
                "icon", u.icon,
                "wxNickName", u.wxNickName,
                "wyUid", u.wyUid,
                "wyUtoken", u.wyUtoken));
    }

    static String mask(String mobile) {
        // 13800001234 becomes 138****1234; any other length, including empty, is returned
        // unchanged.
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /**
     * Shown for both accounts in the 10005 reply so the user can compare them before moving
     * WeChat.
     */
    private static JsonObject card(Store.User u) {
        return Json.obj("icon", u.icon, "name", u.nickName, "regTime", String.valueOf(u.regTime), "mobile", mask(u.mobile));
    }

    /** 10004 while the account still has unfinished orders or bound devices. */
    static void checkCancel(Store st, Store.User u) {
        // At most one order reason (the loop stops at the first pending order) and one device
        // reason, joined with "；".
        List<String> why = new ArrayList<>();
        for (Store.Order o : st.orders.values()) {
            if (o.userId.equals(u.id) && !o.deleted && "pending".equals(o.status)) {
                why.add("存在未完成的订单");
                break;
            }
        }
        if (!st.devicesOf(u, null).isEmpty()) {
            why.add("仍有绑定的设备或话筒，请先解绑");
        }
        if (!why.isEmpty()) {
            throw new ApiError("10004", "暂不能注销：" + String.join("；", why));
        }
    }

    /**
     * Linear search of the user's children by id; null when none matches, which editInfo uses to
     * detach microphones.
     */
    static JsonObject child(Store.User u, String id) {
        for (JsonElement e : u.children) {
            if (Json.s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject info(Store st, Store.User u) {
        // Sounds counts owned packs plus the user's voice clones; devices counts type "1" and mike
        // type "2".
        int sounds = u.ownedPacks.size();
        for (Store.Clone c : st.clones.values()) {
            if (c.userId.equals(u.id)) {
                sounds++;
            }
        }
        JsonArray children = new JsonArray();
        for (JsonElement e : u.children) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            // relation marks a child of a linked account; these are the account's own.
            c.addProperty("relation", false);
            children.add(c);
        }
        return Json.obj(
                "id", u.id,
                "nickName", u.nickName,
                "icon", u.icon,
                "intro", u.intro,
                "ipAddr", u.ipAddr,
                "qrCode", st.baseUrl + "files/seed/qr_user_" + u.id + ".png",
                "mobile", u.mobile,
                "wxNickName", u.wxNickName,
                "wyUid", u.wyUid,
                "wyUtoken", u.wyUtoken,
                "follows", String.valueOf(st.followCount(u)),
                "fans", String.valueOf(st.fansCount(u)),
                "sounds", String.valueOf(sounds),
                "devices", String.valueOf(st.devicesOf(u, "1").size()),
                "mike", String.valueOf(st.devicesOf(u, "2").size()),
                "children", children,
                "addr", u.addr,
                "addrCode", u.addrCode,
                "agreeVoiceClone", u.agreeVoiceClone,
                "grayUser", u.grayUser);
    }

    /**
     * A device counts when online, below 20 percent and its warning not closed: with devices at 15
     * and 30, only the first is named.
     */
    static JsonObject lowBattery(Store st, Store.User u, String type) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Store.Device d : st.devicesOf(u, type)) {
            if (d.online && d.macSoc < 20 && !d.volWarnClosed) {
                ids.add(d.id);
                names.add(d.name);
            }
        }
        if (ids.isEmpty()) {
            return null;
        }
        return Json.obj("type", "1".equals(type) ? "mac_soc_dev" : "mac_soc_mike",
                "msg", String.join("、", names) + "电量不足20%，请及时充电", "ids", String.join(",", ids));
    }

    /**
     * The request event goes only to the recipient while the relation is pending; the relieve
     * event goes to either side; any other state gives null, which onceEnter skips.
     */
    static JsonObject relationEvent(Store st, Store.Relation rel, Store.User to) {
        if ("user_relation_request".equals(rel.lastEvent) && "0".equals(rel.status) && rel.toId.equals(to.id)) {
            Store.User from = st.users.get(rel.fromId);
            return Json.obj("type", "user_relation_request", "id", rel.id,
                    "msg", (from == null ? "" : from.nickName + "（" + mask(from.mobile) + "）") + "请求与你关联账号");
        }
        if ("user_relation_relieve".equals(rel.lastEvent) && "4".equals(rel.status)) {
            return Json.obj("type", "user_relation_relieve", "id", rel.id, "msg", "账号关联已解除");
        }
        return null;
    }

    private static JsonObject relationRow(Store st, Store.Relation rel, Store.User me) {
        // Shows the other side of the relation, with blanks when that account no longer exists.
        Store.User other = st.users.get(rel.fromId.equals(me.id) ? rel.toId : rel.fromId);
        return Json.obj("id", rel.id, "icon", other == null ? "" : other.icon, "mobile", other == null ? "" : mask(other.mobile),
                "status", rel.status, "createTime", Store.dateTime(rel.createTime), "modifyTime", Store.dateTime(rel.modifyTime));
    }

    private static Object relationAnswer(BackendServer s, Req r, String status) {
        Store.User u = r.me();
        Store.Relation rel = s.store.relations.get(r.b("id"));
        // Only the recipient may answer, and only while pending.
        if (rel == null || !rel.toId.equals(u.id) || !"0".equals(rel.status)) {
            throw new ApiError("400", "请求不存在");
        }
        rel.status = status;
        rel.modifyTime = Store.now();
        // Marking the relation read stops onceEnter replaying the request; no event is pushed to
        // the sender.
        rel.readBy.add(u.id);
        return Out.msg("2".equals(status) ? "已同意" : "已拒绝", null);
    }
}
