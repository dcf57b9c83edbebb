package me.obteno.io.feature.schedule

import androidx.compose.animation.AnimatedContentScope
import android.net.Uri
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.gson.GsonBuilder
import me.obteno.io.ui.navigation.DateTimeSerializer
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.joda.time.DateTime

/**
 * The calendar's main destination; it passes the statistic and change-history navigations and
 * the scaffold state to the activity's calendar screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DayDetailRoute(
    private val activity : ScheduleCalendarActivity,
    private val navController : NavHostController,
    private val scaffoldState: BottomSheetScaffoldState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        ani: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        this.activity.ScheduleCalendarMain(
            { openDayStatistic(this.navController, it) },
            { openChangeHistory(this.navController, it) },
            this.scaffoldState
        )
    }
    private fun openDayStatistic(navController : NavHostController, day: DateTime) {
        // The date goes in as the EXTRA_KEY_DATE query argument, as the JSON the destination's
        // nav type parses back with the same DateTimeSerializer.
        navController.navigate(route = "${ScheduleCalendarStatisticScreenRoute.route}?EXTRA_KEY_DATE=${encodeDate(day)}")
    }

    /**
     * Same argument shape as the statistic route, so both destinations read the date the same way.
     */
    private fun openChangeHistory(navController : NavHostController, day: DateTime) {
        navController.navigate(
            route = "${ScheduleChangeHistoryScreenRoute.route}?EXTRA_KEY_DATE=${encodeDate(day)}"
        )
    }

    private fun encodeDate(day: DateTime): String = Uri.encode(
        GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
            .create()
            .toJson(day)
    )
}
