/*
 * Final return-in step: logs a debug line, then clears the view model's busy state, taking no
 * arguments.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import unnamed.ShopLogger

internal class AttendanceCardViewModelTryReturnInClosure1x1x1x3(
    private val viewModel: AttendanceCardViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        ShopLogger.instance.logDebugMessage("Hide Progress : tryReturnIn 2")
        viewModel.clearBusy()
    }
}
