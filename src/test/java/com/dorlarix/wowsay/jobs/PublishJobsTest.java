/*
 * Drives the creator flows end to end under Robolectric against the test server. It covers the
 * personality switches being saved and read back, and a script carried through the role check to
 * the publish screen. There it tests the intro, poster, topic limit, visibility, publishing and
 * both kinds of sharing, then the Me tab's lists of works across deletes, a screen rotation and
 * overlapping requests. Each test logs in with phone numbers no other test here uses and acts
 * through clicks on real views. Results are checked both on screen and by querying the server's
 * endpoints, with waitFor polling wherever the app answers from a background thread. The work
 * helper writes scripts straight through the API as whoever is logged in, while count and works
 * read list sizes from the screen and from the server.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.activity.CreatorOkActivity;
import com.dorlarix.wowsay.ui.activity.CreatorOkPosterActivity;
import com.dorlarix.wowsay.ui.activity.CreatorPersonalityActivity;
import com.dorlarix.wowsay.ui.activity.HomeRecommFxhyActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseFriendActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseTopicActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.activity.CreatorScriptActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorOkImgDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseAuthorityDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseOkFxtcDialog;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.MeFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** Creator personality, publish and share (CreatorOkActivity), manage my works (Me tab). */
public class PublishJobsTest extends CreatorJobsBase {
    /** The creator's three personality switches, read and toggled. */
    @Test
    public void creatorPersonality() throws Exception {
        CreatorActivity a = openCreator("13900001407");
        click(a, R.id.ll_title_personality);
        // The personality screen is whatever the creator screen started when its title row was
        // tapped.
        CreatorPersonalityActivity p = next(a, CreatorPersonalityActivity.class);
        CompoundButton yjs = p.findViewById(R.id.cb_creator_personality_yjs);
        CompoundButton sound = p.findViewById(R.id.sc_creator_personality_b);
        CompoundButton effect = p.findViewById(R.id.sc_creator_personality_c);
        // The switches are filled from the server after the screen opens, so their state is polled
        // rather than asserted at once.
        waitFor(() -> yjs.isChecked() && sound.isChecked() && effect.isChecked()); // as stored: 1, 1, 1
        // Harmless mistake: tapping the choice already made changes nothing.
        click(p, R.id.ll_creator_personality_yjs);
        // No save happens for an unchanged choice, so the check needs no wait.
        assertTrue(yjs.isChecked());
        // Choosing the other personality is what moves the stored pubAiNum from 1 to 2.
        click(p, R.id.ll_creator_personality_djs);
        // each change saves all three settings on its own thread: let this one land before the next
        waitFor(() -> data("app/script/pubSetQuery").get("pubAiNum").getAsString().equals("2"));
        sound.performClick();
        // Both values are checked so that this second save is shown to have carried the earlier
        // personality choice rather than the old one.
        waitFor(() -> data("app/script/pubSetQuery").get("pubAiNum").getAsString().equals("2") && data("app/script/pubSetQuery").get("pubAiSound").getAsString().equals("2"));
        effect.performClick();
        // Every stored value here went from 1 to 2 as its switch was turned off, and the reopened
        // screen below shows 2 as unchecked.
        waitFor(() -> data("app/script/pubSetQuery").get("pubAiEffect").getAsString().equals("2"));
        // Opened again, the screen shows what was stored.
        CreatorPersonalityActivity again = Robolectric.buildActivity(CreatorPersonalityActivity.class).setup().get();
        waitFor(() -> ((CompoundButton) again.findViewById(R.id.cb_creator_personality_djs)).isChecked());
        // Asserted without waiting, on the assumption that the load that checked djs filled these
        // two switches in the same pass.
        assertFalse(((CompoundButton) again.findViewById(R.id.sc_creator_personality_b)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sc_creator_personality_c)).isChecked());
    }

    /** Adds a topic typed in ReleaseTopicActivity, as the user does from the publish screen. */
    private static void addTopic(CreatorOkActivity ok, String topic) {
        click(ok, R.id.tv_release_topic);
        // peek leaves the intent queued for next, and the copy kept here is what returnResult uses
        // to answer the publish screen with the typed topic.
        Intent started = shadowOf(ok).peekNextStartedActivity();
        Activity t = next(ok, ReleaseTopicActivity.class);
        type(t, R.id.et_release_topic, topic);
        // On the topic screen the same id is the confirm button, not the entry point.
        click(t, R.id.tv_release_topic);
        returnResult(t, started, ok);
    }

    /** The checks before publishing, intro, poster, topics (at most 5), visibility, publish and share. */
    @Test
    public void publishAndShare() throws Exception {
        String me = login("13900001418").getAsJsonObject("user").get("id").getAsString();
        JsonObject friendUser = login("13900001419").getAsJsonObject("user");
        String friend = friendUser.get("id").getAsString();
        // Logged in as the friend, so this follow goes from the friend to me.
        call("POST", "app/user/follow", obj("id", me)); // the friend follows me,
        // Logging back in as me makes the script and all later calls belong to this account.
        login("13900001418");
        // With both follows in place the two users follow each other, and the friend is expected
        // as the first row of the friend pickers below.
        call("POST", "app/user/follow", obj("id", friend)); // and I follow the friend

        CreatorScriptActivity s = script("13900001418", "小兔找朋友", STORY, 3);
        // Check: a line without a role stops 完成.
        click(row(s, 0), R.id.ll_creator_script_dev);
        View roles = fragment(s.getSupportFragmentManager(), DialogReleaseBJEquipmentFragment.class).getView();
        // The role list is expected in the same order as CreatorScriptModel.scriptBean, so the
        // narrator row sits at the index of the "[dev1]" entry there.
        int narrator = CreatorScriptModel.scriptBean.indexOf("[dev1]");
        click(item(roles, R.id.rv_dialog_release_bj_equipment, narrator), R.id.ll_release_script_dev);
        assertEquals("", lines().get(0).getRoleCodes());
        // Finishing with a roleless line must show the no-role dialog instead of moving on.
        click(s, R.id.tv_creator_script_ok);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreatorOkNoDevDialog);
        // A second tap on the same role gives it back, so the finish is allowed this time.
        click(item(roles, R.id.rv_dialog_release_bj_equipment, narrator), R.id.ll_release_script_dev);
        click(s, R.id.tv_creator_script_ok);
        // The publish screen is started only after background work, so the started intent is
        // polled for.
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        // The controller is kept so that the screen can be paused, stopped and destroyed at the
        // end of the test.
        ActivityController<CreatorOkActivity> okScreen = Robolectric.buildActivity(CreatorOkActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        CreatorOkActivity ok = okScreen.get();
        assertTrue(text(ok, R.id.et_creator_ok_brief).startsWith("小兔在森林里走着")); // suggested from the lines

        // Harmless mistake: publishing with the intro cleared.
        type(ok, R.id.et_creator_ok_brief, "");
        // With the intro empty, publishing is refused and only the toast is shown.
        click(ok, R.id.tv_creator_ok);
        assertEquals("请简单介绍一下剧本吧", toast());
        type(ok, R.id.et_creator_ok_brief, "小兔在森林里找到了好朋友。");

        // The poster from the poster library.
        click(ok, R.id.ll_creator_ok_th);
        // The poster library option in the image dialog opens the poster screen.
        click(fragment(ok.getSupportFragmentManager(), CreatorOkImgDialog.class).getView(), R.id.tv_creator_ok_img_hbk);
        Intent posterIntent = shadowOf(ok).peekNextStartedActivity();
        Activity posters = next(ok, CreatorOkPosterActivity.class);
        // Row 1 is picked, and the poster is then taken from the shared model, not from the row
        // itself.
        click(item(posters, R.id.rv_home_side_draft, 1), R.id.ll_creator_ok_poster);
        click(posters, R.id.tv_title_ok);
        returnResult(posters, posterIntent, ok);
        // The cover chosen here is kept to compare with the cover of the published card.
        String poster = CreatorScriptModel.linesListBean.getCover();
        assertTrue(poster.contains("/files/seed/"));

        // Topics: five at most.
        for (int n = 1; CreatorScriptModel.linesListBean.getTopic().split(",").length < 5 || CreatorScriptModel.linesListBean.getTopic().isEmpty(); n++) {
            addTopic(ok, "森林故事" + n);
        }
        // A sixth topic is refused with the limit toast and leaves the list at five.
        addTopic(ok, "第六个话题");
        assertEquals("话题已达上限，不可超过5个", toast());
        assertEquals(5, CreatorScriptModel.linesListBean.getTopic().split(",").length);

        // Visible to some friends only: the friend list.
        click(ok, R.id.ll_release_authority);
        Fragment authority = fragment(ok.getSupportFragmentManager(), ReleaseAuthorityDialog.class);
        // The partial-visibility option opens the friend picker, whose answer comes back through
        // returnResult.
        click(authority.getView(), R.id.ll_release_authority_bfkj);
        Intent friendsIntent = shadowOf(ok).peekNextStartedActivity();
        Activity friends = next(ok, ReleaseFriendActivity.class);
        click(item(friends, R.id.rv_release_friend, 0), R.id.ll_release_friend);
        click(friends, R.id.tv_release_friend_ok);
        returnResult(friends, friendsIntent, ok);
        // The dialog's own confirm applies the choice, and only then does the label show the count
        // of one picked friend.
        click(authority.getView(), R.id.tv_release_authority_ok);
        assertEquals("部分可见（1）", text(ok, R.id.tv_release_authority));

        // Publish: the stand-in holds the published script as set here. A branch that names a
        // voice is sent in short form, and stays as written in the script being edited.
        String branch = "去[(name:小兔,id:sbywz12345)]家";
        // The list is copied into an ArrayList so that it is mutable, which List.of alone is not.
        lines().get(0).setSub(new java.util.ArrayList<>(java.util.List.of(new CreatorSendBean.LinesBean(branch, 0, null))));
        click(ok, R.id.tv_creator_ok);
        // The share dialog appearing is the sign that publishing has finished.
        waitFor(() -> fragment(ok.getSupportFragmentManager(), ReleaseOkFxtcDialog.class) != null);
        assertEquals(branch, lines().get(0).getSub().get(0).getInstruct());
        // The first card of the type-3 list is taken as the script just published, since this
        // account publishes nothing else in the test.
        JsonObject card = data("app/user/scriptPage?page=1&pageSize=10&type=3").getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals("小兔在森林里找到了好朋友。", card.get("intro").getAsString());
        assertEquals(poster, card.get("cover").getAsString());
        assertEquals(5, card.get("topic").getAsString().split(",").length);
        String id = card.get("id").getAsString();
        JsonObject info = data("app/rec/recScriptInfo?id=" + id + "&type=1");
        // Partial visibility with one friend is stored as showRange "4", with that friend's id as
        // the single entry of showRangeUid.
        assertEquals("4", info.get("showRange").getAsString());
        assertEquals(friend, info.getAsJsonArray("showRangeUid").get(0).getAsString());

        // Share to WeChat (counted), then to the friend in the app (an IM message).
        View share = fragment(ok.getSupportFragmentManager(), ReleaseOkFxtcDialog.class).getView();
        click(share, R.id.ll_home_recomm_fx_wx);
        // The in-app share opens a friend picker, answered the same way as the visibility picker.
        click(share, R.id.ll_home_recomm_fx_hy);
        Intent pickIntent = shadowOf(ok).peekNextStartedActivity();
        Activity pick = next(ok, HomeRecommFxhyActivity.class);
        click(item(pick, R.id.rv_release_friend, 0), R.id.ll_release_friend);
        click(pick, R.id.tv_release_friend_ok);
        returnResult(pick, pickIntent, ok);
        // A forward count of "2" counts both the WeChat share and the in-app share.
        waitFor(() -> data("app/user/scriptPage?page=1&pageSize=10&type=3").getAsJsonArray("datas").get(0).getAsJsonObject().get("forward").getAsString().equals("2"));
        // The history is read as the friend, using the friend's wyUid and wyUtoken, with my stored
        // IM id as the peer.
        JsonObject history = obj("userID", friendUser.get("wyUid").getAsString()); // the friend's messages from me
        history.addProperty("userSig", friendUser.get("wyUtoken").getAsString());
        history.addProperty("peer", SPAccess.getSPString(Constant.user_im_wy_uid));
        JsonObject message = call("POST", "im/history", history).getAsJsonArray("data").get(0).getAsJsonObject();
        // The message body comes back Base64-encoded and is decoded as UTF-8 text before it is
        // searched for the script id.
        String sent = new String(java.util.Base64.getDecoder().decode(message.get("data").getAsString()), StandardCharsets.UTF_8);
        assertTrue(sent.contains("\"scriptId\":\"" + id + "\""));

        // Leaving the screen drops its WeChat refresh receiver.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The receiver count is taken before teardown, so that the check below does not depend on
        // how many receivers other screens hold.
        int receivers = shadowOf(ok.getApplication()).getReceiversForIntent(refresh).size();
        okScreen.pause().stop().destroy();
        // Exactly one receiver for that action must go away when the screen is destroyed.
        assertEquals(receivers - 1, shadowOf(ok.getApplication()).getReceiversForIntent(refresh).size());
    }

    /** A script written at the stand-in as its owner: a draft (range null) or published with the range. */
    private static String work(String title, String range) throws Exception {
        // The intro is derived from the title, and the single line uses role [dev1].
        JsonObject b = obj("title", title);
        b.addProperty("intro", title + "的简介");
        // The cover points into the server's seed files, like the posters in the library.
        b.addProperty("cover", server.baseUrl() + "files/seed/poster_forest.png");
        b.add("lines", com.google.gson.JsonParser.parseString("[{\"text\":\"" + title + "开始了。\",\"roleCodes\":\"[dev1]\",\"emo\":\"\"}]"));
        // With no range the script is only saved as a draft, and the id comes back directly as
        // data.
        if (range == null) {
            return call("POST", "app/script/save", b).get("data").getAsString();
        }
        // The range decides which list the work lands in: in manageMyWorks "1" shows as published
        // and "3" as private.
        b.addProperty("showRange", range);
        return call("POST", "app/script/pub", b).getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Gives the row count of the list with the given id inside a Me page.
     */
    private static int count(View page, int listId) {
        RecyclerView rv = page.findViewById(listId);
        // Returns -1 while the list has no adapter, so a wait for 0 cannot pass before the list
        // has been set up.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Counts the caller's works of one type on the server, reading only the first page of 10. In
     * these tests "1" is drafts, "4" liked, "5" collected and "6" private.
     */
    private static int works(String type) throws Exception {
        return data("app/user/scriptPage?page=1&pageSize=10&type=" + type).getAsJsonArray("datas").size();
    }

    /** Manage my works from the Me tab — drafts, published, private, liked, collected. */
    @Test
    public void manageMyWorks() throws Exception {
        login("13900001421");
        // Another user publishes 月亮船 publicly, so that this test's main user can like and collect
        // a work that is not their own.
        String theirs = work("月亮船", "1");
        login("13900001420");
        call("POST", "app/script/scriptLike", obj("id", theirs));
        call("POST", "app/script/scriptCollect", obj("id", theirs));
        // Two drafts, one public and one private work give the drafts, published and private pages
        // known sizes of 2, 1 and 1.
        work("森林音乐会", null);
        work("雨夜故事", null);
        String mine = work("小兔找朋友", "1");
        work("我的秘密", "3");

        // The agreement setting is stored before MainActivity starts, as in every test here that
        // opens it.
        SPAccess.setSPString(Constant.user_agreement, "yty");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_main_me);
        ViewPager pager = fragment(main.getSupportFragmentManager(), MeFragment.class).getView().findViewById(R.id.nsvp_me_user_content);
        CommPagerAdapter pages = (CommPagerAdapter) pager.getAdapter();
        // The five pages are taken by position: drafts, published, private, liked, collected.
        View drafts = pages.getItem(0).getView();
        View published = pages.getItem(1).getView();
        View secret = pages.getItem(2).getView();
        View liked = pages.getItem(3).getView();
        View collected = pages.getItem(4).getView();

        // Drafts: search, delete one, open the other to go on writing.
        waitFor(() -> count(drafts, R.id.srv_me_content_drafts) == 2);
        // Searching "森林" keeps only 森林音乐会 of the two drafts.
        type(drafts, R.id.et_search, "森林");
        click(drafts, R.id.tv_search_ok);
        waitFor(() -> count(drafts, R.id.srv_me_content_drafts) == 1);
        click(item(drafts, R.id.srv_me_content_drafts, 0), R.id.ll_me_content_drafts_del);
        waitFor(() -> count(drafts, R.id.srv_me_content_drafts) == 0);
        // The server is left with one draft, 雨夜故事.
        assertEquals(1, works("1"));
        // An empty search brings back the full drafts list.
        type(drafts, R.id.et_search, "");
        click(drafts, R.id.tv_search_ok);
        waitFor(() -> count(drafts, R.id.srv_me_content_drafts) == 1);
        // The one draft left opens in the creator screen with its title filled in.
        click(item(drafts, R.id.srv_me_content_drafts, 0), R.id.ll_me_content_drafts);
        CreatorActivity draft = next(main, CreatorActivity.class);
        waitFor(() -> text(draft, R.id.et_creator_drama).equals("雨夜故事"));

        // Published: add to the play list (twice is the harmless mistake), edit, open on the stage.
        waitFor(() -> count(published, R.id.srv_me_content_release) == 1);
        View row = item(published, R.id.srv_me_content_release, 0);
        click(row, R.id.ll_home_paly_list_add);
        waitFor(() -> "加入成功".equals(toast()));
        // A second add is refused with the already-in-list toast.
        click(row, R.id.ll_home_paly_list_add);
        waitFor(() -> "已在播放列表中".equals(toast()));
        click(row, R.id.tv_me_content_drafts_start);
        // getNextStartedActivity takes this intent off the queue, so the next check sees only the
        // stage intent.
        assertEquals(mine, shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        click(row, R.id.ll_me_content_drafts);
        Intent stage = shadowOf(main).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals(mine, stage.getStringExtra("id"));

        // Private, liked and collected: delete, unlike, uncollect.
        waitFor(() -> count(secret, R.id.srv_me_content_privacy) == 1);
        click(item(secret, R.id.srv_me_content_privacy, 0), R.id.ll_me_content_drafts_del);
        // The liked and collected pages each hold only 月亮船.
        waitFor(() -> count(liked, R.id.srv_me_content_like) == 1 && count(collected, R.id.srv_me_content_collection) == 1);
        click(item(liked, R.id.srv_me_content_like, 0), R.id.ll_me_content_drafts_del);
        click(item(collected, R.id.srv_me_content_collection, 0), R.id.ll_me_content_drafts_del);
        waitFor(() -> count(secret, R.id.srv_me_content_privacy) == 0 && count(liked, R.id.srv_me_content_like) == 0
                && count(collected, R.id.srv_me_content_collection) == 0);
        // All three deletions must reach the server, not only the lists on screen.
        assertEquals(0, works("6"));
        assertEquals(0, works("4"));
        assertEquals(0, works("5"));
    }

    /** The phone turns with the Me tab open on my works: the app goes on, and the tab lists them again. */
    @Test
    public void meTabWhenThePhoneTurns() throws Exception {
        // One public and one private work give the published and private lists one row each.
        login("13900001430");
        work("转屏的作品", "1");
        work("转屏的秘密", "3");
        SPAccess.setSPString(Constant.user_agreement, "yty");
        // The controller is kept so that the activity can be recreated as on a rotation.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rl_main_me);
        View pages = fragment(main.get().getSupportFragmentManager(), MeFragment.class).getView();
        waitFor(() -> count(pages, R.id.srv_me_content_release) == 1 && count(pages, R.id.srv_me_content_privacy) == 1);
        // recreate returns a new activity instance, so the tab is selected again and its fragment
        // looked up afresh.
        MainActivity turned = main.recreate().get();
        click(turned, R.id.rl_main_me);
        View again = fragment(turned.getSupportFragmentManager(), MeFragment.class).getView();
        // The new fragment's lists must fill again from the server to the same counts.
        waitFor(() -> count(again, R.id.srv_me_content_release) == 1 && count(again, R.id.srv_me_content_privacy) == 1);
    }

    /** Two private works deleted one right after the other, before the first answer: the third stays listed. */
    @Test
    public void twoPrivateWorksDeletedQuickly() throws Exception {
        login("13900001431");
        work("秘密一", "3");
        work("秘密二", "3");
        work("秘密三", "3");
        SPAccess.setSPString(Constant.user_agreement, "yty");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_main_me);
        View secret = fragment(main.getSupportFragmentManager(), MeFragment.class).getView();
        waitFor(() -> count(secret, R.id.srv_me_content_privacy) == 3);
        // The rows and the third title are captured before any delete, since the list is rebuilt
        // after each one.
        View first = item(secret, R.id.srv_me_content_privacy, 0);
        View second = item(secret, R.id.srv_me_content_privacy, 1);
        String kept = text(item(secret, R.id.srv_me_content_privacy, 2), R.id.tv_me_content_drafts_title);
        click(first, R.id.ll_me_content_drafts_del);
        while (works("6") == 3) { // until the stand-in has deleted the first; its answer waits, not yet shown
            Thread.sleep(20);
        }
        // The second delete is sent while the answer to the first has not yet been shown.
        click(second, R.id.ll_me_content_drafts_del);
        waitFor(() -> count(secret, R.id.srv_me_content_privacy) == 1);
        assertEquals(1, works("6"));
        // The row left on screen must be the third work, not one of the two deleted.
        assertEquals(kept, text(item(secret, R.id.srv_me_content_privacy, 0), R.id.tv_me_content_drafts_title));
    }
}
