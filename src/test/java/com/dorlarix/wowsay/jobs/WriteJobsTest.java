/*
 * Drives the story-writing screen end to end through the helpers of CreatorJobsBase: each test
 * opens CreatorActivity with its own number, types into the title and story fields, taps tools,
 * and checks toasts, dialogs, field text and started activities. The first test covers speech
 * input, reading text from a photo picked from the Gallery provider defined here, and the AI
 * continue and polish runs. The second turns a story into script lines held in
 * CreatorScriptModel's static state. The third checks the timed autosave and the save prompt on
 * leaving against the list that drafts() fetches.
 */
package com.dorlarix.wowsay.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.activity.CreatorActivity;
import com.dorlarix.wowsay.ui.activity.CreatorScriptActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorProhibitedDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/** Writing a story and turning it into a script (CreatorActivity). */
public class WriteJobsTest extends CreatorJobsBase {
    /** A PNG whose tEXt chunk carries the words written in it (what the OCR stand-in reads). */
    private static File photoWithText(String words) throws Exception {
        // An ordinary PNG is built in memory first; its bytes are then split so a text chunk can
        // be spliced in.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) {
            // x is i % 32 and y is i / 32, so i = 33 sets pixel (1, 1).
            img.setRGB(i % 32, i / 32, i * 7919); // enough detail for a photo over 1 KB (smaller ones are skipped)
        }
        ImageIO.write(img, "png", out);
        byte[] png = out.toByteArray();
        // The tEXt payload is the keyword Comment, a NUL separator, then the words.
        byte[] data = ("Comment\0" + words).getBytes(StandardCharsets.UTF_8);
        // The chunk CRC covers the type and the data but not the length field, so only those two
        // are fed in, type first.
        CRC32 crc = new CRC32();
        crc.update("tEXt".getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        // Chunk layout is a 4-byte length, a 4-byte type, the data and a 4-byte CRC, hence 12
        // extra bytes; 10 data bytes make a 22-byte chunk.
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length).putInt(data.length)
                .put("tEXt".getBytes(StandardCharsets.US_ASCII)).put(data).putInt((int) crc.getValue());
        // The file name is fixed, so a second call overwrites the first photo.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        f.getParentFile().mkdirs();
        try (java.io.OutputStream o = Files.newOutputStream(f.toPath())) {
            // 33 is the 8 signature bytes plus the 25-byte IHDR chunk (4 length, 4 type, 13 data,
            // 4 CRC); IHDR must come first, so the text chunk goes right after it and the rest of
            // the image follows unchanged.
            o.write(png, 0, 33); // signature + IHDR
            o.write(chunk.array());
            o.write(png, 33, png.length - 33);
        }
        return f;
    }

    /** The phone's gallery (MediaStore, authority "media") holding the given photos. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set the photos before Robolectric creates the provider; each
         * query reads whatever array is current, and an empty array means an empty gallery.
         */
        static File[] photos = new File[0];

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The older query form passes null args, which the paged form treats as offset 0 with
            // no limit.
            return query(uri, projection, (Bundle) null, null);
        }

        /** One page of the photos (the selector pages by QUERY_ARG_OFFSET and QUERY_ARG_LIMIT). */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // Missing args or keys default to the first row and no cap; with offset 0 and limit 60
            // over one photo, only index 0 is returned.
            int from = args == null ? 0 : args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
            int limit = args == null ? Integer.MAX_VALUE : args.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE);
            // Columns follow the caller's projection exactly, so projection must not be null.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = from; i < photos.length && i < from + limit; i++) {
                File f = photos[i];
                // Map.of takes at most ten pairs and all ten are used here, so another column
                // needs Map.ofEntries; ids are 1-based (index 0 gets _id 1), and date_added is in
                // seconds, the file time divided by 1000.
                Map<String, Object> values = Map.of("_id", i + 1L, "_data", f.getAbsolutePath(), "mime_type", "image/png",
                        "width", 32, "height", 32, "_size", f.length(), "bucket_display_name", "Camera",
                        "_display_name", f.getName(), "bucket_id", 1L, "date_added", f.lastModified() / 1000);
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    // A requested column that is not in the map reads as 0 instead of failing.
                    row[k] = values.getOrDefault(projection[k], 0);
                }
                c.addRow(row);
            }
            return c;
        }

        /**
         * Every uri reports image/png, matching the rows' mime_type.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are no-ops: inserts give null, and deletes and updates touch 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The writing tools — speech to text, text from a photo, AI continue/polish/stop. */
    @Test
    public void writeStoryWithTheTools() throws Exception {
        CreatorActivity a = openCreator("13900001401");
        // Harmless mistake: no title yet.
        click(a, R.id.tv_creator_ok);
        assertEquals("请输入剧本名称", toast());

        type(a, R.id.et_creator_drama, "小兔找朋友");
        type(a, R.id.et_creator_brief_a, "小兔在森林里走着。");

        // 讲话成文: the speech stand-in hears the setting's text.
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted before the tap so speech input can start without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A JVM-wide system property that is never cleared, so it stays set for later tests in the
        // same process.
        System.setProperty("wowsay.asr.text", "它遇到了一只小鹿。");
        // The first tap starts listening and swaps the label to 讲话结束; the recognized words are
        // appended to the end of the first story tab.
        click(a, R.id.ll_creator_speech_text);
        assertEquals("讲话结束", text(a, R.id.tv_creator_speech_text_name));
        waitFor(() -> text(a, R.id.et_creator_brief_a).endsWith("它遇到了一只小鹿。"));
        // The second tap stops listening and restores the label.
        click(a, R.id.ll_creator_speech_text);
        assertEquals("讲话成文", text(a, R.id.tv_creator_speech_text_name));

        // 拍图识文: pick a photo in the picture selector; it is uploaded and read.
        Gallery.photos = new File[]{photoWithText("小鹿说：“我愿意！”")};
        // The photo list is set first, then the provider is registered under the authority media
        // so the selector's queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Grants the per-media read permissions, the partial-selection one and the older storage
        // one, so the selector's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        // The selector ignores taps within 600 ms of the device's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.ll_creator_chart_text);
        // next returns the activity the tap started, here the picture selector's own activity.
        Activity picker = next(a, com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recycler);
        waitFor(() -> grid.getChildCount() > 1); // the camera tile, then the photo
        // Child 1 is the photo and child 0 the camera tile; tapping its check box marks the photo
        // selected.
        click(grid.getChildAt(1), R.id.btnCheck);
        // Confirming hands the photo back, and its words land at the end of the first story tab.
        click(picker, R.id.ps_complete_select);
        waitFor(() -> text(a, R.id.et_creator_brief_a).endsWith("小鹿说：“我愿意！”"));

        // 哇呜续写 over the writing socket: the result streams into the second tab.
        click(a, R.id.ll_creator_wowxx);
        // Continue asks for a choice in a dialog first; confirming it starts the run.
        click(ShadowDialog.getLatestDialog(), R.id.tv_creator_ai_select_ok);
        // The AI tool bar shows while text streams in and hides when the run ends, so its
        // disappearance marks completion.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_creator_tool_ai).getVisibility());
        waitFor(() -> a.findViewById(R.id.ll_creator_tool_ai).getVisibility() == View.GONE);
        assertTrue(text(a, R.id.et_creator_brief_b).contains("小鹿忽然想到了一个好主意"));
        // The second tab's counter reads /1 after the first AI run and /2 after the next one, even
        // though that run is stopped early.
        assertEquals("/1", text(a, R.id.tv_creator_num_b));

        // 哇呜润色 (no choice to make) of the result, stopped at once: the tool bar comes back.
        type(a, R.id.et_creator_brief_b, "小鹿和小兔成了好朋友,它们每天一起玩耍!");
        click(a, R.id.ll_creator_wowrs);
        // Stop is tapped at once; the wait below checks that the bar still hides after stopping.
        click(a, R.id.ll_creator_tool_ai_stop);
        waitFor(() -> a.findViewById(R.id.ll_creator_tool_ai).getVisibility() == View.GONE);
        assertEquals("/2", text(a, R.id.tv_creator_num_b));
    }

    /** My drafts at the stand-in (Me tab's 草稿箱 list). */
    private static JsonArray drafts() throws Exception {
        // Fetches only the first page of ten drafts and returns its data.datas array; type=1 picks
        // the draft list.
        return call("GET", "app/user/scriptPage?page=1&pageSize=10&type=1", null).getAsJsonObject("data").getAsJsonArray("datas");
    }

    /** The content check (408), lines generated over the socket, and 口令 branches. */
    @Test
    public void turnStoryIntoScript() throws Exception {
        CreatorActivity a = openCreator("13900001402");
        // The title alone trips the content check; the story is the same one that is accepted
        // below.
        type(a, R.id.et_creator_drama, "赌博大赢家");
        type(a, R.id.et_creator_brief_a, "小兔在森林里走着。小兔说：“谁愿意和我做朋友？”小鹿说：“我愿意！”");
        click(a, R.id.tv_creator_ok);
        // The rejection arrives asynchronously, so the test waits for the prohibited-content
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreatorProhibitedDialog);
        assertEquals("内容包含违规信息，请修改后再试", text(ShadowDialog.getLatestDialog(), R.id.tv_creator_prohibited_content));
        // A rejected story starts no activity.
        assertNull(shadowOf(a).peekNextStartedActivity());

        // 打造有声书: one line per sentence, each speaker with a role of its own.
        type(a, R.id.et_creator_drama, "小兔找朋友");
        click(a, R.id.tv_creator_ok);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s1 = next(a, CreatorScriptActivity.class);
        // Line generation is asynchronous and fills CreatorScriptModel's static fields; the test
        // waits until rIdNum is empty and three lines exist.
        waitFor(() -> CreatorScriptModel.rIdNum.isEmpty() && CreatorScriptModel.linesListBean.getLines().size() == 3);
        // Narration stays whole, while quoted speech keeps only the words inside the quotes,
        // without speaker or quote marks.
        assertEquals("小兔在森林里走着。", lines().get(0).getText());
        assertEquals("谁愿意和我做朋友？", lines().get(1).getText());
        assertEquals("我愿意！", lines().get(2).getText());
        // The narration line gets role code [dev1], and the two speakers' lines must differ from
        // each other.
        assertEquals("[dev1]", lines().get(0).getRoleCodes());
        assertNotEquals(lines().get(1).getRoleCodes(), lines().get(2).getRoleCodes());
        assertEquals(3, ((RecyclerView) s1.findViewById(R.id.srv_release_script)).getAdapter().getItemCount());

        // Back on the writing screen, 重新AI with a story of "#口令" branches: the branches are parsed.
        shadowOf(Looper.getMainLooper()).idle();
        // Narration, a question, then two #口令 branches, each followed by the line it leads to.
        type(a, R.id.et_creator_brief_a, "小兔来到岔路口。小兔问：“往哪走？”\n#口令：左边\n小兔走进了花园。\n#口令：右边\n小兔走到了河边。");
        click(a, R.id.tv_creator_ok_cx);
        // Regenerating asks for confirmation in a dialog before the new script is built.
        click(ShadowDialog.getLatestDialog(), R.id.tv_creator_script_branch_del_ok);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreatorScriptActivity s2 = next(a, CreatorScriptActivity.class);
        assertEquals(2, CreatorScriptModel.linesListBean.getLines().size());
        List<CreatorSendBean.LinesBean> branches = lines().get(1).getSub();
        assertEquals("左边", branches.get(0).getInstruct());
        assertEquals("小兔走进了花园。", branches.get(0).getSub().get(0).getText());
        assertEquals("右边", branches.get(1).getInstruct());
        // Four rows for two top-level lines, so the branches add rows of their own to the list.
        assertEquals(4, ((RecyclerView) s2.findViewById(R.id.srv_release_script)).getAdapter().getItemCount());
    }

    /** The 30 s autosave and the save-draft prompt on leaving. */
    @Test
    public void autosaveAndSaveOnLeaving() throws Exception {
        CreatorActivity a = openCreator("13900001403");
        type(a, R.id.et_creator_drama, "森林音乐会");
        type(a, R.id.et_creator_brief_a, "小鸟在枝头唱歌。");
        // Nothing is saved before the autosave interval passes.
        assertEquals(0, drafts().size());
        // Advancing the main looper's clock by 30 s fires the autosave without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The save is done once the model holds a draft id.
        waitFor(() -> CreatorScriptModel.linesListBean.getId() != null);
        JsonArray d = drafts();
        assertEquals(1, d.size());
        assertEquals("森林音乐会", d.get(0).getAsJsonObject().get("title").getAsString());

        // Harmless mistake: leaving with a story but no title, and choosing 保存.
        type(a, R.id.et_creator_drama, "");
        click(a, R.id.iv_title_return);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_prompt_ok);
        // Saving without a title is refused with a toast, and the screen stays open.
        assertEquals("请输入剧本名称后保存草稿", toast());
        assertFalse(a.isFinishing());

        type(a, R.id.et_creator_drama, "森林音乐会（草稿）");
        // The hardware back key goes through onKeyDown and shows the same save prompt as the back
        // arrow.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否要保存草稿箱", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_prompt_content));
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_prompt_ok);
        // Saving and finishing are asynchronous, so the test waits for the activity to finish
        // before checking the toast.
        waitFor(a::isFinishing);
        assertEquals("存草稿成功", toast());
        d = drafts();
        assertEquals(1, d.size()); // the autosaved draft, updated
        // The single draft now carries the new title.
        assertEquals("森林音乐会（草稿）", d.get(0).getAsJsonObject().get("title").getAsString());
    }
}
