/*
 * Hilt module in the singleton component. Its provider returns a new OTRemoteDataSource as the
 * Remote-qualified OTDataSource on each invocation.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.OTRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class OTRepositoryModule {

    @Remote
    @Provides
    public OTDataSource provideRemoteDataSource() {
        return new OTRemoteDataSource();
    }
}
