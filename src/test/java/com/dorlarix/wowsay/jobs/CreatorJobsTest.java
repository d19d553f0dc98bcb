package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlarix.wowsay.AppTest;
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
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.activity.CreatorScriptBranchActivity;
import com.dorlarix.wowsay.ui.activity.CreatorScriptActivity;
import com.dorlarix.wowsay.ui.activity.MainActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseBJMusicSearchActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseBJMusicSearchJgActivity;
import com.dorlarix.wowsay.ui.activity.ReleaseBJSetDevYsActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorOkImgDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoBranConDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorProhibitedDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseAuthorityDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseOkFxtcDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptSaveDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEmotionFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJEquipmentFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJMusicFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJMusicKuFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseBJSetDevFragment;
import com.dorlarix.wowsay.ui.fragment.DialogReleaseYWZSoundKuFragment;
import com.dorlarix.wowsay.ui.fragment.ReleaseBJSetDevYsGetFragment;
import com.dorlarix.wowsay.utils.SPAccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/** Issue 14: writing, editing and publishing a script, from MainActivity's centre + on. */
public class CreatorJobsTest extends AppTest {

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        e.setText(s);
        e.setSelection(s.length()); // the caret where the user stopped typing
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Logs in and opens the writing screen by MainActivity's centre + (login-gated). */
    private CreatorActivity openCreator(String mobile) throws Exception {
        SPAccess.setSPString(Constant.user_agreement, "yty");
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_release).performClick();
        CreatorActivity a = next(main, CreatorActivity.class);
        waitFor(() -> !CreatorScriptModel.setDevBean.isEmpty());
        return a;
    }

    /** A PNG whose tEXt chunk carries the words written in it (what the OCR stand-in reads). */
    private static File photoWithText(String words) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) {
            img.setRGB(i % 32, i / 32, i * 7919); // enough detail for a photo over 1 KB (smaller ones are skipped)
        }
        ImageIO.write(img, "png", out);
        byte[] png = out.toByteArray();
        byte[] data = ("Comment\0" + words).getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update("tEXt".getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length).putInt(data.length)
                .put("tEXt".getBytes(StandardCharsets.US_ASCII)).put(data).putInt((int) crc.getValue());
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        f.getParentFile().mkdirs();
        try (java.io.OutputStream o = Files.newOutputStream(f.toPath())) {
            o.write(png, 0, 33); // signature + IHDR
            o.write(chunk.array());
            o.write(png, 33, png.length - 33);
        }
        return f;
    }

    /** The phone's gallery (MediaStore, authority "media") holding the given photos. */
    public static class Gallery extends ContentProvider {
        static File[] photos = new File[0];

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return query(uri, projection, (Bundle) null, null);
        }

        /** One page of the photos (the selector pages by QUERY_ARG_OFFSET and QUERY_ARG_LIMIT). */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            int from = args == null ? 0 : args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
            int limit = args == null ? Integer.MAX_VALUE : args.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE);
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = from; i < photos.length && i < from + limit; i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    switch (projection[k]) {
                        case "_id": row[k] = i + 1L; break;
                        case "_data": row[k] = photos[i].getAbsolutePath(); break;
                        case "mime_type": row[k] = "image/png"; break;
                        case "width": case "height": row[k] = 32; break;
                        case "_size": row[k] = photos[i].length(); break;
                        case "bucket_display_name": row[k] = "Camera"; break;
                        case "_display_name": row[k] = photos[i].getName(); break;
                        case "bucket_id": row[k] = 1L; break;
                        case "date_added": row[k] = photos[i].lastModified() / 1000; break;
                        default: row[k] = 0; break;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Job 1a: the writing tools — speech to text, text from a photo, AI continue/polish/stop. */
    @Test
    public void writeStoryWithTheTools() throws Exception {
        CreatorActivity a = openCreator("13900001401");
        // Harmless mistake: no title yet.
        a.findViewById(R.id.tv_creator_ok).performClick();
        assertEquals("请输入剧本名称", toast());

        type(a, R.id.et_creator_drama, "小兔找朋友");
        type(a, R.id.et_creator_brief_a, "小兔在森林里走着。");

        // 讲话成文: the speech stand-in hears the setting's text.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("wowsay.asr.text", "它遇到了一只小鹿。");
        a.findViewById(R.id.ll_creator_speech_text).performClick();
        assertEquals("讲话结束", text(a, R.id.tv_creator_speech_text_name));
        waitFor(() -> text(a, R.id.et_creator_brief_a).endsWith("它遇到了一只小鹿。"));
        a.findViewById(R.id.ll_creator_speech_text).performClick();
        assertEquals("讲话成文", text(a, R.id.tv_creator_speech_text_name));

        // 拍图识文: pick a photo in the picture selector; it is uploaded and read.
        Gallery.photos = new File[]{photoWithText("小鹿说：“我愿意！”")};
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        // The selector ignores taps within 600 ms of the device's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.ll_creator_chart_text).performClick();
        Activity picker = next(a, com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recycler);
        waitFor(() -> grid.getChildCount() > 1); // the camera tile, then the photo
        grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
        picker.findViewById(R.id.ps_complete_select).performClick();
        waitFor(() -> text(a, R.id.et_creator_brief_a).endsWith("小鹿说：“我愿意！”"));

        // 哇呜续写 over the writing socket: the result streams into the second tab.
        a.findViewById(R.id.ll_creator_wowxx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_creator_ai_select_ok).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_creator_tool_ai).getVisibility());
        waitFor(() -> a.findViewById(R.id.ll_creator_tool_ai).getVisibility() == View.GONE);
        assertTrue(text(a, R.id.et_creator_brief_b).contains("小鹿忽然想到了一个好主意"));
        assertEquals("/1", text(a, R.id.tv_creator_num_b));

        // 哇呜润色 (no choice to make) of the result, stopped at once: the tool bar comes back.
        type(a, R.id.et_creator_brief_b, "小鹿和小兔成了好朋友,它们每天一起玩耍!");
        a.findViewById(R.id.ll_creator_wowrs).performClick();
        a.findViewById(R.id.ll_creator_tool_ai_stop).performClick();
        waitFor(() -> a.findViewById(R.id.ll_creator_tool_ai).getVisibility() == View.GONE);
        assertEquals("/2", text(a, R.id.tv_creator_num_b));
    }

    /** My drafts at the stand-in (Me tab's 草稿箱 list). */
    private static JsonArray drafts() throws Exception {
        return call("GET", "app/user/scriptPage?page=1&pageSize=10&type=1", null).getAsJsonObject("data").getAsJsonArray("datas");
    }

    private static CreatorSendBean.LinesBean line(int i) {
        return CreatorScriptModel.linesListBean.getLines().get(i);
    }

    /** Job 1b: the content check (408), lines generated over the socket, and 口令 branches. */
    @Test
    public void turnStoryIntoScript() throws Exception {
        CreatorActivity a = openCreator("13900001402");
        type(a, R.id.et_creator_drama, "赌博大赢家");
        type(a, R.id.et_creator_brief_a, "小兔在森林里走着。小兔说：“谁愿意和我做朋友？”小鹿说：“我愿意！”");
        a.findViewById(R.id.tv_creator_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorProhibitedDialog);
        assertEquals("内容包含违规信息，请修改后再试", text(ShadowDialog.getLatestDialog(), R.id.tv_creator_prohibited_content));
        assertNull(shadowOf(a).peekNextStartedActivity());

        // 打造有声书: one line per sentence, each speaker with a role of its own.
        type(a, R.id.et_creator_drama, "小兔找朋友");
        a.findViewById(R.id.tv_creator_ok).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s1 = next(a, CreatorScriptActivity.class);
        waitFor(() -> CreatorScriptModel.rIdNum.isEmpty() && CreatorScriptModel.linesListBean.getLines().size() == 3);
        assertEquals("小兔在森林里走着。", line(0).getText());
        assertEquals("谁愿意和我做朋友？", line(1).getText());
        assertEquals("我愿意！", line(2).getText());
        assertEquals("[dev1]", line(0).getRoleCodes());
        assertNotEquals(line(1).getRoleCodes(), line(2).getRoleCodes());
        assertEquals(3, ((RecyclerView) s1.findViewById(R.id.srv_release_script)).getAdapter().getItemCount());

        // Back on the writing screen, 重新AI with a story of "#口令" branches: the branches are parsed.
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.et_creator_brief_a, "小兔来到岔路口。小兔问：“往哪走？”\n#口令：左边\n小兔走进了花园。\n#口令：右边\n小兔走到了河边。");
        a.findViewById(R.id.tv_creator_ok_cx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_creator_script_branch_del_ok).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s2 = next(a, CreatorScriptActivity.class);
        assertEquals(2, CreatorScriptModel.linesListBean.getLines().size());
        List<CreatorSendBean.LinesBean> branches = line(1).getSub();
        assertEquals("左边", branches.get(0).getInstruct());
        assertEquals("小兔走进了花园。", branches.get(0).getSub().get(0).getText());
        assertEquals("右边", branches.get(1).getInstruct());
        assertEquals(4, ((RecyclerView) s2.findViewById(R.id.srv_release_script)).getAdapter().getItemCount());
    }

    /** Job 1c: the 30 s autosave and the save-draft prompt on leaving. */
    @Test
    public void autosaveAndSaveOnLeaving() throws Exception {
        CreatorActivity a = openCreator("13900001403");
        type(a, R.id.et_creator_drama, "森林音乐会");
        type(a, R.id.et_creator_brief_a, "小鸟在枝头唱歌。");
        assertEquals(0, drafts().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> CreatorScriptModel.linesListBean.getId() != null);
        JsonArray d = drafts();
        assertEquals(1, d.size());
        assertEquals("森林音乐会", d.get(0).getAsJsonObject().get("title").getAsString());

        // Harmless mistake: leaving with a story but no title, and choosing 保存.
        type(a, R.id.et_creator_drama, "");
        a.findViewById(R.id.iv_title_return).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_ok).performClick();
        assertEquals("请输入剧本名称后保存草稿", toast());
        assertFalse(a.isFinishing());

        type(a, R.id.et_creator_drama, "森林音乐会（草稿）");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否要保存草稿箱", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_prompt_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_ok).performClick();
        waitFor(a::isFinishing);
        assertEquals("存草稿成功", toast());
        d = drafts();
        assertEquals(1, d.size()); // the autosaved draft, updated
        assertEquals("森林音乐会（草稿）", d.get(0).getAsJsonObject().get("title").getAsString());
    }

    private static final String STORY = "小兔在森林里走着。小兔说：“谁愿意和我做朋友？”小鹿说：“我愿意！”";

    private static List<CreatorSendBean.LinesBean> lines() {
        return CreatorScriptModel.linesListBean.getLines();
    }

    /** From the program's start to the line editor with the lines made from the story. */
    private CreatorScriptActivity script(String mobile, String title, String story, int lineCount) throws Exception {
        CreatorActivity a = openCreator(mobile);
        type(a, R.id.et_creator_drama, title);
        type(a, R.id.et_creator_brief_a, story);
        a.findViewById(R.id.tv_creator_ok).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s = next(a, CreatorScriptActivity.class);
        waitFor(() -> CreatorScriptModel.rIdNum.isEmpty() && lines().size() == lineCount);
        return s;
    }

    /** The row shown at a position of the line editor's list. */
    private static View row(Activity s, int position) {
        return item(s.findViewById(android.R.id.content), R.id.srv_release_script, position);
    }

    /** A fragment of the given class anywhere under the manager (dialogs, pagers). */
    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            F inner = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The item view at a position of a list inside a view. */
    private static View item(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(position); // the user scrolls to it
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Job 2a: edit the lines — batch select and delete, add, write, re-split, emotion and role, save. */
    @Test
    public void editTheLines() throws Exception {
        CreatorScriptActivity s = script("13900001404", "小兔找朋友", STORY, 3);
        // Harmless mistake: batch delete with no line chosen.
        s.findViewById(R.id.iv_creator_script_choice).performClick();
        s.findViewById(R.id.ll_creator_script_batch_del).performClick();
        assertEquals("请选择台词", toast());
        row(s, 2).findViewById(R.id.ll_creator_script_itme).performClick();
        s.findViewById(R.id.ll_creator_script_batch_del).performClick();
        assertEquals(2, lines().size());
        s.findViewById(R.id.iv_creator_script_choice).performClick();

        // A new line after the first, written in, then split into one line a sentence (重新整理).
        row(s, 0).findViewById(R.id.ll_creator_script_add_ci).performClick();
        assertEquals(3, lines().size());
        EditText e = row(s, 1).findViewById(R.id.et_creator_script_content);
        e.requestFocus();
        e.setText("小兔很开心。它跳了起来。");
        assertEquals("小兔很开心。它跳了起来。", lines().get(1).getText());
        row(s, 1).findViewById(R.id.iv_creator_script_content_czzl).performClick();
        waitFor(() -> lines().size() == 4);
        assertEquals("小兔很开心。", lines().get(1).getText());
        assertEquals("它跳了起来。", lines().get(2).getText());

        // Emotion and role of the first line, in the line's settings dialog.
        row(s, 0).findViewById(R.id.rl_creator_script_qx).performClick();
        View emotions = fragment(s.getSupportFragmentManager(), DialogReleaseBJEmotionFragment.class).getView();
        item(emotions, R.id.rv_dialog_release_bj_emotion, 1).findViewById(R.id.ll_release_script_dev).performClick();
        assertEquals("情绪设置成功", toast());
        assertEquals(CreatorScriptModel.ywzListBean.getEmo().get(1).getCode(), lines().get(0).getEmo());
        View roles = fragment(s.getSupportFragmentManager(), DialogReleaseBJEquipmentFragment.class).getView();
        int other = CreatorScriptModel.scriptBean.indexOf(lines().get(3).getRoleCodes());
        item(roles, R.id.rv_dialog_release_bj_equipment, other).findViewById(R.id.ll_release_script_dev).performClick();
        assertEquals("角色设置成功", toast());
        assertTrue(lines().get(0).getRoleCodes().contains(lines().get(3).getRoleCodes()));

        // Save to drafts: the stand-in holds the four lines; the dialog leads to the drafts.
        s.findViewById(R.id.ll_creator_script_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        JsonObject saved = call("GET", "app/rec/recScriptInfo?id=" + CreatorScriptModel.linesListBean.getId() + "&type=1", null).getAsJsonObject("data");
        assertEquals(4, saved.getAsJsonArray("lines").size());
        assertEquals("它跳了起来。", saved.getAsJsonArray("lines").get(2).getAsJsonObject().get("text").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_creator_script_branch_del_no).performClick(); // the button that leads to the drafts
        next(s, CreatorActivity.class);
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void returnResult(Activity from, Intent started, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 2b: a line's background music (library, favourite, search), a sound effect and a role's voice. */
    @Test
    public void soundsAndVoices() throws Exception {
        CreatorScriptActivity s = script("13900001405", "小兔找朋友", STORY, 3);
        FragmentManager fm = s.getSupportFragmentManager();
        // Background music from the library, and a favourite.
        row(s, 0).findViewById(R.id.ll_creator_script_set).performClick();
        ((XTabLayout) fragment(fm, ReleaseBJDialog.class).getView().findViewById(R.id.xtl_release_bj)).getTabAt(2).select();
        View library = fragment(fm, DialogReleaseBJMusicKuFragment.class).getView();
        item(library, R.id.rv_dialog_talk_ywz_commonly, 1).findViewById(R.id.ll_dialog_release_bj_music).performClick();
        assertEquals("背景音乐设置成功", toast());
        assertEquals("雨夜", lines().get(0).getScriptSoundTitle());
        item(library, R.id.rv_dialog_talk_ywz_commonly, 1).findViewById(R.id.iv_dialog_release_bj_music_sc).performClick();
        waitFor(() -> {
            try {
                return call("GET", "app/script/scriptSoundCollectPage?page=1&pageSize=10", null).toString().contains("雨夜");
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });

        // Search the music: 摇篮 → the results → pick one; it comes back to the line.
        fragment(fm, DialogReleaseBJMusicFragment.class).getView().findViewById(R.id.ll_dialog_release_bj_music).performClick();
        Intent searchIntent = shadowOf(s).peekNextStartedActivity();
        Activity search = next(s, ReleaseBJMusicSearchActivity.class);
        search.findViewById(R.id.tv_search_ok).performClick(); // harmless mistake: nothing typed
        assertEquals("请输入背景音乐", toast());
        assertNull(shadowOf(search).peekNextStartedActivity());
        type(search, R.id.et_search, "摇篮");
        search.findViewById(R.id.tv_search_ok).performClick();
        Intent resultsIntent = shadowOf(search).peekNextStartedActivity();
        Activity results = next(search, ReleaseBJMusicSearchJgActivity.class);
        item(results.findViewById(android.R.id.content), R.id.rv_dialog_talk_ywz_commonly, 0).findViewById(R.id.ll_dialog_release_bj_music).performClick();
        returnResult(results, resultsIntent, search);
        returnResult(search, searchIntent, s);
        assertEquals("摇篮曲", lines().get(0).getScriptSoundTitle());

        // A sound effect put in at the end of the line (where the user puts the caret).
        fragment(fm, ReleaseBJDialog.class).dismiss();
        EditText e = row(s, 0).findViewById(R.id.et_creator_script_content);
        e.setSelection(e.length());
        row(s, 0).findViewById(R.id.ll_creator_script_ywz).performClick();
        View effects = fragment(fm, DialogReleaseYWZSoundKuFragment.class).getView();
        item(effects, R.id.rv_dialog_talk_ywz_commonly, 0).findViewById(R.id.ll_dialog_release_bj_music).performClick();
        assertTrue(lines().get(0).getText().endsWith("[(name:敲门声,id:31)]"));

        // The narrator's voice: one of the voices the user owns.
        row(s, 0).findViewById(R.id.ll_creator_script_set).performClick();
        ((XTabLayout) fragment(fm, ReleaseBJDialog.class).getView().findViewById(R.id.xtl_release_bj)).getTabAt(3).select();
        View voices = fragment(fm, DialogReleaseBJSetDevFragment.class).getView();
        item(voices, R.id.rv_dialog_release_bj_set_dev, 0).findViewById(R.id.tv_dialog_release_bj_set_dev_name_pack).performClick();
        Intent voiceIntent = shadowOf(s).peekNextStartedActivity();
        ReleaseBJSetDevYsActivity pick = next(s, ReleaseBJSetDevYsActivity.class);
        View owned = fragment(pick.getSupportFragmentManager(), ReleaseBJSetDevYsGetFragment.class).getView();
        item(owned, R.id.rv_me_device, 2).findViewById(R.id.rl_release_bj_set_dev_ys).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the list shows the choice
        pick.findViewById(R.id.tv_title_ok).performClick();
        returnResult(pick, voiceIntent, s);
        assertEquals("vp3", CreatorScriptModel.setDevBean.get(0).getPackId());
        assertEquals("慈祥爷爷", CreatorScriptModel.setDevBean.get(0).getPackName());
    }

    private static final String BRANCH_STORY = "小兔来到岔路口。小兔问：“往哪走？”\n#口令：左边\n小兔走进了花园。\n#口令：右边\n小兔走到了河边。";

    private static JsonObject savedScript() throws Exception {
        return call("GET", "app/rec/recScriptInfo?id=" + CreatorScriptModel.linesListBean.getId() + "&type=1", null).getAsJsonObject("data");
    }

    /** Job 2c: branches (the empty-branch check, a new one, one written in CreatorScriptBranchActivity, saved) and try-listen. */
    @Test
    public void branchesAndTryListen() throws Exception {
        CreatorScriptActivity s = script("13900001406", "岔路口", BRANCH_STORY + "\n#口令：回家", 2);
        // Check: 完成 with the branch 回家 still empty asks first.
        s.findViewById(R.id.tv_creator_script_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreatorOkNoBranConDialog);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_creator_ok_branch_no_content).contains("回家"));
        // A fourth branch under the last line; 回家 opened in the branch editor.
        row(s, 1).findViewById(R.id.ll_creator_script_add_branch).performClick();
        assertEquals(4, lines().get(1).getSub().size());
        row(s, 4).findViewById(R.id.ll_creator_script_mode_branch_title_b).performClick();
        CreatorScriptBranchActivity b = next(s, CreatorScriptBranchActivity.class);
        XTabLayout tabs = b.findViewById(R.id.xtl_me_follow);
        assertEquals("回家", tabs.getTabAt(2).getText().toString());
        assertEquals("万能一", tabs.getTabAt(3).getText().toString());
        // Harmless mistake: try-listen of a branch with no words yet.
        b.findViewById(R.id.iv_creator_script_try).performClick();
        assertEquals("请至少添加一句台词", toast());
        View page = ((CommPagerAdapter) ((ViewPager) b.findViewById(R.id.vp_me_follow)).getAdapter()).getItem(2).getView();
        EditText e = item(page, R.id.srv_release_script, 0).findViewById(R.id.et_creator_script_content);
        e.requestFocus();
        e.setText("小兔回到了家。");
        b.findViewById(R.id.ll_creator_script_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorScriptSaveDialog);
        JsonObject third = savedScript().getAsJsonArray("lines").get(1).getAsJsonObject().getAsJsonArray("sub").get(2).getAsJsonObject();
        assertEquals("回家", third.get("instruct").getAsString());
        assertEquals("小兔回到了家。", third.getAsJsonArray("sub").get(0).getAsJsonObject().get("text").getAsString());

        // Try-listen in the line editor: each main line is voiced by the stand-in and played in turn.
        List<String> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.lang.reflect.Field address = DataSource.class.getDeclaredField("dataSource");
        address.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> { // the phone's player: every sound lasts 200 ms
            try {
                played.add((String) address.get(source));
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex);
            }
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        s.findViewById(R.id.iv_creator_script_try).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the lines play
            return played.stream().filter(u -> u.contains("files/tts/")).count() == 2;
        });
        String url = played.stream().filter(u -> u.contains("files/tts/")).findFirst().get();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject data(String path) throws Exception {
        return call("GET", path, null).getAsJsonObject("data");
    }

    /** Job 3: the creator's three personality switches, read and toggled. */
    @Test
    public void creatorPersonality() throws Exception {
        CreatorActivity a = openCreator("13900001407");
        a.findViewById(R.id.ll_title_personality).performClick();
        CreatorPersonalityActivity p = next(a, CreatorPersonalityActivity.class);
        CompoundButton yjs = p.findViewById(R.id.cb_creator_personality_yjs);
        CompoundButton sound = p.findViewById(R.id.sc_creator_personality_b);
        CompoundButton effect = p.findViewById(R.id.sc_creator_personality_c);
        waitFor(() -> yjs.isChecked() && sound.isChecked() && effect.isChecked()); // as stored: 1, 1, 1
        // Harmless mistake: tapping the choice already made changes nothing.
        p.findViewById(R.id.ll_creator_personality_yjs).performClick();
        assertTrue(yjs.isChecked());
        p.findViewById(R.id.ll_creator_personality_djs).performClick();
        sound.performClick();
        waitFor(() -> {
            try {
                JsonObject d = data("app/script/pubSetQuery");
                return d.get("pubAiNum").getAsString().equals("2") && d.get("pubAiSound").getAsString().equals("2");
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        effect.performClick();
        waitFor(() -> {
            try {
                return data("app/script/pubSetQuery").get("pubAiEffect").getAsString().equals("2");
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        // Opened again, the screen shows what was stored.
        CreatorPersonalityActivity again = Robolectric.buildActivity(CreatorPersonalityActivity.class).setup().get();
        waitFor(() -> ((CompoundButton) again.findViewById(R.id.cb_creator_personality_djs)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sc_creator_personality_b)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sc_creator_personality_c)).isChecked());
    }

    /** Adds a topic typed in ReleaseTopicActivity, as the user does from the publish screen. */
    private static void addTopic(CreatorOkActivity ok, String topic) {
        ok.findViewById(R.id.tv_release_topic).performClick();
        Intent started = shadowOf(ok).peekNextStartedActivity();
        Activity t = next(ok, ReleaseTopicActivity.class);
        type(t, R.id.et_release_topic, topic);
        t.findViewById(R.id.tv_release_topic).performClick();
        returnResult(t, started, ok);
    }

    /** Job 4: the checks before publishing, intro, poster, topics (at most 5), visibility, publish and share. */
    @Test
    public void publishAndShare() throws Exception {
        String me = login("13900001418").getAsJsonObject("user").get("id").getAsString();
        JsonObject friendUser = login("13900001419").getAsJsonObject("user");
        String friend = friendUser.get("id").getAsString();
        call("POST", "app/user/follow", obj("id", me)); // the friend follows me,
        login("13900001418");
        call("POST", "app/user/follow", obj("id", friend)); // and I follow the friend

        CreatorScriptActivity s = script("13900001418", "小兔找朋友", STORY, 3);
        // Check: a line without a role stops 完成.
        row(s, 0).findViewById(R.id.ll_creator_script_dev).performClick();
        View roles = fragment(s.getSupportFragmentManager(), DialogReleaseBJEquipmentFragment.class).getView();
        int narrator = CreatorScriptModel.scriptBean.indexOf("[dev1]");
        item(roles, R.id.rv_dialog_release_bj_equipment, narrator).findViewById(R.id.ll_release_script_dev).performClick();
        assertEquals("", lines().get(0).getRoleCodes());
        s.findViewById(R.id.tv_creator_script_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreatorOkNoDevDialog);
        item(roles, R.id.rv_dialog_release_bj_equipment, narrator).findViewById(R.id.ll_release_script_dev).performClick();
        s.findViewById(R.id.tv_creator_script_ok).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        CreatorOkActivity ok = next(s, CreatorOkActivity.class);
        assertTrue(text(ok, R.id.et_creator_ok_brief).startsWith("小兔在森林里走着")); // suggested from the lines

        // Harmless mistake: publishing with the intro cleared.
        type(ok, R.id.et_creator_ok_brief, "");
        ok.findViewById(R.id.tv_creator_ok).performClick();
        assertEquals("请简单介绍一下剧本吧", toast());
        type(ok, R.id.et_creator_ok_brief, "小兔在森林里找到了好朋友。");

        // The poster from the poster library.
        ok.findViewById(R.id.ll_creator_ok_th).performClick();
        fragment(ok.getSupportFragmentManager(), CreatorOkImgDialog.class).getView().findViewById(R.id.tv_creator_ok_img_hbk).performClick();
        Intent posterIntent = shadowOf(ok).peekNextStartedActivity();
        Activity posters = next(ok, CreatorOkPosterActivity.class);
        item(posters.findViewById(android.R.id.content), R.id.rv_home_side_draft, 1).findViewById(R.id.ll_creator_ok_poster).performClick();
        posters.findViewById(R.id.tv_title_ok).performClick();
        returnResult(posters, posterIntent, ok);
        String poster = CreatorScriptModel.linesListBean.getCover();
        assertTrue(poster.contains("/files/seed/"));

        // Topics: five at most.
        for (int n = 1; CreatorScriptModel.linesListBean.getTopic().split(",").length < 5 || CreatorScriptModel.linesListBean.getTopic().isEmpty(); n++) {
            addTopic(ok, "森林故事" + n);
        }
        addTopic(ok, "第六个话题");
        assertEquals("话题已达上限，不可超过5个", toast());
        assertEquals(5, CreatorScriptModel.linesListBean.getTopic().split(",").length);

        // Visible to some friends only: the friend list.
        ok.findViewById(R.id.ll_release_authority).performClick();
        Fragment authority = fragment(ok.getSupportFragmentManager(), ReleaseAuthorityDialog.class);
        authority.getView().findViewById(R.id.ll_release_authority_bfkj).performClick();
        Intent friendsIntent = shadowOf(ok).peekNextStartedActivity();
        Activity friends = next(ok, ReleaseFriendActivity.class);
        item(friends.findViewById(android.R.id.content), R.id.rv_release_friend, 0).findViewById(R.id.ll_release_friend).performClick();
        friends.findViewById(R.id.tv_release_friend_ok).performClick();
        returnResult(friends, friendsIntent, ok);
        authority.getView().findViewById(R.id.tv_release_authority_ok).performClick();
        assertEquals("部分可见（1）", text(ok, R.id.tv_release_authority));

        // Publish: the stand-in holds the published script as set here.
        ok.findViewById(R.id.tv_creator_ok).performClick();
        waitFor(() -> fragment(ok.getSupportFragmentManager(), ReleaseOkFxtcDialog.class) != null);
        JsonObject card = data("app/user/scriptPage?page=1&pageSize=10&type=3").getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals("小兔在森林里找到了好朋友。", card.get("intro").getAsString());
        assertEquals(poster, card.get("cover").getAsString());
        assertEquals(5, card.get("topic").getAsString().split(",").length);
        String id = card.get("id").getAsString();
        JsonObject info = data("app/rec/recScriptInfo?id=" + id + "&type=1");
        assertEquals("4", info.get("showRange").getAsString());
        assertEquals(friend, info.getAsJsonArray("showRangeUid").get(0).getAsString());

        // Share to WeChat (counted), then to the friend in the app (an IM message).
        View share = fragment(ok.getSupportFragmentManager(), ReleaseOkFxtcDialog.class).getView();
        share.findViewById(R.id.ll_home_recomm_fx_wx).performClick();
        share.findViewById(R.id.ll_home_recomm_fx_hy).performClick();
        Intent pickIntent = shadowOf(ok).peekNextStartedActivity();
        Activity pick = next(ok, HomeRecommFxhyActivity.class);
        item(pick.findViewById(android.R.id.content), R.id.rv_release_friend, 0).findViewById(R.id.ll_release_friend).performClick();
        pick.findViewById(R.id.tv_release_friend_ok).performClick();
        returnResult(pick, pickIntent, ok);
        waitFor(() -> {
            try {
                return data("app/user/scriptPage?page=1&pageSize=10&type=3").getAsJsonArray("datas").get(0).getAsJsonObject().get("forward").getAsString().equals("2");
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        JsonObject history = obj("userID", friendUser.get("wyUid").getAsString()); // the friend's messages from me
        history.addProperty("userSig", friendUser.get("wyUtoken").getAsString());
        history.addProperty("peer", SPAccess.getSPString(Constant.user_im_wy_uid));
        JsonObject message = call("POST", "im/history", history).getAsJsonArray("data").get(0).getAsJsonObject();
        String sent = new String(java.util.Base64.getDecoder().decode(message.get("data").getAsString()), StandardCharsets.UTF_8);
        assertTrue(sent.contains("\"scriptId\":\"" + id + "\""));
    }
}
