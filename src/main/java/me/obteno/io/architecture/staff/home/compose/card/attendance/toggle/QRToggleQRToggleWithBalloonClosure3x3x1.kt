/*
 * Callback that turns the toggle on by delegating to onToggle, which selects QR mode.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle

internal class QRToggleQRToggleWithBalloonClosure3x3x1(
    private val viewModel: QRToggleViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onToggle()
}
