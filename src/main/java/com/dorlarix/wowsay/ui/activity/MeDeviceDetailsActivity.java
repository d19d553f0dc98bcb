/*
 * Shows and manages one device, identified by the "id" intent extra, on a settings screen:
 * renaming, volume, shutdown, removal, Wi-Fi status and links into setup guides. onCreate wires
 * the click handlers and loads the device details once. onResume reloads them each time the screen
 * returns, filling the QR code and PID, which only that load sets. The load in onCreate stores the
 * Wi-Fi name, the volume and the IoT connection values in fields that the click handlers later
 * read, so each handler acts on whatever the most recent load left behind. Each server call runs
 * on the io scheduler, handles its reply on the main thread and treats code "200" as success.
 */
package com.dorlarix.wowsay.ui.activity;

import android.annotation.SuppressLint;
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
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeDeviceDetailsBinding;
import com.dorlarix.wowsay.emtity.MeDeviceDetailsBean;
import com.dorlarix.wowsay.ui.dialog.MeDeviceDetailsVolDialog;
import com.dorlarix.wowsay.ui.dialog.MeDeviceDetailsYsydDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeDeviceDetailsActivity extends BaseActivity {

    private ActivityMeDeviceDetailsBinding binding;

    /**
     * Empty means no Wi-Fi name is known. It is set only from a non-empty server value and never
     * cleared, so once a load or poll finds a name, the row click opens the Wi-Fi page and
     * onFinish stops reporting failure.
     */
    private String wifiName = "";
    /**
     * Copied from the details only when the device reports no Wi-Fi name; TextViewSpan passes it
     * to the power-on guide.
     */
    private String macWifiName;
    /**
     * The device id taken from the details reply, set only in the no-Wi-Fi branch. It is separate
     * from the "id" intent extra that the server calls use, and stays null until such a reply
     * arrives.
     */
    private String id;
    /**
     * These connection values are handed to the Bluetooth guide. Like id, they are filled only
     * when no Wi-Fi name is reported and are null before that.
     */
    private String iotHost;
    private String iotPort;
    private String iotClientId;
    private String iotUserName;
    private String iotPasswd;
    private String iotWifi;
    /**
     * Current volume as the server's string. It is parsed as an integer when the volume dialog
     * opens and replaced only after a successful set.
     */
    private String macVol;
    /**
     * The single active polling timer, kept so that a new poll or onDestroy can cancel it.
     */
    private CountDownTimer wifiTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paints the status bar white with no translucency; the light-status-bar flag on the next
        // line makes its icons dark so they stay visible on white.
        StatusBarUtil.setColor(MeDeviceDetailsActivity.this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMeDeviceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The span offsets are fixed character positions in the layout's text. Because the end
        // index is exclusive, the first span covers characters 15 to 18 and the second covers 40
        // to 43. The text must be at least 44 characters long, and changing its wording means
        // moving these numbers.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(binding.tvMeDeviceDetailsWifiNoBg.getText().toString());
        spannableStringBuilder.setSpan(new TextViewSpan(), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextViewSpan1(), 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvMeDeviceDetailsWifiNoBg.setText(spannableStringBuilder);
        binding.tvMeDeviceDetailsWifiNoBg.setHighlightColor(getResources().getColor(R.color.color_F3F4F6));
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans; the
        // highlight color above is what a pressed span shows.
        binding.tvMeDeviceDetailsWifiNoBg.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // Removal goes straight to the server with no confirmation step.
        binding.tvMeDeviceDetailsDel.setOnClickListener(v -> getDeviceUserDel());

        // Switches the name row into edit mode and seeds the field with the current label text.
        binding.ivMeDeviceDetailsNameNo.setOnClickListener(v -> {
            binding.etMeDeviceDetailsName.setText(binding.tvMeDeviceDetailsName.getText().toString().trim());
            binding.tvMeDeviceDetailsName.setVisibility(View.GONE);
            binding.ivMeDeviceDetailsNameNo.setVisibility(View.GONE);
            binding.etMeDeviceDetailsName.setVisibility(View.VISIBLE);
            binding.ivMeDeviceDetailsNameOk.setVisibility(View.VISIBLE);
        });

        binding.ivMeDeviceDetailsNameOk.setOnClickListener(v -> {
            // A name that is blank after trimming is rejected with a toast and the row stays in
            // edit mode; otherwise the edited name is sent.
            if (TextUtils.equals(binding.etMeDeviceDetailsName.getText().toString().trim(), "")) {
                ToastUtil.setMsg(MeDeviceDetailsActivity.this, "请输入名称");
            } else {
                getDeviceUserEdit();
            }
        });

        binding.llMeDeviceDetailsWifi.setOnClickListener(v -> {
            // A known Wi-Fi name opens the Wi-Fi page. Otherwise the Bluetooth guide gets the id
            // and IoT values kept from the last details load, which are null if that load has not
            // yet returned.
            if (!TextUtils.equals(wifiName, "")) {
                Intent intent = new Intent(MeDeviceDetailsActivity.this, MeDeviceDetailsWIFIActivity.class);
                intent.putExtra("wifiName", wifiName);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MeDeviceDetailsActivity.this, GuideDeviceBlueActivity.class);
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

        binding.llMeDeviceDetailsTimbre.setOnClickListener(v -> {
            Intent intent = new Intent(MeDeviceDetailsActivity.this, MeDeviceDetailsTimbreActivity.class);
            // Passes the intent's id rather than the id field, so this works before any details
            // reply arrives.
            intent.putExtra("id", getIntent().getStringExtra("id"));
            startActivity(intent);
        });

        binding.llMeDeviceDetailsVol.setOnClickListener(v -> {
            // Until a details load has set a volume, the row ignores taps, which also keeps
            // parseInt below from seeing null or an empty string. The value must be an integer
            // string.
            if (TextUtils.isEmpty(macVol)) {
                return;
            }
            new MeDeviceDetailsVolDialog(MeDeviceDetailsActivity.this, Integer.parseInt(macVol), new MeDeviceDetailsVolDialog.OnItemClickListener() {
                @Override
                public void onClick(int progress) {
                    // The dialog hands back the chosen level; for example, with macVol "30",
                    // picking 55 sends vol "55" to the server.
                    getDeviceSetVol(progress);
                }
            }).show();
        });

        // First load; onResume issues another one right after, and that one fills the QR code and
        // PID.
        getDeviceUserDevinfo();
    }

    @SuppressLint("CheckResult")
    private void getDeviceUserDevinfo() {
        // The full initial load sets the labels for related or plain devices, the Wi-Fi row and
        // its stored values, the volume and the shutdown button, and may then start polling. A
        // non-"200" code goes to ErrorUtils, and a "200" with no data changes nothing.
        DataManager.getDeviceUserDevinfo(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<MeDeviceDetailsBean>() {
            @Override
            public void onNext(MeDeviceDetailsBean response) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    if (response.getData() != null) {
                        // A related device gets the 关联- prefixed labels and the extra badge image;
                        // otherwise the row gets the plain labels and no badge.
                        if (response.getData().isRelation()) {
                            binding.tvTitleTitle.setText("关联-哇呜管理");
                            binding.ivMeDeviceDetailsImgGl.setVisibility(View.VISIBLE);
                            binding.tvMeDeviceDetailsTimbre.setText("关联-哇呜音色");
                            binding.tvMeDeviceDetailsVol.setText("关联-哇呜音量");
                        } else {
                            binding.tvTitleTitle.setText("哇呜管理");
                            binding.ivMeDeviceDetailsImgGl.setVisibility(View.GONE);
                            binding.tvMeDeviceDetailsTimbre.setText("哇呜音色");
                            binding.tvMeDeviceDetailsVol.setText("哇呜音量");
                        }

                        binding.sdvMeDeviceDetailsImg.setImageURI(response.getData().getIcon());
                        binding.tvMeDeviceDetailsName.setText(response.getData().getName());
                        // Both null and empty count as no Wi-Fi. Only in that case are the guide
                        // values copied, so after a connected load those fields keep their earlier
                        // values or stay null.
                        if (response.getData().getWifiName() != null && !TextUtils.equals(response.getData().getWifiName(), "")) {
                            wifiName = response.getData().getWifiName();
                            binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_F8AE01));
                            binding.tvMeDeviceDetailsWifi.setText("Wi-Fi已连接");
                            binding.ivMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
                            binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
                            binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
                            binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);
                        } else {
                            macWifiName = response.getData().getMacWifiName();
                            id = response.getData().getId();
                            iotHost = response.getData().getIotHost();
                            iotPort = response.getData().getIotPort();
                            iotClientId = response.getData().getIotClientId();
                            iotUserName = response.getData().getIotUserName();
                            iotPasswd = response.getData().getIotPasswd();
                            iotWifi = response.getData().getIotWifi();

                            binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_333333));
                            binding.tvMeDeviceDetailsWifi.setText("连接Wi-Fi");
                            binding.ivMeDeviceDetailsWifi.setVisibility(View.GONE);
                            binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
                            binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
                            binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);
                        }
                        macVol = response.getData().getMacVol();
                        // Only an online device ("1") gets a shutdown listener. The offline branch
                        // changes only the background, and on first load no listener has been set
                        // yet.
                        if (TextUtils.equals(response.getData().getOnlineYn(), "1")) {
                            binding.tvMeDeviceDetailsOff.setBackground(ContextCompat.getDrawable(MeDeviceDetailsActivity.this, R.drawable.shape_me_device_details_off_bg));
                            binding.tvMeDeviceDetailsOff.setOnClickListener(v -> getDeviceShutdown());
                        } else {
                            binding.tvMeDeviceDetailsOff.setBackground(ContextCompat.getDrawable(MeDeviceDetailsActivity.this, R.drawable.shape_me_device_details_off_no_bg));
                        }

                        // Runs after the row has been set from this reply, so the connecting state
                        // drawn by setWifiStatus replaces it rather than being overwritten by it.
                        if (getIntent().getStringExtra("wifiStatus") != null && TextUtils.equals(getIntent().getStringExtra("wifiStatus"), "yes")) {
                            setWifiStatus();
                        }
                    }
                } else {
                    ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request is handed to ErrorUtils and nothing retries it; the screen
                // keeps whatever state it had.
                ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getDeviceUserEdit() {
        // The name is read from the edit field again here, giving the same trimmed text the click
        // handler checked.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", getIntent().getStringExtra("id"));
        hashMap.put("name", binding.etMeDeviceDetailsName.getText().toString().trim());
        DataManager.getDeviceUserEdit(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                try {
                    // The body is parsed, turned back into text and parsed again, which gives the
                    // same object. A body that is not JSON, or lacks "code" or "msg", lands in the
                    // catch, where it is only printed, so the user sees nothing.
                    String js = new JSONObject(response.string()).toString();
                    JSONObject jsonObject = new JSONObject(js);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // On success the label takes the saved name and the row returns to view
                        // mode; on failure, edit mode stays open so the user can retry.
                        binding.tvMeDeviceDetailsName.setText(binding.etMeDeviceDetailsName.getText().toString().trim());
                        binding.tvMeDeviceDetailsName.setVisibility(View.VISIBLE);
                        binding.ivMeDeviceDetailsNameNo.setVisibility(View.VISIBLE);
                        binding.etMeDeviceDetailsName.setVisibility(View.GONE);
                        binding.ivMeDeviceDetailsNameOk.setVisibility(View.GONE);
                    } else {
                        ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getDeviceShutdown() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", getIntent().getStringExtra("id"));
        DataManager.getDeviceShutdown(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                try {
                    String js = new JSONObject(response.string()).toString();
                    JSONObject jsonObject = new JSONObject(js);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // After a successful shutdown the button takes the offline look and loses
                        // its listener, so it cannot be pressed again until a load reports the
                        // device online.
                        binding.tvMeDeviceDetailsOff.setBackground(ContextCompat.getDrawable(MeDeviceDetailsActivity.this, R.drawable.shape_me_device_details_off_no_bg));
                        binding.tvMeDeviceDetailsOff.setOnClickListener(null);
                    } else {
                        ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getDeviceSetVol(int progress) {
        HashMap<String, String> hashMap = new HashMap<>();
        // This call names the device "devId", while the other calls use "id".
        hashMap.put("devId", getIntent().getStringExtra("id"));
        hashMap.put("vol", String.valueOf(progress));
        DataManager.getDeviceSetVol(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                try {
                    String js = new JSONObject(response.string()).toString();
                    JSONObject jsonObject = new JSONObject(js);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // Storing the level only after success keeps macVol equal to what the
                        // server accepted. If the server rejects 55 while macVol is "30", the next
                        // dialog opens at 30 again.
                        macVol = String.valueOf(progress);
                    } else {
                        ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getDeviceUserDel() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", getIntent().getStringExtra("id"));
        DataManager.getDeviceUserDel(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                try {
                    String js = new JSONObject(response.string()).toString();
                    JSONObject jsonObject = new JSONObject(js);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // Success closes the screen; a failure keeps it open and shows the error.
                        finish();
                    } else {
                        ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setWifiStatus();
    }

    /**
     * Shows the "connecting" state, then polls until a Wi-Fi name appears or the window runs out.
     * onFinish shows the failure state if no Wi-Fi name has appeared.
     */
    private void setWifiStatus() {
        binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_076AF4));
        binding.tvMeDeviceDetailsWifi.setText("连接中");
        binding.ivMeDeviceDetailsWifi.setVisibility(View.GONE);
        binding.pbMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
        binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
        binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);

        // Cancelling any earlier timer keeps a single poll running; two timers would both fire
        // requests and both decide the row's state.
        if (wifiTimer != null) {
            wifiTimer.cancel();
        }
        // Sets a twenty-second window with a tick about every two seconds. Each tick fires its own
        // details request, so replies can arrive after later ticks or after the window ends.
        wifiTimer = new CountDownTimer(20 * 1000, 2 * 1000) {
            @SuppressLint("CheckResult")
            @Override
            public void onTick(long millisUntilFinished) {
                DataManager.getDeviceUserDevinfo(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<MeDeviceDetailsBean>() {
                    @Override
                    public void onNext(MeDeviceDetailsBean response) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            if (response.getData() != null) {
                                // Each poll also refreshes the icon and name, but it leaves the
                                // volume, the labels and the shutdown button untouched.
                                binding.sdvMeDeviceDetailsImg.setImageURI(response.getData().getIcon());
                                binding.tvMeDeviceDetailsName.setText(response.getData().getName());

                                if (response.getData().getWifiName() != null && !TextUtils.equals(response.getData().getWifiName(), "")) {
                                    wifiName = response.getData().getWifiName();
                                    binding.tvMeDeviceDetailsWifi.setTextColor(getResources().getColor(R.color.color_F8AE01));
                                    binding.tvMeDeviceDetailsWifi.setText("Wi-Fi已连接");
                                    binding.ivMeDeviceDetailsWifi.setVisibility(View.VISIBLE);
                                    binding.pbMeDeviceDetailsWifi.setVisibility(View.GONE);
                                    binding.ivMeDeviceDetailsWifiNo.setVisibility(View.GONE);
                                    binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.GONE);
                                    // cancel() stops the countdown, so no more polls start and
                                    // onFinish does not run; replies already in flight can still
                                    // arrive.
                                    cancel();
                                    MeDeviceDetailsYsydDialog meDeviceDetailsYsydDialog = new MeDeviceDetailsYsydDialog();
                                    // Showing a DialogFragment after the state is saved throws an
                                    // exception, so when the screen is in the background the
                                    // dialog is skipped, not deferred.
                                    if (!getSupportFragmentManager().isStateSaved()) {
                                        meDeviceDetailsYsydDialog.show(getSupportFragmentManager(), "");
                                    }
                                } else {
                                    // The failure state is set here on a tick with under two
                                    // seconds remaining, and by onFinish when the window ends.
                                    // Earlier replies without a Wi-Fi name leave the "connecting"
                                    // spinner showing.
                                    if (millisUntilFinished < 2 * 1000) {
                                        showWifiFailed();
                                    }
                                }
                            }
                        } else {
                            ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every failed poll reports its own error, so a lost connection can
                        // produce one report about every two seconds until the window ends.
                        ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onFinish() {
                // Reports failure only if no poll has set a Wi-Fi name. A name found by an earlier
                // load also counts, because wifiName is never cleared.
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
        // The failure icon and the hint text carrying the two guide links become visible only in
        // this state.
        binding.ivMeDeviceDetailsWifiNo.setVisibility(View.VISIBLE);
        binding.tvMeDeviceDetailsWifiNoBg.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including right after onCreate. Besides the icon and
        // name, it fills the QR code and PID, which no other load sets, and it leaves the Wi-Fi
        // row, volume and shutdown button as they are.
        DataManager.getDeviceUserDevinfo(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<MeDeviceDetailsBean>() {
            @Override
            public void onNext(MeDeviceDetailsBean response) {
                if (TextUtils.equals(response.getCode(), "200")) {
                    if (response.getData() != null) {
                        binding.sdvMeDeviceDetailsImg.setImageURI(response.getData().getIcon());
                        binding.tvMeDeviceDetailsName.setText(response.getData().getName());
                        binding.sdvMeDeviceDetailsQrcode.setImageURI(response.getData().getQrCode());
                        binding.tvMeDeviceDetailsSn.setText("PID：" + response.getData().getSn());
                    }
                } else {
                    ErrorUtils.errorUtils(MeDeviceDetailsActivity.this, response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeDeviceDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the poll so that later ticks neither issue requests nor touch the views of a
        // destroyed screen.
        if (wifiTimer != null) {
            wifiTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Link over characters 15 to 18 of the hint. It opens the guide titled 哇呜开机 with the Wi-Fi
     * name and id from the last no-Wi-Fi load, both null if none has arrived.
     */
    private class TextViewSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // Skipping super keeps the default link color and underline off, so only this color is
            // applied.
            paint.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(MeDeviceDetailsActivity.this, GuideDeviceActivity.class);
            intent.putExtra("title", "哇呜开机");
            intent.putExtra("wifiName", macWifiName);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * Link over characters 40 to 43 of the hint. It opens the same guide titled 连接Wi-Fi and passes
     * no device values.
     */
    private class TextViewSpan1 extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setColor(getResources().getColor(R.color.color_F8AE01));
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(MeDeviceDetailsActivity.this, GuideDeviceActivity.class);
            intent.putExtra("title", "连接Wi-Fi");
            startActivity(intent);
        }
    }
}
