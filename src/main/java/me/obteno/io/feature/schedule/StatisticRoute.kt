/*
 * Draws the schedule calendar's statistic screen for a chosen day. The day is read from the
 * EXTRA_KEY_DATE argument, and ServerClock.now() is used when the argument is absent. A Hilt view
 * model gets the activity's config as its schedule, and its progress events drive the activity's
 * loading indicator. The screen can open the activity's month calendar, where a picked date
 * reloads the statistics in place, or go back by popping the nav controller.
 */
package me.obteno.io.feature.schedule

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.util.ServerClock
import me.obteno.io.feature.schedule.calendar.statistic.ScheduleCalendarStatisticScreen
import me.obteno.io.feature.schedule.calendar.statistic.ScheduleCalendarStatisticViewModel
import me.obteno.io.ui.base.TrackBaseViewEvent
import org.joda.time.DateTime

class StatisticRoute(
    private val activity : ScheduleCalendarActivity,
    private val navController : NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        ani: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The Elvis fallback to the server clock applies when there are no arguments and also when
        // the stored value is not a DateTime.
        val day = backStackEntry.arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "EXTRA_KEY_DATE",
                    DateTime::class.java
                )
            } else {
                it.getSerializable("EXTRA_KEY_DATE") as? DateTime
            }
        } ?: ServerClock.now()

        val viewModel = hiltViewModel<ScheduleCalendarStatisticViewModel>()
        // The assignment runs each time this composable executes, before the screen is composed.
        // That way the view model holds the activity's current config when the screen uses it.
        viewModel.schedule = this.activity.config
        // The view model's progress and toast events are shown by the activity.
        TrackBaseViewEvent(
            this.activity,
            viewModel.uiEvents,
            showProgress = { this.activity.setLoading(true, false) },
            dismissProgress = { this.activity.hideLoading() }
        )

        ScheduleCalendarStatisticScreen(
            viewModel = viewModel,
            selectedDate = day,
            showDatePicker = { currentDate ->
                showDatePicker(this.activity, viewModel, currentDate)
            },
            goBack = { navigateBack(this.navController) }
        )
    }

    private fun showDatePicker(activity : ScheduleCalendarActivity, viewModel: ScheduleCalendarStatisticViewModel, currentDate: DateTime) {
        // When the calendar callback receives null, nothing is loaded and the current statistics
        // stay as they were.
        activity.showCalendarMonth(currentDate) { newDate ->
            newDate?.let {
                viewModel.loadStatistics(it)
            }
        }
    }

    private fun navigateBack(navController: NavHostController) {
        // Only this nav controller is popped back; the activity stays open.
        navController.popBackStack()
    }
}
