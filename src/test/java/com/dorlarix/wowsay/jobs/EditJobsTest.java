/*
 * Drives the story-editing screens through Robolectric, using the helpers inherited from
 * CreatorJobsBase to open a line editor, tap views by id and read toasts and the lines held in
 * CreatorScriptModel. Each test follows one user path from the line editor into settings dialogs,
 * their tab fragments and follow-on activities. Where a screen is opened for a result, the Intent
 * is peeked before next() takes it so that returnResult can answer the caller. Steps that finish
 * later, such as splitting, saving or playback, are followed by waitFor polling or looper idling
 * before anything is asserted. The saved draft JSON from savedScript() is checked against the
 * expected line tree.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.activity.CreatorScriptBranchActivity;
import com.dorlarix.wowsay.ui.activity.CreatorScriptActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseBJMusicSearchActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseBJMusicSearchJgActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseBJSetDevYsActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoBranConDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptSaveDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEmotionFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJMusicFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJMusicKuFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJSetDevFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseYWZEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseYWZSoundKuFragment;
import com.dorlarix.wowsay.ui.fragment.ReleaseBJSetDevYsGetFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Editing the lines (CreatorScriptActivity, its dialogs, CreatorScriptBranchActivity). */
public class EditJobsTest extends CreatorJobsBase {
    /** Edit the lines — batch select and delete, add, write, re-split, emotion and role, save. */
    @Test
    public void editTheLines() throws Exception {
        // STORY is expected to yield three top-level lines; the other tests wait for
        // lines().size() == 3 after opening it the same way.
        CreatorScriptActivity s = script("13900001404", "小兔找朋友", STORY, 3);
        // Harmless mistake: batch delete with no line chosen.
        click(s, R.id.iv_creator_script_choice);
        // Batch mode is on but no row is chosen, so delete only shows the toast and the three
        // lines stay.
        click(s, R.id.ll_creator_script_batch_del);
        assertEquals("请选择台词", toast());
        // Choosing row 2 and deleting takes the count from 3 to 2.
        click(row(s, 2), R.id.ll_creator_script_itme);
        click(s, R.id.ll_creator_script_batch_del);
        assertEquals(2, lines().size());
        // A second tap on the choice button ends batch mode before the per-row buttons are used.
        click(s, R.id.iv_creator_script_choice);

        // A new line after the first, written in, then split into one line a sentence (重新整理).
        click(row(s, 0), R.id.ll_creator_script_add_ci);
        assertEquals(3, lines().size());
        EditText e = row(s, 1).findViewById(R.id.et_creator_script_content);
        e.requestFocus();
        e.setText("小兔很开心。它跳了起来。");
        assertEquals("小兔很开心。它跳了起来。", lines().get(1).getText());
        click(row(s, 1), R.id.iv_creator_script_content_czzl);
        // The split finishes later, so the test polls until the two sentences have become two
        // lines (3 → 4).
        waitFor(() -> lines().size() == 4);
        // Each sentence ending in "。" becomes its own line at the place of the split line: [orig0,
        // 小兔很开心。, 它跳了起来。, orig1].
        assertEquals("小兔很开心。", lines().get(1).getText());
        assertEquals("它跳了起来。", lines().get(2).getText());

        // Emotion and role of the first line, in the line's settings dialog.
        click(row(s, 0), R.id.rl_creator_script_qx);
        View emotions = fragment(s.getSupportFragmentManager(), DialogReleaseBJEmotionFragment.class).getView();
        click(item(emotions, R.id.rv_dialog_release_bj_emotion, 1), R.id.ll_release_script_dev);
        assertEquals("情绪设置成功", toast());
        assertEquals(CreatorScriptModel.ywzListBean.getEmo().get(1).getCode(), lines().get(0).getEmo());
        View roles = fragment(s.getSupportFragmentManager(), DialogReleaseBJEquipmentFragment.class).getView();
        int other = CreatorScriptModel.scriptBean.indexOf(lines().get(3).getRoleCodes());
        click(item(roles, R.id.rv_dialog_release_bj_equipment, other), R.id.ll_release_script_dev);
        assertEquals("角色设置成功", toast());
        assertTrue(lines().get(0).getRoleCodes().contains(lines().get(3).getRoleCodes()));

        // Save to drafts: the stand-in holds the four lines; the dialog leads to the drafts.
        click(s, R.id.ll_creator_script_save);
        // The save dialog opens only after the save finishes, so the test waits for it before
        // reading savedScript().
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        JsonObject saved = savedScript();
        // All four lines from the trace above are saved, and index 2 holds the second half of the
        // split.
        assertEquals(4, saved.getAsJsonArray("lines").size());
        assertEquals("它跳了起来。", saved.getAsJsonArray("lines").get(2).getAsJsonObject().get("text").getAsString());
        click(ShadowDialog.getLatestDialog(), R.id.tv_creator_script_branch_del_no); // the button that leads to the drafts
        // next() expects the drafts button to start CreatorActivity.
        next(s, CreatorActivity.class);
    }

    /** A line's background music (library, favourite, search), a sound effect and a role's voice. */
    @Test
    public void soundsAndVoices() throws Exception {
        CreatorScriptActivity s = script("13900001405", "小兔找朋友", STORY, 3);
        FragmentManager fm = s.getSupportFragmentManager();
        // Background music from the library, and a favourite.
        click(row(s, 0), R.id.ll_creator_script_set);
        ((XTabLayout) fragment(fm, ReleaseBJDialog.class).getView().findViewById(R.id.xtl_release_bj)).getTabAt(2).select();
        View library = fragment(fm, DialogReleaseBJMusicKuFragment.class).getView();
        click(item(library, R.id.rv_dialog_talk_ywz_commonly, 1), R.id.ll_dialog_release_bj_music);
        assertEquals("背景音乐设置成功", toast());
        assertEquals("雨夜", lines().get(0).getScriptSoundTitle());
        click(item(library, R.id.rv_dialog_talk_ywz_commonly, 1), R.id.iv_dialog_release_bj_music_sc);
        // Adding the favourite finishes later, so the test polls the favourites list endpoint
        // until it lists 雨夜.
        waitFor(() -> data("app/script/scriptSoundCollectPage?page=1&pageSize=10").toString().contains("雨夜"));

        // Search the music: 摇篮 → the results → pick one; it comes back to the line.
        click(fragment(fm, DialogReleaseBJMusicFragment.class).getView(), R.id.ll_dialog_release_bj_music);
        Intent searchIntent = shadowOf(s).peekNextStartedActivity();
        Activity search = next(s, ReleaseBJMusicSearchActivity.class);
        click(search, R.id.tv_search_ok); // harmless mistake: nothing typed
        assertEquals("请输入背景音乐", toast());
        // An empty search shows only the toast and starts no results screen.
        assertNull(shadowOf(search).peekNextStartedActivity());
        type(search, R.id.et_search, "摇篮");
        click(search, R.id.tv_search_ok);
        Intent resultsIntent = shadowOf(search).peekNextStartedActivity();
        Activity results = next(search, ReleaseBJMusicSearchJgActivity.class);
        click(item(results, R.id.rv_dialog_talk_ywz_commonly, 0), R.id.ll_dialog_release_bj_music);
        returnResult(results, resultsIntent, search);
        returnResult(search, searchIntent, s);
        assertEquals("摇篮曲", lines().get(0).getScriptSoundTitle());

        // A sound effect put in at the end of the line (where the user puts the caret).
        fragment(fm, ReleaseBJDialog.class).dismiss();
        EditText e = row(s, 0).findViewById(R.id.et_creator_script_content);
        e.setSelection(e.length());
        click(row(s, 0), R.id.ll_creator_script_ywz);
        // The effects page, once its view is built anew, lists the first page again.
        DialogReleaseYWZSoundKuFragment effectsPage = fragment(fm, DialogReleaseYWZSoundKuFragment.class);
        // The list is first taken as far as position 4 before the fragment's view is destroyed and
        // rebuilt.
        item(effectsPage.getView(), R.id.rv_dialog_talk_ywz_commonly, 4);
        effectsPage.getParentFragmentManager().beginTransaction().detach(effectsPage).commitNow();
        effectsPage.getParentFragmentManager().beginTransaction().attach(effectsPage).commitNow();
        View effects = effectsPage.getView();
        click(item(effects, R.id.rv_dialog_talk_ywz_commonly, 0), R.id.ll_dialog_release_bj_music);
        // An effect on a line is written into its text as a marker holding the effect's name and
        // id.
        assertTrue(lines().get(0).getText().endsWith("[(name:敲门声,id:31)]"));

        // The narrator's voice: one of the voices the user owns.
        click(row(s, 0), R.id.ll_creator_script_set);
        ((XTabLayout) fragment(fm, ReleaseBJDialog.class).getView().findViewById(R.id.xtl_release_bj)).getTabAt(3).select();
        View voices = fragment(fm, DialogReleaseBJSetDevFragment.class).getView();
        // Tapping the pack name of role 0 opens the screen for choosing a voice, whose Intent is
        // peeked first for returnResult.
        click(item(voices, R.id.rv_dialog_release_bj_set_dev, 0), R.id.tv_dialog_release_bj_set_dev_name_pack);
        Intent voiceIntent = shadowOf(s).peekNextStartedActivity();
        ReleaseBJSetDevYsActivity pick = next(s, ReleaseBJSetDevYsActivity.class);
        View owned = fragment(pick.getSupportFragmentManager(), ReleaseBJSetDevYsGetFragment.class).getView();
        click(item(owned, R.id.rv_me_device, 2), R.id.rl_release_bj_set_dev_ys);
        // The main looper is idled so that the tapped voice is shown as chosen before 确定 is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle(); // the list shows the choice
        click(pick, R.id.tv_title_ok);
        returnResult(pick, voiceIntent, s);
        // Role 0 now carries the third owned voice, as both its pack id and its name show.
        assertEquals("vp3", CreatorScriptModel.setDevBean.get(0).getPackId());
        assertEquals("慈祥爷爷", CreatorScriptModel.setDevBean.get(0).getPackName());
    }

    /** A role's voice tapped before a search stays the choice when the search finds another voice. */
    @Test
    public void voiceKeptAfterSearch() throws Exception {
        CreatorScriptActivity s = script("13900001410", "小兔找朋友", STORY, 3);
        FragmentManager fm = s.getSupportFragmentManager();
        click(row(s, 0), R.id.ll_creator_script_set);
        ((XTabLayout) fragment(fm, ReleaseBJDialog.class).getView().findViewById(R.id.xtl_release_bj)).getTabAt(3).select();
        click(item(fragment(fm, DialogReleaseBJSetDevFragment.class).getView(), R.id.rv_dialog_release_bj_set_dev, 0), R.id.tv_dialog_release_bj_set_dev_name_pack);
        Intent voiceIntent = shadowOf(s).peekNextStartedActivity();
        ReleaseBJSetDevYsActivity pick = next(s, ReleaseBJSetDevYsActivity.class);
        View owned = fragment(pick.getSupportFragmentManager(), ReleaseBJSetDevYsGetFragment.class).getView();
        click(item(owned, R.id.rv_me_device, 0), R.id.rl_release_bj_set_dev_ys);
        type(owned, R.id.et_release_bj_set_dev_ys_search, "慈祥");
        // Filtering finishes later, so the test waits until the list shrinks to the single match.
        waitFor(() -> ((RecyclerView) owned.findViewById(R.id.rv_me_device)).getAdapter().getItemCount() == 1);
        assertEquals("慈祥爷爷", text(item(owned, R.id.rv_me_device, 0), R.id.tv_dialog_release_bj_set_dev_name));
        click(pick, R.id.tv_title_ok);
        returnResult(pick, voiceIntent, s);
        assertEquals("温柔姐姐", CreatorScriptModel.setDevBean.get(0).getPackName());
    }

    /** The phone turns while a line's settings are open: the line editor comes back, without the settings. */
    @Test
    public void lineSettingsWhileThePhoneTurns() throws Exception {
        CreatorActivity a = openCreator("13900001408");
        type(a, R.id.et_creator_drama, "小兔找朋友");
        type(a, R.id.et_creator_brief_a, STORY);
        click(a, R.id.tv_creator_ok);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        ActivityController<CreatorScriptActivity> s = Robolectric.buildActivity(CreatorScriptActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // The test waits until CreatorScriptModel.rIdNum is empty and the three lines are shown.
        waitFor(() -> CreatorScriptModel.rIdNum.isEmpty() && lines().size() == 3);
        click(row(s.get(), 0), R.id.ll_creator_script_set);
        assertNotNull(fragment(s.get().getSupportFragmentManager(), ReleaseBJDialog.class));
        // recreate() runs the activity through a configuration change.
        s.recreate();
        // The settings dialog is not brought back after recreation, but the adapter still shows
        // all three lines.
        assertNull(fragment(s.get().getSupportFragmentManager(), ReleaseBJDialog.class));
        assertEquals(3, ((RecyclerView) s.get().findViewById(R.id.srv_release_script)).getAdapter().getItemCount());
    }

    /**
     * A line that starts with "#口令：" opens a branch under the main line before it, and the lines
     * after it belong to that branch: here 左边 and 右边, each with one line.
     */
    private static final String BRANCH_STORY = "小兔来到岔路口。小兔问：“往哪走？”\n#口令：左边\n小兔走进了花园。\n#口令：右边\n小兔走到了河边。";

    /** Branches (the empty-branch check, a new one, one written in CreatorScriptBranchActivity, saved) and try-listen. */
    @Test
    public void branchesAndTryListen() throws Exception {
        // With "#口令：回家" added, the second main line owns three branches, and 回家 has no line; the
        // story yields two main lines.
        CreatorScriptActivity s = script("13900001406", "岔路口", BRANCH_STORY + "\n#口令：回家", 2);
        // Check: 完成 with the branch 回家 still empty asks first.
        click(s, R.id.tv_creator_script_ok);
        // 完成 shows a confirm dialog, not the save, while any branch is empty, and the dialog names
        // 回家.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreatorOkNoBranConDialog);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_creator_ok_branch_no_content).contains("回家"));
        // A fourth branch under the last line; 回家 opened in the branch editor.
        click(row(s, 1), R.id.ll_creator_script_add_branch);
        assertEquals(4, lines().get(1).getSub().size());
        // The branch title rows come after the two main lines in order, so row 4 is the third
        // branch, 回家.
        click(row(s, 4), R.id.ll_creator_script_mode_branch_title_b);
        CreatorScriptBranchActivity b = next(s, CreatorScriptBranchActivity.class);
        XTabLayout tabs = b.findViewById(R.id.xtl_me_follow);
        assertEquals("回家", tabs.getTabAt(2).getText().toString());
        // Tabs follow the branch order, and the added branch is given the name 万能一.
        assertEquals("万能一", tabs.getTabAt(3).getText().toString());
        // Harmless mistake: try-listen of a branch with no words yet.
        click(b, R.id.iv_creator_script_try);
        assertEquals("请至少添加一句台词", toast());
        // Pager page 2 is the 回家 branch, and its first row is where the branch's text is written.
        View page = ((CommPagerAdapter) ((ViewPager) b.findViewById(R.id.vp_me_follow)).getAdapter()).getItem(2).getView();
        EditText e = item(page, R.id.srv_release_script, 0).findViewById(R.id.et_creator_script_content);
        e.requestFocus();
        e.setText("小兔回到了家。");
        click(b, R.id.ll_creator_script_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        // Path to the branch in the saved JSON: lines[1] is the second main line, sub[2] is 回家,
        // and its own sub holds its lines.
        JsonObject third = savedScript().getAsJsonArray("lines").get(1).getAsJsonObject().getAsJsonArray("sub").get(2).getAsJsonObject();
        assertEquals("回家", third.get("instruct").getAsString());
        assertEquals("小兔回到了家。", third.getAsJsonArray("sub").get(0).getAsJsonObject().get("text").getAsString());

        // Try-listen in the line editor: each main line is voiced by the stand-in and played in turn.
        List<String> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Playback is recorded by reading Robolectric's private DataSource.dataSource field each
        // time a source's media info is asked for. The list is a CopyOnWriteArrayList because the
        // provider adds to it while the waitFor lambda streams over it.
        java.lang.reflect.Field address = DataSource.class.getDeclaredField("dataSource");
        address.setAccessible(true);
        // MediaInfo(200, 0) gives every source a duration of 200 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> { // the phone's player: every sound lasts 200 ms
            try {
                played.add((String) address.get(source));
            } catch (IllegalAccessException ex) {
                // Reflection errors are rethrown as AssertionError so that the test fails instead
                // of the URL being skipped quietly.
                throw new AssertionError(ex);
            }
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        click(s, R.id.iv_creator_script_try);
        waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so every 200 ms sound ends within two
            // polls and the next one starts. The wait ends once two text-to-speech URLs have
            // played, one per main line.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the lines play
            return played.stream().filter(u -> u.contains("files/tts/")).count() == 2;
        });
        String url = played.stream().filter(u -> u.contains("files/tts/")).findFirst().get();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The first four bytes of the voiced file must be the RIFF header of a WAV file.
            assertEquals("RIFF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    /** Two new lines left empty are not saved, from the line editor or the writing screen. */
    @Test
    public void emptyLinesAreNotSaved() throws Exception {
        CreatorActivity a = openCreator("13927000001");
        type(a, R.id.et_creator_drama, "小兔找朋友");
        type(a, R.id.et_creator_brief_a, STORY);
        click(a, R.id.tv_creator_ok);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s = next(a, CreatorScriptActivity.class);
        waitFor(() -> CreatorScriptModel.rIdNum.isEmpty() && lines().size() == 3);
        click(row(s, 0), R.id.ll_creator_script_add_ci);
        click(row(s, 0), R.id.ll_creator_script_add_ci);
        assertEquals(5, lines().size());
        click(s, R.id.ll_creator_script_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        // Only the three lines with text are saved, and the two empty ones are dropped.
        assertEquals(3, savedScript().getAsJsonArray("lines").size());
        // Leaving the writing screen with 保存.
        click(a, R.id.iv_title_return);
        // Going back from the writing screen and choosing 保存 also saves, and again without the
        // empty lines.
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_prompt_ok);
        waitFor(a::isFinishing);
        assertEquals(3, savedScript().getAsJsonArray("lines").size());
    }

    /** Deleting a first line that owns branches, with a line after them, keeps the branches (branch editor and line editor). */
    @Test
    public void deleteFirstLineKeepsBranches() throws Exception {
        // One main line owns two branches, 左边 and 右边, and each branch has one line.
        CreatorScriptActivity s = script("13927000002", "岔路口", "小兔来到岔路口。\n#口令：左边\n小兔走进了花园。\n#口令：右边\n小兔走到了河边。", 1);
        // In 左边: a branch under its only line, a line after that branch, then the first line deleted.
        click(row(s, 1), R.id.ll_creator_script_mode_branch_title_b);
        CreatorScriptBranchActivity b = next(s, CreatorScriptBranchActivity.class);
        View page = ((CommPagerAdapter) ((ViewPager) b.findViewById(R.id.vp_me_follow)).getAdapter()).getItem(0).getView();
        // The branch's line list is kept as one reference. The asserts read it after the clicks,
        // so the editor is expected to change this same list in place.
        List<CreatorSendBean.LinesBean> left = lines().get(0).getSub().get(0).getSub();
        click(item(page, R.id.srv_release_script, 0), R.id.ll_creator_script_add_branch);
        click(item(page, R.id.srv_release_script, 1), R.id.ll_creator_script_add_jiexu);
        assertEquals(2, left.size());
        click(item(page, R.id.srv_release_script, 0), R.id.ll_release_script_del);
        assertEquals(2, left.size());
        assertEquals(1, left.get(0).getSub().size());
        // The same in the line editor.
        click(row(s, 2), R.id.ll_creator_script_add_jiexu);
        assertEquals(2, lines().size());
        // After deleting the first main line there are still two lines, and the first still owns
        // both branches in their order.
        click(row(s, 0), R.id.ll_release_script_del);
        assertEquals(2, lines().size());
        assertEquals("左边", lines().get(0).getSub().get(0).getInstruct());
        assertEquals("右边", lines().get(0).getSub().get(1).getInstruct());
    }

    /** A role renamed "兔兔:(" and put into a line: try-listen runs, and the save sends the role's code. */
    @Test
    public void roleNameWithBracket() throws Exception {
        CreatorScriptActivity s = script("13927000003", "小兔找朋友", STORY, 3);
        FragmentManager fm = s.getSupportFragmentManager();
        click(row(s, 0), R.id.ll_creator_script_set);
        ((XTabLayout) fragment(fm, ReleaseBJDialog.class).getView().findViewById(R.id.xtl_release_bj)).getTabAt(3).select();
        View voices = fragment(fm, DialogReleaseBJSetDevFragment.class).getView();
        // Tapping a role's name, not its pack name, opens the rename dialog, which is typed into
        // through its content view.
        click(item(voices, R.id.rv_dialog_release_bj_set_dev, 0), R.id.tv_dialog_release_bj_set_dev_name);
        type(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.et_dialog_release_bj_dev_name_inp, "兔兔:(");
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_release_bj_dev_name_ok);
        fragment(fm, ReleaseBJDialog.class).dismiss();
        // The renamed role's code is found through its new name.
        String code = CreatorScriptModel.setDevBean.stream().filter(d -> "兔兔:(".equals(d.getName())).findFirst().get().getCode();

        EditText e = row(s, 0).findViewById(R.id.et_creator_script_content);
        e.setSelection(e.length());
        click(row(s, 0), R.id.ll_creator_script_ywz);
        View names = fragment(fm, DialogReleaseYWZEquipmentFragment.class).getView();
        // The role's index in scriptBean gives its position in the list of role names for a line.
        click(item(names, R.id.rv_dialog_release_ywz_equipment, CreatorScriptModel.scriptBean.indexOf(code)), R.id.ll_release_script_dev);
        // The marker shows the name as typed, brackets included, and an id made of "sbywz"
        // followed by the role's code without its first and last character.
        assertTrue(lines().get(0).getText().endsWith("[(name:兔兔:(,id:sbywz" + code.substring(1, code.length() - 1) + ")]"));

        click(s, R.id.iv_creator_script_try); // try-listen, then stop
        // The second tap stops the try-listen started by the first.
        click(s, R.id.iv_creator_script_try);
        click(s, R.id.ll_creator_script_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        // On save, the marker is expected to become the role's code, so the saved text ends with
        // it.
        assertTrue(savedScript().getAsJsonArray("lines").get(0).getAsJsonObject().get("text").getAsString().endsWith(code));
    }

    /** A branch written in the branch editor with its first line left empty and a sound effect on the next: the draft keeps the effect. */
    @Test
    public void branchWithAnEmptyFirstLine() throws Exception {
        CreatorScriptActivity s = script("13900001409", "岔路口", BRANCH_STORY + "\n#口令：回家", 2);
        click(row(s, 4), R.id.ll_creator_script_mode_branch_title_b);
        CreatorScriptBranchActivity b = next(s, CreatorScriptBranchActivity.class);
        View page = ((CommPagerAdapter) ((ViewPager) b.findViewById(R.id.vp_me_follow)).getAdapter()).getItem(2).getView();
        click(item(page, R.id.srv_release_script, 0), R.id.ll_creator_script_add_ci);
        click(item(page, R.id.srv_release_script, 1), R.id.ll_creator_script_ywz);
        View effects = fragment(b.getSupportFragmentManager(), DialogReleaseYWZSoundKuFragment.class).getView();
        click(item(effects, R.id.rv_dialog_talk_ywz_commonly, 0), R.id.ll_dialog_release_bj_music);
        click(b, R.id.ll_creator_script_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        com.google.gson.JsonArray home = savedScript().getAsJsonArray("lines").get(1).getAsJsonObject().getAsJsonArray("sub").get(2).getAsJsonObject().getAsJsonArray("sub");
        assertEquals(1, home.size());
        assertEquals("[effe31]", home.get(0).getAsJsonObject().get("text").getAsString());
    }
}
