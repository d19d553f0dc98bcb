/*
 * Shows the progress of the voice-cloning job named by the id extra, polling the server about once
 * a second. A background thread loops while the volatile thread field is non-null and fires one
 * request per pass. Each reply is handled on the main thread and moves the seek bar and the
 * percentage label. When the reported progress reaches exactly 100, the field is cleared, ending
 * the loop, and the finished screen replaces this one. onDestroy also clears the field to stop
 * polling.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningOkCondBinding;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeTimbreCloningOkCondActivity extends BaseActivity {

    private ActivityMeTimbreCloningOkCondBinding binding;

    /**
     * Doubles as the loop's stop flag: the worker reads it on every pass, and setting it to null
     * from the main thread ends polling after the current sleep.
     */
    private volatile Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningOkCondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        binding.sbStageSeekbar.setMax(100);
        binding.sbStageSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keep the bubble view above the current thumb position
                float width = binding.ivStageSeekbarQp.getWidth();
                // The two width/2 terms cancel, leaving left + (barWidth - bubbleWidth) / max *
                // progress. With left 20, bar 500, bubble 40, max 100 and progress 50, that is 20
                // + 4.6 * 50 = 250.
                float offset = seekBar.getLeft() - width / 2 + width / 2 + (seekBar.getWidth() - 2 * (width / 2)) / Math.abs(seekBar.getMax()) * progress;
                binding.ivStageSeekbarQp.setX(offset);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The first touch disables the bar, so from then on it moves only through
                // setProgress calls driven by the polling replies.
                seekBar.setEnabled(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        thread = new Thread(() -> {
            // Requests are not awaited: a new one starts each second whether or not the previous
            // reply has arrived.
            while (thread != null) {
                try {
                    getCloneVoiceProgress();
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        thread = null;
        super.onDestroy();
    }

    private void getCloneVoiceProgress() {
        DataManager.getCloneVoiceProgress(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObjectMsg = new JSONObject(str);
                            if (!TextUtils.equals(jsonObjectMsg.getString("code"), "200"))
                                ErrorUtils.errorUtils(MeTimbreCloningOkCondActivity.this, jsonObjectMsg.getString("code"), jsonObjectMsg.getString("msg"));
                            else {
                                // data is a fraction, and the cast after scaling truncates: 0.456
                                // becomes 45, and 0.999 becomes 99, which does not finish the job.
                                binding.sbStageSeekbar.setProgress((int) (jsonObjectMsg.getDouble("data") * 100));
                                binding.tvMeTimbreCloningOkCondJdz.setText((int) (jsonObjectMsg.getDouble("data") * 100) + "%");
                                // The null check keeps a second reply at 100 from opening the
                                // finished screen twice.
                                if ((int) (jsonObjectMsg.getDouble("data") * 100) == 100 && thread != null) {
                                    thread = null;
                                    startActivity(new Intent(MeTimbreCloningOkCondActivity.this, MeTimbreCloningOkStopActivity.class));
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningOkCondActivity.this, t);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
