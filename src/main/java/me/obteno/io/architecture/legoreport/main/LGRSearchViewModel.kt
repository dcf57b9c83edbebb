/*
 * Drives a searchable, paged list of LegoReport items alongside a paged list of saved search
 * histories, and exposes the screen state as read-only LiveData over private mutable holders.
 * restoreState must run first, because it builds both lateinit paged lists that the invalidate and
 * clear methods later read. A search sets type and text on the LGRFilter singleton, saves a
 * history entry through AddSearchHistory, and invalidates the result list so the paging library
 * reloads it. Adapter callbacks arrive through the ResultListener and ObjectEventListener
 * overrides, which turn items into events, replayed searches or deletions. Use cases run through
 * the inherited useCaseHandler.
 */
package me.obteno.io.architecture.legoreport.main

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
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ObjectEventListener
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.search.SearchHistory
import me.obteno.io.architecture.data.search.usecase.AddSearchHistory
import me.obteno.io.architecture.data.search.usecase.DeleteAllSearchHistory
import me.obteno.io.architecture.data.search.usecase.DeleteSearchHistory
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.main.datasource.LGRPageKeyedDataSource
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReportSearchHistories
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.net.data.LegoReport
import org.joda.time.DateTime
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class LGRSearchViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener, ObjectEventListener {

    /**
     * Read-only view of networkState, which loadLegoReports hands to the report data source
     * factory.
     */
    val networkStateLiveData: LiveData<String>
        get() {
            return networkState
        }

    private val networkState: MutableLiveData<String> = MutableLiveData()

    val titleLiveData: LiveData<Int>
        get() {
            return titleState
        }

    /**
     * The search type's icon (the search bar's binding draws it as a drawable). Starts on the
     * title mode to match the default searchType of 1, so the icon is right before
     * applySearchType is ever called.
     */
    private val titleState: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = R.drawable.ic_search_title
    }

    val subtitleLiveData: LiveData<Int>
        get() {
            return subtitleState
        }

    /**
     * Hint for the search box; it starts on the title hint like titleState and changes together
     * with it in applySearchType.
     */
    private val subtitleState: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = R.string.searchByTitleHint
    }

    val loadingLiveData: LiveData<Boolean>
        get() {
            return loading21
        }

    /**
     * Set to true when applySearch starts a search, and back to false when the search box is
     * emptied.
     */
    private val loading21: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    val bookmarkLiveData: LiveData<Event<LegoReport>>
        get() {
            return bookmarkState
        }

    private val bookmarkState: MutableLiveData<Event<LegoReport>> = MutableLiveData()

    val itemClickLiveData: LiveData<Event<LegoReport>>
        get() {
            return itemClickState
        }

    private val itemClickState: MutableLiveData<Event<LegoReport>> = MutableLiveData()

    val reportClickLiveData: LiveData<Event<Boolean>>
        get() {
            return reportClickState
        }

    val publishLiveData: LiveData<Event<Int>>
        get() {
            return publishState
        }

    private val publishState: MutableLiveData<Event<Int>> = MutableLiveData()

    /**
     * Internal rather than private so that BookmarkCallback can post the bookmark outcome to it.
     */
    internal val reportClickState: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Shared with every history data source the factory creates, so observers of
     * searchStateLiveData keep receiving load states after an invalidation replaces the source.
     */
    private val searchState: MutableLiveData<Event<NetworkState>> = MutableLiveData()

    val searchStateLiveData: LiveData<Event<NetworkState>>
        get() {
            return searchState
        }

    private val historiesState: MutableLiveData<Event<Boolean>> = MutableLiveData()

    val historiesStateLiveData: LiveData<Event<Boolean>>
        get() {
            return historiesState
        }

    @Inject
    lateinit var getLegoReports: GetLegoReports
    @Inject
    lateinit var bookMarkLegoReport: BookMarkLegoReport
    @Inject
    lateinit var getLegoReportSearchHistories: GetLegoReportSearchHistories
    @Inject
    lateinit var addSearchHistory: AddSearchHistory
    @Inject
    lateinit var deleteSearchHistory: DeleteSearchHistory
    @Inject
    lateinit var deleteAllSearchHistory: DeleteAllSearchHistory

    val searchText: MutableLiveData<String> = MutableLiveData()

    /**
     * The current search mode, handled as 1 to 4 in applySearchType. addHistory records this
     * field, not the type passed to applySearch.
     */
    var searchType = 1
    /**
     * histories and searchResult exist only after restoreState has run loadHistories and
     * loadLegoReports. If clearSearch or invalidateResults reads them earlier, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var histories: LiveData<PagedList<SearchHistory>>

    lateinit var searchResult: LiveData<PagedList<LegoReport>>

    internal fun refresh() {

    }

    /**
     * Deletes one history entry by id. On success, clearSearch reloads the history list so the
     * removed row disappears; failures are ignored.
     */
    private fun deleteHistory(historyId: String?) {
        val requestValues: DeleteSearchHistory.RequestValues = DeleteSearchHistory.RequestValues(historyId)
        useCaseHandler.execute(deleteSearchHistory, requestValues, object: UseCase.UseCaseCallback<DeleteSearchHistory.ResponseValue?> {

            override fun onSuccess(response: DeleteSearchHistory.ResponseValue?) {
                clearSearch()
            }

            override fun onError(message: String) {

            }
        })
    }

    private fun search(text: String) {
        applySearch(text, searchType)
    }

    /**
     * Pages hold 20 rows and the first load asks for 20. The next page is requested once the user
     * is within 10 rows of the end. With placeholders off, the list counts only loaded rows.
     */
    fun loadHistories() {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        val itemDataSourceFactory: LGRSearchHistoryDataSource.HistoryDataSourceFactory = LGRSearchHistoryDataSource.HistoryDataSourceFactory(
            getLegoReportSearchHistories,
            searchState,
            viewModelScope
        )
        val boundaryCallback = object: PagedList.BoundaryCallback<SearchHistory>() {

            // Runs when the first load returns no rows, and posts Event(false) so the screen can
            // show its empty history state.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                historiesState.value = Event(false)
            }
        }
        histories = LivePagedListBuilder<Int, SearchHistory>(itemDataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()

    }

    fun publishSearchType() {
        publishState.value = Event(searchType)
    }

    /**
     * The safe call skips invalidation when no PagedList has been emitted yet. Invalidating makes
     * the paging library take a fresh data source from the factory and load again from the start.
     */
    fun invalidateResults() {
        mutableSecond.value = Event(true)
        searchResult.value?.dataSource?.invalidate()
    }

    fun clearSearch() {
        mutableSecond.value = Event(true)
        // The filter is reset and the list invalidated only when a history list has already
        // loaded; otherwise only mutableSecond is posted.
        histories.value?.let {
            LGRFilter.getInstance().setSearchType(-1)
            LGRFilter.getInstance().setSearchName(null)
            it.dataSource.invalidate()
        }

    }

    fun deleteAllHistory() {
        // Uses the same literal "2" that addHistory stores as the first field of each new
        // SearchHistory.
        val requestValues: DeleteAllSearchHistory.RequestValues = DeleteAllSearchHistory.RequestValues("2")
        useCaseHandler.execute(deleteAllSearchHistory, requestValues, object: UseCase.UseCaseCallback<DeleteAllSearchHistory.ResponseValue?> {

            override fun onSuccess(response: DeleteAllSearchHistory.ResponseValue?) {
                clearSearch()
            }

            override fun onError(message: String) {

            }
        })
    }

    /**
     * Handles only the keyboard's search action. Returning true consumes it, while false leaves
     * other actions to the default handling.
     */
    val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
                true
            } else {
                false
            }
        }

    fun submitSearch() {
        val searchText = searchText.value
        // Null or whitespace-only text such as "   " is ignored, so no empty filter or history
        // entry is created.
        if (searchText != null && !searchText.isBlank()) {
            search(searchText)
        }
    }

    /**
     * Order matters: the filter singleton receives the new type and text before the result list is
     * invalidated, so the replacement data source is requested only after the filter has changed.
     * The history save runs alongside and its outcome is only logged.
     */
    fun applySearch(text: String?, searchType: Int) {
        LGRFilter.getInstance().setSearchType(searchType)
        LGRFilter.getInstance().setSearchName(text)
        loading21.value = true
        addHistory(text)
        invalidateResults()
    }

    val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Only the emptied box is handled: it hides the loading indicator and resets the filter
        // and history list. Typed text waits for submitSearch.
        override fun afterTextChanged(s: Editable) {
            if (s.isBlank()) {
                loading21.value = false
                clearSearch()
            }
        }
    }


    fun loadLegoReports() {
        val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // The factory receives mutableFirst and networkState and passes them to each report data
        // source it creates.
        val itemDataSourceFactory: LGRPageKeyedDataSource.DataSourceFactory = LGRPageKeyedDataSource.DataSourceFactory(
            1,
            getLegoReports,
            mutableFirst,
            networkState,
            viewModelScope
        )
        val boundaryCallback = object: PagedList.BoundaryCallback<LegoReport>() {

            // Fires when a search returns no reports. Its Event(false) is the counterpart of the
            // Event(true) posted by invalidateResults and clearSearch.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        }
        searchResult = LivePagedListBuilder<Int, LegoReport>(itemDataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()
    }

    /**
     * Values outside 1 to 4 are still stored but leave the icon and hint unchanged. For example,
     * applySearchType(3) switches to the requester icon and reporter hint; a later
     * applySearchType(7) stores 7 and keeps both.
     */
    fun applySearchType(searchType: Int) {
        this.searchType = searchType
        when (searchType) {
            1 -> {
                titleState.value = R.drawable.ic_search_title
                subtitleState.value = R.string.searchByTitleHint
            }

            2 -> {
                titleState.value = R.drawable.ic_search_author
                subtitleState.value = R.string.searchByWriterHint
            }

            3 -> {
                titleState.value = R.drawable.ic_search_requester
                subtitleState.value = R.string.searchByReporterHint
            }

            4 -> {
                titleState.value = R.drawable.ic_label_more
                subtitleState.value = R.string.searchByTagHint
            }
        }
    }

    /**
     * Builds both paged lists, so it must come before any call that reads histories or
     * searchResult. The arguments bundle is not read.
     */
    override fun restoreState(arguments: Bundle?) {
        loadHistories()
        loadLegoReports()
    }

    /**
     * A page-keyed source of search histories whose key is a page index starting at 0. Only
     * appending happens, since loadBefore does nothing.
     */
    class LGRSearchHistoryDataSource(

        private val getLegoReportSearchHistories: GetLegoReportSearchHistories,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope

    ) : PageKeyedDataSource<Int, SearchHistory>() {

        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
        /**
         * viewModelScope runs on the main dispatcher, so LiveData.value, which must be set on the
         * main thread, is assigned there even when a use case calls back from another thread.
         * Launches are dropped once the scope is cancelled.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * params.key is the next key given to the previous onResult. Each page passes key + 1 or
         * null, so key 1 yields 2, and a null next key stops further loadAfter calls.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchHistory>) {
            setNetworkState(NetworkState.running())
            val requestValues: GetLegoReportSearchHistories.SearchHistoriesParams = GetLegoReportSearchHistories.SearchHistoriesParams(params.key)
            useCaseHandler.execute(getLegoReportSearchHistories, requestValues, object: UseCase.UseCaseCallback<GetLegoReportSearchHistories.SearchHistoriesResult?> {

                override fun onSuccess(response: GetLegoReportSearchHistories.SearchHistoriesResult?) {
                    if (response != null) {
                        setNetworkState(NetworkState.success())
                        // Exceptions thrown while handing the page to the callback are logged, not
                        // propagated.
                        try {
                            if (response.hasMore()) {
                                callback.onResult(response.histories, null)
                            } else {
                                callback.onResult(response.histories, params.key + 1)
                            }
                        } catch (e: Exception) {
                            ShopLogger.instance.logDebugMessage(e.toString())
                        }
                    } else {
                        setNetworkState(NetworkState.error(""))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.success())
                    setNetworkState(NetworkState.error(message))
                }
            })
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchHistory>) {

        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SearchHistory>) {
            setNetworkState(NetworkState.running())
            // The first page is always requested with index 0, and onResult reports 0 as the
            // previous key.
            val requestValues: GetLegoReportSearchHistories.SearchHistoriesParams = GetLegoReportSearchHistories.SearchHistoriesParams(0)
            useCaseHandler.execute(getLegoReportSearchHistories, requestValues, object: UseCase.UseCaseCallback<GetLegoReportSearchHistories.SearchHistoriesResult?> {

                override fun onSuccess(response: GetLegoReportSearchHistories.SearchHistoriesResult?) {
                    try {
                        if (response != null) {
                            setNetworkState(NetworkState.success())
                            try {
                                if (response.hasMore()) {
                                    callback.onResult(response.histories, 0, null)
                                } else {
                                    callback.onResult(response.histories, 0, 1)
                                }
                            } catch (e: Exception) {
                                ShopLogger.instance.logDebugMessage(e.toString())
                            }
                        } else {
                            setNetworkState(NetworkState.error(""))
                        }
                    } catch (e: Exception) {
                        setNetworkState(NetworkState.error(""))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.success())
                    setNetworkState(NetworkState.error(message))
                }
            })
        }

        class HistoryDataSourceFactory(
            private val getLegoReportSearchHistories: GetLegoReportSearchHistories,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, SearchHistory>() {

            /**
             * The paging library calls this on every invalidation. Each new source shares the same
             * use case, state holder and scope.
             */
            override fun create(): DataSource<Int, SearchHistory> {
                return LGRSearchHistoryDataSource(
                    getLegoReportSearchHistories,
                    networkState,
                    viewModelScope
                )
            }
        }
    }

    /**
     * Only LegoReport items produce an item-click event; other types are ignored.
     */
    override fun onAdded(item: Any) {
        if (item is LegoReport) {
            itemClickState.value = Event(item)
        }
    }

    /**
     * A String is taken as a history id to delete, and a SearchHistory replays its search.
     * applySearchType runs first, so searchType already equals the history's subType when
     * addHistory reads it. For example, subType 2 switches to the author icon and records the new
     * entry with type 2.
     */
    override fun onResult(item: Any) {
        if (item is String) {
            deleteHistory(item)
        } else if (item is SearchHistory) {
            val history = item as SearchHistory
            applySearchType(history.subType)
            searchText.value = history.content
            applySearch(history.content, history.subType)
        }
    }

    /**
     * Publishes the report's WRITER_INFO through the inherited firstEvent.
     */
    override fun onRemoved(item: Any) {
        if (item is LegoReport) {
            val itemReport = item
            firstEvent.value = itemReport.WRITER_INFO
        }
    }

    /**
     * The timestamp comes from ServerTimeSync.getNow() and is formatted as an ISO date-time. The
     * stored type is the current searchType field.
     */
    fun addHistory(text: String?) {
        val now: DateTime = ServerTimeSync.getNow()
        val searchHistory = SearchHistory(
            "2",
            searchType,
            text,
            DateTimeUtils.formatDate(now, DateTimeUtils.ISO_DATE_TIME)
        )
        val requestValues: AddSearchHistory.RequestValues = AddSearchHistory.RequestValues(searchHistory)
        useCaseHandler.execute(addSearchHistory, requestValues, AddHistoryCallback())
    }

    /**
     * Runs LGRSearchViewModelOnClickBookmarkClosure for the report in viewModelScope, so it is
     * cancelled if the view model is cleared.
     */
    override fun onUpdated(item: Any) {
        if (item is LegoReport) {
            viewModelScope.launch(block = LGRSearchViewModelOnClickBookmarkClosure(item, this))
        }
    }

    /**
     * Emits the report through bookmarkLiveData; items of other types are ignored.
     */
    override fun onCleared2(item: Any) {
        if (item is LegoReport) {
            bookmarkState.value = Event(item as LegoReport)
        }
    }

}
