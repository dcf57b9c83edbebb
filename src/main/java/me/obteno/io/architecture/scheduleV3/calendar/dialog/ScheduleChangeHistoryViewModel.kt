/*
 * Supplies a paged list of schedule change history entries and passes a picked history item on to
 * observers. loadHistory must run before data is read, because data is lateinit; restoreState
 * calls it on every restore. Each data source from the factory requests numbered pages from
 * GetScheduleChangeHistory through a shared executor. It reports running, success or error into
 * mutableFirst. mutableSecond receives Event(false) when the first load returns no items, and
 * onResult forwards only SchHistoryLegacy items to selection.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.scheduleV3.domain.usecase.GetScheduleChangeHistory
import me.obteno.io.architecture.scheduleV3.domain.usecase.GetScheduleChangeHistory.ScheduleChangeHistoryRequest
import me.obteno.io.architecture.scheduleV3.domain.usecase.GetScheduleChangeHistory.ScheduleChangeHistoryResponse
import me.obteno.io.net.data.SchHistoryLegacy

@HiltViewModel
class ScheduleChangeHistoryViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {
    /**
     * Built once per view model and shared by every data source the factory creates.
     */
    private val history: GetScheduleChangeHistory =
        UseCaseProvider.createGetScheduleChangeHistory(
            context
        )
    private val selectionSource = SingleLiveEvent<Any>()
    val selection: LiveData<Any> = selectionSource
    /**
     * Reading this before loadHistory has run throws UninitializedPropertyAccessException.
     */
    lateinit var data: LiveData<PagedList<Any>>

    /**
     * The bundle is ignored and history is fetched again; each call assigns a new LiveData, so
     * observers attached to the previous instance do not see the new list.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        loadHistory()
    }

    fun loadHistory() {
        // Pages hold 20 items, and the first load also asks for 20. With a prefetch distance of
        // 10, the next page is requested once the visible position comes within 10 items of the
        // loaded end, for example at item 10 of 20. With placeholders off, the list size grows
        // only as items actually load.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        val dataSourceFactory =
            ScheduleChangeHistoryDataSource.DataSourceFactory(
                history,
                mutableFirst,
                viewModelScope
            )
        // Paging calls onZeroItemsLoaded when the initial load delivers an empty list, which is
        // the only case that posts Event(false).
        data = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            })
            .build()
    }

    override fun onResult(item: Any) {
        if(item is SchHistoryLegacy){
            selectionSource.value = item
        }
    }

    /**
     * Keys are page indexes that start at 0, and each next key is derived from the hasMore flag of
     * the response.
     */
    class ScheduleChangeHistoryDataSource(
        private val getScheduleChangeHistory: GetScheduleChangeHistory,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) :
        PageKeyedDataSource<Int, Any>() {
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * The requested initial load size is not used; the first request is always for page 0.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.running())
            useCaseHandler.execute(
                getScheduleChangeHistory,
                ScheduleChangeHistoryRequest(0),
                object : UseCase.Callback<ScheduleChangeHistoryResponse> {
                    override fun onSuccess(response: ScheduleChangeHistoryResponse?) {
                        // An exception thrown while delivering the result, including one from
                        // callback.onResult, is caught here and reported as an error state.
                        try {
                            if (response != null) {
                                setNetworkState(NetworkState.success())
                                // The next page (1) only while the server has more; no page before the first.
                                callback.onResult(
                                    response.items.filterNotNull(),
                                    null,
                                    if (response.hasMore) 1 else null
                                )
                            } else {
                                setNetworkState(NetworkState.error(""))
                            }
                        } catch (t: Exception) {
                            setNetworkState(NetworkState.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }
                })
        }

        /**
         * Receives the key that the previous load returned; for example, page 0 with hasMore
         * yields key 1 here.
         */
        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.running())
            useCaseHandler.execute(
                getScheduleChangeHistory,
                ScheduleChangeHistoryRequest(params.key),
                object : UseCase.Callback<ScheduleChangeHistoryResponse> {
                    override fun onSuccess(response: ScheduleChangeHistoryResponse?) {
                        if (response != null) {
                            setNetworkState(NetworkState.success())
                            // Given key 1 and hasMore, the next key is 2; when hasMore is false,
                            // the null key tells paging to stop requesting pages.
                            callback.onResult(
                                response.items.filterNotNull(),
                                if (response.hasMore) params.key + 1 else null
                            )
                        } else {
                            setNetworkState(NetworkState.error(""))
                        }

                    }

                    override fun onError(message: String?) {
                        setNetworkState(NetworkState.error(message))
                    }
                })
        }

        /**
         * loadInitial always passes null as the previous key, so paging never asks for earlier
         * pages.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
            /*do nothing*/
        }

        /**
         * LiveData.setValue must be called on the main thread, and viewModelScope dispatches on
         * the main thread, so the value is set there whichever thread runs the use case callback.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * Paging calls create again after each invalidation to get a fresh source; every source
         * shares the same use case, state LiveData and scope.
         */
        class DataSourceFactory(
            private val getScheduleChangeHistory: GetScheduleChangeHistory,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {
            override fun create(): PageKeyedDataSource<Int, Any> {
                return ScheduleChangeHistoryDataSource(
                    getScheduleChangeHistory,
                    networkState,
                    viewModelScope
                )
            }
        }
    }
}
