/*
 * A bottom dialog for composing script text in one of two editors: the user's own draft
 * (etCreatorBriefA) or a paged list of AI results (etCreatorBriefB, backed by aiContentList). Text
 * can be typed, dictated through a streaming speech recognizer, or read from a picked image that
 * is first uploaded and then sent to an OCR request. The continue, polish and tidy buttons check
 * the visible editor and post a prefixed String on the default EventBus. Streamed "台词Ai结果" events
 * are then appended to the AI editor until "台词Ai停止" restores the toolbars. The fields index, story
 * and selectionStart let each recognition slice be rewritten in place, and confirming hands the
 * visible text to the OnItemClickListener and dismisses.
 */
package com.dorlarix.wowsay.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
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
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.DialogCreatorScriptContWritBinding;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Most handlers use activity for toasts, drawables and runOnUiThread, so the dialog expects to be
 * built through the two-argument constructor. The llCreatorToolAi panel being VISIBLE serves as
 * the "generation running" flag that several buttons check before acting.
 */
public class CreatorScriptContWritDialog extends ClosedOnRestoreDialogFragment {

    /**
     * Created in onCreateView and read by every click handler, the recognizer callbacks and
     * onMessageEvent.
     */
    private DialogCreatorScriptContWritBinding binding;
    /**
     * Shown before the image upload starts and dismissed on each failure or finished OCR path, so
     * it stays up across both network calls.
     */
    private LoadingDialog dialog;
    /**
     * Kept in a field so that page navigation and clearing can detach it while they call setText.
     * Otherwise the programmatic text would be written into the aiContentList entry of the page
     * the label still points to.
     */
    private TextWatcher textWatcher;

    /**
     * Host activity, used as the Context for toasts, drawables and colors, and to post recognizer
     * results to the main thread.
     */
    private Activity activity;

    //加载语音qq
    private AudioRecognizeResultListener audioRecognizeResultlistener;
    /**
     * The state listener, request and configuration are built once in initTXVoice and always
     * passed together to startAudioRecognize.
     */
    private AudioRecognizeStateListener audioRecognizeStateListener;
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    //创建qq识别器。
    private AAIClient aaiClient;

    /**
     * Receives the trimmed text of the visible editor when the user confirms; it may be null, and
     * that case is checked before calling.
     */
    private OnItemClickListener mListener;

    //语音识别结果插入的光标位置
    private int selectionStart = -1;
    /**
     * Sequence number of the recognition slice currently inserted in the editor. -1 means none, so
     * the next slice starts a new insertion; -2 makes onSliceSuccess drop slices (set when a tab
     * is selected).
     */
    private int index = -1;
    /**
     * Text most recently inserted for slice index. It is searched for and cut out before the
     * updated transcript of the same slice is inserted.
     */
    private String story = "";

    /**
     * One entry per AI generation. tvCreatorNumA holds the 1-based current page and tvCreatorNumB
     * shows "/" plus the size, so page p maps to list index p-1.
     */
    private List<String> aiContentList = new ArrayList<>();

    /**
     * Callback through which the confirmed script text leaves the dialog.
     */
    public interface OnItemClickListener{
        void onClick(String text);
    }

    /**
     * Public no-argument constructor the framework needs to recreate a fragment; activity and
     * mListener stay null here.
     */
    public CreatorScriptContWritDialog() {
    }

    /**
     * Supplies the host activity used by nearly every handler and the listener that receives the
     * confirmed text.
     */
    public CreatorScriptContWritDialog(Activity activity,OnItemClickListener mListener){
        this.activity = activity;
        this.mListener = mListener;
    }

    /**
     * Wires everything once per view: loading GIFs, the first tab, the recognizer, the text
     * watchers and all click handlers, then returns the root.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        binding = DialogCreatorScriptContWritBinding.inflate(inflater,container,false);

        dialog = new LoadingDialog(getContext());

        //口播简述加载gif
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_speech_text_b.gif")).build();
        // Both GIFs play automatically; sdvCreatorBrief is only made visible while listening
        // (initLimits) and hidden again by stopJhcw.
        binding.sdvCreatorBrief.setController(controller);

        //台词哇呜加载gif
        AbstractDraweeController CreatorToolAi_controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_script_ai_huang.gif")).build();
        binding.sdvCreatorToolAi.setController(CreatorToolAi_controller);

        // Only the "我的创作" tab exists at first. startAi adds the second tab, and clearing the last
        // remaining AI result removes it.
        binding.xtlCreatorTitle.addTab(binding.xtlCreatorTitle.newTab().setText("我的创作"));

        // Must run before any click, so that aaiClient and its request and listeners exist when
        // speech input is started.
        initTXVoice();

        // A tap on the outer area releases the recognizer before dismissing.
        binding.rlCreatorScriptContWrit.setOnClickListener(view -> {
            if (aaiClient != null){
                aaiClient.release();
            }
            dismiss();
        });
        // An empty listener consumes taps on the inner panel so they don't fall through to the
        // outer dismiss handler.
        binding.llCreatorScriptContWrit.setOnClickListener(view -> {});

        //设置字数变化
        binding.etCreatorBriefA.addTextChangedListener(new TextWatcher() {
            //改变之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            //改变时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            //改变完成
            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, including spaces and line breaks, because the text is
                // not trimmed here.
                binding.tvCreatorScriptContentNumA.setText(s.toString().length() + "");
            }
        });

        //设置Ai内容变化
        textWatcher = new TextWatcher() {
            //改变之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            //改变时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            //改变完成
            @Override
            public void afterTextChanged(Editable s) {

                // Saves each edit into the current page's slot. For example, label "2" writes list
                // index 1. Streamed chunks appended by onMessageEvent pass through here too, so
                // the list always holds the page's latest text.
                aiContentList.set(Integer.parseInt(binding.tvCreatorNumA.getText().toString())-1,s.toString());

                binding.tvCreatorScriptContentNumB.setText(s.toString().length() + "");
            }
        };
        // Attached after the list handling above; navigation and clearing detach it again around
        // their own setText calls.
        binding.etCreatorBriefB.addTextChangedListener(textWatcher);

        //tab点击监听
        binding.xtlCreatorTitle.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting either tab stops dictation and sets index to -2, so late slices from
                // the recognizer are ignored instead of landing in the other editor.
                index = -2;
                story = "";
                stopJhcw();

                // The tab's label decides which editor panel is shown, so the labels must match
                // the strings used when the tabs are added.
                if(TextUtils.equals(tab.getText(), "我的创作")){

                    binding.llCreatorContentA.setVisibility(View.VISIBLE);
                    binding.llCreatorContentB.setVisibility(View.GONE);
                }else{

                    binding.llCreatorContentA.setVisibility(View.GONE);
                    binding.llCreatorContentB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {}

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {}
        });

        //点击讲话成文
        binding.llCreatorSpeechText.setOnClickListener(view -> {

            // Dictation is refused while a generation is running, so streamed text and speech
            // never edit the same editor at once.
            if(binding.llCreatorToolAi.getVisibility() == View.VISIBLE){
                ToastUtil.setMsg(activity,"停止生成才可使用讲话成文");
                return;
            }

            // The button label doubles as its state: "讲话成文" means idle, so the tap starts
            // listening. Any other label means listening, so the tap resets and stops.
            if(TextUtils.equals(binding.tvCreatorSpeechTextName.getText().toString(),"讲话成文")){
                initLimits();
            }else{
                index = -1;
                story = "";
                stopJhcw();
            }
        });

        //点击拍图识文
        binding.llCreatorChartText.setOnClickListener(view -> {

            // Same refusal as speech input while a generation is running.
            if(binding.llCreatorToolAi.getVisibility() == View.VISIBLE){
                ToastUtil.setMsg(activity,"停止生成才可使用拍图识文");
                return;
            }

            // Opens a single-choice image picker; the result starts an upload-then-OCR chain.
            PictureSelector.create(CreatorScriptContWritDialog.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(getContext(),new PictureSelectorStyle()))
                    .setSelectionMode(SelectModeConfig.SINGLE)//单选
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if(result != null && !result.isEmpty()){
                        // Shown for both requests; each failure path and the OCR result dismiss
                        // it.
                        dialog.show();

                        // Only the first selection is used. Its file is sent as the multipart part
                        // "file", named "android" plus the current millis plus ".jpg".
                        File file = new File(result.get(0).getRealPath());
                        RequestBody image_file = RequestBody.create(MediaType.parse("image/*"),file);
                        MultipartBody.Part imageFilePart = MultipartBody.Part
                                .createFormData("file", "android" + System.currentTimeMillis() + ".jpg", image_file);
                        // The OCR request runs only inside a successful upload response, because
                        // it needs the URL that the upload returns in "data".
                        DataManager.getUploadImg(imageFilePart).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResourceSubscriber<ResponseBody>() {

                                    @Override
                                    public void onNext(ResponseBody s) {

                                        try {

                                            // The body is read once and parsed. The "code" field
                                            // is compared as the string "200"; any other code
                                            // passes code and msg to ErrorUtils.
                                            String json = new JSONObject(s.string()).toString();

                                            JSONObject jsonObject = new JSONObject(json);

                                            if(!TextUtils.equals(jsonObject.getString("code"),"200")){
                                                // Dismissed here because the OCR step will not run
                                                // on this path.
                                                dialog.dismiss();
                                                ErrorUtils.errorUtils(activity,jsonObject.getString("code"),jsonObject.getString("msg"));
                                            }else{

                                                // The uploaded image's URL goes to the OCR call
                                                // under the key "url".
                                                HashMap<String,String> map = new HashMap<>();
                                                map.put("url",  jsonObject.getString("data"));

                                                DataManager.getScriptOcr(map).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new ResourceSubscriber<ResponseBody>() {

                                                            @Override
                                                            public void onNext(ResponseBody s) {

                                                                // Dismissed first so the loading dialog closes
                                                                // whether the OCR answer succeeds or fails to parse.
                                                                dialog.dismiss();

                                                                try {

                                                                    String json = new JSONObject(s.string()).toString();

                                                                    JSONObject jsonObject = new JSONObject(json);

                                                                    if(!TextUtils.equals(jsonObject.getString("code"),"200")){
                                                                        ErrorUtils.errorUtils(activity,jsonObject.getString("code"),jsonObject.getString("msg"));
                                                                    }else{

                                                                        JSONObject object = jsonObject.getJSONObject("data");

                                                                        // Recognized text is appended to whichever editor
                                                                        // panel is visible. Appending to the AI editor also
                                                                        // stores it in aiContentList through textWatcher.
                                                                        if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                                                                            binding.etCreatorBriefA.append(object.getString("text"));
                                                                        }else{
                                                                            binding.etCreatorBriefB.append(object.getString("text"));
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    // JSON or read errors are only printed; no message
                                                                    // reaches the user.
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable t) {
                                                                dialog.dismiss();
                                                                // Network or HTTP errors go to ErrorUtils after the
                                                                // loading dialog closes.
                                                                ErrorUtils.errorSystemUtils(activity,t);
                                                            }

                                                            @Override
                                                            public void onComplete() {}
                                                        });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        dialog.dismiss();
                                        ErrorUtils.errorSystemUtils(activity,t);
                                    }

                                    @Override
                                    public void onComplete() {}
                                });
                    }
                }

                @Override
                public void onCancel() {}
            });
        });

        //上一个结果
        binding.llCreatorSyg.setOnClickListener(view -> {

            // Paging is refused while a generation is running, because the streamed text belongs
            // to the newest page.
            if(binding.llCreatorToolAi.getVisibility() == View.VISIBLE){
                ToastUtil.setMsg(activity,"停止生成才可查看上一个结果");
                return;
            }

            index = -1;
            story = "";
            stopJhcw();
            // Detached first. For example, on page 3, showing list[1] with the watcher attached
            // would copy it into list[2].
            binding.etCreatorBriefB.removeTextChangedListener(textWatcher);


            // Page 1 has no previous entry. Otherwise the previous entry sits at list index
            // page-2: page 3 shows list[1] and the label becomes "2".
            if(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) != 1){

                binding.etCreatorBriefB.setText(aiContentList.get(Integer.parseInt(binding.tvCreatorNumA.getText().toString())-2));

                binding.tvCreatorNumA.setText((Integer.parseInt(binding.tvCreatorNumA.getText().toString())-1) + "");
                binding.tvCreatorScriptContentNumB.setText(binding.etCreatorBriefB.getText().toString().length() + "");
            }

            // Re-styles both arrows for the new page, including when nothing moved.
            setCaozuoUi();

            // Reattached only after the label and text agree again.
            binding.etCreatorBriefB.addTextChangedListener(textWatcher);
        });

        //下一个结果
        binding.llCreatorXyg.setOnClickListener(view -> {

            if(binding.llCreatorToolAi.getVisibility() == View.VISIBLE){
                ToastUtil.setMsg(activity,"停止生成才可查看下一个结果");
                return;
            }

            index = -1;
            story = "";
            stopJhcw();
            binding.etCreatorBriefB.removeTextChangedListener(textWatcher);


            // The last page (label equals size) has no next entry. Otherwise the 0-based index of
            // the next entry equals the current label: page 2 of 4 shows list[2] and the label
            // becomes "3".
            if(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) != aiContentList.size()){

                binding.etCreatorBriefB.setText(aiContentList.get(Integer.parseInt(binding.tvCreatorNumA.getText().toString())));

                binding.tvCreatorNumA.setText((Integer.parseInt(binding.tvCreatorNumA.getText().toString())+1) + "");
                binding.tvCreatorScriptContentNumB.setText(binding.etCreatorBriefB.getText().toString().length() + "");
            }

            setCaozuoUi();

            binding.etCreatorBriefB.addTextChangedListener(textWatcher);

        });

        //哇呜续写
        binding.llCreatorWowxx.setOnClickListener(view -> {

            // Dictation is stopped before validating, so the text sent for generation can't change
            // underneath.
            index = -1;
            story = "";
            stopJhcw();

            // Validation of the visible editor: the trimmed text must be non-empty and at least 10
            // characters long. It must also contain a CJK ideograph once line breaks are removed,
            // because containsChinese's pattern does not match across lines.
            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                if(TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }else if(binding.etCreatorBriefA.getText().toString().trim().length() < 10){
                    ToastUtil.setMsg(activity,"写出你心中的故事至少输入10个字符");
                    return;
                }else if(!containsChinese(binding.etCreatorBriefA.getText().toString().trim().replaceAll("[\\r\\n]+", ""))){
                    ToastUtil.setMsg(activity,"写出你心中的故事未检测到中文");
                    return;
                }
            }else{
                if(TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }else if(binding.etCreatorBriefB.getText().toString().trim().length() < 10){
                    ToastUtil.setMsg(activity,"写出你心中的故事至少输入10个字符");
                    return;
                }else if(!containsChinese(binding.etCreatorBriefB.getText().toString().trim().replaceAll("[\\r\\n]+", ""))){
                    ToastUtil.setMsg(activity,"写出你心中的故事未检测到中文");
                    return;
                }
            }

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                // The request goes out as the prefix "台词哇呜续写-" plus the trimmed text; generated
                // text comes back through onMessageEvent.
                EventBus.getDefault().post("台词哇呜续写-" + binding.etCreatorBriefA.getText().toString().trim());
            }else{
                EventBus.getDefault().post("台词哇呜续写-" + binding.etCreatorBriefB.getText().toString().trim());
            }

            // Runs after the post, switching to a fresh empty AI page that receives the streamed
            // chunks.
            startAi();
        });

        //哇呜润色
        binding.llCreatorWowrs.setOnClickListener(view -> {

            // Same flow as continue writing, but posted with the "台词哇呜润色-" prefix.
            index = -1;
            story = "";
            stopJhcw();

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                if(TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }else if(binding.etCreatorBriefA.getText().toString().trim().length() < 10){
                    ToastUtil.setMsg(activity,"写出你心中的故事至少输入10个字符");
                    return;
                }else if(!containsChinese(binding.etCreatorBriefA.getText().toString().trim().replaceAll("[\\r\\n]+", ""))){
                    ToastUtil.setMsg(activity,"写出你心中的故事未检测到中文");
                    return;
                }
            }else{
                if(TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }else if(binding.etCreatorBriefB.getText().toString().trim().length() < 10){
                    ToastUtil.setMsg(activity,"写出你心中的故事至少输入10个字符");
                    return;
                }else if(!containsChinese(binding.etCreatorBriefB.getText().toString().trim().replaceAll("[\\r\\n]+", ""))){
                    ToastUtil.setMsg(activity,"写出你心中的故事未检测到中文");
                    return;
                }
            }

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                EventBus.getDefault().post("台词哇呜润色-" + binding.etCreatorBriefA.getText().toString().trim());
            }else{
                EventBus.getDefault().post("台词哇呜润色-" + binding.etCreatorBriefB.getText().toString().trim());
            }

            startAi();
        });

        //哇呜整理
        binding.llCreatorWowzl.setOnClickListener(view -> {

            // Same flow again, with the "台词哇呜整理-" prefix.
            index = -1;
            story = "";
            stopJhcw();

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                if(TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }else if(binding.etCreatorBriefA.getText().toString().trim().length() < 10){
                    ToastUtil.setMsg(activity,"写出你心中的故事至少输入10个字符");
                    return;
                }else if(!containsChinese(binding.etCreatorBriefA.getText().toString().trim().replaceAll("[\\r\\n]+", ""))){
                    ToastUtil.setMsg(activity,"写出你心中的故事未检测到中文");
                    return;
                }
            }else{
                if(TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }else if(binding.etCreatorBriefB.getText().toString().trim().length() < 10){
                    ToastUtil.setMsg(activity,"写出你心中的故事至少输入10个字符");
                    return;
                }else if(!containsChinese(binding.etCreatorBriefB.getText().toString().trim().replaceAll("[\\r\\n]+", ""))){
                    ToastUtil.setMsg(activity,"写出你心中的故事未检测到中文");
                    return;
                }
            }

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                EventBus.getDefault().post("台词哇呜整理-" + binding.etCreatorBriefA.getText().toString().trim());
            }else{
                EventBus.getDefault().post("台词哇呜整理-" + binding.etCreatorBriefB.getText().toString().trim());
            }

            startAi();
        });

        //哇呜清空
        binding.llCreatorWowqk.setOnClickListener(view -> {

            // In the draft editor clearing only empties the text. In the AI editor the current
            // page is deleted from aiContentList and a neighbouring result is shown.
            index = -1;
            story = "";
            stopJhcw();

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                binding.etCreatorBriefA.setText("");
            }else{
                // Detached so that the setText calls below don't write into the entry being
                // removed or shown.
                binding.etCreatorBriefB.removeTextChangedListener(textWatcher);
                binding.etCreatorBriefB.setText("");

                // On the last page: if it is page 1 of 1, the only entry and the second tab go and
                // the draft panel returns.
                if(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) == aiContentList.size()){
                    if(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) == 1){
                        aiContentList.remove(Integer.parseInt(binding.tvCreatorNumA.getText().toString())-1);
                        binding.xtlCreatorTitle.removeTabAt(1);
                        binding.llCreatorContentA.setVisibility(View.VISIBLE);
                        binding.llCreatorContentB.setVisibility(View.GONE);
                    }else{
                        // On the last page n with n above 1, the list shows entry n-2 and removes
                        // entry n-1, and both labels drop by one. For example, 3/3 shows list[1],
                        // removes list[2] and becomes 2/2.
                        binding.etCreatorBriefB.setText(aiContentList.get(Integer.parseInt(binding.tvCreatorNumA.getText().toString())-2));

                        aiContentList.remove(Integer.parseInt(binding.tvCreatorNumA.getText().toString())-1);

                        binding.tvCreatorNumA.setText((Integer.parseInt(binding.tvCreatorNumA.getText().toString())-1) + "");
                        // substring(1) strips the leading "/" before parsing the total.
                        binding.tvCreatorNumB.setText("/" + (Integer.parseInt(binding.tvCreatorNumB.getText().toString().substring(1))-1));
                    }
                }else{
                    // On a middle page, the next entry is shown and the current one removed, so
                    // the later entries shift down and the page label stays. For example, 2/4
                    // shows list[2], removes list[1] and becomes 2/3.
                    binding.etCreatorBriefB.setText(aiContentList.get(Integer.parseInt(binding.tvCreatorNumA.getText().toString())));

                    aiContentList.remove(Integer.parseInt(binding.tvCreatorNumA.getText().toString())-1);

                    binding.tvCreatorNumB.setText("/" + (Integer.parseInt(binding.tvCreatorNumB.getText().toString().substring(1))-1));
                }

                binding.etCreatorBriefB.addTextChangedListener(textWatcher);

                setCaozuoUi();
            }
        });

        //哇呜停止
        binding.llCreatorToolAiStop.setOnClickListener(view -> {
            // Only asks for the stop. The toolbars come back when the "台词Ai停止" event arrives in
            // onMessageEvent.
            EventBus.getDefault().post("台词哇呜停止");
        });

        //确定台词
        binding.tvCreatorOk.setOnClickListener(view -> {

            // Confirming is refused during generation; otherwise the visible editor's trimmed text
            // must be non-empty.
            if(binding.llCreatorToolAi.getVisibility() == View.VISIBLE){
                ToastUtil.setMsg(activity,"停止生成才可打造有声书片段");
                return;
            }

            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                if(TextUtils.equals(binding.etCreatorBriefA.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }

                if(mListener != null){
                    mListener.onClick(binding.etCreatorBriefA.getText().toString().trim());
                }

                // The recognizer is released before the dialog closes.
                if (aaiClient != null){
                    aaiClient.release();
                }

                dismiss();

            }else{
                if(TextUtils.equals(binding.etCreatorBriefB.getText().toString().trim(),"") ){
                    ToastUtil.setMsg(activity,"请写出你心中的故事");
                    return;
                }

                if(mListener != null){
                    mListener.onClick(binding.etCreatorBriefB.getText().toString().trim());
                }

                if (aaiClient != null){
                    aaiClient.release();
                }

                dismiss();
            }
        });

        return binding.getRoot();
    }

    //初始化讲话状态
    private void stopJhcw(){

        // Resets the speech button to its idle "讲话成文" look and hides the listening GIF. Nearly
        // every action calls this so it never runs while dictation is active.
        binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_tag_bg));
        binding.ivCreatorSpeechTextIcon.setVisibility(View.VISIBLE);
        binding.tvCreatorSpeechTextName.setText("讲话成文");
        binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(activity,R.color.color_F8AE01));
        binding.sdvCreatorBrief.setVisibility(View.GONE);

        //在子线程中停止识别
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stopped on a worker thread, off the main thread; the null check covers a client
                // that was never created.
                if(aaiClient != null){
                    aaiClient.stopAudioRecognize();
                }
            }
        }).start();
    }

    //开始Ai生成
    private void startAi(){
        // Adds an empty entry and makes it the current page. For example, with 2 results the list
        // grows to 3 and the labels read "3" and "/3".
        aiContentList.add("");
        binding.tvCreatorNumA.setText(aiContentList.size() + "");
        binding.tvCreatorNumB.setText("/" + aiContentList.size());

        setCaozuoUi();

        // The second tab is added only once, on the first generation.
        if(binding.xtlCreatorTitle.getTabCount() == 1){
            binding.xtlCreatorTitle.addTab(binding.xtlCreatorTitle.newTab().setText("哇呜创作"));
        }

        // When this changes the selected tab, onTabSelected also runs, which sets index to -2 and
        // stops dictation.
        binding.xtlCreatorTitle.getTabAt(1).select();
        // The panels are set explicitly as well, since reselecting an already selected tab does
        // not switch them.
        binding.llCreatorContentA.setVisibility(View.GONE);
        binding.llCreatorContentB.setVisibility(View.VISIBLE);

        //清空内容。
        binding.etCreatorBriefB.setText("");

        // Swaps the tool rows for the generation bar. The bar's visibility is what the paging,
        // dictation, image and confirm handlers check before refusing.
        binding.tvCreatorToolTitle.setVisibility(View.GONE);
        binding.llCreatorToolA.setVisibility(View.GONE);
        binding.llCreatorToolB.setVisibility(View.GONE);
        binding.llCreatorToolAi.setVisibility(View.VISIBLE);

        // The confirm button gets the greyed background while generating; onMessageEvent restores
        // it.
        binding.tvCreatorOk.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_release_script_add_no_bg));

    }

    //设置操作Ui
    private void setCaozuoUi(){

        // Page 1 greys the previous arrow and page equal to size greys the next arrow, so with a
        // single result both are grey.
        if(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) == 1){
            //上一个结果
            binding.llCreatorSyg.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_tool_jieguo_no));
            binding.ivCreatorSyg.setImageResource(R.mipmap.icon_creator_zuo_hui);
            binding.tvCreatorSyg.setTextColor(ContextCompat.getColor(activity,R.color.color_AAAAAA));
        }else{
            //上一个结果
            binding.llCreatorSyg.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_tool_jieguo_ok));
            binding.ivCreatorSyg.setImageResource(R.mipmap.icon_creator_zuo_huang);
            binding.tvCreatorSyg.setTextColor(ContextCompat.getColor(activity,R.color.color_F8AE01));
        }

        if(Integer.parseInt(binding.tvCreatorNumA.getText().toString()) == aiContentList.size()){
            //下一个结果
            binding.llCreatorXyg.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_tool_jieguo_no));
            binding.ivCreatorXyg.setImageResource(R.mipmap.icon_creator_you_hui);
            binding.tvCreatorXyg.setTextColor(ContextCompat.getColor(activity,R.color.color_AAAAAA));
        }else{
            //下一个结果
            binding.llCreatorXyg.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_tool_jieguo_ok));
            binding.ivCreatorXyg.setImageResource(R.mipmap.icon_creator_you_huang);
            binding.tvCreatorXyg.setTextColor(ContextCompat.getColor(activity,R.color.color_F8AE01));
        }

    }

    //初始化权限
    private void initLimits(){

        // Only RECORD_AUDIO is checked, though both permissions are requested. The request code
        // 123 is the one onRequestPermissionsResult handles.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(activity,perms[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(perms, 123);
        }else{

            // With permission already held, this does what the permission callback does: it resets
            // slice tracking, shows the "讲话结束" listening state and starts recognition on a worker
            // thread.
            index = -1;
            story = "";

            binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_pub_button_yuan_bg));
            binding.ivCreatorSpeechTextIcon.setVisibility(View.GONE);
            binding.tvCreatorSpeechTextName.setText("讲话结束");
            binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FFFFFF));
            binding.sdvCreatorBrief.setVisibility(View.VISIBLE);

            //在子线程中开始识别
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(aaiClient != null){
                        // All four objects from initTXVoice are passed; the result listener
                        // receives the slices.
                        aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener,audioRecognizeConfiguration);
                    }
                }
            }).start();
        }

    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 123 matches the request made in initLimits; other codes fall through without action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123: {
                // An empty result array comes back when the permission request is interrupted, so
                // nothing is started.
                if ((grantResults.length == 0)) return;

                // Only the first result, for RECORD_AUDIO, decides whether listening starts.
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    index = -1;
                    story = "";

                    binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_pub_button_yuan_bg));
                    binding.ivCreatorSpeechTextIcon.setVisibility(View.GONE);
                    binding.tvCreatorSpeechTextName.setText("讲话结束");
                    binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FFFFFF));
                    binding.sdvCreatorBrief.setVisibility(View.VISIBLE);

                    //在子线程中开始识别
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(aaiClient != null){
                                aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener,audioRecognizeConfiguration);
                            }
                        }
                    }).start();

                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
                }
                return;
            }
        }
    }

    /**
     * Builds the recognizer client, the request, both listeners and the configuration once per
     * view. They are used together by every startAudioRecognize call and the client is released on
     * close.
     */
    private void initTXVoice(){

        //创建qq识别器。
        aaiClient = new AAIClient(activity,
                0,//AppId
                0,
                "YOUR_SECRET_ID",
                new LocalCredentialProvider("YOUR_SECRET_KEY"));

        //设置请求
        audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(new AudioRecordDataSource(false))//是否存储pcm到手机
                .setEngineModelType("16k_zh")//引擎模型
                .setFilterDirty(0)//不过滤脏词
                .setFilterModal(0)//不过滤语气词
                .setFilterPunc(0)//不过滤标点
                .setConvert_num_mode(1)//智能转换为阿拉伯数字
                .setNeedvad(1)//开启vad
                .build();

        //语音识别结果回调接口。
        audioRecognizeResultlistener = new AudioRecognizeResultListener() {

            //分片识别结果
            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                // Slices can arrive on a recognizer thread. The call is re-posted to the main
                // thread and returns, so the code below always runs on the main thread and its
                // runOnUiThread calls execute immediately.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    activity.runOnUiThread(() -> onSliceSuccess(request, result, seq));
                    return;
                }

                // -2 is set by a tab change; slices still in flight from the old session are
                // dropped.
                if(index == -2){
                    return;
                }

                String mastertext = "";

                if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                    mastertext = binding.etCreatorBriefA.getText().toString();
                }else{
                    mastertext = binding.etCreatorBriefB.getText().toString();
                }

                // The same seq is an updated transcript of the slice already inserted, so the old
                // text is replaced. For example, with "我说今天" and the cursor at 4,
                // lastIndexOf("今天") is 2, leaving "我说". Then "今天天气" goes in at selectionStart 2,
                // giving "我说今天天气" with the cursor at 6.
                if (index == seq){

                    int cursorPos = 0;

                    if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                        cursorPos = mastertext.substring(0, binding.etCreatorBriefA.getSelectionStart()).lastIndexOf(story);
                    }else{
                        cursorPos = mastertext.substring(0, binding.etCreatorBriefB.getSelectionStart()).lastIndexOf(story);
                    }

                    // Gives -1 when the previous slice text is no longer found before the cursor,
                    // for instance after the user edits it. Nothing is removed and the new text is
                    // still inserted.
                    if (cursorPos != -1) {
                        mastertext = mastertext.substring(0, cursorPos) + mastertext.substring(cursorPos + story.length());
                    }

                    story = result.getText();

                    final String newText;

                    // selectionStart is -1 when the editor had no selection at the start of the
                    // slice; the text is then appended at the end.
                    if (selectionStart != -1) {
                        newText = mastertext.substring(0, selectionStart) + result.getText() + mastertext.substring(selectionStart);
                    } else {
                        newText = mastertext + result.getText();
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                                binding.etCreatorBriefA.setText(newText);
                                if (selectionStart != -1) {
                                    // 计算新的光标位置
                                    int newCursorPos = selectionStart + result.getText().length();
                                    // The prefix length equals newCursorPos, which places the
                                    // cursor right after the inserted slice.
                                    binding.etCreatorBriefA.setSelection(newText.substring(0,newCursorPos).length());
                                } else {
                                    // 如果没有保存接入点，将光标放到末尾
                                    binding.etCreatorBriefA.setSelection(binding.etCreatorBriefA.getText().length());
                                }
                            }else{
                                binding.etCreatorBriefB.setText(newText);
                                if (selectionStart != -1) {
                                    // 计算新的光标位置
                                    int newCursorPos = selectionStart + result.getText().length();
                                    binding.etCreatorBriefB.setSelection(newText.substring(0,newCursorPos).length());
                                } else {
                                    // 如果没有保存接入点，将光标放到末尾
                                    binding.etCreatorBriefB.setSelection(binding.etCreatorBriefB.getText().length());
                                }
                            }
                        }
                    });
                }else{
                    // A new seq starts a new slice. The cursor position is captured once here and
                    // reused for all of that slice's updates.
                    index = seq;
                    story = result.getText();

                    if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                        selectionStart = binding.etCreatorBriefA.getSelectionStart();
                    }else{
                        selectionStart = binding.etCreatorBriefB.getSelectionStart();
                    }

                    final String newText;

                    if (selectionStart != -1) {
                        newText = mastertext.substring(0, selectionStart) + result.getText() + mastertext.substring(selectionStart);
                    } else {
                        newText = mastertext + result.getText();
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(binding.llCreatorContentA.getVisibility() == View.VISIBLE){
                                binding.etCreatorBriefA.setText(newText);
                                if (selectionStart != -1) {
                                    // 计算新的光标位置
                                    int newCursorPos = selectionStart + result.getText().length();
                                    binding.etCreatorBriefA.setSelection(newText.substring(0,newCursorPos).length());
                                } else {
                                    // 如果没有保存接入点，将光标放到末尾
                                    binding.etCreatorBriefA.setSelection(binding.etCreatorBriefA.getText().length());
                                }
                            }else{
                                binding.etCreatorBriefB.setText(newText);
                                if (selectionStart != -1) {
                                    // 计算新的光标位置
                                    int newCursorPos = selectionStart + result.getText().length();
                                    binding.etCreatorBriefB.setSelection(newText.substring(0,newCursorPos).length());
                                } else {
                                    // 如果没有保存接入点，将光标放到末尾
                                    binding.etCreatorBriefB.setSelection(binding.etCreatorBriefB.getText().length());
                                }
                            }
                        }
                    });
                }
            }

            // Only per-slice results are used; segment and final callbacks do nothing.
            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {}

            @Override
            public void onSuccess(AudioRecognizeRequest request, String outputMsg) {}

            // Resets the speech button to idle as stopJhcw does, without calling stop, and tells
            // the user recognition failed.
            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {

                binding.llCreatorSpeechText.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_creator_tag_bg));
                binding.ivCreatorSpeechTextIcon.setVisibility(View.VISIBLE);
                binding.tvCreatorSpeechTextName.setText("讲话成文");
                binding.tvCreatorSpeechTextName.setTextColor(ContextCompat.getColor(activity,R.color.color_F8AE01));
                binding.sdvCreatorBrief.setVisibility(View.GONE);

                ToastUtil.setMsg(activity,"识别失败");

            }
        };

        //语音识别状态回调接口。 录音开始、录音结束、检测到静音结束、实时音量变化、语音数据回调接口。
        audioRecognizeStateListener = new AudioRecognizeStateListener(){

            @Override
            public void onStartRecord(AudioRecognizeRequest request) {}

            @Override
            public void onStopRecord(AudioRecognizeRequest request) {}

            @Override
            public void onVoiceDb(float db) {}

            @Override
            public void onVoiceVolume(AudioRecognizeRequest request, int volume) {}

            @Override
            public void onSilentDetectTimeOut() {}

            @Override
            public void onNextAudioData(short[] shorts, int i) {}

        };

        //配置对象
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)//是否开启静音检测
                .audioFlowSilenceTimeOut(5000)//静音检测时长，单位ms
                .minVolumeCallbackTime(80)//音量回调的时间间隔，单位ms
                .build();

    }

    /**
     * Registration is guarded because onStart can run several times while onDestroy unregisters
     * only once.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Makes the window background transparent, full width, anchored to the bottom, and gives
        // it the dialogWindowAnim animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_00000000)));
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.dialogWindowAnim;
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The recognizer is built per view, so it is released with the view however the dialog
        // closes (back, or a tap that already released it).
        if (aaiClient != null) {
            aaiClient.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onStart.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this );
        }
    }

    //消息区
    @Subscribe
    public void onMessageEvent(String event){

        // Every String posted on the default bus arrives here, including this dialog's own
        // requests. The first 6 characters are the prefix. substring(7) skips the prefix and one
        // separator, so "台词Ai结果-你好" appends "你好".
        if(TextUtils.equals(event.substring(0,6),"台词Ai结果")){

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Appending triggers textWatcher, which saves the growing text into the
                        // current aiContentList page.
                        binding.etCreatorBriefB.append(event.substring(7));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }else if(TextUtils.equals(event,"台词Ai停止")){

            // Shows the tool rows and hides the generation bar, which unlocks the buttons that
            // refuse to act while generating.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    binding.tvCreatorToolTitle.setVisibility(View.VISIBLE);
                    binding.llCreatorToolA.setVisibility(View.VISIBLE);
                    binding.llCreatorToolB.setVisibility(View.VISIBLE);
                    binding.llCreatorToolAi.setVisibility(View.GONE);
                    binding.tvCreatorOk.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_pub_button_yuan_bg));
                }
            });
        }
    }

    //判断字符串是否含有中文
    private boolean containsChinese(String str) {
        // Null or empty input counts as having no Chinese.
        if (str == null || str.isEmpty()) {
            return false;
        }
        // 匹配含有中文字符的字符串
        String regex = ".*[\\u4e00-\\u9fff].*";
        //判断字符串是否匹配
        return str.matches(regex);
    }

}
