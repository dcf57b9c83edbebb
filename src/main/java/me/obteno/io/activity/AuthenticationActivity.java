/*
 * Runs a location-based workplace check and ends with a numeric result code plus an Intent
 * carrying the auth mode, the workplace and match data. The intent's mode and progress text are
 * read first; startAuthFlow then either loads stored place data in service mode or gathers Wi-Fi
 * and GPS data through WifiGPS, fills the shared workplace and calls callApi. callApi picks a
 * request chain by authMode: the Wi-Fi request falls back to a GPS request when nothing matches,
 * and the GPS request may hand off to a ZallaLin request when FuncSet.zallaLinTarget() holds.
 * Request chains end in finishWithResult, either directly or after a place is picked in
 * PlaceListDialogFragment and returned through onActivityResult with request code 8820. The
 * callbacks share the fields workplace, wifiGps, wifiDataList, hasWifiMatch and retryRunnable, and
 * all of them run on the main thread.
 */
package me.obteno.io.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import logging.Logger;
import app.punch.PlaceListDialogFragment;
import app.resources2.StringIds;
import app.text.AppUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import crypto.Sha256Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.data.WifiGPS;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.data.Account;
import me.obteno.io.data.G;
import me.obteno.io.data.IOGPSWifi;
import me.obteno.io.data.WorkplaceManager;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.WifiInfo;
import me.obteno.io.shared.workplace.WifiData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;
import me.obteno.io.util.FuncSet;
import me.obteno.io.cps.R;

public class AuthenticationActivity extends IOBaseActivity {

    /**
     * Holds the place being authenticated. It is filled from location data or stored place data,
     * then overwritten with the server's match, and finally returned under EXTRA_KEY_PLACE_DATA.
     */
    public WorkplaceLegacy workplace;

    /**
     * Defaults to AUTH_WIFI when the intent has no EXTRA_KEY_AUTH_MODE. It decides how WifiGPS is
     * configured and which request chain callApi runs.
     */
    public G.AUTH_MODE authMode = G.AUTH_MODE.AUTH_WIFI;

    /**
     * Stays null in service mode until requestGpsAuth runs. requestGpsAuth treats null as "no
     * location yet" and acquires one before sending its request. release() does not clear this
     * field.
     */
    public WifiGPS wifiGps = null;

    /**
     * Replaced on every handleIntent call, so it becomes null when a new intent lacks
     * EXTRA_KEY_PROGRESS_TEXT.
     */
    public String progressText;
    /**
     * Shared by all three UnknownHostException handlers. Nothing in this class sets it back to
     * null, so each activity instance schedules at most one such retry across all of them.
     */
    public Runnable retryRunnable = null;
    /**
     * Set only by the GPS-based handlers. onActivityResult reads it to add match type "2" when a
     * place is picked from the list dialog.
     */
    public boolean hasWifiMatch = false;
    public Disposable disposable = null;
    /**
     * Bound to the main looper, so both the posted flow start and the delayed retries run on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw list of WifiData. onActivityResult indexes it by the dialog's resultCode, and
     * onZallaLinGpsNext passes it on.
     */
    public ArrayList wifiDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        themeColor = IOApp.themeColor09;

        super.onCreate(savedInstanceState);

        // Created only here. onNewIntent reuses this object, so fields that a new run does not
        // overwrite keep their values from the earlier run.
        workplace = new WorkplaceLegacy();

        Intent intent = getIntent();

        handleIntent(intent);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // wifiGps can still be live if the activity is destroyed mid-scan, so it is released here.
        // Rx subscriptions bound with bindUntilEvent(DESTROY) end on their own.
        Logger.i("####" + authMode.name(), logTag + " onDestroy ");
        if(wifiGps != null) wifiGps.release();
        if(disposable != null)
            disposable.dispose();
        if(wifiGps != null)
            wifiGps.release();

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.i("####" + authMode.name(), logTag + " onNewIntent ");

        // Tears down the IOGPSWifi singleton before handleIntent starts the flow again for the new
        // intent.
        IOGPSWifi.destroyInstance();

        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e(logTag, "onRequestPermissionsResult");
        switch(requestCode) {
            // 2011 is the request code used when a location error asks for the location
            // permissions. When the grant succeeds, the whole flow restarts.
            case 2011:
                // an empty result counts as denied
                boolean isAllow = false;
                // isAllow is true only when every entry is granted. For example, [GRANTED, DENIED]
                // sets it true, then false, and breaks, so the activity finishes with 0.
                for(int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Logger.i(logTag, permissions[i] + " permission is deny....");
                        isAllow = false;
                        break;
                    }
                    Logger.i(logTag, permissions[i] + " allow");
                    isAllow = true;
                }
                if(isAllow) {
                    Logger.e(logTag, "permission allow");
                    startAuthFlow();
                } else {
                    Logger.e(logTag, "permission deny");
                    finishWithResult(0, null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result for 8809 passes straight through, except that 4 is mapped to 2.
        if(requestCode == 8809) {
            if(resultCode == 4) {
                finishWithResult(2, null);
            } else {
                finishWithResult(resultCode, null);
            }
        } else if(requestCode == 8820) {
            if(resultCode == -1) {
                finishWithResult(0, null);
            } else {
                WifiData wifiData = (WifiData) wifiDataList.get(resultCode);

                // Copies the chosen place's fields into workplace, the same fields the
                // single-match paths copy, before returning result 6.
                workplace.WORKPLACE_ID = wifiData.WORKPLACE_ID;
                workplace.WORKPLACE_NAME = wifiData.WORKPLACE_NAME;
                workplace.wifiCount = wifiData.MATCH_CNT;
                workplace.authWifiList = wifiData.WIFI_LIST;
                workplace.WORKPLACE_ADDR = wifiData.WORKPLACE_ADDR;

                Intent resultIntent = new Intent();
                resultIntent.putExtra("EXTRA_KEY_AUTH_MODE", authMode);
                resultIntent.putExtra("EXTRA_KEY_PLACE_DATA", workplace);

                if(hasWifiMatch)
                    resultIntent.putExtra("EXTRA_KEY_MATCH_TYPE", "2");

                finishWithResult(6, resultIntent);
                AnalysisLegacy.logGps(wifiGps,workplace, "1");
            }
        } else {
            // Any other request code is forwarded so WifiGPS can handle results from activities it
            // started itself.
            if(wifiGps != null)
                wifiGps.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void handleIntent(Intent intent) {
        if(intent != null) {
            // getSerializableExtra returns Serializable, so the cast relies on callers putting a
            // G.AUTH_MODE under this key.
            if(intent.hasExtra("EXTRA_KEY_AUTH_MODE")) {
                authMode = (G.AUTH_MODE) intent.getSerializableExtra("EXTRA_KEY_AUTH_MODE");
            }

            // getStringExtra gives null when the key is missing, which clears any earlier text.
            progressText = intent.getStringExtra("EXTRA_KEY_PROGRESS_TEXT");
        }

        // The flow is posted to the main looper rather than called inline from onCreate or
        // onNewIntent.
        handler.post(() -> startAuthFlow());
    }


    /**
     * Service-mode entry. It loads the stored place data into workplace instead of scanning, then
     * goes through the same callApi branch as the scan path.
     */
    public void updatePlaceData() {

        workplace.Update(WorkplaceManager.getInstance(this).getPlaceData());

        Logger.i("####", "updatePlaceData  " + workplace.toString());

        // API 호출 분기
        callApi();
    }

    public void startAuthFlow() {
        // Progress stays visible until a handler hides it or the activity finishes.
        showProgress(true, progressText);

        // Service mode returns early and never creates wifiGps. A later requestGpsAuth will
        // therefore acquire a location itself.
        if(WorkplaceManager.isServiceMode()) {
            Logger.i("####", "WifiGPS mode service");
            updatePlaceData();
            return;
        }

        wifiGps = WifiGPS.getInstance();

        Logger.i("####", "WifiGPS mode");

        // PUNCHIN, PUNCHOUT and AUTH_WIFI turn on punch mode, GPS turns on GPS-only, and every
        // other mode leaves both flags untouched.
        if(authMode == G.AUTH_MODE.PUNCHIN || authMode == G.AUTH_MODE.PUNCHOUT || authMode == G.AUTH_MODE.AUTH_WIFI) {
            wifiGps.setPunchMode(true);
        } else if(authMode == G.AUTH_MODE.GPS) {
            wifiGps.setGpsOnly(true);
        }

        wifiGps.startWithMockCheck(this, true, new IOGPSWifi.ResultListener() {
            @Override
            public void onResult(List resultList, double latitude, double longitude) {
                Logger.i("####" + authMode.name(), logTag + " OnResult " + (wifiGps != null));

                if(wifiGps != null) {
                    Logger.i("####" + authMode.name(), logTag + " OnResult " + wifiGps.getGpsMode() + " / " + wifiGps.getBestAccuracy());

                    // GPS mode and best accuracy are read before release(), because both are
                    // recorded into workplace and later sent or logged.
                    workplace.GpsMode = String.valueOf(wifiGps.getGpsMode());
                    workplace.Accuracy = wifiGps.getBestAccuracy();

                    wifiGps.release();
                }

                Logger.i("####" + authMode.name(), logTag + " OnResult " + (resultList != null) + " / " + latitude + "/" + longitude + "  / " + workplace.GpsMode + " / " + workplace.Accuracy);

                // buildPlaceData fills workplace from the scan list and coordinates. When it
                // returns false, a toast is shown and the activity finishes with 9 without
                // contacting the server.
                if(IOGPSWifi.buildPlaceData(workplace, resultList, latitude, longitude)) {
                    // API 호출 분기
                    callApi();
                } else {
                    IOToast.makeFromText(mContext, getString(R.string.location_error)).show();
                    finishWithResult(9, null);
                }
            }

            @Override
            public void onError(int resultCode) {
                Logger.i("####" + authMode.name(), logTag + " OnError " + resultCode);

                // The singleton is destroyed on every error, so a retry after the permission grant
                // starts from a fresh IOGPSWifi.
                IOGPSWifi.destroyInstance();

                // 1281 finishes with 1, and 1283 is passed through unchanged as the result code.
                // 1284 asks for location permissions, which leads to onRequestPermissionsResult.
                // Any other code shows a toast and finishes with 0.
                if (resultCode == 1281) {
                    finishWithResult(1, null);
                }  else if (resultCode == 1283) {
                    finishWithResult(1283, null);
                } else if (resultCode == 1284) {
                    ActivityCompat.requestPermissions(AuthenticationActivity.this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2011);
                } else {
                    IOToast.makeFromResource(mContext, R.string.location_error).show();
                    finishWithResult(0, null);
                }
            }
        });
    }


    public final void callApi() {
        Logger.i("####" + authMode.name(), logTag + "[CallApi]  / " + authMode.name());

        // Six modes go through requestWifiAuth. GPS and WIFI_SCAN_ONLY return the scanned
        // workplace at once with RESULT_OK. AUTH_WIFI_RESULT uses the list-returning chain. Any
        // other mode does nothing here, so this method sets no result.
        switch(authMode) {
            case AUTH_WIFI_PLACE: requestWifiAuth(); break;
            case AUTH_WIFI: requestWifiAuth(); break;

            case PUNCHIN: requestWifiAuth(); break;
            case PUNCHOUT: requestWifiAuth(); break;
            case ARRIVE: requestWifiAuth(); break;
            case RETURN: requestWifiAuth(); break;

            case GPS: {
                Intent intent = new Intent();
                // Unlike the auth chains, this result carries only the place data and no
                // EXTRA_KEY_AUTH_MODE.
                intent.putExtra("EXTRA_KEY_PLACE_DATA", workplace);

                finishWithResult(Activity.RESULT_OK, intent);
            } break;

            case AUTH_WIFI_RESULT : requestWifiAuthResult(); break;

            case WIFI_SCAN_ONLY: {
                Intent intent = new Intent();
                intent.putExtra("EXTRA_KEY_PLACE_DATA", workplace);

                finishWithResult(Activity.RESULT_OK, intent);
            } break;

            default: break;
        }
    }

    // v2
    public void requestWifiAuth() {
        IOService service = IORestClient.getService();

        // Api 호출 시 전달 데이터
        HashMap<String, String> apiArgs = IORestClient.getBaseParams();

        // Wifi 정보
        String wifiListSalt = Account.generateRandomKey();
        apiArgs.put("WIFI_LIST", workplace.apListJsonStr);
        apiArgs.put("WIFI_LIST_HASH", Sha256Utils.sha256Plus(workplace.apListJsonStr, Sha256Utils.sha256Plus(Account.getSessionToken(), wifiListSalt)));
        apiArgs.put("SALT", wifiListSalt);

        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first.
        // observeOn(mainThread) lets the handlers touch the UI and finish the activity.
        service.rxWifiAuthV2(apiArgs)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWifiAuthListNext, this::onWifiAuthListFailure, this::onWifiAuthListComplete);
    }

    /**
     * Reached only from onGpsAuthNext. matchCount is the number of Wi-Fi matches that call found,
     * or 0 when there were none or the error was 54001/54002, and it is carried to
     * onZallaLinGpsNext.
     */
    public void requestZallaLinGpsAuth(int matchCount) {
        IOService service = IORestClient.getService();

        // Api 호출 시 전달 데이터
        HashMap<String, String> apiArgs = IORestClient.getBaseParams();

        // Location 정보
        apiArgs.put("USER_LAT", Double.toString(workplace.WORKPLACE_LAT));
        apiArgs.put("USER_LNG", Double.toString(workplace.WORKPLACE_LNG));
        // Accuracy is truncated toward zero here, so 12.9 is sent as "12". The other GPS requests
        // send String.valueOf(Accuracy) unchanged.
        apiArgs.put("ACCURACY", String.valueOf((int)workplace.Accuracy));

        service.rxZallaLinGpsAuth(apiArgs)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM next) -> onZallaLinGpsNext(matchCount, next), this::onZallaLinGpsFailure, () -> Logger.i("####", "apiGpsAuthList onComplete"));
    }

    /**
     * Runs in two passes when wifiGps is null. The first pass starts a fresh GPS fix, stores its
     * coordinates and accuracy in workplace and then calls itself. The field is now non-null, so
     * the second pass sends rxGpsAuth. If startAuthFlow already created wifiGps, the request uses
     * the coordinates already in workplace.
     */
    public void requestGpsAuth() {
        if(wifiGps == null) {
            showProgress(true, getString(R.string.gps_auth_progress));

            wifiGps = WifiGPS.getInstance();
            Logger.i("####", "WifiGPS mode - apiGpsAuthList");

            if(authMode == G.AUTH_MODE.PUNCHIN || authMode == G.AUTH_MODE.PUNCHOUT || authMode == G.AUTH_MODE.AUTH_WIFI) {
                wifiGps.setPunchMode(true);
            } else if(authMode == G.AUTH_MODE.GPS) {
                wifiGps.setGpsOnly(true);
            }

            wifiGps.start(this, new IOGPSWifi.ResultListener() {
                @Override
                public void onResult(List resultList, double latitude, double longitude) {

                    // The recursive call below relies on wifiGps staying non-null after release().
                    // Without that, the call would start another location fix instead of the
                    // request.
                    if(wifiGps != null) {
                        workplace.WORKPLACE_LAT = latitude;
                        workplace.WORKPLACE_LNG = longitude;
                        workplace.GpsMode = String.valueOf(wifiGps.getGpsMode());
                        workplace.Accuracy = wifiGps.getBestAccuracy();

                        wifiGps.release();

                        requestGpsAuth();
                    }
                }

                @Override
                public void onError(int resultCode) {
                    Logger.i("####" + authMode.name(), logTag + " OnError " + resultCode);

                    IOGPSWifi.destroyInstance();

                    // Unlike startAuthFlow, 1283 finishes with 1 here. The other codes are handled
                    // the same way.
                    if (resultCode == 1281) {
                        finishWithResult(1, null);
                    } else if (resultCode == 1283) {
                        finishWithResult(1, null);
                    } else if (resultCode == 1284) {
                        ActivityCompat.requestPermissions(AuthenticationActivity.this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2011);
                    } else {
                        IOToast.makeFromResource(mContext, R.string.location_error).show();
                        finishWithResult(0, null);
                    }
                }
            });
        } else {
            IOService service = IORestClient.getService();

            // Api 호출 시 전달 데이터
            HashMap<String, String> apiArgs = IORestClient.getBaseParams();

            // Location 정보
            apiArgs.put("USER_LAT", Double.toString(workplace.WORKPLACE_LAT));
            apiArgs.put("USER_LNG", Double.toString(workplace.WORKPLACE_LNG));
            apiArgs.put("ACCURACY", String.valueOf(workplace.Accuracy));

            // The flag is sent as the string "true", which is what String.valueOf(true) produces.
            apiArgs.put("CONTAIN_WORKPLACE_WITH_QR_AUTH", String.valueOf(true));

            service.rxGpsAuth(apiArgs)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onGpsAuthNext, this::onGpsAuthFailure, this::onGpsAuthComplete);
        }
    }

    /**
     * Sends the same GPS request as requestGpsAuth but never acquires a location. It uses whatever
     * coordinates workplace already holds and reports through the ...Result handlers, which return
     * the raw list.
     */
    public void requestGpsAuthForResult() {
        IOService service = IORestClient.getService();

        // Api 호출 시 전달 데이터
        HashMap<String, String> apiArgs = IORestClient.getBaseParams();

        // Location 정보
        apiArgs.put("USER_LAT", Double.toString(workplace.WORKPLACE_LAT));
        apiArgs.put("USER_LNG", Double.toString(workplace.WORKPLACE_LNG));
        apiArgs.put("ACCURACY", String.valueOf(workplace.Accuracy));

        apiArgs.put("CONTAIN_WORKPLACE_WITH_QR_AUTH", String.valueOf(true));

        service.rxGpsAuth(apiArgs)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGpsAuthResultNext, this::onGpsAuthResultFailure, this::onGpsAuthResultComplete);
    }

    /**
     * Same salted Wi-Fi request as requestWifiAuth, but its handlers return the matched list
     * itself instead of filling workplace.
     */
    public void requestWifiAuthResult() {
        IOService service = IORestClient.getService();

        // Api 호출 시 전달 데이터
        HashMap<String, String> apiArgs = IORestClient.getBaseParams();

        // Wifi 정보
        String wifiListSalt = Account.generateRandomKey();
        apiArgs.put("WIFI_LIST", workplace.apListJsonStr);
        apiArgs.put("WIFI_LIST_HASH", Sha256Utils.sha256Plus(workplace.apListJsonStr, Sha256Utils.sha256Plus(Account.getSessionToken(), wifiListSalt)));
        apiArgs.put("SALT", wifiListSalt);

        service.rxWifiAuthV2(apiArgs)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWifiAuthListResult, this::onWifiAuthListResultFailure, this::onWifiAuthListResultComplete);
    }

    public final void onGpsAuthNext(WifiInfo response) {
        Logger.i("####" + authMode.name(), "apiGpsAuthList next " + response.toString());

        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_AUTH_MODE", authMode);
        intent.putExtra("EXTRA_KEY_PLACE_DATA", workplace);

        // Holds the match count handed to the ZallaLin request. It stays 0 when the list is null
        // or empty.
        int size = 0;

        if (IORestClient.isSuccess(response)) {

            if(response.body.WifiDataList != null && !response.body.WifiDataList.isEmpty()) {
                hideProgress();

                hasWifiMatch = true;
                size = response.body.WifiDataList.size();

                // Keeps a copy for the list dialog and for onZallaLinGpsNext. A later index from
                // the dialog resolves against this copy.
                wifiDataList = new ArrayList(response.body.WifiDataList);

                // A single match is copied into workplace with match type "2", which marks a GPS
                // match. The Wi-Fi path uses "1".
                if (response.body.WifiDataList.size() == 1) {
                    WifiData wifiData = response.body.WifiDataList.get(0);

                    workplace.WORKPLACE_ID = wifiData.WORKPLACE_ID;
                    workplace.WORKPLACE_NAME = wifiData.WORKPLACE_NAME;
                    workplace.wifiCount = wifiData.MATCH_CNT;
                    workplace.authWifiList = wifiData.WIFI_LIST;
                    workplace.WORKPLACE_ADDR = wifiData.WORKPLACE_ADDR;

                    intent.putExtra("EXTRA_KEY_MATCH_TYPE", "2");

                    AnalysisLegacy.logGps(wifiGps, workplace, "1");
                }
            }

            // When this holds, every successful response is passed to requestZallaLinGpsAuth with
            // its count, and that handler decides the result. When the list was empty, progress is
            // still showing during that call.
            if (FuncSet.zallaLinTarget()) {
                requestZallaLinGpsAuth(size);
            } else {
                if (response.body.WifiDataList != null && !response.body.WifiDataList.isEmpty()) {
                    hideProgress();

                    if (response.body.WifiDataList.size() == 1) {
                        // One match gives 6 right away. Several open the list dialog, whose pick
                        // returns through onActivityResult 8820. None gives 7 after logging "0".
                        finishWithResult(6, intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_KEY_AUTH_MODE", authMode);
                        bundle.putSerializable("EXTRA_KEY_WIFI_LIST", wifiDataList);
                        PlaceListDialogFragment dialogFragment = PlaceListDialogFragment.newInstance(bundle);

                        dialogFragment.setTargetFragment(null, 8820);
                        AppUtils.showDialogIfAbsent(getSupportFragmentManager(), dialogFragment);
                    }
                } else {
                    AnalysisLegacy.logGps(wifiGps, workplace, "0");

                    finishWithResult(7, intent);
                }
            }
        } else {
            hideProgress();

            AnalysisLegacy.logGps(wifiGps, workplace, "0");

            // 54001 and 54002 are treated like an empty match list, so they lead to the ZallaLin
            // request or to 7 instead of to an error message.
            if( IORestClient.isErrorCode(response, "54001") ||
                    IORestClient.isErrorCode(response, "54002")) {
                if (FuncSet.zallaLinTarget()) {
                    requestZallaLinGpsAuth(0);
                } else {
                    finishWithResult(7, intent);
                }
            } else {
                // 에러처리
                IORestClient.showErrorMessage(response, mContext);

                finishWithResult(9, intent);
            }
        }
    }

    public final void onGpsAuthFailure(Throwable e) {
        // The first UnknownHostException schedules CallbackTaskA after 2000 ms, and the activity
        // stays open. Any later one, or any other error, logs "0", reports the error and finishes
        // with 9.
        if(e instanceof UnknownHostException && retryRunnable == null) {
            retryRunnable = new CallbackTaskA(this);

            handler.postDelayed(retryRunnable, 2000L);
        } else {
            AnalysisLegacy.logGps(wifiGps,workplace, "0");

            IORestClient.handleError("apiGpsAuthList", e, mContext);

            hideProgress();

            finishWithResult(9, null);
        }
    }

    public final void onGpsAuthComplete() {
        Logger.i("####" + authMode.name(), "apiGpsAuthList onComplete");
    }

    public final void onGpsAuthResultNext(WifiInfo response) {
        Logger.i("####" + authMode.name(), "apiGpsAuthListResult next " + response.toString());

        // Progress is hidden up front because every branch below finishes the activity.
        hideProgress();

        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_AUTH_MODE", authMode);

        if (IORestClient.isSuccess(response)) {
            if( response.body.WifiDataList != null &&
                    !response.body.WifiDataList.isEmpty() ) {

                hasWifiMatch = true;

                ArrayList<WifiData> wifiDataResultList = response.body.WifiDataList;
                // This chain returns the whole matched list and match type "2" with result 6,
                // without touching workplace. An empty list, 54001 or 54002 gives 7.
                intent.putExtra("EXTRA_KEY_WIFI_LIST", wifiDataResultList);
                intent.putExtra("EXTRA_KEY_MATCH_TYPE", "2");
                finishWithResult(6, intent);
            } else {
                finishWithResult(7, intent);
            }
        } else {
            if( IORestClient.isErrorCode(response, "54001") ||
                    IORestClient.isErrorCode(response, "54002") ) {

                finishWithResult(7, intent);
            } else{
                IORestClient.showErrorMessage(response, mContext);

                finishWithResult(9, intent);
            }
        }

    }

    public final void onGpsAuthResultFailure(Throwable e) {
        IORestClient.handleError("apiGpsAuthListResult", e, mContext);

        hideProgress();

        finishWithResult(9, null);
    }

    public final void onGpsAuthResultComplete() {
        Logger.i("####" + authMode.name(), "apiGpsAuthListResult onComplete");
    }

    /**
     * Handles the Wi-Fi response for the six auth modes routed in callApi. An empty list, 54001 or
     * 54002 falls back to requestGpsAuth.
     */
    public final void onWifiAuthListNext(WifiInfo response) {
        Logger.i("####" + authMode.name(), "apiWifiAuthList next " + response.toString());

        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_AUTH_MODE", authMode);
        intent.putExtra("EXTRA_KEY_PLACE_DATA", workplace);

        if (IORestClient.isSuccess(response)) {
            hideProgress();
            if(response.body.WifiDataList != null && !response.body.WifiDataList.isEmpty()) {

                // With one match, workplace takes that place's fields and the activity returns 6
                // with match type "1".
                if (response.body.WifiDataList.size() == 1) {
                    WifiData wifiData = response.body.WifiDataList.get(0);

                    workplace.WORKPLACE_ID = wifiData.WORKPLACE_ID;
                    workplace.WORKPLACE_NAME = wifiData.WORKPLACE_NAME;
                    workplace.wifiCount = wifiData.MATCH_CNT;
                    workplace.authWifiList = wifiData.WIFI_LIST;
                    workplace.WORKPLACE_ADDR = wifiData.WORKPLACE_ADDR;

                    intent.putExtra("EXTRA_KEY_MATCH_TYPE", "1");

                    AnalysisLegacy.logGps(wifiGps, workplace, "1");

                    finishWithResult(6, intent);
                } else {
                    // With several matches, the list is stored and the dialog is shown. The result
                    // comes later through onActivityResult 8820, and hasWifiMatch is still false
                    // on this path, so no match type is added.
                    wifiDataList = new ArrayList(response.body.WifiDataList);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_AUTH_MODE", authMode);
                    bundle.putSerializable("EXTRA_KEY_WIFI_LIST", wifiDataList);

                    PlaceListDialogFragment dialogFragment = PlaceListDialogFragment.newInstance(bundle);
                    dialogFragment.setTargetFragment(null, 8820);
                    AppUtils.showDialogIfAbsent(getSupportFragmentManager(), dialogFragment);
                }
            } else {
                // Progress was already hidden above. requestGpsAuth shows it again only when it
                // has to acquire a location first.
                requestGpsAuth();
            }
        } else {
            if( IORestClient.isErrorCode(response, "54001") ||
                    IORestClient.isErrorCode(response, "54002") ) {
                requestGpsAuth();
            } else {
                hideProgress();

                IORestClient.showErrorMessage(response, mContext);

                finishWithResult(9, intent);
            }
        }
    }

    public final void onWifiAuthListFailure(Throwable e) {
        // a single delayed retry when the host could not be resolved
        if(e instanceof UnknownHostException && retryRunnable == null) {
            // The first unresolved-host failure schedules CallbackTaskB after 2000 ms, subject to
            // the shared single-retry limit on retryRunnable.
            retryRunnable = new CallbackTaskB(this);

            handler.postDelayed(retryRunnable, 2000L);
        } else {
            IORestClient.handleError("apiWifiAuthList", e, mContext);

            hideProgress();

            finishWithResult(9, null);
        }
    }

    public final void onWifiAuthListComplete() {
        Logger.i("####" + authMode.name(), "apiWifiAuthList onComplete");
    }

    public final void onWifiAuthListResult(WifiInfo response) {
        Logger.i("####" + authMode.name(), "apiWifiAuthListResult next " + response.toString());
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_AUTH_MODE", authMode);

        if (IORestClient.isSuccess(response)) {
            // A non-empty list returns 6 with the list. An empty list, 54001 or 54002 falls back
            // to requestGpsAuthForResult instead of ending.
            if(response.body.WifiDataList != null && !response.body.WifiDataList.isEmpty()) {
                hideProgress();

                ArrayList<WifiData> wifiDataResultList = response.body.WifiDataList;
                intent.putExtra("EXTRA_KEY_WIFI_LIST", wifiDataResultList);

                finishWithResult(6, intent);
            } else {
                requestGpsAuthForResult();
            }
        } else {
            if( IORestClient.isErrorCode(response, "54001") ||
                    IORestClient.isErrorCode(response, "54002") ) {
                requestGpsAuthForResult();
            } else {
                hideProgress();

                IORestClient.showErrorMessage(response, mContext);

                finishWithResult(9, intent);
            }
        }
    }

    public final void onWifiAuthListResultFailure(Throwable e) {
        // Unlike the other failure handlers, this one never retries; every failure ends with 9.
        IORestClient.handleError("apiWifiAuthListResult", e, mContext);

        hideProgress();

        finishWithResult(9, null);
    }

    public final void onWifiAuthListResultComplete() {
        Logger.i("####" + authMode.name(), "apiWifiAuthListResult onComplete");
    }

    /**
     * A successful response produces the result described below. A non-success response ends
     * the activity with result 9.
     */
    public final void onZallaLinGpsNext(int matchCount, RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM response) {
        hideProgress();

        Logger.i("####", "apiGpsAuthListForZallaLin next " + response.toString());

        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_AUTH_MODE", authMode);
        intent.putExtra("EXTRA_KEY_PLACE_DATA", workplace);
        // Match type "2" and the earlier Wi-Fi list, when present, are attached whatever result
        // follows.
        intent.putExtra("EXTRA_KEY_MATCH_TYPE", "2");

        if(wifiDataList != null && !wifiDataList.isEmpty()) {
            intent.putExtra("EXTRA_KEY_WIFI_LIST", wifiDataList);
        }

        if(IORestClient.isSuccess(response)) {
            // A non-empty body returns 15 with the temporary workplace list. Otherwise matchCount
            // from onGpsAuthNext decides the result: 1 gives 6, more than 1 opens the list dialog,
            // and 0 gives 16.
            if(response.body != null && !response.body.isEmpty()) {

                hasWifiMatch = true;

                intent.putExtra("EXTRA_KEY_TEMP_WORKPLACE_LIST", response.body);
                finishWithResult(15, intent);
            } else {
                if(matchCount == 1) {
                    finishWithResult(6, intent);
                } else {
                    if(matchCount > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_KEY_AUTH_MODE", authMode);
                        // The dialog depends on wifiDataList having been stored by onGpsAuthNext
                        // for the same count. For example, 3 matches there give matchCount 3 and a
                        // three-entry dialog.
                        bundle.putSerializable("EXTRA_KEY_WIFI_LIST", wifiDataList);

                        PlaceListDialogFragment dialogFragment = PlaceListDialogFragment.newInstance(bundle);
                        dialogFragment.setTargetFragment(null, 8820);
                        AppUtils.showDialogIfAbsent(getSupportFragmentManager(), dialogFragment);
                    } else {
                        finishWithResult(16, intent);
                    }
                }
            }
        } else {
            finishWithResult(9, intent);
        }
    }

    public final void onZallaLinGpsFailure(Throwable e) {
        // The first UnknownHostException schedules CallbackTaskC after 2000 ms, unless an earlier
        // handler already used the shared retry. Otherwise the error is reported and the activity
        // finishes with 9.
        if(e instanceof UnknownHostException && retryRunnable == null) {
            retryRunnable = new CallbackTaskC(this);
            handler.postDelayed(retryRunnable, 2000L);
        } else {
            IORestClient.handleError("apiGpsAuthList", e, mContext);

            hideProgress();

            finishWithResult(9, null);
        }
    }
}
