/*
 * Shows a dialog with a title wrapped in 《》 and a message with a clickable link span. The link
 * reports 0 and the ok button reports 1 to the listener, and each then closes the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class HomePlayListSetNoMicroDialog extends Dialog {


    private OnItemClickListener mListener;
    private String title;

    public HomePlayListSetNoMicroDialog(Context context, String title, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_play_list_set_no_micro);

        TextView tv_creator_script_branch_add_title = findViewById(R.id.tv_creator_script_branch_add_title);

        TextView tv_stage_no_micro_title = findViewById(R.id.tv_stage_no_micro_title);

        TextView tv_stage_no_micro_ok = findViewById(R.id.tv_stage_no_micro_ok);

        tv_creator_script_branch_add_title.setText("《" + title + "》");

        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_stage_no_micro_title.getText().toString());
        // Turns characters 14 to 18 of the layout's text into a link, so that text must be at
        // least 19 characters long or setSpan throws.
        spannableString.setSpan(new TextViewSpan(), 14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_stage_no_micro_title.setText(spannableString);
        // Sets the highlight drawn on the link while it is pressed.
        tv_stage_no_micro_title.setHighlightColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpan.
        tv_stage_no_micro_title.setMovementMethod(LinkMovementMethod.getInstance());


        tv_stage_no_micro_ok.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(1);
            }
            dismiss();
        });


    }

    /**
     * Draws the link underlined in the accent colour and, when tapped, reports 0 and closes the
     * dialog.
     */
    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_F8AE01));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mListener != null) {
                mListener.onClick(0);
            }
            dismiss();
        }
    }

    /**
     * types is 0 from the link and 1 from the ok button.
     */
    public interface OnItemClickListener {
        void onClick(int types);
    }
}
