package me.obteno.io.sc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.cytenia.CyteNiaCache;
import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import logging.Logger;

import me.obteno.io.sc.data.CyteNiaData;

import prefs.PreferenceStore;

/**
 * Stay check. PushBaseManager and StaffViewModel send STAY_CHECK_START here (with the stay-check
 * permission) and STAY_CHECK_STOP when it ends; CyteNiaJobService calls check on its period. A
 * check records whether the device is on one of the workplace Wi-Fi networks the server gave
 * (DB_KEY_WIFI_MAC_LIST) into CyteNiaCache, which the app uploads later.
 */
public class CyteNiaReceiver extends BroadcastReceiver {

    private static final String TAG = "CyteNiaReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        Logger.info(TAG, "onReceive " + action);

        if (action == null) {
            return;
        }

        if (action.endsWith(".action.STAY_CHECK_START")) {
            check(context);
        } else if (action.endsWith(".action.STAY_CHECK_STOP")) {
            // The next start checks at once instead of waiting for the interval.
            PreferenceStore.getInstance().remove("DB_KEY_LAST_CHECK_TIME");
        }
    }

    /**
     * Records one check when the interval has passed since the last one. Returns whether a record
     * was queued.
     */
    public static boolean check(Context context) {
        if (!CyteNiaCache.isCheckDue()) {
            return false;
        }

        CyteNiaData data = new CyteNiaData();
        data.CHECK_DT = DateTimeUtils.formatIsoDateTime(ServerTimeSync.getNow());
        data.STAY_STATE = isOnWorkplaceWifi(context) ? "1" : "0";

        boolean queued = CyteNiaCache.addCyteNiaData(data);
        if (queued) {
            PreferenceStore.getInstance().putLong("DB_KEY_LAST_CHECK_TIME", System.currentTimeMillis());
        }
        Logger.info(TAG, "check " + data + " queued " + queued);
        return queued;
    }

    /**
     * The stored list is the server's JSON list of access point MACs; the connected access point's
     * BSSID is looked up in it.
     */
    public static boolean isOnWorkplaceWifi(Context context) {
        String macList = PreferenceStore.getInstance().getString("DB_KEY_WIFI_MAC_LIST");
        if (TextUtils.isEmpty(macList)) {
            return false;
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        String bssid = info != null ? info.getBSSID() : null;

        return !TextUtils.isEmpty(bssid) && macList.toLowerCase().contains(bssid.toLowerCase());
    }
}
