package me.obteno.io.feature.attendance.notfound.assign.workplace

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.checkin.workplace.CheckInState
import app.checkin.workplace.toWorkplaceInfo2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.workplace.ui2.UiEvent as CheckInEvent
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AuthType
import me.obteno.domain.ext.me.obteno.io.shared.workplace.AssignType
import me.obteno.domain.usecase.workplace.GetAssignWorkplaces
import me.obteno.io.feature.attendance.notfound.assign.workplace.model.CheckInType
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class NotFoundAssignWorkplaceViewModel @Inject constructor(
  private val savedStateHandle: SavedStateHandle,
  private val getAssignWorkplaces: GetAssignWorkplaces,
) : BaseViewModel() {
  /**
   * Rendezvous channel carrying UI intents: each send suspends until the uiState pipeline receives
   * it, and each intent is consumed once, so it reaches the scan step exactly once.
   */
  private val intentChannel = Channel<CheckInEvent>()
  /**
   * Has no replay, so side effects emitted while nothing collects sideEffects are dropped rather
   * than delivered later.
   */
  private val sideEffectChannel = MutableSharedFlow<SideEffect>()

  val sideEffects: SharedFlow<SideEffect> = sideEffectChannel.asSharedFlow()

  /**
   * Collection starts with loadWorkplaces, then each received intent is folded by scan into the
   * next state, starting from Loading. With WhileSubscribed(5000), once the last subscriber has
   * been gone for five seconds the upstream is cancelled, and a later subscriber restarts it,
   * which reloads workplaces and resets scan to Loading.
   */
  val uiState: StateFlow<CheckInState> = intentChannel
    .receiveAsFlow()
    .onStart { loadWorkplaces() }
    .scan(initial = CheckInState.Loading, NotFoundAssignWorkplaceViewModelUiStateClosure2(this))
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = CheckInState.Loading)

  /**
   * Launched so the caller, including the synchronous reduce, never suspends on emit.
   */
  private fun emitSideEffect(sideEffect: SideEffect) {
    viewModelScope.launch { sideEffectChannel.emit(sideEffect) }
  }

  /**
   * Launched because a send on the rendezvous channel suspends until the state pipeline takes the
   * intent; loadWorkplaces also uses this path to deliver its result.
   */
  fun sendIntent(intent: CheckInEvent) {
    viewModelScope.launch { intentChannel.send(intent) }
  }

  /**
   * Runs once per upstream start, from onStart, before any intent is received; the result goes
   * back in as a Loaded intent.
   */
  private suspend fun loadWorkplaces() {
    // Each toRoute call decodes the Select destination arguments from savedStateHandle again.
    val latitude = savedStateHandle.toRoute<NotFoundAssignWorkplaceDestination.Select>().latitude
    val longitude = savedStateHandle.toRoute<NotFoundAssignWorkplaceDestination.Select>().longitude
    val accuracy = savedStateHandle.toRoute<NotFoundAssignWorkplaceDestination.Select>().accuracy

    val response = getAssignWorkplaces(
      GetAssignWorkplaces.RequestValues(
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracy,
      )
    )

    val authType = savedStateHandle.toRoute<NotFoundAssignWorkplaceDestination.Select>().authType
    // Maps the four supported auth types one-to-one; any other value throws instead of producing a
    // state.
    val checkInType = when (authType) {
      AuthType.PUNCHIN -> CheckInType.PUNCH_IN
      AuthType.PUNCHOUT -> CheckInType.PUNCH_OUT
      AuthType.RETURN -> CheckInType.RETURN
      AuthType.ARRIVE -> CheckInType.ARRIVE
      else -> {
        throw IOCommonException(message = "지원하지 않는 인증 타입입니다. $authType")
      }
    }

    // Below, the response is split by assignType: fix and schedule keep only the first match or
    // null, journey plan keeps every match in order, and managing keeps the first match plus the
    // separate count from the response.
    val isQR = savedStateHandle.toRoute<NotFoundAssignWorkplaceDestination.Select>().isQR

    // 고정근무지 정보
    val fixWorkplace = response.workplaces.firstOrNull { it.assignType == AssignType.FIX }
      ?.toWorkplaceInfo2()
    // 해당 일자 이동계획근무지 정보
    val journeyPlanWorkplace = response.workplaces
      .filter { it.assignType == AssignType.JOURNEY_PLAN }
      .map { it.toWorkplaceInfo2() }
      .toPersistentList()
    // 운행관리근무지 정보
    val firstManagingWorkplace = response.workplaces
      .filter { it.assignType == AssignType.MANAGING }
      .map { it.toWorkplaceInfo2() }
      .firstOrNull()
    // 운행관리근무지 개수
    val managingWorkplaceCount = response.managingWorkplaceCount
    // 스케줄근무지 정보
    val scheduleWorkplace = response.workplaces.firstOrNull { it.assignType == AssignType.SCHEDULE }
      ?.toWorkplaceInfo2()

    // The double not() leaves the config flag unchanged, so the button shows only for a target
    // client not entering via QR, e.g. target true and isQR false gives true, while isQR true
    // gives false.
    val isCheckInZallaLinVisible = ClientConfig.isZallaLinTarget.not().not() && isQR.not()

    // Sending the loaded state as an intent makes it pass through the same scan as clicks, where
    // reduce replaces the whole state with it.
    sendIntent(
      CheckInEvent.Loaded(
        uiState = CheckInState.Success(
          checkInType = checkInType,
          isCheckInZallaLinVisible = isCheckInZallaLinVisible,
          fixWorkplace = fixWorkplace,
          journeyPlanWorkplace = journeyPlanWorkplace,
          managingWorkplaceCount = managingWorkplaceCount,
          firstManagingWorkplace = firstManagingWorkplace,
          scheduleWorkplace = scheduleWorkplace,
        )
      )
    )
  }

  /**
   * Clicks before the Success state arrives are ignored; in every case the state is returned
   * unchanged, and only a side effect is emitted.
   */
  private fun navigateToWorkplaceDetail(currentState: CheckInState, workplaceId: String): CheckInState {
    if (currentState !is CheckInState.Success) return currentState

    emitSideEffect(SideEffect.NavigateToWorkplaceDetail(workplaceId = workplaceId))
    return currentState
  }

  private fun navigateToJourneyPlan(currentState: CheckInState): CheckInState {
    if (currentState !is CheckInState.Success) return currentState

    // The journey plan screen gets the schedule date from the same route arguments that drove
    // loading.
    val schDate = savedStateHandle.toRoute<NotFoundAssignWorkplaceDestination.Select>().schDate
    emitSideEffect(SideEffect.NavigateToJourneyPlan(schDate = schDate))
    return currentState
  }

  private fun navigateToManagingWorkplaces(currentState: CheckInState): CheckInState {
    if (currentState !is CheckInState.Success) return currentState

    emitSideEffect(SideEffect.NavigateToManagingWorkplaces)
    return currentState
  }

  /**
   * Only Loaded changes the state. Workplace-navigation intents act only in Success, while the
   * remaining clicks emit their side effect in any state and keep currentState.
   */
  internal fun reduce(currentState: CheckInState, intent: CheckInEvent): CheckInState = when (intent) {
    is CheckInEvent.Loaded -> intent.uiState
    is CheckInEvent.ClickFixWorkplace -> navigateToWorkplaceDetail(currentState, workplaceId = intent.workplaceId)
    is CheckInEvent.ClickScheduleWorkplace -> navigateToWorkplaceDetail(currentState, workplaceId = intent.workplaceId)
    // Matched without is because these intents are singletons compared by equality.
    CheckInEvent.ClickJourneyPlanWorkplace -> navigateToJourneyPlan(currentState)
    CheckInEvent.ClickManagingWorkplaces -> navigateToManagingWorkplaces(currentState)
    CheckInEvent.ClickCheckInZallaLin -> { emitSideEffect(SideEffect.CheckInZallaLin); currentState }
    CheckInEvent.ClickPageInfo -> { emitSideEffect(SideEffect.ShowPageInfoPopup); currentState }
    CheckInEvent.ClickFixInfo -> { emitSideEffect(SideEffect.ShowFixInfoPopup); currentState }
    CheckInEvent.ClickJourneyPlanInfo -> { emitSideEffect(SideEffect.JourneyPlanInfoPopup); currentState }
    CheckInEvent.ClickManagingInfo -> { emitSideEffect(SideEffect.ManagingInfoPopup); currentState }
    CheckInEvent.ClickScheduleInfo -> { emitSideEffect(SideEffect.ScheduleInfoPopup); currentState }
    // The already-checked-out click asks the screen for a punch-out request instead of navigating.
    CheckInEvent.ClickAlreadyCheckOut -> { emitSideEffect(SideEffect.RequestPunchOut); currentState }
    CheckInEvent.ClickCannotCheckIn -> { emitSideEffect(SideEffect.NavigateToLocationCheck); currentState }
    CheckInEvent.ClickBack -> { emitSideEffect(SideEffect.Close); currentState }
  }

  /**
   * One-shot actions for the screen, delivered through sideEffects and never stored in uiState.
   */
  sealed interface SideEffect {
    data object Close : SideEffect
    data object CheckInZallaLin : SideEffect
    data object ShowPageInfoPopup : SideEffect
    data object ShowFixInfoPopup : SideEffect
    data object JourneyPlanInfoPopup : SideEffect
    data object ManagingInfoPopup : SideEffect
    data object ScheduleInfoPopup : SideEffect
    data class NavigateToWorkplaceDetail(val workplaceId: String) : SideEffect
    data class NavigateToJourneyPlan(val schDate: String) : SideEffect
    data object NavigateToManagingWorkplaces : SideEffect
    data object RequestPunchOut : SideEffect
    data object NavigateToLocationCheck : SideEffect
  }
}
