/*
 * Drives one voice-sample recording screen: it loads sample sentences from the server, lets the
 * user edit and screen a custom sentence, records up to ten seconds of audio, transcribes the take
 * with the Tencent flash recognizer, and asks the server whether the audio matches the sentence
 * before uploading it. Every stage shares the recording file at path: AudioRecorder writes it, the
 * recognizer and MediaPlayer read it, and getUploadAudio sends it. The screen is a single layout
 * whose panels are switched between idle, recording, result and error states by repeated
 * setVisibility blocks. The outcome goes either back to the caller as result code 333 or forward
 * to MeTimbreCloningDActivity, depending on the "type" extra.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.jaeger.library.StatusBarUtil;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningCBinding;
import com.dorlarix.wowsay.emtity.MeTimbreCloningLjBean;
import com.dorlarix.wowsay.utils.AudioRecorder;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * me音色克隆
 */
public class MeTimbreCloningCActivity extends BaseActivity {
    private ActivityMeTimbreCloningCBinding binding;
    /**
     * Absolute path of the single take, set in onCreate under the app's external files folder;
     * each new recording overwrites the same file, so playback, transcription, duration and upload
     * all see the latest take.
     */
    private String path;
    /**
     * Sample sentences from getVoiceCloneSample; the refresh button picks from it, and while it is
     * empty the refresh button does nothing.
     */
    private List<String> emo3List = new ArrayList<>();
    /**
     * Ten-second countdown built in onCreate; it caps a take and drives the on-screen countdown,
     * and either its onFinish or the manual stop handler ends the recording and starts
     * transcription.
     */
    private CountDownTimer timer;
    /**
     * Writes to path; startRecording is called in initLimits or the permission callback, and
     * stopRecording is called from the timer.
     */
    private AudioRecorder recorder;
    /**
     * One player reused for every preview; it is released and set to null in onDestroy, which also
     * ends the progress thread's loop.
     */
    private MediaPlayer player;
    /**
     * Progress overlay taken from the preview image in onCreate; its level runs from 0 to 10000
     * and is reset to 0 whenever playback stops or a new result is shown.
     */
    private ClipDrawable clipDrawable;
    //转语音
    private QCloudFlashRecognizer fileFlashRecognizer;
    /**
     * Last non-empty transcript from the recognizer; getCompareText sends it to the server with
     * the sentence, and it keeps its old value when a recognition finds no text.
     */
    private String yyText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //Android设置statusBar文字为深色的ui实现
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningCBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //返回
        binding.ivTitleReturn.setOnClickListener(view -> finish());
        //音频动画
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_bb.gif"))
                .build();
        binding.sdvMeTimbreCloningJs.setController(draweeController);
        //获取例句
        getVoiceCloneSample();
        //录音文件
        path = getExternalFilesDir(null) + "/wowtimbrecloningfn.m4a";
        //开始、停止并释放音频录制器
        recorder = new AudioRecorder(path);
        //第一个参数代表最大时间10秒，第二个参数代表隔多少毫秒执行一次
        timer = new CountDownTimer(10 * 1000, 1000) {
            // Receives the remaining time in milliseconds, so the label counts down rather than
            // up.
            @Override
            public void onTick(long l) {
                //录音至5秒，显示完成按钮可手动录音结束
                if (l / 1000 == 5) {
                    // Integer division makes this true for any tick with 5000 to 5999 ms left,
                    // roughly five seconds into a take; only from then on does tapping the
                    // animation stop the recording early, because initLimits clears this listener
                    // before each start.
                    binding.ivMeTimbreCloningJswa.setVisibility(View.VISIBLE);
                    binding.sdvMeTimbreCloningJs.setOnClickListener(view -> {
                        recorder.stopRecording();
                        // Cancelling the timer here stops onFinish from firing later and starting
                        // a second transcription of the same file.
                        cancel();
                        recordingDist();
                    });
                }
                //录音时间
                binding.tvMeTimbreCloningTime.setText(convertMillisToMMSS(l));
            }

            @Override
            public void onFinish() {
                // Reached when the full ten seconds pass without a manual stop; the recorder is
                // stopped before recordingDist so the file is complete when the recognizer reads
                // it.
                recorder.stopRecording();
                cancel();
                recordingDist();
            }
        };
        //腾讯语音转写SDK1
        fileFlashRecognizer = new QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        //腾讯语音转写SDK2
        fileFlashRecognizer.setCallback(new QCloudFlashRecognizerListener() {
            // Result handler for recordingDist; a non-empty first transcript moves to the playback
            // and confirm state, and every other outcome shows the no-voice error with the skip
            // label on the confirm button.
            @Override
            public void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception) {
                //result 为返回识别结果
                try {
                    JSONObject jsonObject = new JSONObject(exception == null ? result : "{}");
                    String status = jsonObject.optString("code");
                    // The recognizer reports success as code "0", unlike the app's own server,
                    // which uses "200". A failed recognition (exception set) has no code and
                    // shows the no-voice error. Bad JSON without an exception throws and is only
                    // printed.
                    if (TextUtils.equals(status, "0")) {
                        // Only the first entry of flash_result is read; getJSONArray throws if the
                        // key is missing, which ends in the catch below without any change to the
                        // screen.
                        JSONArray jsonArray = jsonObject.getJSONArray("flash_result");
                        if (jsonArray.length() > 0) {
                            String text = jsonArray.getJSONObject(0).getString("text");
                            if (!TextUtils.equals(text, "")) {
                                yyText = text;
                                binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                                binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                                binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                                binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningOk.setVisibility(View.VISIBLE);
                                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                                // clipDrawable is assigned later in onCreate, but it is set before
                                // this callback can run, since recognition only starts after a
                                // take the user begins.
                                clipDrawable.setLevel(0);
                                // getAudioDuration gives milliseconds, shown as minutes and
                                // seconds plus "s": a 7300 ms take shows "00:07s", and an
                                // unreadable file gives 0, shown as "00:00s".
                                binding.tvMeTimbreCloningOkTime.setText(convertMillisToMMSS(getAudioDuration(path)) + "s");
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningAnOk.setText("不错，录制下一个");
                            } else {
                                // Recognition succeeded but returned an empty string, treated the
                                // same as no voice; the confirm button label set below later tells
                                // the confirm handler to skip rather than compare.
                                binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                                binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                                binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                                binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.VISIBLE);
                                binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                            }
                        } else {
                            // Success code with an empty result array, shown as the same no-voice
                            // error.
                            binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                            binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                            binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                            binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                            binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                            binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                            binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                            binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                            binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                            binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                            binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                            binding.tvMeTimbreCloningErrorWa.setVisibility(View.VISIBLE);
                            binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                            binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                            binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                            binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                        }
                    } else {
                        binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                        binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                        binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                        binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                        binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                        binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                        binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                        binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                        binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                        binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                        binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                        binding.tvMeTimbreCloningErrorWa.setVisibility(View.VISIBLE);
                        binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                        binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                        binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                        binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                    }
                } catch (Exception e) {
                    // JSON errors are only printed, so the screen stays in its recording layout
                    // with the timer already stopped.
                    e.printStackTrace();
                }
            }
        });
        //进度条
        clipDrawable = (ClipDrawable) binding.ivMeTimbreCloningOk.getDrawable();
        // 创建 MediaPlayer
        player = new MediaPlayer();
        //播放完毕
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // When a clip ends on its own, the button icon and progress overlay are reset the same
            // way as a manual stop, and the player is stopped so the next tap prepares it again.
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            }
        });
        //例句
        binding.etMeTimbreCloningLj.setEnabled(false);
        // The sentence starts read-only; only the custom-recording button unlocks it, and a passed
        // screening in getCheckText locks it again.
        binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
        binding.etMeTimbreCloningLj.setFocusable(false);
        binding.etMeTimbreCloningLj.clearFocus();
        //监听例句内容是否发生变化
        binding.etMeTimbreCloningLj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only switches the delete icon and confirm button background between empty and
            // non-empty looks; the confirm click handler does its own checks whatever the
            // background shows.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.equals(s, "")) {
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_no);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningCActivity.this, R.drawable.shape_release_script_add_no_bg));
                } else {
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_ok);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningCActivity.this, R.drawable.shape_release_script_add_bg));
                }
            }
        });
        //自定义录制
        binding.llMeTimbreCloningZdy.setOnClickListener(view -> {
            // Unlocks the sentence for typing and swaps the sentence panel for the delete and
            // confirm controls; the sentence must pass getCheckText before the panel comes back.
            binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_me_timbre_cloning_tck_zdy));
            binding.etMeTimbreCloningLj.setEnabled(true);
            binding.etMeTimbreCloningLj.setFocusableInTouchMode(true);
            binding.etMeTimbreCloningLj.setFocusable(true);
            binding.etMeTimbreCloningLj.requestFocus();
            binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
            binding.llMeTimbreCloningDelok.setVisibility(View.VISIBLE);
        });
        //例句刷新
        binding.llMeTimbreCloningLj.setOnClickListener(view -> {
            // Picks a random index and, if it lands on the sentence already shown, steps to the
            // previous one, or the next one when the index is 0; for example, with three
            // sentences, the first one shown and s = 0, the second appears. With one sentence that
            // is already shown, nothing changes.
            if (!emo3List.isEmpty()) {
                int s = new Random().nextInt(emo3List.size());
                if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString(), emo3List.get(s))) {
                    if (s != 0) {
                        binding.etMeTimbreCloningLj.setText(emo3List.get(s - 1));
                    } else {
                        if (emo3List.size() > (s + 1)) {
                            binding.etMeTimbreCloningLj.setText(emo3List.get(s + 1));
                        }
                    }
                } else {
                    binding.etMeTimbreCloningLj.setText(emo3List.get(s));
                }
            }
        });
        //清除例句
        binding.ivMeTimbreCloningDel.setOnClickListener(view -> binding.etMeTimbreCloningLj.setText(""));
        //校验（确定录制）
        binding.tvMeTimbreCloningOk.setOnClickListener(view -> {
            // The trimmed sentence must be non-empty and at least 10 characters before it goes to
            // the server: a two-character entry gets the minimum-length toast, and ten characters
            // or more go on to getCheckText.
            if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入自定义文字");
            } else if (binding.etMeTimbreCloningLj.getText().toString().trim().length() < 10) {
                ToastUtil.setMsg(this, "自定义文字不可低于10个字");
            } else {
                getCheckText(binding.etMeTimbreCloningLj.getText().toString().trim());
            }
        });
        //录制
        binding.ivMeTimbreCloningLz.setOnClickListener(view -> initLimits());
        //续用已有（确定成功）
        binding.tvMeTimbreCloningXyg.setOnClickListener(view -> {
            // Skips this recording: with type "重新录制" it returns code 333 with empty pathc and
            // textc to the caller, otherwise it opens MeTimbreCloningDActivity with the earlier
            // patha, texta, pathb and textb extras and an empty pathc and textc.
            if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                Intent intent = new Intent();
                intent.putExtra("pathc", "");
                intent.putExtra("textc", "");
                setResult(333, intent);
                finish();
            } else {
                Intent intent = new Intent(this, MeTimbreCloningDActivity.class);
                intent.putExtra("patha", getIntent().getStringExtra("patha"));
                intent.putExtra("texta", getIntent().getStringExtra("texta"));
                intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                intent.putExtra("textb", getIntent().getStringExtra("textb"));
                intent.putExtra("pathc", "");
                intent.putExtra("textc", "");
                startActivity(intent);
            }
        });
        //播放、停止
        binding.ivMeTimbreCloningPlay.setOnClickListener(view -> {
            // Toggles preview of the take at path: a tap while playing stops and resets the
            // progress, and any other tap starts playback from the beginning.
            if (player.isPlaying()) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            } else {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                try {
                    // reset returns the player to its idle state, the only state where
                    // setDataSource is accepted, so replaying after a stop or completion needs it
                    // first; prepare is synchronous and blocks the UI thread until the file is
                    // ready.
                    player.reset();
                    player.setDataSource(path);
                    player.prepare();
                    player.start();
                    // Polls the player about every 100 ms on a background thread and posts the
                    // progress to the UI thread; the loop exits once playback stops or the player
                    // has been set to null.
                    new Thread(() -> {
                        while (true) {
                            if (player != null && player.isPlaying()) {
                                try {
                                    // Fraction played, truncated to whole percent and scaled to
                                    // the drawable's 0–10000 range: at 2500 ms of 10000 ms, 0.25 ×
                                    // 100 = 25, and 25 × 100 = 2500.
                                    int level = (int) (((float) player.getCurrentPosition() / (float) player.getDuration()) * 100) * 100;
                                    runOnUiThread(() -> clipDrawable.setLevel(level));
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                break;
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //重试
        binding.rlMeTimbreCloningError.setOnClickListener(view -> {
            // Returns from the error panel to the idle layout with the sentence panel and record
            // button visible, ready for initLimits to start a new take.
            binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
            binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
            binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningLzwa.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningLz.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningXyg.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
            binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
            binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
            binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
            binding.rlMeTimbreCloningError.setVisibility(View.GONE);
            binding.llMeTimbreCloningAn.setVisibility(View.GONE);
        });
        //不满意（重新录制）
        binding.tvMeTimbreCloningAnNo.setOnClickListener(view -> {
            // Discards the current take by showing the idle layout again; the file at path is only
            // replaced when the next recording starts.
            binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
            binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
            binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningLzwa.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningLz.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningXyg.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
            binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
            binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
            binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
            binding.rlMeTimbreCloningError.setVisibility(View.GONE);
            binding.llMeTimbreCloningAn.setVisibility(View.GONE);
        });
        //满意（校验下一个）
        binding.tvMeTimbreCloningAnOk.setOnClickListener(view -> {
            // The button label chosen by the recognition result picks the branch: after a usable
            // transcript it sends the sentence and transcript for comparison, and after an error
            // label it skips this recording the same way the skip link does.
            if (TextUtils.equals(binding.tvMeTimbreCloningAnOk.getText().toString(), "不错，录制下一个")) {
                getCompareText(yyText);
            } else {
                if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                    Intent intent = new Intent();
                    intent.putExtra("pathc", "");
                    intent.putExtra("textc", "");
                    setResult(333, intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MeTimbreCloningDActivity.class);
                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                    intent.putExtra("texta", getIntent().getStringExtra("texta"));
                    intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                    intent.putExtra("textb", getIntent().getStringExtra("textb"));
                    intent.putExtra("pathc", "");
                    intent.putExtra("textc", "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取例句
     */
    private void getVoiceCloneSample() {
        // Loads sample sentences on an IO thread and handles the reply on the main thread; a 200
        // code with a list replaces emo3List and shows its first entry, and any other code goes to
        // ErrorUtils.
        DataManager.getVoiceCloneSample()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeTimbreCloningLjBean>() {
                    @Override
                    public void onNext(MeTimbreCloningLjBean meTimbreCloningLjBean) {
                        if (TextUtils.equals(meTimbreCloningLjBean.getCode(), "200")) {
                            if (meTimbreCloningLjBean.getData() != null && meTimbreCloningLjBean.getData().getEmo3List() != null) {
                                emo3List.clear();
                                emo3List.addAll(meTimbreCloningLjBean.getData().getEmo3List());
                                // An empty list from the server leaves the current sentence as it
                                // was.
                                if (!emo3List.isEmpty()) {
                                    binding.etMeTimbreCloningLj.setText(emo3List.get(0));
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(MeTimbreCloningCActivity.this, meTimbreCloningLjBean.getCode(), meTimbreCloningLjBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningCActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 校验（敏感词）
     */
    private void getCheckText(String text) {
        // Sends the custom sentence to the server for screening; only a 200 code locks the
        // sentence again and brings back the sentence panel, so recording can use it.
        DataManager.getCheckText(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once; the text is parsed to JSON, and a
                            // missing code or msg key throws into the catch, where it is only
                            // printed.
                            String s = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(s);
                            // Any other code is passed with its msg to ErrorUtils, and the
                            // sentence stays editable.
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(MeTimbreCloningCActivity.this, R.drawable.shape_me_timbre_cloning_tck));
                                binding.etMeTimbreCloningLj.setEnabled(false);
                                binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
                                binding.etMeTimbreCloningLj.setFocusable(false);
                                binding.etMeTimbreCloningLj.clearFocus();
                                binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningCActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningCActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 校验（下一个句）
     */
    private void getCompareText(String yytext) {
        // Sends the current sentence and the transcript to the server; if the data object says the
        // audio qualifies, the take is uploaded, otherwise the mismatch error is shown with the
        // skip label.
        DataManager.getCompareText(binding.etMeTimbreCloningLj.getText().toString(), yytext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(s);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getBoolean throws if data or isAudioQualified is missing, so a
                                // malformed 200 reply ends in the catch and leaves the result
                                // layout on screen.
                                if (data.getBoolean("isAudioQualified")) {
                                    getUploadAudio();
                                } else {
                                    binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                                    binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                                    binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                                    binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                                    binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                                    binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                                    binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                                    binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                                    binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                                    binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                                    binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                                    binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                    // Unlike the no-voice error, the short error caption stays
                                    // hidden here and only the detailed mismatch text is shown.
                                    binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningErrorWaa.setText("音频与例句不匹配，请重新录制");
                                    binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                                }
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningCActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningCActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 上传文件
     */
    private void getUploadAudio() {
        // Uploads the recording at path as multipart form data and, on success, hands the returned
        // data string on as pathc with the current sentence as textc.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/*"), file);
        // The form field is "file", and the file name is built from the current time in
        // milliseconds, so each upload has a distinct name, such as "android1234567890123.m4a" for
        // that millisecond value.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".m4a", requestFile);
        DataManager.getUploadAudio(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(s);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                String data = jsonObject.getString("data");
                                // The "type" extra picks the exit: "重新录制" returns code 333 to the
                                // caller and closes this screen, and any other value opens
                                // MeTimbreCloningDActivity with the earlier patha, texta, pathb
                                // and textb forwarded.
                                if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pathc", data);
                                    intent.putExtra("textc", binding.etMeTimbreCloningLj.getText().toString());
                                    setResult(333, intent);
                                    finish();
                                } else {
                                    // This screen stays on the back stack here, since finish is
                                    // not called on this path.
                                    Intent intent = new Intent(MeTimbreCloningCActivity.this, MeTimbreCloningDActivity.class);
                                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                                    intent.putExtra("texta", getIntent().getStringExtra("texta"));
                                    intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                                    intent.putExtra("textb", getIntent().getStringExtra("textb"));
                                    intent.putExtra("pathc", data);
                                    intent.putExtra("textc", binding.etMeTimbreCloningLj.getText().toString());
                                    startActivity(intent);
                                }
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningCActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningCActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 判断录音权限
     */
    private void initLimits() {
        // Only the first three entries are checked, and recording starts only when all three are
        // granted; otherwise all four are requested with code 123, and onRequestPermissionsResult
        // starts the recording instead.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        //检查权限
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[2]) == PackageManager.PERMISSION_GRANTED) {
            //界面增加完成按钮，当前时间正在倒数，如果用户点击完成录制，则结束倒数
            try {
                // Clears the early-stop handler left from a previous take, so the animation cannot
                // stop this take before the timer restores the handler at the five-second mark.
                binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                binding.ivMeTimbreCloningJswa.setVisibility(View.INVISIBLE);
                binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                binding.llMeTimbreCloningAn.setVisibility(View.GONE);
                // The recorder starts before the timer; if startRecording throws, the timer is not
                // started and the recording layout stays visible.
                recorder.startRecording();
                timer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Recording starts here only when at least three results came back and the third (the
        // microphone) is granted. The take goes to the app's own folder, which needs no storage
        // permission, and from Android 13 storage is never granted.
        if (requestCode == 123) {
            //权限请求被允许
            if (grantResult.length > 2 && grantResult[2] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the recording start in initLimits for the case where the permission was
                // just granted.
                try {
                    //界面增加完成按钮，当前时间正在倒数，如果用户点击完成录制，则结束倒数
                    binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                    binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                    binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                    binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                    binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                    binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                    binding.ivMeTimbreCloningJswa.setVisibility(View.INVISIBLE);
                    binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                    binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                    binding.llMeTimbreCloningAn.setVisibility(View.GONE);
                    recorder.startRecording();
                    timer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (permissions.length > 0) {
                //请求被拒绝
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    /**
     * 语音转文字
     */
    private void recordingDist() {
        try {
            // Builds the request for the file at path, then hands it to the recognizer; the reply
            // comes back through the callback set in onCreate, not through a return value.
            QCloudFlashRecognitionParams params = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.defaultRequestParams();
            params.setPath(path);
            // 语音格式，必填。
            // 支持的格式：pcm、wav、ogg-opus、speex、silk、mp3、m4a、aac、amr
            params.setVoiceFormat("m4a");
            // 引擎模型类型，必填。
            // 支持的类型：8k_zh：电话 8k 中文普通话通用模型
            //              16k_zh：16k 中文普通话通用模型
            //              16k_zh-PY：16k 中英粤客方言模型
            //              16k_pt-BR：16k 葡萄牙语模型
            params.setEngineModelType("16k_zh");
            // 过滤敏感词等级：不过滤(0)、严格(1)。非必填，默认0。
            params.setFilterDirty(0);
            // 过滤语气词等级：不过滤(0)、部分过滤(1)、严格过滤(2)。非必填。默认0。
            params.setFilterModal(0);
            // 过滤标点符号：不过滤(0)、句尾标点不显示(1)、所有标点不显示(2)。非必选。默认0。
            params.setFilterPunc(0);
            // 数字阿拉伯转换: 不转换(0), 转换（1）。非必选，默认1。
            params.setConvertNumMode(1);
            // 说话人分离，最多支持10人。由于是利用AI能力，无法确保准确。非必选，默认0。
            params.setSpeakerDiarization(0);
            // 保留第一声道：只保留第一声道(1)，否则(0)。非必选，默认0。
            params.setFirstChannelOnly(0);
            // 结果中是否包含词级别粒度的信息：包含(1)，不包含(0)。非必选，默认0。
            params.setWordInfo(0);
            // 接入方可在控制台创建自定义模型ID，用于提高模型识别效果，属于增强版功能，普通版忽略即可。
            // 非必选，默认空。
            params.setCustomizationID("");
            // 创建自学习模型，用于提高模型识别效果，可在控制台创建词表和模型。
            // 注意：属于增强版功能，普通版忽略即可。非必选，默认空。
            params.setHotwordID("");
            // Any exception while building or sending the request is only printed, so no callback
            // arrives and the screen stays in its recording layout.
            fileFlashRecognizer.recognize(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音时间
     */
    public static String convertMillisToMMSS(long millis) {
        // Splits milliseconds into whole minutes and the leftover whole seconds, each padded to
        // two digits: 65000 ms gives "01:05" and 9999 ms gives "00:09".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * 获取音频时长
     */
    public long getAudioDuration(String audioFilePath) throws IOException {
        // Reads the duration in milliseconds from the file's metadata and returns 0 on any
        // failure, including a missing duration key, since parsing null throws into the catch.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioFilePath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in every case, including after the return in the try
            // block.
            retriever.release();
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends a clip that is still playing and frees the player.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
