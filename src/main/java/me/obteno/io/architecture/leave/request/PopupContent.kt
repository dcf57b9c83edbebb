/*
 * Composable slot that shows the attendance-close alert as the leave-request type, listing the
 * given requests with 28 dp horizontal and 32 dp vertical padding. invoke hands the slot, Composer
 * and change flags to Content, which leaves the slot unused.
 */
package me.obteno.io.architecture.leave.request

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import attendance.AttendanceCloseAlertPopupContent
import me.obteno.io.architecture.data.leave.LEAVE_REQUEST
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType

class PopupContent(private val duplicates: List<LEAVE_REQUEST>) :
    Function3<Function0<Unit>, Composer, Int, Unit> {
    override fun invoke(p1: Function0<Unit>, composer: Composer, changed: Int) {
        Content(it = p1, composer, changed)
    }

    fun Content(it: Function0<Unit>, composer: Composer, changed: Int) {
        // The body runs unless the flags show no change while the composer can skip; for example,
        // changed 16 skips in that case, and 17 or 0 always run. A skip jumps to the group end.
        if (changed and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1013726470,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment.setupLayout.<anonymous>.<anonymous> (LeaveRequestDialogFragment.kt:496)"
                )
            }
            AttendanceCloseAlertPopupContent(
                Modifier.padding(
                    horizontal = 28.dp, vertical = 32.dp
                ),
                AttendanceCloseAlertPopupType.LEAVE_REQUEST,
                duplicates,
                composer,
                48,
                0,
            )
            // The trace section is closed only when a trace is in progress, matching the start
            // call above so the two stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
