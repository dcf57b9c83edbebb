/*
 * Holds the state for a workplace explorer screen: a paged workplace list, map markers, a floating
 * list of bookmarked workplaces and a separate item list. On creation it fetches the last GPS
 * location and then loads map workplaces with it, so the map query and any paging source built
 * afterwards use that position. Paging rows are converted to fix, managing or basic items, with
 * separators inserted between them. Map results feed both the map list and the floating list, and
 * the item list is rebuilt from the map list by id.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.domain.usecase.workplace.GetFilteredWorkplacesV2
import me.obteno.domain.usecase.workplace.GetMapWorkplaces
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.paging.WorkplacePagingSourceV2
import app.result.ApiResult
import workplace.Workplace2
import workplace.WorkplaceItem
import workplace.toBasicWorkplaceItem
import workplace.toFixWorkplaceItem
import workplace.toManagingWorkplaceItem
import workplace.toWorkplace

@HiltViewModel
class WorkplacesViewModel
@Inject
constructor(
    private val getFilteredWorkplaces: GetFilteredWorkplacesV2,
    private val getMapWorkplaces: GetMapWorkplaces,
    private val getLastLocation: GetGpsLastLocation
) : BaseViewModel() {
    // Full map list, replaced on each successful load and emptied on error; the item-list methods
    // below filter it by id.
    private val mapWorkplacesState = MutableStateFlow(persistentListOf<Workplace2>())
    private val mapWorkplacesStateFlow = mapWorkplacesState.asStateFlow()
    // Bookmarked subset for the floating list; it keeps its previous value when a map load fails.
    private val floatingWorkplacesState = MutableStateFlow(persistentListOf<Workplace2>())
    private val floatingWorkplacesFlow = floatingWorkplacesState.asStateFlow()

    fun getFloatingWorkplaces(): StateFlow<ImmutableList<Workplace2>> = floatingWorkplacesFlow

    fun getWorkplaceItems(): StateFlow<ImmutableList<Workplace2>> = mapWorkplacesStateFlow

    // Item list exposed as workplaceItemsSource; only updateWorkplaceFlag, onSuccessWorkplace and
    // removeWorkplace write it.
    private val workplaceItemsState = MutableStateFlow(persistentListOf<Workplace2>())
    val workplaceItemsSource: StateFlow<ImmutableList<Workplace2>> = workplaceItemsState

    // Starts at -1 before any page is chosen; both onPageChanged and the paging source's
    // total-count callback write it, so whichever runs last wins.
    private val _selectedPage = MutableStateFlow(-1)

    val selectedPage: StateFlow<Int> = _selectedPage.asStateFlow()

    // Both lat and lng stay null until a location is fetched, and are reset to null when the fetch
    // fails.
    val userLocationState = MutableStateFlow(Location())
    val userLocationFlow = userLocationState.asStateFlow()

    // The location and admin check are read each time the Pager builds a paging source, so a
    // source made before fetchUserLocation finishes gets null coordinates. Caching happens before
    // the map, so the cache holds raw rows, and item conversion and separators run again for each
    // collector.
    private val workplaces: Flow<PagingData<WorkplaceItem>> = Pager(PagingConfig(pageSize = 20)) {
        // The second argument is true for non-admin users, the same flag sent with the map query.
        WorkplacePagingSourceV2(
            getFilteredWorkplaces,
            !UserConfig.isAdminRole(),
            latitude = userLocationFlow.value.lat,
            longitude = userLocationFlow.value.lng,
            onTotalCountUpdated = {
                _selectedPage.value = it
            }
        )
    }.flow
        .cachedIn(viewModelScope)
        .map {
            // A workplace that is both the user's and managed becomes a fix item, because the user
            // check comes first.
            // The paging source hands the use case's Workplace rows on as Any.
            it.map { row ->
                val entity = row as Workplace
                when {
                    entity.isUserWorkplace == 1 -> entity.toFixWorkplaceItem()
                    entity.isManagingWorkplace -> entity.toManagingWorkplaceItem()
                    else -> entity.toBasicWorkplaceItem()
                }
            }.insertSeparators(generator = WorkplacesViewModelWorkplacesClosure2x2())
        }

    fun workplacesFlow(): Flow<PagingData<WorkplaceItem>> = workplaces

    init {
        // The location is fetched first so loadMapWorkplaces reads the new coordinates; both calls
        // run in order within one coroutine.
        viewModelScope.launch {
            fetchUserLocation()
            loadMapWorkplaces()
        }
    }

    fun onPageChanged(page: Int) {
        _selectedPage.value = page
    }

    // Public and suspending, so callers can refresh the location themselves; the paging list only
    // sees a new value when a new paging source is built.
    suspend fun fetchUserLocation() {
        getLastLocation(
            GetGpsLastLocation.GpsLastLocationParams()
        ).also { apiResult ->
            when (apiResult) {
                is ApiResult.Error -> userLocationState.value = Location()
                is ApiResult.Success ->
                    userLocationState.value =
                        Location(apiResult.data.latitude, apiResult.data.longitude)
            }
        }
    }

    // On success, with bookmarked workplaces basic A, managing B and basic C, the floating list
    // becomes B, A, C, because sortedBy is stable and keeps the input order within each group.
    private suspend fun loadMapWorkplaces() {
        getMapWorkplaces(
            GetMapWorkplaces.MapWorkplacesQuery(
                !UserConfig.isAdminRole(),
                userLocationFlow.value.lat,
                userLocationFlow.value.lng
            )
        ).also { apiResult ->
            when (apiResult) {
                is ApiResult.Error -> mapWorkplacesState.value = persistentListOf()
                is ApiResult.Success -> {
                    // The user's position and every workplace fill the map, and the workplaces
                    // feed the floating list; on error only the map list is emptied.
                    val mapWorkplaces = apiResult.data.mapWorkplaces
                    mapWorkplacesState.value =
                        mapWorkplaces.getAllWorkplaces().map(WorkplaceLegacy::toWorkplace).toPersistentList()
                    // Only bookmarked workplaces float on the map, the managed ones first.
                    floatingWorkplacesState.value =
                        mapWorkplaces.workplaces.map { WorkplaceLegacy(it).toWorkplace() }
                            .filter { entity -> entity.isBookmarked == true }
                            .sortedBy { entity -> if (entity is Workplace2.ManagingWorkplace) 0 else 1 }
                            .toPersistentList()
                }
            }
        }
    }

    /**
     * Reloads the map and floating workplaces.
     */
    fun refreshFloatingWorkplacesForMap() {
        // Runs in viewModelScope, so a reload is cancelled when the view model is cleared; it
        // reuses the current location without fetching it again.
        viewModelScope.launch {
            loadMapWorkplaces()
        }
    }

    // Only managing and basic items take the new flag; fix and user items with the matching id
    // stay unchanged. The whole list is then re-sorted by name.
    fun updateWorkplaceFlag(workplaceId: String, isBookmarked: Boolean) {
        val currentItems = workplaceItemsState.value
        workplaceItemsState.value =
            currentItems.map { item ->
                when {
                    item.id == workplaceId -> {
                        when (item) {
                            is Workplace2.ManagingWorkplace -> item.copy(isBookmarked = isBookmarked)
                            is Workplace2.BasicWorkplace -> item.copy(isBookmarked = isBookmarked)
                            is Workplace2.FixWorkplace, is Workplace2.User ->
                                item
                        }
                    }
                    else -> item
                }
            }.sortedBy {
                it.name
            }.toPersistentList()
    }

    // Keeps the map workplaces whose id is in workplaceIds, in map order rather than the order of
    // workplaceIds; ids not on the map are dropped, and an empty list empties the items.
    fun onSuccessWorkplace(
        workplaceIds: ImmutableList<String>
    ) {
        val mapWorkplaces =
            mapWorkplacesStateFlow.value.filter { it.id in workplaceIds }
        workplaceItemsState.value = mapWorkplaces.toPersistentList()
    }

    fun removeWorkplace(workplaceId: String) {
        workplaceItemsState.value =
            (mapWorkplacesStateFlow.value.filter { it.id == workplaceId })
                .sortedBy { it.name }
                .toPersistentList()
    }

    // Both coordinates are nullable so a missing location is passed on to the queries as nulls.
    data class Location(val lat: Double? = null, val lng: Double? = null)
}
