package me.obteno.io.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when a new message is received.
     * Sendbird chat messages are shown as chat notifications, other data messages as app notifications.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.info(TAG, "From: " + remoteMessage.getFrom());
        try{
            // A Sendbird payload returns early, so the notification logging below runs only for
            // non-Sendbird messages.
            if(remoteMessage.getData().containsKey("sendbird")){
                JSONObject object = new JSONObject(remoteMessage.getData().get("sendbird"));
                // Direct casts throw ClassCastException on unexpected JSON types, and the
                // RuntimeException handler below catches it.
                JSONObject channelObject = (JSONObject)object.get("channel");
                String channelUrl = (String)channelObject.get("channel_url");
                // Text falls back from push_alert to "sender: message" to the bare message.
                String text = null;
                if(object.has("push_alert")){
                    text = (String)object.get("push_alert");
                } else if(object.has("sender")){
                    JSONObject sender = (JSONObject)object.get("sender");
                    if(sender.has("name"))
                        text = (String)sender.get("name") + ": " + object.get("message");
                }
                if(text == null)
                    text = (String)object.get("message");
                int unreadCount = 0;
                // A missing key throws JSONException, and a non-integer value throws
                // ClassCastException; either way no notification is shown.
                unreadCount = (Integer)object.get("unread_message_count");
                PushBaseManager.sendNotification(getApplicationContext(), text, channelUrl, unreadCount);
                return;
            }else if (remoteMessage.getData().size() > 0) {
                Logger.info(TAG, "Message data payload: " + remoteMessage.getData());
                PushBaseManager.showNotification(getApplicationContext(), remoteMessage.getData());
                scheduleJob();
            }
            if (remoteMessage.getNotification() != null) {
                Logger.info(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                Logger.info(TAG, "Message Notification Body: " + remoteMessage.getNotification().getTitle());
            }
        }catch(JSONException e) {
            Logger.error(e);
        } catch(RuntimeException e) {
            Logger.error(e);
        }
    }



    /**
     * Called when a new push token is generated.
     */
    @Override
    public void onNewToken(String token) {
        // Storing an empty token removes the saved one.
        Logger.info(TAG, "onNewToken token: " + token);
        PushBaseManager.UpdateToken(token);
    }

    private void scheduleJob() {
    }
}
