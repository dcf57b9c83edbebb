package me.obteno.io.feature.attendance.notfound.assign.workplace

import me.obteno.io.feature.attendance.notfound.assign.workplace.intent.NotFoundAssignWorkplaceIntent
import me.obteno.io.feature.attendance.notfound.assign.workplace.model.NotFoundAssignWorkplaceUiState

/** reduceState 함수 참조 — 일반 함수를 suspend 리듀서 형태로 감싼다 */
internal class NotFoundAssignWorkplaceViewModelUiStateClosure2(
    private val viewModel: NotFoundAssignWorkplaceViewModel
) : suspend (NotFoundAssignWorkplaceUiState, NotFoundAssignWorkplaceIntent) -> NotFoundAssignWorkplaceUiState {
    /**
     * Adapts reduceState to the suspend reducer signature; it only delegates and adds no
     * suspension of its own.
     */
    override suspend fun invoke(state: NotFoundAssignWorkplaceUiState, event: NotFoundAssignWorkplaceIntent): NotFoundAssignWorkplaceUiState =
        viewModel.reduceState(state, event)
}
