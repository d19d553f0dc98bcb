/*
 * Receives the BLE library's connection-change notifications for BleRssiDevice. It writes one
 * debug log line per change, with the device name and whether it is now connected.
 */
package com.dorlarix.wowsay.utils;

import android.util.Log;

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;

/**
 * BLE 库的全局回调（WOWApplication 初始化时设置）：每次调用自己的回调之后库再通知这里。各页面用自己的
 * 回调处理结果，这里只把连接状态的变化记进日志（标签与 BLE 库的日志相同）。
 */
public class MyBleWrapperCallback extends BleWrapperCallback<BleRssiDevice> {

    private static final String TAG = "wowBle";

    @Override
    public void onConnectionChanged(BleRssiDevice device) {
        Log.d(TAG, "connection changed: " + device.getBleName() + (device.isConnected() ? " connected" : " not connected"));
    }
}
