/*
 * Routes notification submit and load calls, with parameters and callback untouched, to the
 * Remote-qualified source. That source is held by the shared singleton instance.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationRepository implements NotificationDataSource {

    private final NotificationDataSource remoteDataSource;

    @Inject
    public NotificationRepository(@Remote NotificationDataSource remoteDataSource) {
        // Rejects a null source with NullPointerException up front, so the forwarding methods need
        // no checks.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    @Override
    public void submitNotification(HashMap map, RequestCallback cb) {
        remoteDataSource.submitNotification(map,cb);
    }

    @Override
    public void loadNotifications(HashMap map, LoadCallback cb) {

        remoteDataSource.loadNotifications(map,cb);
    }

}
