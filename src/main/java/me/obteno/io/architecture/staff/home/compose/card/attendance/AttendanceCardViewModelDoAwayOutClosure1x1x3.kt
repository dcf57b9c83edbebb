/*
 * Suspend block that logs a debug message and clears the view model's busy state.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import unnamed.ShopLogger

/**
 * 프로그레스를 명시적으로 Hide 시키기 위한 블록
 */
class AttendanceCardViewModelDoAwayOutClosure1x1x3(
    private val model: AttendanceCardViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        ShopLogger.logDebugMessage("Hide Progress : doAwayOut")
        model.clearBusy()
    }
}
