package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for the BLE library's device factory (cn.com.heaton.blelibrary): Ble creates every
 * device a scan reports through the factory set in Ble.Options.
 */
public abstract class BleFactory<T extends BleDevice> {

    public abstract T create(String address, String name);
}
