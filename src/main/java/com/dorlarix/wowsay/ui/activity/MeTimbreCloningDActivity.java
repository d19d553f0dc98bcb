/*
 * Runs one step of a voice-cloning recording flow. The user picks or types a sample sentence and
 * records up to ten seconds. The take goes through a speech recognizer, is checked against the
 * sentence by the server, and is then uploaded. Results from earlier steps arrive as patha/texta
 * through pathc/textc extras. They are forwarded, with this step's upload URL and sentence added
 * as pathd/textd, either to MeTimbreCloningEActivity or back to the caller with result code 444
 * when the type extra equals the re-record label. The click handlers and network callbacks share
 * the take path, the recognized text, the sample list and the player, and each screen state is set
 * by toggling the same group of views.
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
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningDBinding;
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
 * Every helper and listener is created in onCreate, so fields other than yyText and emo4List stay
 * null until it has run.
 */
public class MeTimbreCloningDActivity extends BaseActivity {
    private ActivityMeTimbreCloningDBinding binding;
    /**
     * One fixed file name in the app's external files folder; the same path feeds recognition, the
     * duration lookup, preview playback and the upload.
     */
    private String path;
    /**
     * Caps a take at ten seconds; it is built once and started again by each new recording.
     */
    private CountDownTimer timer;
    private AudioRecorder recorder;
    /**
     * Recognizer client whose callback decides whether a finished take contains speech.
     */
    private QCloudFlashRecognizer fileFlashRecognizer;
    /**
     * Text recognized from the latest good take, later sent to getCompareText. It is replaced only
     * when recognition returns non-empty text, so a failed take keeps the earlier value.
     */
    private String yyText = "";
    /**
     * Progress overlay on the finished-take card; level 0 shows nothing and 10000 shows it fully,
     * driven by playback position.
     */
    private ClipDrawable clipDrawable;
    /**
     * A single player reused for every preview; it is reset before each play and released in
     * onDestroy.
     */
    private MediaPlayer player;
    /**
     * Sample sentences from the server, filled by getVoiceCloneSample and read by the random-pick
     * button.
     */
    private List<String> emo4List = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 状态栏字体颜色 黑色
        binding = ActivityMeTimbreCloningDBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //返回
        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        // Animated recording indicator; onTick also makes it the tap target that stops a take
        // early.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_bb.gif"))
                .build();
        binding.sdvMeTimbreCloningJs.setController(controller);

        // The sample request runs asynchronously, so the sentence box fills in later and the
        // random button does nothing until the list arrives.
        getVoiceCloneSample();

        // The recorder is bound to this one path for the life of the screen.
        path = getExternalFilesDir(null) + "/wowtimbrecloningbs.m4a";
        recorder = new AudioRecorder(path);

        // Ticks roughly once a second over ten seconds and shows the remaining time.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division makes this true for any tick with 5000 to 5999 ms left, e.g.
                // 5987 / 1000 = 5, so early stop becomes possible about halfway through a take.
                if (millisUntilFinished / 1000 == 5) {
                    binding.ivMeTimbreCloningJswa.setVisibility(View.VISIBLE);
                    // Until this point initLimits has left the indicator with no listener, so a
                    // take cannot be stopped during its first five seconds.
                    binding.sdvMeTimbreCloningJs.setOnClickListener(view -> {
                        recorder.stopRecording();
                        // Cancelling here stops the remaining ticks, so onFinish does not stop the
                        // recorder and start recognition a second time.
                        cancel();
                        recordingDist();
                    });
                }
                // For 9990 ms left this shows 00:09, because seconds are truncated, not rounded.
                binding.tvMeTimbreCloningTime.setText(convertMillisToMMSS(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Same stop sequence as the early-stop tap, after which the take is handed to
                // recognition.
                recorder.stopRecording();
                cancel();
                recordingDist();
            }
        };

        // Account identifiers for the recognition service are passed here; the same recognizer
        // instance is reused for every take.
        fileFlashRecognizer = new QCloudFlashRecognizer(
                "YOUR_APP_ID",
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY");

        fileFlashRecognizer.setCallback(new QCloudFlashRecognizerListener() {
            @Override
            public void recognizeResult(QCloudFlashRecognizer recognizer, String response, Exception exception) {
                try {
                    // A failed recognition (exception set) has no code and takes the no-voice branch below.
                    JSONObject object = new JSONObject(exception == null ? response : "{}");
                    String code = object.optString("code");
                    // Success needs code "0", a non-empty flash_result and non-empty text in its
                    // first entry. Every other outcome, including an empty array or empty text,
                    // gets the same no-voice error screen.
                    if (TextUtils.equals(code, "0")) {
                        // getJSONArray throws when the field is missing; the catch at the end only
                        // logs it and leaves the recording layout on screen.
                        JSONArray jsonArray = object.getJSONArray("flash_result");
                        if (jsonArray.length() > 0) {
                            // Only the first result entry is used; any further entries are
                            // ignored.
                            String text = jsonArray.getJSONObject(0).getString("text");
                            if (!TextUtils.equals(text, "")) {
                                yyText = text;
                                // Success state: the take card with its duration and play button
                                // plus the confirm and retry buttons, with the recording views
                                // hidden.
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
                                // Clears playback progress left over from a previous preview.
                                clipDrawable.setLevel(0);
                                // getAudioDuration reads the file's length in ms; 8300 ms shows as
                                // 00:08s, and a failed read returns 0, giving 00:00s.
                                binding.tvMeTimbreCloningOkTime.setText(convertMillisToMMSS(getAudioDuration(path)) + "s");
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                // The confirm handler compares its label against this exact string
                                // to choose comparison over skipping, so the two strings must stay
                                // identical.
                                binding.tvMeTimbreCloningAnOk.setText("不错，录制下一个");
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
                                // Any label other than the success one sends the confirm button
                                // down the skip path.
                                binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                            }
                        } else {
                            // An empty flash_result array gets the same no-voice screen as empty
                            // text.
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
                        // A non-zero code, including a failed request parsed as an empty object,
                        // ends here.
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
                    // Parse errors are only logged, and the screen keeps the recording layout.
                    e.printStackTrace();
                }
            }
        });

        // The cast requires the image view's drawable to be a ClipDrawable; any other drawable
        // throws here.
        clipDrawable = (ClipDrawable) binding.ivMeTimbreCloningOk.getDrawable();

        player = new MediaPlayer();
        // On natural end the icon and progress go back to idle, so the next tap sees isPlaying
        // false and plays again from reset.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            }
        });

        // The sentence box starts read-only; only the custom button unlocks it, and a successful
        // text check locks it again.
        binding.etMeTimbreCloningLj.setEnabled(false);
        binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
        binding.etMeTimbreCloningLj.setFocusable(false);
        binding.etMeTimbreCloningLj.clearFocus();
        binding.etMeTimbreCloningLj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.equals compares the Editable's characters with the empty string. An
                // empty box gets the disabled delete icon and the inactive confirm background.
                if (TextUtils.equals(editable, "")) {
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_no);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningDActivity.this, R.drawable.shape_release_script_add_no_bg));
                } else {
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_ok);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningDActivity.this, R.drawable.shape_release_script_add_bg));
                }
            }
        });

        // Custom mode: unlocks editing and swaps the random/custom row for the delete/confirm row.
        binding.llMeTimbreCloningZdy.setOnClickListener(view -> {
            binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_me_timbre_cloning_tck_zdy));
            binding.etMeTimbreCloningLj.setEnabled(true);
            binding.etMeTimbreCloningLj.setFocusableInTouchMode(true);
            binding.etMeTimbreCloningLj.setFocusable(true);
            binding.etMeTimbreCloningLj.requestFocus();
            binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
            binding.llMeTimbreCloningDelok.setVisibility(View.VISIBLE);
        });

        binding.llMeTimbreCloningLj.setOnClickListener(view -> {
            // Picks a random sample but avoids repeating the one shown. If the pick equals the
            // current text, the previous entry is used, or the next one when the pick is index 0.
            // With three entries and entry 0 shown, a pick of 0 shows entry 1; with a single entry
            // already shown, nothing changes.
            if (!emo4List.isEmpty()) {
                Random random = new Random();
                int index = random.nextInt(emo4List.size());
                if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString(), emo4List.get(index))) {
                    if (index != 0) {
                        binding.etMeTimbreCloningLj.setText(emo4List.get(index - 1));
                    } else {
                        if (emo4List.size() > index + 1) {
                            binding.etMeTimbreCloningLj.setText(emo4List.get(index + 1));
                        }
                    }
                } else {
                    binding.etMeTimbreCloningLj.setText(emo4List.get(index));
                }
            }
        });

        binding.ivMeTimbreCloningDel.setOnClickListener(view -> {
            binding.etMeTimbreCloningLj.setText("");
        });

        binding.tvMeTimbreCloningOk.setOnClickListener(view -> {
            // The trimmed text must be non-empty and at least 10 characters long; a 9-character
            // sentence gets a toast and no request is sent.
            if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入自定义文字");
                return;
            }
            if (binding.etMeTimbreCloningLj.getText().toString().trim().length() < 10) {
                ToastUtil.setMsg(this, "自定义文字不可低于10个字");
                return;
            }
            // Server validation; only a 200 reply locks the text in as the sentence to record.
            getCheckText(binding.etMeTimbreCloningLj.getText().toString().trim());
        });

        // Starts a take, asking for permissions first if any are missing.
        binding.ivMeTimbreCloningLz.setOnClickListener(view -> {
            initLimits();
        });

        // Skips this step, returning or forwarding empty pathd and textd, the same as the skip
        // path of the confirm button.
        binding.tvMeTimbreCloningXyg.setOnClickListener(view -> {
            if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                Intent intent = new Intent();
                intent.putExtra("pathd", "");
                intent.putExtra("textd", "");
                setResult(444, intent);
                finish();
            } else {
                // Forwards the three earlier results unchanged; a missing extra is passed on as
                // null.
                Intent intent = new Intent(this, MeTimbreCloningEActivity.class);
                intent.putExtra("patha", getIntent().getStringExtra("patha"));
                intent.putExtra("texta", getIntent().getStringExtra("texta"));
                intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                intent.putExtra("textb", getIntent().getStringExtra("textb"));
                intent.putExtra("pathc", getIntent().getStringExtra("pathc"));
                intent.putExtra("textc", getIntent().getStringExtra("textc"));
                intent.putExtra("pathd", "");
                intent.putExtra("textd", "");
                startActivity(intent);
            }
        });

        binding.ivMeTimbreCloningPlay.setOnClickListener(view -> {
            // Toggle: a tap during playback stops it and clears progress, otherwise the take plays
            // again from the start.
            if (player.isPlaying()) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            } else {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                try {
                    // reset returns the player to idle so setDataSource can be called again after
                    // an earlier play or stop.
                    player.reset();//重置播放器
                    player.setDataSource(path);
                    player.prepare();
                    player.start();//开始播放
                    // 播放期间按进度更新裁剪图层级
                    new Thread(() -> {
                        // Background loop polls the position every 100 ms and posts the level to
                        // the UI thread; it ends once isPlaying turns false after a stop or
                        // completion.
                        while (player != null && player.isPlaying()) {
                            try {
                                // The ratio is truncated to whole percent before scaling to the 0
                                // to 10000 level range: position 1234 of 5000 ms gives 24.68,
                                // truncated to 24, so the level is 2400.
                                int level = (int) (((float) player.getCurrentPosition() / player.getDuration()) * 100) * 100;
                                runOnUiThread(() -> clipDrawable.setLevel(level));
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the error card restores the layout shown before a take, the same as the button
        // handled next.
        binding.rlMeTimbreCloningError.setOnClickListener(view -> {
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

        // Brings back the record and skip controls so the user can record the sentence again.
        binding.tvMeTimbreCloningAnNo.setOnClickListener(view -> {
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

        binding.tvMeTimbreCloningAnOk.setOnClickListener(view -> {
            // The button's label decides the action: the success label sends the recognized text
            // for comparison, and any other label skips the step.
            if (TextUtils.equals(binding.tvMeTimbreCloningAnOk.getText().toString(), "不错，录制下一个")) {
                getCompareText(yyText);
            } else {
                // Skip path: re-record mode returns empty results with code 444, otherwise the
                // flow continues with an empty fourth result.
                if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                    Intent intent = new Intent();
                    intent.putExtra("pathd", "");
                    intent.putExtra("textd", "");
                    setResult(444, intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MeTimbreCloningEActivity.class);
                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                    intent.putExtra("texta", getIntent().getStringExtra("texta"));
                    intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                    intent.putExtra("textb", getIntent().getStringExtra("textb"));
                    intent.putExtra("pathc", getIntent().getStringExtra("pathc"));
                    intent.putExtra("textc", getIntent().getStringExtra("textc"));
                    intent.putExtra("pathd", "");
                    intent.putExtra("textd", "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the sample sentences and shows the first one; a non-200 code goes to ErrorUtils and
     * leaves the list as it was.
     */
    private void getVoiceCloneSample() {
        DataManager.getVoiceCloneSample()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeTimbreCloningLjBean>() {
                    @Override
                    public void onNext(MeTimbreCloningLjBean bean) {
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null && bean.getData().getEmo4List() != null) {
                                // Clearing first makes a repeat load replace the list rather than
                                // append to it.
                                emo4List.clear();
                                emo4List.addAll(bean.getData().getEmo4List());
                                if (!emo4List.isEmpty()) {
                                    // Setting the text fires the watcher, which gives the delete
                                    // and confirm controls their active look.
                                    binding.etMeTimbreCloningLj.setText(emo4List.get(0));
                                }
                            }
                        } else {
                            // Server-reported failures go through ErrorUtils with the reply's code
                            // and message, while transport errors use errorSystemUtils in onError.
                            ErrorUtils.errorUtils(MeTimbreCloningDActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningDActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the typed sentence for server validation; on 200 the box is locked and the
     * random/custom row returns.
     */
    private void getCheckText(String text) {
        DataManager.getCheckText(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is parsed, written back to a string and parsed again, so
                            // the second object holds the same fields as the first.
                            JSONObject jsonObject = new JSONObject(body.string());
                            String jsonString = jsonObject.toString();
                            JSONObject object = new JSONObject(jsonString);
                            // getString throws when code is absent, and the catch below only logs
                            // it.
                            String code = object.getString("code");
                            if (TextUtils.equals(code, "200")) {
                                binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(MeTimbreCloningDActivity.this, R.drawable.shape_me_timbre_cloning_tck));
                                binding.etMeTimbreCloningLj.setEnabled(false);
                                binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
                                binding.etMeTimbreCloningLj.setFocusable(false);
                                binding.etMeTimbreCloningLj.clearFocus();
                                binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);

                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningDActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningDActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the sentence in the box together with the recognized text; data.isAudioQualified in
     * the reply decides between uploading and the mismatch error.
     */
    private void getCompareText(String text) {
        DataManager.getCompareText(binding.etMeTimbreCloningLj.getText().toString(), text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            String jsonString = jsonObject.toString();
                            JSONObject object = new JSONObject(jsonString);
                            String code = object.getString("code");
                            if (TextUtils.equals(code, "200")) {
                                // getJSONObject and getBoolean throw when data or the flag is
                                // missing, and that case is only logged.
                                if (object.getJSONObject("data").getBoolean("isAudioQualified")) {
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
                                    // The mismatch error uses the same skip label as the no-voice
                                    // case but keeps the error caption view hidden.
                                    binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningErrorWaa.setText("音频与例句不匹配，请重新录制");
                                    binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                                }
                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningDActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningDActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads the take as a multipart part named file; only a 200 reply carrying a URL in data
     * ends the step.
     */
    private void getUploadAudio() {
        // 创建上传文件的RequestBody
        File file = new File(path);
        // OkHttp reads the file when the request body is written, so the take must still be on
        // disk when the io thread sends it.
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/*"), file);
        // 创建MultipartBody.Part对象
        MultipartBody.Part audio = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".m4a", requestFile);
        DataManager.getUploadAudio(audio)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            String jsonString = jsonObject.toString();
                            JSONObject object = new JSONObject(jsonString);
                            String code = object.getString("code");
                            if (TextUtils.equals(code, "200")) {
                                String pathUrl = object.getString("data");
                                // Re-record mode hands the URL and sentence back with code 444 and
                                // closes; otherwise all four results go on to the next screen.
                                if (TextUtils.equals(getIntent().getStringExtra("type"), "重新录制")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pathd", pathUrl);
                                    intent.putExtra("textd", binding.etMeTimbreCloningLj.getText().toString());
                                    setResult(444, intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(MeTimbreCloningDActivity.this, MeTimbreCloningEActivity.class);
                                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                                    intent.putExtra("texta", getIntent().getStringExtra("texta"));
                                    intent.putExtra("pathb", getIntent().getStringExtra("pathb"));
                                    intent.putExtra("textb", getIntent().getStringExtra("textb"));
                                    intent.putExtra("pathc", getIntent().getStringExtra("pathc"));
                                    intent.putExtra("textc", getIntent().getStringExtra("textc"));
                                    intent.putExtra("pathd", pathUrl);
                                    intent.putExtra("textd", binding.etMeTimbreCloningLj.getText().toString());
                                    startActivity(intent);
                                }

                            } else {
                                ErrorUtils.errorUtils(MeTimbreCloningDActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningDActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Starts a take when all three checked permissions are granted; otherwise it asks for them and
     * leaves the start to onRequestPermissionsResult.
     */
    private void initLimits() {
        // Only indices 0 to 2 are checked here, and only index 2 in the permission result. Request
        // code 123 must match the value checked in onRequestPermissionsResult.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, permissions[2]) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Removes the early-stop listener, so the indicator cannot end the take until the
                // five-second tick adds it back.
                binding.sdvMeTimbreCloningJs.setOnClickListener(null);

                binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                // INVISIBLE keeps the stop hint's space in the layout, so nothing shifts when
                // onTick shows it.
                binding.ivMeTimbreCloningJswa.setVisibility(View.INVISIBLE);
                binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                binding.llMeTimbreCloningAn.setVisibility(View.GONE);

                // If startRecording throws IOException, the timer is not started and the screen
                // stays in the recording layout.
                recorder.startRecording();

                // The countdown is started only after the recorder has started without an error.
                timer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, 123);
        }
    }

    /**
     * Handles the reply to the request made in initLimits and runs the same start sequence when
     * the microphone is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // The length check comes before index 2 is read. A cancelled request delivers empty
            // arrays. Only the microphone decides: the take goes to the app's own folder, which
            // needs no storage permission, and from Android 13 storage is never granted.
            if (grantResults.length > 2 &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // 用户已授予权限，开始录音
                try {
                    // Repeats the start sequence from initLimits, so a change to one must be made
                    // in the other too.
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
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    /**
     * Sends the saved take to the flash recognizer; the result arrives in the callback set in
     * onCreate.
     */
    private void recordingDist() {
        try {
            // Starts from the SDK's default parameters and overrides the options set below.
            QCloudFlashRecognitionParams params = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.defaultRequestParams();
            params.setPath(path);
            // The format matches the .m4a extension of the take path.
            params.setVoiceFormat("m4a");
            params.setEngineModelType("16k_zh"); // 16k中文普通话通用
            params.setFilterDirty(0);
            params.setFilterModal(0);
            params.setFilterPunc(0);
            params.setConvertNumMode(1);
            params.setSpeakerDiarization(0);
            params.setFirstChannelOnly(0);
            params.setWordInfo(0);
            params.setCustomizationID("");
            params.setHotwordID("");

            // Any exception while building or sending the request is only logged here.
            fileFlashRecognizer.recognize(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits whole seconds into minutes and seconds, both zero-padded: 65000 ms is 65 s, which
     * gives 1 min and 5 s, shown as 01:05.
     */
    public static String convertMillisToMMSS(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);

        // The %02d fields pad values below 10; a minute count above 99 makes the minutes field
        // wider.
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Reads the duration in ms from the file's metadata. Any failure returns 0, including missing
     * metadata, which makes parseLong fail.
     */
    public long getAudioDuration(String filePath) throws IOException {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on both the success and the failure path.
            retriever.release();
        }
        return duration;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends a clip that is still playing and frees the player.
        if (player != null) {
            // Releasing and then clearing the field also makes the progress loop's null check stop
            // it.
            player.release();
            player = null;
        }
    }
}
