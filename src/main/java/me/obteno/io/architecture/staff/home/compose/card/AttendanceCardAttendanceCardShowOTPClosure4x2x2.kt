/*
 * A no-argument callback that runs dismiss and then asks the view model to switch the user auth
 * mode to the fixed string "Face". It passes the stored AUTH_MODE and suspend block through
 * unchanged.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel
import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceAuthType
import me.obteno.io.architecture.staff.home.compose.card.attendance.WorkplaceSource
import me.obteno.io.data.G.AUTH_MODE

internal class AttendanceCardAttendanceCardShowOTPClosure4x2x2(
    private val dismiss: () -> Unit,
    private val viewModel: AttendanceCardViewModel,
    private val mode: AUTH_MODE,
    private val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit,
): () -> Unit {
    override fun invoke() {
        dismiss()
        viewModel.changeUserAuthMode("Face", mode, block)
    }
}
