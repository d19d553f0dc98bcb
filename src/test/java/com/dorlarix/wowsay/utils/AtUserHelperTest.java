/*
 * Checks AtUserHelper's @-mention handling on a real SelectionEditText under Robolectric. A
 * TextWatcher snapshots the text and selection before each edit. After the edit it asks isInputAt
 * whether a lone @ was just typed, then lets isRemoveAt widen a deletion to whole mentions. The
 * selection listener keeps the cursor out of mentions. Tests edit the field with type and
 * backspace and read back the encoded form through sent(); a few call isInputAt and
 * parseAtUserLink directly.
 */
package com.dorlarix.wowsay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * @-mentions in comments: the encoded form "@(name:昵称,id:id)" the server gets, the links shown
 * for it, and the editing rules of the comment field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AtUserHelperTest {

    private static final int BLUE = 0xFF3569EA;

    private SelectionEditText field;
    /**
     * Snapshots from beforeTextChanged, because by afterTextChanged the old text and the old
     * selection are gone.
     */
    private SpannableStringBuilder beforeText, afterText;
    private int beforeEditStart, beforeEditEnd;
    /**
     * Latched true by the watcher and never reset; JUnit builds a new test instance for each test,
     * so it starts false in every test.
     */
    private boolean atTyped;

    /** The comment field wired the way the comment dialog wires it. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new SelectionEditText(activity);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Copies rather than keeps s, since s is the live Editable about to change; the
                // copy also keeps the mention spans as they were before the edit.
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
                // The cursor after the edit is the third argument; typing @ into "ab" at index 1
                // leaves it at 2, the case checked as true in
                // typingAnAtIsReportedOnlyForASingleAt.
                if (AtUserHelper.isInputAt(beforeText.toString(), afterText.toString(), field.getSelectionEnd())) {
                    atTyped = true;
                }
                // Receives both snapshots, the pre-edit selection and the watcher itself, along
                // with the edited text.
                AtUserHelper.isRemoveAt(field, this, beforeText, afterText, s, beforeEditStart, beforeEditEnd);
            }
        });
        AtUserHelper.addSelectionChangeListener(field);
    }

    private String sent() {
        // newEditable copies the field's text and spans, so toAtUser works on a copy and the field
        // is left untouched.
        return AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(field.getText())).toString();
    }

    private void type(String text) {
        // Inserting at the cursor moves the cursor past the new text, so successive calls append
        // in order.
        field.getText().insert(field.getSelectionStart(), text);
    }

    private void backspace() {
        int cursor = field.getSelectionStart();
        // Removes the one character before the cursor; callers place the cursor after at least one
        // character.
        field.getText().delete(cursor - 1, cursor);
    }

    @Test
    public void linksEveryMentionToItsId() {
        List<String> clicked = new ArrayList<>();
        CharSequence shown = AtUserHelper.parseAtUserLink(
                AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable("hi @(name:Ann,id:a1) and @(name:Bo b,id:B2)!")),
                BLUE, clicked::add);
        Spanned spanned = (Spanned) shown;
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(field);
        }
        assertTrue(clicked.contains("a1") && clicked.contains("B2"));
        // Each link covers exactly its encoded mention.
        for (ClickableSpan link : links) {
            String covered = shown.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
            assertTrue(covered, covered.equals("@(name:Ann,id:a1)") || covered.equals("@(name:Bo b,id:B2)"));
        }
        // Text without mentions, or with a malformed one, gets no link.
        Spanned plain = (Spanned) AtUserHelper.parseAtUserLink("mail me @ noon @(name:x,id:a-1)", BLUE, clicked::add);
        assertEquals(0, plain.getSpans(0, plain.length(), ClickableSpan.class).length);
    }

    @Test
    public void choosingAFriendAfterATypedAtInsertsTheMention() {
        type("hello ");
        assertFalse(atTyped);
        type("@");
        assertTrue(atTyped);
        AtUserHelper.appendChooseUser(field, "Ann", "a1", null, BLUE);
        type("!");
        // The @ the user typed is replaced by the mention, so only one @ appears in the result.
        assertEquals("hello @(name:Ann,id:a1)!", sent());

        // From the @ button, with no @ typed, the mention goes in at the cursor.
        field.setText("");
        type("x");
        AtUserHelper.appendChooseUser(field, "Bo", "b2", null, BLUE);
        assertEquals("x@(name:Bo,id:b2)", sent());
    }

    @Test
    public void typingAnAtIsReportedOnlyForASingleAt() {
        // One character added, it is @, and the cursor sits right after it at 2.
        assertTrue(AtUserHelper.isInputAt("ab", "a@b", 2));
        // Same edit, but the cursor at 3 is not right after the inserted @.
        assertFalse(AtUserHelper.isInputAt("ab", "a@b", 3));
        assertFalse(AtUserHelper.isInputAt("ab", "abc", 3));
        // Two characters added at once, so it is not a single typed @.
        assertFalse(AtUserHelper.isInputAt("ab", "ab@@", 4));
        assertFalse(AtUserHelper.isInputAt("a@b", "ab", 1));
    }

    @Test
    public void oneBackspaceRemovesTheWholeMention() {
        field.setText(AtUserHelper.parseAtUserLink("hi @(name:Ann,id:a1)@(name:Bo,id:b2)", BLUE, null));
        // The cursor goes to the end, right after the second mention.
        field.setSelection(field.length());
        backspace();
        assertEquals("hi @(name:Ann,id:a1)", sent());
        backspace();
        assertEquals("hi ", sent());
        // With no mentions left, backspace removes only the space.
        backspace();
        assertEquals("hi", sent());
    }

    @Test
    public void deletingIntoAMentionFromAnySideRemovesAllOfIt() {
        String text = "a@(name:Ann,id:a1)b";
        // A selection that starts in the text before the mention and ends inside it
        field.setText(AtUserHelper.parseAtUserLink(text, BLUE, null));
        // The mention spans 1 to 18 (17 characters), so this cut of 0 to 5 takes "a" and ends
        // inside it; the whole mention goes as well, leaving "b".
        field.getText().delete(0, 5);
        assertEquals("b", sent());
        // A deletion that covers the mention exactly leaves the rest alone
        field.setText(AtUserHelper.parseAtUserLink(text, BLUE, null));
        // Exactly 1 to 18, the mention's own range.
        field.getText().delete(1, 18);
        assertEquals("ab", sent());
        // Deleting plain text next to a mention keeps the mention
        field.setText(AtUserHelper.parseAtUserLink(text, BLUE, null));
        field.setSelection(field.length());
        backspace();
        assertEquals("a@(name:Ann,id:a1)", sent());
    }

    @Test
    public void theCursorCannotRestInsideAMention() {
        field.setText(AtUserHelper.parseAtUserLink("a@(name:Ann,id:a1)b", BLUE, null));
        // Offset 3 is inside the mention (1 to 18) and is expected to move to its start, 1.
        field.setSelection(3);
        assertEquals(1, field.getSelectionStart());
        // Offset 15 is expected to move to the mention's end, 18.
        field.setSelection(15);
        assertEquals(18, field.getSelectionStart());
        // A selection whose end falls inside the mention is expected to grow to cover it, 0 to 18.
        field.setSelection(0, 5);
        assertEquals(0, field.getSelectionStart());
        assertEquals(18, field.getSelectionEnd());
    }
}
