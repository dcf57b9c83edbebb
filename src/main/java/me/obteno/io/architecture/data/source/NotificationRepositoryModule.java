/*
 * Hilt module installed in the singleton component. It binds the Remote-qualified
 * NotificationDataSource by constructing a new NotificationRemoteDataSource each time it is asked.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.NotificationRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class NotificationRepositoryModule {

    @Remote
    @Provides
    public NotificationDataSource provideRemoteDataSource() {
        return new NotificationRemoteDataSource();
    }
}
