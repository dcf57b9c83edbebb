package me.obteno.data.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.obteno.data.network.DataSourceProvider
import me.obteno.data.network.repository.DayOffRemoteDelegate
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.data.network.repository.FeatureUsageRepository
import me.obteno.data.network.repository.FileRepository
import me.obteno.data.network.repository.LookupRemoteDelegate
import me.obteno.data.network.repository.PresetImageRepository2
import me.obteno.data.network.repository.PunchReasonDataSourceDelegate
import me.obteno.data.network.repository.SearchHistoryLocalRepository
import me.obteno.data.network.repository.UserRemoteDelegate
import me.obteno.data.network.repository.remote.CodeRemoteDataSource
import me.obteno.data.network.repository.remote.DocumentRemoteDataSource
import me.obteno.data.network.repository.remote.FeatureUsageRemoteDataSource
import me.obteno.data.network.repository.remote.FileRemoteDataSource
import me.obteno.data.network.repository.remote.PresetImageRemoteDataSource
import me.obteno.data.network.repository.remote.ReasonRemoteDatasource
import me.obteno.data.network.repository.remote.TodoRemoteDataSource

/**
 * The me.obteno.data repositories whose sources come from DataSourceProvider (face recognition, file
 * and search-history stores), whose screens are not in the build yet, or whose endpoints ApiService
 * does not declare yet (feature usage, preset images); one instance each.
 */
@InstallIn(SingletonComponent::class)
@Module
object DataSourceProviderModule {

    @Provides
    @Singleton
    fun provideDataSourceProvider(): DataSourceProvider = DataSourceProvider()

    @Provides
    @Singleton
    fun provideDocumentRepository(): DocumentRepository = DocumentRepository(DocumentRemoteDataSource())

    @Provides
    @Singleton
    fun provideSearchHistoryRepository(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): SearchHistoryLocalRepository = SearchHistoryLocalRepository(provider.createSearchHistoryDataSource(context))

    @Provides
    @Singleton
    fun provideUserRemoteDelegate(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): UserRemoteDelegate = UserRemoteDelegate(provider.createRemoteDataSource(context))

    @Provides
    @Singleton
    fun provideDayOffRemoteDelegate(): DayOffRemoteDelegate = DayOffRemoteDelegate(CodeRemoteDataSource())

    @Provides
    @Singleton
    fun provideFileRepository(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): FileRepository = FileRepository(provider.createFileDataSource(context), FileRemoteDataSource())

    @Provides
    @Singleton
    fun providePunchReasonDelegate(): PunchReasonDataSourceDelegate = PunchReasonDataSourceDelegate(ReasonRemoteDatasource())

    @Provides
    @Singleton
    fun provideLookupRemoteDelegate(): LookupRemoteDelegate = LookupRemoteDelegate(TodoRemoteDataSource())

    @Provides
    @Singleton
    fun provideFeatureUsageRepository(): FeatureUsageRepository = FeatureUsageRepository(FeatureUsageRemoteDataSource())

    @Provides
    @Singleton
    fun providePresetImageRepository(): PresetImageRepository2 = PresetImageRepository2(PresetImageRemoteDataSource())
}
