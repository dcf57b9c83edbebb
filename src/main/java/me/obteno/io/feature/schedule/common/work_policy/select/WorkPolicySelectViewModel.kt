/*
 * Backs a screen that picks one work policy from a paged list. In init, a Pager over
 * WorkPolicySummaryPagingSource streams pages into state after caching them in viewModelScope and
 * mapping them to UI models. Screen actions enter through sendIntent, pass through an unbuffered
 * channel and are folded by reduceState into uiState. The paging source reports its total count
 * back through the same intent path. Closing and selecting are one-shot side effects on a separate
 * channel rather than state changes.
 */
package me.obteno.io.feature.schedule.common.work_policy.select

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.WorkPolicyUiModel
import me.obteno.domain.usecase.work_policy.GetWorkPolicySummaries
import me.obteno.io.feature.schedule.common.work_policy.paging.WorkPolicySummaryPagingSource
import me.obteno.io.feature.schedule.common.work_policy.select.intent.WorkPolicySelectIntent
import workpolicy2.WorkPolicySelectUiState
import me.obteno.io.ui.base.BaseViewModel
import me.toWorkPolicyUiModel

@HiltViewModel
class WorkPolicySelectViewModel @Inject constructor(
    private val getWorkPolicySummaries: GetWorkPolicySummaries,
) : BaseViewModel() {

    /**
     * Holds an empty list until the first PagingData arrives, and only the collector in init
     * replaces it.
     */
    private val mutableState = MutableStateFlow(PagingData.empty<WorkPolicyUiModel>())
    val state = mutableState.asStateFlow()
    sealed interface SideEffect {
        data object Close : SideEffect
        data class CloseAndResult(val workPolicyId: String, val workPolicyName: String) : SideEffect
    }

    /**
     * Buffered so that sending rarely suspends. receiveAsFlow hands each effect to a single
     * collector, not to every collector.
     */
    private val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)
    val sideEffects = sideEffectChannel.receiveAsFlow()
    /**
     * Launches a coroutine because reduceState is not a suspend function and cannot call send
     * directly.
     */
    private fun emitSideEffect(sideEffect: SideEffect) {
        viewModelScope.launch {
            sideEffectChannel.send(sideEffect)
        }
    }

    /**
     * Rendezvous channel, so each send suspends until the scan collector receives that intent.
     */
    private val intentChannel = Channel<WorkPolicySelectIntent>()
    /**
     * Eagerly starts collecting at construction, so intents sent before the UI subscribes are
     * still reduced. The initial value equals the scan seed, so the seed emission leaves the value
     * unchanged.
     */
    val uiState = intentChannel.receiveAsFlow().scan(WorkPolicySelectUiState(), ::reduceState)
        .stateIn(
            scope = viewModelScope + exceptionHandler,
            started = SharingStarted.Eagerly,
            initialValue = WorkPolicySelectUiState()
        )

    /**
     * ClickClose and SelectWorkPolicy return the state unchanged. Selecting a policy only emits
     * CloseAndResult with that policy's id and name.
     */
    private fun reduceState(
        uiState: WorkPolicySelectUiState,
        intent: WorkPolicySelectIntent,
    ): WorkPolicySelectUiState {
        return when (intent) {
            WorkPolicySelectIntent.ClickClose -> {
                emitSideEffect(SideEffect.Close)
                uiState
            }

            is WorkPolicySelectIntent.UpdateCurrentWorkPolicy -> {
                uiState.copy(currentWorkPolicyId = intent.workPolicyId)
            }

            is WorkPolicySelectIntent.UpdateTotalCount -> {
                uiState.copy(totalCount = intent.totalCount)
            }

            is WorkPolicySelectIntent.SelectWorkPolicy -> {
                emitSideEffect(
                    SideEffect.CloseAndResult(
                        workPolicyId = intent.workPolicyUiModel.workPolicyId,
                        workPolicyName = intent.workPolicyUiModel.workPolicyName
                    )
                )
                uiState
            }
        }
    }

    /**
     * Lets non-suspending UI code send an intent, since the launched coroutine absorbs the wait on
     * the channel.
     */
    fun sendIntent(intent: WorkPolicySelectIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    init {
        launchSafety {
            // Paging calls the factory whenever it needs a new source, and each new source gets
            // the callback that updates totalCount.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    // The paging source reports the total count back as an intent
                    WorkPolicySummaryPagingSource(getWorkPolicySummaries) {
                        sendIntent(WorkPolicySelectIntent.UpdateTotalCount(it))
                    }
                }
            ).flow
                .cachedIn(viewModelScope)
                .map { pagingData ->
                    pagingData.map { workPolicyModel ->
                        workPolicyModel.toWorkPolicyUiModel()
                    }
                }.collectLatest {
                    // collectLatest drops work on older PagingData when newer data arrives.
                    mutableState.value = it
                }
        }
    }
}
