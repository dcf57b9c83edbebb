/*
 * Renders the statistics destination. It locks the screen orientation, collects the excel view
 * model's uiState from the activity, and pushes each new state into the statistic model before
 * showing ScheduleExcelStatisticScreen with both models and the shared bottom-sheet state.
 * Selecting a user opens a profile. Selecting a user and a day opens the activity's calendar. Back
 * pops the controller.
 */
package me.obteno.io.feature.schedule

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.feature.schedule.excel.statistics.ScheduleExcelStatisticScreen
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelActivityScheduleCalendarNavHostClosure1x1x4(
    private val activity: ScheduleExcelActivity,
    private val sheetState: BottomSheetScaffoldState,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        renderContent(scope, entry)
    }

    @Composable
    fun renderContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Runs on every composition. ScheduleExcelRoute sets SCREEN_ORIENTATION_USER in the same
        // way, so the lock lasts until that route composes again.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // collectAsState triggers a recomposition on each emission, so uiState is always the
        // latest value.
        val uiState by activity.viewModelOf().uiState.collectAsState()
        // uiState is the effect's key, so a changed state cancels the effect and relaunches it,
        // keeping the statistic model in sync. A state equal to the previous one does not start it
        // again.
        LaunchedEffect(uiState) { activity.statisticModelOf().applyExcelUiState(uiState) }
        ScheduleExcelStatisticScreen(
            excelModel = activity.viewModelOf(),
            statisticModel = activity.statisticModelOf(),
            sheetScaffoldState = sheetState,
            userSelectedListener = { user -> selectUser(activity, user) },
            userDateSelectedListener = { user, day -> selectUserDate(activity, user, day) },
            onBackClicked = { goBack(navController) }
        )
    }

    companion object {
        fun selectUser(activity: ScheduleExcelActivity, user: User) {
            activity.showUserProfileStatic(user)
        }

        fun selectUserDate(
            activity: ScheduleExcelActivity,
            user: User,
            day: DateTime
        ) {
            activity.openCalendarStatic(user, day)
        }

        fun goBack(navController: NavHostController) {
            navController.popBackStack()
        }
    }

}
