/*
 * Holds an AddPlace handed in by the screen and tracks whether a face image path has been attached
 * to it, exposing that as faceReady. setPlace has to be called first, because refreshFaceReady,
 * applyFacePath and emitPlaceSelected leave the place untouched while it is null. applyFacePath
 * stores the path and the converted Wi-Fi scan results on that same place, then recomputes
 * faceReady. The done, cancel and placeSelected streams carry navigation signals wrapped in Event.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.net.wifi.ScanResult
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import logging.Logger
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.shared.workplace.ApData

@HiltViewModel
class PlaceAddFaceViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    private var place: AddPlace? = null
    val faceReady = MutableLiveData<Boolean>()

    private val mutableDone = MutableLiveData<Event<Unit>>()
    val done: LiveData<Event<Unit>> get() = mutableDone
    private val mutableCancel = MutableLiveData<Event<Unit>>()
    val cancel: LiveData<Event<Unit>> get() = mutableCancel
    private val mutablePlaceSelected = MutableLiveData<Event<AddPlace>>()
    val placeSelected: LiveData<Event<AddPlace>> get() = mutablePlaceSelected

    init {
        // faceReady starts as false, so observers have a value before any place is set.
        faceReady.value = false
    }

    override fun restoreState(args: Bundle?) {

    }

    fun refreshFaceReady() {
        place?.let {
            // With no place set, faceReady keeps its previous value; otherwise it is true exactly
            // when facePath is non-null.
            faceReady.value = it.facePath != null
        }
    }

    /**
     * Each result keeps its SSID and gets an upper-cased BSSID, so "aa:bb:cc" becomes "AA:BB:CC".
     * If a result throws, for example on a null BSSID, the exception is logged and the entries
     * converted so far are returned.
     */
    fun convertScanResults(results: List<ScanResult>): List<ApData> {
        val wifiList = mutableListOf<ApData>()
        try {
            results.forEach { wifi ->
                val apData = ApData()
                apData.SSID = wifi.SSID
                apData.MAC = wifi.BSSID.uppercase()
                wifiList.add(apData)
            }
        } catch (e: Exception) {
            Logger.i(e.toString())
        }

        return wifiList
    }

    fun validatePlace(place: AddPlace) {

    }

    fun emitPlaceSelected() {
        place?.let {
            mutablePlaceSelected.value = Event(it)
        }
    }

    fun emitDone() {
        mutableDone.value = Event(Unit)
    }

    fun emitCancel() {
        mutableCancel.value = Event(Unit)
    }

    fun setPlace(place: AddPlace) {
        this.place = place
        refreshFaceReady()
    }

    fun applyFacePath(facePath: String, results: List<ScanResult>?) {
        place?.let {
            it.facePath = facePath
            // A null results list sets faceWifiList to null, which replaces any list stored
            // earlier.
            it.faceWifiList = results?.let { scanResults ->
                convertScanResults(scanResults)
            }
        }
        // This runs even when no place is set, and in that case faceReady stays as it was.
        refreshFaceReady()
    }
}
