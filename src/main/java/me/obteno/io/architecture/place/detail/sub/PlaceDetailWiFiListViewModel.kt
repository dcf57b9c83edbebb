package me.obteno.io.architecture.place.detail.sub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.workplace.ApData

/**
 * The workplace's Wi-Fi access points in PlaceDetailWiFiListDialogFragment: the list (empty: the
 * empty state) and the register button's request, which the dialog confirms before it scans.
 */
@HiltViewModel
class PlaceDetailWiFiListViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val apListData = MutableLiveData<List<ApData>>(emptyList())
    val apList: LiveData<List<ApData>> = apListData

    private val apListVisible = MutableLiveData<Boolean>()
    private val openWifiRegisterDialog = MutableLiveData<Event<Unit>>()

    override fun restoreState(args: Bundle?) {}

    fun getApListVisible(): LiveData<Boolean> = apListVisible

    fun getOpenWifiRegisterDialog(): LiveData<Event<Unit>> = openWifiRegisterDialog

    fun setApList(list: List<ApData>?) {
        apListData.value = list.orEmpty()
        apListVisible.value = !list.isNullOrEmpty()
    }

    /** The register button: the dialog asks before it scans the Wi-Fi again. */
    fun requestWifiRegister() {
        openWifiRegisterDialog.value = Event(Unit)
    }
}
