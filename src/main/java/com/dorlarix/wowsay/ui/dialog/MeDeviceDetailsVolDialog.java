/*
 * Slider dialog that reports every progress change to mListener and keeps a bubble label over the
 * thumb showing the value with a percent sign. The listener is attached before
 * setProgress(macVol). When macVol differs from the bar's current progress, the initial value
 * therefore also goes through onProgressChanged with fromUser false, which positions the bubble
 * and calls mListener.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlarix.wowsay.R;

public class MeDeviceDetailsVolDialog extends Dialog {
    private int macVol;
    private OnItemClickListener mListener;

    public MeDeviceDetailsVolDialog(Context context, int macVol, OnItemClickListener mListener) {
        super(context, R.style.newUseDialog);
        this.macVol = macVol;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_device_details_vol);

        ImageView iv_me_device_details_vol_del = findViewById(R.id.iv_me_device_details_vol_del);
        LinearLayout ll_stage_seekbar_qp = findViewById(R.id.ll_stage_seekbar_qp);
        TextView tv_stage_seekbar_qp = findViewById(R.id.tv_stage_seekbar_qp);
        ImageView iv_stage_seekbar_lh = findViewById(R.id.iv_stage_seekbar_lh);
        SeekBar sb_stage_seekbar = findViewById(R.id.sb_stage_seekbar);

        iv_me_device_details_vol_del.setOnClickListener(view -> dismiss());

        sb_stage_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positioning is posted, so sizes are read on a later main-loop pass rather than
                // inside onCreate or the callback, when the views may not yet be measured.
                iv_stage_seekbar_lh.post(new Runnable() {
                    @Override
                    public void run() {
                        // The half-width terms cancel, leaving progress / |max| × (bar width −
                        // image width) + bar left. Example: progress 50, max 100, a 600 px bar and
                        // a 40 px image give 0.5 × 560 + left, which is left + 280.
                        float thumb_position = ((float) progress) / Math.abs(seekBar.getMax()) * (seekBar.getWidth() - 2 * (float) iv_stage_seekbar_lh.getWidth() / 2) + (float) iv_stage_seekbar_lh.getWidth() / 2 - (float) iv_stage_seekbar_lh.getWidth() / 2 + seekBar.getLeft();
                        ll_stage_seekbar_qp.setX(thumb_position);
                        tv_stage_seekbar_qp.setText(progress + "%");
                    }
                });
                // Called for every change, including each step of a drag and programmatic changes,
                // not only when the drag stops.
                if (mListener != null) {
                    mListener.onClick(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sb_stage_seekbar.setProgress(macVol);
    }

    public interface OnItemClickListener {
        void onClick(int progress);
    }
}
