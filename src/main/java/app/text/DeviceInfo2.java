/*
 * Static helpers that read device facts from android.os.Build and TelephonyManager, and produce a
 * device id kept in SharedPreferences. The id is held in a static field. resolveUuid first reads
 * it from preferences, then derives it from ANDROID_ID, then the IMEI, then a random UUID. It
 * writes the result back through saveUuid on every call. The telephony helpers catch
 * RuntimeException, log it, and return a default instead of throwing.
 */
package app.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import logging.Logger;

public abstract class DeviceInfo2 {

    /**
     * Process-wide cache of the device id; once set, resolveUuid returns it without reading
     * preferences or settings again.
     */
    private static String uuid;

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        String MODEL = Build.MODEL;
        String DEVICE = Build.DEVICE;
        String PRODUCT = Build.PRODUCT;
	String BOARD = Build.BOARD;
        String BOOTLOADER = Build.BOOTLOADER;
        String BRAND = Build.BRAND;
        String DISPLAY = Build.DISPLAY;
	String HARDWARE = Build.HARDWARE;
        Logger.i("####", "getDeviceName ["+MODEL+"] ["+DEVICE+"]/"+PRODUCT+"/"+BOARD+ "/"+BOOTLOADER+"/"+BRAND+"/"+DISPLAY+"/"+HARDWARE+"/"+Build.MANUFACTURER);

        // When MODEL is null or empty, the name becomes brand and hardware joined by a single
        // space.
        if (TextUtils.isEmpty(MODEL)) {
            MODEL = BRAND + " " + HARDWARE;
        }
	return MODEL;
    }

    public static String getBrandAndModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getImei(Context context) {
        // Always returns null, so resolveUuid skips the IMEI fallback.
        return null;
    }

    public static int getPhoneCount(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays 1 when the service is missing, READ_PHONE_STATE is not granted, or the call
        // throws.
        int phoneCount = 1;

        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                phoneCount = telephonyManager.getPhoneCount();
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }

        return phoneCount;
    }

    public static String getMcc(Context context) {
        String mcc = null;
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A null TelephonyManager, an operator shorter than three characters or non-digit text all
        // throw a RuntimeException here, which is logged and leaves the result null.
        try {
            String operator = tel.getNetworkOperator();
            if (!TextUtils.isEmpty(operator)) {
                // The first three characters are parsed as the country code, and parsing drops
                // leading zeros, so "001" yields "1" and "310260" yields "310".
                int mccCode = Integer.parseInt(operator.substring(0, 3));
                // the remaining network code must be numeric as well
                Integer.parseInt(operator.substring(3));
                mcc = String.valueOf(mccCode);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

        return mcc;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUuid(Context c) {
        return resolveUuid(c, false);
    }

    public static String resolveUuid(Context c, boolean resetUuid) {
        Logger.i("####", "getUUID "+uuid);
        // resetUuid is only checked inside this branch, so it has effect only while the static
        // field is still null.
        if (uuid == null) {
            uuid = c.getSharedPreferences("me.obteno.io.cps.uuid", 0).getString("me.obteno.io.cps.uuid", null);
            Logger.i("####", "getUUID sharedPrefs "+uuid);

            // Discards the stored value so that a fresh id is derived below.
            if (resetUuid)
                uuid = null;

            if (TextUtils.isEmpty(uuid)) {
                try {
                    String androidId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // nameUUIDFromBytes builds a name-based UUID, so the same ANDROID_ID always
                    // maps to the same id, even after the preference file is cleared.
                    if (!TextUtils.isEmpty(androidId))
                        uuid = UUID.nameUUIDFromBytes((androidId + "me.obteno.io.cps").getBytes()).toString();
                    Logger.i("####", "getUUID ANDROID_ID " + uuid);
                } catch (RuntimeException e) {
                    Logger.logException(e);
                }

                if (TextUtils.isEmpty(uuid)) {
                    try {
                        String imei = getImei(c);
                        if (!TextUtils.isEmpty(imei))
                            uuid = UUID.nameUUIDFromBytes((imei + "me.obteno.io.cps").getBytes()).toString();
                        Logger.i("####", "getUUID IMEI " + uuid);
                    } catch (RuntimeException e) {
                        Logger.logException(e);
                    }

                    if (TextUtils.isEmpty(uuid)) {
                        // Last resort: a random UUID differs on each derivation, so it stays
                        // stable only through preferences.
                        uuid = UUID.randomUUID().toString();
                        Logger.i("####", "getUUID randomUUID " + uuid);
                    }
                }
            }
        }

        // Runs even when the id came from the static cache, so every call rewrites the preference.
        saveUuid(c, uuid);
        return uuid;
    }

    public static void saveUuid(Context c, String uuid) {
        Logger.i("####", "setUUID "+uuid);
        if (!TextUtils.isEmpty(uuid)) {
            // commit writes synchronously on the calling thread, unlike apply.
            c.getSharedPreferences("me.obteno.io.cps.uuid", Context.MODE_PRIVATE).edit().putString("me.obteno.io.cps.uuid", uuid).commit();
            Logger.i("####", "setUUID commit ");
        }
    }

}
