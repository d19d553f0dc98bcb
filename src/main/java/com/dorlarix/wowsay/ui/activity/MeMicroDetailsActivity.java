/*
 * Shows and manages one microphone device bound to the current user, identified by the "id" intent
 * extra. onCreate wires the clicks and loads the details once, and onResume reloads the avatar,
 * linked child, QR code and serial number. The loaded state shared through fields is wifiName,
 * chdId and the provisioning values, and it decides where the Wi-Fi row and the link spans lead.
 * Avatar change, shutdown and delete each send one request and update the screen only after the
 * server returns code "200". setWifiStatus polls the same details endpoint on a countdown until a
 * Wi-Fi name appears or the window ends.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeMicroDetailsBinding;
import com.dorlarix.wowsay.emtity.MeDeviceDetailsBean;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeMicroDetailsActivity extends BaseActivity {

    private ActivityMeMicroDetailsBinding binding;

    /**
     *  Wi-Fi名称
     */
    private String wifiName;
    /**
     * Taken from the details response only when the device reports no Wi-Fi name; the first span
     * forwards it as "wifiName", so it is null until such a response arrives.
     */
    private String macWifiName;

    /**
     * Linked child's id: replaced only when a response carries a non-empty child name, otherwise
     * it keeps its last value; the child screen receives it as "chdId".
     */
    private String chdId;
    /**
     * Device id as reported by the server, set in the same not-connected branch as macWifiName;
     * the pairing screens read this field, not the intent extra.
     */
    private String id;

    /**
     * The iot* values are copied from the details only when no Wi-Fi name is reported, and are
     * passed on unchanged as extras to GuideMikeBlueActivity.
     */
    private String iotHost;
    private String iotPort;
    private String iotClientId;
    private String iotUserName;
    private String iotPasswd;
    private String iotWifi;

    /**
     * Shown only while the avatar image uploads; it is dismissed on both the success and the error
     * path of that upload.
     */
    private LoadingDialog dialog;

    /**
     * Polling countdown owned by setWifiStatus; there is at most one live instance because it is
     * cancelled before being replaced and again in onDestroy.
     */
    private CountDownTimer wifiTimer;

    /**
     * Empty strings rather than null, so "" means "not connected" and "no child linked" before any
     * response arrives; the Wi-Fi click branch and onFinish both compare wifiName with "".
     */
    public MeMicroDetailsActivity() {
        wifiName = "";
        chdId = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // White status bar; the light-status-bar flag below switches the icons to dark so they
        // stay visible on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);

        //状态栏 字体 黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeMicroDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dialog = new LoadingDialog(MeMicroDetailsActivity.this);

        // Turns two fixed character ranges of the hint text from the layout into tappable links,
        // [15,19) and [40,44).
        SpannableStringBuilder builder = new SpannableStringBuilder(binding.tvMeDeviceDetailsWifiNoBg.getText().toString());
        TextViewSpan span = new TextViewSpan();
        // The offsets assume the layout text is at least 44 characters long; a shorter text makes
        // setSpan throw IndexOutOfBoundsException and the screen would fail in onCreate.
        builder.setSpan(span, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewSpan1 span1 = new TextViewSpan1();
        builder.setSpan(span1, 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvMeDeviceDetailsWifiNoBg.setText(builder);
        binding.tvMeDeviceDetailsWifiNoBg.setHighlightColor(getResources().getColor(R.color.color_F3F4F6)); //设置点击后的高亮颜色
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpan, so
        // neither link would react.
        binding.tvMeDeviceDetailsWifiNoBg.setMovementMethod(LinkMovementMethod.getInstance());

        // Returns to the previous screen without saving anything.
        binding.ivTitleReturn.setOnClickListener(v -> finish());

        //删除
        binding.tvMeDeviceDetailsDel.setOnClickListener(v -> getDeviceUserDel());

        //头像
        binding.sdvMeDeviceDetailsImg.setOnClickListener(v -> PictureSelector.create(MeMicroDetailsActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(MeMicroDetailsActivity.this, new PictureSelectorStyle()))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // A cancelled pick or an empty result leaves the screen as it is, and the loading
                // dialog is not shown.
                if (result != null && !result.isEmpty()) {
                    dialog.show();
                    // 获取图片文件
                    File file = new File(result.get(0).getRealPath());

                    // 创建请求体
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                    // 创建MultipartBody.Part
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", "android"+System.currentTimeMillis()+".jpg", requestFile);

                    DataManager.getUploadImg(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResourceSubscriber<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    // Dismissed before parsing, so a malformed body cannot leave
                                    // the dialog on screen.
                                    dialog.dismiss();
                                    try {
                                        // The body is read once, serialised again and parsed a
                                        // second time, which yields the same object; getString
                                        // turns a numeric code of 200 into "200", so both forms
                                        // match.
                                        String json = new JSONObject(responseBody.string()).toString();
                                        JSONObject jsonObject = new JSONObject(json);
                                        if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                            // "data" holds the uploaded image's URL and is used as
                                            // the new device icon.
                                            getDeviceUserEdit(jsonObject.getString("data"));
                                        } else {
                                            ErrorUtils.errorUtils(MeMicroDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    dialog.dismiss();
                                    ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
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
        }));

        //Wi-Fi
        binding.llMeDeviceDetailsWifi.setOnClickListener(v -> {
            // A known Wi-Fi name opens the Wi-Fi details screen; otherwise the pairing guide gets
            // the stored id and iot values, which are null if no details response has arrived yet.
            if (!TextUtils.equals(wifiName, "")) {
                Intent intent = new Intent(MeMicroDetailsActivity.this, MeDeviceDetailsWIFIActivity.class);
                intent.putExtra("wifiName", wifiName);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MeMicroDetailsActivity.this, GuideMikeBlueActivity.class);
                intent.putExtra("id", id);

                intent.putExtra("iotHost", iotHost);
                intent.putExtra("iotPort", iotPort);
                intent.putExtra("iotClientId", iotClientId);
                intent.putExtra("iotUserName", iotUserName);
                intent.putExtra("iotPasswd", iotPasswd);
                intent.putExtra("iotWifi", iotWifi);
                startActivity(intent);
            }
        });

        //关联孩子
        binding.llMeDeviceDetailsTimbre.setOnClickListener(v -> {
            Intent intent = new Intent(MeMicroDetailsActivity.this, MeMicroDetailsChdActivity.class);
            // Unlike the Wi-Fi branch this uses the intent's id, which is available before any
            // response.
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("chdId", chdId);
            startActivity(intent);
        });

        //设备详情
        getDeviceUserDevinfo();
    }

    /**
     * Loads the full device details once from onCreate and sets the title, avatar, Wi-Fi row,
     * child row and shutdown button. When the caller passed wifiStatus "yes", it then starts the
     * connection polling.
     */
    private void getDeviceUserDevinfo() {
        DataManager.getDeviceUserDevinfo(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeDeviceDetailsBean>() {
                    @Override
                    public void onNext(MeDeviceDetailsBean bean) {
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                // 是否为关联设备
                                if (bean.getData().isRelation()) {
                                    binding.tvTitleTitle.setText("关联-话筒管理");
                                    binding.ivMeDeviceDetailsImgGl.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvTitleTitle.setText("话筒管理");
                                    binding.ivMeDeviceDetailsImgGl.setVisibility(View.GONE);
                                }
                                // 头像
                                binding.sdvMeDeviceDetailsImg.setImageURI(bean.getData().getIcon());
                                // 是否配网
                                if (bean.getData().getWifiName()!=null && !TextUtils.equals(bean.getData().getWifiName(), "")) {
                                    wifiName = bean.getData().getWifiName();
                                    binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_F8AE01));
                                    binding.tvMeDeviceDetailsWifi.setText("Wi-Fi已连接");
                                    binding.ivMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
                                    binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
                                    binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
                                    binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);
                                } else {
                                    // When not connected the hint text stays hidden here too; only
                                    // showWifiFailed makes it and its links visible.
                                    macWifiName = bean.getData().getMacWifiName();
                                    id = bean.getData().getId();

                                    iotHost = bean.getData().getIotHost();
                                    iotPort = bean.getData().getIotPort();
                                    iotClientId = bean.getData().getIotClientId();
                                    iotUserName = bean.getData().getIotUserName();
                                    iotPasswd = bean.getData().getIotPasswd();
                                    iotWifi = bean.getData().getIotWifi();

                                    binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_333333));
                                    binding.tvMeDeviceDetailsWifi.setText("连接Wi-Fi");
                                    binding.ivMeDeviceDetailsWifi.setVisibility(View.GONE);
                                    binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
                                    binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
                                    binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);
                                }
                                // 是否关联
                                if (bean.getData().getChdName()!=null && !TextUtils.equals(bean.getData().getChdName(), "")) {
                                    binding.tvMeDeviceDetailsChd.setTextColor(getResources().getColor(R.color.color_F8AE01));
                                    binding.tvMeDeviceDetailsChd.setText("已关联：" + bean.getData().getChdName());
                                    // chdId is updated only when a child is linked; in the else
                                    // branch it keeps its earlier value.
                                    chdId = bean.getData().getChdId();
                                } else {
                                    binding.tvMeDeviceDetailsChd.setTextColor(getResources().getColor(R.color.color_333333));
                                    binding.tvMeDeviceDetailsChd.setText("关联孩子");
                                }
                                // 关机
                                if (TextUtils.equals(bean.getData().getOnlineYn(), "1")) {
                                    // 在线
                                    binding.tvMeDeviceDetailsOff.setBackground(ContextCompat.getDrawable(MeMicroDetailsActivity.this,R.drawable.shape_me_device_details_off_bg));
                                    // Shutdown is only wired up when onlineYn is "1"; the offline
                                    // branch sets the greyed background and adds no listener.
                                    binding.tvMeDeviceDetailsOff.setOnClickListener(v -> getDeviceShutdown());
                                } else {
                                    // 离线
                                    binding.tvMeDeviceDetailsOff.setBackground(ContextCompat.getDrawable(MeMicroDetailsActivity.this,R.drawable.shape_me_device_details_off_no_bg));
                                }
                                // wifiStatus为yes时轮询Wi-Fi连接状态
                                if (getIntent().getStringExtra("wifiStatus") != null && TextUtils.equals(getIntent().getStringExtra("wifiStatus"),"yes")) {
                                    setWifiStatus();
                                }
                            }
                        } else {
                            // A non-200 code goes to the shared error handler with the server's
                            // code and message.
                            ErrorUtils.errorUtils(MeMicroDetailsActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Saves a new device icon: type "2", the intent's id and the uploaded URL; the image view
     * changes only after the server answers "200".
     */
    private void getDeviceUserEdit(String imgUrl) {
        HashMap<String, String> body =  new HashMap<>();
        body.put("type","2");
        body.put("id",getIntent().getStringExtra("id"));
        body.put("icon",imgUrl);
        DataManager.getDeviceUserEdit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                binding.sdvMeDeviceDetailsImg.setImageURI(imgUrl);
                            } else {
                                ErrorUtils.errorUtils(MeMicroDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Unlike the upload path, no dialog is involved here, so a parse
                            // failure only logs.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Powers the device off; on success the button is greyed and its listener removed, so it
     * cannot be tapped again until the details mark the device online.
     */
    private void getDeviceShutdown() {
        HashMap<String, String> body =  new HashMap<>();
        body.put("id",getIntent().getStringExtra("id"));
        DataManager.getDeviceShutdown(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                binding.tvMeDeviceDetailsOff.setBackground(ContextCompat.getDrawable(MeMicroDetailsActivity.this,R.drawable.shape_me_device_details_off_no_bg));
                                binding.tvMeDeviceDetailsOff.setOnClickListener(null);
                            } else {
                                ErrorUtils.errorUtils(MeMicroDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unbinds the device; success closes this screen, any other code shows the server message and
     * keeps it open.
     */
    private void getDeviceUserDel() {
        HashMap<String, String> body =  new HashMap<>();
        body.put("id",getIntent().getStringExtra("id"));
        DataManager.getDeviceUserDel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                finish();
                            } else {
                                ErrorUtils.errorUtils(MeMicroDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Restarts the connection polling whenever an existing instance receives a new intent.
     * setIntent is not called, so the polls keep using the id from the intent that first started
     * this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setWifiStatus();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks; without this the timer would keep sending requests and touching
        // views after the activity is gone.
        if (wifiTimer != null) {
            wifiTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Puts the Wi-Fi row into its blue "connecting" state and then polls the device details to
     * find out whether a Wi-Fi name has been reported. Cancelling any earlier timer first keeps
     * one polling window at a time, so repeated calls restart the window.
     */
    private void setWifiStatus() {
        binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_076AF4));
        binding.tvMeDeviceDetailsWifi.setText("连接中");
        binding.ivMeDeviceDetailsWifi.setVisibility(View.GONE);
        binding.pbMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
        binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
        binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);

        if (wifiTimer != null) {
            wifiTimer.cancel();
        }
        // 20 000 ms window with a 2 000 ms interval: about ten ticks at roughly 20 s, 18 s, and so
        // on down to 2 s remaining, each sending one details request.
        wifiTimer = new CountDownTimer(1000L*20, 1000L*2) {

            public void onTick(long millisUntilFinished) {
                // Each tick starts its own request; responses are not cancelled, so a reply can
                // arrive after later ticks, after cancel(), or after onFinish.
                DataManager.getDeviceUserDevinfo(getIntent().getStringExtra("id"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResourceSubscriber<MeDeviceDetailsBean>() {
                            @Override
                            public void onNext(MeDeviceDetailsBean bean) {
                                if (TextUtils.equals(bean.getCode(), "200")) {
                                    if (bean.getData() != null) {
                                        // 头像
                                        binding.sdvMeDeviceDetailsImg.setImageURI(bean.getData().getIcon());
                                        // 是否配网
                                        if (bean.getData().getWifiName()!=null && !TextUtils.equals(bean.getData().getWifiName(), "")) {
                                            wifiName = bean.getData().getWifiName();
                                            binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_F8AE01));
                                            binding.tvMeDeviceDetailsWifi.setText("Wi-Fi已连接");
                                            binding.ivMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
                                            binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
                                            binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
                                            binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);
                                            // cancel() here belongs to the enclosing
                                            // CountDownTimer, because ResourceSubscriber has no
                                            // cancel method; it stops further ticks and also
                                            // prevents onFinish, so no failure state follows a
                                            // success.
                                            cancel();
                                        } else {
                                            // millisUntilFinished is the value captured when this
                                            // tick fired. It is only below 2 s on a tick inside
                                            // the final interval, so "连接失败" is shown here only
                                            // when that late poll still reports no Wi-Fi name, and
                                            // by onFinish when the window ends without one. Earlier
                                            // empty results leave the connecting state as it is.
                                            if (millisUntilFinished < 1000L*2) {
                                                showWifiFailed();
                                            }
                                        }

                                        // 是否关联
                                        if (bean.getData().getChdName()!=null && !TextUtils.equals(bean.getData().getChdName(), "")) {
                                            binding.tvMeDeviceDetailsChd.setTextColor(getResources().getColor(R.color.color_F8AE01));
                                            binding.tvMeDeviceDetailsChd.setText("已关联：" + bean.getData().getChdName());
                                            chdId = bean.getData().getChdId();
                                        } else {
                                            binding.tvMeDeviceDetailsChd.setTextColor(getResources().getColor(R.color.color_333333));
                                            binding.tvMeDeviceDetailsChd.setText("关联孩子");
                                        }
                                    }
                                } else {
                                    // An error code is reported on each failing tick, so a
                                    // persistent server error can show one message per poll.
                                    ErrorUtils.errorUtils(MeMicroDetailsActivity.this, bean.getCode(), bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            public void onFinish() {
                // wifiName stays "" only if no response so far carried a name; a reply that
                // arrives after this check can still switch the row to "connected".
                if (TextUtils.equals(wifiName, "")) {
                    showWifiFailed();
                }
            }
        }.start();
    }

    /** The Wi-Fi row's failure state: 连接失败 in red, the spinner hidden. */
    private void showWifiFailed() {
        binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_F30505));
        binding.tvMeDeviceDetailsWifi.setText("连接失败");
        binding.ivMeDeviceDetailsWifi.setVisibility(View.GONE);
        binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
        binding.ivMeDeviceDetailsWifiNo.setVisibility(View.VISIBLE);
        binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.VISIBLE);
    }

    /**
     * First link: opens the microphone power-on guide with macWifiName and id, which are null
     * unless the details reported the device as not connected.
     */
    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(MeMicroDetailsActivity.this, GuideMikeActivity.class);
            intent.putExtra("title","话筒开机");
            intent.putExtra("wifiName",macWifiName);
            intent.putExtra("id",id);
            startActivity(intent);
        }
    };

    /**
     * Second link: opens the same guide titled for Wi-Fi setup, with no device extras.
     */
    private class TextViewSpan1 extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(MeMicroDetailsActivity.this, GuideMikeActivity.class);
            intent.putExtra("title","连接Wi-Fi");
            startActivity(intent);
        }
    };

    /**
     * Runs after onCreate as well, so opening the screen sends two details requests; this one also
     * refreshes the avatar and child row after returning from the child or pairing screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DataManager.getDeviceUserDevinfo(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<MeDeviceDetailsBean>() {
                    @Override
                    public void onNext(MeDeviceDetailsBean bean) {
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            if (bean.getData() != null) {
                                //头像
                                binding.sdvMeDeviceDetailsImg.setImageURI(bean.getData().getIcon());
                                // 是否关联
                                if (bean.getData().getChdName()!=null && !TextUtils.equals(bean.getData().getChdName(), "")) {
                                    binding.tvMeDeviceDetailsChd.setTextColor(getResources().getColor(R.color.color_F8AE01));
                                    binding.tvMeDeviceDetailsChd.setText("已关联：" + bean.getData().getChdName());
                                    chdId = bean.getData().getChdId();
                                } else {
                                    binding.tvMeDeviceDetailsChd.setTextColor(getResources().getColor(R.color.color_333333));
                                    binding.tvMeDeviceDetailsChd.setText("关联孩子");
                                }
                                // 二维码和sn
                                binding.sdvMeDeviceDetailsQrcode.setImageURI(bean.getData().getQrCode());
                                binding.tvMeDeviceDetailsSn.setText("PID：" + bean.getData().getSn());
                            }
                        } else {
                            // Same error path as the other loads; the fields already on screen are
                            // left unchanged.
                            ErrorUtils.errorUtils(MeMicroDetailsActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(MeMicroDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
