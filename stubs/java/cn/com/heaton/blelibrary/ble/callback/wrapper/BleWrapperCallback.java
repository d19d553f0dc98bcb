package cn.com.heaton.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Stand-in for the BLE library's global callback (cn.com.heaton.blelibrary), set once through
 * Ble.Options.setBleWrapperCallback. Ble tells it of every scan result, connection change,
 * notification and write, after the per-call callback; all methods do nothing unless overridden.
 */
public class BleWrapperCallback<T extends BleDevice> {

    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }

    public void onConnectionChanged(T device) {
    }

    public void onReady(T device) {
    }

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }
}
