/*
 * Runs a screen for assigning a work policy with a start date and an optional end date. Actions
 * sent to sendIntent pass through a rendezvous channel, and scan folds each one into an immutable
 * WorkPolicyAssignUiState, which is exposed as an eagerly started StateFlow. The reducer also
 * changes private fields (policy id, selected dates), and both the confirm check and the final
 * result read those fields, so they must stay in step with the state. One-shot events go out
 * through a buffered side-effect channel.
 */
package me.obteno.io.feature.schedule.common.work_policy.assign

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.util.format
import app.util.ServerClock
import app.workplace.policy.WorkPolicyAction
import app.workpolicy.WorkPolicyAssignUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.schedule.common.ScheduleCommonDestination
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import util2.parseDateTime

@HiltViewModel
class WorkPolicyAssignViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
): BaseViewModel() {
    /**
     * Holds the id from the route and never changes; workPolicyId starts equal to it, and
     * updateConfirmState compares the two to tell whether the user picked a different policy.
     */
    val currentWorkPolicyId = savedStateHandle.toRoute<ScheduleCommonDestination.WorkPolicyAssign>().currentWorkPolicyId
    private var workPolicyId = currentWorkPolicyId
    private var workPolicyName = savedStateHandle.toRoute<ScheduleCommonDestination.WorkPolicyAssign>().currentWorkPolicyName

    private var wsPolicyEffectiveStartDate = savedStateHandle.toRoute<ScheduleCommonDestination.WorkPolicyAssign>().wsPolicyEffectiveStartDate
    /**
     * When the route gives no start date, the current server time is used instead.
     */
    private var selectedStartDate = savedStateHandle.toRoute<ScheduleCommonDestination.WorkPolicyAssign>().selectedStartDate?.let {
        it.parseDateTime()
    } ?: ServerClock.instance.now()
    private var selectedEndDate = savedStateHandle.toRoute<ScheduleCommonDestination.WorkPolicyAssign>().selectedEndDate?.let {
        it.parseDateTime()
    }

    private val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)
    val sideEffects = sideEffectChannel.receiveAsFlow()

    private val intentChannel = Channel<WorkPolicyAction>(Channel.RENDEZVOUS)
    /**
     * Built only from route values; isSelectedBeforeCurrentWorkPolicyStart is false when there is
     * no effective start date.
     */
    val initialState = WorkPolicyAssignUiState(
        currentWorkPolicyName = workPolicyName,
        checkedWorkPolicyNone = workPolicyId.isNullOrEmpty(),
        startDateLabel = selectedStartDate.format(DateTimePrintFormat.yyyyMMddEEE),
        startDate = selectedStartDate.format(DateTimePrintFormat.Server_yyyyMMdd),
        endDateLabel = selectedEndDate?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) },
        endDate = selectedEndDate?.let { it.format(DateTimePrintFormat.Server_yyyyMMdd) },
        checkedEndDateSetting = selectedEndDate != null,
        isSelectedBeforeCurrentWorkPolicyStart = wsPolicyEffectiveStartDate?.parseDateTime()?.let {
                // The effective start is cut back to midnight, so a start date on that same day
                // does not count as before it; only an earlier day does.
                selectedStartDate.toDateTime().isBefore(it.withTime(0,0,0,0))
        } ?: false
    )
    /**
     * The scan seed and the stateIn initial value are the same confirm-checked state, so the first
     * value collectors see matches the seed. Intents are reduced one at a time, in the order they
     * are received.
     */
    val uiState =
        intentChannel.receiveAsFlow()
            .scan(initialState.updateConfirmState()) { state, intent ->
                state.reduceState(intent)
            }
            .stateIn(
                scope = viewModelScope + exceptionHandler,
                started = SharingStarted.Eagerly,
                initialValue = initialState.updateConfirmState()
            )

    /**
     * Confirm is enabled only when all three hold: a policy name is set or "none" is checked; the
     * policy id differs from the route id, or the start is before the effective start, or there is
     * no effective start; and the end-date setting is not on without an end date. Example: same
     * policy, with an effective start earlier than the selected start, gives false. The check
     * reads the view model's selectedStartDate field, not the state.
     */
    fun WorkPolicyAssignUiState.updateConfirmState(): WorkPolicyAssignUiState =
        this.copy(
            enableConfirm = (!this.currentWorkPolicyName.isNullOrEmpty() || this.checkedWorkPolicyNone) &&
                    (currentWorkPolicyId != workPolicyId || wsPolicyEffectiveStartDate?.parseDateTime()?.let {
                                this@WorkPolicyAssignViewModel.selectedStartDate.toDateTime().isBefore(it.withTime(0,0,0,0))
                    } ?: true) &&
                    !(this.checkedEndDateSetting && this.endDateLabel == null)
        )

    /**
     * Returns the next state; branches that only emit a side effect return the state unchanged.
     */
    private fun WorkPolicyAssignUiState.reduceState(intent: WorkPolicyAction) =
        when(intent) {
            WorkPolicyAction.ClickClose -> {
                emitSideEffect(SideEffect.Close)
                this
            }
            is WorkPolicyAction.SelectDate -> {
                // These fields must be set before updateConfirmState runs, because it reads them.
                selectedStartDate = intent.startDate
                selectedEndDate = intent.endDate
                val selectedBeforeCurrentWorkPolicyStart = wsPolicyEffectiveStartDate?.parseDateTime()?.let {
                    selectedStartDate.toDateTime().isBefore(it.withTime(0,0,0,0))
                } ?: false
                // A start before the current policy's effective start clears any end date and
                // turns the end-date setting off.
                if(selectedBeforeCurrentWorkPolicyStart) {
                    this.copy(
                        startDateLabel = intent.startDate.format(DateTimePrintFormat.yyyyMMddEEE),
                        startDate = intent.startDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                        endDateLabel = null,
                        endDate = null,
                        checkedEndDateSetting = false,
                        isSelectedBeforeCurrentWorkPolicyStart = selectedBeforeCurrentWorkPolicyStart
                    ).updateConfirmState()
                } else {
                    this.copy(
                        startDateLabel = intent.startDate.format(DateTimePrintFormat.yyyyMMddEEE),
                        startDate = intent.startDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                        endDateLabel = if(this.checkedEndDateSetting) {
                            intent.endDate?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) }
                        } else {
                            null
                        },
                        endDate = if(this.checkedEndDateSetting) {
                            intent.endDate?.let { it.format(DateTimePrintFormat.Server_yyyyMMdd) }
                        } else {
                            null
                        },
                        isSelectedBeforeCurrentWorkPolicyStart = selectedBeforeCurrentWorkPolicyStart
                    ).updateConfirmState()
                }
            }
            WorkPolicyAction.ClickSelectWorkPolicy -> {
                emitSideEffect(SideEffect.ShowSelect(
                    currentWorkPolicyName = this.currentWorkPolicyName,
                    currentWorkPolicyId = workPolicyId
                ))
                this
            }
            is WorkPolicyAction.SelectWorkPolicy -> {
                // Only the id lives in a field; the name goes into the state.
                // checkedWorkPolicyNone is left as it is.
                workPolicyId = intent.workPolicyId
                this.copy(
                    currentWorkPolicyName = intent.workPolicyName
                ).updateConfirmState()
            }
            // Turning the setting on with no end label makes confirm disabled until a date is
            // chosen. Turning it off keeps the label, but ClickConfirm then sends a null end date.
            WorkPolicyAction.ClickEndDateSetting -> {
                this.copy(
                    checkedEndDateSetting = !this.checkedEndDateSetting
                ).updateConfirmState()
            }
            WorkPolicyAction.ClickEndDateInfo -> {
                emitSideEffect(SideEffect.ShowEndDateInfo)
                this
            }
            // Sends an empty id when "none" is checked. The end date comes from selectedEndDate,
            // not the state label.
            WorkPolicyAction.ClickConfirm -> {
                emitSideEffect(
                    SideEffect.CloseAndResult(
                        workPolicyId = if(this.checkedWorkPolicyNone) {
                            ""
                        } else {
                            workPolicyId
                        },
                        workPolicyName = this.currentWorkPolicyName,
                        startDate = selectedStartDate.format(DateTimePrintFormat.Server_yyyyMMdd),
                        endDate = if(this.checkedEndDateSetting)
                                selectedEndDate?.let {
                                    it.format(DateTimePrintFormat.Server_yyyyMMdd)
                                }
                            else
                                null
                    )
                )
                this
            }
            is WorkPolicyAction.ClickWorkPolicyNone -> {
                // Clears the id and name whether isChecked is true or false.
                workPolicyId = null
                this.copy(
                    currentWorkPolicyName = null,
                    checkedWorkPolicyNone = intent.isChecked
                ).updateConfirmState()
            }
        }

    /**
     * One-shot events for the screen to act on, delivered once each through sideEffects.
     */
    sealed interface SideEffect {
        data object Close : SideEffect
        data class ShowSelect(
            val currentWorkPolicyName:String?,
            val currentWorkPolicyId:String?
        ) : SideEffect
        data object ShowEndDateInfo : SideEffect
        data class CloseAndResult(
            val workPolicyId:String?,
            val workPolicyName:String?,
            val startDate:String,
            val endDate:String?
        ) : SideEffect
    }

    /**
     * Launched so the reducer inside scan never suspends; the buffered channel holds events until
     * the screen collects them.
     */
    private fun emitSideEffect(sideEffect: SideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(sideEffect)
        }
    }

    /**
     * A rendezvous send suspends until the scan collector takes the intent, so it runs in a
     * coroutine and the caller is not blocked.
     */
    fun sendIntent(intent: WorkPolicyAction) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
