package com.dorlarix.wowsay.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剧本台词、常用语里的音效和昵称标签。
 *
 * <p>文字里一个标签写作 {@code [(name:名称,id:编号)]}，id 只含字母和数字（昵称标签的 id 以 sbywz 开头，
 * 其余是音效）；保存、发送和服务器返回的都是这种写法。显示时（TextView 或输入框）这一段原文不变，上面盖一个
 * 标签画成名称本身，再加一个可点的链接，点了把 id 交给 AtUserLinkOnClickListener。所以输入框里的原文始终是
 * 编码后的文字，一个标签在台词字数里算一个：
 * <ul>
 * <li>toAtUser 去掉显示用的标签和链接，得到要保存的文字；</li>
 * <li>parseAtUserLink 给每个标签盖上显示和链接；</li>
 * <li>appendChooseUser 在光标处插入一个标签；</li>
 * <li>isRemoveAt 在删到一个标签的一部分时把整个标签删掉；</li>
 * <li>addSelectionChangeListener 不让光标停在标签中间。</li>
 * </ul>
 */
public class AddSoundHelper {

    /** 一个标签：group(1) 是名称，group(2) 是 id。 */
    private static final Pattern TAG = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");

    public interface AtUserLinkOnClickListener {
        void onClick(String id);
    }

    /**
     * Strips the display labels and links from editable, in place, and returns it: its text is
     * then the encoded text to save. Other spans (such as role icons) stay.
     */
    public static Editable toAtUser(Editable editable) {
        for (TagLabelSpan span : editable.getSpans(0, editable.length(), TagLabelSpan.class)) {
            editable.removeSpan(span);
        }
        for (TagLinkSpan span : editable.getSpans(0, editable.length(), TagLinkSpan.class)) {
            editable.removeSpan(span);
        }
        return editable;
    }

    /**
     * Returns a copy of text in which every tag shows as its name in color and, when tapped (the
     * TextView needs LinkMovementMethod), hands its id to listener. The characters stay the
     * encoded ones; spans already on text (such as role icons) are kept.
     */
    public static CharSequence parseAtUserLink(CharSequence text, int color, AtUserLinkOnClickListener listener) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        toAtUser(builder);
        Matcher matcher = TAG.matcher(builder.toString());
        while (matcher.find()) {
            String name = matcher.group(1);
            String id = matcher.group(2);
            builder.setSpan(new TagLabelSpan(name, color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TagLinkSpan(id, color, listener), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Inserts the tag of (name, id) at the cursor, replacing the selection, and puts the cursor
     * after it. The field's filters see the whole tag at once. watcher is the field's own watcher:
     * it stays attached, so the caller counts and stores the insertion like typed text.
     */
    public static void appendChooseUser(EditText editText, String name, String id, TextWatcher watcher, int color) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = editable.length();
            end = start;
        }
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        CharSequence tag = parseAtUserLink("[(name:" + name + ",id:" + id + ")]", color, null);
        editable.replace(start, end, tag);
        editText.setSelection(Math.min(start + tag.length(), editable.length()));
    }

    /**
     * Called from afterTextChanged with the text and selection taken in beforeTextChanged and the
     * text from onTextChanged. When the edit deleted part of a tag, the rest of that tag is
     * deleted from s too, so a tag goes as a whole (one backspace after it removes it). watcher,
     * the caller's own watcher, is detached during that second deletion.
     */
    public static void isRemoveAt(EditText editText, TextWatcher watcher, SpannableStringBuilder beforeText,
                                  SpannableStringBuilder afterText, Editable s, int beforeEditStart, int beforeEditEnd) {
        if (beforeText == null || afterText == null || s == null) {
            return;
        }
        String before = beforeText.toString();
        String after = afterText.toString();
        // Only a deletion counts, and only while s still is the text this change produced.
        if (after.length() >= before.length() || !TextUtils.equals(s.toString(), after)) {
            return;
        }
        int[] deleted = deletedRange(before, after, beforeEditStart, beforeEditEnd);
        int delStart = deleted[0];
        int delEnd = deleted[1];
        int removed = delEnd - delStart;

        // Leftovers of the tags the deletion cut into, in the coordinates of s
        List<int[]> leftovers = new ArrayList<>();
        Matcher matcher = TAG.matcher(before);
        while (matcher.find()) {
            int ts = matcher.start();
            int te = matcher.end();
            boolean cut = ts < delEnd && te > delStart && !(ts >= delStart && te <= delEnd);
            if (cut) {
                int from = ts < delStart ? ts : delStart;
                int to = te > delEnd ? te - removed : delStart;
                leftovers.add(new int[]{from, to});
            }
        }
        if (leftovers.isEmpty()) {
            return;
        }
        if (watcher != null) {
            editText.removeTextChangedListener(watcher);
        }
        // From the last one back, so earlier positions stay valid
        for (int i = leftovers.size() - 1; i >= 0; i--) {
            int[] range = leftovers.get(i);
            if (range[0] < range[1] && range[1] <= s.length()) {
                s.delete(range[0], range[1]);
            }
        }
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Keeps the cursor out of a tag: a cursor inside one moves to its nearer end, and a selection
     * end inside one grows to take the whole tag.
     */
    public static void addSelectionChangeListener(SelectionEditText editText) {
        editText.setOnSelectionChangeListener(new SelectionEditText.OnSelectionChangeListener() {
            @Override
            public void onSelectionChange(int selStart, int selEnd) {
                Editable text = editText.getText();
                if (text == null || selStart < 0 || selEnd < 0) {
                    return;
                }
                int newStart = selStart;
                int newEnd = selEnd;
                for (TagLabelSpan span : text.getSpans(0, text.length(), TagLabelSpan.class)) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    if (selStart == selEnd) {
                        if (selStart > spanStart && selStart < spanEnd) {
                            newStart = selStart - spanStart < spanEnd - selStart ? spanStart : spanEnd;
                            newEnd = newStart;
                        }
                    } else {
                        if (newStart > spanStart && newStart < spanEnd) {
                            newStart = spanStart;
                        }
                        if (newEnd > spanStart && newEnd < spanEnd) {
                            newEnd = spanEnd;
                        }
                    }
                }
                if (newStart != selStart || newEnd != selEnd) {
                    editText.setSelection(newStart, newEnd);
                }
            }
        });
    }

    /**
     * The range of before that the edit removed: the selection, or the characters before the
     * cursor for a backspace, when that explains after; otherwise the earliest run of characters
     * whose removal gives after.
     */
    private static int[] deletedRange(String before, String after, int selStart, int selEnd) {
        int removed = before.length() - after.length();
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);
        if (start != end && end - start == removed && end <= before.length()
                && TextUtils.equals(before.substring(0, start) + before.substring(end), after)) {
            return new int[]{start, end};
        }
        if (start == end && start - removed >= 0 && start <= before.length()
                && TextUtils.equals(before.substring(0, start - removed) + before.substring(start), after)) {
            return new int[]{start - removed, start};
        }
        int suffix = 0;
        while (suffix < after.length()
                && before.charAt(before.length() - 1 - suffix) == after.charAt(after.length() - 1 - suffix)) {
            suffix++;
        }
        int prefix = 0;
        while (prefix < after.length() && before.charAt(prefix) == after.charAt(prefix)) {
            prefix++;
        }
        // The earliest place where removing `removed` characters gives after
        int from = Math.min(prefix, after.length() - suffix);
        return new int[]{from, from + removed};
    }

    /** 把一个标签的原文画成它的名称。 */
    private static class TagLabelSpan extends ReplacementSpan {
        private final String label;
        private final int color;

        TagLabelSpan(String label, int color) {
            this.label = label;
            this.color = color;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            if (fm != null) {
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                fm.top = metrics.top;
                fm.ascent = metrics.ascent;
                fm.descent = metrics.descent;
                fm.bottom = metrics.bottom;
            }
            return Math.round(paint.measureText(label));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            int oldColor = paint.getColor();
            paint.setColor(color);
            canvas.drawText(label, x, y, paint);
            paint.setColor(oldColor);
        }
    }

    /** 点一个标签时把它的 id 交给 listener。 */
    private static class TagLinkSpan extends ClickableSpan {
        private final String id;
        private final int color;
        private final AtUserLinkOnClickListener listener;

        TagLinkSpan(String id, int color, AtUserLinkOnClickListener listener) {
            this.id = id;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClick(id);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
