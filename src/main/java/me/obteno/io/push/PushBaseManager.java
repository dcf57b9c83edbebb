package me.obteno.io.push;

import me.leolin.shortcutbadger.ShortcutBadger;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.text.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.resources2.ViewIds;

import me.obteno.io.IOApp;
import me.obteno.io.activity.IntentReceiveActivity;
import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.chat.IOChannelActivity;
import me.obteno.io.architecture.data.notification.NOTIFICATION;
import me.obteno.io.data.Account;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.CyteNiaList;
import me.obteno.io.sc.CyteNiaJobService;
import me.obteno.io.sc.CyteNiaReceiver;

import org.json.JSONException;

import app.cytenia.CyteNiaCache;

import prefs.PreferenceStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import chat.ChannelNavigator;

import logging.Logger;
import me.obteno.io.cps.R;

/**
 * Static helpers for notifications, badges, the push token and stay-check scheduling driven by
 * push messages.
 */
public class PushBaseManager {
    public static final String TAG = "PushBaseManager";

    public static final String NOTIFICATION_CHANNEL_ID = "me.obteno.io.cps";
    public static final String NOTIFICATION_CHANNEL_DESC = "shopl";

    /**
     * Unregistering first keeps a receiver from being registered twice when an activity calls this
     * again.
     */
    public static void registerReceiver(@NonNull Activity activity, BroadcastReceiver receiver) {
        if (receiver == null) return;
        try {
            Logger.info("####", " registerReceiver ");

            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("me.obteno.io.notice.NEW_PUSH"));
        } catch(RuntimeException e) {
            Logger.error(e);
        }
    }

    public static void unregisterReceiver(@NonNull Activity activity, BroadcastReceiver receiver) {
        if (receiver == null) return;
        try {
            Logger.info("####", " unregisterReceiver ");
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        } catch(RuntimeException e) {
            Logger.error(e);
        }
    }


    // <editor-fold defaultstate="collapsed" desc=" For CreateNotificationChannel ">

    public static void CreateNotificationChannel(Context context) {
        CreateNotificationChannel((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Creates the channel only when the lookup returns null; a failed lookup also leads to
     * creation.
     */
    public static void CreateNotificationChannel(NotificationManager notificationManager) {
        NotificationChannel notificationChannel = null;
        try {
            notificationChannel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        } catch(RuntimeException e) {
            Logger.error(e);
        }
        // An existing channel's settings are left as they are, so changes here affect new installs
        // only.
        if (notificationChannel == null) {
            String channelId = NOTIFICATION_CHANNEL_ID;
            String description = NOTIFICATION_CHANNEL_DESC;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, description, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.setVibrationPattern(new long[]{100, 200, 100, 200});
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
        }
    }
    // </editor-fold>


    public static void setPushToken(String pushToken){
        PreferenceStore.getInstance().saveString("PUSH_TOKEN_KEY", pushToken);
    }

    public static String getPushToken(){
        Logger.info("####", "getPushToken : " + "[" + PreferenceStore.getInstance().getString("PUSH_TOKEN_KEY") + "]");
        return PreferenceStore.getInstance().getString("PUSH_TOKEN_KEY");
    }

    public static void BadgedOff(Context context){
        ShortcutBadger.removeCount(context);
    }

    public static void BadgedOn(Context context){
        ShortcutBadger.applyCount(context, 1);
    }

    public static void BadgedOn(Context context, int count){
        ShortcutBadger.applyCount(context, count);
    }


    /**
     * The stored flag is 1 or 0, and the badge is set to 1 or cleared to match.
     */
    public static void SetNewPush(Context context, boolean newPush){
        if(newPush){
            PreferenceStore.getInstance().putInt("DB_KEY_NEW_PUSH", 1);
            PushBaseManager.BadgedOn(context);
        }else{
            PreferenceStore.getInstance().putInt("DB_KEY_NEW_PUSH", 0);
            PushBaseManager.BadgedOff(context);
        }
    }

    public static void showNotification(Context context, String notice){
        if(TextUtils.isEmpty(notice)) return;
        NOTIFICATION gcm = null;
        try {
            gcm = new NOTIFICATION(notice);
        } catch (JSONException e) {
            Logger.error(e);
            Logger.info(TAG, "showNotification JSONException " + e.getMessage());
        }
        Logger.info(TAG, "showNotification gcm is " + (gcm != null ? gcm.toString() : "  null... "));
        if(gcm != null){
            // Types 201 to 204 are stay-check commands; they show no notification.
            switch (gcm.MESSAGE_TYPE){
                case 201:
                case 202:
                case 203:
                case 204:
                    // 배지카운트는 증가하지 않고. 쪽지도 뜨지 않아야함.
                    // Stay Check Start/Stop
                    cyteNia(context, gcm);
                    break;
                default:
                    showNotification(context, gcm);
                    // In debug mode, a title containing START or STOP also triggers stay-check
                    // handling, which then looks at MESSAGE.
                    if(IOApp.debugMode && (gcm.TITLE.contains("START") || gcm.TITLE.contains("STOP")))
                        cyteNia(context, gcm);
                    break;
            }
        }
    }


    /**
     * A null map is ignored; unlike the string overload, a parse failure is not caught here.
     */
    public static void showNotification(Context context, Map<String,String> gcmMessage){
        if(gcmMessage != null){
            NOTIFICATION gcm = new NOTIFICATION(gcmMessage);
            Logger.info(TAG, "showNotification gcm is " + gcm.toString());
            switch (gcm.MESSAGE_TYPE){
                case 201:
                case 202:
                case 203:
                case 204:
                    // 배지카운트는 증가하지 않고. 쪽지도 뜨지 않아야함.
                    // Stay Check Start/Stop
                    cyteNia(context, gcm);
                    break;
                default:
                    showNotification(context, gcm);
                    if(IOApp.debugMode && (gcm.TITLE.contains("START") || gcm.TITLE.contains("STOP")))
                        cyteNia(context, gcm);
                    break;
            }
        }
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotification(Context context, NOTIFICATION gcm){
        ArriveNoti(context);

        // The id uses only the minute, second and millisecond, so it repeats every hour. For
        // example, at minute 5, second 7 and millisecond 300 it is 300000 + 7 + 300 = 300307.
        // Seconds are not scaled, so different times can give the same id and replace an earlier
        // notification.
        Calendar c = Calendar.getInstance();
        int seconds = c.get(Calendar.SECOND);
        int minutes = c.get(Calendar.MINUTE);
        int milliseconds = c.get(Calendar.MILLISECOND);
        int notificationId = (minutes * 60000) + seconds + milliseconds;

        Intent intent = new Intent(context, IntentReceiveActivity.class);
        // The same id is used as the PendingIntent request code, so each notification keeps its
        // own extras under FLAG_UPDATE_CURRENT.
        intent.putExtra("EXTRA_KEY_PUSH_DATA", gcm);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("intent.extra.pending", true);

        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag on PendingIntents.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder noti = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.NOTIFICATION_ICON)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(gcm.TITLE)
                .setContentText(gcm.MESSAGE)
                .setAutoCancel(true)
                .setDefaults(3)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        noti.setPublicVersion(noti.build());
        notificationManager.notify(notificationId, noti.build());
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    public static void sendNotification(Context context, String text, String channelUrl, int unReadCount) {
        // Chat notifications are dropped when the logged-in user has push turned off.
        if (AppUtils.isStringZero(Account.getLoginUser().IS_USE_PUSH_NOTI)) {
            Logger.info(TAG, "sendbird sendNotification IS_USE_PUSH_NOTI is false");
            return;
        }

        // the channel is already open, don't send notification
        if (AppUtils.equalsNullable(channelUrl, IOChannelActivity.getChannelUrl())) {
            return;
        }

        // show push bullets
        PushBaseManager.BadgedOn(context, unReadCount);
        PreferenceStore.getInstance().putInt("DB_KEY_CHAT_UNREAD_COUNT", unReadCount);

        // send a broadcast to update the notification count
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("REFRESH_UNREAD_COUNT"));

        Calendar c = Calendar.getInstance();
        int seconds = c.get(Calendar.SECOND);
        int minutes = c.get(Calendar.MINUTE);
        int milliseconds = c.get(Calendar.MILLISECOND);
        // The same hourly-repeating id scheme is used as in showNotification.
        int notificationId = (minutes * 60000) + seconds + milliseconds;

        Intent intent = ChannelNavigator.buildChannelListIntent(context, channelUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder noti = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.NOTIFICATION_ICON)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getApplicationName(context))
                .setContentText(text)
                .setAutoCancel(true)
                .setNumber(unReadCount)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(-1)
                .setContentIntent(pendingIntent);
        noti.setPublicVersion(noti.build());
        notificationManager.notify(notificationId, noti.build());
    }


    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // When labelRes is 0 the label is a plain string and not a resource.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * For all apis
     */
    public static void sendBroadcastCompat(Context context, Intent intent) {
        Logger.info("####", "sendBroadcastCompat MainActivity  : " + Build.VERSION.SDK_INT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    public static void sendNewPushBroadcast(Context context) {
        sendBroadcastCompat(context, new Intent("me.obteno.io.notice.NEW_PUSH"));
    }


    /**
     * The new-push flag, broadcast and badge are updated only while the app is in the foreground
     * or busy.
     */
    public static void ArriveNoti(Context context){
        boolean isOn = AppUtils.isProcessForeground(context, "me.obteno.io.cps");
        Logger.info("####", "UpdateNoti app is on? " + isOn);
        if(IOApp.getApp() != null && (isOn || IOApp.getApp().isBusy())){
            PreferenceStore.getInstance().putInt("DB_KEY_NEW_PUSH", 1);
            PushBaseManager.sendNewPushBroadcast(context);
            PushBaseManager.BadgedOn(context);
        }
    }

    /**
     * onFinish runs on success or on a synchronous failure, but not when the request itself emits
     * an error.
     */
    public static void UpdateNoti(IODaggerBaseActivity activity, String todoId, Runnable onFinish){
        IOService service = IORestClient.getService();
        // without a todo id all notifications are confirmed, so the badge is cleared
        boolean badgeOff = TextUtils.isEmpty(todoId);
        try {
            HashMap<String, String> inputData = IORestClient.newParams();
            if(!badgeOff) {
                inputData.put("TODO_ID", todoId);
            }
            // Bound to activity DESTROY, so a result arriving after destruction is discarded.
            service.rxNotiConfirm2(inputData)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(head -> {
                        if (badgeOff)
                            PushBaseManager.BadgedOff(activity);
                        if (onFinish != null) onFinish.run();
                    }, e -> {
                        Logger.error(e);
                    }, () -> {
                    });


        } catch (RuntimeException e) {
            Logger.error(e);
            if (onFinish != null) onFinish.run();
        } catch (Exception e) {
            Logger.error(e);
            if (onFinish != null) onFinish.run();
        }
    }


    public static void UpdateToken(String newToken){
        String oldToken = getPushToken();
        Logger.info(TAG, "UpdateToken old : " + oldToken + " // " + newToken);
        if(!TextUtils.isEmpty(newToken)){
            setPushToken(newToken);
        }else{
            PreferenceStore.getInstance().remove("PUSH_TOKEN_KEY");
        }
    }



    private static void startCyteNia(Context context){
        String SHOPL_STAY_CHECK_START = "me.obteno.io.cps.action.STAY_CHECK_START";
        Intent startCyteNiaBroadcastIntent = new Intent(SHOPL_STAY_CHECK_START);
        startCyteNiaBroadcastIntent.setClass(context, CyteNiaReceiver.class);
        context.sendBroadcast(startCyteNiaBroadcastIntent, CyteNiaCache.getCyteNiaAction(context));

        // Periodic job id 1000 is scheduled only when a stay-check interval is set. cancelAll
        // removes every job of this app, not just this one.
        if(CyteNiaCache.getCyteNiaInterval() > 0) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancelAll();
            // Persisted jobs survive reboot, which requires the boot-completed permission.
            JobInfo jobInfo = new JobInfo.Builder(1000, new ComponentName(context, CyteNiaJobService.class))
                    .setPeriodic(CyteNiaCache.getCyteNiaIntervalMillis())
                    .setPersisted(true)
                    .build();
            jobScheduler.schedule(jobInfo);
        }
    }

    private static void stopCyteNia(Context context){
        String SHOPL_STAY_CHECK_STOP = "me.obteno.io.cps.action.STAY_CHECK_STOP";
        Intent stopCyteNiaBroadcastIntent = new Intent(SHOPL_STAY_CHECK_STOP);
        stopCyteNiaBroadcastIntent.setClass(context, CyteNiaReceiver.class);
        context.sendBroadcast(stopCyteNiaBroadcastIntent, CyteNiaCache.getCyteNiaAction(context));

        // cancelAll also cancels any other job the app has scheduled.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancelAll();
    }


    /**
     * 201 refreshes state and then starts checks, 202 stops, 203 only uploads, and 204 resets the
     * cache.
     */
    private static void cyteNia(Context context, NOTIFICATION gcm){
        Logger.info(TAG, "cyteNia MESSAGE_TYPE : " + gcm.MESSAGE_TYPE);
        switch (gcm.MESSAGE_TYPE) {
            case 201:
                apiUserState(context);
                // The upload runs in parallel with apiUserState and does not wait for it.
                apiCyteNia();
                break;
            case 202:
                stopCyteNia(context);
                apiCyteNia();
                break;
            case 203:
                apiCyteNia();
                break;
            case 204:
                CyteNiaCache.clearCyteNiaData();
                break;
            default:
                if (IOApp.debugMode) {
                    if(gcm.MESSAGE.contains("START")){
                        apiUserState(context);
                        apiCyteNia();
                    }else if(gcm.MESSAGE.contains("STOP")){
                        stopCyteNia(context);
                        apiCyteNia();
                    }
                }
                break;
        }
    }

    static private void apiUserState(Context context){
        IOService service = IORestClient.getService();
        service.rxGetState()
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    Logger.info("####", "rxGetState next " + response.toString());
                    if(IORestClient.isSuccess(response)){
                        PreferenceStore.getInstance().putObject("DB_KEY_WIFI_MAC_LIST", response.body.WIFI_MAC_LIST);
                        PreferenceStore.getInstance().putString("DB_KEY_STAY_CHECK_DATE", response.body.STAY_CHECK_DATE);
                        PreferenceStore.getInstance().putInt("DB_KEY_ACTIVE_WIFI_CNT", response.body.ACTIVE_WIFI_CNT);
                        // A null workplace id is stored as an empty string so that an old value is
                        // overwritten.
                        if(response.body.STAY_CHECK_WORKPLACE_ID!=null)
                            PreferenceStore.getInstance().putString("DB_KEY_STAY_CHECK_WORKPLACE_ID", response.body.STAY_CHECK_WORKPLACE_ID);
                        else
                            PreferenceStore.getInstance().putString("DB_KEY_STAY_CHECK_WORKPLACE_ID", "");
                        if(response.body.ScheduleData != null){
                            if(response.body.ScheduleData.SCH_ATTENDANCE_TIME!=null)
                                PreferenceStore.getInstance().putString("DB_KEY_STAY_CHECK_ATTENDANCE_TIME", response.body.ScheduleData.SCH_ATTENDANCE_TIME);
                            if(response.body.ScheduleData.SCH_QUITTING_TIME!=null)
                                PreferenceStore.getInstance().putString("DB_KEY_STAY_CHECK_QUITTING_TIME", response.body.ScheduleData.SCH_QUITTING_TIME);
                        }

                        // The check starts only after the state is saved, so the receiver sees the
                        // current settings.
                        startCyteNia(context);
                    }
                }, throwable -> IORestClient.handleError("rxGetState ", throwable, null), () -> Logger.info("####", "rxGetState onComplete"));
    }



    static private void apiCyteNia() {
        Logger.info(TAG, "apiCyteNia START");
        ArrayList cache = CyteNiaCache.getCyteNiaList();
        // Nothing is sent when the cache is empty or null.
        if(cache != null && cache.size() > 0){
            CyteNiaList items = new CyteNiaList(cache);

            IOService service = IORestClient.getService();
            HashMap<String, String> inputData = IORestClient.newParams();
            inputData.put("LIST", AppUtils.toJsonString(items));
            service.rxCyteNia(inputData)
                    .observeOn(Schedulers.io())
                    .subscribe(response -> {
                        Logger.info(TAG, "apiCyteNia next " + response.toString());
                        if(IORestClient.isSuccess(response)){
                            // The cache is cleared only on success, so a failed upload keeps its
                            // entries for the next attempt.
                            CyteNiaCache.clearCyteNiaCache();
                        }
                    }, throwable -> Logger.info(TAG, "apiCyteNia throwable " + throwable.getMessage()), () -> Logger.info(TAG, "apiCyteNia onComplete"));
        }
    }
}
