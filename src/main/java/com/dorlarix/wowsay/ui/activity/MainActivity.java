/*
 * Hosts the app's main tabbed screen, where a bottom bar switches four fragments in one container
 * and a centre button opens the creation screen. It also reacts to outside events: custom instant
 * messages from the "administrator" account, string events posted on the EventBus by other
 * screens, and music-volume broadcasts, which it reports to the server. Push messages, EventBus
 * strings and the buttons on a draggable floating playback panel all share scriptId, lineId, fcId
 * and isPlay. onCreate must build the fragments before the tab listeners run and must build the
 * panel before any "浮窗" event arrives, because those paths read fm, the fragment fields, floatView
 * and params.
 */
package com.dorlarix.wowsay.ui.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMainBinding;
import com.dorlarix.wowsay.emtity.MainPublicDataBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.dialog.MainEditionUpdateDialog;
import com.dorlarix.wowsay.ui.dialog.MainScriptComeDialog;
import com.dorlarix.wowsay.ui.dialog.MeSetSecurityRelatedDialog;
import com.dorlarix.wowsay.ui.dialog.PromptNoElectricDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffDeviceDialog;
import com.dorlarix.wowsay.ui.dialog.StageOffMicroDialog;
import com.dorlarix.wowsay.ui.fragment.HomeFragment;
import com.dorlarix.wowsay.ui.fragment.MeFragment;
import com.dorlarix.wowsay.ui.fragment.MessageFragment;
import com.dorlarix.wowsay.ui.fragment.TalkFragment;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;
import com.dorlarix.wowsay.utils.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the volume receiver, two IM listeners, the floating overlay view and an EventBus
 * registration, and onDestroy releases each of them.
 */
public class MainActivity extends AppCompatActivity {
    //腾讯云 IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    /**
     * View binding that gives direct access to the bottom-bar icons, labels and the fragment
     * container.
     */
    private ActivityMainBinding binding;
    /**
     * Support fragment manager, assigned in initFragment and used by every tab switch.
     */
    private FragmentManager fm;
    /**
     * Created once in initFragment and reused, so switching tabs hides and shows the same
     * instances instead of recreating them.
     */
    private Fragment homeFragment, talkFragment, messageFragment, meFragment;//首页,达人、消息,我的 fragment
    /**
     * Time of the first back press; a second press within 2000 ms of it closes the screen.
     */
    private long mExitTime;
    /**
     * Time the last relation-request dialog was shown, used to drop repeats that arrive within
     * 2000 ms.
     */
    private long mGlTime = 0;
    /**
     * Shared debounce time for the device-offline, microphone-offline and relation-removed
     * dialogs, so a burst of any of these pushes shows only one dialog per 2000 ms.
     */
    private long mJcTime = 0;

    /**
     * Window manager of this activity, used to add, move and remove the floating panel.
     */
    private WindowManager windowManager;
    /**
     * Layout of the floating panel; the drag listener changes its x and y directly and pushes them
     * with updateViewLayout.
     */
    private WindowManager.LayoutParams params;
    /**
     * Floating panel root, inflated once and then attached and detached many times.
     */
    private View floatView;
    private ImageView iv_main_floating_play;
    private TextView tv_floating_content;
    /**
     * Whether the panel shows playback as running; it picks the button icon and whether the next
     * tap pauses or plays.
     */
    private boolean isPlay = false;
    /**
     * Id passed to the stage screen when the panel text is tapped; it comes from the "浮窗" EventBus
     * message.
     */
    private String fcId;
    /**
     * scriptId is set by "sort" pushes and by opening the panel, and lineId only by "sort" pushes
     * with subType "line"; getPlay sends both and getPause sends scriptId.
     */
    private String scriptId, lineId;

    /**
     * 添加一个广播监听变化
     */
    private BroadcastReceiver volumeReceiver;

    /**
     * Listener references kept so removeImListeners can detach exactly these instances before new
     * ones are registered.
     */
    private V2TIMSDKListener imSdkListener;
    private V2TIMAdvancedMsgListener imMsgListener;

    /**
     * Setup order matters: IM first, then fragments, then tab listeners that use them, then the
     * floating panel that later events need. After that come the network calls and the volume
     * receiver.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //初始化图片框架
        Fresco.initialize(this);
        //腾讯崩溃日志上报平台
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


        //IM
        setTXIM();

        //初始化fragment
        initFragment();
        //初始化view
        initView();

        //第一次打开页面调用接口
        getOnceEnter();
        //悬浮窗口
        floatingWindow();
        //获取对应的 备选 情绪 、 发展
        DataManager.getScriptPubIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ReleaseYwzBean>() {
                    @Override
                    public void onNext(ReleaseYwzBean model) {
                        // The server signals success with code "200" as a string; any other code
                        // is handed to ErrorUtils with the server message.
                        if (TextUtils.equals(model.getCode(), "200")) {
                            if (model.getData() != null) {
                                // The shared model is replaced only when the dev, emo and chd
                                // lists are all present, so a partial response keeps the earlier
                                // value.
                                if (model.getData().getDev() != null && model.getData().getEmo() != null && model.getData().getChd() != null) {
                                    // Stored in a static field of CreatorScriptModel, where the
                                    // script-creation code can read it without another request.
                                    CreatorScriptModel.ywzListBean = model.getData();
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(MainActivity.this, model.getCode(), model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MainActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        //监听设备的音量大小 的变化
        volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Volume broadcasts arrive for every stream, so the action is checked before any
                // extras are read.
                if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                    // Defaults to -1 when the extra is missing, which never equals STREAM_MUSIC,
                    // so such broadcasts are ignored.
                    int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                    int prevVolume = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);

                    // 只处理音乐系统音量（STREAM_MUSIC = 3）的变化
                    if (streamType == AudioManager.STREAM_MUSIC) {
                        // 获取当前音量百分比
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        // Reads the volume again from AudioManager instead of trusting the
                        // broadcast extras, which are read above but not used.
                        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Converts to a percentage of the stream maximum, for example 7 of 15
                        // gives 46.67, which the cast below truncates to 46.
                        float volumePercentage = (currentVolume / (float) maxVolume) * 100;

                        // 更新到服务器
                        getDeviceSetVol((int) volumePercentage);
                    }
                }
            }
        };
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registered for the whole life of the activity and unregistered only in onDestroy.
        registerReceiver(volumeReceiver, filter);
    }

    /**
     * Configures, initialises and logs in the IM SDK, then listens for custom push messages; it
     * runs in onCreate and again after each "登录成功" event.
     */
    private void setTXIM() {
        // Detaches the listeners from any earlier call, so logging in again does not stack a
        // second message listener that would show every dialog twice.
        removeImListeners();
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        V2TIMLogListener v2TIMLogListener = new V2TIMLogListener() {
            @Override
            public void onLog(int logLevel, String log) {
                // The log listener only forwards to the default implementation, so the INFO level
                // set above has no effect in this class beyond what the SDK does by default.
                super.onLog(logLevel, log);
            }
        };
        v2TIMSDKConfig.setLogListener(v2TIMLogListener);
        V2TIMSDKListener v2TIMSDKListener = new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
            }
        };
        imSdkListener = v2TIMSDKListener;
        // Added before initSDK so connection callbacks raised during initialisation reach the
        // listener.
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener);
        V2TIMManager.getInstance().initSDK(this, IM_SDK_APP_ID, v2TIMSDKConfig);

        //登入 云通讯
        V2TIMManager.getInstance().login(SPAccess.getSPString(Constant.user_im_wy_uid), SPAccess.getSPString(Constant.user_im_wy_utoken), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

        // Handles only custom messages from the user id "administrator"; their payload is UTF-8
        // JSON whose "type" field picks the action below.
        imMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                // Text and other element types are ignored here and left to other screens.
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // 自定义消息
                    if (TextUtils.equals(v2TIMMessage.getUserID(), "administrator")) {
                        //管理员发的消息
                        try {
                            // The custom element carries raw bytes, so they are decoded as UTF-8
                            // before JSON parsing; a malformed payload throws and is only printed
                            // by the catch at the end.
                            JSONObject obj = new JSONObject(new String(v2TIMMessage.getCustomElem().getData(), "UTF-8"));
                            // getString throws JSONException when a field is missing, so a push
                            // without "type" goes straight to the catch.
                            switch (obj.getString("type")) {
                                case "success":
                                    //创建成功
                                    break;
                                case "finish":
                                    //结束
                                    windowManager.removeView(floatView);
                                    // Playback is marked stopped after the panel is removed, so
                                    // the next panel button tap calls getPlay rather than
                                    // getPause.
                                    isPlay = false;
                                    break;
                                case "sort":
                                    //顺序
                                    scriptId = obj.getString("scriptId");
                                    // Only "line" updates lineId, which getPlay later sends as
                                    // linesId; "branch" only updates scriptId.
                                    if (TextUtils.equals(obj.getString("subType"), "line")) {
                                        lineId = obj.getString("text");
                                    } else if (TextUtils.equals(obj.getString("subType"), "branch")) {
                                        //分支
                                    }
                                    break;
                                case "pause":
                                    //暂停
                                    break;
                                case "dev_offline":
                                    //设备下线

                                    boolean onStagePage = false;
                                    // Looks up the class name of the top activity of the current
                                    // task to decide whether an offline dialog is needed.
                                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                                    List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
                                    ActivityManager.RunningTaskInfo cinfo = rti.get(0);
                                    String cName = cinfo.topActivity.getClassName();

                                    // When the stage playback screen is on top, it is expected to
                                    // report the offline device itself, so no dialog is shown
                                    // here.
                                    if (TextUtils.equals(cName, "com.dorlarix.wowsay.ui.activity.StageActivity")) {
                                        //舞台播放页面
                                        onStagePage = true;
                                    }

                                    if (!onStagePage) {
                                        // deviceType "1" is the playback device and "2" the
                                        // microphone; other values show nothing.
                                        if (TextUtils.equals(obj.getString("deviceType"), "1")) {
                                            //播放设备下线
                                            if ((System.currentTimeMillis() - mJcTime) > 2000) {
                                                // Reset before the dialog is built, so a second push
                                                // within 2000 ms is dropped even if showing the
                                                // first dialog fails.
                                                mJcTime = System.currentTimeMillis();
                                                StageOffDeviceDialog stageOffDeviceDialog = new StageOffDeviceDialog(MainActivity.this, obj.getString("title"), new StageOffDeviceDialog.OnItemClickListener() {
                                                    @Override
                                                    public void onClick(int type) {
                                                        // The dialog passes 1 for dismiss; any other value
                                                        // opens the device management screen.
                                                        if (type == 1) {
                                                        } else {
                                                            startActivity(new Intent(MainActivity.this, MeDeviceActivity.class));
                                                        }
                                                    }
                                                });
                                                stageOffDeviceDialog.show();
                                            }

                                        } else if (TextUtils.equals(obj.getString("deviceType"), "2")) {
                                            //话筒下线
                                            if ((System.currentTimeMillis() - mJcTime) > 2000) {
                                                mJcTime = System.currentTimeMillis();
                                                // Confirming on the microphone dialog asks the
                                                // server to close the script's playback and, on
                                                // success, closes the floating panel.
                                                StageOffMicroDialog stageOffMicroDialog = new StageOffMicroDialog(MainActivity.this, obj.getString("title"), new StageOffMicroDialog.OnItemClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        //开启接口
                                                        HashMap<String, String> params = new HashMap<String, String>();
                                                        try {
                                                            // Uses the scriptId from the push, not the scriptId
                                                            // field; if it is missing the request is sent
                                                            // without an id.
                                                            params.put("id", obj.getString("scriptId"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // The request runs on the io scheduler and the
                                                        // result is delivered on the main thread, where
                                                        // dialogs and EventBus posts are allowed.
                                                        DataManager.getPlayListClose(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                                                subscribe(new ResourceSubscriber<ResponseBody>() {
                                                                    @Override
                                                                    public void onNext(ResponseBody body) {
                                                                        try {
                                                                            String responseBody = new JSONObject(body.string()).toString();
                                                                            JSONObject obj = new JSONObject(responseBody);
                                                                            if (TextUtils.equals(obj.getString("code"), "200")) {
                                                                                // Posted to the EventBus instead of removing the
                                                                                // view here, so onMessageEvent performs the removal
                                                                                // only if the panel is attached.
                                                                                EventBus.getDefault().post("浮窗关闭");
                                                                            } else {
                                                                                ErrorUtils.errorUtils(MainActivity.this, obj.getString("code"), obj.getString("msg"));
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable t) {
                                                                        ErrorUtils.errorSystemUtils(MainActivity.this, t);
                                                                    }

                                                                    @Override
                                                                    public void onComplete() {

                                                                    }
                                                                });
                                                    }
                                                });
                                                stageOffMicroDialog.show();
                                            }
                                        }
                                    }
                                    break;
                                case "mac_soc_dev":
                                    //推送类型（设备）

                                    PromptNoElectricDialog promptNoElectricDialog = new PromptNoElectricDialog(MainActivity.this, 0, obj.getString("msg"));
                                    // Dialog type 0 is the playback-device message and type 1, in
                                    // the next case, is the microphone message; each uses the
                                    // push's own "msg" text.
                                    promptNoElectricDialog.show();

                                    // Reports the warned device ids back to the server right after
                                    // showing the dialog; the result is ignored.
                                    getDeviceCloseVolWarn(obj.getString("ids"));
                                    break;
                                case "mac_soc_mike":
                                    //推送类型（话筒）
                                    PromptNoElectricDialog promptNoElectricDialog1 = new PromptNoElectricDialog(MainActivity.this, 1, obj.getString("msg"));
                                    promptNoElectricDialog1.show();

                                    getDeviceCloseVolWarn(obj.getString("ids"));
                                    break;
                                case "user_relation_request":
                                    //推送类型（发起 安全链接）
                                    getRelationRead(obj.getString("id"));
                                    // The read receipt above is sent for every push, but the
                                    // dialog itself is debounced to one per 2000 ms through
                                    // mGlTime.
                                    if ((System.currentTimeMillis() - mGlTime) > 2000) {
                                        mGlTime = System.currentTimeMillis();
                                        // Confirming opens the screen where the user sets up the
                                        // relation.
                                        MeSetSecurityRelatedDialog meSetSecurityRelatedDialog = new MeSetSecurityRelatedDialog(MainActivity.this, 0, obj.getString("msg"), new MeSetSecurityRelatedDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick() {

                                                //建立 安全关联
                                                startActivity(new Intent(MainActivity.this, MeSetSecurityRelatedActivity.class));

                                            }
                                        });
                                        meSetSecurityRelatedDialog.show();
                                    }
                                    break;
                                case "user_relation_relieve":
                                    //推送类型（解除 安全链接）
                                    getRelationRead(obj.getString("id"));
                                    // Shares mJcTime with the offline dialogs, so a
                                    // relation-removed push right after an offline dialog is also
                                    // suppressed.
                                    if ((System.currentTimeMillis() - mJcTime) > 2000) {
                                        mJcTime = System.currentTimeMillis();
                                        // Passes no listener, so this dialog only shows the
                                        // message.
                                        MeSetSecurityRelatedDialog meSetSecurityRelatedDialog1 = new MeSetSecurityRelatedDialog(MainActivity.this, 1, obj.getString("msg"), null);
                                        meSetSecurityRelatedDialog1.show();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            // Any exception from decoding, a missing field or a dialog is printed
                            // and the message is dropped.
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // The message listener is registered on the message manager, not on V2TIMManager itself,
        // and removeImListeners detaches it from the same place.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imMsgListener);
    }

    /**
     * Safe to call repeatedly: each listener is removed only if set and then nulled, so a second
     * call does nothing.
     */
    private void removeImListeners() {
        if (imSdkListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
            imSdkListener = null;
        }
        if (imMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(imMsgListener);
            imMsgListener = null;
        }
    }

    /**
     * Builds all four tab fragments, puts only the home fragment in the container and marks the
     * home tab active.
     */
    private void initFragment() {
        homeFragment = new HomeFragment();
        talkFragment = new TalkFragment();
        messageFragment = new MessageFragment();
        meFragment = new MeFragment();

        fm = getSupportFragmentManager();
        // replace is used only here; later tab switches add the other fragments to the same
        // container, so the home fragment keeps its place.
        fm.beginTransaction().replace(R.id.fl_main_container, homeFragment).commit();

        binding.mainButtonHomeNo.setVisibility(View.INVISIBLE);
        binding.mainButtonHomeOk.setVisibility(View.VISIBLE);
        binding.mainButtonHomeZi.setTextColor(getResources().getColor(R.color.color_F8AE01));
    }

    /**
     * Wires the four tabs and the centre button; every tab handler follows the pattern hide all,
     * add if not yet added, show, highlight its own tab.
     */
    private void initView() {
        /**
         * 首页
         */
        binding.rlMainHome.setOnClickListener(view -> {
            // Hides every fragment and greys every tab, so the code after it only has to activate
            // the selected one.
            hideAllFragment();
            if (!homeFragment.isAdded()) {
                // add and show are separate transactions; commitAllowingStateLoss lets them run
                // even after the state has been saved, at the risk of losing the change if the
                // activity is restored.
                fm.beginTransaction().add(R.id.fl_main_container, homeFragment).commitAllowingStateLoss();
                //显示
                fm.beginTransaction().show(homeFragment).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().show(homeFragment).commitAllowingStateLoss();
            }
            binding.mainButtonHomeNo.setVisibility(View.INVISIBLE);
            binding.mainButtonHomeOk.setVisibility(View.VISIBLE);
            binding.mainButtonHomeZi.setTextColor(getResources().getColor(R.color.color_F8AE01));

        });

        /**
         * 达人
         */
        binding.rlMainTalk.setOnClickListener(view -> {
            // An empty saved user token means nobody is logged in; the talk, message and centre
            // buttons then open the login screen instead.
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                hideAllFragment();
                if (!talkFragment.isAdded()) {
                    fm.beginTransaction().add(R.id.fl_main_container, talkFragment).commitAllowingStateLoss();
                    //显示
                    fm.beginTransaction().show(talkFragment).commitAllowingStateLoss();
                } else {
                    fm.beginTransaction().show(talkFragment).commitAllowingStateLoss();
                }
                binding.mainButtonTalkNo.setVisibility(View.INVISIBLE);
                binding.mainButtonTalkOk.setVisibility(View.VISIBLE);
                binding.mainButtonTalkZi.setTextColor(getResources().getColor(R.color.color_F8AE01));
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }

        });

        /**
         * 正中间，（全局）发布
         */
        binding.ivMainRelease.setOnClickListener(view -> {

            // Uses the same login check as the talk tab, but opens CreatorActivity as a new screen
            // instead of switching a fragment.
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                //创作
                Intent intent = new Intent(MainActivity.this, CreatorActivity.class);
                startActivity(intent);
                // Applied right after startActivity so the creation screen uses these slide
                // animations instead of the default transition.
                overridePendingTransition(R.anim.fabu_slide_botton_in, R.anim.fabu_slide_top_out);
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });

        /**
         * 消息
         */
        binding.rlMainMessage.setOnClickListener(view -> {
            // Same login gate and show pattern as the talk tab.
            if (!TextUtils.equals(SPAccess.getSPString(Constant.user_token), "")) {
                hideAllFragment();
                if (!messageFragment.isAdded()) {
                    fm.beginTransaction().add(R.id.fl_main_container, messageFragment).commitAllowingStateLoss();
                    //显示
                    fm.beginTransaction().show(messageFragment).commitAllowingStateLoss();
                } else {
                    fm.beginTransaction().show(messageFragment).commitAllowingStateLoss();
                }
                binding.mainButtonMessageNo.setVisibility(View.INVISIBLE);
                binding.mainButtonMessageOk.setVisibility(View.VISIBLE);
                binding.mainButtonMessageZi.setTextColor(getResources().getColor(R.color.color_F8AE01));
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }

        });


        /**
         * 我的
         */
        binding.rlMainMe.setOnClickListener(view -> {
            // The "me" tab has no login check, so MeFragment must handle the logged-out state
            // itself, which onMessageEvent updates through exitLogin and okLogin.
            hideAllFragment();
            if (!meFragment.isAdded()) {
                fm.beginTransaction().add(R.id.fl_main_container, meFragment).commitAllowingStateLoss();
                //显示
                fm.beginTransaction().show(meFragment).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().show(meFragment).commitAllowingStateLoss();
            }
            binding.mainButtonMeNo.setVisibility(View.INVISIBLE);
            binding.mainButtonMeOk.setVisibility(View.VISIBLE);
            binding.mainButtonMeZi.setTextColor(getResources().getColor(R.color.color_F8AE01));
        });
    }

    /**
     * Each hide is its own transaction, and hiding a fragment that was never added has no visible
     * effect; all four tabs then get their inactive icon and the grey colour.
     */
    private void hideAllFragment() {
        fm.beginTransaction().hide(homeFragment).commitAllowingStateLoss();
        fm.beginTransaction().hide(talkFragment).commitAllowingStateLoss();
        fm.beginTransaction().hide(messageFragment).commitAllowingStateLoss();
        fm.beginTransaction().hide(meFragment).commitAllowingStateLoss();

        binding.mainButtonHomeNo.setVisibility(View.VISIBLE);
        binding.mainButtonHomeOk.setVisibility(View.INVISIBLE);
        binding.mainButtonHomeZi.setTextColor(getResources().getColor(R.color.color_848484));

        binding.mainButtonTalkNo.setVisibility(View.VISIBLE);
        binding.mainButtonTalkOk.setVisibility(View.INVISIBLE);
        binding.mainButtonTalkZi.setTextColor(getResources().getColor(R.color.color_848484));

        binding.mainButtonMessageNo.setVisibility(View.VISIBLE);
        binding.mainButtonMessageOk.setVisibility(View.INVISIBLE);
        binding.mainButtonMessageZi.setTextColor(getResources().getColor(R.color.color_848484));

        binding.mainButtonMeNo.setVisibility(View.VISIBLE);
        binding.mainButtonMeOk.setVisibility(View.INVISIBLE);
        binding.mainButtonMeZi.setTextColor(getResources().getColor(R.color.color_848484));
    }

    /**
     * Called once from onCreate to fetch pending relation messages, device warnings and version
     * data, and to show a dialog for each.
     */
    private void getOnceEnter() {
        //开启接口
        DataManager.getOnceEnter().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<MainPublicDataBean>() {
                    @Override
                    public void onNext(MainPublicDataBean model) {
                        // Only a "200" response is processed; other codes and transport errors are
                        // ignored here, unlike the script-options request in onCreate.
                        if (TextUtils.equals(model.getCode(), "200")) {
                            if (model.getData() != null) {
                                //消息关联
                                if (model.getData().getRelation() != null && !model.getData().getRelation().isEmpty()) {
                                    // Each entry may open its own dialog with no debounce, so
                                    // several pending relation messages stack several dialogs.
                                    for (int i = 0; i < model.getData().getRelation().size(); i++) {
                                        if (TextUtils.equals(model.getData().getRelation().get(i).getType(), "user_relation_request")) {
                                            MeSetSecurityRelatedDialog meSetSecurityRelatedDialog = new MeSetSecurityRelatedDialog(MainActivity.this, 0, model.getData().getRelation().get(i).getMsg(), new MeSetSecurityRelatedDialog.OnItemClickListener() {
                                                @Override
                                                public void onClick() {

                                                    //建立 安全关联
                                                    startActivity(new Intent(MainActivity.this, MeSetSecurityRelatedActivity.class));

                                                }
                                            });
                                            meSetSecurityRelatedDialog.show();
                                            // Marks the entry as read after its dialog is shown,
                                            // as the push handler does for live messages.
                                            getRelationRead(model.getData().getRelation().get(i).getId());
                                        } else if (TextUtils.equals(model.getData().getRelation().get(i).getType(), "user_relation_relieve")) {
                                            MeSetSecurityRelatedDialog meSetSecurityRelatedDialog = new MeSetSecurityRelatedDialog(MainActivity.this, 1, model.getData().getRelation().get(i).getMsg(), null);
                                            meSetSecurityRelatedDialog.show();
                                            getRelationRead(model.getData().getRelation().get(i).getId());
                                        }
                                    }
                                }

                                //异常设备
                                if (model.getData().getSocs() != null && !model.getData().getSocs().isEmpty()) {
                                    // Same device warning handling as the "mac_soc_dev" and
                                    // "mac_soc_mike" pushes: one dialog per entry, then the ids
                                    // are reported.
                                    for (int i = 0; i < model.getData().getSocs().size(); i++) {
                                        if (TextUtils.equals(model.getData().getSocs().get(i).getType(), "mac_soc_dev")) {
                                            PromptNoElectricDialog promptNoElectricDialog = new PromptNoElectricDialog(MainActivity.this, 0, model.getData().getSocs().get(i).getMsg());
                                            promptNoElectricDialog.show();

                                            getDeviceCloseVolWarn(model.getData().getSocs().get(i).getIds());
                                        } else if (TextUtils.equals(model.getData().getSocs().get(i).getType(), "mac_soc_mike")) {
                                            PromptNoElectricDialog promptNoElectricDialog1 = new PromptNoElectricDialog(MainActivity.this, 1, model.getData().getSocs().get(i).getMsg());
                                            promptNoElectricDialog1.show();

                                            getDeviceCloseVolWarn(model.getData().getSocs().get(i).getIds());
                                        }
                                    }
                                }
                                //版本更新提示
                                if (model.getData().getVersion() != null) {
                                    // versionCode arrives as text and is parsed; a non-numeric
                                    // value throws NumberFormatException inside onNext.
                                    int version = Integer.parseInt(model.getData().getVersion().getVersionCode());
                                    if (version > VersionUtils.getVersionCode()) {
                                        // Shown only when the server code is greater than the
                                        // installed one, for example 12 against 11; the confirm
                                        // action only shows a toast.
                                        MainEditionUpdateDialog mainEditionUpdateDialog = new MainEditionUpdateDialog(MainActivity.this, model.getData().getVersion().getVersionName(), model.getData().getVersion().getContent(), model.getData().getVersion().getFu(), () -> ToastUtil.setMsg(MainActivity.this, "待上线跳应用商店"));
                                        mainEditionUpdateDialog.show();
                                    }
                                }
                            }
                        }
                    }

                    // Failures of this startup request are ignored without a message.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Tells the server that the relation message with this id has been read; the response and any
     * error are ignored.
     */
    private void getRelationRead(String id) {//安全关联查询已读消息
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        DataManager.getRelationRead(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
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
     * Sends the comma-joined or single id string exactly as received to the server; the response
     * and any error are ignored.
     */
    private void getDeviceCloseVolWarn(String ids) {//设备异常信息仅关闭静音弹窗
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ids", ids);
        DataManager.getDeviceCloseVolWarn(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getPlayId(String id) {
        DataManager.getPlayId(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String responseBody = new JSONObject(body.string()).toString();
                            JSONObject obj = new JSONObject(responseBody);
                            JSONObject data = obj.getJSONObject("data");
                            if (TextUtils.equals(obj.getString("code"), "200")) {
                                //我所在
                                if (TextUtils.equals(data.getString("playState"), "1")) {
                                    //1播放  2 暂停 3停止
                                    MainScriptComeDialog mainScriptComeDialog = new MainScriptComeDialog(MainActivity.this, data.getString("title"), new MainScriptComeDialog.OnItemClickListener() {
                                        @Override
                                        public void onClick(int type) {
                                            //0:取消   1:确定
                                            if (type == 0) {
                                                getPause();
                                            } else if (type == 1) {
                                                //跳转播放页面
                                                try {
                                                    Intent intent = new Intent(MainActivity.this, StageActivity.class);
                                                    if (TextUtils.equals(data.getString("playState"), "1")) {
                                                        //正在 播放
                                                        intent.putExtra("id", data.getString("scriptPlayId"));
                                                    } else {
                                                        intent.putExtra("id", data.getString("scriptId"));
                                                    }
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                    mainScriptComeDialog.show();

                                }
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

    //悬浮 浮窗
    private void floatingWindow() {
        // The activity's own window manager is used, so the panel is an application window tied to
        // this activity.
        windowManager = this.getWindowManager();

        params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        // NOT_TOUCH_MODAL passes touches outside the panel to the screen below, and NOT_FOCUSABLE
        // keeps key events, including back, going to the activity.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN             //全屏
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        // With END and BOTTOM gravity, x is measured from the right edge and y from the bottom,
        // which is why the drag code works with distances from the right and bottom edges.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // Starts the panel 300 pixels above the bottom edge, flush with the right edge since x is
        // 0.
        params.y = 300;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Inflated with no parent; the window manager becomes its parent each time addView is
        // called in onMessageEvent.
        floatView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_main_floating, null);
        LinearLayout ll_main_floating = floatView.findViewById(R.id.ll_main_floating);
        ImageView iv_main_floating_shrink = floatView.findViewById(R.id.iv_main_floating_shrink);
        iv_main_floating_play = floatView.findViewById(R.id.iv_main_floating_play);
        tv_floating_content = floatView.findViewById(R.id.tv_floating_content);
        View tv_floating_content_xian = floatView.findViewById(R.id.tv_floating_content_xian);
        ImageView iv_main_floating_del = floatView.findViewById(R.id.iv_main_floating_del);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        // Screen size is captured once here, so the drag maths below keep using these values after
        // a rotation.
        int width = dm.widthPixels;//屏幕宽度
        int height = dm.heightPixels;//屏幕高度

        //拖动浮窗，松手后贴边
        floatView.setOnTouchListener(new View.OnTouchListener() {
            // Panel offset and finger distance from the right and bottom edges, recorded on
            // ACTION_DOWN and used as the origin for each move.
            private int x;
            private int y;
            private float tx;
            private float ty;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        x = params.x;
                        y = params.y;
                        // Stores the finger's distance from the right edge, for example 80 for a
                        // touch at rawX 1000 on a 1080-wide screen.
                        tx = width - event.getRawX();
                        ty = height - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        // When the starting offset is past half the screen width, the panel width
                        // is also subtracted from the new offset.
                        if (x > width / 2) {
                            params.x = x - ll_main_floating.getWidth() + (int) ((width - event.getRawX()) - tx);
                        } else {
                            // Moving left raises the offset, for example from rawX 1000 to 900
                            // gives (1080 - 900) - 80 = 100 added to x.
                            params.x = x + (int) ((width - event.getRawX()) - tx);
                        }
                        // Moving up raises the distance from the bottom edge, so y grows in the
                        // same way.
                        params.y = y + (int) ((height - event.getRawY()) - ty);
                        // Each move is pushed to the window at once, so the panel follows the
                        // finger.
                        windowManager.updateViewLayout(floatView, params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        int windowWidth = windowManager.getDefaultDisplay().getWidth();
                        // Snaps to an edge on release: with a 1080 width and a 280 panel the limit
                        // is 400, so an offset of 350 snaps to 0, flush with the right edge.
                        if (params.x < (windowWidth - ll_main_floating.getWidth()) / 2) {
                            params.x = 0;
                        } else {
                            params.x = windowWidth - params.width;
                        }
                        windowManager.updateViewLayout(floatView, params);
                        return true;
                }

                // Returning true for down, move and up consumes the whole gesture; other actions,
                // such as cancel, return false.
                return false;
            }
        });

        //缩
        iv_main_floating_shrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing hides the title and shows the thin line view in its place, and
                // expanding reverses this.
                if (tv_floating_content.getVisibility() == View.VISIBLE) {
                    tv_floating_content.setVisibility(View.GONE);
                    tv_floating_content_xian.setVisibility(View.VISIBLE);
                } else {
                    tv_floating_content.setVisibility(View.VISIBLE);
                    tv_floating_content_xian.setVisibility(View.GONE);
                }
            }
        });
        //播放 or 停止
        iv_main_floating_play.setOnClickListener(v -> {
            // The icon shows the action of the next tap: while playing it shows the play icon
            // after a pause, and the stop icon after starting playback.
            if (isPlay) {
                iv_main_floating_play.setImageResource(R.mipmap.icon_hanging_play);
                isPlay = false;
                getPause();
            } else {
                iv_main_floating_play.setImageResource(R.mipmap.icon_hanging_stop);
                isPlay = true;
                getPlay();
            }
        });

        //跳转至播放界面
        tv_floating_content.setOnClickListener(v -> {
            // Opens the stage screen for the script id that came with the "浮窗" event.
            Intent intent = new Intent(MainActivity.this, StageActivity.class);
            intent.putExtra("id", fcId);
            startActivity(intent);
        });

        //关闭浮窗
        iv_main_floating_del.setOnClickListener(v -> {
            // Closing the panel also marks playback as stopped, but no pause request is sent to
            // the server.
            windowManager.removeView(floatView);
            isPlay = false;
        });
    }

    /**
     * Resumes playback on the server from the script and line ids last set by a "sort" push or by
     * opening the panel; a "200" code needs no further action.
     */
    private void getPlay() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("scriptId", scriptId);
        params.put("linesId", lineId);

        DataManager.getPlay(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String responseBody = new JSONObject(body.string()).toString();
                            JSONObject obj = new JSONObject(responseBody);
                            if (TextUtils.equals(obj.getString("code"), "200")) {
                            } else {
                                ErrorUtils.errorUtils(MainActivity.this, obj.getString("code"), obj.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MainActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Pauses the current script on the server by scriptId alone; only failures are reported,
     * through ErrorUtils.
     */
    private void getPause() {
        DataManager.getPause(scriptId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String responseBody = new JSONObject(body.string()).toString();
                            JSONObject obj = new JSONObject(responseBody);
                            if (TextUtils.equals(obj.getString("code"), "200")) {
                            } else {
                                ErrorUtils.errorUtils(MainActivity.this, obj.getString("code"), obj.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MainActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, and onStart runs again each
        // time the activity returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Registration stays active while the activity is stopped, so events posted from other screens
     * still reach it until it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(volumeReceiver);
        removeImListeners();
        // The panel is attached to this activity's window manager, so it is removed at once if
        // still attached instead of outliving the activity.
        if (floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeViewImmediate(floatView);
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Other screens drive this activity with plain string events; the branches are checked in
     * order, from exact matches to prefix matches.
     */
    @Subscribe
    public void onMessageEvent(String msg) {
        // Logging out returns to the home tab, logs out of the IM service and shuts down the SDK,
        // then tells both fragments to show the logged-out state.
        if (TextUtils.equals(msg, "退出登录")) {
            //退出登录,跳至首页
            hideAllFragment();
            if (!homeFragment.isAdded()) {
                fm.beginTransaction().add(R.id.fl_main_container, homeFragment).commitAllowingStateLoss();
                //显示
                fm.beginTransaction().show(homeFragment).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().show(homeFragment).commitAllowingStateLoss();
            }
            binding.mainButtonHomeNo.setVisibility(View.INVISIBLE);
            binding.mainButtonHomeOk.setVisibility(View.VISIBLE);
            binding.mainButtonHomeZi.setTextColor(getResources().getColor(R.color.color_F8AE01));


            //退出 云通讯
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            // Shuts down the SDK after the logout request; the next login event reinitialises it
            // through setTXIM.
            V2TIMManager.getInstance().unInitSDK();

            //更改 我的 ui 为 未登入
            if (meFragment.isAdded()) {
                ((MeFragment) meFragment).exitLogin();
            }
            //刷新 首页数据
            ((HomeFragment) homeFragment).exitLogin();

        } else if (TextUtils.equals(msg, "登录成功")) {
            // setTXIM removes the old listeners, reinitialises the SDK and logs in again with the
            // newly stored IM credentials.
            setTXIM();
            if (meFragment.isAdded()) {
                ((MeFragment) meFragment).okLogin();
            }
            ((HomeFragment) homeFragment).okLogin();
        } else if (TextUtils.equals(msg, "浮窗关闭")) {
            // This exact match must stay before the "浮窗" prefix branch, or the close event would
            // be parsed as a request to open the panel.
            if (floatView.isAttachedToWindow()) {
                windowManager.removeView(floatView);
            }
        } else if (TextUtils.equals(msg.substring(0, 2), "浮窗")) {
            // Expected form: "浮窗", one more character, the title, "*-*" and then the id; for
            // "浮窗:Hello*-*42" the title is "Hello" and the id is "42".
            iv_main_floating_play.setImageResource(R.mipmap.icon_hanging_stop);
            isPlay = true;
            int start = msg.indexOf("*-*");
            // The id becomes both fcId, used to open the stage screen, and scriptId, used by the
            // play and pause requests.
            fcId = msg.substring(start + 3);
            scriptId = fcId;
            tv_floating_content.setText(msg.substring(3, start));
            // Adds the panel already in the playing state; the shown code does not check whether
            // it is attached before adding it.
            windowManager.addView(floatView, params);
        } else if (TextUtils.equals(msg.substring(0, 7), "跳转我的草稿箱")) {
            // Events whose first seven characters match open the "me" tab with the same hide, add
            // and show pattern as the tab buttons.
            hideAllFragment();
            if (!meFragment.isAdded()) {
                fm.beginTransaction().add(R.id.fl_main_container, meFragment).commitAllowingStateLoss();
                //显示
                fm.beginTransaction().show(meFragment).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().show(meFragment).commitAllowingStateLoss();
            }
            binding.mainButtonMeNo.setVisibility(View.INVISIBLE);
            binding.mainButtonMeOk.setVisibility(View.VISIBLE);
            binding.mainButtonMeZi.setTextColor(getResources().getColor(R.color.color_F8AE01));
        }
    }


    /**
     * 点击退出
     *
     * @param keyCode 按键
     * @param event   按压事件
     * @return 是否已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed and handled by exit; other keys return false without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 两次退出程序
     */
    public void exit() {
        // The first press shows a toast and starts a 2000 ms window; a second press inside it, for
        // example 1500 ms later, finishes the activity.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.setMsg(MainActivity.this, "再按一次退出哇呜说");
            mExitTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

    /**
     * Sends the music-stream volume percentage, 0 to 100, computed in the volume receiver; only
     * failures produce a message.
     */
    private void getDeviceSetVol(int vol) {
        //修改音量
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent as a whole-number string, for example "46".
        params.put("vol", String.valueOf(vol));

        // One request is sent for every volume broadcast, so holding a volume key sends several
        // requests in a row.
        DataManager.getDeviceSetVol(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String responseBody = new JSONObject(body.string()).toString();
                            JSONObject obj = new JSONObject(responseBody);
                            if (TextUtils.equals(obj.getString("code"), "200")) {
                            } else {
                                ErrorUtils.errorUtils(MainActivity.this, obj.getString("code"), obj.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MainActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
