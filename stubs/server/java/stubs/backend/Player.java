package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in backend (test tree only): performances of scripts on the account's speakers. There are
 * no real speakers here, so a line "plays" for wowsay.play.lineMs milliseconds (default 3000);
 * the progress goes to the app as the IM custom messages the real service sends from
 * "administrator": success, sort (line now playing), toast (a line nobody's device can say:
 * the user reads it), script_branch (the host microphone heard a 口令, see {@link #heard}),
 * script_branch_info (a 口令 choice is awaited), pause, finish.
 *
 * joinPlay: "1" the user reads the lines of roles without a device, "2" those lines are skipped.
 */
final class Player {
    static final class Session {
        String id;
        String userId;
        String scriptId;
        String title;
        final Map<String, String> roles = new LinkedHashMap<>();
        String dj = "";
        String mikeId = "";
        String joinPlay = "2";
        /** ready, playing, paused, waiting, finished */
        String state = "ready";
        String lineId = "";
        String playItemId = "";
        ScheduledFuture<?> timer;
    }

    private final BackendServer server;
    private final Store st;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-player");
        t.setDaemon(true);
        return t;
    });
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** user → the play list order being played: playType and remaining item ids. */
    private final Map<String, Object[]> queues = new LinkedHashMap<>();

    Player(BackendServer server) {
        this.server = server;
        this.st = server.store;
    }

    void shutdown() {
        clock.shutdownNow();
    }

    static long lineMs() {
        return Long.parseLong(System.getProperty("wowsay.play.lineMs", "3000"));
    }

    // ------------------------------------------------------------------------------------------
    // look-ups

    Session sessionOf(Store.User u, String scriptId) {
        for (Session s : sessions.values()) {
            if (s.userId.equals(u.id) && s.scriptId.equals(scriptId) && !"finished".equals(s.state)) {
                return s;
            }
        }
        return null;
    }

    List<Session> activeOf(Store.User u) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.userId.equals(u.id) && !"finished".equals(s.state)) {
                out.add(s);
            }
        }
        return out;
    }

    boolean deviceInUse(String deviceId) {
        return !scriptUsing(deviceId).isEmpty();
    }

    String scriptUsing(String deviceId) {
        for (Session s : sessions.values()) {
            if (!"finished".equals(s.state) && !"ready".equals(s.state) && (s.roles.containsValue(deviceId) || deviceId.equals(s.mikeId) || deviceId.equals(s.dj))) {
                return s.scriptId;
            }
        }
        return "";
    }

    private boolean available(Store.User u, String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return false;
        }
        for (Store.Device d : DeviceApi.visible(st, u, null)) {
            if (d.id.equals(deviceId)) {
                return d.online;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // starting

    /**
     * Prepares a performance (rec/replay2, playList/play). 10008: none of the roles has a speaker
     * that is on. 10011: some roles have none and the user has not said yet (joinPlay "0" or empty)
     * whether to read them or skip them.
     */
    Session prepare(Store.User u, Store.Script sc, Map<String, String> wanted, String joinPlay, String dj, String mikeId, boolean askJoin) {
        Map<String, String> roles = new LinkedHashMap<>();
        int withDevice = 0;
        for (String code : Lines.roles(sc.lines)) {
            String dev = wanted.get(code);
            if (available(u, dev)) {
                roles.put(code, dev);
                withDevice++;
            } else {
                roles.put(code, "");
            }
        }
        if (withDevice == 0) {
            throw new ApiError("10008", "《" + sc.title + "》没有可用的哇呜设备，请先绑定设备并开机");
        }
        if (withDevice < roles.size() && askJoin && (joinPlay.isEmpty() || "0".equals(joinPlay))) {
            throw new ApiError("10011", "有" + (roles.size() - withDevice) + "个角色没有可用设备，是否由你来朗读这些角色的台词？");
        }
        Session old = sessionOf(u, sc.id);
        if (old != null) {
            end(old, false);
        }
        Session s = new Session();
        s.id = st.newId();
        s.userId = u.id;
        s.scriptId = sc.id;
        s.title = sc.title;
        s.roles.putAll(roles);
        s.joinPlay = "1".equals(joinPlay) ? "1" : "2";
        s.dj = available(u, dj) ? dj : "";
        s.mikeId = available(u, mikeId) ? mikeId : "";
        // A speaker taken by this performance leaves any other running one it was in (a play
        // list's later entries, still "ready", keep theirs: they play one after another).
        for (Session other : new ArrayList<>(sessions.values())) {
            if (!"finished".equals(other.state) && !"ready".equals(other.state) && other.userId.equals(u.id)) {
                for (Map.Entry<String, String> e : other.roles.entrySet()) {
                    if (!e.getValue().isEmpty() && s.roles.containsValue(e.getValue())) {
                        e.setValue("");
                    }
                }
            }
        }
        sessions.put(s.id, s);
        return s;
    }

    /** rec/play2: start, resume, go to a line, or go on after a line the user was asked to read. */
    void play(Session s, String lineId, boolean readDone) {
        Store.Script sc = st.scripts.get(s.scriptId);
        if (sc == null || sc.lines.size() == 0) {
            throw new ApiError("400", "剧本没有台词");
        }
        boolean fresh = "ready".equals(s.state) || "finished".equals(s.state) || s.lineId.isEmpty();
        if (!lineId.isEmpty()) {
            if (Lines.findLine(sc.lines, lineId) == null) {
                throw new ApiError("400", "台词不存在");
            }
            s.lineId = lineId;
        } else if ("waiting".equals(s.state) && (readDone || Json.a(Lines.findLine(sc.lines, s.lineId).line(), "sub").size() == 0)) {
            // the user has read the line (the play list's dialog sends just the script id)
            String next = next(sc, s.lineId);
            if (next == null) {
                finish(s);
                return;
            }
            s.lineId = next;
        } else if (fresh) {
            s.lineId = Json.s(sc.lines.get(0).getAsJsonObject(), "id");
        }
        if (fresh) {
            push(s, Json.obj("type", "success", "scriptId", s.scriptId, "scriptPlayId", s.id));
        }
        setItem(s, "1", "");
        s.state = "playing";
        sc.plays++;
        schedule(s, 0);
    }

    void pause(Session s) {
        cancel(s);
        s.state = "paused";
        setItem(s, "2", "");
    }

    private void schedule(Session s, long delay) {
        cancel(s);
        s.timer = clock.schedule(() -> {
            synchronized (st) {
                step(s);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private void cancel(Session s) {
        if (s.timer != null) {
            s.timer.cancel(false);
            s.timer = null;
        }
    }

    /** Plays the current line: it is announced, and after lineMs the performance moves on. */
    private void step(Session s) {
        if (!"playing".equals(s.state)) {
            return;
        }
        Store.Script sc = st.scripts.get(s.scriptId);
        Lines.Pos pos = sc == null ? null : Lines.findLine(sc.lines, s.lineId);
        if (pos == null) {
            finish(s);
            return;
        }
        JsonObject line = pos.line();
        if (!hasDevice(s, line)) {
            if ("1".equals(s.joinPlay)) {
                // Nobody's speaker can say it: the user is asked to read it.
                JsonObject msg = Json.obj("type", "toast", "scriptId", s.scriptId, "cause", "轮到你朗读啦", "text", s.lineId,
                        "readWord", Json.s(line, "text").replaceAll("\\[[^]]*]", ""));
                s.state = "waiting";
                setItem(s, "3", msg.toString());
                push(s, msg);
                return;
            }
            advance(s, sc, line);
            return;
        }
        push(s, Json.obj("type", "sort", "scriptId", s.scriptId, "subType", "line", "text", s.lineId));
        s.timer = clock.schedule(() -> {
            synchronized (st) {
                if ("playing".equals(s.state) && st.scripts.get(s.scriptId) != null) {
                    advance(s, st.scripts.get(s.scriptId), line);
                }
            }
        }, lineMs(), TimeUnit.MILLISECONDS);
    }

    private void advance(Session s, Store.Script sc, JsonObject line) {
        JsonArray branches = Json.a(line, "sub");
        JsonObject heard = heard(s, branches);
        if (heard != null) {
            // The host microphone heard a 口令: that branch plays after a moment (the child's turn).
            push(s, Json.obj("type", "script_branch", "scriptId", s.scriptId, "nowPlayId", s.lineId, "branchId", Json.s(heard, "id")));
            JsonArray sub = Json.a(heard, "sub");
            String next = sub.size() > 0 ? Json.s(sub.get(0).getAsJsonObject(), "id") : next(sc, s.lineId);
            if (next == null) {
                finish(s);
                return;
            }
            s.lineId = next;
            schedule(s, lineMs());
            return;
        }
        if (branches.size() > 0) {
            JsonArray info = new JsonArray();
            for (JsonElement b : branches) {
                info.add(Json.obj("branchId", Json.s(b.getAsJsonObject(), "id"), "instruct", Json.s(b.getAsJsonObject(), "instruct")));
            }
            JsonObject msg = Json.obj("type", "script_branch_info", "scriptId", s.scriptId, "text", s.lineId, "branchInfo", info.toString());
            s.state = "waiting";
            setItem(s, "3", msg.toString());
            push(s, msg);
            return;
        }
        String next = next(sc, s.lineId);
        if (next == null) {
            finish(s);
            return;
        }
        s.lineId = next;
        schedule(s, 0);
    }

    /**
     * The branch whose 口令 the performance's host microphone hears: what the child says is the
     * speech setting wowsay.asr.text (as for the phone's recognition); none without a microphone.
     */
    private static JsonObject heard(Session s, JsonArray branches) {
        String said = System.getProperty("wowsay.asr.text", "").replaceAll("[\\p{P}\\s]", "");
        if (s.mikeId.isEmpty() || said.isEmpty()) {
            return null;
        }
        for (JsonElement b : branches) {
            String instruct = Json.s(b.getAsJsonObject(), "instruct").replaceAll("[\\p{P}\\s]", "");
            if (!instruct.isEmpty() && said.contains(instruct)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** The line after this one: the next in its list, else (in a branch) the one after the branch point. */
    private String next(Store.Script sc, String lineId) {
        Lines.Pos pos = Lines.findLine(sc.lines, lineId);
        while (pos != null) {
            if (pos.index + 1 < pos.list.size()) {
                return Json.s(pos.list.get(pos.index + 1).getAsJsonObject(), "id");
            }
            if (pos.parentLine == null) {
                return null;
            }
            pos = Lines.findLine(sc.lines, Json.s(pos.parentLine, "id"));
        }
        return null;
    }

    private boolean hasDevice(Session s, JsonObject line) {
        List<String> codes = new ArrayList<>();
        for (String c : Json.s(line, "roleCodes").split(",")) {
            if (!c.trim().isEmpty()) {
                codes.add(c.trim());
            }
        }
        if (codes.isEmpty()) {
            return s.roles.values().stream().anyMatch(v -> !v.isEmpty());
        }
        for (String c : codes) {
            String dev = s.roles.get(c);
            if (dev != null && !dev.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void finish(Session s) {
        end(s, true);
        Object[] q = queues.get(s.userId);
        if (q != null && !s.playItemId.isEmpty()) {
            startNextQueued(s.userId);
        }
    }

    /** Ends a performance; with tell, the app hears "finish". */
    void end(Session s, boolean tell) {
        cancel(s);
        boolean was = !"finished".equals(s.state);
        s.state = "finished";
        setItem(s, "0", "");
        if (tell && was) {
            push(s, Json.obj("type", "finish", "scriptId", s.scriptId));
        }
    }

    void stopScript(String scriptId) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.scriptId.equals(scriptId)) {
                end(s, true);
            }
        }
    }

    /** A speaker went off or was unbound: a performance using it stops and says why. */
    void deviceGone(Store.Device d) {
        for (Session s : sessions.values()) {
            if (!"playing".equals(s.state) && !"waiting".equals(s.state)) {
                continue;
            }
            boolean uses = false;
            for (Map.Entry<String, String> e : s.roles.entrySet()) {
                if (e.getValue().equals(d.id)) {
                    e.setValue("");
                    uses = true;
                }
            }
            if (d.id.equals(s.mikeId)) {
                s.mikeId = "";
                uses = true;
            }
            if (uses) {
                pause(s);
                JsonObject msg = Json.obj("type", "pause", "scriptId", s.scriptId, "cause", d.name + "已离线，演出已暂停", "text", s.lineId, "readWord", "");
                setItem(s, "2", msg.toString());
                push(s, msg);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // play list

    /** playType "0" one after another, "1" one after another again and again, "2" all at once. */
    void playList(Store.User u, String playType, List<Store.PlayItem> items) {
        for (Session s : activeOf(u)) {
            if (!s.playItemId.isEmpty()) {
                end(s, false);
            }
        }
        queues.remove(u.id);
        List<Session> prepared = new ArrayList<>();
        for (Store.PlayItem it : items) {
            Store.Script sc = st.scripts.get(it.scriptId);
            if (sc == null) {
                continue;
            }
            Session s = prepare(u, sc, it.devices, it.joinPlay, "", it.mikeId, false);
            s.playItemId = it.id;
            it.sessionId = s.id;
            prepared.add(s);
        }
        if ("2".equals(playType)) {
            for (Session s : prepared) {
                play(s, "", false);
            }
            return;
        }
        List<String> order = new ArrayList<>();
        for (Session s : prepared) {
            order.add(s.id);
        }
        queues.put(u.id, new Object[]{playType, order, 0});
        if (!prepared.isEmpty()) {
            play(prepared.get(0), "", false);
        }
    }

    @SuppressWarnings("unchecked")
    private void startNextQueued(String userId) {
        Object[] q = queues.get(userId);
        List<String> order = (List<String>) q[1];
        int at = (Integer) q[2] + 1;
        if (at >= order.size()) {
            if (!"1".equals(q[0])) {
                queues.remove(userId);
                return;
            }
            at = 0;
        }
        q[2] = at;
        Session next = sessions.get(order.get(at));
        if (next != null) {
            next.state = "ready";
            next.lineId = "";
            play(next, "", false);
        }
    }

    void dropQueue(String userId) {
        queues.remove(userId);
    }

    private void setItem(Session s, String status, String msg) {
        for (Store.PlayItem it : st.playItems) {
            if (it.userId.equals(s.userId) && it.scriptId.equals(s.scriptId)) {
                it.status = status;
                it.msg = msg;
                it.sessionId = s.id;
                if (it.devices.isEmpty()) {
                    it.devices.putAll(s.roles);
                }
            }
        }
    }

    private void push(Session s, JsonObject payload) {
        Store.User u = st.users.get(s.userId);
        if (u != null) {
            server.im.push(u, payload);
        }
    }
}
