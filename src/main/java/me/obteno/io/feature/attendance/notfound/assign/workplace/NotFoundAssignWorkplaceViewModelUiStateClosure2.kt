package me.obteno.io.feature.attendance.notfound.assign.workplace

import app.checkin.workplace.CheckInState
import app.workplace.ui2.UiEvent

/** reduce 함수 참조 — 일반 함수를 suspend 리듀서 형태로 감싼다 */
internal class NotFoundAssignWorkplaceViewModelUiStateClosure2(
    private val viewModel: NotFoundAssignWorkplaceViewModel
) : suspend (CheckInState, UiEvent) -> CheckInState {
    /**
     * Adapts reduce to the suspend reducer signature; it only delegates and adds no
     * suspension of its own.
     */
    override suspend fun invoke(state: CheckInState, event: UiEvent): CheckInState =
        viewModel.reduce(state, event)
}
