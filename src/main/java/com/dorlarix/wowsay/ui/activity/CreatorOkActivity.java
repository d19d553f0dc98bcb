/*
 * Runs the last step of writing a script: the title, intro, cover, visibility and topics shown
 * here are read from and written straight back to the static CreatorScriptModel.linesListBean, so
 * other screens sharing that model see the edits at once. Saving a draft or publishing goes
 * through getRelease, which copies the lines, rewrites their name/id tokens with setListData,
 * counts the distinct roles with setRoleNumData, and posts the result. A successful publish stores
 * the returned id and share URL in zfId and zfUrl. The share dialog, the WeChat send and the
 * friend messages in onActivityResult all read those two fields, so they only work after a publish
 * has succeeded.
 */
package com.dorlarix.wowsay.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityCreatorOkBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseTopicBinding;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.dialog.CreatorOkImgDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkQxDialog;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseAuthorityDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseOkFxtcDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CreatorOkActivity extends BaseActivity {

    /**
     * View binding for the screen layout, inflated in onCreate before any listener reads it.
     */
    private ActivityCreatorOkBinding binding;
    /**
     * Cover image URL. An empty string means no cover has been set yet; the cover click handler
     * uses this to choose between previewing the image and opening the picker.
     */
    private String url = "";
    /**
     * Blocking progress dialog, shown only while a picked cover image is uploading.
     */
    private LoadingDialog dialog;
    /**
     * Topics taken from the lego topic string when the screen opens. ReleaseTopicAdapter checks
     * against it to decide which delete icons to hide.
     */
    private List<String> initTopic;
    /**
     * Script id returned by a successful publish. It is sent with every share report and every
     * friend message.
     */
    private String zfId;
    /**
     * Share URL returned by a successful publish and used as the WeChat web page link.
     */
    private String zfUrl;
    /**
     * Distinct dev codes found in the lines. setRoleNumData adds to it without clearing it, so
     * callers clear it before each save or publish.
     */
    private List<String> roleNum = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar and asks for dark status bar icons so they stay readable on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityCreatorOkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new LoadingDialog(this);
        // Sets up the WeChat API early so the share buttons shown after a publish can send right
        // away.
        initWaApi();
        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });


        // The title is put in both the hint and the text. When the field is cleared, the title
        // watcher falls back to the hint.
        binding.etCreatorOkDrama.setHint(CreatorScriptModel.linesListBean.getTitle());
        binding.etCreatorOkDrama.setText(CreatorScriptModel.linesListBean.getTitle());

        // Null intro, cover and showRange are replaced with defaults in the model itself, because
        // later code compares them with "" or parses them as numbers.
        if (CreatorScriptModel.linesListBean.getIntro() == null){
            CreatorScriptModel.linesListBean.setIntro("");
        }

        binding.etCreatorOkBrief.setText(CreatorScriptModel.linesListBean.getIntro());

        if (CreatorScriptModel.linesListBean.getCover() == null) {
            CreatorScriptModel.linesListBean.setCover("");
        }
        // With a saved cover, the image is shown, the add icon is hidden and the replace row is
        // shown. Without one, the empty url is loaded and the add icon is shown instead.
        if (!TextUtils.equals(CreatorScriptModel.linesListBean.getCover(), "")) {
            url = CreatorScriptModel.linesListBean.getCover();
            binding.sdvCreatorOkImg.setImageURI(url);
            binding.ivCreatorOkImgAdd.setVisibility(View.GONE);
            binding.llCreatorOkTh.setVisibility(View.VISIBLE);
        }else {
            binding.sdvCreatorOkImg.setImageURI(url);
            binding.ivCreatorOkImgAdd.setVisibility(View.VISIBLE);
            binding.llCreatorOkTh.setVisibility(View.GONE);
        }

        if (CreatorScriptModel.linesListBean.getShowRange() == null) {
            CreatorScriptModel.linesListBean.setShowRange("1");
        }

        // Maps the range code to an icon and a label: 1 public, 2 mutual friends, 3 private, 4
        // shown to a chosen list, 5 hidden from a chosen list. For 4 and 5 the label also shows
        // the size of showRangeUid. Any other code leaves the layout defaults as they are.
        switch (CreatorScriptModel.linesListBean.getShowRange()) {
            case "1":
                binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_gk_ok);
                binding.tvReleaseAuthority.setText("公开·所有人可见");
                break;
            case "2":
                binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_py_ok);
                binding.tvReleaseAuthority.setText("朋友·互关朋友可见");
                break;
            case "3":
                binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_sm_ok);
                binding.tvReleaseAuthority.setText("私密·仅自己可见");
                break;
            case "4":
                binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_bfkj_ok);
                binding.tvReleaseAuthority.setText("部分可见（" + CreatorScriptModel.linesListBean.getShowRangeUid().size() + "）");
                break;
            case "5":
                binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_bgsk_ok);
                binding.tvReleaseAuthority.setText("不给谁看（" + CreatorScriptModel.linesListBean.getShowRangeUid().size() + "）");
                break;
        }

        if (CreatorScriptModel.linesListBean.getTopic() == null){
            CreatorScriptModel.linesListBean.setTopic("");
        }

        // The lego topic string is split on commas. For example "a,b" gives the list [a, b].
        initTopic = new ArrayList<>(Arrays.asList(CreatorScriptModel.linesListBean.getLegoTopic().split(",")));

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The adapter splits the topic string once, in its constructor. For that reason every
        // later change to the topics builds a new adapter.
        ReleaseTopicAdapter adapter = new ReleaseTopicAdapter(this, CreatorScriptModel.linesListBean.getTopic());
        binding.rvReleaseTopic.setLayoutManager(manager);
        binding.rvReleaseTopic.setAdapter(adapter);

        binding.etCreatorOkDrama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied title falls back to the hint, which holds the last non-empty title.
                // For example, typing "AB" over "A", leaving the field and then clearing it stores
                // "AB" as the title.
                if (TextUtils.equals(s, "")){
                    CreatorScriptModel.linesListBean.setTitle(binding.etCreatorOkDrama.getHint().toString());
                }else {
                    CreatorScriptModel.linesListBean.setTitle(s.toString());
                }
            }
        });

        binding.etCreatorOkDrama.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus with non-blank text, the hint becomes the trimmed
                // text. This is the value the title watcher falls back to.
                if (!hasFocus){
                    if (!TextUtils.equals(binding.etCreatorOkDrama.getText().toString().trim(), "")){
                        binding.etCreatorOkDrama.setHint(binding.etCreatorOkDrama.getText().toString().trim());
                    }
                }
            }
        });


        binding.etCreatorOkBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The intro is stored as typed, empty text included. Publishing checks for an
                // empty intro.
                CreatorScriptModel.linesListBean.setIntro(s.toString());
            }
        });


        binding.llCreatorOkTh.setOnClickListener(v -> {
            setImg();
        });

        binding.sdvCreatorOkImg.setOnClickListener(v -> {
            // A set cover opens a full-screen preview that can be closed by a click or by
            // dragging. With no cover, the same click opens the picker instead.
            if (!TextUtils.equals(url, "")) {
                ImagePreview
                        .getInstance()
                        .setContext(this)
                        .setIndex(0)
                        .setImage(url)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .start();
            } else {
                setImg();
            }
        });

        binding.llReleaseAuthority.setOnClickListener(v -> {
            // showRange always holds a number string here, because onCreate replaced a null value
            // with "1". The dialog opens on the current range and the current user list.
            new ReleaseAuthorityDialog(Integer.parseInt(CreatorScriptModel.linesListBean.getShowRange()), CreatorScriptModel.linesListBean.getShowRangeUid(), new ReleaseAuthorityDialog.OnItemClickListener() {
                @Override
                public void onClick(int index, List<String> list) {
                    // The chosen range and user list are written to the model before the label is
                    // updated. A save or publish started afterwards sends the new values.
                    CreatorScriptModel.linesListBean.setShowRange(String.valueOf(index));
                    CreatorScriptModel.linesListBean.setShowRangeUid(list);
                    switch (index) {
                        case 1:
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_gk_ok);
                            binding.tvReleaseAuthority.setText("公开·所有人可见");
                            break;
                        case 2:
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_py_ok);
                            binding.tvReleaseAuthority.setText("朋友·互关朋友可见");
                            break;
                        case 3:
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_sm_ok);
                            binding.tvReleaseAuthority.setText("私密·仅自己可见");
                            break;
                        case 4:
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_bfkj_ok);
                            binding.tvReleaseAuthority.setText("部分可见（" + list.size() + "）");
                            break;
                        case 5:
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_bgsk_ok);
                            binding.tvReleaseAuthority.setText("不给谁看（" + list.size() + "）");
                            break;
                    }
                }
            }).show(getSupportFragmentManager(), "");

        });

        binding.tvReleaseTopic.setOnClickListener(v -> {
            Intent intent = new Intent(this,ReleaseTopicActivity.class);
            // Request code 1 pairs with the topic branch in onActivityResult, which also requires
            // result code 1.
            startActivityForResult(intent,1);
        });

        binding.llCreatorCgx.setOnClickListener(v -> {
            // roleNum is cleared so the role count in this request covers only the current lines.
            roleNum.clear();
            getRelease(0);
        });
        binding.tvCreatorQx.setOnClickListener(v -> {
            // After the dialog confirms, the user is sent to CreatorActivity.
            new CreatorOkQxDialog(this, new CreatorOkQxDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    startActivity(new Intent(CreatorOkActivity.this,CreatorActivity.class));
                }
            }).show();
        });

        binding.tvCreatorOk.setOnClickListener(v -> {

            // Publishing needs a non-empty intro and a cover. Each missing one shows a toast, and
            // nothing is sent until both are present.
            if (TextUtils.equals(CreatorScriptModel.linesListBean.getIntro(), "")){
                ToastUtil.setMsg(this,"请简单介绍一下剧本吧");
            }else if (TextUtils.equals(CreatorScriptModel.linesListBean.getCover(),"")){
                ToastUtil.setMsg(this,"请上传本剧海报");
            }else {
                roleNum.clear();
                getRelease(1);
            }
        });
    }

    /**
     * Normalises a line list in place before it is sent. Blank lines are removed, and their sub
     * entries are merged into the line before them. Name/id tokens in line text and in sub entry
     * instructs are rewritten into bracket codes. The method recurses into the lines of every sub
     * entry, however deep they are nested.
     */
    public void setListData(List<CreatorSendBean.LinesBean> linesList){
        for (int i = 0; i < linesList.size(); i++) {
            // A line whose text is blank after trimming, including whitespace only, is not kept as
            // it stands.
            if (TextUtils.equals(linesList.get(i).getText().trim(), "")){
                // A blank first line has no earlier line to merge into. If it has sub entries,
                // each one is rebuilt from its instruct, instructNum and lines, after those lines
                // have been normalised. The blank line is then replaced by a new line built from
                // the first dev code and the first emo code in CreatorScriptModel.ywzListBean,
                // carrying the rebuilt sub entries.
                if (i == 0) {
                    if (linesList.get(i).getSub() != null && !linesList.get(i).getSub().isEmpty()) {
                        List<CreatorSendBean.LinesBean> linesBeanList = new ArrayList<>();
                        for (int i2 = 0; i2 < linesList.get(i).getSub().size(); i2++) {
                            if (linesList.get(i).getSub().get(i2).getSub() != null && !linesList.get(i).getSub().get(i2).getSub().isEmpty()){
                                setListData(linesList.get(i).getSub().get(i2).getSub());
                            }
                            linesBeanList.add(new CreatorSendBean.LinesBean(linesList.get(i).getSub().get(i2).getInstruct(), linesList.get(i).getSub().get(i2).getInstructNum(), linesList.get(i).getSub().get(i2).getSub()));
                        }
                        linesList.remove(i);
                        linesList.add(i,new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false, linesBeanList));
                    }else {
                        // A blank first line with no sub entries is dropped. Stepping i back to -1
                        // lets the loop check the line that has moved into position 0.
                        linesList.remove(i);
                        i--;
                    }
                }else {
                    // A later blank line hands its sub entries to the line before it: that line's
                    // entries first, then this line's entries after their lines are normalised.
                    // For example, [L0 sub s1, L1 blank sub s2] becomes [L0 sub s1, s2].
                    if (linesList.get(i).getSub() != null && !linesList.get(i).getSub().isEmpty()){
                        List<CreatorSendBean.LinesBean> linesBeanList = new ArrayList<>();

                        if (linesList.get(i - 1).getSub() != null){
                            for (int i2 = 0; i2 < linesList.get(i - 1).getSub().size(); i2++) {
                                linesBeanList.add(linesList.get(i - 1).getSub().get(i2));
                            }
                        }

                        if (linesList.get(i).getSub() != null){
                            for (int i2 = 0; i2 < linesList.get(i).getSub().size(); i2++) {
                                if (linesList.get(i).getSub().get(i2).getSub() != null && !linesList.get(i).getSub().get(i2).getSub().isEmpty()){
                                    setListData(linesList.get(i).getSub().get(i2).getSub());
                                }
                                linesBeanList.add(linesList.get(i).getSub().get(i2));
                            }
                        }
                        // After the merged list is set on the previous line, the blank line is
                        // removed and i steps back, so the line that moved into its slot is
                        // checked next.
                        linesList.get(i - 1).setSub(linesBeanList);
                        linesList.remove(i);
                        i--;
                    }else {
                        linesList.remove(i);
                        i--;
                    }
                }
            }else {
                // Matches tokens like "[(name:Amy,id:abc)]". Group 1 is the name, non-greedy so
                // that two tokens on one line stay apart, and group 2 is the alphanumeric id.
                Pattern compile = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                Matcher matcher;
                matcher = compile.matcher(linesList.get(i).getText());
                while (matcher.find()) {
                    String str = matcher.group(2);
                    // An id longer than 6 characters that starts with "sbywz" loses those five
                    // letters. For example, "[(name:Amy,id:sbywz123)]" becomes "[123]".
                    if (str != null && str.length() > 6 && TextUtils.equals(str.substring(0, 5), "sbywz")) {
                        // The quoted name and the id are spliced into a regular expression, so
                        // replaceAll rewrites every identical reference in the text at once. The
                        // matcher keeps scanning the text as it was before the rewrite.
                        linesList.get(i).setText(linesList.get(i).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[" + str.substring(5) + "]"));
                    }else {
                        // Every other id keeps all its characters behind an "effe" prefix. For
                        // example, id "a1" gives "[effea1]", and "sbywz1", which has only 6
                        // characters, gives "[effesbywz1]". The id is letters and digits only, so
                        // it needs no quoting in either the pattern or the replacement.
                        linesList.get(i).setText(linesList.get(i).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" +str + "]"));
                    }
                }

                if (linesList.get(i).getSub() != null && !linesList.get(i).getSub().isEmpty()){
                    for (int j = 0; j < linesList.get(i).getSub().size(); j++) {
                        Pattern compile0 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                        Matcher matcher0;
                        matcher0 = compile0.matcher(linesList.get(i).getSub().get(j).getInstruct());
                        while (matcher0.find()) {
                            String str = matcher0.group(2);
                            // Sub entry instructs use the same token pattern. Here only ids longer
                            // than 6 characters that start with "sbywz" are rewritten; all other
                            // tokens are left as written.
                            if (str != null && str.length() > 6) {
                                String ss = str.substring(0, 5);
                                if (TextUtils.equals(ss, "sbywz")) {
                                    linesList.get(i).getSub().get(j).setInstruct(linesList.get(i).getSub().get(j).getInstruct().replaceAll("\\[\\(name:" + Pattern.quote(matcher0.group(1)) + ",id:" + matcher0.group(2) + "\\)]", "[" + str.substring(5) + "]"));
                                }
                            }
                        }

                        // Each sub entry's own lines go through the same rules by recursion.
                        if (linesList.get(i).getSub().get(j).getSub() != null && !linesList.get(i).getSub().get(j).getSub().isEmpty()){
                            setListData(linesList.get(i).getSub().get(j).getSub());
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects into roleNum every dev code from CreatorScriptModel.ywzListBean that a line's role
     * codes contain or that its text contains, and recurses into the lines under each sub entry.
     * getRelease runs it after setListData, so the text it searches has already had its tokens
     * rewritten.
     */
    public void setRoleNumData(List<CreatorSendBean.LinesBean> linesList){
        for (int i = 0; i < linesList.size(); i++) {
            for (int j = 0; j < CreatorScriptModel.ywzListBean.getDev().size(); j++) {
                // A code is added only once, even if it appears in many lines. For example, dev
                // codes [a, b], with one line whose role codes hold "a" and whose text holds "b",
                // give roleNum [a, b].
                if (linesList.get(i).getRoleCodes().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())){
                    if (!roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())){
                        roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                    }
                }

                // String.contains is a substring test, so a code is counted wherever it appears
                // inside the text.
                if (linesList.get(i).getText().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())){
                    if (!roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())){
                        roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                    }
                }
            }

            // Only lines nested under sub entries are searched here. The sub entries' instructs
            // are not.
            if (linesList.get(i).getSub() != null && !linesList.get(i).getSub().isEmpty()){
                for (int j = 0; j < linesList.get(i).getSub().size(); j++) {
                    if (linesList.get(i).getSub().get(j).getSub() != null && !linesList.get(i).getSub().get(j).getSub().isEmpty()){
                        setRoleNumData(linesList.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    /**
     * Builds the request from a fresh copy of every line, its sub entries and their lines
     * included (a Gson round trip), so the rewriting in setListData leaves the script held by
     * CreatorScriptModel as written. A releaseType of 0 saves a draft and any other value
     * publishes; both send the same fields.
     */
    private void getRelease(int releaseType){

        List<CreatorSendBean.LinesBean> linesList = new ArrayList<>();
        for (int i2 = 0; i2 < CreatorScriptModel.linesListBean.getLines().size(); i2++) {
            CreatorSendBean.LinesBean linesBean = CreatorScriptModel.linesListBean.getLines().get(i2);
            CreatorSendBean.LinesBean linesSendBean = new CreatorSendBean.LinesBean(linesBean.getrId(), linesBean.getRoleCodes(), linesBean.getEmo(), linesBean.getScriptSoundId(), linesBean.getScriptSoundTitle(), linesBean.getScriptSoundUrl(), linesBean.getText(), linesBean.getTextNum(), linesBean.getAiLine(), linesBean.isChoice(), new Gson().<List<CreatorSendBean.LinesBean>>fromJson(new Gson().toJson(linesBean.getSub()), new TypeToken<List<CreatorSendBean.LinesBean>>(){}.getType()), linesBean.getEnd(), linesBean.getLoop());
            linesList.add(linesSendBean);
        }
        // Tokens must be rewritten before roles are counted, because setRoleNumData searches the
        // rewritten text.
        setListData(linesList);
        setRoleNumData(linesList);
        // The count is stored in the model so that the request map picks it up through getRoleNum.
        CreatorScriptModel.linesListBean.setRoleNum(String.valueOf(roleNum.size()));
        if (releaseType == 0) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", CreatorScriptModel.linesListBean.getId());
            hashMap.put("title", CreatorScriptModel.linesListBean.getTitle());
            hashMap.put("content", CreatorScriptModel.linesListBean.getContent());
            hashMap.put("wowContent", CreatorScriptModel.linesListBean.getWowContent());
            hashMap.put("lines", linesList);
            hashMap.put("intro", CreatorScriptModel.linesListBean.getIntro());
            hashMap.put("cover", CreatorScriptModel.linesListBean.getCover());
            hashMap.put("showRange", CreatorScriptModel.linesListBean.getShowRange());
            hashMap.put("showRangeUid", CreatorScriptModel.linesListBean.getShowRangeUid());
            hashMap.put("topic", CreatorScriptModel.linesListBean.getTopic());
            hashMap.put("roleNum", CreatorScriptModel.linesListBean.getRoleNum());
            hashMap.put("roleAudios", CreatorScriptModel.setDevBean);
            // The request is sent on an IO thread and its result is handled on the main thread,
            // where the toast and startActivity can run.
            DataManager.getScriptSave(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // responseBody.string() consumes the body, so it is read once and
                                // parsed into a JSON object whose "code" field decides the
                                // outcome.
                                String s2 = new JSONObject(responseBody.string()).toString();
                                JSONObject jsonObject = new JSONObject(s2);
                                switch (jsonObject.getString("code")) {
                                    case "200":
                                        // A saved draft shows a toast and sends the user to
                                        // CreatorActivity.
                                        ToastUtil.setMsg(CreatorOkActivity.this, "存草稿成功");
                                        startActivity(new Intent(CreatorOkActivity.this,CreatorActivity.class));
                                        break;
                                    default:
                                        // Any code other than "200" goes to ErrorUtils along with
                                        // the server message. Network and transport failures go to
                                        // onError instead.
                                        ErrorUtils.errorUtils(CreatorOkActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(CreatorOkActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", CreatorScriptModel.linesListBean.getId());
            hashMap.put("title", CreatorScriptModel.linesListBean.getTitle());
            hashMap.put("content", CreatorScriptModel.linesListBean.getContent());
            hashMap.put("wowContent", CreatorScriptModel.linesListBean.getWowContent());
            hashMap.put("lines", linesList);
            hashMap.put("intro", CreatorScriptModel.linesListBean.getIntro());
            hashMap.put("cover", CreatorScriptModel.linesListBean.getCover());
            hashMap.put("showRange", CreatorScriptModel.linesListBean.getShowRange());
            hashMap.put("showRangeUid", CreatorScriptModel.linesListBean.getShowRangeUid());
            hashMap.put("topic", CreatorScriptModel.linesListBean.getTopic());
            hashMap.put("roleNum", CreatorScriptModel.linesListBean.getRoleNum());
            hashMap.put("roleAudios", CreatorScriptModel.setDevBean);
            DataManager.getScriptPub(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String s2 = new JSONObject(responseBody.string()).toString();
                                JSONObject jsonObject = new JSONObject(s2);
                                switch (jsonObject.getString("code")) {
                                    case "200":
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // The returned id and share URL are kept in fields because
                                        // the share callbacks and onActivityResult run later.
                                        zfId = data.getString("id");
                                        zfUrl = data.getString("shareUrl");
                                        new ReleaseOkFxtcDialog(new ReleaseOkFxtcDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick(String type) {
                                                // Share dialog choices: "0" goes back to
                                                // CreatorActivity, "3" opens the friend picker whose
                                                // result onActivityResult handles, and any other
                                                // value shares to WeChat.
                                                if (TextUtils.equals(type,"0")){
                                                    startActivity(new Intent(CreatorOkActivity.this,CreatorActivity.class));
                                                }else if (TextUtils.equals(type,"3")){
                                                    Intent intent = new Intent(CreatorOkActivity.this, HomeRecommFxhyActivity.class);
                                                    startActivityForResult(intent,Constant.HOME_RECOMM_FXHY);
                                                }else {
                                                    // The WeChat message is a web page card: the link is
                                                    // zfUrl, the title and description are the script
                                                    // title and intro, and the thumbnail is a bundled
                                                    // image.
                                                    WXWebpageObject webPage = new WXWebpageObject();
                                                    webPage.webpageUrl = zfUrl;
                                                    WXMediaMessage msg = new WXMediaMessage(webPage);
                                                    msg.title = CreatorScriptModel.linesListBean.getTitle();
                                                    msg.description = CreatorScriptModel.linesListBean.getIntro();
                                                    msg.thumbData =  bitmapToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img));
                                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                    req.message = msg;
                                                    // "1" sends to a chat session; every other value
                                                    // reaching this branch posts to the timeline.
                                                    if (TextUtils.equals(type,"1")){
                                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                                    }else {
                                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                                    }
                                                    api.sendReq(req);
                                                    // The share is reported right after sendReq returns;
                                                    // the result of the WeChat share is not checked
                                                    // first.
                                                    getScriptShareAdd();
                                                }
                                            }
                                        }).show(getSupportFragmentManager(),"");
                                        break;
                                    default:
                                        ErrorUtils.errorUtils(CreatorOkActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(CreatorOkActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Offers two cover sources: a single image picked from the gallery and uploaded to the server,
     * or the poster library activity, whose URL comes back through onActivityResult.
     */
    private void setImg() {

        new CreatorOkImgDialog("哇呜海报库", new CreatorOkImgDialog.OnItemClickListener() {
            @Override
            public void onClick(String type) {
                // Type "0" opens the gallery; every other type opens CreatorOkPosterActivity with
                // request code 111.
                if (TextUtils.equals(type, "0")) {
                    PictureSelector.create(CreatorOkActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(CreatorOkActivity.this, new PictureSelectorStyle()))
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // An empty or null result ends the flow without an upload or a
                                    // loading dialog.
                                    if (result != null && !result.isEmpty()) {
                                        dialog.show();
                                        File file = new File(result.get(0).getRealPath());
                                        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/*"), file);
                                        // The file goes up as the "file" part, named "android"
                                        // plus the current time in milliseconds with a .jpg
                                        // ending, whatever the picked file's own format.
                                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".jpg", fileRQ);
                                        DataManager.getUploadImg(part)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ResourceSubscriber<ResponseBody>() {
                                                    @Override
                                                    public void onNext(ResponseBody responseBody) {
                                                        dialog.dismiss();
                                                        try {
                                                            String s3 = new JSONObject(responseBody.string()).toString();
                                                            JSONObject jsonObject = new JSONObject(s3);
                                                            switch (jsonObject.getString("code")) {
                                                                case "200":
                                                                    // The server returns the stored image URL in "data".
                                                                    // It becomes both the local url and the model's
                                                                    // cover, and the screen switches to the set-cover
                                                                    // layout.
                                                                    url = jsonObject.getString("data");
                                                                    CreatorScriptModel.linesListBean.setCover(url);
                                                                    binding.sdvCreatorOkImg.setImageURI(url);
                                                                    binding.ivCreatorOkImgAdd.setVisibility(View.GONE);
                                                                    binding.llCreatorOkTh.setVisibility(View.VISIBLE);
                                                                    break;
                                                                default:
                                                                    ErrorUtils.errorUtils(CreatorOkActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                                                    break;
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        dialog.dismiss();
                                                        ErrorUtils.errorSystemUtils(CreatorOkActivity.this, t);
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
                } else {
                    // The matching branch in onActivityResult requires both the request code and
                    // the result code to be 111.
                    startActivityForResult(new Intent(CreatorOkActivity.this, CreatorOkPosterActivity.class), 111);
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request.
        if (data == null) {
            return;
        }
        if (requestCode == 1 && resultCode == 1) {
            // An empty topic string is replaced by the new topic. Otherwise the topic is added
            // after a comma, for example "a,b" plus "c" gives "a,b,c".
            if (CreatorScriptModel.linesListBean.getTopic() == null || TextUtils.equals(CreatorScriptModel.linesListBean.getTopic().trim(), "")) {
                CreatorScriptModel.linesListBean.setTopic(data.getStringExtra("topic"));
            }else {
                // Five comma-separated topics is the limit. A sixth shows a toast and the list
                // stays as it was.
                if (CreatorScriptModel.linesListBean.getTopic().split(",").length == 5) {
                    ToastUtil.setMsg(CreatorOkActivity.this, "话题已达上限，不可超过5个");
                    return;
                }else {
                    CreatorScriptModel.linesListBean.setTopic(CreatorScriptModel.linesListBean.getTopic() + "," + data.getStringExtra("topic"));
                }
            }
            // The adapter is rebuilt because it splits the topic string only in its constructor.
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            ReleaseTopicAdapter adapter = new ReleaseTopicAdapter(this, CreatorScriptModel.linesListBean.getTopic());
            binding.rvReleaseTopic.setLayoutManager(manager);
            binding.rvReleaseTopic.setAdapter(adapter);
        }else if (requestCode == 111 && resultCode == 111) {
            // The chosen poster URL is stored the same way as an uploaded cover.
            url = data.getStringExtra("url");
            CreatorScriptModel.linesListBean.setCover(url);
            binding.sdvCreatorOkImg.setImageURI(url);
            binding.ivCreatorOkImgAdd.setVisibility(View.GONE);
            binding.llCreatorOkTh.setVisibility(View.VISIBLE);
        }else if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY){
            Type type = new TypeToken<List<String>>() {}.getType();
            Gson gson = new Gson();
            // The friend picker returns the chosen user ids as a JSON array of strings.
            List<String> idL = gson.fromJson(data.getStringExtra("id"), type);
            for (int i = 0; i < idL.size(); i++) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("scriptId", zfId);
                hashMap.put("cover", CreatorScriptModel.linesListBean.getCover());
                hashMap.put("name", CreatorScriptModel.linesListBean.getTitle());
                hashMap.put("userIcon", SPAccess.getSPString(Constant.user_head_portrait));
                hashMap.put("userName", SPAccess.getSPString(Constant.user_nick_name));

                // Each friend gets a separate custom message carrying the script id, cover, title
                // and the user's avatar and nickname as JSON bytes.
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(hashMap).getBytes(), idL.get(i), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The share is reported once for each message that is delivered, so three
                        // successful sends mean three reports. Failed sends are not reported.
                        getScriptShareAdd();
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }
        }
    }

    /**
     * Shows the topics as a horizontal row of chips with delete icons. Deleting a chip rewrites
     * the model's comma-separated topic string and also removes the chip from this list.
     */
    public class ReleaseTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private final List<String> strings;

        public ReleaseTopicAdapter(Context context, String string) {
            this.context = context;
            // A null or empty string gives an empty list, because splitting "" on commas would
            // leave one empty chip.
            if (string == null || TextUtils.equals(string, "")) {
                strings = new ArrayList<>();
            } else {
                strings = new ArrayList<>(Arrays.asList(string.split(",")));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseTopicBinding binding = ItemReleaseTopicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Counts how many of the current topics come from initTopic.
            int num = 0;
            for (int i = 0; i < strings.size(); i++) {
                if (initTopic.contains(strings.get(i))){
                    num ++;
                }
            }
            // When exactly one topic from initTopic remains, its delete icon is hidden, so the row
            // always keeps at least one of them. For example, with initTopic [x] and chips [x, y],
            // only y can be deleted. When no initial topic is present, all icons are shown.
            if (num == 1 ) {
                if (initTopic.contains(strings.get(position))) {
                    ((ViewHolder) holder).iv_release_topic.setVisibility(View.GONE);
                }else {
                    ((ViewHolder) holder).iv_release_topic.setVisibility(View.VISIBLE);
                }
            }else {
                ((ViewHolder) holder).iv_release_topic.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).tv_release_topic.setText(strings.get(position));

            ((ViewHolder) holder).iv_release_topic.setOnClickListener(v -> {
                // The first chip is cut from the front of the string together with its trailing
                // comma, for example "a,b,c" becomes "b,c". A lone topic is removed on its own,
                // which leaves "".
                if (position == 0 && CreatorScriptModel.linesListBean.getTopic().indexOf(strings.get(position)) == 0) {
                    if (CreatorScriptModel.linesListBean.getTopic().contains(",")) {
                        CreatorScriptModel.linesListBean.setTopic(CreatorScriptModel.linesListBean.getTopic().replace(strings.get(position) + ",", ""));
                    } else {
                        CreatorScriptModel.linesListBean.setTopic(CreatorScriptModel.linesListBean.getTopic().replace(strings.get(position), ""));
                    }
                }else {
                    // Other chips are cut together with their leading comma, for example deleting
                    // b from "a,b,c" gives "a,c".
                    CreatorScriptModel.linesListBean.setTopic(CreatorScriptModel.linesListBean.getTopic().replace("," + strings.get(position), ""));
                }
                // notifyDataSetChanged rebinds every row. That refreshes the position each click
                // handler captured and recounts the initial topics left.
                strings.remove(position);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return strings.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_release_topic;
            private ImageView iv_release_topic;

            public ViewHolder(ItemReleaseTopicBinding binding) {
                super(binding.getRoot());
                tv_release_topic = binding.tvReleaseTopic;
                iv_release_topic = binding.ivReleaseTopic;
            }
        }
    }

    private static final String APP_ID = "WECHAT_APP_ID";
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;

    /**
     * Creates the WeChat API object and registers the app. The receiver registers it again each
     * time the refresh broadcast arrives, so sendReq keeps working.
     */
    private void initWaApi() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将该app注册到微信
        api.registerApp(APP_ID);

        // The receiver is stored so that onDestroy can unregister it.
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), Context.RECEIVER_EXPORTED);
    }

    public static byte[] bitmapToByteArray(final Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. The bytes are used as the
        // WeChat share thumbnail.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * Reports one share of the published script to the server using zfId. On success nothing
     * changes on screen; other codes and failures go to ErrorUtils.
     */
    private void getScriptShareAdd(){
        HashMap<String ,String > hashMap = new HashMap<>();
        hashMap.put("id", zfId);
        DataManager.getScriptShareAdd(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s2 = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(s2);
                            switch (jsonObject.getString("code")) {
                                case "200":
                                    break;
                                default:
                                    ErrorUtils.errorUtils(CreatorOkActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(CreatorOkActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WeChat refresh receiver is dropped with the screen.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }
}
