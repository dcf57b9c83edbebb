/*
 * A no-argument callback that sets the shared isSuccess reference to true, runs dismiss, then
 * reports a successful OTP result to the view model. The flag is set before dismiss runs, so any
 * code that dismiss triggers already reads true.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel
import java.util.concurrent.atomic.AtomicReference
import app.result.ApiResult

internal class AttendanceCardAttendanceCardShowOTPClosure4x2x3(
    private val isSuccess: AtomicReference<Boolean?>,
    private val dismiss: () -> Unit,
    private val viewModel: AttendanceCardViewModel
): () -> Unit {
    override fun invoke() {
        isSuccess.set(true)
        dismiss()
        viewModel.onResultAuth(AttendanceCardViewModel.AuthResult.OtpAuthResult(ApiResult.Success(Unit)))
    }
}
