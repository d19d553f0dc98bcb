package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend (test tree only): the service's in-memory store. Catalogues only the real
 * service could hold come from the seed file; everything else is made by requests. Handlers run
 * one at a time (BackendServer locks on the store).
 */
final class Store {
    final JsonObject seed;
    /** "http://127.0.0.1:PORT/" of this server. */
    final String baseUrl;

    private long nextId = 10000;
    private final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** "mobile|purpose" → the code that would have been texted. */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Script> scripts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> deviceCatalogue = new LinkedHashMap<>();
    /** Times a topic's page was opened, by title (its count starts at the seed's "look"). */
    final Map<String, Integer> topicOpenings = new HashMap<>();
    final Map<String, Clone> clones = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Phrase> phrases = new LinkedHashMap<>();
    final List<PlayItem> playItems = new ArrayList<>();
    final Map<String, Relation> relations = new LinkedHashMap<>();
    final Map<String, String> cancelTokens = new HashMap<>();
    /** ticket handed out with 10005 → the WeChat account to move. */
    final Map<String, String> wxMoveTickets = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    /** tryListen: file key → {text, emo, packId}. */
    final Map<String, JsonObject> speech = new HashMap<>();
    /** Quick talk: speaker id → the last line it was given {text, said, effects, emo, ai, time, until, stopped}. */
    final Map<String, JsonObject> talkLines = new HashMap<>();
    /** Quick talk: user id → the AI hosting that runs {devId, mikeId, emo, topic}. */
    final Map<String, JsonObject> talkHosting = new HashMap<>();

    Store(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        loadSeedData();
    }

    static Store fromFile(Path file, String baseUrl) throws java.io.IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject(), baseUrl);
    }

    /**
     * Wall-clock milliseconds. The service keeps real time even when it runs inside a test whose
     * Android clock is paused.
     */
    static long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Seed paths ("files/…") become absolute addresses on this server. */
    String url(String rel) {
        if (rel == null || rel.isEmpty()) {
            return "";
        }
        if (rel.startsWith("files/")) {
            return baseUrl + rel;
        }
        return rel;
    }

    JsonArray seedArr(String k) {
        return Json.a(seed, k);
    }

    // ------------------------------------------------------------------------------------------
    // model

    static final class User {
        String id;
        String mobile = "";
        String nickName = "";
        String icon = "";
        String intro = "";
        String ipAddr = "";
        String addr = "";
        String addrCode = "";
        String wxOpenId = "";
        String wxNickName = "";
        String wyUid = "";
        String wyUtoken = "";
        long regTime;
        String state = "1";
        boolean agreeVoiceClone;
        boolean grayUser;
        JsonArray children = new JsonArray();
        String settingReply = "1";
        String pubAiNum = "1";
        String pubAiSound = "1";
        String pubAiEffect = "1";
        final Set<String> follows = new LinkedHashSet<>();
        final Map<String, Long> followTime = new HashMap<>();
        /** followed user → when I last opened their page (for "unread"). */
        final Map<String, Long> lastViewed = new HashMap<>();
        final Set<String> dislikes = new HashSet<>();
        final Set<String> blocks = new LinkedHashSet<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final Set<String> soundCollects = new LinkedHashSet<>();
        final Set<String> effectCollects = new LinkedHashSet<>();
        final Set<String> ownedPacks = new LinkedHashSet<>();
        int volume = 50;
    }

    static final class Sms {
        String code;
        long time;
    }

    static final class Script {
        String id;
        String userId;
        String title = "";
        String intro = "";
        String content = "";
        JsonArray wowContent = new JsonArray();
        JsonArray lines = new JsonArray();
        String cover = "";
        String topic = "";
        String legoTopic = "";
        String legoId = "";
        String showRange = "1";
        List<String> showRangeUid = new ArrayList<>();
        String roleNum = "0";
        JsonArray roleAudios = new JsonArray();
        boolean published;
        /** "0" under review, "1" passed, "3" failed. */
        String publicYn = "0";
        long publicTime;
        long createTime;
        long updateTime;
        int forward;
        int plays;
        boolean customised;
    }

    static final class Comment {
        String id;
        String scriptId;
        /** "" for a top-level comment, else the top-level comment this reply sits under. */
        String rootId = "";
        String uid;
        String text;
        long time;
        String replyUid = "";
        final Set<String> likes = new HashSet<>();
    }

    static final class Device {
        String id;
        String sn;
        String type;
        String icon = "";
        String iconH = "";
        String ownerId = "";
        String mac = "";
        String name = "";
        boolean online;
        boolean activated;
        String charging = "0";
        int macSoc = 100;
        int macVol = 50;
        String voicePackId = "";
        String wifiName = "";
        String chdId = "";
        boolean volWarnClosed;
        long onlineTime;
        String iotClientId = "";
        String iotUserName = "";
        String iotPasswd = "";
    }

    static final class Clone {
        String id;
        String userId;
        String name = "";
        String cover = "";
        JsonObject emo = new JsonObject();
        long createdAt;
    }

    static final class Order {
        String id;
        String userId;
        String packId;
        String name;
        String cover;
        String amount;
        String status = "pending";
        long createTime;
        long paymentDate;
        long cancelTime;
        String orderNumber;
        boolean deleted;
    }

    static final class Message {
        String id;
        String toUserId;
        String type;
        String title = "";
        String titleSub = "";
        String text = "";
        String textType = "1";
        String html = "";
        long time;
        String icon = "";
        String sendUserId = "";
        String sendUserComment = "";
        String userComment = "";
        String workId = "";
        String workImg = "";
    }

    static final class Phrase {
        String id;
        String userId;
        String phrase;
        int sort;
    }

    static final class PlayItem {
        String id;
        String userId;
        String scriptId;
        long addTime;
        /** "0" idle, "1" playing, "2" paused, "3" waiting for the user. */
        String status = "0";
        String joinPlay = "";
        String msg = "";
        String sessionId = "";
        /** role code → device id chosen when the list was played. */
        final Map<String, String> devices = new LinkedHashMap<>();
        String mikeId = "";
    }

    static final class Relation {
        String id;
        String fromId;
        String toId;
        /** As the app's history screen reads them: "0" asked, "1" withdrawn, "2" agreed, "3" refused, "4" relieved. */
        String status = "0";
        long createTime;
        long modifyTime;
        final Set<String> readBy = new HashSet<>();
        String lastEvent = "user_relation_request";
    }

    static final class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    // ------------------------------------------------------------------------------------------
    // seed

    private void loadSeedData() {
        for (JsonElement e : seedArr("devices")) {
            JsonObject d = e.getAsJsonObject();
            deviceCatalogue.put(Json.s(d, "sn"), d);
        }
        for (JsonElement e : seedArr("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = Json.s(o, "id");
            u.mobile = Json.s(o, "mobile");
            u.nickName = Json.s(o, "nickName");
            u.icon = url(Json.s(o, "icon"));
            u.intro = Json.s(o, "intro");
            u.ipAddr = Json.s(o, "ipAddr");
            u.regTime = Store.now() - 86400000L * 30;
            u.wyUid = "im" + u.id;
            u.wyUtoken = randomToken(16);
            u.grayUser = seed.has("grayUser") && seed.get("grayUser").getAsBoolean();
            users.put(u.id, u);
        }
        for (JsonElement e : seedArr("follows")) {
            JsonArray pair = e.getAsJsonArray();
            User a = users.get(pair.get(0).getAsString());
            if (a != null) {
                a.follows.add(pair.get(1).getAsString());
                a.followTime.put(pair.get(1).getAsString(), Store.now() - 86400000L);
            }
        }
        long t = Store.now() - 86400000L * 10;
        for (JsonElement e : seedArr("scripts")) {
            JsonObject o = e.getAsJsonObject();
            Script s = new Script();
            s.id = Json.s(o, "id");
            s.userId = Json.s(o, "userId");
            s.title = Json.s(o, "title");
            s.intro = Json.s(o, "intro");
            s.content = Json.s(o, "content");
            s.cover = url(Json.s(o, "cover"));
            s.topic = Json.s(o, "topic");
            s.legoId = Json.s(o, "legoId");
            s.showRange = Json.s(o, "showRange", "1");
            s.lines = Json.a(o, "lines").deepCopy();
            s.published = true;
            s.publicYn = "1";
            t += 3600000L;
            s.publicTime = t;
            s.createTime = t;
            s.updateTime = t;
            s.plays = Req.num(Json.s(o, "plays"), 0);
            Lines.number(this, s.lines);
            s.roleNum = String.valueOf(Lines.roles(s.lines).size());
            scripts.put(s.id, s);
        }
        for (JsonElement e : seedArr("likes")) {
            JsonArray pair = e.getAsJsonArray();
            User a = users.get(pair.get(0).getAsString());
            if (a != null) {
                a.likes.add(pair.get(1).getAsString());
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // look-ups

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null || "3".equals(u.state)) {
            return null;
        }
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (!"3".equals(u.state) && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByWx(String openId) {
        for (User u : users.values()) {
            if (!"3".equals(u.state) && openId.equals(u.wxOpenId)) {
                return u;
            }
        }
        return null;
    }

    /** A user by id, or by IM id (the chat screen passes the IM id). */
    User userByAnyId(String id) {
        User u = users.get(id);
        if (u != null) {
            return u;
        }
        for (User x : users.values()) {
            if (id.equals(x.wyUid)) {
                return x;
            }
        }
        return null;
    }

    User userByWyUid(String wyUid) {
        for (User x : users.values()) {
            if (wyUid.equals(x.wyUid)) {
                return x;
            }
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.nickName = mobile.length() >= 4 ? "哇呜" + mobile.substring(mobile.length() - 4) : "哇呜用户" + u.id;
        u.icon = url(Json.s(seed, "defaultIcon"));
        u.regTime = Store.now();
        u.wyUid = "im" + u.id;
        u.wyUtoken = randomToken(16);
        u.grayUser = seed.has("grayUser") && seed.get("grayUser").getAsBoolean();
        users.put(u.id, u);
        Message m = message(u.id, "1");
        m.title = "欢迎来到哇呜说";
        m.text = "你好，" + u.nickName + "！快去创作你的第一个有声剧本吧。";
        return u;
    }

    String issueToken(User u) {
        String token = randomToken(24);
        tokens.put(token, u.id);
        return token;
    }

    void revokeTokens(User u) {
        tokens.values().removeIf(id -> id.equals(u.id));
    }

    boolean follows(User a, User b) {
        return a != null && b != null && a.follows.contains(b.id);
    }

    boolean mutual(User a, User b) {
        return follows(a, b) && follows(b, a);
    }

    int fansCount(User u) {
        int n = 0;
        for (User x : users.values()) {
            if (!"3".equals(x.state) && x.follows.contains(u.id)) {
                n++;
            }
        }
        return n;
    }

    int followCount(User u) {
        int n = 0;
        for (String id : u.follows) {
            User x = users.get(id);
            if (x != null && !"3".equals(x.state)) {
                n++;
            }
        }
        return n;
    }

    List<Script> publicScriptsOf(User author, User viewer) {
        List<Script> out = new ArrayList<>();
        for (Script s : scripts.values()) {
            if (s.userId.equals(author.id) && visible(s, viewer)) {
                out.add(s);
            }
        }
        out.sort((x, y) -> Long.compare(y.publicTime, x.publicTime));
        return out;
    }

    boolean blockedEither(User a, User b) {
        return a != null && b != null && (a.blocks.contains(b.id) || b.blocks.contains(a.id));
    }

    /** Whether viewer may see a script in lists and on the stage. */
    boolean visible(Script s, User viewer) {
        User author = users.get(s.userId);
        if (author == null) {
            return false;
        }
        if (viewer != null && viewer.id.equals(author.id)) {
            return true;
        }
        if (!s.published || !"1".equals(s.publicYn) || "3".equals(author.state)) {
            return false;
        }
        if (blockedEither(author, viewer)) {
            return false;
        }
        switch (s.showRange) {
            case "2":
                return mutual(author, viewer);
            case "3":
                return false;
            case "4":
                return viewer != null && s.showRangeUid.contains(viewer.id);
            case "5":
                return viewer == null || !s.showRangeUid.contains(viewer.id);
            default:
                return true;
        }
    }

    int likeCount(Script s) {
        int n = 0;
        for (User u : users.values()) {
            if (u.likes.contains(s.id)) {
                n++;
            }
        }
        return n;
    }

    int collectCount(Script s) {
        int n = 0;
        for (User u : users.values()) {
            if (u.collects.contains(s.id)) {
                n++;
            }
        }
        return n;
    }

    int commentCount(Script s) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.scriptId.equals(s.id)) {
                n++;
            }
        }
        return n;
    }

    String shareUrl(Script s) {
        return baseUrl + "share/script.html?id=" + s.id;
    }

    Message message(String toUserId, String type) {
        Message m = new Message();
        m.id = newId();
        m.toUserId = toUserId;
        m.type = type;
        m.time = Store.now();
        messages.add(m);
        return m;
    }

    JsonObject findSeed(String list, String id) {
        for (JsonElement e : seedArr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (Json.s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    List<Device> devicesOf(User u, String type) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (u.id.equals(d.ownerId) && (type == null || type.equals(d.type))) {
                out.add(d);
            }
        }
        return out;
    }

    Device ownedDevice(User u, String id) {
        Device d = devices.get(id);
        if (d == null || !u.id.equals(d.ownerId)) {
            throw new ApiError("500", "设备不存在");
        }
        return d;
    }

    Script ownedScript(User u, String id) {
        Script s = scripts.get(id);
        if (s == null || !u.id.equals(s.userId)) {
            throw new ApiError("500", "剧本不存在");
        }
        return s;
    }

    Script visibleScript(User viewer, String id) {
        Script s = scripts.get(id);
        if (s == null || !visible(s, viewer)) {
            throw new ApiError("500", "剧本不存在或不可见");
        }
        return s;
    }

    // ------------------------------------------------------------------------------------------
    // views

    JsonObject userRow(User u, User me) {
        return Json.obj(
                "id", u.id,
                "nickName", u.nickName,
                "icon", u.icon,
                "intro", u.intro,
                "fansCount", String.valueOf(fansCount(u)),
                "scriptCount", String.valueOf(publicScriptsOf(u, me).size()),
                "follow", follows(me, u),
                "mutualFollow", mutual(me, u),
                "unread", unread(me, u),
                "wyUid", u.wyUid);
    }

    /** A followed user has published something since I last opened their page. */
    boolean unread(User me, User u) {
        if (me == null || !me.follows.contains(u.id)) {
            return false;
        }
        long seen = me.lastViewed.containsKey(u.id) ? me.lastViewed.get(u.id) : me.followTime.getOrDefault(u.id, 0L);
        for (Script s : publicScriptsOf(u, me)) {
            if (s.publicTime > seen) {
                return true;
            }
        }
        return false;
    }

    JsonObject scriptCard(Script s, User me) {
        User a = users.get(s.userId);
        return Json.obj(
                "id", s.id,
                "title", s.title,
                "intro", s.intro,
                "cover", s.cover,
                "topic", s.topic,
                "userId", s.userId,
                "username", a == null ? "" : a.nickName,
                "usericon", a == null ? "" : a.icon,
                "like", String.valueOf(likeCount(s)),
                "collect", String.valueOf(collectCount(s)),
                "comment", String.valueOf(commentCount(s)),
                "forward", String.valueOf(s.forward),
                "hasLike", me != null && me.likes.contains(s.id) ? "1" : "2",
                "hasCollect", me != null && me.collects.contains(s.id) ? "1" : "2",
                "hasPlay", Lines.interactive(s.lines) ? "1" : "2",
                "publicTimeStr", s.published ? date(s.publicTime) : date(s.updateTime),
                "publicYn", s.published ? s.publicYn : "0",
                "shareUrl", shareUrl(s),
                "roleNum", s.roleNum);
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    static String dateTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    /** "刚刚", "5分钟前", "3小时前", else the date. */
    static String ago(long t) {
        long d = Store.now() - t;
        if (d < 60000L) {
            return "刚刚";
        }
        if (d < 3600000L) {
            return (d / 60000L) + "分钟前";
        }
        if (d < 86400000L) {
            return (d / 3600000L) + "小时前";
        }
        return date(t);
    }

    static JsonObject page(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.page());
        int size = Math.max(1, r.pageSize());
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return Json.obj("total", String.valueOf(all.size()), "datas", new ArrayList<>(all.subList(from, to)));
    }

    static boolean matches(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
    }
}
