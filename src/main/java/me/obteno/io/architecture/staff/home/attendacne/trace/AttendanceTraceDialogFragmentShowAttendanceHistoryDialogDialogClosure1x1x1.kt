/*
 * Function object that casts its stored receiver to FeatureScreen and calls setLoading(true, true)
 * on it.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import me.obteno.io.ui.base.FeatureScreen

internal class AttendanceTraceDialogFragmentShowAttendanceHistoryDialogDialogClosure1x1x1(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as FeatureScreen).setLoading(true, true)
    }
}
