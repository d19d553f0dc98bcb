/*
 * Shows a simple dialog with a title and body text supplied by the caller, with the title drawn in
 * a font loaded from the app's assets; the close icon dismisses it.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

/**
 * 提示弹窗
 */
public class TalkPromptDialog extends Dialog {
    /**
     * Kept separately so onCreate can reach the assets to load the title font.
     */
    private Context context;
    private String title;
    private String content;

    public TalkPromptDialog(Context _context, String _title, String _content) {
        super(_context, R.style.newUseDialog);
        this.context = _context;
        this.title = _title;
        this.content = _content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talk_prompt);
        ImageView iv_dialog_talk_prompt_del = findViewById(R.id.iv_dialog_talk_prompt_del);
        TextView tv_dialog_talk_prompt_title = findViewById(R.id.tv_dialog_talk_prompt_title);
        TextView tv_dialog_talk_prompt_content = findViewById(R.id.tv_dialog_talk_prompt_content);
        //设置字体
        Typeface typeface= Typeface.createFromAsset(context.getAssets(), "stage_top_subtitles.ttf");
        // Only the title uses the asset font, and it is loaded again each time onCreate runs.
        tv_dialog_talk_prompt_title.setTypeface(typeface);

        tv_dialog_talk_prompt_title.setText(title);
        tv_dialog_talk_prompt_content.setText(content);
        // Dismissing is the only action; nothing is reported back to the caller.
        iv_dialog_talk_prompt_del.setOnClickListener(view -> {
            dismiss();
        });
    }
}
