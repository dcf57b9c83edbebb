/*
 * Holds the state and one-shot navigation events for the workplace-not-found screen. The trigger
 * methods post Unit to SingleLiveEvents that the fragment observes. restoreState must run before
 * the texts and flags are filled. It reads auth mode, the QR flag and place data from the saved
 * bundle and picks the title and button texts for the auth mode. When no place data was saved, it
 * starts loadLastLocation to build a place from the last GPS fix.
 */
package me.obteno.io.architecture.zallalin.main

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

@HiltViewModel
class ZallaLinNotFoundViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val gpsLastLocation: GetGpsLastLocation,
) : KotlinBaseViewModel(context) {

    /**
     * Each trigger carries Unit, because only the firing matters to observers, not the value.
     */
    private val _navigateToInputTrigger = SingleLiveEvent<Unit>()
    val navigateToInput: LiveData<Unit> = _navigateToInputTrigger

    private val _resultTrigger = SingleLiveEvent<Unit>()
    val resultEvent: LiveData<Unit> = _resultTrigger

    private val _checkLocationTrigger = SingleLiveEvent<Unit>()
    val checkLocationEvent: LiveData<Unit> = _checkLocationTrigger

    /**
     * It is never exposed. It holds either the restored place data or a place built from the last
     * GPS location.
     */
    private val workplaceDataEvent: SingleLiveEvent<TraceData> = SingleLiveEvent()

    private val _titleText = MutableLiveData<String>()
    val title: LiveData<String> = _titleText

    private val _descriptionText = MutableLiveData<String>()
    val description: LiveData<String> = _descriptionText

    private val _buttonText = MutableLiveData<String>()
    val buttonText: LiveData<String> = _buttonText

    private val _showNextButton = MutableLiveData<Boolean>(false)
    val showNextButton: LiveData<Boolean> = _showNextButton

    /**
     * The initial value comes from the client config and is overwritten in restoreState.
     */
    private val _locationCheckEnabled = MutableLiveData(ClientConfig.isZallaLinTarget)
    val locationCheckEnabled: LiveData<Boolean> = _locationCheckEnabled

    private val _notQrAuth = MutableLiveData(ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.QR)
    val notQrAuth: LiveData<Boolean> = _notQrAuth

    /**
     * It stays PUNCHIN when the bundle is null or has no auth mode, which selects the punch-in
     * texts below.
     */
    private var authMode = AUTH_MODE.PUNCHIN

    /**
     * Assigning value directly means callers must be on the main thread, as LiveData.setValue
     * requires.
     */
    fun triggerNavigateToInput() {
        _navigateToInputTrigger.value = Unit
    }

    fun triggerCheckLocation() {
        _checkLocationTrigger.value = Unit
    }

    fun triggerResult() {
        _resultTrigger.value = Unit
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getSerializable("EXTRA_KEY_AUTH_MODE")?.let {
            authMode = it as AUTH_MODE
        }

        // The let block yields Unit, so loadLastLocation runs only when the bundle is null or
        // holds no place data. The cast expects the stored object to be a WorkplaceLegacy.
        savedInstanceState?.getSerializable("EXTRA_KEY_PLACE_DATA")?.let {
            workplaceDataEvent.value = it as WorkplaceLegacy
        } ?: kotlin.run { loadLastLocation() }

        // A null bundle gives null != true, which is true. For example, a bundle with
        // EXTRA_KEY_IS_QR_AUTH true turns the check off in both branches, and non-QR types also
        // need isZallaLinTarget.
        _locationCheckEnabled.value = when (ClientConfig.attWorkplaceAuthType) {
            AttWorkplaceAuthType.QR ->
                savedInstanceState?.getBoolean("EXTRA_KEY_IS_QR_AUTH") != true

            else ->
                savedInstanceState?.getBoolean("EXTRA_KEY_IS_QR_AUTH") != true
                        && ClientConfig.isZallaLinTarget
        }

        _notQrAuth.value = when (ClientConfig.attWorkplaceAuthType) {
            // A null bundle gives true here. Because getBoolean defaults to false, a bundle
            // without the key gives false. In the else branch the type is never QR, so it is
            // always true.
            AttWorkplaceAuthType.QR -> savedInstanceState?.getBoolean("EXTRA_KEY_IS_QR_AUTH") != false

            else -> ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.QR
        }

        when (authMode) {
            // Only punch-out sets a description and shows the next button. The other modes leave
            // description at its previous value.
            AUTH_MODE.PUNCHOUT -> {
                _titleText.value = wrappedContext.getString(R.string.punchOutTitle)
                _descriptionText.value = wrappedContext.getString(R.string.punchOutDescription)
                _buttonText.value = wrappedContext.getString(R.string.punchOutButton)
                _showNextButton.value = true
            }
            AUTH_MODE.ARRIVE -> {
                _titleText.value = wrappedContext.getString(R.string.returnArriveTitle)
                _buttonText.value = wrappedContext.getString(R.string.arriveButton)
                _showNextButton.value = false
            }
            AUTH_MODE.RETURN -> {
                _titleText.value = wrappedContext.getString(R.string.returnArriveTitle)
                _buttonText.value = wrappedContext.getString(R.string.returnButton)
                _showNextButton.value = false
            }
            else -> {
                _titleText.value = wrappedContext.getString(R.string.punchInTitle)
                _buttonText.value = wrappedContext.getString(R.string.punchInButton)
                _showNextButton.value = false
            }
        }
    }

    private fun loadLastLocation() {
        // The launch runs in viewModelScope, so it is cancelled when the view model is cleared.
        // The place arrives after restoreState has returned.
        viewModelScope.launch {
            when (val result = gpsLastLocation(GetGpsLastLocation.GpsLastLocationParams())) {
                is ApiResult.Success -> workplaceDataEvent.value =
                    WorkplaceLegacy().also { place ->
                        place.WORKPLACE_LAT = (result.data as IOGpsLocation).latitude
                        // result.data is cast to IOGpsLocation, and the posted place has only
                        // latitude and longitude set.
                        place.WORKPLACE_LNG = (result.data as IOGpsLocation).longitude
                    }

                is ApiResult.Error -> {

                }
            }
        }
    }
}
