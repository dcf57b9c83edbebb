/*
 * Collects nearby Wi-Fi scan results and a location fix, then hands both to a ResultListener. It
 * works in two modes. The default constructor gives a one-shot foreground mode: start checks
 * settings, triggers a single Wi-Fi scan, stops on the first scan broadcast and reports through
 * notifyResult. The Context constructor gives service mode: initialize starts scanning, onReceive
 * rescans every 8 s, and BSSID-keyed results are cached for 15 s and read through getWifiResults.
 * Subclasses supply onWifiReady and prepareResult, and buildPlaceData turns a scan list plus
 * coordinates into JSON and a BSSID string. The static instance and GpsCancelCount are shared by
 * all objects.
 */
package me.obteno.io.data;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationListener;

import app.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.resources2.StringIds;

import prefs.PreferenceStore;

import me.obteno.core.config.client.ClientConfig;
import me.obteno.io.architecture.data.WifiGPS;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.util.AnalysisLegacy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * @brief Wifi 정보, GPS 수신 클래스
 * @ref me.obteno.io.architecture.data.WifiGPS
 */
public abstract class IOGPSWifi extends BroadcastReceiver implements LocationListener, android.location.LocationListener {

    public static final String TAG = WifiGPS.class.getSimpleName();

    /**
     * Codes passed to ResultListener.onError; requestGpsOn reports -1 instead of one of these.
     */
    public static final int ERROR_CODE_UNKNOWN = 0x500;
    public static final int ERROR_CODE_TIME_OUT = 0x501;
    public static final int ERROR_CODE_CANCEL = 0x502;
    public static final int ERROR_CODE_MOCK_GPS = 0x503;
    public static final int ERROR_CODE_PERMISSION = 0x504;
    public static final int ERROR_CODE_NO_WIFI = 0x505;
    /**
     * Minimum time between updates, in milliseconds, for both provider registrations in
     * requestGpsOn: 1000 * 14 = 14000 ms.
     */
    protected static final long MIN_TIME_BW_UPDATES = 1000 * 14; // 14 seconds
    protected static final long MIN_TIME_UPDATES = 1000 * 1; // 1 second
    /**
     * 15 s expressed in microseconds so it can be compared directly with ScanResult.timestamp,
     * which counts microseconds since boot; addWifiResults and getWifiResults both use it as the
     * freshness limit.
     */
    protected static final long WIFI_LIFE_TIME_MICRO = 1000 * 1000 * 15; // micro second   (1초 = 10^6 µs)
    /**
     * Delay in milliseconds before the next service-mode scan is posted after a scan broadcast
     * arrives.
     */
    protected static final long WIFI_SCAN_PERIOD = 1000 * 8; // 8 초마다  RequestWifi
    protected static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0.001f; // meters
    protected static int GPS_SCAN_MAX = 1;
    /**
     * Shared object that release and destroyInstance act on; foreground release clears it back to
     * null.
     */
    public static IOGPSWifi instance = null;
    /**
     * Static, so every object shares one count of declined settings prompts; onActivityResult
     * opens the exit screen once it passes 2, and the constructor, initialize and start reset it.
     */
    protected static int GpsCancelCount = 0;
    /**
     * Consecutive codes 0x440 to 0x443; onActivityResult matches the last three, but not this base
     * value itself.
     */
    public static final int REQUEST_CODE_RESOLUTION_REQUIRED = 0x440;
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = (REQUEST_CODE_RESOLUTION_REQUIRED + 1);
    public static final int REQUEST_GPS_SETTINGS = (REQUEST_CODE_RESOLUTION_REQUIRED + 2);
    public static final int REQUEST_WIFI_SETTINGS = (REQUEST_CODE_RESOLUTION_REQUIRED + 3);

    /**
     * True only for objects built with the Context constructor; it decides whether scan results
     * are cached and rescanned or reported once.
     */
    protected boolean isServiceMode = false;
    protected WifiManager wifiManager;
    // 위도
    protected double mLatitude;
    protected double mLongitude;
    protected LocationManager locationManager;

    protected ResultListener listener; // 위치 업데이트를 위한 변수
    /**
     * Replaced by the accuracy of each accepted fix in setLocation rather than compared against
     * it; start resets it to 0, while a new object starts at 9999.
     */
    protected float BestAccuracy = 9999f;
    protected Context mContext;
    /**
     * setLocation sets this from the provider of the last accepted fix: 3 for GPS, 1 for network,
     * 2 for any other provider. initialize and start reset it to 3.
     */
    protected int GpsMode = 3; //  값 (1 , 2 , 3)
    /**
     * Time of the last accepted fix from Location.getTime; setLocation ignores older fixes.
     * Nothing shown resets it, so the limit carries over between start calls.
     */
    protected long preTime = 0;
    protected int ScanCount = 0;
    protected boolean isGpsOnly = false;
    protected boolean isPunchMode = false;
    protected boolean isCheckMockGps = false;
    /**
     * Wi-Fi enabled state recorded by initialize and start; it is only logged in release.
     */
    protected boolean preWifiState = false;
    /**
     * ConnectivityManager type of the active network, -1 until one is seen; it keeps its previous
     * value when no active network is reported.
     */
    protected int netType = -1;
    protected ConnectivityManager connectivityManager;
    protected NetworkRequest networkRequest = null;
    protected ConnectivityManager.NetworkCallback networkCallback = null;
    public String Name = "";
    public boolean isTest = false;

    /**
     * Built by the no-argument constructor for scan-results and Wi-Fi-state broadcasts, and reused
     * on every registerReceiver call.
     */
    protected IntentFilter wifiIntentFilter;
    /**
     * Raw list from the latest scan broadcast; it stays null until one arrives, and notifyResult
     * treats null as Wi-Fi not ready.
     */
    protected List<ScanResult> mWifiResult;
    protected Activity mActivity;
    protected Handler mHandler;
    /**
     * Posted on the main-looper handler by onReceive in service mode, so a rescan follows each
     * result batch after WIFI_SCAN_PERIOD.
     */
    protected Runnable mWifiScanRunnable = new Runnable() {
        @Override
        public void run() {
            requestWifiScan();
        }
    };
    /**
     * Scratch list of BSSIDs to remove, filled and emptied inside addWifiResults so the map is not
     * changed while its values are iterated.
     */
    protected ArrayList<String> mTempList = new ArrayList<>();


    /**
     * Orders by descending signal level, so the strongest access point comes first. For example,
     * levels -70 and -50 sort as -50, -70. A pair with a null entry compares as equal.
     */
    private static final Comparator<ScanResult> WIFI_COMPARATOR = new Comparator<ScanResult>() {
        @Override
        public int compare(ScanResult wifi1, ScanResult wifi2) {
            if (wifi1 != null && wifi2 != null) {
                if (wifi1.level < wifi2.level) return 1;
                if (wifi1.level == wifi2.level) return 0;
                return -1;
            }
            return 0;
        }
    };

    /**
     * Service-mode cache keyed by BSSID, so a newer sighting of an access point replaces the older
     * one.
     */
    private HashMap<String, ScanResult> mWifiResultMap;

    /**
     * Only this constructor creates mHandler and mWifiResultMap, so the rescan and caching paths
     * need an object built through it.
     */
    public IOGPSWifi(Context context) {
        this();
        mContext = context;
        isServiceMode = true;
        mHandler = new Handler(Looper.getMainLooper());
        mWifiResultMap = new HashMap<>();
    }

    /**
     * Leaves isServiceMode false, so the object reports once per start call; mHandler and
     * mWifiResultMap stay null.
     */
    public IOGPSWifi() {
        wifiIntentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        isPunchMode = false;
        isGpsOnly = false;
        GpsCancelCount = 0;
    }

    /**
     * onResult receives the Wi-Fi list and coordinates once notifyResult's checks pass; onError
     * receives an ERROR_CODE_* value or -1.
     */
    public interface ResultListener {
        void onResult(List wifis, double lat, double lng);
        void onError(int code);
    }

    public static boolean isWifiApEnabled(WifiManager manager) {

        boolean isWifiAp = false;

        return isWifiAp;
    }

    /**
     * Writes the wifis list into placeData as JSON shaped {"LIST":[{"SSID":..,"MAC":..}]}, plus a
     * "|"-joined string of uppercase BSSIDs. It sorts the caller's list in place, strongest first,
     * drops duplicate BSSIDs, and stops after 30 unique entries. A null list still stores an empty
     * LIST and an empty string, and returns true.
     */
    public static boolean buildPlaceData(WorkplaceLegacy placeData, List wifis, double lat, double lng) {
        StringBuilder bssids = new StringBuilder();
        int level = 0;
        JSONObject wifiObject;
        String bssid;
        JSONObject wifiJson = new JSONObject();
        JSONArray wifiArray = new JSONArray();
        Logger.info(TAG, "makePlaceData " + lat + " / " + lng);
        if (wifis != null) {

            // Collections.sort throws IllegalArgumentException when it detects an inconsistent
            // comparator, which null entries can cause here. The method then returns false and
            // placeData is left untouched.
            try {
                Collections.sort(((List<ScanResult>) wifis), WIFI_COMPARATOR);
            } catch (IllegalArgumentException e) {
                Logger.info(TAG, "makePlaceData Collections.sort " + e.getMessage());
                return false;
            }
            Logger.debug(TAG, "makePlaceData " + wifis.size());
            for (ScanResult wifi : ((List<ScanResult>) wifis)) {
                Logger.debug(TAG, "makePlaceData [" + wifi.SSID + "]  / [" + wifi.BSSID + "][" + wifi.level + "][" + wifi.frequency + "]");

                // Uppercasing first makes "aa:bb:..." and "AA:BB:..." count as the same access
                // point in the duplicate search below.
                bssid = wifi.BSSID.toUpperCase();
                boolean isexist = false;
                try {
                    // Linear search over entries already added. A MAC seen earlier, and so with a
                    // stronger signal after the sort, keeps its place and later repeats are
                    // skipped.
                    for (int i = 0; i < wifiArray.length(); i++) {
                        if (bssid.equals(wifiArray.getJSONObject(i).getString("MAC"))) {
                            isexist = true;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                }

                if (!isexist) {
                    wifiObject = new JSONObject();
                    try {
                        wifiObject.put("SSID", wifi.SSID);
                        wifiObject.put("MAC", bssid);
                        wifiArray.put(wifiObject);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }

                    // An empty BSSID still gets a JSON entry and counts toward the 30 limit, but
                    // adds nothing to the joined string.
                    if (!TextUtils.isEmpty(bssid)) {
                        if (bssids.length() > 0) {
                            bssids.append("|");
                        }
                        bssids.append(bssid);
                    }
                    // Counts unique entries, not signal level. Processing stops after the 30th, so
                    // at most 30 entries and 29 separators are written.
                    level++;
                    if (level >= 30) {
                        break;
                    }
                }
            }
        }

        try {
            wifiJson.put("LIST", wifiArray);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        placeData.Update(wifiJson.toString(), bssids.toString(), lat, lng);  // 저장 Place Data 생성
        Logger.debug(TAG, "makePlaceData placeData " + placeData.toString());
        return true;
    }

    /**
     * Releases through the shared instance; nothing happens while it is null.
     */
    public static void destroyInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    /**
     * Delivers a result only when the mode's data is present. The default needs both coordinates
     * non-zero and a scan list. GPS-only needs only the coordinates. GPS-only plus punch mode
     * needs only the scan list and ignores the coordinates. isTest skips the checks. With no
     * listener, location updates are stopped instead.
     */
    public void notifyResult() {

        boolean isSend = false;
        Logger.info("####", "onResult " + (listener != null) + "  / " + mLatitude + "/" + mLongitude);
        if (listener != null) {
            // A coordinate of exactly 0 counts as "no fix", so a position on the equator or prime
            // meridian would wait for another fix.
            isSend = (mLatitude != 0 && mLongitude != 0);
            if (!this.isGpsOnly) {
                isSend = isSend && mWifiResult != null;
            } else {
                if (this.isPunchMode) {
                    isSend = mWifiResult != null;
                }

            }

            if (isSend || isTest) {
                // prepareResult runs just before delivery, so a subclass can adjust mWifiResult or
                // the coordinates before onResult reads them.
                prepareResult();
                listener.onResult(mWifiResult,mLatitude,mLongitude);
            }
        } else {
            stopLocationUpdates();
        }
    }

    public void setGpsOnly(boolean gpsOnly) {
        isGpsOnly = gpsOnly;
    }


    /**
     * Returns false only for a null location; every other fix, including a rejected one, returns
     * true so onLocationChanged still counts it. A fix is stored only if it is not older than
     * preTime and not rejected as mock, and the stored coordinates are also written to
     * PreferenceStore.
     */
    public boolean setLocation(Location loc) {
        if (loc == null) {
            return false;
        }

        Logger.debug(TAG, "setLocation START Accuracy : " + BestAccuracy + " / " + loc.getAccuracy() + "  " + (preTime < loc.getTime()));

        boolean mockLocation = false;
        // getMockLevel returns 0 to 3. Any non-zero value, such as 2 from the device setting
        // alone, marks the fix as mock here.
        int mockLevel = getMockLevel(mContext, loc);
        if (mockLevel > 0) {
            mockLocation = true;
        }

        if (mockLocation) {
            try {
                // Builds a one-line description for the GPS analysis log: mock level, provider,
                // coordinates to six decimals, and accuracy, elapsed-time, altitude, speed and
                // bearing where the fix has them.
                StringBuilder message = new StringBuilder();
                message.append("Mock");
                message.append("(").append(mockLevel).append(")");
                message.append(loc.getProvider());
                message.append(String.format(ClientConfig.INSTANCE.getLocale(), " %.6f,%.6f", loc.getLatitude(), loc.getLongitude()));
                if (loc.hasAccuracy()) {
                    message.append(String.format(ClientConfig.INSTANCE.getLocale(), " hA=%.0f", loc.getAccuracy()));
                } else {
                    message.append(" hA=?");
                }
                if (loc.getTime() == 0) {
                    message.append(" t=?");
                }

                if (loc.getElapsedRealtimeNanos() == 0) {
                    message.append(" et=?");
                } else {
                    // Elapsed realtime nanoseconds divided by 1,000,000 gives milliseconds, e.g.
                    // 5,000,000,000 ns is logged as et=5000.
                    message.append(" et=").append(loc.getElapsedRealtimeNanos() / 1000000);
                }

                if (loc.hasAltitude()) {
                    message.append(" alt=").append(loc.getAltitude());
                }
                if (loc.hasSpeed()) {
                    message.append(" vel=").append(loc.getSpeed());
                }
                if (loc.hasBearing()) {
                    message.append(" bear=").append(loc.getBearing());
                }
                AnalysisLegacy.sendLog(AnalysisLegacy.LogType.GPS, message.toString());
                // A mock location is only rejected when the check is on and someone is told about it
                if (isCheckMockGps && listener != null) {
                    listener.onError(ERROR_CODE_MOCK_GPS);
                } else {
                    mockLocation = false;
                }
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
        // Uses <= so a fix with the same timestamp as the last accepted one still replaces it.
        if (preTime <= loc.getTime()) {
            if (!mockLocation) {
                Logger.debug(TAG, "setLocation update");
                mLatitude = loc.getLatitude();
                mLongitude = loc.getLongitude();
                BestAccuracy = loc.getAccuracy();
                preTime = loc.getTime();
                if (LocationManager.GPS_PROVIDER.equals(loc.getProvider())) {
                    GpsMode = 3;
                } else if (LocationManager.NETWORK_PROVIDER.equals(loc.getProvider())) {
                    GpsMode = 1;
                } else {
                    GpsMode = 2;
                }
                PreferenceStore.getInstance().putString("DB_KEY_LOCATION_LAT", String.valueOf(mLatitude));
                PreferenceStore.getInstance().putString("DB_KEY_LOCATION_LNG", String.valueOf(mLongitude));
            }
        }
        Logger.info(TAG, "setLocation END [" + loc.getProvider() + "]" + mLatitude + " / " + mLongitude + " // " + ScanCount + " // " + loc.toString());
        return true;
    }


    public void setPunchMode(boolean isPunchMode) {
        this.isPunchMode = isPunchMode;
    }


    /**
     * Confirm opens the system location settings with REQUEST_GPS_SETTINGS; the result only takes
     * effect if the host activity forwards it to onActivityResult. Cancel reports
     * ERROR_CODE_CANCEL.
     */
    public void showGpsSettingsDialog(final Activity activity) {


        ConfirmDialog cDialog = new ConfirmDialog(
                activity,
                activity.getString(R.string.gps_settings_title),
                "",
                activity.getString(R.string.confirm_button),
                new Runnable() {
                    @Override
                    public void run() {

                        Intent modlocsetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        modlocsetting.addCategory(Intent.CATEGORY_DEFAULT);
                        activity.startActivityForResult(modlocsetting, REQUEST_GPS_SETTINGS);

                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(IOGPSWifi.ERROR_CODE_CANCEL);
                        }
                    }
                });
        cDialog.show();
    }

    /**
     * Same flow as the GPS dialog, but for Wi-Fi settings and REQUEST_WIFI_SETTINGS, which
     * onActivityResult handles separately.
     */
    public void showWifiSettingsDialog(final Activity activity) {

        ConfirmDialog cDialog = new ConfirmDialog(
                activity,
                activity.getString(R.string.wifi_settings_title),
                "",
                activity.getString(R.string.confirm_button),
                new Runnable() {
                    @Override
                    public void run() {

                        Intent modwifisetting = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        modwifisetting.addCategory(Intent.CATEGORY_DEFAULT);
                        activity.startActivityForResult(modwifisetting, REQUEST_WIFI_SETTINGS);

                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(IOGPSWifi.ERROR_CODE_CANCEL);
                        }
                    }
                });

        cDialog.show();
    }

    // GPS 종료
    public void stopLocationUpdates() {
        // The catch only logs an IllegalArgumentException from removeUpdates, so stopScan can go
        // on.
        try {
            if (locationManager != null) {
                locationManager.removeUpdates((android.location.LocationListener) this);
            }
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        }
    }

    //to repeat all gps provide
    public void requestGpsOn() {
        // Reports -1 when neither GPS nor network is enabled. Otherwise it seeds from the passive
        // provider's cached fix, then registers and seeds GPS and network in turn. Because
        // setLocation skips older fixes, the newest cached fix of those read ends up stored. A
        // null locationManager or a missing permission lands in the catch, which also reports -1.
        Logger.info(TAG, "RequestGpsOn Manual.. ");
        try {
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isPASSIVEEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
                if (listener != null) {
                    listener.onError(-1);
                }
            } else {

                if (isPASSIVEEnabled) {
                    Logger.info(TAG, "PASSIVE_PROVIDER");

                    setLocation(locationManager
                            .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
                }

                if (isGPSEnabled) {
                    Logger.info(TAG, "GPS_PROVIDER");
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, (android.location.LocationListener) this);
                    setLocation(locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER));
                }


                if (isNetworkEnabled) {
                    Logger.info(TAG, "NETWORK_PROVIDER");


                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, (android.location.LocationListener) this);

                    setLocation(locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER));

                }
            }

        } catch (RuntimeException e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onError(-1);
            }
        }
    }

    /**
     * Fetches the Wi-Fi and location managers from mContext if they are not set yet, so mContext
     * must be non-null; isLocationEnabled relies on this.
     */
    public void logGpsStatus() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        if (locationManager == null) {
            Logger.debug(TAG, "LogGps : null");
        } else {
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Logger.debug(TAG, "LogGps : isGPSEnabled " + isGPSEnabled + " / isNetworkEnabled " + isNetworkEnabled + "  /  wifiEnabled " + wifiManager.isWifiEnabled());
        }
    }


    /**
     * Unregistering first keeps this path from stacking registrations. The
     * IllegalArgumentException thrown when the receiver was not registered is logged and ignored.
     */
    public void registerReceiver() {
        Logger.info(TAG, "RegisterReceiver");
        if (mContext != null) {
            try {
                mContext.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Logger.logException(e);
            }

            mContext.registerReceiver(this, wifiIntentFilter);
        }
    }

    /**
     * Called when scanning ends or is skipped in foreground mode, and on every Wi-Fi state change
     * in service mode.
     */
    public abstract void onWifiReady();

    // 상시 Wifi GPS ReUpdate
    public void initialize() {
        mActivity = null;
        listener = null;
        GpsMode = 3; // 1 = 와이파이 3= gps , 2= 와이파이GPS Mix
        GpsCancelCount = 0;
        ScanCount = 0;
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        connectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        preWifiState = wifiManager.isWifiEnabled();
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            if (info != null) {
                Logger.info(TAG, "NetworkInfo " + info.toString() + " " + Build.VERSION.SDK_INT);
                netType = info.getType();
            } else {
                Logger.info(TAG, "NetworkInfo null......... " + Build.VERSION.SDK_INT);
            }

            try {
                if (netType == ConnectivityManager.TYPE_MOBILE
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                    networkRequest = new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .build();
                    // When the cellular network becomes available the whole process is bound to
                    // it; unbindProcessNetwork removes that binding.
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            Logger.info(TAG, "onAvailable " + (network != null ? network.toString() : " null.. "));
                            connectivityManager.bindProcessToNetwork(network);
                        }

                        @Override
                        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                            Logger.info(TAG, "onCapabilitiesChanged " + (network != null ? network.toString() : " null.. ") + " / " + networkCapabilities.toString());
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            Logger.info(TAG, "onUnavailable");
                        }
                    };
                    connectivityManager.requestNetwork(networkRequest, networkCallback);
                }
            } catch (SecurityException e) {
                Logger.logException(e);
            }

        }
        startWifiScan();
    }

    //  사용할때마다 위치정보 초기화
    public void start(Activity activity, ResultListener listener) {
        mActivity = activity;
        mContext = mActivity;
        this.listener = listener;
        mLatitude = 0;
        mLongitude = 0;
        GpsMode = 3; // 1 = 와이파이 3= gps , 2= 와이파이GPS Mix
        BestAccuracy = 0;
        GpsCancelCount = 0;
        ScanCount = 0;
        try {
            wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            logGpsStatus();
            preWifiState = wifiManager.isWifiEnabled();

            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();

                if (info != null) {
                    Logger.info(TAG, "NetworkInfo " + info.toString());
                    netType = info.getType();

                } else {
                    Logger.info(TAG, "NetworkInfo null.........");
                }

                if (netType == ConnectivityManager.TYPE_MOBILE
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                    networkRequest = new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .build();
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            Logger.info("#####", "onAvailable " + (network != null ? network.toString() : " null.. "));
                            connectivityManager.bindProcessToNetwork(network);
                        }

                        @Override
                        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            Logger.info("#####", "onUnavailable");
                        }
                    };
                    connectivityManager.requestNetwork(networkRequest, networkCallback);
                }
            }

            if (!isLocationEnabled()) {
                showGpsSettingsDialog(activity);
            } else {
                startWifiScan();
            }
        } catch (SecurityException e) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onError(IOGPSWifi.ERROR_CODE_PERMISSION);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(IOGPSWifi.ERROR_CODE_UNKNOWN);
            }
        }
    }

    /**
     * The mock-check flag set here stays in effect for later start calls, because start does not
     * reset it.
     */
    public void startWithMockCheck(IOBaseActivity activity, boolean isCheckMockGps, ResultListener listener) {
        this.isCheckMockGps = isCheckMockGps;
        start(activity, listener);
    }

    /**
     * Cancels any pending rescan, unregisters the receiver and removes location updates. A repeat
     * call only logs the unregister failure.
     */
    public void stopScan() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mWifiScanRunnable);
        }
        try {
            if (mContext != null) {
                mContext.unregisterReceiver(this);
            }
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
        }
        stopLocationUpdates();
    }

    /**
     * The first check stops only in foreground mode with a listener, and only when all four Wi-Fi
     * and location permissions are denied. Scanning itself then needs both coarse and fine
     * location. GPS-only mode skips scanning: stopScan, which also removes location updates, runs
     * and then onWifiReady.
     */
    public void startWifiScan() {
        Logger.debug(TAG, "WifiScan ");

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (listener != null  && !isServiceMode) {
                    listener.onError(IOGPSWifi.ERROR_CODE_PERMISSION);
                    return;
                }
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            boolean mobileApEnabled = isWifiApEnabled(wifiManager);
            Logger.debug(TAG, "WifiScan start isWifiEnabled " + wifiManager.isWifiEnabled() + "  isWifiApEnabled " + mobileApEnabled);

            registerReceiver();
            int wifiState = wifiManager.getWifiState();

            // The settings dialog needs foreground mode, a true result from isWifiApEnabled, and
            // Wi-Fi neither enabled nor enabling.
            if (!isServiceMode && mobileApEnabled && (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_ENABLING)) {
                stopScan();
                showWifiSettingsDialog(mActivity);
            } else {
                if (isGpsOnly) {
                    stopScan();
                    onWifiReady();
                } else {
                    if(isServiceMode){
                        // Seeds the cache with results the system already holds, so getWifiResults
                        // has data before the first new broadcast.
                        addWifiResults(wifiManager.getScanResults());
                    }
                    requestWifiScan();
                }
            }

        } else {
            if (listener != null) {
                listener.onError(IOGPSWifi.ERROR_CODE_PERMISSION);
            }
        }
    }

    /**
     * Results arrive later as a SCAN_RESULTS_AVAILABLE broadcast to onReceive; a RuntimeException
     * from startScan is only logged.
     */
    public void requestWifiScan() {
        Logger.debug(TAG, "WifiScanStart ");
        if (wifiManager != null) {
            try {
                wifiManager.startScan();
            } catch (RuntimeException e) {
                Logger.error(e.toString());
            }
        }
    }

    /**
     * Merges a scan into the BSSID cache; it needs the map that only the Context constructor
     * creates. Entries without a timestamp get the current time. Old entries are pruned only once
     * the map holds more than 30. For example, 35 entries of which 8 were last seen 20 s ago drop
     * to 27, while 35 fresh entries stay.
     */
    public final void addWifiResults(List<ScanResult> result) {

        if (result != null && !result.isEmpty()) {
            // elapsedRealtime milliseconds times 1000 gives microseconds since boot, the same base
            // as ScanResult.timestamp; e.g. 90,000 ms becomes 90,000,000 µs.
            long now = SystemClock.elapsedRealtime() * 1000;  //micro second
            for (ScanResult item : result) {
                if (item.timestamp <= 0) {
                    item.timestamp = now;
                }
                mWifiResultMap.put(item.BSSID, item);
            }
            Logger.debug(TAG, "addWifiResult size " + result.size() + "/" + mWifiResultMap.size());
            if (mWifiResultMap.size() > 30) {
                mTempList.clear();
                for (ScanResult item : mWifiResultMap.values()) {
                    if (now - item.timestamp > WIFI_LIFE_TIME_MICRO) {
                        mTempList.add(item.BSSID);
                    }
                }

                for (String key : mTempList) {
                    if (mWifiResultMap.containsKey(key)) {
                        mWifiResultMap.remove(key);
                    }
                }
            }
        }
    }

    public abstract void prepareResult();

    /**
     * Adds 1 when the fix comes from a mock provider and 2 when the mock-location setting is on,
     * so 3 means both. A RuntimeException, including one from a null location, keeps the count
     * reached so far.
     */
    public static int getMockLevel(Context context, Location location) {
        int result = 0;
        try {
            if (location.isFromMockProvider()) {
                ++result;
            }
            if (isMockSettingEnabled(context)) {
                result += 2;
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
        Logger.debug(TAG, "isMockLocation : " + result);
        return result;
    }

    /**
     * Any value other than "0" counts as enabled. Any runtime failure while reading or comparing
     * the setting returns false.
     */
    public static boolean isMockSettingEnabled(Context context) {
        boolean isMock = true;
        try {
            isMock = !android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
        } catch (RuntimeException e) {
            Logger.logException(e);
            return false;
        }
        return isMock;
    }

    /**
     * Rounds to the nearest whole metre but returns a float, e.g. 12.6 gives 13.0.
     */
    public float getBestAccuracy() {
        return Math.round(BestAccuracy);
    }

    public int getGpsMode() {
        return GpsMode;
    }


    @Override
    public void onLocationChanged(Location location) {
        Logger.debug(TAG, Name + " onLocationChanged : " + (location != null) + " " + mLatitude + " / " + mLongitude + " w " + (mWifiResult != null));
        if (setLocation(location)) {
            ScanCount++;
            if (mActivity != null) {
                notifyResult();
            }
        }
    }


    @Override
    public void onProviderDisabled(String provider) {
        Logger.info(TAG, "onProviderDisabled :" + provider);

        if (listener != null) {
            listener.onError(ERROR_CODE_CANCEL);
        }

    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.info(TAG, "onProviderEnabled :" + provider);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {

            mWifiResult = wifiManager.getScanResults();

            Logger.debug(TAG, "onReceive SCAN_RESULTS_AVAILABLE_ACTION " + ScanCount + " " + (instance != null) + " " + (mWifiResult != null ? mWifiResult.size() : -1));

            if (!isServiceMode) {
                stopScan();
                onWifiReady();
                notifyResult();
            } else {
                addWifiResults(mWifiResult);
                mHandler.removeCallbacks(mWifiScanRunnable);
                mHandler.postDelayed(mWifiScanRunnable, WIFI_SCAN_PERIOD);
            }
        } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // This local shadows the field of the same name and is only logged.
            int preWifiState = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            Logger.debug(TAG, "onReceive WIFI_STATE_CHANGED_ACTION " + wifiState + " / " + preWifiState);
            requestWifiScan();
            if (isServiceMode) {
                onWifiReady();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.info(TAG, "onStatusChanged :" + provider + " / " + status);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getScanCount() {
        return ScanCount;
    }

    /**
     * In service mode it returns a new list of cached entries seen less than 15 s ago. An entry
     * exactly 15 s old is left out here, though addWifiResults does not yet prune it. In
     * foreground mode it returns the last raw scan list, which is null before the first broadcast.
     */
    public List getWifiResults() {

        if (isServiceMode) {
            long now = SystemClock.elapsedRealtime() * 1000;  //micro second
            List<ScanResult> result = new ArrayList<>();
            for (ScanResult item : mWifiResultMap.values()) {
                if (now - item.timestamp < WIFI_LIFE_TIME_MICRO) {
                    result.add(item);
                }
            }
            return result;
        } else {
            return mWifiResult;
        }
    }

    /**
     * True when either GPS or network location is enabled; logGpsStatus also fetches
     * locationManager if it was not set.
     */
    public boolean isLocationEnabled() {
        logGpsStatus();
        return (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }

    /**
     * Plain method that the host activity must call. Each settings screen that returns with its
     * feature still off increments the shared GpsCancelCount. The first two declines show the GPS
     * prompt again (the Wi-Fi path rescans), and the third opens the exit screen. GPS and Wi-Fi
     * declines count toward the same limit.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Logger.info(TAG, "wifi onActivityResult " + requestCode + " / " + resultCode + " / " + (intent != null));

        if (mContext != null) {

            // Also accepts the literal code (1 << 16) + 2, which equals 65538.
            if (requestCode == REQUEST_GPS_SETTINGS || requestCode == ((1 << 16) + 2)) {
                Logger.info(TAG, "onActivityResult REQUEST_GPS_SETTINGS " + resultCode);
                if (isLocationEnabled()) {
                    startWifiScan();
                } else {
                    GpsCancelCount++;
                    if (GpsCancelCount > 2) {
                        AppNavigator.openExit(mActivity);
                    } else {
                        showGpsSettingsDialog(mActivity);
                    }
                }
            } else if (requestCode == REQUEST_WIFI_SETTINGS) {
                Logger.info(TAG, "onActivityResult REQUEST_WIFI_SETTINGS " + resultCode);
                int wifiState = wifiManager.getWifiState();
                if (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_ENABLING) {
                    GpsCancelCount++;
                    if (GpsCancelCount > 2) {
                        AppNavigator.openExit(mActivity);
                        return;
                    }
                }
                // Runs whenever the exit screen was not opened, including when Wi-Fi is still off
                // but the decline limit is not yet reached.
                startWifiScan();
            } else if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES) {
                Logger.info(TAG, "onActivityResult REQUEST_GOOGLE_PLAY_SERVICES " + resultCode);
                startWifiScan();
            }
        }
    }

    /**
     * Service mode stops this object's own scan. Foreground mode acts on the shared instance,
     * which need not be this object, then clears this object's listener and the shared reference;
     * with no instance set it does nothing.
     */
    public void release() {
        Logger.info(TAG, "onDestroy " + preWifiState + "/" + netType);

        if (this.isServiceMode) {
            stopScan();
        } else {
            if (instance != null) {
                instance.stopScan();
                listener = null;
                instance = null;
            }
        }
    }

    /**
     * Passing null to bindProcessToNetwork clears the process binding that the cellular network
     * callbacks set in initialize and start.
     */
    public static void unbindProcessNetwork(Context context) {

        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.bindProcessToNetwork(null);
            }
        }
    }
}
