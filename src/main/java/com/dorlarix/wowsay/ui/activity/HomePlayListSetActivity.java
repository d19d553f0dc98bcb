/*
 * Lets the user review a list of scripts passed in as JSON, assign playback devices and a
 * microphone to each, and submit the result to start playback. onCreate parses the "data" extra
 * into datasBeanList, fills every device slot with the placeholder id "占位", and wires the list to
 * the adapter. The same list is then changed in place by the delete callback, by getDevicePage
 * (auto-assignment) and by the start button's checks, and each change is followed by
 * notifyDataSetChanged. The start button runs three checks in a fixed order and then calls
 * getPlayListPlay. That method turns each still-placeholder slot into an entry with no id.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityHomePlayListSetBinding;
import com.dorlarix.wowsay.emtity.HomePlayListBean;
import com.dorlarix.wowsay.emtity.HomePlayListSendBean;
import com.dorlarix.wowsay.emtity.MeDeviceBean;
import com.dorlarix.wowsay.ui.adapter.HomePlayListSetAdapter;
import com.dorlarix.wowsay.ui.dialog.HomePlayListSetNoDevBDialog;
import com.dorlarix.wowsay.ui.dialog.HomePlayListSetNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.HomePlayListSetNoMicroDialog;
import com.dorlarix.wowsay.ui.dialog.HomePlayListSetZxfpDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HomePlayListSetActivity extends BaseActivity {

    private ActivityHomePlayListSetBinding binding;
    private HomePlayListSetAdapter adapter;

    /**
     * Parsed from the "data" extra, given to the adapter, and changed in place everywhere else.
     * Device slots and the microphone holder count as unassigned while their id equals "占位".
     */
    private List<HomePlayListBean.DataBean.DatasBean> datasBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to white; with the light-status-bar flag below, its icons are drawn
        // dark so they stay visible.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityHomePlayListSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        // The TypeToken keeps the generic element type, so Gson builds DatasBean objects and not
        // plain maps.
        Type listType = new TypeToken<List<HomePlayListBean.DataBean.DatasBean>>() {
        }.getType();
        datasBeanList = new Gson().fromJson(getIntent().getStringExtra("data"), listType);
        // A missing or null "data" extra makes Gson return null, and the screen then shows only
        // the back button, with no adapter or action listeners.
        if (datasBeanList != null) {
            for (int i = 0; i < datasBeanList.size(); i++) {
                // Slots are rebuilt from scratch: any device list that came in with the JSON is
                // emptied, so only roleNum placeholders remain.
                if (datasBeanList.get(i).getDevBean() == null) {
                    datasBeanList.get(i).setDevBean(new ArrayList<>());
                } else {
                    datasBeanList.get(i).getDevBean().clear();
                }
                // Makes sure getHtBean() is non-null, because the start checks, getDevicePage and
                // getPlayListPlay all call getId() on it.
                if (datasBeanList.get(i).getHtBean() == null) {
                    datasBeanList.get(i).setHtBean(new MeDeviceBean.DataBean.DatasBean());
                }
                // roleNum must parse as an integer. A script with roleNum "3" gets three
                // placeholder slots, which getPlayListPlay later sends as codes [dev1] to [dev3].
                for (int j = 0; j < Integer.parseInt(datasBeanList.get(i).getRoleNum()); j++) {
                    MeDeviceBean.DataBean.DatasBean datasBean = new MeDeviceBean.DataBean.DatasBean();
                    datasBean.setId("占位");
                    datasBeanList.get(i).getDevBean().add(datasBean);
                }
                // Marks the microphone as unassigned, which is what the second start check and the
                // mikeId step in getPlayListPlay test for.
                datasBeanList.get(i).getHtBean().setId("占位");
            }
            adapter = new HomePlayListSetAdapter(this, getSupportFragmentManager(), getIntent().getStringExtra("playType"), datasBeanList);
            binding.rvHomePlayListSet.setLayoutManager(new LinearLayoutManager(HomePlayListSetActivity.this));
            binding.rvHomePlayListSet.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomePlayListSetAdapter.OnItemClickListener() {
                @Override
                public void onClickDel(int position) {
                    // Closes the open swipe menu before the row goes away, so the menu is not left
                    // open on whatever row moves into that position.
                    binding.rvHomePlayListSet.manualCloseMenu();
                    datasBeanList.remove(position);
                    if (datasBeanList.isEmpty()) {
                        // Removing the last script closes the screen, since there is nothing left
                        // to assign or play.
                        finish();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // The auto-assign button goes through a confirmation dialog, and only its callback
            // starts getDevicePage.
            binding.tvHomePlayListSetZxfp.setOnClickListener(v -> new HomePlayListSetZxfpDialog(HomePlayListSetActivity.this, new HomePlayListSetZxfpDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    getDevicePage();
                }
            }).show());

            // Each check below shows a dialog and returns at the first script that fails, so the
            // user has to press the button again after answering. Only when all three checks pass
            // is getPlayListPlay reached.
            binding.tvHomePlayListSetKsbf.setOnClickListener(v -> {
                for (int i = 0; i < datasBeanList.size(); i++) {
                    int count = 0;
                    for (int j = 0; j < datasBeanList.get(i).getDevBean().size(); j++) {
                        if (TextUtils.equals(datasBeanList.get(i).getDevBean().get(j).getId(), "占位")) {
                            count++;
                        }
                    }
                    // Blocks a script whose slots are all placeholders. A script with roleNum "0"
                    // has no slots, so 0 equals 0 and it is blocked too.
                    if (count == datasBeanList.get(i).getDevBean().size()) {
                        new HomePlayListSetNoDevDialog(HomePlayListSetActivity.this, datasBeanList.get(i).getTitle()).show();
                        return;
                    }
                }
                for (int i = 0; i < datasBeanList.size(); i++) {
                    // A script with hasPlay "1" needs a microphone unless htJc was set. Choosing
                    // option 0 opens MeMicroActivity; any other choice sets htJc so this check
                    // passes on the next press.
                    if (TextUtils.equals(datasBeanList.get(i).getHasPlay(), "1") && !datasBeanList.get(i).isHtJc() && TextUtils.equals(datasBeanList.get(i).getHtBean().getId(), "占位")) {
                        int finalI = i;
                        new HomePlayListSetNoMicroDialog(HomePlayListSetActivity.this, datasBeanList.get(i).getTitle(), new HomePlayListSetNoMicroDialog.OnItemClickListener() {
                            @Override
                            public void onClick(int posi) {
                                if (posi == 0) {
                                    startActivity(new Intent(HomePlayListSetActivity.this, MeMicroActivity.class));
                                } else {
                                    datasBeanList.get(finalI).setHtJc(true);
                                }
                            }
                        }).show();
                        return;
                    }
                }
                // The third check only looks at scripts that still have at least one placeholder
                // slot and no joinPlay answer yet. Once joinPlay holds "1" or "2", partly assigned
                // scripts are let through.
                for (int i = 0; i < datasBeanList.size(); i++) {
                    for (int j = 0; j < datasBeanList.get(i).getDevBean().size(); j++) {
                        if (TextUtils.equals(datasBeanList.get(i).getDevBean().get(j).getId(), "占位")) {
                            if (datasBeanList.get(i).getJoinPlay() == null || TextUtils.equals(datasBeanList.get(i).getJoinPlay(), "")) {
                                int finalI = i;
                                new HomePlayListSetNoDevBDialog(HomePlayListSetActivity.this, datasBeanList.get(i).getTitle(), new HomePlayListSetNoDevBDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(int which, boolean applyToAll) {
                                        // Choice 0 stores "2" and any other choice stores "1".
                                        // applyToAll applies the answer to every script instead of
                                        // only this one.
                                        if (which == 0) {
                                            if (applyToAll) {
                                                for (int k = 0; k < datasBeanList.size(); k++) {
                                                    datasBeanList.get(k).setJoinPlay("2");
                                                }
                                            } else {
                                                datasBeanList.get(finalI).setJoinPlay("2");
                                            }
                                        } else {
                                            if (applyToAll) {
                                                for (int k = 0; k < datasBeanList.size(); k++) {
                                                    datasBeanList.get(k).setJoinPlay("1");
                                                }
                                            } else {
                                                datasBeanList.get(finalI).setJoinPlay("1");
                                            }
                                        }
                                    }
                                }).show();
                                return;
                            }
                        }
                    }
                }
                // Reached only after every script has at least one device, a microphone or an htJc
                // opt-out where hasPlay is "1", and a joinPlay answer wherever slots remain empty.
                getPlayListPlay();
            });

        }
    }

    // 查询设备并自动分配到各剧本
    private void getDevicePage() {
        DataManager.getDevicePage("1", "1", "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeDeviceBean>() {
                    @Override
                    public void onNext(MeDeviceBean meDeviceBean) {
                        if (TextUtils.equals(meDeviceBean.getCode(), "200")) {
                            if (meDeviceBean.getData() != null && meDeviceBean.getData().getDatas() != null) {
                                List<MeDeviceBean.DataBean.DatasBean> devList = new ArrayList<>();
                                for (int i = 0; i < meDeviceBean.getData().getDatas().size(); i++) {
                                    // Only devices that are online ("1") and whose used flag is
                                    // not "1" can be auto-assigned.
                                    if (TextUtils.equals(meDeviceBean.getData().getDatas().get(i).getOnlineYn(), "1")) {
                                        if (!TextUtils.equals(meDeviceBean.getData().getDatas().get(i).getUsed(), "1")) {
                                            devList.add(meDeviceBean.getData().getDatas().get(i));
                                        }
                                    }
                                }
                                // For playType "2", devices already in any slot are dropped from
                                // the candidates. The loop runs backwards, so removing index i
                                // never shifts an index it has not visited yet; the labelled
                                // continue moves on after the first match.
                                if (TextUtils.equals(getIntent().getStringExtra("playType"), "2")) {
                                    // 去掉已分配的设备
                                    removeAssigned:
                                    for (int i = devList.size() - 1; i > -1; i--) {
                                        for (int j = 0; j < datasBeanList.size(); j++) {
                                            for (int k = 0; k < datasBeanList.get(j).getDevBean().size(); k++) {
                                                if (TextUtils.equals(datasBeanList.get(j).getDevBean().get(k).getId(), devList.get(i).getId())) {
                                                    devList.remove(i);
                                                    continue removeAssigned;
                                                }
                                            }
                                        }
                                    }
                                }
                                // num is a round-robin index into devList, and only placeholder
                                // slots are filled. Example with playType other than "2",
                                // candidates [A,B,C] and two scripts of two slots each: script 1
                                // gets A,B and script 2 gets C,A.
                                int num = 0;
                                for (int i = 0; i < datasBeanList.size(); i++) {
                                    for (int j = 0; j < datasBeanList.get(i).getDevBean().size(); j++) {
                                        // With no candidates left, every remaining slot stays a
                                        // placeholder.
                                        if (!devList.isEmpty()) {
                                            if (TextUtils.equals(datasBeanList.get(i).getDevBean().get(j).getId(), "占位")) {
                                                // Each slot gets a new bean with the fields copied
                                                // over, not the candidate object itself.
                                                MeDeviceBean.DataBean.DatasBean datasBean = new MeDeviceBean.DataBean.DatasBean();
                                                datasBean.setId(devList.get(num).getId());
                                                datasBean.setType(devList.get(num).getType());
                                                datasBean.setIcon(devList.get(num).getIcon());
                                                datasBean.setName(devList.get(num).getName());
                                                datasBean.setOnlineYn(devList.get(num).getOnlineYn());
                                                datasBean.setOnlineTime(devList.get(num).getOnlineTime());
                                                datasBean.setDelYn(devList.get(num).getDelYn());
                                                datasBean.setDelTime(devList.get(num).getDelTime());
                                                datasBean.setVoicePackId(devList.get(num).getVoicePackId());
                                                datasBean.setMacSoc(devList.get(num).getMacSoc());
                                                datasBean.setMacVol(devList.get(num).getMacVol());
                                                datasBean.setRelation(devList.get(num).isRelation());
                                                datasBean.setCharging(devList.get(num).getCharging());
                                                datasBean.setUsed(devList.get(num).getUsed());
                                                datasBean.setIconH(devList.get(num).getIconH());
                                                datasBeanList.get(i).getDevBean().set(j, datasBean);
                                                num++;
                                                // Wraps to 0 when num reaches the end of devList, so
                                                // a candidate can fill more than one slot when there
                                                // are fewer candidates than slots.
                                                if (devList.size() == num) {
                                                    num = 0;
                                                }
                                            }
                                        }
                                    }
                                    // For playType "2", after each script the devices it now holds
                                    // are removed from the candidates, so later scripts get other
                                    // devices. Example: candidates [A,B] and script 1 with three
                                    // slots gives A,B,A; both are then removed, and later scripts
                                    // keep their placeholders.
                                    if (TextUtils.equals(getIntent().getStringExtra("playType"), "2")) {
                                        for (int k = devList.size() - 1; k > -1; k--) {
                                            for (int j = 0; j < datasBeanList.get(i).getDevBean().size(); j++) {
                                                if (TextUtils.equals(devList.get(k).getId(), datasBeanList.get(i).getDevBean().get(j).getId())) {
                                                    devList.remove(k);
                                                    // devList has just shrunk, so num is reset to keep
                                                    // it from pointing past the end of the list.
                                                    num = 0;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ErrorUtils.errorUtils(HomePlayListSetActivity.this, meDeviceBean.getCode(), meDeviceBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(HomePlayListSetActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Second request, used to pick microphones. Its results go only to scripts whose hasPlay
        // is "1".
        DataManager.getDevicePage("2", "1", "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeDeviceBean>() {
                    @Override
                    public void onNext(MeDeviceBean meDeviceBean) {
                        if (TextUtils.equals(meDeviceBean.getCode(), "200")) {
                            // An empty or missing result leaves the current microphone assignments
                            // as they are. Only a non-empty result clears and reassigns them.
                            if (meDeviceBean.getData() != null && meDeviceBean.getData().getDatas() != null && !meDeviceBean.getData().getDatas().isEmpty()) {

                                for (int i = 0; i < datasBeanList.size(); i++) {
                                    if (TextUtils.equals(datasBeanList.get(i).getHasPlay(), "1")) {
                                        datasBeanList.get(i).getHtBean().setId("占位");
                                    }
                                }

                                // Each pass gives every online microphone to the next script still
                                // waiting for one. Passes repeat while at least one online
                                // microphone exists, so a few microphones are shared among many
                                // scripts.
                                boolean finished;
                                do {
                                    finished = true;
                                    for (int i = 0; i < meDeviceBean.getData().getDatas().size(); i++) {
                                        if (TextUtils.equals(meDeviceBean.getData().getDatas().get(i).getOnlineYn(), "1")) {
                                            for (int j = 0; j < datasBeanList.size(); j++) {
                                                if (TextUtils.equals(datasBeanList.get(j).getHasPlay(), "1")) {
                                                    if (TextUtils.equals(datasBeanList.get(j).getHtBean().getId(), "占位")) {
                                                        // The microphone's own object from the response is
                                                        // stored here, not a copy, so scripts given the same
                                                        // microphone share one object.
                                                        datasBeanList.get(j).setHtBean(meDeviceBean.getData().getDatas().get(i));
                                                        break;
                                                    }
                                                }
                                                // This test is reached at the last script only if no
                                                // placeholder was found there, which means every
                                                // script with hasPlay "1" now has a microphone.
                                                // Example: mic M1 online, scripts S1 and S3 with
                                                // hasPlay "1", S2 without: pass 1 gives M1 to S1,
                                                // pass 2 gives it to S3, and pass 3 ends here.
                                                if (j == datasBeanList.size() - 1) {
                                                    adapter.notifyDataSetChanged();
                                                    return;
                                                }
                                            }
                                            // Set only after an online microphone has been
                                            // handled, so a response with no online microphone
                                            // ends the loop after one pass and only refreshes the
                                            // list.
                                            finished = false;
                                        }
                                    }
                                } while (!finished);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ErrorUtils.errorUtils(HomePlayListSetActivity.this, meDeviceBean.getCode(), meDeviceBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(HomePlayListSetActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 提交播放列表并开始播放
    private void getPlayListPlay() {
        // Builds one send entry per script, in list order, from the current state of
        // datasBeanList.
        List<HomePlayListSendBean> list = new ArrayList<>();
        for (int i = 0; i < datasBeanList.size(); i++) {
            HomePlayListSendBean bean = new HomePlayListSendBean();
            bean.setId(datasBeanList.get(i).getId());
            // mikeId is sent only for scripts with hasPlay "1" and an assigned microphone. A
            // script that passed the check through htJc is sent without one.
            if (TextUtils.equals(datasBeanList.get(i).getHasPlay(), "1") && !TextUtils.equals(datasBeanList.get(i).getHtBean().getId(), "占位")) {
                bean.setMikeId(datasBeanList.get(i).getHtBean().getId());
            }
            bean.setScriptId(datasBeanList.get(i).getScriptId());
            bean.setJoinPlay(datasBeanList.get(i).getJoinPlay());
            bean.setPlayDevice(new ArrayList<>());
            for (int j = 0; j < datasBeanList.get(i).getDevBean().size(); j++) {
                HomePlayListSendBean.PlayDeviceBean playDeviceBean = new HomePlayListSendBean.PlayDeviceBean();
                // Slot codes are 1-based and follow slot order: the first slot is "[dev1]".
                playDeviceBean.setCode("[dev" + (j + 1) + "]");
                // Unassigned slots are still sent with their code but with no id, so the server
                // gets one entry per role.
                if (!TextUtils.equals(datasBeanList.get(i).getDevBean().get(j).getId(), "占位")) {
                    playDeviceBean.setId(datasBeanList.get(i).getDevBean().get(j).getId());
                }
                bean.getPlayDevice().add(playDeviceBean);
            }
            list.add(bean);
        }

        // The body holds the playType passed in with the Intent and the list of script entries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("playType", getIntent().getStringExtra("playType"));
        map.put("playInfo", list);
        DataManager.getPlayListPlay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the body, which can be done only once.
                            // The text is parsed into a JSONObject, turned back into a string, and
                            // parsed again below.
                            String jsonData = new JSONObject(responseBody.string()).toString();
                            JSONObject object = new JSONObject(jsonData);
                            // Code "200" means playback started: the screen shows a toast and
                            // closes. Any other code goes to ErrorUtils together with the server's
                            // msg.
                            if (TextUtils.equals(object.getString("code"), "200")) {
                                ToastUtil.setMsg(HomePlayListSetActivity.this, "开始播放");
                                finish();
                            } else {
                                ErrorUtils.errorUtils(HomePlayListSetActivity.this, object.getString("code"), object.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A read error, a JSON parse error or a missing "code"/"msg" key ends
                            // up here. It is only logged, and the screen stays open without a
                            // message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(HomePlayListSetActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
