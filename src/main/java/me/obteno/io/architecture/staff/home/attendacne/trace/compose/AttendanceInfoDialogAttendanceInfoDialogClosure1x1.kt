/*
 * Composable lambda that renders AttendanceInfoDialogContent with a dismiss callback wrapping
 * onDismissRequest.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AttendanceInfoDialogAttendanceInfoDialogClosure1x1(
    private val onDismissRequest: () -> Unit,
    private val dirty: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed on onDismissRequest, so the wrapper lambda is recreated only when a different
        // callback arrives.
        val function = remember(onDismissRequest) { { onDismissRequest() } }
        AttendanceInfoDialogContent(onDismissRequest = function)
    }
}
