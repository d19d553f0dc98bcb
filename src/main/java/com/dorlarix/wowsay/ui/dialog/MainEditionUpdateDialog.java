/*
 * Shows a title and multi-line text, and leaves the action to the caller: the confirm button only
 * calls mListener and never dismisses. When fu is "1" the cancel button is hidden. Because the
 * back key is always swallowed and outside taps are ignored, the dialog can then only be closed by
 * code that the listener runs.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class MainEditionUpdateDialog extends Dialog {
    private String title;
    private String content;
    private String fu;
    private OnItemClickListener mListener;

    public MainEditionUpdateDialog(Context context, String title, String content, String fu, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.title = title;
        this.content = content;
        this.fu = fu;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_edition_update);

        // 点击屏幕外部不可取消显示
        setCanceledOnTouchOutside(false);

        TextView tv_dialog_main_update_title = findViewById(R.id.tv_dialog_main_update_title);
        TextView tv_dialog_main_update_content = findViewById(R.id.tv_dialog_main_update_content);
        TextView tv_dialog_main_update_no = findViewById(R.id.tv_dialog_main_update_no);
        TextView tv_dialog_main_update_ok = findViewById(R.id.tv_dialog_main_update_ok);

        // title is appended directly after the fixed prefix.
        tv_dialog_main_update_title.setText("发现新版本V" + title);

        // The pattern matches a backslash followed by the letter n. Content holding those two
        // characters, such as a\nb written literally, is therefore shown with a real line break.
        tv_dialog_main_update_content.setText(content.replaceAll("\\\\n", "\n"));
        if (TextUtils.equals(fu, "1")) {
            tv_dialog_main_update_no.setVisibility(View.GONE);
        } else {
            tv_dialog_main_update_no.setVisibility(View.VISIBLE);
        }
        tv_dialog_main_update_no.setOnClickListener(view -> dismiss());
        tv_dialog_main_update_ok.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    /**
     * Back is consumed, so it cannot close the dialog. Every other key returns false without
     * reaching the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return false;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
