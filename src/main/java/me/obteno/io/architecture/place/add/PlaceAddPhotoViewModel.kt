/*
 * Holds a place-registration draft while photos are taken, stores each photo's Wi-Fi scan as
 * access point records, and submits the draft. setPlace must run first: addWifiPhotos, removePhoto
 * and checkWorkplaceMatch all read the stored place and do nothing while it is null. Photo scans
 * live in the draft's photoList map, keyed by photo name. checkWorkplaceMatch and requestWorkPlace
 * report back only through one-shot Event LiveData that the screen observes.
 */
package me.obteno.io.architecture.place.add

import android.content.Context
import android.net.wifi.ScanResult
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.place.add.domain.usecase.RequestWorkplace
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.data.Account
import me.obteno.io.shared.workplace.ApData
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import unnamed.ShopLogger

@HiltViewModel
class PlaceAddPhotoViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    @Inject
    lateinit var requestWorkplace: RequestWorkplace //가입 신청 UseCase

    private var place: AddPlace? = null


    /**
     * Starts false. setPlace sets it from the photo count.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    fun getLoading(): MutableLiveData<Boolean> {
        return this.loading
    }

    /**
     * Emits only when triggerSubmit is called; it carries no data.
     */
    private val _add = MutableLiveData<Event<Unit>>()
    val submitResult: LiveData<Event<Unit>> = _add


    /**
     * Receives the draft when the logged-in user's PlaceID differs from the draft's workplace id;
     * matchEvent receives it otherwise.
     */
    private val mismatch = MutableLiveData<Event<AddPlace>>()
    val mismatchResult: LiveData<Event<AddPlace>> = mismatch

    private val matchEvent = MutableLiveData<Event<AddPlace>>()
    val match: LiveData<Event<AddPlace>> = matchEvent

    /**
     * Carries the workplace that was sent, once the request succeeds.
     */
    private val uploadState = MutableLiveData<Event<WorkplaceLegacy?>>()
    val uploadResult: LiveData<Event<WorkplaceLegacy?>> = uploadState

    fun setPlace(addPlace: AddPlace?) {
        this.place = addPlace
        val list = addPlace?.photoList
        // True once the draft holds at least four photos: 3 gives false and 4 gives true. A draft
        // with no photo map leaves the value unchanged.
        if (list != null) this.loading.value = list.size >= 4
    }

    /**
     * Copies SSID and the upper-cased BSSID, so "aa:bb" becomes "AA:BB". Any exception is logged,
     * and the entries built before it are still returned.
     */
    private fun toApDataList(list: List<ScanResult>): MutableList<ApData> {
        val dataList = mutableListOf<ApData>()
        try {
            for (data in list) {
                val newData = ApData()
                newData.SSID = data.SSID
                newData.MAC = data.BSSID.uppercase()
                dataList.add(newData)
            }
        } catch (e: Exception) {
            ShopLogger.instance.logDebugMessage(e.toString())
        }
        return dataList
    }

    override fun restoreState(bundle: Bundle?) {
    }

    fun addWifiPhotos(photoName: String?, wifiList: List<ScanResult>) {
        if (photoName != null) {
            val addPlace = place
            if (addPlace != null) {
                if (addPlace.photoList == null) {
                    // The map is created lazily on the first photo. A repeated photoName replaces
                    // that photo's earlier scan.
                    addPlace.photoList = HashMap()
                }
                addPlace.photoList!![photoName] = toApDataList(wifiList)
            }
        }
    }

    fun checkWorkplaceMatch() {
        val place1 = place
        if (place1 != null) {
            // If the draft has no workplaceLegacy, its id reads as null, so this counts as a
            // mismatch unless PlaceID is also null.
            if (Account.getLoginUser().PlaceID != (place1.workplaceLegacy?.WORKPLACE_ID)) {
                mismatch.value = Event(place1)
            } else {
                matchEvent.value = Event(place1)
            }
        }
    }

    fun triggerSubmit() {
        _add.value = Event(Unit)
    }

    fun removePhoto(photoId: String?) {
        if (photoId != null) {
            val addPlace = place
            if (addPlace != null) {
                addPlace.photoList?.remove(photoId)
            }
        }
    }

    /**
     * Submits the draft given as the argument, not the stored place. mutableFourth is set true
     * before the coroutine starts and false in both callbacks.
     */
    fun requestWorkPlace(addPlace: AddPlace?) {
        if (addPlace != null) {
            mutableFourth.value =  Event(true)
            viewModelScope.launch {
                val request = RequestWorkplace.Request(
                    addPlace.workplaceLegacy,
                    addPlace.facePath,
                    addPlace.faceWifiList,
                    addPlace.photoList,
                    addPlace.defaultWorkplace
                )

                mutableFirst.value = Event(NetworkState.FACTORY.running())
                useCaseHandler.execute(
                    requestWorkplace,
                    request,
                    object : UseCase.UseCaseCallback<RequestWorkplace.Result?> {
                        override fun onSuccess(data: RequestWorkplace.Result?) {
                            handleResult(data)
                        }

                        override fun onError(error: String?) {
                            mutableFourth.value =  Event(false)
                            mutableFirst.value = Event(NetworkState.FACTORY.error(error))
                        }

                        // The returned data is not read. Success emits the workplaceLegacy that
                        // was sent, then marks the network state as succeeded.
                        private fun handleResult(data: RequestWorkplace.Result?) {
                            mutableFourth.value =  Event(false)
                            uploadState.value = Event(addPlace.workplaceLegacy)
                            mutableFirst.value = Event(NetworkState.FACTORY.success())
                        }
                    })
            }
        }
    }

}
