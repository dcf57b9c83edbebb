/*
 * Runs a settings screen that lists day-off types, switching between the active and inactive
 * lists. User actions go in through sendIntent, and uiState folds them with reduceState inside
 * scan, starting from Loading. When collection starts, the active list is loaded. The reducer
 * returns a state at once and starts any suspending work (loading, status change, reorder) through
 * launchSafety. That work reports back by sending a Loaded intent, which replaces the whole state.
 * Popups, closing and toasts go out as one-off events instead of state. The field isActiveStatus
 * is shared by the loaders and the reducer.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import app.widget.action.WidgetAction
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.domain.usecase.common.ChangeDayOffTypeStatus
import me.obteno.domain.usecase.common.GetBasicInfoDayOffTypes
import me.obteno.domain.usecase.common.ReorderDayOffTypes
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import app.schedule.state.ScheduleState
import me.obteno.io.cps.R

@HiltViewModel
class DayOffTypeSettingViewModel @Inject constructor(
    private val getBasicInfoDayOffTypes: GetBasicInfoDayOffTypes,
    private val changeDayOffTypeStatus: ChangeDayOffTypeStatus,
    private val reorderDayOffTypes: ReorderDayOffTypes,
) : BaseViewModel() {

    // Must be set before uiState, which uses it when it is created
    override val exceptionHandler: CoroutineExceptionHandler =
        ErrorHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Records which list was last requested. loadTypes sets it before the fetch starts. The
     * reducer reads it to ignore a tab click on the tab already shown, and reloadTypes reads it to
     * refresh that same tab.
     */
    private var isActiveStatus = true

    /**
     * Buffered, so the send in emitSideEffect normally completes without waiting for the screen to
     * collect. receiveAsFlow hands each effect to only one collector.
     */
    private val sideEffectChannel: Channel<SideEffect> = Channel(Channel.BUFFERED)
    val sideEffects: Flow<SideEffect> = sideEffectChannel.receiveAsFlow()

    /**
     * This is a rendezvous channel, so each send waits until the scan collector takes the intent.
     * The sends therefore run in their own launched coroutines, never inside the reducer.
     */
    private val intentChannel: Channel<WidgetAction> = Channel()
    /**
     * With SharingStarted.Lazily, collection starts at the first subscriber and lasts as long as
     * viewModelScope. onStart can call loadTypes directly because the Loaded result goes out
     * through sendIntent's separate coroutine and is taken once the collector starts receiving.
     */
    val uiState: StateFlow<ScheduleState> =
        intentChannel.receiveAsFlow()
            .onStart {
                loadTypes(isActiveStatus)
            }.scan(ScheduleState.Loading, this::reduceState)
            .stateIn(viewModelScope + exceptionHandler, SharingStarted.Lazily, ScheduleState.Loading)

    fun sendIntent(intent: WidgetAction) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    private fun emitSideEffect(sideEffect: SideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(sideEffect)
        }
    }

    private suspend fun reloadTypes() {
        loadTypes(isActiveStatus)
    }

    /**
     * The count matches the requested list. For example, loadTypes(false) builds a Success with
     * inactiveCount and isActiveStatus false.
     */
    private suspend fun loadTypes(isActiveStatus: Boolean) {
        this.isActiveStatus = isActiveStatus
        val value = getBasicInfoDayOffTypes.getDayOffTypes(isActiveStatus)
        sendIntent(
            WidgetAction.Loaded(
                ScheduleState.Success(
                    count = if (isActiveStatus) value.activeCount else value.inactiveCount,
                    dayOffTypes = value.dayOffTypes.toPersistentList(),
                    isActiveStatus = isActiveStatus,
                )
            )
        )
    }

    /**
     * Must stay synchronous and fast because it runs inside scan; any work that suspends is
     * started through launchSafety or emitSideEffect and reports back later.
     */
    private fun reduceState(state: ScheduleState, intent: WidgetAction): ScheduleState {
        return when (intent) {
            WidgetAction.ClickReorder -> {
                if (state is ScheduleState.Success) {
                    emitSideEffect(SideEffect.ShowReorderPopup(state.dayOffTypes))
                }
                state
            }

            is WidgetAction.ClickActiveTypes -> {
                // Only acts when the inactive list is shown. isRefreshing is set only on an
                // existing Success, and the later Loaded replaces it.
                if (!isActiveStatus) {
                    launchSafety { loadTypes(true) }
                    if (state is ScheduleState.Success) {
                        state.copy(isRefreshing = true)
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is WidgetAction.Loaded -> intent.uiState

            is WidgetAction.ClickInActiveTypes -> {
                // Mirror of ClickActiveTypes: only acts when the active list is shown.
                if (isActiveStatus) {
                    launchSafety { loadTypes(false) }
                    if (state is ScheduleState.Success) {
                        state.copy(isRefreshing = true)
                    } else {
                        state
                    }
                } else {
                    state
                }
            }

            is WidgetAction.Reorder -> {
                // The state is unchanged here, because reorderTypes reloads the list and sends a
                // new Loaded.
                launchSafety { reorderTypes(intent.typeIdList) }
                state
            }

            WidgetAction.ClickClose -> {
                emitSideEffect(SideEffect.Close)
                state
            }

            is WidgetAction.ClickAvatar -> {
                emitSideEffect(SideEffect.ShowProfilePopup(intent.userId))
                state
            }

            is WidgetAction.Refresh -> {
                // Equivalent to moveToActive || this.isActiveStatus. For example, moveToActive
                // true while the inactive list is shown loads the active list. Otherwise the
                // current list is reloaded.
                val isActiveStatus = if (intent.moveToActive && !this.isActiveStatus) true else this.isActiveStatus
                launchSafety { loadTypes(isActiveStatus) }
                state
            }

            is WidgetAction.ClickActiveStatusChange -> {
                // currentActiveStatus true means the type is active now, so the confirmation
                // offered is to make it inactive.
                if (intent.currentActiveStatus) {
                    emitSideEffect(SideEffect.ShowConfirmChangeInActiveStatus(intent.typeId))
                } else {
                    emitSideEffect(SideEffect.ShowConfirmChangeActiveStatus(intent.typeId))
                }
                state
            }

            is WidgetAction.ChangeStatusToActive -> {
                // Shows refreshing until the reload that follows the status change sends Loaded.
                launchSafety { changeTypeActiveStatus(intent.typeId, true) }
                if (state is ScheduleState.Success) {
                    state.copy(isRefreshing = true)
                } else {
                    state
                }
            }

            is WidgetAction.ChangeStatusToInActive -> {
                launchSafety { changeTypeActiveStatus(intent.typeId, false) }
                if (state is ScheduleState.Success) {
                    state.copy(isRefreshing = true)
                } else {
                    state
                }
            }

            WidgetAction.ClickAdd -> {
                emitSideEffect(SideEffect.ShowAddPopup)
                state
            }

            is WidgetAction.ClickEdit -> {
                emitSideEffect(SideEffect.ShowEditPopup(intent.typeId))
                state
            }
        }
    }

    /**
     * Shows a success or failure toast depending on the use case's result. The current list is
     * reloaded in both cases, so the refreshing state set by the reducer is replaced.
     */
    private suspend fun changeTypeActiveStatus(
        typeId: String,
        active: Boolean
    ) {
        if (changeDayOffTypeStatus.changeStatus(typeId, active)) {
            emitToastEvent(R.string.changeStatusSuccess)
        } else {
            emitToastEvent(R.string.requestFailed)
        }
        reloadTypes()
    }

    /**
     * Same pattern as changeTypeActiveStatus: a toast for the outcome, then a reload whatever the
     * result.
     */
    private suspend fun reorderTypes(typeIdList: List<String>) {
        if (reorderDayOffTypes.reorder(typeIdList)) {
            emitToastEvent(R.string.reorderSuccess)
        } else {
            emitToastEvent(R.string.requestFailed)
        }
        reloadTypes()
    }

    /**
     * One-off events for the screen to act on, such as closing, popups and confirmations. Unlike
     * uiState, they are not replayed to a new collector.
     */
    sealed interface SideEffect {
        data object Close : SideEffect
        data class ShowProfilePopup(val userId: String) : SideEffect
        data class ShowReorderPopup(val dayOffTypes: ImmutableList<*>) : SideEffect
        data class ShowConfirmChangeActiveStatus(val typeId: String) : SideEffect
        data class ShowConfirmChangeInActiveStatus(val typeId: String) : SideEffect
        data class ShowEditPopup(val typeId: String?) : SideEffect
        data object ShowAddPopup : SideEffect
    }
}
