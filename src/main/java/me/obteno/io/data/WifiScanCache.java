package me.obteno.io.data;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.List;

import me.obteno.io.architecture.data.WifiGPS;

/**
 * The Wi-Fi access points of the last location scan (the shared {@link WifiGPS}'s results), for the
 * screens that attach the Wi-Fi seen when a photo was taken. Null before any scan has delivered.
 */
public class WifiScanCache {

    private static WifiScanCache instance;

    public static WifiScanCache getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanCache();
        }
        return instance;
    }

    public List<ScanResult> getScanResults() {
        return WifiGPS.getInstance().mWifiResult;
    }
}
