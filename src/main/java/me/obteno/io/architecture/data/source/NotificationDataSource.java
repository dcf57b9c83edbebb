/*
 * Declares notification operations for submitting a notification and for loading a list of them.
 * Both are driven by a HashMap of parameters and answered through callbacks instead of return
 * values.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.notification.NOTIFICATION;

public interface NotificationDataSource {

    void submitNotification(HashMap map, RequestCallback cb);
    void loadNotifications(HashMap map, LoadCallback cb);

    interface LoadCallback {
        void onNotificationsLoaded(List<NOTIFICATION> list);

        void onDataNotAvailable();
    }
    /**
     * Outcome of a write: success carries no data and failure carries only a message string.
     */
    interface RequestCallback {
        void onSuccess();
        void onError(String message);
    }

}
