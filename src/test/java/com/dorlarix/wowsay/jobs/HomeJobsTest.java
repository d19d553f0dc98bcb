/*
 * Drives the Home tab of MainActivity end to end under Robolectric, against the server that the
 * base class's call, get and login helpers reach. Each test seeds data with those calls as the
 * stored user, which each login switches. It then launches MainActivity through startMain, taps
 * views by id and waits until both the screen and the server's answers agree. Tests share the main
 * controller and the stored token. freshProcess empties the process-wide EventBus and IM listeners
 * before each test, and closeMain ends the activity after it. The helpers row and card find list
 * rows by their shown text after forcing a layout, click drains the main looper, next takes
 * started intents off the queue, and dialogWith waits for a showing dialog.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.activity.HomePlayListSetActivity;
import com.dorlarix.wowsay.ui.activity.HomeRecommFxhyActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideBzkfActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideBzkfBzActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideBzkfKfActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideDraftActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideOrderActivity;
import com.dorlarix.wowsay.ui.activity.HomeSideOrderDetailsActivity;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.PersonalHomeActivity;
import com.dorlarix.wowsay.ui.activity.RecommendationFollowActivity;
import com.dorlarix.wowsay.ui.activity.SearchTopicActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.fragment.HomeFragment;
import com.dorlarix.wowsay.ui.fragment.HomePlayListFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

/** The Home tab, each case from MainActivity's Home page. */
public class HomeJobsTest extends AppTest {
    /**
     * The MainActivity now under test. startMain replaces it, closeMain ends its lifecycle, page()
     * reads its fragments and the rotation test recreates through it.
     */
    private ActivityController<MainActivity> main;

    /**
     * Each test is one run of the app. Activities that earlier tests (of any class) left alive still
     * listen on the process-wide EventBus and IM client; they are dropped here as a new process would
     * not have them (else their handlers, e.g. removing a floating window on "finish", run in this test).
     */
    @Before
    public void freshProcess() throws Exception {
        // With the static default instance set to null, the next EventBus.getDefault() builds a
        // new bus with no subscribers, so activities registered in earlier tests never receive
        // this test's posts.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The SDK is uninitialised first, then the IM client's single instance is fetched through
        // its static get() by reflection so that both of its listener lists can be emptied.
        V2TIMManager.getInstance().unInitSDK();
        Class<?> im = Class.forName("com.tencent.imsdk.v2.ImClient");
        Method get = im.getDeclaredMethod("get");
        get.setAccessible(true);
        for (String name : new String[]{"listeners", "sdkListeners"}) {
            Field f = im.getDeclaredField(name);
            f.setAccessible(true);
            ((List<?>) f.get(get.invoke(null))).clear();
        }
    }

    /**
     * Runs after every test, including those that fail midway, so no MainActivity stays alive into
     * the next test.
     */
    @After
    public void closeMain() {
        // main is null when a test never called startMain, since JUnit builds a new instance of
        // the class for each test.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Browse recommended scripts: banner and category tabs, paged list, pull to refresh, load more, banner taps. */
    @Test
    public void browseRecommendedScripts() throws Exception {
        // Publishing needs a logged-in author. The token is then cleared at the next step so
        // MainActivity opens as a guest, which the first banner tap relies on.
        login("13912000101");
        for (int i = 1; i <= 8; i++) {
            publish("翻页剧本" + i, null);
        }
        SPAccess.setSPString(Constant.user_token, "");
        Activity a = startMain(null);
        RecyclerView rv = a.findViewById(R.id.rv_home_recommendation);
        // The first page holds ten rows. With the extra published scripts the list has more than
        // one page, which the load-more check at 119 depends on.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        Banner banner = a.findViewById(R.id.banner_Recommendation);
        XTabLayout tabs = a.findViewById(R.id.xtl_Recommendation);
        assertEquals(3, banner.getRealCount());
        assertEquals(4, tabs.getTabCount());

        // load more, then pull to refresh back to the first page
        SmartRefreshLayout more = a.findViewById(R.id.srl_home_recommendation);
        more.autoLoadMore();
        // idleFor advances the paused main looper's clock by two seconds so the refresh layout's
        // delayed callbacks run before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.srl_home);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pull to refresh reloads page one and replaces the rows, so the count drops back to
        // exactly ten instead of growing further.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // a category tab shows only its scripts
        clickTab(tabs, 2);
        // Tab 2 filters by category: 月亮船 must appear while 小兔子找胡萝卜 must be gone, and row() lays
        // the decor view out again on each poll.
        View decor = a.getWindow().getDecorView();
        waitFor(() -> row(decor, rv, R.id.tv_home_recommendation_title, "月亮船") != null
                && row(decor, rv, R.id.tv_home_recommendation_title, "小兔子找胡萝卜") == null);

        // a guest tapping the script banner is sent to log in first
        clickBanner(a, banner, 0);
        // next() takes the started intent off the queue, so every later next() or assertNull sees
        // only what the following tap started.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        login("13912000101");
        // Posting this string on the new bus tells the page that login finished. settle then gives
        // its reload time before the banner is tapped again.
        EventBus.getDefault().post("登录成功");
        settle(500);

        // Now logged in, banner 0 opens StageActivity for script id 101 and banner 1 opens
        // CreatorActivity.
        clickBanner(a, banner, 0);
        Intent stage = next(a);
        assertEquals(StageActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("101", stage.getStringExtra("id"));
        clickBanner(a, banner, 1);
        assertEquals(CreatorActivity.class.getName(), next(a).getComponent().getClassName());
        clickBanner(a, banner, 2);
        // Banner 2 starts nothing. The queue is empty here because next() already took the earlier
        // intents.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Act on a script card: like, collect, comment with @, reply, like and delete a comment, share, play list, stage, author, #topic. */
    @Test
    public void actOnScriptCard() throws Exception {
        // The friend logs in first only to obtain its user object. The last login leaves me as the
        // acting user, so the follows at 153 and 155 run as each user in turn and make the two
        // mutual friends. The @ list (one row at 185) and the friend picker (one row at 223)
        // depend on this.
        JsonObject friend = login("13912000202").getAsJsonObject("user");
        JsonObject me = login("13912000201").getAsJsonObject("user");
        call("POST", "app/user/follow", obj("id", str(friend, "id")));
        login("13912000202");
        call("POST", "app/user/follow", obj("id", str(me, "id")));
        login("13912000201");
        // Publishing with the topic 童话 gives the card a clickable topic span at the start of its
        // content, which is used at 246.
        String id = publish("卡片上的剧本", "童话");
        // Twenty share records set the forward count to 20, so the WeChat share is expected to
        // read 21 and the in-app friend share 22.
        for (int i = 0; i < 20; i++) {
            call("POST", "app/script/shareAdd", obj("id", id));
        }
        Activity a = startMain(null);
        RecyclerView rv = a.findViewById(R.id.rv_home_recommendation);
        waitFor(() -> row(a.getWindow().getDecorView(), rv, R.id.tv_home_recommendation_title, "卡片上的剧本") != null);
        // The card is looked up by title again after every click instead of keeping this view,
        // because rows are matched by their text at each step.
        View card = card(a, rv, "卡片上的剧本");

        // Each toggle is checked on both sides: the like or collect flag in stage(id) from the
        // server and the counter text on the card, going 0 to 1 and back.
        click(card, R.id.ll_home_recommendation_dz);
        waitFor(() -> "1".equals(str(stage(id), "like")) && "1".equals(text(card(a, rv, "卡片上的剧本"), R.id.tv_home_recommendation_dz)));
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_dz);
        waitFor(() -> "0".equals(str(stage(id), "like")) && "0".equals(text(card(a, rv, "卡片上的剧本"), R.id.tv_home_recommendation_dz)));
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_sc);
        waitFor(() -> "1".equals(str(stage(id), "collect")) && "1".equals(text(card(a, rv, "卡片上的剧本"), R.id.tv_home_recommendation_sc)));
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_sc);
        // For the second collect tap only the server flag is checked.
        waitFor(() -> "0".equals(str(stage(id), "collect")));

        // comments: an empty one is refused, then one with an @-mention of a friend, a reply, a like, a delete
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_pl);
        // The comment button opens a sheet holding the comment list. Its input bar opens a second
        // dialog holding the text field.
        Dialog comments = dialogWith(R.id.rv_home_recomm_pl);
        click(comments.getWindow().getDecorView(), R.id.ll_home_recomm_pl_inp);
        Dialog input = dialogWith(R.id.et_home_recomm_pl_inp);
        View in = input.getWindow().getDecorView();
        // Sending while the field is empty only shows a toast and leaves the input dialog open.
        click(in, R.id.iv_home_recomm_pl_inp_send);
        assertEquals("请输入内容", toast());
        ((EditText) in.findViewById(R.id.et_home_recomm_pl_inp)).setText("写得好 ");
        RecyclerView friends = in.findViewById(R.id.rv_home_recomm_pl_hy);
        waitFor(() -> friends.getAdapter().getItemCount() == 1);
        // The @ button shows the friend list. layout gives the list its child views so
        // getChildAt(0) is the single friend.
        click(in, R.id.iv_home_recomm_pl_inp_at);
        layout(in);
        click(friends.getChildAt(0), R.id.ll_home_recomm_pl_inp_hy);
        click(in, R.id.iv_home_recomm_pl_inp_send);
        waitFor(() -> !input.isShowing());
        // comments(id, "") lists the script's top-level comments. The @-mention is stored in the
        // text with the friend's id in the form "id:<friendId>)".
        JsonObject comment = waitRow(() -> comments(id, ""));
        assertTrue(str(comment, "text").contains("id:" + str(friend, "id") + ")"));
        RecyclerView list = comments.findViewById(R.id.rv_home_recomm_pl);
        layout(comments.getWindow().getDecorView());
        // Tapping the comment row opens a reply input. The reply is listed under the comment's id
        // with an empty scriptId, as read at 199.
        click(list.getChildAt(0), R.id.ll_home_recomm_pl);
        Dialog reply = dialogWith(R.id.et_home_recomm_pl_inp);
        ((EditText) reply.findViewById(R.id.et_home_recomm_pl_inp)).setText("谢谢");
        click(reply.getWindow().getDecorView(), R.id.iv_home_recomm_pl_inp_send);
        assertEquals("谢谢", str(waitRow(() -> comments("", str(comment, "id"))), "text"));
        // Each getChildAt(0) on the comment list is preceded by a layout so the row view exists
        // before it is clicked.
        layout(comments.getWindow().getDecorView());
        click(list.getChildAt(0), R.id.ll_home_recomm_dz);
        waitFor(() -> "1".equals(str(comments(id, "").get(0).getAsJsonObject(), "likeNum")));
        layout(comments.getWindow().getDecorView());
        click(list.getChildAt(0), R.id.tv_home_recomm_del);
        // Delete is checked on both sides: the server returns no comments and the adapter is
        // empty.
        waitFor(() -> comments(id, "").size() == 0 && list.getAdapter().getItemCount() == 0);
        // The sheet is closed before the card is tapped again for sharing.
        click(comments.getWindow().getDecorView(), R.id.iv_home_recomm_pl_guan);

        // share to WeChat: the request goes to the SDK (no WeChat here, so it refuses it), then shareAdd counts it
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_zf);
        click(dialogWith(R.id.ll_home_recomm_fx_wx).getWindow().getDecorView(), R.id.ll_home_recomm_fx_wx);
        // Under Robolectric no WeChat app is present. The SDK logs this refusal under its tag, and
        // ShadowLog only holds the message if the share request reached the SDK.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("sendReq failed for wechat app signature check failed")));
        waitFor(() -> "21".equals(str(stage(id), "forward")) && "21".equals(text(card(a, rv, "卡片上的剧本"), R.id.tv_home_recommendation_zf)));

        // share to a friend in the app: none chosen is refused, then an IM custom message to the friend
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_zf);
        // The friend option starts HomeRecommFxhyActivity, which is built here from that same
        // intent.
        click(dialogWith(R.id.ll_home_recomm_fx_hy).getWindow().getDecorView(), R.id.ll_home_recomm_fx_hy);
        Intent pick = next(a);
        Activity picker = Robolectric.buildActivity(HomeRecommFxhyActivity.class, pick).setup().get();
        // Tapping OK with no friend chosen shows a toast and does not finish the picker.
        click(picker.getWindow().getDecorView(), R.id.tv_release_friend_ok);
        assertEquals("请选择好友", toast());
        RecyclerView pl = picker.findViewById(R.id.rv_release_friend);
        waitFor(() -> pl.getAdapter().getItemCount() == 1);
        layout(picker.getWindow().getDecorView());
        click(pl.getChildAt(0), R.id.ll_release_friend);
        click(picker.getWindow().getDecorView(), R.id.tv_release_friend_ok);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to MainActivity as its activity
        // result, as the system would after the picker finishes. The forward count reaches 22 only
        // after this.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "22".equals(str(stage(id), "forward")));
        // The history is read as the friend, using the friend's IM id and sig with me as the peer.
        // The newest entry's data field is Base64, and it is decoded as UTF-8 and must carry the
        // script id in its JSON.
        JsonObject history = call("GET", "im/history?userID=" + str(friend, "wyUid") + "&userSig=" + str(friend, "wyUtoken")
                + "&peer=" + str(me, "wyUid") + "&count=5", null);
        String sent = new String(Base64.getDecoder().decode(str(history.getAsJsonArray("data").get(0).getAsJsonObject(), "data")), "UTF-8");
        assertTrue(sent, sent.contains("\"scriptId\":\"" + id + "\""));

        // add to the play list; open the stage, the author, the topic
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_paly_list_add);
        // The add button answers with a toast, and the script must then be the first entry of the
        // play list page.
        waitFor(() -> "加入成功".equals(toast()));
        assertEquals(id, str(get(PLAY_LIST).getAsJsonObject("data").getAsJsonArray("datas").get(0).getAsJsonObject(), "scriptId"));
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation);
        assertEquals(id, next(a).getStringExtra("id"));
        click(card(a, rv, "卡片上的剧本"), R.id.ll_home_recommendation_personal_home);
        Intent author = next(a);
        assertEquals(PersonalHomeActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(str(me, "id"), author.getStringExtra("id"));
        TextView content = card(a, rv, "卡片上的剧本").findViewById(R.id.tv_home_recommendation_content);
        ((Spanned) content.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(content);
        Intent topic = next(a);
        assertEquals(SearchTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("童话", topic.getStringExtra("topic"));
    }

    /** Follow feed and discover people: recommended users while following none, dismiss, follow, their scripts, RecommendationFollowActivity. */
    @Test
    public void followFeedAndDiscoverPeople() throws Exception {
        // An empty token makes MainActivity start as a guest.
        SPAccess.setSPString(Constant.user_token, "");
        Activity a = startMain(null);
        View decor = a.getWindow().getDecorView();
        // On the title tabs, index 0 is the follow feed, index 1 the recommendations selected at
        // start (see 548) and index 2 the play list (see 326).
        clickTab(a.findViewById(R.id.xtl_home_title), 0);
        RecyclerView rv = a.findViewById(R.id.rv_home_follow_content);
        layout(decor);
        // a guest is asked to log in first
        click(rv.getChildAt(0), R.id.tv_home_follow_top_no_login);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        login("13912000301");
        EventBus.getDefault().post("登录成功");

        waitFor(() -> row(decor, rv, R.id.tv_home_follow_recomm_name, "月亮姐姐") != null);
        // With no follows, the header's ll_home_follow_top_zwgz panel is visible above the
        // recommended users.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_home_follow_top_zwgz).getVisibility());
        click(row(decor, rv, R.id.tv_home_follow_recomm_name, "月亮姐姐"), R.id.tv_home_follow_recomm_del);
        waitFor(() -> row(decor, rv, R.id.tv_home_follow_recomm_name, "月亮姐姐") == null);
        // A dismissed user also disappears from the server's recommendation list, fetched with
        // pageSize 1000 so paging cannot hide it.
        assertFalse(get("app/user/recommend/page?name=&page=1&pageSize=1000").toString().contains("月亮姐姐"));
        // Following 故事大王 brings that user's script 小兔子找胡萝卜 into the feed and adds the user to the
        // FOLLOWS page.
        click(row(decor, rv, R.id.tv_home_follow_recomm_name, "故事大王"), R.id.tv_home_follow_recomm_gz);
        waitFor(() -> row(decor, rv, R.id.tv_home_follow_title, "小兔子找胡萝卜") != null);
        assertTrue(get(FOLLOWS).toString().contains("故事大王"));

        // the followed user's avatar opens their page; "关注更多" opens the people to follow
        RecyclerView top = rv.getChildAt(0).findViewById(R.id.rv_home_follow_top);
        layout(decor);
        // In the header's avatar row, child 0 is the followed user and opens their page with id
        // "1". Child 1 opens RecommendationFollowActivity.
        click(top.getChildAt(0), R.id.ll_home_follow_top);
        assertEquals("1", next(a).getStringExtra("id"));
        click(top.getChildAt(1), R.id.ll_home_follow_top);
        Intent more = next(a);
        assertEquals(RecommendationFollowActivity.class.getName(), more.getComponent().getClassName());
        Activity r = Robolectric.buildActivity(RecommendationFollowActivity.class, more).setup().get();
        RecyclerView people = r.findViewById(R.id.rv_recomm_follow);
        waitFor(() -> people.getAdapter().getItemCount() > 0);
        View rd = r.getWindow().getDecorView();
        layout(rd);
        // The name is captured first so the row can be found again by text after the follow
        // button's text changes.
        String who = text(people.getChildAt(0), R.id.tv_home_follow_recomm_name);
        click(people.getChildAt(0), R.id.tv_home_follow_recomm_gz);
        waitFor(() -> "已关注".equals(text(row(rd, people, R.id.tv_home_follow_recomm_name, who), R.id.tv_home_follow_recomm_gz)));
        assertTrue(get(FOLLOWS).toString().contains(who));
        // A second tap unfollows: the button returns to 关注 and the user leaves the FOLLOWS page.
        click(row(rd, people, R.id.tv_home_follow_recomm_name, who), R.id.tv_home_follow_recomm_gz);
        waitFor(() -> "关注".equals(text(row(rd, people, R.id.tv_home_follow_recomm_name, who), R.id.tv_home_follow_recomm_gz)));
        assertFalse(get(FOLLOWS).toString().contains(who));
    }

    /** Following nobody with scripts, the recommended people page on with load-more. */
    @Test
    public void recommendedPeopleLoadMore() throws Exception {
        // %02d pads i, so the logins create the accounts 13912000801 to 13912000811. startMain
        // then logs in 13912000812, who follows nobody.
        for (int i = 1; i <= 11; i++) {
            login(String.format("139120008%02d", i));
        }
        Activity a = startMain("13912000812");
        clickTab(a.findViewById(R.id.xtl_home_title), 0);
        RecyclerView rv = a.findViewById(R.id.rv_home_follow_content);
        waitFor(() -> rv.getAdapter().getItemCount() == 11); // the header and a full page of 10
        SmartRefreshLayout more = a.findViewById(R.id.srl_home_follow_content);
        // Load more must add rows beyond the header and the first ten recommended people.
        more.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rv.getAdapter().getItemCount() > 11);
    }

    /** The play list: search, choose and set up a play (devices, host microphone), the waiting-row dialogs, pause, continue, exit, loop, stop all, delete. */
    @Test
    public void playList() throws Exception {
        login("13912000401");
        // bind returns the server id of the first free device among these serials, tried in order:
        // one speaker from four candidates and one microphone from two.
        String speaker = bind("WS10000003", "WS10000002", "WS10000001", "WS10000004");
        String mic = bind("WM20000001", "WM20000002");
        // This property is read only while the test runs and is cleared in the finally block, so
        // other tests never see it.
        System.setProperty("wowsay.play.lineMs", "1500");
        try {
            // Scripts 102 and 103 are put in the play list. Searching 月亮 leaves one row, and
            // clearing the search and searching again restores both.
            call("POST", "app/playList/add", obj("id", "102"));
            call("POST", "app/playList/add", obj("id", "103"));
            Activity a = startMain(null);
            View decor = a.getWindow().getDecorView();
            clickTab(a.findViewById(R.id.xtl_home_title), 2);
            View p = page(HomePlayListFragment.class);
            RecyclerView rv = p.findViewById(R.id.srv_home_play_list);
            waitFor(() -> rv.getAdapter().getItemCount() == 2);
            settle(800); // the page loads again as it is shown; those answers land before the search
            ((EditText) p.findViewById(R.id.et_search)).setText("月亮");
            click(p, R.id.tv_search_ok);
            waitFor(() -> rv.getAdapter().getItemCount() == 1);
            click(p, R.id.iv_search_clear);
            click(p, R.id.tv_search_ok);
            waitFor(() -> rv.getAdapter().getItemCount() == 2);

            // a play mode with no script chosen is refused; then one script in order
            settle(500); // the page's earlier loads answer (each reload drops the choices)
            // A play mode with nothing selected gives the toast. Selecting the playRow script and
            // tapping again starts HomePlayListSetActivity from that intent.
            click(p, R.id.ll_home_play_list_ax);
            assertEquals("请选择剧本", toast());
            click(playRow(decor, rv), R.id.rl_home_play_list_xz);
            click(p, R.id.ll_home_play_list_ax);
            Activity set = Robolectric.buildActivity(HomePlayListSetActivity.class, next(a)).setup().get();
            View sd = set.getWindow().getDecorView();
            layout(sd);
            // role 2 gets the speaker, the host microphone the mic; role 1 has none, so the user reads its lines
            View script = ((RecyclerView) sd.findViewById(R.id.rv_home_play_list_set)).getChildAt(0);
            // Child 1 of the role list is role 2. Each pick goes through pickDevice, and the set
            // screen is laid out again before the host microphone view is tapped.
            click(((RecyclerView) script.findViewById(R.id.rv_home_play_list_set_js)).getChildAt(1), R.id.sdv_home_play_list_set_js);
            pickDevice();
            layout(sd);
            click(script, R.id.sdv_home_play_list_set_ht);
            pickDevice();
            // The first start tap opens a confirm dialog. Its button closes it, and the second
            // start tap begins play, shown by the toast and the set screen finishing.
            click(sd, R.id.tv_home_play_list_set_ksbf);
            click(dialogWith(R.id.cb_creator_script_branch_add_ok).getWindow().getDecorView(), R.id.tv_creator_script_branch_del_ok);
            click(sd, R.id.tv_home_play_list_set_ksbf);
            waitFor(() -> "开始播放".equals(toast()) && set.isFinishing());

            // the list follows the stand-in's IM messages: role 1's line waits for the user
            waitFor(() -> "您有待读台词".equals(text(playRow(decor, rv), R.id.tv_home_recommendation_name)));
            click(playRow(decor, rv), R.id.ll_home_recommendation_personal_home);
            // The read dialog's button only gets its listener some time after the dialog appears,
            // so the test waits for hasOnClickListeners before tapping.
            Dialog read = dialogWith(R.id.tv_stage_bottom_lyric_no_ok);
            waitFor(() -> read.findViewById(R.id.tv_stage_bottom_lyric_no_ok).hasOnClickListeners());
            click(read.getWindow().getDecorView(), R.id.tv_stage_bottom_lyric_no_ok);
            // role 2's line plays on the speaker: pause it on its row, continue the list
            waitFor(() -> "1".equals(playStatus()));
            waitFor(() -> playRow(decor, rv).findViewById(R.id.iv_home_play_list_fm_mb_bf).getVisibility() == View.VISIBLE);
            click(playRow(decor, rv), R.id.iv_home_play_list_fm_mb_bf);
            waitFor(() -> "2".equals(playStatus()) && "继续播放".equals(text(p, R.id.tv_home_paly_list_zt)));
            click(p, R.id.ll_home_paly_list_zt);
            waitFor(() -> "暂停播放".equals(text(p, R.id.tv_home_paly_list_zt)));
            // then a 口令 is awaited: none chosen is refused, then one
            waitFor(() -> "您有待选口令".equals(text(playRow(decor, rv), R.id.tv_home_recommendation_name)));
            click(playRow(decor, rv), R.id.ll_home_recommendation_personal_home);
            Dialog branch = dialogWith(R.id.rv_stage_lyric_branch);
            click(branch.getWindow().getDecorView(), R.id.tv_stage_bottom_lyric_no_ok);
            assertEquals("请选择口令", toast());
            RecyclerView options = branch.findViewById(R.id.rv_stage_lyric_branch);
            // The branch option is chosen by its text, then confirmed. The server row for script
            // 103 must then hold that branch's line.
            click(row(branch.getWindow().getDecorView(), options, R.id.tv_stage_lyric_branch, "霸王龙"), R.id.rl_stage_lyric_branch);
            click(branch.getWindow().getDecorView(), R.id.tv_stage_bottom_lyric_no_ok);
            waitFor(() -> playItem().toString().contains("霸王龙是最凶猛"));
            // exit this one
            waitFor(() -> playRow(decor, rv).findViewById(R.id.ll_home_paly_list_tc).getVisibility() == View.VISIBLE);
            // The exit button on the row sets that script's own playStatus to "0".
            click(playRow(decor, rv), R.id.ll_home_paly_list_tc);
            waitFor(() -> "0".equals(str(playItem(), "playStatus")));

            // in a loop, with the devices assigned anew; then stop all
            waitFor(() -> playRow(decor, rv).findViewById(R.id.cb_home_play_list_xz).getVisibility() == View.VISIBLE);
            settle(500);
            click(playRow(decor, rv), R.id.rl_home_play_list_xz);
            // The loop button starts the set screen with playType "1". zxfp asks for confirmation,
            // and after its dialog the devices are set again before the new start.
            click(p, R.id.ll_home_play_list_xh);
            Intent loop = next(a);
            assertEquals("1", loop.getStringExtra("playType"));
            Activity set2 = Robolectric.buildActivity(HomePlayListSetActivity.class, loop).setup().get();
            click(set2.getWindow().getDecorView(), R.id.tv_home_play_list_set_zxfp);
            click(dialogWith(R.id.tv_creator_script_branch_del_ok).getWindow().getDecorView(), R.id.tv_creator_script_branch_del_ok);
            settle(500);
            click(set2.getWindow().getDecorView(), R.id.tv_home_play_list_set_ksbf);
            waitFor(() -> "开始播放".equals(toast()) && set2.isFinishing());
            waitFor(() -> p.findViewById(R.id.ll_home_paly_list_tz).getVisibility() == View.VISIBLE);
            // The stop-all bar sets the list's playStatus to "0" and hides itself.
            click(p, R.id.ll_home_paly_list_tz);
            waitFor(() -> "0".equals(playStatus()) && p.findViewById(R.id.ll_home_paly_list_tz).getVisibility() != View.VISIBLE);

            // delete a row
            click(row(decor, rv, R.id.tv_home_play_list_title, "月亮船"), R.id.ll_message_hy_del);
            waitFor(() -> rv.getAdapter().getItemCount() == 1 && !get(PLAY_LIST).toString().contains("月亮船"));
        } finally {
            // The finally block also runs when an assertion fails, so the property is cleared and
            // both bound devices are released.
            System.clearProperty("wowsay.play.lineMs");
            call("POST", "app/device/userDel", obj("id", speaker));
            call("POST", "app/device/userDel", obj("id", mic));
        }
    }

    /** Drafts from the drawer: the count, the list, open one in the creator, delete one. */
    @Test
    public void drafts() throws Exception {
        login("13912000501");
        // save answers with the new script's id as the data string. Both drafts have an empty
        // intro.
        String first = str(call("POST", "app/script/save", obj("title", "草稿一", "intro", "")), "data");
        String second = str(call("POST", "app/script/save", obj("title", "草稿二", "intro", "")), "data");
        SPAccess.setSPString(Constant.user_token, "");
        Activity a = startMain(null);
        // The side button opens the drawer, whose draft entry sends a guest to LoginActivity
        // first.
        click(a.getWindow().getDecorView(), R.id.iv_home_side);
        // a guest is sent to log in first
        click(a.getWindow().getDecorView(), R.id.ll_home_side_draft);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        login("13912000501");
        EventBus.getDefault().post("登录成功");
        // After the login event the drawer's draft count shows the two saved drafts.
        waitFor(() -> "2".equals(text(a.getWindow().getDecorView(), R.id.tv_home_side_draft_num)));

        click(a.getWindow().getDecorView(), R.id.ll_home_side_draft);
        Activity d = Robolectric.buildActivity(HomeSideDraftActivity.class, next(a)).setup().get();
        View dd = d.getWindow().getDecorView();
        RecyclerView rv = d.findViewById(R.id.rv_home_side_draft);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Tapping a draft opens CreatorActivity with that draft's id. The delete view on the other
        // draft removes it from the list and from the type=1 script page.
        click(row(dd, rv, R.id.tv_home_side_draft, "草稿一"), R.id.ll_home_side_draft);
        Intent edit = next(d);
        assertEquals(CreatorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(first, edit.getStringExtra("id"));
        click(row(dd, rv, R.id.tv_home_side_draft, "草稿二"), R.id.iv_home_side_draft_del);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        String left = get("app/user/scriptPage?page=1&pageSize=10&type=1&title=").toString();
        assertTrue(left.contains(first));
        assertFalse(left.contains(second));
    }

    /** Orders from the drawer: the list, a detail (copy the number), cancel, delete; paying is not available. */
    @Test
    public void orders() throws Exception {
        login("13912000601");
        // The order for vp5 supplies the id that is followed throughout. The vp6 order only adds a
        // second row to the list.
        String orderId = str(call("POST", "app/order/create", obj("id", "vp5")).getAsJsonObject("data"), "id");
        call("POST", "app/order/create", obj("id", "vp6"));
        // The detail is read before the UI starts. Its name finds the row and its orderNumber is
        // compared with the screen and the clipboard.
        JsonObject detail = get("app/order/detail?id=" + orderId).getAsJsonObject("data");
        Activity a = startMain(null);
        click(a.getWindow().getDecorView(), R.id.iv_home_side);
        click(a.getWindow().getDecorView(), R.id.ll_home_side_order);
        ActivityController<HomeSideOrderActivity> oc = Robolectric.buildActivity(HomeSideOrderActivity.class, next(a)).setup();
        Activity o = oc.get();
        View od = o.getWindow().getDecorView();
        RecyclerView rv = o.findViewById(R.id.rv_home_side_order);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        String name = str(detail, "name");
        // paying keeps saying that payment is not available
        click(row(od, rv, R.id.tv_home_side_order_name, name), R.id.tv_home_side_order_ck);
        assertEquals("暂无支付", toast());

        click(row(od, rv, R.id.tv_home_side_order_name, name), R.id.ll_home_side_order);
        Activity det = Robolectric.buildActivity(HomeSideOrderDetailsActivity.class, next(o)).setup().get();
        View dd = det.getWindow().getDecorView();
        waitFor(() -> str(detail, "orderNumber").equals(text(dd, R.id.tv_home_side_order_details_ddbh)));
        // The copy view puts the order number in the clipboard's primary clip as its first item.
        click(dd, R.id.tv_home_side_order_details_ddbhfz);
        ClipboardManager clip = (ClipboardManager) det.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(str(detail, "orderNumber"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(dd, R.id.tv_home_side_order_details_ck);
        assertEquals("暂无支付", toast());
        // Trying to pay only shows the toast, and the server still reports the order as pending.
        assertEquals("pending", str(get("app/order/detail?id=" + orderId).getAsJsonObject("data"), "orderStatus"));
        // On a pending order the delete view cancels it and relabels itself 删除订单. A second tap
        // deletes the order and finishes the detail screen.
        click(dd, R.id.tv_home_side_order_details_del);
        waitFor(() -> "删除订单".equals(text(dd, R.id.tv_home_side_order_details_del)));
        assertEquals("cancelled", str(get("app/order/detail?id=" + orderId).getAsJsonObject("data"), "orderStatus"));
        click(dd, R.id.tv_home_side_order_details_del);
        waitFor(det::isFinishing);

        // back in the list: the other one is cancelled, then deleted
        oc.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        layout(od);
        // In the list too, the first tap cancels the order (state 已取消) and the second deletes it,
        // leaving the server's order page empty.
        click(rv.getChildAt(0), R.id.tv_home_side_order_del);
        waitFor(() -> row(od, rv, R.id.tv_home_side_order_state, "已取消") != null);
        click(rv.getChildAt(0), R.id.tv_home_side_order_del);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, get("app/order/page?page=1&pageSize=10").getAsJsonObject("data").getAsJsonArray("datas").size());
    }

    /** Help and feedback from the drawer: the codes the sidebar gives, both code screens, the customer-service dial. */
    @Test
    public void helpAndFeedback() throws Exception {
        // Passing a number to startMain logs that user in before MainActivity is built.
        Activity a = startMain("13912000701");
        View decor = a.getWindow().getDecorView();
        // The codes are fetched up front and must travel unchanged in the help intent, and
        // feedbackCode also in the intent of the feedback screen.
        JsonObject codes = get("app/sidebar/index").getAsJsonObject("data");
        click(decor, R.id.iv_home_side);
        // a tap on the drawer's empty part does not fall through to the page under it
        click(decor, R.id.ll_home_side);
        assertNull(shadowOf(a).getNextStartedActivity());
        // settle lets the drawer finish its work before the help entry is tapped.
        settle(300);
        click(decor, R.id.ll_home_side_bzkf);
        Intent help = next(a);
        assertEquals(str(codes, "helpCode"), help.getStringExtra("helpCode"));
        assertEquals(str(codes, "feedbackCode"), help.getStringExtra("feedbackCode"));
        Activity h = Robolectric.buildActivity(HomeSideBzkfActivity.class, help).setup().get();
        click(h.getWindow().getDecorView(), R.id.ll_me_set_bzkf_bz);
        Intent bz = next(h);
        assertEquals(HomeSideBzkfBzActivity.class.getName(), bz.getComponent().getClassName());
        Activity b = Robolectric.buildActivity(HomeSideBzkfBzActivity.class, bz).setup().get();
        // The title bar's switch opens the feedback screen with feedbackCode and finishes the help
        // screen.
        click(b.getWindow().getDecorView(), R.id.ll_title_qiehuan);
        Intent kf = next(b);
        assertEquals(HomeSideBzkfKfActivity.class.getName(), kf.getComponent().getClassName());
        assertEquals(str(codes, "feedbackCode"), kf.getStringExtra("feedbackCode"));
        assertTrue(b.isFinishing());
        // The phone entry starts ACTION_DIAL with a tel: URI built from the customer_service_phone
        // string resource.
        click(h.getWindow().getDecorView(), R.id.ll_me_set_phone);
        Intent dial = next(h);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + a.getString(R.string.customer_service_phone), dial.getDataString());
    }

    /** The share sheet of a script card is open when the phone turns: the home page comes back with its cards. */
    @Test
    public void shareSheetOpenWhenThePhoneTurns() throws Exception {
        login("13912000901");
        publish("转屏的剧本", null);
        Activity a = startMain(null);
        RecyclerView rv = a.findViewById(R.id.rv_home_recommendation);
        waitFor(() -> row(a.getWindow().getDecorView(), rv, R.id.tv_home_recommendation_title, "转屏的剧本") != null);
        click(card(a, rv, "转屏的剧本"), R.id.ll_home_recommendation_zf);
        // The share sheet is left showing on purpose before the activity is recreated.
        dialogWith(R.id.ll_home_recomm_fx_wx);
        // recreate() destroys and rebuilds the activity through the same controller, as a rotation
        // does. main then refers to the new activity, so closeMain ends that one.
        Activity turned = main.recreate().get();
        RecyclerView cards = turned.findViewById(R.id.rv_home_recommendation);
        waitFor(() -> row(turned.getWindow().getDecorView(), cards, R.id.tv_home_recommendation_title, "转屏的剧本") != null);
    }

    // ------------------------------------------------------------------------------------------

    /** Each new MainActivity (as after deleting the account, or from a profile) shows 推荐 alone as the selected tab. */
    @Test
    public void homeTabsShowOneSelectedPageInEachNewMain() throws Exception {
        // Two runs check that a MainActivity built after an earlier one was destroyed in the same
        // process still starts with one selected tab. closeMain does nothing in the first run
        // because main is still null.
        for (int run = 0; run < 2; run++) {
            closeMain();
            XTabLayout tabs = startMain(null).findViewById(R.id.xtl_home_title);
            for (int i = 0; i < 3; i++) {
                // Only index 1 shows its guide image; indexes 0 and 2 keep it INVISIBLE.
                assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE,
                        tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_item_tablayout_guide).getVisibility());
            }
        }
    }

    /**
     * Builds and returns a resumed MainActivity, first logging in the given number unless it is
     * null, in which case the stored token is kept.
     */
    private Activity startMain(String mobile) throws Exception {
        // The agreement value is written before the activity is built, so MainActivity finds it
        // from onCreate on.
        SPAccess.setSPString(Constant.user_agreement, "yty");
        if (mobile != null) {
            login(mobile);
        }
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * Server paths used as read-back queries: the first page of follows (pageSize 100) and of the
     * play list (pageSize 10), both with an empty filter.
     */
    private static final String FOLLOWS = "app/user/follow/page?name=&page=1&pageSize=100";
    private static final String PLAY_LIST = "app/playList/page?keyword=&page=1&pageSize=10";

    /**
     * Returns the view of the first child fragment of HomeFragment that is an instance of cls. It
     * throws an AssertionError when no such page exists, for example before HomeFragment has added
     * it.
     */
    private View page(Class<?> cls) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(c)) {
                        return c.getView();
                    }
                }
            }
        }
        throw new AssertionError("no page " + cls);
    }

    /** Binds the first free device of the serial numbers to the stored user and turns it on. */
    private static String bind(String... sns) throws Exception {
        for (String sn : sns) {
            // For example WS10000003 gives AA:12:00:00:03:S and WM20000001 gives AA:12:00:00:01:M,
            // made from the last two characters and the second character of the serial.
            String mac = "AA:12:00:00:" + sn.substring(sn.length() - 2) + ":" + sn.charAt(1);
            JsonObject r = call("POST", "app/device/userEdit", obj("sn", sn, "mac", mac));
            // Code "200" means this serial was bound. Any other answer moves on to the next
            // serial, and when none is left an AssertionError is thrown.
            if ("200".equals(str(r, "code"))) {
                call("POST", "iot/online", obj("mac", mac, "ssid", "home")); // the device reports itself on its network
                return str(r.getAsJsonObject("data"), "id");
            }
        }
        throw new AssertionError("no free device");
    }

    /** Picks the one device in the device dialog on screen, then closes it. */
    private static void pickDevice() {
        // Waits until the device list has an adapter with exactly one row, lays the dialog out so
        // that row exists, and picks it. If the pick did not close the dialog, the rl_release_bj
        // view closes it.
        Dialog d = dialogWith(R.id.rv_dialog_talk_bj_equipment);
        RecyclerView devices = d.findViewById(R.id.rv_dialog_talk_bj_equipment);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1);
        layout(d.getWindow().getDecorView());
        click(devices.getChildAt(0), R.id.ll_talk_inp_tool_ywz);
        if (d.isShowing()) {
            click(d.getWindow().getDecorView(), R.id.rl_release_bj);
        }
    }

    /**
     * The play list row titled 恐龙去哪儿了, asserted to be on screen; the playList steps act on it.
     */
    private static View playRow(View root, RecyclerView rv) {
        View row = row(root, rv, R.id.tv_home_play_list_title, "恐龙去哪儿了");
        assertNotNull(row);
        return row;
    }

    /** The stand-in's play list row of script 103 and the list's overall status. */
    private static JsonObject playItem() {
        // Scans only the first play list page (pageSize 10) for scriptId 103 and throws an
        // AssertionError when it is not there.
        for (JsonElement e : get(PLAY_LIST).getAsJsonObject("data").getAsJsonArray("datas")) {
            if ("103".equals(str(e.getAsJsonObject(), "scriptId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("103 not in the play list");
    }

    /**
     * The status of the list as a whole, read from the data object instead of from a row.
     */
    private static String playStatus() {
        return str(get(PLAY_LIST).getAsJsonObject("data"), "playStatus");
    }

    private static String publish(String title, String topic) throws Exception {
        // Builds a pub body with a fixed intro and cover and one line with role codes. The topic
        // array stays empty when topic is null.
        JsonObject s = obj("title", title, "intro", "一个简介", "cover", "c.png");
        JsonArray lines = new JsonArray();
        lines.add(obj("text", "你好", "roleCodes", "[dev1]"));
        s.add("lines", lines);
        JsonArray topics = new JsonArray();
        if (topic != null) {
            topics.add(topic);
        }
        s.add("topic", topics);
        JsonObject r = call("POST", "app/script/pub", s);
        // The whole response is the failure message, so a refusal shows what the server said.
        assertEquals(r.toString(), "200", str(r, "code"));
        return str(r.getAsJsonObject("data"), "id");
    }

    /**
     * Builds a flat object from key and value pairs, all stored as strings; obj("id", "102") gives
     * {"id":"102"}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Returns "" for a missing key or JSON null and the string form of anything else, so {"n":5}
     * gives "5". Comparisons such as "1".equals(...) therefore never meet null.
     */
    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A GET at the stand-in as the stored user. */
    private static JsonObject get(String path) {
        // Checked exceptions from call are rethrown as AssertionError so get can be used inside
        // waitFor conditions and Suppliers, which cannot throw them.
        try {
            return call("GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The script as the stand-in shows it to the stored user. */
    private static JsonObject stage(String id) {
        // The data object holds the like, collect and forward values the card is compared with.
        return get("app/rec/recScriptInfo2?id=" + id + "&type=1").getAsJsonObject("data");
    }

    /**
     * With a scriptId and an empty cmtId it lists top-level comments. With an empty scriptId and a
     * comment id it lists that comment's replies.
     */
    private static JsonArray comments(String scriptId, String cmtId) {
        return get("app/script/commentPage?page=1&pageSize=10&scriptId=" + scriptId + "&cmtId=" + cmtId).getAsJsonObject("data").getAsJsonArray("datas");
    }

    /**
     * Polls until rows are present, then fetches once more and returns the first row of that fresh
     * answer.
     */
    private static JsonObject waitRow(java.util.function.Supplier<JsonArray> rows) {
        waitFor(() -> rows.get().size() > 0);
        return rows.get().get(0).getAsJsonObject();
    }

    /**
     * performClick returns true only when a listener handled the click, so a dead view fails here.
     * Idling the main looper then runs everything the click posted.
     */
    private static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        // Only the most recent dialog is checked, so the wanted dialog must be the latest one
        // shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        // the user takes a moment before acting on it (the input dialog asks for the keyboard after 100 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return ShadowDialog.getLatestDialog();
    }

    /** The row on screen whose view (id) shows the text, or null. */
    private static View row(View root, RecyclerView rv, int id, String text) {
        // The layout happens first because RecyclerView creates no child views until measured.
        // Only attached rows are scanned, and the first match wins.
        layout(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row.findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Like row, but fails with the title when no card shows it.
     */
    private static View card(Activity a, RecyclerView rv, String title) {
        View row = row(a.getWindow().getDecorView(), rv, R.id.tv_home_recommendation_title, title);
        assertNotNull("no row " + title, row);
        return row;
    }

    /**
     * The tab's clickable view is the parent of its custom view. Unlike click, this does not idle
     * the looper, so callers wait or lay out afterwards.
     */
    private static void clickTab(XTabLayout tabs, int index) {
        assertTrue(((View) tabs.getTabAt(index).getCustomView().getParent()).performClick());
    }

    /**
     * Removes and returns the oldest started intent, failing when nothing was started since the
     * last call.
     */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    /**
     * Lays the tree out at a fixed 1080×1920 so lists create rows and getChildAt returns views.
     * The size is arbitrary but must be EXACTLY so children get bounds.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void clickBanner(Activity a, Banner banner, int index) {
        // The adapter position is the real index plus one, as the +1 shows. Pages are then matched
        // by their banner_pos_key tag, so banner 0 is found at position 1.
        banner.setCurrentItem(index + 1, false);
        layout(a.getWindow().getDecorView());
        // Child 0 of a ViewPager2 is its inner RecyclerView, whose children are the page views.
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (Integer.valueOf(index).equals(page.getTag(com.youth.banner.R.id.banner_pos_key))) {
                assertTrue(page.performClick());
                return;
            }
        }
        fail("no banner " + index);
    }
}
