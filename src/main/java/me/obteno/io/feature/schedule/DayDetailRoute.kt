package me.obteno.io.feature.schedule

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.a_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import format.Metrics
import org.joda.time.DateTime

/**
 * Day detail destination; it passes two navigation callbacks and the scaffold state to the
 * activity's screen.
 */
class DayDetailRoute(
    private val activity : ScheduleCalendarActivity,
    private val navController : NavHostController,
    private val scaffoldState: a_2
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        ani: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        this.activity.dayDetailScreen(
            { openDayStatistic(this.navController, it) },
            { openChangeHistory(this.navController, it) },
            this.scaffoldState
        )
    }
    private fun openDayStatistic(navController : NavHostController, day: DateTime) {
        // The date goes in as the EXTRA_KEY_DATE query argument, formatted by Metrics.formatDate,
        // and the destination must parse that text back.
        navController.navigate(route = "${ScheduleCalendarStatisticScreenRoute.route}?EXTRA_KEY_DATE=${Metrics.formatDate(day)}")
    }

    /**
     * Same argument shape as the statistic route, so both destinations read the date the same way.
     */
    private fun openChangeHistory(navController : NavHostController, day: DateTime) {
        navController.navigate(
            route = "${ScheduleChangeHistoryScreenRoute.route}?EXTRA_KEY_DATE=${
                Metrics.formatDate(
                    day
                )
            }"
        )
    }
}
