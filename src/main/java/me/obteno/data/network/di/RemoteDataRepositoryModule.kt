package me.obteno.data.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.obteno.data.network.DataSourceProvider
import me.obteno.data.network.repository.AccountRemoteRepository
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.repository.BoardRepository
import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.repository.FeatureUsageRepository
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.repository.InviteRepository
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.repository.LegoReportRepository
import me.obteno.data.network.repository.PresetImageRepository2
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.SearchHistoryLocalRepository
import me.obteno.data.network.repository.SignUpRemoteDelegate
import me.obteno.data.network.repository.TaskRepository
import me.obteno.data.network.repository.UserRemoteDelegate
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.data.network.repository.remote.AccountRemoteDataSource
import me.obteno.data.network.repository.remote.AttendanceRemoteDataSource
import me.obteno.data.network.repository.remote.BoardRemoteDataSource
import me.obteno.data.network.repository.remote.CommentRemoteDataSource
import me.obteno.data.network.repository.remote.CommonRemoteDataSource
import me.obteno.data.network.repository.remote.DocumentRemoteDataSource
import me.obteno.data.network.repository.remote.FeatureUsageRemoteDataSource
import me.obteno.data.network.repository.remote.GroupRemoteDataSource
import me.obteno.data.network.repository.remote.InviteRemoteDataSource
import me.obteno.data.network.repository.remote.LeaveRemoteDataSource
import me.obteno.data.network.repository.remote.LegoReportRemoteDataSource
import me.obteno.data.network.repository.remote.PresetImageRemoteDataSource
import me.obteno.data.network.repository.remote.RequestRemoteDataSource
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.data.network.repository.remote.SignUpRemoteDataSource
import me.obteno.data.network.repository.remote.TaskRemoteDataSource
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.data.network.repository.remote.WorkplaceRemoteDataSource

/**
 * The me.obteno.data repositories whose sources are not in the build yet: the REST data sources
 * (through ApiClientProvider) still being mended, and the repositories over the file and
 * search-history stores that DataSourceProvider builds. One instance each; a provider moves to
 * DataRepositoryModule when its source compiles.
 */
@InstallIn(SingletonComponent::class)
@Module
object RemoteDataRepositoryModule {


















    @Provides
    @Singleton
    fun provideSearchHistoryRepository(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): SearchHistoryLocalRepository = SearchHistoryLocalRepository(provider.createSearchHistoryDataSource(context))





}
