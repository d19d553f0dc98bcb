/*
 * Guides the user through putting a device on Wi-Fi. A web page explains the steps, and when its
 * script calls nextStep("3") on the "Android" bridge, the activity checks permissions, then
 * Bluetooth, then location, then scans for the BLE device whose name equals the "wifiName" extra.
 * Once connected it asks for a larger MTU and enables notifications; the first notification whose
 * text starts with "WIFI" opens MeDeviceDetailsWIFIActivity with that text as the network list.
 * setWifiData later writes the chosen SSID and password to the same device, which is why the
 * activity, the Ble instance and the found device sit in static fields. Each step runs only after
 * the previous one succeeds, either directly or through onRequestPermissionsResult and
 * onActivityResult.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.Utils;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.databinding.ActivityGuideDeviceBinding;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueGpsDialog;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.BleRssiDevice;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GuideDeviceActivity extends BaseActivity {

    /**
     * This is set in onCreate so the static setWifiData can start and finish this screen; it
     * points at the most recently created instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static GuideDeviceActivity activity;
    private static Ble<BleRssiDevice> ble = Ble.getInstance();
    /**
     * The scan callback fills this with the matched device; notify, write and disconnect all
     * target it, so setWifiData only works after a match.
     */
    private static BleRssiDevice bleRssiDevice;
    /**
     * Lets only the first notification starting with "WIFI" open the network list; it is cleared
     * then and set true again each time step 3 restarts the flow.
     */
    private boolean isWifiList = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);

        activity = this;
        ActivityGuideDeviceBinding binding = ActivityGuideDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 给顶部状态栏补位
        ViewGroup.LayoutParams params = binding.viewReleaseTopSeat.getLayoutParams();
        // The status bar is transparent, so these spacer views are sized to the status and
        // navigation bar heights to keep content out from under the bars.
        params.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(params);
        // 给盒子底部补位
        ViewGroup.LayoutParams bottomParams = binding.viewMainBottomSeat.getLayoutParams();
        bottomParams.height = new BarUtils().getNavigationBarHeight(this);
        binding.viewMainBottomSeat.setLayoutParams(bottomParams);

        // 返回
        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        binding.tvTitleName.setText(getIntent().getStringExtra("title"));
        // 加载引导页面
        binding.wvGuideDevice.getSettings().setJavaScriptEnabled(true);
        // The title extra picks the page: "哇呜开机" loads devhelp.html with type=3, and any other
        // title, including a missing one, loads type=4.
        if (TextUtils.equals(getIntent().getStringExtra("title"), "哇呜开机")) {
            binding.wvGuideDevice.loadUrl(Constant.HTML_DOMAIN + "devhelp.html?type=3");
        } else {
            binding.wvGuideDevice.loadUrl(Constant.HTML_DOMAIN + "devhelp.html?type=4");
        }
        binding.wvGuideDevice.addJavascriptInterface(new WebAppInterface(), "Android");
    }

    @Override
    protected void onDestroy() {
        // Without BLE the module never started, and no scan can be running.
        if (ble.isSupportBle(this)) {
            ble.stopScan();
        }
        // This disconnects only when a scan matched a device; bleRssiDevice is static and is not
        // cleared here, so it still names the last device after this screen closes.
        if (bleRssiDevice != null) {
            ble.disconnect(bleRssiDevice);
        }
        super.onDestroy();
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void nextStep(String step) {
            if (TextUtils.equals(step, "3")) runOnUiThread(() -> {
                requestPermission();
                isWifiList = true;
            });
        }
    }

    public void requestPermission() {
        // On Android 12 and later all six permissions are checked and, if any is missing, the
        // whole set is requested under code 456. Earlier versions check only fine location and
        // request the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android12
            String[] permissions = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            boolean allGranted = true;

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                checkBlueStatus();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 456);
            }
        } else {
            // Android11
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 456);
            } else {
                checkBlueStatus();
            }
        }
    }

    private void checkBlueStatus() {
        // Stops with a toast when BLE is unsupported. If Bluetooth is off it asks the system to
        // enable it under request code 1 and continues in onActivityResult; otherwise it goes
        // straight to the location check.
        if (!ble.isSupportBle(this)) {
            ToastUtil.setMsg(this, "手机没有蓝牙功能");
            return;
        }

        //判断蓝牙是否开启
        if (!ble.isBleEnable()) {
            //没有打开就申请打开
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else {
            checkGpsStatus();
        }
    }

    /**
     * 检查GPS
     */
    private void checkGpsStatus() {
        // Scanning requires location services to be on. When they are off, a dialog offers the
        // system location settings, opened under code 789, and the scan starts on return.
        if (!Utils.isGpsOpen(this)) {
            GuideDeviceBlueGpsDialog guideDeviceBlueGpsDialog = new GuideDeviceBlueGpsDialog(GuideDeviceActivity.this, new GuideDeviceBlueGpsDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 789);
                }
            });
            guideDeviceBlueGpsDialog.show();
        } else {
            // 再扫描
            ble.startScan(scanCallback);
        }
    }

    /**
     * 判断权限是否允许
     *
     * @param requestCode  返回码
     * @param permissions  权限
     * @param grantResults 是否授权数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 456) {
            // Every requested permission except storage, which the Bluetooth steps do not use,
            // must be granted.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                        && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                checkBlueStatus();
            } else if (permissions.length > 0) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // If the user declines to turn Bluetooth on, the flow stops here.
                if (resultCode == RESULT_OK) {
                    checkGpsStatus();
                }
                break;
            // Returning from location settings starts the scan without checking again whether
            // location was turned on.
            case 789:
                // 再扫描
                ble.startScan(scanCallback);
                break;
        }
    }

    private BleScanCallback<BleRssiDevice> scanCallback = new BleScanCallback<BleRssiDevice>() {
        @Override
        public void onLeScan(final BleRssiDevice device, int rssi, byte[] scanRecord) {
            synchronized (ble.getLocker()) {
                // Each result's name is compared with the "wifiName" extra. On a match the scan
                // stops, the device is stored for notify, write and disconnect, and a connection
                // starts with connectCallback.
                if (TextUtils.equals(device.getBleName(), getIntent().getStringExtra("wifiName"))) {
                    ble.stopScan();

                    bleRssiDevice = device;

                    Ble.getInstance().connect(device, connectCallback);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan is reported only by a toast carrying the library's error code; nothing
            // here retries.
            ToastUtil.setMsg(GuideDeviceActivity.this, "未扫描到wow蓝牙信号" + "\n错误码：" + errorCode);
        }
    };

    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            // The toasts follow the connection state; the failure and cancel callbacks add nothing
            // beyond the base class.
            if (device.isConnected()) {
                ToastUtil.setMsg(GuideDeviceActivity.this, "蓝牙已连接");
            } else if (device.isConnecting()) {
                ToastUtil.setMsg(GuideDeviceActivity.this, "蓝牙连接中...");
            } else if (device.isDisconnected()) {
                ToastUtil.setMsg(GuideDeviceActivity.this, "蓝牙连接断开");
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ActivityCompat.checkSelfPermission(GuideDeviceActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A larger MTU lets notifications carry more than the default 20-byte payload. On
            // Android 12 and later, without BLUETOOTH_CONNECT granted, no MTU request is made.
            gatt.requestMtu(512);
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);

            // 开始监听
            ble.enableNotify(bleRssiDevice, true, new BleNotifyCallback<BleRssiDevice>() {
                @Override
                public void onChanged(BleRssiDevice device, BluetoothGattCharacteristic characteristic) {
                    if (isWifiList) {
                        // Each payload is decoded as UTF-8, and only text beginning with "WIFI" is
                        // treated as the network list. The full text, this screen's "id" extra and
                        // source "device" are passed to the Wi-Fi screen.
                        if (new String(characteristic.getValue(), StandardCharsets.UTF_8).startsWith("WIFI")) {
                            isWifiList = false;

                            Log.e("zhao", "onChanged==uuid:" + characteristic.getUuid().toString());
                            Log.e("zhao", "onChanged==data:" + characteristic.getValue());
                            // Logs the first four characters of the payload, which the startsWith
                            // check guarantees are "WIFI".
                            Log.w("zhao", "onChanged==mac:" + new String(characteristic.getValue(), StandardCharsets.UTF_8).substring(0, 4));

                            Intent intent = new Intent(GuideDeviceActivity.this, MeDeviceDetailsWIFIActivity.class);
                            intent.putExtra("wifiList", new String(characteristic.getValue(), StandardCharsets.UTF_8));
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("source", "device");
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onNotifySuccess(BleRssiDevice device) {
                    super.onNotifySuccess(device);
                }
            });
        }
    };

    public static void setWifiData(String wifiName, String wifiPwd, String id) {
        // Builds "SSID:" + name + "\n" + "PASSW:" + password + "\r"; for name home and password
        // abc the text is SSID:home, a newline, PASSW:abc, then a carriage return.
        String data = "SSID:" + wifiName + "\n"
                + "PASSW:" + wifiPwd + "\r";
        // The bytes come from the platform default charset and are written to the characteristic
        // named by the second UUID inside the service named by the first.
        ble.writeByUuid(bleRssiDevice, data.getBytes(),
                UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"),
                UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"), new BleWriteCallback<BleRssiDevice>() {
                    @Override
                    public void onWriteSuccess(BleRssiDevice device, BluetoothGattCharacteristic characteristic) {
                        ToastUtil.setMsg(ble.getContext(), "配网成功");
                        // id is passed through to the details screen unchanged, and the static
                        // activity is used because this method has no instance.
                        Intent intent = new Intent(activity, MeDeviceDetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("wifiStatus", "yes");
                        activity.startActivity(intent);
                        // Finishing closes the guide after the details screen starts, and
                        // onDestroy then stops scanning and disconnects the stored device.
                        activity.finish();
                    }

                    @Override
                    public void onWriteFailed(BleRssiDevice device, int errorCode) {
                        super.onWriteFailed(device, errorCode);
                        // On failure the user sees only the error code; the guide stays open and
                        // nothing is disconnected.
                        ToastUtil.setMsg(ble.getContext(), "配网失败---" + errorCode);
                    }
                });
    }
}
