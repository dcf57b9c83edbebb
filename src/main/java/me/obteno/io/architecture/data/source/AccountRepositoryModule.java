package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.AccountRemoteDataSource;

/**
 * This is used by Dagger to inject the required arguments into the {@link AccountRepository}.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public class AccountRepositoryModule {

    /**
     * Returns a new remote data source on each call.
     */
    @Provides
    public AccountDataSource provideAccountDataSource() {
        return new AccountRemoteDataSource();
    }
}
