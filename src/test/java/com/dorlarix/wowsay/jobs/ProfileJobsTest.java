/*
 * Drives the app's profile-side screens end to end under Robolectric: tests sign in test numbers,
 * build MainActivity or a screen it started, tap views by id, then check both what the screen
 * shows and what the server returns through data or call. Screens are chained by taking the intent
 * the previous activity started and building that class from it, so a step fails as soon as a
 * different screen is launched. Server state is arranged beforehand with direct calls (follow,
 * deactivate, im/send), and chat traffic is injected by the im helper as another user. Seed user
 * 1, named 故事大王, is relied on throughout.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeEditActivity;
import com.dorlarix.wowsay.ui.activity.MeEwmActivity;
import com.dorlarix.wowsay.ui.activity.MeFollowActivity;
import com.dorlarix.wowsay.ui.activity.MeImgDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MessageDetailsActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.utils.SPAccess;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;

import cc.shinichi.library.view.ImagePreviewActivity;

/** My profile, editing it, my QR card, follows, another user's page, private chat. */
public class ProfileJobsTest extends PeopleJobs {

    /**
     * Starts with an empty stored token so the Me tab opens as a guest; the same MainActivity is
     * then kept after login and refreshed only by the posted event, so the checks show that the Me
     * tab reloads on that event without a restart.
     */
    @Test
    public void myProfile_meTabShowsInfoAndCounts_guestGoesToLogin() throws Exception {
        SPAccess.setSPString(Constant.user_token, "");
        MainActivity main = startMain();
        click(main, R.id.rl_main_me);
        // a guest tapping the profile card is sent to log in
        click(main, R.id.tv_me_user_name);
        nextIntent(main, LoginActivity.class);

        login("13700180001");
        // Following user 1 before the refresh is what makes the follow count 1 while fans stay 0,
        // as asserted below.
        call("POST", "app/user/follow", obj("id", "1"));
        EventBus.getDefault().post("登录成功");   // as LoginActivity announces it
        waitFor(() -> text(main, R.id.tv_me_user_name).equals("哇呜0001"));
        assertEquals("1", text(main, R.id.tv_me_user_gz));
        assertEquals("0", text(main, R.id.tv_me_user_fs));
        assertEquals("点击这里，填写简介", text(main, R.id.tv_me_user_introduction));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_user_chd_no).getVisibility());
    }

    /**
     * Covers a profile response that arrives after MainActivity is destroyed: the stored nickname
     * is blanked first, so the final wait can only pass if that late response still writes 哇呜0015
     * back.
     */
    @Test
    public void myProfile_userLeavesWhileTheProfileLoads() throws Exception {
        login("13700180015");
        SPAccess.setSPString(Constant.user_agreement, "yty");
        // The ActivityController is kept, rather than using startMain, so the test can drive
        // pause, stop and destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rl_main_me);
        waitFor(() -> text(main.get(), R.id.tv_me_user_name).equals("哇呜0015"));
        settle(300);
        click(main.get(), R.id.rl_main_home);
        SPAccess.setSPString(Constant.user_nick_name, "");
        // performClick is called directly instead of click, so the main looper is not idled and
        // the request is still outstanding when the activity is destroyed.
        main.get().findViewById(R.id.rl_main_me).performClick();   // back on Me, the profile is asked for again
        main.pause().stop().destroy();   // and the user leaves before it comes
        waitFor(() -> SPAccess.getSPString(Constant.user_nick_name).equals("哇呜0015"));
    }

    /**
     * Fills the whole edit form for one save: a nickname of two spaces is refused first, then
     * avatar, intro, region and one child are set and the server copy is read back field by field.
     * Pressing OK on the address and date pickers without scrolling takes their initial selection,
     * which gives 北京市·北京市·东城区 and today's date; tapping the girl option is stored as sex 2.
     */
    @Test
    public void editProfile_avatarNicknameIntroRegionChild_nicknameRequired() throws Exception {
        login("13700180002");
        MainActivity main = meTab("哇呜0002");
        click(main, R.id.tv_me_user_bj);
        MeEditActivity edit = next(main, MeEditActivity.class);
        waitFor(() -> text(edit, R.id.et_me_edit_name).equals("哇呜0002"));
        type(edit, R.id.et_me_edit_name, "  ");
        click(edit, R.id.tv_me_edit_preserve);
        assertEquals("请输入昵称", toast());

        type(edit, R.id.et_me_edit_name, "豆豆妈");
        type(edit, R.id.et_me_edit_introduction, "爱讲故事");
        // Both media permissions are granted up front so the gallery can open from the avatar tap
        // without a permission request.
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        pickPhoto(() -> click(edit, R.id.sdv_me_edit_img));
        waitFor(() -> !dialog().isShowing());   // the upload's loading dialog
        click(edit, R.id.rl_me_edit_title_region);
        click(((AddressPicker) dialog()).getOkView());
        assertEquals("北京市·北京市·东城区", text(edit, R.id.tv_me_edit_region));
        click(edit, R.id.ll_me_edit_add_chd);
        View child = row(edit.findViewById(R.id.rv_me_edit), "第1位宝贝");
        EditText name = child.findViewById(R.id.et_me_edit_chd_name);
        // The child name is set while its field has focus, as it would be when typed; the row is
        // found by its 第1位宝贝 label.
        name.requestFocus();
        name.setText("豆豆");
        click(child.findViewById(R.id.ll_me_edit_chd_girl));
        click(child.findViewById(R.id.rl_me_edit_chd_title_date));
        click(((DatePicker) dialog()).getOkView());
        click(edit, R.id.tv_me_edit_preserve);
        waitFor(edit::isFinishing);
        JsonObject info = data("app/user/info");
        assertEquals("豆豆妈", info.get("nickName").getAsString());
        assertEquals("爱讲故事", info.get("intro").getAsString());
        assertEquals("北京市·北京市·东城区", info.get("addr").getAsString());
        JsonObject kid = info.getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("豆豆", kid.get("name").getAsString());
        assertEquals("2", kid.get("sex").getAsString());
        assertEquals(LocalDate.now().toString(), kid.get("birthday").getAsString());
        String uploaded = info.get("icon").getAsString();
        // The icon must now be a server path containing /files/, not the local cache file that was
        // picked.
        assertTrue(uploaded, uploaded.contains("/files/"));

        // the avatar full screen, then replaced from there
        click(main, R.id.sdv_me_user_img);
        MeImgDetailsActivity avatar = next(main, MeImgDetailsActivity.class);
        click(avatar, R.id.sdv_me_img_details_img);
        nextIntent(avatar, ImagePreviewActivity.class);
        // The stored avatar before replacement; the wait below ends once the new upload has
        // overwritten it.
        String shown = SPAccess.getSPString(Constant.user_head_portrait);
        pickPhoto(() -> click(avatar, R.id.rl_me_img_details_xg));
        waitFor(() -> !SPAccess.getSPString(Constant.user_head_portrait).equals(shown));
        info = data("app/user/info");
        assertEquals(SPAccess.getSPString(Constant.user_head_portrait), info.get("icon").getAsString());
        // The replacement must be a new upload, and the nickname saved earlier must survive this
        // avatar-only change.
        assertNotEquals(uploaded, info.get("icon").getAsString());
        assertEquals("豆豆妈", info.get("nickName").getAsString());
    }

    /**
     * Two child rows are added but only the first is named; the first save is refused for the
     * nickname, and after that refusal the unnamed second row must be gone from the list, so the
     * later successful save stores just 豆豆.
     */
    @Test
    public void editProfile_saveRefused_blankChildRowGoneFromScreenToo() throws Exception {
        login("13700180013");
        MainActivity main = meTab("哇呜0013");
        click(main, R.id.tv_me_user_bj);
        MeEditActivity edit = next(main, MeEditActivity.class);
        waitFor(() -> text(edit, R.id.et_me_edit_name).equals("哇呜0013"));
        click(edit, R.id.ll_me_edit_add_chd);
        click(edit, R.id.ll_me_edit_add_chd);
        View list = edit.findViewById(R.id.rv_me_edit);
        EditText name = row(list, "第1位宝贝").findViewById(R.id.et_me_edit_chd_name);
        name.requestFocus();
        name.setText("豆豆");
        row(list, "第2位宝贝");
        // Twenty-one characters, 一 to 十 twice plus one more, so one past the 20 the toast names.
        type(edit, R.id.et_me_edit_name, "一二三四五六七八九十一二三四五六七八九十一");
        click(edit, R.id.tv_me_edit_preserve);
        waitFor(() -> "昵称不能超过20个字".equals(toast()));
        // the blank row left out of the request is no longer offered on the screen
        assertNull(findRow(list, "第2位宝贝"));
        type(edit, R.id.et_me_edit_name, "豆豆妈");
        click(edit, R.id.tv_me_edit_preserve);
        waitFor(edit::isFinishing);
        assertEquals("豆豆", data("app/user/info").getAsJsonArray("children").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * The card's intent carries a qrCode path ending in qr_user_<id>.png for the logged-in id, and
     * saving toasts 保存成功. The text each scan returns is set through the wowsay.scan.text system
     * property before that scan.
     */
    @Test
    public void qrCard_shownSavedAndScanned_foreignCodeRejected() throws Exception {
        String id = login("13700180003").getAsJsonObject("user").get("id").getAsString();
        MainActivity main = meTab("哇呜0003");
        click(main, R.id.iv_me_user_ewm);
        // peek rather than get, so the same intent is still queued for next() to take.
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertTrue(open.getStringExtra("qrCode").endsWith("qr_user_" + id + ".png"));
        MeEwmActivity card = next(main, MeEwmActivity.class);
        assertEquals("哇呜0003", text(card, R.id.tv_me_ewm_name));
        click(card, R.id.ll_me_ewm_bc);
        assertEquals("保存成功", toast());

        grant(Manifest.permission.CAMERA);
        // A link that is not one of the app's codes must be rejected with 二维码无效.
        System.setProperty("wowsay.scan.text", "https://example.org/not-ours");
        scan(card);
        assertEquals("二维码无效", toast());
        // A JSON payload with type 1003 and uid 1 is accepted and opens user 1's page, named 故事大王.
        System.setProperty("wowsay.scan.text", "{\"type\":\"1003\",\"uid\":\"1\"}");
        scan(card);
        // Cleared so the property does not leak into later tests.
        System.clearProperty("wowsay.scan.text");
        PersonalHomeActivity page = next(card, PersonalHomeActivity.class);
        waitFor(() -> text(page, R.id.tv_personal_home_user_name).equals("故事大王"));
    }

    /** The scan button, and the scan screen's answer handed back. */
    private static void scan(MeEwmActivity card) {
        click(card, R.id.ll_me_ewm_sys);
        // The scan screen is started for a result, so the request comes from the for-result queue;
        // CaptureActivity is built from that intent, and whatever result it set during setup is
        // handed back to the card as onActivityResult would receive it.
        ShadowActivity.IntentForResult req = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), req.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, req.intent).setup().get();
        shadowOf(card).receiveResult(req.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Gives the card's result handling time to toast or start the user page.
        settle(200);
    }

    @Test
    public void follows_unfollowConfirmed_followBack_followAndDismissRecommended() throws Exception {
        // 0004 is logged in first only to learn its id, and again after 0040 has followed it, so
        // the later calls run as 0004.
        String me = login("13700180004").getAsJsonObject("user").get("id").getAsString();
        login("13700180040");
        call("POST", "app/user/follow", obj("id", me));
        login("13700180004");
        call("POST", "app/user/follow", obj("id", "1"));
        MainActivity main = meTab("哇呜0004");
        click(main, R.id.ll_me_user_gz);
        MeFollowActivity follow = next(main, MeFollowActivity.class);

        TextView followed = row(follow.findViewById(R.id.rv_me_follow), "故事大王").findViewById(R.id.tv_me_follow_gz);
        assertEquals("已关注", followed.getText().toString());
        click(followed);
        // The sheet's close button must leave the server's follow total at 1; only the confirm
        // button below unfollows.
        clickDialog(R.id.iv_me_follow_cancel_guan);   // closed: nothing changes
        settle(300);
        assertEquals("1", data("app/user/follow/page?name=&page=1&pageSize=10").get("total").getAsString());
        click(followed);
        clickDialog(R.id.ll_me_follow_cancel_ok);
        waitFor(() -> text(follow, R.id.tv_me_follow_num).equals("我的关注（0）"));
        assertEquals("0", data("app/user/follow/page?name=&page=1&pageSize=10").get("total").getAsString());

        View fan = row(follow.findViewById(R.id.rv_me_fans), "哇呜0040");
        assertTrue(shows(fan, "回关"));
        String fans = text(follow, R.id.tv_me_fans_num);
        click(fan.findViewById(R.id.tv_me_follow_gz));
        waitFor(() -> shows(findRow(follow.findViewById(R.id.rv_me_fans), "哇呜0040"), "互相关注"));
        assertEquals(fans, text(follow, R.id.tv_me_fans_num));   // following back adds no fan

        View recomm = follow.findViewById(R.id.rv_me_follow_recomm);
        click(row(recomm, "恐龙博士").findViewById(R.id.tv_home_follow_recomm_gz));
        click(row(recomm, "月亮姐姐").findViewById(R.id.tv_home_follow_recomm_del));
        // Dismissing a recommendation removes its row without following; the server checks below
        // expect 恐龙博士 among the follows and 月亮姐姐 missing from the first 50 recommendations.
        waitFor(() -> findRow(recomm, "月亮姐姐") == null);
        String follows = data("app/user/follow/page?name=&page=1&pageSize=10").toString();
        assertTrue(follows, follows.contains("恐龙博士") && follows.contains("哇呜0040"));
        assertFalse(data("app/user/recommend/page?name=&page=1&pageSize=50").toString().contains("月亮姐姐"));
    }

    /**
     * User 0051 is deactivated first through the two-step cancel (a coded check that returns a
     * cancelToken, then the cancel with a cause), so the end of the test can open that id's page.
     */
    @Test
    public void userPage_scriptsFollowMessageBlock_deactivatedUserShownAsSuch() throws Exception {
        String gone = login("13700180051").getAsJsonObject("user").get("id").getAsString();
        // The same number and type are passed to smsCode below, so the code read back is the one
        // this send produced.
        call("POST", "app/sendCode/send", obj("mobile", "13700180051", "code", "1003"));
        String cancelToken = call("POST", "app/user/cancelUserValid", obj("code", smsCode("13700180051", "1003")))
                .getAsJsonObject("data").get("cancelToken").getAsString();
        call("POST", "app/user/cancelUser", obj("cancelToken", cancelToken, "cause", "其他原因"));

        login("13700180005");
        MainActivity main = meTab("哇呜0005");
        click(main, R.id.ll_me_user_gz);
        MeFollowActivity follow = next(main, MeFollowActivity.class);
        click(row(follow.findViewById(R.id.rv_me_follow_recomm), "故事大王").findViewById(R.id.rl_home_follow_recomm));
        PersonalHomeActivity page = next(follow, PersonalHomeActivity.class);
        waitFor(() -> text(page, R.id.tv_personal_home_user_name).equals("故事大王"));
        assertEquals("每天一个睡前故事", text(page, R.id.tv_personal_home_user_introduction));
        click(row(page.findViewById(R.id.rv_personal_home_content), "小兔子找胡萝卜").findViewById(R.id.ll_personal_home_content_dz));
        // The like is confirmed on the server, through likedFirst, rather than on screen.
        waitFor(ProfileJobsTest::likedFirst);

        assertEquals("关注", text(page, R.id.tv_personal_home_user_gz));
        click(page, R.id.tv_personal_home_user_gz);
        // After following, the same button reads 发消息, and a second tap opens the chat with id im1.
        waitFor(() -> text(page, R.id.tv_personal_home_user_gz).equals("发消息"));
        click(page, R.id.tv_personal_home_user_gz);
        assertEquals("im1", nextIntent(page, MessageDetailsActivity.class).getStringExtra("id"));

        click(page, R.id.tv_personal_home_user_lh);
        waitFor(() -> text(page, R.id.tv_personal_home_lh_a).equals("对方已被你拉黑"));
        // While blocked, the content list is hidden along with the notice.
        assertEquals(View.GONE, page.findViewById(R.id.srl_personal_home_content).getVisibility());
        click(page, R.id.tv_personal_home_user_ylh);
        // Unblocking brings the follow button back.
        waitFor(() -> page.findViewById(R.id.tv_personal_home_user_gz).getVisibility() == View.VISIBLE);
        assertEquals("关注", text(page, R.id.tv_personal_home_user_gz));   // blocking ended the follow

        // a deactivated user's page, as a card or message of theirs opens it
        PersonalHomeActivity deactivated = Robolectric.buildActivity(PersonalHomeActivity.class,
                new Intent(main, PersonalHomeActivity.class).putExtra("id", gone)).setup().get();
        // A deactivated user's page shows the placeholder name TA, the deactivation notice and no
        // follow button.
        waitFor(() -> text(deactivated, R.id.tv_personal_home_lh_a).equals("该用户已注销，去看看其他用户吧"));
        assertEquals("TA", text(deactivated, R.id.tv_personal_home_user_name));
        assertEquals(View.GONE, deactivated.findViewById(R.id.tv_personal_home_user_gz).getVisibility());
    }

    /**
     * Used as a waitFor condition, so the checked exception from data is rethrown as an
     * AssertionError; it reads hasLike of the first script listed for user 1 and expects 1.
     */
    private static boolean likedFirst() {
        try {
            return data("app/user/script/page?userId=1&page=1&pageSize=10").getAsJsonArray("datas")
                    .get(0).getAsJsonObject().get("hasLike").getAsString().equals("1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Friend 0061 sends 你好呀 before the chat opens, so it must appear as history; an empty send is
     * refused with 请输入内容; then text and a photo are sent and read back from the friend's side;
     * finally a script card from the friend opens StageActivity with its scriptId.
     */
    @Test
    public void privateChat_historySendTextAndImage_receiveCardOpensStage_emptyTextRefused() throws Exception {
        JsonObject friend = login("13700180061").getAsJsonObject("user");
        String friendId = friend.get("id").getAsString();
        JsonObject me = login("13700180060").getAsJsonObject("user");
        call("POST", "app/user/follow", obj("id", friendId));
        im(friend, me, "1", "text", "你好呀");

        MainActivity main = meTab("哇呜0060");
        click(main, R.id.ll_me_user_gz);
        MeFollowActivity follow = next(main, MeFollowActivity.class);
        click(row(follow.findViewById(R.id.rv_me_follow), "哇呜0061").findViewById(R.id.rl_me_follow));
        PersonalHomeActivity page = next(follow, PersonalHomeActivity.class);
        waitFor(() -> text(page, R.id.tv_personal_home_user_gz).equals("发消息"));
        click(page, R.id.tv_personal_home_user_gz);
        MessageDetailsActivity chat = next(page, MessageDetailsActivity.class);
        View list = chat.findViewById(R.id.rv_message_details);
        row(list, "你好呀");

        click(chat, R.id.iv_message_details_tool_send);
        assertEquals("请输入内容", toast());
        type(chat, R.id.et_message_details_tool_content, "晚上好");
        click(chat, R.id.iv_message_details_tool_send);
        row(list, "晚上好");
        click(chat, R.id.iv_message_details_tool_emoji);
        pickPhoto(() -> click(chat, R.id.iv_message_details_caidan_img));
        // Three items: the history message, 晚上好 and the picked photo.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() == 3);
        // History is read as the friend, with me as the peer, so it proves both messages reached
        // the other side, the text and an elemType 3 element.
        String seen = call("GET", "im/history?userID=" + friend.get("wyUid").getAsString() + "&userSig="
                + friend.get("wyUtoken").getAsString() + "&peer=" + me.get("wyUid").getAsString() + "&count=30", null).toString();
        assertTrue(seen, seen.contains("晚上好") && seen.contains("\"elemType\":3"));

        String card = obj("scriptId", "101", "cover", "", "name", "小兔子找胡萝卜", "userIcon", "", "userName", "故事大王").toString();
        // The card goes as elemType 2, its JSON Base64-encoded from UTF-8 bytes under the data
        // key.
        im(friend, me, "2", "data", Base64.getEncoder().encodeToString(card.getBytes(StandardCharsets.UTF_8)));
        click(row(list, "小兔子找胡萝卜").findViewById(R.id.ll_message_details_other_script));
        assertEquals("101", nextIntent(chat, StageActivity.class).getStringExtra("id"));
    }

    /**
     * Only messages from the chat's peer may be added: a message from another user sent in between
     * must not show, while the friend's next one does.
     */
    @Test
    public void privateChat_anotherUsersNewMessageStaysOutOfThisChat() throws Exception {
        JsonObject friend = login("13700180062").getAsJsonObject("user");
        JsonObject other = login("13700180063").getAsJsonObject("user");
        JsonObject me = login("13700180064").getAsJsonObject("user");
        im(friend, me, "1", "text", "你好呀");
        MainActivity main = startMain();   // signs in to IM
        MessageDetailsActivity chat = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent(main, MessageDetailsActivity.class).putExtra("id", friend.get("wyUid").getAsString())).setup().get();
        View list = chat.findViewById(R.id.rv_message_details);
        row(list, "你好呀");
        im(other, me, "1", "text", "别人的消息");
        im(friend, me, "1", "text", "在吗");
        // Waiting for 在吗, sent after the other user's message, gives that earlier message its
        // chance to arrive before its absence is checked.
        row(list, "在吗");
        assertEquals(null, findRow(list, "别人的消息"));
    }

    /**
     * Opens the follow list directly with type 1, brings up the unfollow sheet, recreates the
     * activity as a rotation would, and expects the sheet still showing; closing it must leave the
     * follow total at 1.
     */
    @Test
    public void follows_unfollowSheetSurvivesRotation() throws Exception {
        login("13700180006");
        call("POST", "app/user/follow", obj("id", "1"));
        MainActivity main = startMain();
        ActivityController<MeFollowActivity> follow = Robolectric.buildActivity(MeFollowActivity.class,
                new Intent(main, MeFollowActivity.class).putExtra("type", "1")).setup();
        click(row(follow.get().findViewById(R.id.rv_me_follow), "故事大王").findViewById(R.id.tv_me_follow_gz));
        assertTrue(dialog().isShowing());
        follow.recreate();
        settle(300);
        assertTrue(dialog().isShowing());
        clickDialog(R.id.iv_me_follow_cancel_guan);
        assertEquals("1", data("app/user/follow/page?name=&page=1&pageSize=10").get("total").getAsString());
    }

    /** A one-to-one IM message from one user to another, sent at the IM relay as the sender's app would. */
    private static void im(JsonObject from, JsonObject to, String elemType, String key, String value) throws Exception {
        // obj stores only strings, so elemType is added afterwards as a number; the payload key
        // varies, text for plain messages and data for cards.
        JsonObject m = obj("userID", from.get("wyUid").getAsString(), "userSig", from.get("wyUtoken").getAsString(),
                "to", to.get("wyUid").getAsString(), key, value);
        m.addProperty("elemType", Integer.parseInt(elemType));
        call("POST", "im/send", m);
    }
}
