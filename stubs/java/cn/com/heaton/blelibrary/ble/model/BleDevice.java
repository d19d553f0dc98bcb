package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for the BLE library's device model (cn.com.heaton.blelibrary, Android-BLE), which no
 * registry reachable here serves: a peripheral's address, name and connection state. See Ble.
 */
public class BleDevice {

    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String bleAddress;
    private String bleName;
    private int connectionState = DISCONNECT;

    public BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECT;
    }

    /** Set by Ble as the connection goes. */
    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }
}
