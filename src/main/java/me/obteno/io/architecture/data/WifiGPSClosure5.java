/*
 * Handles a LocationSettingsResult for its owner WifiGPS. It logs the status along with six
 * presence and usability flags. On success it only logs; on RESOLUTION_REQUIRED it starts the
 * resolution on the owner's activity with request code 1090; on SETTINGS_CHANGE_UNAVAILABLE it
 * opens the owner's GPS settings dialog.
 */
package me.obteno.io.architecture.data;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import me.obteno.io.data.IOGPSWifi;

import logging.Logger;

class WifiGPSClosure5 implements ResultCallback<LocationSettingsResult> {
    /**
     * Must be assigned before onResult runs, because the static accessors below read the owner's
     * fields directly and fail on null.
     */
    WifiGPS owner;

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        final LocationSettingsStates states = locationSettingsResult.getLocationSettingsStates();
        Logger.i(IOGPSWifi.TAG, "onResult: "
            + status.toString()
            + " / "
            + states.isGpsPresent()
            + " / "
            + states.isGpsUsable()
            + " / "
            + states.isLocationPresent()
            + " / "
            + states.isLocationUsable()
            + " / "
            + states.isNetworkLocationPresent()
            + " / "
            + states.isNetworkLocationUsable());
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Logger.i(IOGPSWifi.TAG, "onResult: SUCCESS");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Logger.i(IOGPSWifi.TAG, "onResult: RESOLUTION_REQUIRED");
                try {
                    // A SendIntentException is only logged; the listener is not called.
                    status.startResolutionForResult(WifiGPS.getActivityForResult(owner),
                            1090);
                } catch (IntentSender.SendIntentException e) {
                    Logger.exception(e);
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Logger.i(IOGPSWifi.TAG, "onResult: SETTINGS_CHANGE_UNAVAILABLE");
                WifiGPS.resolveLocationSettings(owner, WifiGPS.getResolutionActivity(owner));
                break;
        }
    }
}
