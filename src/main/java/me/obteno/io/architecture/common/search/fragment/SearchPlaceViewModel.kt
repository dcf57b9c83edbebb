/*
 * Backs a place search screen with a paged list of results. restoreState reads the place and
 * search item from a Bundle and calls start, which builds a LivePagedListBuilder over a factory of
 * SearchPlaceDataSource. Each data source runs GetPlacesV2 through the shared UseCaseExecutor with
 * the current place's coordinates, the trimmed search text and integer page keys starting at 0.
 * Submitting a search or retrying emits pendingSearch and invalidates the current source, so the
 * factory builds a fresh one that reloads from page 0. Network state and the result count flow
 * back into LiveData through viewModelScope.
 */
package me.obteno.io.architecture.common.search.fragment

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.injection.UseCaseProvider
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.place.usecase.GetPlacesV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class SearchPlaceViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context) {

    /**
     * Created once per view model and handed to every data source the factory builds.
     */
    private val getPlacesV2: GetPlacesV2 = UseCaseProvider.createGetPlacesV2(context)
    /**
     * Assigned only in start, so invalidateData and retry read it only after start has run; before
     * that the lateinit access throws.
     */
    lateinit var data: LiveData<PagedList<Any>>
    lateinit var currentPlace: WorkplaceLegacy
    /**
     * Copied from the restored item's SearchType.PLACE; when true, both load paths skip the
     * request for a blank query.
     */
    private var userManaging = false
    /**
     * Writable side of searchText2; it emits currentItem after each multi-select toggle.
     */
    private val selectionState = SingleLiveEvent<Any>()
    lateinit var currentItem: SearchItem
    val searchText2: LiveData<Any> = selectionState


    /**
     * The place is read before the item because start uses currentPlace; paging begins only when
     * EXTRA_KEY_DATA is present.
     */
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        if (bundle != null) {
            val placeData = bundle.getSerializable("EXTRA_KEY_PLACE_DATA")
            if (placeData != null) {
                currentPlace = placeData as WorkplaceLegacy
            }
        }

        if (bundle != null) {
            val itemData = bundle.getSerializable("EXTRA_KEY_DATA")
            if (itemData != null) {
                currentItem = itemData as SearchItem
                // The cast throws ClassCastException if the restored item's type is not
                // SearchType.PLACE.
                userManaging = (currentItem.type as SearchType.PLACE).isUserManaging
                start()
            }
        }
    }

    /**
     * With page size 20 and prefetch distance 10, page 1 is requested once the user scrolls within
     * 10 items of the end of the first 20.
     */
    private fun start() {
        //Start paging the data
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        val dataFactory = SearchPlaceDataSource.SearchPlaceDataSourceFactory(getPlacesV2, currentPlace, fullParent, searchText, searchInput, mutableFirst, userManaging, viewModelScope)

        // onZeroItemsLoaded fires when the initial load delivers an empty list, including the
        // blank-query case under userManaging, and then mutableSecond receives Event(false).
        data = LivePagedListBuilder<Int, Any>(dataFactory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.setValue(Event(false))
            }
        }).build()

        pendingSearch.value = Event(Unit)

        // The list built above has not loaded yet, so this call does nothing if no list has been
        // delivered.
        invalidateData()
    }

    /**
     * A null text keeps the previous query, so the same search is simply rerun.
     */
    override fun onSearchSubmitted(text: String?) {
        if (text != null) {
            searchText.value = text
        }

        //start a search
        retry()
    }

    override fun onResult(item: Any) {
        // Multi-select toggles membership: a new item is inserted at index 0 and one already
        // selected is removed; then the whole item is re-emitted so observers see the changed
        // list.
        if (currentItem.isMultiSelect) {
            val selections = currentItem.selectedItems
            if (selections != null) {
                if (selections.contains(item)) {
                    selections.remove(item)
                } else {
                    selections.add(0, item)
                }

                selectionState.value = currentItem
            }
        } else {
            eventStream.value = item
        }
    }

    fun invalidateData() {
        // Invalidating makes the LivePagedList ask the factory for a new source, which loads page
        // 0 again with the current search text.
        data.value?.dataSource?.invalidate()
    }

    fun retry() {
        pendingSearch.value = Event(Unit)
        invalidateData()
    }

    /**
     * Forward-only keyed source: the first page has key 0 and each later page uses the previous
     * key plus one, until the response is marked last.
     */
    class SearchPlaceDataSource
        (private val getPlacesV2: GetPlacesV2, private val currentPlace: WorkplaceLegacy, private val userManaging: Boolean,
         private val search: MutableLiveData<String>, private val totalCount: MutableLiveData<String>,
         private val networkState: MutableLiveData<Event<NetworkState>>, private val initialLoad: Boolean,
         private val viewModelScope: CoroutineScope) : PageKeyedDataSource<Int, Any>() {

        private val useCaseHandler: UseCaseExecutor

        init {
            useCaseHandler = UseCaseProvider.getArchitectureInstance()
        }

        // Left empty, so nothing is ever loaded before the first page.
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {}

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {

            var search = this.search.value
            if (search != null) {
                search = search.trim()
            }

            //When userManaging is set, a search query is required
            if (!userManaging || !search.isNullOrEmpty()) {

                setNetworkState(NetworkState.FACTORY.running())

                // The initial request always asks for page 0.
                val values = GetPlacesV2.RequestValues(search, currentPlace.WORKPLACE_LAT, currentPlace.WORKPLACE_LNG, 0)
                // Only the initial request carries the initialLoad flag; loadAfter leaves it
                // unset.
                values.isUserWorkplace = initialLoad

                useCaseHandler.execute(getPlacesV2, values, object : UseCase.UseCaseCallback<GetPlacesV2.ResponseValue> {
                    override fun onSuccess(response: GetPlacesV2.ResponseValue?) {
                        try {
                            if (response != null) {
                                setNetworkState(NetworkState.FACTORY.success())

                                //Set result count size
                                setTotalCount(AppUtils.getCommaValue(response.totalCount))

                                // A last page gets a null next key, which stops paging; otherwise
                                // page 1 is next.
                                if (response.isLast) {
                                    callback.onResult(response.places as List<Any>, 0, null)
                                } else {
                                    callback.onResult(response.places as List<Any>, 0, 1)
                                }
                            } else {
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        } catch (e: Exception) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }

                    }

                    override fun onError(errorMessage: String) {
                        setNetworkState(NetworkState.FACTORY.error(errorMessage))
                    }
                })
            } else {
                // Delivering an empty list with null keys ends the list at once without a request.
                callback.onResult(emptyList<Any>(), null, null)
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

            // The same trim and blank-query rule as loadInitial applies to every later page.
            val search = this.search.value?.trim()

            // Returns without calling the callback, so no request is made and no page is appended.
            if (userManaging && search.isNullOrEmpty()) {
                return
            }

            setNetworkState(NetworkState.FACTORY.running())

            // params.key is the key handed out by the previous page, so with the first page
            // nonfinal this sends 1, then 2, and so on.
            val values = GetPlacesV2.RequestValues(search, currentPlace.WORKPLACE_LAT, currentPlace.WORKPLACE_LNG, params.key)
            useCaseHandler.execute(getPlacesV2, values, object : UseCase.UseCaseCallback<GetPlacesV2.ResponseValue> {
                override fun onSuccess(response: GetPlacesV2.ResponseValue?) {
                    if (response != null) {

                        setNetworkState(NetworkState.FACTORY.success())

                        if (response.isLast) {
                            callback.onResult(response.places as List<Any>, null)
                        } else {
                            // For example, after page 2 the next key is 3.
                            callback.onResult(response.places as List<Any>, params.key + 1)
                        }
                    } else {
                        setNetworkState(NetworkState.FACTORY.error(""))
                    }
                }

                override fun onError(errorMessage: String) {
                    setNetworkState(NetworkState.FACTORY.error(errorMessage))
                }
            })
        }

        //Updates the live data from within the view model scope
        private fun setNetworkState(state: NetworkState) {
            // Use case callbacks may arrive off the main thread and setValue requires the main
            // thread, so the update is launched in viewModelScope, which runs on the main
            // dispatcher.
            viewModelScope.launch {
                networkState.setValue(Event(state))
            }
        }

        // Only loadInitial calls this, so the count reflects the total reported with page 0.
        private fun setTotalCount(count: String) {
            viewModelScope.launch {
                totalCount.setValue(AppUtils.toCountLabel(count))
            }
        }

        class SearchPlaceDataSourceFactory(private val getPlacesV2: GetPlacesV2, private val currentPlace: WorkplaceLegacy, private val userManaging: Boolean, private val search: MutableLiveData<String>, private val totalCount: MutableLiveData<String>, private val networkState: MutableLiveData<Event<NetworkState>>, private val initialLoad: Boolean, private val viewModelScope: CoroutineScope) : DataSource.Factory<Int, Any>() {

            /**
             * Each invalidation calls this, and every new source shares the same LiveData objects
             * and scope held by the factory.
             */
            override fun create(): PageKeyedDataSource<Int, Any> {
                val source = SearchPlaceDataSource(getPlacesV2, currentPlace, userManaging, search, totalCount, networkState, initialLoad, viewModelScope)

                return source
            }
        }

    }


}
