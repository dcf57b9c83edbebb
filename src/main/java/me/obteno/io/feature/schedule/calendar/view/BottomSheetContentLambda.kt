package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import org.joda.time.DateTime
import util.Analysis

/**
 * Composable sheet body as a function object taking column scope, composer and the changed
 * bitmask.
 */
class BottomSheetContentLambda(
    private val model: ScheduleCalendarScreenViewModel,
    private val config: ScheduleCalendarConfig,
    private val scaffoldState: BottomSheetScaffoldState,
    private val peekHeight: Float,
    private val onSchedulePending: (SCHEDULE_REQUEST) -> Unit,
    private val onLeavePending: (LEAVE_REQUEST) -> Unit,
    private val onOtwPending: (OTW_REQUEST) -> Unit,
    private val onAttendance: (DateTime) -> Unit,
    private val onBottomAction: (AttendanceAction?) -> Unit
): (ColumnScope, Composer, Int) -> Unit {
    override operator fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        sheetContent(composer, changed)
    }

    fun sheetContent(it: Composer, changed: Int) {
        // Compose skip check: masking changed with 0x11 and xor-ing 0x10 gives zero only when the
        // low bit is clear and bit 0x10 is set, e.g. changed 0x10 yields zero and, if the composer
        // is skipping, the group is skipped.
        if ((changed and 0x11).xor(0x10) != 0 || !it.skipping) {
            if (isTraceInProgress()) {
                // Trace key and label identify this group in composition traces; keep start and
                // end calls paired.
                traceEventStart(
                    1474531728,
                    changed,
                    -1,
                    "me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarViewScreen.<anonymous>.<anonymous> (ScheduleCalendarViewScreen.kt:262)"
                )
            }
            val state = scaffoldState.bottomSheetState
            // Each wrapper logs its own analytics action with the current leader-mode flag before
            // calling the caller's handler.
            val schPendCallback: (SCHEDULE_REQUEST) -> Unit = {
                Analysis.SchCalendarTracker.log(
                    event = Analysis.SchCalendar.Action.BsPendSch,
                    isLeaderMode = UserConfig.isLeaderMode
                )
                onSchedulePending(it)
            }

            val leavePendCallback: (LEAVE_REQUEST) -> Unit = {
                Analysis.SchCalendarTracker.log(
                    event = Analysis.SchCalendar.Action.BsPendLeave,
                    isLeaderMode = UserConfig.isLeaderMode
                )
                onLeavePending(it)
            }

            val otwPendCallback: (OTW_REQUEST) -> Unit = {
                Analysis.SchCalendarTracker.log(
                    event = Analysis.SchCalendar.Action.BsPendOT,
                    isLeaderMode = UserConfig.isLeaderMode
                )
                onOtwPending(it)
            }
            val onAttendanceCallback: (DateTime) -> Unit = {
                Analysis.SchCalendarTracker.log(
                    event = Analysis.SchCalendar.Action.BsAtt,
                    isLeaderMode = UserConfig.isLeaderMode
                )
                onAttendance(it)
            }
            // Passes changed as 0 so the child treats every argument as uncertain and compares it
            // itself.
            bottomSheetContent(
                model,
                config,
                state,
                peekHeight,
                schPendCallback,
                leavePendCallback,
                otwPendCallback,
                onAttendanceCallback,
                onBottomAction,
                composer = it,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the composer's slot table aligned when the body is not re-run.
            it.skipToGroupEnd()
        }
    }
}
