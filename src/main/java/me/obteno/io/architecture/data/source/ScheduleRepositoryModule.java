/*
 * Hilt module installed in the singleton component that binds a new ScheduleRemoteDataSource as
 * the Remote-qualified ScheduleDataSource each time it is invoked.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.ScheduleRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class ScheduleRepositoryModule {

    @Remote
    @Provides
    public ScheduleDataSource provideRemoteDataSource() {
        return new ScheduleRemoteDataSource();
    }
}
