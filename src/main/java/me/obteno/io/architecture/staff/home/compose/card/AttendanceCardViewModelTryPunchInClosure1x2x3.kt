/*
 * Handles a Late result: loads the card status for its punch time, then punches in with one LATE
 * abnormal reason.
 */
package me.obteno.io.architecture.staff.home.compose.card

import abnormal.AbnormalReason

import kotlinx.coroutines.CoroutineScope

import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.CardState
import me.obteno.io.shared.terms.Punch.AbnormalType

internal class AttendanceCardViewModelTryPunchInClosure1x2x3(
    private val model: AttendanceCardViewModel,
    private val result: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val punchTime = (result as CheckPunchIn.Result.Late).time
        val status = model.loadPunchStatus(punchTime)

        // A null status stops here, so no punch-in is submitted.
        if (status == null) return

        // Any status other than Late falls back to a fixed reason string.
        val reason = (status as? CardState.Late)?.reason ?: "ContinuationResult Error"

        model.processPunchIn(listOf(AbnormalReason(AbnormalType.LATE, reason)))
    }
}
