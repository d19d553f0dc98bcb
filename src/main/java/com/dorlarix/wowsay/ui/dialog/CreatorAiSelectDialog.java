/*
 * Lets the user pick one of two options and reports the pick once on confirm: 0 when the first
 * row's checkbox is checked, otherwise 1. Each option is a row holding a checkbox and a marker
 * image. A row click swaps the background, check state and marker visibility of both rows, so the
 * tapped row looks chosen and the other does not. The first row starts selected, and the close
 * icon dismisses without calling the listener.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorlarix.wowsay.R;

public class CreatorAiSelectDialog extends Dialog {

    /**
     * Kept so the click handlers can load the row background drawables.
     */
    private Context context;
    private OnItemClickListener mListener;

    public CreatorAiSelectDialog(@NonNull Context context, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_creator_ai_select);
        ImageView ivClose=this.findViewById(R.id.iv_creator_ai_select_gb);
        LinearLayout llHd=this.findViewById(R.id.ll_creator_ai_select_hd);
        CheckBox cbHd=this.findViewById(R.id.cb_creator_ai_select_hd);
        ImageView ivHd=this.findViewById(R.id.iv_creator_ai_select_hd);
        LinearLayout llYs=this.findViewById(R.id.ll_creator_ai_select_ys);
        CheckBox cbYs=this.findViewById(R.id.cb_creator_ai_select_ys);
        ImageView ivYs=this.findViewById(R.id.iv_creator_ai_select_ys);
        TextView tvOk=this.findViewById(R.id.tv_creator_ai_select_ok);

        // This initial state matches what the first row's click handler sets, so pressing OK
        // without tapping a row reports 0.
        llHd.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
        cbHd.setChecked(true);
        ivHd.setVisibility(View.VISIBLE);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        llHd.setOnClickListener(v -> {
            llHd.setBackground(ContextCompat.getDrawable(CreatorAiSelectDialog.this.context, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
            cbHd.setChecked(true);
            ivHd.setVisibility(View.VISIBLE);

            llYs.setBackground(ContextCompat.getDrawable(CreatorAiSelectDialog.this.context, R.drawable.layer_home_follow_content_bg));
            cbYs.setChecked(false);
            ivYs.setVisibility(View.INVISIBLE);
        });
        llYs.setOnClickListener(v -> {
            llHd.setBackground(ContextCompat.getDrawable(CreatorAiSelectDialog.this.context, R.drawable.layer_home_follow_content_bg));
            cbHd.setChecked(false);
            ivHd.setVisibility(View.INVISIBLE);

            llYs.setBackground(ContextCompat.getDrawable(CreatorAiSelectDialog.this.context, R.drawable.shape_creator_script_tcdqhdhj_ok_bg));
            cbYs.setChecked(true);
            ivYs.setVisibility(View.VISIBLE);
        });

        tvOk.setOnClickListener(v -> {
            // Only the first checkbox is read: checked gives 0, and any other state gives 1.
            if (cbHd.isChecked()) {
                if (mListener != null) {
                    mListener.onClick(0);
                }
            } else {
                if (mListener != null) {
                    mListener.onClick(1);
                }
            }
            // Dismiss runs whether or not a listener was given.
            dismiss();
        });
    }

    public interface OnItemClickListener {
        void onClick(int type);
    }
}
