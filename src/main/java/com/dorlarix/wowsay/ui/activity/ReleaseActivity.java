/*
 * Lets the user write a multi-actor script, save it as a draft or publish it, and then share it.
 * Every input handler writes into one shared request object, bean, which is serialized for the
 * save and publish calls. The script lines live in ReleaseScriptAdapter, which exists only after
 * the dev, emo and chd lists load in getScriptPubIndex; a script id or content passed in the
 * intent is applied only after that. Try-listen walks the lines one at a time through getTryListen
 * and a single MediaPlayer. Publishing goes through getRelease, which may tidy blank lines and
 * compact actor codes in dataArrange before sending.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityReleaseBinding;
import com.dorlarix.wowsay.databinding.ItemReleaseTopicBinding;
import com.dorlarix.wowsay.emtity.ReleaseScriptZDBean;
import com.dorlarix.wowsay.emtity.ReleaseSendDataBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.TalkSendBean;
import com.dorlarix.wowsay.ui.adapter.ReleaseScriptAdapter;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.PromptDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseAuthorityDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseOkFxtcDialog;
import com.dorlarix.wowsay.utils.BarUtils;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReleaseActivity extends BaseActivity {

    private ActivityReleaseBinding binding;
    private LoadingDialog dialog;
    /**
     * Lists returned by getScriptPubIndex. dev holds the actor code-name pairs in the order a cast
     * count picks from, emo holds the emotion codes, and chd holds further code-name pairs that
     * are swapped for names before try-listen. It stays null until that call succeeds with all
     * three lists present; the count picker and batch edit rely on it being loaded.
     */
    private ReleaseYwzBean.DataBean ywzListBean = null;
    /**
     * Holds the editable script lines. It is built once in getScriptPubIndex; until then, the
     * handlers that check it show a toast instead.
     */
    private ReleaseScriptAdapter adapter;
    /**
     * Reference taken from adapter.getData() when try-listen or publish starts. getTryListen, the
     * completion listener, getRelease and dataArrange then work on this field. The publish
     * tidy-ups call adapter.notifyDataSetChanged after changing it.
     */
    private List<ReleaseSendDataBean.LinesBean> linesListBean;
    private MediaPlayer player;
    /**
     * Index of the next line to fetch audio for. getTryListen advances it when it skips a blank
     * line and when a fetch succeeds, before the audio plays. By the time a take completes, it
     * already points past the line just heard.
     */
    private int playPosition = 0;
    /**
     * Filled piece by piece by the text watchers, the poster upload, the authority dialog, the
     * topic result and the loaded details. Save and publish send it after a Gson round trip into a
     * HashMap, so nested lines travel as lists of maps.
     */
    private ReleaseSendDataBean bean = new ReleaseSendDataBean();//发布脚本接口请求参数对象
    /**
     * Id the server returns for a published script; it is set only in the publish response. The
     * share link, the private-message payload and getScriptShareAdd all read it.
     */
    private String zfId;
    /**
     * WeChat API handle and the receiver that re-registers the app on WeChat's refresh broadcast.
     * Both are set up in initWaApi, and the receiver is unregistered in onDestroy.
     */
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;
    /**
     * Used both to create the API handle and to register with WeChat, at start-up and again on
     * each refresh broadcast.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信开放平台申请到的app_id

    /**
     * Builds the layout and wires every control, then calls getScriptPubIndex last. The adapter
     * and actor lists stay null until that request returns, so the handlers attached here may run
     * before they exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Transparent status bar with dark icons. Because content now draws under the bar, the top
        // spacer below is sized to the bar's height.
        StatusBarUtil.setTransparent(this);
        // 黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The top spacer takes the status-bar height so the title row sits just below the
        // transparent bar.
        ViewGroup.LayoutParams layoutParamsTop = binding.viewReleaseTopSeat.getLayoutParams();
        layoutParamsTop.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(layoutParamsTop);
        // 底部导航窗口边距
        ViewGroup.LayoutParams layoutParams = binding.viewMainBottomSeat.getLayoutParams();
        // The bottom spacer equals the navigation-bar height when the device has one and collapses
        // to 0 otherwise, keeping the bottom buttons clear of it.
        if (new BarUtils().checkDeviceHasNavigationBar(this)) {
            layoutParams.height = new BarUtils().getNavigationBarHeight(this);
        } else {
            layoutParams.height = 0;
        }
        binding.viewMainBottomSeat.setLayoutParams(layoutParams);

        // One loading dialog serves both the poster upload and the script generation request; each
        // path dismisses it in both onNext and onError.
        dialog = new LoadingDialog(this);
        // A single player is reused for every line. getTryListen resets it before each new source,
        // and onDestroy releases it.
        player = new MediaPlayer();
        // Each try-listen take is a server address, prepared off the main thread. It starts only
        // while the button still offers to stop, so a stop tapped during loading holds.
        player.setOnPreparedListener(mp -> {
            if (TextUtils.equals(binding.tvTitleTrial.getText().toString().trim(), "停止播放")) {
                mp.start();
            }
        });

        // Registers with WeChat now so the share choices offered after publishing can send
        // requests.
        initWaApi();

        // 返回页面
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // 标题试听点击事件
        binding.tvTitleTrial.setOnClickListener(v -> {
            // A null adapter means the actor lists never loaded, so there are no lines to play.
            if (adapter == null) {
                ToastUtil.setMsg(this, "获取数据失败");
                return;
            }
            linesListBean = adapter.getData();
            // mark turns 0 once any line has non-blank text. For example, lines "" and " hi" give
            // 0; all-blank lines leave -1 and stop here with a toast.
            int mark = -1;
            for (int i = 0; i < linesListBean.size(); i++) {
                if (!TextUtils.equals(linesListBean.get(i).getText
                        ().trim(), "")) {
                    mark = 0;
                }
            }
            if (mark == -1) {
                ToastUtil.setMsg(this, "请至少添加一句台词");
                return;
            }

            if (TextUtils.equals(binding.tvTitleTrial.getText().toString().trim
                    (), "试听")) {
                playPosition = 0;
                getTryListen(linesListBean.get(0));
            } else if (TextUtils.equals(binding.tvTitleTrial.getText().toString().trim(), "停止播放")) {
                // Stopping halts only audio that is already playing. If a take is still preparing,
                // switching the text back to "试听" makes the prepared listener skip its start.
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_bg));
                binding.tvTitleTrial.setText("试听");
            }
        });
        // 音频播放完成事件
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Runs after each take ends. playPosition was advanced when that take was fetched,
                // so it already names the next line. Once it reaches the list size, the button
                // returns to idle.
                if (playPosition < linesListBean.size()) {
                    getTryListen(linesListBean.get(playPosition));
                } else {
                    binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_bg));
                    binding.tvTitleTrial.setText("试听");
                }
            }
        });
        // 选择参演人数
        binding.llReleaseDeductionNum.setOnClickListener(v -> {
            // The picker offers 1 up to the number of dev entries; four actors, for example, give
            // 1, 2, 3, 4. A count of N means the first N dev codes form the cast, as the removal
            // below and batch edit both assume.
            if (ywzListBean != null && ywzListBean.getDev() != null) {
                List<Integer> data = new ArrayList<>();
                for (int i = 1; i <= ywzListBean.getDev().size(); i++) {
                    data.add(i);
                }
                OptionPicker picker = new OptionPicker(this);
                picker.setBackgroundResource(R.drawable.shape_dialog_release_ywz_bg);
                picker.getCancelView().setTextColor(getResources().getColor(R.color.color_777777));
                picker.getCancelView().setTextSize(15F);
                picker.getTitleView().setTextColor(getResources().getColor(R.color.color_333333));
                picker.getTitleView().setTextSize(16F);
                picker.getOkView().setTextColor(getResources().getColor(R.color.color_F8AE01));
                picker.getOkView().setTextSize(15F);
                picker.getTopLineView().setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                picker.setTitle("选择参演人数");
                picker.setBodyWidth(280);
                picker.setData(data);
                // Reopening the picker starts the wheel at the count already chosen.
                if (!TextUtils.equals(binding.tvReleaseDeductionNum.getText().toString().trim(), "")) {
                    picker.setDefaultValue(binding.tvReleaseDeductionNum.getText().toString().trim());
                }
                OptionWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setIndicatorColor(getResources().getColor(R.color.color_CCCCCC));
                wheelLayout.setSelectedTextColor(getResources().getColor(R.color.color_333333));
                wheelLayout.setSelectedTextSize(48);
                wheelLayout.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                wheelLayout.setTextSize(40);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {

                    @Override
                    public void onOptionPicked(int i, Object o) {
                        // The lines live in the adapter, so a pick cannot be applied before the
                        // adapter exists.
                        if (adapter == null) {
                            ToastUtil.setMsg(ReleaseActivity.this, "获取剧本内容失败");
                            return;
                        }
                        // There are three cases. Lowering an existing count asks first, because it
                        // strips actors from lines. Keeping or raising it applies at once, and so
                        // does choosing a count for the first time.
                        if (!TextUtils.equals(binding.tvReleaseDeductionNum.getText().toString().trim(), "")) {
                            // formatItem returns the picked count as text. Going from 4 to 2, for
                            // example, the prompt says 2 actors were sent away.
                            if (Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) > Integer.parseInt(picker.getWheelView().formatItem(i))) {
                                String msg = "编剧老师，您临时打发走了" + (Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) - Integer.parseInt(picker.getWheelView().formatItem(i))) + "位演员，\n他们的台词可就没人说了哦~~";
                                new PromptDialog(ReleaseActivity.this, "温馨提醒", msg, "取消", "确认", new PromptDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // Only the confirm button (position 1) applies the change.
                                        // Cancelling leaves both the lines and the open picker as
                                        // they were.
                                        if (position == 1) {
                                            // 移除超出所选人数的演员
                                            linesListBean = adapter.getData();
                                            for (int j = 0; j < linesListBean.size(); j++) {
                                                // Dev entries from the new count onward are dropped:
                                                // with a new count of 2 and four dev codes, that is
                                                // indexes 2 and 3. Each one is removed from every
                                                // line's roleCodes and text.
                                                for (int k = Integer.parseInt(picker.getWheelView().formatItem(i)); k < ywzListBean.getDev().size(); k++) {
                                                    // roleCodes is comma-separated, so the comma next to
                                                    // the code goes too: a leading code takes its
                                                    // trailing comma, and a later one takes its leading
                                                    // comma. From "A,B", removing A leaves "B" and
                                                    // removing B leaves "A". A lone "A" becomes empty,
                                                    // which publish later reports as a line with no
                                                    // actor.
                                                    if (linesListBean.get(j).getRoleCodes().contains(ywzListBean.getDev().get(k).getCode())) {
                                                        // 第一个演员
                                                        if (linesListBean.get(j).getRoleCodes().indexOf(ywzListBean.getDev().get(k).getCode()) == 0) {
                                                            // 判断是否有双演员
                                                            if (linesListBean.get(j).getRoleCodes().contains(",")) {
                                                                linesListBean.get(j).setRoleCodes(linesListBean.get(j).getRoleCodes().replace(ywzListBean.getDev().get(k).getCode() + ",", ""));
                                                            } else {
                                                                linesListBean.get(j).setRoleCodes(linesListBean.get(j).getRoleCodes().replace(ywzListBean.getDev().get(k).getCode(), ""));
                                                            }
                                                        } else {
                                                            linesListBean.get(j).setRoleCodes(linesListBean.get(j).getRoleCodes().replace("," + ywzListBean.getDev().get(k).getCode(), ""));
                                                        }
                                                    }
                                                    // In text, a code is matched as a literal '['
                                                    // followed by the code from its second character on.
                                                    // Every match is deleted, so any mention of a
                                                    // dropped actor disappears from the line.
                                                    if (linesListBean.get(j).getText().contains(ywzListBean.getDev().get(k).getCode())) {
                                                        linesListBean.get(j).setText(linesListBean.get(j).getText().replaceAll("\\[" + ywzListBean.getDev().get(k).getCode().substring(1), ""));
                                                    }
                                                }
                                            }
                                            // After the sweep, the list is redrawn and the new
                                            // count goes to the label, bean and adapter together.
                                            // The picker closes only on this confirmed path.
                                            adapter.notifyDataSetChanged();
                                            binding.tvReleaseDeductionNum.setText(picker.getWheelView().formatItem(i));
                                            bean.setRoleNum(picker.getWheelView().formatItem(i));
                                            adapter.setPeopleNum(Integer.parseInt(picker.getWheelView().formatItem(i)));
                                            picker.dismiss();
                                        }
                                    }
                                }).show();
                            } else {
                                // A count equal to or above the current one removes nobody, so it
                                // is stored straight away.
                                binding.tvReleaseDeductionNum.setText(picker.getWheelView().formatItem(i));
                                bean.setRoleNum(picker.getWheelView().formatItem(i));
                                adapter.setPeopleNum(Integer.parseInt(picker.getWheelView().formatItem(i)));
                                picker.dismiss();
                            }
                        } else {
                            // First choice: there are no earlier actors to strip.
                            binding.tvReleaseDeductionNum.setText(picker.getWheelView().formatItem(i));
                            bean.setRoleNum(picker.getWheelView().formatItem(i));
                            adapter.setPeopleNum(Integer.parseInt(picker.getWheelView().formatItem(i)));
                            picker.dismiss();
                        }
                    }
                });
                picker.show();
            } else {
                // Without the dev list there are no counts to offer.
                ToastUtil.setMsg(ReleaseActivity.this, "获取颜文字失败");
            }
        });
        // 剧目名称变化事件
        binding.etReleaseDrama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the trimmed title is non-empty.
                if (TextUtils.equals(binding.etReleaseDrama.getText().toString().trim(), "")) {
                    binding.ivReleaseDrama.setVisibility(View.GONE);
                } else {
                    binding.ivReleaseDrama.setVisibility(View.VISIBLE);
                }
                // bean keeps the raw, untrimmed text; the checks elsewhere trim the field
                // themselves. The clear button sets the field to "", which runs this watcher and
                // also blanks the title in bean.
                bean.setTitle(s.toString());
            }
        });
        // 剧目删除按钮点击事件
        binding.ivReleaseDrama.setOnClickListener(v -> binding.etReleaseDrama.setText(""));
        // 简介变化事件
        binding.etReleaseBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts every character of the raw text, spaces included, so 37
                // characters show as (37/100). Setting this field from code, as the generation and
                // detail loaders do, also runs this watcher and updates bean.
                binding.tvReleaseBriefNum.setText("(" + s.toString().length() + "/100)");
                bean.setIntro(s.toString());
            }
        });

        // 话题添加
        binding.tvReleaseTopic.setOnClickListener(v -> {
            // 页面跳转
            startActivityForResult(new Intent(this, ReleaseTopicActivity.class), 1);
        });

        // 封面海报选择
        binding.rlReleasePoster.setOnClickListener(v -> {
            // Picks one image and uploads it as multipart part "file", named "android" plus the
            // current millis and ".jpg". The server's data string becomes both the displayed
            // poster and bean's cover.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())// 选择应用程序类型
                    .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(this,
                            new PictureSelectorStyle()))
                    .setSelectionMode(SelectModeConfig.SINGLE)// 单选
                    .setImageEngine(GlideEngine.createGlideEngine())// 设置加载引擎
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // A null or empty result changes nothing and shows no dialog.
                            if (null != result && !result.isEmpty()) {
                                dialog.show();
                                // 进行上传
                                File file = new File(result.get(0).getRealPath());
                                RequestBody requestFile =
                                        RequestBody.create(MediaType.parse("image/*"),
                                                file);
                                MultipartBody.Part body =
                                        MultipartBody.Part.createFormData("file", "android" +
                                                System.currentTimeMillis()+".jpg", requestFile);
                                DataManager.getUploadImg(body).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                            @Override
                                            public void onNext(ResponseBody entity) {
                                                dialog.dismiss();
                                                try {
                                                    JSONObject jsonRoot = new JSONObject(new JSONObject(entity.string()).toString());
                                                    // getString turns a numeric code into text, so a
                                                    // code of 200 sent as a number or as a string both
                                                    // count as success.
                                                    if (TextUtils.equals(jsonRoot.getString("code"), "200")) {
                                                        // 成功
                                                        binding.sdvReleasePoster.setImageURI(jsonRoot.getString("data"));
                                                        binding.ivReleasePoster.setVisibility(View.GONE);
                                                        bean.setCover(jsonRoot.getString("data"));
                                                    } else {
                                                        ErrorUtils.errorUtils(ReleaseActivity.this, jsonRoot.getString("code"), jsonRoot.getString("msg"));
                                                    }
                                                } catch (Exception e) {
                                                    // A body that fails to parse is only logged. The
                                                    // dialog is already dismissed, so the screen stays
                                                    // usable.
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                // A failed upload keeps the previous poster and
                                                // cover.
                                                dialog.dismiss();
                                                ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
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
        // 设置初始取值
        bean.setShowRange("1");
        // 开放权限选择
        binding.llReleaseAuthority.setOnClickListener(v -> {
            // bean's showRange starts as "1" (public) just above. It must hold a number here,
            // because it is parsed as the dialog's current choice. The dialog returns a position
            // from 1 to 5 plus the chosen user ids, and both are stored before the label changes.
            new ReleaseAuthorityDialog(Integer.parseInt(bean.getShowRange()),
                    bean.getShowRangeUid(), new ReleaseAuthorityDialog.OnItemClickListener() {
                @Override
                public void onClick(int position, List<String> idList) {
                    bean.setShowRange(String.valueOf(position));
                    bean.setShowRangeUid(idList);
                    // Positions map to public, mutual friends, private, only selected users, and
                    // everyone except selected users. The last two show how many users were
                    // picked; three ids give "部分可见（3）".
                    switch (position) {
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
                            binding.tvReleaseAuthority.setText("部分可见（" + idList.size() + "）");
                            break;
                        case 5:
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_bgsk_ok);
                            binding.tvReleaseAuthority.setText("不给谁看（" + idList.size() + "）");
                            break;
                    }
                }
            }).show(getSupportFragmentManager(), "");
        });
        // ai生成剧本
        binding.tvReleaseGenerateScript.setOnClickListener(v -> {
            // Both a cast count and a title must be set first, although only the title and intro
            // are sent with the request.
            if (TextUtils.equals(binding.tvReleaseDeductionNum.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请选择参演人数");
                return;
            }
            if (TextUtils.equals(binding.etReleaseDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入剧目名称");
                return;
            }
            dialog.show();
            // Sends the trimmed title and intro. The loading dialog covers the whole request.
            DataManager.getQwen(
                    binding.etReleaseDrama.getText().toString().trim(),
                    binding.etReleaseBrief.getText().toString().trim()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceSubscriber<ReleaseScriptZDBean>() {
                        @Override
                        public void onNext(ReleaseScriptZDBean entity) {
                            dialog.dismiss();
                            // On success, the returned intro, poster and lines replace the current
                            // ones. Setting the intro text also updates bean through its watcher,
                            // while the cover is stored directly.
                            if (TextUtils.equals(entity.getCode(), "200")) {
                                // 成功
                                binding.etReleaseBrief.setText(entity.getData().getIntro());
                                binding.sdvReleasePoster.setImageURI(entity.getData().getImg());
                                binding.ivReleasePoster.setVisibility(View.GONE);
                                bean.setCover(entity.getData().getImg());
                                // The generated lines are handed over only when the adapter
                                // already exists.
                                if (adapter != null) {
                                    adapter.setZDScript(entity.getData().getLines());
                                }

                            } else {
                                ErrorUtils.errorUtils(ReleaseActivity.this, entity.getCode(), entity.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            dialog.dismiss();
                            ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });
        // 批量设全选
        binding.llReleaseScriptXzqAll.setOnClickListener(v -> {
            // Flips the select-all box and tells the adapter to select or clear every line to
            // match.
            if (binding.cbReleaseScriptXzqAll.isChecked()) {
                binding.cbReleaseScriptXzqAll.setChecked(false);
                adapter.setBatchAll(false);
            } else {
                binding.cbReleaseScriptXzqAll.setChecked(true);
                adapter.setBatchAll(true);
            }
        });
        // 批量编辑事件
        binding.tvReleaseScriptPlbj.setOnClickListener(v -> {
            // The button text "选择" (select) marks normal mode. Entering batch mode shows the
            // select-all row and the batch bar and switches both the list view and the adapter;
            // the next tap reverses all four.
            if (TextUtils.equals("选择", binding.tvReleaseScriptPlbj.getText().toString().trim())) {
                binding.tvReleaseScriptPlbj.setText("取消选择");
                binding.llReleaseScriptXzqAll.setVisibility(View.VISIBLE);
                binding.llReleaseBatch.setVisibility(View.VISIBLE);
                binding.srvReleaseScript.setBatch(true);
                adapter.setBatch(true, binding.srvReleaseScript);
            } else {
                binding.tvReleaseScriptPlbj.setText("选择");
                binding.llReleaseScriptXzqAll.setVisibility(View.GONE);
                binding.llReleaseBatch.setVisibility(View.GONE);
                binding.srvReleaseScript.setBatch(false);
                adapter.setBatch(false, binding.srvReleaseScript);
            }
        });
        // 批量删除
        binding.tvReleaseBatchDel.setOnClickListener(v -> {
            adapter.setBatchDel();
            // 默认取消全选
            binding.cbReleaseScriptXzqAll.setChecked(false);
        });
        // 批量编辑
        binding.tvReleaseBatchAdd.setOnClickListener(v -> {
            // A count of 0 is rejected the same way as an empty one.
            if (TextUtils.equals(binding.tvReleaseDeductionNum.getText().toString().trim(), "") || (Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) == 0)) {
                ToastUtil.setMsg(this, "请选择参演人数");
                return;
            }
            // The dialog offers only the cast in use, the first N dev codes for a count of N; a
            // count of 2 over A, B, C gives A and B. It opens with the first actor and the first
            // emotion preselected.
            new ReleaseBJDialog(ywzListBean, ywzListBean.getDev().stream().limit(Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim())).map(d -> d.getCode()).collect(java.util.stream.Collectors.toList()),
                    new ArrayList<>(Arrays.asList(ywzListBean.getDev().get(0).getCode())), ywzListBean.getEmo().get(0).getCode(), "", 0, new ReleaseBJDialog.OnItemClickListener() {
                @Override public void onClickScript(List<String> list, String text) { }
                @Override public void onMusicClick(String musicId, String musicName, String musicUrl, String status) { }
                // bsFlag "0" means the chosen codes are actors; any other value means emotions.
                // Either way they are joined with commas, so A and B become "A,B", and handed to
                // the adapter's matching batch setter.
                @Override
                public void onClick(List<String> list, String bsFlag) { String bzCode = TextUtils.join(",", list);
                    if (TextUtils.equals(bsFlag, "0")) {
                        adapter.setBatchDev(bzCode);
                        ToastUtil.setMsg(ReleaseActivity.this, "角色设置成功");
                    } else {
                        adapter.setBatchEmo(bzCode);
                        ToastUtil.setMsg(ReleaseActivity.this, "情绪设置成功");
                    }
                }
            }).show(getSupportFragmentManager(), "");
        });
        // 存到草稿箱
        binding.llReleaseDrafts.setOnClickListener(v -> {
            // Only the title is checked here. bean is sent with the lines as they stand in the list.
            if (TextUtils.equals(binding.etReleaseDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入剧目名称");
                return;
            }
            // The lines are attached only here, right before sending; with no adapter, the lines
            // field is null. On success the screen closes. No loading dialog is shown for this
            // request.
            bean.setLines(adapter == null ? null : adapter.getData());
            // 进行请求
            DataManager.getScriptSave(new Gson().fromJson(new Gson().toJson(bean), HashMap.class)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody entity) {
                            try {
                                JSONObject jsonRoot =
                                        new JSONObject(new JSONObject(entity.string()).toString());
                                if (TextUtils.equals(jsonRoot.getString("code"), "200")) {
                                    // 成功
                                    finish();
                                } else {
                                    ErrorUtils.errorUtils(ReleaseActivity.this,
                                            jsonRoot.getString("code"),
                                            jsonRoot.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
        // 确认发布
        binding.tvReleaseOk.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure: adapter, cast count, title,
            // intro, poster.
            if (adapter == null) {
                ToastUtil.setMsg(this, "获取数据失败");
                return;
            }
            linesListBean = adapter.getData();
            if (TextUtils.equals(binding.tvReleaseDeductionNum.getText().toString().trim ()
                    , "")) {
                ToastUtil.setMsg(this, "请选择参演人数");
                return;
            }
            if (TextUtils.equals(binding.etReleaseDrama.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "请输入剧目名称");
                return;
            }
            if (TextUtils.equals(binding.etReleaseBrief.getText().toString().trim(), "")) {
                ToastUtil.setMsg(this, "简单介绍一下剧目吧");
                return;
            }
            if (bean.getCover() == null || TextUtils.equals(bean.getCover().trim(), "")) {
                ToastUtil.setMsg(this, "请上传本剧海报");
                return;
            }
            // mark becomes 0 if any line has blank roleCodes, and jsMark becomes 0 if any line has
            // text. For example, lines ("A", "hi") and ("", "") fail on the second line's missing
            // actor, even though that blank line would otherwise be tidied away.
            int mark = -1, jsMark = -1;
            for (int i = 0; i < linesListBean.size(); i++) {
                if (TextUtils.equals(linesListBean.get(i).getRoleCodes().trim(), "")) {
                    mark = 0;
                }
                if (!TextUtils.equals(linesListBean.get(i).getText().trim(), "")) {
                    jsMark = 0;
                }
            }
            // The missing-actor check comes before the empty-script check.
            if (mark == 0) {
                ToastUtil.setMsg(this, "还有台词没有演员说");
                return;
            }
            if (jsMark == -1) {
                ToastUtil.setMsg(this, "请至少添加一句台词");
                return;
            }

            // 确认流程
            getRelease(1);
        });

        // Started last, after every handler exists, because its response builds the adapter and
        // may load a saved script into these controls.
        getScriptPubIndex();
    }

    /**
     * 微信
     */
    private void initWaApi() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);


        // 将应用的appId注册到微信
        api.registerApp(APP_ID);

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            // The receiver is exported because the refresh broadcast comes from the WeChat app.
            // Each time it arrives, the same app id is registered again.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(APP_ID);

            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    /**
     * Encodes a bitmap as PNG bytes for the WeChat share thumbnail. PNG is lossless, so the
     * quality argument of 100 has no effect.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * 获取演员列表
     */
    private void getScriptPubIndex() {
        // Loads the dev, emo and chd lists. The adapter is built only when the code is "200" and
        // all three lists are present, so a response missing any list leaves the screen without
        // lines and shows no message.
        DataManager.getScriptPubIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ReleaseYwzBean>() {
            @Override
            public void onNext(ReleaseYwzBean entity) {
                if (TextUtils.equals(entity.getCode(), "200")) {
                    // 成功
                    if (entity.getData() != null && entity.getData().getDev() != null && entity.getData().getEmo() != null && entity.getData().getChd() != null) {
                        ywzListBean = entity.getData();
                        adapter = new ReleaseScriptAdapter(ReleaseActivity.this, getSupportFragmentManager(), ywzListBean);
                        adapter.setHasStableIds(true);
                        binding.srvReleaseScript.setLayoutManager(new LinearLayoutManager(getApplicationContext()));//创建默认的线性LayoutManager
                        binding.srvReleaseScript.setAdapter(adapter);
                        // Tapping a line unchecks select-all, and a delete from a row closes the
                        // list's open menu through manualCloseMenu.
                        adapter.setOnItemClickListener(new ReleaseScriptAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                binding.cbReleaseScriptXzqAll.setChecked(false);
                            }
                            @Override
                            public void onClickDelete(int position) {
                                binding.srvReleaseScript.manualCloseMenu();
                            }
                        });

                        // 判断是否有跳转数据
                        if (getIntent().getStringExtra("id") != null && !TextUtils.equals(getIntent().getStringExtra("id"), "")) {
                            // 有数据，进行详情请求
                            getRecScriptInfo();
                        }
                        // Both intent extras run only now, because they write into the adapter
                        // just built. An id extra loads a saved script; a content extra is parsed
                        // as a JSON list of TalkSendBean and handed to adapter.setDHScript.
                        if(getIntent().getStringExtra("content") != null && !TextUtils.equals(getIntent().getStringExtra("content"), "")){
                            Type listType = new TypeToken<List<TalkSendBean>>(){}.getType();
                            List<TalkSendBean> list = new Gson().fromJson(getIntent().getStringExtra("content"),listType);
                            if(adapter != null) {
                                adapter.setDHScript(list);
                            }
                        }
                    }
                } else {
                    ErrorUtils.errorUtils(ReleaseActivity.this, entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 请求脚本详情
     */
    private void getRecScriptInfo() {
        // Fetches the script named by the id extra, with "1" as the second argument, and copies
        // each part into both the controls and bean. Storing the id in bean sends it with later
        // save and publish calls.
        DataManager.getRecScriptInfo(getIntent().getStringExtra("id"), "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<StageDetailsBean>() {
            @Override
            public void onNext(StageDetailsBean entity) {
                if (TextUtils.equals(entity.getCode(), "200") && entity.getData() != null) {
                    // 成功
                    // 剧本id
                    bean.setId(entity.getData().getId());
                    // 参演人数
                    if (entity.getData().getRoleNum() != null && !TextUtils.equals(entity.getData().getRoleNum(), "") && !TextUtils.equals(entity.getData().getRoleNum(), "0")) {
                        // A missing, empty or "0" cast count leaves the count unset, so one must
                        // be picked before publishing.
                        binding.tvReleaseDeductionNum.setText(entity.getData().getRoleNum());
                        bean.setRoleNum(entity.getData().getRoleNum());
                        adapter.setPeopleNum(Integer.parseInt(entity.getData().getRoleNum()));
                    }
                    // 标题
                    binding.etReleaseDrama.setText(entity.getData().getTitle());
                    // bean is set explicitly here, although setting the field text has already run
                    // the watcher with the same value.
                    bean.setTitle(entity.getData().getTitle());
                    // 简介
                    binding.etReleaseBrief.setText(entity.getData().getIntro());
                    bean.setIntro(entity.getData().getIntro());
                    // 话题
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReleaseActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    // The topic string is comma-separated. The row adapter splits it and edits
                    // bean's topic when a row is deleted.
                    ReleaseTopicAdapter releaseTopicAdapter = new ReleaseTopicAdapter(ReleaseActivity.this, entity.getData().getTopic());
                    binding.rvReleaseTopic.setLayoutManager(linearLayoutManager);
                    binding.rvReleaseTopic.setAdapter(releaseTopicAdapter);
                    bean.setTopic(entity.getData().getTopic());
                    // 封面
                    if (entity.getData().getCover() != null && !TextUtils.equals(entity.getData().getCover(), "")) {
                        binding.sdvReleasePoster.setImageURI(entity.getData().getCover());
                        binding.ivReleasePoster.setVisibility(View.GONE);
                        bean.setCover(entity.getData().getCover());
                    }
                    // 权限
                    switch (entity.getData().getShowRange()) {
                        // showRange arrives as text "1" to "5" and uses the same labels as the
                        // authority dialog. For "4" and "5", the label counts the listed user ids.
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
                            binding.tvReleaseAuthority.setText("部分可见（" + entity.getData().getShowRangeUid().size() + "）");
                            break;
                        case "5":
                            binding.ivReleaseAuthority.setImageResource(R.mipmap.icon_release_qx_bgsk_ok);
                            binding.tvReleaseAuthority.setText("不给谁看（" + entity.getData().getShowRangeUid().size() + "）");
                            break;
                    }
                    // bean takes the loaded range and ids even for a value outside 1 to 5, which
                    // leaves the label unchanged.
                    bean.setShowRange(entity.getData().getShowRange());
                    bean.setShowRangeUid(entity.getData().getShowRangeUid());
                    // 台词
                    if (entity.getData().getLines() != null && !entity.getData().getLines().isEmpty() && adapter != null) {
                        // Lines are handed over only when present, so a script loaded without
                        // lines keeps the adapter's current ones.
                        adapter.setGRScript(entity.getData().getLines());
                    }
                } else {
                    ErrorUtils.errorUtils(ReleaseActivity.this, entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 试听功能
     */
    private void getTryListen(ReleaseSendDataBean.LinesBean b) {
        if (TextUtils.equals(b.getText().trim(), "")) {
            playPosition += 1;
            if (playPosition < linesListBean.size()) {
                getTryListen(linesListBean.get(playPosition));
            } else {
                binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_bg));
                binding.tvTitleTrial.setText("试听");
            }
            return;
        }
        // The request carries the line's emotion code, the text with codes turned into names, and
        // the role codes unchanged.
        HashMap<String, String> map = new HashMap<>();
        // 情绪编码
        map.put("emo", b.getEmo());
        // Codes become names in a copy of the text only, so the line keeps its codes for editing
        // and publishing.
        String text = b.getText();
        for (int j = 0; j < ywzListBean.getDev().size(); j++) {
            // 将台词中的演员编码替换成演员名称
            if (text.contains(ywzListBean.getDev().get(j).getCode())) {
                // A code is matched as a literal '[' plus the code from its second character on.
                // Every occurrence in the text is replaced with that dev entry's name.
                text = text.replaceAll("\\[" + ywzListBean.getDev().get(j).getCode().substring(1),
                        ywzListBean.getDev().get(j).getName());
            }
        }
        for (int j = 0; j < ywzListBean.getChd().size(); j++) {
            // 将台词中的编码替换成对应名称
            if (text.contains(ywzListBean.getChd().get(j).getCode())) {
                // chd codes are replaced the same way, after all dev codes.
                text = text.replaceAll("\\[" + ywzListBean.getChd().get(j).getCode().substring(1),
                        ywzListBean.getChd().get(j).getName());
            }
        }
        // 台词内容
        map.put("text", text);
        // 角色编码
        map.put("roleCodes", b.getRoleCodes());
        DataManager.getTryListen(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody entity) {
                try {
                    JSONObject jsonRoot =
                            new JSONObject(new JSONObject(entity.string()).toString());
                    if (TextUtils.equals(jsonRoot.getString("code"), "200")) {
                        // 成功
                        binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_stop_bg));
                        binding.tvTitleTrial.setText("停止播放");
                        // The button switches to stop only once audio is available, and
                        // playPosition advances now so the completion listener knows the next
                        // line. reset clears whatever state the shared player is in so it can take
                        // the new source.
                        playPosition += 1;
                        JSONObject jsonData = jsonRoot.getJSONObject("data");
                        String url = jsonData.getString("url");
                        // 每次调用前先reset一下
                        player.reset();
                        // 设置播放源
                        player.setDataSource(url);
                        // 播放前的准备，准备好后开始播放
                        player.prepareAsync();
                    } else {
                        // A refused line ends the run, because only a finished take moves on to
                        // the next line.
                        ErrorUtils.errorUtils(ReleaseActivity.this, jsonRoot.getString("code"), jsonRoot.getString("msg"));
                    }
                } catch (Exception e) {
                    // Parse and player setup errors are only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles two results: a topic from ReleaseTopicActivity (request and result code 1), and a
     * friend list to share with (both codes Constant.HOME_RECOMM_FXHY). A result without data is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 请求参数判断
        if (requestCode == 1 && resultCode == 1) {
            // Topics are kept as one comma-separated string of at most five. With "a,b,c,d,e", the
            // split gives 5 and a sixth is refused; otherwise the new topic is appended after a
            // comma. The row list is rebuilt from the string each time.
            if (bean.getTopic() == null || TextUtils.equals(bean.getTopic().trim(), "")) {
                // 第一次添加
                bean.setTopic(data.getStringExtra("topic"));
            } else {
                // 判断字符串长度，最多五个话题
                if (bean.getTopic().split(",").length == 5) {
                    ToastUtil.setMsg(ReleaseActivity.this, "话题已达上限，不可超过5个");
                    return;
                }
                // 不是第一次添加
                bean.setTopic(bean.getTopic() + "," + data.getStringExtra("topic"));
            }
            // 刷新话题列表
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReleaseActivity.this, LinearLayoutManager.HORIZONTAL, false);
            ReleaseTopicAdapter releaseTopicAdapter = new ReleaseTopicAdapter(ReleaseActivity.this, bean.getTopic());
            binding.rvReleaseTopic.setLayoutManager(linearLayoutManager);
            binding.rvReleaseTopic.setAdapter(releaseTopicAdapter);
        } else if (requestCode == Constant.HOME_RECOMM_FXHY && resultCode == Constant.HOME_RECOMM_FXHY) {
            // 以私信分享给所选好友
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            // The id extra is a JSON array of user ids, and each user gets a separate custom IM
            // message.
            List<String> list = new Gson().fromJson(data.getStringExtra("id"), listType);
            for (int i = 0; i < list.size(); i++) {
                // The payload is JSON holding the published script id, cover and title plus the
                // sender's own avatar and nickname from SPAccess, sent as raw bytes.
                Map<String, String> mapObj = new HashMap<>();
                mapObj.put("scriptId", zfId);
                mapObj.put("cover", bean.getCover());
                mapObj.put("name", bean.getTitle());
                mapObj.put("userIcon", SPAccess.getSPString(Constant.user_head_portrait));
                mapObj.put("userName", SPAccess.getSPString(Constant.user_nick_name));
                V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(mapObj).getBytes(), list.get(i), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // Each delivered message reports one share, so sharing with three friends
                        // calls getScriptShareAdd up to three times. Failed sends are ignored.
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
     * 拼接编码数组，进行判断发送数据
     */
    private void getRelease(int type) {
        // releaseArrList collects each dev code used in any line's roleCodes or text, once each,
        // ordered by line and then by dev order within a line. mark turns 1 if any line has blank
        // text. For example, lines using B and then D give [B, D].
        List<String> releaseArrList = new ArrayList<>();
        int mark = 0;
        for (int i = 0; i < linesListBean.size(); i++) {
            if (TextUtils.equals(linesListBean.get(i).getText().trim(), "")) {
                mark = 1;
            }
            for (int j = 0; j < ywzListBean.getDev().size(); j++) {
                if (linesListBean.get(i).getRoleCodes().contains(ywzListBean.getDev().get(j).getCode()) &&
                        !releaseArrList.contains(ywzListBean.getDev().get(j).getCode())) {
                    releaseArrList.add(ywzListBean.getDev().get(j).getCode());
                }
                if (linesListBean.get(i).getText().contains(ywzListBean.getDev().get(j).getCode()) &&
                        !releaseArrList.contains(ywzListBean.getDev().get(j).getCode())) {
                    releaseArrList.add(ywzListBean.getDev().get(j).getCode());
                }
            }
        }
        // There are four outcomes: blank lines plus unused cast, blank lines only, unused cast
        // only, or neither. The first three only tidy the list after confirmation and send
        // nothing, so publish must be tapped again. For example, a count of 3 with lines using [B,
        // D] reports 1 unused actor.
        if (mark != 0 && Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) > releaseArrList.size()) {
            String msg = "编剧老师，您预订了" + binding.tvReleaseDeductionNum.getText().toString().trim() + "位演员，有" + (Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) - releaseArrList.size()) + "位没有参演，我帮您打发走了哦~~";
            new PromptDialog(this, "温馨提醒", msg + "\n另外多出来的空闲台词框我也帮您整理喽，帮助到编剧老师喽~~开心", "取消", "确认", new PromptDialog.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 1) {
                        // Blank lines are removed from the end backwards, so each removal leaves
                        // the indexes still to be checked in place. dataArrange then compacts the
                        // actor codes and redraws the list.
                        for (int j = linesListBean.size() - 1; j > -1; j--) {
                            if (TextUtils.equals(linesListBean.get(j).getText().trim(), "")) {
                                linesListBean.remove(j);
                            }
                        }
                        dataArrange(releaseArrList);
                    }
                }
            }).show();
        } else if (mark != 0) {
            // 存在空台词框
            new PromptDialog(this, "温馨提醒", "粗心的编剧老师没有发现多出来了台词框\n我帮您整理喽，不用谢啦~~", "取消", "确认", new PromptDialog.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 1) {
                        for (int j = linesListBean.size() - 1; j > -1; j--) {
                            if (TextUtils.equals(linesListBean.get(j).getText().trim(), "")) {
                                linesListBean.remove(j);
                            }
                        }
                        // The cast is complete here, so only the list is redrawn.
                        adapter.notifyDataSetChanged();
                    }
                }
            }).show();
        } else if (Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) > releaseArrList.size()) {
            // 演员出场问题
            String msg = "编剧老师，您预订了" + binding.tvReleaseDeductionNum.getText().toString().trim() + "位演员，有" + (Integer.parseInt(binding.tvReleaseDeductionNum.getText().toString().trim()) - releaseArrList.size()) + "位没有参演，我帮您打发走了哦~~";
            new PromptDialog(this, "温馨提醒", msg, "取消", "确认", new PromptDialog.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 1) {
                        // There are no blank lines, so only the actor codes are compacted.
                        dataArrange(releaseArrList);
                    }
                }
            }).show();
        } else {
            // Nothing needs tidying, so the lines are attached and type chooses the request: 0
            // saves a draft and closes the screen, and any other value publishes.
            bean.setLines(linesListBean);
            if (type == 0) {
                DataManager.getScriptSave(new Gson().fromJson(new Gson().toJson(bean), HashMap.class)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody entity) {
                        try {
                            JSONObject jsonRoot =
                                    new JSONObject(new JSONObject(entity.string()).toString());
                            if (TextUtils.equals(jsonRoot.getString("code"), "200")) {
                                // 成功
                                finish();
                            } else {
                                ErrorUtils.errorUtils(ReleaseActivity.this,
                                        jsonRoot.getString("code"),
                                        jsonRoot.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // Publishing sends bean through the same Gson round trip as the draft save.
                DataManager.getScriptPub(new Gson().fromJson(new Gson().toJson(bean), HashMap.class)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody entity) {
                        try {
                            JSONObject jsonRoot =
                                    new JSONObject(new JSONObject(entity.string()).toString());
                            if (TextUtils.equals(jsonRoot.getString("code"), "200")) {
                                // 成功
                                JSONObject data = jsonRoot.getJSONObject("data");
                                // The new script's id is kept in zfId for every share path below.
                                zfId = data.getString("id");
                                // 确认分享对话窗
                                new ReleaseOkFxtcDialog(new ReleaseOkFxtcDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(String data) {
                                        // The share dialog returns "0" to close, "3" to pick
                                        // friends for private messages, "1" for a WeChat chat, and
                                        // any other value for the WeChat timeline.
                                        if (TextUtils.equals(data, "0")) {
                                            finish();
                                        } else {
                                            if (TextUtils.equals(data, "3")) {
                                                // 页面跳转
                                                Intent intent = new Intent(ReleaseActivity.this, HomeRecommFxhyActivity.class);
                                                startActivityForResult(intent, Constant.HOME_RECOMM_FXHY);
                                            } else {
                                                // The WeChat card links to a web page carrying the
                                                // script id as scriptId. It is titled and described
                                                // with bean's title and intro and uses the app's own
                                                // icon as the thumbnail.
                                                WXWebpageObject webpage = new WXWebpageObject();
                                                webpage.webpageUrl = "http://h5.app.example?type=1&scriptId=" + zfId;
                                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                                msg.title = bean.getTitle();
                                                msg.description = bean.getIntro();
                                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_me_user_ip_img);
                                                msg.thumbData = bitmapToByteArray(thumb);

                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                req.message = msg;
                                                if (TextUtils.equals(data, "1")) {
                                                    // 好友
                                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                                } else {
                                                    // 朋友圈
                                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                                }

                                                // The share is reported right after the request is
                                                // handed to WeChat, without waiting for WeChat's
                                                // result.
                                                api.sendReq(req);
                                                getScriptShareAdd();
                                            }
                                        }
                                    }
                                }).show(getSupportFragmentManager(), "");
                            } else {
                                ErrorUtils.errorUtils(ReleaseActivity.this,
                                        jsonRoot.getString("code"),
                                        jsonRoot.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * 演员编排操作
     */
    private void dataArrange(List<String> releaseArrList) {
        // 演员缺位数组
        List<String> ryList = new ArrayList<>();
        // 存储演员数据
        String ryStr = "";
        // Compacts actor codes so the cast in use fills the first dev slots. ryList queues vacant
        // codes, meaning dev codes that no line uses; ryStr is a used code waiting to move. Each
        // used code met while a vacancy is queued is rewritten in every line to the first queued
        // vacancy. Example: dev codes A, B, C, D with only B and D in use, traced below.
        for (int i = 0; i < ywzListBean.getDev().size(); i++) {
            if (!releaseArrList.contains(ywzListBean.getDev().get(i).getCode())) {
                // 演员不在，处理数组
                if (!ryList.contains(ywzListBean.getDev().get(i).getCode())) {
                    // 不存在，添加到数组
                    ryList.add(ywzListBean.getDev().get(i).getCode());
                    // 重置替换演员数据
                    ryStr = "";
                }
            } else {
                // 存在，临时存储
                ryStr = ywzListBean.getDev().get(i).getCode();
            }
            // Nothing moves until there is both a vacancy and a used code after it. A used code
            // met before any vacancy, such as A in A, B with only A used, stays where it is.
            if (ryList.isEmpty() || TextUtils.equals(ryStr, "")) {
                continue;
            } else {
                // The moved actor's old code becomes a vacancy, so this index is visited again. On
                // the revisit that code is no longer in releaseArrList, and it is either queued or
                // already sits in ryList.
                i--;
            }
            // 循环台词，处理替换数据
            for (int j = 0; j < linesListBean.size(); j++) {
                // Role codes and text are both rewritten with the same '[' pattern used elsewhere,
                // so a moved actor keeps every line and every mention.
                linesListBean.get(j).setRoleCodes(linesListBean.get(j).getRoleCodes().
                        replaceAll("\\[" + ryStr.substring(1), ryList.get(0)));
                linesListBean.get(j).setText(linesListBean.get(j).getText().
                        replaceAll("\\[" + ryStr.substring(1), ryList.get(0)));
            }
            // 替换原来的数据
            releaseArrList.set(releaseArrList.indexOf(ryStr), ryList.get(0));
            // The filled vacancy leaves the queue; when it was the only one, the moved actor's old
            // code takes its place instead. Trace for A, B, C, D with B and D used: B→A gives [A,
            // D] and queue [B]; C joins for [B, C]; D→B gives [A, B] and queue [C]; the revisit of
            // D adds D to the queue.
            if (ryList.size() > 1) {
                ryList.remove(0);
            } else {
                ryList.set(0, ryStr);
            }
            // 重置演员数据
            ryStr = "";
        }
        // The count becomes the number of distinct codes in use after compaction, shown and kept
        // in the bean and the adapter alike. For the A, B, C, D example above it is 2.
        binding.tvReleaseDeductionNum.setText(String.valueOf(releaseArrList.size()));
        bean.setRoleNum(String.valueOf(releaseArrList.size()));
        adapter.setPeopleNum(releaseArrList.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Tells the server that the script in zfId was shared. Only a non-"200" code is shown to the
     * user.
     */
    private void getScriptShareAdd() {
        // 分享回调接口
        HashMap<String, String> map = new HashMap<>();
        // 剧目id
        map.put("id", zfId);
        DataManager.getScriptShareAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody entity) {
                        try {
                            JSONObject jsonRoot =
                                    new JSONObject(new JSONObject(entity.string()).toString());
                            if (!TextUtils.equals(jsonRoot.getString("code"), "200")) {
                                ErrorUtils.errorUtils(ReleaseActivity.this,
                                        jsonRoot.getString("code"),
                                        jsonRoot.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(ReleaseActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 话题添加后页面适配器
     */
    public class ReleaseTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // 定义一个列表集合，用来存储所有的话题
        private final List<String> topicArrList;
        // 上下文
        private Context context;

        /**
         * 通过逗号分隔的话题字符串，初始化话题适配器
         *
         * @param context 上下文
         * @param str     话题字符串
         */
        public ReleaseTopicAdapter(Context context, String str) {
            // Splits bean's comma-separated topic string into rows; null or empty gives no rows.
            this.context = context;
            if (str == null || TextUtils.equals(str, "")) {
                topicArrList = new ArrayList<>();
            } else {
                // The split result is copied into an ArrayList, because the fixed-size list from
                // Arrays.asList cannot have rows removed.
                topicArrList = new ArrayList<>(Arrays.asList(str.split(",")));
            }
        }

        /**
         * 在需要时创建视图持有者
         * 用于创建新的列表项视图，通常包括将布局文件填充到内存中，并绑定到 ViewHolder 中
         *
         * @param parent   父容器
         * @param viewType 布局的类型
         * @return 持有的视图
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReleaseTopicBinding binding = ItemReleaseTopicBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        /**
         * 适配布局
         *
         * @param holder   视图持有者
         * @param position 位置
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_release_topic.setText(topicArrList.get(position));
            // Deleting removes the topic and its neighbouring comma from bean's string. From
            // "x,y,z", deleting y drops ",y" to give "x,z", and deleting x drops "x,". The full
            // refresh rebinds every row, so each click handler captures its row's new position.
            viewHolder.iv_release_topic.setOnClickListener(v -> {
                if (bean.getTopic().indexOf(topicArrList.get(position)) == 0) {
                    if (bean.getTopic().contains(",")) {
                        bean.setTopic(bean.getTopic().replace(topicArrList.get(position) + ",", ""));
                    } else {
                        bean.setTopic(bean.getTopic().replace(topicArrList.get(position), ""));
                    }
                } else {
                    bean.setTopic(bean.getTopic().replace("," + topicArrList.get(position), ""));
                }
                topicArrList.remove(position);
                notifyDataSetChanged();
            });
        }

        /**
         * 获取数据的数量
         *
         * @return 列表长度
         */
        @Override
        public int getItemCount() {
            return topicArrList.size();
        }

        /**
         * 引用数据
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_release_topic;
            private ImageView iv_release_topic;

            /**
             * Keeps the topic label and its delete icon from the item binding.
             */
            public ViewHolder(ItemReleaseTopicBinding binding) {
                super(binding.getRoot());
                tv_release_topic = binding.tvReleaseTopic;
                iv_release_topic = binding.ivReleaseTopic;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WeChat refresh receiver is dropped with the screen.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        // 判断非空再释放资源
        if (player != null) {
            // release frees the player's resources. Nulling the field makes the stop handler's
            // null check skip it afterwards.
            player.release();
            // 防止页面生命周期导致内存泄露
            player = null;
        }
    }
}
