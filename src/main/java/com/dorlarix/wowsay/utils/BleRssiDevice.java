package com.dorlarix.wowsay.utils;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * 本应用的蓝牙设备类型：WOWApplication 里给 BLE 库的工厂用它创建每个扫描到的设备，配网页面按
 * getBleName() 找要配的那台。
 */
public class BleRssiDevice extends BleDevice {

    public BleRssiDevice(String address, String name) {
        super(address, name);
    }
}
