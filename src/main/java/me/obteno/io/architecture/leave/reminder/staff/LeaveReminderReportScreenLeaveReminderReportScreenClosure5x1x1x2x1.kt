/*
 * Passes each bitmap it is called with straight to the report view model's setSignature, with no
 * checks.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.graphics.Bitmap

internal class LeaveReminderReportScreenLeaveReminderReportScreenClosure5x1x1x2x1(
    private val viewModel: LeaveReminderReportViewModel,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        viewModel.setSignature(bitmap)
    }
}
