/*
 * Starts a punch-in by showing the long progress indicator, recording the server-clock time as the
 * last update, and running punch-in authentication. Its callback launches a coroutine in the view
 * model's scope. That coroutine applies the punch state with the given reasons right away if the
 * feature is disabled, the workplace is invalid, or the user state is missing or inactive.
 * Otherwise it checks attendance at another workplace, and only when that check returns a result
 * does it apply the state with an added other-workplace reason.
 */
package me.obteno.io.architecture.staff.home.compose.card

import abnormal.AbnormalReason
import androidx.lifecycle.viewModelScope
import feature.PunchFeatures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.data.G
import me.obteno.io.shared.terms.Punch
import app.util.ServerClock as Clock

internal class AttendanceCardViewModelTryPunchInProcessPunchInClosure1x1(
    private val viewModel: AttendanceCardViewModel,
    private val abnormalReasons: List<AbnormalReason>?,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableEvents.emit(AttendanceCardViewModel.ViewEvent.ShowLongProgress(true))
        viewModel.lastUpdateMillis = Clock.now().millis
        viewModel.processAuth(G.AUTH_MODE.PUNCHIN) { workplaceAuth, userAuth ->
            viewModel.viewModelScope.launch {
                val canUse = UserStateChecks.isEnabled(
                    PunchFeatures.ENABLED
                    ) && viewModel.isWorkplaceValid(workplaceAuth.workplace)

                if (canUse.not()) {
                    viewModel.applyPunchState(workplaceAuth, userAuth, abnormalReasons)
                    return@launch
                }

                val currentUserState = viewModel.getUserState()
                if (currentUserState == null || UserStateChecks.isActive(currentUserState).not()) {
                    viewModel.applyPunchState(workplaceAuth, userAuth, abnormalReasons)
                    return@launch
                }

                // 타 사업장 출근상태 확인
                val otherResult = viewModel.checkWorkplaceAttendance(
                    workplaceAuth.workplace,
                )
                // 결과가 없으면 출근 처리를 진행하지 않음
                if (otherResult != null) {
                    // Copies the incoming reasons, or starts from an empty list when they are
                    // null, so the list passed in is not changed.
                    val newAbnormalList = abnormalReasons?.toMutableList() ?: mutableListOf()
                    newAbnormalList.add(
                        AbnormalReason(
                            Punch.AbnormalType.OTHER_WORKPLACE,
                            (otherResult as? AttendanceCardViewModel.CardState.OtherWorkplace)?.reason ?: "ContinuationResult Error"
                        )
                    )
                    viewModel.applyPunchState(workplaceAuth, userAuth, newAbnormalList)
                }
            }
        }
    }
}
