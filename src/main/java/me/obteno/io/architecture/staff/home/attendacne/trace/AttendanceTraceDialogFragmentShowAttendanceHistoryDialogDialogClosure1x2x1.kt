/*
 * Function object that casts its stored receiver to FeatureScreen and hides that screen's loading
 * state.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import me.obteno.io.ui.base.FeatureScreen

internal class AttendanceTraceDialogFragmentShowAttendanceHistoryDialogDialogClosure1x2x1(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as FeatureScreen).hideLoading()
    }
}
