/*
 * Drives the voice-pack market and the voice-cloning screens end to end under Robolectric, against
 * the HTTP backend at server.baseUrl() that call also queries. Each test logs in its own mobile
 * number. It then builds every next screen from the Intent the previous one fired: started and
 * step pop these from the application's started-activity queue in order. until pumps the main
 * looper and real time together so network replies and timers can land. A recording is simulated:
 * record writes a blank file where the step's recorder writes and puts the words to be recognised
 * in the wowsay.asr.text property. Outcomes are checked on screen and again by querying the
 * backend.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.AppTest;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.MeLanguageActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningBActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningCActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningDActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningDetailsActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningEActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningOkActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningOkCondActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningOkPosterActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningOkStopActivity;
import com.dorlarix.wowsay.ui.activity.MeTimbreCloningXyActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorOkImgDialog;
import com.dorlarix.wowsay.ui.fragment.MeLanguageGetFragment;
import com.dorlarix.wowsay.ui.fragment.MeLanguageHeatFragment;
import com.dorlarix.wowsay.ui.fragment.MeLanguageNewFragment;
import com.dorlarix.wowsay.ui.fragment.MeLanguageTimbreFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonElement;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Voice packs (browse, preview, claim) and voice cloning (my clones, clone my voice). */
public class VoiceJobsTest extends AppTest {

    /** Fresco as MainActivity starts it, for the step screens built here on their own. */
    @Before
    public void startFresco() {
        // Checked first so that a Fresco already set up in this process, by an earlier test or by
        // MainActivity, is not initialized a second time.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void clearSettings() {
        // System properties live for the whole JVM, so without this a clone time or a recognised
        // sentence set by one test would carry into the next.
        System.clearProperty("wowsay.clone.ms");
        System.clearProperty("wowsay.asr.text");
    }

    /** The tabs list the stand-in's catalogue (the cloned tab: manageMyClonedVoices); a tap plays the sample; a search that matches nothing shows the empty view. */
    @Test
    public void browseAndPreviewVoicePacks() throws Exception {
        // Every player the app creates is kept, because tapping a row may create more than one and
        // only the one in STARTED state is the sample being played.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A distinct mobile number per test gives each test its own owned packs and order history,
        // so the counts below do not depend on other tests.
        MeLanguageActivity market = openMarket("13917000001");
        RecyclerView fresh = list(market, MeLanguageNewFragment.class);
        RecyclerView hot = list(market, MeLanguageHeatFragment.class);
        RecyclerView owned = list(market, MeLanguageGetFragment.class);
        // The three tabs load independently, so all three counts are awaited together; 6, 6 and 3
        // are the backend catalogue as a new user sees it.
        until(() -> count(fresh) == 6 && count(hot) == 6 && count(owned) == 3);
        assertEquals("太空船长", title(fresh, 0));            // newest first
        assertEquals("小猫咪咪", title(hot, 0));              // best selling first
        assertEquals(View.VISIBLE, row(owned, "温柔姐姐").findViewById(R.id.tv_me_language_get).getVisibility());
        assertEquals("¥9.90", text(row(fresh, "太空船长"), R.id.tv_me_language_qian));

        // The keyword search makes the first entry the pack tapped below, so its sample address is
        // read exactly as the backend serves it to the app.
        String url = call("GET", "app/api/voice-market/page?type=0&page=1&pageSize=10&keyword=" + URLEncoder.encode("森林", "UTF-8"), null)
                .getAsJsonObject("data").getAsJsonArray("datas").get(0).getAsJsonObject().get("url").getAsString();
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it; here the duration is 2000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(fresh, "森林精灵").findViewById(R.id.ll_me_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the sample is prepared off the tap
        // If several players reach STARTED, the last one found is kept; the assertions below
        // require it to be playing this pack's address.
        MediaPlayer playing = null;
        for (MediaPlayer p : players) {
            if (shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) {
                playing = p;
            }
        }
        assertNotNull(playing);
        assertEquals(DataSource.toDataSource(url), shadowOf(playing).getDataSource());

        // The search box sits in the New tab's fragment view, and that tab's list is the one
        // expected to empty.
        View newer = fragment(market, MeLanguageNewFragment.class).getView();
        ((EditText) newer.findViewById(R.id.et_me_follow_search)).setText("没有这个音色");
        // Waited for, not asserted at once, because the search result arrives through the looper;
        // the empty view must show only when the count is 0.
        until(() -> count(fresh) == 0 && newer.findViewById(R.id.ll_me_language_no_data).getVisibility() == View.VISIBLE);
    }

    /** "获得" claims a free pack (it leaves the list and is owned at the stand-in); "购买" of a paid one says there is no payment. */
    @Test
    public void claimFreePackButNotPaidOne() throws Exception {
        // A separate number again, so the claim below is this user's first and only order.
        MeLanguageActivity market = openMarket("13917000002");
        RecyclerView fresh = list(market, MeLanguageNewFragment.class);
        until(() -> count(fresh) == 6);
        TextView buy = row(fresh, "太空船长").findViewById(R.id.tv_me_language_ok);
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        // Read right after the click with no wait, so the refusal is expected without a round trip
        // to the backend.
        assertEquals("暂无支付", toast());
        TextView get = row(fresh, "森林精灵").findViewById(R.id.tv_me_language_ok);
        assertEquals("获得", get.getText().toString());
        get.performClick();
        // The claimed pack drops out of the New list, from 6 rows to 5.
        until(() -> count(fresh) == 5 && row(fresh, "森林精灵") == null);

        List<String> ownedNames = new ArrayList<>();
        // Reads the backend's pack list for this user, which must hold the claimed pack and not
        // the paid one.
        for (JsonElement e : call("GET", "app/api/voice-market/page?type=2&page=1&pageSize=10", null).getAsJsonObject("data").getAsJsonArray("datas")) {
            ownedNames.add(e.getAsJsonObject().get("name").getAsString());
        }
        assertTrue(ownedNames.contains("森林精灵"));
        assertFalse(ownedNames.contains("太空船长"));
        JsonObject orders = call("GET", "app/order/page?page=1&pageSize=10", null).getAsJsonObject("data");
        // The free claim itself is the one order counted.
        assertEquals(1, orders.getAsJsonArray("datas").size());   // the paid pack was never ordered
    }

    /** Leaving the voice packs while a sample plays stops the sample. */
    @Test
    public void leavingVoicePacksStopsSample() throws Exception {
        // Shadows are kept this time, because the state check after destroy reads the shadow
        // directly.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A provider answers for any source, so no per-address registration is needed, and 60000
        // ms keeps the sample playing when the screen is left.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The market is opened through the Me tab so that its Intent comes from the app, as a user
        // would reach it.
        startMe("13917000005").findViewById(R.id.ll_me_user_yy).performClick();
        ActivityController<MeLanguageActivity> market = Robolectric.buildActivity(MeLanguageActivity.class, started(MeLanguageActivity.class)).setup();
        RecyclerView fresh = list(market.get(), MeLanguageNewFragment.class);
        until(() -> count(fresh) == 6);
        row(fresh, "森林精灵").findViewById(R.id.ll_me_language).performClick();
        until(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        ShadowMediaPlayer playing = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).findFirst().get();
        // Runs the whole teardown; END is the state ShadowMediaPlayer enters once release() has
        // been called.
        market.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    /** My clones are listed, one is deleted, another is edited (name, cover, one emotion re-recorded) and saved; a blank name is refused. */
    @Test
    public void manageMyClonedVoices() throws Exception {
        SPAccess.setSPString(Constant.user_agreement, "yty");
        login("13917000003");
        // Records this user's clone agreement directly, the state that cloneMyVoice reaches by
        // tapping through the agreement screen.
        call("POST", "app/user/agreeVoiceClone", new JsonObject());
        // 6000 zero bytes; the one returned address serves all five emotions of both clones.
        String audio = upload(new byte[6000]);
        // Two clones make the delete observable, as a drop from 2 rows to 1.
        String oldId = clone("旧的声音", audio);
        String id = clone("我的声音", audio);
        // null makes openMarket log in again with the phone stored by the login above, so the
        // market shows this user's clones.
        MeLanguageActivity market = openMarket(null);
        RecyclerView mine = list(market, MeLanguageTimbreFragment.class);
        until(() -> count(mine) == 2);

        row(mine, R.id.tv_me_language_timber_title, "旧的声音").findViewById(R.id.ll_me_language_timber_del).performClick();
        // The confirm button of the delete dialog; the delete happens only after it is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_me_timbre_cloning_ok_del_ok).performClick();
        until(() -> count(mine) == 1);
        // A deleted clone's detail request answers with code "500".
        assertEquals("500", call("GET", "app/api/voice-market/clone/detail?id=" + oldId, null).get("code").getAsString());

        row(mine, R.id.tv_me_language_timber_title, "我的声音").findViewById(R.id.ll_me_language_timber).performClick();
        Intent open = started(MeTimbreCloningDetailsActivity.class);
        assertEquals(id, open.getStringExtra("id"));
        // The details screen is built from the Intent the row tap fired, which carries the clone
        // id.
        MeTimbreCloningDetailsActivity details = Robolectric.buildActivity(MeTimbreCloningDetailsActivity.class, open).setup().get();
        EditText name = details.findViewById(R.id.et_me_timbre_cloning_details_title);
        // The name arrives with the detail request, so the test waits for it before asserting.
        until(() -> name.getText().toString().equals("我的声音"));
        assertEquals("音色极佳", text(details, R.id.tv_me_timbre_cloning_details_gx_yszl));

        // A name of spaces only is refused like an empty one, so the check must look past
        // whitespace.
        name.setText("  ");
        details.findViewById(R.id.tv_title_preserve).performClick();
        assertEquals("请输入音色包名称", toast());
        name.setText("爸爸的声音");
        String cover = pickPoster(details, R.id.ll_me_timbre_cloning_details_th);
        details.findViewById(R.id.ll_me_timbre_cloning_details_gx).performClick();
        // Tapping the gx row starts step B for result with request code 222; the new take comes
        // back under "pathb" and lands in emo2Url, while emo1Url keeps the first upload.
        String newAudio = reRecord(details, MeTimbreCloningBActivity.class, 222, "pathb");
        assertEquals("新录制", text(details, R.id.tv_me_timbre_cloning_details_gx_yszl));
        details.findViewById(R.id.tv_title_preserve).performClick();
        // A successful save finishes the details screen; the backend is read only after that.
        until(details::isFinishing);

        JsonObject saved = call("GET", "app/api/voice-market/clone/detail?id=" + id, null).getAsJsonObject("data");
        assertEquals("爸爸的声音", saved.get("name").getAsString());
        assertEquals(cover, saved.get("cover").getAsString());
        assertEquals(newAudio, saved.get("emo2Url").getAsString());
        assertEquals(audio, saved.get("emo1Url").getAsString());
    }

    /**
     * The entry shows for a flagged user; the agreement first; steps A–E (own text checked, a
     * recording that does not match is refused), the summary (one emotion re-recorded), name and
     * cover, submit, progress to 100 % and the done screen.
     */
    @Test
    public void cloneMyVoice() throws Exception {
        // A non-zero clone time, so that the progress screen can be caught between 1 % and 99 %
        // before it reaches 100 %.
        System.setProperty("wowsay.clone.ms", "2500");
        MainActivity main = startMe("13917000004");
        View entry = main.findViewById(R.id.ll_me_user_yskl);
        // Waited for because the entry's visibility is decided once the user's details have
        // loaded.
        until(() -> entry.getVisibility() == View.VISIBLE);   // grayUser
        entry.performClick();
        MeTimbreCloningXyActivity xy = Robolectric.buildActivity(MeTimbreCloningXyActivity.class, started(MeTimbreCloningXyActivity.class)).setup().get();
        xy.findViewById(R.id.tv_me_timbre_cloning_xy_ok).performClick();
        // Accepting starts step A and finishes the agreement screen; the backend then reports
        // agreeVoiceClone as true.
        Activity a = Robolectric.buildActivity(MeTimbreCloningActivity.class, started(MeTimbreCloningActivity.class)).setup().get();
        assertTrue(xy.isFinishing());
        assertTrue(call("GET", "app/user/info", null).getAsJsonObject("data").get("agreeVoiceClone").getAsBoolean());

        // A: my own text, first too short
        EditText sentence = a.findViewById(R.id.et_me_timbre_cloning_lj);
        // Step A offers a sample sentence before the user switches to custom text.
        until(() -> sentence.length() > 0);   // a sample sentence is offered
        a.findViewById(R.id.ll_me_timbre_cloning_zdy).performClick();
        sentence.setText("你好呀");
        a.findViewById(R.id.tv_me_timbre_cloning_ok).performClick();
        // "你好呀" is 3 characters, below the minimum of 10 named in the toast; the next sentence is
        // 14 characters and passes.
        assertEquals("自定义文字不可低于10个字", toast());
        sentence.setText("我家的小猫最喜欢晒太阳睡懒觉");
        a.findViewById(R.id.tv_me_timbre_cloning_ok).performClick();
        until(() -> a.findViewById(R.id.ll_me_timbre_cloning_zdylj).getVisibility() == View.VISIBLE);
        // The recognised text is set to exactly what was typed, so the comparison on step A
        // succeeds.
        record(a, sentence.getText().toString());
        // B: the sample sentence; a recording that says something else is refused, then recorded again
        Activity b = step(MeTimbreCloningBActivity.class);
        // Recognition returns a sentence other than the sample, so the take is refused.
        record(b, "今天晚上吃什么呢");
        until(() -> "音频与例句不匹配，请重新录制".equals(text(b, R.id.tv_me_timbre_cloning_error_waa)));
        // A refused take must not start step C.
        assertNull(shadowOf(b).peekNextStartedActivity());
        b.findViewById(R.id.rl_me_timbre_cloning_error).performClick();
        // After the error panel is tapped, the take is repeated with the sample sentence and
        // passes.
        record(b, sample(b));
        // null makes record say the sentence shown, so C, D and E each pass on their first take.
        record(step(MeTimbreCloningCActivity.class), null);
        record(step(MeTimbreCloningDActivity.class), null);
        record(step(MeTimbreCloningEActivity.class), null);

        // the summary: re-record the first emotion, name, cover, submit
        Intent toSummary = started(MeTimbreCloningOkActivity.class);
        String firstTake = toSummary.getStringExtra("patha");
        assertEquals("我家的小猫最喜欢晒太阳睡懒觉", toSummary.getStringExtra("texta"));
        MeTimbreCloningOkActivity ok = Robolectric.buildActivity(MeTimbreCloningOkActivity.class, toSummary).setup().get();
        // These two taps lead the summary to start step A for result with request code 111, which
        // reRecord checks.
        ok.findViewById(R.id.tv_me_timbre_cloning_ok_pc_del).performClick();
        ok.findViewById(R.id.rl_me_timbre_cloning_pc_no).performClick();
        String again = reRecord(ok, MeTimbreCloningActivity.class, 111, "patha");
        // A re-recorded take is uploaded afresh, so its address differs from the first take's.
        assertFalse(again.equals(firstTake));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.rl_me_timbre_cloning_pc).getVisibility());
        ((EditText) ok.findViewById(R.id.et_me_timbre_cloning_ok_title)).setText("我的声音");
        String cover = pickPoster(ok, R.id.sdv_me_timbre_cloning_ok_ysbxx);
        // Submitting starts the progress screen, whose Intent carries the new clone's id, read at
        // the end.
        ok.findViewById(R.id.tv_me_timbre_cloning_an_ok).performClick();
        Intent toProgress = started(MeTimbreCloningOkCondActivity.class);
        MeTimbreCloningOkCondActivity cond = Robolectric.buildActivity(MeTimbreCloningOkCondActivity.class, toProgress).setup().get();
        // The pattern accepts 1 % to 99 %, so it holds only while training is under way, not at 0
        // % or 100 %.
        until(() -> text(cond, R.id.tv_me_timbre_cloning_ok_cond_jdz).matches("[1-9][0-9]?%"));   // training under way
        // The done screen is started only when training has finished, and by then the progress
        // text reads 100%.
        Intent toDone = started(MeTimbreCloningOkStopActivity.class);
        assertEquals("100%", text(cond, R.id.tv_me_timbre_cloning_ok_cond_jdz));
        MeTimbreCloningOkStopActivity done = Robolectric.buildActivity(MeTimbreCloningOkStopActivity.class, toDone).setup().get();
        TextView link = done.findViewById(R.id.tv_me_timbre_cloning_ok_stop_wa);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        started(MeLanguageActivity.class);   // "语音包": my voices

        JsonObject made = call("GET", "app/api/voice-market/clone/detail?id=" + toProgress.getStringExtra("id"), null).getAsJsonObject("data");
        assertEquals("我的声音", made.get("name").getAsString());
        assertEquals(cover, made.get("cover").getAsString());
        // emo1Url is the re-recorded take, not firstTake.
        assertEquals(again, made.get("emo1Url").getAsString());
        // Emotions 2 to 5, each recorded once, all report quality "2".
        for (int i = 2; i <= 5; i++) {
            assertEquals("2", made.get("emo" + i + "Quality").getAsString());
        }
    }

    /**
     * A take waits for the microphone alone: storage allowed and the microphone refused records
     * nothing; storage refused (as from Android 13 always) and the microphone allowed records.
     */
    @Test
    public void cloneTakeNeedsTheMicrophone() {
        // Built with no Intent, since a step screen can run alone for a permission check.
        Activity c = Robolectric.buildActivity(MeTimbreCloningCActivity.class).setup().get();
        c.findViewById(R.id.iv_me_timbre_cloning_lz).performClick();
        String[] asked = shadowOf(c).getLastRequestedPermission().requestedPermissions;
        // An int array starts at zeros, and 0 is PERMISSION_GRANTED, so every permission is
        // granted except RECORD_AUDIO, set to PERMISSION_DENIED.
        int[] answers = new int[asked.length];
        answers[List.of(asked).indexOf(Manifest.permission.RECORD_AUDIO)] = PackageManager.PERMISSION_DENIED;
        c.onRequestPermissionsResult(shadowOf(c).getLastRequestedPermission().requestCode, asked, answers);
        // The take timer stays hidden, meaning no recording began.
        assertEquals(View.GONE, c.findViewById(R.id.tv_me_timbre_cloning_time).getVisibility());

        Activity a = Robolectric.buildActivity(MeTimbreCloningActivity.class).setup().get();
        a.findViewById(R.id.iv_me_timbre_cloning_lz).performClick();
        asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // The reverse case: only RECORD_AUDIO is granted and every storage permission is denied.
        for (int i = 0; i < asked.length; i++) {
            answers[i] = asked[i].equals(Manifest.permission.RECORD_AUDIO) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, answers);
        // The timer shows, so recording began without storage access.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_me_timbre_cloning_time).getVisibility());
    }

    /** A take that recognition fails on (no file was written) shows the error and offers to skip. */
    @Test
    public void failedRecognitionOffersSkip() {
        // Granted up front here, because these takes bypass record, which would grant them itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same failure is checked on each of the five steps in turn.
        for (Class<?> cls : STEPS) {
            Activity step = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            step.findViewById(R.id.iv_me_timbre_cloning_lz).performClick();
            // 11 s is past the 10 s take; no file was written at the take's path, so recognition
            // has nothing to hear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            until(() -> step.findViewById(R.id.rl_me_timbre_cloning_error).getVisibility() == View.VISIBLE);
            assertTrue(text(step, R.id.tv_me_timbre_cloning_an_ok).startsWith("跳过"));   // E is the last: "跳过"
        }
    }

    /** Leaving the clone summary while a take plays ends the take. */
    @Test
    public void leavingCloneSummaryStopsTake() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent toSummary = new Intent(RuntimeEnvironment.getApplication(), MeTimbreCloningOkActivity.class)
                .putExtra("patha", "http://localhost/take.m4a");
        ActivityController<MeTimbreCloningOkActivity> ok = Robolectric.buildActivity(MeTimbreCloningOkActivity.class, toSummary).setup();
        ok.get().findViewById(R.id.iv_me_timbre_cloning_pc_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // prepared in the background
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        ok.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    // ------------------------------------------------------------------------------------------

    private static final String[] TAKE_FILES = {"wowtimbrecloningpc", "wowtimbrecloninggx", "wowtimbrecloningfn", "wowtimbrecloningbs", "wowtimbrecloningyw"};
    private static final List<Class<?>> STEPS = List.of(MeTimbreCloningActivity.class, MeTimbreCloningBActivity.class,
            MeTimbreCloningCActivity.class, MeTimbreCloningDActivity.class, MeTimbreCloningEActivity.class);

    /** MainActivity on the Me tab as the given (new) user. */
    private static MainActivity startMe(String mobile) throws Exception {
        SPAccess.setSPString(Constant.user_agreement, "yty");
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_me).performClick();
        until(() -> main.findViewById(R.id.ll_me_user_yy) != null);
        return main;
    }

    /** Me → 语音: the voice market. */
    private static MeLanguageActivity openMarket(String mobile) throws Exception {
        // null reuses the phone number saved by an earlier login, so the same user is logged in
        // again.
        MainActivity main = startMe(mobile != null ? mobile : SPAccess.getSPString(Constant.user_phone));
        main.findViewById(R.id.ll_me_user_yy).performClick();
        // Built from the Intent the Me tab fired, not from a bare one.
        return Robolectric.buildActivity(MeLanguageActivity.class, started(MeLanguageActivity.class)).setup().get();
    }

    /** The next screen started of the class, skipping others; waits for requests in flight. */
    private static Intent started(Class<?> cls) {
        // A one-element array, because a lambda can only assign into an effectively final holder.
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i;
            // Intents of other classes are popped and dropped for good, so calls must ask for
            // screens in the order they are started; a screen skipped earlier can no longer be
            // found.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An implicit Intent has no component and is skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper with its clock moving (frames, timers) until the condition holds, or fails after 15 s. */
    private static void until(BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass moves the looper clock by 50 ms, so posted delays and timers fire as the
            // loop runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A real pause lets background threads, such as network replies, make progress
                // between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A step screen (B…E) started by the one before it, carrying the earlier takes. */
    private static Activity step(Class<? extends Activity> cls) {
        // The Intent found by started carries the earlier takes into the step.
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /**
     * One take on a step screen: record (the host writes the file the recorder would have written,
     * the stand-in hears what is said), the 10 s take runs out, recognition, then the button
     * compares and uploads. said null: the sentence shown.
     */
    private static void record(Activity step, String said) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sentence must be on screen first, since a null said reads it back through sample.
        until(() -> ((TextView) step.findViewById(R.id.et_me_timbre_cloning_lj)).length() > 0);
        // Set before the take starts, so the recognition of this take returns these words.
        System.setProperty("wowsay.asr.text", said != null ? said : sample(step));
        step.findViewById(R.id.iv_me_timbre_cloning_lz).performClick();
        // The file lives in the app's external files directory under the step's name from
        // TAKE_FILES plus ".m4a".
        File take = new File(step.getExternalFilesDir(null), TAKE_FILES[STEPS.indexOf(step.getClass())] + ".m4a");
        // 6000 zero bytes: a non-empty file where the recorder would have written.
        Files.write(take.toPath(), new byte[6000]);
        // 11 s moves the looper past the 10 s take, so the take ends by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Either text means the take was heard and accepted; step E shows the second one.
        until(() -> text(step, R.id.tv_me_timbre_cloning_an_ok).matches("不错，录制下一个|完成"));   // heard: E is the last
        // Drains the queue so that the next started or peek sees only a screen started by this
        // take's button.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops earlier screens' starts: the next one must come from this take
        }
        step.findViewById(R.id.tv_me_timbre_cloning_an_ok).performClick();
        // Three outcomes end the wait: a next step is started, the screen finishes (as a re-record
        // does), or the error offers to skip.
        until(() -> shadowOf(step).peekNextStartedActivity() != null || step.isFinishing()
                || text(step, R.id.tv_me_timbre_cloning_an_ok).startsWith("跳过"));
    }

    private static String sample(Activity step) {
        return text(step, R.id.et_me_timbre_cloning_lj);
    }

    /** The caller started a step screen for re-recording: record there, hand its result back; the new take's address. */
    private static String reRecord(FragmentActivity caller, Class<? extends Activity> cls, int code, String key) throws Exception {
        // The caller must already have started the step for result; a plain start would not appear
        // here.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), asked.intent.getComponent().getClassName());
        assertEquals(code, asked.requestCode);
        // The "type" extra marks the step as a re-record, after which the step finishes with a
        // result instead of starting the next step.
        assertEquals("重新录制", asked.intent.getStringExtra("type"));
        Activity again = Robolectric.buildActivity(cls, asked.intent).setup().get();
        record(again, null);
        assertTrue(again.isFinishing());
        // The step answers with a result code equal to the request code, 111 or 222 here.
        assertEquals(code, shadowOf(again).getResultCode());
        // Hands the result to the caller as if the step had returned, since nothing delivers it
        // otherwise.
        shadowOf(caller).receiveResult(asked.intent, code, shadowOf(again).getResultIntent());
        String url = shadowOf(again).getResultIntent().getStringExtra(key);
        // The address must be an uploaded one, starting with "http", not a local path.
        assertTrue(url.startsWith("http"));
        return url;
    }

    /** Cover from "哇呜形象库": the chooser, the poster screen, the first poster, back to the caller; the poster's address. */
    private static String pickPoster(FragmentActivity caller, int opener) {
        caller.findViewById(opener).performClick();
        // The chooser is looked up by the empty tag it is shown with, and waited for until it is a
        // CreatorOkImgDialog.
        until(() -> caller.getSupportFragmentManager().findFragmentByTag("") instanceof CreatorOkImgDialog);
        DialogFragment chooser = (DialogFragment) caller.getSupportFragmentManager().findFragmentByTag("");
        chooser.getDialog().findViewById(R.id.tv_creator_ok_img_hbk).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // The poster screen is always asked for with request code 666, and it answers with the
        // same code.
        assertEquals(666, asked.requestCode);
        MeTimbreCloningOkPosterActivity posters = Robolectric.buildActivity(MeTimbreCloningOkPosterActivity.class, asked.intent).setup().get();
        RecyclerView rv = posters.findViewById(R.id.rv_home_side_draft);
        until(() -> rv.getChildCount() > 0);
        // The first poster is selected, then confirmed with the title bar button.
        rv.getChildAt(0).findViewById(R.id.ll_creator_ok_poster).performClick();
        posters.findViewById(R.id.tv_title_ok).performClick();
        assertEquals(666, shadowOf(posters).getResultCode());
        Intent result = shadowOf(posters).getResultIntent();
        shadowOf(caller).receiveResult(asked.intent, 666, result);
        // The chosen poster's address, which the backend must later report as the cover.
        return result.getStringExtra("url");
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Returns the first fragment of the class; an AssertionError if the activity holds none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Every market tab uses the same list id, so the fragment decides which list is returned.
        return fragment(activity, cls).getView().findViewById(R.id.rv_me_language);
    }

    private static View row(RecyclerView rv, String title) {
        return row(rv, R.id.tv_me_language_title, title);
    }

    private static int count(RecyclerView rv) {
        // Counts the adapter's items, not the laid-out rows, so it works before any layout has
        // run.
        return rv.getAdapter().getItemCount();
    }

    /** The rows on screen, all of them: the list is laid out tall enough for every row. */
    private static View row(RecyclerView rv, int titleId, String title) {
        // Measuring 1080 by 20000 pixels lays out every row at once, so a row is found by its
        // title without scrolling; null when no row matches.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (title.equals(text(rv.getChildAt(i), titleId))) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static String title(RecyclerView rv, int position) {
        // The empty title matches nothing; the call only forces the layout, after which child
        // index equals adapter position because nothing is scrolled.
        row(rv, R.id.tv_me_language_title, "");
        return text(rv.getChildAt(position), R.id.tv_me_language_title);
    }

    /** An audio file uploaded as the stored user, as the app's multipart upload does; its address. */
    private static String upload(byte[] bytes) throws Exception {
        // Posts straight to the backend rather than through the app, to create data for the clone
        // tests.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "app/upload/audio").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token saved at login authorises the upload as that user.
        c.setRequestProperty("Authorization", SPAccess.getSPString(Constant.user_token));
        // The boundary "b0" must match the delimiter lines written below: "--b0" opens the part
        // and "--b0--" closes the body.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = c.getOutputStream()) {
            out.write("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.m4a\"\r\nContent-Type: audio/*\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The response's "data" field is the uploaded file's address.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        }
    }

    /** A finished clone of the stored user with all five emotions; its id. */
    private static String clone(String name, String audio) throws Exception {
        // Clone time 0, so the clone is finished as soon as it is created.
        System.setProperty("wowsay.clone.ms", "0");
        JsonObject body = new JsonObject();
        for (int i = 1; i <= 5; i++) {
            JsonObject emo = new JsonObject();
            emo.addProperty("sampleText", "例句" + i);
            emo.addProperty("audioUrl", audio);
            body.add("emo" + i, emo);
        }
        body.addProperty("name", name);
        // The cover address is the audio address with its extension swapped, for example "x.m4a"
        // becomes "x.png".
        body.addProperty("cover", audio.replace(".m4a", ".png"));
        // The response's "data" field is the new clone's id.
        return call("POST", "app/api/voice-market/cloneVoice", body).get("data").getAsString();
    }
}
