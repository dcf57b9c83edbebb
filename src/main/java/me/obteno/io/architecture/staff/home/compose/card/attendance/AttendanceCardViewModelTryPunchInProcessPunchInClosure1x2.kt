package me.obteno.io.architecture.staff.home.compose.card.attendance

import me.obteno.core.config.client.ClientConfig
import me.obteno.io.shared.terms.Punch

/**
 * Punch-in step that may append an OTHER_WORKPLACE abnormal reason before checking punch-in state.
 */
internal class AttendanceCardViewModelTryPunchInProcessPunchInClosure1x2(
    private val viewModel: AttendanceCardViewModel,
    private val abnormalReasons: List<Punch.AbnormalReason>?,
) : suspend (WorkplaceSource, AttendanceAuthType) -> Unit {

    override suspend fun invoke(workplaceSource: WorkplaceSource, authType: AttendanceAuthType) {

        // All three conditions must hold; a missing user state counts as not stale.
        val isCheckPreviousEnd = isWriteReasonEnabled(ClientConfig)
                && viewModel.isWorkplaceAllowed(workplaceSource.workplace)
                && viewModel.currentUserState()?.let { isAttendanceTimeStale(it) } ?: false


        if (!isCheckPreviousEnd)
            return viewModel.checkPunchInState(workplaceSource, authType, abnormalReasons)

        // A null result means nothing is punched in and nothing more happens, not even the plain
        // check.
        val result = viewModel.loadWorkplaceStatus(workplaceSource.workplace)

        if (result != null) {
            // Copies the caller's list so the added reason never changes it; a null list starts
            // empty.
            val localReason = abnormalReasons?.toMutableList() ?: mutableListOf()
            localReason.add(
                Punch.AbnormalReason(
                    Punch.AbnormalType.OTHER_WORKPLACE,
                    (result as? AttendanceCardViewModel.ContinuationResult.ErrorResult)?.reason ?: "ContinuationResult Error",
                )
            )

            viewModel.checkPunchInState(workplaceSource, authType, localReason)


        }
    }
}
