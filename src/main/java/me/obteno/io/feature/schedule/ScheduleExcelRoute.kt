/*
 * Renders the main excel destination. It lets the orientation follow the user's setting again,
 * sends the excel view model's events to the activity's loading indicator, and renders the
 * activity's ModeRouteStatic with the table state and both sheet states. Opening statistics
 * navigates to the statistics route. Opening a calendar for a user and day navigates to the
 * change-history route, with the day as percent-encoded JSON and the user id as query arguments.
 */
package me.obteno.io.feature.schedule

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import android.net.Uri
import com.google.gson.GsonBuilder
import me.obteno.io.ui.navigation.DateTimeSerializer
import eu.wewox.lazytable.LazyTableState
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.TrackBaseViewEvent
import org.joda.time.DateTime

/**
 * The table and sheet states are fields of this object, not values remembered in the composition,
 * so they keep their values across recompositions for as long as the object exists.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelRoute(
    private val activity: ScheduleExcelActivity,
    private val state: LazyTableState,
    private val sheetState: BottomSheetScaffoldState,
    private val statisticSheetState: BottomSheetScaffoldState,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        renderContent(scope, entry)
    }

    @Composable
    fun renderContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Runs on every composition and undoes the orientation lock that the statistics
        // destination sets when this route is shown again.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        TrackBaseViewEvent(
            activity,
            activity.viewModelOf().uiEvents,
            showProgress = { showProgress(activity) },
            dismissProgress = { dismissProgress(activity) }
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
        fun showProgress(activity: ScheduleExcelActivity) {
            activity.setLoading(true, false)
        }

        fun dismissProgress(activity: ScheduleExcelActivity) {
            activity.hideLoading()
        }

        private fun navigateToRoute(navController: NavHostController) {
            navController.navigate(ScheduleExcelStatisticScreenRoute.route)
        }

        fun navigateToUserDate(
            navController: NavHostController,
            user: User,
            day: DateTime
        ) {
            // A user with a null id is ignored, and no navigation happens.
            if (user.userId != null) {
                // Example: route?EXTRA_KEY_DATE=<encoded day>&EXTRA_KEY_USER_ID=42. The date goes
                // as the destination's argument type reads it (Gson JSON), encoded for a query
                // string, as the calendar's routes pass it.
                navController.navigate(
                    ScheduleExcelChangeHistoryScreenRoute.route +
                            "?EXTRA_KEY_DATE=${encodeDate(day)}" +
                            "&EXTRA_KEY_USER_ID=${user.userId}"
                )
            }
        }

        /**
         * Builds a new Gson with DateTimeSerializer on each call, then applies Uri.encode to the
         * JSON so that quotes and other reserved characters survive in the query string.
         */
        private fun encodeDate(day: DateTime): String = Uri.encode(
            GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
                .create()
                .toJson(day)
        )
    }

}
