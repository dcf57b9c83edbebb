/*
 * Runs a punch-in once a workplace and auth type are known. A plain punch-in happens unless the
 * config asks for a reason, the workplace is valid and the user's attendance time is stale. In
 * that case an other-workplace reason is fetched first and appended to the given reasons.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import me.obteno.core.config.client.ClientConfig
import me.obteno.io.shared.terms.Punch

internal class AttendanceCardViewModelTryPunchInProcessPunchInClosure1x2(
    private val viewModel: AttendanceCardViewModel,
    private val abnormalReasons: List<Punch.AbnormalReason>?,
) : suspend (WorkplaceSource, AttendanceAuthType) -> Unit {

    override suspend fun invoke(workplaceSource: WorkplaceSource, authType: AttendanceAuthType) {

        // A null user state counts as not stale, so it leads to a direct punch-in.
        val isCheckPreviousEnd = shouldShowAttendanceWriteReason(ClientConfig)
                && viewModel.isWorkplaceValid(workplaceSource.workplace)
                && viewModel.currentUserState()?.let { it.isAttendanceTimeStale() } ?: false


        if (!isCheckPreviousEnd)
            return viewModel.doPunchIn(workplaceSource, authType, abnormalReasons)

        val result = viewModel.getOtherWorkplaceReason(workplaceSource.workplace)

        // When the reason lookup returns null, no punch-in is made at all.
        if (result != null) {
            // Builds a fresh list, starting empty when abnormalReasons is null, so the captured
            // list stays untouched. A result that isn't OtherWorkplace still adds an entry with
            // fixed error text.
            val localReason = abnormalReasons?.toMutableList() ?: mutableListOf()
            localReason.add(
                Punch.AbnormalReason(
                    Punch.AbnormalType.OTHER_WORKPLACE,
                    (result as? AttendanceCardViewModel.ContinuationEvent.OtherWorkplace)?.reason ?: "ContinuationResult Error",
                )
            )

            viewModel.doPunchIn(workplaceSource, authType, localReason)


        }
    }
}
