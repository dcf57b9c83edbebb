/*
 * Declares the calls that open schedule screens: calendar views, a spreadsheet view, schedule
 * settings, work policy assignment and work policy settings. It holds no state. Every call takes a
 * Context, and some also take an ActivityResultLauncher so the implementation can send a result
 * back to the caller.
 */
package me.obteno.io.core.feature.navigation.schedule

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

@Keep
interface ScheduleNavigation {

    fun navigateScheduleCalendarActivity(context: Context, workPolicy: WorkPolicy?)
    fun navigateScheduleCalendarActivity(context: Context, user: User, date: DateTime)
    fun navigateScheduleCalendarActivity(context: Context, user: User, date: DateTime, launcher: ActivityResultLauncher<*>)
    fun navigateScheduleExcelActivity(context: Context)
    fun navigateScheduleExcelActivity(context: Context, withWorkDayScheduleRequestingOnly: Boolean)
    fun navigateScheduleSetting(context: Context)
    fun navigateWorkPolicyAssign(
            context: Context,
            scheduleId: String?,
            workplaceId: String?,
            userId: String?,
            userName: String?,
            userEmail: String?,
            launcher: ActivityResultLauncher<*>,
    )
    fun navigateWorkPolicySetting(context: Context)
}
