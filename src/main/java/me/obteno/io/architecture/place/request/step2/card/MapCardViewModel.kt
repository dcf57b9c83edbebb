/*
 * Keeps the device's last fetched location (latitude, longitude, accuracy), a pin position and a
 * saved workplace position, and reports to the UI through a loading StateFlow and a SharedFlow of
 * events. Construction calls loadCurrentLocation with isInit true, which emits InitMyLocation and
 * leaves the pin unset. Later calls also move the pin to the fetched location and emit
 * PinMyLocation. updateWorkplaceLocation compares a new position with the saved workplace and
 * emits WorkplaceUnchanged or WorkplaceUpdated. isWithinRange can return true only after both a
 * location fetch has succeeded and a pin has been set.
 */
package me.obteno.io.architecture.place.request.step2.card

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import me.obteno.domain.usecase.location.GetCurrentLocation
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.TraceData
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class MapCardViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val currentLocationUseCase: GetCurrentLocation,
) : KotlinBaseViewModel(context) {

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * With the default settings of MutableSharedFlow (no replay, no buffer), an event emitted
     * while nothing collects is lost, and emit suspends until every current collector has received
     * it.
     */
    private val events = MutableSharedFlow<MapCardEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * The three device fields are written only on a successful fetch and keep their old values
     * after an error.
     */
    private var myLat: Double? = null
    private var myLng: Double? = null
    private var myAccuracy: Float? = null
    private var pinLat: Double? = null
    private var pinLng: Double? = null
    /**
     * The workplace fields stay null until the first updateWorkplaceLocation call, so that first
     * call always counts as a change.
     */
    private var originWorkplaceLat: Double? = null
    private var originWorkplaceLng: Double? = null

    sealed class MapCardEvent {
        data class InitMyLocation(val traceData: TraceData) : MapCardEvent()
        data class PinMyLocation(val traceData: TraceData) : MapCardEvent()
        data class ShowToast(val msg: Int) : MapCardEvent()
        object WorkplaceUpdated : MapCardEvent()
        object WorkplaceUnchanged : MapCardEvent()
    }

    init {
        loadCurrentLocation(isInit = true)
    }

    override fun restoreState(bundle: Bundle?) {
    }

    // a result of -1.0 or below means the pin is out of range
    fun isWithinRange(validRange: Double): Boolean =
        myAccuracy != null &&
                pinLat != null && pinLng != null &&
                myLng != null && myLat != null &&
                AppUtils.distanceWithinRange(
                    validRange,
                    myAccuracy!!,
                    pinLat!!, pinLng!!,
                    myLat!!, myLng!!
                ) > -1.0f

    fun updateWorkplaceLocation(
        lat: Double,
        lng: Double,
    ) {

        ShopLogger.instance.logDebugMessage("lat :: $lat")
        ShopLogger.instance.logDebugMessage("originWorkplaceLat :: $originWorkplaceLat")
        ShopLogger.instance.logDebugMessage("lat == workplaceLat :: ${(lat == originWorkplaceLat)}")
        ShopLogger.instance.logDebugMessage("lng :: $lng")
        ShopLogger.instance.logDebugMessage("originWorkplaceLng :: $originWorkplaceLng")
        ShopLogger.instance.logDebugMessage("lng == workplaceLng :: ${(lng == originWorkplaceLng)}")

        // A null origin yields a difference of 1.0, far above the 1.0E-14 tolerance. For example,
        // an origin of 37.5 and a lat of 37.5 give 0.0, so if longitude also matches, only
        // WorkplaceUnchanged is emitted.
        val isLatSame = if (originWorkplaceLat != null) abs(originWorkplaceLat!! - lat) else 1.0
        val isLngSame = if (originWorkplaceLng != null) abs(originWorkplaceLng!! - lng) else 1.0
        if (isLatSame <= 1.0E-14 && isLngSame <= 1.0E-14) {
            launchSafely {
                delay(300L)
                events.emit(MapCardEvent.WorkplaceUnchanged)
            }
            return
        }

        // Pin and origin are both set to the new position, so a repeat call with the same
        // coordinates then takes the unchanged branch.
        launchSafely {
            pinLat = lat
            pinLng = lng
            originWorkplaceLat = lat
            originWorkplaceLng = lng

            delay(300L)
            events.emit(MapCardEvent.WorkplaceUpdated)
        }
    }

    /**
     * loadingState is true for the whole fetch and returns to false after either a success or an
     * error.
     */
    fun loadCurrentLocation(isInit: Boolean = false) {
        viewModelScope.launch {
            loadingState.value = true

            when (val result =
                currentLocationUseCase.fetchCurrentLocation(GetCurrentLocation.CurrentLocationParams())) {
                is ApiResult.Success -> {
                    myLat = result.data.latitude
                    myLng = result.data.longitude
                    myAccuracy = result.data.accuracy

                    // On the initial load the pin stays where it was (null at construction), so
                    // isWithinRange returns false until a pin is set.
                    if (!isInit) {
                        setPinLocation(result.data.latitude, result.data.longitude)
                    }

                    // This returns null only if myLat or myLng is null, in which case no location
                    // event is emitted.
                    val workplaceTrace = buildWorkplaceTrace()
                    if (workplaceTrace != null) {
                        if (isInit) {
                            events.emit(MapCardEvent.InitMyLocation(workplaceTrace))
                        } else {
                            events.emit(MapCardEvent.PinMyLocation(workplaceTrace))
                        }
                    }


                }

                is ApiResult.Error -> {
                    // The toast carries a string resource id, and no location event follows an
                    // error.
                    events.emit(MapCardEvent.ShowToast(R.string.locationError))
                }

            }

            loadingState.value = false
        }
    }

    /**
     * The trace is built from the device location, not the pin, despite the WORKPLACE_ field
     * names, and it uses the myLocationMarker id.
     */
    fun buildWorkplaceTrace(): TraceData? {
        if (myLat == null || myLng == null) {
            return null
        }
        return TraceData().apply {
            WORKPLACE_LAT = myLat!!
            WORKPLACE_LNG = myLng!!
            markerSvgId = R.id.myLocationMarker
        }
    }

    fun setPinLocation(lat: Double, lng: Double) {
        this.pinLat = lat
        this.pinLng = lng
    }

    /**
     * When no pin has been set, the trace falls back to 0.0, 0.0 and sets isDrag to true.
     */
    fun buildPinTrace() = TraceData().apply {
        WORKPLACE_LAT = pinLat ?: 0.0
        WORKPLACE_LNG = pinLng ?: 0.0
        markerSvgId = R.id.pinMarker
        isDrag = true
    }
}
