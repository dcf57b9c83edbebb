/*
 * Renders the change-history destination: the route's content reads a date and a user id from the
 * back-stack entry's arguments, gets a Hilt view model, and passes both to
 * ScheduleChangeHistoryScreen. The view model's events drive the hosting ScheduleExcelActivity's
 * loading indicator. Picking a user opens that user's profile through the activity, and back pops
 * the NavHostController. The companion helpers keep no state of their own and get the activity or
 * controller passed in.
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

/**
 * Implements the composable destination function type, so an instance can be given directly as a
 * route's content.
 */
class ScheduleChangeHistoryRoute(
    private val activity: ScheduleExcelActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        renderContent(scope, entry)
    }

    @Composable
    fun renderContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Falls back to the server clock's current time when the entry has no arguments, the date
        // is missing, or the stored value is not a DateTime.
        val defaultDay = entry.arguments?.let { bundle ->
            // The typed getSerializable overload only exists from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_DATE", DateTime::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_DATE") as? DateTime
            }
        } ?: ServerClock.now()
        // A missing user id does not fail here; the value only goes into the User built below.
        val userId = entry.arguments?.getString("EXTRA_KEY_USER_ID") ?: ""
        // Scoped to the current view model store owner, which inside a NavHost is this back-stack
        // entry.
        val model = hiltViewModel<ScheduleChangeHistoryViewModel>()
        // The view model's progress events show and hide the activity's loading.
        TrackBaseViewEvent(
            activity,
            model.uiEvents,
            showProgress = { showProgress(activity) },
            dismissProgress = { dismissProgress(activity) }
        )
        // A new User holding only the id is built on each recomposition.
        ScheduleChangeHistoryScreen(
            viewModel = model,
            user = User().also { user -> user.userId = userId },
            date = defaultDay,
            showSchedule = true,
            onClickShowUserAttendance = { user -> selectUser(activity, user) },
            onBackClick = { goBack(navController) }
        )
    }

    companion object {
        private fun showProgress(activity: ScheduleExcelActivity) {
            activity.setLoading(true, false)
        }

        private fun dismissProgress(activity: ScheduleExcelActivity) {
            activity.hideLoading()
        }

        fun selectUser(activity: ScheduleExcelActivity, user: User) {
            activity.showUserProfileStatic(user)
        }

        private fun goBack(navController: NavHostController) {
            navController.popBackStack()
        }
    }

}
