/*
 * Builds four wrapped handlers and passes them to bottomSheetContent along with the view model,
 * config, sheet state and peek height. Each wrapper sends one log call with its own action value
 * before delegating. invoke only forwards to sheetContent, so an instance can be used as a
 * composable lambda.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import org.joda.time.DateTime
import util.Analysis

/**
 * The calendar's bottom sheet body: each pending-request and attendance tap is logged before the
 * caller's handler runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetContentLambda(
    private val model: ScheduleCalendarScreenViewModel,
    private val config: ScheduleCalendarConfig,
    private val scaffoldState: BottomSheetScaffoldState,
    private val peekHeight: Dp,
    private val onSchedulePending: (SCHEDULE_REQUEST) -> Unit,
    private val onLeavePending: (LEAVE_REQUEST) -> Unit,
    private val onOtwPending: (OTW_REQUEST) -> Unit,
    private val onAttendance: (DateTime) -> Unit,
    private val onBottomAction: (DateTime) -> Unit
) {
    @Composable
    operator fun invoke() {
        sheetContent()
    }

    @Composable
    fun sheetContent() {
        // bottomSheetContent receives only the sheet's state, not the whole scaffold state.
        val state = scaffoldState.bottomSheetState
        // UserConfig.isLeaderMode is read inside the lambda body, so its value at tap time is what
        // gets logged, not its value at composition.
        val schPendCallback: (SCHEDULE_REQUEST) -> Unit = {
            Analysis.SchCalendarTracker.log(
                action = Analysis.SchCalendar.Action.BsPendSch,
                leader = UserConfig.isLeaderMode
            )
            onSchedulePending(it)
        }

        val leavePendCallback: (LEAVE_REQUEST) -> Unit = {
            Analysis.SchCalendarTracker.log(
                action = Analysis.SchCalendar.Action.BsPendLeave,
                leader = UserConfig.isLeaderMode
            )
            onLeavePending(it)
        }

        val otwPendCallback: (OTW_REQUEST) -> Unit = {
            Analysis.SchCalendarTracker.log(
                action = Analysis.SchCalendar.Action.BsPendOT,
                leader = UserConfig.isLeaderMode
            )
            onOtwPending(it)
        }
        // Same pattern for attendance: the tapped DateTime is passed unchanged to onAttendance
        // after logging.
        val onAttendanceCallback: (DateTime) -> Unit = {
            Analysis.SchCalendarTracker.log(
                action = Analysis.SchCalendar.Action.BsAtt,
                leader = UserConfig.isLeaderMode
            )
            onAttendance(it)
        }
        // Arguments are positional, so their order must match bottomSheetContent's parameters.
        // onBottomAction goes in unwrapped, so bottom-action taps produce no log entry here.
        bottomSheetContent(
            model,
            config,
            state,
            peekHeight,
            schPendCallback,
            leavePendCallback,
            otwPendCallback,
            onAttendanceCallback,
            onBottomAction
        )
    }
}
