package com.dorlarix.wowsay.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jaeger.library.StatusBarUtil;
import com.tencent.aai.AAIClient;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.ui.adapter.StageBgMusicAdapter;
import com.dorlarix.wowsay.ui.adapter.StageLyricAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAlternativeAdapter;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Stage screen with three performer lists (A, B, C), alternative roles, try-listen and performance
 * lyric lists, looping background music and speech recognition.
 */
public class StageActivity extends BaseActivity {
    private ActivityStageBinding binding;

    //舞台相关参数---------------------------------------------------------------------------------------------------------------------------
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();
    private StagePerformerAdapter adapterA;

    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();
    private StagePerformerAdapter adapterB;

    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();
    private StagePerformerAdapter adapterC;

    private List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans = new ArrayList<>();
    private StagePerformerAlternativeAdapter adapter;

    /**
     * Lines shown in the try-listen lyric list. The Tb and try handlers cut this list at the first
     * line with sub-options.
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesTryBeans = new ArrayList<>();
    private StageLyricAdapter lyricTryAdapter;
    private StageLyricAdapter.OnItemClickListener listenerTry;
    private LinearLayoutManager layoutTryManager;

    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();
    private StageLyricAdapter lyricAdapter;
    private StageLyricAdapter.OnItemClickListener listener;
    private LinearLayoutManager layoutManager;

    /**
     * Per-play copy of linesTryBeans that the completion listener steps through.
     */
    private List<StageDetailsBean.DataBean.LinesBean> tryListenBean = new ArrayList<>();
    /**
     * Index into tryListenBean of the line that try-listen plays next.
     */
    private int playPosition = 0;

    private StageBgMusicAdapter musicAdapter;

    /**
     * mediaPlayer plays the looping background music, and player plays the individual try-listen
     * lines.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True while try-listen is running. The try and Tb buttons read it to decide between starting
     * and stopping.
     */
    private boolean isPlay = false;
    private MediaPlayer player;
    private String playBgUrl;

    private StageDetailsBean.DataBean dataBean;

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";

    //隐藏顶部按钮
    Handler handler = new Handler();
    /**
     * When posted, hides the top ivTitleTb button.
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
     * When posted, hides the bottom hint ivStageBottomGjlBfdqpd.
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
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    private AudioRecognizeResultListener audioRecognizeResultlistener;
    private AudioRecognizeStateListener audioRecognizeStateListener;
    //腾讯参数---------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparent(this);

        binding=ActivityStageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        v2tIMManager();

        initWaApi();

        initTXVoice();

        // The status bar is transparent, so this spacer is sized to the status bar height to keep
        // content below it.
        ViewGroup.LayoutParams layoutParams = binding.viewStageTopSeat.getLayoutParams();
        layoutParams.height=new BarUtils().getStatusBarHeight(this);
        binding.viewStageTopSeat.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsBottom = binding.viewMainBottomSeat.getLayoutParams();
        // The bottom spacer matches the navigation bar height, or 0 when the device has none.
        if (new BarUtils().checkDeviceHasNavigationBar(this)){
            layoutParamsBottom.height=new BarUtils().getNavigationBarHeight(this);
        }else {
            layoutParamsBottom.height=0;
        }
        binding.viewMainBottomSeat.setLayoutParams(layoutParamsBottom);

        //返回
        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });

        //获取播放器框架
        mediaPlayer = new MediaPlayer();
        player= new MediaPlayer();
        //循环播放背景音乐
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playBgUrl != null && !TextUtils.equals(playBgUrl,"")){
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playBgUrl);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // playPosition is the index of the next line to play. While it is inside the list,
                // that line is scrolled to the top and played.
                if (playPosition < tryListenBean.size()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Offset 0 puts the line being played at the top of the try-listen
                            // lyric list.
                            layoutTryManager.scrollToPositionWithOffset(playPosition,0);
                        }
                    });
                    getTryListen(tryListenBean.get(playPosition));
                }else {
                    // Reached after the last line in tryListenBean. If the final line has no
                    // sub-options, try-listen ends: music stops, playBgUrl is cleared so the loop
                    // listener does not restart it, and the performance views come back. If the
                    // final line has sub-options, initLimits is called instead.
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
                        initLimits();
                    }
            }
            }
        });

        // Restarts try-listen from the seekbar position. A running session is stopped first, so
        // its players and views are reset before the new run.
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
            if (linesTryBeans != null && !linesTryBeans.isEmpty()){
                for (int i = binding.sbStageSeekbarTry.getProgress(); i < linesTryBeans.size(); i++) {
                    if (linesTryBeans.get(i).getSub()!= null && !linesTryBeans.get(i).getSub().isEmpty()){
                        for (int j = 0; j < linesTryBeans.get(i).getSub().size(); j++) {
                            linesTryBeans.get(i).getSub().get(j).setSelect("2");
                        }
                        // subList(...).clear() removes the lines from linesTryBeans itself, so
                        // later passes see the shortened list.
                        linesTryBeans.subList(i+1, linesTryBeans.size()).clear();
                        lyricTryAdapter.setData(linesTryBeans);
                        break;
                    }
                }

                // Rebuilds tryListenBean as new LinesBean objects, field by field from
                // linesTryBeans, after the list has been cut at the branch.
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
                // The try-listen seekbar progress is used directly as a line index into
                // tryListenBean.
                playPosition=binding.sbStageSeekbarTry.getProgress();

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
        });

        // Toggles try-listen. When idle it starts from the first line (playPosition 0). When
        // playing it stops recognition, both players and the try-listen views.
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
                // stopAudioRecognize runs on its own thread, so the click handler does not wait on
                // it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (aaiClient!=null){
                            aaiClient.stopAudioRecognize();
                        }
                    }
                }).start();
                // Same stop sequence as the other stop paths. playBgUrl is cleared so the
                // background loop does not restart.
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
        });

        //换背景音乐
        binding.ivStageBgMusic.setOnClickListener(view1 -> {
            // While the button reads "继续演出" (the show is paused), the background music panel
            // cannot be opened. Otherwise each click toggles the panel between GONE and VISIBLE.
            if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(),"继续演出")){
                ToastUtil.setMsg(StageActivity.this,"暂停演出不可更换背景音乐播放设备");
            }else {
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
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // An OkHttp response body can be read only once, so string() is called
                            // a single time here.
                            String trim = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(trim);
                            if (TextUtils.equals(jsonObject.getString("code"),"200")){
                                JSONObject object = jsonObject.getJSONObject("data");
                                if (TextUtils.equals(object.getString("scriptId"),getIntent().getStringExtra("id"))){
                                    getRecScriptInfo(object.getString("scriptPlayId"),"2",object.getString("scriptId"),object.getString("playState"),object.getString("linesId"));
                                }else {
                                    getRecScriptInfo(getIntent().getStringExtra("id"),"1","","0","");
                                }
                            }else if (TextUtils.equals(jsonObject.getString("code"),"500")){
                                getRecScriptInfo(getIntent().getStringExtra("id"),"1","","0","");
                            }else {
                                ErrorUtils.errorUtils(StageActivity.this,jsonObject.getString("code"),jsonObject.getString("msg"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageActivity.this,t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
