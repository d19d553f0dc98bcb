package com.dorlarix.wowsay.ui.activity;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.StageSendDataBean;
import com.dorlarix.wowsay.ui.adapter.StageLyricAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAlternativeAdapter;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONObject;

public class StageActivity extends BaseActivity {
    private ActivityStageBinding binding;

    private StagePerformerAlternativeAdapter adapter;
    private StagePerformerAdapter adapterA;
    private StagePerformerAdapter adapterB;
    private StagePerformerAdapter adapterC;
    private StageLyricAdapter lyricAdapter;
    private StageLyricAdapter.OnItemClickListener listener;

    private StageDetailsBean.DataBean dataBean;
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();
    private List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans = new ArrayList<>();
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();

    /**
     * Sends the current seating: template id, dj, and one code/id pair per role from lists A, B
     * and C, in that order.
     */
    private void getSetplayIng() {
        StageSendDataBean stageSendDataBean = new StageSendDataBean();
        stageSendDataBean.setTempId(dataBean.getId());
        stageSendDataBean.setDj(dataBean.getDj());
        stageSendDataBean.setRoles(new ArrayList<>());
        for (int i = 0; i < roleBeansA.size(); i++) {
            // Roles whose name equals this literal are left out of the request.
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
                            // A "code" other than the string "200" is passed to ErrorUtils with
                            // "msg". A body that fails to parse is only logged, and transport
                            // failures reach onError.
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
     * Starts or resumes playback and switches the stage to its playing look before the server
     * replies. The current line is linesBeans at the seek bar's progress, so progress must stay
     * within 0..linesBeans.size()-1, and an empty linesBeans throws here.
     */
    private void getPlay(boolean continuePlay, boolean isStart) {
        // The top background follows the highest non-empty group, C before B before A. Playing
        // uses the "h" images, and getPause uses the plain ones.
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
        // A fresh start sends only the script id. Otherwise the current line's id is sent so
        // playback begins there.
        if (!isStart) {
            // 台词id
            map.put("linesId", linesBeans.get(binding.sbStageSeekbar.getProgress()).getId());
        }
        // The resume flag is added only when continuing after a pause.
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
     * Unlike getPlay, the paused look and the "继续演出" label are applied only after the server
     * answers "200".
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
     * The given sn is sent under the key "id".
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
     * Local state for a drag: the list the item came from and its holder. handleDrag compares the
     * list by reference against the four bound lists.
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
     * Starts a drag of one list item. Type 1 uses only the avatar view as the shadow, and any
     * other type uses the whole row.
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

        // Returns true for every event, ACTION_DRAG_STARTED included, because a view that returns
        // false there gets no more events for that drag, ACTION_DROP among them.
        RecyclerView.OnDragListener onDragListener = new RecyclerView.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    handleDrag(v, event);
                }
                return true;
            }
        };
        // All four lists get the same listener again on each drag, replacing the one set by the
        // previous drag.
        binding.rvStageTopA.setOnDragListener(onDragListener);
        binding.rvStageTopB.setOnDragListener(onDragListener);
        binding.rvStageTopC.setOnDragListener(onDragListener);
        binding.rvStageBottom.setOnDragListener(onDragListener);
        // The clip data is null. The source list and holder travel only as local state, which
        // handleDrag reads back.
        viewHolder.itemView.startDrag(null, shadowBuilder, new StageActivity.DragData(recyclerView, viewHolder), 0);
    }

    /**
     * Handles a drop from startDrag. A role slot moved between the three top lists, or within one,
     * is passed to exchangeData with the other slot. A slot dropped on the bottom list has its
     * performer fields cleared. A waiting performer dropped on a top list has its fields copied
     * into the target slot. Every accepted drop resets the lyric list and the start button.
     */
    public void handleDrag(View v, DragEvent event) {
        RecyclerView targetRecyclerView = null;
        if (v instanceof RecyclerView) {
            targetRecyclerView = (RecyclerView) v;
        }
        // The drop listener is set only on RecyclerViews, so this returns only if it is attached
        // to some other view.
        if (targetRecyclerView == null) {
            return;
        }
        View targetView = targetRecyclerView.findChildViewUnder(event.getX(), event.getY());
        // A drop on empty space between or after items has no child under it and is ignored.
        if (targetView == null) {
            return;
        }
        StageActivity.DragData data = (StageActivity.DragData) event.getLocalState();
        int fromPos = data.viewHolder.getAdapterPosition();
        int targetPos = targetRecyclerView.getChildLayoutPosition(targetView);
        // A position of -1 (RecyclerView.NO_POSITION) means the holder or target is not bound to
        // an item at the moment, so it cannot index the lists.
        if (fromPos < 0 || targetPos < 0) {
            return;
        }
        // Both ends are in the same list here, including bottom to bottom, so the cross-list
        // branches below never see that case.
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
            // StageLyricAdapter is given the role lists when it is built, so a new one is made
            // after the slots change. A null child record falls back to the default name "宝贝".
            lyricAdapter = new StageLyricAdapter(this, dataBean.getEffeAudios(), linesBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
            binding.rvStageBottomLyric.setAdapter(lyricAdapter);
            lyricAdapter.setOnItemClickListener(listener);
            // Any reassignment hides the stop button and resets the label, so the next press
            // starts the show again.
            binding.tvStageBottomKsycStop.setVisibility(View.GONE);
            binding.tvStageBottomKsyc.setText("开始演出");
            return;
        }
        if (binding.rvStageTopA == data.recyclerView) {
            if (binding.rvStageTopB == targetRecyclerView) {
                exchangeData(roleBeansA.get(fromPos), roleBeansB.get(targetPos), null, null);
                adapterB.notifyDataSetChanged();
            } else if (binding.rvStageTopC == targetRecyclerView) {
                exchangeData(roleBeansA.get(fromPos), roleBeansC.get(targetPos), null, null);
                adapterC.notifyDataSetChanged();
            } else if (binding.rvStageBottom == targetRecyclerView) {
                // The slot is emptied in place, not removed, so the list keeps its size and each
                // slot keeps its code. The waiting list itself is not changed.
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
            // The source list changed as well, so it is refreshed whatever the target was.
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
            // The waiting entry is copied, not moved. It stays in waiteRoleBeans, and whatever
            // performer the target slot held is overwritten.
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
        lyricAdapter = new StageLyricAdapter(this, dataBean.getEffeAudios(), linesBeans, roleBeansA, roleBeansB, roleBeansC, dataBean.getChd() != null ? dataBean.getChd().getName() : "宝贝");
        binding.rvStageBottomLyric.setAdapter(lyricAdapter);
        lyricAdapter.setOnItemClickListener(listener);
        binding.tvStageBottomKsycStop.setVisibility(View.GONE);
        binding.tvStageBottomKsyc.setText("开始演出");
    }

}
