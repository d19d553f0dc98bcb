/*
 * Runs the second recording step of voice cloning: the user picks or types a sentence, records a
 * take of up to ten seconds, and the take goes through speech recognition, a server comparison and
 * an upload. onCreate wires the views, a count-down timer, the recognizer callback and a
 * MediaPlayer. The record button goes through initLimits, or through onRequestPermissionsResult
 * after a permission prompt, to start the recorder and the timer; the timer's end or an early tap
 * on the animation then calls recordingDist. The recognizer callback stores the transcript in
 * yyText and switches the panels, and the confirm button then calls getCompareText, which calls
 * getUploadAudio only when the server judges the audio qualified. The incoming "type" extra
 * decides whether the screen returns result 222 to its caller or opens the next step, and patha
 * and texta from the earlier step are passed along unchanged.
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
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningBBinding;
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
 * <p>音色复刻第二段录音页面</p>
 */
public class MeTimbreCloningBActivity extends BaseActivity {
    /**
     * View binding created in onCreate; every listener and network callback reads and toggles
     * views through it, so it must be set before any of them can run.
     */
    private ActivityMeTimbreCloningBBinding binding;
    /**
     * One fixed file in the app's external files folder; the recorder, playback, the duration
     * label, recognition and upload all use this same path, so each of them reads whatever the
     * recorder last wrote there.
     */
    private String path;
    /**
     * Bound once to path in onCreate; each take reuses this instance, started in the
     * permission-granted branches and stopped by the timer or the early-stop tap.
     */
    private AudioRecorder recorder;
    /**
     * Created once in onCreate with its result listener; recordingDist submits the file to it, and
     * the outcome arrives in recognizeResult.
     */
    private QCloudFlashRecognizer fileFlashRecognizer;
    /**
     * Ten-second limit for a take with one-second ticks; it is started only right after
     * recorder.startRecording returns.
     */
    private CountDownTimer timer;
    /**
     * The result image's ClipDrawable, used as the playback bar; its level runs from 0 (nothing
     * shown) to 10000 (fully shown).
     */
    private ClipDrawable clipDrawable;
    /**
     * Transcript of the last take that recognition accepted; it starts empty and is sent to
     * getCompareText as the spoken text.
     */
    private String yyText = "";
    /**
     * One player reused for every playback of path; onDestroy releases it and sets the field to
     * null.
     */
    private MediaPlayer player;
    /**
     * Example sentences from getVoiceCloneSample; a successful fetch replaces them, and the
     * random-sentence button does nothing while the list is empty.
     */
    private List<String> emo2List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        //状态栏文字设为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //初始化布局
        binding = ActivityMeTimbreCloningBBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //返回
        binding.ivTitleReturn.setOnClickListener(v -> {
            // Back closes this step without setting a result.
            finish();
        });
        //加载录制动画
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_bb.gif"))
                .build();
        // The GIF loops automatically; once the timer allows it, the same view also acts as the
        // early-stop button.
        binding.sdvMeTimbreCloningJs.setController(draweeController);
        //获取示例
        getVoiceCloneSample();
        //创建声音文件
        path = getExternalFilesDir(null) + "/" + "wowtimbrecloninggx" + ".m4a";
        // The recorder gets its output path only here, so a later change to path would not reach
        // it.
        recorder = new AudioRecorder(path);//在初始化的时候创建一个 录音的类
        // Ten seconds counted in one-second ticks; each tick shows the remaining time through
        // convertMillisToMMSS, so 7400 ms left is shown as "00:07".
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division makes this true for any remaining time from 5000 to 5999 ms, so
                // the ready hint and the early-stop tap appear about halfway through. The tap does
                // what onFinish does: it stops the recorder before recordingDist hands the file to
                // recognition.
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
            // At the ten-second mark the recorder is stopped first, so the file is complete before
            // recordingDist submits its path.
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
            // Success needs code "0", at least one flash_result entry, and non-empty text in the
            // first entry. Every other outcome, a failed recognition (exception set) included,
            // shows the no-voice error with the skip label. A result that is not JSON without an
            // exception throws here, is caught below and only logged.
            @Override
            public void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception e) {
                try {
                    //解析相关数据
                    JSONObject jsonObject = new JSONObject(e == null ? result : "{}");
                    //判断是否请求正确
                    if (TextUtils.equals(jsonObject.optString("code"),"0")){
                        // getJSONArray throws when flash_result is missing; the catch below only
                        // logs that, and no panel changes.
                        JSONArray jsonArray = jsonObject.getJSONArray("flash_result");
                        if (jsonArray.length() > 0){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            // getString throws when the first entry has no text field, which also
                            // ends up in the catch below.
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
                                // Reset the play icon and empty the bar so the new take plays from
                                // an empty bar. The length label below reads the file's metadata:
                                // 9500 ms gives "00:09" plus "s", and unreadable metadata gives
                                // "00:00s".
                                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                                // clipDrawable is assigned later in onCreate than this listener,
                                // but recognition can only be submitted after a take, so it is set
                                // by the time this runs.
                                clipDrawable.setLevel(0);
                                //赋予相关值
                                binding.tvMeTimbreCloningOkTime.setText( convertMillisToMMSS(getAudioDuration(path)) + "s");
                                //隐藏错误提示
                                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                                binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                                // The confirm button's handler tests for this exact label to
                                // choose comparison over skipping, so the two strings must stay
                                // identical.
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
                                // No-voice state: the skip label makes the confirm button move on
                                // to the next step without uploading this take.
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
                            // Same error panel as for an empty transcript, reached here when
                            // flash_result has no entries.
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
                        // Same panel again for a code other than "0", which includes the "{}" used
                        // for a failed call.
                        binding.tvMeTimbreCloningErrorWaa.setText("未检测到人声，请重新录制");
                        binding.llMeTimbreCloningAn.setVisibility(View.VISIBLE);
                        binding.tvMeTimbreCloningAnOk.setText("跳过，录制下一个");
                    }
                } catch (Exception ex) {
                    // Parse errors are only logged; the panels stay as they were when recording
                    // ended.
                    ex.printStackTrace();
                }
            }
        });
        //获取拖拽进度条
        clipDrawable = (ClipDrawable) binding.ivMeTimbreCloningOk.getDrawable();
        //设置播放器
        player = new MediaPlayer();
        // At the end of playback the icon and the bar are reset; the progress thread stops on its
        // own because isPlaying turns false.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                // After stop the player cannot start again until it is reset and prepared, which
                // the play handler does before each playback.
                player.pause();
                player.stop();
            }
        });
        //设置不可编辑
        binding.etMeTimbreCloningLj.setEnabled(false);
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
                // Only styling changes: an empty field greys the delete icon and the check button,
                // but the check handler still does its own empty and length checks.
                // TextUtils.equals compares the Editable's characters with the empty string.
                if (TextUtils.equals(s,"")){
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_no);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningBActivity.this, R.drawable.shape_release_script_add_no_bg));
                }else{
                    binding.ivMeTimbreCloningDel.setImageResource(R.mipmap.icon_me_timbre_cloning_del_ok);
                    binding.tvMeTimbreCloningOk.setBackground(ContextCompat.getDrawable(MeTimbreCloningBActivity.this, R.drawable.shape_release_script_add_bg));
                }
            }
        });
        //自定义录制事件
        binding.llMeTimbreCloningZdy.setOnClickListener(v -> {
            // Custom mode: a different frame background, an editable and focused field, and the
            // check and delete row in place of the recording row.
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
            // Random pick that avoids repeating the shown sentence. With three entries and entry 2
            // shown, a pick of 2 shows entry 1. With entry 0 shown, a pick of 0 moves to entry 1
            // if it exists, so a list with one entry leaves the text unchanged.
            if (!emo2List.isEmpty()){//有文字
                Random random = new Random();
                int randomIndex = random.nextInt(emo2List.size());
                //判断是否相同
                if (TextUtils.equals(binding.etMeTimbreCloningLj.getText().toString(),emo2List.get(randomIndex))){//相同
                    if (randomIndex != 0){//资源大于0
                        binding.etMeTimbreCloningLj.setText(emo2List.get(randomIndex - 1));
                    }else{//等于0，先加1，值判断是否越界
                        if (emo2List.size() > (randomIndex + 1)){//没有越界，赋予值
                            binding.etMeTimbreCloningLj.setText(emo2List.get(randomIndex + 1));
                        }
                    }
                }else{
                    binding.etMeTimbreCloningLj.setText(emo2List.get(randomIndex));
                }
            }
        });
        //删除
        binding.ivMeTimbreCloningDel.setOnClickListener(v -> {
            // Clearing the field fires afterTextChanged, which greys the delete and check
            // controls.
            binding.etMeTimbreCloningLj.setText("");
        });
        //去核验
        binding.tvMeTimbreCloningOk.setOnClickListener(v -> {
            // Both checks use the trimmed text: an all-space entry counts as empty, and "  abc  "
            // counts as 3 characters, under the minimum of 10. length counts UTF-16 units, so ten
            // Chinese characters pass.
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
            // The take starts from initLimits when the permissions are already granted, otherwise
            // from onRequestPermissionsResult after the prompt.
            initLimits();
        });
        //下一个
        binding.tvMeTimbreCloningXyg.setOnClickListener(v -> {
            // Skip this step. Opened with type "重新录制", the screen returns result 222 with empty
            // pathb and textb and closes. Otherwise it opens the next step with the first step's
            // patha and texta and empty values for this step, and this screen is not finished.
            if (TextUtils.equals(getIntent().getStringExtra("type"),"重新录制")){
                Intent intent = new Intent();
                intent.putExtra("pathb", "");
                intent.putExtra("textb", "");
                setResult(222, intent);
                finish();
            }else{
                Intent intent = new Intent(this, MeTimbreCloningCActivity.class);
                intent.putExtra("patha", getIntent().getStringExtra("patha"));
                intent.putExtra("texta", getIntent().getStringExtra("texta"));
                intent.putExtra("pathb", "");
                intent.putExtra("textb", "");
                startActivity(intent);
            }
        });
        //播放
        binding.ivMeTimbreCloningPlay.setOnClickListener(v -> {
            // 播放音频等操作
            if (player.isPlaying()) {
                // A tap during playback stops it at once and empties the bar; the next tap replays
                // from the start because the else branch resets the player.
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
                clipDrawable.setLevel(0);
                player.pause();
                player.stop();
            } else {
                binding.ivMeTimbreCloningPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                // 继续播放新音频
                try {
                    // reset, setDataSource and prepare bring a stopped or completed player back to
                    // a playable state; prepare runs synchronously on the main thread.
                    player.reset();
                    player.setDataSource(path);
                    player.prepare();
                    player.start();
                    // 启动新线程用于更新进度
                    Thread progressThread = new Thread(() -> {
                        // Polls every 100 ms until playback ends or the field becomes null; each
                        // tap that starts playback starts one more such thread.
                        while (player!= null && player.isPlaying()) {
                            try {
                                int currentPosition = player.getCurrentPosition();
                                int duration = player.getDuration();
                                // 计算进度百分比
                                float progressPercentage = (float) currentPosition / duration * 100;
                                // Example: at 4270 of 10000 ms the percentage is 42.7; the cast
                                // truncates it to 42 before the multiply, so the level is 4200 of
                                // 10000 and the bar moves in steps of 100.
                                runOnUiThread(() -> clipDrawable.setLevel((int)progressPercentage * 100));
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    progressThread.start();
                } catch (Exception e) {
                    // Errors while opening, preparing or starting the file are only logged.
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
            // Tapping the error panel returns to the idle state: the sentence row is shown with
            // the record and skip controls, ready for another take.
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
            // Declining brings back the same idle panels as tapping the error panel.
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
            // The label set by the recognition callback decides: the success label sends the
            // field's sentence and yyText for comparison; any other label skips this step exactly
            // like the skip button.
            if (TextUtils.equals(binding.tvMeTimbreCloningAnOk.getText().toString(),"不错，录制下一个")){//去对比
                getCompareText(yyText);
            }else{//下一个
                if (TextUtils.equals(getIntent().getStringExtra("type"),"重新录制")){
                    Intent intent = new Intent();
                    intent.putExtra("pathb", "");
                    intent.putExtra("textb", "");
                    setResult(222, intent);
                    finish();
                }else{
                    Intent intent = new Intent(this, MeTimbreCloningCActivity.class);
                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                    intent.putExtra("texta", getIntent().getStringExtra("texta"));
                    intent.putExtra("pathb", "");
                    intent.putExtra("textb", "");
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 获取声音复刻示例
     */
    private void getVoiceCloneSample() {
        // Loads the example sentences on an io thread and handles them on the main thread; only
        // code "200" counts as success.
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
                            ErrorUtils.errorUtils(MeTimbreCloningBActivity.this, meTimbreCloningLjBean.getCode(), meTimbreCloningLjBean.getMsg());
                        } else { //请求成功
                            // A success with no data or no list leaves emo2List and the field
                            // untouched.
                            if (meTimbreCloningLjBean.getData() == null || meTimbreCloningLjBean.getData().getEmo2List() == null) {
                                return;
                            }
                            // Clearing before addAll makes a repeat fetch replace the list instead
                            // of adding to it. The first sentence becomes the default text, which
                            // also lights the delete and check controls through the text watcher.
                            emo2List.clear();
                            emo2List.addAll(meTimbreCloningLjBean.getData().getEmo2List());
                            if (!emo2List.isEmpty()){//有文字
                                binding.etMeTimbreCloningLj.setText(emo2List.get(0));
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Network and conversion errors go to the shared system error handler.
                        ErrorUtils.errorSystemUtils(MeTimbreCloningBActivity.this, t);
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
        // Sends the trimmed custom sentence to the server for checking; only code "200" accepts
        // it.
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
                            // getString throws when code or msg is missing; the catch only logs
                            // it, and the field stays editable.
                            if (!TextUtils.equals(jsonObject.getString("code"),"200")) { //非200失败
                                //请求失败处理
                                ErrorUtils.errorUtils(MeTimbreCloningBActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else { //请求成功
                                // Accepted: restore the normal frame, lock the field again and
                                // show the recording row, so the next take is recorded against
                                // this sentence.
                                binding.llMeTimbreCloningTck.setBackground(ContextCompat.getDrawable(MeTimbreCloningBActivity.this, R.drawable.shape_me_timbre_cloning_tck));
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
                        ErrorUtils.errorSystemUtils(MeTimbreCloningBActivity.this, t);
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
        // Sends the field's sentence and the recognized transcript; the field text is read when
        // the call is made, not when the reply arrives.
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
                                ErrorUtils.errorUtils(MeTimbreCloningBActivity.this, jsonObject.getString("code"),  jsonObject.getString("msg"));
                            } else { //请求成功
                                //判断是否合格
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // data.isAudioQualified must be present, since getJSONObject and
                                // getBoolean throw otherwise and the catch only logs. True goes on
                                // to the upload; false shows the mismatch panel.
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
                                    // Unlike the no-voice panel, the extra hint stays hidden here;
                                    // the skip label makes the confirm button move on instead of
                                    // comparing again.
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
                        ErrorUtils.errorSystemUtils(MeTimbreCloningBActivity.this, t);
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
        // Uploads the file at path as the multipart field "file", named "android" plus the current
        // epoch milliseconds plus ".m4a", so each upload gets a new name.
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
                                ErrorUtils.errorUtils(MeTimbreCloningBActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else { //请求成功
                                //提交成功
                                String paths = jsonObject.getString("data");
                                //判断是否重新录制
                                if (TextUtils.equals(getIntent().getStringExtra("type"),"重新录制")){
                                    // The returned "data" string becomes pathb, and the field's
                                    // sentence becomes textb. They go back to the caller with
                                    // result 222 when re-recording, otherwise to the next step
                                    // along with the first step's values.
                                    Intent intent = new Intent();
                                    intent.putExtra("pathb", paths);
                                    intent.putExtra("textb", binding.etMeTimbreCloningLj.getText().toString());
                                    setResult(222, intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(MeTimbreCloningBActivity.this, MeTimbreCloningCActivity.class);
                                    intent.putExtra("patha", getIntent().getStringExtra("patha"));
                                    intent.putExtra("texta", getIntent().getStringExtra("texta"));
                                    intent.putExtra("pathb", paths);
                                    intent.putExtra("textb", binding.etMeTimbreCloningLj.getText().toString());
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception ex) {
                            // Parse errors here are only logged, and the screen stays as it was.
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeTimbreCloningBActivity.this, t);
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
        // The array lists READ_EXTERNAL_STORAGE twice; only indexes 0 to 2 are checked, and a
        // denial of any of them requests the whole array under request code 123.
        int permission2 = ContextCompat.checkSelfPermission(this, permission[1]);
        int permission3 = ContextCompat.checkSelfPermission(this, permission[2]);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
            // 没有授权，进行授权
            ActivityCompat.requestPermissions(this, permission, 123);
        } else { //有了麦克风权限
            try {
                //关闭点击事件
                binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                // Recording layout: the sentence row stays and the other panels hide; the
                // early-stop tap was cleared just above, so it comes back only at the five-second
                // tick.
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
                // INVISIBLE rather than GONE keeps the ready hint's space in the layout until the
                // timer shows it.
                binding.sdvMeTimbreCloningJs.setVisibility(View.VISIBLE);
                binding.tvMeTimbreCloningTime.setVisibility(View.VISIBLE);
                //隐藏完成
                binding.rlMeTimbreCloningOk.setVisibility(View.GONE);
                //隐藏错误
                binding.tvMeTimbreCloningErrorWa.setVisibility(View.GONE);
                binding.rlMeTimbreCloningError.setVisibility(View.GONE);
                binding.llMeTimbreCloningAn.setVisibility(View.GONE);
                // The timer starts only after startRecording returns without throwing; on an
                // IOException the error is logged and the timer is not started.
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
        // grantResults.length > 2 guards the index read below, including the empty array of a
        // cancelled request.
        if (requestCode == 123) {// 请求被取消时结果数组为空
            // Only the microphone (index 2) decides: the take goes to the app's own folder, which
            // needs no storage permission, and from Android 13 storage is never granted.
            if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // 已获取权限
                try {
                    //关闭点击事件
                    binding.sdvMeTimbreCloningJs.setOnClickListener(null);
                    // Same start-of-take sequence as the granted branch of initLimits; keep the
                    // two in step when changing either.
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
        // Builds flash-recognition parameters for the m4a at path, with the 16 kHz Chinese engine
        // and no filtering. recognize only submits the request; the outcome arrives in
        // recognizeResult, set up in onCreate.
        try {
            // defaultRequestParams is cast to the flash parameter type so the setters below can be
            // used.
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
            // An exception while building or submitting is only logged, so no panel changes after
            // the take.
            fileFlashRecognizer.recognize(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Truncates to whole seconds, then splits them. For example, 65400 ms gives 65 s, which is 1
     * min and 5 s, and "01:05"; 999 ms gives "00:00". Minutes are not capped, so 6000000 ms gives
     * "100:00".
     */
    public static String convertMillisToMMSS(long milliseconds) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }
    // 获取音频文件的时长（单位：毫秒）
    public long getAudioDuration(String filePath) throws IOException {
        // Returns the file's duration in milliseconds from its metadata. When the file can't be
        // opened or has no duration value, it returns 0, because parsing a null string throws and
        // the exception is caught. release runs in finally on both paths.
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
        // Setting the field to null after release also ends a running progress thread at its next
        // null check.
        super.onDestroy();
        // Leaving the screen ends a clip that is still playing and frees the player.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
