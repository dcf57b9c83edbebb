/*
 * A callback that takes the chosen user auth mode string. It runs dismiss first, then passes that
 * string, the stored AUTH_MODE and block to changeUserAuthMode.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.data.G.AUTH_MODE

internal class AttendanceCardAttendanceCardShowUserAuthSelectClosure4x1x1(
    private val dismiss: () -> Unit,
    private val viewModel: AttendanceCardViewModel,
    private val mode: AUTH_MODE,
    private val block: (CardState, CardEvent) -> Unit
): (String) -> Unit {
    override fun invoke(userAuthMode: String) {
        dismiss()
        viewModel.changeUserAuthMode(userAuthMode, mode, block)
    }
}
