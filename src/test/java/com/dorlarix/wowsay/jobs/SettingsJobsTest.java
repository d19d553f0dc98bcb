/*
 * Drives the settings screens end to end under Robolectric, from the Me tab through account
 * security, and checks each outcome twice: on the screen, then again through direct backend
 * requests with call and data. Each test logs in its own phone number, so one test's backend state
 * stays out of the way of another's. settings and security share the navigation. security keeps an
 * activity controller because the WeChat case must hand the same security screen a new intent, as
 * a single-task screen would receive WeChat's reply. Waits poll until a condition holds, because
 * several steps depend on answers that arrive later.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.AdvertisingPrivacyPolicyActivity;
import com.dorlarix.wowsay.ui.activity.AdvertisingServiceAgreementActivity;
import com.dorlarix.wowsay.ui.activity.CancellationAgreementActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeSetActivity;
import com.dorlarix.wowsay.ui.activity.MeSetBlacklistActivity;
import com.dorlarix.wowsay.ui.activity.MeSetCreatorActivity;
import com.dorlarix.wowsay.ui.activity.MeSetCreatorHdklxydjActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityDelPhoneActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityDelReasonActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityDelRemindActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityRelatedActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityReplacePhoneActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityReplacePhoneNoActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityReplacePhoneVeriActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityWxReplaceActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityWxReplaceOkActivity;
import com.dorlarix.wowsay.ui.dialog.MeSetSecurityDelRemindDialog;
import com.dorlarix.wowsay.ui.dialog.MeSetSecurityRelatedDialog;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Settings, changing the bound phone, WeChat binding, deleting the account, linked accounts. */
public class SettingsJobsTest extends PeopleJobs {

    /** Me tab → ⚙ settings. */
    private static MeSetActivity settings(String mobile) throws Exception {
        // The Me tab is found by the default nickname, 哇呜 plus the number from index 7 on: for
        // 13700180007 that is 哇呜0007. A number shorter than seven characters throws here.
        login(mobile);
        MainActivity main = meTab("哇呜" + mobile.substring(7));
        click(main, R.id.iv_me_user_set);
        return next(main, MeSetActivity.class);
    }

    /** Settings → 账号与安全. */
    private static ActivityController<MeSetSecurityActivity> security(String mobile) throws Exception {
        MeSetActivity set = settings(mobile);
        click(set, R.id.ll_me_set_security);
        // The screen is built from the started intent rather than taken with next, so the caller
        // holds its controller and can later hand this same instance a new intent.
        return Robolectric.buildActivity(MeSetSecurityActivity.class, nextIntent(set, MeSetSecurityActivity.class)).setup();
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a following next or nextIntent still
     * finds it; used where a screen starts only after a server answer.
     */
    private static void waitStarted(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /**
     * Fires the first clickable span of the text directly instead of simulating a touch; the
     * view's text must be Spanned with at least one ClickableSpan, else the cast or the array
     * index fails.
     */
    private static void clickLink(Activity a, int id) {
        TextView tv = a.findViewById(id);
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
    }

    @Test
    public void settings_unblockFromBlacklist_responseLevel_agreements_version() throws Exception {
        // User 2 is blocked as this account before the screens open, so the blacklist shows 月亮姐姐,
        // and the later total of 0 shows it was the only entry.
        login("13700180007");
        call("POST", "app/user/block", obj("id", "2"));
        MeSetActivity set = settings("13700180007");
        assertEquals("V1.0.0", text(set, R.id.tv_me_set_version_name));
        // Each agreement row is checked by the page its web view loads, matched by prefix so
        // anything after the file name still passes.
        click(set, R.id.ll_me_set_privacy_policy);
        AdvertisingServiceAgreementActivity policy = next(set, AdvertisingServiceAgreementActivity.class);
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.wv_advertising_service_agreement)).getLastLoadedUrl()
                .startsWith(Constant.HTML_DOMAIN + "privacy.html"));
        click(set, R.id.ll_me_set_service_agreement);
        AdvertisingPrivacyPolicyActivity agreement = next(set, AdvertisingPrivacyPolicyActivity.class);
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wv_advertising_privacy_policy)).getLastLoadedUrl()
                .startsWith(Constant.HTML_DOMAIN + "server.html"));

        click(set, R.id.ll_me_set_privacy);
        MeSetBlacklistActivity blacklist = next(set, MeSetBlacklistActivity.class);
        click(row(blacklist.findViewById(R.id.rv_me_set_blacklist), "月亮姐姐").findViewById(R.id.tv_me_set_blacklist_jclh));
        // the emptied list says there is no one
        waitFor(() -> blacklist.findViewById(R.id.ll_me_set_blacklist_no_data).getVisibility() == View.VISIBLE);
        // The backend total confirms that the empty state on screen reflects the server and not
        // only the local list.
        assertEquals("0", data("app/user/blocked/page?page=1&pageSize=10").get("total").getAsString());

        click(set, R.id.ll_me_set_creator);
        MeSetCreatorActivity creator = next(set, MeSetCreatorActivity.class);
        click(creator, R.id.ll_me_set_creator_hdklxydj);
        MeSetCreatorHdklxydjActivity level = next(creator, MeSetCreatorHdklxydjActivity.class);
        // The reply level starts on the first option; choosing the third must uncheck the first,
        // and the saved setting reads back as "3".
        waitFor(() -> ((CheckBox) level.findViewById(R.id.cb_me_set_creator_yi)).isChecked());
        click(level, R.id.ll_me_set_creator_san);
        waitFor(() -> ((CheckBox) level.findViewById(R.id.cb_me_set_creator_san)).isChecked());
        assertFalse(((CheckBox) level.findViewById(R.id.cb_me_set_creator_yi)).isChecked());
        assertEquals("3", call("GET", "app/user/getSettingReply", null).get("data").getAsString());
    }

    /**
     * Two taps on one row's unblock button go out before any answer returns, and only 月亮姐姐 may
     * leave the block list.
     */
    @Test
    public void blacklist_unblockTappedTwice_otherBlockedUserStaysListed() throws Exception {
        login("13700180014");
        call("POST", "app/user/block", obj("id", "1"));
        call("POST", "app/user/block", obj("id", "2"));
        MeSetActivity set = settings("13700180014");
        click(set, R.id.ll_me_set_privacy);
        MeSetBlacklistActivity blacklist = next(set, MeSetBlacklistActivity.class);
        View list = blacklist.findViewById(R.id.rv_me_set_blacklist);
        View unblock = row(list, "月亮姐姐").findViewById(R.id.tv_me_set_blacklist_jclh);
        unblock.performClick();
        unblock.performClick();
        waitFor(() -> findRow(list, "月亮姐姐") == null);
        // The pause lets the second tap's answer arrive before the server total is read; a total
        // of 1 and the 故事大王 row still listed show that the other block survived.
        settle(500);   // the second tap's answer
        assertEquals("1", data("app/user/blocked/page?page=1&pageSize=10").get("total").getAsString());
        assertTrue(findRow(list, "故事大王") != null);
    }

    @Test
    public void changePhone_oldPhoneByCode_thenNewPhone_noCodePathChecksOldPhone() throws Exception {
        MeSetSecurityActivity sec = security("13700180008").get();
        // The bound number is shown masked, keeping the first three and last four digits.
        assertEquals("137****0008", text(sec, R.id.tv_me_set_phone));
        click(sec, R.id.ll_me_set_phone);
        assertEquals("当前绑定的手机号码为\n+86 137****0008", ((TextView) dialog().findViewById(R.id.tv_dialog_prompt_content)).getText().toString());
        clickDialog(R.id.tv_dialog_prompt_ok);
        MeSetSecurityReplacePhoneVeriActivity veri = next(sec, MeSetSecurityReplacePhoneVeriActivity.class);
        click(veri, R.id.tv_login_code_get);
        waitFor(() -> text(veri, R.id.tv_login_code_get).startsWith("已发送"));
        type(veri, R.id.et_login_code, smsCode("13700180008", "1004"));
        click(veri, R.id.tv_login_ok);
        // The replace screen opens only after the code is verified, so the test waits for that
        // start before taking it.
        waitStarted(veri);
        MeSetSecurityReplacePhoneActivity replace = next(veri, MeSetSecurityReplacePhoneActivity.class);
        type(replace, R.id.et_login_phone, "13700180088");
        click(replace, R.id.tv_login_code_get);
        waitFor(() -> text(replace, R.id.tv_login_code_get).startsWith("已发送"));
        type(replace, R.id.et_login_code, smsCode("13700180088", "1002"));
        click(replace, R.id.tv_login_ok);
        // Finishing marks success; the new number must then be in shared preferences and on the
        // server.
        waitFor(replace::isFinishing);
        assertEquals("13700180088", SPAccess.getSPString(Constant.user_phone));
        assertEquals("13700180088", data("app/user/info").get("mobile").getAsString());

        // no code reaches the old phone: the old number typed instead, mistyped first
        click(sec, R.id.ll_me_set_phone);
        // The bound number is now ...0088, so the former ...0008 is refused and ...0088 leads on
        // to the replace screen: the no-code path compares against the current binding.
        clickDialog(R.id.tv_dialog_prompt_ok);
        MeSetSecurityReplacePhoneVeriActivity veri2 = next(sec, MeSetSecurityReplacePhoneVeriActivity.class);
        click(veri2, R.id.tv_login_ckbz);
        MeSetSecurityReplacePhoneNoActivity no = next(veri2, MeSetSecurityReplacePhoneNoActivity.class);
        type(no, R.id.et_me_set_security_replace_phone_no, "13700180008");
        click(no, R.id.tv_login_ok);
        assertEquals("历史绑定的手机号输入错误", toast());
        clickLink(no, R.id.tv_login_ckbz);   // 联系客服
        clickDialog(R.id.tv_me_set_company_phont);
        // The service number opens the dialer with ACTION_DIAL rather than placing a call, and
        // getNextStartedActivity consumes that intent so the following check sees only the next
        // start.
        Intent dial = shadowOf(no).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        type(no, R.id.et_me_set_security_replace_phone_no, "13700180088");
        click(no, R.id.tv_login_ok);
        // Only the start of the replace screen is asserted, through its intent; that screen is not
        // built.
        nextIntent(no, MeSetSecurityReplacePhoneActivity.class);
    }

    @Test
    public void wechat_bind_unbind_movedFromOtherAccountAfterConfirmation() throws Exception {
        // Signing in by WeChat with code j18moved before anything else creates another account
        // bound to that WeChat, which the final bind takes over.
        call("POST", "app/login/wxApp", obj("code", "j18moved"));   // another account signed up with that WeChat
        ActivityController<MeSetSecurityActivity> secC = security("13700180009");
        MeSetSecurityActivity sec = secC.get();
        ActivityInfo info = sec.getPackageManager().getActivityInfo(new ComponentName(sec, MeSetSecurityActivity.class), 0);
        // Single-task launching lets the entry screen's start of this screen arrive as a new
        // intent on the open instance, which wechatAnswers reproduces with newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);   // WeChat's answer reaches this screen
        assertEquals("未授权", text(sec, R.id.tv_me_set_wx));
        wechatAnswers(secC, "j18a");
        // The test expects 微信用户 plus the code's last four characters: j18a gives 微信用户j18a, and
        // j18moved gives 微信用户oved.
        waitFor(() -> text(sec, R.id.tv_me_set_wx).equals("微信用户j18a"));
        click(sec, R.id.ll_me_set_wx);
        // A second tap while bound only reports the existing binding.
        assertEquals("已绑定微信", toast());

        click(sec, R.id.tv_me_set_wx_jb);
        clickDialog(R.id.tv_dialog_prompt_ok);
        waitFor(() -> text(sec, R.id.tv_me_set_wx).equals("未授权"));
        // Unbinding leaves the server's wxNickName as an empty string.
        assertEquals("", data("app/user/info").get("wxNickName").getAsString());

        // This WeChat belongs to the other account, so the screen opens the replace screen naming
        // both accounts instead of binding; confirming moves the binding here.
        wechatAnswers(secC, "j18moved");
        waitStarted(sec);
        MeSetSecurityWxReplaceActivity move = next(sec, MeSetSecurityWxReplaceActivity.class);
        assertEquals("微信用户oved", text(move, R.id.tv_me_set_security_wx_name));
        assertEquals("哇呜0009", text(move, R.id.tv_me_set_security_wx_name_b));
        click(move, R.id.tv_login_del_ok);
        waitStarted(move);
        MeSetSecurityWxReplaceOkActivity ok = next(move, MeSetSecurityWxReplaceOkActivity.class);
        assertTrue(text(ok, R.id.tv_me_set_security_wx_ok_title).contains("微信用户oved"));
        assertEquals("微信用户oved", data("app/user/info").get("wxNickName").getAsString());
    }

    /** 微信 tapped: WeChat asks the user and answers the app's entry screen, which hands the code on. */
    private static void wechatAnswers(ActivityController<MeSetSecurityActivity> sec, String code) {
        // The tap sends the auth request; WeChat's reply is then built by hand with ERR_OK, the
        // given code and the state 绑定微信, and passed to a freshly built entry screen.
        click(sec.get(), R.id.ll_me_set_wx);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "绑定微信";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        // The entry screen's start of the security screen goes to the existing controller as a new
        // intent, as single-task launching would deliver it.
        sec.newIntent(nextIntent(entry, MeSetSecurityActivity.class));
    }

    @Test
    public void deleteAccount_codeReminderReason_blockedBy10004_thenLoggedOut() throws Exception {
        login("13700180010");
        // The user id is read while still logged in, because deletion clears the session and the
        // final lookup needs the id.
        String id = SPAccess.getSPString(Constant.user_id);
        // An open order makes the first deletion attempt stop at the unfinished-order prompt; it
        // is cancelled through the API before the retry.
        String order = call("POST", "app/order/create", obj("id", "vp5")).getAsJsonObject("data").get("id").getAsString();
        ActivityController<MeSetSecurityActivity> secC = security("13700180010");
        click(secC.get(), R.id.ll_me_set_del);
        MeSetSecurityDelPhoneActivity del = next(secC.get(), MeSetSecurityDelPhoneActivity.class);
        click(del, R.id.tv_login_code_get);
        waitFor(() -> text(del, R.id.tv_login_code_get).startsWith("已发送"));
        type(del, R.id.et_login_code, smsCode("13700180010", "1003"));
        click(del, R.id.tv_login_ok);
        waitStarted(del);
        MeSetSecurityDelRemindActivity remind = next(del, MeSetSecurityDelRemindActivity.class);
        clickLink(remind, R.id.tv_login_protocol);
        nextIntent(remind, CancellationAgreementActivity.class);
        // Without the cancellation agreement checked, the attempt stops at a toast asking for it.
        click(remind, R.id.tv_login_del_ok);
        assertEquals("请勾选用户注销协议", toast());
        ((CheckBox) remind.findViewById(R.id.cb_login_protocol)).setChecked(true);
        click(remind, R.id.tv_login_del_ok);
        waitFor(() -> dialog() instanceof MeSetSecurityDelRemindDialog);
        assertTrue(((TextView) dialog().findViewById(R.id.tv_dialog_talk_prompt_content)).getText().toString().contains("未完成的订单"));
        // The prompt is closed and the order cancelled, so the next attempt passes and the reason
        // screen opens.
        clickDialog(R.id.iv_dialog_talk_prompt_del);
        call("POST", "app/order/cancel", obj("id", order));
        click(remind, R.id.tv_login_del_ok);
        waitStarted(remind);

        MeSetSecurityDelReasonActivity reason = next(remind, MeSetSecurityDelReasonActivity.class);
        // Reason b is picked and given a free-text reason before submitting and confirming.
        click(reason, R.id.ll_me_set_security_del_reason_b);
        type(reason, R.id.et_me_set_security_del_reason_b, "孩子长大了");
        click(reason, R.id.tv_login_del_ok);
        clickDialog(R.id.tv_dialog_prompt_ok);
        // An empty token marks the logout; the app returns to the main screen and the server
        // reports state 3 for the deleted account.
        waitFor(() -> SPAccess.getSPString(Constant.user_token).isEmpty());
        assertEquals("注销成功", toast());
        nextIntent(reason, MainActivity.class);
        assertEquals("3", data("app/user/getUserInfo?id=" + id).get("state").getAsString());
    }

    @Test
    public void linkedAccounts_requestFromSettings_agreedFromThePrompt_shortNumberRefused() throws Exception {
        // The other account logs in first; the settings helper then logs in as ...0011, which
        // sends the link request to it.
        login("13700180111");
        MeSetActivity set = settings("13700180011");
        click(set, R.id.ll_me_set_security);
        MeSetSecurityActivity sec = next(set, MeSetSecurityActivity.class);
        click(sec, R.id.ll_me_set_related_accounts);
        MeSetSecurityRelatedActivity related = next(sec, MeSetSecurityRelatedActivity.class);
        // Ten digits are refused with 手机号输入错误; the eleven-digit number is then sent and listed
        // masked as pending, 待同意.
        type(related, R.id.et_me_set_security_related_add, "1370018011");
        click(related, R.id.tv_me_set_security_related_ok);
        assertEquals("手机号输入错误", toast());
        type(related, R.id.et_me_set_security_related_add, "13700180111");
        click(related, R.id.tv_me_set_security_related_ok);
        assertTrue(shows(row(related.findViewById(R.id.rv_me_set_security_related), "137****0111"), "待同意"));

        // the other account is told at its next start, and agrees from there
        login("13700180111");
        MainActivity other = startMain();
        waitFor(() -> dialog() instanceof MeSetSecurityRelatedDialog);
        assertTrue(((TextView) dialog().findViewById(R.id.tv_dialog_prompt_no_electric_content)).getText().toString().contains("哇呜0011"));
        clickDialog(R.id.tv_dialog_prompt_no_electric_ok);
        MeSetSecurityRelatedActivity answer = next(other, MeSetSecurityRelatedActivity.class);
        View list = answer.findViewById(R.id.rv_me_set_security_related);
        click(row(list, "137****0011").findViewById(R.id.ll_me_set_security_related_tool));
        clickDialog(R.id.tv_dialog_prompt_ok);
        // Agreeing from the row turns it to 已关联; the server then lists the relation with status
        // "2", and onceEnter no longer returns it, so the prompt does not come back.
        waitFor(() -> shows(findRow(list, "137****0011"), "已关联"));
        assertEquals("2", call("GET", "app/user/relation/list", null).getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, data("app/index/onceEnter").getAsJsonArray("relation").size());
    }
}
