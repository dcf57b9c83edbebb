/*
 * Backs a place's visit-history screen. initialize builds a LiveData of paged history rows from a
 * page-keyed data source and loads summary visit info and counts for the same workplace. Both
 * requests read their filter from the shared VisitHistoryFilter singleton, so setVisitHistoryType
 * writes the new type there before invalidate drops the current data source and fetches the
 * summary again. The data source reports loading, success and error into mutableFirst and the
 * formatted total into totalCount by launching on viewModelScope. initialize must run before
 * setVisitHistoryType or invalidate, since data is lateinit and workplace starts null.
 */
package me.obteno.io.architecture.place.detail.sub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.injection.UseCaseProvider
import text.AttendanceFormatter
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceVisitHistory
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceVisitInfo
import me.obteno.io.architecture.place.detail.sub.filter.VisitHistoryFilter
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.VisitInfo
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class PlaceDetailVisitHistoryViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    /**
     * Assigned only in initialize; reading it earlier, including through invalidate, throws
     * because it is lateinit.
     */
    lateinit var data: LiveData<PagedList<Any>>

    override fun restoreState(bundle: Bundle?) {

    }

    private val getPlaceVisitInfo =
        UseCaseProvider.createGetPlaceVisitInfo(context)
    private val getPlaceVisitHistory =
        UseCaseProvider.createGetPlaceVisitHistory(context)
    /**
     * Null until initialize; while null, updateVisitInfo does nothing.
     */
    private var workplace: WorkplaceLegacy? = null
    private val totalCount: MutableLiveData<String> =
        MutableLiveData()
    private val totalCountData: LiveData<String> = totalCount

    private val visitInfo: MutableLiveData<Any> = MutableLiveData()
    private val visitInfoData: LiveData<Any> = visitInfo

    private val visitCount: MutableLiveData<Any> = MutableLiveData()
    private val visitCountData: LiveData<Any> = visitCount


    private val historyData: MutableLiveData<Event<PlaceInfoVisitHistoryData>> =  MutableLiveData()
    private val historyDataLiveData: LiveData<Event<PlaceInfoVisitHistoryData>> = historyData

    /**
     * Carries the newly chosen type each time setVisitHistoryType changes it.
     */
    private val loadingState: MutableLiveData<Event<Int>> =
        MutableLiveData()
    private val loadingStateData: LiveData<Event<Int>> =
        loadingState

    private val refreshEvent: MutableLiveData<Event<Unit>> =
        MutableLiveData()
    private val refreshEventData: LiveData<Event<Unit>> =
        refreshEvent

    private val visitHistoryType = MutableLiveData<Int>()
    private val visitHistoryTypeData: LiveData<Int> = visitHistoryType

    /**
     * Acts only when no type is set or the type differs. For example, if the current type is 1,
     * calling with 1 does nothing, while calling with 2 emits loadingState Event(2), stores 2,
     * updates the shared filter and reloads. The filter must be updated before invalidate, because
     * the new data source and the summary request read their params from VisitHistoryFilter.
     */
    fun setVisitHistoryType(type: Int) {
        val currentType = visitHistoryType.value
        if (currentType == null || currentType != type) {
            loadingState.value = Event(type)
            visitHistoryType.value = type
            VisitHistoryFilter.getInstance().setType(type)
            invalidate()
        }
    }

    /**
     * Only emits an event; it does not reload any data itself.
     */
    fun refresh() {
        refreshEvent.value = Event(Unit)
    }

    fun getLoadingStateData(): LiveData<Event<Int>> {
        return loadingStateData
    }

    fun getRefreshEventData(): LiveData<Event<Unit>> {
        return refreshEventData
    }

    fun getHistoryDataLiveData(): LiveData<Event<PlaceInfoVisitHistoryData>> {
        return historyDataLiveData
    }

    fun getVisitHistoryTypeData(): LiveData<Int> {
        return visitHistoryTypeData
    }

    fun getVisitInfoData(): LiveData<Any> {
        return visitInfoData
    }

    fun getVisitCountData(): LiveData<Any> {
        return visitCountData
    }

    fun initialize(
        workplace: WorkplaceLegacy,
        visitHistoryType: Int,
        visitInfo: VisitInfo
    ) {
        this.workplace = workplace
        // Sets the type directly without touching VisitHistoryFilter or loadingState, so a later
        // setVisitHistoryType call with the same value is ignored.
        this.visitHistoryType.value = visitHistoryType

        // Pages hold 20 rows with a prefetch distance of 10, so the next page is requested when
        // the user scrolls within 10 items of the loaded end. Placeholders are off, so the list
        // size grows only as pages arrive.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // mutableFirst receives the data source's network states. The factory passes the same
        // inputs to every source it creates, so each invalidation yields a fresh source that
        // starts again at page 0.
        val factory = PlaceVisitHistoryDataSource.PlaceVisitHistoryDataSourceFactory(
            getPlaceVisitHistory,
            workplace.WORKPLACE_ID,
            totalCount,
            mutableFirst,
            viewModelScope
        )

        data = LivePagedListBuilder(factory, pagedListConfig)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // Called when the initial load delivers no rows; emits Event(false) on
                // mutableSecond, the counterpart of the Event(true) sent by invalidate.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.setValue(Event(false))
                }
            })
            .build()

        updateVisitInfo()
    }

    fun setHistoryData(historyData: PlaceInfoVisitHistoryData) {
        this.historyData.value = Event(historyData)
    }

    /**
     * Sends Event(true) on mutableSecond, invalidates the current data source so the paged
     * LiveData rebuilds from a new one, then reloads the summary. If no list has been delivered
     * yet, data.value is null, so only the event and the summary request happen.
     */
    fun invalidate() {
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
        updateVisitInfo()
    }

    fun updateVisitInfo() {
        workplace?.let {
            viewModelScope.launch {
                // Filter params are read when the coroutine runs, so they reflect the latest
                // setType.
                val params = GetPlaceVisitInfo.Params(it.WORKPLACE_ID, VisitHistoryFilter.getInstance().params)
                useCaseHandler.execute(getPlaceVisitInfo, params,
                    object : UseCase.UseCaseCallback<GetPlaceVisitInfo.Result> {
                        override fun onSuccess(result: GetPlaceVisitInfo.Result?) {
                            // A null result leaves the previous summary values in place; errors
                            // are ignored as well.
                            if (result == null) return
                            visitInfo.value = result.visitInfo
                            visitCount.value = result.visitCount
                        }

                        override fun onError(message: String) {
                        }
                    })
            }
        }
    }

    /**
     * Page keys are zero-based page numbers. loadInitial requests page 0 and hands 1 on as the
     * next key, and loadAfter requests the given key and hands on key + 1. A last page hands on
     * null, which stops further loads. Only appending is supported.
     */
    class PlaceVisitHistoryDataSource (
        private val getPlaceVisitHistory: GetPlaceVisitHistory,
        private val workplaceId: String,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) :
        PageKeyedDataSource<Int, Any>() {

        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * Sets the LiveData through the passed scope, which is the view model's viewModelScope and
         * so runs on the main thread, rather than on the thread where the use case callback fires.
         */
        private fun setNetworkState(networkState: NetworkState) {
            viewModelScope.launch {
                this@PlaceVisitHistoryDataSource.networkState.value = Event(networkState)
            }
        }

        /**
         * Stores the total only after formatting it with AttendanceFormatter, so observers get
         * display text rather than the raw count.
         */
        private fun setTotalCount(count: String) {
            viewModelScope.launch {
                this@PlaceVisitHistoryDataSource.totalCount.value = AttendanceFormatter.formatNumberString(count)
            }
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.FACTORY.loading())

            val param = GetPlaceVisitHistory.Params(
                params.key,
                workplaceId,
                VisitHistoryFilter.getInstance().params
            )
            useCaseHandler.execute(
                getPlaceVisitHistory,
                param,
                object : UseCase.UseCaseCallback<GetPlaceVisitHistory.Result> {
                    override fun onSuccess(result: GetPlaceVisitHistory.Result?) {
                        // A null result reports an error with an empty message and returns without
                        // calling callback, so no further page key is delivered from this load.
                        if (result == null) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                            return
                        }
                        setNetworkState(NetworkState.FACTORY.success())
                        if (result.isLastPage) {
                            callback.onResult(result.histories, null)
                        } else {
                            callback.onResult(result.histories, params.key + 1)
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        /**
         * Left empty because the list only grows forward from page 0.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {

        }

        /**
         * The requested load size is not used; the page length comes from the use case result.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.FACTORY.loading())

            val param = GetPlaceVisitHistory.Params(
                0,
                workplaceId,
                VisitHistoryFilter.getInstance().params
            )
            useCaseHandler.execute(getPlaceVisitHistory, param,
                object : UseCase.UseCaseCallback<GetPlaceVisitHistory.Result> {
                    override fun onSuccess(result: GetPlaceVisitHistory.Result?) {
                        // The try catches exceptions thrown while handling the result, including
                        // from setTotalCount or callback.onResult, and reports them as an error
                        // with an empty message.
                        try {
                            if (result == null) {
                                setNetworkState(NetworkState.FACTORY.error(""))
                                return
                            }
                            setNetworkState(NetworkState.FACTORY.success())
                            setTotalCount(result.totalCount)
                            if (result.isLastPage) {
                                // Position 0 with placeholders off; the next key is null when the
                                // first page is also the last, so loadAfter never runs.
                                callback.onResult(result.histories, 0, null)
                            } else {
                                callback.onResult(result.histories, 0, 1)
                            }
                        } catch (e: Exception) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }

                })
        }

        class PlaceVisitHistoryDataSourceFactory(
            private val getPlaceVisitHistory: GetPlaceVisitHistory,
            private val workplaceId: String,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {
            /**
             * Returns a new source on every call, which paging needs because an invalidated
             * PageKeyedDataSource cannot load again.
             */
            override fun create(): DataSource<Int, Any> {
                return PlaceVisitHistoryDataSource(
                    getPlaceVisitHistory,
                    workplaceId,
                    totalCount,
                    networkState,
                    viewModelScope
                )
            }

        }
    }
}
