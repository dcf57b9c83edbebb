/*
 * Hilt module in the singleton component whose provider returns a new PlaceRemoteDataSource as the
 * Remote-qualified PlaceDataSource on each call.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.PlaceRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class PlaceRepositoryModule {

    @Remote
    @Provides
    public PlaceDataSource provideRemoteDataSource() {
        return new PlaceRemoteDataSource();
    }
}
