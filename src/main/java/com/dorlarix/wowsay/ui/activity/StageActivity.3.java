package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.StageSendDataBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.dialog.StageBottomLyricChoiceDialog;
import com.dorlarix.wowsay.ui.dialog.StageNoDevDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Screen for one stage script: it plays a preview of the script's lines, starts playback through
 * the server, and shares the script to chat contacts. Two players run side by side: mediaPlayer
 * plays a line's background sound and player plays the spoken audio the server returns for that
 * line.
 */
public class StageActivity extends BaseActivity {

    private ActivityStageBinding binding;

    private StageDetailsBean.DataBean dataBean;

    private MediaPlayer mediaPlayer;
    private MediaPlayer player;
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();

    private LinearLayoutManager layoutTryManager;
    private List<StageDetailsBean.DataBean.LinesBean> tryListenBean = new ArrayList<>();
    private int playPosition = 0;
    private boolean isPlay = false;

    private String playBgUrl;

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. The whole encoded image
        // is held in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        // Both the request code and the result code must be 10020. The "id" extra is a JSON array
        // of recipient IDs.
        if (requestCode == 10020 && resultCode == 10020) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = new Gson().fromJson(data.getStringExtra("id"), type);
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("scriptId", dataBean.getId());
                map.put("cover", dataBean.getCover());
                map.put("name", dataBean.getTitle());
                map.put("userIcon", dataBean.getUsericon());
                map.put("userName", dataBean.getUsername());
                // Each recipient gets its own custom message carrying the script's card fields.
                // getScriptShareAdd runs once per successful send, not once per share. Failed
                // sends are ignored.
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

    private void getTryListen(StageDetailsBean.DataBean.LinesBean bean) {
        // Blank lines produce no request. The position moves past them and the method calls itself
        // on the next line, so the recursion is as deep as the run of consecutive blank lines.
        // Past the last line, both players stop and the normal lyric and seekbar views come back.
        if (TextUtils.equals(bean.getText().trim(), "")) {
            playPosition++;
            if (playPosition < tryListenBean.size()) {
                // The scroll is posted to the UI thread so it runs there whichever thread calls
                // this method.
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
            if (dataBean.getRole() != null) {
                for (int m = 0; m < dataBean.getRole().size(); m++) {
                    if (bean.getText().contains(dataBean.getRole().get(m).getCode())) {
                        // Each code's first character stands in for the opening bracket. It is
                        // dropped and written back as an escaped "\\[" so the regex matches it
                        // literally. For example, code "[r1]" becomes the regex "\[r1]" and is
                        // replaced by the role's name, or by an empty string when the name is
                        // null. setText writes into the list element itself, so on a later preview
                        // the code is already gone and the contains check skips it.
                        bean.setText(bean.getText().replaceAll("\\[" + dataBean.getRole().get(m).getCode().substring(1), dataBean.getRole().get(m).getName() != null ? dataBean.getRole().get(m).getName() : ""));
                    }
                }
            }

            for (int m = 0; m < CreatorScriptModel.ywzListBean.getDev().size(); m++) {
                if (bean.getText().contains(CreatorScriptModel.ywzListBean.getDev().get(m).getCode())) {
                    bean.setText(bean.getText().replaceAll("\\[" + CreatorScriptModel.ywzListBean.getDev().get(m).getCode().substring(1), CreatorScriptModel.ywzListBean.getDev().get(m).getName()));
                }
            }

            // When the script has its own chd, that name replaces every chd code. Otherwise each
            // code keeps its default name from the shared list.
            for (int m = 0; m < CreatorScriptModel.ywzListBean.getChd().size(); m++) {
                if (bean.getText().contains(CreatorScriptModel.ywzListBean.getChd().get(m).getCode())) {
                    bean.setText(bean.getText().replaceAll("\\[" + CreatorScriptModel.ywzListBean.getChd().get(m).getCode().substring(1), dataBean.getChd() != null ? dataBean.getChd().getName() : CreatorScriptModel.ywzListBean.getChd().get(m).getName()));
                }
            }

            // 列表对象
            List<String> s = new ArrayList<>();

            // Effect tokens of the form "[(name:X,id:7)]" are reduced to "[effe7]". The name may
            // hold any characters, including line breaks, and the id must be alphanumeric. The
            // matcher keeps scanning the text as it was before the loop. Because replaceAll
            // rewrites every copy of a token at once, a later repeat of the same token finds
            // nothing left to replace.
            Pattern r3 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            //[(name:出海,id:1)]ewrgwet[(name:出海,id:1)]
            // 现在创建matcher对象
            Matcher m3 = r3.matcher(bean.getText());
            while (m3.find()) {
                String effeId = m3.group(2);
                bean.setText(bean.getText().replaceAll("\\[\\(name:" + m3.group(1) + ",id:" + m3.group(2) + "\\)]", "[effe" + effeId + "]"));
            }

            map.put("text", bean.getText());
            // roleCodes is a comma-separated list. Only its first code is used below to pick the
            // voice pack. An empty string leaves the list empty and ends the preview with the
            // no-device message.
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
                // If several role audios share that code, the last one wins. If none match, the
                // request is sent without a packId.
                for (int m = 0; m < dataBean.getRoleAudios().size(); m++) {
                    if (TextUtils.equals(dataBean.getRoleAudios().get(m).getCode(), s.get(0))) {
                        map.put("packId", dataBean.getRoleAudios().get(m).getPackId());
                    }
                }
                map.put("clearCache", "2");

                map.put("id", dataBean != null ? dataBean.getId() : "");

                // isPlay is set before the request goes out. The response checks it, so stopping
                // the preview while the request is in flight discards that result.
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
                                // Reading the body and calling MediaPlayer.prepare() both block,
                                // and onNext runs on the main thread, so the work moves to a new
                                // thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String data = new JSONObject(responseBody.string()).toString();
                                            JSONObject jsonObject1 = new JSONObject(data);

                                            if (TextUtils.equals(jsonObject1.getString("code"), "200")) {
                                                if (!isPlay) {
                                                    return;
                                                }
                                                if (bean.getScriptSoundUrl() != null && !TextUtils.equals(bean.getScriptSoundUrl(), "null") && !TextUtils.equals(bean.getScriptSoundUrl(), "")) {
                                                    // A line with the same background URL as the one
                                                    // already playing does not restart it, so the sound
                                                    // carries on across lines.
                                                    if (!TextUtils.equals(playBgUrl, bean.getScriptSoundUrl())) {
                                                        playBgUrl = bean.getScriptSoundUrl();
                                                        mediaPlayer.reset();
                                                        mediaPlayer.setDataSource(playBgUrl);
                                                        mediaPlayer.prepare();
                                                        mediaPlayer.start();
                                                        // With loopStatus "2" the remembered URL is cleared,
                                                        // so the next line that uses the same URL starts the
                                                        // sound again from the beginning.
                                                        if (TextUtils.equals(bean.getLoopStatus(), "2")) {
                                                            playBgUrl = "";
                                                        }
                                                    }
                                                } else {
                                                    // A null, empty or literal "null" URL means the line
                                                    // has no background sound, so any sound still
                                                    // playing is stopped.
                                                    mediaPlayer.pause();
                                                    mediaPlayer.stop();
                                                    playBgUrl = "";
                                                }
                                                // The position is advanced before the voice starts,
                                                // so it already points at the next line while this
                                                // one plays.
                                                playPosition++;
                                                JSONObject jsonObjData = jsonObject1.getJSONObject("data");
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
     * Asks the server to start playback of the script. playReplay is sent as joinPlay, and the
     * dialog below resends it as "2" or "1".
     */
    private void getInitPlay(String playReplay) {
        StageSendDataBean stageSendDataBean = new StageSendDataBean();
        stageSendDataBean.setTempId(dataBean.getId());
        stageSendDataBean.setTitle(dataBean.getTitle());
        stageSendDataBean.setJoinPlay(playReplay);
        stageSendDataBean.setRoles(new ArrayList<>());
        // Roles from the three lists are sent in A, B, C order. Entries named with the placeholder
        // "Android没有设备" are left out, so a role without a device is never sent.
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
                            String data = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject1 = new JSONObject(data);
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
     * Same request as getInitPlay, except joinPlay is "0", branch is "1" and playByDevice is not
     * set.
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
                            String data = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject1 = new JSONObject(data);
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
                                    // The choice here goes through getInitPlay. That means the
                                    // resent request carries no branch flag, sets playByDevice to
                                    // "1", and on success calls getPlay.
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

}
