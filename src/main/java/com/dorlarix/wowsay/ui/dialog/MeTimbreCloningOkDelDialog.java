/*
 * Two-button confirmation Dialog whose title, body and both button labels all come from the
 * caller. The constructor only stores the four strings, and onCreate applies them after inflating
 * the layout. Cancel just dismisses, while confirm calls the optional listener and then dismisses,
 * so the callback fires only on confirm.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlarix.wowsay.R;

public class MeTimbreCloningOkDelDialog extends Dialog {

    private String title;
    private String content;
    /**
     * Label for the cancel button. The ok field holds the confirm label.
     */
    private String quxiao;
    private String ok;
    private MeTimbreCloningOkDelDialog.OnItemClickListener mListener;

    public MeTimbreCloningOkDelDialog(@NonNull Context context, String title, String content, String quxiao, String ok, MeTimbreCloningOkDelDialog.OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.content = content;
        this.quxiao = quxiao;
        this.ok = ok;
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_me_timbre_cloning_ok_del);
        TextView tvTitle = findViewById(R.id.tv_me_timbre_cloning_ok_del_title);
        TextView tvContent = findViewById(R.id.tv_me_timbre_cloning_ok_del_content);
        TextView tvNo = findViewById(R.id.tv_me_timbre_cloning_ok_del_no);
        TextView tvOk = findViewById(R.id.tv_me_timbre_cloning_ok_del_ok);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvNo.setText(quxiao);
        tvOk.setText(ok);

        tvNo.setOnClickListener(v->dismiss());

        // The dialog closes after confirm whether or not a listener was given.
        tvOk.setOnClickListener(v->{
            if(mListener != null){
                mListener.onClick();
            }
            dismiss();
        });
    }
}
