/*
 * Hilt module in the singleton component that supplies the Remote-qualified LeaveDataSource,
 * building a new LeaveRemoteDataSource each time the provider is invoked.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.LeaveRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class LeaveRepositoryModule {

    @Remote
    @Provides
    public LeaveDataSource provideRemoteDataSource() {
        return new LeaveRemoteDataSource();
    }
}
