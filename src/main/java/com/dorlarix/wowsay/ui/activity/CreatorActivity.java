/*
 * Runs the story-writing screen that turns a title and free text into a script. The user types or
 * dictates into one of two panels, can fill them with text recognized in a picked image, and can
 * stream AI continuation, polishing or reorganizing into a second panel whose results are kept as
 * a pageable list in CreatorScriptModel. Confirming checks the text with the server, loads the
 * dev, emo and chd indexes and opens CreatorScriptActivity, either seeding a line or having the
 * socket stream generated lines into the shared model. The static CreatorScriptModel fields and
 * EventBus string events are the state and channel shared with that screen. Drafts are saved every
 * 30 seconds while a title is set, and when the user chooses to save on leaving.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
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
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityCreatorBinding;
import com.dorlarix.wowsay.emtity.CreatorAiHdDataBean;
import com.dorlarix.wowsay.emtity.CreatorDetailsBean;
import com.dorlarix.wowsay.emtity.CreatorScriptAiBean;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.dialog.CreatorAiSelectDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorCxaiDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorJhcwQxDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorProhibitedDialog;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.PromptDialog;
import com.dorlarix.wowsay.utils.DeepCopyUtil;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创作
 */
public class CreatorActivity extends BaseActivity {

    /**
     * View binding inflated first in onCreate; every handler, socket callback and recognizer
     * callback reaches the views through it.
     */
    private ActivityCreatorBinding binding;

    /**
     * One loading dialog shared by the image upload, OCR, script generation and interactive
     * parsing flows; their callbacks dismiss it, and so does onClose when a queued message is
     * dropped.
     */
    private LoadingDialog dialog;

    /**
     * Built once in initTXVoice and released in onDestroy; start and stop calls on it are made
     * from short-lived background threads.
     */
    private AAIClient aaiClient; // SDK 核心类

    private AudioRecognizeRequest audioRecognizeRequest; // 识别请求类

    private AudioRecognizeConfiguration audioRecognizeConfiguration; // 配置类

    private AudioRecognizeStateListener audioRecognizeStateListener; // 录音状态相关回调接口类

    private AudioRecognizeResultListener audioRecognizeResultlistener; // 识别结果回调接口类

    /**
     * Drives the 30-second draft autosave; onDestroy cancels it and clears the field.
     */
    private CountDownTimer countDownTimer; // 倒计时

    /**
     * Mirrors the second editor into the current wowContent entry. It is kept in a field so the
     * paging and clear handlers can detach it while they set the editor's text, then reattach the
     * same instance.
     */
    private TextWatcher textWatcher;

    /**
     * Taken from the visible editor's cursor on the first slice of each recognition segment and
     * reused for every later slice of that segment; -1 means the text is appended at the end.
     */
    private int selectionStart = -1; // 需要添加文字的位置
    /**
     * -1 means no segment is in progress. -2 makes onSliceSuccess drop every slice until another
     * handler sets it back to -1. Any other value is the seq of the segment whose text was last
     * inserted.
     */
    private int segmentSeq = -1; // 正在转换的index
    /**
     * Text of the latest slice inserted for the current segment; the next slice with the same seq
     * searches for it and cuts it out before inserting its own text.
     */
    private String story = ""; // 已转文字的内容

    /**
     * rId of the last AI request sent from this screen or for the script screen; stop requests
     * send it as rIds.
     */
    private String aiRId; // 响应的ai

    /**
     * Position that addData found for the line whose rId matches an incoming generated line; -1
     * before the search, then replaced by the last top-level index if nothing matched.
     */
    private int aiIndex = -1;

    /**
     * The list, top-level or nested, that holds the line at aiIndex; the new generated line is
     * inserted right after that index in this list.
     */
    private List<CreatorSendBean.LinesBean> linesListBean;

    /**
     * Created by startConnect, then closed and set to null by closeConnect.
     */
    private JWebSocketClient client;

    /**
     * Distinct dev codes gathered by setRoleNumData; its size is stored as the draft's roleNum.
     * setRoleNumData only adds codes, so callers clear the list before each count.
     */
    private List<String> roleNum = new ArrayList<>(); // 角色数量

    /**
     * Wires every control, resets the shared CreatorScriptModel, starts the recognizer and the
     * socket, loads the voice list and, when an id extra is given, the saved script, then starts
     * the autosave timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white and switches it to dark icons so they stay readable on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityCreatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new LoadingDialog(this);

        // Animated asset that autoplays once attached; the view stays hidden until initLimits
        // starts dictation, and stopJhcw hides it again.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                                                  .setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_b.gif")).build();
        binding.sdvCreatorBrief.setController(draweeController);

        // Same setup for the animation in the AI toolbar, which is visible only while a generation
        // is running.
        AbstractDraweeController aiDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                                                  .setUri(Uri.parse("asset://com.wnx.qqst/creator_script_ai_huang.gif")).build();
        binding.sdvCreatorToolAi.setController(aiDraweeController);

        // 头部title
        binding.xtlCreatorTitle.addTab(binding.xtlCreatorTitle.newTab().setText("我的创作"));

        // 初始化
        initTXVoice();
        // startConnect uses connect, so the websocket handshake runs in the background and
        // onCreate does not wait for it.
        startConnect();

        // 返回
        binding.ivTitleReturn.setOnClickListener(v -> {
            // Leaves at once only when both the title and the first editor are blank; text in the
            // second panel alone still brings up the prompt. In the prompt, status 0 discards.
            // Saving needs a title and goes through getRelease, which closes the screen on
            // success.
            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")
                    && TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(), "")) {
                finish();
            } else {
                PromptDialog dialog = new PromptDialog(CreatorActivity.this, "提示", "是否要保存草稿箱",
                        "不保存", "保存", new PromptDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int status) {
                        if (status == 0) {
                            finish();
                        } else {
                            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称后保存草稿");
                            } else {
                                // setRoleNumData only adds codes, so the list is emptied before
                                // getRelease counts them.
                                roleNum.clear();
                                getRelease();
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        // 配置
        binding.llTitlePersonality.setOnClickListener(v -> {
            startActivity(new Intent(CreatorActivity.this, CreatorPersonalityActivity.class));
        });

        // 初始化数据
        CreatorScriptModel.setDevBean = new ArrayList<>();
        // Reset on every creation so nothing from an earlier session stays in the static model.
        // The watchers below write into linesListBean and the network callbacks fill setDevBean
        // and scriptBean, so these objects must exist before either runs.
        CreatorScriptModel.scriptBean = new ArrayList<>();
        CreatorScriptModel.linesListBean = new CreatorSendBean();
        CreatorScriptModel.linesListBean.setLines(new ArrayList<>());
        CreatorScriptModel.linesListBean.setShowRangeUid(new ArrayList<>());
        CreatorScriptModel.linesListBean.setWowContent(new ArrayList<>());
        CreatorScriptModel.rIdNum = new ArrayList<>();
        // This class reads rIdSerial as the rId of each generation request but never changes it
        // after this reset; stop messages remove that rId from rIdNum.
        CreatorScriptModel.rIdSerial = 0;

        // Keeps the model's title in step with the field, including text set by code, such as a
        // loaded draft or onResume.
        binding.etCreatorDrama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CreatorScriptModel.linesListBean.setTitle(s.toString());
            }
        });

        binding.etCreatorBriefA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first editor into the model's content and shows its length as the
                // character count.
                CreatorScriptModel.linesListBean.setContent(s.toString());
                binding.tvCreatorScriptContentNumA.setText("" + s.toString().length());
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter label is 1-based, so entry counter-1 is written, and only when the
                // list has that index. With counter "2" and three entries, index 1 is overwritten.
                // Before any AI result exists, typing here stores nothing.
                if (CreatorScriptModel.linesListBean.getWowContent().size() > Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1) {
                    CreatorScriptModel.linesListBean.getWowContent().set(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1, s.toString());
                }
                binding.tvCreatorScriptContentNumB.setText("" + s.toString().length());
            }
        };

        // Attached after construction so the paging and clear handlers can remove and re-add this
        // same instance.
        binding.etCreatorBriefB.addTextChangedListener(textWatcher);

        // 获取可选择配音列表
        DataManager.getSetRolePackList(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<DialogReleaseBJSetDevBean>() {
            @Override
            public void onNext(DialogReleaseBJSetDevBean dialogReleaseBJSetDevBean) {
                // A code other than the string "200" goes to ErrorUtils; on success the voice list
                // replaces the contents of setDevBean.
                if (!TextUtils.equals(dialogReleaseBJSetDevBean.getCode(), "200")) {
                    ErrorUtils.errorUtils(CreatorActivity.this, dialogReleaseBJSetDevBean.getCode(), dialogReleaseBJSetDevBean.getMsg());
                } else {
                    if (dialogReleaseBJSetDevBean.getData() != null) {
                        CreatorScriptModel.setDevBean.clear();
                        CreatorScriptModel.setDevBean.addAll(dialogReleaseBJSetDevBean.getData());
                        // 加载之前的台词
                        if (getIntent().getStringExtra("id") != null) {
                            // Draft lines load only after the voice list has arrived, because
                            // initData resolves [dev…] tags by matching them against setDevBean
                            // codes; before that, those tags would stay unresolved.
                            getRecScriptInfoDisplay();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network and parse failures go to ErrorUtils.errorSystemUtils, and no draft is
                // loaded.
                ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });

        // 切换标签
        binding.xtlCreatorTitle.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // -2 makes any slice still arriving from the recognizer be ignored, so dictated
                // text never lands in the panel just switched to. The tab text alone decides which
                // panel is shown.
                segmentSeq = -2;
                story = "";
                stopJhcw();

                if (TextUtils.equals(tab.getText(), "我的创作")) {
                    binding.llCreatorContentA.setVisibility(View.VISIBLE);
                    binding.llCreatorContentB.setVisibility(View.GONE);
                } else {
                    binding.llCreatorContentA.setVisibility(View.GONE);
                    binding.llCreatorContentB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // 讲话成文
        binding.llCreatorSpeechText.setOnClickListener(v -> {
            // A visible llCreatorToolAi marks a running generation, and dictation is refused while
            // it runs.
            if (binding.llCreatorToolAi.getVisibility() == View.VISIBLE) {
                ToastUtil.setMsg(CreatorActivity.this, "停止生成才可使用讲话成文");
                return;
            }

            // The button's label doubles as its state: the idle label starts recognition through
            // initLimits, and any other label stops it and resets the segment state.
            if (TextUtils.equals(binding.tvCreatorSpeechTextName.getText().toString(), "讲话成文")) {
                initLimits();
            } else {
                segmentSeq = -1;
                story = "";
                stopJhcw();
            }
        });

        // 拍图识文
        binding.llCreatorChartText.setOnClickListener(v -> {
            if (binding.llCreatorToolAi.getVisibility() == View.VISIBLE) {
                ToastUtil.setMsg(CreatorActivity.this, "停止生成才可使用拍图识文");
                return;
            }

            // Opens the gallery for a single image. A non-empty result is uploaded, the returned
            // URL is sent for OCR, and the recognized text is appended to the editor of the
            // visible panel.
            PictureSelector.create(CreatorActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(this, new PictureSelectorStyle()))
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null && !result.isEmpty()) {
                                dialog.show();
                                // 上传图片
                                File file = new File(result.get(0).getRealPath());
                                // Sent as multipart field "file" under a name built from the
                                // current time in milliseconds, so successive uploads get distinct
                                // names.
                                RequestBody fileView = RequestBody.create(MediaType.parse("image/*"), file);
                                DataManager.getUploadImg(MultipartBody.Part.createFormData("file",
                                        "android" + System.currentTimeMillis() + ".jpg", fileView)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        try {
                                            // The body is read once with string() and parsed;
                                            // "code" must be the string "200" for success.
                                            JSONObject object = new JSONObject(new JSONObject(responseBody.string()).toString());
                                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                                dialog.dismiss();
                                                ErrorUtils.errorUtils(CreatorActivity.this, object.getString("code"), object.getString("msg"));
                                            } else {
                                                // On success the loading dialog stays up through the
                                                // OCR call, whose callbacks dismiss it; the image
                                                // URL comes from the "data" field.
                                                HashMap<String, String> params = new HashMap<>();
                                                params.put("url", object.getString("data"));
                                                // 图片转文字
                                                DataManager.getScriptOcr(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                                    @Override
                                                    public void onNext(ResponseBody responseBody) {
                                                        // Dismissed before parsing, so the dialog closes
                                                        // whatever the OCR response holds.
                                                        dialog.dismiss();
                                                        try {
                                                            JSONObject object = new JSONObject(new JSONObject(responseBody.string()).toString());
                                                            if (!TextUtils.equals(object.getString("code"), "200")) {
                                                                ErrorUtils.errorUtils(CreatorActivity.this, object.getString("code"), object.getString("msg"));
                                                            } else {
                                                                JSONObject object1 = object.getJSONObject("data");
                                                                // The text goes to the visible panel's editor.
                                                                // Appending to the second editor fires its watcher,
                                                                // which stores the new text in the shown wowContent
                                                                // entry.
                                                                if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                                                                    binding.etCreatorBriefA.append(object1.getString("text"));
                                                                } else {
                                                                    binding.etCreatorBriefB.append(object1.getString("text"));
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        dialog.dismiss();
                                                        ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        dialog.dismiss();
                                        ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });

        // 上一个结果
        binding.llCreatorSyg.setOnClickListener(v -> {
            // Steps back one stored AI result. Recognition is stopped first so no dictated slice
            // lands in the text being swapped in.
            if (binding.llCreatorToolAi.getVisibility() == View.VISIBLE) {
                ToastUtil.setMsg(CreatorActivity.this, "停止生成才可查看上一个结果");
                return;
            }

            segmentSeq = -1;
            story = "";
            stopJhcw();

            // Detached because setText runs before the counter changes: at counter 3, showing
            // entry 1 with the watcher attached would overwrite entry 2 with entry 1's text.
            binding.etCreatorBriefB.removeTextChangedListener(textWatcher);

            // At counter 1 nothing moves. Otherwise the 0-based entry counter-2 is shown and the
            // counter drops by one: counter 3 shows index 1 and becomes 2.
            if (Integer.parseInt(binding.tvCreatorNumA.getText().toString()) != 1) {
                binding.etCreatorBriefB.setText(CreatorScriptModel.linesListBean.getWowContent().get(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 2));
                binding.tvCreatorNumA.setText(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1 + "");
                binding.tvCreatorScriptContentNumB.setText(binding.etCreatorBriefB.getText().toString().length() + "");
            }

            // Refreshes the look of both arrows for the new position.
            setCaozuoUi();

            binding.etCreatorBriefB.addTextChangedListener(textWatcher);
        });

        // 下一个结果
        binding.llCreatorXyg.setOnClickListener(v -> {
            // Steps forward one stored result, under the same rules as the previous-result button.
            if (binding.llCreatorToolAi.getVisibility() == View.VISIBLE) {
                ToastUtil.setMsg(CreatorActivity.this, "停止生成才可查看下一个结果");
                return;
            }

            segmentSeq = -1;
            story = "";
            stopJhcw();
            binding.etCreatorBriefB.removeTextChangedListener(textWatcher);

            // At the last entry nothing moves. Otherwise index counter, the 0-based position of
            // the next entry, is shown: counter 2 shows index 2 and becomes 3.
            if (Integer.parseInt(binding.tvCreatorNumA.getText().toString()) != CreatorScriptModel.linesListBean.getWowContent().size()) {
                binding.etCreatorBriefB.setText(CreatorScriptModel.linesListBean.getWowContent().get(Integer.parseInt(binding.tvCreatorNumA.getText().toString())));
                binding.tvCreatorNumA.setText(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) + 1 + "");
                binding.tvCreatorScriptContentNumB.setText(binding.etCreatorBriefB.getText().toString().length() + "");
            }

            setCaozuoUi();

            binding.etCreatorBriefB.addTextChangedListener(textWatcher);
        });

        // ai续写
        binding.llCreatorWowxx.setOnClickListener(v -> {
            // Reconnects if the socket was never opened or has closed. A send made during the
            // handshake goes out once it opens; a toast shows when the socket is closed.
            if (client == null || client.isClosed()) {
                startConnect();
            }

            segmentSeq = -1;
            story = "";
            stopJhcw();

            // The three AI handlers share these checks: a title, a non-blank visible editor, at
            // least 10 characters after trimming, and at least one CJK ideograph. The length
            // counts UTF-16 units, so nine Chinese characters are not enough.
            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称");
                return;
            }

            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                if (TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                    return;
                } else if (binding.etCreatorBriefA.getText().toString().trim().length() < 10) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                    return;
                }

                // Line breaks are removed first because containsChinese uses String.matches with
                // ".*", which does not match across line terminators; "abc\n中文" would otherwise
                // fail.
                if (!containsChinese(binding.etCreatorBriefA.getText().toString().trim().replaceAll("[\\r\\n]+", ""))) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                    return;
                }
            } else {
                if (TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                    return;
                } else if (binding.etCreatorBriefB.getText().toString().trim().length() < 10) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                    return;
                }

                if (!containsChinese(binding.etCreatorBriefB.getText().toString().trim().replaceAll("[\\r\\n]+", ""))) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                    return;
                }
            }

            // Status 0 from the mode dialog sends type "5", and any other status sends type "1".
            // The fixed rId lets onMessage route the streamed text into the second editor and lets
            // the stop button name this stream.
            new CreatorAiSelectDialog(CreatorActivity.this, new CreatorAiSelectDialog.OnItemClickListener() {
                @Override
                public void onClick(int status) {
                    aiRId = "哇呜续写";

                    Map<String, String> ai = new HashMap<>();
                    ai.put("rId", "哇呜续写");
                    if (status == 0) {
                        ai.put("type", "5");
                    } else {
                        ai.put("type", "1");
                    }
                    ai.put("title", binding.etCreatorDrama.getText().toString().trim());
                    ai.put("prompt", "true");

                    if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                        ai.put("intro", binding.etCreatorBriefA.getText().toString().trim());
                    } else {
                        ai.put("intro", binding.etCreatorBriefB.getText().toString().trim());
                    }

                    // isOpenOrOpening is also true during the handshake, and then send queues the
                    // text until onOpen. When the socket is closed the request is dropped and
                    // startAi is skipped.
                    if (client.isOpenOrOpening()) {
                        client.send(new Gson().toJson(ai));
                    } else {
                        ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                        return;
                    }

                    // Called only after the request is sent or queued, and still on the UI thread,
                    // so the empty result slot exists before onMessage's posted append can run.
                    startAi();
                }
            }).show();
        });

        // ai润色
        binding.llCreatorWowrs.setOnClickListener(v -> {
            if (client == null || client.isClosed()) {
                startConnect();
            }

            segmentSeq = -1;
            story = "";
            stopJhcw();

            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称");
                return;
            }

            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                if (TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                    return;
                } else if (binding.etCreatorBriefA.getText().toString().trim().length() < 10) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                    return;
                }

                if (!containsChinese(binding.etCreatorBriefA.getText().toString().trim().replaceAll("[\\r\\n]+", ""))) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                    return;
                }
            } else {
                if (TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                    return;
                } else if (binding.etCreatorBriefB.getText().toString().trim().length() < 10) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                    return;
                }

                if (!containsChinese(binding.etCreatorBriefB.getText().toString().trim().replaceAll("[\\r\\n]+", ""))) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                    return;
                }
            }

            // Polishing has no mode dialog, always sends type "3", and its request carries no
            // title.
            aiRId = "哇呜润色";

            Map<String, String> ai = new HashMap<>();
            ai.put("rId", "哇呜润色");
            ai.put("type", "3");

            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                ai.put("intro", binding.etCreatorBriefA.getText().toString().trim());
            } else {
                ai.put("intro", binding.etCreatorBriefB.getText().toString().trim());
            }

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                return;
            }

            startAi();
        });

        // ai整理
        binding.llCreatorWowzl.setOnClickListener(v -> {
            if (client == null || client.isClosed()) {
                startConnect();
            }

            segmentSeq = -1;
            story = "";
            stopJhcw();

            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称");
                return;
            }

            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                if (TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                    return;
                } else if (binding.etCreatorBriefA.getText().toString().trim().length() < 10) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                    return;
                }

                if (!containsChinese(binding.etCreatorBriefA.getText().toString().trim().replaceAll("[\\r\\n]+", ""))) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                    return;
                }
            } else {
                if (TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(), "")) {
                    ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                    return;
                } else if (binding.etCreatorBriefB.getText().toString().trim().length() < 10) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                    return;
                }

                if (!containsChinese(binding.etCreatorBriefB.getText().toString().trim().replaceAll("[\\r\\n]+", ""))) {
                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                    return;
                }
            }

            // Same flow as continuation, except that a status other than 0 sends type "2" and the
            // request carries no title.
            new CreatorAiSelectDialog(CreatorActivity.this, new CreatorAiSelectDialog.OnItemClickListener() {
                @Override
                public void onClick(int status) {
                    aiRId = "哇呜整理";

                    Map<String, String> ai = new HashMap<>();
                    ai.put("rId", "哇呜整理");
                    if (status == 0) {
                        ai.put("type", "5");
                    } else {
                        ai.put("type", "2");
                    }

                    if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                        ai.put("intro", binding.etCreatorBriefA.getText().toString().trim());
                    } else {
                        ai.put("intro", binding.etCreatorBriefB.getText().toString().trim());
                    }

                    if (client.isOpenOrOpening()) {
                        client.send(new Gson().toJson(ai));
                    } else {
                        ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                        return;
                    }

                    startAi();
                }
            }).show();
        });

        // 清空
        binding.llCreatorWowqk.setOnClickListener(v -> {
            // Clears the visible panel. In the second panel it deletes the shown result from
            // wowContent and shows a neighbouring one; deleting the only result removes the second
            // tab and returns to the first panel.
            segmentSeq = -1;
            story = "";
            stopJhcw();

            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                binding.etCreatorBriefA.setText("");
            } else {
                // Detached so the blank and neighbouring texts set below are not written back into
                // wowContent by position.
                binding.etCreatorBriefB.removeTextChangedListener(textWatcher);
                binding.etCreatorBriefB.setText("");
                // When the shown entry is not the last, the next entry is shown and the current
                // one removed, so the same counter now points at it: 1 of 3 shows index 1, removes
                // index 0 and reads 1 of 2. The total is parsed from the "/n" label after its
                // slash.
                if (Integer.parseInt(binding.tvCreatorNumA.getText().toString()) != CreatorScriptModel.linesListBean.getWowContent().size()) {
                    binding.etCreatorBriefB.setText(CreatorScriptModel.linesListBean.getWowContent().get(Integer.parseInt(binding.tvCreatorNumA.getText().toString())));
                    CreatorScriptModel.linesListBean.getWowContent().remove(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1);
                    binding.tvCreatorNumB.setText("/" + (Integer.parseInt(binding.tvCreatorNumB.getText().toString().substring(1)) - 1));
                } else {
                    // For the last of several entries, the previous one is shown, the last removed
                    // and the counter lowered, so 3 of 3 becomes 2 of 2. For the only entry, the
                    // list becomes empty and the tab at index 1 is dropped.
                    if (Integer.parseInt(binding.tvCreatorNumA.getText().toString()) != 1) {
                        binding.etCreatorBriefB.setText(CreatorScriptModel.linesListBean.getWowContent().get(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 2));
                        CreatorScriptModel.linesListBean.getWowContent().remove(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1);
                        binding.tvCreatorNumA.setText((Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1) + "");
                        binding.tvCreatorNumB.setText("/" + (Integer.parseInt(binding.tvCreatorNumB.getText().toString().substring(1)) - 1));
                    } else {
                        CreatorScriptModel.linesListBean.getWowContent().remove(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) - 1);
                        binding.xtlCreatorTitle.removeTabAt(1);
                        // The panels are switched explicitly here, whatever tab selection the
                        // removal triggers.
                        binding.llCreatorContentA.setVisibility(View.VISIBLE);
                        binding.llCreatorContentB.setVisibility(View.GONE);
                    }
                }
                // Reattached only after the list and labels agree, then the arrows are refreshed
                // for the new counter and size.
                binding.etCreatorBriefB.addTextChangedListener(textWatcher);
                setCaozuoUi();
            }
        });

        // 停止生成
        binding.llCreatorToolAiStop.setOnClickListener(v -> {
            // Sends a stop naming aiRId. The server's "stop" reply, handled in onMessage, restores
            // the toolbars, so the screen stays in the generating state until that reply or a
            // close.
            if (client == null || client.isClosed()) {
                startConnect();
            }

            Map<String, String> ai = new HashMap<>();
            ai.put("rIds", aiRId);
            ai.put("type", "stop");

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
            }
        });

        // 确定
        binding.tvCreatorOk.setOnClickListener(v -> {
            // The type passed to getCheckContent decides what follows the check: "0" builds a
            // script from the text or seeds one line when the text is empty, "1" goes straight to
            // the script screen, and "2" always generates from the text.
            if (binding.llCreatorToolAi.getVisibility() == View.VISIBLE) {
                ToastUtil.setMsg(CreatorActivity.this, "停止生成才可打造有声书");
            } else if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称");
            } else {
                if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                    getCheckContent("0", binding.etCreatorBriefA.getText().toString().trim());
                } else {
                    getCheckContent("0", binding.etCreatorBriefB.getText().toString().trim());
                }
            }
        });

        // 确定并前往
        binding.tvCreatorOkGo.setOnClickListener(v -> {
            // Type "1" opens the script screen after the check, seeding a default line only when
            // no lines exist yet.
            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称");
            } else {
                if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                    getCheckContent("1", binding.etCreatorBriefA.getText().toString().trim());
                } else {
                    getCheckContent("1", binding.etCreatorBriefB.getText().toString().trim());
                }
            }
        });

        // 确定并无痕创作
        binding.tvCreatorOkCx.setOnClickListener(v -> {
            // The confirm dialog gates type "2", which needs a non-blank visible editor.
            if (binding.llCreatorToolAi.getVisibility() == View.VISIBLE) {
                ToastUtil.setMsg(CreatorActivity.this, "停止生成才可打造有声书");
            } else if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称");
            } else {
                CreatorCxaiDialog dialog = new CreatorCxaiDialog(CreatorActivity.this, new CreatorCxaiDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // 调用接口 check 审核
                        if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                            if (TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(), "")) {
                                ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                            } else {
                                getCheckContent("2", binding.etCreatorBriefA.getText().toString().trim());
                            }
                        } else {
                            if (TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(), "")) {
                                ToastUtil.setMsg(CreatorActivity.this, "请写出你心中的故事");
                            } else {
                                getCheckContent("2", binding.etCreatorBriefB.getText().toString().trim());
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        // 定时发送保存草稿箱
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 30000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                    getReleaseYs();
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * 返回停止讲话
     */
    private void stopJhcw() {
        // Returns the dictation button to its idle look and hides the animation, then stops
        // recognition on a new thread so the UI thread does not wait on the SDK. Callers reset
        // segmentSeq and story themselves before calling it.
        binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_creator_tag_bg));
        binding.ivCreatorSpeechTextIcon.setVisibility(View.VISIBLE);
        binding.tvCreatorSpeechTextName.setText("讲话成文");
        binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_F8AE01));

        binding.sdvCreatorBrief.setVisibility(View.GONE);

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
     * 发送ai是显示布局
     */
    private void startAi() {
        // Opens an empty slot at the end of wowContent for the streamed text, then points both
        // labels at it; with two stored results the labels read "3" and "/3".
        CreatorScriptModel.linesListBean.getWowContent().add("");

        binding.tvCreatorNumA.setText(CreatorScriptModel.linesListBean.getWowContent().size() + "");
        binding.tvCreatorNumB.setText("/" + CreatorScriptModel.linesListBean.getWowContent().size());

        setCaozuoUi();

        // The second tab is created only once and sits at index 1, where the clear handler and
        // this method expect it.
        if (binding.xtlCreatorTitle.getTabCount() == 1) {
            binding.xtlCreatorTitle.addTab(binding.xtlCreatorTitle.newTab().setText("哇呜创作"));
        }
        // Selecting it runs the tab listener, which also stops dictation and sets segmentSeq to
        // -2.
        binding.xtlCreatorTitle.getTabAt(1).select();
        binding.llCreatorContentA.setVisibility(View.GONE);
        binding.llCreatorContentB.setVisibility(View.VISIBLE);
        // The watcher is attached and the counter already points at the new slot, so this writes
        // "" into that slot only.
        binding.etCreatorBriefB.setText("");
        binding.tvCreatorToolTitle.setVisibility(View.GONE);
        binding.llCreatorToolA.setVisibility(View.GONE);
        binding.llCreatorToolB.setVisibility(View.GONE);
        // Hiding the tools and showing llCreatorToolAi is the generating state that the other
        // handlers check; onMessage's stop branch and onClose undo it.
        binding.llCreatorToolAi.setVisibility(View.VISIBLE);
        binding.tvCreatorOk.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_release_script_add_no_bg));
        binding.tvCreatorOkCx.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_release_script_add_no_bg));
    }

    /**
     * 设置布局
     */
    private void setCaozuoUi() {
        // Changes only how the arrows look: grey at the first entry (counter 1) and at the last
        // (counter equal to the list size). The click handlers enforce the bounds themselves.
        if (Integer.parseInt(binding.tvCreatorNumA.getText().toString()) == 1) {
            binding.llCreatorSyg.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_creator_tool_jieguo_no));
            binding.ivCreatorSyg.setImageResource(R.mipmap.icon_creator_zuo_hui);
            binding.tvCreatorSyg.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_AAAAAA));
        } else {
            binding.llCreatorSyg.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_creator_tool_jieguo_ok));
            binding.ivCreatorSyg.setImageResource(R.mipmap.icon_creator_zuo_huang);
            binding.tvCreatorSyg.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_F8AE01));
        }

        if (Integer.parseInt(binding.tvCreatorNumA.getText().toString()) == CreatorScriptModel.linesListBean.getWowContent().size()) {
            binding.llCreatorXyg.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_creator_tool_jieguo_no));
            binding.ivCreatorXyg.setImageResource(R.mipmap.icon_creator_you_hui);
            binding.tvCreatorXyg.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_AAAAAA));
        } else {
            binding.llCreatorXyg.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_creator_tool_jieguo_ok));
            binding.ivCreatorXyg.setImageResource(R.mipmap.icon_creator_you_huang);
            binding.tvCreatorXyg.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_F8AE01));
        }
    }

    /**
     * 加载之前的台词
     */
    private void getRecScriptInfoDisplay() {
        // Loads the saved script named by the id extra, with "1" as second argument, and copies
        // its fields into the shared model and the editors.
        DataManager.getRecScriptInfoDisplay(getIntent().getStringExtra("id"), "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<CreatorDetailsBean>() {
            @Override
            public void onNext(CreatorDetailsBean creatorDetailsBean) {
                if (TextUtils.equals(creatorDetailsBean.getCode(), "200") && creatorDetailsBean.getData() != null) {
                    // Roles are appended to scriptBean, which onCreate emptied.
                    CreatorScriptModel.scriptBean.addAll(creatorDetailsBean.getData().getRoles()); // 保存可选角色

                    // 处理台词
                    initData(creatorDetailsBean.getData().getLines());
                    CreatorScriptModel.linesListBean.setId(creatorDetailsBean.getData().getId());
                    CreatorScriptModel.linesListBean.setTitle(creatorDetailsBean.getData().getTitle());
                    CreatorScriptModel.linesListBean.setContent(creatorDetailsBean.getData().getContent());
                    // wowContent and showRangeUid are replaced only by non-empty lists, so
                    // otherwise the empty lists created in onCreate stay in place.
                    if (creatorDetailsBean.getData().getWowContent() != null && !creatorDetailsBean.getData().getWowContent().isEmpty()) {
                        CreatorScriptModel.linesListBean.setWowContent(creatorDetailsBean.getData().getWowContent());
                    }

                    CreatorScriptModel.linesListBean.setIntro(creatorDetailsBean.getData().getIntro());
                    CreatorScriptModel.linesListBean.setCover(creatorDetailsBean.getData().getCover());
                    CreatorScriptModel.linesListBean.setShowRange(creatorDetailsBean.getData().getShowRange());
                    if (creatorDetailsBean.getData().getShowRangeUid() != null && !creatorDetailsBean.getData().getShowRangeUid().isEmpty()) {
                        CreatorScriptModel.linesListBean.setShowRangeUid(creatorDetailsBean.getData().getShowRangeUid());
                    }

                    CreatorScriptModel.linesListBean.setTopic(creatorDetailsBean.getData().getTopic());
                    CreatorScriptModel.linesListBean.setLegoTopic(creatorDetailsBean.getData().getLegoTopic());
                    CreatorScriptModel.linesListBean.setRoleNum(creatorDetailsBean.getData().getRoleNum());
                    CreatorScriptModel.linesListBean.setLines(creatorDetailsBean.getData().getLines());
                    // Setting these fires the watchers, which write the same title and content
                    // back into the model.
                    binding.etCreatorDrama.setText(CreatorScriptModel.linesListBean.getTitle());
                    binding.etCreatorBriefA.setText(CreatorScriptModel.linesListBean.getContent());

                    // 判断是否无痕创作台词是否有数据
                    if (CreatorScriptModel.linesListBean.getWowContent() != null && !CreatorScriptModel.linesListBean.getWowContent().isEmpty()) {
                        binding.xtlCreatorTitle.addTab(binding.xtlCreatorTitle.newTab().setText("哇呜创作"));
                        // The counter is set before the text, so the watcher writes entry 0 back
                        // into index 0 and not into another slot.
                        binding.tvCreatorNumA.setText("1");
                        binding.tvCreatorNumB.setText("/" + CreatorScriptModel.linesListBean.getWowContent().size());
                        setCaozuoUi();
                        binding.etCreatorBriefB.setText(CreatorScriptModel.linesListBean.getWowContent().get(0));
                    }

                    // A loaded script switches the single confirm button to the button group, as
                    // onResume does when lines exist.
                    binding.tvCreatorOk.setVisibility(View.GONE);
                    binding.llCreatorOk.setVisibility(View.VISIBLE);
                } else {
                    ErrorUtils.errorUtils(CreatorActivity.this, creatorDetailsBean.getCode(), creatorDetailsBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 处理台词
    private void initData(List<CreatorSendBean.LinesBean> linesBeans) {
        // Rewrites each line's tags into the editor's display form and stores a character count,
        // then does the same for the instructions of the line's sub items, recursing into their
        // nested line lists. Lines are changed in place.
        for (int i = 0; i < linesBeans.size(); i++) {
            // 处理不同字符
            String content = linesBeans.get(i).getText();
            // [effeX] tags become [(name:title,id:X)] using the line's own effes; a tag whose id
            // matches no effe stays as it is.
            Pattern pattern4 = Pattern.compile("\\[effe([A-Za-z0-9]+)]");
            Matcher matcher4 = pattern4.matcher(content);
            while (matcher4.find()) {
                if (linesBeans.get(i).getEffes() != null) {
                    for (int j = 0; j < linesBeans.get(i).getEffes().size(); j++) {
                        String startString = matcher4.group();
                        // "[effe" is five characters, so substring(5, length-1) yields the id:
                        // "[effe7]" gives "7".
                        if (TextUtils.equals(linesBeans.get(i).getEffes().get(j).getId(), startString.substring(5, startString.length() - 1))) {
                            // The tag text after its "[" serves as the regex, with "\\[" in front,
                            // and quoteReplacement keeps any "$" or "\" in a title literal. The
                            // matcher keeps scanning the original string while content receives
                            // the replacements.
                            content = content.replaceAll("\\[" + startString.substring(1), Matcher.quoteReplacement("[(name:" + linesBeans.get(i).getEffes().get(j).getTitle() + ",id:" + linesBeans.get(i).getEffes().get(j).getId() + ")]"));
                        }
                    }
                }
            }

            // A [devX] tag is resolved only when the whole tag equals a voice code in setDevBean,
            // becoming [(name:…,id:sbywz…)] with the code's brackets stripped: "[dev12]" named A
            // becomes "[(name:A,id:sbywzdev12)]".
            Pattern pattern3 = Pattern.compile("\\[dev([A-Za-z0-9]+)]");
            Matcher matcher3 = pattern3.matcher(content);

            while (matcher3.find()) {
                for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                    String startString = matcher3.group();
                    if (TextUtils.equals(CreatorScriptModel.setDevBean.get(j).getCode(), startString)) {
                        content = content.replaceAll("\\[" + startString.substring(1), Matcher.quoteReplacement("[(name:" + CreatorScriptModel.setDevBean.get(j).getName() + ",id:sbywz" + CreatorScriptModel.setDevBean.get(j).getCode().substring(1, CreatorScriptModel.setDevBean.get(j).getCode().length() - 1) + ")]"));
                    }
                }
            }

            linesBeans.get(i).setText(content);

            // 获取台词文字数量
            int num = 0;
            // Each tag counts as one character, plus the length of the remaining text: "你好[chd]世界"
            // gives 1 + 4 = 5. An empty text counts 0.
            if (!TextUtils.equals(content, "")) {
                Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    num++;
                }

                Pattern pattern1 = Pattern.compile("\\[dev([A-Za-z0-9]+)]");
                Matcher matcher1 = pattern1.matcher(content);
                while (matcher1.find()) {
                    num++;
                }

                Pattern pattern2 = Pattern.compile("\\[chd]");
                Matcher matcher2 = pattern2.matcher(content);
                while (matcher2.find()) {
                    num++;
                }

                content = content.replaceAll("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]", "");
                content = content.replaceAll("\\[dev([A-Za-z0-9]+)]", "");
                content = content.replaceAll("\\[chd]", "");

                num += content.length();
            }

            linesBeans.get(i).setTextNum(num);

            // 插入说明
            if (linesBeans.get(i).getSub() != null) {
                // Sub-item instructions only get their [dev…] tags resolved, not effe tags, and
                // their count goes to instructNum under the same rules as the line text.
                for (int m = 0; m < linesBeans.get(i).getSub().size(); m++) {
                    String instruct = linesBeans.get(i).getSub().get(m).getInstruct();

                    Pattern pattern6 = Pattern.compile("\\[dev([A-Za-z0-9]+)]");
                    Matcher matcher6 = pattern6.matcher(instruct);

                    while (matcher6.find()) {
                        for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                            String startString = matcher6.group();
                            if (TextUtils.equals(CreatorScriptModel.setDevBean.get(j).getCode(), startString)) {
                                instruct = instruct.replaceAll("\\[" + startString.substring(1), Matcher.quoteReplacement("[(name:" + CreatorScriptModel.setDevBean.get(j).getName() + ",id:sbywz" + CreatorScriptModel.setDevBean.get(j).getCode().substring(1, CreatorScriptModel.setDevBean.get(j).getCode().length() - 1) + ")]"));
                            }
                        }
                    }

                    linesBeans.get(i).getSub().get(m).setInstruct(instruct);

                    // 获取台词文字数量
                    int num2 = 0;
                    if (!TextUtils.equals(instruct, "")) {
                        Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                        Matcher matcher = pattern.matcher(instruct);
                        while (matcher.find()) {
                            num2++;
                        }

                        Pattern pattern1 = Pattern.compile("\\[dev([A-Za-z0-9]+)]");
                        Matcher matcher1 = pattern1.matcher(instruct);
                        while (matcher1.find()) {
                            num2++;
                        }

                        Pattern pattern2 = Pattern.compile("\\[chd]");
                        Matcher matcher2 = pattern2.matcher(instruct);
                        while (matcher2.find()) {
                            num2++;
                        }

                        instruct = instruct.replaceAll("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]", "");
                        instruct = instruct.replaceAll("\\[dev([A-Za-z0-9]+)]", "");
                        instruct = instruct.replaceAll("\\[chd]", "");

                        num2 += instruct.length();
                    }

                    linesBeans.get(i).getSub().get(m).setInstructNum(num2);

                    // Nested line lists inside a sub item go through the whole procedure again.
                    if (linesBeans.get(i).getSub().get(m).getSub() != null && !linesBeans.get(i).getSub().get(m).getSub().isEmpty()) {
                        initData(linesBeans.get(i).getSub().get(m).getSub());
                    }
                }
            }
        }
    }

    /**
     * 初始化录音设置
     */
    private void initLimits() {
        // 动态权限申请
        String[] mPermissionList = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"};
        // Only RECORD_AUDIO is checked. Without it, an explanation dialog requests both
        // permissions with code 123 and recognition does not start now; onRequestPermissionsResult
        // starts it once the permission is granted.
        int check = ContextCompat.checkSelfPermission(CreatorActivity.this, mPermissionList[0]);
        if (check != PackageManager.PERMISSION_GRANTED) {
            CreatorJhcwQxDialog dialog = new CreatorJhcwQxDialog(CreatorActivity.this, new CreatorJhcwQxDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    ActivityCompat.requestPermissions(CreatorActivity.this, mPermissionList, 123);
                }
            });
            dialog.show();
            return;
        }

        // Resetting to -1 ends any -2 ignore state a tab switch left behind, so slices from this
        // session are accepted.
        segmentSeq = -1;
        story = "";

        binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_pub_button_yuan_bg));
        binding.ivCreatorSpeechTextIcon.setVisibility(View.GONE);
        // The label change marks dictation as active; the speech button and onDestroy read this
        // label to decide whether to stop.
        binding.tvCreatorSpeechTextName.setText("讲话结束");
        binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_FFFFFF));

        binding.sdvCreatorBrief.setVisibility(View.VISIBLE);

        // startAudioRecognize runs on a new thread; its results come back through the listeners
        // built in initTXVoice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (aaiClient != null) {
                    aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration);
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 123 from initLimits; an empty result array does nothing. Only the
        // first result, for RECORD_AUDIO, decides, and a grant repeats the start steps of
        // initLimits.
        if (requestCode == 123) {
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                segmentSeq = -1;
                story = "";

                binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_pub_button_yuan_bg));
                binding.ivCreatorSpeechTextIcon.setVisibility(View.GONE);
                binding.tvCreatorSpeechTextName.setText("讲话结束");
                binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_FFFFFF));

                binding.sdvCreatorBrief.setVisibility(View.VISIBLE);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (aaiClient != null) {
                            aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration);
                        }
                    }
                }).start();
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(CreatorActivity.this, permissions[0]);
            }
        }
    }

    /**
     * 检测内容是否违规
     */
    private void getCheckContent(String type, String content) {
        // Sends the title and the chosen text for a content check. "200" continues to
        // getScriptPubIndex with the same type and text, "408" shows the server's message in
        // CreatorProhibitedDialog, and other codes go to ErrorUtils.
        HashMap<String, String> params = new HashMap<>();
        params.put("title", binding.etCreatorDrama.getText().toString().trim());
        params.put("intro", content);

        DataManager.getCheckContent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(new JSONObject(responseBody.string()).toString());
                    if (!TextUtils.equals(object.getString("code"), "200")) {
                        if (TextUtils.equals(object.getString("code"), "408")) {
                            CreatorProhibitedDialog dialog = new CreatorProhibitedDialog(CreatorActivity.this, object.getString("msg"));
                            dialog.show();
                        } else {
                            ErrorUtils.errorUtils(CreatorActivity.this, object.getString("code"), object.getString("msg"));
                        }
                    } else {
                        // 第二步 索引和最新发布版本
                        getScriptPubIndex(type, content);
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only printed, and nothing further happens.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取索引和最新发布版本
     */
    private void getScriptPubIndex(String type, String content) {
        // Stops dictation, then loads the dev, emo and chd indexes. Nothing proceeds unless all
        // three are present, since seeding a default line takes the first dev and emo codes and
        // the save helpers read the index.
        segmentSeq = -1;
        story = "";
        stopJhcw();

        DataManager.getScriptPubIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ReleaseYwzBean>() {
            @Override
            public void onNext(ReleaseYwzBean releaseYwzBean) {
                if (!TextUtils.equals(releaseYwzBean.getCode(), "200")) {
                    ErrorUtils.errorUtils(CreatorActivity.this, releaseYwzBean.getCode(), releaseYwzBean.getMsg());
                } else {
                    if (releaseYwzBean.getData() != null && releaseYwzBean.getData().getDev() != null && releaseYwzBean.getData().getEmo() != null && releaseYwzBean.getData().getChd() != null) {
                        // Stored for setListData and setRoleNumData, which read it when drafts are
                        // saved.
                        CreatorScriptModel.ywzListBean = releaseYwzBean.getData();
                        // Reconnects here so that a generation request below has a client.
                        if (client == null || client.isClosed()) {
                            startConnect();
                        }

                        Intent intent = new Intent(CreatorActivity.this, CreatorScriptActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        // Type "0" with empty text seeds one line with rId "0", the first dev code
                        // and the first emo code, then opens the script screen. Non-empty text
                        // must pass the same length and CJK checks as the AI buttons.
                        if (TextUtils.equals(type, "0")) {
                            if (TextUtils.equals(content, "")) {
                                // The first dev code is added to scriptBean as the role of the
                                // seeded line.
                                CreatorScriptModel.scriptBean.add(CreatorScriptModel.ywzListBean.getDev().get(0).getCode());
                                CreatorScriptModel.linesListBean.getLines().add(new CreatorSendBean.LinesBean("0",
                                        CreatorScriptModel.ywzListBean.getDev().get(0).getCode(),
                                        CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "",
                                        "", "", 0, 0, false));
                                startActivity(intent);
                            } else {
                                if (content.length() < 10) {
                                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                                    return;
                                }

                                if (!containsChinese(content.replaceAll("[\\r\\n]+", ""))) {
                                    ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                                    return;
                                }

                                dialog.show();

                                // 判断是否是解析指令
                                if (content.contains("#") && content.contains("口令")) {
                                    // Text containing both "#" and "口令" goes to the parsing
                                    // endpoint and not to the socket, and the lines it returns are
                                    // appended to the cleared list.
                                    CreatorScriptModel.linesListBean.getLines().clear(); // 清空初始化台词。
                                    getScriptParseInteractive(content);
                                } else {
                                    // 记录rId
                                    CreatorScriptModel.rIdNum.add(String.valueOf(CreatorScriptModel.rIdSerial));

                                    // 初始化台词
                                    CreatorScriptModel.linesListBean.getLines().clear(); // 清空初始化台词。

                                    // The generation request carries rIdSerial as its rId, also
                                    // recorded in rIdNum until the matching stop message removes
                                    // it. The lines are cleared first so that the first streamed
                                    // line finds the list empty and opens the script screen from
                                    // onMessage.
                                    Map<String, String> ai = new HashMap<>();
                                    ai.put("rId", String.valueOf(CreatorScriptModel.rIdSerial));
                                    ai.put("title", CreatorScriptModel.linesListBean.getTitle());
                                    ai.put("intro", content);

                                    if (client.isOpenOrOpening()) {
                                        client.send(new Gson().toJson(ai));
                                    } else {
                                        // When the socket is closed, the loading dialog shown
                                        // above is dismissed along with the toast.
                                        dialog.dismiss();
                                        ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                                    }
                                }
                            }
                        } else if (TextUtils.equals(type, "1")) {
                            // Type "1" seeds the default line only when there are no lines, and
                            // adds the first dev code to scriptBean only when it is missing.
                            if (CreatorScriptModel.linesListBean.getLines().isEmpty()) {
                                if (!CreatorScriptModel.scriptBean.contains(CreatorScriptModel.ywzListBean.getDev().get(0).getCode())) {
                                    CreatorScriptModel.scriptBean.add(CreatorScriptModel.ywzListBean.getDev().get(0).getCode());
                                }
                                CreatorScriptModel.linesListBean.getLines().add(new CreatorSendBean.LinesBean("0",
                                        CreatorScriptModel.ywzListBean.getDev().get(0).getCode(),
                                        CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "",
                                        "", "", 0, 0, false));
                            }
                            startActivity(intent);
                        } else {
                            // Type "2" always generates from the text, with the same checks and
                            // branches as type "0" with non-empty text.
                            if (content.length() < 10) {
                                ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事至少输入10个字符");
                                return;
                            }

                            if (!containsChinese(content.trim().replaceAll("[\\r\\n]+", ""))) {
                                ToastUtil.setMsg(CreatorActivity.this, "写出你心中的故事未检测到中文");
                                return;
                            }

                            dialog.show();

                            // 判断是否是解析指令
                            if (content.contains("#") && content.contains("口令")) {
                                CreatorScriptModel.linesListBean.getLines().clear(); // 清空初始化台词。
                                getScriptParseInteractive(content);
                            } else {
                                // 记录rId
                                CreatorScriptModel.rIdNum.add(String.valueOf(CreatorScriptModel.rIdSerial));

                                // 初始化台词
                                CreatorScriptModel.linesListBean.getLines().clear(); // 清空初始化台词。

                                Map<String, String> ai = new HashMap<>();
                                ai.put("rId", String.valueOf(CreatorScriptModel.rIdSerial));
                                ai.put("title", CreatorScriptModel.linesListBean.getTitle());
                                ai.put("intro", content);

                                if (client.isOpenOrOpening()) {
                                    client.send(new Gson().toJson(ai));
                                } else {
                                    dialog.dismiss();
                                    ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 解析口令
     */
    private void getScriptParseInteractive(String content) {
        // Posts the text to the parsing endpoint. On success new roles are merged into scriptBean
        // without duplicates, initData rewrites the tags of the returned lines, those lines are
        // appended to the model, and the script screen opens.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);

        DataManager.getScriptParseInteractive(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<CreatorAiHdDataBean>() {
            @Override
            public void onNext(CreatorAiHdDataBean creatorAiHdDataBean) {
                dialog.dismiss();
                if (!TextUtils.equals(creatorAiHdDataBean.getCode(), "200")) {
                    ErrorUtils.errorUtils(CreatorActivity.this, creatorAiHdDataBean.getCode(), creatorAiHdDataBean.getMsg());
                } else {
                    // A success response without data or lines only closes the loading dialog.
                    if (creatorAiHdDataBean.getData() != null && creatorAiHdDataBean.getData().getLines() != null) {
                        if (creatorAiHdDataBean.getData().getRoles() != null) {
                            for (int i = 0; i < creatorAiHdDataBean.getData().getRoles().size(); i++) {
                                // 保存可选角色
                                if (!CreatorScriptModel.scriptBean.contains(creatorAiHdDataBean.getData().getRoles().get(i))) {
                                    CreatorScriptModel.scriptBean.add(creatorAiHdDataBean.getData().getRoles().get(i));
                                }
                            }
                        }

                        // 处理台词
                        initData(creatorAiHdDataBean.getData().getLines());
                        CreatorScriptModel.linesListBean.getLines().addAll(creatorAiHdDataBean.getData().getLines());
                        dialog.dismiss();
                        Intent intent = new Intent(CreatorActivity.this, CreatorScriptActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                dialog.dismiss();
                ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 初始化腾讯语音
     */
    private void initTXVoice() {
        // 创建 SDK 核心类
        aaiClient = new AAIClient(CreatorActivity.this, 0, 0, "YOUR_SECRET_ID", new LocalCredentialProvider("YOUR_SECRET_KEY"));

        // Builds the recognition request, its two listeners and the configuration once; initLimits
        // and onRequestPermissionsResult reuse them for every dictation session. The request reads
        // microphone PCM through AudioRecordDataSource and uses the "16k_zh" engine.
        audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(new AudioRecordDataSource(false))
                .setEngineModelType("16k_zh") // 设置引擎
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .build();

        //定义识别结果回调接口类
        audioRecognizeResultlistener = new AudioRecognizeResultListener() {
            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                // A slice delivered off the UI thread is posted to the UI thread by calling this
                // method again, then returning, so segmentSeq, story, selectionStart and the
                // editors are only touched there.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    runOnUiThread(() -> onSliceSuccess(request, result, seq));
                    return;
                }
                // The tab listener sets -2; slices are dropped until another handler sets it back.
                if (segmentSeq == -2) {
                    return;
                }

                String content = "";
                if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                    content = binding.etCreatorBriefA.getText().toString();
                } else {
                    content = binding.etCreatorBriefB.getText().toString();
                }

                // A repeated seq carries revised text for the segment already inserted: the
                // previous text is searched for before the cursor and cut out, then the new text
                // goes in at the saved position. With "AB" and the cursor at 2, slice "你" gives
                // "AB你"; the revision "你好" finds "你" at 2, removes it and yields "AB你好" with the
                // cursor at 4.
                if (segmentSeq == seq) {
                    // 同一段识别结果，先去掉上次插入的文字
                    int index = 0;
                    if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                        index = content.substring(0, binding.etCreatorBriefA.getSelectionStart()).lastIndexOf(story);
                    } else {
                        index = content.substring(0, binding.etCreatorBriefB.getSelectionStart()).lastIndexOf(story);
                    }
                    // If the earlier text is no longer found before the cursor, nothing is cut and
                    // the new text is only inserted.
                    if (index != -1) {
                        content = content.substring(0, index) + content.substring(index + story.length());
                    }
                    story = result.getText();

                    String finalAdditionalText = selectionStart != -1 ? content.substring(0, selectionStart) + result.getText() + content.substring(selectionStart) : content + result.getText();
                    // The method is already on the UI thread here, so runOnUiThread runs the block
                    // at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                                binding.etCreatorBriefA.setText(finalAdditionalText);

                                // finalAdditionalText.substring(0, selectionStart) has length
                                // selectionStart, so the cursor lands right after the inserted
                                // text.
                                if (selectionStart != -1) {
                                    binding.etCreatorBriefA.setSelection(finalAdditionalText.substring(0, selectionStart).length() + result.getText().length());
                                } else {
                                    binding.etCreatorBriefA.setSelection(binding.etCreatorBriefA.getText().length());
                                }
                            } else {
                                binding.etCreatorBriefB.setText(finalAdditionalText);

                                if (selectionStart != -1) {
                                    binding.etCreatorBriefB.setSelection(finalAdditionalText.substring(0, selectionStart).length() + result.getText().length());
                                } else {
                                    binding.etCreatorBriefB.setSelection(binding.etCreatorBriefB.getText().length());
                                }
                            }
                        }
                    });
                } else {
                    // A new seq starts a segment: its seq and text are recorded, and the current
                    // cursor becomes the insert point that its revisions reuse.
                    segmentSeq = seq;
                    story = result.getText();

                    if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                        selectionStart = binding.etCreatorBriefA.getSelectionStart();
                    } else {
                        selectionStart = binding.etCreatorBriefB.getSelectionStart();
                    }
                    String finalAdditionalText = selectionStart != -1 ? content.substring(0, selectionStart) + result.getText() + content.substring(selectionStart) : content + result.getText();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.llCreatorContentA.getVisibility() == View.VISIBLE) {
                                binding.etCreatorBriefA.setText(finalAdditionalText);

                                if (selectionStart != -1) {
                                    binding.etCreatorBriefA.setSelection(finalAdditionalText.substring(0, selectionStart).length() + result.getText().length());
                                } else {
                                    binding.etCreatorBriefA.setSelection(binding.etCreatorBriefA.getText().length());
                                }
                            } else {
                                binding.etCreatorBriefB.setText(finalAdditionalText);

                                if (selectionStart != -1) {
                                    binding.etCreatorBriefB.setSelection(finalAdditionalText.substring(0, selectionStart).length() + result.getText().length());
                                } else {
                                    binding.etCreatorBriefB.setSelection(binding.etCreatorBriefB.getText().length());
                                }
                            }
                        }
                    });
                }
            }

            // Only per-slice results are used; segment and final results are ignored.
            @Override public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) { }
            @Override public void onSuccess(AudioRecognizeRequest request, String outputMsg) { }

            // Switches to the UI thread, returns the button to its idle look, hides the animation
            // and shows a failure toast.
            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
                //更新录音状态
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_creator_tag_bg));
                        binding.ivCreatorSpeechTextIcon.setVisibility(View.VISIBLE);
                        binding.tvCreatorSpeechTextName.setText("讲话成文");
                        binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(CreatorActivity.this, R.color.color_F8AE01));

                        binding.sdvCreatorBrief.setVisibility(View.GONE);

                        ToastUtil.setMsg(CreatorActivity.this, "识别失败");
                    }
                });
            }
        };

        //定义录音状态监听器
        audioRecognizeStateListener = new AudioRecognizeStateListener() {
            // The state callbacks are required by the SDK interface and do nothing here.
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

    /**
     * The socket URL is DOMAIN_WS plus the stored user id, and the stored token is sent as
     * Authorization. connect starts the handshake on the socket's own thread and returns at once.
     * Does nothing while a client exists that has not closed.
     */
    private void startConnect() {
        // Exceptions, such as an invalid URI built from the stored user id, are only printed, and
        // client keeps its previous value.
        try {
            if (client == null || client.isClosed()) {
                URI uri = URI.create(Constant.DOMAIN_WS + SPAccess.getSPString(Constant.user_id));

                Map<String, String> httpHeaders = new HashMap<String, String>();
                httpHeaders.put("Authorization", SPAccess.getSPString(Constant.user_token));
                client = new JWebSocketClient(uri, httpHeaders);
                client.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so its callbacks reach the activity's binding and model. They arrive on the
     * socket's own thread, which is why each view change goes through runOnUiThread. Draft_6455
     * selects the standard RFC 6455 protocol, and the headers carry the stored token.
     */
    public class JWebSocketClient extends WebSocketClient {
        public JWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
            super(serverUri, new Draft_6455(), httpHeaders);
        }

        /**
         * Text sent while the handshake begun by connect is still running. onOpen sends it, and
         * onClose drops it with the senders' toast.
         */
        private final List<String> waiting = new ArrayList<>();

        /** Open, or still in the handshake, so that a send now goes out once it opens. */
        public boolean isOpenOrOpening() {
            // NOT_YET_CONNECTED covers the time from creation through the handshake, which is when
            // send queues.
            return isOpen() || getReadyState() == ReadyState.NOT_YET_CONNECTED;
        }

        @Override
        public void send(String text) {
            // The state check and the add share the lock that onOpen and onClose take, so a queued
            // text is either flushed by onOpen or reported as lost by onClose.
            synchronized (waiting) {
                if (getReadyState() == ReadyState.NOT_YET_CONNECTED) {
                    waiting.add(text);
                    return;
                }
            }
            super.send(text);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            // Queued texts go out in the order they were queued, then the queue is cleared, under
            // the lock so no sender can add meanwhile.
            synchronized (waiting) {
                for (String text : waiting) {
                    super.send(text);
                }
                waiting.clear();
            }
        }

        /**
         * Each message is JSON with "type" "run" for a generated piece or "stop" for the end of a
         * stream, plus an "rId" that picks the receiver: the three "台词…" ids belong to the script
         * screen, the three screen ids to the second editor, and any other rId marks a generated
         * script line.
         */
        @Override
        public void onMessage(String message) {
            try {
                JSONObject object = new JSONObject(message);
                String type = object.getString("type");
                if (TextUtils.equals(type, "run")) {
                    if (TextUtils.equals(object.getString("rId"), "台词哇呜续写") || TextUtils.equals(object.getString("rId"), "台词哇呜润色") || TextUtils.equals(object.getString("rId"), "台词哇呜整理")) {
                        // Posted from the socket thread. This activity's own subscriber also
                        // receives the string, but its first six characters match none of that
                        // subscriber's branches.
                        EventBus.getDefault().post("台词Ai结果-" + object.getString("text"));
                    } else if (TextUtils.equals(object.getString("rId"), "哇呜续写") || TextUtils.equals(object.getString("rId"), "哇呜润色") || TextUtils.equals(object.getString("rId"), "哇呜整理")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // append fires the second editor's watcher, which stores the
                                    // growing text in the wowContent slot that startAi opened.
                                    binding.etCreatorBriefB.append(object.getString("text"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A generated line: its roles are merged into scriptBean without
                        // duplicates, and its audio id, title and URL are read when present and
                        // left empty otherwise.
                        CreatorScriptAiBean creatorScriptAiBean = new Gson().fromJson(message, CreatorScriptAiBean.class);
                        if (creatorScriptAiBean == null) {
                            return;
                        }
                        if (creatorScriptAiBean.getRoles() != null) {
                            for (int i = 0; i < creatorScriptAiBean.getRoles().size(); i++) {
                                // 保存可选角色
                                if (!CreatorScriptModel.scriptBean.contains(creatorScriptAiBean.getRoles().get(i))) {
                                    CreatorScriptModel.scriptBean.add(creatorScriptAiBean.getRoles().get(i));
                                }
                            }
                        }
                        String musicId = "";
                        String musicTitle = "";
                        String musicUrl = "";
                        if (creatorScriptAiBean.getAudio() != null) {
                            musicId = creatorScriptAiBean.getAudio().getId();
                            musicTitle = creatorScriptAiBean.getAudio().getTitle();
                            musicUrl = creatorScriptAiBean.getAudio().getUrl();
                        }

                        // Only [effe…] tags are resolved here, against the message's effeAudios;
                        // [dev…] tags stay as they are but still count as one character each.
                        String content = creatorScriptAiBean.getLine().getText();
                        // 处理不同字符
                        Pattern pattern4 = Pattern.compile("\\[effe([A-Za-z0-9]+)]");
                        Matcher matcher4 = pattern4.matcher(content);

                        while (matcher4.find()) {
                            for (int i = 0; i < creatorScriptAiBean.getEffeAudios().size(); i++) {
                                String startString = matcher4.group();
                                if (TextUtils.equals(creatorScriptAiBean.getEffeAudios().get(i).getId(), startString.substring(5, startString.length() - 1))) {
                                    content = content.replaceAll("\\[" + startString.substring(1), Matcher.quoteReplacement("[(name:" + creatorScriptAiBean.getEffeAudios().get(i).getTitle() + ",id:" + creatorScriptAiBean.getEffeAudios().get(i).getId() + ")]"));
                                }
                            }
                        }

                        // 获取台词文字数量
                        int num = 0;
                        if (!TextUtils.equals(content, "")) {
                            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                            Matcher matcher = pattern.matcher(content);
                            while (matcher.find()) {
                                num++;
                            }

                            Pattern pattern1 = Pattern.compile("\\[dev([A-Za-z0-9]+)]");
                            Matcher matcher1 = pattern1.matcher(content);
                            while (matcher1.find()) {
                                num++;
                            }

                            Pattern pattern2 = Pattern.compile("\\[chd]");
                            Matcher matcher2 = pattern2.matcher(content);
                            while (matcher2.find()) {
                                num++;
                            }

                            num += content.replaceAll("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]", "")
                                    .replaceAll("\\[dev([A-Za-z0-9]+)]", "")
                                    .replaceAll("\\[chd]", "").length();
                        }

                        // With no lines yet this is the first line of a new script: it is stored,
                        // the loading dialog closes and the script screen opens.
                        if (CreatorScriptModel.linesListBean.getLines().isEmpty()) {
                            CreatorSendBean.LinesBean linesBean = new CreatorSendBean.LinesBean(object.getString("rId"), creatorScriptAiBean.getLine().getRoleCodes(), creatorScriptAiBean.getLine().getEmo(), musicId, musicTitle, musicUrl, content, num, 1, false);

                            CreatorScriptModel.linesListBean.getLines().add(linesBean);
                            dialog.dismiss();
                            Intent intent = new Intent(CreatorActivity.this, CreatorScriptActivity.class);
                            startActivity(intent);
                        } else {
                            // Otherwise addData looks for the line with the same rId anywhere in
                            // the tree; if none matches, the new line follows the last top-level
                            // line.
                            aiIndex = -1;

                            addData(object.getString("rId"), CreatorScriptModel.linesListBean.getLines());
                            if (aiIndex == -1) {
                                linesListBean = CreatorScriptModel.linesListBean.getLines();
                                aiIndex = linesListBean.size() - 1;
                            }

                            // The matched line's sub items move to the new line: copies are made,
                            // the originals cleared, and the new line is inserted right after it.
                            // [L0 with rId 5 and sub S] plus a message for rId 5 becomes [L0, L1
                            // with S].
                            List<CreatorSendBean.LinesBean> subBeans = new ArrayList<>();
                            if (linesListBean.get(aiIndex).getSub() != null) {
                                for (int i = 0; i < linesListBean.get(aiIndex).getSub().size(); i++) {
                                    subBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(aiIndex).getSub().get(i).getInstruct(), linesListBean.get(aiIndex).getSub().get(i).getInstructNum(), linesListBean.get(aiIndex).getSub().get(i).getSub()));
                                }

                                linesListBean.get(aiIndex).getSub().clear();
                            }

                            CreatorSendBean.LinesBean linesBean = new CreatorSendBean.LinesBean(object.getString("rId"), creatorScriptAiBean.getLine().getRoleCodes(), creatorScriptAiBean.getLine().getEmo(), musicId, musicTitle, musicUrl, content, num, 1, false, subBeans);

                            if (aiIndex != -1) {
                                if (linesListBean != null && linesListBean.size() > aiIndex) {
                                    linesListBean.add(aiIndex + 1, linesBean);
                                }
                            }
                        }

                        // The update notice is posted on the UI thread for the script screen to
                        // refresh.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post("哇呜续写更新");
                            }
                        });
                    }
                } else if (TextUtils.equals(type, "stop")) {
                    // A stop for a script-screen request is forwarded as an event. For a screen
                    // request it ends the generating state by restoring the toolbars and the
                    // confirm buttons' look. For a generated script it drops the rId from rIdNum
                    // and posts completion.
                    if (TextUtils.equals(object.getString("rId"), "台词哇呜续写") || TextUtils.equals(object.getString("rId"), "台词哇呜润色") || TextUtils.equals(object.getString("rId"), "台词哇呜整理")) {
                        EventBus.getDefault().post("台词Ai停止");
                    } else if (TextUtils.equals(object.getString("rId"), "哇呜续写") || TextUtils.equals(object.getString("rId"), "哇呜润色") || TextUtils.equals(object.getString("rId"), "哇呜整理")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.tvCreatorToolTitle.setVisibility(View.VISIBLE);
                                binding.llCreatorToolA.setVisibility(View.VISIBLE);
                                binding.llCreatorToolB.setVisibility(View.VISIBLE);
                                binding.llCreatorToolAi.setVisibility(View.GONE);
                                binding.tvCreatorOk.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_pub_button_yuan_bg));
                                binding.tvCreatorOkCx.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_pub_button_yuan_bg));
                            }
                        });
                    } else {
                        String rId = object.getString("rId");
                        // remove with a String argument drops only the first equal entry from
                        // rIdNum.
                        CreatorScriptModel.rIdNum.remove(rId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post("哇呜续写完成");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Texts still queued never went out and are dropped; only in that case are the loading
            // dialog closed and the toast shown.
            boolean lost;
            synchronized (waiting) {
                lost = !waiting.isEmpty();
                waiting.clear();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (lost) {
                        dialog.dismiss();
                        ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                    }
                    // Any close ends the generating state, since no stop message can follow it.
                    binding.tvCreatorToolTitle.setVisibility(View.VISIBLE);
                    binding.llCreatorToolA.setVisibility(View.VISIBLE);
                    binding.llCreatorToolB.setVisibility(View.VISIBLE);
                    binding.llCreatorToolAi.setVisibility(View.GONE);
                    binding.tvCreatorOk.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_pub_button_yuan_bg));
                    binding.tvCreatorOkCx.setBackground(ContextCompat.getDrawable(CreatorActivity.this, R.drawable.shape_pub_button_yuan_bg));
                }
            });
        }

        @Override
        public void onError(Exception ex) {

        }
    }

    /**
     * 判断台词
     */
    private void addData(String rId, List<CreatorSendBean.LinesBean> linesBeans) {
        // Depth-first search for a line with the given rId: each line is checked, then the nested
        // line lists of its sub items. A later match overwrites an earlier one, so the last in
        // this order wins; sub items themselves are not compared.
        for (int i = 0; i < linesBeans.size(); i++) {
            if (TextUtils.equals(linesBeans.get(i).getrId(), rId)) {
                linesListBean = linesBeans;
                aiIndex = i;
            }

            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                        addData(rId, linesBeans.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // On return from the script screen, the title is read back from the model, and the button
        // group is shown whenever lines exist.
        super.onResume();

        if (CreatorScriptModel.linesListBean != null) {
            binding.etCreatorDrama.setText(CreatorScriptModel.linesListBean.getTitle());
        }

        if (CreatorScriptModel.linesListBean != null && CreatorScriptModel.linesListBean.getLines() != null && !CreatorScriptModel.linesListBean.getLines().isEmpty()) {
            binding.tvCreatorOk.setVisibility(View.GONE);
            binding.llCreatorOk.setVisibility(View.VISIBLE);
        } else {
            binding.tvCreatorOk.setVisibility(View.VISIBLE);
            binding.llCreatorOk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, so this activity keeps handling events posted while
        // the script screen is in front.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The "讲话结束" label means dictation is active, so it is stopped before the recognizer is
        // released below.
        if (TextUtils.equals(binding.tvCreatorSpeechTextName.getText().toString(), "讲话结束")) {
            stopJhcw();
        }

        // closeConnect closes the socket and sets client to null.
        closeConnect();

        if (aaiClient != null) {
            aaiClient.release();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles requests from the script screen posted as strings: a six-character tag, one
     * separator character, then a payload read with substring(7). Each request goes over the
     * socket, after reconnecting if needed; "台词哇呜停止" is matched whole and has no payload.
     */
    @Subscribe
    public void onMessageEvent(String event) {
        if (client == null || client.isClosed()) {
            startConnect();
        }

        // Script-line AI uses fixed rIds so onMessage can route the stream back as events:
        // continuation sends type "1", polishing "3" and organizing "2", and aiRId records which
        // one a later stop names.
        if (TextUtils.equals(event.substring(0, 6), "台词哇呜续写")) {
            // 台词中哇呜续写
            aiRId = "台词哇呜续写";

            Map<String, String> ai = new HashMap<>();
            ai.put("rId", "台词哇呜续写");
            ai.put("type", "1");
            ai.put("title", binding.etCreatorDrama.getText().toString().trim());
            ai.put("prompt", "true");
            ai.put("intro", event.substring(7));

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
            }
        } else if (TextUtils.equals(event.substring(0, 6), "台词哇呜润色")) {
            // 台词中哇呜润色
            aiRId = "台词哇呜润色";

            Map<String, String> ai = new HashMap<>();
            ai.put("rId", "台词哇呜润色");
            ai.put("type", "3");
            ai.put("intro", event.substring(7));

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
            }
        } else if (TextUtils.equals(event.substring(0, 6), "台词哇呜整理")) {
            // 台词哇呜整理
            aiRId = "台词哇呜整理";

            Map<String, String> ai = new HashMap<>();
            ai.put("rId", "台词哇呜整理");
            ai.put("type", "2");
            ai.put("intro", event.substring(7));

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
            }
        } else if (TextUtils.equals(event, "台词哇呜停止")) {
            // 终止ai生成
            Map<String, String> ai = new HashMap<>();
            // Stops whichever script-line request aiRId named last.
            ai.put("rIds", aiRId);
            ai.put("type", "stop");

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
            }
        } else if (TextUtils.equals(event.substring(0, 6), "哇呜续写开始")) {
            // 哇呜续写
            CreatorScriptModel.rIdNum.add(String.valueOf(CreatorScriptModel.rIdSerial));

            // Continuation from the script screen: the payload is JSON whose "content" is sent
            // with rIdSerial as rId, and that rId is also recorded in rIdNum.
            try {
                JSONObject object = new JSONObject(event.substring(7));

                Map<String, String> ai = new HashMap<>();
                ai.put("rId", String.valueOf(CreatorScriptModel.rIdSerial));
                ai.put("title", CreatorScriptModel.linesListBean.getTitle());
                ai.put("intro", object.getString("content"));

                if (client.isOpenOrOpening()) {
                    client.send(new Gson().toJson(ai));
                } else {
                    ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(event.substring(0, 6), "哇呜续写停止")) {
            // 终止ai生成
            Map<String, String> ai = new HashMap<>();
            // The payload itself is the rIds value to stop.
            ai.put("rIds", event.substring(7));
            ai.put("type", "stop");

            if (client.isOpenOrOpening()) {
                client.send(new Gson().toJson(ai));
            } else {
                ToastUtil.setMsg(CreatorActivity.this, "长连接断开");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent closes this screen and does not reuse it.
        finish();
    }

    private void closeConnect() {
        try {
            if (null != client) {
                // client is set to null even when close throws, so startConnect builds a fresh
                // client next time.
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the title back button and is always consumed;
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")
                    && TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(), "")) {
                finish();
            } else {
                PromptDialog dialog = new PromptDialog(CreatorActivity.this, "提示", "是否要保存草稿箱",
                        "不保存", "保存", new PromptDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int status) {
                        if (status == 0) {
                            finish();
                        } else {
                            if (TextUtils.equals(binding.etCreatorDrama.getText().toString().trim(), "")) {
                                ToastUtil.setMsg(CreatorActivity.this, "请输入剧本名称后保存草稿");
                            } else {
                                roleNum.clear();
                                getRelease();
                            }
                        }
                    }
                });
                dialog.show();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测中文
     */
    private boolean containsChinese(String str) {
        // Null and empty strings have no CJK ideograph. matches needs the whole string to fit, and
        // "." does not match line terminators, so callers remove line breaks first. U+4E00 to
        // U+9FFF is the basic CJK ideograph block, so "ab中" returns true.
        if (str == null || str.isEmpty()) {
            return false;
        }
        String chinesePattern = ".*[\\u4e00-\\u9fff].*";
        return str.matches(chinesePattern);
    }

    /**
     * 定时保存草稿
     */
    private void getReleaseYs(){
        // Works on a deep copy so that the tag rewriting and empty-line removal in setListData
        // leave the lines being edited untouched. A null copy silently skips this tick.
        List<CreatorSendBean.LinesBean> linesBeans = DeepCopyUtil.deepCopy(CreatorScriptModel.linesListBean.getLines());
        if (linesBeans == null) {
            return;
        }

        setListData(linesBeans);
        // roleNum is set only when the index is loaded or there are no lines; otherwise the
        // roleNum loaded with the draft is kept.
        roleNum.clear();
        setRoleNumData(linesBeans);
        if (CreatorScriptModel.ywzListBean != null || linesBeans.isEmpty()) {
            CreatorScriptModel.linesListBean.setRoleNum(String.valueOf(roleNum.size()));
        }

        // Draft fields are sent as stored in the model, except lines, which use the normalized
        // copy, and roleAudios, which is the voice list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", CreatorScriptModel.linesListBean.getId());
        params.put("title", CreatorScriptModel.linesListBean.getTitle());
        params.put("content", CreatorScriptModel.linesListBean.getContent());
        params.put("wowContent", CreatorScriptModel.linesListBean.getWowContent());
        params.put("lines", linesBeans);
        params.put("intro", CreatorScriptModel.linesListBean.getIntro());
        params.put("cover", CreatorScriptModel.linesListBean.getCover());
        params.put("showRange", CreatorScriptModel.linesListBean.getShowRange());
        params.put("showRangeUid", CreatorScriptModel.linesListBean.getShowRangeUid());
        params.put("topic", CreatorScriptModel.linesListBean.getTopic());
        params.put("roleNum", CreatorScriptModel.linesListBean.getRoleNum());
        params.put("roleAudios", CreatorScriptModel.setDevBean);

        DataManager.getScriptSave(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(new JSONObject(responseBody.string()).toString());
                    // A "200" reply carries the draft id in "data"; keeping it makes later saves
                    // address the same draft. Failures are ignored.
                    if (TextUtils.equals(object.getString("code"), "200")) {
                        CreatorScriptModel.linesListBean.setId(object.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 保存草稿箱
     */
    private void getRelease() {
        // Manual save with the same payload as getReleaseYs. The caller clears roleNum, a failed
        // copy shows a toast, and success closes the screen.
        List<CreatorSendBean.LinesBean> linesBeans = DeepCopyUtil.deepCopy(CreatorScriptModel.linesListBean.getLines());
        if (linesBeans == null) {
            ToastUtil.setMsg(CreatorActivity.this, "克隆数据失败");
            return;
        }

        setListData(linesBeans);
        setRoleNumData(linesBeans);
        if (CreatorScriptModel.ywzListBean != null || linesBeans.isEmpty()) {
            CreatorScriptModel.linesListBean.setRoleNum(String.valueOf(roleNum.size())); // 人数
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", CreatorScriptModel.linesListBean.getId());
        params.put("title", CreatorScriptModel.linesListBean.getTitle());
        params.put("content", CreatorScriptModel.linesListBean.getContent());
        params.put("wowContent", CreatorScriptModel.linesListBean.getWowContent());
        params.put("lines", linesBeans);
        params.put("intro", CreatorScriptModel.linesListBean.getIntro());
        params.put("cover", CreatorScriptModel.linesListBean.getCover());
        params.put("showRange", CreatorScriptModel.linesListBean.getShowRange());
        params.put("showRangeUid", CreatorScriptModel.linesListBean.getShowRangeUid());
        params.put("topic", CreatorScriptModel.linesListBean.getTopic());
        params.put("roleNum", CreatorScriptModel.linesListBean.getRoleNum());
        params.put("roleAudios", CreatorScriptModel.setDevBean);

        DataManager.getScriptSave(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(new JSONObject(responseBody.string()).toString());
                    if (!TextUtils.equals(object.getString("code"), "200")) {
                        ErrorUtils.errorUtils(CreatorActivity.this, object.getString("code"), object.getString("msg"));
                    } else {
                        ToastUtil.setMsg(CreatorActivity.this, "存草稿成功");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(CreatorActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Turns a line list into its saved form, in place and recursively: blank lines are removed or
     * merged, and display tags become raw tags again. Needs ywzListBean whenever the first line is
     * blank and has sub items.
     */
    public void setListData(List<CreatorSendBean.LinesBean> linesBeans) {
        for (int i = 0; i < linesBeans.size(); i++) {
            if (TextUtils.equals(linesBeans.get(i).getText().trim(), "")) {
                // A blank first line with sub items is replaced by a default line, with the first
                // dev and emo codes and empty text, that keeps copies of those sub items.
                if (i == 0 && linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                    List<CreatorSendBean.LinesBean> subBeans = new ArrayList<>();
                    for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                        if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                            setListData(linesBeans.get(i).getSub().get(j).getSub());
                        }
                        subBeans.add(new CreatorSendBean.LinesBean(linesBeans.get(i).getSub().get(j).getInstruct(), linesBeans.get(i).getSub().get(j).getInstructNum(), linesBeans.get(i).getSub().get(j).getSub()));
                    }

                    linesBeans.remove(i);
                    linesBeans.add(i, new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, subBeans));
                } else if (i != 0 && linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                    // A later blank line with sub items passes them to the previous line, after
                    // that line's own, and is then removed: [A(a1), blank(b1)] becomes [A(a1,
                    // b1)]. i-- makes the loop check the element that moved into position i.
                    List<CreatorSendBean.LinesBean> subBeans = new ArrayList<>();

                    if (linesBeans.get(i - 1).getSub() != null) {
                        for (int j = 0; j < linesBeans.get(i - 1).getSub().size(); j++) {
                            subBeans.add(linesBeans.get(i - 1).getSub().get(j));
                        }
                    }

                    if (linesBeans.get(i).getSub() != null) {
                        for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                            if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                                setListData(linesBeans.get(i).getSub().get(j).getSub());
                            }
                            subBeans.add(linesBeans.get(i).getSub().get(j));
                        }
                    }

                    linesBeans.get(i - 1).setSub(subBeans);
                    linesBeans.remove(i);
                    i--;
                } else {
                    // A blank line without sub items is dropped, and i-- keeps the loop on the
                    // element that moved into its place.
                    linesBeans.remove(i);
                    i--;
                }
            } else {
                // Display tags are turned back: an id starting with "sbywz" and longer than six
                // characters becomes "[" + the rest + "]", so "[(name:A,id:sbywzdev12)]" becomes
                // "[dev12]"; any other id becomes "[effe" + id + "]". This reverses what initData
                // does.
                Pattern pattern4 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                Matcher matcher4 = pattern4.matcher(linesBeans.get(i).getText());
                while (matcher4.find()) {
                    String id = matcher4.group(2);
                    if (id != null && id.length() > 6 && TextUtils.equals(id.substring(0, 5), "sbywz")) {
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replace("[(name:" + matcher4.group(1) + ",id:" + matcher4.group(2) + ")]", "[" + id.substring(5) + "]"));
                    } else {
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replace("[(name:" + matcher4.group(1) + ",id:" + matcher4.group(2) + ")]", "[effe" + id + "]"));
                    }
                }

                if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                    for (int m = 0; m < linesBeans.get(i).getSub().size(); m++) {
                        // In sub-item instructions only sbywz tags are turned back, matching
                        // initData, which resolves only [dev…] tags there.
                        Pattern pattern5 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                        Matcher matcher5 = pattern5.matcher(linesBeans.get(i).getSub().get(m).getInstruct());
                        while (matcher5.find()) {
                            String id = matcher5.group(2);
                            if (id != null && id.length() > 6 && TextUtils.equals(id.substring(0, 5), "sbywz")) {
                                linesBeans.get(i).getSub().get(m).setInstruct(linesBeans.get(i).getSub().get(m).getInstruct().replace("[(name:" + matcher5.group(1) + ",id:" + matcher5.group(2) + ")]", "[" + id.substring(5) + "]"));
                            }
                        }

                        if (linesBeans.get(i).getSub().get(m).getSub() != null && !linesBeans.get(i).getSub().get(m).getSub().isEmpty()) {
                            setListData(linesBeans.get(i).getSub().get(m).getSub());
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds to roleNum, once each, every index dev code found in a line's role codes or text,
     * recursing into the nested lists of sub items; sub-item instructions are not scanned. Does
     * nothing until the index is loaded.
     */
    public void setRoleNumData(List<CreatorSendBean.LinesBean> linesBeans) {
        if (CreatorScriptModel.ywzListBean == null) {
            return;
        }
        for (int i = 0; i < linesBeans.size(); i++) {
            for (int j = 0; j < CreatorScriptModel.ywzListBean.getDev().size(); j++) {
                if (linesBeans.get(i).getRoleCodes().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode()) && !roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                    roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                }
                if (linesBeans.get(i).getText().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode()) && !roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                    roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                }
            }

            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j2 = 0; j2 < linesBeans.get(i).getSub().size(); j2++) {
                    if (linesBeans.get(i).getSub().get(j2).getSub() != null && !linesBeans.get(i).getSub().get(j2).getSub().isEmpty()) {
                        setRoleNumData(linesBeans.get(i).getSub().get(j2).getSub());
                    }
                }
            }
        }
    }
}
