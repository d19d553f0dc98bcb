package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend (test tree only): the IM relay behind the com.tencent.imsdk.v2 stand-in.
 * Users sign in with the IM id and key user/info gives them (wyUid, wyUtoken); one-to-one
 * messages (text, custom, image) and the service's own custom messages (sender
 * "administrator") are kept here and handed out by long polling.
 *
 * GET im/ping; POST im/login {userID, userSig}; GET im/poll?userID&userSig&after&wait; POST im/send {userID,
 * userSig, to, elemType 1 text | 2 custom | 3 image, text | data (base64) | image (base64)};
 * GET im/history?userID&userSig&peer&count&before; POST im/read {userID, userSig, peer};
 * GET im/conversations?userID&userSig (one-to-one peers, newest first, with the last message and unread count);
 * POST im/deleteConversation {userID, userSig, peer}. A peer may be given as the conversation ID "c2c_<peer>".
 * Replies {code: 0 | IM error code, desc, data}.
 */
final class ImHub {
    static final String ADMIN = "administrator";

    private final Store st;
    private final Object lock = new Object();
    private final List<JsonObject> log = new ArrayList<>();
    /** "me peer" -> last seq read by me in that conversation. */
    private final Map<String, Long> readUpTo = new HashMap<>();
    /** "me peer" -> last seq of that conversation when me deleted it. */
    private final Map<String, Long> deletedUpTo = new HashMap<>();
    private long seq;
    private volatile boolean closed;

    ImHub(Store st) {
        this.st = st;
    }

    void shutdown() {
        closed = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** A custom message from the service to a user (called with the store locked). */
    void push(Store.User to, JsonObject payload) {
        JsonObject m = Json.obj("sender", ADMIN, "receiver", to.wyUid, "elemType", 2,
                "data", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)),
                "faceUrl", "", "nickName", "哇呜说");
        add(m);
        BackendServer.log("IM push to " + to.wyUid + ": " + payload);
    }

    private JsonObject add(JsonObject m) {
        synchronized (lock) {
            m.addProperty("seq", ++seq);
            m.addProperty("msgID", "m" + seq);
            m.addProperty("timestamp", Store.now() / 1000);
            log.add(m);
            lock.notifyAll();
            return m.deepCopy();
        }
    }

    JsonObject handle(String method, String path, Map<String, String> query, byte[] raw) throws InterruptedException {
        JsonObject body = new JsonObject();
        if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                return reply(6017, "invalid request", null);
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!body.has(e.getKey())) {
                body.addProperty(e.getKey(), e.getValue());
            }
        }
        if (path.equals("im/ping")) {
            return reply(0, "ok", null);
        }
        String me = Json.s(body, "userID");
        Store.User user;
        synchronized (st) {
            user = st.userByWyUid(me);
            // The userSig is checked only by plain string equality with the token the store holds
            // for this user, and it never expires, whereas the real IM service verifies a userSig
            // as a signed ticket and rejects it once its validity period has passed.
            if (user == null || "3".equals(user.state) || !user.wyUtoken.equals(Json.s(body, "userSig"))) {
                return reply(70001, "userSig invalid", null);
            }
        }
        switch (path) {
            case "im/login":
                synchronized (lock) {
                    return reply(0, "ok", Json.obj("seq", seq));
                }
            case "im/poll":
                return reply(0, "ok", poll(me, Long.parseLong(Json.s(body, "after", "0")), Long.parseLong(Json.s(body, "wait", "20000"))));
            case "im/send":
                return send(user, body);
            case "im/history":
                return reply(0, "ok", history(me, Json.s(body, "peer"), Req.num(Json.s(body, "count"), 20), Long.parseLong(Json.s(body, "before", "0"))));
            case "im/read":
                synchronized (lock) {
                    readUpTo.put(me + " " + peer(body), seq);
                }
                return reply(0, "ok", null);
            case "im/conversations":
                return reply(0, "ok", conversations(me));
            case "im/deleteConversation":
                synchronized (lock) {
                    String key = me + " " + peer(body);
                    deletedUpTo.put(key, seq);
                    readUpTo.put(key, seq);
                }
                return reply(0, "ok", null);
            default:
                return reply(6017, "unknown call " + path, null);
        }
    }

    private JsonArray poll(String me, long after, long waitMs) throws InterruptedException {
        long until = Store.now() + Math.min(waitMs, 30000);
        synchronized (lock) {
            while (true) {
                JsonArray out = new JsonArray();
                for (JsonObject m : log) {
                    if (m.get("seq").getAsLong() > after && me.equals(Json.s(m, "receiver"))) {
                        out.add(m.deepCopy());
                    }
                }
                long left = until - Store.now();
                if (out.size() > 0 || left <= 0 || closed) {
                    return out;
                }
                lock.wait(left);
            }
        }
    }

    private JsonObject send(Store.User from, JsonObject body) {
        String to = Json.s(body, "to");
        int type = Req.num(Json.s(body, "elemType"), 0);
        JsonObject m = Json.obj("sender", from.wyUid, "receiver", to, "elemType", type, "nickName", from.nickName, "faceUrl", from.icon);
        synchronized (st) {
            Store.User peer = st.userByWyUid(to);
            if (peer == null || "3".equals(peer.state)) {
                return reply(20003, "the receiver does not exist", null);
            }
            if (peer.blocks.contains(from.id)) {
                return reply(20007, "you are in the receiver's blacklist", null);
            }
            switch (type) {
                case 1:
                    if (Json.s(body, "text").isEmpty()) {
                        return reply(6017, "empty text", null);
                    }
                    m.addProperty("text", Json.s(body, "text"));
                    break;
                case 2:
                    m.addProperty("data", Json.s(body, "data"));
                    break;
                case 3: {
                    byte[] img = Base64.getDecoder().decode(Json.s(body, "image"));
                    String url = Media.saveUpload(st, img, Json.s(body, "fileName", "image.jpg"), "im");
                    String uuid = url.substring(url.lastIndexOf('/') + 1).replaceAll("\\..*$", "");
                    m.add("image", Json.obj("uuid", "img" + uuid, "url", url, "type", 0, "size", img.length));
                    break;
                }
                default:
                    return reply(6017, "unsupported element type", null);
            }
        }
        return reply(0, "ok", add(m));
    }

    private JsonArray history(String me, String peer, int count, long before) {
        JsonArray out = new JsonArray();
        synchronized (lock) {
            for (int i = log.size() - 1; i >= 0 && out.size() < count; i--) {
                JsonObject m = log.get(i);
                long n = m.get("seq").getAsLong();
                if (before > 0 && n >= before) {
                    continue;
                }
                String s = Json.s(m, "sender");
                String r = Json.s(m, "receiver");
                if (((s.equals(me) && r.equals(peer)) || (s.equals(peer) && r.equals(me)))
                        && n > deletedUpTo.getOrDefault(me + " " + peer, 0L)) {
                    out.add(m.deepCopy());
                }
            }
        }
        return out;
    }

    /** The peer of a call: a user ID or a conversation ID "c2c_<peer>". */
    private static String peer(JsonObject body) {
        String p = Json.s(body, "peer");
        return p.startsWith("c2c_") ? p.substring(4) : p;
    }

    /** This user's one-to-one conversations, the newest first; peers shown with their name and avatar. */
    private JsonArray conversations(String me) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        synchronized (lock) {
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject m = log.get(i);
                String s = Json.s(m, "sender");
                String r = Json.s(m, "receiver");
                String peer;
                if (s.equals(me)) {
                    peer = r;
                } else if (r.equals(me)) {
                    peer = s;
                } else {
                    continue;
                }
                long n = m.get("seq").getAsLong();
                String key = me + " " + peer;
                if (n <= deletedUpTo.getOrDefault(key, 0L)) {
                    continue;
                }
                if (!last.containsKey(peer)) {
                    last.put(peer, m.deepCopy());
                }
                if (!s.equals(me) && n > readUpTo.getOrDefault(key, 0L)) {
                    unread.merge(peer, 1, Integer::sum);
                }
            }
        }
        JsonArray out = new JsonArray();
        synchronized (st) {
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                String peer = e.getKey();
                Store.User u = st.userByWyUid(peer);
                String name = u == null || u.nickName.isEmpty() ? peer : u.nickName;
                out.add(Json.obj("conversationID", "c2c_" + peer, "type", 1, "userID", peer,
                        "showName", name, "faceUrl", u == null ? "" : u.icon,
                        "unreadCount", unread.getOrDefault(peer, 0), "lastMessage", e.getValue()));
            }
        }
        return out;
    }

    private static JsonObject reply(int code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        return o;
    }
}
