package me.obteno.io.feature.workplace.managing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import me.obteno.core.common.enums.ManagingWorkplaceType
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.domain.usecase.workplace.GetManagingWorkplaceSearch
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.cps.R
import workplace.WorkplaceItem

/**
 * View model for the list of managing workplaces
 */
@HiltViewModel
class ManagingWorkplacesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val searchUseCase: GetManagingWorkplaceSearch,
    private val gpsUseCase: GetGpsLastLocation
) : BaseViewModel() {
    /**
     * Search query
     */
    val searchQuery = savedStateHandle.getStateFlow(searchQueryKey, "")

    /**
     * Type
     */
    internal val workplaceType =
        savedStateHandle.get<ManagingWorkplaceType>("EXTRA_KEY_MANAGING_WORKPLACE_TYPE")
            ?: ManagingWorkplaceType.MyManagingWorkplace

    /**
     * User id
     */
    internal val userId = savedStateHandle.get<String>("EXTRA_KEY_USER_ID")

    /**
     * Refreshing status
     */
    private val _loading = MutableStateFlow<Boolean>(false)

    /**
     * Refreshing status
     */
    val loading = _loading.asStateFlow()

    /**
     * Total count
     */
    internal val _totalCount = MutableStateFlow<Int>(0)

    /**
     * Total count
     */
    val totalCount = _totalCount.asStateFlow()

    /**
     * Location
     */
    private val location = MutableStateFlow<Location?>(null)

    /**
     * Refresh requests
     */
    private val refreshRequests = MutableSharedFlow<Unit>()

    /**
     * Refresh requests, shared with a replay of the last one
     */
    val refreshEvents: SharedFlow<Unit> =
        refreshRequests.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 1)

    /**
     * Managing workplaces for the debounced search query and the user location
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val managingWorkplaces: Flow<PagingData<WorkplaceItem>> =
        searchQuery.debounce(300L).distinctUntilChanged()
            .onEach {
                // get location
                if (location.value == null) {
                    // Only the first query after a missing location triggers a fetch; the check
                    // here and again inside the fetch keeps repeated queries from stacking up
                    // requests while one is pending.
                    fetchUserLocation()
                }
            }
            .combine(location.filterNotNull()) { query: String, location: Location ->
                query to location
            }
            .transformLatest(ManagingWorkplacesViewModelSpecialInlinedFlatMapLatestClosure(this))

    /**
     * Fetch user location
     */
    private fun fetchUserLocation() {
        // Once a location is set, no further GPS lookup is made here; an empty one from a failed
        // lookup is cleared when the location permission is granted.
        if (location.value == null) {
            // The lookup runs in viewModelScope, so it is cancelled if the view model is cleared
            // before it returns.
            viewModelScope.launch {
                when (val result = gpsUseCase(GetGpsLastLocation.GpsLastLocationParams())) {
                    is ApiResult.Error -> {
                        // A failed lookup still yields a non-null Location with both coordinates
                        // null, so the combined search is not held back forever by filterNotNull
                        // and runs without coordinates.
                        Location()
                    }

                    is ApiResult.Success -> {
                        // Only latitude and longitude are kept from the result.
                        Location(result.data.latitude, result.data.longitude)
                    }

                }.apply {
                    // Setting the value releases the combine, which until now had no location to
                    // pair with the query.
                    location.value = this
                }
            }
        }
    }

    /**
     * With the permission the user's location is looked up; without it the search runs without
     * coordinates.
     */
    fun updateLocationPermission(granted: Boolean) {
        if (granted) {
            if (location.value == Location()) {
                location.value = null
            }
            fetchUserLocation()
        } else if (location.value == null) {
            location.value = Location()
        }
    }

    /**
     * Tells the user why the location is asked for, when the system asks for a rationale.
     */
    fun showPermissionRationale() {
        emitToastEvent(R.string.managingWorkplacesLocationRationale)
    }

    /**
     * Emits a refresh request to [refreshRequests].
     */
    fun refreshManagingWorkplaces() {
        // emit suspends until subscribers take the value, so it is launched rather than called
        // directly from the UI.
        viewModelScope.launch {
            refreshRequests.emit(Unit)
        }
    }

    /**
     * Set refreshing
     */
    fun setRefreshing(refreshing: Boolean) {
        // This only records the refreshing state; it starts no reload on its own.
        _loading.value = refreshing
    }

    /**
     * Set search query
     *
     * @param query
     */
    fun setSearchQuery(query: String) {
        // Writing through savedStateHandle updates searchQuery, which is read from the same key,
        // and keeps the query across process death.
        savedStateHandle[searchQueryKey] = query
    }

    /**
     * Location
     *
     * @property lat
     * @property lng
     */
    data class Location(val lat: Double? = null, val lng: Double? = null)

    /**
     * The key is shared by the writer and the state flow, so both must use this constant.
     */
    companion object {
        /**
         * Search query key
         */
        private const val searchQueryKey = "searchQuery"
    }

}
