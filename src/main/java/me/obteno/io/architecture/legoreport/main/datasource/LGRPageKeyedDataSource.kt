/*
 * Supplies LegoReport rows to a paged list, one numbered page at a time, by running the
 * GetLegoReports use case with request parameters chosen by sourceType. The Paging library asks
 * the factory for an instance, then calls loadInitial for page 0 and loadAfter for each later
 * page. Each load reports loading, success or error into the shared networkState LiveData, and the
 * first page also publishes the total count label. Filter values are read from singletons on every
 * load, so each page uses whatever the filters hold at that moment.
 */
package me.obteno.io.architecture.legoreport.main.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.architecture.legoreport.main.filter.LGRUserFilter
import me.obteno.io.data.Account
import me.obteno.io.net.data.LegoReport
import unnamed.ShopLogger

class LGRPageKeyedDataSource(
    private val sourceType: Int,
    private val getLegoReports: GetLegoReports,
    internal val networkState: MutableLiveData<Event<NetworkState>>,
    internal val totalCountLabel: MutableLiveData<String>,
    private val viewModelScope: CoroutineScope
) : PageKeyedDataSource<Int, LegoReport>() {

    /**
     * Each data source instance takes its executor from UseCaseProvider when it is constructed.
     */
    private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    /**
     * The LiveData write runs in a coroutine on viewModelScope instead of directly on the thread
     * that calls in, so use case callbacks can report state from any thread.
     */
    internal fun setNetworkState(state: NetworkState) {
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * Uses the same launch pattern as setNetworkState. The label is only updated by loadInitial,
     * from the first page's totalCount.
     */
    internal fun postTotalCount(totalCount: String) {
        viewModelScope.launch {
            totalCountLabel.value = totalCount
        }
    }

    /**
     * Paging calls create again whenever the previous source is invalidated. Every instance it
     * makes shares the same LiveData objects and scope, so observers keep receiving updates across
     * refreshes.
     */
    class DataSourceFactory(
        private val sourceType: Int,
        private val getLegoReports: GetLegoReports,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val totalCountLabel: MutableLiveData<String>,
        private val viewModelScope: CoroutineScope
    ) :
        DataSource.Factory<Int, LegoReport>() {
        override fun create(): DataSource<Int, LegoReport> {
            return LGRPageKeyedDataSource(
                sourceType,
                getLegoReports,
                networkState,
                totalCountLabel,
                viewModelScope
            )
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LegoReport>
    ) {
        setNetworkState(NetworkState.loading())
        buildFilterParams()?.also {
            // The first request is always page 0. The size in params is not passed on, so the page
            // length is whatever GetLegoReports returns.
            val useCaseParams = GetLegoReports.LegoReportsParams(0, it)
            useCaseHandler.execute(
                getLegoReports,
                useCaseParams,
                object : UseCase.UseCaseCallback<GetLegoReports.LegoReportsResult> {
                    override fun onSuccess(response: GetLegoReports.LegoReportsResult?) {
                        try {
                            response?.also {
                                setNetworkState(NetworkState.success())
                                try {
                                    postTotalCount(it.totalCount)
                                    val items = it.reports
                                    // The onResult arguments are items, previous key and next key.
                                    // A next key of 1 lets loadAfter fetch page 1, while null
                                    // tells Paging there is nothing more to load.
                                    if (it.isLastPage) {
                                        callback.onResult(items, 0, null)
                                    } else {
                                        callback.onResult(items, 0, 1)
                                    }
                                } catch (e: Exception) {
                                    ShopLogger.logDebugMessage(e.toString())
                                }

                            } ?: run {
                                // A null response is reported as an error with an empty message,
                                // and no rows are delivered.
                                setNetworkState(NetworkState.error(""))
                            }
                        } catch (exception: Exception) {
                            setNetworkState(NetworkState.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }
                })
        } ?: callback.onResult(ArrayList<LegoReport>(), 0, null)
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LegoReport>
    ) {
        // Only forward paging is supported
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LegoReport>
    ) {
        // Unlike loadInitial, loading state is set only when there are parameters to send.
        buildFilterParams()?.also {
            setNetworkState(NetworkState.loading())
            // params.key is the next key handed back by the previous load. For example, 1 after
            // the first page, or 2 after page 1.
            val useCaseParams = GetLegoReports.LegoReportsParams(params.key, it)
            useCaseHandler.execute(
                getLegoReports,
                useCaseParams,
                object : UseCase.UseCaseCallback<GetLegoReports.LegoReportsResult> {
                    override fun onSuccess(response: GetLegoReports.LegoReportsResult?) {
                        response?.also {
                            setNetworkState(NetworkState.success())
                            try {
                                val items = it.reports
                                if (it.isLastPage) {
                                    callback.onResult(items, null)
                                } else {
                                    // Example: page 2 arriving with isLastPage false sets the next
                                    // key to 3, and the next loadAfter asks for page 3.
                                    callback.onResult(items, params.key + 1)
                                }
                            } catch (e: Exception) {
                                ShopLogger.logDebugMessage(e.toString())
                            }
                        } ?: run {
                            setNetworkState(NetworkState.error(""))
                        }

                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }
                })
        }
    }

    /**
     * Maps sourceType to request parameters: 0 uses the default filter, 1 searches by name, 2
     * lists bookmarked reports, 3 lists reports written by the logged-in user, and 5 uses the user
     * filter.
     */
    fun buildFilterParams(): HashMap<String, String>? {
        return when (sourceType) {
            0 -> { //Default filter
                LGRFilter.getInstance().getParams()
            }
            1 -> { //Search by name
                // Returning null here means there is nothing to search. loadInitial answers it
                // with an empty list, and loadAfter simply does not load.
                if (LGRFilter.getInstance().getSearchName() == null) null
                else {
                    val params = HashMap<String, String>()
                    params["LGRG_ID"] = LGRFilter.getInstance().getReportGroupId()
                    params["SEARCH_TYPE"] =
                        LGRFilter.getInstance().getSearchType().toString()
                    params["SEARCH_NAME"] = LGRFilter.getInstance().getSearchName()
                    params
                }
            }
            2 -> { //Bookmarked
                // Only the group id and the bookmark flag are sent, so other criteria in LGRFilter
                // are ignored for this type.
                val params = HashMap<String, String>()
                params["LGRG_ID"] = LGRFilter.getInstance().getReportGroupId()
                params["IS_BOOKMARK"] = "1"
                params
            }
            3 -> { //Written by the logged-in user
                val params = HashMap<String, String>()
                params["LGRG_ID"] = LGRFilter.getInstance().getReportGroupId()
                // The writer is taken from the account logged in at the time of each page load.
                params["WRITER_ID"] = Account.getLoginUser().UserId
                params
            }
            5 -> { //User filter
                LGRUserFilter.getInstance().getParams()
            }
            else -> {
                // Any other value, including 4, falls back to the same default parameters as 0.
                LGRFilter.getInstance().getParams()
            }
        }

    }
}
