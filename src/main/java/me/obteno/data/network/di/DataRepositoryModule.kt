package me.obteno.data.network.di

import android.content.Context
import dagger.Module
import me.obteno.data.network.repository.NotificationRemoteRepository
import me.obteno.data.network.repository.remote.WorkPolicyRemoteDataSource
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.data.network.repository.DashboardRepository
import me.obteno.data.network.repository.GpsRepository
import me.obteno.data.network.repository.ImageFileDataSourceDelegate
import me.obteno.data.network.repository.PreferenceDataSourceDelegate
import me.obteno.data.network.repository.TranslateRepository
import me.obteno.data.network.repository.WifiDataSourceDelegate
import me.obteno.data.network.repository.local.GpsLocationSource
import me.obteno.data.network.repository.local.LocalPreferenceDataSource
import me.obteno.data.network.repository.local.LocalWifiDataSource
import me.obteno.data.network.repository.local.UriFileCopier
import me.obteno.data.network.repository.local.VideoTranscoder
import me.obteno.data.network.repository.remote.ApprovalRemoteDataSource
import me.obteno.data.network.repository.remote.GoogleTranslateDataSource
import me.obteno.data.network.repository.remote.LeaderRemoteDataSource
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.remote.CommonRemoteDataSource
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.data.network.repository.AccountRemoteRepository
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.repository.InviteRepository
import me.obteno.data.network.repository.LegoReportRepository
import me.obteno.data.network.repository.SignUpRemoteDelegate
import me.obteno.data.network.repository.remote.AccountRemoteDataSource
import me.obteno.data.network.repository.remote.GroupRemoteDataSource
import me.obteno.data.network.repository.remote.InviteRemoteDataSource
import me.obteno.data.network.repository.remote.LegoReportRemoteDataSource
import me.obteno.data.network.repository.remote.SignUpRemoteDataSource
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.data.network.repository.remote.WorkplaceRemoteDataSource
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.data.network.repository.remote.LeaveRemoteDataSource
import me.obteno.data.network.repository.remote.RequestRemoteDataSource
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.repository.BoardRepository
import me.obteno.data.network.repository.CommentRemoteDelegate
import me.obteno.data.network.repository.TaskRepository
import me.obteno.data.network.repository.remote.AttendanceRemoteDataSource
import me.obteno.data.network.repository.remote.BoardRemoteDataSource
import me.obteno.data.network.repository.remote.CommentRemoteDataSource
import me.obteno.data.network.repository.remote.TaskRemoteDataSource
import me.obteno.data.network.repository.DelegatingListDataSource
import me.obteno.data.network.repository.ListProvider
import me.obteno.data.network.repository.local.LocalMediaRepository
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.data.network.repository.remote.WorkplaceV2RemoteDataSource
import me.obteno.data.network.repository.FeatureUsageRepository
import me.obteno.data.network.repository.PresetImageRepository2
import me.obteno.data.network.repository.remote.FeatureUsageRemoteDataSource
import me.obteno.data.network.repository.remote.PresetImageRemoteDataSource
import me.obteno.data.network.DataSourceProvider
import me.obteno.data.network.repository.UserRemoteDelegate
import me.obteno.data.network.repository.PunchReasonDataSourceDelegate
import me.obteno.data.network.repository.remote.ReasonRemoteDatasource

/**
 * Provides the me.obteno.data repositories the use cases inject whose sources are in the build: the
 * device-side sources (preferences, location, Wi-Fi, files, translation: the same ones
 * DataSourceProvider creates, and DataSourceProvider itself) and the REST sources that compile
 * (approval delegation, leader dashboard, workplaces, feature usage, preset images). One instance each for the life of the app, so their caches are shared.
 */
@InstallIn(SingletonComponent::class)
@Module
object DataRepositoryModule {

    @Provides
    @Singleton
    fun provideCheckedDataSource(@ApplicationContext context: Context): CheckedDataSource = CheckedDataSource(LocalPreferenceDataSource(context))

    @Provides
    @Singleton
    fun provideApprovalDelegateRepository(): ApprovalDelegateRemoteRepository =
        ApprovalDelegateRemoteRepository(ApprovalRemoteDataSource())

    @Provides
    @Singleton
    fun provideImageFileDelegate(@ApplicationContext context: Context): ImageFileDataSourceDelegate = ImageFileDataSourceDelegate(UriFileCopier(context))

    @Provides
    @Singleton
    fun provideTranslateRepository(@ApplicationContext context: Context): TranslateRepository = TranslateRepository(GoogleTranslateDataSource(context))

    @Provides
    @Singleton
    fun providePreferenceDataSourceDelegate(@ApplicationContext context: Context): PreferenceDataSourceDelegate =
        PreferenceDataSourceDelegate(VideoTranscoder(context))

    @Provides
    @Singleton
    fun provideGpsRepository(@ApplicationContext context: Context): GpsRepository = GpsRepository(GpsLocationSource(context))

    @Provides
    @Singleton
    fun provideWifiDelegate(@ApplicationContext context: Context): WifiDataSourceDelegate = WifiDataSourceDelegate(LocalWifiDataSource(context))

    @Provides
    @Singleton
    fun provideDashboardRepository(): DashboardRepository = DashboardRepository(LeaderRemoteDataSource())

    @Provides
    @Singleton
    fun provideCommonRepository(): CommonRepository = CommonRepository(CommonRemoteDataSource())

    @Provides
    @Singleton
    fun provideUserRemoteRepository(): UserRemoteRepository = UserRemoteRepository(UserRemoteDataSource())

    @Provides
    @Singleton
    fun provideGroupRepository(): GroupRepository = GroupRepository(GroupRemoteDataSource())

    @Provides
    @Singleton
    fun providePunchReasonDelegate(): PunchReasonDataSourceDelegate = PunchReasonDataSourceDelegate(ReasonRemoteDatasource())

    @Provides
    @Singleton
    fun provideLegoReportRepository(): LegoReportRepository = LegoReportRepository(LegoReportRemoteDataSource())

    @Provides
    @Singleton
    fun provideAccountRemoteRepository(): AccountRemoteRepository = AccountRemoteRepository(AccountRemoteDataSource())

    @Provides
    @Singleton
    fun provideInviteRepository(): InviteRepository = InviteRepository(InviteRemoteDataSource())

    @Provides
    @Singleton
    fun provideSignUpRemoteDelegate(): SignUpRemoteDelegate = SignUpRemoteDelegate(SignUpRemoteDataSource())

    @Provides
    @Singleton
    fun provideScheduleRepository(): ScheduleRepository = ScheduleRepository(ScheduleRemoteDataSource())

    @Provides
    @Singleton
    fun provideWorkplaceRemoteDelegate(): WorkplaceRemoteDelegate = WorkplaceRemoteDelegate(WorkplaceRemoteDataSource())

    @Provides
    @Singleton
    fun provideLeaveReminderRepository(): LeaveReminderRepository2 = LeaveReminderRepository2(LeaveRemoteDataSource())

    @Provides
    @Singleton
    fun provideWorkplaceModifyDelegate(): WorkplaceModifyDataSourceDelegate =
        WorkplaceModifyDataSourceDelegate(RequestRemoteDataSource())

    @Provides
    @Singleton
    fun provideAttendanceRepository(): AttendanceRepository = AttendanceRepository(AttendanceRemoteDataSource())

    @Provides
    @Singleton
    fun provideBoardRemoteDelegate(): BoardRemoteDelegate = BoardRemoteDelegate(BoardRemoteDataSource())

    @Provides
    fun provideBoardRepository(delegate: BoardRemoteDelegate): BoardRepository = delegate

    @Provides
    @Singleton
    fun provideCommentRemoteDelegate(): CommentRemoteDelegate = CommentRemoteDelegate(CommentRemoteDataSource())

    @Provides
    @Singleton
    fun provideTaskRepository(): TaskRepository = TaskRepository(TaskRemoteDataSource())

    @Provides
    @Singleton
    fun provideListProvider(@ApplicationContext context: Context): ListProvider = DelegatingListDataSource(LocalMediaRepository(context))

    @Provides
    @Singleton
    fun provideWorkplaceRepositoryV2(): WorkplaceRepositoryV2 = WorkplaceRepositoryV2(WorkplaceV2RemoteDataSource())

    @Provides
    @Singleton
    fun provideFeatureUsageRepository(): FeatureUsageRepository = FeatureUsageRepository(FeatureUsageRemoteDataSource())

    @Provides
    @Singleton
    fun providePresetImageRepository(): PresetImageRepository2 = PresetImageRepository2(PresetImageRemoteDataSource())

    @Provides
    @Singleton
    fun provideDataSourceProvider(): DataSourceProvider = DataSourceProvider()

    @Provides
    @Singleton
    fun provideUserRemoteDelegate(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): UserRemoteDelegate = UserRemoteDelegate(provider.createRemoteDataSource(context))

    /** The work policy summary pages, read by GetWorkPolicySummaries. */
    @Provides
    @Singleton
    fun provideWorkPolicySummaryRepository(): NotificationRemoteRepository =
        NotificationRemoteRepository(WorkPolicyRemoteDataSource())

    @Provides
    @Singleton
    fun provideClientRepository(): me.obteno.data.network.repository.ClientRepository =
        me.obteno.data.network.repository.ClientRepository(me.obteno.data.network.repository.remote.ClientRemoteDataSource())

    @Provides
    @Singleton
    fun provideDocumentRepository(): me.obteno.data.network.repository.DocumentRepository =
        me.obteno.data.network.repository.DocumentRepository(me.obteno.data.network.repository.remote.DocumentRemoteDataSource())

    /** The chatbot list, info, history and favourites, and the chat stream (SSEClient). */
    @Provides
    @Singleton
    fun provideChatBotRepository(): me.obteno.data.network.repository.ChatBotRepository =
        me.obteno.data.network.repository.ChatBotRepository(me.obteno.data.network.repository.remote.ChatBotRemoteDataSource())

    /** The local search history (the document searches' recent queries, SearchHistoryStore). */
    @Provides
    @Singleton
    fun provideSearchHistoryLocalRepository(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): me.obteno.data.network.repository.SearchHistoryLocalRepository =
        me.obteno.data.network.repository.SearchHistoryLocalRepository(provider.createSearchHistoryDataSource(context))

    @Provides
    @Singleton
    fun provideDayOffRemoteDelegate(): me.obteno.data.network.repository.DayOffRemoteDelegate =
        me.obteno.data.network.repository.DayOffRemoteDelegate(me.obteno.data.network.repository.remote.CodeRemoteDataSource())

    @Provides
    @Singleton
    fun provideLookupRemoteDelegate(): me.obteno.data.network.repository.LookupRemoteDelegate =
        me.obteno.data.network.repository.LookupRemoteDelegate(me.obteno.data.network.repository.remote.TodoRemoteDataSource())

    @Provides
    @Singleton
    fun provideProductRemoteDelegate(): me.obteno.data.network.repository.ProductRemoteDelegate =
        me.obteno.data.network.repository.ProductRemoteDelegate(me.obteno.data.network.repository.remote.TelnoLorRemoteDataSource())

    @Provides
    @Singleton
    fun provideFileRepository(
        @ApplicationContext context: Context,
        provider: DataSourceProvider
    ): me.obteno.data.network.repository.FileRepository = me.obteno.data.network.repository.FileRepository(
        provider.createFileDataSource(context),
        me.obteno.data.network.repository.remote.FileRemoteDataSource()
    )
}
