/*
 * Walks the user through setting up a microphone. It shows an HTML help page in a WebView, and
 * when the page calls nextStep with "3" it runs a chain of steps: permissions, Bluetooth on,
 * location on, BLE scan, then connect to the device whose name equals the "wifiName" extra. Once
 * connected it asks for a larger MTU and enables notifications. The first notification whose text
 * starts with "WIFI" opens the Wi-Fi list screen. The static setWifiData then writes the SSID and
 * password to the same device through the static fields, and on success opens the microphone
 * details screen and closes this one.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.dorlarix.wowsay.databinding.ActivityGuideMikeBinding;
import com.dorlarix.wowsay.ui.dialog.GuideDeviceBlueGpsDialog;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.BleRssiDevice;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Each step of the Bluetooth chain either moves to the next step directly or waits for a system
 * result, which onRequestPermissionsResult or onActivityResult picks up to continue.
 */
public class GuideMikeActivity extends BaseActivity {

    /**
     * Static so that the static setWifiData can reach the library instance, the matched device and
     * the current screen. setWifiData therefore needs onCreate to have run and a scan match to
     * have stored bleRssiDevice first.
     */
    private static Ble<BleRssiDevice> ble = Ble.getInstance();
    private static GuideMikeActivity activity;
    private static BleRssiDevice bleRssiDevice;
    /**
     * Lets only the first "WIFI" notification open the list screen; it is reset to true each time
     * the page asks for step 3.
     */
    private boolean isWifiList = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // Each new instance overwrites this static reference, so setWifiData always acts on the
        // most recently created screen.
        activity = this;
        ActivityGuideMikeBinding mikeBinding = ActivityGuideMikeBinding.inflate(LayoutInflater.from(this));
        setContentView(mikeBinding.getRoot());

        // Spacer heights match the status and navigation bars, so the content clears the bars left
        // see-through by setTransparent.
        ViewGroup.LayoutParams topLayoutParams = mikeBinding.viewReleaseTopSeat.getLayoutParams();
        topLayoutParams.height = new BarUtils().getStatusBarHeight(this);
        mikeBinding.viewReleaseTopSeat.setLayoutParams(topLayoutParams);

        ViewGroup.LayoutParams bottomLayoutParams = mikeBinding.viewMainBottomSeat.getLayoutParams();
        bottomLayoutParams.height = new BarUtils().getNavigationBarHeight(this);
        mikeBinding.viewMainBottomSeat.setLayoutParams(bottomLayoutParams);

        mikeBinding.ivTitleReturn.setOnClickListener(v -> finish());

        mikeBinding.tvTitleName.setText(getIntent().getStringExtra("title"));
        mikeBinding.wvGuideMike.getSettings().setJavaScriptEnabled(true);
        // Only an exact match with this fixed title loads type=3; any other title, including a
        // missing one, loads type=4.
        if (TextUtils.equals(getIntent().getStringExtra("title"), "话筒开机")) {
            mikeBinding.wvGuideMike.loadUrl(Constant.HTML_DOMAIN + "mikehelp.html?type=3");
        } else {
            mikeBinding.wvGuideMike.loadUrl(Constant.HTML_DOMAIN + "mikehelp.html?type=4");
        }
        // Page scripts reach nextStep as Android.nextStep.
        mikeBinding.wvGuideMike.addJavascriptInterface(new WebAppInterface(), "Android");

    }

    @Override
    protected void onDestroy() {
        // Stopping the scan is guarded by BLE support. The device disconnected is the static one,
        // which only a scan match sets, so it may come from an earlier instance of this screen.
        if (ble.isSupportBle(this)) {
            ble.stopScan();
        }
        if (bleRssiDevice != null) {
            ble.disconnect(bleRssiDevice);
        }
        super.onDestroy();
    }

    public class WebAppInterface {

        @JavascriptInterface
        public void nextStep(String pageNum) {
            // WebView calls JavaScript-bridge methods off the main thread, so the work is posted
            // to the UI thread; any value other than "3", null included, does nothing.
            if (TextUtils.equals(pageNum, "3")) runOnUiThread(() -> {
                requestPermission();
                isWifiList = true;
            });
        }
    }

    /**
     * 请求执行所需权限
     */
    public void requestPermission() {
        // On Android 12 and later, one missing permission is enough to request the whole array and
        // return; the answer comes back to onRequestPermissionsResult under code 456. Earlier
        // versions check only fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] perArray = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,//通过网络信号来定位
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // For example, if scanning is granted but connect is not, the loop stops at index 2
            // and requests all six again.
            for (int i = 0; i < perArray.length; i++) {
                if (ContextCompat.checkSelfPermission(this, perArray[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, perArray, 456);
                    return;
                }
            }
            checkBlueStatus();
        } else {
            String[] perArray = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,//通过网络信号来定位
            };
            if (ContextCompat.checkSelfPermission(this, perArray[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, perArray, 456);
            } else {
                checkBlueStatus();
            }
        }
    }

    /**
     * 检测蓝牙状态
     */
    private void checkBlueStatus() {
        if (!ble.isSupportBle(this)) {
            ToastUtil.setMsg(this, "手机没有蓝牙功能");
            return;
        }
        // Request code 1 resumes the chain in onActivityResult, but only if the user turns
        // Bluetooth on.
        if (!ble.isBleEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
        } else {
            checkGpsStatus();
        }
    }

    /**
     * 检测GPS状态
     */
    private void checkGpsStatus() {
        // With location off, a dialog offers the system location settings under code 789;
        // returning from there starts the scan.
        if (!Utils.isGpsOpen(this)) {
            new GuideDeviceBlueGpsDialog(this, new GuideDeviceBlueGpsDialog.OnItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 789);
                }
            }).show();
        } else {
            ble.startScan(scanCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 456) {
            // An interrupted request delivers empty result arrays
            if (grantResults.length == 0) {
                return;
            }
            // Every requested permission except storage, which the Bluetooth steps do not use,
            // must be granted.
            boolean granted = true;
            // Pairs each result with its permission by index. For example, a denied BLUETOOTH_SCAN
            // clears the flag, while a denied WRITE_EXTERNAL_STORAGE leaves it set.
            for (int i = 0; i < grantResults.length; i++) {
                if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                        && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {//允许权限
                checkBlueStatus();
            } else {
                // When a needed permission is denied, no later step runs, so the page must call
                // nextStep again to retry.
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 continues only on RESULT_OK, while code 789 starts the scan on any result,
        // whether or not location was turned on.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            checkGpsStatus();
        }else if (requestCode == 789) {
            ble.startScan(scanCallback);
        }
    }

    /**
     * 扫描结果回调
     */
    private BleScanCallback<BleRssiDevice> scanCallback = new BleScanCallback<BleRssiDevice>() {
        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onStop() {
            super.onStop();

        }

        @Override
        public void onLeScan(BleRssiDevice device, int rssi, byte[] scanRecord) {
            // The first device whose name equals the "wifiName" extra wins. The scan stops so no
            // second match arrives, and the device is kept in the static field for onReady and
            // setWifiData. TextUtils.equals treats two nulls as equal, so a missing extra matches
            // a device that reports no name.
            synchronized (ble.getLocker()) {
                if (TextUtils.equals(device.getBleName(), getIntent().getStringExtra("wifiName"))) {
                        ble.stopScan();
                        bleRssiDevice = device;
                        Ble.getInstance().connect(device, connectCallback);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan only shows a toast with the error code; nothing retries the scan.
            ToastUtil.setMsg(GuideMikeActivity.this, "未扫描到wow蓝牙信号\n错误码：" + errorCode);
        }
    };

    /**
     * 连接回调
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            // The toast reflects whichever state the library reports; a state matching none of the
            // three shows nothing.
            if (device.isConnected()) {
                ToastUtil.setMsg(GuideMikeActivity.this, "蓝牙已连接");
            } else if (device.isConnecting()) {
                ToastUtil.setMsg(GuideMikeActivity.this, "蓝牙连接中...");
            } else if (device.isDisconnected()) {
                ToastUtil.setMsg(GuideMikeActivity.this, "蓝牙连接断开");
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
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {//连接成功
            super.onServicesDiscovered(device, gatt);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(GuideMikeActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Asks for a 512-byte MTU once services are found. On Android 12 and later, without
            // BLUETOOTH_CONNECT the request is skipped and the default MTU stays.
            gatt.requestMtu(512);
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            // Notifications are enabled on the static matched device, which in this flow is the
            // same device the connection was opened for.
            ble.enableNotify(bleRssiDevice, true, new BleNotifyCallback<BleRssiDevice>() {
                @Override
                public void onChanged(BleRssiDevice device, BluetoothGattCharacteristic characteristic) {
                    if (isWifiList) {
                        // Each value is decoded as UTF-8 text. For example, a value of "WIFI..."
                        // clears the flag and passes the whole text as "wifiList", with this
                        // screen's "id" and source "mike". Later notifications are ignored until
                        // step 3 runs again.
                        if (new String(characteristic.getValue(), StandardCharsets.UTF_8).startsWith("WIFI")) {
                            isWifiList = false;
                            Log.e("zhao", "onChanged==uuid:" + characteristic.getUuid().toString());
                            Log.e("zhao", "onChanged==data:" + characteristic.getValue());
                            // The first four characters are always "WIFI" here, since the check
                            // above guarantees at least that length.
                            Log.w("zhao", "onChanged==mac:" + new String(characteristic.getValue(), StandardCharsets.UTF_8).substring(0, 4));
                            Intent intent = new Intent(GuideMikeActivity.this, MeDeviceDetailsWIFIActivity.class);
                            intent.putExtra("wifiList", new String(characteristic.getValue(), StandardCharsets.UTF_8));
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("source", "mike");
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

    /**
     * Needs onCreate to have set activity and a scan match to have set bleRssiDevice before it is
     * called.
     */
    public static void setWifiData(String ssid, String pass, String id) {
        StringBuilder builder = new StringBuilder();
        // The payload is the SSID line ending in a newline, then the password line ending in a
        // carriage return. For example, ssid "home" and pass "1234" give
        // "SSID:home\nPASSW:1234\r", which is 21 bytes once encoded with the default charset.
        builder.append("SSID:" + ssid + "\n");
        builder.append("PASSW:" + pass + "\r");
        // Writes to the characteristic named by the second UUID within the service named by the
        // first.
        ble.writeByUuid(bleRssiDevice, builder.toString().getBytes(),
                UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"),
                UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"),
                new BleWriteCallback<BleRssiDevice>() {
                    @Override
                    public void onWriteSuccess(BleRssiDevice device, BluetoothGattCharacteristic characteristic) {
                        //发送数据到蓝牙成功
                        ToastUtil.setMsg(ble.getContext(), "配网成功");
                        // On success the static activity opens the microphone details with the
                        // given id and wifiStatus "yes", then closes the guide screen.
                        Intent intent = new Intent(activity, MeMicroDetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("wifiStatus", "yes");
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void onWriteFailed(BleRssiDevice device, int errorCode) {
                        super.onWriteFailed(device, errorCode);
                        //发送数据到蓝牙失败
                        ToastUtil.setMsg(ble.getContext(), "配网失败---" + errorCode);
                    }
                });
    }
}
