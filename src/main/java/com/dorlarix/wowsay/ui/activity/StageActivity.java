/*
 * Runs a stage screen for a script: it loads the script's roles, waiting devices and lines from
 * the server, places devices on up to three rows of role seats plus a waiting row, and shows the
 * lines in two lists, a preview list and a performance list. The text of the start button (start,
 * pause or continue performance) is the shared state most handlers read to decide what a click or
 * pushed message means. Preview plays one server-synthesized clip per line through getTryListen
 * and the clip player's completion listener, and at a branching line it starts speech recognition
 * so a spoken answer picks the branch through getBranchPlay. Device performance runs through
 * getInitPlay, getPlay and getPause, and the IM listener updates seats, lamps and progress from
 * server pushes. Dragging between seat rows swaps device data in place, and the lyric adapter is
 * then rebuilt so lines show the new names.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.StageDetailsBranchBean;
import com.dorlarix.wowsay.emtity.StageSendDataBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.adapter.StageBgMusicAdapter;
import com.dorlarix.wowsay.ui.adapter.StageLyricAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAlternativeAdapter;
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.ui.dialog.StageBottomLyricChoiceDialog;
import com.dorlarix.wowsay.ui.dialog.StageBottomLyricNoDialog;
import com.dorlarix.wowsay.ui.dialog.StageHTChdDialog;
import com.dorlarix.wowsay.ui.dialog.StageNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.StageNoMicroDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffDeviceDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffMicroDialog;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.OnRecyclerItemClickListener;
import com.dorlarix.wowsay.utils.Search;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything is wired in onCreate: listeners and SDK clients first, then the status and navigation
 * spacers, click handlers, and the request that finds out whether this script is already playing,
 * whose reply calls getRecScriptInfo to fill the screen. onDestroy undoes the receiver and
 * message-listener registrations and stops any preview.
 */
public class StageActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so
     * nothing here may run before setContentView.
     */
    private ActivityStageBinding binding;

    //舞台相关参数---------------------------------------------------------------------------------------------------------------------------
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();
    /**
     * roleBeansA holds seats 0 to 4 of the role list and adapterA draws them on the lowest stage
     * row; getRecScriptInfo fills it, and the drag, lamp and IM code index into it by seat
     * position.
     */
    private StagePerformerAdapter adapterA;

    /**
     * Seats 5 to 9 of the role list, drawn by adapterB on the middle row; empty when a script has
     * five roles or fewer.
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();
    private StagePerformerAdapter adapterB;

    /**
     * Seats 10 and up, drawn by adapterC on the top row; a non-empty list here makes the C
     * background and lamp images win over A and B.
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();
    private StagePerformerAdapter adapterC;

    /**
     * Devices waiting offstage, drawn in the bottom row by the alternative adapter; long-press
     * drag from here copies a device onto a seat.
     */
    private List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans = new ArrayList<>();
    private StagePerformerAlternativeAdapter adapter;

    /**
     * Lines shown in the preview list. Branch handling truncates it after the branching line and
     * appends the chosen branch's lines, so its length changes during preview.
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesTryBeans = new ArrayList<>();
    /**
     * Adapter for the preview list; it is handed linesTryBeans and the three seat lists and is
     * refreshed with setData after each truncation or append.
     */
    private StageLyricAdapter lyricTryAdapter;
    private StageLyricAdapter.OnItemClickListener listenerTry;
    private LinearLayoutManager layoutTryManager;

    /**
     * Lines shown in the performance list. It starts with the same LinesBean objects as
     * linesTryBeans (both are filled by addAll from the script), but each list is truncated and
     * extended on its own.
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();
    /**
     * Performance list adapter; handleDrag replaces it with a fresh instance after each seat
     * change, so anything that keeps a reference to it must re-read this field.
     */
    private StageLyricAdapter lyricAdapter;
    private StageLyricAdapter.OnItemClickListener listener;
    /**
     * Layout manager of the performance list, used to scroll to the line the server reports and
     * read by ScaleItemDecoration to find the focused line.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Snapshot of linesTryBeans taken when preview starts or a branch is appended; getTryListen
     * walks it so edits to the shown list during playback do not shift the playback order.
     */
    private List<StageDetailsBean.DataBean.LinesBean> tryListenBean = new ArrayList<>();
    /**
     * Index into tryListenBean of the next line to synthesize; getTryListen increments it before a
     * clip starts, so while a clip plays it already points one past the playing line.
     */
    private int playPosition = 0;

    private StageBgMusicAdapter musicAdapter;

    /**
     * Background-music player: getTryListen starts a line's sound track here and the completion
     * listener restarts it while playBgUrl stays set.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True from the moment getTryListen sends a synthesis request until preview is stopped or runs
     * out of lines; the response thread checks it so a reply that arrives after a stop is dropped.
     */
    private boolean isPlay = false;
    /**
     * Player for the synthesized clip of the current preview line; its completion listener
     * advances preview to the next line.
     */
    private MediaPlayer player;
    /**
     * URL of the background track now playing. An empty value stops the loop in the completion
     * listener, and a new line whose URL equals this one keeps the track running instead of
     * restarting it.
     */
    private String playBgUrl;

    /**
     * Script data from the last successful getRecScriptInfo; null until then, which is why the
     * bottom-bar handlers check it before use.
     */
    private StageDetailsBean.DataBean dataBean;

    /**
     * WeChat open SDK handle created in initWaApi and used by the share dialog to send webpage
     * messages.
     */
    private IWXAPI api;
    /**
     * Receiver registered in initWaApi to re-register the app with WeChat; kept in a field so
     * onDestroy can unregister it.
     */
    private BroadcastReceiver wxReceiver;
    private static final String APP_ID = "YOUR_WX_APP_ID";

    //隐藏顶部按钮
    Handler handler = new Handler();
    /**
     * Posted with a 5 s delay when the preview list comes to rest, so the top replay button
     * disappears after idle; any new scroll removes it again first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.ivTitleTb.setVisibility(View.GONE);
        }
    };
    //隐藏底部提示
    Handler handlerSb = new Handler();
    /**
     * Same delayed hide for the bottom replay-from-here button, driven by the performance list's
     * scroll state.
     */
    Runnable runnableSb = new Runnable() {
        @Override
        public void run() {
            binding.ivStageBottomGjlBfdqpd.setVisibility(View.GONE);
        }
    };
    //舞台相关参数---------------------------------------------------------------------------------------------------------------------------

    //IM参数---------------------------------------------------------------------------------------------------------------------------
    private V2TIMAdvancedMsgListener msgListener;
    //IM参数---------------------------------------------------------------------------------------------------------------------------

    //腾讯参数---------------------------------------------------------------------------------------------------------------------------
    private AAIClient aaiClient;
    /**
     * Speech-recognition request built in initTXVoice: microphone PCM source, 16 kHz Chinese
     * engine, filters off, voice activity detection on.
     */
    private AudioRecognizeRequest audioRecognizeRequest;
    /**
     * Recognition settings passed with each start: silence detection off, 5000 ms allowed silence,
     * volume callback every 80 ms.
     */
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    /**
     * Receives recognized segments during preview and turns the spoken text into a branch choice.
     */
    private AudioRecognizeResultListener audioRecognizeResultlistener;
    /**
     * State callbacks required by startAudioRecognize; every method is left empty.
     */
    private AudioRecognizeStateListener audioRecognizeStateListener;
    //腾讯参数---------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity setup runs first so later calls see a fully initialised activity.
        super.onCreate(savedInstanceState);

        // The status bar becomes transparent, so content draws under it; the top spacer sized
        // below keeps the title bar clear of it.
        StatusBarUtil.setTransparent(this);

        // Inflate and set the binding before any listener or SDK setup, because those register
        // callbacks that touch binding views.
        binding=ActivityStageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Register the IM listener before the script loads; messages that arrive earlier find
        // empty lists and change nothing.
        v2tIMManager();

        // Register with WeChat and start listening for its refresh broadcast.
        initWaApi();

        // Build the recognition client and request up front; recognition itself starts only when
        // preview reaches a branching line.
        initTXVoice();

        // Size the top spacer to the status bar height so the title sits just below the
        // transparent status bar.
        ViewGroup.LayoutParams layoutParams = binding.viewStageTopSeat.getLayoutParams();
        layoutParams.height=new BarUtils().getStatusBarHeight(this);
        binding.viewStageTopSeat.setLayoutParams(layoutParams);

        // The bottom spacer takes the navigation bar height when the device has one, and zero
        // height otherwise, so the bottom bar is not hidden behind system buttons.
        ViewGroup.LayoutParams layoutParamsBottom = binding.viewMainBottomSeat.getLayoutParams();
        if (new BarUtils().checkDeviceHasNavigationBar(this)){
            layoutParamsBottom.height=new BarUtils().getNavigationBarHeight(this);
        }else {
            layoutParamsBottom.height=0;
        }
        binding.viewMainBottomSeat.setLayoutParams(layoutParamsBottom);

        //返回
        binding.ivTitleReturn.setOnClickListener(v -> {
            // Back arrow just finishes; onDestroy then stops preview and may post the
            // floating-window event.
            finish();
        });

        //获取播放器框架
        mediaPlayer = new MediaPlayer();
        // Two players run side by side: mediaPlayer carries the background track and player
        // carries each synthesized line.
        player= new MediaPlayer();
        //循环播放背景音乐
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Loops the background track by resetting and replaying playBgUrl. getTryListen clears
            // playBgUrl when a line's loopStatus is "2", which lets that track play once and stop
            // here.
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Empty or null playBgUrl means preview was stopped or the track should not loop,
                // so nothing is restarted.
                if (playBgUrl != null && !TextUtils.equals(playBgUrl,"")){
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playBgUrl);
                        // prepare() is synchronous and loads the URL before start; an IOException
                        // is only printed and the track stays silent.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Drives preview line by line: when a clip ends, getTryListen has already advanced
        // playPosition, so it indexes the next line to play.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // More lines remain: scroll the preview list so the next line is at the top, then
                // synthesize and play it.
                if (playPosition < tryListenBean.size()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutTryManager.scrollToPositionWithOffset(playPosition,0);
                        }
                    });
                    getTryListen(tryListenBean.get(playPosition));
                }else {
                    // All lines played. If the last played line has no branch options, preview
                    // ends and the views switch back to the performance list; otherwise that line
                    // is a branch point and recognition starts so the listener can pick a branch
                    // by voice.
                    if (tryListenBean.size() > playPosition-1 && (tryListenBean.get(playPosition-1).getSub()== null || tryListenBean.get(playPosition-1).getSub().isEmpty())) {
                        isPlay = false;
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                        playBgUrl="";
                        binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try);
                        binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
                        binding.rvStageBottomLyricTry.setVisibility(View.INVISIBLE);
                        binding.rvStageBottomLyric.setVisibility(View.VISIBLE);
                        binding.rlStageSeekbarQpTry.setVisibility(View.INVISIBLE);
                        binding.rlStageSeekbarQp.setVisibility(View.VISIBLE);
                    }else {
                        // initLimits checks microphone permission first and starts recognition
                        // only when it is granted.
                        initLimits();
                    }
            }
            }
        });

        // Top replay button restarts preview from the line the preview seekbar points at; if
        // preview is running it is stopped first so the old clip and track do not overlap.
        binding.ivTitleTb.setOnClickListener(view1 -> {
            if (isPlay){
                isPlay = false;
                mediaPlayer.pause();
                mediaPlayer.stop();
                playBgUrl="";
                player.pause();
                player.stop();
                binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try);
                binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
                binding.rvStageBottomLyricTry.setVisibility(View.INVISIBLE);
                binding.rvStageBottomLyric.setVisibility(View.VISIBLE);
                binding.rlStageSeekbarQpTry.setVisibility(View.INVISIBLE);
                binding.rlStageSeekbarQp.setVisibility(View.VISIBLE);
            }
            // An empty line list means the script did not load, so only a toast is shown.
            if (linesTryBeans != null && !linesTryBeans.isEmpty()){
                // Starting at the current progress, the first line with branch options gets all
                // its options marked "2" (not chosen) and every line after it is removed, so
                // preview stops at that branch and waits for a choice.
                for (int i = binding.sbStageSeekbarTry.getProgress(); i < linesTryBeans.size(); i++) {
                    if (linesTryBeans.get(i).getSub()!= null && !linesTryBeans.get(i).getSub().isEmpty()){
                        for (int j = 0; j < linesTryBeans.get(i).getSub().size(); j++) {
                            linesTryBeans.get(i).getSub().get(j).setSelect("2");
                        }
                        // subList().clear() removes from linesTryBeans itself; example: 8 lines,
                        // progress 2, branch at index 5 leaves 6 lines.
                        linesTryBeans.subList(i+1, linesTryBeans.size()).clear();
                        lyricTryAdapter.setData(linesTryBeans);
                        break;
                    }
                }

                // Rebuild the playback snapshot from the truncated list; every field getTryListen
                // reads is copied into a new LinesBean.
                tryListenBean.clear();
                for (int i = 0; i < linesTryBeans.size(); i++) {
                    StageDetailsBean.DataBean.LinesBean linesBean = new StageDetailsBean.DataBean.LinesBean();
                    linesBean.setId(linesTryBeans.get(i).getId());
                    linesBean.setRoleCodes(linesTryBeans.get(i).getRoleCodes());
                    linesBean.setText(linesTryBeans.get(i).getText());
                    linesBean.setEmo(linesTryBeans.get(i).getEmo());
                    linesBean.setInstruct(linesTryBeans.get(i).getInstruct());
                    linesBean.setSub(linesTryBeans.get(i).getSub());
                    linesBean.setInvalid(linesTryBeans.get(i).getInvalid());
                    linesBean.setSelect(linesTryBeans.get(i).getSelect());
                    linesBean.setScriptSoundId(linesTryBeans.get(i).getScriptSoundId());
                    linesBean.setScriptSoundUrl(linesTryBeans.get(i).getScriptSoundUrl());
                    tryListenBean.add(linesBean);
                }
                // Playback resumes at the seekbar's progress, the same index the truncation loop
                // started from.
                playPosition=binding.sbStageSeekbarTry.getProgress();

                // Scroll the preview list so the first played line is on top before its clip
                // starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutTryManager.scrollToPositionWithOffset(playPosition,0);
                    }
                });
                // Start the chain; each later line is reached through the clip player's completion
                // listener.
                getTryListen(tryListenBean.get(playPosition));
            }else {
                // Toast: failed to get the lines.
                ToastUtil.setMsg(StageActivity.this,"获取台词失败");
            }
        });

        binding.ivTitleTry.setOnClickListener(view1 -> {
            if (!isPlay){
                if (linesTryBeans != null && !linesTryBeans.isEmpty()){

                    for (int i = 0; i < linesTryBeans.size(); i++) {
                        if (linesTryBeans.get(i).getSub()!= null && !linesTryBeans.get(i).getSub().isEmpty()){
                            for (int j = 0; j < linesTryBeans.get(i).getSub().size(); j++) {
                                linesTryBeans.get(i).getSub().get(j).setSelect("2");
                            }
                            linesTryBeans.subList(i+1, linesTryBeans.size()).clear();
                            lyricTryAdapter.setData(linesTryBeans);
                            break;
                        }
                    }

                    tryListenBean.clear();
                    for (int i = 0; i < linesTryBeans.size(); i++) {
                        StageDetailsBean.DataBean.LinesBean linesBean = new StageDetailsBean.DataBean.LinesBean();
                        linesBean.setId(linesTryBeans.get(i).getId());
                        linesBean.setRoleCodes(linesTryBeans.get(i).getRoleCodes());
                        linesBean.setText(linesTryBeans.get(i).getText());
                        linesBean.setEmo(linesTryBeans.get(i).getEmo());
                        linesBean.setInstruct(linesTryBeans.get(i).getInstruct());
                        linesBean.setSub(linesTryBeans.get(i).getSub());
                        linesBean.setInvalid(linesTryBeans.get(i).getInvalid());
                        linesBean.setSelect(linesTryBeans.get(i).getSelect());
                        linesBean.setScriptSoundId(linesTryBeans.get(i).getScriptSoundId());
                        linesBean.setScriptSoundUrl(linesTryBeans.get(i).getScriptSoundUrl());
                        tryListenBean.add(linesBean);
                    }
                    // Preview from this button always begins at the first line regardless of the
                    // seekbar.
                    playPosition=0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutTryManager.scrollToPositionWithOffset(playPosition,0);
                        }
                    });
                    getTryListen(tryListenBean.get(playPosition));

                }else {
                    ToastUtil.setMsg(StageActivity.this,"获取台词失败");
                }
            }else {
                // stopAudioRecognize runs on a worker thread so the click handler returns at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (aaiClient!=null){
                            aaiClient.stopAudioRecognize();
                        }
                    }
                }).start();
                // Clearing isPlay first makes any synthesis reply still in flight return without
                // playing.
                isPlay = false;
                mediaPlayer.pause();
                mediaPlayer.stop();
                // Clear playBgUrl so the background completion listener does not start the track
                // again.
                playBgUrl="";
                player.pause();
                player.stop();
                binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try);
                binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
                binding.rvStageBottomLyricTry.setVisibility(View.INVISIBLE);
                binding.rvStageBottomLyric.setVisibility(View.VISIBLE);
                binding.rlStageSeekbarQpTry.setVisibility(View.INVISIBLE);
                binding.rlStageSeekbarQp.setVisibility(View.VISIBLE);
            }
        });

        //换背景音乐
        binding.ivStageBgMusic.setOnClickListener(view1 -> {
            // "继续演出" (continue) on the main button means the performance is paused; the toast says
            // the background-music device cannot be changed then.
            if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(),"继续演出")){
                ToastUtil.setMsg(StageActivity.this,"暂停演出不可更换背景音乐播放设备");
            }else {
                // Toggles the background-music device panel between shown and gone.
                if (binding.rlStageBgMusicKuang.getVisibility()== View.GONE){
                    binding.rlStageBgMusicKuang.setVisibility(View.VISIBLE);
                }else {
                    binding.rlStageBgMusicKuang.setVisibility(View.GONE);
                }
            }
        });

        //查看是否正在演出
        DataManager.getPlayId(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    // Asks whether a performance is already running. If the running one is this
                    // screen's script, the script is loaded by play id (type "2") with its play
                    // state and current line so the screen can resume; otherwise it is loaded by
                    // script id (type "1") with no resume data.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"),"200")){
                                JSONObject object = jsonObject.getJSONObject("data");
                                // Comparing against the intent id matters: a run of another script
                                // must not restore its state onto this screen.
                                if (TextUtils.equals(object.getString("scriptId"),getIntent().getStringExtra("id"))){
                                    getRecScriptInfo(object.getString("scriptPlayId"),"2",object.getString("scriptId"),object.getString("playState"),object.getString("linesId"));
                                }else {
                                    getRecScriptInfo(getIntent().getStringExtra("id"),"1","","0","");
                                }
                            }else if (TextUtils.equals(jsonObject.getString("code"),"500")){
                                // Code "500" is treated like "nothing is playing" and loads the
                                // script fresh.
                                getRecScriptInfo(getIntent().getStringExtra("id"),"1","","0","");
                            }else {
                                // Other codes go to the shared error handler with the server's
                                // message.
                                ErrorUtils.errorUtils(StageActivity.this,jsonObject.getString("code"),jsonObject.getString("msg"));
                            }
                        }catch (Exception e){
                            // Parsing or lookup failures are only printed, leaving the screen
                            // empty.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or transport errors go to the shared system-error handler.
                        ErrorUtils.errorSystemUtils(StageActivity.this,t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取剧本信息
     */
    private void getRecScriptInfo(String id, String type, String scriptId, String playState, String linesId) {
        // Loads the script and builds the whole stage from it. id is a script id when type is "1"
        // and a play id when type is "2"; scriptId, playState and linesId are only used at the end
        // to restore a run, and only when scriptId equals the intent id. The seat-row touch
        // listeners and the bottom-bar handlers below are also registered here, outside the
        // request callback.
        DataManager.getRecScriptInfo(id, type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<StageDetailsBean>() {
                    @Override
                    public void onNext(StageDetailsBean scriptBean) {
                        // A non-200 code stops here with the server's message; no list is touched.
                        if (!TextUtils.equals(scriptBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(StageActivity.this, scriptBean.getCode(), scriptBean.getMsg());
                        } else {
                            // A script without lines shows a toast and returns before any adapter
                            // is built, so the lists stay empty and adapterA through lyricAdapter
                            // stay null.
                            if (scriptBean.getData() == null || scriptBean.getData().getLines() == null || scriptBean.getData().getLines().isEmpty()) {
                                ToastUtil.setMsg(StageActivity.this, "暂无台词~");
                                return;
                            }
                            // Store the script first: the helpers below and later clicks all read
                            // dataBean.
                            dataBean = scriptBean.getData();
                            // All lists are cleared so a reload replaces rather than appends.
                            roleBeansA.clear();
                            roleBeansB.clear();
                            roleBeansC.clear();
                            waiteRoleBeans.clear();
                            linesTryBeans.clear();
                            linesBeans.clear();
                            //后台数据
                            if (dataBean.getWaiteRole() == null || dataBean.getWaiteRole().isEmpty()) {
                                // Hide the offstage marker when there are no waiting devices.
                                binding.ivStageBgTf.setVisibility(View.INVISIBLE);
                            } else {
                                waiteRoleBeans.addAll(dataBean.getWaiteRole());
                                binding.ivStageBgTf.setVisibility(View.VISIBLE);

                            }
                            //甲乙丙数据
                            if (TextUtils.equals(type, "1") && (dataBean.getRole() == null || dataBean.getRole().isEmpty())) {
                                //可上台后台数据
                                List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeanListNo = new ArrayList<>();
                                // Fresh load without saved seating: seats are filled from waiting
                                // devices that are online ("1") and not already used.
                                for (int i = 0; i < waiteRoleBeans.size(); i++) {
                                    if (TextUtils.equals(waiteRoleBeans.get(i).getOnline(), "1") && !TextUtils.equals(waiteRoleBeans.get(i).getUsed(), "1")) {
                                        waiteRoleBeanListNo.add(waiteRoleBeans.get(i));
                                    }
                                }

                                // Each code in the roles list becomes one seat: index 0 to 4 go to
                                // row A, 5 to 9 to row B, 10 and up to row C. Free devices are
                                // dealt out round-robin, j wrapping to 0, so with 7 roles and 3
                                // free devices the seats get d0, d1, d2, d0, d1, d2, d0 and a
                                // device can hold more than one seat.
                                if (dataBean.getRoles() != null) {
                                    int j = 0;
                                    for (int i = 0; i < dataBean.getRoles().size(); i++) {
                                        if (i <= 4) {
                                            StageDetailsBean.DataBean.RoleBean roleBean = new StageDetailsBean.DataBean.RoleBean();
                                            roleBean.setCode(dataBean.getRoles().get(i));
                                            // With no free device the seat keeps only its code;
                                            // the seat-row tap handlers treat a null name as empty
                                            // and open the device page.
                                            if (!waiteRoleBeanListNo.isEmpty()) {
                                                roleBean.setId(waiteRoleBeanListNo.get(j).getId());
                                                roleBean.setName(waiteRoleBeanListNo.get(j).getName());
                                                roleBean.setIcon(waiteRoleBeanListNo.get(j).getIcon());
                                                roleBean.setIconH(waiteRoleBeanListNo.get(j).getIconH());
                                                roleBean.setOnline(waiteRoleBeanListNo.get(j).getOnline());
                                                roleBean.setAudioPlayUrl(waiteRoleBeanListNo.get(j).getAudioPlayUrl());
                                                roleBean.setRelation(waiteRoleBeanListNo.get(j).isRelation());
                                                roleBean.setUsed(waiteRoleBeanListNo.get(j).getUsed());
                                                j++;
                                                if (waiteRoleBeanListNo.size() == j) {
                                                    j = 0;
                                                }
                                                roleBeansA.add(roleBean);
                                            } else {
                                                roleBeansA.add(roleBean);
                                            }
                                            // The background is set for each seat placed, so the
                                            // last write reflects the highest row in use: A, B or
                                            // C.
                                            binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                        } else if (i <= 9) {
                                            StageDetailsBean.DataBean.RoleBean roleBean = new StageDetailsBean.DataBean.RoleBean();
                                            roleBean.setCode(dataBean.getRoles().get(i));
                                            if (!waiteRoleBeanListNo.isEmpty()) {
                                                roleBean.setId(waiteRoleBeanListNo.get(j).getId());
                                                roleBean.setName(waiteRoleBeanListNo.get(j).getName());
                                                roleBean.setIcon(waiteRoleBeanListNo.get(j).getIcon());
                                                roleBean.setIconH(waiteRoleBeanListNo.get(j).getIconH());
                                                roleBean.setOnline(waiteRoleBeanListNo.get(j).getOnline());
                                                roleBean.setAudioPlayUrl(waiteRoleBeanListNo.get(j).getAudioPlayUrl());
                                                roleBean.setRelation(waiteRoleBeanListNo.get(j).isRelation());
                                                roleBean.setUsed(waiteRoleBeanListNo.get(j).getUsed());
                                                j++;
                                                if (waiteRoleBeanListNo.size() == j) {
                                                    j = 0;
                                                }
                                                roleBeansB.add(roleBean);
                                            } else {
                                                roleBeansB.add(roleBean);
                                            }
                                            binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                        } else {
                                            StageDetailsBean.DataBean.RoleBean roleBean = new StageDetailsBean.DataBean.RoleBean();
                                            roleBean.setCode(dataBean.getRoles().get(i));
                                            if (!waiteRoleBeanListNo.isEmpty()) {
                                                roleBean.setId(waiteRoleBeanListNo.get(j).getId());
                                                roleBean.setName(waiteRoleBeanListNo.get(j).getName());
                                                roleBean.setIcon(waiteRoleBeanListNo.get(j).getIcon());
                                                roleBean.setIconH(waiteRoleBeanListNo.get(j).getIconH());
                                                roleBean.setOnline(waiteRoleBeanListNo.get(j).getOnline());
                                                roleBean.setAudioPlayUrl(waiteRoleBeanListNo.get(j).getAudioPlayUrl());
                                                roleBean.setRelation(waiteRoleBeanListNo.get(j).isRelation());
                                                roleBean.setUsed(waiteRoleBeanListNo.get(j).getUsed());
                                                j++;
                                                if (waiteRoleBeanListNo.size() == j) {
                                                    j = 0;
                                                }
                                                roleBeansC.add(roleBean);
                                            } else {
                                                roleBeansC.add(roleBean);
                                            }
                                            binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                        }
                                    }
                                }
                            } else if (dataBean.getRole() != null) {
                                // Saved seating from the server is split into rows by the same
                                // index ranges and the same background rule.
                                for (int i = 0; i < dataBean.getRole().size(); i++) {
                                    if (i <= 4) {
                                        roleBeansA.add(dataBean.getRole().get(i));
                                        binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                    } else if (i <= 9) {
                                        roleBeansB.add(dataBean.getRole().get(i));
                                        binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                    } else {
                                        roleBeansC.add(dataBean.getRole().get(i));
                                        binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                    }
                                }
                            }

                            //台词数据
                            linesTryBeans.addAll(dataBean.getLines());
                            // Both lists receive the same LinesBean objects, so marking a branch
                            // option on one list's line also shows on the other, while truncating
                            // one list leaves the other untouched.
                            linesBeans.addAll(dataBean.getLines());
                            //剧本标题
                            binding.tvTitleName.setText(dataBean.getTitle());
                            //互动机标识
                            if (TextUtils.equals(dataBean.getHasPlay(), "1")) {
                                // hasPlay "1" shows the interactive-device badge; the start button
                                // also reads it to decide whether a microphone must be chosen.
                                binding.ivTitleHdjb.setVisibility(View.VISIBLE);
                            } else {
                                binding.ivTitleHdjb.setVisibility(View.GONE);
                            }
                            //舞台灯光
                            if (TextUtils.equals(dataBean.getRoleNum(), "1")) {
                                // roleNum "1" to "4" shows that many lamps from the left; any
                                // other value, including null, shows all five.
                                binding.ivStageTopDengA.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengB.setVisibility(View.GONE);
                                binding.ivStageTopDengC.setVisibility(View.GONE);
                                binding.ivStageTopDengD.setVisibility(View.GONE);
                                binding.ivStageTopDengE.setVisibility(View.GONE);
                            } else if (TextUtils.equals(dataBean.getRoleNum(), "2")) {
                                binding.ivStageTopDengA.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengB.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengC.setVisibility(View.GONE);
                                binding.ivStageTopDengD.setVisibility(View.GONE);
                                binding.ivStageTopDengE.setVisibility(View.GONE);
                            } else if (TextUtils.equals(dataBean.getRoleNum(), "3")) {
                                binding.ivStageTopDengA.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengB.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengC.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengD.setVisibility(View.GONE);
                                binding.ivStageTopDengE.setVisibility(View.GONE);
                            } else if (TextUtils.equals(dataBean.getRoleNum(), "4")) {
                                binding.ivStageTopDengA.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengB.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengC.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengD.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengE.setVisibility(View.GONE);
                            } else {
                                binding.ivStageTopDengA.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengB.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengC.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengD.setVisibility(View.VISIBLE);
                                binding.ivStageTopDengE.setVisibility(View.VISIBLE);
                            }
                            RelativeLayout.LayoutParams layoutParamsDeng = (RelativeLayout.LayoutParams) binding.llStageTopDeng.getLayoutParams();
                            // Fixed 390-pixel top margin for the lamp row; layout margins are in
                            // pixels.
                            layoutParamsDeng.topMargin = 390;
                            binding.llStageTopDeng.setLayoutParams(layoutParamsDeng);
                            //歌曲标识
                            if (scriptBean.getData().getAudios() == null || scriptBean.getData().getAudios().isEmpty()) {
                                // Hide the background-music button when the script has no audio
                                // tracks.
                                binding.ivStageBgMusic.setVisibility(View.INVISIBLE);
                            } else {
                                binding.ivStageBgMusic.setVisibility(View.VISIBLE);
                            }
                            //甲色
                            adapterA = new StagePerformerAdapter(StageActivity.this, 1, roleBeansA);
                            // Each seat row is a horizontal list; the number passed to the adapter
                            // (1, 2, 3) tells it which row it draws.
                            binding.rvStageTopA.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageTopA.setAdapter(adapterA);
                            //乙色
                            adapterB = new StagePerformerAdapter(StageActivity.this, 2, roleBeansB);
                            binding.rvStageTopB.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageTopB.setAdapter(adapterB);
                            //丙色
                            adapterC = new StagePerformerAdapter(StageActivity.this, 3, roleBeansC);
                            binding.rvStageTopC.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageTopC.setAdapter(adapterC);
                            // Rows are stacked by bottom margin: A at 70 px, B at 230 px, C at 380
                            // px, so C is highest on screen.
                            RelativeLayout.LayoutParams layoutParamsA = (RelativeLayout.LayoutParams) binding.rvStageTopA.getLayoutParams();
                            layoutParamsA.bottomMargin = 70;
                            binding.rvStageTopA.setLayoutParams(layoutParamsA);
                            RelativeLayout.LayoutParams layoutParamsB = (RelativeLayout.LayoutParams) binding.rvStageTopB.getLayoutParams();
                            layoutParamsB.bottomMargin = 230;
                            binding.rvStageTopB.setLayoutParams(layoutParamsB);
                            RelativeLayout.LayoutParams layoutParamsC = (RelativeLayout.LayoutParams) binding.rvStageTopC.getLayoutParams();
                            layoutParamsC.bottomMargin = 380;
                            binding.rvStageTopC.setLayoutParams(layoutParamsC);
                            //后台设备
                            adapter = new StagePerformerAlternativeAdapter(StageActivity.this, waiteRoleBeans);
                            // The waiting row is also horizontal and shares waiteRoleBeans with
                            // the drag and IM code by reference.
                            binding.rvStageBottom.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageBottom.setAdapter(adapter);
                            //背景音
                            if (dataBean.getAudios() != null) {
                                // Show the title of the audio track whose id equals the first
                                // line's sound id; lines are known to be non-empty at this point.
                                // The last match wins if ids repeat.
                                for (int i = 0; i < dataBean.getAudios().size(); i++) {
                                    if (TextUtils.equals(dataBean.getAudios().get(i).getId(), dataBean.getLines().get(0).getScriptSoundId())) {
                                        binding.tvStageBgMusicName.setText(dataBean.getAudios().get(i).getTitle());
                                    }
                                }
                            }
                            // The music device adapter gets the current dj id and the waiting
                            // devices to choose from.
                            musicAdapter = new StageBgMusicAdapter(StageActivity.this, dataBean.getDj(), dataBean.getWaiteRole());
                            binding.rvStageBgMusicData.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageBgMusicData.setAdapter(musicAdapter);
                            //编剧作者
                            binding.sdvStageScreenwriter.setImageURI(dataBean.getUsericon());
                            // hasUserFollow "1" means the writer is already followed, so the
                            // follow button is hidden.
                            if (TextUtils.equals(dataBean.getHasUserFollow(), "1")) {
                                binding.ivStageScreenwriter.setVisibility(View.GONE);
                            } else {
                                binding.ivStageScreenwriter.setVisibility(View.VISIBLE);
                            }
                            //台词列表
                            layoutTryManager = new LinearLayoutManager(StageActivity.this);
                            // ScaleItemDecorationTry watches this list's scroll position and moves
                            // the preview seekbar to the focused line.
                            binding.rvStageBottomLyricTry.setLayoutManager(layoutTryManager);
                            binding.rvStageBottomLyricTry.addItemDecoration(new ScaleItemDecorationTry());
                            // The lyric adapter gets the three seat lists to resolve role names,
                            // and the script's chd name or the default "宝贝" (baby) for the child
                            // placeholder.
                            lyricTryAdapter = new StageLyricAdapter(StageActivity.this, dataBean.getEffeAudios(), linesTryBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
                            binding.rvStageBottomLyricTry.setAdapter(lyricTryAdapter);
                            layoutManager = new LinearLayoutManager(StageActivity.this);
                            binding.rvStageBottomLyric.setLayoutManager(layoutManager);
                            // ScaleItemDecoration sets alpha, seekbar progress, lamps and music
                            // title from the focused performance line on each draw.
                            binding.rvStageBottomLyric.addItemDecoration(new ScaleItemDecoration());

                            lyricAdapter = new StageLyricAdapter(StageActivity.this, dataBean.getEffeAudios(), linesBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
                            binding.rvStageBottomLyric.setAdapter(lyricAdapter);

                            // Seekbar max is the line count and progress is a line index, so the
                            // seekbar listeners turn it into a percentage of lines.
                            binding.sbStageSeekbarTry.setMax(linesTryBeans.size());
                            binding.sbStageSeekbar.setMax(linesBeans.size());
                            // Counts come back as strings and are shown as they are.
                            binding.tvStageBottomDz.setText(dataBean.getLike());
                            binding.tvStageBottomSc.setText(dataBean.getCollect());
                            binding.tvStageBottomPl.setText(dataBean.getComment());
                            binding.tvStageBottomZf.setText(dataBean.getForward());
                            // hasLike and hasCollect use "1" for set; any other value shows the
                            // unset icon.
                            if (TextUtils.equals(dataBean.getHasLike(), "1")) {
                                binding.ivStageBottomDz.setImageResource(R.mipmap.icon_stage_dz_ok);
                            } else {
                                binding.ivStageBottomDz.setImageResource(R.mipmap.icon_stage_dz_no);
                            }
                            if (TextUtils.equals(dataBean.getHasCollect(), "1")) {
                                binding.ivStageBottomSc.setImageResource(R.mipmap.icon_stage_sc_ok);
                            } else {
                                binding.ivStageBottomSc.setImageResource(R.mipmap.icon_stage_sc_no);
                            }
                            // One 3 s timer with 1 s ticks is shared by the four seat-tap
                            // handlers; it hides the intro popup on the tick whose whole-second
                            // remainder is 1, so the popup stays up for roughly two seconds.
                            CountDownTimer timer = new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if ((millisUntilFinished / 1000) == 1) {
                                        binding.rlStageZwjs.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            };

                            // The adapter reports the tapped item's screen point; the popup is
                            // placed with its bottom at that point by subtracting its own height.
                            adapterA.setOnItemClickListener(new StagePerformerAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int x, int y) {
                                    binding.rlStageZwjs.setX(x);
                                    binding.rlStageZwjs.setY(y - binding.rlStageZwjs.getHeight());
                                    binding.rlStageZwjs.setVisibility(View.VISIBLE);
                                    timer.start();
                                }
                            });
                            adapterB.setOnItemClickListener(new StagePerformerAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int x, int y) {
                                    binding.rlStageZwjs.setX(x);
                                    binding.rlStageZwjs.setY(y - binding.rlStageZwjs.getHeight());
                                    binding.rlStageZwjs.setVisibility(View.VISIBLE);
                                    timer.start();
                                }
                            });
                            adapterC.setOnItemClickListener(new StagePerformerAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int x, int y) {
                                    binding.rlStageZwjs.setX(x);
                                    binding.rlStageZwjs.setY(y - binding.rlStageZwjs.getHeight());
                                    binding.rlStageZwjs.setVisibility(View.VISIBLE);
                                    timer.start();
                                }
                            });
                            adapter.setOnItemClickListener(new StagePerformerAlternativeAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int x, int y) {
                                    binding.rlStageZwjs.setX(x);
                                    binding.rlStageZwjs.setY(y - binding.rlStageZwjs.getHeight());
                                    binding.rlStageZwjs.setVisibility(View.VISIBLE);
                                    timer.start();
                                }
                            });
                            // Picking a background-music device stores its id in dataBean. While a
                            // run is active ("暂停演出", the pause label, is showing), getSetplayIng
                            // sends the new device and seating to the server at once.
                            musicAdapter.setOnItemClickListener(new StageBgMusicAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(String id) {
                                    dataBean.setDj(id);
                                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                                        getSetplayIng();
                                    }
                                }
                            });

                            // Tapping a branch option in preview: the server is told a branch run
                            // starts, recognition stops, the tapped option becomes "1" and its
                            // siblings "2", lines after the branch are removed, and the branch's
                            // lines are fetched with type 0 so preview continues into them.
                            listenerTry = new StageLyricAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int pos, int sub) {
                                    getInitPlayBranch();
                                    //停止语音识别
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (aaiClient != null) {
                                                aaiClient.stopAudioRecognize();
                                            }
                                        }
                                    }).start();
                                    for (int i = 0; i < linesTryBeans.get(pos).getSub().size(); i++) {
                                        linesTryBeans.get(pos).getSub().get(i).setSelect("2");
                                    }
                                    linesTryBeans.get(pos).getSub().get(sub).setSelect("1");
                                    // Truncate before getBranchPlay appends, so the branch lines
                                    // follow the chosen line directly.
                                    linesTryBeans.subList(pos + 1, linesTryBeans.size()).clear();
                                    lyricTryAdapter.setData(linesTryBeans);
                                    getBranchPlay(0, linesTryBeans.get(pos).getSub().get(sub).getId());
                                }
                            };
                            lyricTryAdapter.setOnItemClickListener(listenerTry);

                            // Same choice on the performance list, fetched with type 1 so
                            // getBranchPlay resumes the run from the first branch line when a run
                            // is active.
                            listener = new StageLyricAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int pos, int sub) {
                                    getInitPlayBranch();
                                    for (int i = 0; i < linesBeans.get(pos).getSub().size(); i++) {
                                        linesBeans.get(pos).getSub().get(i).setSelect("2");
                                    }
                                    linesBeans.get(pos).getSub().get(sub).setSelect("1");
                                    linesBeans.subList(pos + 1, linesBeans.size()).clear();
                                    lyricAdapter.setData(linesBeans);
                                    getBranchPlay(1, linesBeans.get(pos).getSub().get(sub).getId());
                                }
                            };
                            lyricAdapter.setOnItemClickListener(listener);
                            // Resume data applies only to a run of this script; on a fresh load
                            // scriptId is "", so setup ends here.
                            if (!TextUtils.equals(getIntent().getStringExtra("id"), scriptId)) {
                                return;
                            }
                            //处理进度
                            if (TextUtils.equals(playState, "0")) {
                                // playState "0" (stopped): normal background for the highest row
                                // in use, lamps off, seats opaque, and only the start button.
                                if (!roleBeansC.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                } else if (!roleBeansB.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                } else {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                }
                                // Find the server's current line; the last matching index wins,
                                // and an unknown id leaves 0.
                                int pos = 0;
                                for (int i = 0; i < linesBeans.size(); i++) {
                                    if (TextUtils.equals(linesBeans.get(i).getId(), linesId)) {
                                        pos = i;
                                    }
                                }
                                // Scroll only when the index exists in the list the layout manager
                                // holds.
                                if (layoutManager != null && layoutManager.getItemCount() > pos) {
                                    layoutManager.scrollToPositionWithOffset(pos, 0);
                                }
                                setLamp(linesBeans.get(pos).getRoleCodes(), false);
                                setTransparent(linesBeans.get(pos).getRoleCodes(), false);
                                adapter.setTransparent(false);
                                binding.tvStageBottomKsycStop.setVisibility(View.GONE);
                                binding.tvStageBottomKsyc.setText("开始演出");
                            } else if (TextUtils.equals(playState, "1")) {
                                // playState "1" (running): the highlighted background variants,
                                // lamps and seat transparency from the current line's role codes,
                                // and the pause label plus the stop button.
                                if (!roleBeansC.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_ch);
                                } else if (!roleBeansB.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_bh);
                                } else {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_ah);
                                }
                                int pos = 0;
                                for (int i = 0; i < linesBeans.size(); i++) {
                                    if (TextUtils.equals(linesBeans.get(i).getId(), linesId)) {
                                        pos = i;
                                    }
                                }
                                if (layoutManager != null && layoutManager.getItemCount() > pos) {
                                    layoutManager.scrollToPositionWithOffset(pos, 0);
                                }
                                // true lights the lamps of the seats whose codes appear in that
                                // line's role codes.
                                setLamp(linesBeans.get(pos).getRoleCodes(), true);
                                setTransparent(linesBeans.get(pos).getRoleCodes(), true);
                                adapter.setTransparent(true);
                                binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                binding.tvStageBottomKsyc.setText("暂停演出");
                            } else if (TextUtils.equals(playState, "2")) {
                                // playState "2" (paused): normal background and lamps off, but the
                                // stop button stays and the main button offers continue.
                                if (!roleBeansC.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                } else if (!roleBeansB.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                } else {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                }
                                int pos = 0;
                                for (int i = 0; i < linesBeans.size(); i++) {
                                    if (TextUtils.equals(linesBeans.get(i).getId(), linesId)) {
                                        pos = i;
                                    }
                                }
                                if (layoutManager != null && layoutManager.getItemCount() > pos) {
                                    layoutManager.scrollToPositionWithOffset(pos, 0);
                                }
                                setLamp(linesBeans.get(pos).getRoleCodes(), false);
                                setTransparent(linesBeans.get(pos).getRoleCodes(), false);
                                adapter.setTransparent(false);
                                binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                binding.tvStageBottomKsyc.setText("继续演出");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //甲色
        binding.rvStageTopA.addOnItemTouchListener(new OnRecyclerItemClickListener(binding.rvStageTopA) {
            // A seat whose name is null, the literal "null" or "" has no device, so a tap opens
            // the device page; otherwise the popup shows the name and getDevIntro is requested for
            // the device id.
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (roleBeansA.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    binding.tvStafeZwjs.setText(roleBeansA.get(viewHolder.getLayoutPosition()).getName());
                    getDevIntro(roleBeansA.get(viewHolder.getLayoutPosition()).getId());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
                // Long press starts a seat drag only when no run is active (button reads start or
                // continue); during a run the toast asks to pause first. Drag type 0 uses the
                // whole item view as the shadow.
                if (roleBeansA.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "开始演出") || TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "继续演出")) {
                        //台上上台
                        startDrag(0, recycler, viewHolder);
                    } else {
                        ToastUtil.setMsg(StageActivity.this, "暂停演出可交换座位");
                    }
                }
            }
        });
        //乙色
        binding.rvStageTopB.addOnItemTouchListener(new OnRecyclerItemClickListener(binding.rvStageTopB) {
            // Row B handlers repeat row A's rules against roleBeansB.
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (roleBeansB.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansB.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansB.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    binding.tvStafeZwjs.setText(roleBeansB.get(viewHolder.getLayoutPosition()).getName());
                    getDevIntro(roleBeansB.get(viewHolder.getLayoutPosition()).getId());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
                if (roleBeansB.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansB.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansB.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "开始演出") || TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "继续演出")) {
                        //台上上台
                        startDrag(0, recycler, viewHolder);
                    } else {
                        ToastUtil.setMsg(StageActivity.this, "暂停演出可交换座位");
                    }
                }
            }
        });
        //丙色
        binding.rvStageTopC.addOnItemTouchListener(new OnRecyclerItemClickListener(binding.rvStageTopC) {
            // Row C handlers repeat row A's rules against roleBeansC.
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (roleBeansC.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansC.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansC.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    binding.tvStafeZwjs.setText(roleBeansC.get(viewHolder.getLayoutPosition()).getName());
                    getDevIntro(roleBeansC.get(viewHolder.getLayoutPosition()).getId());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
                if (roleBeansC.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansC.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansC.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "开始演出") || TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "继续演出")) {
                        //台上上台
                        startDrag(0, recycler, viewHolder);
                    } else {
                        ToastUtil.setMsg(StageActivity.this, "暂停演出可交换座位");
                    }
                }
            }
        });
        //后台
        binding.rvStageBottom.addOnItemTouchListener(new OnRecyclerItemClickListener(binding.rvStageBottom) {
            // A waiting device always has a name here, so a tap shows it and requests its intro
            // without the empty-seat check.
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                binding.tvStafeZwjs.setText(waiteRoleBeans.get(viewHolder.getLayoutPosition()).getName());
                getDevIntro(waiteRoleBeans.get(viewHolder.getLayoutPosition()).getId());
            }

            @Override
            public void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
                // A waiting device can be dragged only when no run is active, the device is online
                // ("1") and not already used; each refusal has its own toast.
                if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "开始演出") || TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "继续演出")) {
                    if (TextUtils.equals(waiteRoleBeans.get(viewHolder.getLayoutPosition()).getOnline(), "1")) {
                        if (TextUtils.equals(waiteRoleBeans.get(viewHolder.getLayoutPosition()).getUsed(), "1")) {
                            ToastUtil.setMsg(StageActivity.this, "设备已参演不可交换位置");
                        } else {
                            //背景台下长按
                            startDrag(1, recycler, viewHolder);
                        }
                    } else {
                        ToastUtil.setMsg(StageActivity.this, "设备已离线不可交换位置");
                    }
                } else {
                    ToastUtil.setMsg(StageActivity.this, "暂停演出可交换座位");
                }
            }
        });
        //加入播放列表
        binding.llStagePalyListAdd.setOnClickListener(view -> {
            // Add the script to the play list; the id check only rules out an empty id.
            if (dataBean != null && !TextUtils.equals(dataBean.getId(), "")) {
                getPlayListAdd(dataBean.getId());
            } else {
                ToastUtil.setMsg(StageActivity.this, "暂无剧本ID~");
            }
        });
        //进入个人主页
        binding.sdvStageScreenwriter.setOnClickListener(view -> {
            // Open the writer's profile with the writer's user id.
            if (dataBean != null && !TextUtils.equals(dataBean.getUserId(), "")) {
                Intent intent = new Intent(StageActivity.this, PersonalHomeActivity.class);
                intent.putExtra("id", dataBean.getUserId());
                startActivity(intent);
            } else {
                ToastUtil.setMsg(StageActivity.this, "暂无用户ID~");
            }
        });
        //关注编剧
        binding.ivStageScreenwriter.setOnClickListener(view -> {
            // Follow the writer; on success getFollow hides this button.
            if (dataBean != null && !TextUtils.equals(dataBean.getUserId(), "")) {
                getFollow();
            } else {
                ToastUtil.setMsg(StageActivity.this, "暂无用户ID~");
            }
        });
        //完全屏显顶部
        binding.rvStageBottomLyricTry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // While the preview list scrolls the top replay button is shown and any pending hide
            // is cancelled; once it comes to rest the hide is posted 5 s later, so repeated
            // scrolls never stack hides.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    binding.ivTitleTb.setVisibility(View.VISIBLE);
                }
            }
        });
        //完全屏显底部
        binding.rvStageBottomLyric.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Same show-then-hide timing for the bottom replay button on the performance list.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handlerSb.postDelayed(runnableSb, 5000);
                } else {
                    handlerSb.removeCallbacks(runnableSb);
                    binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
                }
            }
        });
        //进度气泡跟随
        binding.sbStageSeekbarTry.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Moves the progress bubble with the thumb. xOffset is the usable width per step,
            // (width - image width) / max, and the two half-image terms in x cancel, leaving left
            // + xOffset * progress. Example: width 600, image 40, max 10 gives 56 px per step, so
            // progress 3 sits 168 px from the left.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float loadImgWidth = binding.ivStageSeekbarLhTry.getWidth();
                float seekBarStartPos = seekBar.getLeft();
                float maxProgress = Math.abs(seekBar.getMax());
                float xOffset = (seekBar.getWidth() - loadImgWidth / 2 * 2) / maxProgress;
                float x = seekBarStartPos - loadImgWidth / 2 + loadImgWidth / 2 + xOffset * progress;
                binding.llStageSeekbarQpTry.setX(x);
                binding.ivStageSeekbarHzTry.setX(x + 2);

                // The label is the share of lines passed. When 100 divides the line count the
                // integer form is exact, e.g. 4 lines at progress 3 gives 75%; otherwise float
                // division is truncated, e.g. 3 lines at progress 2 gives 66%.
                if (100 % linesTryBeans.size() == 0) {
                    if (progress == 0) {
                        binding.tvStageSeekbarQpTry.setText("0%");
                    } else {
                        binding.tvStageSeekbarQpTry.setText(100 / linesTryBeans.size() * progress + "%");
                    }
                } else {
                    if (progress == 0) {
                        binding.tvStageSeekbarQpTry.setText("0%");
                    } else {
                        binding.tvStageSeekbarQpTry.setText((int)((float)100 / linesTryBeans.size() * progress) + "%");
                    }
                }
            }

            // The first touch disables the seekbar, so users cannot scrub; progress is set only by
            // code from the list position.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //拖动开始
                //禁止拖动
                seekBar.setEnabled(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动结束
            }
        });
        //进度气泡跟随
        binding.sbStageSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float loadImgWidth = binding.ivStageSeekbarLh.getWidth();
                float seekBarStartPos = seekBar.getLeft();
                float maxProgress = Math.abs(seekBar.getMax());
                float xOffset = (seekBar.getWidth() - loadImgWidth / 2 * 2) / maxProgress;
                float x = seekBarStartPos - loadImgWidth / 2 + loadImgWidth / 2 + xOffset * progress;
                binding.llStageSeekbarQp.setX(x);
                binding.ivStageSeekbarHz.setX(x + 2);
                if (100 % linesBeans.size() == 0) {
                    if (progress == 0) {
                        binding.tvStageSeekbarQp.setText("0%");
                    } else {
                        binding.tvStageSeekbarQp.setText(100 / linesBeans.size() * progress + "%");
                    }
                } else {
                    if (progress == 0) {
                        binding.tvStageSeekbarQp.setText("0%");
                    } else {
                        binding.tvStageSeekbarQp.setText((int)((float) 100 / linesBeans.size() * progress) + "%");
                    }
                }
            }

            // Same touch lock for the performance seekbar.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //拖动开始
                //禁止拖动
                seekBar.setEnabled(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动结束
            }
        });
        //从当前进度重新开始演出
        binding.ivStageBottomGjlBfdqpd.setOnClickListener(view -> {
            // Restart the run from the current seekbar line. The music panel closes, the first
            // branching line at or after the progress is reset to unchosen and later lines are
            // removed, and the run starts through getInitPlay("0").
            binding.rlStageBgMusicKuang.setVisibility(View.GONE);
            if (linesBeans == null || linesBeans.isEmpty()) {
                ToastUtil.setMsg(StageActivity.this, "暂无台词~");
            } else {
                // isExpand is true when any line has branch options, meaning the run needs a
                // microphone to hear the answer.
                boolean isExpand = false;
                for (int i = 0; i < linesBeans.size(); i++) {
                    if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                        isExpand = true;
                    }
                }
                // getPlay later reads the same progress as the starting line.
                int pos = binding.sbStageSeekbar.getProgress();
                for (int i = pos; i < linesBeans.size(); i++) {
                    if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                        for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                            linesBeans.get(i).getSub().get(j).setSelect("2");
                        }
                        linesBeans.subList(i + 1, linesBeans.size()).clear();
                        lyricAdapter.setData(linesBeans);
                        break;
                    }
                }
                // For branching scripts, if any microphone is online the user picks one (stored as
                // the run's mike) before starting; with none online the dialog either opens the
                // microphone page (option 0) or starts without one.
                if (isExpand) {
                    if (dataBean.getMikes() != null) {
                        boolean isHasChd = false;
                        for (int i = 0; i < dataBean.getMikes().size(); i++) {
                            if (TextUtils.equals(dataBean.getMikes().get(i).getOnline(), "1")) {
                                isHasChd = true;
                            }
                        }
                        if (isHasChd) {
                            new StageHTChdDialog(dataBean.getMikes(), dataBean.getMike(), new StageHTChdDialog.OnItemClickListener() {
                                @Override
                                public void onClick(String id) {
                                    dataBean.setMike(id);
                                    getInitPlay("0");
                                }
                            }).show(getSupportFragmentManager(), "");
                        } else {
                            new StageNoMicroDialog(StageActivity.this, new StageNoMicroDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    if (pos == 0) {
                                        startActivity(new Intent(StageActivity.this, MeMicroActivity.class));
                                    } else {
                                        getInitPlay("0");
                                    }
                                }
                            }).show();
                        }
                    } else {
                        new StageNoMicroDialog(StageActivity.this, new StageNoMicroDialog.OnItemClickListener() {
                            @Override
                            public void onClick(int pos) {
                                if (pos == 0) {
                                    startActivity(new Intent(StageActivity.this, MeMicroActivity.class));
                                } else {
                                    getInitPlay("0");
                                }
                            }
                        }).show();
                    }
                } else {
                    getInitPlay("0");
                }
            }
        });
        //中断
        binding.tvStageBottomKsycStop.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            DataManager.getPlayListClose(map).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody s) {
                            try {
                                JSONObject json = new JSONObject(new JSONObject(s.string()).toString());
                                if (TextUtils.equals(json.getString("code"), "200")) {
                                    if (!roleBeansC.isEmpty()) {
                                        binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                    } else if (!roleBeansB.isEmpty()) {
                                        binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                    } else {
                                        binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                    }
                                    setLamp("", false);
                                    setTransparent("", false);
                                    adapter.setTransparent(false);
                                    binding.tvStageBottomKsycStop.setVisibility(View.GONE);
                                    binding.tvStageBottomKsyc.setText("开始演出");
                                    // Scroll only when the list has items, so an empty adapter is
                                    // not asked for position 0.
                                    if (layoutManager != null && layoutManager.getItemCount() > 0) {
                                        layoutManager.scrollToPositionWithOffset(0, 0);
                                    }
                                } else {
                                    ErrorUtils.errorUtils(StageActivity.this, json.getString("code"), json.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(StageActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
        //开始/暂停演出
        binding.tvStageBottomKsyc.setOnClickListener(view -> {
            // Main button dispatches on its own label: pause label calls getPause, continue label
            // resumes at the current line via getPlay, and the start label prepares a fresh run.
            binding.rlStageBgMusicKuang.setVisibility(View.GONE);
            if (linesBeans == null || linesBeans.isEmpty()) {
                ToastUtil.setMsg(StageActivity.this, "暂无台词~");
            } else {
                // isBg follows hasPlay "1": interactive scripts need a microphone choice before
                // starting.
                boolean isBg = false;
                if (dataBean != null) {
                    if (TextUtils.equals(dataBean.getHasPlay(), "1")) {
                        //加载互动机
                        isBg = true;
                    } else {
                        isBg = false;
                    }
                } else {
                    isBg = false;
                }
                if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                    getPause();
                } else if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "继续演出")) {
                    getPlay(false, false);
                } else {
                    // A fresh run truncates at the first branching line from the top and resets
                    // its options, so the run stops there until a branch is chosen.
                    for (int i = 0; i < linesBeans.size(); i++) {
                        if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                            for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                                linesBeans.get(i).getSub().get(j).setSelect("2");
                            }
                            linesBeans.subList(i + 1, linesBeans.size()).clear();
                            lyricAdapter.setData(linesBeans);
                            break;
                        }
                    }
                    if (isBg) {
                        if (dataBean.getMikes() != null) {
                            boolean isHasChd = false;
                            for (int i = 0; i < dataBean.getMikes().size(); i++) {
                                if (TextUtils.equals(dataBean.getMikes().get(i).getOnline(), "1")) {
                                    isHasChd = true;
                                }
                            }
                            if (isHasChd) {
                                new StageHTChdDialog(dataBean.getMikes(), dataBean.getMike(), new StageHTChdDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(String id) {
                                        dataBean.setMike(id);
                                        if (layoutManager != null) {
                                            layoutManager.scrollToPositionWithOffset(0, 0);
                                        }
                                        getInitPlay("0");
                                    }
                                }).show(getSupportFragmentManager(), "");
                            } else {
                                new StageNoMicroDialog(StageActivity.this, new StageNoMicroDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(int pos) {
                                        if (pos == 0) {
                                            startActivity(new Intent(StageActivity.this, MeMicroActivity.class));
                                        } else {
                                            if (layoutManager != null) {
                                                layoutManager.scrollToPositionWithOffset(0, 0);
                                            }
                                            getInitPlay("0");
                                        }
                                    }
                                }).show();
                            }
                        } else {
                            new StageNoMicroDialog(StageActivity.this, new StageNoMicroDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    if (pos == 0) {
                                        startActivity(new Intent(StageActivity.this, MeMicroActivity.class));
                                    } else {
                                        if (layoutManager != null) {
                                            layoutManager.scrollToPositionWithOffset(0, 0);
                                        }
                                        getInitPlay("0");
                                    }
                                }
                            }).show();
                        }
                    } else {
                        // Non-interactive scripts skip the microphone step and start from the top
                        // directly.
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                        getInitPlay("0");
                    }
                }
            }
        });
        //点赞
        binding.llStageBottomDz.setOnClickListener(view -> {
            // Like toggles by the stored flag: "1" sends unlike, anything else sends like.
            if (dataBean == null) {
                ToastUtil.setMsg(StageActivity.this, "暂无数据~");
            } else {
                if (TextUtils.equals(dataBean.getHasLike(), "1")) {
                    getScriptUnlike();
                } else {
                    getScriptLike();
                }
            }
        });
        //收藏
        binding.llStageBottomSc.setOnClickListener(view -> {
            // Collect toggles the same way using hasCollect.
            if (dataBean == null) {
                ToastUtil.setMsg(StageActivity.this, "暂无数据~");
            } else {
                if (TextUtils.equals(dataBean.getHasCollect(), "1")) {
                    getScriptUnCollect();
                } else {
                    getScriptCollect();
                }
            }
        });
        //评论
        binding.llStageBottomPl.setOnClickListener(view -> {
            // The comment dialog reports the new comment count, which is written back to dataBean
            // and the label.
            if (dataBean == null) {
                ToastUtil.setMsg(StageActivity.this, "暂无数据~");
            } else {
                new HomeRecommPlDialog(dataBean.getId(), dataBean.getUserId(), dataBean.getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String num) {
                        dataBean.setComment(num);
                        binding.tvStageBottomPl.setText(dataBean.getComment());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        //转发
        binding.llStageBottomZf.setOnClickListener(view -> {
            if (dataBean == null) {
                ToastUtil.setMsg(StageActivity.this, "暂无数据~");
            } else {
                // Share choice "3" opens the in-app friend picker for a result; "1" sends the
                // script's web page to a WeChat chat and any other choice to Moments, and the
                // share count is then bumped.
                new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String id) {
                        if (TextUtils.equals(id, "3")) {
                            Intent intent = new Intent(StageActivity.this, HomeRecommFxhyActivity.class);
                            startActivityForResult(intent, Constant.HOME_RECOMM_FXHY);
                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = dataBean.getShareUrl();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = dataBean.getTitle();
                            msg.description = dataBean.getIntro();
                            // The thumbnail is a bundled app image, turned into bytes for the
                            // WeChat message.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);
                            msg.thumbData = bitmapToByteArray(thumb);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            if (TextUtils.equals(id, "1")) {
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            api.sendReq(req);
                            getScriptShareAdd();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Encodes a bitmap as PNG bytes; PNG is lossless, so the quality argument has no effect.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Handles the friend-picker result: the "id" extra holds a JSON array of user ids, and each
     * one is sent a custom IM message carrying the script card. Each successful send increments
     * the share count, so sharing to three friends adds three.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and nothing is sent.
        if (null == data) {
            return;
        }
        if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Gson parses the extra with a TypeToken so the list elements are typed as String.
            List<String> list = new Gson().fromJson(data.getStringExtra("id"), type);
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("scriptId", dataBean.getId());
                map.put("cover", dataBean.getCover());
                map.put("name", dataBean.getTitle());
                map.put("userIcon", dataBean.getUsericon());
                map.put("userName", dataBean.getUsername());
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(map).getBytes(), list.get(i), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        getScriptShareAdd();
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }
        }
    }

    /**
     * Plays one preview line. A blank line is skipped by advancing and recursing to the next; past
     * the end, preview stops and the views switch back. Otherwise placeholders in the text are
     * replaced with names, the text is sent for synthesis, and the reply starts the clip.
     */
    private void getTryListen(StageDetailsBean.DataBean.LinesBean bean) {
        if (TextUtils.equals(bean.getText().trim(), "")) {
            playPosition++;
            if (playPosition < tryListenBean.size()) {
                StageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutTryManager.scrollToPositionWithOffset(playPosition, 0);
                    }
                });
                getTryListen(tryListenBean.get(playPosition));
            } else {
                isPlay = false;
                mediaPlayer.pause();
                mediaPlayer.stop();
                playBgUrl = "";
                player.pause();
                player.stop();
                binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try);
                binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
                binding.rvStageBottomLyricTry.setVisibility(View.INVISIBLE);
                binding.rvStageBottomLyric.setVisibility(View.VISIBLE);
                binding.rlStageSeekbarQpTry.setVisibility(View.INVISIBLE);
                binding.rlStageSeekbarQp.setVisibility(View.VISIBLE);
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("emo", bean.getEmo());
            // Role codes in the text become the assigned device names. Each code's first character
            // is matched as a literal "[" in the regex, and Matcher.quoteReplacement keeps "$" or
            // "\" in a name from being read as group references; a seat without a name becomes "".
            if (dataBean.getRole() != null) {
                for (int m = 0; m < dataBean.getRole().size(); m++) {
                    if (bean.getText().contains(dataBean.getRole().get(m).getCode())) {
                        // replaceAll edits the LinesBean in tryListenBean, so a replaced line
                        // stays replaced if it is played again.
                        bean.setText(bean.getText().replaceAll("\\[" + dataBean.getRole().get(m).getCode().substring(1), Matcher.quoteReplacement(dataBean.getRole().get(m).getName() != null ? dataBean.getRole().get(m).getName() : "")));
                    }
                }
            }

            // CreatorScriptModel.ywzListBean is a static list shared with other screens; its
            // device codes are replaced with their names the same way.
            for (int m = 0; m < CreatorScriptModel.ywzListBean.getDev().size(); m++) {
                if (bean.getText().contains(CreatorScriptModel.ywzListBean.getDev().get(m).getCode())) {
                    bean.setText(bean.getText().replaceAll("\\[" + CreatorScriptModel.ywzListBean.getDev().get(m).getCode().substring(1), Matcher.quoteReplacement(CreatorScriptModel.ywzListBean.getDev().get(m).getName())));
                }
            }

            // Child codes take the script's chd name when the script has one, else the name from
            // the static list.
            for (int m = 0; m < CreatorScriptModel.ywzListBean.getChd().size(); m++) {
                if (bean.getText().contains(CreatorScriptModel.ywzListBean.getChd().get(m).getCode())) {
                    bean.setText(bean.getText().replaceAll("\\[" + CreatorScriptModel.ywzListBean.getChd().get(m).getCode().substring(1), Matcher.quoteReplacement(dataBean.getChd() != null ? dataBean.getChd().getName() : CreatorScriptModel.ywzListBean.getChd().get(m).getName())));
                }
            }

            // 列表对象
            List<String> s = new ArrayList<>();

            // Effect markup such as "[(name:出海,id:1)]" is rewritten to "[effe1]". The name is
            // passed through Pattern.quote so regex characters in it match literally; the id is
            // limited to letters and digits by the pattern.
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            //[(name:出海,id:1)]ewrgwet[(name:出海,id:1)]
            // 现在创建matcher对象
            Matcher matcher = pattern.matcher(bean.getText());
            // The matcher scans the text as it was when created, while each replaceAll edits the
            // current text, so every match found is still rewritten.
            while (matcher.find()) {
                String effeId = matcher.group(2);
                bean.setText(bean.getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" + effeId + "]"));
            }

            map.put("text", bean.getText());
            // roleCodes is a comma list; an empty string leaves s empty and preview stops with the
            // toast "此台词暂无设备" (no device for this line).
            if (!TextUtils.equals(bean.getRoleCodes(), "")) {
                s = Arrays.asList(bean.getRoleCodes().split(","));
            }
            if (s.isEmpty()) {
                isPlay = false;
                mediaPlayer.pause();
                mediaPlayer.stop();
                playBgUrl = "";
                binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try);
                binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
                binding.rvStageBottomLyricTry.setVisibility(View.INVISIBLE);
                binding.rvStageBottomLyric.setVisibility(View.VISIBLE);
                binding.rlStageSeekbarQpTry.setVisibility(View.INVISIBLE);
                binding.rlStageSeekbarQp.setVisibility(View.VISIBLE);
                ToastUtil.setMsg(StageActivity.this, "此台词暂无设备");
            } else {
                // The voice pack comes from the role-audio entry matching the first role code
                // only; with no match, packId is not sent.
                for (int m = 0; m < dataBean.getRoleAudios().size(); m++) {
                    if (TextUtils.equals(dataBean.getRoleAudios().get(m).getCode(), s.get(0))) {
                        map.put("packId", dataBean.getRoleAudios().get(m).getPackId());
                    }
                }
                map.put("clearCache", "2");

                map.put("id", dataBean != null ? dataBean.getId() : "");

                // isPlay and the preview views are switched on before the request, so the stop
                // button works while the reply is pending.
                isPlay = true;
                binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try_stop);
                binding.ivStageBottomGjlBfdqpd.setVisibility(View.INVISIBLE);
                binding.rvStageBottomLyricTry.setVisibility(View.VISIBLE);
                binding.rvStageBottomLyric.setVisibility(View.INVISIBLE);
                binding.rlStageSeekbarQpTry.setVisibility(View.VISIBLE);
                binding.rlStageSeekbarQp.setVisibility(View.INVISIBLE);

                DataManager.getTryListen(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Reply handling moves to a worker thread because
                                // MediaPlayer.prepare() blocks until the URL is loaded.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject1 = new JSONObject(new JSONObject(responseBody.string()).toString());

                                            if (TextUtils.equals(jsonObject1.getString("code"), "200")) {
                                                // Preview was stopped while waiting, so this reply
                                                // is dropped.
                                                if (!isPlay) {
                                                    return;
                                                }
                                                if (bean.getScriptSoundUrl() != null && !TextUtils.equals(bean.getScriptSoundUrl(), "null") && !TextUtils.equals(bean.getScriptSoundUrl(), "")) {
                                                    // A new URL restarts the track; the same URL as now
                                                    // playing is left running, so consecutive lines
                                                    // sharing a track play it without a gap.
                                                    if (!TextUtils.equals(playBgUrl, bean.getScriptSoundUrl())) {
                                                        playBgUrl = bean.getScriptSoundUrl();
                                                        mediaPlayer.reset();
                                                        mediaPlayer.setDataSource(playBgUrl);
                                                        mediaPlayer.prepare();
                                                        mediaPlayer.start();
                                                        // loopStatus "2" clears playBgUrl right after start,
                                                        // so the completion listener will not loop this
                                                        // track and the next line with the same URL starts
                                                        // it again.
                                                        if (TextUtils.equals(bean.getLoopStatus(), "2")) {
                                                            playBgUrl = "";
                                                        }
                                                    }
                                                } else {
                                                    // A line without a sound URL stops the background
                                                    // track.
                                                    mediaPlayer.pause();
                                                    mediaPlayer.stop();
                                                    playBgUrl = "";
                                                }
                                                // Advanced before the clip starts; the completion
                                                // listener relies on this to find the next line.
                                                playPosition++;
                                                JSONObject jsonObjData = jsonObject1.getJSONObject("data");
                                                // data.url is the synthesized clip; if it is
                                                // missing, getString throws and the exception is
                                                // only printed, so preview stalls on this line.
                                                String tryUrl = jsonObjData.getString("url");
                                                player.reset();
                                                player.setDataSource(tryUrl);
                                                player.prepare();
                                                player.start();
                                            } else {
                                                ErrorUtils.errorUtils(StageActivity.this, jsonObject1.getString("code"), jsonObject1.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }

                            @Override
                            public void onError(Throwable t) {
                                ErrorUtils.errorSystemUtils(StageActivity.this, t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        }
    }

    /**
     * Starts a run on the devices. The payload has the script id, title, joinPlay (the playReplay
     * argument), dj, mike, playByDevice "1", and every seat as code plus device id, skipping seats
     * whose name is "Android没有设备" (Android has no device). Code 200 goes on to getPlay, 10008
     * offers the device page, and 10011 offers a choice that retries with joinPlay "2" (first
     * option) or "1" (second option).
     */
    private void getInitPlay(String playReplay) {
        StageSendDataBean stageSendDataBean = new StageSendDataBean();
        stageSendDataBean.setTempId(dataBean.getId());
        stageSendDataBean.setTitle(dataBean.getTitle());
        stageSendDataBean.setJoinPlay(playReplay);
        stageSendDataBean.setRoles(new ArrayList<>());
        // Seats with a null name are not skipped by this check, so they are sent with a null id.
        for (int i = 0; i < roleBeansA.size(); i++) {
            if (!TextUtils.equals(roleBeansA.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean rolesBean = new StageSendDataBean.RolesBean();
                rolesBean.setCode(roleBeansA.get(i).getCode());
                rolesBean.setId(roleBeansA.get(i).getId());
                stageSendDataBean.getRoles().add(rolesBean);
            }
        }
        for (int i = 0; i < roleBeansB.size(); i++) {
            if (!TextUtils.equals(roleBeansB.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean rolesBean = new StageSendDataBean.RolesBean();
                rolesBean.setCode(roleBeansB.get(i).getCode());
                rolesBean.setId(roleBeansB.get(i).getId());
                stageSendDataBean.getRoles().add(rolesBean);
            }
        }
        for (int i = 0; i < roleBeansC.size(); i++) {
            if (!TextUtils.equals(roleBeansC.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean rolesBean = new StageSendDataBean.RolesBean();
                rolesBean.setCode(roleBeansC.get(i).getCode());
                rolesBean.setId(roleBeansC.get(i).getId());
                stageSendDataBean.getRoles().add(rolesBean);
            }
        }
        stageSendDataBean.setDj(dataBean.getDj());
        stageSendDataBean.setMikeId(dataBean.getMike());
        stageSendDataBean.setPlayByDevice("1");
        DataManager.getReplay(stageSendDataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject1.getString("code"), "200")) {
                                getPlay(false, false);
                            } else if (TextUtils.equals(jsonObject1.getString("code"), "10008")) {
                                new StageNoDevDialog(StageActivity.this, jsonObject1.getString("msg"), new StageNoDevDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick() {
                                        startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                                    }
                                }).show();
                            } else if (TextUtils.equals(jsonObject1.getString("code"), "10011")) {
                                new StageBottomLyricChoiceDialog(StageActivity.this, jsonObject1.getString("msg"), new StageBottomLyricChoiceDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        if (position == 0) {
                                            // The retry goes through the same method, so another
                                            // 10011 shows the dialog again.
                                            getInitPlay("2");
                                        } else if (position == 1) {
                                            getInitPlay("1");
                                        }
                                    }
                                }).show();
                            } else {
                                ErrorUtils.errorUtils(StageActivity.this, jsonObject1.getString("code"), jsonObject1.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Tells the server a branch was chosen, with the same seats, dj and mike as getInitPlay plus
     * branch "1" and joinPlay "0" and no playByDevice. Success needs no follow-up; 10008 and 10011
     * get the same dialogs as getInitPlay, and 10011 retries through getInitPlay.
     */
    private void getInitPlayBranch() {
        StageSendDataBean stageSendDataBean = new StageSendDataBean();
        stageSendDataBean.setTempId(dataBean.getId());
        stageSendDataBean.setTitle(dataBean.getTitle());
        stageSendDataBean.setJoinPlay("0");
        stageSendDataBean.setRoles(new ArrayList<>());
        for (int i = 0; i < roleBeansA.size(); i++) {
            if (!TextUtils.equals(roleBeansA.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean rolesBean = new StageSendDataBean.RolesBean();
                rolesBean.setCode(roleBeansA.get(i).getCode());
                rolesBean.setId(roleBeansA.get(i).getId());
                stageSendDataBean.getRoles().add(rolesBean);
            }
        }
        for (int i = 0; i < roleBeansB.size(); i++) {
            if (!TextUtils.equals(roleBeansB.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean rolesBean = new StageSendDataBean.RolesBean();
                rolesBean.setCode(roleBeansB.get(i).getCode());
                rolesBean.setId(roleBeansB.get(i).getId());
                stageSendDataBean.getRoles().add(rolesBean);
            }
        }
        for (int i = 0; i < roleBeansC.size(); i++) {
            if (!TextUtils.equals(roleBeansC.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean rolesBean = new StageSendDataBean.RolesBean();
                rolesBean.setCode(roleBeansC.get(i).getCode());
                rolesBean.setId(roleBeansC.get(i).getId());
                stageSendDataBean.getRoles().add(rolesBean);
            }
        }
        stageSendDataBean.setDj(dataBean.getDj());
        stageSendDataBean.setMikeId(dataBean.getMike());
        stageSendDataBean.setBranch("1");
        DataManager.getReplay(stageSendDataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(new JSONObject(responseBody.string()).toString());
                            // success needs no further action here
                            if (!TextUtils.equals(jsonObject1.getString("code"), "200")) {
                                if (TextUtils.equals(jsonObject1.getString("code"), "10008")) {
                                    new StageNoDevDialog(StageActivity.this, jsonObject1.getString("msg"), new StageNoDevDialog.OnItemClickListener() {
                                        @Override
                                        public void onClick() {
                                            startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                                        }
                                    }).show();
                                } else if (TextUtils.equals(jsonObject1.getString("code"), "10011")) {
                                    new StageBottomLyricChoiceDialog(StageActivity.this, jsonObject1.getString("msg"), new StageBottomLyricChoiceDialog.OnItemClickListener() {
                                        @Override
                                        public void onClick(int position) {
                                            if (position == 0) {
                                                getInitPlay("2");
                                            } else if (position == 1) {
                                                getInitPlay("1");
                                            }
                                        }
                                    }).show();
                                } else {
                                    ErrorUtils.errorUtils(StageActivity.this, jsonObject1.getString("code"), jsonObject1.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the current dj and seats to a run in progress; used when the music device changes
     * mid-run. Only failures are reported.
     */
    private void getSetplayIng() {
        StageSendDataBean stageSendDataBean = new StageSendDataBean();
        stageSendDataBean.setTempId(dataBean.getId());
        stageSendDataBean.setDj(dataBean.getDj());
        stageSendDataBean.setRoles(new ArrayList<>());
        for (int i = 0; i < roleBeansA.size(); i++) {
            if (!TextUtils.equals(roleBeansA.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean roleBean = new StageSendDataBean.RolesBean();
                roleBean.setCode(roleBeansA.get(i).getCode());
                roleBean.setId(roleBeansA.get(i).getId());
                stageSendDataBean.getRoles().add(roleBean);
            }
        }
        for (int i = 0; i < roleBeansB.size(); i++) {
            if (!TextUtils.equals(roleBeansB.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean roleBean = new StageSendDataBean.RolesBean();
                roleBean.setCode(roleBeansB.get(i).getCode());
                roleBean.setId(roleBeansB.get(i).getId());
                stageSendDataBean.getRoles().add(roleBean);
            }
        }
        for (int i = 0; i < roleBeansC.size(); i++) {
            if (!TextUtils.equals(roleBeansC.get(i).getName(), "Android没有设备")) {
                StageSendDataBean.RolesBean roleBean = new StageSendDataBean.RolesBean();
                roleBean.setCode(roleBeansC.get(i).getCode());
                roleBean.setId(roleBeansC.get(i).getId());
                stageSendDataBean.getRoles().add(roleBean);
            }
        }

        DataManager.getSetplayIng(stageSendDataBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jb = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (!TextUtils.equals(jb.getString("code"), "200")) {
                                ErrorUtils.errorUtils(StageActivity.this, jb.getString("code"), jb.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sets the running look, then sends the play request. Lamps and seat transparency come from
     * the line at the seekbar's progress, which must be a valid index into linesBeans. isStart
     * leaves out linesId so the server picks the line, and continuePlay adds readLineContinuePlay
     * "true".
     */
    private void getPlay(boolean continuePlay, boolean isStart) {
        if (!roleBeansC.isEmpty()) {
            binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_ch);
        } else if (!roleBeansB.isEmpty()) {
            binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_bh);
        } else {
            binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_ah);
        }
        setLamp(linesBeans.get(binding.sbStageSeekbar.getProgress()).getRoleCodes(), true);
        setTransparent(linesBeans.get(binding.sbStageSeekbar.getProgress()).getRoleCodes(), true);
        adapter.setTransparent(true);
        binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
        binding.tvStageBottomKsyc.setText("暂停演出");
        HashMap<String, String> map = new HashMap<>();
        // 剧本id
        map.put("scriptId", dataBean.getId());
        if (!isStart) {
            // 台词id
            map.put("linesId", linesBeans.get(binding.sbStageSeekbar.getProgress()).getId());
        }
        if (continuePlay) {
            // 续播
            map.put("readLineContinuePlay", "true");
        }
        DataManager.getPlay(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jb = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (!TextUtils.equals(jb.getString("code"), "200")) {
                                ErrorUtils.errorUtils(StageActivity.this, jb.getString("code"), jb.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Pause request; only on success does the screen show the paused look: lamps off, seats
     * opaque, stop button kept and the continue label.
     */
    private void getPause() {
        DataManager.getPause(dataBean.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jb = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (!TextUtils.equals(jb.getString("code"), "200")) {
                                ErrorUtils.errorUtils(StageActivity.this, jb.getString("code"), jb.getString("msg"));
                            } else {
                                if (!roleBeansC.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                } else if (!roleBeansB.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                } else {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                }
                                setLamp("", false);
                                setTransparent("", false);
                                adapter.setTransparent(false);
                                binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                binding.tvStageBottomKsyc.setText("继续演出");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Requests the intro of the tapped device by its id; only a failure code produces output here,
     * and the name shown in the popup was set by the caller.
     */
    private void getDevIntro(String sn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", sn);
        DataManager.getDevIntro(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jb = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (!TextUtils.equals(jb.getString("code"), "200")) {
                                ErrorUtils.errorUtils(StageActivity.this, jb.getString("code"), jb.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Local state carried through a drag so the drop handler knows which list and item the drag
     * began in.
     */
    public class DragData {
        public RecyclerView recyclerView;
        public RecyclerView.ViewHolder viewHolder;

        public DragData(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            this.recyclerView = recyclerView;
            this.viewHolder = viewHolder;
        }
    }

    /**
     * Starts a seat or waiting-device drag after a 100 ms vibration. Type 1 uses only the avatar
     * view as the shadow; other types use the whole item. The same drop listener is set on all
     * four lists, replacing any earlier one, and it returns true for every event so the drag keeps
     * reporting until the drop, the only action handled.
     */
    public void startDrag(int type, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Vibrator vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        View.DragShadowBuilder shadowBuilder = null;
        if (type == 1) {
            View simpleDraweeView = viewHolder.itemView.findViewById(R.id.sdv_stage_performer_alternative);
            shadowBuilder = new View.DragShadowBuilder(simpleDraweeView);
        } else {
            shadowBuilder = new View.DragShadowBuilder(viewHolder.itemView);
        }

        RecyclerView.OnDragListener onDragListener = new RecyclerView.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    handleDrag(v, event);
                }
                return true;
            }
        };
        binding.rvStageTopA.setOnDragListener(onDragListener);
        binding.rvStageTopB.setOnDragListener(onDragListener);
        binding.rvStageTopC.setOnDragListener(onDragListener);
        binding.rvStageBottom.setOnDragListener(onDragListener);
        // No ClipData is passed; the DragData local state is all the drop handler reads.
        viewHolder.itemView.startDrag(null, shadowBuilder, new StageActivity.DragData(recyclerView, viewHolder), 0);
    }

    /**
     * Applies a drop: finds the list and item under the drop point, then moves device data between
     * seats or from the waiting row. Any change resets the main button to the start label and
     * rebuilds the lyric adapter so lines show the new device names.
     */
    public void handleDrag(View v, DragEvent event) {
        RecyclerView targetRecyclerView = null;
        if (v instanceof RecyclerView) {
            targetRecyclerView = (RecyclerView) v;
        }
        if (targetRecyclerView == null) {
            return;
        }
        View targetView = targetRecyclerView.findChildViewUnder(event.getX(), event.getY());
        if (targetView == null) {
            return;
        }
        StageActivity.DragData data = (StageActivity.DragData) event.getLocalState();
        // The source position comes from the adapter and the target from layout; either one is -1
        // (no position) for a view being removed, and the drop is ignored then.
        int fromPos = data.viewHolder.getAdapterPosition();
        int targetPos = targetRecyclerView.getChildLayoutPosition(targetView);
        if (fromPos < 0 || targetPos < 0) {
            return;
        }
        // Dropping within the same list swaps the two items' device data in place; dropping on the
        // starting item does nothing.
        if (data.recyclerView == targetRecyclerView) {
            // 同一个 item 内拖动不处理
            if (fromPos == targetPos) {
                return;
            }
            if (binding.rvStageTopA == targetRecyclerView) {
                exchangeData(roleBeansA.get(fromPos), roleBeansA.get(targetPos), null, null);
                adapterA.notifyDataSetChanged();
            } else if (binding.rvStageTopB == targetRecyclerView) {
                exchangeData(roleBeansB.get(fromPos), roleBeansB.get(targetPos), null, null);
                adapterB.notifyDataSetChanged();
            } else if (binding.rvStageTopC == targetRecyclerView) {
                exchangeData(roleBeansC.get(fromPos), roleBeansC.get(targetPos), null, null);
                adapterC.notifyDataSetChanged();
            } else if (binding.rvStageBottom == targetRecyclerView) {
                exchangeData(null, null, waiteRoleBeans.get(fromPos), waiteRoleBeans.get(targetPos));
                adapter.notifyDataSetChanged();
            }
            // A new lyric adapter with the same lists replaces the old one and gets the saved
            // click listener again; without it branch taps on the performance list would stop
            // working.
            lyricAdapter = new StageLyricAdapter(this, dataBean.getEffeAudios(), linesBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
            binding.rvStageBottomLyric.setAdapter(lyricAdapter);
            lyricAdapter.setOnItemClickListener(listener);
            binding.tvStageBottomKsycStop.setVisibility(View.GONE);
            binding.tvStageBottomKsyc.setText("开始演出");
            return;
        }
        // Seat-to-seat drops across rows swap device data; dropping a seat on the waiting row
        // clears the seat's device fields, and the waiting list itself is only refreshed, not
        // extended.
        if (binding.rvStageTopA == data.recyclerView) {
            if (binding.rvStageTopB == targetRecyclerView) {
                exchangeData(roleBeansA.get(fromPos), roleBeansB.get(targetPos), null, null);
                adapterB.notifyDataSetChanged();
            } else if (binding.rvStageTopC == targetRecyclerView) {
                exchangeData(roleBeansA.get(fromPos), roleBeansC.get(targetPos), null, null);
                adapterC.notifyDataSetChanged();
            } else if (binding.rvStageBottom == targetRecyclerView) {
                roleBeansA.get(fromPos).setId(null);
                roleBeansA.get(fromPos).setName(null);
                roleBeansA.get(fromPos).setIcon(null);
                roleBeansA.get(fromPos).setIconH(null);
                roleBeansA.get(fromPos).setOnline(null);
                roleBeansA.get(fromPos).setAudioPlayUrl(null);
                roleBeansA.get(fromPos).setRelation(false);
                roleBeansA.get(fromPos).setUsed(null);
                adapter.notifyDataSetChanged();
            }
            // The source row is refreshed in every case, since swaps and clears change it.
            adapterA.notifyDataSetChanged();
        } else if (binding.rvStageTopB == data.recyclerView) {
            if (binding.rvStageTopA == targetRecyclerView) {
                exchangeData(roleBeansB.get(fromPos), roleBeansA.get(targetPos), null, null);
                adapterA.notifyDataSetChanged();
            } else if (binding.rvStageTopC == targetRecyclerView) {
                exchangeData(roleBeansB.get(fromPos), roleBeansC.get(targetPos), null, null);
                adapterC.notifyDataSetChanged();
            } else if (binding.rvStageBottom == targetRecyclerView) {
                roleBeansB.get(fromPos).setId(null);
                roleBeansB.get(fromPos).setName(null);
                roleBeansB.get(fromPos).setIcon(null);
                roleBeansB.get(fromPos).setIconH(null);
                roleBeansB.get(fromPos).setOnline(null);
                roleBeansB.get(fromPos).setAudioPlayUrl(null);
                roleBeansB.get(fromPos).setRelation(false);
                roleBeansB.get(fromPos).setUsed(null);
                adapter.notifyDataSetChanged();
            }
            adapterB.notifyDataSetChanged();
        } else if (binding.rvStageTopC == data.recyclerView) {
            if (binding.rvStageTopA == targetRecyclerView) {
                exchangeData(roleBeansC.get(fromPos), roleBeansA.get(targetPos), null, null);
                adapterA.notifyDataSetChanged();
            } else if (binding.rvStageTopB == targetRecyclerView) {
                exchangeData(roleBeansC.get(fromPos), roleBeansB.get(targetPos), null, null);
                adapterB.notifyDataSetChanged();
            } else if (binding.rvStageBottom == targetRecyclerView) {
                roleBeansC.get(fromPos).setId(null);
                roleBeansC.get(fromPos).setName(null);
                roleBeansC.get(fromPos).setIcon(null);
                roleBeansC.get(fromPos).setIconH(null);
                roleBeansC.get(fromPos).setOnline(null);
                roleBeansC.get(fromPos).setAudioPlayUrl(null);
                roleBeansC.get(fromPos).setRelation(false);
                roleBeansC.get(fromPos).setUsed(null);
                adapter.notifyDataSetChanged();
            }
            adapterC.notifyDataSetChanged();
        } else if (binding.rvStageBottom == data.recyclerView) {
            // Waiting-to-seat drops copy the device onto the target seat, replacing whatever it
            // held; the waiting entry stays in the waiting list.
            if (binding.rvStageTopA == targetRecyclerView) {
                roleBeansA.get(targetPos).setId(waiteRoleBeans.get(fromPos).getId());
                roleBeansA.get(targetPos).setName(waiteRoleBeans.get(fromPos).getName());
                roleBeansA.get(targetPos).setIcon(waiteRoleBeans.get(fromPos).getIcon());
                roleBeansA.get(targetPos).setIconH(waiteRoleBeans.get(fromPos).getIconH());
                roleBeansA.get(targetPos).setOnline(waiteRoleBeans.get(fromPos).getOnline());
                roleBeansA.get(targetPos).setAudioPlayUrl(waiteRoleBeans.get(fromPos).getAudioPlayUrl());
                roleBeansA.get(targetPos).setRelation(waiteRoleBeans.get(fromPos).isRelation());
                roleBeansA.get(targetPos).setUsed(waiteRoleBeans.get(fromPos).getUsed());
                adapterA.notifyDataSetChanged();
            } else if (binding.rvStageTopB == targetRecyclerView) {
                roleBeansB.get(targetPos).setId(waiteRoleBeans.get(fromPos).getId());
                roleBeansB.get(targetPos).setName(waiteRoleBeans.get(fromPos).getName());
                roleBeansB.get(targetPos).setIcon(waiteRoleBeans.get(fromPos).getIcon());
                roleBeansB.get(targetPos).setIconH(waiteRoleBeans.get(fromPos).getIconH());
                roleBeansB.get(targetPos).setOnline(waiteRoleBeans.get(fromPos).getOnline());
                roleBeansB.get(targetPos).setAudioPlayUrl(waiteRoleBeans.get(fromPos).getAudioPlayUrl());
                roleBeansB.get(targetPos).setRelation(waiteRoleBeans.get(fromPos).isRelation());
                roleBeansB.get(targetPos).setUsed(waiteRoleBeans.get(fromPos).getUsed());
                adapterB.notifyDataSetChanged();
            } else if (binding.rvStageTopC == targetRecyclerView) {
                roleBeansC.get(targetPos).setId(waiteRoleBeans.get(fromPos).getId());
                roleBeansC.get(targetPos).setName(waiteRoleBeans.get(fromPos).getName());
                roleBeansC.get(targetPos).setIcon(waiteRoleBeans.get(fromPos).getIcon());
                roleBeansC.get(targetPos).setIconH(waiteRoleBeans.get(fromPos).getIconH());
                roleBeansC.get(targetPos).setOnline(waiteRoleBeans.get(fromPos).getOnline());
                roleBeansC.get(targetPos).setAudioPlayUrl(waiteRoleBeans.get(fromPos).getAudioPlayUrl());
                roleBeansC.get(targetPos).setRelation(waiteRoleBeans.get(fromPos).isRelation());
                roleBeansC.get(targetPos).setUsed(waiteRoleBeans.get(fromPos).getUsed());
                adapterC.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
        }
        // Seat changes from any path end here, returning the screen to the not-running label.
        lyricAdapter = new StageLyricAdapter(this, dataBean.getEffeAudios(), linesBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
        binding.rvStageBottomLyric.setAdapter(lyricAdapter);
        lyricAdapter.setOnItemClickListener(listener);
        binding.tvStageBottomKsycStop.setVisibility(View.GONE);
        binding.tvStageBottomKsyc.setText("开始演出");
    }

    // Swaps the role data of the source (sourceRole, or sourceWaiteRole when it is null)
    // with the target (targetRole, or targetWaiteRole when it is null).
    private void exchangeData(StageDetailsBean.DataBean.RoleBean sourceRole, StageDetailsBean.DataBean.RoleBean targetRole, StageDetailsBean.DataBean.WaiteRoleBean sourceWaiteRole, StageDetailsBean.DataBean.WaiteRoleBean targetWaiteRole) {
        // When sourceRole is null, sourceWaiteRole must not be null. In the same way,
        // targetWaiteRole must not be null when targetRole is null, or the call throws a
        // NullPointerException. The swap changes fields in place, so any list that holds these
        // objects sees the new data without being rebuilt.
        if (sourceRole != null) {
            // All eight fields are read first because the source is overwritten before the target
            // receives the old values; example: seat X with device d1 and seat Y with d2 end as X
            // with d2 and Y with d1.
            String id = sourceRole.getId();
            String name = sourceRole.getName();
            String icon = sourceRole.getIcon();
            String iconH = sourceRole.getIconH();
            String online = sourceRole.getOnline();
            String audioPlayUrl = sourceRole.getAudioPlayUrl();
            boolean relation = sourceRole.isRelation();
            String used = sourceRole.getUsed();

            if (targetRole != null) {
                sourceRole.setId(targetRole.getId());
                sourceRole.setName(targetRole.getName());
                sourceRole.setIcon(targetRole.getIcon());
                sourceRole.setIconH(targetRole.getIconH());
                sourceRole.setOnline(targetRole.getOnline());
                sourceRole.setAudioPlayUrl(targetRole.getAudioPlayUrl());
                sourceRole.setRelation(targetRole.isRelation());
                sourceRole.setUsed(targetRole.getUsed());

                targetRole.setId(id);
                targetRole.setName(name);
                targetRole.setIcon(icon);
                targetRole.setIconH(iconH);
                targetRole.setOnline(online);
                targetRole.setAudioPlayUrl(audioPlayUrl);
                targetRole.setRelation(relation);
                targetRole.setUsed(used);


            } else {
                sourceRole.setId(targetWaiteRole.getId());
                sourceRole.setName(targetWaiteRole.getName());
                sourceRole.setIcon(targetWaiteRole.getIcon());
                sourceRole.setIconH(targetWaiteRole.getIconH());
                sourceRole.setOnline(targetWaiteRole.getOnline());
                sourceRole.setAudioPlayUrl(targetWaiteRole.getAudioPlayUrl());
                sourceRole.setRelation(targetWaiteRole.isRelation());
                sourceRole.setUsed(targetWaiteRole.getUsed());

                targetWaiteRole.setId(id);
                targetWaiteRole.setName(name);
                targetWaiteRole.setIcon(icon);
                targetWaiteRole.setIconH(iconH);
                targetWaiteRole.setOnline(online);
                targetWaiteRole.setAudioPlayUrl(audioPlayUrl);
                targetWaiteRole.setRelation(relation);
                targetWaiteRole.setUsed(used);


            }

        } else {

            // This mirrors the branch above, with sourceWaiteRole as the source.
            String id = sourceWaiteRole.getId();
            // Snapshot of the waiting device before it takes the target's values.
            String name = sourceWaiteRole.getName();
            String icon = sourceWaiteRole.getIcon();
            String iconH = sourceWaiteRole.getIconH();
            String online = sourceWaiteRole.getOnline();
            String audioPlayUrl = sourceWaiteRole.getAudioPlayUrl();
            boolean relation = sourceWaiteRole.isRelation();
            String used = sourceWaiteRole.getUsed();

            if (targetRole != null) {
                sourceWaiteRole.setId(targetRole.getId());
                sourceWaiteRole.setName(targetRole.getName());
                sourceWaiteRole.setIcon(targetRole.getIcon());
                sourceWaiteRole.setIconH(targetRole.getIconH());
                sourceWaiteRole.setOnline(targetRole.getOnline());
                sourceWaiteRole.setAudioPlayUrl(targetRole.getAudioPlayUrl());
                sourceWaiteRole.setRelation(targetRole.isRelation());
                sourceWaiteRole.setUsed(targetRole.getUsed());

                targetRole.setId(id);
                targetRole.setName(name);
                targetRole.setIcon(icon);
                targetRole.setIconH(iconH);
                targetRole.setOnline(online);
                targetRole.setAudioPlayUrl(audioPlayUrl);
                targetRole.setRelation(relation);
                targetRole.setUsed(used);

            } else {
                sourceWaiteRole.setId(targetWaiteRole.getId());
                sourceWaiteRole.setName(targetWaiteRole.getName());
                sourceWaiteRole.setIcon(targetWaiteRole.getIcon());
                sourceWaiteRole.setIconH(targetWaiteRole.getIconH());
                sourceWaiteRole.setOnline(targetWaiteRole.getOnline());
                sourceWaiteRole.setAudioPlayUrl(targetWaiteRole.getAudioPlayUrl());
                sourceWaiteRole.setRelation(targetWaiteRole.isRelation());
                sourceWaiteRole.setUsed(targetWaiteRole.getUsed());

                targetWaiteRole.setId(id);
                targetWaiteRole.setName(name);
                targetWaiteRole.setIcon(icon);
                targetWaiteRole.setIconH(iconH);
                targetWaiteRole.setOnline(online);
                targetWaiteRole.setAudioPlayUrl(audioPlayUrl);
                targetWaiteRole.setRelation(relation);
                targetWaiteRole.setUsed(used);
            }

        }
    }

    // Lights each of the five top lamps when the role code of that slot in any group appears in roleCode;
    // group C takes precedence over B, B over A.
    private void setLamp(String roleCode, boolean isState) {
        // When isState is false every lamp turns off whatever roleCode holds, which is why callers
        // pass "" for a reset.
        if (!isState) {
            binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_no);
            return;
        }
        // Lamp A stands for seat index 0 of each row. Matching uses contains on the comma list, so
        // with roleCode "R1,R3" a row whose first seat has code "R1" lights it; a C match shows
        // the C image, a B match the B image, and an A match the plain one.
        if ((!roleBeansA.isEmpty() && roleCode.contains(roleBeansA.get(0).getCode())) || (!roleBeansB.isEmpty() && roleCode.contains(roleBeansB.get(0).getCode())) || (!roleBeansC.isEmpty() && roleCode.contains(roleBeansC.get(0).getCode()))) {
            if(!roleBeansC.isEmpty() && roleCode.contains(roleBeansC.get(0).getCode())){
                binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (!roleBeansB.isEmpty() && roleCode.contains(roleBeansB.get(0).getCode())) {
                binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        // Lamp B repeats the rule for seat index 1, guarded by a size check so rows with fewer
        // seats are skipped.
        if ((roleBeansA.size() > 1 && roleCode.contains(roleBeansA.get(1).getCode())) || (roleBeansB.size() > 1 && roleCode.contains(roleBeansB.get(1).getCode())) || (roleBeansC.size() > 1 && roleCode.contains(roleBeansC.get(1).getCode()))) {
            if(roleBeansC.size() > 1 && roleCode.contains(roleBeansC.get(1).getCode())){
                binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 1 && roleCode.contains(roleBeansB.get(1).getCode())) {
                binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        // Lamp C checks seat index 2 in each row.
        if ((roleBeansA.size() > 2 && roleCode.contains(roleBeansA.get(2).getCode())) || (roleBeansB.size() > 2 && roleCode.contains(roleBeansB.get(2).getCode())) || (roleBeansC.size() > 2 && roleCode.contains(roleBeansC.get(2).getCode()))) {
            if(roleBeansC.size() > 2 && roleCode.contains(roleBeansC.get(2).getCode())){
                binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 2 && roleCode.contains(roleBeansB.get(2).getCode())) {
                binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        // Lamp D checks seat index 3 in each row.
        if ((roleBeansA.size() > 3 && roleCode.contains(roleBeansA.get(3).getCode())) || (roleBeansB.size() > 3 && roleCode.contains(roleBeansB.get(3).getCode())) || (roleBeansC.size() > 3 && roleCode.contains(roleBeansC.get(3).getCode()))) {
            if(roleBeansC.size() > 3 && roleCode.contains(roleBeansC.get(3).getCode())){
                binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 3 && roleCode.contains(roleBeansB.get(3).getCode())) {
                binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        // Lamp E checks seat index 4, the last seat a row holds.
        if ((roleBeansA.size() > 4 && roleCode.contains(roleBeansA.get(4).getCode())) || (roleBeansB.size() > 4 && roleCode.contains(roleBeansB.get(4).getCode())) || (roleBeansC.size() > 4 && roleCode.contains(roleBeansC.get(4).getCode()))) {
            if(roleBeansC.size() > 4 && roleCode.contains(roleBeansC.get(4).getCode())){
                binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 4 && roleCode.contains(roleBeansB.get(4).getCode())) {
                binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_no);
        }
    }


    /**
     * Passes the current line's role codes and the on/off flag to each non-empty row's adapter,
     * which decides how each seat is dimmed; rows without seats or adapters are skipped.
     */
    private void setTransparent(String data, boolean isState) {
        if (roleBeansA != null && !roleBeansA.isEmpty()) {
            if (adapterA != null) {
                adapterA.setTransparent(data, isState);
            }
        }
        if (roleBeansB != null && !roleBeansB.isEmpty()) {
            if (adapterB != null) {
                adapterB.setTransparent(data, isState);
            }
        }
        if (roleBeansC != null && !roleBeansC.isEmpty()) {
            if (adapterC != null) {
                adapterC.setTransparent(data, isState);
            }
        }
    }

    /**
     * Listens for custom IM messages sent by the user "administrator" and acts on the JSON "type"
     * field; every other message is ignored. The screen only changes for messages whose scriptId
     * equals the intent id.
     */
    private void v2tIMManager() {
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                        && TextUtils.equals(msg.getUserID(), "administrator")) {
                    try {
                        JSONObject object = new JSONObject(new String(msg.getCustomElem().getData(), "UTF-8"));
                        switch (object.getString("type")) {
                            case "success":
                                break;
                            // The server reports a branch chosen during a run: only while this
                            // script is running, the option with branchId on line nowPlayId
                            // becomes "1" and its siblings "2", then the branch lines are fetched
                            // with type 2, which appends them without sending another play
                            // request.
                            case "script_branch":
                                if (TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id")) && TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                                    for (int i = 0; i < linesBeans.size(); i++) {
                                        if (TextUtils.equals(linesBeans.get(i).getId(), object.getString("nowPlayId"))) {
                                            for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                                                if (TextUtils.equals(linesBeans.get(i).getSub().get(j).getId(), object.getString("branchId"))) {
                                                    linesBeans.get(i).getSub().get(j).setSelect("1");
                                                } else {
                                                    linesBeans.get(i).getSub().get(j).setSelect("2");
                                                }
                                            }
                                        }
                                    }
                                    lyricAdapter.setData(linesBeans);
                                    getBranchPlay(2, object.getString("branchId"));
                                }
                                break;
                            // Pause or notice from the server: the screen shows the paused look
                            // and a dialog with the cause and the line named in "text". Confirming
                            // resumes with the continue flag: at the next line if one exists,
                            // otherwise with no line id.
                            case "pause":
                            case "toast":
                                if (TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id"))) {
                                    binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                    binding.tvStageBottomKsyc.setText("继续演出");
                                    int position = 0;
                                    String cause = object.getString("cause");
                                    for (int i = 0; i < linesBeans.size(); i++) {
                                        if (TextUtils.equals(linesBeans.get(i).getId(), object.getString("text"))) {
                                            position = i;
                                        }
                                    }
                                    // position defaults to 0 when the id is not found, so the
                                    // dialog then shows the first line.
                                    if (linesBeans.size() > position) {
                                        int finalPosition = position;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new StageBottomLyricNoDialog(StageActivity.this, cause, lyricAdapter.getLyricContent(finalPosition), new StageBottomLyricNoDialog.OnItemClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        if (linesBeans.size() > finalPosition + 1) {
                                                            layoutManager.scrollToPositionWithOffset(finalPosition + 1, 0);
                                                            binding.sbStageSeekbar.setProgress(finalPosition + 1);
                                                            getPlay(true, false);
                                                        } else if (linesBeans.get(finalPosition).getSub() == null || linesBeans.get(finalPosition).getSub().isEmpty()) {
                                                            getPlay(true, true);
                                                        } else {
                                                            binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                                            binding.tvStageBottomKsyc.setText("暂停演出");
                                                            getPlay(true, true);
                                                        }
                                                    }
                                                }).show();
                                            }
                                        });
                                    }
                                }
                                break;
                            // Run finished: the stopped look returns and the seekbar goes to the
                            // line count, which the percentage label shows as 100%.
                            case "finish":
                                if (TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id"))) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!roleBeansC.isEmpty()) {
                                                binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);  //角色组
                                            } else if (!roleBeansB.isEmpty()) {
                                                binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);  //角色组
                                            } else {
                                                binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);  //角色组
                                            }
                                            setLamp("", false);  //灯
                                            setTransparent("", false);  //内容透明
                                            adapter.setTransparent(false);  //待命团队透明
                                            binding.tvStageBottomKsycStop.setVisibility(View.GONE);
                                            binding.tvStageBottomKsyc.setText("开始演出");
                                            binding.sbStageSeekbar.setProgress(linesBeans.size());
                                        }
                                    });
                                }
                                break;
                            // Line-progress push: the performance list scrolls to the line whose
                            // id is in "text", and ScaleItemDecoration then updates lamps and the
                            // seekbar from it.
                            case "sort":
                                if (TextUtils.equals(object.getString("subType"), "line") && TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id"))) {
                                    int position = 0;
                                    for (int i = 0; i < linesBeans.size(); i++) {
                                        if (TextUtils.equals(linesBeans.get(i).getId(), object.getString("text"))) {
                                            position = i;
                                        }
                                    }
                                    if (layoutManager != null && layoutManager.getItemCount() > position) {
                                        int finalPosition = position;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                layoutManager.scrollToPositionWithOffset(finalPosition, 0);
                                            }
                                        });
                                    }
                                }
                                break;
                            // deviceType "1" marks a speaker online in every seat row and the
                            // waiting row by id; deviceType "2" marks a microphone in the script's
                            // mike list.
                            case "dev_online":
                                if (TextUtils.equals(object.getString("deviceType"), "1")) {
                                    for (int i = 0; i < roleBeansA.size(); i++) {
                                        if (TextUtils.equals(roleBeansA.get(i).getId(), object.getString("id"))) {
                                            roleBeansA.get(i).setOnline("1");
                                            adapterA.notifyDataSetChanged();
                                        }
                                    }
                                    for (int j = 0; j < roleBeansB.size(); j++) {
                                        if (TextUtils.equals(roleBeansB.get(j).getId(), object.getString("id"))) {
                                            roleBeansB.get(j).setOnline("1");
                                            adapterB.notifyDataSetChanged();
                                        }
                                    }
                                    for (int k = 0; k < roleBeansC.size(); k++) {
                                        if (TextUtils.equals(roleBeansC.get(k).getId(), object.getString("id"))) {
                                            roleBeansC.get(k).setOnline("1");
                                            adapterC.notifyDataSetChanged();
                                        }
                                    }
                                    for (int j = 0; j < waiteRoleBeans.size(); j++) {
                                        if (TextUtils.equals(waiteRoleBeans.get(j).getId(), object.getString("id"))) {
                                            waiteRoleBeans.get(j).setOnline("1");
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else if (dataBean != null && dataBean.getMikes() != null && TextUtils.equals(object.getString("deviceType"), "2")) {
                                    for (int i = 0; i < dataBean.getMikes().size(); i++) {
                                        if (TextUtils.equals(dataBean.getMikes().get(i).getId(), object.getString("id"))) {
                                            dataBean.getMikes().get(i).setOnline("1");
                                        }
                                    }
                                }
                                break;
                            // deviceType "1" marks the device offline ("2") everywhere it appears,
                            // and when it holds a seat a dialog offers to move it offstage (option
                            // 1) or open the device page. deviceType "2" marks a microphone
                            // offline and, if it is the run's mike, offers to end the run.
                            case "dev_offline":
                                if (TextUtils.equals(object.getString("deviceType"), "1")) {
                                    boolean isOnStage = false;
                                    for (int i = 0; i < roleBeansA.size(); i++) {
                                        if (TextUtils.equals(roleBeansA.get(i).getId(), object.getString("id"))) {
                                            roleBeansA.get(i).setOnline("2");
                                            adapterA.notifyDataSetChanged();
                                            isOnStage = true;
                                        }
                                    }
                                    for (int i = 0; i < roleBeansB.size(); i++) {
                                        if (TextUtils.equals(roleBeansB.get(i).getId(), object.getString("id"))) {
                                            roleBeansB.get(i).setOnline("2");
                                            adapterB.notifyDataSetChanged();
                                            isOnStage = true;
                                        }
                                    }
                                    for (int i = 0; i < roleBeansC.size(); i++) {
                                        if (TextUtils.equals(roleBeansC.get(i).getId(), object.getString("id"))) {
                                            roleBeansC.get(i).setOnline("2");
                                            adapterC.notifyDataSetChanged();
                                            isOnStage = true;
                                        }
                                    }
                                    for (int i = 0; i < waiteRoleBeans.size(); i++) {
                                        if (TextUtils.equals(waiteRoleBeans.get(i).getId(), object.getString("id"))) {
                                            waiteRoleBeans.get(i).setOnline("2");
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (isOnStage)
                                        new StageOffDeviceDialog(StageActivity.this, object.getString("title"), new StageOffDeviceDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick(int position) {
                                                if (position == 1) {
                                                    try {
                                                        // Moving offstage appends a copy of the seat's
                                                        // device to the waiting list and clears the seat,
                                                        // repeated for every seat holding that id.
                                                        for (int i = 0; i < roleBeansA.size(); i++) {
                                                            if (TextUtils.equals(roleBeansA.get(i).getId(), object.getString("id"))) {
                                                                StageDetailsBean.DataBean.WaiteRoleBean waiteRoleBean = new StageDetailsBean.DataBean.WaiteRoleBean();
                                                                waiteRoleBean.setId(roleBeansA.get(i).getId());
                                                                waiteRoleBean.setName(roleBeansA.get(i).getName());
                                                                waiteRoleBean.setIcon(roleBeansA.get(i).getIcon());
                                                                waiteRoleBean.setIconH(roleBeansA.get(i).getIconH());
                                                                waiteRoleBean.setOnline(roleBeansA.get(i).getOnline());
                                                                waiteRoleBean.setAudioPlayUrl(roleBeansA.get(i).getAudioPlayUrl());
                                                                waiteRoleBean.setRelation(roleBeansA.get(i).isRelation());
                                                                waiteRoleBean.setUsed(roleBeansA.get(i).getUsed());
                                                                waiteRoleBeans.add(waiteRoleBean);
                                                                roleBeansA.get(i).setId(null);
                                                                roleBeansA.get(i).setName(null);
                                                                roleBeansA.get(i).setIcon(null);
                                                                roleBeansA.get(i).setIconH(null);
                                                                roleBeansA.get(i).setOnline(null);
                                                                roleBeansA.get(i).setAudioPlayUrl(null);
                                                                roleBeansA.get(i).setRelation(false);
                                                                roleBeansA.get(i).setUsed(null);
                                                                adapterA.notifyDataSetChanged();
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }
                                                        for (int j = 0; j < roleBeansB.size(); j++) {
                                                            if (TextUtils.equals(roleBeansB.get(j).getId(), object.getString("id"))) {
                                                                StageDetailsBean.DataBean.WaiteRoleBean waiteRoleBean = new StageDetailsBean.DataBean.WaiteRoleBean();
                                                                waiteRoleBean.setId(roleBeansB.get(j).getId());
                                                                waiteRoleBean.setName(roleBeansB.get(j).getName());
                                                                waiteRoleBean.setIcon(roleBeansB.get(j).getIcon());
                                                                waiteRoleBean.setIconH(roleBeansB.get(j).getIconH());
                                                                waiteRoleBean.setOnline(roleBeansB.get(j).getOnline());
                                                                waiteRoleBean.setAudioPlayUrl(roleBeansB.get(j).getAudioPlayUrl());
                                                                waiteRoleBean.setRelation(roleBeansB.get(j).isRelation());
                                                                waiteRoleBean.setUsed(roleBeansB.get(j).getUsed());
                                                                waiteRoleBeans.add(waiteRoleBean);
                                                                roleBeansB.get(j).setId(null);
                                                                roleBeansB.get(j).setName(null);
                                                                roleBeansB.get(j).setIcon(null);
                                                                roleBeansB.get(j).setIconH(null);
                                                                roleBeansB.get(j).setOnline(null);
                                                                roleBeansB.get(j).setAudioPlayUrl(null);
                                                                roleBeansB.get(j).setRelation(false);
                                                                roleBeansB.get(j).setUsed(null);
                                                                adapterB.notifyDataSetChanged();
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }
                                                        for (int k = 0; k < roleBeansC.size(); k++) {
                                                            if (TextUtils.equals(roleBeansC.get(k).getId(), object.getString("id"))) {
                                                                StageDetailsBean.DataBean.WaiteRoleBean waiteRoleBean = new StageDetailsBean.DataBean.WaiteRoleBean();
                                                                waiteRoleBean.setId(roleBeansC.get(k).getId());
                                                                waiteRoleBean.setName(roleBeansC.get(k).getName());
                                                                waiteRoleBean.setIcon(roleBeansC.get(k).getIcon());
                                                                waiteRoleBean.setIconH(roleBeansC.get(k).getIconH());
                                                                waiteRoleBean.setOnline(roleBeansC.get(k).getOnline());
                                                                waiteRoleBean.setAudioPlayUrl(roleBeansC.get(k).getAudioPlayUrl());
                                                                waiteRoleBean.setRelation(roleBeansC.get(k).isRelation());
                                                                waiteRoleBean.setUsed(roleBeansC.get(k).getUsed());
                                                                waiteRoleBeans.add(waiteRoleBean);
                                                                roleBeansC.get(k).setId(null);
                                                                roleBeansC.get(k).setName(null);
                                                                roleBeansC.get(k).setIcon(null);
                                                                roleBeansC.get(k).setIconH(null);
                                                                roleBeansC.get(k).setOnline(null);
                                                                roleBeansC.get(k).setAudioPlayUrl(null);
                                                                roleBeansC.get(k).setRelation(false);
                                                                roleBeansC.get(k).setUsed(null);
                                                                adapterC.notifyDataSetChanged();
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                                                }
                                            }
                                        }).show();
                                } else if (dataBean != null && dataBean.getMikes() != null && TextUtils.equals(object.getString("deviceType"), "2")) {
                                    for (int i = 0; i < dataBean.getMikes().size(); i++) {
                                        if (TextUtils.equals(dataBean.getMikes().get(i).getId(), object.getString("id"))) {
                                            dataBean.getMikes().get(i).setOnline("2");
                                        }
                                    }
                                    if (TextUtils.equals(dataBean.getMike(), object.getString("id")))
                                        new StageOffMicroDialog(StageActivity.this, object.getString("title"), new StageOffMicroDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick() {
                                                HashMap<String, String> map = new HashMap<>();
                                                try {
                                                    map.put("id", object.getString("scriptId"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // Ending the run closes it by the pushed scriptId,
                                                // shows the stopped look and posts "浮窗关闭" (floating
                                                // window closed) on EventBus for other listeners.
                                                DataManager.getPlayListClose(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                                    @Override
                                                    public void onNext(ResponseBody data) {
                                                        try {
                                                            JSONObject object = new JSONObject(data.string());
                                                            object = new JSONObject(object.toString());
                                                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                                                            } else {
                                                                if (!roleBeansC.isEmpty()) {
                                                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);  //角色组
                                                                } else if (!roleBeansB.isEmpty()) {
                                                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);  //角色组
                                                                } else {
                                                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);  //角色组
                                                                }
                                                                setLamp("", false);  //灯
                                                                setTransparent("", false);  //内容透明
                                                                adapter.setTransparent(false);  //待命团队透明
                                                                binding.tvStageBottomKsycStop.setVisibility(View.GONE);
                                                                binding.tvStageBottomKsyc.setText("开始演出");
                                                                EventBus.getDefault().post("浮窗关闭");
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        ErrorUtils.errorSystemUtils(StageActivity.this, throwable);
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                    }
                                                });
                                            }
                                        }).show();
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The listener is removed in onDestroy, so pushes stop reaching this screen once it is
        // gone.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /**
     * Creates the WeChat API handle, registers the app, and registers again whenever WeChat
     * broadcasts its refresh action; the receiver is exported so WeChat can reach it and is
     * unregistered in onDestroy.
     */
    private void initWaApi(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 微信刷新广播时重新注册
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    /**
     * 获取分支台词
     * @param type 加载状态 ==0试听
     * @param id 分支id
     */
    private void getBranchPlay(int type,String id){
        // Fetches a branch's lines and appends them. Type 0 extends the preview list and keeps
        // preview playing; types 1 and 2 extend the performance list, and type 1 also resumes the
        // run when one is active. Failure codes only show the server message.
        DataManager.getBranchPlay(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<StageDetailsBranchBean>() {
                    @Override
                    public void onNext(@NonNull StageDetailsBranchBean stageBranchBean) {
                        if (TextUtils.equals(stageBranchBean.getCode(), "200")) {
                            // Example: the preview list was cut to 5 lines with the branch at
                            // index 4; a 3-line branch makes 8 lines, playPosition becomes 5 and
                            // preview plays index 5 next.
                            if (type==0){
                                playPosition=linesTryBeans.size();
                                linesTryBeans.addAll(stageBranchBean.getData());
                                lyricTryAdapter.setData(linesTryBeans);
                                binding.sbStageSeekbarTry.setMax(linesTryBeans.size());
                                // An empty branch adds nothing, so preview stays stopped at the
                                // branch line.
                                if (linesTryBeans.size()>playPosition){
                                    //播放到指定index
                                    layoutTryManager.scrollToPositionWithOffset(playPosition,0);//跳转的下标   以及 位移
                                    binding.sbStageSeekbarTry.setProgress(playPosition);
                                    // The snapshot is rebuilt so getTryListen and the completion
                                    // listener see the appended lines.
                                    tryListenBean.clear();
                                    for (int i = 0; i < linesTryBeans.size(); i++) {

                                        StageDetailsBean.DataBean.LinesBean linesBean = new StageDetailsBean.DataBean.LinesBean();
                                        linesBean.setId(linesTryBeans.get(i).getId());//台词id
                                        linesBean.setRoleCodes(linesTryBeans.get(i).getRoleCodes());//台词角色代号，默认为角色1
                                        linesBean.setText(linesTryBeans.get(i).getText());//台词文本
                                        linesBean.setEmo(linesTryBeans.get(i).getEmo());//台词情绪默认为无情绪--传"null"
                                        linesBean.setInstruct(linesTryBeans.get(i).getInstruct());//台词语气
                                        linesBean.setSub(linesTryBeans.get(i).getSub());//播放顺序
                                        linesBean.setInvalid(linesTryBeans.get(i).getInvalid());//是否存在分支
                                        linesBean.setSelect(linesTryBeans.get(i).getSelect());//播放状态
                                        linesBean.setScriptSoundId(linesTryBeans.get(i).getScriptSoundId());//所属剧本id
                                        linesBean.setScriptSoundUrl(linesTryBeans.get(i).getScriptSoundUrl());
                                        tryListenBean.add(linesBean);
                                    }
                                    //开始自动播放
                                    getTryListen(tryListenBean.get(playPosition));
                                }
                            }else {
                                // The first branch line is the old length; the list is scrolled
                                // there and the seekbar follows it.
                                int position=linesBeans.size();
                                linesBeans.addAll(stageBranchBean.getData());
                                lyricAdapter.setData(linesBeans);
                                binding.sbStageSeekbar.setMax(linesBeans.size());
                                if (linesBeans.size()>position){
                                    //播放到指定index
                                    layoutManager.scrollToPositionWithOffset(position,0);//跳转的下标   以及 位移
                                    binding.sbStageSeekbar.setProgress(position);
                                    // Only taps on the performance list (type 1) resend play;
                                    // pushed branches (type 2) are already being driven by the
                                    // server.
                                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(),"暂停演出")&&type==1){
                                        getPlay(false,false);
                                    }

                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(StageActivity.this, stageBranchBean.getCode(), stageBranchBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //点赞
    private void getScriptLike(){
        // Like request; on success the flag becomes "1" and the server's "data" is taken as the
        // new like count.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptLike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                dataBean.setHasLike("1");
                                dataBean.setLike(object.getString("data"));
                                binding.ivStageBottomDz.setImageResource(R.mipmap.icon_stage_dz_ok);
                                binding.tvStageBottomDz.setText(dataBean.getLike());
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //取消点赞
    private void getScriptUnlike(){
        // Unlike request; on success the flag becomes "2" and the count comes from "data".
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptUnlike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                dataBean.setHasLike("2");
                                dataBean.setLike(object.getString("data"));
                                binding.ivStageBottomDz.setImageResource(R.mipmap.icon_stage_dz_no);
                                binding.tvStageBottomDz.setText(dataBean.getLike());
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //收藏
    private void getScriptCollect(){
        // Collect request; on success the flag becomes "1" and the count comes from "data".
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptCollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                dataBean.setHasCollect("1");
                                dataBean.setCollect(object.getString("data"));
                                binding.ivStageBottomSc.setImageResource(R.mipmap.icon_stage_sc_ok);
                                binding.tvStageBottomSc.setText(dataBean.getCollect());
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //取消收藏
    private void getScriptUnCollect(){
        // Uncollect request; on success the flag becomes "2" and the count comes from "data".
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptUnCollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                dataBean.setHasCollect("2");
                                dataBean.setCollect(object.getString("data"));
                                binding.ivStageBottomSc.setImageResource(R.mipmap.icon_stage_sc_no);
                                binding.tvStageBottomSc.setText(dataBean.getCollect());
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //分享
    private void getScriptShareAdd(){
        // Records a share; the count is incremented locally from the stored string, e.g. "12"
        // becomes "13", and a value that is not a number throws and is printed.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptShareAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                dataBean.setForward(String.valueOf(Integer.parseInt(dataBean.getForward())+1));
                                binding.tvStageBottomZf.setText(dataBean.getForward());
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //关注编剧
    private void getFollow(){
        // Follow request for the writer's user id; success only hides the follow button.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getUserId());
        DataManager.getFollow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                binding.ivStageScreenwriter.setVisibility(View.GONE);
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //剧本加入播放列表
    private void getPlayListAdd(String id){
        // Adds the given script id to the user's play list and toasts "加入成功" (added) on success.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);
        DataManager.getPlayListAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(new JSONObject(body.string()).toString());

                            if (TextUtils.equals(object.getString("code"),"200")){
                                ToastUtil.setMsg(StageActivity.this,"加入成功");

                            }else {
                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the speech-recognition client, request, listeners and settings once; nothing is
     * recorded until initLimits or the permission callback calls startAudioRecognize.
     */
    private void initTXVoice() {
        // app id, secret id and secret key are placeholders
        aaiClient = new AAIClient(this, 0, 0, "YOUR_SECRET_ID",
                new LocalCredentialProvider("YOUR_SECRET_KEY"));

        audioRecognizeRequest = new AudioRecognizeRequest
                .Builder()
                .pcmAudioDataSource(new AudioRecordDataSource(false))
                .setEngineModelType("16k_zh")        //设置引擎类型
                .setFilterDirty(0)                   //设置是否开启脏词过滤
                .setFilterModal(0)                   //设置是否开启语气词过滤
                .setFilterPunc(0)                    //设置是否开启标点符号过滤
                .setConvert_num_mode(1)              //设置是否开启阿拉伯数字识别
                .setNeedvad(1)                       //设置是否开启VAD
                .build();

        // Turns each recognized segment into a branch choice during preview: the server is told a
        // branch run starts, the branch line is found, the spoken text is matched against the
        // options' instruct text, and the best match is chosen as if tapped.
        audioRecognizeResultlistener = new AudioRecognizeResultListener() {

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                int index=-1;
                getInitPlayBranch();

                // The branch line is the last one played, tryListenBean[playPosition - 1], found
                // in linesTryBeans by id; the last matching index wins.
                for (int i=0;i<linesTryBeans.size();i++){

                    if (tryListenBean.size() > playPosition-1 && TextUtils.equals(linesTryBeans.get(i).getId(),tryListenBean.get(playPosition-1).getId())) {
                        index=i;
                    }
                }

                if (index>-1&&linesTryBeans.get(index).getSub()!=null) {
                    // Candidates are the instruct texts of the line's options, in option order.
                    String[] array = new String[linesTryBeans.get(index).getSub().size()];
                    for (int i = 0; i < linesTryBeans.get(index).getSub().size(); i++) {
                        array[i]=linesTryBeans.get(index).getSub().get(i).getInstruct();
                    }

                    try {
                        // Search.getBestMatch returns the candidate closest to the spoken text; a
                        // PinyinException from it is only printed and no branch is picked.
                        String matchedString=Search.getBestMatch(result.getText(), array);
                        int matchedSubIndex=-1;
                        // Every option is reset to "2" and the one equal to the match becomes the
                        // chosen index; recognition stops on a worker thread as soon as a match is
                        // seen.
                        for (int i=0;i<linesTryBeans.get(index).getSub().size();i++){
                            linesTryBeans.get(index).getSub().get(i).setSelect("2");
                            if (TextUtils.equals(linesTryBeans.get(index).getSub().get(i).getInstruct(),matchedString)){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (aaiClient != null) {
                                            aaiClient.stopAudioRecognize();
                                        }
                                    }
                                }).start();
                                matchedSubIndex=i;
                            }
                        }
                        if (matchedSubIndex>-1) {
                            linesTryBeans.get(index).getSub().get(matchedSubIndex).setSelect("1");
                            // Lines after the branch are removed before the branch is fetched, as
                            // with a tap.
                            linesTryBeans.subList(index+1,linesTryBeans.size()).clear();
                            // The adapter refresh is posted to the UI thread because this callback
                            // comes from the recognition SDK.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                        lyricTryAdapter.setData(linesTryBeans);
                                }
                            });
                            getBranchPlay(0,linesTryBeans.get(index).getSub().get(matchedSubIndex).getId());
                        }
                    } catch (PinyinException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(AudioRecognizeRequest request, String text) {
            }

            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String text) {
            }

            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            }
        };

        audioRecognizeStateListener  = new AudioRecognizeStateListener() {
            @Override
            public void onStartRecord(AudioRecognizeRequest request) {
                //表示开始录音
            }
            @Override
            public void onVoiceDb(float db) {
                //录音分贝数回调
            }
            @Override
            public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
                //录音音量回调
            }
            @Override
            public void onNextAudioData(short[] audioDatas, int len) {
                //录音分片数据回调
            }
            @Override
            public void onStopRecord(AudioRecognizeRequest request) {
            }
            @Override
            public void onSilentDetectTimeOut() {
            }
        };

        // Silence detection is turned off, with 5000 ms of allowed silence and volume callbacks
        // every 80 ms.
        audioRecognizeConfiguration = new AudioRecognizeConfiguration
                .Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(5000)      //允许的最大静音时长
                .minVolumeCallbackTime(80)          //录音音量时长回调的频率
                .build();
    }


    /**
     * Starts recognition if microphone permission is granted, otherwise requests it with code 123
     * and lets onRequestPermissionsResult start it. Only RECORD_AUDIO is checked, though storage
     * read is requested with it.
     */
    private void initLimits(){
        String[] permissions = new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        int request = 123;
        int check = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, request);
        } else {
            // startAudioRecognize runs on a worker thread so the caller, often the clip completion
            // listener, is not blocked.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //开始语音识别
                    if (aaiClient != null) {
                        aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request from initLimits (code 123) is handled; an empty result means the
        // request was interrupted.
        if (requestCode == 123) {
            if (grantResults.length == 0){
                return;
            }
            // grantResults[0] is RECORD_AUDIO, the first permission requested; granting it starts
            // recognition the same way as initLimits.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //开始语音识别
                        if (aaiClient != null) {
                            aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration);
                        }
                    }
                }).start();
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    /**
     * Per-frame focus tracking for the performance list: it picks the focused line, sets item
     * alpha, moves the seekbar, and during a run updates lamps and seat transparency; it also
     * shows the focused line's background-music title.
     */
    public class ScaleItemDecoration extends RecyclerView.ItemDecoration {
        private static final float SCALE_FACTOR = 0.8f; // 可以根据需要调整缩放因子

        /**
         * No offsets are added, so items keep their laid-out size.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();


            // 第一个可见项及其后两项
            View childView = layoutManager.findViewByPosition(first);
            View childViewNext = layoutManager.findViewByPosition(first+1);
            View childViewNextNext = layoutManager.findViewByPosition(first+2);
            if (childView!=null) {
                    // getBottom is relative to the list, so this asks whether more than half of
                    // the first item is still visible. Example: item height 120 and bottom 50
                    // gives 60 < 50 false, so the next item takes focus.
                    if (childView.getHeight() / 2 < childView.getBottom()) {
                        childView.setAlpha(1.0f);
                        if (childViewNext!=null) {
                            childViewNext.setAlpha(0.25f);
                        }
                        if (childViewNextNext!=null) {
                            childViewNextNext.setAlpha(0.25f);
                        }
                        // Lamps follow the focused line only while the pause label shows, meaning
                        // a run is active.
                        if (linesBeans.size() > first && TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                            setLamp(linesBeans.get(first).getRoleCodes(), true);
                            setTransparent(linesBeans.get(first).getRoleCodes(), true);
                        }
                        // Seekbar progress equals the focused line's index, which getPlay reads as
                        // the starting line.
                        binding.sbStageSeekbar.setProgress(first);
                        //设置背景音乐
                        if (dataBean.getAudios() != null && dataBean.getLines().size() > first && dataBean.getLines().get(first).getScriptSoundId() != null && !TextUtils.equals(dataBean.getLines().get(first).getScriptSoundId(), "null") && !TextUtils.equals(dataBean.getLines().get(first).getScriptSoundId(), "")) {
                            for (int i = 0; i < dataBean.getAudios().size(); i++) {
                                if (TextUtils.equals(dataBean.getAudios().get(i).getId(), dataBean.getLines().get(first).getScriptSoundId())) {
                                    binding.tvStageBgMusicName.setText(dataBean.getAudios().get(i).getTitle());
                                }
                            }
                        } else {
                            binding.tvStageBgMusicName.setText("暂无背景音乐");
                        }
                    } else {
                        childView.setAlpha(0.25f);
                        if (childViewNext!=null) {
                            childViewNext.setAlpha(1f);
                        }
                        if (childViewNextNext!=null) {
                            childViewNextNext.setAlpha(0.25f);
                        }
                        if (linesBeans.size() > first + 1 && TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                            setLamp(linesBeans.get(first + 1).getRoleCodes(), true);
                            setTransparent(linesBeans.get(first + 1).getRoleCodes(), true);
                        }
                        binding.sbStageSeekbar.setProgress(first + 1);
                        //设置背景音乐
                        if (dataBean.getAudios() != null && dataBean.getLines().size() > first + 1 && dataBean.getLines().get(first + 1).getScriptSoundId() != null && !TextUtils.equals(dataBean.getLines().get(first + 1).getScriptSoundId(), "null") && !TextUtils.equals(dataBean.getLines().get(first + 1).getScriptSoundId(), "")) {
                            for (int i = 0; i < dataBean.getAudios().size(); i++) {
                                if (TextUtils.equals(dataBean.getAudios().get(i).getId(), dataBean.getLines().get(first + 1).getScriptSoundId())) {
                                    binding.tvStageBgMusicName.setText(dataBean.getAudios().get(i).getTitle());
                                }
                            }
                        } else {
                            binding.tvStageBgMusicName.setText("暂无背景音乐");
                        }
                    }
            }
        }
    }

    /**
     * Preview counterpart of ScaleItemDecoration: the same focus rule, but it only sets alpha and
     * the preview seekbar.
     */
    public class ScaleItemDecorationTry extends RecyclerView.ItemDecoration {
        private static final float SCALE_FACTOR = 0.8f; // 可以根据需要调整缩放因子

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            // 第一个可见项及其后两项
            View childView = layoutManager.findViewByPosition(first);
            View childViewNext = layoutManager.findViewByPosition(first+1);
            View childViewNextNext = layoutManager.findViewByPosition(first+2);
            if (childView!=null){
                    // Same more-than-half-visible test as the performance list decides whether the
                    // first or second visible item is focused.
                    if (childView.getHeight()/2<childView.getBottom()){
                        childView.setAlpha(1.0f);
                        if (childViewNext!=null) {
                            childViewNext.setAlpha(0.25f);
                        }
                        if (childViewNextNext!=null) {
                            childViewNextNext.setAlpha(0.25f);
                        }
                        binding.sbStageSeekbarTry.setProgress(first);
                    }else{
                        childView.setAlpha(0.25f);
                        if (childViewNext!=null) {
                            childViewNext.setAlpha(1f);
                        }
                        if (childViewNextNext!=null) {
                            childViewNextNext.setAlpha(0.25f);
                        }
                        binding.sbStageSeekbarTry.setProgress(first+1);
                    }

            }

        }
    }

    /**
     * Cleans up: unregisters the WeChat receiver, stops preview and both players if playing, and
     * removes the IM listener. If a run is still active (pause label showing), an EventBus string
     * carrying the title and id is posted so the run can continue to be shown after this screen
     * closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WeChat refresh receiver is dropped with the screen.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        // Clearing isPlay also makes any synthesis reply still in flight return without playing.
        if (isPlay) {
            isPlay = false;
            mediaPlayer.pause();
            mediaPlayer.stop();
            playBgUrl = "";
            player.pause();
            player.stop();
            binding.ivTitleTry.setImageResource(R.mipmap.icon_stage_try);
            binding.ivStageBottomGjlBfdqpd.setVisibility(View.VISIBLE);
            binding.rvStageBottomLyricTry.setVisibility(View.INVISIBLE);
            binding.rvStageBottomLyric.setVisibility(View.VISIBLE);
            binding.rlStageSeekbarQpTry.setVisibility(View.INVISIBLE);
            binding.rlStageSeekbarQp.setVisibility(View.VISIBLE);
        }
        //关闭对消息监听
        if (msgListener!=null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
        //在这里进行舞台进小窗的通知
        if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(),"暂停演出")) {
            // The message has the form "浮窗-" + title + "*-*" + id, e.g. title "Dream" and id "42"
            // give "浮窗-Dream*-*42".
            EventBus.getDefault().post("浮窗-"+dataBean.getTitle()+"*-*"+dataBean.getId());
        }
    }
}
