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
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        ani: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no usable DateTime argument, the history opens on the server clock's current time.
        val day = backStackEntry.arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(
                    "EXTRA_KEY_DATE",
                    DateTime::class.java
                )
            } else {
                it.getSerializable("EXTRA_KEY_DATE") as? DateTime
            }
        } ?: ServerClock.now()

        val user = this.activity.calendarConfig().user

        // Without a user nothing is drawn, and no view model or event tracking is set up on that
        // path.
        if (user == null) {
            return
        } else {
            val viewModel = hiltViewModel<ScheduleChangeHistoryViewModel>()
            // Back events exit the activity, and messages reload its data.
            TrackBaseViewEvent(
                this.activity,
                source = viewModel.uiEvents,
                onBack = { exitScreen(this.activity) },
                onMessage = { reloadHistory(this.activity) }
            )

            // The user is passed on non-null, since the null case has already returned.
            ScheduleChangeHistoryScreen(
                viewModel = viewModel,
                user = user,
                day = day,
                goBack = { navigateBack(this.navController) },
                onUserSelected = { onUserSelected(this.activity, it) }
            )
        }
    }

    private fun exitScreen(activity : ScheduleCalendarActivity) {
        activity.exitScreen()
    }

    private fun onUserSelected(activity : ScheduleCalendarActivity, user: User) {
        // Selecting a user in the history is handed to the activity rather than to this nav
        // controller.
        activity.openUserHistory(user)
    }

    private fun reloadHistory(activity : ScheduleCalendarActivity) {
        activity.reloadData()
    }

    private fun navigateBack(navController: NavHostController) {
        navController.Z()
    }
}
