/*
 * Obtains the device location through Google Play services for the IOGPSWifi base class. When
 * onWifiReady runs, it checks location permission, resets the scan count, tears down any previous
 * session and connects a GoogleApiClient. Once the client connects, onConnected creates the fused
 * provider, the settings client and the callback, passes the last known location to setLocation,
 * and checks the device settings against a high-accuracy request. Only if that check succeeds does
 * it start periodic updates that reach onLocationChanged. Failures are reported through
 * listener.onError with 1284 or 1282, or, outside service mode, through a settings resolution
 * started on the activity with request code 1090. stopLocationUpdates releases both the update
 * subscription and the client connection; it runs before each new start and after each failure.
 */
package me.obteno.io.architecture.data;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import me.obteno.io.data.IOGPSWifi;

import logging.Logger;

/**
 * This object registers itself as both connection listeners on the client it builds in
 * onWifiReady, so onConnected and onConnectionFailed below receive that client's outcome.
 */
public class WifiGPS extends IOGPSWifi implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * These four fields stay null until the first onConnected call, which is why
     * stopLocationUpdates checks them before use.
     */
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mLocationProviderClient;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;

    private GoogleApiClient mGoogleApiClient;

    public WifiGPS(Context c) {
        super(c);
    }

    /**
     * Runs only from getInstance. It sets the base class's static GPS_SCAN_MAX, which every
     * instance shares, to 1 when the shared instance is first created.
     */
    private WifiGPS() {
        IOGPSWifi.GPS_SCAN_MAX = 1;
    }

    // Static accessors used by the location callbacks
    public static LocationCallback getLocationCallback(WifiGPS gps) {
        return gps.mLocationCallback;
    }

    public static FusedLocationProviderClient getLocationProviderClient(WifiGPS gps) {
        return gps.mLocationProviderClient;
    }

    public static LocationRequest getLocationRequest(WifiGPS gps) {
        return gps.mLocationRequest;
    }

    /**
     * Returns whatever the base class's setLocation reports for the given fix.
     */
    public static boolean handleLastLocation(WifiGPS gps, Location location) {
        return gps.setLocation(location);
    }

    public static boolean isInServiceMode(WifiGPS gps) {
        return gps.isServiceMode;
    }

    public static Activity getActivity(WifiGPS gps) {
        return gps.mActivity;
    }

    public static IOGPSWifi.ResultListener getListener(WifiGPS gps) {
        return gps.listener;
    }

    /**
     * This method and getListener return the same field; getActivity, getActivityForResult and
     * getResolutionActivity likewise all return mActivity.
     */
    public static IOGPSWifi.ResultListener getGpsListener(WifiGPS gps) {
        return gps.listener;
    }

    public static Activity getActivityForResult(WifiGPS gps) {
        return gps.mActivity;
    }

    public static Activity getResolutionActivity(WifiGPS gps) {
        return gps.mActivity;
    }

    /**
     * WifiGPSClosure5 calls this when the location settings cannot be changed; it hands the given
     * activity to the base class's settings dialog.
     */
    public static void resolveLocationSettings(WifiGPS gps, Activity activity) {
        gps.showGpsSettingsDialog(activity);
    }

    @Override
    public void onWifiReady() {
        Logger.i(TAG, "RequestGpsOn");

        // Returns early only when both fine and coarse permission are missing and the object is
        // not in service mode. In service mode it continues without permission, and a
        // SecurityException thrown later in onConnected is then reported as 1284.
        if ((ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                !isServiceMode) {
            if (listener != null) {
                listener.onError(1284);
            }
            return;
        }

        // Starts the base class's scan counter from zero for the new session.
        ScanCount = 0; // gps life cycle 초기화..
        // Releases any earlier callback and client before a new client is built, so two sessions
        // never feed updates at once.
        stopLocationUpdates();

        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Connecting is asynchronous; the result arrives later in onConnected or in
        // onConnectionFailed.
        mGoogleApiClient.connect();
    }

    @Override
    public void prepareResult() {

    }


    @Override
    public void stopLocationUpdates() {
        // The base class's cleanup runs first. The removal and disconnect after it are each
        // guarded, so the method can run before any connection exists or twice in a row. A
        // RuntimeException is logged and swallowed, so teardown never throws to the caller.
        super.stopLocationUpdates();
        Logger.i(TAG, "stopLocationUpdates");
        try {
            if ( mLocationProviderClient != null && mLocationCallback != null ) {
                mLocationProviderClient.removeLocationUpdates(mLocationCallback);
            }
            if ( mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) ) {
                mGoogleApiClient.disconnect();
            }
        } catch (RuntimeException e) {
            Logger.exception(e);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.i(TAG, "onConnected ");
        try {
            /**
             * FusedLocationProviderClient 및 SettingClient 초기화
             */
            mLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
            mSettingsClient = LocationServices.getSettingsClient(mContext);

            // 위치 확인 콜백 확인!
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    Logger.trace(TAG, "onLocationResult " + ((locationResult != null) ? locationResult.toString() : " null.. ") );
                    if (locationResult != null) {
                        // Each batch can hold several fixes; only the most recent one is passed on
                        // to the base class's onLocationChanged.
                        onLocationChanged(locationResult.getLastLocation());
                    }
                }
            };

            // The fused provider may report no last location, so setLocation can receive null
            // here. This fix arrives independently of the settings check below and of the periodic
            // updates.
            mLocationProviderClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        Logger.trace(TAG, "getLastLocation");
                        setLocation(location);
                    }
                });

            /**
             * 위치 업데이트 인터벌 환경설정
             */
            mLocationRequest = LocationRequest.create();
            // 업데이트 인터벌
            // 위치 정보가 없을 때는 업데이트 안함
            // 상황에 따라 느려질수 있음
            mLocationRequest.setInterval(14*1000);
            // 요청사항보다 빠르게 날라올수 있음
            mLocationRequest.setFastestInterval(1000);
            // The same request object, with a 14,000 ms interval and a 1,000 ms fastest interval,
            // goes into the settings check, so the check tests the device against high-accuracy
            // needs.
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Step 2. 현재 위치 요청할 때 쓰이는 LocationRequest 객체의 정보를 포함하는 LocationSettingRequest.Build 객체 만들기
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);     // 위치 요청 추가
            LocationSettingsRequest locationSettingsRequest = builder.build();   // Builder 객체를 통해 설정 객체 생성

            /**
             * 위치설정이 충분한지 여부를 쉽게 확인할 수 있다.
             */
            Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(locationSettingsRequest);

            // Task listeners added without an executor run on the main thread, so
            // Looper.myLooper() here is the main looper and location callbacks are delivered on
            // it.
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    //Task로 예외 판정할 필요 없이 바로 위치 업데이트 요청
                    getLocationProviderClient(WifiGPS.this)
                            .requestLocationUpdates(getLocationRequest(WifiGPS.this),
                                    getLocationCallback(WifiGPS.this),
                                    Looper.myLooper());
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // The session is torn down before any resolution attempt or error report, so a
                    // later retry starts from a fresh connect.
                    stopLocationUpdates();
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            Logger.d(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                    "location settings " );
                            try {
                                ResolvableApiException rae = (ResolvableApiException) e;
                                // In service mode this branch stops here: no dialog is shown and
                                // the listener is not called.
                                if ( !isServiceMode ) {
                                    // The user's choice comes back to that activity's
                                    // onActivityResult under request code 1090.
                                    rae.startResolutionForResult(getActivity(WifiGPS.this), 1090);
                                }
                            } catch (IntentSender.SendIntentException sie) {
                                Logger.exception(sie);
                                if ( listener != null ) {
                                    listener.onError(1282);
                                }
                            }
                            break;
                        // Any other status code leaves the switch with no action after the
                        // teardown above.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            String errorMessage = "Location settings inadequate";
                            Logger.d(TAG, errorMessage);
                            if ( listener != null ) {
                                listener.onError(1282);
                            }

                            break;
                    }
                }

            });

        } catch (SecurityException e) {
            Logger.exception(e);
            if ( listener != null ) {
                listener.onError(1284);
            }
        } catch (Exception e) {
            Logger.exception(e);
            if ( listener != null ) {
                listener.onError(1282);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspension is only logged; the client is neither reconnected nor torn down here.
        Logger.i(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.i(TAG, "onConnectionFailed " + connectionResult.toString() );
        stopLocationUpdates();

        // For any error other than an outdated Play services version, the session is torn down and
        // started over through the base class's requestGpsOn. An outdated version instead prompts
        // the user to update, and only outside service mode.
        if ( connectionResult.getErrorCode() != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ) {
            requestGpsOn();
        } else  {
            if (!isServiceMode) {
                try {
                    GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(mActivity);
                } catch (RuntimeException e) {
                    Logger.exception(e);
                }
            }
        }
    }

    /**
     * On the first call it creates the shared object with the private constructor and stores it in
     * the base class's static instance field; later calls return that same object.
     */
    public static WifiGPS getInstance() {
        if ( instance == null ) {
            instance = new WifiGPS();
        }

        return (WifiGPS)instance;
    }

    /**
     * Each call builds a new object bound to the given context; it never touches the shared
     * instance.
     */
    public static WifiGPS newInstance(Context c) {
        return new WifiGPS(c);
    }
}
