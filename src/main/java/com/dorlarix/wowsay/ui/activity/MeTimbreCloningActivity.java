/*
 * Records the first voice sample for cloning, checks it and uploads it. The user keeps a server
 * sample sentence (from getVoiceCloneSample) or enters custom text that getCheckText must accept.
 * A record tap runs initLimits, which checks permissions and starts a ten-second recording into
 * one fixed file under a countdown. When recording stops, recordingDist sends that file to the
 * Tencent Cloud flash recognizer, and its callback shows either the finished take or an error
 * panel. Accepting the take sends the sentence and recognized text to getCompareText; only a
 * qualified result reaches getUploadAudio, which passes the returned path and sentence on.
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
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningBinding;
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
 * <p>音色复刻第一段录音页面</p>
 * Step A of voice cloning. The user records the first (平常) sample; once it passes the check
 * and is uploaded, patha/texta go on to MeTimbreCloningBActivity. Opened with type "重新录制", it
 * returns patha/texta to the caller with result code 111 instead.
 */
public class MeTimbreCloningActivity extends BaseActivity {
    /**
     * View binding for the whole screen, set in onCreate; nearly every step below works by
     * toggling the visibility of the same group of its panels.
     */
    private ActivityMeTimbreCloningBinding binding;
    /**
     * One fixed file in the app's external files folder. The recorder, the recognizer, playback,
     * the duration read and the upload all use this same path.
     */
    private String path;
    /**
     * Records to path. It is started from initLimits or the permission callback and stopped by the
     * timer's finish or by the stop tap.
     */
    private AudioRecorder recorder;
    /**
     * Flash recognizer whose callback, registered in onCreate, decides whether the take counts as
     * speech.
     */
    private QCloudFlashRecognizer fileFlashRecognizer;
    /**
     * Caps a take at ten seconds, ticking once per second to update the countdown label.
     */
    private CountDownTimer timer;
    /**
     * Progress bar drawn by clipping. Its level runs from 0 to 10000 and is set back to 0 whenever
     * playback ends or a new take is shown.
     */
    private ClipDrawable clipDrawable;
    /**
     * Text recognized from the last take. It stays empty until a recognition returns text and is
     * what getCompareText sends as the spoken text.
     */
    private String yyText = "";
    /**
     * A single player reused for every playback; onDestroy releases it and sets it to null.
     */
    private MediaPlayer player;
    /**
     * Sample sentences from the server. The list is empty until getVoiceCloneSample succeeds, so
     * the random-sentence tap does nothing before then.
     */
    private List<String> emo1List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //状态栏文字设为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //初始化布局
        binding = ActivityMeTimbreCloningBinding.inflate(getLayoutInflater());
        // Content is set before any listener is attached, since every listener below reads views
        // through binding.
        setContentView(binding.getRoot());
        //返回
        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        //加载录制动画
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_bb.gif"))
                .build();
        // This animated image doubles as the stop button, but only after the timer hands it a
        // click listener partway through a take.
        binding.sdvMeTimbreCloningJs.setController(draweeController);
        //获取示例
        getVoiceCloneSample();
        //创建声音文件
        path = getExternalFilesDir(null) + "/" + "wowtimbrecloningpc" + ".m4a";
        // The recorder is made once with the fixed path; recognition, playback, the duration label
        // and the upload all read that same path afterwards.
        recorder = new AudioRecorder(path);//在初始化的时候创建一个 录音的类
        // Counts down from 10000 ms in 1000 ms steps, and the label shows the time left, for
        // example 9000 ms as 00:09.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: any time left from 5000 to 5999 ms gives 5. So about five
                // seconds into the take the hint appears and the animation starts accepting a stop
                // tap; before that a tap does nothing, because the record start cleared its
                // listener.
                if (millisUntilFinished / 1000 == 5){
                    //显示提示，准备就绪
                    binding.ivMeTimbreCloningJswa.setVisibility(View.VISIBLE);
                    //开放点击事件
                    binding.sdvMeTimbreCloningJs.setOnClickListener(v -> {
                        //停止录制
                        recorder.stopRecording();
                        //取消倒计时
                        cancel();
                        //录制完成
                        recordingDist();
                    });
                }
                //显示倒计时
                binding.tvMeTimbreCloningTime.setText(convertMillisToMMSS(millisUntilFinished));
            }
            // Once the full ten seconds have run, the take ends the same way as the stop tap and
            // the file goes to recordingDist.
            @Override
            public void onFinish() {
                //停止录制
                recorder.stopRecording();
                //取消倒计时
                cancel();
                //录制完成
                recordingDist();
            }
        };
        // 初始化录音文件识别
        fileFlashRecognizer = new QCloudFlashRecognizer("YOUR_APP_ID",
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY");
        //设置回调监听
        fileFlashRecognizer.setCallback(new QCloudFlashRecognizerListener() {
            // Judges one take. Non-empty text in flash_result[0] shows the finished take with play
            // and accept buttons. A code other than "0", an empty result array or empty text all
            // show the same no-voice error panel.
            @Override
            public void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception e) {
                try {
                    //解析相关数据
                    // A failed recognition (exception set) has no code and takes the no-voice branch below.
                    JSONObject jsonObject = new JSONObject(e == null ? result : "{}");
                    //判断是否请求正确
                    if (TextUtils.equals(jsonObject.optString("code"),"0")){
                        // Only the first entry of flash_result is read; any further entries are
                        // ignored.
                        JSONArray jsonArray = jsonObject.getJSONArray("flash_result");
                        if (jsonArray.length() > 0){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            // A missing text key throws into the catch below, which leaves the
                            // screen as it was.
                            String stringtext = jsonObject1.getString("text");//语音转写的结果文本
                            //判断语音是否转为文字
                            if (!TextUtils.equals(stringtext,"")){//有文字
                                //接受相关值
                                yyText = stringtext;
                                //显示拖拽进度条
                                binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
                                //隐藏录制示例
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                                //显示录制手机
                                binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                                //隐藏重新录制
                                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                                //隐藏剪切设备
                                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                                //隐藏切换视图
                                binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                                binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                                //显示完成
                                binding.rlMeTimbreCloningOk.setVisibility(View.VISIBLE);
                                // The play icon and progress clip are reset so the new take starts
                                // from zero. The length label then reads the file itself: 7400 ms
                                // shows as 00:07s, and a file whose duration cannot be read shows
                                // 00:00s.
                                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                                clipDrawable.setLevel(0);
                                //赋予相关值
                                binding.tvMeTimbreCloningOkTime.setText( convertMillisToMMSS(getAudioDuration(path)) + "s");
                                //隐藏错误提示
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                // The accept button later branches on this exact label. Only this
                                // text sends the take on to getCompareText; the skip label leaves
                                // without uploading.
                                binding.tvMeTimbreCloningAnOk.setText("不错，录制下一个");
                            }else{//没有文字
                                //隐藏拖拽进度条
                                binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                                //隐藏录制示例
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                                //隐藏录制手机
                                binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                                //隐藏重新录制
                                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                                //隐藏剪切设备
                                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                                //隐藏切换视图
                                binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                                binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                                //隐藏完成
                                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                                //显示错误
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.VISIBLE);
                                binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                // With the skip label, the accept button now leaves with empty
                                // patha and texta instead of comparing.
                                binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                            }
                        }else{
                            //隐藏拖拽进度条
                            binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                            //隐藏录制示例
                            binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                            //隐藏录制手机
                            binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                            // An empty flash_result array gets the same no-voice panel as empty
                            // text.
                            binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                            binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                            //隐藏重新录制
                            binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                            //隐藏剪切设备
                            binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                            //隐藏切换视图
                            binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                            binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                            binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                            //隐藏完成
                            binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                            //显示错误
                            binding.tvMeTimbreCloningErrorWa.setVisibility(View.VISIBLE);
                            binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                            binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                            binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                            binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                        }
                    }else{
                        //隐藏拖拽进度条
                        binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                        //隐藏录制示例
                        binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                        //隐藏录制手机
                        binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                        // A code other than "0" also lands here, including the empty object built
                        // after a failed recognition, which has no code at all.
                        binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                        binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                        //隐藏重新录制
                        binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                        //隐藏剪切设备
                        binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                        //隐藏切换视图
                        binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                        binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                        binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                        //隐藏完成
                        binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                        //显示错误
                        binding.tvMeTimbreCloningErrorWa.setVisibility(View.VISIBLE);
                        binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                        binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                        binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                        binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                    }
                } catch (Exception ex) {
                    // Parse failures, such as a code of "0" with no flash_result array, are only
                    // printed and leave the screen unchanged.
                    ex.printStackTrace();
                }
            }
        });
        //获取拖拽进度条
        clipDrawable = (ClipDrawable) binding.ivMeTimbreCloningOk.getDrawable();
        //设置播放器
        player = new MediaPlayer();
        // When a clip ends, the icon and progress reset. The stopped player must be reset before
        // it can play again, and the play tap does that.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            }
        });
        //设置不可编辑
        binding.etMeTimbreCloningLj.setEnabled(false);
        // The sentence box starts locked, so only server sentences are used until the custom-text
        // button unlocks it.
        binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
        binding.etMeTimbreCloningLj.setFocusable(false);
        binding.etMeTimbreCloningLj.clearFocus();
        //输入框监听事件
        binding.etMeTimbreCloningLj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box greys out the delete icon and the check button, and any text, even
                // spaces, restores their active look. The check tap still trims and validates on
                // its own.
                if (TextUtils.equals(s,"")){
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_no);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningActivity.this, R.drawable.shape_release_script_add_no_bg));
                }else{
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_ok);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningActivity.this, R.drawable.shape_release_script_add_bg));
                }
            }
        });
        //自定义录制事件
        binding.llMeTimbreCloningZdy.setOnClickListener(v -> {
            // Custom mode highlights the panel, unlocks the box and swaps the sentence bar for the
            // delete and confirm row. The box stays editable until getCheckText gets code "200"
            // and locks it again.
            binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_me_timbre_cloning_tck_zdy));
            //赋予可编辑
            binding.etMeTimbreCloningLj.setEnabled(true);
            binding.etMeTimbreCloningLj.setFocusableInTouchMode(true);
            binding.etMeTimbreCloningLj.setFocusable(true);
            binding.etMeTimbreCloningLj.requestFocus();
            //隐藏拖拽进度条
            binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
            //显示录制示例
            binding.llMeTimbreCloningDelok.setVisibility(View.VISIBLE);
        });
        //随机例句
        binding.llMeTimbreCloningLj.setOnClickListener(v -> {
            // Picks a random sample. If it matches the text already shown, the neighbour is taken
            // instead so the tap changes the sentence. With three samples and sample 2 shown, a
            // draw of 2 shows sample 1; with sample 0 shown, a draw of 0 shows sample 1. With only
            // one sample the text never changes.
            if (!emo1List.isEmpty()){//有文字
                Random random = new Random();
                int randomIndex = random.nextInt(emo1List.size());
                //判断是否相同
                if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString(),emo1List.get(randomIndex))){//相同
                    if (randomIndex != 0){//资源大于0
                        binding.etMeTimbreCloningLj.setText(emo1List.get(randomIndex - 1));
                    }else{//等于0，先加1，值判断是否越界
                        if (emo1List.size() > (randomIndex + 1)){//没有越界，赋予值
                            binding.etMeTimbreCloningLj.setText(emo1List.get(randomIndex + 1));
                        }
                    }
                }else{
                    binding.etMeTimbreCloningLj.setText(emo1List.get(randomIndex));
                }
            }
        });
        //删除
        binding.ivMeTimbreCloningDel.setOnClickListener(v -> {
            // Clearing the box also fires the text watcher, which greys out the delete icon and
            // the check button.
            binding.etMeTimbreCloningLj.setText("");
        });
        //去核验
        binding.tvMeTimbreCloningOk.setOnClickListener(v -> {
            // The trimmed text must be non-empty and at least 10 characters long. A 9-character
            // sentence is stopped with a toast and never reaches getCheckText.
            if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString().trim(),"")){
                ToastUtil.setMsg(this,"请输入自定义文字");
                return;
            }
            if (binding.etMeTimbreCloningLj.getText().toString().trim().length() < 10){
                ToastUtil.setMsg(this,"自定义文字不可低于10个字");
                return;
            }
            getCheckText(binding.etMeTimbreCloningLj.getText().toString().trim());
        });
        //录制
        binding.ivMeTimbreCloningLz.setOnClickListener(v -> {
            // Every record tap re-checks permissions. If all three checked permissions are
            // granted, recording starts at once; otherwise it starts from
            // onRequestPermissionsResult.
            initLimits();
        });
        //下一个
        binding.tvMeTimbreCloningXyg.setOnClickListener(v -> {
            // Skips without a take. A retake opened with type "重新录制" returns empty patha and texta
            // with result code 111 and closes. Otherwise step B opens with empty values while this
            // screen stays underneath.
            if (TextUtils.equals(getIntent().getStringExtra("type"),"重新录制")){
                Intent intent = new Intent();
                intent.putExtra("patha", "");
                intent.putExtra("texta", "");
                setResult(111, intent);
                finish();
            }else{
                Intent intent = new Intent(this, MeTimbreCloningBActivity.class);
                intent.putExtra("patha", "");
                intent.putExtra("texta", "");
                startActivity(intent);
            }
        });
        //播放
        binding.ivMeTimbreCloningPlay.setOnClickListener(v -> {
            // 播放音频等操作
            if (player.isPlaying()) {
                // A tap during playback stops it and resets the progress. Because of stop(), the
                // next play has to reset and prepare the player again.
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            } else {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                // 继续播放新音频
                try {
                    // reset() is needed because a stopped or finished player cannot take a new
                    // data source. prepare() is the synchronous form, so it runs on the main
                    // thread here.
                    player.reset();
                    player.setDataSource(path);
                    player.prepare();
                    player.start();
                    // 启动新线程用于更新进度
                    Thread progressThread = new Thread(() -> {
                        // Polls every 100 ms while the clip plays and posts the level to the UI
                        // thread. The loop ends by itself once playback stops or the player field
                        // is set to null.
                        while (player!= null && player.isPlaying()) {
                            try {
                                int currentPosition = player.getCurrentPosition();
                                int duration = player.getDuration();
                                // 计算进度百分比
                                float progressPercentage = (float) currentPosition / duration * 100;
                                // The percentage is cut to an int and then multiplied by 100 to
                                // give the 0 to 10000 level. For example, 3000 of 6000 ms is 50.0
                                // percent, which gives level 5000 and half the bar; 50.7 percent
                                // also gives 5000.
                                runOnUiThread(() -> clipDrawable.setLevel((int)progressPercentage * 100));
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    progressThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //错误  重新录制
        binding.rlMeTimbreCloningError.setOnClickListener(v -> {
            //显示拖拽进度条
            binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
            //隐藏录制示例
            binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
            //显示录制手机
            binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            // Tapping the error panel returns to the ready-to-record layout with the record and
            // skip buttons showing. yyText and the recorded file are left as they are.
            binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningLzwa.setVisibility(View.VISIBLE);
            //显示重新录制
            binding.ivMeTimbreCloningLz.setVisibility(View.VISIBLE);
            //显示剪切设备
            binding.tvMeTimbreCloningXyg.setVisibility(View.VISIBLE);
            //隐藏切换视图
            binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
            binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
            //隐藏完成
            binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
            //隐藏错误
            binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
            binding.rlMeTimbreCloningError.setVisibility(View.GONE);
            binding.llMeTimbreCloningAn.setVisibility(View.GONE);
        });
        //不录制
        binding.tvMeTimbreCloningAnNo.setOnClickListener(v -> {
            //显示拖拽进度条
            binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
            //隐藏录制示例
            binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
            //显示录制手机
            binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            // The "don't use" button restores the same ready layout as tapping the error panel.
            binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
            binding.ivMeTimbreCloningLzwa.setVisibility(View.VISIBLE);
            //显示重新录制
            binding.ivMeTimbreCloningLz.setVisibility(View.VISIBLE);
            //显示剪切设备
            binding.tvMeTimbreCloningXyg.setVisibility(View.VISIBLE);
            //隐藏切换视图
            binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
            binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
            //隐藏完成
            binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
            //隐藏错误
            binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
            binding.rlMeTimbreCloningError.setVisibility(View.GONE);
            binding.llMeTimbreCloningAn.setVisibility(View.GONE);
        });
        //去使用 下一个
        binding.tvMeTimbreCloningAnOk.setOnClickListener(v -> {
            // Branches on the label that the recognition or compare result set. The success label
            // compares and may upload; the skip label leaves without a take.
            if (TextUtils.equals(binding.tvMeTimbreCloningAnOk.getText().toString(),"不错，录制下一个")){//去对比
                getCompareText(yyText);
            }else{//下一个
                // Same exit as the skip button: empty values, result code 111 for a retake,
                // otherwise step B.
                if (TextUtils.equals(getIntent().getStringExtra("type"),"重新录制")){
                    Intent intent = new Intent();
                    intent.putExtra("patha", "");
                    intent.putExtra("texta", "");
                    setResult(111, intent);
                    finish();
                }else{
                    Intent intent = new Intent(this, MeTimbreCloningBActivity.class);
                    intent.putExtra("patha", "");
                    intent.putExtra("texta", "");
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 获取声音复刻示例
     */
    private void getVoiceCloneSample() {
        // Fills emo1List with the server's samples and shows the first one in the box. A null data
        // object or null list returns early and keeps the earlier samples and text.
        DataManager
                .getVoiceCloneSample()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeTimbreCloningLjBean>() {
                    @Override
                    public void onNext(MeTimbreCloningLjBean meTimbreCloningLjBean) {
                        //判断请求是否正确
                        if (!TextUtils.equals(meTimbreCloningLjBean.getCode(), "200")) { //非200失败
                            //请求失败处理
                            ErrorUtils.errorUtils(MeTimbreCloningActivity.this, meTimbreCloningLjBean.getCode(), meTimbreCloningLjBean.getMsg());
                        } else { //请求成功
                            if (meTimbreCloningLjBean.getData() == null || meTimbreCloningLjBean.getData().getEmo1List() == null) {
                                return;
                            }
                            emo1List.clear();
                            emo1List.addAll(meTimbreCloningLjBean.getData().getEmo1List());
                            if (!emo1List.isEmpty()){//有文字
                                binding.etMeTimbreCloningLj.setText(emo1List.get(0));
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningActivity.this, t);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 文字服务去核验
     *
     * @param string 自定义文字
     */
    private void getCheckText(String string) {
        // Sends the custom text for a server check. Only on code "200" is the box locked and the
        // sentence bar shown again, so rejected text stays editable for another try.
        DataManager
                .getCheckText(string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            //解析相关数据
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String json = jsonObject.toString();
                            jsonObject = new JSONObject(json);
                            if (!TextUtils.equals(jsonObject.getString("code"),"200")) { //非200失败
                                //请求失败处理
                                ErrorUtils.errorUtils(MeTimbreCloningActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else { //请求成功
                                // The background changes back from the custom-mode highlight to
                                // the normal panel shape.
                                binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(MeTimbreCloningActivity.this, R.drawable.shape_me_timbre_cloning_tck));
                                //设置不可编辑
                                binding.etMeTimbreCloningLj.setEnabled(false);
                                binding.etMeTimbreCloningLj.setFocusableInTouchMode(false);
                                binding.etMeTimbreCloningLj.setFocusable(false);
                                binding.etMeTimbreCloningLj.clearFocus();
                                binding.llMeTimbreCloningZdylj.setVisibility(View.VISIBLE);
                                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningActivity.this, t);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 文字服务音频服务对比
     */
    private void getCompareText(String yuanString) {
        // Sends the sentence in the box together with yyText. The server's data.isAudioQualified
        // then decides between uploading and showing the mismatch panel.
        DataManager
                .getCompareText(binding.etMeTimbreCloningLj.getText().toString(),yuanString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            //解析相关数据
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String json = jsonObject.toString();
                            jsonObject = new JSONObject(json);
                            if (!TextUtils.equals(jsonObject.getString("code"),"200")) { //非200失败
                                //请求失败处理
                                ErrorUtils.errorUtils(MeTimbreCloningActivity.this, jsonObject.getString("code"),  jsonObject.getString("msg"));
                            } else { //请求成功
                                //判断是否合格
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // A missing data object or flag throws into the catch below, and
                                // nothing on screen changes.
                                if (jsonObject1.getBoolean("isAudioQualified")){//合格
                                    //去音源服务
                                    getUploadAudio();
                                }else{//不合格
                                    //隐藏拖拽进度条
                                    binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                                    //隐藏录制示例
                                    binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                                    //隐藏录制手机
                                    binding.llMeTimbreCloningXtx.setVisibility(View.GONE);
                                    binding.tvMeTimbreCloningXtx.setVisibility(View.GONE);
                                    binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                                    //隐藏重新录制
                                    binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                                    //隐藏剪切设备
                                    binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                                    //隐藏切换视图
                                    binding.ivMeTimbreCloningJswa.setVisibility(View.GONE);
                                    binding.sdvMeTimbreCloningJs.setVisibility(View.GONE);
                                    binding.tvMeTimbreCloningTime.setVisibility(View.GONE);
                                    //隐藏完成
                                    binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                                    //显示错误
                                    binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                    // Unlike the no-voice panel, the upper error text stays
                                    // hidden; only the mismatch message and the skip label show.
                                    binding.rlMeTimbreCloningError.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningErrorWaa.setText("音频与例句不匹配，请重新录制");
                                    binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                    binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningActivity.this, t);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 上传音频
     */
    private void getUploadAudio() {
        // Uploads the take at path as multipart field "file", named "android" plus the current
        // time in milliseconds plus ".m4a", so each upload gets its own file name.
        File audioFile = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/*"), audioFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".m4a", requestFile);
        DataManager.getUploadAudio(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            //解析相关数据
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String json = jsonObject.toString();
                            jsonObject = new JSONObject(json);
                            if (!TextUtils.equals(jsonObject.getString("code"),"200")) { //非200失败
                                //请求失败处理
                                ErrorUtils.errorUtils(MeTimbreCloningActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else { //请求成功
                                //提交成功
                                String paths = jsonObject.getString("data");
                                //判断是否重新录制
                                if (TextUtils.equals(getIntent().getStringExtra("type"),"重新录制")){
                                    // The server's data string is the stored path. Together with
                                    // the sentence, it goes back to a retake caller as patha and
                                    // texta with code 111, or on to step B.
                                    Intent intent = new Intent();
                                    intent.putExtra("patha", paths);
                                    intent.putExtra("texta", binding.etMeTimbreCloningLj.getText().toString());
                                    setResult(111, intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(MeTimbreCloningActivity.this, MeTimbreCloningBActivity.class);
                                    intent.putExtra("patha", paths);
                                    intent.putExtra("texta", binding.etMeTimbreCloningLj.getText().toString());
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningActivity.this, t);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 麦克风权限
     * 在这里进行应用权限的授权事件处理
     */
    private void initLimits() {
        //验证权限，6.0之上需要动态获取
        String[] permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
                Manifest.permission.READ_EXTERNAL_STORAGE,//外部存储的读权限
                Manifest.permission.RECORD_AUDIO, //录音,
                Manifest.permission.READ_EXTERNAL_STORAGE//读取内存卡
        };
        //判断是否授权
        int permission1 = ContextCompat.checkSelfPermission(this, permission[0]);
        // Indices 0 to 2 are storage write, storage read and microphone. If any of them is
        // missing, the whole array is requested under code 123 and recording waits for the answer.
        int permission2 = ContextCompat.checkSelfPermission(this, permission[1]);
        int permission3 = ContextCompat.checkSelfPermission(this, permission[2]);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
            // 没有授权，进行授权
            ActivityCompat.requestPermissions(this, permission, 123);
        } else { //有了麦克风权限
            // Clearing the animation's listener first means a stop tap does nothing until the
            // timer, about five seconds in, sets it again.
            try {
                //关闭点击事件
                binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                //隐藏重新录制
                binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                //隐藏剪切设备
                binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                //显示录制动画与倒计时
                binding.ivMeTimbreCloningJswa.setVisibility(View.INVISIBLE);
                // The hint is INVISIBLE rather than GONE, so it keeps its space and nothing moves
                // when it appears partway through the take.
                binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                //隐藏完成
                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                //隐藏错误
                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                binding.llMeTimbreCloningAn.setVisibility(View.GONE);
                // Recording starts before the countdown, so the timer covers the whole take. If
                // startRecording throws, the timer is never started.
                recorder.startRecording();
                timer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {// 请求被取消时结果数组为空
            // Only the microphone (index 2) decides: the take goes to the app's own folder, which
            // needs no storage permission, and from Android 13 storage is never granted.
            if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // 已获取权限
                try {
                    //关闭点击事件
                    binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                    binding.llMeTimbreCloningZdylj.setVisibility(View.GONE);
                    binding.llMeTimbreCloningDelok.setVisibility(View.GONE);
                    binding.llMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningXtx.setVisibility(View.VISIBLE);
                    binding.ivMeTimbreCloningLzwa.setVisibility(View.GONE);
                    //隐藏重新录制
                    binding.ivMeTimbreCloningLz.setVisibility(View.GONE);
                    //隐藏剪切设备
                    binding.tvMeTimbreCloningXyg.setVisibility(View.GONE);
                    //显示录制动画与倒计时
                    binding.ivMeTimbreCloningJswa.setVisibility(View.INVISIBLE);
                    binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                    //隐藏完成
                    binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                    //隐藏错误
                    binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                    binding.llMeTimbreCloningAn.setVisibility(View.GONE);
                    // This is the same start sequence as in initLimits, so the two must be changed
                    // together.
                    recorder.startRecording();
                    timer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (permissions.length > 0) { //未获得权限
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }
    /**
     * 录制完成，提交录音文件识别
     */
    private void recordingDist() {
        try {
            // Builds the default flash-recognition request for the fixed m4a file and sends it.
            // The answer comes only through the callback set in onCreate, and an exception here is
            // just printed, leaving the recording layout on screen.
            QCloudFlashRecognitionParams params = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.defaultRequestParams();
            // 已采集好的m4a文件路径
            params.setPath(path);
            // 音频格式 - m4a
            params.setVoiceFormat("m4a");
            // 引擎，16k_zh为16k音频通用模型
            params.setEngineModelType("16k_zh");
            // 不过滤脏词
            params.setFilterDirty(0);
            // 不过滤语气词
            params.setFilterModal(0);
            // 不过滤标点
            params.setFilterPunc(0);
            // 数字输出模式：自动判断
            params.setConvertNumMode(1);
            // 不进行说话人分离
            params.setSpeakerDiarization(0);
            // 不只保留第一声道
            params.setFirstChannelOnly(0);
            // 不显示词级别时间戳
            params.setWordInfo(0);
            // 不使用自学习模型
            params.setCustomizationID("");
            // 不使用热词表
            params.setHotwordID("");
            // Sends the file for recognition; the callback set in onCreate then updates the panels
            // from the result.
            fileFlashRecognizer.recognize(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Truncates to whole seconds and splits them into minutes and seconds. For example, 65400 ms
     * is 65 s, which is 1 minute and 5 seconds, shown as 01:05. Minutes do not wrap at 60.
     */
    public static String convertMillisToMMSS(long milliseconds) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }
    // 获取音频文件的时长（单位：毫秒）
    public long getAudioDuration(String filePath) throws IOException {
        // Reads the duration metadata in milliseconds. Any failure, including a missing key
        // (parsing null throws), is printed and gives 0, and the retriever is released in every
        // case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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
            // Setting player to null also ends the progress thread's loop, which checks for null
            // before each poll.
            player = null;
        }
    }
}
