/*
 * Shows a two-button dialog built from a fixed layout. The cancel view only dismisses it, while
 * the confirm view first calls the optional listener and then dismisses, so the callback runs once
 * per confirm tap.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class TalkWowHostingNoChildInfoDialog extends Dialog {

    private OnItemClickListener mListener;

    public TalkWowHostingNoChildInfoDialog(Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talk_wow_hosting_no_child_info);
        TextView tvNo = findViewById(R.id.tv_creator_script_branch_del_no);
        TextView tvOk = findViewById(R.id.tv_creator_script_branch_del_ok);

        tvNo.setOnClickListener(v -> dismiss());

        tvOk.setOnClickListener(v -> {
           // The listener is optional; with a null one the dialog still closes.
           if (mListener != null) mListener.onClick();
           dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }

}
