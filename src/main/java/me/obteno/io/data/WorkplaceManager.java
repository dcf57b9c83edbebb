package me.obteno.io.data;

import android.content.Context;

import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * The place data of the shared scan when it runs in service mode (an IOGPSWifi made with a
 * Context): AuthenticationActivity takes the place from it instead of starting a scan of its own.
 */
public class WorkplaceManager {

    private static WorkplaceManager instance = null;

    public static WorkplaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkplaceManager();
        }
        return instance;
    }

    public static boolean isServiceMode() {
        return IOGPSWifi.instance != null && IOGPSWifi.instance.isServiceMode;
    }

    /**
     * The place built from the service scan's last Wi-Fi results and location.
     */
    public WorkplaceLegacy getPlaceData() {
        WorkplaceLegacy placeData = new WorkplaceLegacy();
        IOGPSWifi scan = IOGPSWifi.instance;
        if (scan != null) {
            IOGPSWifi.buildPlaceData(placeData, scan.mWifiResult, scan.mLatitude, scan.mLongitude);
        }
        return placeData;
    }
}
