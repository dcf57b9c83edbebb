/*
 * Runs the launch screen that gets the app ready and opens the main screen. Each resume checks
 * notification permission on Android 13 and later, then resolves any deep link through Airbridge
 * or Firebase Dynamic Links. It then asks the server for the app version and shows an update
 * dialog when the server's version is higher. After that it logs in, first refreshing the stored
 * user's token if there is one, then updating device info, and only then opens the main screen.
 * The introStarted, versionChecked and loginReady flags keep the steps from running twice, and
 * tryCount drives retries, a server switch and final error reporting.
 */
package me.obteno.io.activity;

import app.di.ResourceIds2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import app.resources2.StringIds;
import common.AppUpdater;
import app.text.AppUtils;
import app.text.DeviceInfo2;
import app.text.ResourceStrings;
import app.ui.dialog.ConfirmDialog2;
import performance.TraceNames;

import co.ab180.airbridge.Airbridge;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.Trace;
import com.trello.rxlifecycle2.android.ActivityEvent;

import prefs.PreferenceStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.protocol.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import logging.ApiLogger;
import config.ServerConfig;
import security.SecurityChecker;
import logging.Logger;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.account.JoinActivity;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.data.Account;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.AppVersionInfo;
import me.obteno.io.push.IPushManager;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;
import me.obteno.io.util.FuncSet;
import me.obteno.io.cps.R;

public class IntroActivity extends IOBaseActivity
{
    public ConstraintLayout rootLayout;
    /**
     * Set once a valid version response has been handled; while it is true, proceedToMain sends no
     * further version request.
     */
    public boolean versionChecked = false;
    /**
     * Guard that lets proceedToMain run once per attempt, since several deep-link paths call it;
     * onVersionInfoError clears it so a delayed retry can pass again.
     */
    public boolean introStarted = false;
    /**
     * Set by onLoginSuccess; handlePushData opens the main screen only when it is true.
     */
    public boolean loginReady = false;
    /**
     * Set by setServerUrl so applyDefaultServerUrl switches the server at most once; it is also
     * reported in the final retry-failure event.
     */
    public boolean serverUrlSwitched = false;
    /**
     * Attempt number starting at 1. Only attempt 1 migrates tooltip flags and starts the push
     * receiver, attempt 11 switches the server URL, and attempts past 20 stop retrying.
     */
    public int tryCount = 1;
    public ConfirmDialog2 versionDialog;
    public ConfirmDialog permissionDialog;
    /**
     * Started in onCreate and stopped once when handlePushData opens the main screen; it is then
     * set to null so it cannot be stopped twice.
     */
    private Trace introTrace;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        mApp = IOApp.instance;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        SecurityChecker securityChecker = new SecurityChecker(this);

        // Outside debug mode, a device reported as compromised, or a debuggable build below, gets
        // a message and the activity is told to finish.
        if (!IOApp.debugMode && securityChecker.isCompromised())
        {
            IOToast.makeFromResource(this, R.string.compromised_device_message).show();
            finish();
        }

        if (!IOApp.debugMode && AppUtils.isDebuggable(mContext))
        {
            IOToast.makeFromResource(this, R.string.debuggable_app_message).show();
            finish();
        }

        // The trace spans the whole intro, from here until the main screen is opened.
        introTrace = FirebasePerformance.getInstance().newTrace(TraceNames.INSTANCE.introTraceName());
        introTrace.start();

        // A deferred deep link arrives through onDeferredDeeplink, which ignores a null URI.
        Airbridge.handleDeferredDeeplink(this::onDeferredDeeplink);
    }

    private void initViews()
    {
        rootLayout = findViewById(R.id.intro_root);
    }

    @Override
    public void initView()
    {
        initViews();

        rootLayout.setBackgroundResource(R.drawable.intro_background);
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initListener()
    {
    }

    /**
     * Called on every resume. On Android 13 and later the deep link is routed only when every
     * listed permission is granted; otherwise they are requested with code 2011, unless the denial
     * dialog is already showing. Older versions route straight away.
     */
    public void checkNotificationPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (!isActivityFinished()){
                List<String> permissions = new ArrayList<>();

                permissions.add(Manifest.permission.POST_NOTIFICATIONS);

                boolean granted = true;

                // Stops at the first permission that is not granted; the list holds only
                // POST_NOTIFICATIONS, but the loop handles more.
                for (String permission : permissions)
                {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    {
                        granted = false;
                        break;
                    }
                }

                if (granted)
                {
                    routeDeepLink();
                }
                else if (!isActivityFinished() && (permissionDialog == null || !permissionDialog.isShowing()))
                {
                    String[] permissionArray = new String[permissions.size()];
                    ActivityCompat.requestPermissions(this, permissions.toArray(permissionArray), 2011);
                }
            }
        }
        else
        {
            routeDeepLink();
        }
    }

    /**
     * Uses the intent's data, or falls back to a URI saved under DB_KEY_DEEP_LINK_URI when the
     * intent has none; a blank saved value counts as none.
     */
    private void routeDeepLink()
    {
        Uri data = getIntent().getData();

        if (data == null)
        {
            String savedUri = PreferenceStore.getInstance().getString("DB_KEY_DEEP_LINK_URI");

            if (savedUri != null && !savedUri.trim().isEmpty())
            {
                data = Uri.parse(savedUri);
            }
        }

        if (data != null)
        {
            // A null host becomes an empty string so the suffix checks cannot throw.
            String host = data.getHost() == null ? "" : data.getHost().toLowerCase();

            // Links with the app scheme or an Airbridge host go through Airbridge, others through Firebase Dynamic Links
            if (!"shopl".equals(data.getScheme()) && !host.endsWith(".airbridge.io") && !host.endsWith(".abr.ge"))
            {
                resolveFirebaseLink();
            }
            else
            {
                handleDeeplink(null);
            }
        }

        // Runs whether or not a link was found; the link callbacks call proceedToMain again later,
        // and introStarted makes those calls no-ops unless a version error has reset it.
        proceedToMain();
    }

    /**
     * Handles only code 2011. CHANGE_NETWORK_STATE, WRITE_SETTINGS and granted results are
     * skipped, and the loop stops at the first other denial. When the system will no longer show a
     * rationale, the user may open app settings or close the app.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug(logTag, "onRequestPermissionsResult");

        if (requestCode == 2011)
        {
            for (int i = 0; i < grantResults.length; i++)
            {
                String permission = permissions[i];
                if (permission.equals(Manifest.permission.CHANGE_NETWORK_STATE) || permission.equals(Manifest.permission.WRITE_SETTINGS) || grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    continue;
                }
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!shouldShowRationale)
                {
                    if (permissionDialog == null)
                    {
                        // Created on the first such denial and reused afterwards.
                        permissionDialog = new ConfirmDialog(mContext, getString(R.string.permission_denied_title), getString(R.string.permission_denied_message), this::openAppSettings).setCancelCallback(this::closeOnDeny);
                    }
                    permissionDialog.show();
                }

                 // Breaks after the first counted denial whether or not the dialog was shown; a
                 // denial that still allows a rationale shows nothing here.
                 break;
            }
        }
    }

    /**
     * Opens this app's details page in system settings as a new task and finishes the intro.
     */
    public final void openAppSettings()
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    public final void closeOnDeny()
    {
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        checkNotificationPermission();
    }

    public final void closeOnCancel()
    {
        finish();
    }

    /**
     * Entry to the version check. The version request is sent only while versionChecked is false,
     * and it is dropped when the activity is destroyed. clearSession runs on an io thread before
     * results are delivered on the main thread.
     */
    public void proceedToMain()
    {
        if (introStarted)
        {
            return;
        }

        introStarted = true;

        if (tryCount == 1)
        {
            // For management accounts, either a leader-mode tooltip version of 1 or the staff-mode
            // flag sets the staff-mode tooltip version to 1; other accounts need the staff-mode
            // flag.
            if (Account.isManagement())
            {
                if (PreferenceStore.getInstance().getInt("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE_VERSION") == 1 || PreferenceStore.getInstance().getBoolean("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE"))
                {
                    PreferenceStore.getInstance().putInt("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION", 1);
                }
            }
            else
            {
                if (PreferenceStore.getInstance().getBoolean("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE"))
                {
                    PreferenceStore.getInstance().putInt("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION", 1);
                }
            }

            IPushManager.startPushReceiver();
        }

        if (!versionChecked && !isActivityFinished())
        {
            // The app's own version number and package name are sent as strings.
            IORestClient.getApi()
                    .rxAppVersionInfo(String.valueOf(ResourceStrings.getResourceInt(this)), "me.obteno.io.cps")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(Schedulers.io())
                    .doOnNext(this::clearSession)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onVersionInfo, this::onVersionInfoError, this::onVersionInfoComplete);
        }
    }

    private void onVersionInfoError(Throwable e)
    {
        // Reset so the retry that handleIntroError posts is not blocked by the guard in
        // proceedToMain.
        introStarted = false;

        handleIntroError(e);
    }

    private void onVersionInfoComplete()
    {
        Logger.info("####", "rxAppInfo onComplete ");
    }

    /**
     * A valid first response goes to checkVersion. In debug mode an invalid or repeated response
     * goes straight to login. Otherwise it is logged as VERSION_INFO_CHECK_FAILED and an error
     * dialog shows the response text.
     */
    public final void onVersionInfo(AppVersionInfo appVersionInfo)
    {
        Logger.info("####", "rxAppInfo doOnNext " + appVersionInfo.toString());

        if (!versionChecked && IORestClient.isValidResponse(appVersionInfo))
        {
            versionChecked = true;

            checkVersion(appVersionInfo);
        }
        else if (IOApp.debugMode)
        {
            checkLoginState();
        }
        else
        {
            hideProgress();

            AnalysisLegacy.logIntroError("VERSION_INFO_CHECK_FAILED", appVersionInfo.getClass().getSimpleName());

            showErrorDialog(appVersionInfo.toString());
        }
    }

    /**
     * Runs on an io thread for each response before onVersionInfo. Outside debug mode it also
     * removes the stored DB_KEY_USER_ID and DB_KEY_USER_PS entries.
     */
    public final void clearSession(AppVersionInfo appVersionInfo)
    {
        DateTimeUtils.initFormatters(mContext);
        ServerTimeSync.getInstance().release();

        if (IOApp.debugMode)
        {
            DeviceInfo2.getDeviceName();
        }
        else
        {
            PreferenceStore.getInstance().remove("DB_KEY_USER_ID");
            PreferenceStore.getInstance().remove("DB_KEY_USER_PS");
        }

        AppUtils.clearExpiredCache(mContext);
        AnalysisLegacy.checkMockApps(this);
    }

    /**
     * Compares the server APP_VERSION with the app's version number. An empty value becomes 0, and
     * a non-numeric one leaves -1, so neither triggers an update. For example, server 120 against
     * app 118 shows the dialog and returns, while server 118 or lower falls through to
     * checkLoginState.
     */
    public void checkVersion(AppVersionInfo appVersionInfo)
    {
        if (appVersionInfo != null)
        {
            try
            {
                AppVersionInfo.BODY data = appVersionInfo.body;

                if (data != null && data.VERSION_INFO != null)
                {
                    AppVersionInfo.VersionInfo versionData = data.VERSION_INFO;
                    int curVersion = ResourceStrings.getResourceInt(this);
                    int serverVersion = -1;

                    try
                    {
                        if (!TextUtils.isEmpty(versionData.APP_VERSION))
                        {
                            serverVersion = Integer.parseInt(versionData.APP_VERSION);
                        }
                        else
                        {
                            serverVersion = 0;
                        }
                    }
                    catch (NumberFormatException ignored)
                    {
                    }

                    if (serverVersion != -1 && serverVersion > curVersion)
                    {
                        hideProgress();

                        // IS_MANDATORY picks the dialog: declining a mandatory update finishes the
                        // activity, while skipping an optional one continues to login.
                        if (AppUtils.isStringOne(versionData.IS_MANDATORY))
                        {
                            versionDialog = new ConfirmDialog2(this, getString(R.string.mandatory_update_text), getString(R.string.update_common_text), getString(R.string.mandatory_update_button), this::onMandatoryUpdateDeclined, () -> onMandatoryUpdate(versionData));
                        }
                        else
                        {
                            versionDialog = new ConfirmDialog2(this, getString(R.string.optional_update_text), getString(R.string.update_common_text), getString(R.string.optional_update_button), this::onOptionalUpdateSkipped, () -> onOptionalUpdate(versionData));
                        }
                        versionDialog.show();
                        return;
                    }
                }
            }
            catch (RuntimeException ex)
            {
                // A runtime failure while reading the response is only logged, and the flow still
                // goes on to login.
                Logger.logException(ex);
            }
        }

        Logger.info(logTag, "checkVersion");
        checkLoginState();
    }

    /**
     * Last login step. On success onLoginSuccess opens the main screen; on failure a retry dialog
     * calls this method again.
     */
    public final void loginAsDevice()
    {
        if (!isActivityFinished())
        {
            Account.updateDeviceInfo(this, this::onLoginSuccess, this::onDeviceUpdateFailed);
        }
    }

    public final void onMandatoryUpdateDeclined()
    {
        versionDialog.dismiss();
        finish();
    }

    public final void onMandatoryUpdate(AppVersionInfo.VersionInfo versionInfo)
    {
        versionDialog.dismiss();

        // Both update choices pass IS_INHOUSE and DOWNLOAD_URL to AppUpdater; the intro is not
        // finished here.
        AppUpdater.openUpdate(IntroActivity.this, AppUtils.isStringOne(versionInfo.IS_INHOUSE), versionInfo.DOWNLOAD_URL);
    }

    public final void onOptionalUpdateSkipped()
    {
        versionDialog.dismiss();
        Logger.info(logTag, "UpdateDialog");
        checkLoginState();
    }

    public final void onOptionalUpdate(AppVersionInfo.VersionInfo versionInfo)
    {
        versionDialog.dismiss();

        AppUpdater.openUpdate(IntroActivity.this, AppUtils.isStringOne(versionInfo.IS_INHOUSE), versionInfo.DOWNLOAD_URL);
    }

    public final void onDeviceUpdateFailed()
    {
        AnalysisLegacy.logIntroError("DEVICE_UPDATE_FAILED", "");
        showRetryDialog(this::onDeviceUpdateRetry);
    }

    public final void onDeviceUpdateRetry()
    {
        loginAsDevice();
    }

    public final void onLoginSuccess()
    {
        loginReady = true;
        handlePushData();
    }

    /**
     * Does nothing until loginReady is set. An intent carrying EXTRA_KEY_PUSH_DATA is forwarded
     * whole to the main screen; otherwise the main screen opens plainly.
     */
    public void handlePushData()
    {
        if (loginReady)
        {
            hideProgress();

            if (introTrace != null)
            {
                introTrace.stop();
                introTrace = null;
            }

            if (getIntent().hasExtra("EXTRA_KEY_PUSH_DATA"))
            {
                AppNavigator.openMainWithIntent(mContext, getIntent());
            }
            else
            {
                AppNavigator.openMain(mContext);
            }
        }
    }

    public final void retryVersionCheck()
    {
        // Incremented before re-entering proceedToMain, so the next failure in handleIntroError
        // sees the new attempt number.
        tryCount++;
        proceedToMain();
    }

    /**
     * A stored login user with a non-empty UserId refreshes its token and then updates device
     * info; without one, only device info is sent.
     */
    public final void checkLoginState()
    {
        if (Account.getLoginUser() != null && !TextUtils.isEmpty(Account.getLoginUser().UserId))
        {
            loginWithUserId(Account.getLoginUser().UserId);
        }
        else
        {
            loginAsDevice();
        }
    }

    public final void loginWithUserId(String userId)
    {
        if (!isActivityFinished())
        {
            // With the useTodo flag on, the AI service token is also updated, with no callback.
            if (FuncSet.useTodo())
            {
                Account.updateAiServiceToken(this, userId, null);
            }

            // The failure callback keeps the user id so the retry dialog repeats the same refresh.
            Account.refreshToken(this, userId, this::onLoginComplete, () -> onTokenRefreshFailed(userId));
        }
    }

    public final void loginWithToken(String userId)
    {
        loginWithUserId(userId);
    }

    public final void onLoginComplete()
    {
        loginAsDevice();
    }

    public final void onTokenRefreshFailed(String userId)
    {
        AnalysisLegacy.logIntroError("TOKEN_REFRESH_FAILED", "");
        showRetryDialog(() -> loginWithToken(userId));
    }

    public void resolveFirebaseLink()
    {
        // The listeners are bound to this activity, so the Task API drops them when the activity
        // stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, this::handleDynamicLink)
                .addOnFailureListener(this, this::onDynamicLinkFailed);
    }

    /**
     * A link whose target starts with invitation opens the join screen with its id and does not
     * call proceedToMain. Any other link is saved under DB_KEY_DEEP_LINK_URI, the key
     * routeDeepLink reads, and a missing link just continues.
     */
    public final void handleDynamicLink(PendingDynamicLinkData pddl2)
    {
        Uri deepLink = null;

        if (pddl2 != null)
        {
            Uri link = pddl2.getLink();

            if (link != null)
            {
                String target = link.getQueryParameter("target");

                if (target != null && target.startsWith("invitation"))
                {
                    String invitationCode = link.getQueryParameter("id");
                    Logger.info(logTag, "startApp Join ");
                    Intent intent = new Intent(mContext, JoinActivity.class);
                    intent.putExtra("EXTRA_KEY_ID", invitationCode);
                    startActivity(intent);
                    return;
                }
                else
                {
                    deepLink = pddl2.getLink();

                    if (deepLink != null)
                    {
                        String url = deepLink.toString();
                        PreferenceStore.getInstance().putString("DB_KEY_DEEP_LINK_URI", url);
                        proceedToMain();
                        return;
                    }
                }
            }
            else
            {
                proceedToMain();
                return;
            }
        }
        else
        {
            proceedToMain();
            return;
        }
    }

    public final void onDynamicLinkFailed(Exception e)
    {
        // A failed lookup is reported twice and the intro continues without a link.
        ApiLogger.INSTANCE.report(new Throwable("Intro checkInviteDeepLink onFailure:" + e), logTag);
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "Intro checkInviteDeepLink onFailure:" + e);
        proceedToMain();
    }


    /**
     * With a null URI, Airbridge checks the activity's own intent; otherwise a VIEW intent is
     * built around the URI. If Airbridge does not take the intent the intro continues at once; if
     * it does, handleDeepLinkUri or onDeepLinkError continue it later.
     */
    public void handleDeeplink(Uri deeplinkUri)
    {
        Intent intent = deeplinkUri != null
                ? new Intent(Intent.ACTION_VIEW, deeplinkUri)
                : getIntent();

        if (!Airbridge.handleDeeplink(intent, this::handleDeepLinkUri, this::onDeepLinkError))
        {
            proceedToMain();
        }
    }

    public final void onDeferredDeeplink(Uri deeferredDeeplink)
    {
        if (deeferredDeeplink != null)
        {
            handleDeeplink(deeferredDeeplink);
        }
    }

    /**
     * Decodes the URI once as UTF-8 before reading parameters. If min_android_version is above the
     * app version, the update screen opens and nothing else runs; for example min 130 with app 125
     * opens it, min 120 does not. An invitation target opens the join screen. Every other case,
     * including a null URI or a decoding error, saves the raw URI, or an empty string, and
     * continues.
     */
    public final void handleDeepLinkUri(Uri deepLinkUri)
    {
        if (deepLinkUri != null)
        {
            try
            {
                String deepLinkUriDecode = URLDecoder.decode(deepLinkUri.toString(), "UTF-8");
                Uri uri = Uri.parse(deepLinkUriDecode);

                String minVer = uri.getQueryParameter("min_android_version");

                // A missing or non-numeric min_android_version counts as no minimum.
                int minAppVer = 0;
                try
                {
                    minAppVer = Integer.parseInt(minVer);
                }
                catch (NumberFormatException ignored)
                {
                }
                int appVer = ResourceStrings.getResourceInt(mContext);

                if (minAppVer > appVer)
                {
                    // 버전 낮춤
                    AppUpdater.openUpdate(this, false, null);
                    return;
                }

                String target = uri.getQueryParameter("target");

                if (target != null && target.startsWith("invitation"))
                {
                    String code = uri.getQueryParameter("id");
                    startActivity(new Intent(this, JoinActivity.class).putExtra("EXTRA_KEY_ID", code));
                    return;
                }
            }
            catch (UnsupportedEncodingException e)
            {
                ApiLogger.INSTANCE.report(new Exception("Intro handleDeepLinkUri decode error:" + e), logTag);
                AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "Intro handleDeepLinkUri decode error: " + e);
            }
        }

        PreferenceStore.getInstance().putString("DB_KEY_DEEP_LINK_URI", deepLinkUri != null ? deepLinkUri.toString() : "");
        proceedToMain();
    }

    public final void onDeepLinkError(Throwable deeplinkError)
    {
        ApiLogger.INSTANCE.report(new Throwable("Intro handleDeepLinkUri Deeplink error: " + deeplinkError), logTag);
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "Intro handleDeepLinkUri Deeplink error: " + deeplinkError);
        proceedToMain();
    }


    /**
     * Confirm runs the given retry action; cancel finishes the activity.
     */
    public final void showRetryDialog(Runnable onConfirm)
    {
        new ConfirmDialog(this, getString(R.string.retry_message), onConfirm)
                .setConfirmTextRes(R.string.retry_button)
                .setCancelTextRes(R.string.close_button)
                .setCancelCallback(this::closeOnCancel)
                .show();
    }

    /**
     * For attempts 1 to 20 the version check is retried one second later, and attempt 11 first
     * tries the other server URL. At attempt 21 a Sentry event is sent with the base URL, switch
     * flag, attempt count and user id, plus the exception. The failure is logged as
     * VERSION_INFO_GET_FAILED and an error dialog shows.
     */
    public final void handleIntroError(Throwable e)
    {
        if (tryCount <= 20)
        {
            if (tryCount == 11)
            {
                applyDefaultServerUrl();
            }

            // The Handler uses the calling thread's looper, which is the main thread here because
            // errors are observed there.
            new Handler().postDelayed(this::retryVersionCheck, 1000);
        }
        else
        {
            Logger.error("handIntroError retry finish...");

            SentryEvent event = new SentryEvent();
            Message message = new Message();
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("RetryFail");
            stringBuilder.append("\ncurrent Url : " + IORestClient.getBaseUrl());
            stringBuilder.append("\nis Url Switched : " + serverUrlSwitched);
            stringBuilder.append("\ntry Count : " + tryCount);

            if (Account.getLoginUser() != null)
            {
                stringBuilder.append("\nuser Id : " + Account.getLoginUser().UserId);
            }
            else
            {
                stringBuilder.append("\nuser Id : login user is null");
            }

            message.setMessage(stringBuilder.toString());
            event.setMessage(message);

            Sentry.captureEvent(event);
            Logger.error(stringBuilder.toString());


            hideProgress();
            AnalysisLegacy.logIntroError("VERSION_INFO_GET_FAILED", e.getClass().getSimpleName());
            Sentry.captureException(e);

            showErrorDialog(e.toString());
        }
    }

    /**
     * Switches at most once per activity between the two fixed server addresses. The second
     * address or an empty stored value moves to the first, the first moves to the second, and any
     * other value, including null, is left alone.
     */
    public final void applyDefaultServerUrl()
    {
        if (serverUrlSwitched)
        {
            return;
        }

        String url = PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL");

        if ("https://mobile.server-two.example".equals(url) || (url != null && url.isEmpty()))
        {
            setServerUrl("https://mobile.server-one.example");
        }
        else if ("https://mobile.server-one.example".equals(url))
        {
            setServerUrl("https://mobile.server-two.example");
        }
    }

    /**
     * The REST client is reset after the config changes so the next request uses the new URL.
     */
    public final void setServerUrl(String url)
    {
        PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", url);
        ServerConfig.setServerUrl(url);
        IORestClient.resetClient();
        serverUrlSwitched = true;
    }

}
