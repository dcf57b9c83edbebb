/*
 * Holds the places screen state: which of two modes is shown, the current position as a Workplace,
 * and one-off events the fragment turns into dialogs, searches or location scans. restoreState
 * must run first; it picks the starting mode and starts loadLastLocation, whose success feeds
 * selectWorkplace and whose failure fires gpsRequestEvent. Every position change goes through
 * selectWorkplace, which calls updateModeUi, so the mode icon, text, saved preference and
 * modeEvent are refreshed together. toggleMode flips between the two mode values through the same
 * path.
 */
package me.obteno.io.architecture.place

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.Workplace
import prefs.PreferenceStore as Preferences
import app.result.ApiResult
import config.LayoutConfig
import javax.inject.Inject

@HiltViewModel
class PlacesViewModel @Inject constructor(
        @ApplicationContext context: Context,
        val getGpsLastLocation: GetGpsLastLocation
): KotlinBaseViewModel(context) {

    /**
     * Set only from the restore bundle; when true, the mode saved under DB_KEY_PLACES_MODE
     * replaces the default mapMode.
     */
    var fromLeader = false
    // mode 0: the place list is shown and the mode button offers the map
    var mapMode = 0
    // mode 1: the map is shown and the mode button offers the list
    val listMode: Int = 1
    /**
     * Only 0 and 1 get an icon and text in updateModeUi; any other value restored from preferences
     * is still saved and emitted but matches neither mode in the fragment.
     */
    private var currentMode = mapMode


    private val _modeIcon = MutableLiveData<Drawable>()
    val modeIcon: LiveData<Drawable>
        get() = _modeIcon
    private val _modeText = MutableLiveData<String>()
    val modeText: LiveData<String>
        get() = _modeText

    private val _gpsRequestEvent = SingleLiveEvent<Unit>()
    val gpsRequestEvent: LiveData<Unit>
        get() = _gpsRequestEvent
    private val _searchEvent = SingleLiveEvent<Unit>()
    val searchEvent: LiveData<Unit>
        get() = _searchEvent
    private val _leaderAddEvent = SingleLiveEvent<Boolean>()
    val leaderAddEvent: LiveData<Boolean>
        get() = _leaderAddEvent
    private val _modeEvent = SingleLiveEvent<Int>()
    val modeEvent: LiveData<Int>
        get() = _modeEvent
    private val _bottomSheetExpanded = MutableLiveData<Boolean>()
    val bottomSheetExpanded: LiveData<Boolean>
        get() = _bottomSheetExpanded

    private val _workplace = MutableLiveData<Workplace>()
    val workplace: LiveData<Workplace>
        get() = _workplace

    /**
     * Read once, when the view model is constructed.
     */
    var layoutConfigValue = LayoutConfig.getValue()


    override fun restoreState(bundle: Bundle?) {
        // A missing bundle or key keeps the current value, so it starts false.
        this.fromLeader = bundle?.getBoolean("EXTRA_KEY_FROM_LEADER", this.fromLeader) ?: this.fromLeader
        if (fromLeader) {
            currentMode = Preferences.getInstance().getInt("DB_KEY_PLACES_MODE")
        }
        // Runs on every restore, whichever mode was chosen above.
        loadLastLocation()
    }

    fun loadLastLocation() {
        // viewModelScope runs on the main thread, which lets the result set LiveData values
        // directly; the work is dropped if the view model is cleared first.
        viewModelScope.launch {
            val result = getGpsLastLocation(GetGpsLastLocation.GpsLastLocationParams())
            when (result) {
                is ApiResult.Success -> {
                    val gpsLocation = result.data
                    val workplace = Workplace()
                    workplace.workplaceLat = gpsLocation.latitude
                    workplace.workplaceLng = gpsLocation.longitude
                    selectWorkplace(workplace)
                }
                is ApiResult.Error -> {
                    _gpsRequestEvent.call()
                }
            }
        }
    }

    fun selectWorkplace(workplace: Workplace) {
        _workplace.value = workplace
        // Every new position also rewrites the mode UI and re-emits the mode, so the fragment
        // replaces its child each time a position arrives.
        updateModeUi()
    }

    fun updateModeUi() {
        // Example: toggleMode from 0 sets currentMode to 1, so the list icon and list label are
        // shown, 1 is saved and emitted, and the fragment shows the map child.
        when(currentMode) {
            0 -> {
                _modeIcon.value = ContextCompat.getDrawable(context, R.drawable.ic_location)
                _modeText.value = context.getString(R.string.map)
            }
            1 -> {
                _modeIcon.value = ContextCompat.getDrawable(context, R.drawable.ic_common_list)
                _modeText.value = context.getString(R.string.list)
            }
        }
        // Saved on every update so a later restore with fromLeader true starts in the same mode.
        Preferences.getInstance().putInt("DB_KEY_PLACES_MODE", currentMode)
        _modeEvent.value = currentMode
    }

    fun showMapMode() {
        currentMode = mapMode
        updateModeUi()
    }

    fun showListMode() {
        currentMode = listMode
        updateModeUi()
    }

    /**
     * The tracked action names the button offered in the old mode; a currentMode matching neither
     * value leaves everything unchanged.
     */
    fun toggleMode() {
        if (currentMode == mapMode) {
            Analysis.PlaceTracker.trackAction(Analysis.Place.Action.Button_Map)
            showListMode()
        } else if (currentMode == listMode) {
            Analysis.PlaceTracker.trackAction(Analysis.Place.Action.Button_List)
            showMapMode()
        }
    }

    /**
     * The map page has no position to show: the phone's last location is read (and, failing that,
     * asked for) as when the screen opens.
     */
    fun onPlacesRequested(request: Unit?) {
        loadLastLocation()
    }

    fun requestLeaderAdd() {
        // Always emits true; the fragment opens the add dialog only for true.
        _leaderAddEvent.value = true
    }

    fun onSearchBarClicked() {
        Analysis.PlaceTracker.trackAction(Analysis.Place.Action.SearchBar)
        _searchEvent.call()
    }

    fun setBottomSheetExpanded(expanded: Boolean) {
        // Nothing in this class reads the value back; it only reaches observers.
        _bottomSheetExpanded.value = expanded
    }
}
