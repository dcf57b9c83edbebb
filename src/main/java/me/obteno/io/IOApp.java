/*
 * Application subclass that sets up the process and holds state shared across the app. onCreate
 * publishes the instance and reads build flags and resource colours into static fields. It then
 * starts the deep-link, crash, analytics, chat, map and Sentry SDKs and registers itself for
 * activity lifecycle callbacks. Two counters track live and started activities: the first started
 * activity re-applies constants, server and user configuration, and the last destroyed one clears
 * session state through resetAppState. The static getters and colour fields hold usable values
 * only after onCreate has run.
 */
package me.obteno.io;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import chat.PushMessageHandler;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.AirbridgeLogLevel;
import co.ab180.airbridge.AirbridgeOption;
import co.ab180.airbridge.AirbridgeOptionBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.naver.maps.map.NaverMapSdk;
import com.sendbird.android.SendbirdChat;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.CompletionHandler;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.android.handler.MetaDataHandler;
import com.sendbird.android.params.UserUpdateParams;
import com.sendbird.android.push.SendbirdPushHelper;
import com.sendbird.android.user.User;
import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter;
import com.sendbird.uikit.interfaces.UserInfo;

import app.text.AppUtils;
import app.text.TypefaceLoader;


import logging.ApiLogger;

import crypto.AesCipher;

import dagger.hilt.android.HiltAndroidApp;

import app.graphics.palette.AppFonts;

import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

import me.obteno.core.config.app.AppConfig;
import me.obteno.core.config.client.ClientConfig;
import me.obteno.core.config.user.UserConfig;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;
import me.obteno.io.data.Account;
import me.obteno.io.data.AppSession;
import me.obteno.io.data.G;
import me.obteno.io.data.IOGPSWifi;
import me.obteno.io.net.IORestClient;
import me.obteno.io.push.PushBaseManager;
import me.obteno.io.ui.base.LocaleContextWrapper;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;
import me.obteno.io.util.FuncSet;

import net.danlew.android.joda.JodaTimeAndroid;

import prefs.PreferenceStore;

import app.resources2.StringIds;

import config.ServerConfig;

import app.datetime.ServerTimeSync;

import util.Analysis;

/**
 * Hilt_IOApp is the base class Hilt generates for this application. Because onCreate registers
 * this object as its own ActivityLifecycleCallbacks, the lifecycle methods below run for every
 * activity in the process.
 */
@HiltAndroidApp(Application.class)
public class IOApp extends Hilt_IOApp implements Application.ActivityLifecycleCallbacks {
  /**
   * Set once in onCreate and volatile, so a thread other than the main one sees the published
   * object. It stays null until then, and getApp turns that null into an exception.
   */
  public static volatile IOApp instance;
  /**
   * Cached push token. It starts empty, so getPushToken asks PushBaseManager until that returns a
   * non-empty value.
   */
  public static volatile String pushToken = "";
  public DaggerC2ERepository repository;
  /**
   * Set by initConstants from the debugFlag string resource. It also drives Logger.enabled,
   * AppConfig's debug flag, the analytics enabled flag, ServerConfig's debug flag and the Sendbird
   * log level.
   */
  public static boolean debugMode;
  public static String appLabel;
  public static String appRegion;

  /**
   * Theme colours resolved from the R.color entry of the same name in onCreate; until then each
   * holds 0.
   */
  public static int themeColor21;
  public static int themeColor22;
  public static int themeColor23;
  public static int themeColor24;
  public static int themeColor25;
  public static int themeColor30;
  public static int themeColor31;
  public static int themeColor26;
  public static int themeColor27;
  public static int themeColor28;
  public static int themeColor29;
  public static int themeColor32;
  public static int themeColor33;
  public static int themeColor01;
  public static int themeColor34;
  public static int themeColor02;
  public static int themeColor35;
  public static int themeColor03;
  public static int themeColor36;
  public static int themeColor04;
  public static int themeColor37;
  public static int themeColor05;
  public static int themeColor38;
  public static int themeColor06;
  public static int themeColor39;
  public static int themeColor07;
  public static int themeColor40;
  public static int themeColor08;
  public static int themeColor41;
  public static int themeColor09;
  public static int themeColor42;
  public static int themeColor10;
  public static int themeColor43;
  public static int themeColor11;
  public static int themeColor44;
  public static int themeColor12;
  public static int themeColor45;
  public static int themeColor14;
  public static int themeColor46;
  public static int themeColor15;
  public static int themeColor47;
  public static int themeColor16;
  public static int themeColor50;
  public static int themeColor13;

  public static int defaultOne = 1;
  public static int themeColor17;
  public static int defaultTwo = 2;
  public static int themeColor19;
  public static int themeColor48;
  public static int themeColor20;
  public static int themeColor49;
  public static int themeColor18;
  /**
   * Locale chosen by initLocale. It is volatile because getLocale may fill it lazily on whatever
   * thread calls it.
   */
  public static volatile Locale appLocale;

  /**
   * Throws instead of returning null, so a caller that runs before onCreate fails at once rather
   * than with a later NullPointerException.
   */
  public static IOApp getApp () {
    if (instance == null) {
      throw new IllegalStateException("getApp is null");
    }
    return instance;
  }

  public static IOApp getInstance () {
    return getApp();
  }

  /**
   * Returns the plain application context in the system locale; use getLocalizedContext to read
   * strings in the app's chosen locale.
   */
  public static Context getAppContext () {
    return getApp().getApplicationContext();
  }

  @NonNull
  public static Context getLocalizedContext () {
    // Wraps the application in the locale getLocale picks, so resources read through it follow the
    // app's language rather than the device's.
    return LocaleContextWrapper.wrap(instance, getLocale());
  }

  public static Locale getLocale () {
    // The app locale applies only to a logged-in user; anyone else gets the system configuration's
    // locale. If appLocale is still null, initLocale fills it on first use.
    if (Account.isLoggedIn()) {
      if (appLocale == null) {
        initLocale();
      }
      return appLocale;
    }
    return instance.getResources().getConfiguration().locale;
  }

  public static String getPushToken () {
    // Logs the cached token next to the manager's token, which shows when the two differ; this
    // output appears only while Logger is enabled.
    Logger.logTagged("####", "getPushToken : [" + pushToken + "]////[" + PushBaseManager.getPushToken() + "]");

    // An empty cache is refilled from PushBaseManager on each call until that returns a non-empty
    // token. After that the cached value is returned even if the manager's token changes.
    if (TextUtils.isEmpty(pushToken)) {
      pushToken = PushBaseManager.getPushToken();
    }
    return pushToken;
  }

  /**
   * Clears per-session state: the busy flag, the server-time sync, AppSession, the stored
   * deep-link URI and the process network binding. Because it calls getApp, it throws if the
   * application has not been created.
   */
  public static void resetAppState () {
    final IOApp app = getApp();
    app.setBusy(false);
    ServerTimeSync.getInstance().release();
    AppSession.reset();
    PreferenceStore.getInstance().remove("DB_KEY_DEEP_LINK_URI");
    IOGPSWifi.unbindProcessNetwork(instance);
  }

  /**
   * Fire-and-forget device access call with the base request headers. Success and completion are
   * ignored; a failure is logged under DEVICE_ACCESS_FAILED with the exception's simple class
   * name.
   */
  public final void requestDeviceAccess () {
    IORestClient.getInstance().rxUserDeviceAccess(IORestClient.getBaseHead())
        .observeOn(Schedulers.io())
        .subscribe(h -> {
        }, error -> AnalysisLegacy.logIntroError("DEVICE_ACCESS_FAILED", error.getClass().getSimpleName()), () -> {
        });
  }

  /**
   * Initialises the Airbridge SDK with an app token that AesCipher decrypts from a derived key and
   * IV. If decryption throws, the error is logged, reported through ApiLogger and sent to
   * analytics, and Airbridge is not initialised.
   */
  public final void initAirbridge () {
    // Debug builds get full Airbridge logging; other builds get errors only. The flag comes from
    // AppConfig, which initConstants sets first.
    final AirbridgeLogLevel level = AppConfig.INSTANCE.isDebug() ? AirbridgeLogLevel.DEBUG : AirbridgeLogLevel.ERROR;

    String cMyKey = AesCipher.deriveKey("YOUR_AES_KEY", null);
    String plainText = "YOUR_AES_IV";

    String decryptEncodedKey;
    try {
      AesCipher aesCipher = new AesCipher(cMyKey, plainText);
      decryptEncodedKey = aesCipher.decrypt("9LPX6HrkiZto7HjBLSBdnOzFaW4G7O7SzE8Z32BvDYTe4FGl84h9abg6vpZg6aip");
    } catch (Exception e) {
      Logger.log(e.getMessage());
      ApiLogger.INSTANCE.report(new Throwable("initAirbridge Decode error:" + e.getMessage()), null);
      AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "initAirbridge Decode error: " + e);
      // Returns early so the option builder never receives an unassigned token.
      return;
    }


    final AirbridgeOptionBuilder airbridgeOptionBuilder = new AirbridgeOptionBuilder("YOUR_AIRBRIDGE_APP_NAME", decryptEncodedKey);

    final AirbridgeOption option = airbridgeOptionBuilder.setLogLevel(level).build();

    Airbridge.initializeSDK(this, option);
  }

  /**
   * Number of activities created and not yet destroyed in the whole process. Only the lifecycle
   * callbacks change it, and the platform runs them on the main thread.
   */
  public int createdCount = 0;

  @Override
  public void onActivityCreated (@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    createdCount++;
  }

  @Override
  public void onActivityDestroyed (@NonNull Activity activity) {
    createdCount--;

    // Logs both counters as started/created; for example, 0/0 appears when the last stopped
    // activity is destroyed.
    Logger.logVerbose("####", "AppLifecycleTracker onActivityDestroyed " + startedCount + "/" + createdCount);

    // Zero means no activity is left alive, although the process may still continue, unless the
    // activity is being recreated for a configuration change. Pairs with the increment in
    // onActivityCreated.
    if (createdCount == 0 && !activity.isChangingConfigurations()) {
      resetAppState();
    }
  }

  @Override
  public void onActivityPaused (Activity activity) {
  }

  @Override
  public void onActivityResumed (Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState (Activity activity, Bundle outState) {
  }

  /**
   * Number of activities started and not yet stopped. Going from 0 to 1 means the app has come to
   * the foreground, and going from 1 to 0 means it has left.
   */
  public int startedCount = 0;

  @Override
  public void onActivityStarted (Activity activity) {
    startedCount++;

    // Only the first started activity runs this block. For example, a second screen opened on top
    // raises the count to 2 and skips it, while a return from the background takes it from 0 to 1
    // and runs it again.
    if (startedCount == 1) {
      Logger.log("onActivityStarted : APP Resume");
      // Constants are read again first because the config steps below use debugMode and appRegion.
      initConstants();
      requestDeviceAccess();

      // Pairs with AppSession.onStopped in onActivityStopped.
      AppSession.onStarted();
      final @NonNull
      ClientConfig clientConfig = ClientConfig.INSTANCE;
      // Until the client config is initialized, it and the report groups are restored from
      // stored account data, as after the process has been recreated.
      if (!clientConfig.getInitialized()) {
        Logger.log("onActivityStarted : FuncSet.UpdateClientConfig");
        FuncSet.UpdateClientConfig(FuncSet.getInstance(), Account.getClientData());
        Account.saveFieldReportGroups(Account.getFieldReportGroups());
        Account.saveLegoReportGroups(Account.getLegoReportGroups());
      }

      final @NonNull
      UserConfig userConfig = UserConfig.INSTANCE;
      // A null initialised flag counts as false. The stored login user is applied whenever one
      // exists and the flag is not true.
      final boolean isInitUserConfig = Account.getLoginUser() != null && !(userConfig.getInitialized() != null && userConfig.getInitialized());
      if (isInitUserConfig) {
        Logger.log("onActivityStarted : Account.updateUserConfig");
        Account.applyUserConfig(Account.getLoginUser());
      }
      // Reads the initialised flag again, so whether the groups are applied depends on what the
      // login-user step above left in UserConfig.
      final boolean isInitUserConfigTwo = Account.getGroupData() != null && !(userConfig.getInitialized() != null && userConfig.getInitialized());
      if (isInitUserConfigTwo) {
        Account.updateUserConfigGroups(Account.getGroupData());
      }

      // Server and analytics settings are rebuilt on each return to the foreground, so they pick
      // up a session token or preferences saved since onCreate.
      initClientConfig();
      initAnalytics();
    }
  }

  @Override
  public void onActivityStopped (Activity activity) {
    // Pairs with the increment in onActivityStarted; zero means no activity is visible any more.
    startedCount--;
    if (startedCount == 0) {
      AppSession.onStopped();
    }
  }

  @Override
  public void onCreate () {
    // Sentry's start-up timing markers bracket the whole method: this one runs before
    // super.onCreate and the post-create marker runs at the end.
    AppStartMetrics.onApplicationCreate(this);

    super.onCreate();

    // Published before any init step, because getLocalizedContext, used below for the map SDK and
    // by the analytics toast, reads this field.
    instance = this;

    // Order matters here: initConstants sets debugMode and appRegion, and initAirbridge,
    // initClientConfig and initAnalytics then read them.
    initConstants();
    initAirbridge();
    initCrashReporting();
    JodaTimeAndroid.init(this);
    initTypefaces();
    initClientConfig();
    initAnalytics();

    // Each colour is resolved once against the application's resources, so other code reads plain
    // ints and needs no Context.
    themeColor01 = ContextCompat.getColor(this, R.color.themeColor01);
    themeColor02 = ContextCompat.getColor(this, R.color.themeColor02);
    themeColor03 = ContextCompat.getColor(this, R.color.themeColor03);
    themeColor04 = ContextCompat.getColor(this, R.color.themeColor04);
    themeColor05 = ContextCompat.getColor(this, R.color.themeColor05);
    themeColor06 = ContextCompat.getColor(this, R.color.themeColor06);
    themeColor07 = ContextCompat.getColor(this, R.color.themeColor07);
    themeColor08 = ContextCompat.getColor(this, R.color.themeColor08);
    themeColor09 = ContextCompat.getColor(this, R.color.themeColor09);
    themeColor10 = ContextCompat.getColor(this, R.color.themeColor10);
    themeColor11 = ContextCompat.getColor(this, R.color.themeColor11);
    themeColor12 = ContextCompat.getColor(this, R.color.themeColor12);
    themeColor13 = ContextCompat.getColor(this, R.color.themeColor13);
    themeColor14 = ContextCompat.getColor(this, R.color.themeColor14);
    themeColor15 = ContextCompat.getColor(this, R.color.themeColor15);
    themeColor16 = ContextCompat.getColor(this, R.color.themeColor16);
    themeColor17 = ContextCompat.getColor(this, R.color.themeColor17);
    themeColor18 = ContextCompat.getColor(this, R.color.themeColor18);
    themeColor19 = ContextCompat.getColor(this, R.color.themeColor19);
    themeColor20 = ContextCompat.getColor(this, R.color.themeColor20);
    themeColor21 = ContextCompat.getColor(this, R.color.themeColor21);
    themeColor22 = ContextCompat.getColor(this, R.color.themeColor22);
    themeColor23 = ContextCompat.getColor(this, R.color.themeColor23);
    themeColor24 = ContextCompat.getColor(this, R.color.themeColor24);
    themeColor25 = ContextCompat.getColor(this, R.color.themeColor25);
    themeColor26 = ContextCompat.getColor(this, R.color.themeColor26);
    themeColor27 = ContextCompat.getColor(this, R.color.themeColor27);
    themeColor28 = ContextCompat.getColor(this, R.color.themeColor28);
    themeColor29 = ContextCompat.getColor(this, R.color.themeColor29);
    themeColor30 = ContextCompat.getColor(this, R.color.themeColor30);
    themeColor31 = ContextCompat.getColor(this, R.color.themeColor31);
    themeColor32 = ContextCompat.getColor(this, R.color.themeColor32);
    themeColor33 = ContextCompat.getColor(this, R.color.themeColor33);
    themeColor34 = ContextCompat.getColor(this, R.color.themeColor34);
    themeColor35 = ContextCompat.getColor(this, R.color.themeColor35);
    themeColor36 = ContextCompat.getColor(this, R.color.themeColor36);
    themeColor37 = ContextCompat.getColor(this, R.color.themeColor37);
    themeColor38 = ContextCompat.getColor(this, R.color.themeColor38);
    themeColor39 = ContextCompat.getColor(this, R.color.themeColor39);
    themeColor40 = ContextCompat.getColor(this, R.color.themeColor40);
    themeColor41 = ContextCompat.getColor(this, R.color.themeColor41);
    themeColor42 = ContextCompat.getColor(this, R.color.themeColor42);
    themeColor43 = ContextCompat.getColor(this, R.color.themeColor43);
    themeColor44 = ContextCompat.getColor(this, R.color.themeColor44);
    themeColor45 = ContextCompat.getColor(this, R.color.themeColor45);
    themeColor46 = ContextCompat.getColor(this, R.color.themeColor46);
    themeColor47 = ContextCompat.getColor(this, R.color.themeColor47);
    themeColor48 = ContextCompat.getColor(this, R.color.themeColor48);
    themeColor49 = ContextCompat.getColor(this, R.color.themeColor49);
    statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor);
    themeBackgroundColor = ContextCompat.getColor(this, R.color.themeBackgroundColor);
    uni_black2 = ContextCompat.getColor(this, R.color.uni_black2);
    uni_red2 = ContextCompat.getColor(this, R.color.uni_red2);
    // Fills the screen colour fields declared further down.
    initScreenThemeColors(this);

    // Sets appLocale now so that getLocale, called just below for the map SDK, does not have to
    // fill it lazily.
    initLocale();

    // Registered after the init steps, so the counters start from the first activity created after
    // this point.
    this.registerActivityLifecycleCallbacks(this);
    // Creates the notification channel at start-up, so a push that arrives before any screen opens
    // already has a channel.
    PushBaseManager.CreateNotificationChannel(this);

    // Chat is set up only when the client feature flag allows it, and initSendbird also requires a
    // logged-in user with an id.
    if (FuncSet.useChat()) {
      initSendbird(FuncSet.getChatKey());
    }

    // The map client id is set only for the Naver map type and only when the id is non-empty;
    // otherwise the map SDK is left unconfigured here.
    if (FuncSet.getInstance().getMapType() == G.MAP.TYPE.NAVER) {

      final String naverClientId = (FuncSet.getInstance().getMapId());
      if (!TextUtils.isEmpty(naverClientId)) {
        com.naver.maps.map.NaverMapSdk.getInstance(getLocalizedContext()).setClient(new com.naver.maps.map.NaverMapSdk.NaverCloudPlatformClient(naverClientId));
      }
    }

    // Sentry events carry this bundle id and environment, user-interaction tracing is off, and
    // profiling is off with a sample rate of 0.0.
    SentryAndroid.init(this, options -> {

      options.addBundleId("me.obteno.io.cps");
      options.setEnvironment("CPS");
      options.setEnableUserInteractionTracing(false);
      options.setProfilesSampleRate(0.0);
    });

    // 로그인 정보에서 logging 할 정보 가져오기
    if (Account.getLoginUser() != null && !TextUtils.isEmpty(Account.getLoginUser().UserId)) {
      // Tags later Sentry events with the stored user id, company id and company name. This is
      // skipped when nobody is logged in or the user id is empty.
      Sentry.configureScope(scope -> {
        scope.setTag("userId", Account.getLoginUser().UserId);
        scope.setTag("clientId", Account.getLoginUser().CompanyID);
        scope.setTag("clientName", Account.getLoginUser().Company);
      });
    }

    AppStartMetrics.onApplicationPostCreate(this);
  }

  @Override
  public void onTerminate () {
    super.onTerminate();
  }

  /**
   * Flag other code sets while an operation runs; resetAppState clears it.
   */
  public boolean busy = false;

  public boolean isBusy () {
    return busy;
  }

  public void setBusy (boolean busy) {
    this.busy = busy;
  }

  /**
   * Configures the shared Analysis object: Firebase as its sink, enablement tied to debugMode, and
   * debug-event toasts taken from a stored preference that defaults to false.
   */
  public final void initAnalytics () {
    final Analysis analysis = Analysis.INSTANCE;

    analysis.setFirebaseAnalytics(FirebaseAnalytics.getInstance(this));
    analysis.setAnalyticsEnabled(debugMode);

    analysis.setDebugMode(PreferenceStore.getInstance().getBoolean("DB_KEY_FOR_DEBUG_EVENT_TOAST", false));
    analysis.setLogListener(data -> {
      // Each logged event is shown as a toast in the app's locale.
      IOToast.makeFromText(getLocalizedContext(), data).show();

      return null;
    });
  }

  /**
   * Reads the build flags from string resources; debugMode comes from the debugFlag string through
   * AppUtils.isStringOne. It runs again on each return to the foreground, so Logger and AppConfig
   * match the resource values.
   */
  public final void initConstants () {
    debugMode = AppUtils.isStringOne(getString(R.string.debugFlag));
    appLabel = getString(R.string.appLabel);
    appRegion = getString(R.string.appRegion);

    Logger.enabled = debugMode;
    AppConfig.INSTANCE.setDebug(debugMode);
  }

  /**
   * Fills ServerConfig with fixed platform, product and application id values, the region and
   * debug flag from initConstants, server URLs from preferences, the locale tag and app label, and
   * the stored session token.
   */
  public final void initClientConfig () {
    final @NonNull ServerConfig serverConfig = ServerConfig.INSTANCE;

    serverConfig.setPlatform("CPS");
    serverConfig.setProductName("CPS");
    serverConfig.setRegion(appRegion);
    serverConfig.setDebug(debugMode);
    // A server URL saved in preferences overrides the built-in default, and an empty or missing
    // one falls back to it.
    if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL"))) {
      serverConfig.setServerUrl(PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL"));
    } else {
      serverConfig.setServerUrl("https://mobile.server.example");
    }
    // The AI and chatbot URLs are copied exactly as stored, with no default.
    serverConfig.setAiServerUrl(PreferenceStore.getInstance().getString("DB_KEY_AI_SERVER_URL"));
    serverConfig.setChatbotServerUrl(PreferenceStore.getInstance().getString("DB_KEY_CHATBOT_SERVER_URL"));
    serverConfig.setLocaleTag(AppUtils.getLocaleTag());
    serverConfig.setApplicationId("me.obteno.io.cps");
    serverConfig.setAppLabel(appLabel);

    final @NonNull String sessionToken = Account.getSessionToken();
    // Only a non-empty stored session token is written.
    if (!TextUtils.isEmpty(sessionToken)) {
      serverConfig.setSessionToken(sessionToken);
    }
  }

  /**
   * Initialises ApiLogger, the error reporter used by initAirbridge and other code.
   */
  public final void initCrashReporting () {
    final ApiLogger logger = ApiLogger.INSTANCE;
    logger.init(this);
  }

  /**
   * Sets up the Sendbird UI kit and chat connection for the logged-in user under the given app id,
   * and does nothing without a user id. Any exception is logged and sent to analytics instead of
   * propagating into onCreate.
   */
  public void initSendbird (@NonNull final String appId) {
    try {
      if (Account.getLoginUser() != null && !TextUtils.isEmpty(Account.getLoginUser().UserId)) {
        SendbirdUIKit.init(new SendbirdUIKitAdapter() {
          @Override
          public @NonNull
          String getAppId () {
            return appId;
          }

          @Override
          public @NonNull
          String getAccessToken () {
            return "";
          }

          @Override
          public @NonNull
          UserInfo getUserInfo () {
            // Each getter reads Account when it is called, so it reflects the login user at that
            // moment, not at init time.
            return new UserInfo() {
              @Override
              public @NonNull
              String getUserId () {
                return Account.getLoginUser().UserId;
              }

              @Override
              public @NonNull
              String getNickname () {
                return Account.getLoginUser().Name;
              }

              @Override
              public @NonNull
              String getProfileUrl () {
                return IORestClient.getFullImageUrl(Account.getLoginUser().ProfileImage);
              }
            };
          }

          @Override
          public @NonNull
          InitResultHandler getInitResultHandler () {
            return new InitResultHandler() {
              @Override
              public void onMigrationStarted () {
              }

              @Override
              public void onInitSucceed () {
              }

              @Override
              public void onInitFailed (@NonNull SendbirdException e) {
              }
            };
          }

        }, this);

        SendbirdUIKit.setDefaultThemeMode(SendbirdUIKit.ThemeMode.Light);

        // Connects as the stored user id. The nested callbacks then send the name and profile
        // image, then the client metadata, then the push-handler choice, and each step runs only
        // after the previous one returns.
        SendbirdChat.connect(Account.getLoginUser().UserId, new ConnectHandler() {
          @Override
          public void onConnected (final User user, SendbirdException e) {
            // A connection error stops here, so no profile, metadata or push setup happens.
            if (e != null) {
              Logger.log(e.toString());
              return;
            }

            if (Account.getLoginUser() != null) {
              UserUpdateParams params = new UserUpdateParams();
              params.setNickname(Account.getLoginUser().Name);
              params.setProfileImageUrl(IORestClient.getFullImageUrl(Account.getLoginUser().ProfileImage));
              SendbirdChat.updateCurrentUserInfo(params, new CompletionHandler() {
                @Override
                public void onResult (SendbirdException e) {
                  // A profile update error is only logged; the metadata step still runs.
                  if (e != null)
                    Logger.log(e.toString());

                  Map<String, String> metaData = new HashMap<>();
                  metaData.put("clientId", Account.getClientData().CLIENT_ID);

                  user.m(metaData, new MetaDataHandler() {
                    @Override
                    public void onResult (Map<String, String> map, SendbirdException e) {
                      if (e != null) {
                        Logger.log(e.toString());
                      }

                      // Any existing handler is removed before the choice below, which either
                      // registers a fresh one or leaves none.
                      SendbirdPushHelper.unregisterPushHandler(null);
                      // Push is on when the user's flag is null or counts as one for
                      // AppUtils.isStringOne; for example, a null flag registers the handler.
                      if (Account.getLoginUser() != null && (Account.getLoginUser().IS_USE_PUSH_NOTI == null || AppUtils.isStringOne(Account.getLoginUser().IS_USE_PUSH_NOTI))) {
                        Logger.logTagged("sendbird", "Sendbird registerPushHandler");
                        SendbirdPushHelper.registerPushHandler(new PushMessageHandler());
                        SendbirdChat.j0(null);
                      } else {
                        SendbirdPushHelper.unregisterPushHandler(null);
                      }
                    }
                  });

                }
              });
              // Runs alongside the profile update rather than after it, and only when a push token
              // is already known.
              if (!TextUtils.isEmpty(PushBaseManager.getPushToken())) {
                SendbirdChat.registerPushToken(PushBaseManager.getPushToken(), ((status, e1) -> {
                  if (e1 != null) {
                    Logger.logTagged("sendbird", e1.toString());
                  }
                }));
              }
            }


          }
        });

        // Full UI kit logging in debug builds, errors only otherwise.
        if (IOApp.debugMode) {
          SendbirdUIKit.setLogLevel(SendbirdUIKit.LogLevel.ALL);
        } else {
          SendbirdUIKit.setLogLevel(SendbirdUIKit.LogLevel.ERROR);
        }

        SendbirdUIKit.setUseDefaultUserProfile(true);

        SendbirdUIKit.M(50);
      }
    } catch (Exception e) {
      try {
        Logger.log(e.toString());
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.CHATTING, "setupSendBird Error " + e.toString());
      } catch (Exception e2) {
        Logger.log(e.toString());
      }
    }

  }

  /**
   * Loads the two font faces named in string resources. A null result leaves AppFonts' current
   * face in place.
   */
  public final void initTypefaces () {
    // Load Regular typeface
    Typeface regularTypeface = TypefaceLoader.loadTypeface(this, getString(R.string.regularFontName));
    if (regularTypeface != null) {
      AppFonts.INSTANCE.setRegular(regularTypeface);
    }

    // Load Bold typeface
    Typeface boldTypeface = TypefaceLoader.loadTypeface(this, getString(R.string.boldFontName));
    if (boldTypeface != null) {
      AppFonts.INSTANCE.setBold(boldTypeface);
    }
  }

  /**
   * Takes the default locale from AppUtils and hands it to AppConfig. It is called from onCreate
   * and, on demand, from getLocale.
   */
  public static void initLocale () {
    appLocale = AppUtils.getDefaultLocale();
    AppConfig.INSTANCE.setDefaultLocale(appLocale);
  }

  /** Status bar colour of the full-screen dialogs (set in onCreate). */
  public static int statusBarColor;
  /** Background colour of the plain screens and bars (set in onCreate). */
  public static int themeBackgroundColor;
  /** Colours of the resigned / deleted labels before a user's name (set in onCreate). */
  public static int uni_black2;
  public static int uni_red2;

  /** Main colour of the app's screens and toolbars (set in onCreate). */
  public static int themeColor;
  /** Colour of warnings and overdue marks in the texts (set in onCreate). */
  public static int warningColor;
  /** Theme colours of the maternity screens: its detail page and its main page (set in onCreate). */
  public static int detailThemeColor;
  public static int mainThemeColor;
  /** Theme colours of the chat screens and of the chat setting screens (set in onCreate). */
  public static int CHAT_THEME;
  public static int SETTING_THEME;

  /**
   * Resolves the screen colours described on the fields above from the given context's resources.
   */
  private static void initScreenThemeColors (Context context) {
    themeColor = ContextCompat.getColor(context, R.color.themeColor);
    warningColor = ContextCompat.getColor(context, R.color.warningColor);
    detailThemeColor = ContextCompat.getColor(context, R.color.detailThemeColor);
    mainThemeColor = ContextCompat.getColor(context, R.color.mainThemeColor);
    CHAT_THEME = ContextCompat.getColor(context, R.color.chatThemeColor);
    SETTING_THEME = ContextCompat.getColor(context, R.color.settingThemeColor);
  }

  /**
   * Context for reading resources in the app's chosen locale, as getLocalizedContext.
   */
  @NonNull
  public static Context getContext () {
    return getLocalizedContext();
  }

  /**
   * Colours the legacy text and image helpers draw with: the required-field star (the
   * required_mark colour), a greyed "(suffix)", the fallback for a colour code that does not
   * parse (the first colour of AppUtils' palette), and the watermark's outline and fill.
   */
  public static int colorRequired = 0xFFE53935;
  public static int colorSuffix = 0xFF888888;
  public static int colorDefault = 0xFF4A7CF6;
  public static int outlineColor = 0xFF000000;
  public static int textColor = 0xFFFFFFFF;
  /** Status and navigation bar colour of the period picker dialog; veil over a calendar's unselectable dates. */
  public static int barColor = 0xFFFFFFFF;
  public static int blinderColor = 0xB3FFFFFF;
  /** Status text colours of the workplace users dialog's rows (adapter.StaffBindingAdapter), by work status. */
  public static int colorLeft = 0xFF8E8E93;
  public static int colorWorking = 0xFF2E7D32;
  public static int colorPunchOut = 0xFF1565C0;
  public static int colorMove = 0xFFEF6C00;
  public static int colorNoShow = 0xFFC62828;
  /** Text colours of the older schedule calendar's day cells (scheduleV2 CalendarDayView): a holiday, a plain day, a day out of range, a day of another month. */
  public static int colorHoliday = 0xFFE53935;
  public static int colorPrimaryText = 0xFF222222;
  public static int colorDisabled = 0xFFBDBDBD;
  public static int colorOtherMonth = 0xFF9E9E9E;
  /** Text colours of the older schedule grid's cells (scheduleV2 ScheduleExcelRowAdapter): a plain cell, work at another workplace than the one shown; a resigned member's name in the grid (ScheduleExcelAdapter). */
  public static int defaultTextColor = 0xFF222222;
  public static int otherWorkplaceTextColor = 0xFF9E9E9E;
  public static int resignedTextColor = 0xFFBDBDBD;

  /** Analytics screen names of the to-do leader screens (IODaggerBaseActivity.screenName). */
  public static final String SCREEN_TODO_LEADER_MAIN = "TodoLeaderMain";
  public static final String SCREEN_TODO_LEADER_RESULT = "TodoLeaderResult";
}
