package me.obteno.io.architecture.place.map

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import listener.ItemClickListener
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.workplace.GetMapWorkplaces
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.place.PlaceBaseViewModel
import me.obteno.io.architecture.place.PlacesViewModel
import me.obteno.io.architecture.place.map.PlaceMapFragment.PlaceAdapter.PlaceItem
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import util.WorkplaceUtils

/**
 * The places screen's map page: the workplaces around the position the places screen hands over
 * (EXTRA_KEY_PLACE_DATA) as markers (GetMapWorkplaces), the user's own and bookmarked workplaces in
 * the top list, and the tapped marker's workplace (or the workplaces of a tapped group) in the
 * bottom sheet.
 */
@HiltViewModel
class PlaceMapViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getMapWorkplaces: GetMapWorkplaces
) : PlaceBaseViewModel(context), ItemClickListener {

    private var workplace: Workplace? = null
    private var workplaces: List<Workplace> = emptyList()

    val placesViewModel: PlacesViewModel
        get() = parentViewModel

    private val _workplaceMarkers = MutableLiveData<List<TraceData>>()
    val workplaceMarkers: LiveData<List<TraceData>> = _workplaceMarkers

    private val _topItems = MutableLiveData<List<PlaceItem>>()
    val topItems: LiveData<List<PlaceItem>> = _topItems

    private val _bottomWorkplaces = MutableLiveData<List<WorkplaceLegacy>>()
    val bottomWorkplaces: LiveData<List<WorkplaceLegacy>> = _bottomWorkplaces

    private val _cameraTarget = MutableLiveData<WorkplaceLegacy>()
    val cameraTarget: LiveData<WorkplaceLegacy> = _cameraTarget

    private val _selectedWorkplace = MutableLiveData<WorkplaceLegacy>()
    val selectedWorkplace: LiveData<WorkplaceLegacy> = _selectedWorkplace

    private val _focusedIndex = MutableLiveData<Int?>()
    val focusedIndex: LiveData<Int?> = _focusedIndex

    private val _hideBottomSheetEvent = SingleLiveEvent<Unit>()
    val hideBottomSheetEvent: LiveData<Unit> = _hideBottomSheetEvent

    private val _placesRequested = SingleLiveEvent<Unit>()
    val placesRequested: LiveData<Unit> = _placesRequested

    override fun restoreState(args: Bundle?) {
        workplace = args?.getSerializable("EXTRA_KEY_PLACE_DATA") as Workplace?
        // With no position handed over, the places screen looks the phone's position up first.
        if (workplace == null) _placesRequested.call() else loadWorkplaces()
    }

    override fun loadWorkplaces() {
        // A reload hides the sheet: the card's workplace may no longer be among the markers.
        _hideBottomSheetEvent.call()
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            val result = getMapWorkplaces(
                GetMapWorkplaces.MapWorkplacesQuery(
                    availableOnly = !UserConfig.isAdminRole(),
                    userLatitude = workplace?.workplaceLat,
                    userLongitude = workplace?.workplaceLng
                )
            )
            mutableFourth.value = Event(false)
            if (result is ApiResult.Success) {
                val mapWorkplaces = result.data.mapWorkplaces
                workplaces = mapWorkplaces.workplaces
                if (workplaces.isEmpty()) {
                    emptyWorkplaceEvent.call()
                    return@launch
                }
                _workplaceMarkers.value = workplaces.map { w ->
                    WorkplaceLegacy(w).apply { tag = this }
                }
                updateTopItems()
                _cameraTarget.value = mapWorkplaces.legacy
            } else onUpdateFailed()
        }
    }

    /**
     * The user's own workplaces and the bookmarked ones; the guide row when there are none.
     */
    private fun updateTopItems() {
        val pinned = workplaces.filter {
            WorkplaceUtils.isTrue(it.isUserWorkplace) || WorkplaceUtils.isYes(it.isBookMark)
        }
        _topItems.value = if (pinned.isEmpty()) listOf(PlaceItem.GuideItem) else pinned.map { w ->
            PlaceItem.WorkplaceItem(w).apply { onClick = { selectWorkplace(WorkplaceLegacy(it)) } }
        }
    }

    fun selectWorkplace(workplace: WorkplaceLegacy) {
        _selectedWorkplace.value = workplace
        _cameraTarget.value = workplace
        val index = _bottomWorkplaces.value?.indexOfFirst { it.WORKPLACE_ID == workplace.WORKPLACE_ID } ?: -1
        if (index > -1) _focusedIndex.value = index
    }

    /**
     * A tapped group of markers: its workplaces go to the bottom list, the first one to the card.
     */
    fun selectWorkplaces(workplaces: List<WorkplaceLegacy>) {
        _bottomWorkplaces.value = workplaces
        selectWorkplace(workplaces.first())
    }

    fun toggleBookmark(workplace: Workplace) {
        bookmarkWorkplace(workplace, if (WorkplaceUtils.isYes(workplace.isBookMark)) "0" else "1")
    }

    /**
     * A workplace changed elsewhere (a bookmark stored): its marker data, the card and the top list
     * take the new state.
     */
    override fun onWorkplaceSelected(workplace: Workplace) {
        workplaces = workplaces.map { if (it.workplaceId == workplace.workplaceId) workplace else it }
        _workplaceMarkers.value = workplaces.map { w ->
            WorkplaceLegacy(w).apply { tag = this }
        }
        _bottomWorkplaces.value?.let { list ->
            _bottomWorkplaces.value = list.map {
                if (it.WORKPLACE_ID == workplace.workplaceId) WorkplaceLegacy(workplace) else it
            }
        }
        updateTopItems()
        if (_selectedWorkplace.value?.WORKPLACE_ID == workplace.workplaceId) {
            _selectedWorkplace.value = WorkplaceLegacy(workplace)
        }
    }

    override fun onItemClick(item: Any) {
        if (item is PlaceItem.WorkplaceItem) item.invokeClick()
    }
}
