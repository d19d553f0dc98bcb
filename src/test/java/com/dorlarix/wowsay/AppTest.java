package com.dorlarix.wowsay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Base of the tests that drive the app: one backend stand-in per test JVM on 127.0.0.1, and the app pointed at it
 * (TestWOWApplication copies the wowsay.* properties into Constant before WOWApplication starts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("wowsay.domain", server.baseUrl());
        System.setProperty("wowsay.html.domain", server.htmlUrl());
        System.setProperty("wowsay.domain.ws", server.wsUrl());
        System.setProperty("wowsay.im.url", server.baseUrl());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), or fails after 20 s (a loaded 2-core machine is slow). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight answer: the main looper runs for the given time. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text (ToastUtil shows its own view), or null when none was shown. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView(), R.id.toast_msg);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The SMS code the stand-in would have texted to the number for the purpose (1001 login, …). */
    protected static String smsCode(String mobile, String purpose) throws Exception {
        return call("GET", "debug/smsCode?mobile=" + mobile + "&code=" + purpose, null).get("data").getAsString();
    }

    /** Logs in at the stand-in by phone and code, as LoginActivity does, and stores what it stores. */
    protected static JsonObject login(String mobile) throws Exception {
        JsonObject send = new JsonObject();
        send.addProperty("mobile", mobile);
        send.addProperty("code", "1001");
        call("POST", "app/sendCode/send", send);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", smsCode(mobile, "1001"));
        JsonObject data = call("POST", "app/login/mobile", body).getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        SPAccess.setSPString(Constant.user_token, data.get("token").getAsString());
        SPAccess.setSPString(Constant.user_id, user.get("id").getAsString());
        SPAccess.setSPString(Constant.user_phone, mobile);
        SPAccess.setSPString(Constant.user_im_wy_uid, str(user, "wyUid"));
        SPAccess.setSPString(Constant.user_im_wy_utoken, str(user, "wyUtoken"));
        return data;
    }

    /** A request to the stand-in as the stored user, for arranging and checking what a test did. */
    protected static JsonObject call(String method, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        String token = SPAccess.getSPString(Constant.user_token);
        if (!token.isEmpty()) {
            c.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
