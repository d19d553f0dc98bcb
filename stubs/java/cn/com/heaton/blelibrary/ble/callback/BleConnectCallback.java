package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

/**
 * Stand-in for the BLE library's connect callback (cn.com.heaton.blelibrary). Ble calls it on the
 * main thread: onConnectionChanged at each state change, then onServicesDiscovered and onReady once
 * connected.
 */
public abstract class BleConnectCallback<T> {

    public void onConnectionChanged(T device) {
    }

    public void onConnectCancel(T device) {
    }

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onReady(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }
}
