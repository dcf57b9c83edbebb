/*
 * Entry activity that routes an incoming intent, such as a push or a deep link, to a landing
 * screen and then closes. onCreate and onNewIntent store the intent, and onStart calls startApp.
 * startApp logs the extras, checks the data URI for an invitation target and picks one landing
 * screen: JoinActivity for invitations, MainActivity when both IOApp.isBusy and Account.isLoggedIn
 * are true, and IntroActivity otherwise. The landing screen gets the original extras, data and
 * action. A push of message type 1 is handled on the spot instead. The static helpers let other
 * code land on a push payload directly.
 */
package me.obteno.io.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.text.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

import me.obteno.io.IOApp;
import me.obteno.io.activity.main.MainActivity;
import me.obteno.io.architecture.account.JoinActivity;
import me.obteno.io.architecture.data.notification.NOTIFICATION;
import me.obteno.io.data.Account;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.util.AnalysisLegacy;

import logging.Logger;
import logging.ApiLogger;

public class IntentReceiveActivity extends Activity {
    /**
     * Latest intent from onCreate or onNewIntent; startApp reads it when onStart runs.
     */
    public Intent pendingIntent = null;

    /**
     * Set to this activity in onCreate and used as the context for the landing intents and the
     * push landing.
     */
    public Context appContext;

    /**
     * The push extra is removed after it is read, so passing the same intent again does nothing.
     */
    public static void handlePushIntent(Context context, Intent intent) {
        if (null != intent) {
            if (intent.hasExtra("EXTRA_KEY_PUSH_DATA")) {
                NOTIFICATION notification = (NOTIFICATION) intent.getSerializableExtra("EXTRA_KEY_PUSH_DATA");
                intent.removeExtra("EXTRA_KEY_PUSH_DATA");

                landOnNotification(context, notification);
            }
        }
    }

    /**
     * Dispatches on MESSAGE_TYPE: 0 does nothing, 1 opens the URL through AppUtils.openUrl, 2
     * opens a web view only when the URL is non-empty, 99 opens home, and any other value opens
     * the push screen. A null notification is only logged.
     */
    public static void landOnNotification(Context context, NOTIFICATION notification) {
        Logger.i("IntentReceiveActivity", "Landing " + (null != notification ? notification.toString() : " null  "));
        if (notification != null) {
            switch (notification.MESSAGE_TYPE) {
                case 0: {
                    break;
                }
                case 1: {
                    AppUtils.openUrl(context, notification.URL);
                    break;
                }
                case 2: {
                    if (!TextUtils.isEmpty(notification.URL)) {
                        AppNavigator.openWebView(context, notification.URL, notification.TITLE);
                    }
                    break;
                }
                case 99: {
                    AppNavigator.openHome(context);
                    break;
                }
                default:
                    AppNavigator.openPush(context);
                    break;
            }
        }
    }

    public void startApp() {
        Logger.i("IntentReceiveActivity", "startApp");

        // Read once at the start and checked only on the non-invitation path.
        boolean loggedIn = IOApp.getApp().isBusy();



        Uri data = null;
        String action = null;

        Intent landingIntent;

            if (null != pendingIntent)
                data = pendingIntent.getData();

            if (null != pendingIntent)
                action = pendingIntent.getAction();

            // Becomes true only when the data URI carries an invitation target, which sends the
            // user to JoinActivity.
            boolean isToInvitationPage = false;
            if (null != pendingIntent) {
                Bundle extras;
                // The extras are only logged here; if a RuntimeException is thrown while reading
                // them, it is logged and routing goes on.
                try {
                    extras = pendingIntent.getExtras();
                    if (null != extras) {
                        Set<String> keySet = extras.keySet();
                        for (String key : keySet) {
                            Object o = extras.get(key);

                            if (null != o && o instanceof String) {
                                Logger.i("IntentReceiveActivity", "extras key :" + key + " /value :" + (String) o);
                            } else {
                                Logger.i("IntentReceiveActivity", "extras key :" + key + " /value :" + (null != o ? o.toString() : "null"));
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Logger.logException(e);
                }


                Logger.i("IntentReceiveActivity", "mIntent " + pendingIntent.toString());

                Uri webViewUrl = null;
                webViewUrl = pendingIntent.getData();
                if (null != webViewUrl) {
                    if (webViewUrl.getScheme().equals("shopl") ||
                            (null != webViewUrl.getHost() && (webViewUrl.getHost().endsWith(".airbridge.io") ||
                            webViewUrl.getHost().endsWith(".abr.ge")))) {
                        try {
                            String queryString = Uri.parse(URLDecoder.decode(webViewUrl.toString(), "UTF-8")).getQueryParameter("target");
                            if (queryString != null && queryString.startsWith("invitation")) {
                                isToInvitationPage = true;
                            }
                        } catch (UnsupportedEncodingException e) {
                            // This should NOT happen as I'm using UTF8
                            Exception fallout = new Exception("IntentReceive decode error" + e);
                            ApiLogger.INSTANCE.report(fallout, "IntentReceiveActivity");
                            AnalysisLegacy.sendLog(AnalysisLegacy.LogType.DEEPLINK, "IntentReceive decode error: " + e);
                        }
                    } else {
                        // Any other URI uses a plain substring test, so target=invitation matches
                        // anywhere in the string, even inside a longer parameter name.
                        String urlString = webViewUrl.toString();
                        if (urlString.contains("target=invitation")) {
                            isToInvitationPage = true;
                        }
                    }
                }
                Logger.i("IntentReceiveActivity", "App Link Target URL: " + (null != webViewUrl ? webViewUrl.toString() : "null"));
            }

            // A type 1 push opens its URL at once and closes this activity without a landing
            // screen. Other types go on to normal routing with the extra still attached.
            if (null != pendingIntent && pendingIntent.hasExtra("EXTRA_KEY_PUSH_DATA")) {
                NOTIFICATION notification = (NOTIFICATION) pendingIntent.getSerializableExtra("EXTRA_KEY_PUSH_DATA");
                if (null != notification && 1 == notification.MESSAGE_TYPE) {
                    landOnNotification(appContext, notification);
                    finish();
                    return;
                }
            }


            if (isToInvitationPage) {
                Logger.i("IntentReceiveActivity", "startApp Join ");

                landingIntent = new Intent(appContext, JoinActivity.class);
                // Only this route adds FLAG_ACTIVITY_NEW_TASK; the other two routes add CLEAR_TOP,
                // CLEAR_TASK and SINGLE_TOP instead.
                landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (null != pendingIntent) {
                    // Copies every extra of the incoming intent, including any push payload, so
                    // the landing screen sees the same data.
                    landingIntent.putExtras(pendingIntent);
                }
                if (null != data) {
                    landingIntent.setData(data);
                }
                if (null != action) {
                    landingIntent.setAction(action);
                }
                startActivity(landingIntent);
            } else {
                // Both isBusy and Account.isLoggedIn must be true to reach the main screen; if
                // either one is false, the intro screen is shown.
                if (loggedIn && Account.isLoggedIn()) {
                    Logger.i("IntentReceiveActivity", "startApp main ");
                    landingIntent = new Intent(appContext, MainActivity.class);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (null != pendingIntent) {
                        landingIntent.putExtras(pendingIntent);
                    }
                    if (null != data) {
                        landingIntent.setData(data);
                    }
                    if (null != action) {
                        landingIntent.setAction(action);
                    }
                    startActivity(landingIntent);
                } else {
                    Logger.i("IntentReceiveActivity", "startApp new ");
                    // Fallback when either login check fails.
                    landingIntent = new Intent(appContext, IntroActivity.class);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (null != pendingIntent) {
                        landingIntent.putExtras(pendingIntent);
                    }
                    if (null != data) {
                        landingIntent.setData(data);
                    }
                    if (null != action) {
                        landingIntent.setAction(action);
                    }
                    startActivity(landingIntent);
                }
            }


        // Reached by every route except a type 1 push, which finishes and returns earlier, so this
        // activity closes after each launch.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("IntentReceiveActivity", "onCreate");
        appContext = this;
        // Stored for startApp, which runs from onStart.
        pendingIntent = getIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("IntentReceiveActivity", "onNewIntent");
        // Replaces the stored intent; routing happens only when onStart next calls startApp.
        pendingIntent = intent;

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("IntentReceiveActivity", "onStart");
        // Routing runs on every start, and startApp always ends by finishing the activity.
        startApp();
    }
}
