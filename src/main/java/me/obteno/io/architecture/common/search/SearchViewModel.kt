/*
 * Backs a search screen that lists past searches page by page, runs a search when the keyboard's
 * search action fires or a history row is chosen, and records each search. `restoreState` must run
 * first: it sets `currentItem` from the bundle, picks the hint or first board sub-type, and builds
 * `histories` over `SearchPagingSource`. Searches emit the keyword through `queryLive` and store a
 * `SearchHistory` row. Deletes, clears and blank input call `refresh`, which invalidates the
 * current data source so the pager reloads from page 0. List and empty-state changes reach the UI
 * through the LiveData fields and `mutableSecond`.
 */
package me.obteno.io.architecture.common.search

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import dagger.hilt.android.lifecycle.HiltViewModel
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.search.SearchHistory
import me.obteno.io.architecture.data.search.usecase.AddSearchHistory
import me.obteno.io.architecture.data.search.usecase.DeleteAllSearchHistory
import me.obteno.io.architecture.data.search.usecase.DeleteSearchHistory
import me.obteno.io.architecture.data.search.usecase.GetSearchHistories
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import unnamed.ShopLogger
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class SearchViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    // UseCases
    private val searchHistories = UseCaseProvider.createGetSearchHistories(context)
    private val addSearchHistory = UseCaseProvider.createAddSearchHistory(context)
    private val deleteSearchHistory = UseCaseProvider.createDeleteSearchHistory(context)
    private val deleteAllSearchHistory = UseCaseProvider.createDeleteAllSearchHistory(context)

    /**
     * Must be set, by `restoreState` or by callers, before the key listener, `onResult`,
     * `loadSubTypes`, `clearHistory` or `addHistory` run, or access throws.
     */
    lateinit var currentItem: SearchItem
    private val currentItemLive = SingleLiveEvent<SearchItem>()
    val itemLive: LiveData<SearchItem> get() = currentItemLive

    private val hint = MutableLiveData<String?>()
    val hintLive: LiveData<String?> get() = hint

    /**
     * Starts true so the empty state shows until a non-blank search is made.
     */
    private val emptyState = MutableLiveData(true)
    val emptyVisible: LiveData<Boolean> get() = emptyState

    private val icon = MutableLiveData<Int?>(R.drawable.defaultIcon)
    val iconLive: LiveData<Int?> get() = icon

    private val query = SingleLiveEvent<String>()
    val queryLive: SingleLiveEvent<String> get() = query

    private val subTypes = SingleLiveEvent<List<SearchSubType>>()
    val subTypesLive: LiveData<List<SearchSubType>> get() = subTypes

    /**
     * Assigned only in `loadHistories`, so `refresh` and the text watcher throw if they run before
     * `restoreState`.
     */
    lateinit var histories : LiveData<PagedList<SearchHistory>>

    var subType: SearchSubType? = null
        private set

    fun selectSubType(subType: SearchSubType) {
        applySubType(subType)
    }

    /**
     * A null sub-type clears both the icon and the hint, because both are set from the nullable
     * sub-type.
     */
    fun applySubType(subType: SearchSubType?) {
        this.subType = subType
        icon.value = subType?.icon
        hint.value = subType?.title
    }

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Only clearing the text matters here: it returns to the empty state and reloads the
            // history list, while typing non-blank text changes nothing.
            if (s.isBlank()) {
                emptyState.value = true
                refresh()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        when (actionId) {
            // Only the search action is consumed, returning true; any other action returns false
            // so the widget's default handling still runs.
            EditorInfo.IME_ACTION_SEARCH -> {


                // Board analytics are logged before the keyword is checked, so they are sent even
                // when the search itself is skipped for blank input.
                if (currentItem.type is SearchType.BOARD) {
                    Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.GetResult)
                    if (subType is SearchSubType.TITLE) {
                        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.TitleSearch)
                    } else if (subType is SearchSubType.CONTENT) {
                        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.ContentSearch)
                    } else if (subType is SearchSubType.CREATOR) {
                        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.CreatorSearch)
                    } else if (subType is SearchSubType.TICKET) {
                        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.NumbSearch)
                    } else if (subType is SearchSubType.LOCATION) {
                        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.LocaSearch)
                    }
                }

                val keyword = keyword.value
                // A null or blank keyword shows the empty state and runs no search or history
                // write.
                if (keyword.isNullOrBlank()) {
                    emptyState.value = true
                } else {
                    emptyState.value = false
                    search(keyword)
                }
                true
            }
            else -> false
        }
    }

    val keyword = MutableLiveData<String>()

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // A missing bundle or key keeps any `currentItem` set earlier; the stored value must
            // be a `SearchItem`, or the cast throws.
            val type = it.getSerializable("EXTRA_KEY_TYPE")
            type?.let { searchItem -> currentItem = searchItem as SearchItem }
        }

        if (currentItem.type is SearchType.BOARD) {
            // Board searches start on their first sub-type, which also sets icon and hint; if the
            // list is empty, neither is set. Other types only set a hint.
            val subType = (currentItem.type as SearchType.BOARD).subType.firstOrNull()
            subType?.let { applySubType(it) }
        } else {
            hint.value = currentItem.type.hint
        }

        currentItemLive.value = currentItem
        // The history list is filtered by this type, so switching items means calling
        // `restoreState` again to rebuild the pager.
        loadHistories(currentItem.type.searchHistoryType)
    }

    fun clearKeyword() {
        keyword.value = ""
        emptyState.value = true
        refresh()
    }

    override fun onResult(item: Any) {
        // A String result is the key of a row to delete; a `SearchHistory` result reruns that
        // search.
        if (item is String) {
            deleteHistory(item)
        } else if (item is SearchHistory) {
            keyword.value = item.content
            emptyState.value = false

            if (currentItem.type is SearchType.BOARD) {
                // Restores the sub-type saved with the history row by matching its id; an id of -1
                // or an unknown id leaves the current sub-type unchanged.
                val subType = (currentItem.type as SearchType.BOARD).subType.find { it.id == item.subType }
                subType?.let { applySubType(it) }
            } else {
                ShopLogger.instance.logDebugMessage("subType not used")
            }

            search(item.content)
        }
    }

    private fun deleteHistory(item: String) {
        val requestValues = DeleteSearchHistory.RequestValues(item)
        useCaseHandler.execute(deleteSearchHistory, requestValues, object :
            UseCase.Callback<DeleteSearchHistory.ResponseValue> {
            override fun onSuccess(response: DeleteSearchHistory.ResponseValue?) {
                // The list reloads only after the delete succeeds; errors are ignored.
                refresh()
            }

            override fun onError(message: String) {}
        })
    }

    private fun addHistory(keyword: String) {
        val now = ServerTimeSync.getNow()
        // -1 marks a search made without a sub-type; the time comes from `ServerTimeSync` and is
        // stored as ISO date-time text.
        val history = SearchHistory(currentItem.type.searchHistoryType, this.subType?.id
                ?: -1, keyword, DateTimeUtils.formatDate(now, DateTimeUtils.ISO_DATE_TIME))
        val requestValues = AddSearchHistory.RequestValues(history)
        useCaseHandler.execute(addSearchHistory, requestValues, AddHistoryCallback())
    }

    /**
     * Only logs the outcome; the list is not refreshed after a history row is added.
     */
    class AddHistoryCallback : UseCase.Callback<AddSearchHistory.ResponseValue> {
        override fun onSuccess(response: AddSearchHistory.ResponseValue?) {
            ShopLogger.instance.logDebugMessage("addHistory onSuccess")
        }

        override fun onError(message: String) {
            ShopLogger.instance.logDebugMessage("addHistory onError")
        }
    }

    private fun loadHistories(historyType: String) {
        // Asks for 20 rows at first and per page, and loads the next page when the user scrolls
        // within 10 rows of the end. These sizes are not sent to the use case, whose request holds
        // only a page index and type.
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        val factory = SearchPagingSource.SearchPagingSourceFactory(searchHistories, historyType)

        histories = LivePagedListBuilder(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<SearchHistory>() {
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        // Sends `Event(false)` when the source returns no rows at all, while
                        // `refresh` sends `Event(true)` before each reload.
                        Event(false).let { mutableSecond.value = it }
                    }
                }).build()
    }

    fun loadSubTypes() {
        if (currentItem.type is SearchType.BOARD) {
            val subTypes = (currentItem.type as SearchType.BOARD).subType
            this.subTypes.value = subTypes
        } else {
            ShopLogger.instance.logDebugMessage("subType not used")
        }
    }

    /**
     * The query event is emitted before the history write starts, so the UI can search without
     * waiting for storage.
     */
    private fun search(keyword: String) {
        query.value = keyword
        addHistory(keyword)
    }

    fun refresh() {
        Event(true).let { mutableSecond.value = it }
        // Invalidating makes `LivePagedListBuilder` ask the factory for a new
        // `SearchPagingSource`, which loads again from page 0.
        histories.value?.dataSource?.invalidate()
    }

    fun clearHistory() {
        // Deletes only the rows of the current item's history type, then reloads the list.
        val requestValues = DeleteAllSearchHistory.RequestValues(currentItem.type.searchHistoryType)
        useCaseHandler.execute(deleteAllSearchHistory, requestValues, object :
            UseCase.Callback<DeleteAllSearchHistory.ResponseValue> {
            override fun onSuccess(response: DeleteAllSearchHistory.ResponseValue?) {
                refresh()
            }

            override fun onError(message: String) {}
        })
    }

    /**
     * Pages are keyed by index: the first load asks for page 0 and gives next key 1, and each
     * later load asks for `params.key` and gives key + 1. For example, key 1 gives next key 2,
     * unless the response says it is the last page. As a nested class it cannot use the view
     * model's members, so it gets its own executor from `UseCaseProvider`.
     */
    class SearchPagingSource(
            private val getSearchHistories: GetSearchHistories,
            private val type: String) : PageKeyedDataSource<Int, SearchHistory>() {

        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        override fun loadInitial(
                params: LoadInitialParams<Int>,
                callback: LoadInitialCallback<Int, SearchHistory>) {
            val requestValues = GetSearchHistories.RequestValues(0, type)
            useCaseHandler.execute(getSearchHistories, requestValues, InitialLoadCallback(callback))
        }

        /**
         * Nothing loads backward, because the first page passes null as its previous key.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchHistory>) {}

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchHistory>) {
            val requestValues = GetSearchHistories.RequestValues(params.key, type)
            useCaseHandler.execute(getSearchHistories, requestValues, PageLoadCallback(callback, params))
        }

        class SearchPagingSourceFactory(val getSearchHistories: GetSearchHistories,
                                                private val type: String) : DataSource.Factory<Int, SearchHistory>() {
            /**
             * Called again on every invalidation, so each reload gets a new source with the same
             * use case and history type.
             */
            override fun create(): PageKeyedDataSource<Int, SearchHistory> {
                return SearchPagingSource(getSearchHistories, type)
            }
        }

        class InitialLoadCallback(private val callback: LoadInitialCallback<Int, SearchHistory>) : UseCase.Callback<GetSearchHistories.ResponseValue> {
            override fun onSuccess(response: GetSearchHistories.ResponseValue?) {
                try {
                    try {
                        response?.let {
                            when {
                                // A last page passes a null next key, so `loadAfter` is never
                                // called and paging stops.
                                response.isLast() -> callback.onResult(it.getHistories(), 0, null)
                                else -> callback.onResult(it.getHistories(), 0, 1)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while reading the response is logged and reported as an empty
                        // page with no next key, so the list ends instead of waiting.
                        ShopLogger.instance.logDebugMessage(e.toString())
                        callback.onResult(listOf(), 0, null)
                    }
                } catch (e: Exception) {
                    callback.onResult(listOf(), 0, null)
                }
            }

            override fun onError(message: String) {
                // A failed query shows an empty list with no next page, which can also trigger
                // `onZeroItemsLoaded`.
                callback.onResult(listOf(), 0, null)
            }
        }

        class PageLoadCallback(
                private val callback: LoadCallback<Int, SearchHistory>,
                private val params: LoadParams<Int>) : UseCase.Callback<GetSearchHistories.ResponseValue> {
            override fun onSuccess(response: GetSearchHistories.ResponseValue?) {
                try {
                    response?.let {
                        when {
                            response.isLast() -> callback.onResult(it.getHistories(), null)
                            else -> callback.onResult(it.getHistories(), params.key + 1)
                        }
                    }
                } catch (e: Exception) {
                    ShopLogger.instance.logDebugMessage(e.toString())
                    callback.onResult(listOf(), null)
                }
            }

            override fun onError(message: String) {
                // A failed page ends paging, because no next key is given.
                callback.onResult(listOf(), null)
            }
        }
    }
}
