/*
 * Drives DataManager's user-info request against a MockWebServer started once for the class, and
 * checks both the parsed bean and the request that went out. The server's base URL is published as
 * the wowsay.domain system property before any test Application is built. Each test stores or
 * leaves the token, queues exactly one JSON reply, blocks on the first emission and takes exactly
 * one recorded request. That keeps the shared server's queue in step from test to test. The error
 * tests pass the reply's code and message to ErrorUtils and check the toast or the screen it
 * starts.
 */
package com.dorlarix.wowsay.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.emtity.MeUserInfoBean;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Requests go through DataManager as WOWApplication sets it up (TestWOWApplication points
 * Constant.DOMAIN at a local MockWebServer).
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private static MockWebServer server;

    // Runs before the Application of the first test is created, so DataManager.init() sees the URL.
    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        // url("/") ends in a slash, so the request lands at /app/user/info, as asserted below.
        System.setProperty("wowsay.domain", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
        // Cleared so the URL of a shut-down server does not carry over to other test classes in
        // the same JVM.
        System.clearProperty("wowsay.domain");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void readsUserInfoAndSendsStoredToken() throws InterruptedException {
        // Stored before the call; the last assertion shows DataManager sends this value unchanged
        // as the Authorization header.
        SPAccess.setSPString(Constant.user_token, "tok-123");
        // MockWebServer hands queued replies out in order, one per request. Counts arrive as
        // strings and agreeVoiceClone as a boolean, matching the getters checked below.
        server.enqueue(json("{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"nickName\":\"小哇\","
                + "\"fans\":\"3\",\"agreeVoiceClone\":true,\"children\":[{\"name\":\"豆豆\",\"sex\":\"1\"}]}}"));

        // blockingFirst waits on the test thread for the first item, so the reply is parsed before
        // any assertion runs.
        MeUserInfoBean bean = DataManager.getUserInfo().blockingFirst();

        assertEquals("200", bean.getCode());
        assertEquals("小哇", bean.getData().getNickName());
        assertEquals("3", bean.getData().getFans());
        assertEquals(true, bean.getData().isAgreeVoiceClone());
        assertEquals("豆豆", bean.getData().getChildren().get(0).getName());
        // Returns the request already recorded by the call above; it would block if none had been
        // made.
        RecordedRequest request = server.takeRequest();
        assertEquals("/app/user/info", request.getPath());
        assertEquals("tok-123", request.getHeader("Authorization"));
    }

    @Test
    public void errorCodeShowsServerMessage() throws InterruptedException {
        server.enqueue(json("{\"code\":\"500\",\"msg\":\"服务器开小差了\"}"));
        Application app = RuntimeEnvironment.getApplication();

        MeUserInfoBean bean = DataManager.getUserInfo().blockingFirst();
        // Mirrors a caller: only a code other than "200", here "500", goes to ErrorUtils.
        if (!"200".equals(bean.getCode())) {
            ErrorUtils.errorUtils(app, bean.getCode(), bean.getMsg());
        }

        assertEquals("/app/user/info", server.takeRequest().getPath());
        Toast toast = ShadowToast.getLatestToast();
        // The toast has a custom layout, so its message is read from the toast_msg view.
        assertEquals("服务器开小差了", ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString());
    }

    @Test
    public void loginGoneClearsTokenAndOpensLogin() throws InterruptedException {
        SPAccess.setSPString(Constant.user_token, "old-token");
        server.enqueue(json("{\"code\":\"401\",\"msg\":\"登录已失效\"}"));
        Application app = RuntimeEnvironment.getApplication();

        MeUserInfoBean bean = DataManager.getUserInfo().blockingFirst();
        ErrorUtils.errorUtils(app, bean.getCode(), bean.getMsg());

        assertEquals("old-token", server.takeRequest().getHeader("Authorization"));
        // The 401 handling leaves the token as an empty string.
        assertEquals("", SPAccess.getSPString(Constant.user_token));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorlarix.wowsay.ui.activity.LoginActivity", started.getComponent().getClassName());
    }
}
