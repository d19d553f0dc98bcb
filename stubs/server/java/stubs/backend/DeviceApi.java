/*
 * Registers HTTP handlers on a BackendServer that keep device records in its shared Store. The
 * handlers bind a catalogued serial and MAC to the caller; list, edit, reset and unbind devices;
 * and set volume, voice and linked child. Lookups go through visible and usable, so a caller also
 * reaches devices of accounts tied to it by a relation whose status is "2", while unbind, child
 * link and reset use ownedDevice instead. A device goes from bound to activated through
 * devActivate, then online through iot/online, which records the ssid and calls setOnline.
 * setOnline pushes an IM message to the owner and, when the device goes offline, releases it from
 * the player.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend (test tree only): speakers (type "1") and microphones (type "2"), bound by the
 * serial number printed in their QR code and the MAC they report over Bluetooth. The serials the
 * service knows are in the seed. A device bound to a linked account ("安全关联", agreed) is shown
 * too, with relation = true. Activation (app/device/devActivate) marks a device activated; it is
 * online, with its network's name, once it reports itself on a network (POST iot/online, what the
 * BLE stand-in's device sends when it joins a network it was given).
 */
final class DeviceApi {
    private DeviceApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.get("app/device/userPage", r -> {
            Store.User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Device d : visible(st, me, r.q("type"))) {
                rows.add(row(s, d, me));
            }
            return Store.page(rows, r);
        });

        s.get("app/device/devQrcode", r -> {
            r.me();
            JsonObject cat = st.deviceCatalogue.get(r.q("sn"));
            if (cat == null) {
                throw new ApiError("400", "二维码无效");
            }
            return Json.obj("sn", r.q("sn"), "iotWifi", bleName(cat));
        });

        s.post("app/device/userEdit", r -> {
            Store.User me = r.me();
            if (!r.b("sn").isEmpty()) {
                return bind(s, me, r.b("sn"), r.b("mac"));
            }
            Store.Device d = usable(st, me, r.b("id"));
            if (r.body.has("name")) {
                String name = r.b("name");
                if (name.isEmpty() || name.length() > 10) {
                    throw new ApiError("400", "名称为1-10个字");
                }
                d.name = name;
            }
            if (r.body.has("icon")) {
                if (r.b("icon").isEmpty()) {
                    throw new ApiError("400", "请选择头像");
                }
                d.icon = r.b("icon");
                d.iconH = r.b("icon");
            }
            if (r.body.has("voicePackId")) {
                String pack = r.b("voicePackId");
                if (!VoiceApi.ownsVoice(st, me, pack)) {
                    throw new ApiError("400", "请先获得该音色");
                }
                d.voicePackId = pack;
            }
            return Out.msg("修改成功", null);
        });

        s.post("app/device/devActivate", r -> {
            Store.User me = r.me();
            Store.Device d = null;
            for (Store.Device x : st.devicesOf(me, null)) {
                if (x.mac.equalsIgnoreCase(r.b("mac")) && !r.b("mac").isEmpty()) {
                    d = x;
                }
            }
            if (d == null) {
                throw new ApiError("400", "设备未绑定");
            }
            // Activated only: the device comes online when it reports itself on a network (iot/online).
            d.activated = true;
            return Out.msg("激活成功", null);
        });

        // The device's own report once it has joined the network it was given over Bluetooth.
        s.post("iot/online", r -> {
            Store.Device d = null;
            for (Store.Device x : st.devices.values()) {
                if (!x.ownerId.isEmpty() && !r.b("mac").isEmpty() && x.mac.equalsIgnoreCase(r.b("mac"))) {
                    d = x;
                }
            }
            if (d == null) {
                throw new ApiError("400", "设备未绑定");
            }
            if (r.b("ssid").isEmpty()) {
                throw new ApiError("400", "未连接Wi-Fi");
            }
            d.wifiName = r.b("ssid");
            setOnline(s, d, true);
            return Out.msg("已上线", null);
        });

        s.get("app/device/userDevinfo", r -> {
            Store.User me = r.me();
            Store.Device d = usable(st, me, r.q("id"));
            JsonObject cat = st.deviceCatalogue.get(d.sn);
            Store.User owner = st.users.get(d.ownerId);
            JsonObject child = owner == null || d.chdId.isEmpty() ? null : AccountApi.child(owner, d.chdId);
            return Json.obj(
                    "id", d.id,
                    "name", d.name,
                    "icon", d.icon,
                    "sn", d.sn,
                    "qrCode", st.baseUrl + "files/seed/qr_dev_" + d.sn + ".png",
                    "wifiName", d.wifiName,
                    // The name the device advertises over Bluetooth (the power-on guide scans for it).
                    "macWifiName", cat == null ? "" : bleName(cat),
                    "macVol", String.valueOf(d.macVol),
                    "onlineYn", d.online ? "1" : "2",
                    "relation", !d.ownerId.equals(me.id),
                    "chdId", d.chdId,
                    "chdName", child == null ? "" : Json.s(child, "name"),
                    "iotHost", "127.0.0.1",
                    "iotPort", "1883",
                    "iotClientId", d.iotClientId,
                    "iotUserName", d.iotUserName,
                    "iotPasswd", d.iotPasswd,
                    "iotWifi", cat == null ? "" : bleName(cat));
        });

        s.post("app/device/userDel", r -> {
            Store.User me = r.me();
            Store.Device d = st.ownedDevice(me, r.b("id"));
            s.player.deviceGone(d);
            d.ownerId = "";
            d.mac = "";
            d.online = false;
            d.activated = false;
            d.wifiName = "";
            d.chdId = "";
            return Out.msg("解绑成功", null);
        });

        s.post("app/device/shutdown", r -> {
            Store.Device d = usable(st, r.me(), r.b("id"));
            if (!d.online) {
                throw new ApiError("400", "设备已离线");
            }
            setOnline(s, d, false);
            return Out.msg("已关机", null);
        });

        s.post("app/device/setVol", r -> {
            Store.User me = r.me();
            int vol = Math.max(0, Math.min(100, Req.num(r.b("vol"), -1)));
            if (Req.num(r.b("vol"), -1) < 0) {
                throw new ApiError("400", "音量不正确");
            }
            if (!r.b("devId").isEmpty()) {
                usable(st, me, r.b("devId")).macVol = vol;
            } else {
                // The phone's volume keys: every speaker of the account that is on.
                me.volume = vol;
                for (Store.Device d : st.devicesOf(me, "1")) {
                    if (d.online) {
                        d.macVol = vol;
                    }
                }
            }
            return Out.msg("设置成功", null);
        });

        s.post("app/device/closeVolWarn", r -> {
            Store.User me = r.me();
            for (String id : Json.strings(r.bEl("ids"))) {
                Store.Device d = st.devices.get(id);
                if (d != null && me.id.equals(d.ownerId)) {
                    d.volWarnClosed = true;
                }
            }
            return null;
        });

        s.get("app/device/voicePage", r -> {
            Store.User me = r.me();
            Store.Device d = usable(st, me, r.q("id"));
            JsonObject now = null;
            JsonArray datas = new JsonArray();
            for (JsonObject v : VoiceApi.ownedVoices(st, me, false)) {
                JsonObject row = Json.obj("id", Json.s(v, "id"), "name", Json.s(v, "name"), "cover", Json.s(v, "cover"),
                        "audioPlayUrl", Json.s(v, "url"), "relation", false);
                if (Json.s(v, "id").equals(d.voicePackId)) {
                    now = row.deepCopy();
                }
                datas.add(row);
            }
            if (now == null) {
                for (JsonObject v : VoiceApi.ownedVoices(st, me, true)) {
                    if (Json.s(v, "id").equals(d.voicePackId)) {
                        now = Json.obj("name", Json.s(v, "name"), "cover", Json.s(v, "cover"), "audioPlayUrl", Json.s(v, "url"), "relation", false);
                    }
                }
            }
            if (now == null) {
                now = Json.obj("name", "默认音色", "cover", "", "audioPlayUrl", "", "relation", false);
            }
            return Json.obj("now", now, "datas", datas);
        });

        s.get("app/device/cloneVoicePage", r -> {
            Store.User me = r.me();
            usable(st, me, r.q("id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : VoiceApi.ownedVoices(st, me, true)) {
                if ("clone".equals(Json.s(v, "kind"))) {
                    rows.add(Json.obj("id", Json.s(v, "id"), "name", Json.s(v, "name"), "cover", Json.s(v, "cover"),
                            "audioPlayUrl", Json.s(v, "url"), "relation", false));
                }
            }
            return Store.page(rows, r);
        });

        s.post("app/device/userJoinChd", r -> {
            Store.User me = r.me();
            Store.Device d = st.ownedDevice(me, r.b("devId"));
            if (!"2".equals(d.type)) {
                throw new ApiError("400", "只有话筒可以关联宝贝");
            }
            String chd = r.b("chdId");
            if (!chd.isEmpty() && AccountApi.child(me, chd) == null) {
                throw new ApiError("400", "宝贝信息不存在");
            }
            d.chdId = chd;
            return Out.msg(chd.isEmpty() ? "已取消关联" : "关联成功", null);
        });

        s.post("app/device/userReset", r -> {
            Store.Device d = st.ownedDevice(r.me(), r.b("id"));
            JsonObject cat = st.deviceCatalogue.get(d.sn);
            d.name = cat == null ? d.name : Json.s(cat, "name");
            d.macVol = 50;
            d.voicePackId = "";
            d.chdId = "";
            return Out.msg("已恢复默认设置", null);
        });
    }

    // ------------------------------------------------------------------------------------------

    static String bleName(JsonObject cat) {
        String sn = Json.s(cat, "sn");
        return Json.s(cat, "ble", "WOW-" + sn);
    }

    /** 10006: the serial is bound to another account. */
    private static JsonObject bind(BackendServer s, Store.User me, String sn, String mac) {
        Store st = s.store;
        JsonObject cat = st.deviceCatalogue.get(sn);
        if (cat == null) {
            throw new ApiError("400", "设备不存在");
        }
        if (mac.isEmpty()) {
            throw new ApiError("400", "未读取到设备MAC");
        }
        Store.Device d = null;
        for (Store.Device x : st.devices.values()) {
            if (x.sn.equals(sn)) {
                d = x;
            }
        }
        if (d != null && !d.ownerId.isEmpty() && !d.ownerId.equals(me.id)) {
            throw new ApiError("10006", "该设备已被其他账号绑定");
        }
        if (d == null) {
            d = new Store.Device();
            d.id = st.newId();
            d.sn = sn;
            st.devices.put(d.id, d);
        }
        if (d.ownerId.isEmpty()) {
            d.type = Json.s(cat, "type", "1");
            d.name = Json.s(cat, "name");
            d.icon = st.url(Json.s(cat, "icon"));
            d.iconH = st.url(Json.s(cat, "iconH"));
            d.macSoc = Req.num(Json.s(cat, "soc"), 100);
            d.charging = "0";
            d.macVol = 50;
            d.voicePackId = "";
            d.volWarnClosed = false;
            d.iotClientId = "wow-" + sn;
            d.iotUserName = "dev" + d.id;
            d.iotPasswd = st.randomToken(6);
        }
        d.ownerId = me.id;
        d.mac = mac;
        return Json.obj("id", d.id, "iotHost", "127.0.0.1", "iotPort", "1883", "iotClientId", d.iotClientId,
                "iotUserName", d.iotUserName, "iotPasswd", d.iotPasswd, "iotWifi", bleName(cat));
    }

    /** My devices and those of agreed linked accounts. */
    static List<Store.Device> visible(Store st, Store.User me, String type) {
        List<Store.Device> out = new ArrayList<>(st.devicesOf(me, type == null || type.isEmpty() ? null : type));
        for (Store.Relation rel : st.relations.values()) {
            if ("2".equals(rel.status) && (rel.fromId.equals(me.id) || rel.toId.equals(me.id))) {
                Store.User other = st.users.get(rel.fromId.equals(me.id) ? rel.toId : rel.fromId);
                if (other != null) {
                    out.addAll(st.devicesOf(other, type == null || type.isEmpty() ? null : type));
                }
            }
        }
        return out;
    }

    static Store.Device usable(Store st, Store.User me, String id) {
        for (Store.Device d : visible(st, me, null)) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new ApiError("500", "设备不存在");
    }

    static JsonObject row(BackendServer s, Store.Device d, Store.User me) {
        return Json.obj(
                "id", d.id,
                "name", d.name,
                "icon", d.icon,
                "iconH", d.iconH,
                "type", d.type,
                "onlineYn", d.online ? "1" : "2",
                "used", s.player.deviceInUse(d.id) ? "1" : "2",
                "charging", d.charging,
                "macSoc", String.valueOf(d.macSoc),
                "macVol", String.valueOf(d.macVol),
                "voicePackId", d.voicePackId,
                "onlineTime", d.onlineTime == 0 ? "" : Store.dateTime(d.onlineTime),
                "delYn", "0",
                "delTime", "",
                "relation", !d.ownerId.equals(me.id));
    }

    /** Changes a device's state and tells its owner (and the play that uses it) over IM. */
    static void setOnline(BackendServer s, Store.Device d, boolean online) {
        d.online = online;
        if (online) {
            d.onlineTime = Store.now();
        }
        String scriptId = s.player.scriptUsing(d.id);
        Store.User owner = s.store.users.get(d.ownerId);
        if (owner != null) {
            s.im.push(owner, Json.obj("type", online ? "dev_online" : "dev_offline", "deviceType", d.type, "id", d.id,
                    "title", d.name + (online ? "已上线" : "已离线"), "scriptId", scriptId));
            // A device that comes on reports its battery; a low one is announced until the warning is closed.
            JsonObject soc = online ? AccountApi.lowBattery(s.store, owner, d.type) : null;
            if (soc != null) {
                s.im.push(owner, soc);
            }
        }
        if (!online) {
            s.player.deviceGone(d);
        }
    }

}
