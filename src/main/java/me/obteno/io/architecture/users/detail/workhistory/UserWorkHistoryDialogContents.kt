package me.obteno.io.architecture.users.detail.workhistory

import androidx.compose.runtime.Composable
import me.obteno.io.architecture.attendance.sub.AttendanceAbnormalHelpSheet
import me.obteno.io.architecture.attendance.sub.AttendanceRateHelpSheet

/**
 * The help sheets of a member's work history (UserWorkHistoryFragment's dialogs), as the own
 * history (MyWorkHistoryFragment) shows them: the attendance rate's help and the abnormal states'.
 */
object UserWorkHistoryDialogContents {
    object Lambdas {
        fun confirmContent(): @Composable (() -> Unit) -> Unit = { AttendanceRateHelpSheet() }

        fun simpleContent(): @Composable (() -> Unit) -> Unit = { AttendanceAbnormalHelpSheet() }
    }
}
