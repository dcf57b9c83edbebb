/*
 * Static helpers over PreferenceStore for the DB_KEY_STAY_CHECK entries: an interval setting in
 * minutes with derived millisecond values, a due test against the last check time, and a stored
 * list of CyteNiaData records with per-date counts. addCyteNiaData fills each record from the
 * stored UserState, date and workplace ID, then appends it only within the date and per-date
 * limits. One clear method removes all of these keys, the other just the list and counts.
 */
package app.cytenia;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.PreferenceStore;
import me.obteno.io.sc.data.CyteNiaData;
import me.obteno.io.shared.attendance.UserState;

public abstract class CyteNiaCache {
    /**
     * Four intervals; with the default 10 minutes, 600000 ms times 4 gives 2400000 ms.
     */
    public static int getCyteNiaWindow() {
        return getCyteNiaIntervalMillis() * 4;
    }

    public static int getCyteNiaIntervalMillis() {
        return getCyteNiaInterval() * 60000;
    }

    // Interval in minutes, 10 when not stored
    public static int getCyteNiaInterval() {
        return PreferenceStore.getInstance().getInt("DB_KEY_STAY_CHECK_INTERVAL", 10);
    }

    /**
     * The action string is built from the package name, so it differs per installed app.
     */
    public static String getCyteNiaAction(Context context) {
        return context.getPackageName() + ".permission.ACTION_STAY_CHECK";
    }

    public static ArrayList getCyteNiaList() {
        return (ArrayList) PreferenceStore.getInstance().getObject("DB_KEY_STAY_CHECK_LIST", ArrayList.class);
    }

    /**
     * Due once more than the interval minus one minute has passed since DB_KEY_LAST_CHECK_TIME;
     * with the default 10 that is 540000 ms.
     */
    public static boolean isCheckDue() {
        return PreferenceStore.getInstance().getLong("DB_KEY_LAST_CHECK_TIME") + (getCyteNiaInterval() - 1) * 60000 < System.currentTimeMillis();
    }

    /**
     * Asks PowerManager whether this package is exempt from battery optimizations.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean addCyteNiaData(CyteNiaData cyteNiaData) {
        UserState userState = (UserState) PreferenceStore.getInstance().getObject("DB_KEY_USER_STATE", UserState.class);
        if (userState != null) {
            int inoutType = userState.inoutType;
            // State 2 leaves the record's state fields untouched; 3 also sets STAY_STATE to "4"; 4
            // is sent as INOUT_TYPE "1"; others are sent as their number.
            if (inoutType != 2) {
                if (inoutType == 3) {
                    cyteNiaData.STAY_STATE = "4";
                }
                cyteNiaData.INOUT_TYPE = inoutType == 4 ? "1" : Integer.toString(inoutType);
                if (!TextUtils.isEmpty(userState.checkId)) {
                    cyteNiaData.CHECK_ID = userState.checkId;
                }
                if (!TextUtils.isEmpty(userState.awayId)) {
                    cyteNiaData.AWAY_ID = userState.awayId;
                }
            }
        }
        // Double quotes are removed from the stored date and workplace ID.
        cyteNiaData.SCH_DATE = PreferenceStore.getInstance().getString("DB_KEY_STAY_CHECK_DATE").replace("\"", "");
        String workplaceId = PreferenceStore.getInstance().getString("DB_KEY_STAY_CHECK_WORKPLACE_ID");
        if (!TextUtils.isEmpty(workplaceId)) {
            cyteNiaData.WORKPLACE_ID = workplaceId.replace("\"", "");
        }
        // Per-date check counts; stored numbers come back as Double
        HashMap countMap = (HashMap) PreferenceStore.getInstance().getObject("DB_KEY_STAY_CHECK_CNT_MAP", HashMap.class);
        if (countMap == null) {
            countMap = new HashMap();
        }
        // Once seven dates are tracked, every record is refused, even for a date already in the
        // map.
        if (countMap.size() >= 7) {
            return false;
        }
        int dateCount = countMap.containsKey(cyteNiaData.SCH_DATE) ? ((Double) countMap.get(cyteNiaData.SCH_DATE)).intValue() : 0;
        // At most 144 records per date; a stored 5.0 becomes 6.0 before saving.
        if (dateCount >= 144) {
            return false;
        }
        countMap.put(cyteNiaData.SCH_DATE, Double.valueOf(dateCount + 1));
        PreferenceStore.getInstance().putObject("DB_KEY_STAY_CHECK_CNT_MAP", countMap);
        ArrayList list = (ArrayList) PreferenceStore.getInstance().getObject("DB_KEY_STAY_CHECK_LIST", ArrayList.class);
        if (list == null) {
            list = new ArrayList();
        }
        list.add(cyteNiaData);
        PreferenceStore.getInstance().putObject("DB_KEY_STAY_CHECK_LIST", list);
        return true;
    }

    /**
     * Also drops the interval and schedule keys, so getCyteNiaInterval falls back to 10;
     * clearCyteNiaCache only drops the list and counts.
     */
    public static void clearCyteNiaData() {
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_LIST");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_CNT_MAP");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_INTERVAL");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_ATTENDANCE_TIME");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_QUITTING_TIME");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_WORKPLACE_ID");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_DATE");
    }

    public static void clearCyteNiaCache() {
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_LIST");
        PreferenceStore.getInstance().remove("DB_KEY_STAY_CHECK_CNT_MAP");
    }
}
