package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.ZallaLinRemoteDataSource;

/**
 * This is used by Dagger to inject the required arguments into the {@link ZallaLinRepository}.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public class ZallaLinRepositoryModule {

    /**
     * Creates a new ZallaLinRemoteDataSource on every call.
     */
    @Provides
    public ZallaLinDataSource createRemoteDataSource() {
        return new ZallaLinRemoteDataSource();
    }

}
