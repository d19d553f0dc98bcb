package cn.com.heaton.blelibrary.ble;

import com.dorlarix.wowsay.common.Constant;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the BLE library (cn.com.heaton.blelibrary), which no registry reachable
 * here serves: the device end of a connection. Each device is named by the JVM system property
 * {@code wowsay.ble.devices}, a comma-separated list of {@code name@MAC}
 * (e.g. {@code wow-001@AA:BB:CC:DD:EE:01}); the Wi-Fi networks it reports are the comma-separated
 * SSIDs of {@code wowsay.ble.wifi}.
 *
 * It speaks the provisioning protocol of the app's device screens over a UART-like GATT service
 * (service 6E400001, write characteristic 6E400002, notify characteristic 6E400003, UUIDs
 * -B5A3-F393-E0A9-E50E24DCCA9E):
 * <ul>
 * <li>when notifications are turned on it sends its MAC address as text, then the Wi-Fi networks it
 * sees as "WIFI\n" followed by one SSID a line;</li>
 * <li>a write is a message ended by "\r", its fields separated by "\n" as "Key:value". The server
 * settings (Sever, Port, Clientid, UserName, PassWord, Apssid) and the Wi-Fi credentials (SSID,
 * PASSW) are each answered, once complete, with the notification "Data Received!". Anything else
 * gets no answer.</li>
 * <li>given Wi-Fi credentials, the device joins that network when it is one of those around it
 * (wowsay.ble.wifi) and then reports itself to the backend, as the device does over its own
 * network: {@code POST iot/online {"mac", "ssid"}} at the system property {@code wowsay.im.url},
 * else {@code Constant.DOMAIN} (where the IM stand-in finds the service). A network not around is
 * not joined, and nothing is reported.</li>
 * </ul>
 */
public final class StandInPeripheral {

    public static final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final String[] SERVER_KEYS = {"Sever", "Port", "Clientid", "UserName", "PassWord", "Apssid"};
    private static final String[] WIFI_KEYS = {"SSID", "PASSW"};
    private static final String RECEIVED = "Data Received!";

    private final String name;
    private final String address;
    /** Bytes written so far of a message whose closing "\r" has not come yet. */
    private final StringBuilder pending = new StringBuilder();

    public StandInPeripheral(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** The devices named by wowsay.ble.devices, in its order; entries without "@" are skipped. */
    public static List<StandInPeripheral> fromSettings() {
        List<StandInPeripheral> devices = new ArrayList<>();
        String setting = System.getProperty("wowsay.ble.devices", "");
        for (String entry : setting.split(",")) {
            int at = entry.lastIndexOf('@');
            if (at <= 0 || at == entry.length() - 1) {
                continue;
            }
            devices.add(new StandInPeripheral(entry.substring(0, at).trim(),
                    entry.substring(at + 1).trim().toUpperCase(Locale.ROOT)));
        }
        return devices;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The advertising record: flags, then the complete local name. */
    public byte[] getScanRecord() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        int nameLength = Math.min(nameBytes.length, 26);
        byte[] record = new byte[3 + 2 + nameLength];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (nameLength + 1);
        record[4] = 0x09;
        System.arraycopy(nameBytes, 0, record, 5, nameLength);
        return record;
    }

    /** What the device sends once notifications are on: its MAC, then its Wi-Fi list. */
    public List<byte[]> onNotifyEnabled() {
        List<byte[]> notifications = new ArrayList<>();
        notifications.add(address.getBytes(StandardCharsets.US_ASCII));
        StringBuilder wifiList = new StringBuilder("WIFI");
        for (String ssid : around()) {
            wifiList.append('\n').append(ssid);
        }
        notifications.add(wifiList.toString().getBytes(StandardCharsets.UTF_8));
        return notifications;
    }

    /** Takes written bytes and returns the notifications the device answers with. */
    public List<byte[]> onWrite(byte[] data) {
        List<byte[]> replies = new ArrayList<>();
        pending.append(new String(data, StandardCharsets.UTF_8));
        int end;
        while ((end = pending.indexOf("\r")) >= 0) {
            String message = pending.substring(0, end);
            pending.delete(0, end + 1);
            Map<String, String> fields = parse(message);
            if (hasAll(fields, SERVER_KEYS) || hasAll(fields, WIFI_KEYS)) {
                replies.add(RECEIVED.getBytes(StandardCharsets.US_ASCII));
            }
            if (hasAll(fields, WIFI_KEYS) && around().contains(fields.get("SSID"))) {
                join(fields.get("SSID"));
            }
        }
        return replies;
    }

    /** The networks around the device: the SSIDs of wowsay.ble.wifi. */
    private static List<String> around() {
        List<String> ssids = new ArrayList<>();
        for (String ssid : System.getProperty("wowsay.ble.wifi", "").split(",")) {
            if (!ssid.trim().isEmpty()) {
                ssids.add(ssid.trim());
            }
        }
        return ssids;
    }

    /** Joins the network (a moment, off the caller's thread) and reports itself on it to the backend. */
    private void join(String ssid) {
        Thread report = new Thread(() -> {
            String base = System.getProperty("wowsay.im.url");
            if (base == null || base.isEmpty()) {
                base = Constant.DOMAIN;
            }
            JsonObject body = new JsonObject();
            body.addProperty("mac", address);
            body.addProperty("ssid", ssid);
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "iot/online").openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                c.getInputStream().close();
                c.disconnect();
            } catch (IOException e) {
                System.err.println("[ble] " + name + " could not report on " + ssid + ": " + e);
            }
        }, "ble-device-" + address);
        report.setDaemon(true);
        report.start();
    }

    private static Map<String, String> parse(String message) {
        Map<String, String> fields = new HashMap<>();
        for (String line : message.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                fields.put(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        return fields;
    }

    /** All keys present, the first one (the server or the SSID) not empty. */
    private static boolean hasAll(Map<String, String> fields, String[] keys) {
        String first = fields.get(keys[0]);
        if (first == null || first.isEmpty()) {
            return false;
        }
        for (String key : keys) {
            if (!fields.containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
