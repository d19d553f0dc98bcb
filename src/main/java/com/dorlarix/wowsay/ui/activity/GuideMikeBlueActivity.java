/*
 * Runs the first Bluetooth step of device setup. A WebView page calls nextStep through the
 * JavaScript bridge, and that starts a chain of permission, Bluetooth-on and location checks; each
 * check resumes in onRequestPermissionsResult or onActivityResult when the system screen returns.
 * The scan then opens a GATT connection to the device whose advertised name equals the "iotWifi"
 * extra, turns on notifications, and takes the first notified value as the device MAC. With no
 * "id" extra, that MAC is sent to the server and the returned settings are written back to the
 * device; either way GuideMikeBlueBActivity opens next. The static activity, bluetoothGatt and id
 * fields let the static setWifiData, called from that next screen, send Wi-Fi credentials over the
 * same connection and then open the device details screen.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.heaton.blelibrary.ble.utils.Utils;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityGuideMikeBlueBinding;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueGpsDialog;
import com.dorlarix.wowsay.ui.dialog.MeDeviceBindNoDialog;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class GuideMikeBlueActivity extends BaseActivity {
    private ActivityGuideMikeBlueBinding binding;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Static so the static setWifiData can show toasts and start activities; onDestroy clears it
     * only while it still points to the instance being destroyed.
     */
    private static GuideMikeBlueActivity activity;
    /**
     * A matching scan result replaces it after closing the old one, and onDestroy releases it. The
     * connection lasts as long as this screen, which stays in the back stack while
     * GuideMikeBlueBActivity runs.
     */
    private static BluetoothGatt bluetoothGatt; // 全局变量存储已连接的 BluetoothGatt
    /**
     * Device id that setWifiData forwards to the details screen. It is filled either from the "id"
     * intent extra or from the server response in getDeviceUserEdit.
     */
    private static String id = "";
    /**
     * While true, the next notification is stored as the MAC. The first notification sets it
     * false, and nextStep sets it back to true.
     */
    private boolean isWriteMac = true;
    private String mac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        this.activity = this;
        binding = ActivityGuideMikeBlueBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams layoutParamsTopSeat = binding.viewReleaseTopSeat.getLayoutParams();
        layoutParamsTopSeat.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(layoutParamsTopSeat);

        ViewGroup.LayoutParams layoutParamsBottomSeat = binding.viewMainBottomSeat.getLayoutParams();
        layoutParamsBottomSeat.height = new BarUtils().getNavigationBarHeight(this);
        binding.viewMainBottomSeat.setLayoutParams(layoutParamsBottomSeat);

        binding.ivTitleReturn.setOnClickListener(view -> finish());

        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // The scanner is null while Bluetooth is off, so checkGpsStatus fetches it again before
        // scanning.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

        binding.wvGuideDeviceBlue.getSettings().setJavaScriptEnabled(true);
        // The page is loaded with type=1 and the bridge is registered as "Android", so the page
        // script reaches nextStep as Android.nextStep("1").
        binding.wvGuideDeviceBlue.loadUrl(Constant.HTML_DOMAIN+"mikehelp.html?type=1");
        binding.wvGuideDeviceBlue.addJavascriptInterface(new WebAppInterface(), "Android");
    }

    public class WebAppInterface {
        /** 下一步 */
        @JavascriptInterface
        public void nextStep(String type) {
            // Bridge methods run on a background thread, so the permission requests and dialogs
            // are posted to the UI thread. Any type other than "1" is ignored.
            runOnUiThread(() -> {
                if (TextUtils.equals(type,"1")) {
                    requestPermission();
                    isWriteMac = true;
                }
            });
        }
    }

    /**
     * On Android 12 and later, the first of the six permissions found missing triggers one request
     * for the whole array with code 456, and the method returns. On older versions only fine
     * location is checked, though both location permissions are requested. In both cases the flow
     * continues in onRequestPermissionsResult.
     */
    public void requestPermission() {
        // 权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 456);
                    return;
                }
            }
            checkBlueStatus();
        }else {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 456);
            }else {
                checkBlueStatus();
            }
        }
    }

    /**
     * When Bluetooth is off, the system enable screen is opened with request code 1.
     * onActivityResult moves on to checkGpsStatus only if the user agrees.
     */
    private void checkBlueStatus() {
        // 确保蓝牙适配器已初始化
        if (bluetoothAdapter == null) {
            ToastUtil.setMsg(this,"手机没有蓝牙功能");
            return;
        }

        // 检查蓝牙是否开启
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }else {
            checkGpsStatus();
        }
    }

    private void checkGpsStatus() {
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // When location is off, a dialog offers the location settings screen with request code
        // 789. onActivityResult restarts the scan on return whatever the result code is, without
        // checking location again.
        if (!Utils.isGpsOpen(this)) {
            GuideDeviceBlueGpsDialog guideDeviceBlueGpsDialog = new GuideDeviceBlueGpsDialog(this, new GuideDeviceBlueGpsDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 789);
                }
            });
            guideDeviceBlueGpsDialog.show();
        }else {
            // 开始扫描设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without BLUETOOTH_SCAN the method returns quietly and no scan starts.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // The scan has no filter, so every advertisement reaches leScanCallback, which matches
            // devices by name.
            bluetoothLeScanner.startScan(leScanCallback);
        }
    }

    private ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // 连接到设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(GuideMikeBlueActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // TextUtils.equals treats two nulls as equal, so a device with no name matches only
            // when the "iotWifi" extra is also missing.
            if (TextUtils.equals(device.getName(), getIntent().getStringExtra("iotWifi"))) {
                // Scanning stops before connecting, so later advertisements from the same device
                // cannot start a second connection.
                bluetoothLeScanner.stopScan(leScanCallback);
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                }
                // autoConnect false makes a direct connection attempt. Its callbacks arrive on a
                // background thread, which is why the toasts below go through runOnUiThread.
                bluetoothGatt = device.connectGatt(GuideMikeBlueActivity.this, false, gattCallback);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // 扫描失败时的处理
            ToastUtil.setMsg(GuideMikeBlueActivity.this,"未扫描到wow蓝牙信号\n错误码："+errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // 连接成功后进行服务发现
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(GuideMikeBlueActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // The result of discovery arrives in onServicesDiscovered, which enables
                // notifications only when the status is GATT_SUCCESS.
                gatt.discoverServices();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.setMsg(GuideMikeBlueActivity.this,"蓝牙已连接");
                    }
                });
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // 断开连接
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.setMsg(GuideMikeBlueActivity.this,"蓝牙连接断开");
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 设置特征通知
                setupNotification(gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            if (isWriteMac) {
                isWriteMac = false;
                // The first notification after isWriteMac is set is decoded with the platform
                // default charset and kept as the MAC.
                mac = new String(data);
                // A missing or empty "id" extra sends the sn extra and the MAC to the server
                // through getDeviceUserEdit. Otherwise the extra id is kept and the next screen
                // opens at once.
                if (getIntent().getStringExtra("id") == null || TextUtils.equals(getIntent().getStringExtra("id"),"")) {
                    getDeviceUserEdit(getIntent().getStringExtra("sn"),mac);
                }else {
                    id = getIntent().getStringExtra("id");
                    Intent intent = new Intent(GuideMikeBlueActivity.this, GuideMikeBlueBActivity.class);
                    startActivity(intent);
                }
            }
            // Every notification, the first one included, is also decoded as ASCII. Only the exact
            // text "Data Received!" reports the stored MAC through getDevActivate.
            String str = new String(characteristic.getValue(), StandardCharsets.US_ASCII);
            if (TextUtils.equals(str,"Data Received!")) getDevActivate(mac);
        }
    };

    /**
     * Enabling notification on the phone side alone is not enough; the descriptor write asks the
     * peripheral to send values. If the service, characteristic or descriptor is missing, nothing
     * is enabled and onCharacteristicChanged never runs.
     */
    private void setupNotification(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"));
            if (characteristic != null) {
                // 启用通知
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                gatt.setCharacteristicNotification(characteristic, true);
                // 写入描述符以启用通知
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides: BLUETOOTH_SCAN on Android 12 and later, fine
        // location before that. A denial leaves the flow stopped until the page calls nextStep
        // again.
        if (requestCode == 456 && grantResults.length > 0){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，执行相应操作
                checkBlueStatus();
            } else {
                // 权限被拒绝，您可能需要通知用户该功能无法正常工作
                ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from checkBlueStatus. If the user declines, nothing further
        // happens.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 蓝牙已开启，开始扫描设备
            checkGpsStatus();
        }else if (requestCode == 789){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            bluetoothLeScanner.startScan(leScanCallback);
        }
    }

    /** 激活设备 */
    private void setSyzData(String iotHost, String iotPort, String iotClientId, String iotUserName, String iotPasswd, String iotWifi) {
        String dataStr = "Sever:"+iotHost+"\n"+
                "Port:"+iotPort+"\n"+
                "Clientid:"+iotClientId+"\n"+
                "UserName:"+iotUserName+"\n"+
                "PassWord:"+iotPasswd+"\n"+
                "Apssid:"+iotWifi+"\r";

        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"));
            if (characteristic != null) {
                characteristic.setValue(dataStr);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                boolean success = bluetoothGatt.writeCharacteristic(characteristic);
                if (!success) {
                    ToastUtil.setMsg(activity, "激活失败");
                } else {
                    ToastUtil.setMsg(activity, "激活成功");
                }
            }
        }
    }

    /** 配网  */
    public static void setWifiData(String ssid, String pass) {
        String dataStr = "SSID:"+ssid+"\n"+
                "PASSW:"+pass+"\r";
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"));
            if (characteristic != null) {
                characteristic.setValue(dataStr);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                boolean success = bluetoothGatt.writeCharacteristic(characteristic);
                if (!success) {
                    ToastUtil.setMsg(activity, "配网失败");
                } else {
                    ToastUtil.setMsg(activity, "配网成功");
                    // Runs for 2000 ms with a tick every 1000 ms. The ticks are ignored, so the
                    // only effect is a two-second delay before onFinish.
                    new CountDownTimer(2000,1000){
                        @Override
                        public void onTick(long l) {
                        }
                        @Override
                        public void onFinish() {
                            // Covers the case where this screen was destroyed during the two
                            // seconds, which leaves the static field null.
                            if (activity == null) return;
                            Intent intent = new Intent(activity, MeMicroDetailsActivity.class);
                            intent.putExtra("id",id);
                            intent.putExtra("wifiStatus","yes");
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * The network call runs on the io scheduler and its result is handled on the main thread, so
     * the dialogs and startActivity below run on the UI thread.
     */
    private void getDeviceUserEdit(String sn, String mac){
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("sn",sn);
        queryMap.put("mac",mac);
        DataManager.getDeviceUserEdit(queryMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is parsed, serialized and parsed again, which gives a JSONObject of
                    // the same content. A malformed body or a missing key throws, and the catch
                    // below reports it.
                    String responseData = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonResponseData = new JSONObject(responseData);
                    // Code "200" writes the returned settings to the device, stores the returned
                    // id and opens the next screen. "10006" shows MeDeviceBindNoDialog. Any other
                    // code goes to ErrorUtils together with "msg".
                    if (TextUtils.equals(jsonResponseData.getString("code"),"200")){
                        JSONObject dataJson = jsonResponseData.getJSONObject("data");
                        setSyzData(dataJson.getString("iotHost"),dataJson.getString("iotPort")
                                ,dataJson.getString("iotClientId"),dataJson.getString("iotUserName")
                                ,dataJson.getString("iotPasswd"),dataJson.getString("iotWifi"));
                        id = dataJson.getString("id");
                        Intent intent = new Intent(GuideMikeBlueActivity.this, GuideMikeBlueBActivity.class);
                        startActivity(intent);
                    }else if(TextUtils.equals(jsonResponseData.getString("code"),"10006")){
                        MeDeviceBindNoDialog meDeviceBindNoDialog = new MeDeviceBindNoDialog(GuideMikeBlueActivity.this);
                        meDeviceBindNoDialog.show();
                    }else {
                        ErrorUtils.errorUtils(GuideMikeBlueActivity.this,jsonResponseData.getString("code"),jsonResponseData.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ErrorUtils.errorSystemUtils(GuideMikeBlueActivity.this,e);
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(GuideMikeBlueActivity.this,t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reports the MAC to the server after the device confirms with "Data Received!". A 200 reply
     * changes nothing on this screen; other codes and failures are shown through ErrorUtils.
     */
    private void getDevActivate(String mac){
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("mac",mac);
        DataManager.getDevActivate(queryMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseData = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonResponseData = new JSONObject(responseData);
                    if (TextUtils.equals(jsonResponseData.getString("code"),"200")){

                    }else {
                        ErrorUtils.errorUtils(GuideMikeBlueActivity.this,jsonResponseData.getString("code"),jsonResponseData.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ErrorUtils.errorSystemUtils(GuideMikeBlueActivity.this,e);
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(GuideMikeBlueActivity.this,t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field only when it is this instance keeps a newer instance from
        // being wiped.
        if (activity == this) {
            activity = null;
        }
        // The scan is stopped only when the scanner exists, Bluetooth is on and, on Android 12 and
        // later, scan permission is held.
        if (bluetoothLeScanner != null && bluetoothAdapter.isEnabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
            bluetoothLeScanner.stopScan(leScanCallback);
        }
        if (bluetoothGatt != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Disconnecting and closing before clearing the static field means setWifiData cannot
            // reach the device once this screen is gone.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }
}
