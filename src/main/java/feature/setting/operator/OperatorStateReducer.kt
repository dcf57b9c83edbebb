/*
 * Maps each OperatorsEvent to the next EditOperatorUiState plus any SearchEvents, which carry side
 * effects such as toasts, popups, navigation, loading and refresh back to the caller. The reducer
 * does no I/O itself. The list load, the add flow and the delete flow each keep a
 * loading/error/success flag triple, and every branch that touches a triple sets exactly one of
 * its flags to true. Selection data (screenMode, selectedOperatorIds, totalSelectedCount) is
 * changed only by EnterSelectionMode, ExitSelectionMode, ToggleOperatorSelection and
 * DeleteOperatorsSuccess.
 */
package feature.setting.operator

import app.resources2.StringIds
import feature.editoperator.EditOperatorUiState
import feature.editoperator.OperatorsEvent
import feature.editoperator.OperatorsEvent.*
import feature.editoperator.SearchEvent
import kotlinx.collections.immutable.persistentSetOf
import me.obteno.core.config.user.UserConfig
import me.obteno.io.feature.setting.client_setting.client_operator.model.enums.OperatorScreenMode
import reducer.Navigation
import me.obteno.io.cps.R

/**
 * Holds no fields; each result depends only on the arguments, plus UserConfig.userId in the
 * delete-success branch.
 */
class OperatorStateReducer : Navigation<EditOperatorUiState, OperatorsEvent, SearchEvent>() {
    /**
     * The when is used as an expression, so it must cover every OperatorsEvent. Each branch builds
     * a ReduceResult from a copy of the state, in which fields not named in copy keep their
     * values, and the SearchEvents it lists.
     */
    override fun reduce(
        currentState: EditOperatorUiState,
        event: OperatorsEvent
    ): Navigation.ReduceResult<EditOperatorUiState, SearchEvent> =
        when (event) {
            is AddOperatorsError ->
                reduceWithEvent(
                    currentState.copy(
                        isAddLoading = false,
                        isAddError = true,
                        isAddSuccess = false
                    ), SearchEvent.ShowToastMessage(R.string.addOperatorsFailed)
                )

            // Clearing error and success here stops a result left over from an earlier add attempt
            // from showing while the new one runs.
            AddOperatorsLoading -> reduceState(
                currentState.copy(
                    isAddLoading = true,
                    isAddError = false,
                    isAddSuccess = false
                )
            )

            // Both events go in one list, in this order: the tip popup, then a refresh so the list
            // picks up the newly added operators.
            AddOperatorsSuccess -> reduceWithEvents(
                currentState.copy(
                    isAddLoading = false,
                    isAddError = false,
                    isAddSuccess = true
                ), listOf(
                    SearchEvent.ShowAddSuccessTipPopup,
                    SearchEvent.Refresh
                )
            )

            // Back changes no state; it only asks the screen to finish.
            Back -> reduceWithEvent(nextEvent = SearchEvent.Finish, currentState = currentState)

            // The delete button only opens the confirmation popup; removal waits for
            // DeleteConfirm.
            ClickDeleteOperatorButton -> reduceWithEvent(
                currentState = currentState,
                nextEvent = SearchEvent.ShowDeleteConfirmPopup
            )

            ConfirmAddOperatorTip -> reduceWithEvent(
                currentState = currentState,
                nextEvent = SearchEvent.CloseAddSuccessTipPopup
            )

            ConfirmTooltip -> reduceWithEvent(
                currentState = currentState,
                nextEvent = SearchEvent.CloseTooltipPopup
            )

            DeleteCancel -> reduceWithEvent(
                currentState = currentState,
                nextEvent = SearchEvent.CloseDeleteConfirmPopup
            )

            // Remove is listed before the popup is closed. The remove flags are not touched here;
            // DeleteOperatorsLoading sets them later.
            DeleteConfirm -> reduceWithEvents(
                currentState = currentState,
                nextEvents = listOf(
                    SearchEvent.Remove,
                    SearchEvent.CloseDeleteConfirmPopup
                )
            )

            // This only shows a toast and leaves the remove flags and the selection as they are.
            DeleteOperatorAtLeastOneRequiredFailed -> reduceWithEvent(
                nextEvent = SearchEvent.ShowToastMessage(R.string.operatorAtLeastOneRequired),
                currentState = currentState
            )

            is DeleteOperatorsError -> reduceWithEvent(
                currentState.copy(
                    isRemoveLoading = false,
                    isRemoveError = true,
                    isRemoveSuccess = false
                ),
                SearchEvent.ShowToastMessage(R.string.deleteOperatorsFailed)
            )

            // Clearing error and success keeps a result from an earlier delete from showing during
            // the new one.
            DeleteOperatorsLoading -> reduceState(
                currentState.copy(
                    isRemoveLoading = true,
                    isRemoveError = false,
                    isRemoveSuccess = false
                )
            )

            // Events are clear the saved query, the success toast, Finish only if the current user
            // was among those deleted, then Refresh. Example: with selected {a, me} and userId me
            // there are four events, with Finish before Refresh; with selected {a} there are
            // three.
            DeleteOperatorsSuccess -> {
                val events =
                    buildList {
                        add(SearchEvent.SaveSearchQueryToStateHandle(""))
                        add(SearchEvent.ShowToastMessage(R.string.deleteOperatorsSuccess))
                        // This reads currentState, whose selection is not yet cleared. Checking
                        // nextState would always be false, because its selectedOperatorIds is
                        // empty.
                        if (currentState.selectedOperatorIds.contains(UserConfig.userId)) {
                            add(SearchEvent.Finish)
                        }
                        add(SearchEvent.Refresh)
                    }

                // Returns to VIEW mode and empties the selection with a count of 0, as
                // ExitSelectionMode does, and marks the remove as a success.
                val nextState = currentState
                    .copy(
                        screenMode = OperatorScreenMode.VIEW,
                        selectedOperatorIds = persistentSetOf(),
                        totalSelectedCount = 0,
                        isRemoveError = false,
                        isRemoveLoading = false,
                        isRemoveSuccess = true
                    )

                reduceWithEvents(
                    currentState = nextState,
                    nextEvents = events
                )
            }

            // Clears the query in the state and in the saved copy, then LoadData reloads the list
            // without the filter.
            DeleteQuery -> reduceWithEvents(
                currentState.copy(searchQuery = ""),
                listOf(
                    SearchEvent.SaveSearchQueryToStateHandle(""),
                    SearchEvent.LoadData
                )
            )

            // Entering selection mode keeps any ids already in selectedOperatorIds.
            EnterSelectionMode -> reduceState(
                currentState.copy(screenMode = OperatorScreenMode.SELECT)
            )

            // Leaving selection mode drops every selected id and resets the count to 0, so the two
            // fields stay in step.
            ExitSelectionMode -> reduceState(
                currentState.copy(
                    screenMode = OperatorScreenMode.VIEW,
                    selectedOperatorIds = persistentSetOf(),
                    totalSelectedCount = 0
                )
            )

            // Load only forwards a LoadData request; the loading flags change when
            // LoadedOperatorLoading arrives.
            Load -> reduceWithEvent(
                currentState = currentState,
                nextEvent = SearchEvent.LoadData
            )

            is LoadedOperatorError -> reduceWithEvent(
                nextEvent = SearchEvent.ShowToastMessage(R.string.loadOperatorsFailed),
                currentState = currentState.copy(
                    isLoading = false,
                    isSuccess = false,
                    isError = true
                )
            )

            is LoadedOperatorSuccess -> reduceState(
                currentState = currentState.copy(
                    isLoading = false,
                    isError = false,
                    isSuccess = true,
                    totalOperatorCount = event.totalCount
                )
            )

            // Clearing error and success here stops an earlier load's result from showing while
            // the reload runs.
            LoadedOperatorLoading -> reduceState(
                currentState = currentState.copy(
                    isLoading = true,
                    isError = false,
                    isSuccess = false
                )
            )

            // An empty result counts as a success with a count of 0, so isError stays false and
            // the screen shows no error.
            LoadedOperatorEmpty -> reduceState(
                currentState = currentState.copy(
                    isLoading = false,
                    isError = false,
                    isSuccess = true,
                    totalOperatorCount = 0
                )
            )

            is ChangeQuery -> {
                // Typing updates the query in the state and in the saved copy but starts no
                // search; the Search event does that.
                val nextUiState = currentState.copy(searchQuery = event.query)
                val nextEvent = SearchEvent.SaveSearchQueryToStateHandle(event.query)
                reduceWithEvent(nextUiState, nextEvent)
            }

            is ShowUserDetail ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.NavigateUserDetail(event.userId)
                )

            // Scrolling is a pure UI effect, so the state is passed back unchanged.
            ScrollToTop ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.ScrollToTop
                )

            is ShowProfilePopup ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.ShowProfilePopup(event.user)
                )

            // Search is forwarded as is; the query it uses is the one already stored by
            // ChangeQuery.
            Search ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.Search
                )

            // Opening the add screen leaves the state unchanged. The add flags change later
            // through the AddOperators events.
            ShowAddOperator ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.NavigateAddOperator
                )

            // Showing the tooltip needs no state. ConfirmTooltip closes it.
            ShowTooltip ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.ShowTooltipPopup
                )

            is ToggleOperatorSelection -> {
                // The persistent set's remove and add return new sets and leave currentState's set
                // unchanged. Example: toggling 2 in {1,2} gives {1}; toggling 3 gives {1,2,3}.
                val nextSelectedIds =
                    if (currentState.selectedOperatorIds.contains(event.id)) {
                        currentState.selectedOperatorIds.remove(element = event.id)
                    } else {
                        currentState.selectedOperatorIds.add(event.id)
                    }

                // The count comes from the set's size, so toggling the same id twice in a row
                // returns to the starting count and never double-counts.
                val nextTotalSelectedCount = nextSelectedIds.size
                val nextState =
                    currentState.copy(
                        selectedOperatorIds = nextSelectedIds,
                        totalSelectedCount = nextTotalSelectedCount
                    )

                reduceState(nextState)
            }

            // This only shows a toast; no add flag or selection changes.
            OperatorAssignmentNotAllowedFailed ->
                reduceWithEvent(
                    nextEvent = SearchEvent.ShowToastMessage(R.string.operatorAssignmentNotAllowed),
                    currentState = currentState
                )

            // Refresh is forwarded without touching the loading flags.
            Refresh ->
                reduceWithEvent(
                    currentState = currentState,
                    nextEvent = SearchEvent.Refresh
                )
        }
}
