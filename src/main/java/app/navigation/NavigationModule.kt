package app.navigation

import app.navigation.approval.ApprovalNavigationImpl
import app.navigation.attendance.AttendanceNavigator
import app.setting.navigation.ClientSettingNavigationImpl
import com.example.client_setting.ClientSettingNavigation
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation
import me.obteno.io.core.feature.navigation.attendance.AttendanceNavigation
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import navigation.document.DocumentNavigationImpl
import schedule.navigation.ScheduleNavigationImpl
import javax.inject.Singleton

/**
 * Binds each feature's navigation interface to the app's implementation; the implementations
 * hold no state, so one instance serves the whole app.
 */
@InstallIn(SingletonComponent::class)
@Module
class NavigationModule {
    @Provides
    @Singleton
    fun provideLegacyFeatureNavigation(): LegacyFeatureNavigation = LegacyFeatureNavigationImpl()

    @Provides
    @Singleton
    fun provideScheduleNavigation(): ScheduleNavigation = ScheduleNavigationImpl()

    @Provides
    @Singleton
    fun provideDocumentNavigation(): DocumentNavigation = DocumentNavigationImpl()

    @Provides
    @Singleton
    fun provideWorkplaceNavigation(): WorkplaceNavigation = WorkplaceNavigationImpl()

    @Provides
    @Singleton
    fun provideClientSettingNavigation(): ClientSettingNavigation = ClientSettingNavigationImpl()

    @Provides
    @Singleton
    fun provideApprovalNavigation(): ApprovalNavigation = ApprovalNavigationImpl()

    @Provides
    @Singleton
    fun provideAttendanceNavigation(): AttendanceNavigation = AttendanceNavigator()
}
