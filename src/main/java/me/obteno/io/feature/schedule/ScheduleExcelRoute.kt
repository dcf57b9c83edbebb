package me.obteno.io.feature.schedule

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.a_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import datetime.DateTimeUrlEncoder
import eu.wewox.lazytable.LazyTableState
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.TrackBaseViewEvent
import org.joda.time.DateTime

/**
 * Start destination of the excel nav graph; routes to statistics and to per-user change history.
 */
class ScheduleExcelRoute(
    private val activity: ScheduleExcelActivity,
    private val state: LazyTableState,
    private val sheetState: a_2,
    private val statisticSheetState: a_2,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        renderContent(scope, entry)
    }

    @Composable
    fun renderContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Restores the user's orientation preference, undoing the lock applied on the statistics
        // screen.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        TrackBaseViewEvent(
            activity,
            activity.viewModelOf().uiEvents,
            applyCloseActivity = { closeActivity(activity) },
            processEvent = { handleEvent(activity) }
        )
        activity.ModeRouteStatic(
            model = activity.viewModelOf(),
            state = state,
            sheetState = sheetState,
            statisticSheetState = statisticSheetState,
            openStatistic = { navigateToRoute(navController) },
            openCalendar = { user, day -> navigateToUserDate(navController, user, day) }
        )
    }

    companion object {
        fun closeActivity(activity: ScheduleExcelActivity) {
            activity.closeView()
        }

        fun handleEvent(activity: ScheduleExcelActivity) {
            activity.handleViewEvent()
        }

        private fun navigateToRoute(navController: NavHostController) {
            navController.navigate(ScheduleExcelStatisticScreenRoute.route)
        }

        fun navigateToUserDate(
            navController: NavHostController,
            user: User,
            day: DateTime
        ) {
            // Users without an id are ignored, since the history route needs a user id argument;
            // the tap then does nothing.
            if (user.userId != null) {
                // Example: route?EXTRA_KEY_DATE=<encoded day>&EXTRA_KEY_USER_ID=42. The date goes
                // through DateTimeUrlEncoder so it can sit in a query string.
                navController.navigate(
                    ScheduleExcelChangeHistoryScreenRoute.route +
                            "?EXTRA_KEY_DATE=${DateTimeUrlEncoder.toString(day)}" +
                            "&EXTRA_KEY_USER_ID=${user.userId}"
                )
            }
        }
    }

}
