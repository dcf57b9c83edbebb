/*
 * Backs a paged list of lego reports and turns item callbacks from the list into one-shot Event
 * values that the screen observes. restoreState builds the paged LiveData `data` through a data
 * source factory, and the data sources write loading, success and error states into
 * `mutableFirst`. They also write the formatted total count into `networkStateLiveData`. The
 * current LGRPlaceFilter parameters are read on every page load. applyFilter and resetPagedList
 * invalidate the current data source so that Paging builds a fresh one, so restoreState must run
 * before either of them touches `data`.
 */
package me.obteno.io.architecture.legoreport.simple

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ObjectEventListener
import app.injection.UseCaseProvider
import text.AttendanceFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.domain.usecase.BookMarkLegoReport
import me.obteno.io.architecture.common.domain.usecase.GetLegoReports
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.simple.filter.LGRPlaceFilter
import me.obteno.io.net.data.LegoReport
import unnamed.ShopLogger

@HiltViewModel
class LGRSimpleViewModel @Inject constructor(@ApplicationContext context: Context)
    : KotlinBaseViewModel(context), ObjectEventListener {

    /**
     * Bookmark toggles run this use case through the inherited `useaseHandler`, while page loads
     * run `getLegoReports` through each data source's own executor.
     */
    private val getLegoReports: GetLegoReports = UseCaseProvider.createGetLegoReports(context)
    private val bookmarkLegoReport: BookMarkLegoReport = UseCaseProvider.createBookMarkLegoReport(context)

    /**
     * The data source factory hands this in as its `totalCountLabel`, so `networkState` carries
     * the formatted report count, not a loading state.
     */
    private val networkStateLiveData: MutableLiveData<String> = MutableLiveData()
    val networkState: LiveData<String>
        get() = networkStateLiveData

    /**
     * Emits Event(true) when the list is being reset and Event(false) when the first load returns
     * no items.
     */
    private val pagedListLiveData: MutableLiveData<Event<Boolean>>
        get() = mutableSecond
    /**
     * Assigned only by loadFirstPage, so reading it before restoreState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: LiveData<PagedList<LegoReport>>

    private val itemDetailLiveData: MutableLiveData<Event<LegoReport>> = MutableLiveData()
    val itemDetail: LiveData<Event<LegoReport>>
        get() = itemDetailLiveData

    private val openReportLiveData: MutableLiveData<Event<LegoReport>> = MutableLiveData()
    val openReport: LiveData<Event<LegoReport>>
        get() = openReportLiveData

    private val writerInfoLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val writerInfo: LiveData<Event<Boolean>>
        get() = writerInfoLiveData

    private val bookmarkLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val bookmarkStateData: LiveData<Event<Unit>>
        get() = bookmarkLiveData

    /**
     * Holds the JSON of the filter parameters last applied, and is empty until applyFilter first
     * sees parameters that differ.
     */
    private var filterKey = ""

    /**
     * The bundle is ignored, and each call rebuilds `data` from page zero.
     */
    override fun restoreState(bundle: Bundle?) {
        loadFirstPage()
    }

    /**
     * An item that is not a LegoReport is dropped without any event.
     */
    override fun onAdded(item: Any) {
        if (item is LegoReport) {
            openReportLiveData.value = Event(item)
        }
    }

    fun onRetry() {
        bookmarkLiveData.value = Event(Unit)
    }

    /**
     * Forwards the tapped report to `itemDetail` as a single-use Event.
     */
    override fun onCleared2(item: Any) {
        if (item is LegoReport) {
            itemDetailLiveData.value = Event(item)
        }
    }

    private fun onBookmarkFailed() {

    }

    /**
     * Toggles the report's bookmark on the server and updates the local item only after a non-null
     * response.
     */
    override fun onUpdated(item: Any) {
        if (item is LegoReport) {
            viewModelScope.launch  {
                // Flip the current bookmark state
                val updateStatus = if (AttendanceFormatter.isStringOne(item.IS_BOOKMARK)) "0" else "1"

                val params = BookMarkLegoReport
                        .BookmarkRequestValues(item.REPORT_ID, updateStatus)

                useCaseHandler.execute(bookmarkLegoReport, params,
                        object : UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResponse> {

                            override fun onSuccess(response: BookMarkLegoReport.BookmarkResponse?) {
                                if (response != null) {
                                    // Mutating the item in place keeps the row's flag in step with
                                    // the server without reloading the page.
                                    item.IS_BOOKMARK = updateStatus
                                    // Emits true when the report is now bookmarked and false when
                                    // it was just removed.
                                    writerInfoLiveData.value = Event(AttendanceFormatter.isStringOne(updateStatus))
                                } else {
                                    onBookmarkFailed()
                                }
                            }

                            override fun onError(message: String) {
                                onBookmarkFailed()
                            }
                        })
            }
        }
    }

    /**
     * Publishes the report's WRITER_INFO through the inherited `firstEvent`.
     */
    override fun onRemoved(item: Any) {
        if (item is LegoReport) {
            firstEvent.value = item.WRITER_INFO
        }
    }

    private fun loadFirstPage() {
        // Pages of 20 are used, with an initial load of 20. The next page is requested when 10
        // unread rows remain, and no placeholder rows are added for items not yet loaded.
        val pagedListConfiguration = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        // Each data source the factory creates shares these LiveData objects and the scope, so
        // state written by a replaced source still reaches the same observers.
        val pageListSource = LGRPageKeyedDataSource.LGRPageKeyedDataSourceFactory(4,
                getLegoReports,
                mutableFirst,
                networkStateLiveData,
                viewModelScope)

        data = LivePagedListBuilder(pageListSource, pagedListConfiguration)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<LegoReport>() {

                    // Paging calls this when the initial load delivers an empty list, which also
                    // happens when the filter parameters are null.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        pagedListLiveData.setValue(Event(false))
                    }
                })
                .build()
    }

    /**
     * The reset event is posted before invalidation so observers can clear their state before the
     * reload starts.
     */
    fun resetPagedList() {
        pagedListLiveData.value = Event(true)

        val refreshState = data.value

        // Invalidation makes LivePagedListBuilder ask the factory for a new data source, which
        // then loads from key 0 again. This is a no-op while no PagedList has been emitted yet.
        refreshState?.dataSource?.invalidate()

        filterKey = ""
    }

    /**
     * Reloads only when the filter's JSON form changes, so applying the same parameters twice
     * triggers one reload.
     */
    fun applyFilter() {
        val params = LGRPlaceFilter.getInstance().getParams()

        val newFilterKey = AttendanceFormatter.toJsonString(params)

        if (filterKey != newFilterKey) {
            resetPagedList()
            // The key is stored after resetPagedList because that call clears it back to empty.
            filterKey = newFilterKey!!
        }
    }

    /**
     * Loads pages keyed by an integer page index that starts at 0 and grows by one per appended
     * page. Only forward appends fetch data.
     */
    class LGRPageKeyedDataSource(private val pageSize: Int,
                                 private val legoReportsUseCase: GetLegoReports,
                                 private val networkState: MutableLiveData<Event<NetworkState>>,
                                 private val totalCountLabel: MutableLiveData<String>,
                                 private val viewModelScope: CoroutineScope)
        : PageKeyedDataSource<Int, LegoReport>() {

        private val useCaseHandler: UseCaseExecutor

        /**
         * This is read from the singleton on every access, so each load uses whatever filter is
         * current at that moment.
         */
        private val filterParams: HashMap<String, String>?
            get() {
                return LGRPlaceFilter.getInstance().getParams()
            }

        init {
            useCaseHandler = UseCaseProvider.getArchitectureInstance()
        }

        /**
         * Launching on the view-model scope moves the LiveData write onto the main thread,
         * whichever thread the use-case callback arrives on.
         */
        private fun setLabel(totalCount: String) {
            viewModelScope.launch {
                totalCountLabel.value = AttendanceFormatter.formatNumberString(totalCount)
            }
        }

        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * With a null filter it returns without a request or a callback, so no further page is
         * appended.
         */
        override fun loadAfter(params: LoadParams<Int>,
                       callback: LoadCallback<Int, LegoReport>) {
            val filterParams = filterParams ?: return

            setNetworkState(NetworkState.FACTORY.loading())

            // The page key is sent as is, so the load after the initial page requests key 1.
            val useCaseParams = GetLegoReports.LegoReportsRequest(params.key, filterParams)

            useCaseHandler.execute(
                    legoReportsUseCase,
                            useCaseParams,
                    object : UseCase.UseCaseCallback<GetLegoReports.LegoReportsResponse> {
                        override fun onSuccess(response: GetLegoReports.LegoReportsResponse?) {
                            if (response != null) {
                                setNetworkState(NetworkState.FACTORY.success())
                                try {
                                    @Suppress("UNCHECKED_CAST")
                                    val legoReports: List<LegoReport> = response.reports as List<LegoReport>
                                    // hasMore() carries the server's IS_LAST flag: when true the
                                    // next key is null. Otherwise it is params.key + 1, so a page
                                    // loaded with key 1 hands over key 2.
                                    if (response.hasMore()) {
                                        callback.onResult(legoReports, null)
                                    } else {
                                        callback.onResult(legoReports, params.key + 1)
                                    }
                                } catch (e: Exception) {
                                    ShopLogger.logDebugMessage(e.toString())
                                    setNetworkState(NetworkState.FACTORY.error(""))
                                }

                            } else {
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        }
                        override fun onError(message: String) {
                            setNetworkState(NetworkState.FACTORY.error(message))
                        }
                    })
        }

        /**
         * Left empty, so the previous key 0 that loadInitial supplies never yields earlier pages.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LegoReport>) {
        }

        /**
         * The request asks for page 0 with the current filter, and the response's nextPageToken is
         * shown as the total count label.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LegoReport>) {
            setNetworkState(NetworkState.FACTORY.loading())

            val filterParams = filterParams

            if (filterParams != null) {
                val useCaseParams = GetLegoReports.LegoReportsRequest(0, filterParams)

                useCaseHandler.execute(legoReportsUseCase, useCaseParams,
                        object : UseCase.UseCaseCallback<GetLegoReports.LegoReportsResponse?> {

                            override fun onSuccess(response: GetLegoReports.LegoReportsResponse?) {
                                try {
                                    if (response != null) {
                                        setNetworkState(NetworkState.FACTORY.success())
                                        try {
                                            val totalCount = response.nextPageToken
                                            setLabel(totalCount)

                                            @Suppress("UNCHECKED_CAST")
                                            val legoReports: List<LegoReport> = response.reports as List<LegoReport>

                                            if (response.hasMore()) {
                                                // In this three-argument form the 0 is the
                                                // previous-page key, and the last argument is the
                                                // next key. A null next key ends appending, while 1
                                                // lets loadAfter request page 1.
                                                callback.onResult(legoReports, 0, null)
                                            } else {
                                                callback.onResult(legoReports, 0, 1)
                                            }
                                        } catch (e: Exception) {
                                            ShopLogger.logDebugMessage(e.toString())
                                            setNetworkState(NetworkState.FACTORY.error(""))
                                        }

                                    } else {
                                        setNetworkState(NetworkState.FACTORY.error(""))
                                    }
                                } catch (e: Exception) {
                                    setNetworkState(NetworkState.FACTORY.error(""))
                                }

                            }

                            override fun onError(message: String) {
                                setNetworkState(NetworkState.FACTORY.error(message))
                            }
                        })
            } else {
                // A null filter yields an empty first page with no next key, which leads to
                // onZeroItemsLoaded in the view model.
                callback.onResult(ArrayList(), 0, null)
            }
        }

        /**
         * Stores the shared LiveData objects and scope, so each invalidation can produce an
         * identical new data source.
         */
        class LGRPageKeyedDataSourceFactory(private val pageSize: Int,
                                            private val legoReportsUseCase: GetLegoReports,
                                            private val networkState: MutableLiveData<Event<NetworkState>>,
                                            private val totalCountLabel: MutableLiveData<String>,
                                            private val viewModelScope: CoroutineScope)
            : androidx.paging.DataSource.Factory<Int, LegoReport>() {

            override fun create(): androidx.paging.PageKeyedDataSource<Int, LegoReport> {
                return LGRPageKeyedDataSource(pageSize, legoReportsUseCase, networkState, totalCountLabel,
                        viewModelScope)
            }
        }
    }
}
