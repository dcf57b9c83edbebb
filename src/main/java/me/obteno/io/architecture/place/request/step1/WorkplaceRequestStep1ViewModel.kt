/*
 * ViewModel for step one of a workplace request. On creation it reads the last GPS location, then
 * loads nearby workplaces and publishes them as a WorkplaceState through workplaceStateFlow. User
 * text goes into two state flows, and the internal query is debounced before it drives a keyword
 * search that needs the stored location. The nearby list and selectedWorkplaceId are shared by
 * clearSearch, buildUiStates, searchWorkplace and selectWorkplace, which rebuild the list with its
 * current and selected flags. Failures become either a mock-location event or a generic error
 * message posted through mutableThird.
 */
package me.obteno.io.architecture.place.request.step1

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.domain.usecase.workplace.GetNearbyWorkplaces
import me.obteno.domain.usecase.workplace.GetWorkplaces
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import me.obteno.io.data.Account
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.Workplace
import app.result.ApiResult
import unnamed.ShopLogger
import app.workplace.ui.WorkplaceMapper2
import app.workplace.ui.WorkplaceState
import me.obteno.io.cps.R

@OptIn(FlowPreview::class)
@HiltViewModel
class WorkplaceRequestStep1ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val nearbyWorkplacesUseCase: GetNearbyWorkplaces,
    private val workplacesUseCase: GetWorkplaces,
    private val gpsLastLocationUseCase: GetGpsLastLocation
) : KotlinBaseViewModel(context) {
    /**
     * One-shot string resource ids for the screen, such as the location-found message.
     */
    private val _messageIdFlow = MutableSharedFlow<Int>()
    val messageIdFlow = _messageIdFlow.asSharedFlow()

    /**
     * Mirrors the text field at once, while _searchQuery is the debounced source of searches;
     * updateSearch and clearSearch always set both.
     */
    private val _searchTextState = MutableStateFlow<String>("")
    val searchTextState = _searchTextState.asStateFlow()

    private val _workplaceStateFlow = MutableStateFlow<WorkplaceState>(WorkplaceState.Idle)
    val workplaceStateFlow = _workplaceStateFlow.asStateFlow()

    /**
     * Holds only the nearby results from init. Search results are never stored here, so
     * buildUiStates always falls back to the nearby list.
     */
    private var workplaceList: List<Workplace> = emptyList()
    private val _searchQuery = MutableStateFlow("")
    private var currentLocation: IOGpsLocation? = null
    private var selectedWorkplaceId: String? = null
    /**
     * Set only when selectWorkplace finds the id in the list being built; otherwise it keeps its
     * previous value.
     */
    var selectedWorkplace: WorkplaceUiState? = null
        private set
    private val _mockLocationEventFlow = MutableSharedFlow<Unit>()
    val mockLocationEventFlow = _mockLocationEventFlow.asSharedFlow()


    init {
        launchSafely {
            // The location must be stored first, because searchWorkplace sends no request without
            // it.
            val locationResult = gpsLastLocationUseCase(GetGpsLastLocation.GpsLastLocationParams())
            when (locationResult) {
                is ApiResult.Success -> {
                    currentLocation = locationResult.data
                    _messageIdFlow.emit(R.string.locationFoundMessage)
                }
                is ApiResult.Error -> {
                    // Throwing ends this coroutine, so the nearby request below never runs when
                    // the location fails.
                    throw IOCommonException(locationResult.errorBody, locationResult.statusCode)
                }
            }

            val nearbyPlaces = nearbyWorkplacesUseCase(GetNearbyWorkplaces.NearbyWorkplacesRequest())
            when (nearbyPlaces) {
                is ApiResult.Success -> {
                    workplaceList = nearbyPlaces.data
                    // The second Success argument is whether any workplace has been selected.
                    // Unlike buildUiStates, this mapping passes no selected flag.
                    _workplaceStateFlow.value = WorkplaceState.Success(
                        nearbyPlaces.data.map { workplace ->
                            WorkplaceMapper2.toUiState(
                                workplace = workplace,
                                isCurrent = workplace.workplaceId == Account.loginUser.PlaceID
                            )
                        } , selectedWorkplaceId!= null
                    )
                }

                is ApiResult.Error -> {
                    // A MOCK_LOCATION status emits the mock-location event instead of the generic
                    // error. Both paths still publish an empty Success, so the state leaves Idle.
                    if (nearbyPlaces.statusCode != "MOCK_LOCATION")
                        mutableThird.value = Event(context.getString(R.string.genericErrorMessage))
                    else {
                        _mockLocationEventFlow.emit(Unit)
                    }
                    _workplaceStateFlow.value = WorkplaceState.Success(emptyList(), selectedWorkplaceId!= null)
                }
            }
        }
        // Search again once the query has been stable for 500 ms
        launchSafely {
            // collectLatest cancels the previous collector, but searchWorkplace only launches and
            // returns, so earlier requests keep running. For example, "ab" then "abc" within 500
            // ms searches only "abc", but a slower "ab" response can still finish later; the query
            // check in searchWorkplace discards it.
            _searchQuery
                .debounce(500)
                .collectLatest(::searchWorkplace)
        }
    }

    /**
     * A new handler is built on each access. It logs the message, and because handleException
     * cannot suspend, it launches on viewModelScope to emit the mock-location event when the
     * reason is MOCK_LOCATION; every other error posts the generic message.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                ShopLogger.instance.logDebugMessage(e.message.toString())
                when (e) {
                    is IOCommonException -> {
                        if (e.reason == "MOCK_LOCATION") {
                            viewModelScope.launch {
                                _mockLocationEventFlow.emit(Unit)
                            }
                        } else {
                            mutableThird.value = Event(wrappedContext.getString(R.string.genericErrorMessage))
                        }
                    }

                    else -> {
                        mutableThird.value = Event(wrappedContext.getString(R.string.genericErrorMessage))
                    }
                }
            }
        }

    /**
     * No state is restored from the bundle.
     */
    override fun restoreState(bundle: Bundle?) {}


    fun clearSearch() {
        _searchTextState.value = ""
        _searchQuery.value = ""
        // Publishes the nearby list immediately instead of waiting for the debounce. If the query
        // actually changed, the later empty query republishes the same list.
        _workplaceStateFlow.value = WorkplaceState.Success(buildUiStates(), selectedWorkplaceId!= null)
    }
    fun buildUiStates(): List<WorkplaceUiState> {
        return workplaceList.map {
                workplace ->
            val current = workplace.workplaceId == Account.loginUser.PlaceID
            // A workplace is current when its id equals the logged-in user's PlaceID, and selected
            // when it equals selectedWorkplaceId.
            val selected = workplace.workplaceId == selectedWorkplaceId

            WorkplaceMapper2.toUiState(workplace, current, selected)
        }
    }

    fun updateSearch(query: String) {
        _searchTextState.value = query
        _searchQuery.value = query
    }

    private fun searchWorkplace(query: String) {
        // An empty query restores the nearby list without a request.
        if (query.isEmpty()) {
            _workplaceStateFlow.value = WorkplaceState.Success(buildUiStates(), selectedWorkplaceId!= null)
            return
        }

        // Idle marks the search as in flight until the result below replaces it.
        _workplaceStateFlow.value = WorkplaceState.Idle
        launchSafely {
            // With no stored location the result is an empty list and no request is sent. An API
            // error also yields an empty list.
            val workplaces = currentLocation?.let { location ->
                val apiResp = workplacesUseCase(
                    GetWorkplaces.WorkplacesQuery(
                        userLatitude = location.latitude,
                        userLongitude = location.longitude,
                        keyword = query,
                    )
                )
                when (apiResp) {
                    is ApiResult.Success -> {
                        // Selection flags are read after the response arrives, so a selection made
                        // while the search was pending is reflected.
                        apiResp.data.workplaces.map { workplace -> WorkplaceMapper2.toUiState(workplace, workplace.workplaceId == Account.loginUser.PlaceID, workplace.workplaceId == selectedWorkplaceId) }
                    }

                    is ApiResult.Error -> {
                        emptyList()
                    }
                }
            } ?: emptyList()

            // Only results for the latest query are shown.
            if (query == _searchQuery.value) {
                _workplaceStateFlow.value = WorkplaceState.Success(workplaces, selectedWorkplaceId != null)
            }
        }
    }


    fun selectWorkplace(workplaceId: String) {
        selectedWorkplaceId = workplaceId
        // The visible list is edited in place only when the state is Success. During Idle the
        // nearby list is rebuilt instead, and a pending search result may later replace it.
        val newList = (_workplaceStateFlow.value as? WorkplaceState.Success)?.workplaces?.let { list ->
            val mList = list.toMutableList()
            val currentIndex = mList.indexOfFirst { it.isSelected }
            val newIndex = mList.indexOfFirst { it.workplaceId == workplaceId }
            // Clears the old selection first, so at most one item stays selected.
            if (currentIndex != -1){
                mList[currentIndex] = mList[currentIndex].copy(isSelected = false)
            }
            // If the id is not in the list, the old item is only deselected and selectedWorkplace
            // keeps its earlier value.
            if (newIndex!= -1){
                selectedWorkplace = mList[newIndex]
                mList[newIndex] = mList[newIndex].copy(isSelected = true)
            }
            mList.toList()
        } ?: buildUiStates()

        _workplaceStateFlow.value = WorkplaceState.Success(newList, selectedWorkplaceId != null)
    }
}
