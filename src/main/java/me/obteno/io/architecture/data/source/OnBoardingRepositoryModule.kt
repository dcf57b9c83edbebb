package me.obteno.io.architecture.data.source

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.obteno.io.architecture.data.source.remote.OnBoardingRemoteDataSource

@InstallIn(SingletonComponent::class)
@Module
class OnBoardingRepositoryModule {
    /**
     * Unscoped, so each injection gets a new OnBoardingRemoteDataSource separate from the
     * getOrCreate singleton.
     */
    @Provides
    fun provideOnBoardingDataSource(): OnBoardingDataSource = OnBoardingRemoteDataSource()
}
