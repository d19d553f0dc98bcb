package cn.com.heaton.blelibrary.ble.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Stand-in for the BLE library's Utils (cn.com.heaton.blelibrary): only the location check the
 * app makes before scanning.
 */
public class Utils {

    /** True when the phone's GPS or network location is on (BLE scans need location on). */
    public static boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
