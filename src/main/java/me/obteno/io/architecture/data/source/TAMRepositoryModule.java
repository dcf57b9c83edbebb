package me.obteno.io.architecture.data.source;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.TAMRemoteDataSource;

/**
 * This is used by Dagger to inject the required arguments into the {@link TAMRepository}.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public class TAMRepositoryModule {

    /**
     * Returns a new remote source on each call; any sharing depends on how the caller scopes it.
     */
    @dagger.Provides
    public TAMDataSource createRemoteDataSource() {
        return new TAMRemoteDataSource();
    }

}
