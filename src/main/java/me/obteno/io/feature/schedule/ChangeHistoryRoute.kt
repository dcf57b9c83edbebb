/*
 * Draws the change-history screen of the schedule calendar's nav host for one day. The day comes
 * from the entry's EXTRA_KEY_DATE argument, read with the typed getSerializable on API 33 and up
 * and with a cast below that. Without a user in the activity's config the destination draws
 * nothing. Otherwise it binds a Hilt view model, sends the model's progress events to the
 * activity's loading indicator, and shows the screen. The screen's callbacks either show a picked
 * user through the activity or pop the nav controller.
 */
package me.obteno.io.feature.schedule

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.util.ServerClock
import me.obteno.io.feature.schedule.history.ScheduleChangeHistoryScreen
import me.obteno.io.feature.schedule.history.ScheduleChangeHistoryViewModel
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.TrackBaseViewEvent
import org.joda.time.DateTime

class ChangeHistoryRoute(
    private val activity : ScheduleCalendarActivity,
    private val navController : NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        ani: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The Elvis fallback covers both a missing arguments bundle and a missing or non-DateTime
        // value, so in either case the screen opens on ServerClock.now().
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

        val user = this.activity.config.user

        if (user == null) {
            return
        } else {
            // By default hiltViewModel takes its store from the current composition owner, which
            // inside a NavHost is this back stack entry.
            val viewModel = hiltViewModel<ScheduleChangeHistoryViewModel>()
            // The view model's progress and toast events are shown by the activity.
            TrackBaseViewEvent(
                this.activity,
                viewModel.uiEvents,
                showProgress = { this.activity.setLoading(true, false) },
                dismissProgress = { this.activity.hideLoading() }
            )

            ScheduleChangeHistoryScreen(
                viewModel = viewModel,
                user = user,
                date = day,
                showSchedule = true,
                onClickShowUserAttendance = { onUserSelected(this.activity, it) },
                onBackClick = { navigateBack(this.navController) }
            )
        }
    }

    private fun onUserSelected(activity : ScheduleCalendarActivity, user: User) {
        activity.showUser(user)
    }

    private fun navigateBack(navController: NavHostController) {
        navController.popBackStack()
    }
}
