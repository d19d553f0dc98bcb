package com.dorlarix.wowsay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.StageDetailsBranchBean;
import com.dorlarix.wowsay.ui.adapter.StageLyricAdapter;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Stage screen for a script. It shows the main line list and a separate trial-listen list, appends
 * branch lines to either, and sends like, favourite, share, follow and play-list requests for
 * dataBean.
 */
public class StageActivity extends BaseActivity {

    private ActivityStageBinding binding;
    private IWXAPI api;//微信api
    private StageDetailsBean.DataBean dataBean;
    private LinearLayoutManager layoutManager,layoutTryManager;
    private List<StageDetailsBean.DataBean.LinesBean>linesTryBeans=new ArrayList<>();//试听分支台词
    private List<StageDetailsBean.DataBean.LinesBean>linesBeans=new ArrayList<>();//台词列表
    /**
     * Parallel copy of linesTryBeans, rebuilt in full after every trial branch load.
     */
    private List<StageDetailsBean.DataBean.LinesBean>tryListenBean=new ArrayList<>();//试听台词
    private StageLyricAdapter lyricAdapter,lyricTryAdapter;
    /**
     * Index into linesTryBeans and tryListenBean only. It is set to the first line of the most
     * recently appended trial branch.
     */
    private int playPosition=0;//台词播放index
    private void initWaApi(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 微信刷新广播时重新注册
        registerReceiver(new BroadcastReceiver() {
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
        // Network work runs on the io scheduler and results arrive on the main thread. This is why
        // the plain ArrayList fields and the views are only touched from onNext and need no
        // locking.
        DataManager.getBranchPlay(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<StageDetailsBranchBean>() {
                    @Override
                    public void onNext(@NonNull StageDetailsBranchBean stageBranchBean) {
                        // The status code is compared as a string. TextUtils.equals is null-safe,
                        // so a missing code is treated as failure.
                        if (TextUtils.equals(stageBranchBean.getCode(), "200")) {
                            if (type==0){
                                // Capture the size before appending so playPosition points at the
                                // first line the branch adds. With 5 lines loaded and a 3-line
                                // branch, playPosition becomes 5, the list grows to 8, the seekbar
                                // max is 8 and progress is 5. If the branch is empty, playPosition
                                // is still moved to the old size, but nothing scrolls or plays.
                                playPosition=linesTryBeans.size();
                                linesTryBeans.addAll(stageBranchBean.getData());
                                lyricTryAdapter.setData(linesTryBeans);
                                binding.sbStageSeekbarTry.setMax(linesTryBeans.size());
                                // Guards against an empty branch. Without it,
                                // tryListenBean.get(playPosition) would be one past the end and
                                // throw.
                                if (linesTryBeans.size()>playPosition){
                                    //播放到指定index
                                    layoutTryManager.scrollToPositionWithOffset(playPosition,0);//跳转的下标   以及 位移
                                    binding.sbStageSeekbarTry.setProgress(playPosition);
                                    tryListenBean.clear();
                                    // Rebuild tryListenBean as field-by-field copies of every
                                    // trial line, so tryListenBean index i always matches
                                    // linesTryBeans index i. The playPosition lookup below relies
                                    // on that match.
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
                                // The main script keeps its index in a local variable and never
                                // touches playPosition, which belongs only to the trial-listen
                                // lists.
                                int position=linesBeans.size();
                                linesBeans.addAll(stageBranchBean.getData());
                                lyricAdapter.setData(linesBeans);
                                binding.sbStageSeekbar.setMax(linesBeans.size());
                                if (linesBeans.size()>position){
                                    //播放到指定index
                                    layoutManager.scrollToPositionWithOffset(position,0);//跳转的下标   以及 位移
                                    binding.sbStageSeekbar.setProgress(position);
                                    // Resume playback only when type is 1 and the bottom button
                                    // reads "暂停演出", which means a performance is running. Any
                                    // other type besides 0 appends and scrolls without resuming.
                                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(),"暂停演出")&&type==1){
                                        getPlay(false,false);
                                    }

                                }
                            }
                        } else {
                            // Server-reported failures go to errorUtils with code and message.
                            // Transport and parsing failures from the stream go to
                            // errorSystemUtils in onError.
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
        HashMap<String,String> map=new HashMap<>();
        // dataBean must already be loaded, because its id is read when the request is built.
        map.put("id",dataBean.getId());
        DataManager.getScriptLike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            // body.string() consumes the response body, so it can be read only
                            // once. A JSON parse failure or a missing "code" or "msg" key lands in
                            // the catch, which shows the user nothing and leaves the UI unchanged.
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

                            if (TextUtils.equals(object.getString("code"),"200")){
                                // "1" marks the script as liked and "2" as not liked. The
                                // displayed count is replaced by the server's "data" value rather
                                // than adjusted locally.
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
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptUnlike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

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
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptCollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

                            if (TextUtils.equals(object.getString("code"),"200")){
                                // "1" marks the script as collected and "2" as not collected. The
                                // count again comes from the server's "data".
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
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptUnCollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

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
        HashMap<String,String> map=new HashMap<>();
        map.put("id",dataBean.getId());
        DataManager.getScriptShareAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

                            if (TextUtils.equals(object.getString("code"),"200")){
                                // The share count is incremented locally, unlike likes and
                                // favourites, which take the count from the server. If getForward
                                // is not a plain integer, parseInt throws, the catch below
                                // swallows it, and the count stays unchanged.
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
        HashMap<String,String> map=new HashMap<>();
        // Follow targets the script's author by userId, not the script id used by the other calls.
        // On success the follow icon is hidden.
        map.put("id",dataBean.getUserId());
        DataManager.getFollow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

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
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);
        DataManager.getPlayListAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        try {
                            String bodyString = new JSONObject(body.string()).toString();
                            JSONObject object = new JSONObject(bodyString);

                            if (TextUtils.equals(object.getString("code"),"200")){
                                // On success only a toast is shown; no local state changes.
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
}
