package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.ui.adapter.StageLyricAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAdapter;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAlternativeAdapter;
import com.dorlarix.wowsay.ui.dialog.StageBottomLyricNoDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffDeviceDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffMicroDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 演出站台
 */
public class StageActivity extends BaseActivity {

    private ActivityStageBinding binding;
    private StageDetailsBean.DataBean dataBean;
    private V2TIMAdvancedMsgListener msgListener;
    private StageLyricAdapter lyricAdapter;
    private StagePerformerAlternativeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();  //a组演员
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();  //b组演员
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();  //c组演员
    private List<StageDetailsBean.DataBean.WaiteRoleBean> waiteRoleBeans = new ArrayList<>();  //待命演员
    private List<StageDetailsBean.DataBean.LinesBean> linesBeans = new ArrayList<>();  //歌词
    private StagePerformerAdapter adapterA, adapterB, adapterC;

    /**
     * Builds the IM message listener that drives the stage from server pushes and registers it
     * with the SDK. The listener is kept in a field because removing it from the SDK needs this
     * same instance.
     */
    private void v2tIMManager() {
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // Only custom messages sent by the user ID "administrator" are handled. Text
                // messages and messages from any other sender are ignored.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                        && TextUtils.equals(msg.getUserID(), "administrator")) {
                    try {
                        // The custom element's bytes are decoded as UTF-8 JSON. The "type" field
                        // decides which stage event this is.
                        JSONObject object = new JSONObject(new String(msg.getCustomElem().getData(), "UTF-8"));
                        // A missing key throws JSONException, and so does a null sub list or any
                        // other runtime failure. The outer catch swallows it and drops the rest of
                        // the message, so whatever ran before the failure stays applied.
                        switch (object.getString("type")) {
                            case "success":
                                break;
                            case "script_branch":
                                // Branch picks only apply to the script this screen opened with
                                // (the "id" extra). They also only apply while the button reads
                                // "暂停演出", which is the text it shows while a performance is
                                // running.
                                if (TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id")) && TextUtils.equals(binding.tvStageBottomKsyc.getText().toString(), "暂停演出")) {
                                    // Within the line whose id equals nowPlayId, the chosen branch
                                    // gets select "1" and every other branch gets "2". Lines with
                                    // other ids are left alone.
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
                                    // This runs only after the adapter has been given the updated
                                    // selection flags.
                                    getBranchPlay(2, object.getString("branchId"));
                                }
                                break;
                            // "pause" and "toast" are handled the same way. Both show the "cause"
                            // dialog for the line named in "text".
                            case "pause":
                            case "toast":
                                if (TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id"))) {
                                    // The button switches to "继续演出" before "cause" is read. A
                                    // message without "cause" therefore still flips the button but
                                    // shows no dialog.
                                    binding.tvStageBottomKsycStop.setVisibility(View.VISIBLE);
                                    binding.tvStageBottomKsyc.setText("继续演出");
                                    // If no line id matches "text", position stays 0 and the
                                    // dialog shows the first line. With duplicate ids, the last
                                    // match wins.
                                    int position = 0;
                                    String cause = object.getString("cause");
                                    for (int i = 0; i < linesBeans.size(); i++) {
                                        if (TextUtils.equals(linesBeans.get(i).getId(), object.getString("text"))) {
                                            position = i;
                                        }
                                    }
                                    // Position is always a valid index or 0, so this is false only
                                    // when there are no lines at all.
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
                            case "finish":
                                if (TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id"))) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The background follows the highest non-empty group,
                                            // checked in the order C, then B, then A. A blanked
                                            // slot still counts, because slots are cleared in
                                            // place rather than removed.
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
                                            // The seekbar is set one past the last line index to
                                            // mark the end. With 12 lines, progress becomes 12.
                                            binding.sbStageSeekbar.setProgress(linesBeans.size());
                                        }
                                    });
                                }
                                break;
                            case "sort":
                                // Only "line" sort events for this script move the list. Other
                                // subTypes are ignored.
                                if (TextUtils.equals(object.getString("subType"), "line") && TextUtils.equals(object.getString("scriptId"), getIntent().getStringExtra("id"))) {
                                    int position = 0;
                                    for (int i = 0; i < linesBeans.size(); i++) {
                                        if (TextUtils.equals(linesBeans.get(i).getId(), object.getString("text"))) {
                                            position = i;
                                        }
                                    }
                                    // The same fallback applies here: an unknown line id scrolls
                                    // to index 0. The guard skips the scroll if the list has no
                                    // layout manager yet or holds fewer items than the target.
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
                            case "dev_online":
                                // deviceType "1" refers to performer devices, matched against all
                                // three groups and the standby list. deviceType "2" refers to
                                // microphones.
                                if (TextUtils.equals(object.getString("deviceType"), "1")) {
                                    for (int i = 0; i < roleBeansA.size(); i++) {
                                        if (TextUtils.equals(roleBeansA.get(i).getId(), object.getString("id"))) {
                                            roleBeansA.get(i).setOnline("1");
                                            adapterA.notifyDataSetChanged();
                                        }
                                    }
                                    // An id can appear in more than one list. Every match is
                                    // updated and its own adapter refreshed.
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
                            case "dev_offline":
                                if (TextUtils.equals(object.getString("deviceType"), "1")) {
                                    // The flag is set only by matches in groups A, B and C. A
                                    // standby performer going offline updates its state but never
                                    // opens the dialog.
                                    boolean is = false;
                                    for (int i = 0; i < roleBeansA.size(); i++) {
                                        if (TextUtils.equals(roleBeansA.get(i).getId(), object.getString("id"))) {
                                            roleBeansA.get(i).setOnline("2");
                                            adapterA.notifyDataSetChanged();
                                            is = true;
                                        }
                                    }
                                    for (int i = 0; i < roleBeansB.size(); i++) {
                                        if (TextUtils.equals(roleBeansB.get(i).getId(), object.getString("id"))) {
                                            roleBeansB.get(i).setOnline("2");
                                            adapterB.notifyDataSetChanged();
                                            is = true;
                                        }
                                    }
                                    for (int i = 0; i < roleBeansC.size(); i++) {
                                        if (TextUtils.equals(roleBeansC.get(i).getId(), object.getString("id"))) {
                                            roleBeansC.get(i).setOnline("2");
                                            adapterC.notifyDataSetChanged();
                                            is = true;
                                        }
                                    }
                                    for (int i = 0; i < waiteRoleBeans.size(); i++) {
                                        if (TextUtils.equals(waiteRoleBeans.get(i).getId(), object.getString("id"))) {
                                            waiteRoleBeans.get(i).setOnline("2");
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (is)
                                        new StageOffDeviceDialog(StageActivity.this, object.getString("title"), new StageOffDeviceDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick(int position) {
                                                // Choice 1 moves every matching staged role into the
                                                // standby list. Any other choice opens the device
                                                // screen instead.
                                                if (position == 1) {
                                                    try {
                                                        for (int i = 0; i < roleBeansA.size(); i++) {
                                                            if (TextUtils.equals(roleBeansA.get(i).getId(), object.getString("id"))) {
                                                                // The role's fields are copied into a new standby
                                                                // entry, and then the slot is blanked in place.
                                                                // Blanking keeps the group's size and positions
                                                                // unchanged. The nulled id also stops the same slot
                                                                // from matching again.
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
                                                    // For any choice other than 1, the roles stay where
                                                    // they are and the device screen is opened.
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
                                    // The dialog appears only when the offline microphone is the
                                    // one this script is using (getMike). Other microphones just
                                    // get their state stored.
                                    if (TextUtils.equals(dataBean.getMike(), object.getString("id")))
                                        new StageOffMicroDialog(StageActivity.this, object.getString("title"), new StageOffMicroDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick() {
                                                HashMap<String, String> map = new HashMap<>();
                                                try {
                                                    // If "scriptId" is missing, the map stays empty and
                                                    // the close request is still sent.
                                                    map.put("id", object.getString("scriptId"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                DataManager.getPlayListClose(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                                    @Override
                                                    public void onNext(ResponseBody data) {
                                                        try {
                                                            // This local object shadows the pushed message. From
                                                            // here on, "code" and "msg" come from the response
                                                            // body.
                                                            JSONObject object = new JSONObject(data.string());
                                                            object = new JSONObject(object.toString());
                                                            // The code is compared as the string "200". Any
                                                            // other code goes to the error handler with the
                                                            // server's message.
                                                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                                                ErrorUtils.errorUtils(StageActivity.this, object.getString("code"), object.getString("msg"));
                                                            } else {
                                                                // This is the same reset as "finish", except the
                                                                // seekbar is not moved and a close event is posted
                                                                // for the floating window.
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
        // Messages are only received from this point on. Pushes that arrived before registration
        // are not seen by this listener.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }
}
