package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dorlarix.wowsay.common.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * The stand-in's own link to the IM relay of the local backend (stubs/server, paths im/…): sign-in
 * with the IM id and key the backend gave the user, sending over HTTP, and receiving by long
 * polling on a background thread. Every callback is posted to the main thread.
 */
final class ImClient {
    private static final ImClient INSTANCE = new ImClient();
    private static final int ERR_NOT_INIT = 6013;
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_NETWORK = 6012;
    private static final int ERR_SIG = 70001;

    private final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong localIds = new AtomicLong();
    private volatile V2TIMSDKConfig config;
    private volatile boolean inited;
    private volatile String userID;
    private volatile String userSig;
    private volatile long generation;
    private volatile long lastSeq;

    static ImClient get() {
        return INSTANCE;
    }

    /** The relay: system property wowsay.im.url, else the app's backend address. */
    private static String base() {
        String url = System.getProperty("wowsay.im.url");
        if (url == null || url.isEmpty()) {
            url = Constant.DOMAIN;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    // ------------------------------------------------------------------------------------------
    // life cycle

    boolean init(V2TIMSDKConfig config) {
        this.config = config;
        inited = true;
        for (V2TIMSDKListener l : sdkListeners) {
            main(l::onConnecting);
        }
        io.execute(() -> {
            try {
                JsonObject r = call("GET", "im/ping", null, 5000);
                int code = r.get("code").getAsInt();
                log("connected to " + base());
                for (V2TIMSDKListener l : sdkListeners) {
                    main(() -> {
                        if (code == 0) {
                            l.onConnectSuccess();
                        } else {
                            l.onConnectFailed(code, "relay refused");
                        }
                    });
                }
            } catch (IOException e) {
                log("cannot reach " + base() + ": " + e);
                for (V2TIMSDKListener l : sdkListeners) {
                    main(() -> l.onConnectFailed(ERR_NETWORK, String.valueOf(e)));
                }
            }
        });
        return true;
    }

    void addSdkListener(V2TIMSDKListener l) {
        if (l != null && !sdkListeners.contains(l)) {
            sdkListeners.add(l);
        }
    }

    void removeSdkListener(V2TIMSDKListener l) {
        sdkListeners.remove(l);
    }

    void unInit() {
        generation++;
        userID = null;
        userSig = null;
        inited = false;
    }

    void addListener(V2TIMAdvancedMsgListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    void removeListener(V2TIMAdvancedMsgListener l) {
        listeners.remove(l);
    }

    void login(String id, String sig, V2TIMCallback cb) {
        if (!inited) {
            fail(cb, ERR_NOT_INIT, "sdk not init");
            return;
        }
        if (id == null || id.isEmpty()) {
            fail(cb, ERR_SIG, "userID is empty");
            return;
        }
        io.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("userID", id);
                body.addProperty("userSig", sig);
                JsonObject r = call("POST", "im/login", body, 10000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    log("login refused for " + id + ": " + r.get("desc").getAsString());
                    fail(cb, code, r.get("desc").getAsString());
                    return;
                }
                long gen;
                synchronized (this) {
                    gen = ++generation;
                    userID = id;
                    userSig = sig;
                    lastSeq = r.getAsJsonObject("data").get("seq").getAsLong();
                }
                log("logged in as " + id);
                io.execute(() -> poll(gen, id, sig));
                if (cb != null) {
                    main(cb::onSuccess);
                }
            } catch (IOException e) {
                fail(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    /**
     * Logging out only drops the sign-in locally and always ends in onSuccess; the relay is never
     * called, unlike the Tencent IM SDK, whose logout goes to the server and can end in onError.
     */
    void logout(V2TIMCallback cb) {
        synchronized (this) {
            generation++;
            userID = null;
            userSig = null;
        }
        log("logged out");
        if (cb != null) {
            main(cb::onSuccess);
        }
    }

    // ------------------------------------------------------------------------------------------
    // messages

    String send(String to, int type, String text, byte[] data, V2TIMValueCallback<V2TIMMessage> cb) {
        String id = userID;
        String sig = userSig;
        if (id == null) {
            failValue(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return "";
        }
        io.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("userID", id);
                body.addProperty("userSig", sig);
                body.addProperty("to", to);
                body.addProperty("elemType", type);
                if (text != null) {
                    body.addProperty("text", text);
                }
                if (data != null) {
                    body.addProperty("data", Base64.encodeToString(data, Base64.NO_WRAP));
                }
                JsonObject r = call("POST", "im/send", body, 10000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    failValue(cb, code, r.get("desc").getAsString());
                    return;
                }
                V2TIMMessage m = message(r.getAsJsonObject("data"), id);
                if (cb != null) {
                    main(() -> cb.onSuccess(m));
                }
            } catch (IOException e) {
                failValue(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
        // The returned id is only a local counter and differs from the msgID the relay later gives
        // the message in onSuccess, unlike the Tencent IM SDK, where the id returned by sending is
        // the sent message's own msgID.
        return "local-" + localIds.incrementAndGet();
    }

    String sendImage(V2TIMMessage message, String to, V2TIMSendCallback<V2TIMMessage> cb) {
        String id = userID;
        String sig = userSig;
        if (id == null) {
            failValue(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return "";
        }
        if (message == null || message.imageElem == null || message.imageElem.localPath == null) {
            failValue(cb, 6017, "not an image message");
            return "";
        }
        io.execute(() -> {
            try {
                File file = new File(message.imageElem.localPath);
                byte[] bytes = Files.readAllBytes(file.toPath());
                JsonObject body = new JsonObject();
                body.addProperty("userID", id);
                body.addProperty("userSig", sig);
                body.addProperty("to", to);
                body.addProperty("elemType", V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
                body.addProperty("fileName", file.getName());
                body.addProperty("image", Base64.encodeToString(bytes, Base64.NO_WRAP));
                JsonObject r = call("POST", "im/send", body, 30000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    failValue(cb, code, r.get("desc").getAsString());
                    return;
                }
                V2TIMMessage sent = message(r.getAsJsonObject("data"), id);
                main(() -> {
                    // The message made by createImageMessage becomes the sent one.
                    message.msgID = sent.msgID;
                    message.seq = sent.seq;
                    message.sender = sent.sender;
                    message.receiver = sent.receiver;
                    message.timestamp = sent.timestamp;
                    message.faceUrl = sent.faceUrl;
                    message.self = true;
                    message.imageElem.images.clear();
                    message.imageElem.images.addAll(sent.imageElem.images);
                    if (cb != null) {
                        // Progress is reported once, at 100, after the upload has already
                        // finished, unlike the Tencent IM SDK, which reports the upload's progress
                        // as it goes.
                        cb.onProgress(100);
                        cb.onSuccess(message);
                    }
                });
            } catch (IOException e) {
                failValue(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
        // As with send, this local id does not match the msgID copied onto the message below,
        // unlike the Tencent IM SDK, whose returned id is the message's msgID.
        return "local-" + localIds.incrementAndGet();
    }

    void history(String peer, int count, long beforeSeq, V2TIMValueCallback<List<V2TIMMessage>> cb) {
        String id = userID;
        String sig = userSig;
        if (id == null) {
            failValue(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        io.execute(() -> {
            try {
                Map<String, String> q = new LinkedHashMap<>();
                q.put("userID", id);
                q.put("userSig", sig);
                q.put("peer", peer);
                q.put("count", String.valueOf(count));
                q.put("before", String.valueOf(beforeSeq));
                JsonObject r = call("GET", "im/history?" + query(q), null, 10000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    failValue(cb, code, r.get("desc").getAsString());
                    return;
                }
                List<V2TIMMessage> list = new ArrayList<>();
                for (JsonElement e : r.getAsJsonArray("data")) {
                    list.add(message(e.getAsJsonObject(), id));
                }
                if (cb != null) {
                    main(() -> cb.onSuccess(list));
                }
            } catch (IOException e) {
                failValue(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    void markRead(String peer, V2TIMCallback cb) {
        String id = userID;
        String sig = userSig;
        if (id == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        io.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("userID", id);
                body.addProperty("userSig", sig);
                body.addProperty("peer", peer);
                JsonObject r = call("POST", "im/read", body, 10000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    fail(cb, code, r.get("desc").getAsString());
                } else if (cb != null) {
                    main(cb::onSuccess);
                }
            } catch (IOException e) {
                fail(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    void conversations(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> cb) {
        String id = userID;
        String sig = userSig;
        if (id == null) {
            failValue(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        io.execute(() -> {
            try {
                Map<String, String> q = new LinkedHashMap<>();
                q.put("userID", id);
                q.put("userSig", sig);
                JsonObject r = call("GET", "im/conversations?" + query(q), null, 10000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    failValue(cb, code, r.get("desc").getAsString());
                    return;
                }
                JsonArray all = r.getAsJsonArray("data");
                V2TIMConversationResult result = new V2TIMConversationResult();
                int from = (int) Math.max(0, nextSeq);
                int to = Math.min(all.size(), from + Math.max(0, count));
                for (int i = from; i < to; i++) {
                    JsonObject o = all.get(i).getAsJsonObject();
                    V2TIMConversation c = new V2TIMConversation();
                    c.conversationID = str(o, "conversationID");
                    c.type = o.has("type") ? o.get("type").getAsInt() : V2TIMConversation.V2TIM_C2C;
                    c.userID = str(o, "userID");
                    c.showName = str(o, "showName");
                    c.faceUrl = str(o, "faceUrl");
                    c.unreadCount = o.has("unreadCount") ? o.get("unreadCount").getAsInt() : 0;
                    if (o.has("lastMessage") && o.get("lastMessage").isJsonObject()) {
                        c.lastMessage = message(o.getAsJsonObject("lastMessage"), id);
                    }
                    result.conversationList.add(c);
                }
                if (cb != null) {
                    main(() -> cb.onSuccess(result));
                }
            } catch (IOException e) {
                failValue(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    void deleteConversation(String conversationID, V2TIMCallback cb) {
        String id = userID;
        String sig = userSig;
        if (id == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        io.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("userID", id);
                body.addProperty("userSig", sig);
                body.addProperty("peer", conversationID);
                JsonObject r = call("POST", "im/deleteConversation", body, 10000);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    fail(cb, code, r.get("desc").getAsString());
                } else if (cb != null) {
                    main(cb::onSuccess);
                }
            } catch (IOException e) {
                fail(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    void download(String url, String path, V2TIMDownloadCallback cb) {
        io.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(30000);
                if (c.getResponseCode() != 200) {
                    fail(cb, ERR_NETWORK, "HTTP " + c.getResponseCode());
                    return;
                }
                byte[] bytes = readAll(c.getInputStream());
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                if (cb != null) {
                    main(() -> {
                        // Progress is reported once, after the whole file has been written, unlike
                        // the Tencent IM SDK, which reports progress while the download runs.
                        cb.onProgress(new V2TIMElem.V2ProgressInfo());
                        cb.onSuccess();
                    });
                }
            } catch (IOException e) {
                fail(cb, ERR_NETWORK, String.valueOf(e));
            }
        });
    }

    /** Long polling while this sign-in lasts; each new message goes to every listener. */
    private void poll(long gen, String id, String sig) {
        while (gen == generation) {
            try {
                Map<String, String> q = new LinkedHashMap<>();
                q.put("userID", id);
                q.put("userSig", sig);
                q.put("after", String.valueOf(lastSeq));
                q.put("wait", "20000");
                JsonObject r = call("GET", "im/poll?" + query(q), null, 30000);
                if (gen != generation) {
                    return;
                }
                int code = r.get("code").getAsInt();
                // Polling ends here without telling any V2TIMSDKListener, and userID stays set,
                // while the Tencent IM SDK reports a lapsed sign-in through onUserSigExpired or
                // onKickedOffline.
                if (code == ERR_SIG) {
                    log("signed out by the relay");
                    return;
                }
                JsonArray list = r.has("data") && r.get("data").isJsonArray() ? r.getAsJsonArray("data") : new JsonArray();
                for (JsonElement e : list) {
                    V2TIMMessage m = message(e.getAsJsonObject(), id);
                    lastSeq = Math.max(lastSeq, m.seq);
                    main(() -> {
                        for (V2TIMAdvancedMsgListener l : listeners) {
                            l.onRecvNewMessage(m);
                        }
                    });
                }
            } catch (IOException | RuntimeException e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------

    private static V2TIMMessage message(JsonObject o, String me) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = str(o, "msgID");
        m.seq = o.has("seq") ? o.get("seq").getAsLong() : 0;
        m.sender = str(o, "sender");
        m.receiver = str(o, "receiver");
        m.timestamp = o.has("timestamp") ? o.get("timestamp").getAsLong() : System.currentTimeMillis() / 1000;
        m.elemType = o.has("elemType") ? o.get("elemType").getAsInt() : 0;
        m.faceUrl = str(o, "faceUrl");
        m.self = me.equals(m.sender);
        switch (m.elemType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                m.textElem = new V2TIMTextElem(str(o, "text"));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                m.customElem = new V2TIMCustomElem(Base64.decode(str(o, "data"), Base64.NO_WRAP));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                m.imageElem = new V2TIMImageElem(null);
                JsonObject img = o.getAsJsonObject("image");
                if (img != null) {
                    m.imageElem.images.add(m.imageElem.new V2TIMImage(str(img, "uuid"), img.has("type") ? img.get("type").getAsInt() : 0, str(img, "url")));
                }
                break;
            }
            default:
                break;
        }
        return m;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String query(Map<String, String> q) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static JsonObject call(String method, String path, JsonObject body, int readTimeout) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(readTimeout);
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new IOException("bad reply from " + path, e);
        } finally {
            c.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void log(String text) {
        V2TIMSDKConfig c = config;
        if (c != null && c.logListener != null && c.logLevel <= V2TIMSDKConfig.V2TIM_LOG_INFO) {
            V2TIMLogListener l = c.logListener;
            main(() -> l.onLog(V2TIMSDKConfig.V2TIM_LOG_INFO, "[im] " + text));
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) {
            main(() -> cb.onError(code, desc));
        }
    }

    private static <T> void failValue(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) {
            main(() -> cb.onError(code, desc));
        }
    }
}
