/*
 * Drives the location step of adding a place. It keeps the AddPlace, a target coordinate taken
 * from its workplaceLegacy, and checkState, which is -1 at first, 1 while checking and 0 after
 * stopping; the same value is mirrored into place.locationCheck. checkLocation measures the
 * distance to the target and, beyond radiusMeters, reports outOfRange and saves. stopLocationCheck
 * saves only when a check was running. saveWorkplace writes the target back into the workplace
 * value and emits either workplaceCreated or workplaceUpdated. verifyUserWorkplace compares the
 * workplace with the user's recorded position and emits either placeSelected or mismatch.
 * loadWorkplace must run before checkLocation, or the target stays at 0.0, 0.0.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import text.AttendanceFormatter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class PlaceAddLocationViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    private var place: AddPlace? = null
    private var targetLat: Double = 0.0
    private var targetLng: Double = 0.0
    /**
     * The radius is 3000 metres, and a distance of exactly 3000 already counts as out of range.
     */
    private val radiusMeters: Float = 3000f

    private val mutablePlaceReady = MutableLiveData<Event<AddPlace>>()
    val placeReady: LiveData<Event<AddPlace>> get() = mutablePlaceReady
    private val mutablePlaceSelected = MutableLiveData<Event<AddPlace>>()
    val placeSelected: LiveData<Event<AddPlace>> get() = mutablePlaceSelected
    private val mutableChecking = MutableLiveData<Boolean>()
    val checking: MutableLiveData<Boolean> get() = mutableChecking
    private val mutableWorkplaceUpdated = MutableLiveData<Event<WorkplaceLegacy>>()
    val workplaceUpdated: LiveData<Event<WorkplaceLegacy>> get() = mutableWorkplaceUpdated
    private val mutableWorkplaceCreated = MutableLiveData<Event<WorkplaceLegacy>>()
    val workplaceCreated: LiveData<Event<WorkplaceLegacy>> get() = mutableWorkplaceCreated
    private val mutableSaved = MutableLiveData<Event<Unit>>()
    val saved: LiveData<Event<Unit>> get() = mutableSaved
    private val mutableOutOfRange = MutableLiveData<Event<Unit>>()
    val outOfRange: LiveData<Event<Unit>> get() = mutableOutOfRange
    private val mutableMismatch = MutableLiveData<Event<Unit>>()
    val mismatch: LiveData<Event<Unit>> get() = mutableMismatch
    private val mutableLocationCheck = MutableLiveData<Event<Boolean>>()
    val locationCheck: LiveData<Event<Boolean>> get() = mutableLocationCheck

    /**
     * The state is -1 until a check starts; setPlace overwrites it with the place's stored
     * locationCheck.
     */
    val checkState = MutableLiveData<Int>()
    val workplace = MutableLiveData<WorkplaceLegacy>()

    init {
        mutableChecking.value = false
        checkState.value = -1
    }

    override fun restoreState(args: Bundle?) {

    }

    fun startLocationCheck()
    {
        checkState.value = 1
        mutableLocationCheck.value = Event(true)
        place?.let {
            it.locationCheck = 1
        }
    }

    fun stopLocationCheck() {
        // Only an active check (state 1) triggers a save, and it saves with created = true.
        // Stopping from state -1 or 0 just sets the state to 0.
        if(checkState.value == 1){
            mutableLocationCheck.value = Event(false)
            saveWorkplace(true)
        }
        checkState.value = 0

        place?.let {
            it.locationCheck = 0
        }
    }

    fun loadWorkplace(place: AddPlace) {
        // Without a workplaceLegacy the previous target stays in effect, which at first is 0.0,
        // 0.0.
        val wp = place.workplaceLegacy
        if (wp != null) {
            targetLat = wp.WORKPLACE_LAT
            targetLng = wp.WORKPLACE_LNG
        }
    }

    fun checkLocation(lat: Double, lng: Double) {
        val results = FloatArray(1)
        // distanceBetween writes the distance in metres into results[0]. For example, 3500 m emits
        // outOfRange and locationCheck(false), then calls saveWorkplace(false), which emits
        // workplaceUpdated. A distance of 200 m only sets checking to true.
        Location.distanceBetween(targetLat, targetLng, lat, lng, results)
        val distanceMeters = results[0]
        if (distanceMeters >= radiusMeters) {
            mutableOutOfRange.value = Event(Unit)
            mutableLocationCheck.value = Event(false)
            saveWorkplace(false)
        } else {
            mutableChecking.value = true
        }
    }

    fun verifyUserWorkplace() {
        // Both the workplace value and the user's recorded workplace must be present; otherwise
        // nothing is emitted.
        if (workplace.value == null || place?.userWorkplaceLegacy == null) {
            return
        }

        // Compares the workplace area against the user's recorded position; above -1 counts as a match
        val score = AttendanceFormatter.distanceWithinRange(
            workplace.value?.radius!!,
            place?.userWorkplaceLegacy!!.Accuracy,
            workplace.value?.WORKPLACE_LAT!!,
            workplace.value?.WORKPLACE_LNG!!,
            place?.userWorkplaceLegacy!!.WORKPLACE_LAT,
            place?.userWorkplaceLegacy!!.WORKPLACE_LNG
        )

        // Any score above -1, including 0, selects the place; a score of -1 or lower emits
        // mismatch.
        if (score > -1f) {
            place?.let {
                mutablePlaceSelected.value = Event(it)
            }
        } else {
            mutableMismatch.value = Event(Unit)
        }
    }

    fun emitPlaceReady() {
        place?.let {
            mutablePlaceReady.value = Event(it)
        }
    }

    fun saveWorkplace(created: Boolean) {
        // saved is emitted even when workplace holds no value, and checking is reset to false in
        // every case.
        mutableSaved.value = Event(Unit)
        if (workplace.value != null) {
            // This changes the held WorkplaceLegacy object without setting the LiveData again, so
            // observers of workplace are not notified. Listeners see the new coordinates only
            // through the created or updated event.
            workplace.value?.WORKPLACE_LAT = targetLat
            workplace.value?.WORKPLACE_LNG = targetLng
            if (created) {
                mutableWorkplaceCreated.value = Event(workplace.value!!)
            } else {
                mutableWorkplaceUpdated.value = Event(workplace.value!!)
            }
        }
        mutableChecking.value = false
    }

    fun setPlace(place: AddPlace?) {
        // A null place still clears this.place but keeps the previous workplace value and
        // checkState.
        if (place != null) {
            val workplace = place.workplaceLegacy
            this.workplace.value = workplace
        }
        this.place = place
        if (place != null) {
            // This restores the place's own check state, so a place stored with locationCheck 1
            // lets a later stopLocationCheck save it.
            checkState.value = place.locationCheck
        }
    }
}
