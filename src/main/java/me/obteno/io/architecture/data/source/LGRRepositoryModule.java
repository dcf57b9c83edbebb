/*
 * Supplies LGRDataSource as a new LGRRemoteDataSource for the singleton component. The method has
 * no scope, so each request for it builds another object.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.LGRRemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class LGRRepositoryModule {
    @Provides
    public LGRDataSource provideLGRRemoteDataSource() {
        return new LGRRemoteDataSource();
    }
}
