/*
 * Callback that turns the toggle off by delegating to offToggle, which selects GPS mode.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle

internal class QRToggleQRToggleWithBalloonClosure3x2x1(
    private val viewModel: QRToggleViewModel
) : () -> Unit {
    override fun invoke() = viewModel.offToggle()
}
