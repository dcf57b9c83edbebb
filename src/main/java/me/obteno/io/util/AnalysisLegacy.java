/*
 * Collects the app's static logging entry points: plain-text and GPS logs sent through
 * IORestClient's RxJava service, a scan that reports installed apps requesting mock-location
 * permission, Firebase Analytics events, and the Crashlytics user ID. Debug mode (IOApp.debugMode)
 * keeps sendLog local and turns off the mock-app scan. Most network results are only logged; the
 * exceptions are GPS responses, which are checked through IORestClient, and the package upload,
 * whose success updates the stored set of already reported packages in PreferenceStore. The
 * analytics methods read the logged-in user from Account and catch and log any exception.
 */
package me.obteno.io.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.data.WifiGPS;
import me.obteno.io.data.Account;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.NET;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceStore;

import logging.Logger;

public abstract class AnalysisLegacy {

    /**
     * Each category maps to a single-digit code string, from "0" for DEFAULT to "8" for DEEPLINK,
     * and that code is what both the server and the debug log tag receive.
     */
    public enum LogType {
        DEFAULT("0"),
        CAMERA("1"),
        GPS("2"),
        FACE("3"),
        ATTENDANCE("4"),
        CHATTING("5"),
        FILE("6"),
        TODO("7"),
        DEEPLINK("8");
        private final String name;

        LogType(String name){
            this.name = name;
        }

        /**
         * Gives the same result as toString; for example, getCode(GPS) returns "2".
         */
        public static String getCode(LogType type){
            return type.name;
        }

        @Override
        public String toString(){
            return name;
        }
    }

    /**
     * Appends a literal suffix, so "intro" becomes "introDone"; a null ID gives "nullDone" through
     * string concatenation.
     */
    public static String markDone (String ID) { return ID + "Done"; }

    /**
     * In debug mode the message is written only to the local logger, tagged with the type's code,
     * and nothing is sent.
     */
    public static void sendLog(LogType lType, String message){
        if(IOApp.debugMode){
            Logger.i(LogType.getCode(lType), message);
            return;
        }

        // The three callbacks only log, so a failed send is neither retried nor reported to the
        // caller; the catch covers exceptions thrown while building or subscribing to the call.
        try {
            IORestClient.getService().rxLog(lType.toString(), message).observeOn(Schedulers.io()).subscribe(
                    response -> Logger.i("####","rxLog next "),
                    error -> Logger.i("####", "rxLog throwable "),
                    () -> Logger.i("####", "rxLog end "));
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * Returns early when the workplace is null or has no usable coordinates; otherwise it posts a
     * GPS log whose position comes from the workplace object, which this method may overwrite.
     */
    public static void logGps(WifiGPS wifiGPS, WorkplaceLegacy workplaceDto, String command){
        if(workplaceDto == null){
            Logger.i("####", "apiGpsLog no data");
            return;
        }
        Logger.i("####", "apiGpsLog " + workplaceDto.toString());
        // A zero in either coordinate counts as missing, and then both are replaced from wifiGPS;
        // for example, LAT 37.5 and LNG 0 with wifiGPS at (37.6, 127.0) writes (37.6, 127.0) into
        // the caller's object.
        if(wifiGPS != null && (workplaceDto.WORKPLACE_LAT == 0 || workplaceDto.WORKPLACE_LNG == 0)) {
            workplaceDto.WORKPLACE_LAT = wifiGPS.getLatitude();
            workplaceDto.WORKPLACE_LNG = wifiGPS.getLongitude();
        }
        // A zero here means wifiGPS was null or itself gave a zero coordinate, so nothing is sent.
        if(workplaceDto.WORKPLACE_LAT == 0 || workplaceDto.WORKPLACE_LNG == 0) {
            Logger.i("####", "apiGpsLog no gps");
            return;
        }

        IOService service = IORestClient.getService();
        // The USER_ coordinates are the workplace fields, possibly overwritten above, sent as
        // strings together with Accuracy and GpsMode.
        HashMap map = IORestClient.newParams();
        map.put("WORKPLACE_ID", workplaceDto.WORKPLACE_ID);
        map.put("STATUS", command);
        map.put("USER_LAT", String.valueOf(workplaceDto.WORKPLACE_LAT));
        map.put("USER_LNG", String.valueOf(workplaceDto.WORKPLACE_LNG));
        map.put("ACCURACY", String.valueOf(workplaceDto.Accuracy));
        map.put("SOURCE", workplaceDto.GpsMode);
        // Results are observed on the main thread; each response goes through
        // IORestClient.checkResponse, and errors go to handleError tagged apiGpsLog.
        service.rxGPSLog(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Logger.i("####","apiGpsLog next " + response.toString());
                    IORestClient.checkResponse(response);}
                    ,error -> IORestClient.handleError("apiGpsLog",error,null)
                    ,() -> Logger.i("####", "apiGpsLog end"));
    }

    /**
     * Reports installed apps other than this one that request ACCESS_MOCK_LOCATION, once per
     * package; the list already reported is stored in PreferenceStore under the permission name.
     */
    public static void checkMockApps(Context context){
        //ACCESS_MOCK_LOCATION check
        if(!IOApp.debugMode){
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

            // result collects only packages that are not yet in the stored list RESULT2, and
            // RESULT2 stays null until the first successful upload.
            JSONArray result = new JSONArray();
            JSONArray RESULT2  = (JSONArray) PreferenceStore.getInstance().getObject("android.permission.ACCESS_MOCK_LOCATION", JSONArray.class);

            for(ApplicationInfo app : apps){
                try {
                    // A package uninstalled between the listing and this lookup throws
                    // NameNotFoundException, which is logged before the loop moves to the next
                    // app.
                    PackageInfo packageInfo = packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
                    String[] permissions = packageInfo.requestedPermissions;

                    if (permissions != null) {
                        for (int i = 0; i < permissions.length; i++) {
                            // This app's own package is skipped even if it declares the
                            // permission.
                            if (permissions[i].equals("android.permission.ACCESS_MOCK_LOCATION") &&
                                    !(app.packageName.equals(context.getPackageName()))) {
                                boolean isFound = false;
                                Logger.i("####", "checkMockApp " + app.packageName);
                                if(RESULT2 != null) {
                                    for (int j = 0; j < RESULT2.length(); j++) {
                                        if(app.packageName.equals(RESULT2.optString(j))){
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }
                                if(isFound){
                                    Logger.i("####", "checkMockApp " + app.packageName + " saved");
                                } else {
                                    Logger.i("####", "checkMockApp " + app.packageName + " add");
                                    result.put(app.packageName);
                                }
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error(e);
                }
            }

            // Nothing is uploaded when every flagged package is already stored; for example, a
            // stored list of [a] with only a found sends nothing.
            if(result.length() > 0){
                try {
                    JSONObject data = new JSONObject();
                    if(RESULT2 == null){
                        RESULT2 = new JSONArray();
                    }
                    try {
                        data.put("LIST", result);
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                    // A separate effectively final copy is needed because RESULT2 is reassigned
                    // above and a lambda may capture only effectively final locals.
                    JSONArray finalRESULT = RESULT2;
                    // The list is sent as {"LIST": [...]} after NET.encode, and the new names are
                    // appended and saved only in the success callback, so after a failure the same
                    // packages are sent again on the next scan. For example, with [a] stored and a
                    // and b found, only b is sent and the store becomes [a, b].
                    IORestClient.getService().rxLogPackage(NET.encode(data.toString())).observeOn(Schedulers.io()).subscribe(
                            response -> {
                                Logger.i("####", "rxLogPackage next ");
                                for(int i=0; i<result.length(); i++){
                                    finalRESULT.put(result.optString(i));
                                }
                                PreferenceStore.getInstance().putObject("android.permission.ACCESS_MOCK_LOCATION", finalRESULT);
                            },
                            error -> Logger.i("####", "rxLogPackage throwable "),
                            () -> Logger.i("####", "rxLogPackage end ")
                    );
                }catch (Exception e){
                    Logger.error(e);
                }
            }
        }
    }

    /**
     * Logs eventName with the current user's UserId, or an empty string when nobody is logged in;
     * any failure, including one from Firebase, is only logged.
     */
    public static void logFirebaseEvent(String eventName) {
        int salt = IOApp.themeColor01;
        try {
            UserLegacy dto = Account.getLoginUser();
            Bundle params = new Bundle();
            params.putString("UserID", dto == null ? "" : dto.UserId);
            FirebaseAnalytics.getInstance(IOApp.getApp()).logEvent(eventName, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Records the standard Firebase LOGIN event with Result false and the given code as Code.
     */
    public static void logLoginFailure(String eventName, String result) {
        int salt = IOApp.themeColor01;
        try {
            Bundle params = new Bundle();
            params.putBoolean("Result", false);
            params.putString("Code", result);
            FirebaseAnalytics.getInstance(IOApp.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * UserID is read from Account at call time, so calling this before the user is stored sends an
     * empty string.
     */
    public static void logLogin() {
        int salt = IOApp.themeColor01;
        try {
            UserLegacy dto = Account.getLoginUser();
            Bundle params = new Bundle();
            params.putBoolean("Result", true);
            params.putString("UserID", dto == null ? "" : dto.UserId);
            FirebaseAnalytics.getInstance(IOApp.getApp())
                    .logEvent(FirebaseAnalytics.Event.LOGIN, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Has the same shape as logLogin but records the standard SIGN_UP event.
     */
    public static void logSignUp() {
        int salt = IOApp.themeColor01;
        try {
            UserLegacy dto = Account.getLoginUser();
            Bundle params = new Bundle();
            params.putBoolean("Result", true);
            params.putString("UserID", dto == null ? "" : dto.UserId);
            FirebaseAnalytics.getInstance(IOApp.getApp())
                    .logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends a custom IntroError event that carries the case and message text along with the user
     * ID.
     */
    public static void logIntroError(String case_, String error) {
        try {
            UserLegacy dto = Account.getLoginUser();
            Bundle params = new Bundle();
            params.putString("UserID", dto == null ? "" : dto.UserId);
            params.putString("Case", case_);
            params.putString("Msg", error);
            FirebaseAnalytics.getInstance(IOApp.getApp())
                    .logEvent("IntroError", params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Result is stored as an int, 1 for true and 0 for false, unlike the boolean Result used by
     * the login events.
     */
    public static void logRekognition(String message, String name, boolean result) {
        int salt = IOApp.themeColor01;
        try {
            UserLegacy dto = Account.getLoginUser();
            Bundle params = new Bundle();
            params.putInt("Result", result ? 1 : 0);
            params.putString("Mode", name);
            params.putString("Msg", message);
            params.putString("UserID", dto == null ? "" : dto.UserId);
            FirebaseAnalytics.getInstance(IOApp.getApp())
                    .logEvent("Rekognition", params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * A null user leaves the Crashlytics user ID unchanged, and an IllegalStateException from
     * getInstance or setUserId is ignored.
     */
    public static void setCrashlyticsUser(LoginUser dto){
        if(dto != null) {
            try {
                String userID = dto.UserId;
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.setUserId(userID);
            }catch (IllegalStateException ignore){ }
        }
    }
}
