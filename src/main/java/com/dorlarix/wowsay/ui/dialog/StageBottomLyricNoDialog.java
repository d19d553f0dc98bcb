/*
 * Shows a modal dialog with a caller-supplied title and a message body that goes through
 * AddSoundHelper's at-user conversion and link parsing before display. The single OK button calls
 * the optional listener and then closes the dialog.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.widget.TextView;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.utils.AddSoundHelper;

public class StageBottomLyricNoDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private OnItemClickListener mListener;


    public StageBottomLyricNoDialog(Context context, String title, String content, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stage_bottom_lyric_no);
        TextView tvTitle = findViewById(R.id.tv_stage_bottom_lyric_no_title);
        TextView tvContent = findViewById(R.id.tv_stage_bottom_lyric_no_content);
        TextView tvOk = findViewById(R.id.tv_stage_bottom_lyric_no_ok);

        tvTitle.setText(title);
        // The content string is wrapped in a new Editable and passed to toAtUser, then to
        // parseAtUserLink along with the color_F8AE01 colour and a click callback. The link-styled
        // result is what appears. Content must already be set by the constructor when show()
        // triggers onCreate.
        tvContent.setText(AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(content))
                ,context.getResources().getColor(R.color.color_F8AE01)
                ,new AddSoundHelper.AtUserLinkOnClickListener(){

                    @Override
                    public void onClick(String id) {

                    }
                }));
        tvOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });

    }

    public interface OnItemClickListener {
        void onClick();
    }

}
