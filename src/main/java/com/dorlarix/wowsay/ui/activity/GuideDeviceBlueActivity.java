/*
 * Runs the Bluetooth half of device onboarding behind a web page, moving from one system callback
 * to the next rather than in a single call: permission results, the Bluetooth-enable and
 * location-settings results, scan results, then GATT callbacks. Once notifications are enabled,
 * the first value received sets mac. Then either the "id" extra is used directly, or the device is
 * shared with the server, which returns parameters that are written back to the device. The GATT
 * handle, this activity and the id sit in static fields so that the static setWifiData, called
 * later from GuideDeviceBlueBActivity, can write Wi-Fi credentials over the same connection. A
 * later "Data Received!" notification reports activation to the server.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.heaton.blelibrary.ble.utils.Utils;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityGuideDeviceBlueBinding;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueGpsDialog;
import com.dorlarix.wowsay.ui.dialog.MeDeviceBindNoDialog;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 新手引导（蓝牙配网模式）
 *
 * Flow: the page calls nextStep("1"), then come permissions, Bluetooth on, location on, a scan
 * for the device named by the "iotWifi" extra, the connection and notifications. The first
 * notification is read as the device MAC.
 */
public class GuideDeviceBlueActivity extends BaseActivity {
    private ActivityGuideDeviceBlueBinding binding;

    /**
     * Static so the static setWifiData can show toasts and start and finish activities through
     * this instance; assigned in onCreate.
     */
    private static GuideDeviceBlueActivity activity;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Static GATT handle shared with setWifiData. It is replaced on each matching scan result,
     * with the previous one closed first, and cleared in onDestroy. setSyzData and setWifiData
     * read it directly, so they rely on a connection having been made.
     */
    private static BluetoothGatt bluetoothGatt;
    /**
     * True means the next notification is taken as the MAC. It is re-armed each time the page
     * calls nextStep("1") and cleared by the first notification, so later notifications leave mac
     * unchanged.
     */
    private boolean isWriteMac = true;
    /**
     * Set from the raw bytes of the first notification, decoded with the platform default charset,
     * and sent later by getDevActivate.
     */
    private String mac = "";
    /**
     * Static: taken from the "id" extra or from the share response, then read by setWifiData to
     * open the device details page.
     */
    private static String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(GuideDeviceBlueActivity.this);
        GuideDeviceBlueActivity.activity = GuideDeviceBlueActivity.this;
        binding = ActivityGuideDeviceBlueBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        //顶部占位符
        ViewGroup.LayoutParams top_params = binding.viewReleaseTopSeat.getLayoutParams();
        top_params.height = new BarUtils().getStatusBarHeight(GuideDeviceBlueActivity.this);
        binding.viewReleaseTopSeat.setLayoutParams(top_params);
        //底部占位符
        ViewGroup.LayoutParams bottom_params = binding.viewMainBottomSeat.getLayoutParams();
        bottom_params.height = new BarUtils().getNavigationBarHeight(GuideDeviceBlueActivity.this);
        binding.viewMainBottomSeat.setLayoutParams(bottom_params);

        //返回
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        binding.wvGuideDeviceBlue.getSettings().setJavaScriptEnabled(true);
        binding.wvGuideDeviceBlue.loadUrl(Constant.HTML_DOMAIN + "devhelp.html?type=1");
        // JavaScript is enabled above so the guide page can call nextStep on the object registered
        // under the name "Android".
        binding.wvGuideDeviceBlue.addJavascriptInterface(new WebAppInterface(), "Android");
    }

    /**
     * Bridge object exposed to the page's script. Its methods are called on a WebView background
     * thread, which is why the work is posted to the UI thread.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void nextStep(String step) {
            // Only step "1" is acted on; any other value is ignored.
            if (TextUtils.equals(step, "1")) runOnUiThread(() -> {
                //请求蓝牙和定位权限
                requestPermission();
                // Re-arming here means a retry after a new connection reads the MAC again instead
                // of treating the first message as ordinary data.
                isWriteMac = true;
            });
        }
    }

    /**
     * 权限申请
     */
    public void requestPermission() {
        // On API 31 and later the runtime Bluetooth permissions are requested together with
        // location; older versions only request location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // The first missing permission triggers a request for the whole array and stops here.
            // Only when all six are granted does the flow continue directly; otherwise it resumes
            // in onRequestPermissionsResult under request code 456.
            for (int i = 0; i < 6; i++) {
                if (ContextCompat.checkSelfPermission(GuideDeviceBlueActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(GuideDeviceBlueActivity.this, permissions, 456);
                    return;
                }
            }
            //检查蓝牙状态
            checkBlueStatus();
        } else {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            // Only fine location is checked. If it is granted the flow continues; otherwise both
            // location permissions are requested with the same code 456.
            if (ContextCompat.checkSelfPermission(GuideDeviceBlueActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GuideDeviceBlueActivity.this, permissions, 456);
            } else {
                //检查蓝牙状态
                checkBlueStatus();
            }
        }
    }

    /**
     * 检查蓝牙状态
     */
    private void checkBlueStatus() {
        // A null adapter means the phone has no Bluetooth, and the flow ends with a toast.
        if (bluetoothAdapter == null) {
            ToastUtil.setMsg(GuideDeviceBlueActivity.this, "手机没有蓝牙功能");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            //打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The answer returns to onActivityResult under 0x0001, where only RESULT_OK continues
            // to the location check.
            startActivityForResult(enableBtIntent, 0x0001);
        } else {
            //检查定位
            checkGpsStatus();
        }
    }

    /**
     * 检查GPS定位
     */
    private void checkGpsStatus() {
        // Fetched again because getBluetoothLeScanner returns null while Bluetooth is off; after
        // the user enables it, this gives a usable scanner.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // When location is off, a dialog sends the user to the system location settings. Returning
        // from there under 0x0315 starts the scan in onActivityResult.
        if (!Utils.isGpsOpen(GuideDeviceBlueActivity.this)) {
            GuideDeviceBlueGpsDialog guideDeviceBlueGpsDialog = new GuideDeviceBlueGpsDialog(GuideDeviceBlueActivity.this, new GuideDeviceBlueGpsDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0x0315);
                }
            });
            guideDeviceBlueGpsDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without BLUETOOTH_SCAN on API 31+ the method returns silently and no scan
                // starts.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            //开始扫描蓝牙
            bluetoothLeScanner.startScan(leScanCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides: on API 31+ that is BLUETOOTH_SCAN, below it is fine
        // location. A denial ends the flow here.
        if (requestCode == 456) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //检查蓝牙状态
                checkBlueStatus();
            } else if (permissions.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(GuideDeviceBlueActivity.this, permissions[0])) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x0001 is the enable-Bluetooth request from checkBlueStatus; any result other than
        // RESULT_OK stops the flow.
        if (requestCode == 0x0001) {
            if (resultCode == RESULT_OK) {
                //检查GPS定位
                checkGpsStatus();
            }
        } else if (requestCode == 0x0315) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            //开始扫描蓝牙
            bluetoothLeScanner.startScan(leScanCallback);
        }
    }


    //扫描蓝牙回调函数
    private ScanCallback leScanCallback = new ScanCallback() {
        // Called for each advertisement seen during the unfiltered scan, possibly many times for
        // the same device.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            //扫描到蓝牙设备
            BluetoothDevice device = result.getDevice();
            //判断设备名称是否是iotWifi
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(GuideDeviceBlueActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // The advertised name must equal the "iotWifi" extra exactly; TextUtils.equals also
            // counts two nulls as equal. On a match, scanning stops and any earlier GATT is closed
            // before connecting, so only one connection is held.
            if (TextUtils.equals(device.getName(), getIntent().getStringExtra("iotWifi"))) {
                //停止扫描蓝牙
                bluetoothLeScanner.stopScan(leScanCallback);
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                }
                // autoConnect false makes a direct connection attempt; its events arrive on
                // gattCallback on a Bluetooth binder thread.
                bluetoothGatt = device.connectGatt(GuideDeviceBlueActivity.this, false, gattCallback);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        // Only the error code is shown; the scan is not restarted.
        @Override
        public void onScanFailed(int errorCode) {
            ToastUtil.setMsg(GuideDeviceBlueActivity.this, "未扫描到wow蓝牙信号\n错误码：" + errorCode);
        }
    };

    //连接蓝牙回调函数
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Runs on a binder thread, so toasts go through runOnUiThread. getService finds nothing
        // until discovery finishes, so notifications are set up in onServicesDiscovered rather
        // than here.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                //连接成功
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(GuideDeviceBlueActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                gatt.discoverServices();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.setMsg(GuideDeviceBlueActivity.this, "蓝牙已连接");
                    }
                });

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                //连接断开
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.setMsg(GuideDeviceBlueActivity.this, "蓝牙连接断开");
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On any status other than GATT_SUCCESS nothing more happens, and no notifications
            // will follow.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //获取蓝牙服务
                setupNotification(gatt);

            }
        }

        // This two-argument form reads the value from the characteristic. On API 33+ the
        // platform's default three-argument callback forwards to it, so it is still reached.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            //首次通知为设备MAC地址
            if (isWriteMac) {
                // Cleared before the network call so a second notification arriving meanwhile is
                // not taken as the MAC.
                isWriteMac = false;
                mac = new String(value);
                // A non-empty "id" extra means the device is already known: id is stored for
                // setWifiData and the Wi-Fi page opens at once. Otherwise the server share request
                // supplies both the id and the parameters written to the device.
                if (getIntent().getStringExtra("id") != null && !TextUtils.equals(getIntent().getStringExtra("id"), "")) {
                    id = getIntent().getStringExtra("id");
                    Intent intent = new Intent(GuideDeviceBlueActivity.this, GuideDeviceBlueBActivity.class);
                    startActivity(intent);
                } else {
                    //分享设备
                    getDeviceUserEdit(getIntent().getStringExtra("sn"), mac);
                }
            }
            //设备确认收到数据后激活
            if (TextUtils.equals(new String(characteristic.getValue(), StandardCharsets.US_ASCII), "Data Received!")) {
                // Checked on every notification, including the first. Only the exact ASCII payload
                // "Data Received!" sends the activation request with the stored mac.
                getDevActivate(mac);
            }
        }
    };

    // 设置通知
    private void setupNotification(BluetoothGatt gatt) {
        // If the service, its characteristic or the 0x2902 descriptor is missing, the method
        // returns without enabling anything and no notifications will arrive.
        BluetoothGattService service = gatt.getService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"));
            if (characteristic != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(GuideDeviceBlueActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // This only enables local delivery of notifications; the descriptor write below is
                // what asks the device to start sending them.
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")); // 标准的描述符UUID
                if (descriptor != null) {
                    // 启用通知
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // The outcome of this write would arrive in onDescriptorWrite, which is not
                    // overridden here.
                    gatt.writeDescriptor(descriptor);
                }
            }
        }
    }


    /**
     * Builds a key:value message with newline separators and a trailing carriage return, and
     * writes it to the 6E400002 characteristic of the same service. For example, host h and port 1
     * start the message as "Sever:h\nPort:1\n" and it ends with "Apssid:<iotWifi>\r". It is called
     * from the share response on the main thread.
     */
    private void setSyzData(String iotHost, String iotPort, String iotClientId, String iotUserName, String iotPasswd, String iotWifi) {
        String msg = "Sever:" + iotHost + "\n" +
                "Port:" + iotPort + "\n" +
                "Clientid:" + iotClientId + "\n" +
                "UserName:" + iotUserName + "\n" +
                "PassWord:" + iotPasswd + "\n" +
                "Apssid:" + iotWifi + "\r";

        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"));
            if (characteristic != null) {
                characteristic.setValue(msg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // true only means the write was queued. The toast reflects that, not the device's
                // reply, which would come to onCharacteristicWrite.
                if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                    ToastUtil.setMsg(activity, "激活失败");
                } else {
                    ToastUtil.setMsg(activity, "激活成功");
                }
            }
        }
    }

    /**
     * Static so GuideDeviceBlueBActivity can call it with the user's SSID and password. It needs
     * the static bluetoothGatt, activity and id left by this activity, so this activity must still
     * exist and be connected. The message is "SSID:<ssid>\nPASSW:<psw>\r".
     */
    public static void setWifiData(String ssid, String psw) {
        String msg = "SSID:" + ssid + "\n" +
                     "PASSW:" + psw + "\r";

        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"));
            if (characteristic != null) {
                characteristic.setValue(msg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // As in setSyzData, success here means queued, not acknowledged by the device.
                if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                    ToastUtil.setMsg(activity, "配网失败");
                } else {
                    ToastUtil.setMsg(activity, "配网成功");
                    // Waits two seconds, ignoring ticks, then opens the details page with the
                    // stored id and wifiStatus "yes". It then finishes this activity, whose
                    // onDestroy disconnects and closes the GATT.
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            Intent intent = new Intent(activity, MeDeviceDetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("wifiStatus", "yes");
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }.start();
                }
            }
        }
    }


    /**
     * 共享设备
     */
    private void getDeviceUserEdit(String sn, String mac) {
        // Sends sn and mac on an io thread; the reply is handled on the main thread, where
        // setSyzData and startActivity can run.
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("mac", mac);
        Flowable<ResponseBody> flowable = DataManager.getDeviceUserEdit(params);
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is parsed, re-serialised and parsed again; a body that is not JSON
                    // throws into the catch.
                    String jsonStr = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // org.json getString converts values, so a numeric 200 in the reply also
                    // matches "200".
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // All arguments are read before the call, so a missing field throws before
                        // anything is written to the device. After the write, id is recorded and
                        // the Wi-Fi page opens.
                        setSyzData(data.getString("iotHost"), data.getString("iotPort"), data.getString("iotClientId"), data.getString("iotUserName"), data.getString("iotPasswd"), data.getString("iotWifi"));
                        id = data.getString("id");
                        Intent intent = new Intent(GuideDeviceBlueActivity.this, GuideDeviceBlueBActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(jsonObject.getString("code"), "10006")) {
                        //跳转绑定设备Dialog
                        MeDeviceBindNoDialog meDeviceBindNoDialog = new MeDeviceBindNoDialog(GuideDeviceBlueActivity.this);
                        // Code 10006 shows the bind dialog instead of continuing.
                        meDeviceBindNoDialog.show();
                    } else {
                        ErrorUtils.errorUtils(GuideDeviceBlueActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // Parse and field errors are logged and shown to the user.
                    e.printStackTrace();
                    ErrorUtils.errorSystemUtils(GuideDeviceBlueActivity.this, e);
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(GuideDeviceBlueActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 激活蓝牙设备
     */
    private void getDevActivate(String mac) {
        // Reports mac to the server. Code 200 needs no further action; other codes and failures go
        // to ErrorUtils.
        HashMap<String, String> params = new HashMap<>();
        params.put("mac", mac);
        Flowable<ResponseBody> flowable = DataManager.getDevActivate(params);
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {

                    } else {
                        ErrorUtils.errorUtils(GuideDeviceBlueActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorUtils.errorSystemUtils(GuideDeviceBlueActivity.this, e);
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(GuideDeviceBlueActivity.this, t);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan is stopped only if the scanner exists, Bluetooth is on and, on API 31+, scan
        // permission is held. stopScan is harmless if no scan is running.
        if (bluetoothLeScanner != null && bluetoothAdapter.isEnabled() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
            bluetoothLeScanner.stopScan(leScanCallback);
        }
        //断开连接
        if (bluetoothGatt != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Nulling the static handle afterwards means the next matching scan result does not
            // close an already closed connection.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }
}
