/*
 * Binds FMDataSource to a new FMRemoteDataSource in the singleton component. The method has no
 * scope, so each request gets a fresh object.
 */
package me.obteno.io.architecture.data.source;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.FMRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class FMRepositoryModule {
    @dagger.Provides
    public FMDataSource provideFMRemoteDataSource() {
        return new FMRemoteDataSource();
    }
}
