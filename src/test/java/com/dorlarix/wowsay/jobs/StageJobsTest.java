package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeDeviceActivity;
import com.dorlarix.wowsay.ui.activity.MeMicroActivity;
import com.dorlarix.wowsay.ui.activity.StageActivity;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlInpDialog;
import com.dorlarix.wowsay.ui.dialog.StageBottomLyricChoiceDialog;
import com.dorlarix.wowsay.ui.dialog.StageBottomLyricNoDialog;
import com.dorlarix.wowsay.ui.dialog.StageHTChdDialog;
import com.dorlarix.wowsay.ui.dialog.StageNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.StageNoMicroDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffDeviceDialog;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The stage, each case from the home page's script card: open a script's stage,
 * preview it on the phone, perform it on the devices, rearrange the seats, follow the performance,
 * social actions, the floating player. Devices are bound to the test's user at the backend
 * stand-in; the host (the phone) plays the media the stand-in hands out.
 */
public class StageJobsTest extends AppTest {
    private static final String RABBIT = "小兔子找胡萝卜";   // 101: [dev1] [dev2] [dev3], 4 lines
    private static final String MOON = "月亮船";             // 102: by another user
    private static final String DINO = "恐龙去哪儿了";        // 103: a 口令 line: 霸王龙 / 梁龙

    private MainActivity main;
    private ActivityController<StageActivity> stageController;
    /** The screens the test opened, closed after it (their IM and EventBus listeners go with them). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() {
        SPAccess.setSPString(Constant.user_agreement, "yty");
    }

    /** The user's performances end and the devices are unbound, so the next test can bind them. */
    @After
    public void release() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        System.clearProperty("wowsay.asr.text");
        System.clearProperty("wowsay.play.lineMs");
        if (SPAccess.getSPString(Constant.user_token).isEmpty()) {
            return;
        }
        call("POST", "app/playList/close", body("id", ""));
        for (JsonElement d : call("GET", "app/device/userPage?page=1&pageSize=50", null).getAsJsonObject("data").getAsJsonArray("datas")) {
            call("POST", "app/device/userDel", body("id", d.getAsJsonObject().get("id").getAsString()));
        }
    }

    // F1: the stage of a script card: seats, bench, lines, background music; a script without lines says so.
    @Test
    public void openStage() throws Exception {
        login("13716000001");
        device("WS16000001", "甲音箱");
        device("WS16000002", "乙音箱");
        StageActivity stage = openStage(RABBIT);

        assertEquals(3, list(stage, R.id.rv_stage_top_a).getAdapter().getItemCount());
        assertEquals(0, list(stage, R.id.rv_stage_top_b).getAdapter().getItemCount());
        assertEquals(2, list(stage, R.id.rv_stage_bottom).getAdapter().getItemCount());
        assertEquals(4, lines(list(stage, R.id.rv_stage_bottom_lyric)));
        assertEquals("森林清晨", text(stage, R.id.tv_stage_bg_music_name));
        stage.findViewById(R.id.iv_stage_bg_music).performClick();
        assertEquals(View.VISIBLE, stage.findViewById(R.id.rl_stage_bg_music_kuang).getVisibility());
        assertEquals(2 + 1, list(stage, R.id.rv_stage_bg_music_data).getAdapter().getItemCount());

        // A draft with no lines yet (opened from its card in the user's works): the stage says so.
        String draft = call("POST", "app/script/save", body("title", "还没写台词")).get("data").getAsString();
        StageActivity empty = open(Robolectric.buildActivity(StageActivity.class, new Intent().putExtra("id", draft))).get();
        until(() -> "暂无台词~".equals(toast()));
        empty.findViewById(R.id.iv_title_try).performClick();
        assertEquals("获取台词失败", toast());
    }

    // F2: try-listen on the phone; at the 口令 line the child's words pick the branch; else a tap picks it.
    @Test
    public void previewOnPhone() throws Exception {
        login("13716000002");
        device("WS16000001", "甲音箱");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StageActivity stage = openStage(DINO);
        hostMedia("103");
        RecyclerView tryList = list(stage, R.id.rv_stage_bottom_lyric_try);

        System.setProperty("wowsay.asr.text", "我想听霸王龙的故事");
        stage.findViewById(R.id.iv_title_try).performClick();
        assertEquals(View.VISIBLE, tryList.getVisibility());
        until(() -> lines(tryList) == 3 && lyric(tryList, 2).contains("霸王龙是最凶猛的肉食恐龙之一"));
        until(() -> tryList.getVisibility() == View.INVISIBLE);   // the branch's line played: the preview is over

        // The child says something else: no branch fits, so the preview waits; a tap picks 梁龙.
        System.setProperty("wowsay.asr.text", "今天吃什么");
        stage.findViewById(R.id.iv_title_try).performClick();
        run(3000);
        assertEquals(2, lines(tryList));
        assertEquals(View.VISIBLE, tryList.getVisibility());
        RecyclerView branches = holder(tryList, 1).findViewById(R.id.rv_stage_lyric_branch);
        layout(branches);
        branches.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_stage_lyric_branch).performClick();
        until(() -> lines(tryList) == 3 && lyric(tryList, 2).contains("梁龙的脖子非常长"));
        until(() -> tryList.getVisibility() == View.INVISIBLE);
    }

    // F3: perform on the devices with the host microphone: start (no speaker: 10008), pause, continue, jump, stop.
    @Test
    public void performOnDevices() throws Exception {
        login("13716000003");
        System.setProperty("wowsay.play.lineMs", "30000");
        String mic = device("WM16000001", "小话筒");
        StageActivity stage = openStage(DINO);
        stage.findViewById(R.id.tv_stage_bottom_ksyc).performClick();
        chooseMic(stage);
        Dialog noDev = until(StageNoDevDialog.class);
        assertTrue(text(noDev, R.id.tv_dialog_stage_no_dev_content).contains("没有可用的哇呜设备"));
        noDev.findViewById(R.id.tv_dialog_stage_no_dev_ok).performClick();
        assertEquals(MeDeviceActivity.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());

        // A speaker is bound and on; back on the stage the show starts.
        device("WS16000001", "甲音箱");
        stage = openStage(DINO);
        TextView button = stage.findViewById(R.id.tv_stage_bottom_ksyc);
        button.performClick();
        chooseMic(stage);
        until(() -> "暂停演出".equals(button.getText().toString()) && "1".equals(playing("103", "playState")));
        String play = playing("103", "scriptPlayId");
        assertEquals(mic, call("GET", "app/rec/recScriptInfo2?type=2&id=" + play, null).getAsJsonObject("data").get("mike").getAsString());

        button.performClick();
        until(() -> "继续演出".equals(button.getText().toString()) && "2".equals(playing("103", "playState")));
        button.performClick();
        until(() -> "1".equals(playing("103", "playState")));
        assertEquals("暂停演出", button.getText().toString());

        // Jump: the list is scrolled to the 口令 line, and the show starts again from there.
        RecyclerView lyric = list(stage, R.id.rv_stage_bottom_lyric);
        ((LinearLayoutManager) lyric.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        draw(lyric);
        stage.findViewById(R.id.iv_stage_bottom_gjl_bfdqpd).performClick();
        chooseMic(stage);
        String second = call("GET", "app/rec/recScriptInfo2?id=103&type=1", null).getAsJsonObject("data").getAsJsonArray("lines").get(1).getAsJsonObject().get("id").getAsString();
        until(() -> second.equals(playing("103", "linesId")));

        stage.findViewById(R.id.tv_stage_bottom_ksyc_stop).performClick();
        until(() -> "开始演出".equals(button.getText().toString()));
        assertNull(playing("103", "playState"));
    }

    // F3b: a 口令 script started with no microphone: the dialog says so, and its link opens the microphone list.
    @Test
    public void startWithoutMicrophone() throws Exception {
        login("13716000008");
        StageActivity stage = openStage(DINO);
        stage.findViewById(R.id.tv_stage_bottom_ksyc).performClick();
        Dialog noMic = until(StageNoMicroDialog.class);
        TextView title = noMic.findViewById(R.id.tv_stage_no_micro_title);
        Spanned text = (Spanned) title.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("添加话筒", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(title);
        assertFalse(noMic.isShowing());
        assertEquals(MeMicroActivity.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
    }

    // F4: seats are swapped only while the show is paused; a tapped device introduces itself.
    @Test
    public void rearrangeSeats() throws Exception {
        login("13716000004");
        System.setProperty("wowsay.play.lineMs", "30000");
        String a = device("WS16000001", "甲音箱");
        String b = device("WS16000002", "乙音箱");
        StageActivity stage = openStage(RABBIT);   // seats 1-3: 甲 乙 甲
        RecyclerView seats = list(stage, R.id.rv_stage_top_a);
        TextView button = stage.findViewById(R.id.tv_stage_bottom_ksyc);
        button.performClick();
        until(() -> "1".equals(playing("101", "playState")));

        longPress(seats, 0);
        assertEquals("暂停演出可交换座位", toast());

        button.performClick();
        until(() -> "继续演出".equals(button.getText().toString()));
        longPress(seats, 0);
        drop(stage, seats, 0, seats, 1);
        assertEquals("开始演出", button.getText().toString());
        button.performClick();
        until(() -> "1".equals(playing("101", "playState")));
        JsonArray roles = call("GET", "app/rec/recScriptInfo2?type=2&id=" + playing("101", "scriptPlayId"), null).getAsJsonObject("data").getAsJsonArray("role");
        assertEquals(b, roles.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(a, roles.get(1).getAsJsonObject().get("id").getAsString());

        tap(seats, 0);
        assertEquals("乙音箱", text(stage, R.id.tv_stafe_zwjs));
        assertEquals(View.VISIBLE, stage.findViewById(R.id.rl_stage_zwjs).getVisibility());
        // A device that is off cannot introduce itself: the stand-in says so.
        call("POST", "app/device/shutdown", body("id", b));
        tap(seats, 0);
        until(() -> "设备已离线".equals(toast()));
    }

    // F5: the show as the stand-in reports it over IM: devices off and on, lines to read, the heard 口令, the end.
    @Test
    public void followLiveProgress() throws Exception {
        login("13716000005");
        System.setProperty("wowsay.play.lineMs", "1000");
        String a = device("WS16000001", "甲音箱");
        device("WS16000002", "乙音箱");
        device("WM16000001", "小话筒");
        StageActivity stage = openStage(DINO);   // [dev1] 甲, [dev2] 乙
        RecyclerView bench = list(stage, R.id.rv_stage_bottom);

        // 甲 goes off: the stage says so, and the user lets the show go on without it (to the bench).
        call("POST", "app/device/shutdown", body("id", a));
        Dialog off = until(StageOffDeviceDialog.class);
        assertEquals("《甲音箱已离线》", text(off, R.id.tv_stage_off_device_title));
        off.findViewById(R.id.tv_creator_script_branch_del_no).performClick();
        assertEquals(3, bench.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, holder(bench, 2).findViewById(R.id.iv_stage_performer_conn).getVisibility());
        on(mac("WS16000001"));
        until(() -> holder(bench, 2).findViewById(R.id.iv_stage_performer_conn).getVisibility() == View.GONE);

        // The 旁白 seat is empty: the stand-in asks who reads its lines (10011); the user does.
        System.setProperty("wowsay.asr.text", "梁龙");
        TextView button = stage.findViewById(R.id.tv_stage_bottom_ksyc);
        button.performClick();
        chooseMic(stage);
        Dialog choice = until(StageBottomLyricChoiceDialog.class);
        choice.findViewById(R.id.tv_dialog_main_update_ok).performClick();
        Dialog read = until(StageBottomLyricNoDialog.class);
        assertTrue(text(read, R.id.tv_stage_bottom_lyric_no_content).contains("很久很久以前"));
        assertEquals("继续演出", button.getText().toString());
        read.findViewById(R.id.tv_stage_bottom_lyric_no_ok).performClick();

        // 乙 says the 口令 line, the microphone hears 梁龙, that branch comes; its line is the user's to read.
        RecyclerView lyric = list(stage, R.id.rv_stage_bottom_lyric);
        until(() -> lines(lyric) == 3 && lyric(lyric, 2).contains("梁龙的脖子"));
        Dialog readBranch = until(StageBottomLyricNoDialog.class, read);
        assertTrue(text(readBranch, R.id.tv_stage_bottom_lyric_no_content).contains("梁龙的脖子"));
        readBranch.findViewById(R.id.tv_stage_bottom_lyric_no_ok).performClick();
        until(() -> "开始演出".equals(button.getText().toString()));
        assertEquals(3, ((SeekBar) stage.findViewById(R.id.sb_stage_seekbar)).getProgress());
        assertNull(playing("103", "playState"));
    }

    // F6: like, collect, comment, share, follow the author, add to the play list (twice: already there).
    @Test
    public void socialActions() throws Exception {
        login("13716000006");
        StageActivity stage = openStage(MOON);
        int likes = Integer.parseInt(text(stage, R.id.tv_stage_bottom_dz));
        int collects = Integer.parseInt(text(stage, R.id.tv_stage_bottom_sc));
        int forwards = Integer.parseInt(text(stage, R.id.tv_stage_bottom_zf));
        int comments0 = Integer.parseInt(text(stage, R.id.tv_stage_bottom_pl));

        stage.findViewById(R.id.ll_stage_bottom_dz).performClick();
        until(() -> text(stage, R.id.tv_stage_bottom_dz).equals(String.valueOf(likes + 1)));
        stage.findViewById(R.id.ll_stage_bottom_sc).performClick();
        until(() -> text(stage, R.id.tv_stage_bottom_sc).equals(String.valueOf(collects + 1)));

        stage.findViewById(R.id.ll_stage_bottom_pl).performClick();
        HomeRecommPlDialog comments = fragment(stage, HomeRecommPlDialog.class);
        comments.getView().findViewById(R.id.ll_home_recomm_pl_inp).performClick();
        fragment(stage, HomeRecommPlInpDialog.class).dismiss();   // closed before the keyboard comes up
        idle(300);
        comments.getView().findViewById(R.id.ll_home_recomm_pl_inp).performClick();
        HomeRecommPlInpDialog input = fragment(stage, HomeRecommPlInpDialog.class);
        idle(300);   // the keyboard comes up
        ((EditText) input.getView().findViewById(R.id.et_home_recomm_pl_inp)).setText("宝贝听得好开心");
        input.getView().findViewById(R.id.iv_home_recomm_pl_inp_send).performClick();
        until(() -> !input.isAdded());
        comments.getView().findViewById(R.id.iv_home_recomm_pl_guan).performClick();
        idle(100);
        assertEquals(String.valueOf(comments0 + 1), text(stage, R.id.tv_stage_bottom_pl));

        stage.findViewById(R.id.ll_stage_bottom_zf).performClick();
        fragment(stage, HomeRecommFxDialog.class).getView().findViewById(R.id.ll_home_recomm_fx_wx).performClick();
        until(() -> text(stage, R.id.tv_stage_bottom_zf).equals(String.valueOf(forwards + 1)));

        stage.findViewById(R.id.iv_stage_screenwriter).performClick();
        until(() -> stage.findViewById(R.id.iv_stage_screenwriter).getVisibility() == View.GONE);

        JsonObject card = call("GET", "app/rec/recScriptInfo2?id=102&type=1", null).getAsJsonObject("data");
        assertEquals("1", card.get("hasLike").getAsString());
        assertEquals("1", card.get("hasCollect").getAsString());
        assertEquals(String.valueOf(comments0 + 1), card.get("comment").getAsString());
        assertEquals("1", card.get("hasUserFollow").getAsString());

        stage.findViewById(R.id.ll_stage_paly_list_add).performClick();
        until(() -> "加入成功".equals(toast()));
        stage.findViewById(R.id.ll_stage_paly_list_add).performClick();
        until(() -> "已在播放列表中".equals(toast()));
    }

    // F7: leaving a running show leaves a floating player on the home page: pause, play, open, close.
    @Test
    public void floatingPlayer() throws Exception {
        login("13716000007");
        System.setProperty("wowsay.play.lineMs", "30000");
        device("WS16000001", "甲音箱");
        // Leaving a stage where nothing plays leaves no floating player.
        openStage(MOON);
        leaveStage();
        assertTrue(floatingViews().isEmpty());

        StageActivity stage = openStage(MOON);
        stage.findViewById(R.id.tv_stage_bottom_ksyc).performClick();
        until(() -> "1".equals(playing("102", "playState")));
        leaveStage();
        View floating = floatingViews().get(0);
        assertEquals(MOON, ((TextView) floating.findViewById(R.id.tv_floating_content)).getText().toString());

        floating.findViewById(R.id.iv_main_floating_play).performClick();
        until(() -> "2".equals(playing("102", "playState")));
        floating.findViewById(R.id.iv_main_floating_play).performClick();
        until(() -> "1".equals(playing("102", "playState")));

        floating.findViewById(R.id.tv_floating_content).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra("id"));

        floating.findViewById(R.id.iv_main_floating_del).performClick();
        assertTrue(floatingViews().isEmpty());
    }

    // F8: a line that names the child ([chd]) shows the child's name as the user wrote it, "$" too.
    @Test
    public void childNameInLines() throws Exception {
        login("13716000009");
        JsonObject me = body("nickName", "乐乐妈妈");
        JsonArray children = new JsonArray();
        children.add(body("name", "乐乐$"));
        me.add("children", children);
        call("POST", "app/user/editInfo", me);
        JsonObject script = body("title", "晚安");
        JsonArray lines = new JsonArray();
        JsonObject line = body("text", "[chd]，晚安。");
        line.addProperty("roleCodes", "[dev1]");
        line.addProperty("emo", "neutral");
        lines.add(line);
        script.add("lines", lines);
        String id = call("POST", "app/script/save", script).get("data").getAsString();
        main = open(Robolectric.buildActivity(MainActivity.class)).get();
        StageActivity stage = open(Robolectric.buildActivity(StageActivity.class, new Intent().putExtra("id", id))).get();
        until(() -> "晚安".equals(text(stage, R.id.tv_title_name)));
        RecyclerView lyric = list(stage, R.id.rv_stage_bottom_lyric);
        assertEquals(1, lines(lyric));
        assertEquals("乐乐$，晚安。", lyric(lyric, 0));
    }

    // ---------------------------------------------------------------------------------------------
    // the program's screens

    /** From the program's start: the home page's card of the script opens its stage, which loads. */
    private StageActivity openStage(String title) {
        if (main == null) {
            main = open(Robolectric.buildActivity(MainActivity.class)).get();
        }
        RecyclerView cards = main.findViewById(R.id.rv_home_recommendation);
        View[] card = new View[1];
        until(() -> (card[0] = card(cards, title)) != null);
        card[0].findViewById(R.id.ll_home_recommendation).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StageActivity.class.getName(), intent.getComponent().getClassName());
        stageController = open(Robolectric.buildActivity(StageActivity.class, intent));
        StageActivity stage = stageController.get();
        onTop(StageActivity.class);
        until(() -> title.equals(text(stage, R.id.tv_title_name)));
        return stage;
    }

    private <A extends Activity> ActivityController<A> open(ActivityController<A> controller) {
        opened.add(controller);
        return controller.setup();
    }

    private void leaveStage() {
        stageController.get().findViewById(R.id.iv_title_return).performClick();
        assertTrue(stageController.get().isFinishing());
        stageController.pause().stop().destroy();
        onTop(MainActivity.class);
        idle(100);
    }

    /** The system's part: the screen on top of the app's task. */
    private static void onTop(Class<? extends Activity> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private static View card(RecyclerView cards, String title) {
        if (cards.getAdapter() == null) {
            return null;
        }
        for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
            cards.scrollToPosition(p);
            layout(cards);
            RecyclerView.ViewHolder h = cards.findViewHolderForAdapterPosition(p);
            if (h != null && title.equals(((TextView) h.itemView.findViewById(R.id.tv_home_recommendation_title)).getText().toString())) {
                return h.itemView;
            }
        }
        return null;
    }

    /** In the host-microphone dialog the user picks the first microphone (when none is chosen yet) and confirms. */
    private static void chooseMic(StageActivity stage) {
        StageHTChdDialog mics = fragment(stage, StageHTChdDialog.class);
        RecyclerView list = mics.getView().findViewById(R.id.rv_dialog_stage_ht_chd);
        if (holder(list, 0).findViewById(R.id.iv_talk_ht_chd).getVisibility() != View.VISIBLE) {
            holder(list, 0).findViewById(R.id.ll_talk_ht_chd).performClick();
        }
        mics.getView().findViewById(R.id.tv_dialog_stage_ht_chd_ok).performClick();
        idle(100);
    }

    /** The dialog fragment of the type once it shows, on the screen or inside another fragment. */
    private static <T extends Fragment> T fragment(StageActivity stage, Class<T> type) {
        Object[] found = new Object[1];
        until(() -> (found[0] = find(stage.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The latest dialog once it is of the type, showing, and not the one given. */
    private static Dialog until(Class<? extends Dialog> type, Dialog... not) {
        until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                && (not.length == 0 || ShadowDialog.getLatestDialog() != not[0]));
        return ShadowDialog.getLatestDialog();
    }

    private List<View> floatingViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews().stream().filter(v -> v.getContext() == main && v.findViewById(R.id.tv_floating_content) != null).collect(java.util.stream.Collectors.toList());
    }

    // ---------------------------------------------------------------------------------------------
    // the stand-in and the host

    /** Binds a speaker or microphone of the seed to the user at the stand-in, names it and switches it on. */
    private static String device(String sn, String name) throws Exception {
        JsonObject bind = body("sn", sn);
        bind.addProperty("mac", mac(sn));
        String id = call("POST", "app/device/userEdit", bind).getAsJsonObject("data").get("id").getAsString();
        JsonObject edit = body("id", id);
        edit.addProperty("name", name);
        call("POST", "app/device/userEdit", edit);
        on(mac(sn));
        return id;
    }

    private static String mac(String sn) {
        return "16:00:00:00:" + (sn.charAt(1) == 'M' ? "02" : "01") + ":" + sn.substring(sn.length() - 2);
    }

    /** The device with this MAC joins the network and comes on line. */
    private static void on(String mac) throws Exception {
        JsonObject b = body("mac", mac);
        b.addProperty("ssid", "home");
        call("POST", "iot/online", b);
    }

    /** A field of the user's performance of the script at the stand-in, null when none runs. */
    private static String playing(String scriptId, String field) {
        try {
            JsonObject r = call("GET", "app/rec/playId?id=" + scriptId, null);
            return "200".equals(r.get("code").getAsString()) ? r.getAsJsonObject("data").get(field).getAsString() : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The host's part: the phone can play the speech and music the stand-in hands out for the script's lines. */
    private static void hostMedia(String scriptId) throws Exception {
        hostLines(scriptId, call("GET", "app/rec/recScriptInfo2?type=1&id=" + scriptId, null).getAsJsonObject("data").getAsJsonArray("lines"));
    }

    private static void hostLines(String scriptId, JsonArray lines) throws Exception {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject say = body("text", line.get("text").getAsString());
            say.addProperty("emo", line.get("emo").getAsString());
            say.addProperty("clearCache", "2");
            say.addProperty("id", scriptId);
            JsonObject url = call("POST", "app/script/tryListen", say);
            if (url.has("data") && url.get("data").isJsonObject()) {
                media(url.getAsJsonObject("data").get("url").getAsString());
            }
            if (!line.get("scriptSoundUrl").getAsString().isEmpty()) {
                media(line.get("scriptSoundUrl").getAsString());
            }
            for (JsonElement branch : line.getAsJsonArray("sub")) {
                hostLines(scriptId, branch.getAsJsonObject().getAsJsonArray("sub"));
            }
        }
    }

    private static void media(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static JsonObject body(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // reading and touching views

    private static RecyclerView list(StageActivity a, int id) {
        return a.findViewById(id);
    }

    /** Lines in a lyric list (the adapter adds seven blank rows after them). */
    private static int lines(RecyclerView lyric) {
        return lyric.getAdapter().getItemCount() - 7;
    }

    private static String lyric(RecyclerView lyric, int pos) {
        return ((TextView) holder(lyric, pos).findViewById(R.id.tv_stage_lyric)).getText().toString();
    }

    /** The item view at pos, laid out (the list is scrolled to it). */
    private static View holder(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void layout(View v) {
        int w = v.getWidth() > 0 ? v.getWidth() : 1080;
        int h = v.getHeight() > 0 ? v.getHeight() : 1920;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
    }

    /** The screen draws the list (its decoration marks the current line). */
    private static void draw(RecyclerView rv) {
        layout(rv);
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps the item at pos of a list, as a finger does. */
    private static void tap(RecyclerView rv, int pos) {
        float[] at = centre(rv, pos);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle(ViewConfiguration.getDoubleTapTimeout() + 100);
    }

    /** Holds a finger on the item at pos until the long press, then lifts it. */
    private static void longPress(RecyclerView rv, int pos) {
        float[] at = centre(rv, pos);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle(100);
    }

    /** The dragged item (started by the long press) is dropped on the item at toPos of the target list. */
    private static void drop(StageActivity stage, RecyclerView from, int fromPos, RecyclerView to, int toPos) {
        Object local = stage.new DragData(from, from.findViewHolderForAdapterPosition(fromPos));
        float[] at = centre(to, toPos);
        to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(local).build());
        to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(at[0]).setY(at[1]).setLocalState(local).build());
        to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).setLocalState(local).build());
        idle(100);
    }

    private static float[] centre(RecyclerView rv, int pos) {
        View item = holder(rv, pos);
        return new float[]{item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f};
    }

    // ---------------------------------------------------------------------------------------------
    // time

    /** Runs the main looper for ms of its clock (media, timers, touch). */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the app for about ms of real time, its clock keeping pace. */
    private static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the app (its clock 50 ms a step) until the condition holds, or fails after 20 s. */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            step();
        }
    }

    private static void step() {
        idle(50);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
