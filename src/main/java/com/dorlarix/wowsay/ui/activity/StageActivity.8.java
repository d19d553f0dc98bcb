package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.stuxuhai.jpinyin.PinyinException;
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
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.ui.adapter.StageLyricAdapter;
import com.dorlarix.wowsay.utils.Search;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StageActivity extends BaseActivity {
    private AAIClient aaiClient;
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeResultListener audioRecognizeResultlistener;
    private AudioRecognizeStateListener audioRecognizeStateListener;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    private V2TIMAdvancedMsgListener msgListener;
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

        audioRecognizeResultlistener = new AudioRecognizeResultListener() {

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                int index=-1;
                getInitPlayBranch();

                for (int i=0;i<linesTryBeans.size();i++){

                    // The line being previewed is tryListenBean at playPosition-1. If several
                    // lines in linesTryBeans share its id, the last one wins.
                    if (tryListenBean.size() > playPosition-1 && TextUtils.equals(linesTryBeans.get(i).getId(),tryListenBean.get(playPosition-1).getId())) {
                        index=i;
                    }
                }

                // Matching goes ahead only when the previewed line was found and it offers branch
                // options.
                if (index>-1&&linesTryBeans.get(index).getSub()!=null) {
                    String[] array = new String[linesTryBeans.get(index).getSub().size()];
                    for (int i = 0; i < linesTryBeans.get(index).getSub().size(); i++) {
                        array[i]=linesTryBeans.get(index).getSub().get(i).getInstruct();
                    }

                    try {
                        // Picks the branch whose instruct best fits the recognized text. If this
                        // throws, no option has been marked yet, so the lines stay as they were.
                        String matchedString=Search.getBestMatch(result.getText(), array);
                        int index2=-1;
                        for (int i=0;i<linesTryBeans.get(index).getSub().size();i++){
                            // Every option is reset to "2" first, and the matched one is set to
                            // "1" after the loop. If two options share the same instruct, the
                            // later one is chosen and recognition is stopped once for each match.
                            linesTryBeans.get(index).getSub().get(i).setSelect("2");
                            if (TextUtils.equals(linesTryBeans.get(index).getSub().get(i).getInstruct(),matchedString)){
                                // Recognition is stopped on its own thread so this callback does
                                // not wait on the client.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (aaiClient != null) {
                                            aaiClient.stopAudioRecognize();
                                        }
                                    }
                                }).start();
                                index2=i;
                            }
                        }
                        if (index2>-1) {
                            linesTryBeans.get(index).getSub().get(index2).setSelect("1");
                            // Cuts every line after the branch point so the list ends at the
                            // chosen option before the branch content is appended. For example, a
                            // match at index 3 in 10 lines leaves 4 lines.
                            linesTryBeans.subList(index+1,linesTryBeans.size()).clear();
                            // The adapter is only ever updated on the UI thread.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                        lyricTryAdapter.setData(linesTryBeans);
                                }
                            });
                            // The branch content is loaded by the chosen option's id.
                            getBranchPlay(0,linesTryBeans.get(index).getSub().get(index2).getId());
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

        // Silence timeout detection is off. Up to 5000 ms of silence is allowed in the audio flow,
        // and the volume callback fires every 80 ms.
        audioRecognizeConfiguration = new AudioRecognizeConfiguration
                .Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(5000)      //允许的最大静音时长
                .minVolumeCallbackTime(80)          //录音音量时长回调的频率
                .build();
    }


    private void initLimits(){
        // Both permissions are requested together, but only the first one, RECORD_AUDIO, is
        // checked. Request code 123 must match the one tested in onRequestPermissionsResult.
        String[] permissions = new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        int request = 123;
        int check = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, request);
        } else {
            // Recognition is started off the UI thread.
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
        if (requestCode == 123) {
            // An empty result array means the request was interrupted with no decision made, so
            // recognition is not started.
            if (grantResults.length == 0){
                return;
            }
            // Only the first result, RECORD_AUDIO, decides whether recognition starts.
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
    private ActivityStageBinding binding;
    private StageDetailsBean.DataBean dataBean;
    private LinearLayoutManager layoutManager;
    private String playBgUrl;
    private MediaPlayer player;
    private StageLyricAdapter lyricTryAdapter;
    private MediaPlayer mediaPlayer;
    private List<StageDetailsBean.DataBean.LinesBean> linesTryBeans = new ArrayList<>();
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();
    private List<StageDetailsBean.DataBean.LinesBean> tryListenBean = new ArrayList<>();
    //用于试听播放的进度
    private int playPosition = 0;
    private boolean isPlay = false;

    /**
     * Marks the current line of the performance list. It is the first visible row while more than
     * half of that row is still on screen, otherwise the row after it. The current row is drawn
     * opaque and the next two are dimmed.
     */
    public class ScaleItemDecoration extends RecyclerView.ItemDecoration {
        private static final float SCALE_FACTOR = 0.8f; // 可以根据需要调整缩放因子

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // On an empty list this is NO_POSITION (-1), findViewByPosition returns null, and the
            // null check below skips everything.
            int first = layoutManager.findFirstVisibleItemPosition();


            // 第一个可见项及其后两项
            View childView = layoutManager.findViewByPosition(first);
            View childViewNext = layoutManager.findViewByPosition(first+1);
            View childViewNextNext = layoutManager.findViewByPosition(first+2);
            if (childView!=null) {
                    // For example, with height 100, a bottom of 60 gives 50 < 60, so the first row
                    // is current. A bottom of 40 makes the next row current.
                    if (childView.getHeight() / 2 < childView.getBottom()) {
                        childView.setAlpha(1.0f);
                        if (childViewNext!=null) {
                            childViewNext.setAlpha(0.25f);
                        }
                        if (childViewNextNext!=null) {
                            childViewNextNext.setAlpha(0.25f);
                        }
                        // The button text doubles as the playing state. Lamps and transparency
                        // change only while it reads 暂停演出.
                        if (linesBeans.size() > first && TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                            setLamp(linesBeans.get(first).getRoleCodes(), true);
                            setTransparent(linesBeans.get(first).getRoleCodes(), true);
                        }
                        // Seekbar progress is the index of the current line.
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
                        // Same as the branch above, shifted to the row after the first visible
                        // one.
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
     * Same current-line rule for the preview list, but it only dims rows and moves the preview
     * seekbar. No lamps or music.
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

    public class DragData {

        public RecyclerView recyclerView;

        public RecyclerView.ViewHolder viewHolder;

        public DragData(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            this.recyclerView = recyclerView;
            this.viewHolder = viewHolder;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are assumed to exist whenever isPlay is true. The views go back to the
        // performance layout with the preview hidden.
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
            // The message listener is removed so it does not outlive this activity.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
        //在这里进行舞台进小窗的通知
        if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(),"暂停演出")) {
            // Sent only while a performance is running. The string has the form "浮窗-" + title +
            // "*-*" + id, for example title "A" and id "7" give "浮窗-A*-*7".
            EventBus.getDefault().post("浮窗-"+dataBean.getTitle()+"*-*"+dataBean.getId());
        }
    }
}
