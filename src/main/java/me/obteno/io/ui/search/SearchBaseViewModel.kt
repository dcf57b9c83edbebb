/*
 * Holds the state of a search screen as flows and runs its history and search actions in
 * viewModelScope. initialize is meant to be called first: it loads the category's history and
 * feeds the subclass's pagingDataSource, cached in viewModelScope, into pagingDataState. search
 * stores the query with the selected option's subType in the history, sets the searching flag and
 * emits one event on eventFlow. clearSearch resets the query, reloads the history and clears the
 * flag. The delete methods update historiesState after their use case has run.
 */
package me.obteno.io.ui.search

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.search.AddSearchHistory
import me.obteno.domain.usecase.search.DeleteAllSearchHistory
import me.obteno.domain.usecase.search.DeleteSearchHistory
import me.obteno.domain.usecase.search.GetSearchHistories
import me.obteno.io.shared.search.SearchHistory
import me.obteno.io.ui.base.BaseViewModel

/**
 * The base of a search screen (SearchScreen): the query, the selected search option, the stored
 * search history of the category and the paged results (pagingDataSource, read again on each
 * refresh of the screen's list).
 */
abstract class SearchBaseViewModel(
    val category: SearchCategory,
    open val getSearchHistories: GetSearchHistories,
    open val addSearchHistory: AddSearchHistory,
    open val deleteSearchHistory: DeleteSearchHistory,
    open val deleteAllSearchHistory: DeleteAllSearchHistory,
) : BaseViewModel() {

    /** The category the screen searches in (its options and its history type). */
    val searchType: SearchCategory
        get() = category

    val pagingDataState: MutableStateFlow<PagingData<Any>> = MutableStateFlow(PagingData.empty())
    val pagingData: StateFlow<PagingData<Any>> = pagingDataState

    /**
     * Starts at the first option of the category, or null when the category has none, in which
     * case search sends subType 0.
     */
    private val selectedOptionState = MutableStateFlow<SearchOption?>(
        when {
            category.options.isNotEmpty() -> category.options[0]
            else -> null
        }
    )

    val selectedOption: StateFlow<SearchOption?> = selectedOptionState

    val historiesState = MutableStateFlow<List<SearchHistory>>(listOf())
    val histories: StateFlow<List<SearchHistory>> = historiesState

    /**
     * Starts at -1, and no method in this class changes it.
     */
    val selectedIndexState = MutableStateFlow(-1)
    val selectedIndex: StateFlow<Int> = selectedIndexState

    /** The result count the latest loaded page reported. */
    val totalCount = MutableStateFlow<Int?>(null)

    val searchingState = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = searchingState

    /**
     * With no replay and no buffer, emit suspends until collectors receive the value, and an event
     * sent while nothing collects is lost.
     */
    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = _eventFlow

    val queryState = MutableStateFlow("")

    abstract val pagingDataSource: Flow<PagingData<Any>>

    private suspend fun loadHistories() =
        getSearchHistories(GetSearchHistories.RequestValues(0, searchType.code))

    fun clearSearch() {
        viewModelScope.launch {
            queryState.value = ""
            historiesState.emit(loadHistories())
            searchingState.emit(false)
        }
    }

    fun deleteAllHistories(){
        viewModelScope.launch {
            deleteAllSearchHistory(DeleteAllSearchHistory.RequestValues(searchType.code))
            // Sets an empty list directly instead of reloading from the use case.
            historiesState.emit(listOf())
        }
    }

    fun deleteSearchHistory(historyId: String) {
        viewModelScope.launch {
            deleteSearchHistory(DeleteSearchHistory.RequestValues(historyId))
            historiesState.emit(loadHistories())
        }
    }

    fun initialize() {
        viewModelScope.launch {
            historiesState.emit(loadHistories())
        }

        // Runs in its own coroutine because collecting the paging flow does not end, so it would
        // otherwise hold up the history load. collectLatest drops work on an older PagingData as
        // soon as a newer one arrives.
        viewModelScope.launch {
            pagingDataSource
                .cachedIn(viewModelScope)
                .collectLatest {
                    pagingDataState.value = it
                }
        }

    }

    fun search(query: String) {

        // A query that is empty or only whitespace, such as "  ", changes no state and adds no
        // history.
        if (query.isBlank()) {
            return
        }

        viewModelScope.launch {
            queryState.value = query
            // Runs before the flag and the event, so if this call throws, neither is set. The
            // history list is not reloaded here.
            addSearchHistory(
                AddSearchHistory.RequestValues(
                    type = searchType.code,
                    subType = selectedOption.value?.subType ?: 0,
                    content = query
                )
            )
            searchingState.emit(true)
            _eventFlow.emit(Unit)
        }
    }

    fun setSelectedOption(option: SearchOption) {
        // Only changes the subType sent with the next search; it does not run a search again.
        selectedOptionState.value = option
    }

}
