/*
 * Shows a layout briefly, then calls the listener and closes itself after one second. The timer is
 * built in onCreate, started in onStart and cancelled in onDetachedFromWindow. onCreate must
 * therefore run before onStart so that mTimer exists.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.dorlarix.wowsay.R;

public class GuideDeviceBlueBOkDialog extends Dialog {

    private OnItemClickListener mListener;

    private CountDownTimer mTimer;

    public GuideDeviceBlueBOkDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.newUseDialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_device_blue_b_ok);
        // 1秒后回调并自动关闭
        mTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onClick();
                }
                dismiss();
            }
        };
    }

    /**
     * onStart runs each time the dialog is shown, so showing it again restarts the one-second
     * countdown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mTimer.start();
    }

    /**
     * Cancelling when the window detaches stops a pending onFinish from calling the listener after
     * the dialog has already been closed by other means.
     */
    @Override
    public void onDetachedFromWindow() {
        mTimer.cancel();
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
