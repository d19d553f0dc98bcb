/*
 * Drives the app's start-up and sign-in screens under Robolectric, end to end against the server
 * and the helpers AppTest provides (call, smsCode, login, toast, waitFor, settle). Each test
 * starts screens the way the platform would, then uses follow to pick up the Intent each screen
 * launches. It checks both the views and what SPAccess stored, and sometimes confirms with a
 * direct app/user/info call. The quick-login and version tests steer the app through system
 * properties, which clearClearSettings wipes after every test so no value leaks into the next one.
 * Consent is either walked through the dialog or pre-stored by main(), so the order of steps
 * inside each test matters.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.AdvertisingActivity;
import com.dorlarix.wowsay.ui.activity.AdvertisingPrivacyPolicyActivity;
import com.dorlarix.wowsay.ui.activity.AdvertisingServiceAgreementActivity;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.LoginPhoneBindActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeSetActivity;
import com.dorlarix.wowsay.ui.dialog.AdvertisingAgreementDialog;
import com.dorlarix.wowsay.ui.dialog.MainEditionUpdateDialog;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Start and first run, the agreement pages, and sign-in in its four ways, logout, the version prompt. */
public class StartJobsTest extends AppTest {

    /**
     * Runs after every test. Clearing a property that was never set is a no-op, so tests that set
     * none of these are unaffected.
     */
    @After
    public void clearSettings() {
        System.clearProperty("wowsay.quicklogin.token");
        System.clearProperty("wowsay.quicklogin.phone");
        System.clearProperty("wowsay.version.versionCode");
        System.clearProperty("wowsay.version.fu");
    }

    /** The launcher the manifest names, started as the system launcher starts it. */
    private static ActivityController<AdvertisingActivity> launch() {
        // The launch intent resolves the manifest's MAIN/LAUNCHER entry, so the assertion fails as
        // soon as the manifest points the launcher anywhere other than AdvertisingActivity, before
        // setup() drives the activity through create, start and resume.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AdvertisingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AdvertisingActivity.class, intent).setup();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls on the same activity
     * check two successive starts. The target is built from that same intent, so any extras the
     * screen put on it reach the new activity.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Stores the same "yty" value the agree button stores, so MainActivity starts as it would for
     * a returning user, with no agreement dialog.
     */
    private static MainActivity main() {
        SPAccess.setSPString(Constant.user_agreement, "yty");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * performClick returns true only when a click listener is attached, so this fails on a view
     * nobody wired up. Idling the main looper then runs whatever the click posted, such as toasts
     * or activity starts.
     */
    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly without key events; TextWatchers still see the change because setText
     * notifies them.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Picks one of the ClickableSpans found over the whole text and calls onClick directly,
     * bypassing touch handling. The tests rely on index 0 and index 1 being the dialog's two
     * links; an index past the last span throws.
     */
    private static void clickSpan(TextView tv, int index) {
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        spans[index].onClick(tv);
    }

    /**
     * Depth-first search that returns the first view, in child order, whose whole text equals the
     * argument. contentEquals also matches styled (Spanned) text. Returns null when there is no
     * match, and callers call performClick on the result straight away.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole body as UTF-8 with plain java.net, because Robolectric's WebView only
     * records the URL it was given and never fetches it.
     */
    private static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** First launch asks for consent; decline closes, agree stores it and opens MainActivity, which loads its start-up data; a later launch counts down to MainActivity. */
    @Test
    public void firstRunAgreementThenSplash() throws Exception {
        ActivityController<AdvertisingActivity> first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdvertisingAgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_user_agreement_no).performClick();    // 不同意: the app closes, nothing stored
        assertTrue(first.get().isFinishing());
        // An empty value is what an undecided user has; the dialog therefore appears again on the
        // next launch.
        assertEquals("", SPAccess.getSPString(Constant.user_agreement));

        ActivityController<AdvertisingActivity> second = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_agreement_ok).performClick();
        assertEquals("yty", SPAccess.getSPString(Constant.user_agreement));
        assertTrue(second.get().isFinishing());
        // Reset before MainActivity starts, so the wait below sees this run's load rather than a
        // value left by an earlier test.
        CreatorScriptModel.ywzListBean = null;
        MainActivity main = follow(second.get(), MainActivity.class);
        assertEquals("首页", ((TextView) main.findViewById(R.id.main_button_home_zi)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_button_home_ok).getVisibility());
        waitFor(() -> CreatorScriptModel.ywzListBean != null);    // pubIndex from the stand-in
        // Compares the length of the "dev" array from a direct server call with the list the app
        // parsed.
        assertEquals(call("GET", "app/script/pubIndex", null).getAsJsonObject("data").getAsJsonArray("dev").size(),
                CreatorScriptModel.ywzListBean.getDev().size());

        // Counts the dialogs shown so far; with consent now stored, the third launch must add
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ActivityController<AdvertisingActivity> later = launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());    // no agreement dialog this time
        // At 2.1 s the skip label is counting and nothing has started yet. After a further 3 s
        // (5.1 s in all) MainActivity has been started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(((TextView) later.get().findViewById(R.id.tv_advertising_time)).getText().toString().startsWith("跳过 "));
        // peek leaves the queue untouched, unlike follow, so the later follow still finds the
        // start.
        assertNull(shadowOf(later.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        follow(later.get(), MainActivity.class);
        assertTrue(later.get().isFinishing());
    }

    /** The dialog's two links open the service agreement and the privacy policy, served by the stand-in; back does not close the dialog. */
    @Test
    public void agreementPages() throws Exception {
        ActivityController<AdvertisingActivity> c = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back key is sent straight to the dialog, the way the window would deliver it.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.tv_user_agreement);
        clickSpan(text, 0);
        // Span 0 leads to AdvertisingPrivacyPolicyActivity, yet its WebView loads server.html with
        // the service-agreement heading. The local names follow the page content, not the class.
        AdvertisingPrivacyPolicyActivity service = follow(c.get(), AdvertisingPrivacyPolicyActivity.class);
        String url = shadowOf((WebView) service.findViewById(R.id.wv_advertising_privacy_policy)).getLastLoadedUrl();
        // Only the prefix is checked because the value after "?t=" varies from load to load.
        assertTrue(url, url.startsWith(server.htmlUrl() + "server.html?t="));
        assertTrue(page(url).contains("<h1>服务协议</h1>"));
        clickSpan(text, 1);
        AdvertisingServiceAgreementActivity privacy = follow(c.get(), AdvertisingServiceAgreementActivity.class);
        url = shadowOf((WebView) privacy.findViewById(R.id.wv_advertising_service_agreement)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.htmlUrl() + "privacy.html?t="));
        assertTrue(page(url).contains("<h1>隐私政策</h1>"));
        // Opening both pages leaves the dialog up and still stores no consent.
        assertTrue(dialog.isShowing());
        assertEquals("", SPAccess.getSPString(Constant.user_agreement));
    }

    /** The Talk tab asks a guest to log in; the box, the phone and the code are checked; the code from the stand-in logs in and the tab then opens. */
    @Test
    public void phoneLoginFromTalkTab() throws Exception {
        String mobile = "13911000001";
        MainActivity main = main();
        click(main, R.id.rl_main_talk);
        LoginActivity login = follow(main, LoginActivity.class);
        // The toasts show the order of checks: the protocol box first, then the phone number.
        click(login, R.id.tv_login_code_get);
        assertEquals("请勾选登录注册即同意用户协议与隐私政策", toast());
        click(login, R.id.tv_login_protocol);    // tapping the text ticks the box
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_protocol)).isChecked());
        click(login, R.id.tv_login_code_get);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_phone, mobile);
        click(login, R.id.tv_login_code_get);
        // Sending is asynchronous; the code button stops being clickable once the countdown has
        // started.
        waitFor(() -> !login.findViewById(R.id.tv_login_code_get).isClickable());    // the countdown runs once sent
        String code = smsCode(mobile, "1001");
        // Picks a code that is sure to differ from the real one: if the real code is 000000 it
        // types 111111, otherwise 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");    // a wrong code
        click(login, R.id.tv_login_ok);
        waitFor(() -> "验证码错误".equals(toast()));
        // A rejected code stores no token and keeps the login screen open for another try.
        assertEquals("", SPAccess.getSPString(Constant.user_token));
        assertFalse(login.isFinishing());
        type(login, R.id.et_login_code, code);
        click(login, R.id.tv_login_ok);
        // Success finishes LoginActivity. Only after that are the stored token and phone checked.
        waitFor(login::isFinishing);
        String token = SPAccess.getSPString(Constant.user_token);
        assertFalse(token.isEmpty());
        assertEquals(mobile, SPAccess.getSPString(Constant.user_phone));
        assertEquals(mobile, call("GET", "app/user/info", null).getAsJsonObject("data").get("mobile").getAsString());
        // Once logged in, the Talk tab opens in place and starts no activity.
        click(main, R.id.rl_main_talk);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_button_talk_ok).getVisibility());
    }

    /** One-tap login: without a SIM the button says so; with the stand-in's token, its page logs in through login/mobileLocal. */
    @Test
    public void oneTapLogin() throws Exception {
        String mobile = "13911000002";
        // Only the phone property is set at first, so the first press fails with the SIM toast.
        // Setting the token then lets the second press open the login page as a dialog.
        System.setProperty("wowsay.quicklogin.phone", mobile);
        MainActivity main = main();
        click(main, R.id.rl_main_message);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.tv_login_yjdl);
        assertEquals("一键登录失败，请检查SIM卡", toast());
        System.setProperty("wowsay.quicklogin.token", "yd-token-11");
        click(login, R.id.tv_login_yjdl);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        View root = page.getWindow().getDecorView();
        // If the label is missing, byText returns null and this line throws.
        byText(root, "本机号码一键登录").performClick();    // privacy box unticked: no login
        assertEquals("", SPAccess.getSPString(Constant.user_token));
        // Takes the first CheckBox found depth-first in the page, which here is the privacy box.
        CheckBox box = findCheckBox(root);
        box.setChecked(true);
        byText(root, "本机号码一键登录").performClick();
        waitFor(login::isFinishing);
        assertFalse(page.isShowing());
        assertEquals(mobile, SPAccess.getSPString(Constant.user_phone));
        assertEquals(mobile, call("GET", "app/user/info", null).getAsJsonObject("data").get("mobile").getAsString());
    }

    /**
     * Same depth-first walk as byText, returning the first CheckBox in child order, or null when
     * there is none.
     */
    private static CheckBox findCheckBox(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** WeChat login: the WeChat app's answer reaches WXEntryActivity, login/wxApp logs in an account with no phone, which binds one. */
    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        String mobile = "13911000003";
        MainActivity main = main();
        click(main, R.id.iv_main_release);
        // The controller is kept, unlike in follow, so a new intent can be delivered to this same
        // LoginActivity later.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        click(login.get(), R.id.iv_login_wx);
        assertEquals("请勾选登录注册即同意用户协议与隐私政策", toast());
        click(login.get(), R.id.tv_login_protocol);
        click(login.get(), R.id.iv_login_wx);    // SendAuth.Req{snsapi_userinfo, "微信登录"} to the WeChat app

        // the host's part: the WeChat app answers the request with a code, to <package>.wxapi.WXEntryActivity
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-code-11", "微信登录")).setup().get();
        // WXEntryActivity passes the answer on to LoginActivity and finishes itself.
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertTrue(entry.isFinishing());
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        ActivityInfo info = entry.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);    // so the open login screen gets it
        // Delivers the intent to the existing instance, as singleTask would, through onNewIntent.
        login.newIntent(back);
        waitFor(login.get()::isFinishing);
        assertEquals("", SPAccess.getSPString(Constant.user_token));    // no phone yet: not logged in

        // The bind screen is started with a "token" extra, which becomes the stored token only
        // after binding succeeds.
        LoginPhoneBindActivity bind = follow(login.get(), LoginPhoneBindActivity.class);
        // A ten-digit number is rejected with a toast before any code is sent.
        type(bind, R.id.et_login_phone, "1391100000");
        click(bind, R.id.tv_login_code_get);
        assertEquals("手机号输入错误", toast());
        type(bind, R.id.et_login_phone, mobile);
        click(bind, R.id.tv_login_code_get);
        waitFor(() -> !bind.findViewById(R.id.tv_login_code_get).isClickable());
        type(bind, R.id.et_login_code, smsCode(mobile, "1002"));
        click(bind, R.id.tv_login_ok);
        waitFor(bind::isFinishing);
        assertEquals(bind.getIntent().getStringExtra("token"), SPAccess.getSPString(Constant.user_token));
        JsonObject me = call("GET", "app/user/info", null).getAsJsonObject("data");
        assertEquals(mobile, me.get("mobile").getAsString());
        // A non-empty WeChat nickname on the same account shows that the WeChat login and the
        // bound phone ended up as one user.
        assertFalse(me.get("wxNickName").getAsString().isEmpty());
    }

    /** What the WeChat app sends back for a SendAuth request, as the SDK's handleIntent reads it. */
    private static Intent weChatAnswer(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks success; toBundle writes the response fields into the extras that
        // follow.
        resp.errCode = 0;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The checksum extra is computed from the same content, SDK version and package values
        // that are sent alongside it, so all three must stay in step.
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // FLAG_ACTIVITY_NEW_TASK matches a start coming from another app rather than from inside
        // this one.
        return new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Logout from settings clears the token; the app is a guest again and the gated tabs ask to log in. */
    @Test
    public void logoutFromSettings() throws Exception {
        // login stores a session first, so the Me tab and its settings open without the login
        // screen.
        login("13911000004");
        MainActivity main = main();
        click(main, R.id.rl_main_me);
        click(main, R.id.iv_me_user_set);
        MeSetActivity set = follow(main, MeSetActivity.class);
        click(set, R.id.tv_me_set_quit);
        assertEquals("", SPAccess.getSPString(Constant.user_token));
        assertTrue(set.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_button_home_ok).getVisibility());    // back on Home
        click(main, R.id.rl_main_talk);
        // follow fails unless LoginActivity was started, which proves the Talk tab is gated again.
        follow(main, LoginActivity.class);
    }

    /** A newer version at the stand-in brings the update dialog; forced, it has no cancel and back leaves it up. */
    @Test
    public void versionPrompt() throws Exception {
        System.setProperty("wowsay.version.versionCode", "2");
        System.setProperty("wowsay.version.fu", "1");
        main();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainEditionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forced dialog hides its cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_main_update_no).getVisibility());
        // Neither the back key nor the update button closes the forced dialog; the button only
        // shows a toast.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.findViewById(R.id.tv_dialog_main_update_ok).performClick();
        assertEquals("待上线跳应用商店", toast());
        assertTrue(dialog.isShowing());

        System.setProperty("wowsay.version.fu", "2");    // not forced: cancel closes it
        main();
        // The forced dialog from the first MainActivity is still the latest one, so the wait is
        // for a new instance.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof MainEditionUpdateDialog);
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.tv_dialog_main_update_no).performClick();
        assertFalse(optional.isShowing());

        System.setProperty("wowsay.version.versionCode", "1");    // the installed version: no dialog
        main();
        // After a short settle, the latest dialog must still be the optional one, meaning this
        // MainActivity showed none.
        settle(500);
        assertTrue(ShadowDialog.getLatestDialog() == optional);
    }
}
