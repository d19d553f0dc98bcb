package com.dorlarix.wowsay;

import android.app.Application;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleFactory;

import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.utils.BleRssiDevice;
import com.dorlarix.wowsay.utils.MyBleWrapperCallback;

import java.util.UUID;

/**
 * Holds the running instance in a static field. getInstance() returns null until onCreate has run.
 */
public class WOWApplication extends Application {
    public static WOWApplication app;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initBle(), which passes getInstance() to Ble.create. Moving it later
        // would hand that call null.
        app = this;
        // 初始化数据
        DataManager.init();
        initBle();
    }
    public static WOWApplication getInstance() {
        return app;
    }
    /**
     * Sets up the Ble module once per process. It uses a 10 s connect timeout (10 * 1000 = 10000
     * ms), a 12 s scan, 3 retries after a failed connection and at most 7 connections.
     */
    private void initBle() {
        //Initialize the Ble module.
        Ble.options()
                .setLogBleEnable(true)//Set whether to output the debug log of Ble
                .setThrowBleException(true)//Set whether Throw Ble Exception
                .setLogTAG("wowBle")
                .setAutoConnect(false)//Set whether to connect automatically
                .setIgnoreRepeat(false)//Whether to filter the scanned devices
                .setConnectFailedRetryCount(3)//Connection exception retry count
                .setConnectTimeout(10 * 1000)//Set connection timeout
                .setScanPeriod(12 * 1000)//Set scan duration
                .setMaxConnectNum(7)//Maximum number of connections
                .setUuidService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")) // uuid_SERVICE
                .setUuidWriteCha(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")) // uuid_WRITE
                .setFactory(new BleFactory<BleRssiDevice>() { //Manually set the BLEDevice object, you can expand some attributes
                    @Override
                    public BleRssiDevice create(String address, String name) {
                        // Every device the scan reports is created as a BleRssiDevice.
                        return new BleRssiDevice(address, name);
                    }
                })
                .setBleWrapperCallback(new MyBleWrapperCallback())
                .create(getInstance(), new Ble.InitCallback() {

                    @Override
                    public void success() {
                    }
                    @Override
                    public void failed(int failedCode) {
                    }
                });
    }
}
