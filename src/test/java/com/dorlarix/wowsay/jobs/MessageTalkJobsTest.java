/*
 * Drives MainActivity under Robolectric through its Message and Talk tabs, pairing UI actions with
 * HTTP calls to the test backend that both arrange state (logins, a published script, follows,
 * bound devices, saved phrases) and read back what the app sent. Each test logs in or arranges
 * data first, builds a MainActivity on one tab with mainOn, finds fragments through fragment or
 * ywz, and waits on list counts or texts before asserting, because loading finishes after the
 * click returns. Screens started for a result are built by hand from the intent the parent fired,
 * and answer delivers their result back. Tests that bind devices unbind them in finally, so a
 * binding does not outlive the test when an assertion fails.
 */
package com.dorlarix.wowsay.jobs;

import static com.dorlarix.wowsay.jobs.SearchJobsTest.count;
import static com.dorlarix.wowsay.jobs.SearchJobsTest.follow;
import static com.dorlarix.wowsay.jobs.SearchJobsTest.row;
import static com.dorlarix.wowsay.jobs.SearchJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeSetSecurityRelatedActivity;
import com.dorlarix.wowsay.ui.activity.MessageDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MessagePlatActivity;
import com.dorlarix.wowsay.ui.activity.MessageXtxxActivity;
import com.dorlarix.wowsay.ui.activity.MessageXtxxDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MessageXzgzActivity;
import com.dorlarix.wowsay.ui.activity.MessageZhscActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlyActivity;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlyAddActivity;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlySearchActivity;
import com.dorlarix.wowsay.ui.dialog.TalkBJDialog;
import com.dorlarix.wowsay.ui.dialog.TalkHTChdDialog;
import com.dorlarix.wowsay.ui.dialog.TalkThemeDialog;
import com.dorlarix.wowsay.ui.dialog.TalkYWZDialog;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseYWZSoundKuFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkBJEmotionFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkBJEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkYWZCommonlyFragment;
import com.dorlarix.wowsay.ui.fragment.DialogTalkYWZEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.MessageFragment;
import com.dorlarix.wowsay.ui.fragment.TalkFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The Message tab (messages made by events at the stand-in) and the Talk tab (quick talk). */
public class MessageTalkJobsTest extends AppTest {

    /** Message tab: system messages (a web one opens its page), delete one; login-gated. */
    @Test
    public void messageTabSystemMessagesWebPageAndDelete() throws Exception {
        // The guest check runs before arrangeEvents logs anyone in: with the agreement key set,
        // tapping the Message tab must start LoginActivity instead of showing the tab.
        SPAccess.setSPString(Constant.user_agreement, "yty");
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        guest.findViewById(R.id.rl_main_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // arrangeEvents ends logged in as the first account, so the tab shows what the second
        // account did to it: one follow, one comment and one link request.
        String[] ids = arrangeEvents("13919000001", "13919000002");
        MainActivity main = mainOn(R.id.rl_main_message);
        View tab = view(main, MessageFragment.class);
        RecyclerView hy = tab.findViewById(R.id.rv_message_hy);
        // The condition covers both the conversation list and the new-follower badge, so neither
        // assertion below reads a screen that is still loading; the badge reads "1" for the single
        // follow.
        waitFor(() -> count(hy) > 0 && "1".equals(text(tab.findViewById(R.id.tv_message_xzgz_num))));
        assertEquals("系统消息", text(row(hy, 0, R.id.tv_message_hy_name)));
        assertEquals("账号关联", text(row(hy, 0, R.id.tv_message_hy_nr)));
        // The works badge counts the single comment that the second account left on the script.
        assertEquals("1", text(tab.findViewById(R.id.tv_message_zhsc_num)));

        row(hy, 0, R.id.ll_message_hy).performClick();
        MessageXtxxActivity system = follow(main, MessageXtxxActivity.class);
        RecyclerView list = system.findViewById(R.id.srv_message_xtxx);
        // Exactly two system entries are expected, with the link request in row 0.
        waitFor(() -> count(list) == 2);
        assertEquals("账号关联", text(row(list, 0, R.id.tv_message_hy_name)));
        assertTrue(text(row(list, 0, R.id.tv_message_hy_content)).contains("请求与你关联账号"));
        row(list, 0, R.id.ll_message_xtxx).performClick();
        MessageXtxxDetailsActivity page = follow(system, MessageXtxxDetailsActivity.class);
        WebView web = page.findViewById(R.id.wv_message_xtxx_details);
        // The shadow records the last URL the WebView was asked to load; a prefix check leaves
        // room for any query string after the page name.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.htmlUrl() + "relation.html"));
        // fetch downloads the same page over HTTP to confirm it contains the bridge call that its
        // button makes.
        assertTrue(fetch(url).contains("Android.relationAccounts()"));
        // 页面上的按钮调用 Android.relationAccounts()
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Robolectric's WebView runs no JavaScript, so the object registered under "Android" is
        // taken from the shadow and relationAccounts is invoked by reflection, as the page's
        // button would.
        bridge.getClass().getMethod("relationAccounts").invoke(bridge);
        // The bridge call must open the security screen for related accounts, started from the
        // details page.
        assertEquals(MeSetSecurityRelatedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // 删除一条
        row(list, 0, R.id.ll_message_hy_del).performClick();
        // Deleting row 0 removes the link request, leaving one entry in the list.
        waitFor(() -> count(list) == 1);
        assertFalse(texts(list, R.id.tv_message_hy_name).contains("账号关联"));
        // page("1") re-reads the first ten messages of type "1" from the server, so the check
        // covers the stored data and not only the adapter.
        assertFalse(page("1").toString().contains("账号关联"));
    }

    /** Work interactions (open the stage or the user), new followers (follow back, then message), platform notices. */
    @Test
    public void messageTabInteractionsFollowersNotices() throws Exception {
        // ids holds, in order, the first account's id, its script id, the second account's user id
        // and the second account's IM id; the intents below are checked against them.
        String[] ids = arrangeEvents("13919000003", "13919000004");
        MainActivity main = mainOn(R.id.rl_main_message);
        View tab = view(main, MessageFragment.class);

        tab.findViewById(R.id.ll_message_zhsc).performClick();
        MessageZhscActivity works = follow(main, MessageZhscActivity.class);
        RecyclerView w = works.findViewById(R.id.rv_message_zhsc);
        // The works list holds one row, the comment from arrangeEvents.
        waitFor(() -> count(w) == 1);
        assertEquals("哇呜0004", text(row(w, 0, R.id.tv_message_zhsc_name)));
        assertTrue(text(row(w, 0, R.id.tv_message_zhsc_time)).startsWith("评论了你的作品"));
        row(w, 0, R.id.ll_message_zhscc).performClick();
        Intent stage = shadowOf(works).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), stage.getComponent().getClassName());
        // Tapping the row opens the stage for the commented script, so the extra must equal
        // ids[1].
        assertEquals(ids[1], stage.getStringExtra("id"));
        row(w, 0, R.id.sdv_message_zhsc_img).performClick();
        Intent user = shadowOf(works).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), user.getComponent().getClassName());
        // Tapping the avatar opens the commenter's home page, keyed by the second account's user
        // id ids[2].
        assertEquals(ids[2], user.getStringExtra("id"));

        tab.findViewById(R.id.ll_message_xzgz).performClick();
        MessageXzgzActivity fans = follow(main, MessageXzgzActivity.class);
        // The follower and notice screens reuse the works list's view id, so the same id is looked
        // up on each activity.
        RecyclerView f = fans.findViewById(R.id.rv_message_zhsc);
        waitFor(() -> count(f) == 1);
        assertEquals("回关", text(row(f, 0, R.id.tv_message_xzgz_button)));
        row(f, 0, R.id.tv_message_xzgz_button).performClick();
        // Following back is asynchronous; the button text flips from follow-back to message once
        // the request completes.
        waitFor(() -> "去私信".equals(text(row(f, 0, R.id.tv_message_xzgz_button))));
        // The follow list of the logged-in account must now include the follower, confirming the
        // request reached the server.
        assertTrue(call("GET", "app/user/follow/page?name=&page=1&pageSize=100", null).toString().contains("哇呜0004"));
        row(f, 0, R.id.tv_message_xzgz_button).performClick();
        Intent chat = shadowOf(fans).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is keyed by the follower's IM id ids[3], not by its user id.
        assertEquals(ids[3], chat.getStringExtra("id"));

        tab.findViewById(R.id.ll_message_plat).performClick();
        MessagePlatActivity plat = follow(main, MessagePlatActivity.class);
        RecyclerView p = plat.findViewById(R.id.rv_message_zhsc);
        waitFor(() -> count(p) > 0);
        // The notice is found by its title rather than by position, since the platform list may
        // hold other entries in any order.
        int notice = texts(p, R.id.tv_message_zhsc_name).indexOf("平台公告");
        assertTrue(text(row(p, notice, R.id.tv_message_zhsc_nr)).contains("口令分支"));
    }

    /** Talk tab: a device and an emotion, a phrase, a sound and role tokens; send plays on the device; stop. */
    @Test
    public void talkTabSendPlaysOnTheDeviceAndStops() throws Exception {
        // Logs in a fresh account and saves one phrase through the API; the Talk test later picks
        // it from the phrase page.
        login("13919000011");
        JsonObject phrase = new JsonObject();
        phrase.addProperty("phrase", "晚安，");
        call("POST", "app/user/phrases/save", phrase);
        MainActivity main = mainOn(R.id.rl_main_talk);
        TalkFragment talk = fragment(main.getSupportFragmentManager(), TalkFragment.class);
        View v = talk.getView();
        EditText input = v.findViewById(R.id.et_talk_content);
        // Gives the tab time to load before the send checks.
        settle(300);
        // Validation order: an empty input is refused first, and only with text present is the
        // missing device reported.
        v.findViewById(R.id.iv_talk_send).performClick();
        assertEquals("请输入对话内容", toast());
        input.setText("你好");
        v.findViewById(R.id.iv_talk_send).performClick();
        assertEquals("请先选择哇呜", toast());

        // bind returns the device's id, which appears in the input's device token and keys the
        // debug lookups; unbind in finally removes it.
        String dev = bind("WS10000003", "AA:BB:CC:19:00:11");
        try {
            // Switching to Home and back makes the Talk tab load again and show the device bound
            // after it first loaded.
            main.findViewById(R.id.rl_main_home).performClick();
            main.findViewById(R.id.rl_main_talk).performClick();
            waitFor(() -> v.findViewById(R.id.rl_talk_inp_dev_info).getVisibility() == View.VISIBLE);
            assertEquals("哇呜音箱", text(v.findViewById(R.id.tv_talk_inp_dev_info_name)));

            // 哇呜与情绪：唯一的哇呜已选中，换成“开心”
            v.findViewById(R.id.iv_talk_inp_add_dev).performClick();
            TalkBJDialog bj = fragment(talk.getChildFragmentManager(), TalkBJDialog.class);
            RecyclerView devs = fragment(bj.getChildFragmentManager(), DialogTalkBJEquipmentFragment.class).getView().findViewById(R.id.rv_dialog_talk_bj_equipment);
            // Row 0 is the only device and already selected; tapping it would deselect it, which
            // is refused because at least one must remain.
            row(devs, 0, R.id.ll_talk_inp_tool_ywz).performClick();
            assertEquals("至少选择一个哇呜", toast());
            RecyclerView emos = fragment(bj.getChildFragmentManager(), DialogTalkBJEmotionFragment.class).getView().findViewById(R.id.rv_dialog_talk_bj_emotion);
            // The emotion is picked by its label; the device later reports it as "happy".
            row(emos, texts(emos, R.id.tv_talk_inp_tool_ywz_name).indexOf("开心"), R.id.ll_talk_inp_tool_ywz).performClick();
            bj.dismiss();

            // 常用语、音效、宝贝和哇呜的昵称
            input.setText("");
            // Each ywz call reopens the dialog and returns one page; the input was cleared above,
            // so the built line starts with the chosen phrase.
            RecyclerView phrases = ywz(talk, DialogTalkYWZCommonlyFragment.class).findViewById(R.id.rv_dialog_talk_ywz_commonly);
            waitFor(() -> count(phrases) > 0);
            row(phrases, texts(phrases, R.id.tv_dialog_talk_ywz_commonly).indexOf("晚安，"), R.id.ll_dialog_talk_ywz_commonly).performClick();
            RecyclerView sounds = ywz(talk, DialogReleaseYWZSoundKuFragment.class).findViewById(R.id.rv_dialog_talk_ywz_commonly);
            waitFor(() -> count(sounds) > 0);
            // Picking the sound appends a token carrying its short name and id, the id later
            // listed in the device's effects.
            row(sounds, texts(sounds, R.id.tv_dialog_release_bj_music_name).indexOf("敲门声-咚咚咚"), R.id.ll_dialog_release_bj_music).performClick();
            // Row 0 of the children list appends the [chd] token, and row 0 of the device list
            // appends a token holding the device id.
            row(ywz(talk, DialogTalkYWZEquipmentFragment.class).findViewById(R.id.rv_dialog_talk_ywz_children), 0, R.id.ll_talk_inp_tool_ywz).performClick();
            row(ywz(talk, DialogTalkYWZEquipmentFragment.class).findViewById(R.id.rv_dialog_talk_ywz_equipment), 0, R.id.ll_talk_inp_tool_ywz).performClick();
            // Worked example of the built line: phrase "晚安，" then the sound token with id 31, then
            // [chd], then [id of the bound device], all with no separators.
            String line = "晚安，[(name:敲门声,id:31)][chd][" + dev + "]";
            assertEquals(line, input.getText().toString());

            v.findViewById(R.id.iv_talk_send).performClick();
            RecyclerView said = v.findViewById(R.id.rv_talk_inp_list);
            waitFor(() -> count(said) == 1);
            // A successful send clears the input and adds one row to the conversation list.
            assertEquals("", input.getText().toString());
            // The debug endpoint returns the device's current state; "line" is the last sentence
            // it received.
            JsonObject onDevice = talk(dev).getAsJsonObject("line");
            assertEquals(line, onDevice.get("text").getAsString());
            // "said" is the spoken form: [chd] becomes 宝贝, the device token becomes the device
            // name 哇呜音箱, and the sound token is dropped, giving "晚安，宝贝哇呜音箱".
            assertEquals("晚安，宝贝哇呜音箱", onDevice.get("said").getAsString());
            // The sound tokens are sent separately as a JSON array of ids, here only "31".
            assertEquals("[\"31\"]", onDevice.get("effects").toString());
            assertEquals("happy", onDevice.get("emo").getAsString());
            assertTrue(onDevice.get("playing").getAsBoolean());

            // 点一下这句：停止
            row(said, 0, R.id.rl_talk_content_a).performClick();
            // Tapping the sent row stops playback and appends a second row reporting it.
            waitFor(() -> count(said) == 2);
            assertEquals("已停止播放", text(row(said, 1, R.id.tv_talk_content_stop_content)));
            // The server side of the stop: the device's line is no longer playing.
            assertFalse(talk(dev).getAsJsonObject("line").get("playing").getAsBoolean());
        } finally {
            unbind(dev);
        }
    }

    /** Talk tab: the host microphone, 哇呜托管 on a chosen theme (lines go to the AI talk), and off. */
    @Test
    public void talkTabAiHostingOnAndOff() throws Exception {
        // Checks the microphone button before any device is bound, which reports that there is no
        // microphone.
        login("13919000012");
        MainActivity main = mainOn(R.id.rl_main_talk);
        TalkFragment talk = fragment(main.getSupportFragmentManager(), TalkFragment.class);
        View v = talk.getView();
        settle(300);
        v.findViewById(R.id.iv_talk_ht).performClick();
        assertEquals("暂无话筒，请先绑定话筒", toast());

        String dev = bind("WS10000003", "AA:BB:CC:19:00:12");
        // A second serial binds a microphone next to the speaker; its id must end up in the
        // hosting record.
        String mike = bind("WM20000001", "AA:BB:CC:19:00:13");
        try {
            main.findViewById(R.id.rl_main_home).performClick();
            main.findViewById(R.id.rl_main_talk).performClick();
            waitFor(() -> v.findViewById(R.id.rl_talk_inp_dev_info).getVisibility() == View.VISIBLE);
            v.findViewById(R.id.iv_talk_ht).performClick();
            TalkHTChdDialog ht = fragment(talk.getChildFragmentManager(), TalkHTChdDialog.class);
            // Row 0 selects the only microphone and the confirm button closes the dialog, after
            // which the microphone tool bar is shown.
            row(ht.getView().findViewById(R.id.rv_dialog_talk_ht_chd), 0, R.id.ll_talk_ht_chd).performClick();
            ht.getView().findViewById(R.id.tv_dialog_talk_ht_chd).performClick();
            assertEquals(View.VISIBLE, v.findViewById(R.id.rl_talk_ht_tool).getVisibility());
            assertEquals("话筒在线", text(v.findViewById(R.id.tv_talk_ht_tool_name)));

            v.findViewById(R.id.ll_talk_wwtg).performClick();
            TalkThemeDialog theme = fragment(talk.getChildFragmentManager(), TalkThemeDialog.class);
            RecyclerView themes = theme.getView().findViewById(R.id.rv_search_history);
            waitFor(() -> count(themes) > 0);
            // The theme is picked by its label, so the assertion below can compare the topic sent
            // to the device.
            row(themes, texts(themes, R.id.tv_talk_theme).indexOf("最喜欢的动物"), R.id.tv_talk_theme).performClick();
            theme.getView().findViewById(R.id.tv_talk_theme_ok).performClick();
            // Hosting is turned on only after the theme dialog is confirmed; the label change
            // shows the request went through.
            waitFor(() -> "托管中".equals(text(v.findViewById(R.id.tv_talk_wwtg))));
            JsonObject hosting = talk(dev).getAsJsonObject("hosting");
            assertEquals("最喜欢的动物", hosting.get("topic").getAsString());
            // The hosting record on the device names the chosen microphone by the id bind
            // returned.
            assertEquals(mike, hosting.get("mikeId").getAsString());

            // 托管中说的话进入智能对话
            ((EditText) v.findViewById(R.id.et_talk_content)).setText("你喜欢小狗吗");
            v.findViewById(R.id.iv_talk_send).performClick();
            RecyclerView said = v.findViewById(R.id.rv_talk_inp_list);
            // While hosting, one send yields two rows, and row 1 carries the AI marker.
            waitFor(() -> count(said) == 2);
            assertEquals(View.VISIBLE, row(said, 1, R.id.iv_talk_content_ai).getVisibility());
            // The device's last line is flagged as an AI line.
            assertTrue(talk(dev).getAsJsonObject("line").get("ai").getAsBoolean());

            v.findViewById(R.id.ll_talk_wwtg).performClick();
            // A second tap turns hosting off; the device state then has no "hosting" key at all.
            waitFor(() -> "哇呜托管".equals(text(v.findViewById(R.id.tv_talk_wwtg))));
            assertFalse(talk(dev).has("hosting"));
        } finally {
            // Unbinds in reverse order of binding, microphone first.
            unbind(mike);
            unbind(dev);
        }
    }

    /** Talk tab: the microphone dialog opens on the chosen (second) microphone; confirming keeps it for 哇呜托管. */
    @Test
    public void talkTabMicrophoneDialogKeepsTheChosenOne() throws Exception {
        login("13919000013");
        String dev = bind("WS10000003", "AA:BB:CC:19:00:14");
        // Two microphones are bound so the dialog has a second row to choose.
        String mike1 = bind("WM20000001", "AA:BB:CC:19:00:15");
        String mike2 = bind("WM20000002", "AA:BB:CC:19:00:16");
        try {
            MainActivity main = mainOn(R.id.rl_main_talk);
            TalkFragment talk = fragment(main.getSupportFragmentManager(), TalkFragment.class);
            View v = talk.getView();
            waitFor(() -> v.findViewById(R.id.rl_talk_inp_dev_info).getVisibility() == View.VISIBLE);
            // The test relies on the dialog listing microphones in the order the index endpoint
            // returns them, so row 1 is mike2.
            JsonArray mikes = call("GET", "app/dialog/index", null).getAsJsonObject("data").getAsJsonArray("mikes");
            assertEquals(mike2, mikes.get(1).getAsJsonObject().get("id").getAsString());
            v.findViewById(R.id.iv_talk_ht).performClick();
            TalkHTChdDialog ht = fragment(talk.getChildFragmentManager(), TalkHTChdDialog.class);
            // Selects row 1 and confirms; the choice must persist when the dialog is opened again.
            row(ht.getView().findViewById(R.id.rv_dialog_talk_ht_chd), 1, R.id.ll_talk_ht_chd).performClick();
            ht.getView().findViewById(R.id.tv_dialog_talk_ht_chd).performClick();

            // Opened again on the second microphone, and confirmed as it is.
            v.findViewById(R.id.iv_talk_ht).performClick();
            TalkHTChdDialog again = fragment(talk.getChildFragmentManager(), TalkHTChdDialog.class);
            RecyclerView list = again.getView().findViewById(R.id.rv_dialog_talk_ht_chd);
            // The reopened dialog marks row 1 as chosen, not the first one.
            assertEquals(View.VISIBLE, row(list, 1, R.id.iv_talk_ht_chd).getVisibility());
            again.getView().findViewById(R.id.tv_dialog_talk_ht_chd).performClick();

            v.findViewById(R.id.ll_talk_wwtg).performClick();
            TalkThemeDialog theme = fragment(talk.getChildFragmentManager(), TalkThemeDialog.class);
            // Confirms with no theme tapped, so only the microphone choice is under test.
            theme.getView().findViewById(R.id.tv_talk_theme_ok).performClick();
            waitFor(() -> "托管中".equals(text(v.findViewById(R.id.tv_talk_wwtg))));
            // The hosting record carries mike2, the microphone kept from the dialog.
            assertEquals(mike2, talk(dev).getAsJsonObject("hosting").get("mikeId").getAsString());
            v.findViewById(R.id.ll_talk_wwtg).performClick();
            waitFor(() -> "哇呜托管".equals(text(v.findViewById(R.id.tv_talk_wwtg))));
        } finally {
            unbind(mike2);
            unbind(mike1);
            unbind(dev);
        }
    }

    /** Talk tab: the phone is turned while the 哇呜/情绪 dialog is open; the screen comes back. */
    @Test
    public void talkTabTurnWhileDeviceDialogOpen() throws Exception {
        login("13919000014");
        String dev = bind("WS10000003", "AA:BB:CC:19:00:17");
        try {
            SPAccess.setSPString(Constant.user_agreement, "yty");
            // Uses the controller directly instead of mainOn because recreate needs it.
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            settle(200);
            screen.get().findViewById(R.id.rl_main_talk).performClick();
            settle(100);
            TalkFragment talk = fragment(screen.get().getSupportFragmentManager(), TalkFragment.class);
            waitFor(() -> talk.getView().findViewById(R.id.rl_talk_inp_dev_info).getVisibility() == View.VISIBLE);
            talk.getView().findViewById(R.id.iv_talk_inp_add_dev).performClick();
            // Only asserts that the device and emotion dialog is attached before the screen is
            // turned.
            fragment(talk.getChildFragmentManager(), TalkBJDialog.class);
            // recreate destroys and rebuilds the activity as on a configuration change, with the
            // dialog still open.
            screen.recreate();
            settle(200);
            // The rebuilt activity must still be running rather than finishing.
            assertFalse(screen.get().isFinishing());
        } finally {
            unbind(dev);
        }
    }

    /** Common phrases: add (an empty one is refused), edit, sort, delete, search; a phrase goes into the Talk input. */
    @Test
    public void talkCommonPhrases() throws Exception {
        login("13919000021");
        MainActivity main = mainOn(R.id.rl_main_talk);
        TalkFragment talk = fragment(main.getSupportFragmentManager(), TalkFragment.class);
        settle(300);
        View page = ywz(talk, DialogTalkYWZCommonlyFragment.class);
        RecyclerView shown = page.findViewById(R.id.rv_dialog_talk_ywz_commonly);
        // added counts the phrases saved so far; expected copies it because the lambda needs an
        // effectively final value.
        int added = 0;
        for (String words : new String[]{"早上好", "午安", "晚安"}) {
            page.findViewById(R.id.ll_dialog_talk_ywz_commonly_add).performClick();
            Intent asked = shadowOf(main).getNextStartedActivity();
            // The add screen is built from the intent the Talk tab fired, as Robolectric does not
            // start it on its own.
            TalkYwzCommonlyAddActivity add = Robolectric.buildActivity(TalkYwzCommonlyAddActivity.class, asked).setup().get();
            add.findViewById(R.id.tv_talk_ywz_commonly_add_ok).performClick();
            // Confirming with an empty field is refused with this prompt and the screen stays
            // open.
            assertEquals("输入您的常用语，开启轻松陪娃模式～～～", toast());
            ((EditText) add.findViewById(R.id.et_talk_ywz_commonly_add_content)).setText(words);
            add.findViewById(R.id.tv_talk_ywz_commonly_add_ok).performClick();
            waitFor(add::isFinishing);
            // answer hands the add screen's result to MainActivity, which reloads the phrase list.
            answer(main, asked, add);
            // each add reloads the list: let it show the new phrase before the next add
            int expected = ++added;
            waitFor(() -> count(shown) == expected);
        }
        // The server lists phrases newest first, so three adds come back in reverse order.
        assertEquals(List.of("晚安", "午安", "早上好"), phrases());

        // 管理：编辑、排序、删除
        page.findViewById(R.id.ll_dialog_talk_ywz_commonly_edit).performClick();
        TalkYwzCommonlyActivity manage = follow(main, TalkYwzCommonlyActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_talk_ywz_commonly);
        waitFor(() -> count(list) == 3);
        // Row 0 is the newest phrase, "晚安", which the edit screen must open prefilled.
        row(list, 0, R.id.iv_dialog_talk_ywz_commonly_bj).performClick();
        Intent asked = shadowOf(manage).getNextStartedActivity();
        TalkYwzCommonlyAddActivity edit = Robolectric.buildActivity(TalkYwzCommonlyAddActivity.class, asked).setup().get();
        assertEquals("晚安", ((EditText) edit.findViewById(R.id.et_talk_ywz_commonly_add_content)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_talk_ywz_commonly_add_content)).setText("晚安宝贝");
        edit.findViewById(R.id.tv_talk_ywz_commonly_add_ok).performClick();
        waitFor(edit::isFinishing);
        answer(manage, asked, edit);
        // The managed list shows the edited text once the result is handled.
        waitFor(() -> texts(list, R.id.tv_dialog_talk_ywz_commonly).contains("晚安宝贝"));

        // The first tap enters sort mode, which makes the drag handles visible; the second tap
        // below saves the order.
        manage.findViewById(R.id.tv_talk_ywz_commonly_px).performClick();
        // 把第一条拖到最后：拖动时 ItemTouchHelper 调用这个页面的 onMove
        java.lang.reflect.Field helper = TalkYwzCommonlyActivity.class.getDeclaredField("itemTouchHelper");
        helper.setAccessible(true);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        assertEquals(View.VISIBLE, row(list, 0, R.id.iv_dialog_talk_ywz_commonly_tuo).getVisibility());
        ((ItemTouchHelper.Callback) callback.get(helper.get(manage))).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        // Leaving sort mode sends the new order; the toast confirms it was saved.
        manage.findViewById(R.id.tv_talk_ywz_commonly_px).performClick();
        waitFor(() -> "排序完成".equals(toast()));
        assertEquals(List.of("午安", "早上好", "晚安宝贝"), phrases());
        // Deletes row 1, 早上好, leaving 午安 and 晚安宝贝 both on screen and on the server.
        row(list, 1, R.id.ll_me_content_drafts_del).performClick();
        waitFor(() -> count(list) == 2);
        assertEquals(List.of("午安", "晚安宝贝"), phrases());

        // 搜索，选中的常用语进入输入框
        page.findViewById(R.id.ll_dialog_talk_ywz_commonly_search).performClick();
        // The search screen is again built from the intent MainActivity fired.
        asked = shadowOf(main).getNextStartedActivity();
        TalkYwzCommonlySearchActivity search = Robolectric.buildActivity(TalkYwzCommonlySearchActivity.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("宝贝");
        search.findViewById(R.id.tv_search_ok).performClick();
        RecyclerView found = search.findViewById(R.id.rv_talk_ywz_commonly);
        // Only 晚安宝贝 contains the searched word, so exactly one row is found.
        waitFor(() -> count(found) == 1);
        row(found, 0, R.id.ll_dialog_talk_ywz_commonly).performClick();
        // The search screen's result is handed back to MainActivity, which puts the chosen phrase
        // into the Talk input.
        answer(main, asked, search);
        assertEquals("晚安宝贝", ((EditText) talk.getView().findViewById(R.id.et_talk_content)).getText().toString());
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Events at the stand-in: B follows A, comments on A's script and asks to link accounts; A stays
     * logged in. Returns {A's id, A's script id, B's id, B's IM id}.
     */
    private static String[] arrangeEvents(String a, String b) throws Exception {
        // Logs in as the first account and keeps its user id for the follow request and the
        // returned array.
        String aId = login(a).getAsJsonObject("user").get("id").getAsString();
        // Gson's parser accepts these unquoted keys and single-quoted strings, so the request
        // bodies are written in that lenient form.
        JsonObject script = JsonParser.parseString("{title:'小熊过河',intro:'小熊想过河。',cover:'files/seed/c1.png',"
                + "lines:[{text:'小熊来到河边。',roleCodes:'[dev1]'}],topic:['童话']}").getAsJsonObject();
        String scriptId = call("POST", "app/script/pub", script).getAsJsonObject("data").get("id").getAsString();
        // Logs in as the second account, which performs the three actions below.
        JsonObject other = login(b).getAsJsonObject("user");
        call("POST", "app/user/follow", JsonParser.parseString("{id:'" + aId + "'}").getAsJsonObject());
        // Comments on the first account's script, producing the works-interaction entry.
        call("POST", "app/script/commentReply", JsonParser.parseString("{scriptId:'" + scriptId + "',cmtId:'',text:'真好听',joinUserids:[]}").getAsJsonObject());
        // Asks to link accounts by the first account's mobile number, producing the system
        // message.
        call("POST", "app/user/relation/add", JsonParser.parseString("{mobile:'" + a + "'}").getAsJsonObject());
        // Logs back in as the first account so the caller sees its Message tab.
        login(a);
        return new String[]{aId, scriptId, other.get("id").getAsString(), other.get("wyUid").getAsString()};
    }

    /**
     * Stores the agreement key, builds and settles MainActivity, then taps the given tab and
     * settles again so the tab's fragment is attached.
     */
    private static MainActivity mainOn(int tab) {
        SPAccess.setSPString(Constant.user_agreement, "yty");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(200);
        main.findViewById(tab).performClick();
        settle(100);
        return main;
    }

    private static View view(MainActivity main, Class<? extends Fragment> cls) {
        return fragment(main.getSupportFragmentManager(), cls).getView();
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // Idles the main looper first so pending fragment transactions are committed; only the
        // manager's direct fragments are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Fails the test when no fragment of the class is attached.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens TalkYWZDialog from the Talk tab and returns the view of its page of the class. */
    private static View ywz(TalkFragment talk, Class<? extends Fragment> page) {
        // Opens the dialog on every call and searches its pages and one level of their child
        // fragments for the requested class.
        talk.getView().findViewById(R.id.iv_talk_ywz).performClick();
        TalkYWZDialog dialog = fragment(talk.getChildFragmentManager(), TalkYWZDialog.class);
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (page.isInstance(g)) {
                    return g.getView();
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Binds a device of the catalogue to the logged-in user and brings it online, as the device setup does. */
    private static String bind(String sn, String mac) throws Exception {
        // userEdit binds the serial to the logged-in account and returns the new binding's id.
        String id = call("POST", "app/device/userEdit", JsonParser.parseString("{sn:'" + sn + "',mac:'" + mac + "'}").getAsJsonObject())
                .getAsJsonObject("data").get("id").getAsString();
        // Reporting the MAC online makes the device show as online to the Talk tab.
        call("POST", "iot/online", JsonParser.parseString("{mac:'" + mac + "',ssid:'home'}").getAsJsonObject()); // the device reports itself on its network
        return id;
    }

    private static void unbind(String id) throws Exception {
        // Deletes the binding by the id bind returned.
        call("POST", "app/device/userDel", JsonParser.parseString("{id:'" + id + "'}").getAsJsonObject());
    }

    private static JsonObject talk(String devId) throws Exception {
        // Reads the server-side talk state of one device: its last line and, while hosting is on,
        // its hosting record.
        return call("GET", "debug/talk?devId=" + devId, null).getAsJsonObject("data");
    }

    private static JsonArray page(String type) throws Exception {
        // Returns the first ten messages of the given type from the current account.
        return call("GET", "app/message/page?type=" + type + "&page=1&pageSize=10", null).getAsJsonObject("data").getAsJsonArray("datas");
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    private static void answer(Activity parent, Intent asked, Activity child) {
        // Only a finished screen has a result to hand back.
        assertTrue(child.isFinishing());
        // Delivers the child's result code and data to the parent as if it had returned, then
        // idles the main looper so the parent's handling runs before the next step.
        shadowOf(parent).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> phrases() throws Exception {
        List<String> out = new ArrayList<>();
        // Lists the first ten phrases with an empty keyword, in server order, newest first.
        for (JsonElement e : call("GET", "app/user/phrases/page?keyword=&page=1&pageSize=10", null).getAsJsonObject("data").getAsJsonArray("datas")) {
            out.add(e.getAsJsonObject().get("phrase").getAsString());
        }
        return out;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole response body as UTF-8; try-with-resources closes the stream on every
        // path.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
