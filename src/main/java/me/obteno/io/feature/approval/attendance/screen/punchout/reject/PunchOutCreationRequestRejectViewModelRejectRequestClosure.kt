/*
 * Rejects one punch-out creation request. It reads the current Success UI state and builds the use
 * case values from the parsed punch-out time, workplace and reject reason. It then runs the reject
 * use case, reports success and closes the screen with a result.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.approval.RejectPunchOutCreationRequest.PunchOutRequestValues
import me.obteno.io.feature.approval.attendance.screen.punchout.reject.model.PunchOutCreationRequestRejectUiState
import org.joda.time.format.DateTimeFormat
import app.resources2.StringIds
import timeparse.parseDateTimeWith
import me.obteno.io.cps.R

internal class PunchOutCreationRequestRejectViewModelRejectRequestClosure(
    private val currentState: PunchOutCreationRequestRejectUiState,
    private val requestId: Int,
    private val viewModel: PunchOutCreationRequestRejectViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The success message and CloseWithResult are reached only if the cast, the parsing and the
     * use case all return normally; any thrown exception skips both and propagates to the
     * surrounding coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val state = currentState as PunchOutCreationRequestRejectUiState.Success
        // The displayed time must match yyyy.MM.dd(EEE) HH:mm with the day name included; a null
        // result throws IOCommonException before the use case runs.
        val punchOutTime =
            state.punchOutTime.parseDateTimeWith(DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm"))
                ?: throw IOCommonException(message = "날짜 포맷 Error")

        val values = PunchOutRequestValues(
            punchOutCreationRequestId = requestId,
            punchOutTime = punchOutTime,
            workplaceId = state.workplaceId,
            rejectReason = state.reason
        )
        viewModel.rejectRequestUseCase(values)
        // emitMessage is an extension on CoroutineScope declared inside the view model, so the
        // view model must be the receiver for it to be called on scope.
        with(viewModel) {
            scope.emitMessage(R.string.reject_completed)
        }
        viewModel.postSideEffect(
            PunchOutCreationRequestRejectViewModel.PunchOutCreationRequestRejectSideEffect.CloseWithResult
        )
    }
}
