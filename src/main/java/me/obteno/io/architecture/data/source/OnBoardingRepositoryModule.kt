/*
 * Hilt module binding OnBoardingDataSource to an OnBoardingRemoteDataSource and building
 * TutorialRepository2 on whichever OnBoardingDataSource the graph supplies.
 */
package me.obteno.io.architecture.data.source

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.obteno.data.network.repository.TutorialRepository2
import me.obteno.data.network.repository.remote.TutorialRemoteDataSource
import me.obteno.io.architecture.data.source.remote.OnBoardingRemoteDataSource

@InstallIn(SingletonComponent::class)
@Module
class OnBoardingRepositoryModule {
    /**
     * Unscoped, so each injection of OnBoardingDataSource, the one for TutorialRepository2
     * included, gets its own OnBoardingRemoteDataSource.
     */
    @Provides
    fun provideOnBoardingDataSource(): OnBoardingDataSource = OnBoardingRemoteDataSource()

    /**
     * The tutorial steps of the rate-plan step (UpdateTutorialRatePlan), over the same onboarding
     * calls.
     */
    @Provides
    fun provideTutorialRepositoryModule(dataSource: OnBoardingDataSource): TutorialRepository2 =
        TutorialRepository2(TutorialRemoteDataSource(dataSource))
}
