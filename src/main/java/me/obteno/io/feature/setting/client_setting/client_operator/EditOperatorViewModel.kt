package me.obteno.io.feature.setting.client_setting.client_operator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import feature.editoperator.EditOperatorUiState
import feature.editoperator.OperatorsEvent
import feature.editoperator.SearchEvent
import feature.editoperator.toOperatorUiModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.client.AddOperatorsFailure
import me.obteno.domain.usecase.client.AddOperatorsUseCase
import me.obteno.domain.usecase.client.DeleteOperatorAtLeastOneRequired
import me.obteno.domain.usecase.client.DeleteOperatorsFailure
import me.obteno.domain.usecase.client.DeleteOperatorsUseCase
import me.obteno.domain.usecase.client.GetOperatorsUseCase
import me.obteno.domain.usecase.client.OperatorAssignmentNotAllowed
import me.obteno.io.ui.base.BaseViewModel
import feature.setting.operator.OperatorStateReducer

/**
 * EditOperatorViewModel is a ViewModel class that manages the UI state of the Operator screen.
 *
 * @param savedStateHandle A [SavedStateHandle] used to store and restore the search query.
 * @param getOperatorUseCase A use case instance responsible for fetching paginated Operator data.
 */
@HiltViewModel
class EditOperatorViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val getOperatorUseCase: GetOperatorsUseCase,
    internal val deleteOperatorsUseCase: DeleteOperatorsUseCase,
    internal val addOperatorsUseCase: AddOperatorsUseCase,
) : BaseViewModel() {
    private val operatorStateReducer = OperatorStateReducer()
    private var loadOperatorsJob: Job? = null

    /**
     * Buffered so that sendEvent's launched sends don't suspend while the scan collector is busy;
     * events are consumed by exactly one collector because receiveAsFlow fans out, not broadcasts.
     */
    internal val eventChannel = Channel<OperatorsEvent>(Channel.BUFFERED)
    internal val effectChannel = Channel<SearchEvent>(Channel.BUFFERED)
    /**
     * Each effect is delivered to a single collector and is not replayed, so effects sent while
     * nothing collects wait in the buffer.
     */
    val sideEffects = effectChannel.receiveAsFlow()

    /**
     * UI state built by reducing the [OperatorsEvent]s sent from the UI.
     */
    val uiState = eventChannel.receiveAsFlow()
        .scan(
            initial = EditOperatorUiState(
                searchQuery = savedStateHandle.get<String>(SAVED_STATE_QUERY).orEmpty(),
            ),
            operation = { state, event -> reduce(state, event) },
        ).onStart {
            // Request the first load with [OperatorsEvent.Load] once the state is collected
            sendEvent(OperatorsEvent.Load)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = EditOperatorUiState(),
        )

    /**
     * Starts empty so collectors of pages get a value before loadOperators has run.
     */
    internal val _pages = MutableStateFlow<PagingData<EditOperatorUiState.OperatorUiModel>>(
        PagingData.empty(),
    )
    val pages = _pages.asStateFlow()

    /**
     * Save the search query to the SavedStateHandle.
     *
     * @param searchQuery The new search query for the Operator screen.
     */
    fun setSearchQuery(searchQuery: String) {
        // Only persists the query; uiState reads it from SavedStateHandle just once, when building
        // the scan's initial state.
        savedStateHandle[SAVED_STATE_QUERY] = searchQuery
    }

    /**
     * Function to update the UI state by using Operator State reducer object with [OperatorsEvent] event.
     */
    fun reduce(state: EditOperatorUiState, intent: OperatorsEvent): EditOperatorUiState {
        val result = operatorStateReducer.reduce(state, intent)
        // Effects go out before the new state is emitted, each through its own launched send, so
        // their relative order is not guaranteed.
        result.effects.forEach(::sendSideEffect)
        return result.state
    }

    /**
     * Function that use for sent [OperatorsEvent] event actions from UI into [eventChannel].
     */
    fun sendEvent(intent: OperatorsEvent) {
        // Launched so callers need not be suspending; the event is lost if viewModelScope is
        // already cancelled.
        viewModelScope.launch {
            eventChannel.send(intent)
        }
    }

    /**
     * Function that use for sent [SearchEvent] side effects actions into [effectChannel].
     */
    fun sendSideEffect(effect: SearchEvent) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    /**
     * Fetches the list of Operator data and updates [pages].
     */
    fun loadOperators() {
        loadOperatorsJob?.cancel()
        loadOperatorsJob = viewModelScope.launch {
            // Reads the current search query once; a later query change needs another
            // loadOperators call to take effect.
            getOperatorUseCase(uiState.value.searchQuery)
                .map { pagingData -> pagingData.map { operator -> operator.toOperatorUiModel() } }
                .cachedIn(this)
                .collectLatest { data ->
                    _pages.value = data
                }
        }
    }

    /**
     * Deletes the selected operators and reports the progress as events.
     */
    fun deleteOperators() {
        viewModelScope.launch {
            // Snapshot of the selection at call time; changes to the selection after launch do not
            // affect this request.
            deleteOperatorsUseCase.deleteOperators(uiState.value.selectedOperatorIds.toList())
                .collect { state ->
                    when (state) {
                        // Both the generic error state and DeleteOperatorsFailure map to the same
                        // UI event, so the UI cannot tell them apart.
                        DeleteOperatorsUseCase.OperationState.ErrorState,
                        DeleteOperatorsFailure,
                        -> sendEvent(OperatorsEvent.DeleteOperatorsError)

                        DeleteOperatorsUseCase.OperationState.LoadingState -> sendEvent(OperatorsEvent.DeleteOperatorsLoading)

                        DeleteOperatorsUseCase.OperationState.SuccessState -> sendEvent(OperatorsEvent.DeleteOperatorsSuccess)

                        // Kept separate from the generic error so the UI can report that at least
                        // one operator must remain.
                        DeleteOperatorAtLeastOneRequired -> sendEvent(OperatorsEvent.DeleteOperatorAtLeastOneRequiredFailed)
                    }
                }
        }
    }

    /**
     * Adds the given users as operators and reports the progress as events.
     */
    fun addOperators(userIds: List<String>) {
        viewModelScope.launch {
            addOperatorsUseCase.addOperators(userIds)
                .collect { state ->
                    when (state) {
                        // Both the generic error state and AddOperatorsFailure map to the same UI
                        // event.
                        AddOperatorsUseCase.OperationState.ErrorState,
                        AddOperatorsFailure,
                        -> sendEvent(OperatorsEvent.AddOperatorsError)

                        AddOperatorsUseCase.OperationState.LoadingState -> sendEvent(OperatorsEvent.AddOperatorsLoading)

                        AddOperatorsUseCase.OperationState.SuccessState -> sendEvent(OperatorsEvent.AddOperatorsSuccess)

                        // Kept separate from the generic error so the UI can report that
                        // assignment is not allowed.
                        OperatorAssignmentNotAllowed -> sendEvent(OperatorsEvent.OperatorAssignmentNotAllowedFailed)
                    }
                }
        }
    }

    companion object {
        /**
         * A key for storing the search query in the SavedStateHandle bundle.
         */
        private const val SAVED_STATE_QUERY = "searchQuery"
    }

}
