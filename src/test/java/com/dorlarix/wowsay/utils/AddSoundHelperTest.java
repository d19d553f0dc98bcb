/*
 * Checks AddSoundHelper's tag handling on a SelectionEditText. setUp installs the helper's
 * selection listener and a TextWatcher that snapshots the text and selection before each edit,
 * passes those snapshots to isRemoveAt after the edit, and then rebuilds the stored string with
 * toAtUser. The tests show tagged text through parseAtUserLink, insert tags, delete with backspace
 * and move the cursor, then check the stored string, the spans and the cursor positions.
 */
package com.dorlarix.wowsay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sound and nickname tags in script lines: the stored form "[(name:名称,id:id)]", how it shows, and
 * the editing rules of a line field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddSoundHelperTest {

    /**
     * Link colour passed to every parse and insert call; no test checks it.
     */
    private static final int YELLOW = 0xFFF8AE01;

    private Activity activity;
    private SelectionEditText field;
    /**
     * Copies rather than references, because the Editable handed to the watcher keeps changing
     * after each callback.
     */
    private SpannableStringBuilder beforeText, afterText;
    /**
     * The selection as it was before the edit, read in beforeTextChanged.
     */
    private int beforeEditStart, beforeEditEnd;
    /** What the line keeps, rebuilt after every edit as the script editor does. */
    private String stored = "";

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new SelectionEditText(activity);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Taken before the change, while the cursor is still where it was before the edit.
                beforeText = new SpannableStringBuilder(s);
                beforeEditStart = field.getSelectionStart();
                beforeEditEnd = field.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher passes itself along with both snapshots; stored is rebuilt after
                // isRemoveAt runs, from a fresh Editable copy of the field's text.
                AddSoundHelper.isRemoveAt(field, this, beforeText, afterText, s, beforeEditStart, beforeEditEnd);
                stored = AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(field.getText())).toString();
            }
        });
        // Installs the rule that keeps the cursor out of a tag.
        AddSoundHelper.addSelectionChangeListener(field);
    }

    /**
     * Deletes the one character before the cursor, so the cursor must be past position 0.
     */
    private void backspace() {
        int cursor = field.getSelectionStart();
        field.getText().delete(cursor - 1, cursor);
    }

    @Test
    public void linksEveryTagAndKeepsOtherSpans() {
        // A role icon covers [12], and the two tags use different forms of id.
        SpannableString line = new SpannableString("[12]说[(name:雷声,id:88)]和[(name:小明,id:sbywz12)]");
        ImageSpan roleIcon = new ImageSpan(activity, android.R.drawable.star_on);
        line.setSpan(roleIcon, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        List<String> clicked = new ArrayList<>();

        CharSequence shown = AddSoundHelper.parseAtUserLink(
                AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(line)), YELLOW, clicked::add);

        Spanned spanned = (Spanned) shown;
        // Parsing changes only spans; the characters match the source.
        assertEquals(line.toString(), shown.toString());
        // The icon span survives both toAtUser and parseAtUserLink.
        assertEquals(1, spanned.getSpans(0, spanned.length(), ImageSpan.class).length);
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link hands its tag's id to the callback.
            link.onClick(field);
        }
        assertTrue(clicked.contains("88") && clicked.contains("sbywz12"));
        // An @-mention is not a tag.
        Spanned other = (Spanned) AddSoundHelper.parseAtUserLink("@(name:Ann,id:a1)", YELLOW, clicked::add);
        assertEquals(0, other.getSpans(0, other.length(), ClickableSpan.class).length);
    }

    @Test
    public void aChosenTagGoesInAtTheCursorAsOneToken() {
        field.setText("开始结束");
        // The cursor sits between 开始 and 结束.
        field.setSelection(2);
        AddSoundHelper.appendChooseUser(field, "雷声", "88", null, YELLOW);
        assertEquals("开始[(name:雷声,id:88)]结束", stored);
        // The tag is 17 characters long, so the cursor ends at 2 + 17 = 19, right after it.
        assertEquals(2 + "[(name:雷声,id:88)]".length(), field.getSelectionStart());
    }

    @Test
    public void oneBackspaceRemovesTheWholeTag() {
        field.setText(AddSoundHelper.parseAtUserLink("你好[(name:雷声,id:88)][(name:小明,id:sbywz12)]", YELLOW, null));
        field.setSelection(field.length());
        // The first backspace removes the whole 小明 tag, the second the whole 雷声 tag, and only the
        // third deletes a single character.
        backspace();
        assertEquals("你好[(name:雷声,id:88)]", stored);
        backspace();
        assertEquals("你好", stored);
        backspace();
        assertEquals("你", stored);
    }

    @Test
    public void theCursorCannotRestInsideATag() {
        field.setText(AddSoundHelper.parseAtUserLink("a[(name:雷声,id:88)]b", YELLOW, null));
        // The tag runs from 1 to 18; 4 lies 3 past its start and moves to 1.
        field.setSelection(4);
        assertEquals(1, field.getSelectionStart());
        // 17 lies 1 before the tag's end and moves to 18.
        field.setSelection(17);
        assertEquals(18, field.getSelectionStart());
    }
}
