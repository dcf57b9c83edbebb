/*
 * Checks how far the user's location is from a stored workplace point and passes the result to the
 * screen as one-shot LiveData events. The workplace coordinates come from setWorkplaceLocation,
 * and the user's location object comes from bindAddPlace. startLocationCheck and stopLocationCheck
 * drive the locationCheck flag and the dialog events. checkDistance and stopLocationCheck both end
 * in applyLocation, which writes the workplace coordinates into the user's location object and
 * then raises either a save event or an update event.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class LocationCheckViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context){

    /**
     * The limit is in meters and is compared with the output of Location.distanceBetween; a
     * distance equal to the limit counts as outside.
     */
    private val radiusMeters: Float = 3000f
    /**
     * Its locationCheck field is kept in step with this view model's locationCheck on each start
     * and stop.
     */
    var addPlace: AddPlace? = null
    private val addPlaceEvent: MutableLiveData<Event<AddPlace>> = MutableLiveData()
    val addPlaceLive: LiveData<Event<AddPlace>> = addPlaceEvent
    private val placeSelectedEvent: MutableLiveData<Event<AddPlace>> = MutableLiveData()
    val placeSelectedLive: LiveData<Event<AddPlace>> = placeSelectedEvent

    val locationInRange: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    private val workplaceUpdateEvent: MutableLiveData<Event<WorkplaceLegacy>> = MutableLiveData()
    val workplaceUpdateLive: LiveData<Event<WorkplaceLegacy>> = workplaceUpdateEvent
    private val workplaceSaveEvent: MutableLiveData<Event<WorkplaceLegacy>> = MutableLiveData()
    val workplaceSaveLive: LiveData<Event<WorkplaceLegacy>> = workplaceSaveEvent

    /**
     * Holds the user's location object; applyLocation overwrites its coordinates in place.
     */
    val userLocationEvent: MutableLiveData<WorkplaceLegacy> = MutableLiveData()

    /**
     * Both stay 0.0 until setWorkplaceLocation finds a workplaceLegacy, so any earlier
     * checkDistance measures from latitude 0, longitude 0.
     */
    private var workplaceLat: Double = 0.0
    private var workplaceLng: Double = 0.0

    private val loadingEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val loadingLive: LiveData<Event<Unit>> = loadingEvent

    private val outOfRangeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val outOfRangeLive: LiveData<Event<Unit>> = outOfRangeEvent

    private val tooFarEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val tooFarLive: LiveData<Event<Unit>> = tooFarEvent

    private val dialogVisibleEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val dialogVisibleLive: LiveData<Event<Boolean>> = dialogVisibleEvent

    /**
     * Uses three values: -1 before any check or bind, 1 while a check is running, and 0 once it
     * has stopped.
     */
    val locationCheck: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = -1 }


    override fun restoreState(bundle: Bundle?) {

    }

    fun emitAddPlace(){
        addPlace?.let {
            addPlaceEvent.value = Event(it)
        }
    }

    fun startLocationCheck(){

        locationCheck.value = 1
        dialogVisibleEvent.value = Event(true)
        addPlace?.locationCheck = 1

    }

    /**
     * A stop only has an effect while the value is 1: it hides the dialog and applies the location
     * as a save; the value is always reset to 0 afterwards.
     */
    fun stopLocationCheck(){
        locationCheck.value?.let { watching ->
            if(watching==1) {
                dialogVisibleEvent.value = Event(false)
                applyLocation(true)
            }
        }
        locationCheck.value  = 0
        addPlace?.locationCheck = 0
    }

    fun setWorkplaceLocation(addPlace: AddPlace){

        addPlace.workplaceLegacy?.let {
            workplaceLat = it.WORKPLACE_LAT
            workplaceLng = it.WORKPLACE_LNG
        }

    }

    /**
     * For example, 3200 m reaches the 3000 m limit, so it raises out-of-range, hides the dialog
     * and applies as an update; 2500 m only sets locationInRange. Nothing here sets it back to
     * false.
     */
    fun checkDistance(lat: Double, lng: Double){

        val results = FloatArray(1)
        // distanceBetween writes the distance in meters into results[0].
        Location.distanceBetween(workplaceLat, workplaceLng, lat, lng, results)
        if(results[0]>=radiusMeters){
            //user is outside acceptable range
            outOfRangeEvent.value = Event(Unit)
            dialogVisibleEvent.value = Event(false)
            applyLocation(false)
        }
        else{
            locationInRange.value = true
        }
    }

    /**
     * Requires a bound user location, addPlace and its userWorkplaceLegacy; if any is missing,
     * nothing is emitted.
     */
    fun validateSelection(){

        userLocationEvent.value?.let { workplace ->

            this.addPlace?.let {
                if(this.addPlace?.userWorkplaceLegacy==null) return@let
                val radius: Double = workplace.radius
                val empRange: Float = this.addPlace?.userWorkplaceLegacy!!.Accuracy
                val userDistance = AppUtils.distanceWithinRange(radius,
                    empRange, workplace.WORKPLACE_LAT, workplace.WORKPLACE_LNG,
                    addPlace?.userWorkplaceLegacy!!.WORKPLACE_LAT, addPlace?.userWorkplaceLegacy!!.WORKPLACE_LNG)
                // Any result above -1f counts as a valid pick, and -1f or below raises tooFar.
                if(userDistance>-1f) this.addPlace?.let {
                    placeSelectedEvent.value = Event(it)
                }
                else tooFarEvent.value = Event(Unit)
            }

        }

    }

    /**
     * The suppress argument selects the path: true (from stopLocationCheck) raises the save event,
     * false (from checkDistance) raises the update event. Loading is signalled first, and
     * locationInRange is cleared even when no user location is bound.
     */
    fun applyLocation(suppress: Boolean){
        loadingEvent.value = Event(Unit)

        userLocationEvent.value?.let {
            it.WORKPLACE_LAT = workplaceLat
            it.WORKPLACE_LNG = workplaceLng
            if(suppress) workplaceSaveEvent.value = Event(it)
            else workplaceUpdateEvent.value = Event(it)
        }
        locationInRange.value = false
    }

    /**
     * A null addPlace leaves userLocationEvent and locationCheck unchanged but still clears the
     * stored addPlace; a non-null one can set userLocationEvent to null if its workplaceLegacy is
     * null.
     */
    fun bindAddPlace(addPlace: AddPlace?){

        addPlace?.let {
            this.userLocationEvent.value = it.workplaceLegacy
        }
        this.addPlace = addPlace

        addPlace?.let {
            this.locationCheck.value = it.locationCheck
        }
    }

}
