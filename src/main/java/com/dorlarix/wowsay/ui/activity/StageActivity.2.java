package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.aai.AAIClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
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
import com.dorlarix.wowsay.ui.dialog.HomeRecommFxDialog;
import com.dorlarix.wowsay.ui.dialog.HomeRecommPlDialog;
import com.dorlarix.wowsay.ui.dialog.StageHTChdDialog;
import com.dorlarix.wowsay.ui.dialog.StageNoMicroDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.OnRecyclerItemClickListener;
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
 * Stage screen for one script. It shows three rows of performer seats (A, B, C), a backstage
 * device row, and a trial and a main lyric list, each with a progress bar. It also holds the play,
 * stop, like, collect, comment and share controls. The text of tvStageBottomKsyc doubles as the
 * play state.
 */
public class StageActivity extends BaseActivity {
    /**
     * 语音识别
     */
    private AAIClient aaiClient;
    private ActivityStageBinding binding;
    /**
     * 剧本数据
     */
    private StageDetailsBean.DataBean dataBean;
    /**
     * 甲色数据
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();
    /**
     * 乙色数据
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();
    /**
     * 丙色数据
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();
    /**
     * 后台数据
     */
    private List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans = new ArrayList<>();
    /**
     * 台词试验数据
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesTryBeans = new ArrayList<>();
    /**
     * 台词数据
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();
    /**
     * 甲色设备列表适配器
     */
    private StagePerformerAdapter adapterA;
    /**
     * 乙色设备列表适配器
     */
    private StagePerformerAdapter adapterB;
    /**
     * 丙色设备列表适配器
     */
    private StagePerformerAdapter adapterC;
    /**
     * 后台设备列表适配器
     */
    private StagePerformerAlternativeAdapter adapter;
    /**
     * 歌曲列表适配器
     */
    private StageBgMusicAdapter musicAdapter;
    /**
     * 台词试验列表适配器
     */
    private StageLyricAdapter lyricTryAdapter;
    /**
     * 台词列表适配器
     */
    private StageLyricAdapter lyricAdapter;
    private StageLyricAdapter.OnItemClickListener listener;
    private StageLyricAdapter.OnItemClickListener listenerTry;
    /**
     * Null until the first successful load. The handlers check it before scrolling.
     */
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutTryManager;
    /**
     * 分享
     */
    private IWXAPI api;
    /**
     * 延迟
     */
    Handler handler = new Handler();
    /**
     * Posted with a 5000 ms delay when the trial lyric list goes idle and removed when it scrolls
     * again. The handler has no looper argument, so it uses the looper of the thread that
     * constructs the activity.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.ivTitleTb.setVisibility(View.GONE);
        }
    };
    /**
     * 延迟
     */
    Handler handlerSb = new Handler();
    /**
     * Same pattern for the main lyric list and its restart icon.
     */
    Runnable runnableSb = new Runnable() {
        @Override
        public void run() {
            binding.ivStageBottomGjlBfdqpd.setVisibility(View.GONE);
        }
    };

    /**
     * 获取剧本信息
     */
    private void getRecScriptInfo(String id, String type, String scriptId, String playState, String linesId) {
        // Loads the script on an io thread and handles the result on the main thread. On success
        // it rebuilds every list and adapter. scriptId, playState and linesId are used only to
        // restore play progress at the end.
        DataManager.getRecScriptInfo(id, type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<StageDetailsBean>() {
                    @Override
                    public void onNext(StageDetailsBean scriptBean) {
                        // The server reports success as the string "200". Anything else goes to
                        // ErrorUtils with the server's message.
                        if (!TextUtils.equals(scriptBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(StageActivity.this, scriptBean.getCode(), scriptBean.getMsg());
                        } else {
                            // An empty script returns before anything is cleared, so the previous
                            // dataBean, lists and adapters stay as they were. This check also
                            // guarantees that getLines() has an element 0 for the music lookup
                            // below.
                            if (scriptBean.getData() == null || scriptBean.getData().getLines() == null || scriptBean.getData().getLines().isEmpty()) {
                                ToastUtil.setMsg(StageActivity.this, "暂无台词~");
                                return;
                            }
                            dataBean = scriptBean.getData();
                            // The lists are cleared and refilled rather than replaced, so anything
                            // holding these list instances sees the new content.
                            roleBeansA.clear();
                            roleBeansB.clear();
                            roleBeansC.clear();
                            waiteRoleBeans.clear();
                            linesTryBeans.clear();
                            linesBeans.clear();
                            //后台数据
                            if (dataBean.getWaiteRole() == null || dataBean.getWaiteRole().isEmpty()) {
                                // INVISIBLE keeps the icon's space, so the layout does not shift
                                // when there is no backstage data.
                                binding.ivStageBgTf.setVisibility(View.INVISIBLE);
                            } else {
                                waiteRoleBeans.addAll(dataBean.getWaiteRole());
                                binding.ivStageBgTf.setVisibility(View.VISIBLE);

                            }
                            //甲乙丙数据
                            if (TextUtils.equals(type, "1") && (dataBean.getRole() == null || dataBean.getRole().isEmpty())) {
                                //可上台后台数据
                                List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeanListNo = new ArrayList<>();
                                // With type "1" and no preset roles, seats are built from the bare
                                // role codes in getRoles() and filled with free backstage devices.
                                // A device is free when online is "1" and used is not "1".
                                for (int i = 0; i < waiteRoleBeans.size(); i++) {
                                    if (TextUtils.equals(waiteRoleBeans.get(i).getOnline(), "1") && !TextUtils.equals(waiteRoleBeans.get(i).getUsed(), "1")) {
                                        waiteRoleBeanListNo.add(waiteRoleBeans.get(i));
                                    }
                                }

                                if (dataBean.getRoles() != null) {
                                    // j walks the free devices round-robin and is shared by all
                                    // three rows. With 3 free devices and 7 codes, the seats get
                                    // devices 0, 1, 2, 0, 1, 2, 0. With no free device, a seat
                                    // carries only its code.
                                    int j = 0;
                                    for (int i = 0; i < dataBean.getRoles().size(); i++) {
                                        // Seats are split by index into three rows: 0–4 go to row
                                        // A, 5–9 to row B, and 10 and up to row C. With 12 codes
                                        // the rows get 5, 5 and 2. The background is set again on
                                        // every pass, so it ends on the row of the last role: 1–5
                                        // roles give a, 6–10 give b, and 11 or more give c.
                                        if (i <= 4) {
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
                                                // Wrap back to the first device once every free
                                                // device has been handed out.
                                                if (waiteRoleBeanListNo.size() == j) {
                                                    j = 0;
                                                }
                                                roleBeansA.add(roleBean);
                                            } else {
                                                roleBeansA.add(roleBean);
                                            }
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
                            // Both lists hold the same LinesBean objects. Each list can be cut
                            // back on its own when a branch is chosen, but a select flag set on a
                            // shared sub item shows in both.
                            linesBeans.addAll(dataBean.getLines());
                            //剧本标题
                            binding.tvTitleName.setText(dataBean.getTitle());
                            //互动机标识
                            if (TextUtils.equals(dataBean.getHasPlay(), "1")) {
                                binding.ivTitleHdjb.setVisibility(View.VISIBLE);
                            } else {
                                binding.ivTitleHdjb.setVisibility(View.GONE);
                            }
                            //舞台灯光
                            if (TextUtils.equals(dataBean.getRoleNum(), "1")) {
                                // roleNum "1" to "4" lights that many lamps. Any other value,
                                // including null, lights all five.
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
                            // Layout margins are raw pixel values.
                            RelativeLayout.LayoutParams layoutParamsDeng = (RelativeLayout.LayoutParams) binding.llStageTopDeng.getLayoutParams();
                            layoutParamsDeng.topMargin = 390;
                            binding.llStageTopDeng.setLayoutParams(layoutParamsDeng);
                            //歌曲标识
                            if (scriptBean.getData().getAudios() == null || scriptBean.getData().getAudios().isEmpty()) {
                                binding.ivStageBgMusic.setVisibility(View.INVISIBLE);
                            } else {
                                binding.ivStageBgMusic.setVisibility(View.VISIBLE);
                            }
                            //甲色
                            adapterA = new StagePerformerAdapter(StageActivity.this, 1, roleBeansA);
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
                            // Bottom margins of 70, 230 and 380 px place rows A, B and C at rising
                            // heights.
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
                            binding.rvStageBottom.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageBottom.setAdapter(adapter);
                            //背景音
                            if (dataBean.getAudios() != null) {
                                for (int i = 0; i < dataBean.getAudios().size(); i++) {
                                    // The music name comes from the audio whose id matches the
                                    // first line's sound id. If several match, the last wins. If
                                    // none does, the text keeps its previous value.
                                    if (TextUtils.equals(dataBean.getAudios().get(i).getId(), dataBean.getLines().get(0).getScriptSoundId())) {
                                        binding.tvStageBgMusicName.setText(dataBean.getAudios().get(i).getTitle());
                                    }
                                }
                            }
                            // This adapter gets the server's waiteRole list itself, not
                            // waiteRoleBeans, so it receives null when the server sends none.
                            musicAdapter = new StageBgMusicAdapter(StageActivity.this, dataBean.getDj(), dataBean.getWaiteRole());
                            binding.rvStageBgMusicData.setLayoutManager(new LinearLayoutManager(StageActivity.this, RecyclerView.HORIZONTAL, false));
                            binding.rvStageBgMusicData.setAdapter(musicAdapter);
                            //编剧作者
                            binding.sdvStageScreenwriter.setImageURI(dataBean.getUsericon());
                            if (TextUtils.equals(dataBean.getHasUserFollow(), "1")) {
                                binding.ivStageScreenwriter.setVisibility(View.GONE);
                            } else {
                                binding.ivStageScreenwriter.setVisibility(View.VISIBLE);
                            }
                            //台词列表
                            layoutTryManager = new LinearLayoutManager(StageActivity.this);
                            binding.rvStageBottomLyricTry.setLayoutManager(layoutTryManager);
                            binding.rvStageBottomLyricTry.addItemDecoration(new ScaleItemDecorationTry());
                            // Falls back to "宝贝" when the script has no chd entry.
                            lyricTryAdapter = new StageLyricAdapter(StageActivity.this, dataBean.getEffeAudios(), linesTryBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
                            binding.rvStageBottomLyricTry.setAdapter(lyricTryAdapter);
                            layoutManager = new LinearLayoutManager(StageActivity.this);
                            binding.rvStageBottomLyric.setLayoutManager(layoutManager);
                            binding.rvStageBottomLyric.addItemDecoration(new ScaleItemDecoration());

                            lyricAdapter = new StageLyricAdapter(StageActivity.this, dataBean.getEffeAudios(), linesBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
                            binding.rvStageBottomLyric.setAdapter(lyricAdapter);

                            // The bar's range is the number of lines, so progress is a line index,
                            // not a percentage. The restart handler reads it back as a line index.
                            binding.sbStageSeekbarTry.setMax(linesTryBeans.size());
                            binding.sbStageSeekbar.setMax(linesBeans.size());
                            binding.tvStageBottomDz.setText(dataBean.getLike());
                            binding.tvStageBottomSc.setText(dataBean.getCollect());
                            binding.tvStageBottomPl.setText(dataBean.getComment());
                            binding.tvStageBottomZf.setText(dataBean.getForward());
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
                            // One timer is shared by all four performer adapters. With a 3000 ms
                            // run and 1000 ms ticks, the bubble is hidden on the tick where the
                            // remaining time rounds down to one whole second, about two seconds
                            // after start. onFinish does nothing.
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

                            // Every performer adapter reports the tap position. All four place the
                            // same bubble and restart the same timer.
                            adapterA.setOnItemClickListener(new StagePerformerAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int x, int y) {
                                    // The bubble sits with its bottom edge at the tapped point,
                                    // hence y minus its own height.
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
                            musicAdapter.setOnItemClickListener(new StageBgMusicAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(String id) {
                                    dataBean.setDj(id);
                                    // Picking music only stores the id in dataBean. It is pushed
                                    // to the running play only while the button reads "暂停演出", that
                                    // is, while playing.
                                    if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                                        getSetplayIng();
                                    }
                                }
                            });

                            // Choosing a branch option in the trial list works in steps. All
                            // options of that line are marked "2" and the chosen one "1". Every
                            // line after it is dropped, and then the branch's lines are requested.
                            // The first argument of getBranchPlay tells the lists apart: 0 here
                            // and 1 for the main list.
                            listenerTry = new StageLyricAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int pos, int sub) {
                                    getInitPlayBranch();
                                    //停止语音识别
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This runs on its own thread, so recognition may
                                            // still be stopping when the branch request below is
                                            // sent.
                                            if (aaiClient != null) {
                                                aaiClient.stopAudioRecognize();
                                            }
                                        }
                                    }).start();
                                    for (int i = 0; i < linesTryBeans.get(pos).getSub().size(); i++) {
                                        linesTryBeans.get(pos).getSub().get(i).setSelect("2");
                                    }
                                    linesTryBeans.get(pos).getSub().get(sub).setSelect("1");
                                    // Removes everything after pos in place. When pos is the last
                                    // line, the range is empty and nothing is removed.
                                    linesTryBeans.subList(pos + 1, linesTryBeans.size()).clear();
                                    lyricTryAdapter.setData(linesTryBeans);
                                    getBranchPlay(0, linesTryBeans.get(pos).getSub().get(sub).getId());
                                }
                            };
                            lyricTryAdapter.setOnItemClickListener(listenerTry);

                            listener = new StageLyricAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int pos, int sub) {
                                    getInitPlayBranch();
                                    // Same steps as the trial list, except that speech recognition
                                    // is not stopped here.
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
                            // Progress is restored only when scriptId equals the id this screen
                            // was opened with. Otherwise the screen stays in its freshly loaded
                            // state. Adapters and listeners are already set up at this point
                            // either way.
                            if (!TextUtils.equals(getIntent().getStringExtra("id"), scriptId)) {
                                return;
                            }
                            //处理进度
                            if (TextUtils.equals(playState, "0")) {
                                // playState "0" restores a stopped play: plain background, lamps
                                // off, stop button hidden. "1" restores a running play with the
                                // lit (h) backgrounds and lamps on. "2" restores a paused play
                                // with the stop button shown. Any other value leaves the screen as
                                // loaded. In each case the background follows the highest
                                // non-empty row, C before B before A.
                                if (!roleBeansC.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_c);
                                } else if (!roleBeansB.isEmpty()) {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_b);
                                } else {
                                    binding.ivStageBackgroundTop.setImageResource(R.mipmap.stage_background_top_a);
                                }
                                // pos is the index of the line whose id equals linesId. The last
                                // match wins, and 0 is used when none matches.
                                int pos = 0;
                                for (int i = 0; i < linesBeans.size(); i++) {
                                    if (TextUtils.equals(linesBeans.get(i).getId(), linesId)) {
                                        pos = i;
                                    }
                                }
                                // Scroll only when that index exists in the adapter.
                                if (layoutManager != null && layoutManager.getItemCount() > pos) {
                                    layoutManager.scrollToPositionWithOffset(pos, 0);
                                }
                                setLamp(linesBeans.get(pos).getRoleCodes(), false);
                                setTransparent(linesBeans.get(pos).getRoleCodes(), false);
                                adapter.setTransparent(false);
                                binding.tvStageBottomKsycStop.setVisibility(View.GONE);
                                binding.tvStageBottomKsyc.setText("开始演出");
                            } else if (TextUtils.equals(playState, "1")) {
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
                                setLamp(linesBeans.get(pos).getRoleCodes(), true);
                                setTransparent(linesBeans.get(pos).getRoleCodes(), true);
                                adapter.setTransparent(true);
                                binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                binding.tvStageBottomKsyc.setText("暂停演出");
                            } else if (TextUtils.equals(playState, "2")) {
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

                    // On a network or parse error, the lists and views keep their previous state.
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
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // A seat whose name is null, the text "null" or empty opens MeDeviceActivity
                // instead of acting on the seat. These listeners are registered as soon as the
                // request is sent and read the row lists by layout position.
                if (roleBeansA.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    binding.tvStafeZwjs.setText(roleBeansA.get(viewHolder.getLayoutPosition()).getName());
                    getDevIntro(roleBeansA.get(viewHolder.getLayoutPosition()).getId());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
                if (roleBeansA.get(viewHolder.getLayoutPosition()).getName() == null || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "null") || TextUtils.equals(roleBeansA.get(viewHolder.getLayoutPosition()).getName(), "")) {
                    startActivity(new Intent(StageActivity.this, MeDeviceActivity.class));
                } else {
                    // Seats can be dragged only when the button reads "开始演出" or "继续演出", that is,
                    // when not playing. Stage rows start a drag with mode 0.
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
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Backstage taps do not make the empty-name check that the stage rows make.
                binding.tvStafeZwjs.setText(waiteRoleBeans.get(viewHolder.getLayoutPosition()).getName());
                getDevIntro(waiteRoleBeans.get(viewHolder.getLayoutPosition()).getId());
            }

            @Override
            public void onItemLongClick(RecyclerView recycler, RecyclerView.ViewHolder viewHolder) {
                // A backstage device can be dragged only while not playing, when online is "1" and
                // used is not "1". It starts a drag with mode 1.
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
            if (dataBean != null && !TextUtils.equals(dataBean.getId(), "")) {
                getPlayListAdd(dataBean.getId());
            } else {
                ToastUtil.setMsg(StageActivity.this, "暂无剧本ID~");
            }
        });
        //进入个人主页
        binding.sdvStageScreenwriter.setOnClickListener(view -> {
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
            if (dataBean != null && !TextUtils.equals(dataBean.getUserId(), "")) {
                getFollow();
            } else {
                ToastUtil.setMsg(StageActivity.this, "暂无用户ID~");
            }
        });
        //完全屏显顶部
        binding.rvStageBottomLyricTry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll cancels the pending hide and shows the icon again. The hide is
                // posted anew when scrolling stops, so the icon disappears 5000 ms after the last
                // scroll ends.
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float loadImgWidth = binding.ivStageSeekbarLhTry.getWidth();
                float seekBarStartPos = seekBar.getLeft();
                float maxProgress = Math.abs(seekBar.getMax());
                // The two loadImgWidth / 2 terms cancel, so x = left + (width - imgWidth) / max *
                // progress. Example: left 40, width 1000, image 100 and max 10 give an xOffset of
                // 90, so progress 4 puts x at 400. The dial icon sits 2 px to the right of the
                // bubble.
                float xOffset = (seekBar.getWidth() - loadImgWidth / 2 * 2) / maxProgress;
                float x = seekBarStartPos - loadImgWidth / 2 + loadImgWidth / 2 + xOffset * progress;
                binding.llStageSeekbarQpTry.setX(x);
                binding.ivStageSeekbarHzTry.setX(x + 2);

                // When 100 divides evenly by the line count, integer math is exact: with 4 lines,
                // progress 3 gives 25 * 3 = 75%. Otherwise the float result is truncated: with 3
                // lines, progress 2 gives 66.67, shown as 66%.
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

            // The first touch disables the bar, so after that its progress changes only from code.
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
                // Same placement rule as the trial bar, using the main bar's own icon.
                float xOffset = (seekBar.getWidth() - loadImgWidth / 2 * 2) / maxProgress;
                float x = seekBarStartPos - loadImgWidth / 2 + loadImgWidth / 2 + xOffset * progress;
                binding.llStageSeekbarQp.setX(x);
                binding.ivStageSeekbarHz.setX(x + 2);
                // Same percentage rule as the trial bar, based on the main line count.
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
            binding.rlStageBgMusicKuang.setVisibility(View.GONE);
            if (linesBeans == null || linesBeans.isEmpty()) {
                ToastUtil.setMsg(StageActivity.this, "暂无台词~");
            } else {
                // isExpand is true when any line in the whole list has branch options, not only
                // lines after the current progress.
                boolean isExpand = false;
                for (int i = 0; i < linesBeans.size(); i++) {
                    if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                        isExpand = true;
                    }
                }
                // Starting from the line at the current progress, the first branching line has its
                // options reset to "2" and every later line is dropped. Play therefore ends at the
                // next choice.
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
                // With branches, a microphone is involved. If any mike is online, the user picks
                // one, it is stored with setMike, and play starts. Otherwise, including when the
                // mike list is null, the no-mic dialog either opens MeMicroActivity (option 0) or
                // starts play anyway.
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
                    // Without branches, play starts at once from the current state.
                    getInitPlay("0");
                }
            }
        });
        //中断
        binding.tvStageBottomKsycStop.setOnClickListener(view -> {
            // Stopping waits for the server. Only a code of "200" resets the screen to the
            // not-started state and scrolls to the first line. Any other code goes to ErrorUtils,
            // and parse failures are only printed.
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
            // Unlike the restart path, the microphone prompt here depends on hasPlay being "1",
            // not on whether the lines have branches.
            binding.rlStageBgMusicKuang.setVisibility(View.GONE);
            if (linesBeans == null || linesBeans.isEmpty()) {
                ToastUtil.setMsg(StageActivity.this, "暂无台词~");
            } else {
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
                // The text of this button is the play state: "开始演出" means not started or stopped,
                // "暂停演出" means playing (a tap pauses), and "继续演出" means paused (a tap resumes).
                // The music picker and the seat drag handlers read the same text, so changing
                // these strings changes their behaviour too.
                if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                    getPause();
                } else if (TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "继续演出")) {
                    getPlay(false, false);
                } else {
                    // A fresh start cuts the list at the first branching line from the top. Its
                    // options are reset to "2" and all later lines are dropped.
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
                                        // Go back to the first line before a new play starts from
                                        // it.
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
                        // Same scroll to the first line when no microphone prompt is needed.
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
            if (dataBean == null) {
                ToastUtil.setMsg(StageActivity.this, "暂无数据~");
            } else {
                // hasLike "1" means already liked, so the tap removes the like. hasCollect works
                // the same way below.
                if (TextUtils.equals(dataBean.getHasLike(), "1")) {
                    getScriptUnlike();
                } else {
                    getScriptLike();
                }
            }
        });
        //收藏
        binding.llStageBottomSc.setOnClickListener(view -> {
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
            if (dataBean == null) {
                ToastUtil.setMsg(StageActivity.this, "暂无数据~");
            } else {
                new HomeRecommPlDialog(dataBean.getId(), dataBean.getUserId(), dataBean.getComment(), new HomeRecommPlDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String num) {
                        // The dialog returns the new comment count, which replaces the shown
                        // number.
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
                new HomeRecommFxDialog(new HomeRecommFxDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String id) {
                        // Share option "3" opens HomeRecommFxhyActivity with request code 10020.
                        // "1" sends to a WeChat chat session, and any other id sends to the
                        // timeline.
                        if (TextUtils.equals(id, "3")) {
                            Intent intent = new Intent(StageActivity.this, HomeRecommFxhyActivity.class);
                            startActivityForResult(intent, 10020);
                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = dataBean.getShareUrl();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = dataBean.getTitle();
                            msg.description = dataBean.getIntro();
                            // The thumbnail is always the bundled icon_me_user_ip_img resource.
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
                            // The share count is recorded as soon as the request is handed to api,
                            // whatever the user does next.
                            getScriptShareAdd();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }
}
