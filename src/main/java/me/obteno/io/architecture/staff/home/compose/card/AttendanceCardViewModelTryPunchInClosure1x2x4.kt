/*
 * Handles a NoSchedule result: checks attendance at its punch time, then punches in with one
 * NO_SCHEDULE abnormal reason taken from the returned state.
 */
package me.obteno.io.architecture.staff.home.compose.card

import abnormal.AbnormalReason

import kotlinx.coroutines.CoroutineScope

import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.CardState
import me.obteno.io.shared.terms.Punch.AbnormalType

internal class AttendanceCardViewModelTryPunchInClosure1x2x4(
    private val model: AttendanceCardViewModel,
    private val result: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if result is not a CheckPunchIn.Result.NoSchedule.
        val punchTime = (result as CheckPunchIn.Result.NoSchedule).time
        val status = model.checkAttendanceAt(punchTime)

        // A null status ends the call without punching in.
        if (status == null) return

        // Any state other than NoSchedule uses the fixed fallback reason.
        val reason = (status as? CardState.NoSchedule)?.reason ?: "ContinuationResult Error"

        model.processPunchIn(
            listOf(
                AbnormalReason(
                    AbnormalType.NO_SCHEDULE,
                    reason
                )
            )
        )
    }
}
