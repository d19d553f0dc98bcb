/*
 * Runs the talk tab. getTalk loads devices, emotions, microphones and the child into fields, keeps
 * the chosen devId, emoCode and htId only while the new lists still contain them, and redraws the
 * device bar and the microphone tool. Sending needs text and a device. It stops recognition, then
 * posts the line either to play or, while isHosting is true, to the AI conversation. Each accepted
 * reply appends a TalkSendBean to sendBeans, which TalkContentAdapter shows. isHosting changes
 * only when the server answers 200 to open or close. Speech results arrive off the UI thread and
 * are written into the input on it.
 */
package com.dorlarix.wowsay.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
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
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.WOWApplication;
import com.dorlarix.wowsay.base.BaseFragment;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.FragmentTalkBinding;
import com.dorlarix.wowsay.databinding.ItemTalkContentBinding;
import com.dorlarix.wowsay.emtity.TalkBean;
import com.dorlarix.wowsay.emtity.TalkSendBean;
import com.dorlarix.wowsay.ui.activity.MeEditActivity;
import com.dorlarix.wowsay.ui.activity.TalkYwzCommonlyAddActivity;
import com.dorlarix.wowsay.ui.dialog.CreatorJhcwQxDialog;
import com.dorlarix.wowsay.ui.dialog.TalkBJDialog;
import com.dorlarix.wowsay.ui.dialog.TalkHTChdDialog;
import com.dorlarix.wowsay.ui.dialog.TalkMikesOffDialog;
import com.dorlarix.wowsay.ui.dialog.TalkPromptDialog;
import com.dorlarix.wowsay.ui.dialog.TalkThemeDialog;
import com.dorlarix.wowsay.ui.dialog.TalkWowHostingNoChildInfoDialog;
import com.dorlarix.wowsay.ui.dialog.TalkYWZDialog;
import com.dorlarix.wowsay.utils.AddSoundHelper;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 快捷对话（达人）
 * MainActivity's talk tab. app/dialog/index gives the user's devices, emotions, child and
 * microphones. The user writes a line (typed, spoken through 讲话成文, or picked in TalkYWZDialog:
 * a common phrase, a sound effect, a device or child nickname), picks the device and emotion in
 * TalkBJDialog, and sends it: app/dialog/play makes the device say it, and tapping a sent line
 * stops that device (/app/dialog/stop). With a microphone chosen (TalkHTChdDialog), 哇呜托管 starts
 * AI replies on a topic from TalkThemeDialog (app/dialog/ai/open, closed by app/dialog/ai/close);
 * while it runs, lines are sent to the AI conversation (app/dialog/send) instead of being played.
 * Each request body names the device "devId", the emotion "emo", the line "text", the microphone
 * "mikeId" and the topic "topic".
 */
public class TalkFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Network, Glide and recognition callbacks
     * can arrive later, so they check it for null before touching views.
     */
    private FragmentTalkBinding binding;

    /**
     * Cleared and refilled in place by getTalk. TalkYWZDialog and TalkHTChdDialog return positions
     * that are parsed as indexes into devsBeans and mikesBeans, so those lists must still match
     * when the callback runs.
     */
    private List<TalkBean.DataBean.DevsBean> devsBeans = new ArrayList<>();//设备列表
    private List<TalkBean.DataBean.EmosBean> emosBeans = new ArrayList<>();//情绪列表
    private List<TalkBean.DataBean.MikesBean> mikesBeans = new ArrayList<>();//话筒列表
    private TalkBean.DataBean.ChdBean chdBean;//宝贝

    /**
     * An empty string means nothing is chosen. Send, hosting and setDevInfo all test for it, and
     * getTalk resets an id that no longer appears in its list.
     */
    private String devId = "";//选中的设备id
    private String emoCode = "";//选中的情绪code
    /**
     * Empty means no microphone. It is set only from TalkHTChdDialog, and only for a microphone
     * whose online value is "1". It is cleared by the close-microphone dialog or when getTalk no
     * longer lists it.
     */
    private String htId = "";//选中的话筒id
    /**
     * 哇呜托管是否开启
     */
    private boolean isHosting = false;

    /**
     * TalkContentAdapter keeps this same list object as its data. Rows are only appended, through
     * addSendBean, which also notifies the adapter.
     */
    private List<TalkSendBean> sendBeans = new ArrayList<>();
    private TalkContentAdapter adapter;

    /**
     * Snapshots of the selection and text before an edit and the text after it. They are filled by
     * the watcher below and passed together to AddSoundHelper.isRemoveAt in afterTextChanged.
     */
    private int beforeEditStart;
    private int beforeEditEnd;
    private SpannableStringBuilder beforeText;
    private SpannableStringBuilder afterText;
    private TextWatcher textWatcher;

    /**
     * Built in initTXVoice together with the request, listeners and configuration below. startJhcw
     * and stopJhcw call it from new threads, and onDestroy releases it.
     */
    private AAIClient aaiClient; // SDK 核心类
    private AudioRecognizeRequest audioRecognizeRequest; // 识别请求类
    private AudioRecognizeConfiguration audioRecognizeConfiguration; // 配置类
    private AudioRecognizeStateListener audioRecognizeStateListener; // 录音状态相关回调接口类
    private AudioRecognizeResultListener audioRecognizeResultlistener; // 识别结果回调接口类
    /**
     * Set by startJhcw and cleared by stopJhcw and by a recognition failure. Results that arrive
     * while it is false are dropped, and stopJhcw returns at once when it is already false.
     */
    private boolean isJhcw = false;//是否正在讲话成文
    /**
     * Recognition results with the same seq are versions of one sentence; each replaces the last
     * one at jhcwStart.
     */
    private int jhcwSeq = -1;
    /**
     * Where the current sentence starts in the input and the text last written for it, so the next
     * version replaces exactly those characters. Example: start 4 with text "你好" means characters
     * 4 to 6 are replaced by the next result with the same seq.
     */
    private int jhcwStart = 0;
    private String jhcwText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTalkBinding.inflate(inflater, container, false);

        //状态栏占位
        ViewGroup.LayoutParams layoutParams = binding.viewReleaseTopSeat.getLayoutParams();
        layoutParams.height = new BarUtils().getStatusBarHeight(WOWApplication.getInstance().getApplicationContext());
        binding.viewReleaseTopSeat.setLayoutParams(layoutParams);

        //对话列表
        adapter = new TalkContentAdapter(getActivity(), sendBeans);
        // The adapter was built over sendBeans itself, so appending to that list and notifying is
        // enough to show a new row.
        binding.rvTalkInpList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvTalkInpList.setAdapter(adapter);

        // Both bars start hidden. setDevInfo and setHtTool show them once getTalk has found a
        // matching device or microphone.
        binding.rlTalkInpDevInfo.setVisibility(View.GONE);
        binding.rlTalkHtTool.setVisibility(View.GONE);

        //输入框：删除时整段去掉音效/昵称
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Copies the text, because s is the live buffer that the edit is about to change.
                // The selection is read before the change too.
                beforeText = new SpannableStringBuilder(s);
                beforeEditStart = binding.etTalkContent.getSelectionStart();
                beforeEditEnd = binding.etTalkContent.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including those made from code such as setText,
                // insertTag and recognition results, so all of them pass through the same check.
                AddSoundHelper.isRemoveAt(binding.etTalkContent, textWatcher, beforeText, afterText, s, beforeEditStart, beforeEditEnd);
            }
        };
        binding.etTalkContent.addTextChangedListener(textWatcher);
        AddSoundHelper.addSelectionChangeListener(binding.etTalkContent);

        //选择设备与情绪
        binding.ivTalkInpAddDev.setOnClickListener(v -> showBJDialog());
        binding.rlTalkInpDevInfo.setOnClickListener(v -> showBJDialog());

        //常用语、音效、昵称
        binding.ivTalkYwz.setOnClickListener(v -> new TalkYWZDialog(devsBeans, chdBean, new TalkYWZDialog.OnItemClickListener() {
            @Override
            public void onClick(String type, String content) {
                // Type "0" carries the phrase itself. Type "1" carries a position in devsBeans.
                // Any other type inserts the child's code, and only when chdBean has been loaded.
                if (TextUtils.equals(type, "0")) {//常用语
                    // The phrase replaces the whole input after the same toAtUser and
                    // parseAtUserLink conversion that TalkContentAdapter applies to sent lines.
                    // The link listener is empty, so tapping a link does nothing.
                    binding.etTalkContent.setText(AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(content)),
                            getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                                @Override
                                public void onClick(String id) {

                                }
                            }));
                    // The cursor goes to the end, then setIconSpans turns any device or child tags
                    // in the phrase into pictures.
                    binding.etTalkContent.setSelection(binding.etTalkContent.getText().length());
                    setIconSpans();
                } else if (TextUtils.equals(type, "1")) {//设备昵称
                    // A device tag is its id in square brackets, for example id 12 becomes "[12]",
                    // which is the form setIconSpans searches for.
                    insertTag("[" + devsBeans.get(Integer.parseInt(content)).getId() + "]");
                } else if (chdBean != null) {//宝贝昵称
                    insertTag(chdBean.getCode());
                }
            }

            @Override
            public void onClickSound(String id, String name) {//音效
                AddSoundHelper.appendChooseUser(binding.etTalkContent, name, id, textWatcher, getResources().getColor(R.color.color_F8AE01));
            }
        }).show(getChildFragmentManager(), ""));

        //添加常用语
        binding.ivTalkAddCommonly.setOnClickListener(v -> {
            // The add-phrase screen receives the child and the device list as Gson JSON strings in
            // the extras "chdBean" and "devsBeans". A null chdBean is serialized too, as the JSON
            // null.
            Intent intent = new Intent(getActivity(), TalkYwzCommonlyAddActivity.class);
            intent.putExtra("chdBean", new Gson().toJson(chdBean));
            intent.putExtra("devsBeans", new Gson().toJson(devsBeans));
            startActivity(intent);
        });

        //讲话成文
        initTXVoice();
        // One button both starts and stops recognition. Starting goes through the permission check
        // in initLimits, stopping does not.
        binding.ivTalkJhcw.setOnClickListener(v -> {
            if (isJhcw) {
                stopJhcw();
            } else {
                initLimits();
            }
        });

        //发送
        binding.ivTalkSend.setOnClickListener(v -> {
            // The sent string is toAtUser applied to a copy of the input, not the displayed text,
            // and that same string is stored in the list row.
            String content = AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(binding.etTalkContent.getText())).toString();
            // Input that is only whitespace counts as empty, and nothing is sent.
            if (TextUtils.equals(content.trim(), "")) {
                ToastUtil.setMsg(getActivity(), "请输入对话内容");
                return;
            }
            if (TextUtils.equals(devId, "")) {
                ToastUtil.setMsg(getActivity(), "请先选择哇呜");
                return;
            }
            // Recognition stops before sending, so no further results write into the field that a
            // successful send clears.
            stopJhcw();
            getTalkPlay(content);
        });

        //选择话筒
        binding.ivTalkHt.setOnClickListener(v -> {
            // With no microphones loaded, the picker is not opened.
            if (mikesBeans.isEmpty()) {
                ToastUtil.setMsg(getActivity(), "暂无话筒，请先绑定话筒");
                return;
            }
            new TalkHTChdDialog(mikesBeans, htId, new TalkHTChdDialog.OnItemClickListener() {
                @Override
                public void onClick(String position) {
                    // The dialog returns the row as a string index into mikesBeans.
                    TalkBean.DataBean.MikesBean mikesBean = mikesBeans.get(Integer.parseInt(position));
                    // Only a microphone whose online value is "1" can be chosen. Otherwise htId
                    // and the tool stay as they were.
                    if (!TextUtils.equals(mikesBean.getOnline(), "1")) {
                        ToastUtil.setMsg(getActivity(), "话筒离线，请检查话筒");
                        return;
                    }
                    htId = mikesBean.getId();
                    setHtTool();
                }
            }).show(getChildFragmentManager(), "");
        });

        //关闭话筒
        binding.ivTalkHtToolNo.setOnClickListener(v -> new TalkMikesOffDialog(getActivity(), new TalkMikesOffDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                // getTalkAiClose builds its request synchronously, so it still carries the old
                // mikeId even though htId is cleared right after, without waiting for the reply.
                if (isHosting) {
                    getTalkAiClose();
                }
                htId = "";
                setHtTool();
            }
        }).show());

        //哇呜托管
        binding.llTalkWwtg.setOnClickListener(v -> {
            // The button toggles. While hosting it only sends the close request, and the label
            // changes once the server answers 200.
            if (isHosting) {
                getTalkAiClose();
                return;
            }
            // Opening needs a device, a microphone and a named child, in that order. The first
            // missing one stops here with its own message.
            if (TextUtils.equals(devId, "")) {
                ToastUtil.setMsg(getActivity(), "请先选择哇呜");
                return;
            }
            if (TextUtils.equals(htId, "")) {
                ToastUtil.setMsg(getActivity(), "请先选择话筒");
                return;
            }
            if (chdBean == null || TextUtils.isEmpty(chdBean.getName())) {
                //没有宝贝信息，去完善
                new TalkWowHostingNoChildInfoDialog(getActivity(), new TalkWowHostingNoChildInfoDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // Returning from MeEditActivity resumes this fragment. onResume then calls
                        // getTalk when the tab is visible, which reloads the child info.
                        startActivity(new Intent(getActivity(), MeEditActivity.class));
                    }
                }).show();
                return;
            }
            // The chosen topic, which may be empty, is passed unchanged to getTalkAiOpen.
            new TalkThemeDialog(new TalkThemeDialog.OnItemClickListener() {
                @Override
                public void onClick(String content) {
                    getTalkAiOpen(content);
                }
            }).show(getChildFragmentManager(), "");
        });
        // Puts the label and colour in the off state to match isHosting, which starts false for
        // every new view.
        setHosting(false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume does not run when MainActivity only shows or hides this tab, so
        // onHiddenChanged loads again for that case.
        if (!isHidden()) {
            getTalk();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the tab stops any running recognition. Showing it again reloads devices,
            // emotions, child and microphones.
            stopJhcw();
        } else {
            getTalk();
        }
    }

    /**
     * 设备、情绪、宝贝、话筒
     */
    private void getTalk() {
        DataManager.getTalk()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<TalkBean>() {
                    @Override
                    public void onNext(TalkBean talkBean) {
                        // A code other than "200" goes to ErrorUtils and leaves the lists and
                        // selections untouched.
                        if (!TextUtils.equals(talkBean.getCode(), "200")) {
                            ErrorUtils.errorUtils(getActivity(), talkBean.getCode(), talkBean.getMsg());
                        } else if (talkBean.getData() != null && binding != null) {
                            devsBeans.clear();
                            if (talkBean.getData().getDevs() != null) {
                                devsBeans.addAll(talkBean.getData().getDevs());
                            }
                            emosBeans.clear();
                            if (talkBean.getData().getEmos() != null) {
                                emosBeans.addAll(talkBean.getData().getEmos());
                            }
                            mikesBeans.clear();
                            if (talkBean.getData().getMikes() != null) {
                                mikesBeans.addAll(talkBean.getData().getMikes());
                            }
                            chdBean = talkBean.getData().getChd();

                            // A selection that is gone from the new lists falls back to the first
                            // online device and the first emotion.
                            if (getDev(devId) == null) {
                                devId = "";
                                // Example: device A offline and device B online, with devId naming
                                // neither, gives devId = B's id. With no online device devId stays
                                // empty and setDevInfo hides the bar.
                                for (int i = 0; i < devsBeans.size(); i++) {
                                    if (TextUtils.equals(devsBeans.get(i).getOnline(), "1")) {
                                        devId = devsBeans.get(i).getId();
                                        break;
                                    }
                                }
                            }
                            if (getEmo(emoCode) == null) {
                                emoCode = emosBeans.isEmpty() ? "" : emosBeans.get(0).getCode();
                            }
                            // The microphone has no fallback. One missing from the new list only
                            // clears htId, and setHtTool then hides the tool.
                            boolean hasHt = false;
                            for (int i = 0; i < mikesBeans.size(); i++) {
                                if (TextUtils.equals(mikesBeans.get(i).getId(), htId)) {
                                    hasHt = true;
                                }
                            }
                            if (!hasHt) {
                                htId = "";
                            }
                            setDevInfo();
                            setHtTool();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 播放对话，托管中发给智能回复
     */
    private void getTalkPlay(String content) {
        // The body uses the selection at call time. The reply handler reads devId, emoCode and
        // isHosting again when the reply arrives, not the values that were sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("devId", devId);
        map.put("emo", emoCode);
        map.put("text", content);
        Flowable<ResponseBody> flowable;
        // While hosting, mikeId is added and the request goes through getTalkSend. Otherwise
        // getTalkPlay gets only device, emotion and text.
        if (isHosting) {
            map.put("mikeId", htId);
            flowable = DataManager.getTalkSend(map);
        } else {
            flowable = DataManager.getTalkPlay(map);
        }
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Replies that arrive after onDestroyView are dropped.
                        if (binding == null) {
                            return;
                        }
                        try {
                            // The body is parsed as JSON with string fields "code" and "msg". A
                            // missing field or unreadable body throws, and the exception is only
                            // printed.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                TalkSendBean bean = new TalkSendBean();
                                // Type "1" marks a line sent while hosting and "0" a played line.
                                // Only "0" rows stop their device when tapped.
                                bean.setType(isHosting ? "1" : "0");
                                bean.setContent(content);
                                bean.setDevId(devId);
                                TalkBean.DataBean.DevsBean devsBean = getDev(devId);
                                // A device or emotion that is gone from the lists gives an empty
                                // icon rather than a null.
                                bean.setDevIcon(devsBean == null ? "" : devsBean.getIcon());
                                bean.setEmoId(emoCode);
                                TalkBean.DataBean.EmosBean emosBean = getEmo(emoCode);
                                bean.setEmoIcon(emosBean == null ? "" : emosBean.getIcon());
                                addSendBean(bean);
                                // Clearing the input also runs the text watcher.
                                binding.etTalkContent.setText("");
                            } else {
                                ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 停止播放
     */
    private void getTalkStop(String id) {
        // Stops the device stored in the tapped row, which may differ from the current devId. On
        // success a status row is appended.
        HashMap<String, String> map = new HashMap<>();
        map.put("devId", id);
        DataManager.getTalkStop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (binding == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                addStatusBean("已停止播放");
                            } else {
                                ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 开启哇呜托管
     *
     * @param topic 话题，可为空
     */
    private void getTalkAiOpen(String topic) {
        // topic is sent as given, including when it is empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("devId", devId);
        map.put("emo", emoCode);
        map.put("mikeId", htId);
        map.put("topic", topic);
        DataManager.getTalkAiOpen(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (binding == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // Hosting turns on only after the server accepts. The prompt text
                                // depends on whether the topic was empty.
                                setHosting(true);
                                addStatusBean("哇呜托管已开启");
                                new TalkPromptDialog(getActivity(), "哇呜托管",
                                        TextUtils.equals(topic, "") ? "哇呜将自动回复宝贝" : "哇呜将围绕“" + topic + "”自动回复宝贝").show();
                            } else {
                                ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 关闭哇呜托管
     */
    private void getTalkAiClose() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the current devId and htId, so callers must invoke it before clearing htId, as the
        // close-microphone handler does.
        map.put("devId", devId);
        map.put("mikeId", htId);
        DataManager.getTalkAiClose(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (binding == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                setHosting(false);
                                addStatusBean("哇呜托管已关闭");
                            } else {
                                ErrorUtils.errorUtils(getActivity(), jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(getActivity(), t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Opens only when devices are loaded. TalkBJDialog answers type "0" with a device id and any
     * other type with an emotion code, and either way only the bar above the input is redrawn.
     */
    private void showBJDialog() {
        if (devsBeans.isEmpty()) {
            ToastUtil.setMsg(getActivity(), "暂无哇呜，请先绑定哇呜");
            return;
        }
        new TalkBJDialog(devsBeans, emosBeans, devId, emoCode, new TalkBJDialog.OnItemClickListener() {
            @Override
            public void onClick(String type, String value) {
                if (TextUtils.equals(type, "0")) {//设备
                    devId = value;
                } else {//情绪
                    emoCode = value;
                }
                setDevInfo();
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * 输入框上方显示选中的设备与情绪
     */
    private void setDevInfo() {
        // A device id not found in devsBeans hides the whole bar, emotion included. A missing
        // emotion hides only its icon.
        TalkBean.DataBean.DevsBean devsBean = getDev(devId);
        if (devsBean == null) {
            binding.rlTalkInpDevInfo.setVisibility(View.GONE);
            return;
        }
        binding.rlTalkInpDevInfo.setVisibility(View.VISIBLE);
        binding.sdvTalkInpDevInfoImg.setImageURI(devsBean.getIcon());
        binding.tvTalkInpDevInfoName.setText(devsBean.getName());
        TalkBean.DataBean.EmosBean emosBean = getEmo(emoCode);
        if (emosBean == null) {
            binding.sdvTalkInpDevInfoQx.setVisibility(View.GONE);
        } else {
            binding.sdvTalkInpDevInfoQx.setVisibility(View.VISIBLE);
            binding.sdvTalkInpDevInfoQx.setImageURI(emosBean.getIcon());
        }
    }

    /**
     * 显示选中的话筒
     */
    private void setHtTool() {
        // Scans the whole list, so with repeated ids the last match is shown.
        TalkBean.DataBean.MikesBean mikesBean = null;
        for (int i = 0; i < mikesBeans.size(); i++) {
            if (TextUtils.equals(mikesBeans.get(i).getId(), htId)) {
                mikesBean = mikesBeans.get(i);
            }
        }
        if (mikesBean == null) {
            binding.rlTalkHtTool.setVisibility(View.GONE);
        } else {
            binding.rlTalkHtTool.setVisibility(View.VISIBLE);
            binding.sdvTalkHtToolImg.setImageURI(mikesBean.getIcon());
            // The status reflects the last getTalk load and is not refreshed in between.
            binding.tvTalkHtToolName.setText(TextUtils.equals(mikesBean.getOnline(), "1") ? "话筒在线" : "话筒离线");
        }
    }

    /**
     * The only place isHosting changes, which keeps the flag, label text and colour in step. It
     * needs a non-null binding.
     */
    private void setHosting(boolean hosting) {
        isHosting = hosting;
        binding.tvTalkWwtg.setText(hosting ? "托管中" : "哇呜托管");
        binding.tvTalkWwtg.setTextColor(getResources().getColor(hosting ? R.color.color_F8AE01 : R.color.color_333333));
    }

    /**
     * Linear search by id that returns null when nothing matches, which is how callers detect a
     * removed or unset selection.
     */
    private TalkBean.DataBean.DevsBean getDev(String id) {
        for (int i = 0; i < devsBeans.size(); i++) {
            if (TextUtils.equals(devsBeans.get(i).getId(), id)) {
                return devsBeans.get(i);
            }
        }
        return null;
    }

    private TalkBean.DataBean.EmosBean getEmo(String code) {
        for (int i = 0; i < emosBeans.size(); i++) {
            if (TextUtils.equals(emosBeans.get(i).getCode(), code)) {
                return emosBeans.get(i);
            }
        }
        return null;
    }

    /**
     * Appends, notifies only the new position and scrolls to it. Every row in the list is added
     * through here.
     */
    private void addSendBean(TalkSendBean bean) {
        sendBeans.add(bean);
        adapter.notifyItemInserted(sendBeans.size() - 1);
        binding.rvTalkInpList.scrollToPosition(sendBeans.size() - 1);
    }

    /**
     * 状态提示行
     */
    private void addStatusBean(String content) {
        TalkSendBean bean = new TalkSendBean();
        // Status rows have type "2" and no device or emotion, so the adapter shows only their
        // text.
        bean.setType("2");
        bean.setContent(content);
        addSendBean(bean);
    }

    /**
     * 在光标处插入设备或宝贝昵称，显示为头像
     */
    private void insertTag(String tag) {
        // A negative selection start, which an EditText gives when it has no selection, puts the
        // tag at the end.
        int start = binding.etTalkContent.getSelectionStart();
        if (start < 0) {
            start = binding.etTalkContent.getText().length();
        }
        binding.etTalkContent.getText().insert(start, tag);
        // Icons are re-applied over the whole text, not just the new tag.
        setIconSpans();
    }

    /**
     * 把输入框中的 "[设备id]" 与宝贝 code 换成头像
     */
    private void setIconSpans() {
        // Searches a snapshot string. Each match starts its own icon load, so the pictures appear
        // later.
        String text = binding.etTalkContent.getText().toString();
        for (int i = 0; i < devsBeans.size(); i++) {
            setIconSpan(text, "[" + devsBeans.get(i).getId() + "]", devsBeans.get(i).getIcon());
        }
        // The child's code is matched as plain text without brackets. An empty code is skipped,
        // since setIconSpan moves past each match only by the tag's length.
        if (chdBean != null && !TextUtils.isEmpty(chdBean.getCode())) {
            setIconSpan(text, chdBean.getCode(), chdBean.getIcon());
        }
    }

    private void setIconSpan(String text, String tag, String icon) {
        int from = 0;
        while (true) {
            // Example: text "a[5]b[5]" with tag "[5]" finds index 1 (end 4), then index 5 (end 8),
            // then -1, which ends the loop.
            final int index = text.indexOf(tag, from);
            if (index == -1) {
                break;
            }
            final int end = index + tag.length();
            // One Glide load per match, bound to this fragment. Each callback keeps the index and
            // end of its own match.
            Glide.with(this).asBitmap().load(icon).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (binding == null) {
                        return;
                    }
                    Editable editable = binding.etTalkContent.getText();
                    // The text may have changed while the icon loaded, so the tag must still be
                    // at the same place.
                    if (end <= editable.length() && TextUtils.equals(editable.subSequence(index, end).toString(), tag)) {
                        // The bitmap is scaled to 70 by 70 pixels whatever the source size.
                        Bitmap bm = Bitmap.createScaledBitmap(resource, 70, 70, true);
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the tag
                        // outside the image span.
                        editable.setSpan(new ImageSpan(getActivity(), bm), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            from = end;
        }
    }

    /**
     * 讲话成文：麦克风权限
     */
    private void initLimits() {
        // Only the first entry, record audio, decides whether to ask. The request itself covers
        // both entries.
        String[] mPermissionList = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(getActivity(), mPermissionList[0]) != PackageManager.PERMISSION_GRANTED) {
            new CreatorJhcwQxDialog(getActivity(), new CreatorJhcwQxDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    // Permission is requested only after the explanation dialog is confirmed.
                    // Request code 123 is the one onRequestPermissionsResult checks.
                    requestPermissions(mPermissionList, 123);
                }
            }).show();
            return;
        }
        startJhcw();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recognition starts only when the first result, record audio, is granted. A refusal does
        // nothing further.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startJhcw();
        }
    }

    private void startJhcw() {
        // State is set on the UI thread before the client starts, so results from an earlier
        // session do not carry over into this one.
        isJhcw = true;
        jhcwSeq = -1;
        jhcwText = "";
        binding.ivTalkJhcw.setAlpha(0.5f);
        // startAudioRecognize is called on a new thread each time, not on the UI thread, and only
        // when initTXVoice built a client.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (aaiClient != null) {
                    aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration);
                }
            }
        }).start();
    }

    private void stopJhcw() {
        // Returns at once when not recording, so send, hiding the tab and onDestroyView can all
        // call it.
        if (!isJhcw) {
            return;
        }
        isJhcw = false;
        if (binding != null) {
            binding.ivTalkJhcw.setAlpha(1.0f);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (aaiClient != null) {
                    aaiClient.stopAudioRecognize();
                }
            }
        }).start();
    }

    /**
     * 初始化腾讯语音
     */
    private void initTXVoice() {
        // onCreateView calls this for every new view, so a client left from an earlier view is
        // released before a new one replaces it.
        if (aaiClient != null) {
            aaiClient.release();
        }
        aaiClient = new AAIClient(getActivity(), 0, 0, "YOUR_SECRET_ID", new LocalCredentialProvider("YOUR_SECRET_KEY"));

        audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(new AudioRecordDataSource(false))
                .setEngineModelType("16k_zh") // 设置引擎
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .build();

        //识别结果写入输入框光标处
        audioRecognizeResultlistener = new AudioRecognizeResultListener() {
            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                // Slice results arrive on an SDK thread. They are moved to the UI thread and
                // dropped when the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, because recognition may have stopped or
                        // the view been destroyed while the result was queued.
                        if (binding == null || !isJhcw) {
                            return;
                        }
                        Editable editable = binding.etTalkContent.getText();
                        if (seq != jhcwSeq) {
                            // 新的一段，从当前光标处插入
                            jhcwSeq = seq;
                            jhcwText = "";
                            jhcwStart = binding.etTalkContent.getSelectionStart() < 0 ? editable.length() : binding.etTalkContent.getSelectionStart();
                        }
                        // Example: start 3 with earlier text "今天" gives end 5, so the next version
                        // "今天天气" replaces characters 3 to 5 and the cursor lands at 7.
                        int end = jhcwStart + jhcwText.length();
                        // The user may have deleted text meanwhile. A start past the end moves to
                        // the end, and an end past the end is cut back to it, so replace always
                        // gets indexes within range.
                        if (jhcwStart > editable.length()) {
                            jhcwStart = editable.length();
                            end = jhcwStart;
                        } else if (end > editable.length()) {
                            end = editable.length();
                        }
                        editable.replace(jhcwStart, end, result.getText());
                        jhcwText = result.getText();
                        binding.etTalkContent.setSelection(jhcwStart + jhcwText.length());
                    }
                });
            }

            // Only onSliceSuccess writes text. Segment and success callbacks do nothing.
            @Override public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) { }
            @Override public void onSuccess(AudioRecognizeRequest request, String outputMsg) { }

            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure resets the flag and the button without calling
                        // stopAudioRecognize, so the next tap starts recognition again.
                        isJhcw = false;
                        if (binding != null) {
                            binding.ivTalkJhcw.setAlpha(1.0f);
                        }
                        ToastUtil.setMsg(getActivity(), "识别失败");
                    }
                });
            }
        };

        //录音状态监听器
        audioRecognizeStateListener = new AudioRecognizeStateListener() {
            // All recording-state callbacks are empty, so none of them changes isJhcw or the
            // button.
            @Override public void onNextAudioData(short[] shorts, int len) { }
            @Override public void onStartRecord(AudioRecognizeRequest request) { }
            @Override public void onStopRecord(AudioRecognizeRequest request) { }
            @Override public void onSilentDetectTimeOut() { }
            @Override public void onVoiceDb(float db) { }
            @Override public void onVoiceVolume(AudioRecognizeRequest request, int volume) { }
        };

        // 配置类
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(5000) // 允许的静音时间 5 秒
                .minVolumeCallbackTime(80) // onVoiceVolume 回调间隔
                .build();
    }

    @Override
    public void onDestroyView() {
        // Recognition stops before binding is cleared. Queued results then find binding null or
        // isJhcw false and are dropped.
        stopJhcw();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        // The client is released only here, so it outlives the view. It is released again before a
        // new view's client replaces it.
        super.onDestroy();
        if (aaiClient != null) {
            aaiClient.release();
        }
    }

    /**
     * 对话列表：type "0" 播放到设备，"1" 托管中发给智能回复，"2" 状态提示
     */
    public class TalkContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<TalkSendBean> mData;

        public TalkContentAdapter(Context context, List<TalkSendBean> mData) {
            this.context = context;
            this.mData = mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemTalkContentBinding binding = ItemTalkContentBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder makes only ViewHolder.
            ViewHolder viewHolder = (ViewHolder) holder;
            TalkSendBean bean = mData.get(position);
            // Rows are recycled, so every bind resets visibility for its type. The b and c parts
            // stay hidden for all types.
            viewHolder.ll_talk_content_b.setVisibility(View.GONE);
            viewHolder.rl_talk_content_c.setVisibility(View.GONE);
            if (TextUtils.equals(bean.getType(), "2")) {
                viewHolder.rl_talk_content_a.setVisibility(View.GONE);
                viewHolder.ll_talk_content_stop.setVisibility(View.VISIBLE);
                viewHolder.tv_talk_content_stop_content.setText(bean.getContent());
                // The click listener is removed so a recycled status row cannot stop a device.
                viewHolder.rl_talk_content_a.setOnClickListener(null);
            } else {
                viewHolder.ll_talk_content_stop.setVisibility(View.GONE);
                viewHolder.rl_talk_content_a.setVisibility(View.VISIBLE);
                // The AI mark shows only for type "1" rows.
                viewHolder.iv_talk_content_ai.setVisibility(TextUtils.equals(bean.getType(), "1") ? View.VISIBLE : View.GONE);
                viewHolder.sdv_talk_content_img.setImageURI(bean.getDevIcon());
                viewHolder.sdv_talk_content_qx_img.setImageURI(bean.getEmoIcon());
                viewHolder.tv_talk_content_text.setText(AddSoundHelper.parseAtUserLink(AddSoundHelper.toAtUser(Editable.Factory.getInstance().newEditable(bean.getContent())),
                        context.getResources().getColor(R.color.color_F8AE01), new AddSoundHelper.AtUserLinkOnClickListener() {
                            @Override
                            public void onClick(String id) {

                            }
                        }));
                //点击停止该设备的播放
                viewHolder.rl_talk_content_a.setOnClickListener(v -> {
                    // Only played rows stop playback, and they stop the device stored in the row,
                    // not the current selection. Hosted rows ignore the tap.
                    if (TextUtils.equals(bean.getType(), "0")) {
                        getTalkStop(bean.getDevId());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Takes the row's views from the binding once, so onBindViewHolder does not look them up
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_talk_content_a;
            private SimpleDraweeView sdv_talk_content_img;
            private SimpleDraweeView sdv_talk_content_qx_img;
            private ImageView iv_talk_content_ai;
            private TextView tv_talk_content_text;
            private LinearLayout ll_talk_content_b;
            private RelativeLayout rl_talk_content_c;
            private LinearLayout ll_talk_content_stop;
            private TextView tv_talk_content_stop_content;

            public ViewHolder(ItemTalkContentBinding binding) {
                super(binding.getRoot());
                rl_talk_content_a = binding.rlTalkContentA;
                sdv_talk_content_img = binding.sdvTalkContentImg;
                sdv_talk_content_qx_img = binding.sdvTalkContentQxImg;
                iv_talk_content_ai = binding.ivTalkContentAi;
                tv_talk_content_text = binding.tvTalkContentText;
                ll_talk_content_b = binding.llTalkContentB;
                rl_talk_content_c = binding.rlTalkContentC;
                ll_talk_content_stop = binding.llTalkContentStop;
                tv_talk_content_stop_content = binding.tvTalkContentStopContent;
            }
        }
    }
}
