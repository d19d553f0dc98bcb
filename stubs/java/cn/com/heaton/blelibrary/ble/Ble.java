package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.BleFactory;

/**
 * Stand-in for the BLE library's entry point (cn.com.heaton.blelibrary, Android-BLE), which no
 * registry reachable here serves. The radio is the phone's Bluetooth adapter (supported when
 * there is one, enabled when it is on); the devices around are the ones named by the JVM system
 * property {@code wowsay.ble.devices} ({@code name@MAC}, comma-separated), and each answers as
 * {@link StandInPeripheral} describes (its Wi-Fi list comes from {@code wowsay.ble.wifi}).
 *
 * Every callback is delivered on the main thread, through a Handler on the main Looper, after the
 * call that caused it has returned. A scan reports each device once and stops after the scan
 * period; connecting to an address that is not around fails after the connect timeout.
 */
public class Ble<T extends BleDevice> {

    /** Failure codes passed to the callbacks. */
    public static final int BLUETOOTH_NOT_SUPPORT = 2005;
    public static final int BLE_CLOSED = 2006;
    public static final int CONNECT_TIMEOUT = 2031;
    public static final int MAX_CONNECT_NUM_REACHED = 2032;
    public static final int NOT_CONNECTED = 2041;
    public static final int CHARACTERISTIC_NOT_FOUND = 2042;

    private static final int RSSI = -50;
    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    private static final Options OPTIONS = new Options();

    private final Object locker = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Devices made by the factory, by address, so that a device keeps its state across scans. */
    private final Map<String, T> devices = new HashMap<>();
    /** Open connections, by address. */
    private final Map<String, Link<T>> links = new LinkedHashMap<>();
    private Context context;
    private Options options = OPTIONS;
    private BleScanCallback<T> scanCallback;
    private int scanGeneration;

    private static final class Link<T> {
        final StandInPeripheral peripheral;
        BleNotifyCallback<T> notifyCallback;

        Link(StandInPeripheral peripheral) {
            this.peripheral = peripheral;
        }
    }

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    private Ble() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    /** The options to set before create(); create starts the module with them. */
    public static Options options() {
        return OPTIONS;
    }

    private void init(Context context, Options options, InitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        scanGeneration++;
        scanCallback = null;
        devices.clear();
        links.clear();
        log("init");
        if (callback != null) {
            final boolean supported = isSupportBle(this.context);
            handler.post(() -> {
                if (supported) {
                    callback.success();
                } else {
                    callback.failed(BLUETOOTH_NOT_SUPPORT);
                }
            });
        }
    }

    /** True when the phone has a Bluetooth adapter. */
    public boolean isSupportBle(Context context) {
        return adapter(context) != null;
    }

    /** True when the phone's Bluetooth is on. */
    public boolean isBleEnable() {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public Object getLocker() {
        return locker;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Scans: onStart, one onLeScan for each device around, onStop when the scan period ends or on
     * stopScan. With Bluetooth off, onScanFailed(BLE_CLOSED) instead.
     */
    public void startScan(BleScanCallback<T> callback) {
        if (!checkInit()) {
            return;
        }
        if (!isBleEnable()) {
            handler.post(() -> callback.onScanFailed(BLE_CLOSED));
            return;
        }
        final int generation = ++scanGeneration;
        scanCallback = callback;
        log("startScan");
        handler.post(() -> {
            if (generation == scanGeneration) {
                callback.onStart();
            }
        });
        for (StandInPeripheral peripheral : StandInPeripheral.fromSettings()) {
            handler.post(() -> {
                if (generation != scanGeneration) {
                    return;
                }
                T device = obtainDevice(peripheral);
                byte[] scanRecord = peripheral.getScanRecord();
                callback.onLeScan(device, RSSI, scanRecord);
                BleWrapperCallback<T> wrapper = wrapper();
                if (wrapper != null) {
                    wrapper.onLeScan(device, RSSI, scanRecord);
                }
            });
        }
        handler.postDelayed(() -> {
            if (generation == scanGeneration) {
                stopScan();
            }
        }, options.scanPeriod);
    }

    public void stopScan() {
        final BleScanCallback<T> callback = scanCallback;
        if (callback == null) {
            return;
        }
        scanCallback = null;
        scanGeneration++;
        log("stopScan");
        handler.post(callback::onStop);
    }

    /** Drops the device's connection, or stops its connecting, if it has one; no callback follows. */
    public void disconnect(T device) {
        if (links.remove(device.getBleAddress()) != null || device.isConnecting()) {
            device.setConnectionState(BleDevice.DISCONNECT);
            log("disconnect " + device.getBleAddress());
        }
    }

    /**
     * Connects: onConnectionChanged (connecting), then onConnectionChanged (connected),
     * onServicesDiscovered and onReady; or onConnectFailed when the device is not around.
     */
    public void connect(T device, BleConnectCallback<T> callback) {
        if (!checkInit() || device.isConnected() || device.isConnecting()) {
            return;
        }
        if (links.size() >= options.maxConnectNum) {
            handler.post(() -> callback.onConnectFailed(device, MAX_CONNECT_NUM_REACHED));
            return;
        }
        StandInPeripheral peripheral = isBleEnable() ? findPeripheral(device.getBleAddress()) : null;
        device.setConnectionState(BleDevice.CONNECTING);
        log("connect " + device.getBleAddress());
        handler.post(() -> notifyConnectionChanged(device, callback));
        if (peripheral == null) {
            handler.postDelayed(() -> {
                if (device.isConnecting()) {
                    device.setConnectionState(BleDevice.DISCONNECT);
                    callback.onConnectFailed(device, CONNECT_TIMEOUT);
                }
            }, options.connectTimeout);
            return;
        }
        handler.post(() -> {
            if (!device.isConnecting()) {
                return;
            }
            device.setConnectionState(BleDevice.CONNECTED);
            links.put(device.getBleAddress(), new Link<>(peripheral));
            notifyConnectionChanged(device, callback);
            callback.onServicesDiscovered(device, openGatt(device.getBleAddress()));
            callback.onReady(device);
            BleWrapperCallback<T> wrapper = wrapper();
            if (wrapper != null) {
                wrapper.onReady(device);
            }
        });
    }

    /**
     * Turns the device's notifications on (onNotifySuccess, then each notification it sends in
     * onChanged) or off.
     */
    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        Link<T> link = device == null ? null : links.get(device.getBleAddress());
        if (link == null || !device.isConnected()) {
            handler.post(() -> callback.onNotifyFailed(device, NOT_CONNECTED));
            return;
        }
        if (!enable) {
            link.notifyCallback = null;
            return;
        }
        link.notifyCallback = callback;
        handler.post(() -> callback.onNotifySuccess(device));
        for (byte[] value : link.peripheral.onNotifyEnabled()) {
            postNotification(device, link, value);
        }
    }

    /**
     * Writes to the characteristic of the service; onWriteSuccess once written, then whatever the
     * device answers arrives through the notify callback.
     */
    public void writeByUuid(T device, byte[] data, UUID serviceUuid, UUID characteristicUuid, BleWriteCallback<T> callback) {
        Link<T> link = device == null ? null : links.get(device.getBleAddress());
        if (link == null || !device.isConnected()) {
            handler.post(() -> callback.onWriteFailed(device, NOT_CONNECTED));
            return;
        }
        if (!StandInPeripheral.SERVICE_UUID.equals(serviceUuid) || !StandInPeripheral.WRITE_UUID.equals(characteristicUuid)) {
            handler.post(() -> callback.onWriteFailed(device, CHARACTERISTIC_NOT_FOUND));
            return;
        }
        log("write " + data.length + " bytes to " + device.getBleAddress());
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(data);
        handler.post(() -> {
            callback.onWriteSuccess(device, characteristic);
            BleWrapperCallback<T> wrapper = wrapper();
            if (wrapper != null) {
                wrapper.onWriteSuccess(device, characteristic);
            }
        });
        for (byte[] reply : link.peripheral.onWrite(data)) {
            postNotification(device, link, reply);
        }
    }

    private void postNotification(T device, Link<T> link, byte[] value) {
        handler.post(() -> {
            BleNotifyCallback<T> callback = link.notifyCallback;
            if (callback == null || links.get(device.getBleAddress()) != link) {
                return;
            }
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(StandInPeripheral.NOTIFY_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            characteristic.setValue(value);
            callback.onChanged(device, characteristic);
            BleWrapperCallback<T> wrapper = wrapper();
            if (wrapper != null) {
                wrapper.onChanged(device, characteristic);
            }
        });
    }

    private void notifyConnectionChanged(T device, BleConnectCallback<T> callback) {
        callback.onConnectionChanged(device);
        BleWrapperCallback<T> wrapper = wrapper();
        if (wrapper != null) {
            wrapper.onConnectionChanged(device);
        }
    }

    @SuppressWarnings("unchecked")
    private T obtainDevice(StandInPeripheral peripheral) {
        T device = devices.get(peripheral.getAddress());
        if (device == null) {
            BleFactory<?> factory = options.factory;
            device = factory != null
                    ? (T) factory.create(peripheral.getAddress(), peripheral.getName())
                    : (T) new BleDevice(peripheral.getAddress(), peripheral.getName());
            devices.put(peripheral.getAddress(), device);
        }
        return device;
    }

    private static StandInPeripheral findPeripheral(String address) {
        for (StandInPeripheral peripheral : StandInPeripheral.fromSettings()) {
            if (peripheral.getAddress().equalsIgnoreCase(address)) {
                return peripheral;
            }
        }
        return null;
    }

    /** The phone-side GATT handle passed to onServicesDiscovered (the app asks it for a larger MTU). */
    private BluetoothGatt openGatt(String address) {
        BluetoothAdapter adapter = adapter(context);
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        try {
            return adapter.getRemoteDevice(address).connectGatt(context, false, new BluetoothGattCallback() {
            });
        } catch (RuntimeException e) {
            log("no gatt handle: " + e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private BleWrapperCallback<T> wrapper() {
        return (BleWrapperCallback<T>) options.wrapperCallback;
    }

    private static BluetoothAdapter adapter(Context context) {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private boolean checkInit() {
        if (context != null) {
            return true;
        }
        if (options.throwBleException) {
            throw new IllegalStateException("Ble is not initialized: call Ble.options()...create(context, callback) first");
        }
        log("Ble is not initialized");
        return false;
    }

    private void log(String message) {
        if (options.logBleEnable) {
            Log.d(options.logTag, message);
        }
    }

    /**
     * The module's settings, set in a chain that ends with create(). Auto-connect, ignore-repeat,
     * the retry count and the default service/write UUIDs are kept but change nothing here: the
     * stand-in's devices do not drop, each is reported once a scan, and the app writes by UUID.
     */
    public static class Options {
        private boolean logBleEnable = true;
        private boolean throwBleException = true;
        private String logTag = "AndroidBLE";
        private boolean autoConnect;
        private boolean ignoreRepeat;
        private int connectFailedRetryCount;
        private long connectTimeout = 10000;
        private long scanPeriod = 10000;
        private int maxConnectNum = 7;
        private UUID uuidService;
        private UUID uuidWriteCha;
        private BleFactory<?> factory;
        private BleWrapperCallback<?> wrapperCallback;

        Options() {
        }

        public Options setLogBleEnable(boolean logBleEnable) {
            this.logBleEnable = logBleEnable;
            return this;
        }

        public Options setThrowBleException(boolean throwBleException) {
            this.throwBleException = throwBleException;
            return this;
        }

        public Options setLogTAG(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Options setIgnoreRepeat(boolean ignoreRepeat) {
            this.ignoreRepeat = ignoreRepeat;
            return this;
        }

        public Options setConnectFailedRetryCount(int connectFailedRetryCount) {
            this.connectFailedRetryCount = connectFailedRetryCount;
            return this;
        }

        public Options setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setScanPeriod(long scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public Options setMaxConnectNum(int maxConnectNum) {
            this.maxConnectNum = maxConnectNum;
            return this;
        }

        public Options setUuidService(UUID uuidService) {
            this.uuidService = uuidService;
            return this;
        }

        public Options setUuidWriteCha(UUID uuidWriteCha) {
            this.uuidWriteCha = uuidWriteCha;
            return this;
        }

        public <T extends BleDevice> Options setFactory(BleFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public <T extends BleDevice> Options setBleWrapperCallback(BleWrapperCallback<T> wrapperCallback) {
            this.wrapperCallback = wrapperCallback;
            return this;
        }

        /** Starts the module; callback.success() follows on the main thread, or failed() without Bluetooth. */
        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            Ble<T> ble = getInstance();
            ble.init(context, this, callback);
            return ble;
        }
    }
}
