/*
 * Shows post text whose leading space-separated words are clickable topics and whose remaining
 * body reports taps to an optional listener. The caller passes text with a marker string between
 * the topic words and the body. setCloseText fits it into mMaxLines lines and adds an expand
 * label; tapping that label calls setExpandText, which shows all lines with a collapse label that
 * leads back. initWidth must be set first, because createWorkingLayout measures line breaks with
 * it.
 */
package com.dorlarix.wowsay.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.ui.activity.LoginActivity;
import com.dorlarix.wowsay.ui.activity.SearchTopicActivity;
import com.dorlarix.wowsay.utils.SPAccess;

public class HomeFollowTextView extends AppCompatTextView {

    /**
     * Width in pixels used to measure lines before layout; padding is subtracted in
     * createWorkingLayout.
     */
    private int initWidth = 0;
    private OnItemClickListener mListener;


    /**
     * Collapsed line limit restored by the collapse label; taken from setMaxLines, or 3 when none
     * was set.
     */
    private int mMaxLines;

    /**
     * Full marked-up text from the last setCloseText call, reused by both labels to redraw in the
     * other mode.
     */
    private String originText;

    private SpannableString SPAN_EXPAND = null;
    private SpannableString SPAN_CLOSE = null;
    private String TEXT_EXPAND = "  展开";
    private String TEXT_CLOSE = "  收起";

    public HomeFollowTextView(Context context) {
        super(context);
        // The check keeps any limit already recorded through the overridden setMaxLines and
        // defaults to 3 only when none was.
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public HomeFollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public HomeFollowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public void initWidth(int width){
        initWidth = width;
    }


    @Override
    public void setMaxLines(int maxlines) {
        // Recording the limit here lets collapsing restore it. Expanding calls super.setMaxLines
        // directly, so this saved value is not overwritten.
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }


    private void initCloseEnd(){
        // SPAN_CLOSE carries the expand label shown on collapsed text. Its click lifts the line
        // limit and redraws the full text.
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        HomeFollowTextViewButtonSpan buttonSpan = new HomeFollowTextViewButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFollowTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);
            }
        }, R.color.color_F8AE01);
        SPAN_CLOSE.setSpan(buttonSpan, 0, TEXT_EXPAND.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd(){
        // SPAN_EXPAND carries the collapse label shown on expanded text. Its click restores
        // mMaxLines and redraws the truncated text.
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
        HomeFollowTextViewButtonSpan buttonSpan = new HomeFollowTextViewButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFollowTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
            }
        }, R.color.color_F8AE01);
        SPAN_EXPAND.setSpan(buttonSpan, 0, TEXT_CLOSE.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }



    /**
     * The text must contain the marker string, because the topic words are the part before it.
     * Example with a marker M: "a b" + M + "body" gives index 3, topics "a" and "b", and displayed
     * text "a bbody".
     */
    public void setCloseText(CharSequence text) {
        originText = text.toString();
        int colorId = R.color.color_4FB9D7;
        int index = text.toString().indexOf("*-话题结尾-*");
        String text1 = text.toString().replace("*-话题结尾-*","");
        String[] split = text.toString().substring(0, index).split(" ");

        if(SPAN_CLOSE ==null){
            initCloseEnd();
        }
        // getMaxLines returns -1 when the view is not limited by a line count; then no truncation
        // is done.
        int maxLines = getMaxLines();
        String workingText1 = new StringBuilder(text1).toString();
        boolean ellipsized = false;
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(workingText1);
            if (layout.getLineCount() > maxLines) {
                String lineEndText = text1.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (createWorkingLayout(lineEndText + "..." + SPAN_CLOSE).getLineCount() > maxLines) {
                    int lastCharIndex = lineEndText.length() - 1;
                    if (lastCharIndex == -1) {
                        break;
                    }
                    lineEndText = lineEndText.substring(0, lastCharIndex);
                }
                workingText1 = lineEndText + "...";
                ellipsized = true;
            }
        }
        SpannableString sb = new SpannableString(workingText1);
        // Start of the current topic word; each step adds the word length plus one for the
        // separating space.
        int offset = 0;

        for (int i = 0; i < split.length; i++) {
            // Topic words beyond a truncation point get no span.
            if (offset > workingText1.length()) {
                continue;
            }
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The span reads its own range from the shown text, so the tapped topic is
                    // exactly the characters it covers.
                    TextView tv = (TextView) widget;
                    Spanned s = (Spanned) tv.getText();
                    int start = s.getSpanStart(this);
                    int end = s.getSpanEnd(this);
                    CharSequence subSequence = s.subSequence(start, end);
                    // A topic cut short by the ellipsis is ignored. Otherwise a stored login token
                    // opens the topic search, and without one the login screen opens.
                    if (!subSequence.toString().contains("...")) {
                        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                            Intent intent = new Intent(getContext(), SearchTopicActivity.class);
                            intent.putExtra("topic",subSequence.toString());
                            getContext().startActivity(intent);
                        }else {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), colorId));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(false);
                }
            };
            // A topic cut by truncation is spanned only up to the end of the shortened text.
            if ((offset + split[i].length()) > workingText1.length()) {
                sb.setSpan(clickableSpan, offset, workingText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(clickableSpan, offset, offset + split[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            offset = offset + split[i].length() + 1;
        }
        // The body from the marker position to the end gets the listener span; nothing is added
        // when truncation cut into the topics.
        if (index < workingText1.length()) {
            sb.setSpan(new TextViewSpan(), index, workingText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sb);
        // LinkMovementMethod is what delivers taps to the clickable spans.
        setMovementMethod(LinkMovementMethod.getInstance());

        if (ellipsized) {
            // The expand label is appended after setText so the truncated text is shown with that
            // label after it.
            append(SPAN_CLOSE);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Draws the full text with no line cut, using the same topic and body spans as setCloseText,
     * and ends with the collapse label.
     */
    public void setExpandText(String text){
        int index = text.toString().indexOf("*-话题结尾-*");
        String text1 = text.toString().replace("*-话题结尾-*","");
        String[] split = text.toString().substring(0, index).split(" ");

        if(SPAN_EXPAND ==null){
            initExpandEnd();
        }
        Layout layout = createWorkingLayout(text1);
        Layout fullLayout = createWorkingLayout(text1 + TEXT_CLOSE);

        SpannableString sb = null;
        // If adding the collapse label would need an extra line, a line break is added so the
        // label starts on a new line.
        if(fullLayout.getLineCount() > layout.getLineCount()){
            sb = new SpannableString(text1 + "\n");
        }else{
            sb = new SpannableString(text1);
        }

        int offset = 0;
        for (int i = 0; i < split.length; i++) {
            if (offset > text1.length()) {
                continue;
            }
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TextView tv = (TextView) widget;
                    Spanned s = (Spanned) tv.getText();
                    int start = s.getSpanStart(this);
                    int end = s.getSpanEnd(this);
                    CharSequence subSequence = s.subSequence(start, end);
                    if (!subSequence.toString().contains("...")) {
                        if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                            Intent intent = new Intent(getContext(), SearchTopicActivity.class);
                            intent.putExtra("topic",subSequence.toString());
                            getContext().startActivity(intent);
                        }else {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_4FB9D7));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(false);
                }
            };
            if ((offset + split[i].length()) > text1.length()) {
                sb.setSpan(clickableSpan, offset, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(clickableSpan, offset, offset + split[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            offset = offset + split[i].length() + 1;
        }
        if (index < text1.length()) {
            sb.setSpan(new TextViewSpan(), index, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(sb);
        append(SPAN_EXPAND);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 构造指定文本的Layout
     * @param workingText 文本内容
     * @return 创建的Layout
     */
    private Layout createWorkingLayout(String workingText) {
        // Lines are measured at the width set through initWidth minus horizontal padding, with the
        // view's own paint and line spacing, so the counts match the drawn layout.
        return new StaticLayout(workingText, getPaint(),
                initWidth - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(),
                false);
    }

    public interface OnItemClickListener{
        void onClick();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }

    /**
     * Span over the body text. It forwards taps to the listener if one is set.
     */
    private class TextViewSpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            if(mListener!=null) {
                mListener.onClick();
            }
        }

        /**
         * Left empty and without calling super, so the body keeps the normal text look instead of
         * link styling.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }
}
