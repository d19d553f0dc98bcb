/*
 * Runs one recording step of a voice-cloning flow: it shows a sentence to read, records up to ten
 * seconds of audio to one file, checks the take with Tencent Cloud flash speech recognition and
 * then with the server, and uploads it. onCreate wires every listener. Data moves from the
 * sentence field and the file at path through recordingDist, the recognizer callback,
 * getCompareText and getUploadAudio. That last step either returns an activity result with code
 * 555 or starts MeTimbreCloningOkActivity with slots a–d from the incoming intent plus slot e.
 * Screen states are switched by setting the same group of view visibilities in several places.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningEBinding;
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
 * Keeps one recording at a time: every take overwrites the same file at path, so playback,
 * recognition, comparison and upload all read whatever was recorded last.
 */
public class MeTimbreCloningEActivity extends BaseActivity {

    /**
     * View binding created in onCreate; every handler and network callback reads and writes views
     * through it, so it must be set before any of them run.
     */
    private ActivityMeTimbreCloningEBinding binding;
    /**
     * Built once in onCreate together with its result callback; recordingDist hands it the file at
     * path for each take.
     */
    private QCloudFlashRecognizer fileFlashRecognizer;
    /**
     * Progress overlay taken from ivMeTimbreCloningOk in onCreate; its level runs from 0 (nothing
     * shown) to 10000 (fully shown) and is set back to 0 whenever playback stops or a new result
     * is shown.
     */
    private ClipDrawable clipDrawable;
    /**
     * Text recognized from the last take, sent with the sentence field by getCompareText. It keeps
     * its old value when a later recognition finds nothing, but the 完成 label that leads to
     * comparison is only set after a recognition with non-empty text.
     */
    private String yyText = "";
    /**
     * Fixed file in the app's external files folder; each take overwrites it, and recognition,
     * playback, the duration label and the upload all read it.
     */
    private String path;
    /**
     * Writes to path; started in initLimits or after the permission result, stopped by the stop
     * tap or by the timer's onFinish.
     */
    private AudioRecorder recorder;
    /**
     * Ten-second limit on a take, with one-second ticks that drive the countdown label and unlock
     * the stop button.
     */
    private CountDownTimer timer;
    /**
     * Reset and prepared again on each play tap; released and set to null in onDestroy, which also
     * ends the progress polling loop.
     */
    private MediaPlayer player;
    /**
     * Sample sentences from the server, replaced as a whole by getVoiceCloneSample; while it is
     * empty, the sample tap does nothing.
     */
    private List<String> emo5List = new ArrayList<>();

    /**
     * Builds the recorder, timer, recognizer and player and attaches every listener; the only work
     * started here is loading the sample sentences.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // White status bar with the light-status flag, which makes the system icons dark so they
        // stay visible on the white bar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeTimbreCloningEBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        // Auto-playing GIF from the app assets, shown in sdvMeTimbreCloningJs, which also serves
        // as the stop button during a take.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_bb.gif")).build();
        binding.sdvMeTimbreCloningJs.setController(controller);

//        获取例句
        getVoiceCloneSample();

//        录音
        path = getExternalFilesDir(null) + "/wowtimbrecloningyw.m4a";
        // Bound to path once; every take reuses this recorder and file.
        recorder = new AudioRecorder(path);
        // 10000 ms in total with a tick every 1000 ms, so the label counts down from about 00:10
        // toward 00:00 during a take.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division puts any remaining time from 5000 to 5999 ms in bucket 5,
                // reached after about five seconds of recording. Only then does the stop hint
                // appear and a stop listener get attached, so a take lasts at least about five
                // seconds. initLimits removes this listener at the next start.
                if (millisUntilFinished / 1000 == 5) {
                    binding.ivMeTimbreCloningJswa.setVisibility(View.VISIBLE);
                    // Same three steps as onFinish. The recorder is stopped before recognition so
                    // the file is complete, and the countdown is cancelled so onFinish cannot stop
                    // and recognize the take a second time.
                    binding.sdvMeTimbreCloningJs.setOnClickListener(v -> {
                        recorder.stopRecording();
                        cancel();
                        recordingDist();
                    });
                }
                // Shows the remaining time; for example, 7400 ms left gives "00:07".
                binding.tvMeTimbreCloningTime.setText(convertMillisToMMSS(millisUntilFinished));
            }

            // Reached when the full ten seconds pass without a stop tap.
            @Override
            public void onFinish() {
                recorder.stopRecording();
                cancel();
                recordingDist();
            }
        };

//        录音识别
        fileFlashRecognizer = new QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        // The callback chooses the next screen state from the recognition JSON. Code "0" with
        // non-empty text in the first flash_result entry leads to the review state. Any other
        // code, an empty array or empty text leads to the no-voice error state. Malformed JSON, or
        // a missing flash_result or text key, throws and is only logged, leaving the screen as the
        // take left it.
        fileFlashRecognizer.setCallback(new QCloudFlashRecognizerListener() {
            @Override
            public void recognizeResult(QCloudFlashRecognizer qCloudFlashRecognizer, @Nullable String s, Exception e) {
                try {
                    // A failed recognition (exception set) has no code and takes the no-voice branch below.
                    JSONObject object = new JSONObject(e == null ? s : "{}");
                    // optString gives "" for a missing code, so a response without one falls to
                    // the error branch.
                    if (TextUtils.equals(object.optString("code"), "0")) {
                        JSONArray array = object.getJSONArray("flash_result");
                        if (array.length() > 0) {
                            // Only the first entry's text is used.
                            JSONObject jsonObject = array.getJSONObject(0);
                            String text = jsonObject.getString("text");
                            if (!TextUtils.equals(text, "")) {
                                // Kept for getCompareText, which runs when the user taps 完成.
                                yyText = text;
                                // Review state: recording controls and the countdown hide,
                                // rlMeTimbreCloningOk shows the take's length and play button, and
                                // the bottom row offers 完成 or redo.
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
                                // Play icon and progress are reset so the new take starts as
                                // unplayed.
                                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                                clipDrawable.setLevel(0);
                                // Length comes from the file's metadata; for example, 8700 ms
                                // shows "00:08s". A failed read returns 0 and shows "00:00s".
                                binding.tvMeTimbreCloningOkTime.setText(convertMillisToMMSS(getAudioDuration(path)) + "s");
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                // The AnOk handler branches on this exact label, so the two
                                // strings must match.
                                binding.tvMeTimbreCloningAnOk.setText("完成");
                            } else {
                                // Blank text gives the error state with a hint to record again.
                                // AnOk is relabelled 跳过, so it skips this step instead of
                                // comparing.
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
                                binding.tvMeTimbreCloningAnOk.setText("跳过");
                            }
                        } else {
                            // An empty flash_result gives the same error state as blank text.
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
                            binding.tvMeTimbreCloningAnOk.setText("跳过");
                        }
                    } else {
                        // A non-zero or missing code, including the "{}" used after a failed
                        // recognition, gives the same error state.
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
                        binding.tvMeTimbreCloningAnOk.setText("跳过");
                    }
                } catch (Exception ex) {
                    // Only logged; the screen keeps whatever state the take left it in.
                    ex.printStackTrace();
                }
            }
        });

        // The recognizer callback above also uses this; that works because recognition begins only
        // after a user-started take, long after onCreate has returned.
        clipDrawable = (ClipDrawable) binding.ivMeTimbreCloningOk.getDrawable();
        player = new MediaPlayer();
        // At the end of a clip the icon and progress reset. After stop() the player needs reset
        // and prepare before it can play again, which the play handler does on every tap.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            }
        });

        // The sentence field starts read-only and becomes editable only after a tap on
        // llMeTimbreCloningZdy; a successful getCheckText locks it again.
        binding.etMeTimbreCloningLj.setEnabled(false);
        binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
        binding.etMeTimbreCloningLj.setFocusable(false);
        binding.etMeTimbreCloningLj.clearFocus();
        binding.etMeTimbreCloningLj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Greys the clear icon and the OK button for empty text and shows them active
                // otherwise. This also runs for setText calls in code, such as loading a sample or
                // tapping clear.
                if (TextUtils.equals(s, "")) {
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_no);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningEActivity.this, R.drawable.shape_release_script_add_no_bg));
                } else {
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_ok);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningEActivity.this, R.drawable.shape_release_script_add_bg));
                }
            }
        });

//        选自定义
        binding.llMeTimbreCloningZdy.setOnClickListener(v -> {
            // Custom mode: the frame changes style, the field becomes editable and focused, and
            // the sample row gives way to the clear/OK row.
            binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_me_timbre_cloning_tck_zdy));
            binding.etMeTimbreCloningLj.setEnabled(true);
            binding.etMeTimbreCloningLj.setFocusableInTouchMode(true);
            binding.etMeTimbreCloningLj.setFocusable(true);
            binding.etMeTimbreCloningLj.requestFocus();
            binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
            binding.llMeTimbreCloningDelok.setVisibility(View.VISIBLE);
        });

//        点击例句
        binding.llMeTimbreCloningLj.setOnClickListener(v -> {
            // Picks a random sample. If it equals the current text, the sample before it (or after
            // it, for index 0) is shown instead, so a tap usually changes the text. Example: with
            // 3 samples and sample 1 showing, drawing index 1 shows sample 0; drawing 0 while
            // sample 0 shows gives sample 1. With a single sample that is already shown, nothing
            // changes.
            if (!emo5List.isEmpty()) {
                int index = new Random().nextInt(emo5List.size());
                if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString(), emo5List.get(index))) {
                    if (index != 0) {
                        binding.etMeTimbreCloningLj.setText(emo5List.get(index - 1));
                    } else {
                        if (emo5List.size() > index + 1) {
                            binding.etMeTimbreCloningLj.setText(emo5List.get(index + 1));
                        }
                    }
                } else {
                    binding.etMeTimbreCloningLj.setText(emo5List.get(index));
                }
            }
        });

//        清理自定义
        binding.ivMeTimbreCloningDel.setOnClickListener(v -> {
            // Clearing fires the watcher, which greys the OK button; the OK handler then refuses
            // the empty text.
            binding.etMeTimbreCloningLj.setText("");
        });

//        完成自定义
        binding.tvMeTimbreCloningOk.setOnClickListener(v -> {
            // Local checks come before the server call: text that is blank after trimming gets one
            // message, and fewer than 10 characters gets another. Example: "  你好世界  " trims to 4
            // characters and is refused, while ten Chinese characters go on to getCheckText.
            if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入自定义文字");
            } else if (binding.etMeTimbreCloningLj.getText().toString().trim().length() < 10) {
                ToastUtil.setMsg(this, "自定义文字不可低于10个字");
            } else {
//                校验自定义文本
                getCheckText(binding.etMeTimbreCloningLj.getText().toString().trim());
            }
        });

//        开始录制
        binding.ivMeTimbreCloningLz.setOnClickListener(v -> {
            // Recording starts at once if permissions are already granted, or later from
            // onRequestPermissionsResult once the microphone is allowed.
            initLimits();
        });

//        播放录音
        binding.ivMeTimbreCloningPlay.setOnClickListener(v -> {
            // A tap while playing stops playback and clears the progress. Otherwise the player is
            // reset and prepared from path each time, because a stopped player cannot start again
            // without prepare.
            if (player.isPlaying()) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            } else {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                try {
                    player.reset();
                    player.setDataSource(path);
                    player.prepare();
                    player.start();
                    // Background loop that reads the position every 100 ms while playing and posts
                    // the clip level to the UI thread; it ends when playback stops or the player
                    // becomes null.
                    new Thread(() -> {
                        while (player != null && player.isPlaying()) {
                            try {
                                // The fraction is truncated to a whole percent and then scaled by
                                // 100 into the 0–10000 level range. Example: 3050 of 12000 ms is
                                // 0.254, which gives 25 and a level of 2500.
                                int level = (int) (((float) player.getCurrentPosition() / player.getDuration()) * 100) * 100;
                                runOnUiThread(() -> clipDrawable.setLevel(level));
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    // Errors from setDataSource, prepare or start are only logged.
                    e.printStackTrace();
                }
            }
        });

//        跳过当前录制
        binding.tvMeTimbreCloningXyg.setOnClickListener(v -> {
            // "重新录制" means this screen was opened for a result: return code 555 with empty e-slot
            // extras. Otherwise MeTimbreCloningOkActivity is started with slots a–d passed through
            // and an empty e slot. The same branching appears in the AnOk handler and in
            // getUploadAudio, and all three must stay in step.
            if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                Intent intent = new Intent();
                intent.putExtra("pathe", "");
                intent.putExtra("texte", "");
                setResult(555, intent);
                finish();
            } else {
                Intent intent = new Intent(this, MeTimbreCloningOkActivity.class);
                intent.putExtra("patha", getIntent().getStringExtra("patha"));
                intent.putExtra("texta", getIntent().getStringExtra("texta"));

                intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                intent.putExtra("textb", getIntent().getStringExtra("textb"));

                intent.putExtra("pathc", getIntent().getStringExtra("pathc"));
                intent.putExtra("textc", getIntent().getStringExtra("textc"));

                intent.putExtra("pathd", getIntent().getStringExtra("pathd"));
                intent.putExtra("textd", getIntent().getStringExtra("textd"));

                intent.putExtra("pathe", "");
                intent.putExtra("texte", "");
                startActivity(intent);
            }
        });

//        错误提示，回到录制状态
        binding.rlMeTimbreCloningError.setOnClickListener(v -> {
            // Back to the ready-to-record state: the sentence row, recording hint, record button
            // and skip option return, and all result and error views hide.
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
//        录音反馈，回到录制状态
        binding.tvMeTimbreCloningAnNo.setOnClickListener(v -> {
            // Redo from the review state uses the same visibility set as the error tap above, so
            // changes to the ready state must be made in both places.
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

//        录音反馈-完成/跳过
        binding.tvMeTimbreCloningAnOk.setOnClickListener(v -> {
            // The label set by the recognizer callback chooses the action. 完成 sends the sentence
            // and recognized text for comparison; any other label (跳过) leaves this step with an
            // empty e slot, as the Xyg handler does.
            if (TextUtils.equals(binding.tvMeTimbreCloningAnOk.getText().toString(), "完成")) {
                getCompareText(yyText);
            } else {
                if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                    Intent intent = new Intent();
                    intent.putExtra("pathe", "");
                    intent.putExtra("texte", "");
                    setResult(555, intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MeTimbreCloningOkActivity.class);
                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                    intent.putExtra("texta", getIntent().getStringExtra("texta"));

                    intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                    intent.putExtra("textb", getIntent().getStringExtra("textb"));

                    intent.putExtra("pathc", getIntent().getStringExtra("pathc"));
                    intent.putExtra("textc", getIntent().getStringExtra("textc"));

                    intent.putExtra("pathd", getIntent().getStringExtra("pathd"));
                    intent.putExtra("textd", getIntent().getStringExtra("textd"));

                    intent.putExtra("pathe", "");
                    intent.putExtra("texte", "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads sample sentences on an IO thread and handles the reply on the main thread. Code "200"
     * fills emo5List and shows the first sample; any other code goes to ErrorUtils with the
     * server's code and msg.
     */
    private void getVoiceCloneSample() {
        DataManager.getVoiceCloneSample()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeTimbreCloningLjBean>() {
                    @Override
                    public void onNext(MeTimbreCloningLjBean meTimbreCloningLjBean) {
                        if (TextUtils.equals(meTimbreCloningLjBean.getCode(), "200")) {
                            // A null data object or a null list leaves emo5List and the field
                            // unchanged.
                            if (meTimbreCloningLjBean.getData() != null && meTimbreCloningLjBean.getData().getEmo5List() != null) {
                                // Clearing first stops a repeated load from adding duplicates.
                                emo5List.clear();
                                emo5List.addAll(meTimbreCloningLjBean.getData().getEmo5List());
                                if (!emo5List.isEmpty()) {
                                    // setText also fires the watcher, which switches the OK button
                                    // to its active look.
                                    binding.etMeTimbreCloningLj.setText(emo5List.get(0));
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(MeTimbreCloningEActivity.this, meTimbreCloningLjBean.getCode(), meTimbreCloningLjBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningEActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Server check of custom text. Code "200" locks the field again and brings back the sample
     * row; any other code goes to ErrorUtils.
     */
    private void getCheckText(String text) {
        DataManager.getCheckText(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once as a string. A non-JSON body or a missing code
                            // or msg throws and is only logged.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject object = new JSONObject(jsonObject.toString());
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(MeTimbreCloningEActivity.this, R.drawable.shape_me_timbre_cloning_tck));
                                binding.etMeTimbreCloningLj.setEnabled(false);
                                binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
                                binding.etMeTimbreCloningLj.setFocusable(false);
                                binding.etMeTimbreCloningLj.clearFocus();
                                binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningEActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningEActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the field's sentence, untrimmed, together with the recognized text; the server's
     * data.isAudioQualified flag decides whether the take is uploaded.
     */
    private void getCompareText(String text) {
        DataManager.getCompareText(binding.etMeTimbreCloningLj.getText().toString(), text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject object = new JSONObject(jsonObject.toString());
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                boolean isAudioQualified = object.getJSONObject("data").getBoolean("isAudioQualified");
                                // A take that does not qualify shows the error state with a
                                // mismatch message, and the 跳过 label lets the user skip this step.
                                if (isAudioQualified) {
//                                    上传录音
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
                                    // Unlike the no-voice state, tvMeTimbreCloningErrorWa stays
                                    // hidden here.
                                    binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                    binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningErrorWaa.setText("音频与例句不匹配，请重新录制");
                                    binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningAnOk.setText("跳过");
                                }
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningEActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningEActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the current take and hands the stored result to the next step.
     */
    private void getUploadAudio() {
        // The file at path is sent as multipart field "file" under a name made of "android", the
        // current epoch milliseconds and ".m4a", for example android123.m4a.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".m4a", requestBody);
        DataManager.getUploadAudio(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject object = new JSONObject(jsonObject.toString());
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                // The data string from the reply becomes the e-slot path, and the
                                // field's current text becomes the e-slot text.
                                String data = object.getString("data");
                                // Same two-way branch as the skip handlers, but slot e carries the
                                // uploaded values instead of empty strings.
                                if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pathe", data);
                                    intent.putExtra("texte", binding.etMeTimbreCloningLj.getText().toString());
                                    setResult(555, intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(MeTimbreCloningEActivity.this, MeTimbreCloningOkActivity.class);
                                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                                    intent.putExtra("texta", getIntent().getStringExtra("texta"));

                                    intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                                    intent.putExtra("textb", getIntent().getStringExtra("textb"));

                                    intent.putExtra("pathc", getIntent().getStringExtra("pathc"));
                                    intent.putExtra("textc", getIntent().getStringExtra("textc"));

                                    intent.putExtra("pathd", getIntent().getStringExtra("pathd"));
                                    intent.putExtra("textd", getIntent().getStringExtra("textd"));

                                    intent.putExtra("pathe", data);
                                    intent.putExtra("texte", binding.etMeTimbreCloningLj.getText().toString());
                                    startActivity(intent);
                                }
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningEActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningEActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks permissions and, if they are granted, switches to the recording state and starts the
     * take.
     */
    private void initLimits() {
        // Entries 0 to 2 are checked, and all three must be granted to record at once; otherwise
        // the whole array is requested with code 123.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permissions[2]) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Removes the stop listener left from any earlier take, so the stop button does
                // nothing until onTick attaches it again after about five seconds.
                binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                // INVISIBLE keeps the stop hint's space, so the layout does not shift when onTick
                // shows it.
                binding.ivMeTimbreCloningJswa.setVisibility(View.INVISIBLE);
                binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                binding.llMeTimbreCloningAn.setVisibility(View.GONE);
                // The recorder starts before the timer, so the countdown covers the take; if
                // startRecording throws IOException, the timer is never started.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code used in initLimits.
        if (requestCode == 123) {
            // The length check guards the read of grantResults[2]. The UI and recording steps
            // below duplicate initLimits and must be kept identical to it.
            // Only the microphone (index 2) decides: the take goes to the app's own folder, which
            // needs no storage permission, and from Android 13 storage is never granted.
            if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                try {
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
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    /**
     * Sends the current take to flash recognition; the result arrives in the callback set in
     * onCreate.
     */
    private void recordingDist() {
        try {
            // Parameters for the m4a file with the 16k_zh engine model: ConvertNumMode is set to
            // 1, and the filter, diarization, first-channel and word-info flags are set to 0.
            QCloudFlashRecognitionParams recognizerParams = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.defaultRequestParams();
            recognizerParams.setPath(path);
            recognizerParams.setVoiceFormat("m4a");
            recognizerParams.setEngineModelType("16k_zh");
            recognizerParams.setFilterDirty(0);
            recognizerParams.setFilterModal(0);
            recognizerParams.setFilterPunc(0);
            recognizerParams.setConvertNumMode(1);
            recognizerParams.setSpeakerDiarization(0);
            recognizerParams.setFirstChannelOnly(0);
            recognizerParams.setWordInfo(0);
            recognizerParams.setCustomizationID("");
            recognizerParams.setHotwordID("");
            // Errors while building or sending the request are only logged.
            fileFlashRecognizer.recognize(recognizerParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For 65000 ms: 65 seconds, 1 minute, 5 left over, giving "01:05"; for 9500 ms the result is
     * "00:09".
     */
    public static String convertMillisToMMSS(long millis) {
        // toSeconds truncates, so 59999 ms counts as 59 seconds. Minutes have no cap, so 6000000
        // ms gives "100:00".
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds);
        long remainingSeconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes);

        return String.format("%02d:%02d", minutes, remainingSeconds);
    }

    /**
     * Returns the file's length in milliseconds, or 0 when it cannot be read.
     */
    public long getAudioDuration(String path) throws IOException {
        // Reads the duration key from the file's metadata. Any failure, including a missing key
        // that makes parseLong fail, is logged and gives 0.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(path);
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally on both success and failure.
            metadataRetriever.release();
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
