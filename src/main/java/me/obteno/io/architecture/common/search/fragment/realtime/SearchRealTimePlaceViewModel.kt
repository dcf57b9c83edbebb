/*
 * Backs a place search screen that pages results as the user types, using the typed query and the
 * device's last known position. restoreState reads the SearchItem from the bundle and may
 * pre-select a typed name, then start fetches the GPS position and builds a paged list whose data
 * sources call GetPlacesV2. Typing is debounced on a main-thread Handler and ends in invalidating
 * the current data source. The paging library then creates a fresh source that reads the latest
 * query and coordinates from shared LiveData. Picked places either update the SearchItem's
 * selected list when it is multi-select or are emitted as a single selection event.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.common.search.filter.SearchPlaceFilter
import me.obteno.io.architecture.data.place.usecase.GetPlacesV2
import me.obteno.io.architecture.ext.toWorkplace
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.workplace.Workplace
import unnamed.ShopLogger
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class SearchRealTimePlaceViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val getGpsLastLocation: GetGpsLastLocation
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * One instance, built once per view model, is handed to every data source the factory creates.
     */
    private val getPlacesV2 = UseCaseProvider.createGetPlacesV2(context)

    /**
     * Data sources read this value at load time rather than observing it, so a new query only
     * takes effect after the source is invalidated.
     */
    val search = MutableLiveData<String>()

    private val hasText = MutableLiveData(false)
    val hasTextLiveData: LiveData<Boolean> = hasText

    private val selectionEvent = SingleLiveEvent<Any>()
    val selectionEventLiveData: LiveData<Any> = selectionEvent

    private val placeResults = MutableLiveData<Event<Any>>()
    val placeResultsLiveData: LiveData<Event<Any>> = placeResults

    private val selectedItemsEvent = SingleLiveEvent<SearchItem>()
    val selectedItemsLiveData: LiveData<SearchItem> = selectedItemsEvent

    private val loadingEvent = SingleLiveEvent<Any>()
    val loadingState: LiveData<Any> = loadingEvent

    private val workplaceEvent = MutableLiveData(Workplace())
    val workplaceLiveData: LiveData<Workplace> = workplaceEvent

    private val clearEvent = SingleLiveEvent<Any>()
    val clearEventLiveData: LiveData<Any> = clearEvent
    /**
     * Assigned only in start; invalidatePagedData, onRelease and applyLocation read it, so start
     * must have run first.
     */
    lateinit var data: LiveData<PagedList<Any>>


    /**
     * Holds only coordinates. applyLocation writes into this same object instead of setting a new
     * value, so observers are not notified, but the data sources, which share the instance through
     * the factory, see the new coordinates on their next load.
     */
    private val currentWorkplace = MutableLiveData(WorkplaceLegacy())
    private val searchType = MutableLiveData<SearchType.PLACE>()
    val searchTypeLiveData: LiveData<SearchType.PLACE> = searchType
    private val mainHandler = Handler(Looper.getMainLooper())
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(searchText: Editable?) {
            hasText.value = (searchText != null && searchText.isNotEmpty())
            // Reload the results only once typing has paused for 500 ms
            mainHandler.removeCallbacksAndMessages(null)
            // removeCallbacksAndMessages(null) drops every pending callback on this handler. For
            // example, keys typed 200 ms apart cause a single invalidation, 500 ms after the last
            // key.
            mainHandler.postDelayed({ invalidatePagedData() }, 500)
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

    }

    /**
     * With page size 20 and prefetch distance 10, loadAfter is requested once the list is shown
     * within 10 items of its end; with placeholders off, the list holds only loaded items.
     */
    private fun start() {
        loadLastLocation()
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // mutableFirst is passed in the network-state slot, so every data source writes its
        // loading, loaded and error events there.
        val dataSourceFactory = SearchPlaceDataSource.SearchPlaceDataSourceFactory(getPlacesV2, currentWorkplace, search, mutableFirst, viewModelScope)
        data = LivePagedListBuilder(dataSourceFactory, pagedListConfig).setBoundaryCallback(
            object : PagedList.BoundaryCallback<Any>() {
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    // Both coordinates at 0.0 mean no position was found, and the empty result is
                    // then ignored. If currentWorkplace has no value, both comparisons are false
                    // and the else branch runs.
                    if (currentWorkplace.value?.WORKPLACE_LAT == 0.0 && currentWorkplace.value?.WORKPLACE_LNG == 0.0) {
                    } else {
                        mutableSecond.value = Event(false)
                    }
                }

            }).build()
    }

    private fun invalidatePagedData() {
        // Invalidating makes LivePagedListBuilder call the factory again and reload from page 0.
        // This does nothing when no list has been delivered yet.
        data.value?.dataSource?.invalidate()
    }

    /**
     * Only resets the query; this method does not invalidate the data source itself.
     */
    fun clearSearch() {
        search.value = ""
        clearEvent.clear()
    }

    /**
     * The selection is built from free text with a null WORKPLACE_ID, and workplaceEvent is
     * updated on every path. In multi-select with hasSelfInput, the list holds at most this one
     * entry: a repeated name clears it and a new name replaces it. Without hasSelfInput, the name
     * is toggled: removed if present, otherwise inserted at index 0.
     */
    fun selectWorkplace(
        name: String,
        fromIntent: Boolean = false
    ) {
        val workplace = WorkplaceLegacy()
        workplace.WORKPLACE_NAME = name
        workplace.WORKPLACE_ID = null
        if (currentItem.isMultiSelect) {
            val selectedItems = currentItem.selectedItems
            if (selectedItems != null) {
                if (selectedItems.contains(workplace)) {
                    if (searchType.value?.hasSelfInput == true) {
                        selectedItems.clear()
                    } else {
                        selectedItems.remove(workplace)
                    }
                } else {
                    if (searchType.value?.hasSelfInput == true) {
                        selectedItems.clear()
                    }
                    selectedItems.add(0, workplace)
                }
                selectedItemsEvent.value = currentItem
            }
        } else {
            // restoreState passes true so that a name restored from the bundle does not fire a
            // selection event.
            if (!fromIntent) {
                selectionEvent.value = workplace
            }
        }
        workplaceEvent.value = workplace.toWorkplace()
    }

    override fun onRelease() {
        invalidatePagedData()
    }

    /**
     * Set by restoreState; selectWorkplace and onResult read it, so they need restoreState to have
     * run with a SearchItem.
     */
    lateinit var currentItem: SearchItem
    override fun restoreState(extra: Bundle?) {
        if (extra != null) {
            // If the bundle has no SearchItem, the method returns here and start never runs.
            this.currentItem = (extra.getSerializable("EXTRA_KEY_DATA") ?: return) as SearchItem

            // currentItem is set first because selectWorkplace reads isMultiSelect. searchType is
            // only assigned below, so the hasSelfInput check inside this call sees its earlier
            // value.
            extra.getString("EXTRA_KEY_SELF_INPUT")?.let { query ->
                selectWorkplace(query, true)
            }
            searchType.value = currentItem.type as SearchType.PLACE
            start()
        }
    }

    /**
     * Called with a place picked from the results. In multi-select, entries are matched by
     * WORKPLACE_ID: an ID already present is removed, and a new one is inserted at index 0, so the
     * newest pick is first. With hasSelfInput, any pick clears the list and resets workplaceEvent
     * to a blank name, so a typed name and a picked place never coexist.
     */
    override fun onResult(item: Any) {
        if (currentItem.isMultiSelect) {
            if (currentItem.selectedItems == null) {
                return
            }
            val selectedItems = currentItem.selectedItems!!

            val existingItem = selectedItems.filterIsInstance<WorkplaceLegacy>().firstOrNull {
                it.WORKPLACE_ID == (item as WorkplaceLegacy).WORKPLACE_ID
            }

            if (existingItem != null) {
                if (searchType.value?.hasSelfInput == true) {
                    selectedItems.clear()
                    workplaceEvent.value = WorkplaceLegacy().apply { WORKPLACE_NAME = ""; WORKPLACE_ID = null }.toWorkplace()
                } else {
                    selectedItems.remove(existingItem)
                }
            } else {
                if (searchType.value?.hasSelfInput == true) {
                    selectedItems.clear()
                    workplaceEvent.value = WorkplaceLegacy().apply { WORKPLACE_NAME = ""; WORKPLACE_ID = null }.toWorkplace()
                }
                selectedItems.add(0, item)
            }
            // The whole SearchItem is emitted, not just the changed entry.
            selectedItemsEvent.value = currentItem
        } else {
            selectionEvent.value = item
        }
    }

    /**
     * mutableFourth is set to Event(true) before the lookup and to Event(false) on both outcomes.
     * A failure is mapped to coordinates of 0.0, which applyLocation treats as unknown.
     */
    fun loadLastLocation() {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            when (val result = getGpsLastLocation(GetGpsLastLocation.GpsLastLocationParams())) {
                is ApiResult.Success -> {
                    mutableFourth.value = Event(false)
                    applyLocation(WorkplaceLegacy().apply {
                        WORKPLACE_LAT = result.data.latitude
                        WORKPLACE_LNG = result.data.longitude
                    })
                }
                is ApiResult.Error -> {
                    mutableFourth.value = Event(false)
                    applyLocation(WorkplaceLegacy().apply {
                        WORKPLACE_LAT = 0.0
                        WORKPLACE_LNG = 0.0
                    })
                }
            }
        }
    }

    /**
     * Because of the || check, one zero coordinate is enough to skip the reload. For example,
     * (0.0, 13.4) keeps the current results, while (52.5, 13.4) invalidates them so they reload
     * with the position.
     */
    fun applyLocation(workplace: WorkplaceLegacy) {
        currentWorkplace.value?.WORKPLACE_LAT = workplace.WORKPLACE_LAT
        currentWorkplace.value?.WORKPLACE_LNG = workplace.WORKPLACE_LNG
        // Results are only reloaded once a real position is known
        if (workplace.WORKPLACE_LNG == 0.0 || workplace.WORKPLACE_LAT == 0.0) {
            return
        }
        data.value?.dataSource?.invalidate()
    }

    fun clearLoading() {
        loadingEvent.clear()
    }

    /**
     * Pages are keyed by page number starting at 0. Each instance reads the shared query and
     * position once per load, so it is discarded and recreated on invalidation.
     */
    class SearchPlaceDataSource(
            private val getPlacesV2: GetPlacesV2,
            private val currentPlace: MutableLiveData<WorkplaceLegacy>,
            private val search: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Any>() {
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * The write runs through a coroutine in the scope passed from the view model, so it
         * happens on that scope's dispatcher rather than on the thread that calls this method.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * Missing coordinates fall back to 0.0. The next key is params.key + 1 unless the response
         * is marked last, and passing null there stops further paging. For example, loading key 1
         * of a longer result passes 2.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            val latitude = currentPlace.value?.WORKPLACE_LAT
                    ?: 0.0
            val longitude = currentPlace.value?.WORKPLACE_LNG
                    ?: 0.0
            val mSearch = search.value?.trim()
            setNetworkState(NetworkState.loading())
            useCaseHandler.execute(getPlacesV2, GetPlacesV2.RequestValues(mSearch, latitude, longitude, params.key, SearchPlaceFilter.getInstance().params), object : UseCase.UseCaseCallback<GetPlacesV2.ResponseValue> {
                override fun onSuccess(response: GetPlacesV2.ResponseValue?) {
                    try {
                        if (response != null) {
                            setNetworkState(NetworkState.loaded())
                            if (response.isLast) {
                                callback.onResult(response.places as List<Any>, null)
                            } else {
                                callback.onResult(response.places as List<Any>, params.key + 1)
                            }
                        } else {
                            // A null response reports an error with an empty message, and the
                            // callback is not called for this page.
                            setNetworkState(NetworkState.error(""))
                        }
                    } catch (e: RuntimeException) {
                        ShopLogger.instance.logDebugMessage(e.toString())
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.error(message))
                }
            })
        }

        /**
         * Left empty, so the list never prepends earlier pages.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        }

        /**
         * Always requests page 0 and reports position 0. It passes next key 1 unless the first
         * page is already the last.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
            val latitude = currentPlace.value?.WORKPLACE_LAT
                    ?: 0.0
            val longitude = currentPlace.value?.WORKPLACE_LNG
                    ?: 0.0
            // Every page trims the query, so padded text queries the same way on each page.
            val mSearch = search.value?.trim()
            setNetworkState(NetworkState.loading())
            useCaseHandler.execute(getPlacesV2, GetPlacesV2.RequestValues(mSearch, latitude, longitude, 0, SearchPlaceFilter.getInstance().params), object : UseCase.UseCaseCallback<GetPlacesV2.ResponseValue> {
                override fun onSuccess(response: GetPlacesV2.ResponseValue?) {
                    try {
                        if (response != null) {
                            setNetworkState(NetworkState.loaded())
                            if (response.isLast) {
                                callback.onResult(response.places as List<Any>, 0, null)
                            } else {
                                callback.onResult(response.places as List<Any>, 0, 1)
                            }
                        } else {
                            setNetworkState(NetworkState.error(""))
                        }
                    } catch (e: RuntimeException) {
                        ShopLogger.instance.logDebugMessage(e.toString())
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.error(message))
                }
            })
        }

        class SearchPlaceDataSourceFactory(
                private val getPlacesV2: GetPlacesV2,
                private val currentPlace: MutableLiveData<WorkplaceLegacy>,
                private val search: MutableLiveData<String>,
                private val networkState: MutableLiveData<Event<NetworkState>>,
                private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {
            /**
             * Called once by LivePagedListBuilder and again after each invalidation. Every
             * instance shares the same LiveData objects and scope.
             */
            override fun create(): DataSource<Int, Any> {
                return SearchPlaceDataSource(getPlacesV2, currentPlace, search, networkState, viewModelScope)

            }
        }
    }
}
