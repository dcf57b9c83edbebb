/*
 * Hilt module in the singleton component that binds AttendanceDataSource to a new
 * AttendanceRemoteDataSource; the provider has no scope annotation, so each injection builds its
 * own instance.
 */
package me.obteno.io.architecture.data.source;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.AttendanceRemoteDataSource;

@Module
@InstallIn(SingletonComponent.class)
public class AttendanceRepositoryModule {

    @Provides
    public AttendanceDataSource provideRemoteDataSource() {
        return new AttendanceRemoteDataSource();
    }
}
