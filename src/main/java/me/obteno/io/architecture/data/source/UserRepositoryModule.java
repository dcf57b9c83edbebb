/*
 * Hilt module installed in the singleton component that binds UserDataSource to a newly created
 * UserRemoteDataSource on each request of the binding.
 */
package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.UserRemoteDataSource;

@dagger.Module
@InstallIn({SingletonComponent.class})
public class UserRepositoryModule {

    @Provides
    public UserDataSource provideUserRemoteDataSource() {
        return new UserRemoteDataSource();
    }

}
