/*
 * Backs the address step of adding a place: it keeps the address, detail text, coordinates and an
 * address-check flag for the current `AddPlace`, and exposes them to the screen as LiveData
 * through getters. `bindPlace` must run first, because `validateAndSubmit`, `saveAddress`,
 * `submitPlace` and the geocode callback all act on the held `addPlace` and emit nothing while it
 * is null. `saveAddress` publishes the edited values and writes them into the workplace object.
 * `validateAndSubmit` either emits the checked place at once or geocodes the shown address again.
 * In that case `GeoCodeCallback` stores the new coordinates, emits the checked place and reports
 * progress through the inherited `mutableFirst`.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.place.add.domain.usecase.GetGeoCode
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.shared.workplace.WorkplaceLegacy

@HiltViewModel
class PlaceAddAddressViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {
    private val addressLive: MutableLiveData<String?> = MutableLiveData()
    private val addressDetailLive: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds the address alone when the detail is empty; otherwise it holds address, a space and
     * detail, so "A" and "B" become "A B".
     */
    private val fullAddressLive: MutableLiveData<Any?> = MutableLiveData()
    private val placeEvent: MutableLiveData<Event<AddPlace?>> = MutableLiveData()
    private val placeEventData: LiveData<Event<AddPlace?>> = placeEvent

    private val placeCheckedEvent: MutableLiveData<Event<AddPlace?>> = MutableLiveData()
    private val placeCheckedData: LiveData<Event<AddPlace?>> = placeCheckedEvent

    private val workplaceEvent: MutableLiveData<Event<WorkplaceLegacy?>> = MutableLiveData()
    private val workplaceEventData: LiveData<Event<WorkplaceLegacy?>> = workplaceEvent

    private val loadingEvent: MutableLiveData<Event<Any?>> = MutableLiveData()
    /**
     * This is the same object as `loadingEvent`, so `getFullAddressData` observers receive the
     * `Event(Unit)` posted at the start of `saveAddress`.
     */
    private val fullAddressEvent: LiveData<Event<Any?>> = loadingEvent
    /**
     * The editable fields below are filled by `loadAddress` and the screen, and `saveAddress` is
     * what publishes them to LiveData and the workplace.
     */
    var addPlace: AddPlace? = null
    var address: String? = null
    var addressDetail: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    // -1: unset, 1: address checked, 0: not checked
    private val addressCheck: MutableLiveData<Int> = MutableLiveData()

    /**
     * Starts false; `requestExit` only clears `exitEvent` while this is false.
     */
    private val expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    private val placeLive: MutableLiveData<WorkplaceLegacy?> = MutableLiveData()
    private val exitEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    private val exitEventData: LiveData<Any?> = exitEvent

    /**
     * One-shot copy of `expanded`, written by `toggleExpanded` and exposed through
     * `getAddressDetailData`.
     */
    private val expandedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val expandedData: LiveData<Boolean> = expandedEvent

    /**
     * Field-injected after construction, so `checkAddress` can only run once Hilt has set it.
     */
    @Inject
    lateinit var getGeoCode: GetGeoCode

    init {
        // Stays -1 until `bindPlace` copies a check value from a non-null `AddPlace`.
        addressCheck.value = -1
    }


    /**
     * Copies the workplace's stored address, detail and coordinates into the editable fields
     * without touching any LiveData; it does nothing when the place has no workplace.
     */
    fun loadAddress(addPlace: AddPlace) {
        val place = addPlace.workplaceLegacy
        if (place != null) {
            address = place.WORKPLACE_ADDR
            addressDetail = place.WORKPLACE_ADDR_DETAIL
            latitude = place.WORKPLACE_LAT
            longitude = place.WORKPLACE_LNG
        }
    }


    /**
     * The comparison runs only when the check flag is 1. If the shown address or detail differs
     * from the stored workplace, the address is geocoded again and the checked event comes later
     * from `GeoCodeCallback`. With -1, 0 or matching values the checked place is emitted here
     * directly.
     */
    fun validateAndSubmit() {
        val checkValue = addressCheck.value
        if (checkValue != null && checkValue == 1) {
            if (addressLive.value != addPlace?.workplaceLegacy?.WORKPLACE_ADDR) {
                checkAddress()
                return
            }
            if (addressDetailLive.value != addPlace?.workplaceLegacy?.WORKPLACE_ADDR_DETAIL) {
                checkAddress()
                return
            }
        }
        addPlace?.let { placeCheckedEvent.value = Event(it) }
    }

    fun submitPlace() {
        addPlace?.let { placeEvent.value = Event(it) }
    }

    /**
     * The loading event goes out first, so observers of `getFullAddressData` are told before the
     * address LiveData changes.
     */
    fun saveAddress() {
        loadingEvent.value = Event(Unit)
        addressLive.value = address
        addressDetailLive.value = addressDetail
        if (TextUtils.isEmpty(addressDetail)) {
            fullAddressLive.value = address
        }else{
            fullAddressLive.value  = address +" "+ addressDetail
        }

        // The workplace is mutated in place, so every holder of this `AddPlace` sees the new
        // values; the workplace event fires only when a workplace exists.
        val place = addPlace?.workplaceLegacy
            place?.let {
                place.WORKPLACE_LAT = latitude
                place.WORKPLACE_LNG = longitude
                place.WORKPLACE_ADDR = address
                place.WORKPLACE_ADDR_DETAIL = addressDetail
                workplaceEvent.value = Event(it)
            }
    }


    /**
     * A null place clears the address LiveData and `addPlace`, and leaves the check flag
     * unchanged. When the detail is non-empty, the full address is taken from the workplace's own
     * `fullAddress` rather than built here.
     */
    fun bindPlace(place: AddPlace?) {
        val workplaceLegacy = place?.workplaceLegacy
        addressLive.value = workplaceLegacy?.WORKPLACE_ADDR
        addressDetailLive.value = workplaceLegacy?.WORKPLACE_ADDR_DETAIL
        if(TextUtils.isEmpty(workplaceLegacy?.WORKPLACE_ADDR_DETAIL)){
            fullAddressLive.value = workplaceLegacy?.WORKPLACE_ADDR
        }else{
            fullAddressLive.value = workplaceLegacy?.fullAddress
        }

        placeLive.value = workplaceLegacy
        addPlace = place
        if (addPlace != null) {
            addressCheck.value = addPlace?.addressCheck
        }
    }

    fun setAddressResult(result: String) {
        addressLive.value = result
    }

    override fun restoreState(bundle: Bundle?) {
    }


    /**
     * Geocodes the current `addressLive` value, which may be null, and hands the result to
     * `GeoCodeCallback` through `useCaseHandler`.
     */
    fun checkAddress() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val request = GetGeoCode.Request(addressLive.value)
            useCaseHandler.execute(getGeoCode, request,
                GeoCodeCallback(this@PlaceAddAddressViewModel)
            )
        }
    }

    /**
     * Sets the flag both in LiveData and on `addPlace`, so a later `bindPlace` with the same
     * object restores the checked state.
     */
    fun markAddressChecked() {
        addressCheck.value = 1
        addPlace?.addressCheck = 1
    }

    /**
     * If the address was checked, `saveAddress` runs first so the edited values reach the
     * workplace before the flag drops to 0.
     */
    fun resetAddressCheck() {
        val checkValue = addressCheck.value
        if (checkValue != null && checkValue == 1) {
            saveAddress()
        }
        addressCheck.value = 0
        addPlace?.addressCheck = 0
    }


    fun requestExit() {
        if (expanded.value == false) {
            exitEvent.clear()
        }
    }

    fun toggleExpanded() {
        // A null value counts as false, so the first toggle from an unset state gives true.
        expanded.value = !(expanded.value ?: false)
        expandedEvent.value = expanded.value ?: false
    }


    /**
     * Reaches the view model's private fields through companion accessors. A null response skips
     * all updates, but `LOADED` is still posted.
     */
    private class GeoCodeCallback(private val model: PlaceAddAddressViewModel) :
        UseCase.UseCaseCallback<GetGeoCode.Response2?> {
        override fun onSuccess(response: GetGeoCode.Response2?) {
            response?.let {
                val addPlace = getAddPlaceOf(model)
                if (addPlace != null) {
                    val place = addPlace.workplaceLegacy
                    if(place != null) {
                        place.WORKPLACE_ADDR = model.addressLive.value
                        place.WORKPLACE_ADDR_DETAIL = model.addressDetailLive.value
                        place.WORKPLACE_LAT = response.latitude
                        place.WORKPLACE_LNG = response.longitude
                    }

                    // Emitted even when the place has no workplace, in which case no coordinates
                    // were stored.
                    getAddressCheckLiveOf(model).value = Event(addPlace)
                }
            }

            getMutableFirstOf(model).value = Event(NetworkState.LOADED)
        }

        override fun onError(s: String) {
            getMutableFirstOf(model).value = Event(NetworkState.error(s))
        }

        companion object {
            private fun getAddPlaceOf(model: PlaceAddAddressViewModel): AddPlace? {
                return model.addPlace
            }

            private fun getAddressCheckLiveOf(model: PlaceAddAddressViewModel): MutableLiveData<Event<AddPlace?>> {
                return model.placeCheckedEvent
            }

            private fun getMutableFirstOf(model: PlaceAddAddressViewModel): MutableLiveData<Event<NetworkState>> {
                return model.mutableFirst
            }
        }
    }

    fun getExpandedLive(): MutableLiveData<Boolean> {
        return expanded
    }

    fun getAddressCheck(): MutableLiveData<Int> {
        return addressCheck
    }

    fun getPlaceLive(): MutableLiveData<WorkplaceLegacy?> {
        return placeLive
    }

    fun getExitData(): LiveData<Any?> {
        return exitEventData
    }

    fun getWorkplaceData(): LiveData<Event<WorkplaceLegacy?>> {
        return workplaceEventData
    }

    fun getPlaceEventData(): LiveData<Event<AddPlace?>> {
        return placeEventData
    }

    fun getPlaceCheckedData(): LiveData<Event<AddPlace?>> {
        return placeCheckedData
    }

    fun getFullAddressData(): LiveData<Event<Any?>> {
        return fullAddressEvent
    }

    /**
     * Returns the one-shot expanded flag from `toggleExpanded`, not detail text.
     */
    fun getAddressDetailData(): LiveData<Boolean> {
        return expandedData
    }

    fun getFullAddressLive(): MutableLiveData<Any?> {
        return fullAddressLive
    }

    fun getAddressLive(): MutableLiveData<String?> {
        return addressLive
    }

    fun getAddressDetailLive(): MutableLiveData<String?> {
        return addressDetailLive
    }
}
