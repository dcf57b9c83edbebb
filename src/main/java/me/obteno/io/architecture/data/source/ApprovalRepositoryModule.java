package me.obteno.io.architecture.data.source;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.ApprovalRemoteDataSource;

/**
 * This is used by Dagger to inject the required arguments into the {@link ApprovalRepository}.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public class ApprovalRepositoryModule {

    /**
     * Returns a new remote data source on each call.
     */
    @Provides
    public ApprovalDataSource provideApprovalDataSource() {
        return new ApprovalRemoteDataSource();
    }
}
