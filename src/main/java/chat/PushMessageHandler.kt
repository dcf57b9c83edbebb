package chat

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.push.SendbirdPushHandler
import com.sendbird.uikit.log.Logger
import me.obteno.io.push.PushBaseManager
import org.json.JSONException
import org.json.JSONObject

/**
 * The base class passes the message as Any; onMessageReceived casts it, so anything other than a
 * RemoteMessage throws ClassCastException.
 */
class PushMessageHandler : SendbirdPushHandler() {

    override fun onMessageReceived(context: Context, remoteMessage: Any) {
        handleRemoteMessage(context, remoteMessage as RemoteMessage)
    }

    fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage) {
        Logger.d("From: " + remoteMessage.from)
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Logger.d("Message data payload: " + remoteMessage.getData())
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Logger.d("Message Notification Body: " + remoteMessage.notification!!.body)
        }

        // Check if message contains a Sendbird payload.
        try {
            // Messages without a "sendbird" key are only logged and produce no notification.
            if (remoteMessage.data.containsKey("sendbird")) {
                val sendBird: String? = remoteMessage.data["sendbird"]

                // The full data map is handed to SendbirdChat before the payload is parsed, so it
                // runs even when parsing later fails.
                SendbirdChat.markAsDelivered(
                    remoteMessage.data,
                )

                if (sendBird != null) {
                    val data = JSONObject(sendBird)
                    showSendbirdNotification(context, data)
                } else {
                    // Only JSONException is caught below, so this exception leaves the handler.
                    throw SendbirdException("sendbird notification error :: sendbird field is not exist in json")
                }
            }
        } catch (e: JSONException) {
            // A malformed payload is logged and swallowed; no notification is shown.
            Logger.e(e)
        }
    }

    /**
     * Displays a push notification for the desired channel using the channel URL and message.
     *
     * @param context  Context used to construct the notification.
     * @param sendBird Object used to generate data for the notification.
     */
    @Throws(JSONException::class)
    fun showSendbirdNotification(
        context: Context,
        sendBird: JSONObject,
    ) {
        // Requires message, channel.channel_url and unread_message_count; any missing key throws
        // JSONException to the caller.
        PushBaseManager.sendNotification(
            context,
            sendBird.getString("message"),
            sendBird.getJSONObject("channel").getString("channel_url"),
            sendBird.getInt("unread_message_count")
        )
    }
}
