/*
 * Holds the AddPlace in progress and publishes one-shot events for the location and face actions,
 * navigation carrying the place, and a facePresent flag. setPlace must come first, because
 * updateFace, requestNavigation and the flag update all do nothing while place is null. updateFace
 * stores a face path and the Wi-Fi scan converted to ApData, then recomputes the flag.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.net.wifi.ScanResult
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.shared.workplace.ApData
import unnamed.ShopLogger

@HiltViewModel
class PlaceAddViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val mutableLocationEvent = MutableLiveData<Event<Unit>>()
    val locationEvent: LiveData<Event<Unit>> = mutableLocationEvent

    private val mutableFaceEvent = MutableLiveData<Event<Unit>>()
    val faceEvent: LiveData<Event<Unit>> = mutableFaceEvent

    /**
     * Starts false. After setPlace or updateFace, it becomes true only when the place has a
     * non-null facePath.
     */
    val facePresent = MutableLiveData<Boolean>().apply { value = false }

    private var place: AddPlace? = null

    private val mutableNavigation = MutableLiveData<Event<AddPlace>>()
    val navigation: LiveData<Event<AddPlace>> = mutableNavigation

    fun applyPlace(addPlace: AddPlace) {
    }

    override fun restoreState(savedState: Bundle?) {
    }

    fun triggerLocation() {
        mutableLocationEvent.value = Event(Unit)
    }

    fun triggerFace() {
        mutableFaceEvent.value = Event(Unit)
    }

    fun setPlace(addPlace: AddPlace) {
        place = addPlace
        updateFaceState()
    }

    fun updateFace(facePath: String, wifiList: List<ScanResult>?) {
        place?.let {
            it.facePath = facePath
            // A null scan list stores null rather than an empty list.
            it.faceWifiList = wifiList?.let(::convertScanResults)
        }
        updateFaceState()
    }

    fun requestNavigation() {
        place?.let { mutableNavigation.value = Event(it) }
    }

    private fun updateFaceState() {
        // Does nothing while place is null, so facePresent keeps its last value.
        place?.let { facePresent.value = it.facePath != null }
    }

    fun convertScanResults(scanResults: List<ScanResult>): List<ApData> {
        val apList = ArrayList<ApData>()
        try {
            for (item in scanResults) {
                val apData = ApData()
                apData.SSID = item.SSID
                // Locale.ROOT keeps the uppercased MAC the same on any device locale.
                apData.MAC = item.BSSID.uppercase(Locale.ROOT)
                apList.add(apData)
            }
        } catch (ex: Exception) {
            ShopLogger.instance.logDebugMessage(ex.toString())
        }
        return apList
    }
}
