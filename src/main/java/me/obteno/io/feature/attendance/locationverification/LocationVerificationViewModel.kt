/*
 * Drives attendance location verification: at startup it loads refusal reasons and, when the
 * client config enables location checks, the list of pending location-check calls, and exposes
 * these plus the last reported location as state flows. Commands such as checkLocation and
 * changeUserAuthMode turn use-case outcomes into one-shot UiAction events on a shared flow for the
 * screen to collect. onClickVerification passes the view model itself to runLocationVerification
 * along with the UI callbacks. Loader errors are rethrown as IOCommonException inside launchSafety
 * blocks.
 */
package me.obteno.io.feature.attendance.locationverification

import androidx.lifecycle.viewModelScope
import app.attendance.trace2.LocationCheckCall
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.attendance.GetCheckLocationRefusalReason
import me.obteno.domain.usecase.attendance.SetCurrentUserAuthMode
import me.obteno.domain.usecase.attendance.locationverification.CheckLocationConfirm
import me.obteno.domain.usecase.attendance.locationverification.CheckLocationConfirm.LocationCheckResult
import me.obteno.domain.usecase.attendance.locationverification.GetLocationReplyWaitList
import me.obteno.domain.usecase.attendance.locationverification.RequestLocationCheckReply
import me.obteno.domain.usecase.attendance.locationverification.SetCheckLocationRefusalReason
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.ui.base.BaseViewModel
import verification.VerificationRequest
import verification.VerificationRequestMapper

@HiltViewModel
class LocationVerificationViewModel @Inject constructor(
    private val checkLocationConfirm: CheckLocationConfirm,
    private val requestLocationCheckReply: RequestLocationCheckReply,
    private val setCheckLocationRefusalReason: SetCheckLocationRefusalReason,
    private val getCheckLocationRefusalReason: GetCheckLocationRefusalReason,
    private val getLocationReplyWaitList: GetLocationReplyWaitList,
    private val setCurrentUserAuthMode: SetCurrentUserAuthMode,
    private val getGpsLastLocation: GetGpsLastLocation,
) : BaseViewModel() {

    //region UI state

    sealed interface UiAction {
        data object RequestCheckLocation : UiAction
        data object ShowCamera : UiAction
        data object ShowExpiredPopup : UiAction
        data object ShowOTP : UiAction
    }

    /**
     * Built with the default replay of zero and no extra buffer, so an action emitted while
     * nothing collects is dropped rather than delivered later.
     */
    private val _uiActions = MutableSharedFlow<UiAction>()
    val uiActions: SharedFlow<UiAction> = _uiActions.asSharedFlow()

    /**
     * Empty until the first successful loadRefusalReasons; entries may be null as delivered by the
     * use case.
     */
    private val _refusalReasons = MutableStateFlow<List<String?>>(listOf())
    val refusalReasons: StateFlow<List<String?>> = _refusalReasons.asStateFlow()

    /**
     * Holds (0.0, 0.0) until emitLocation is first called.
     */
    private val _lastLocation = MutableStateFlow(Pair(0.0, 0.0))
    val lastLocation: StateFlow<Pair<Double, Double>> = _lastLocation.asStateFlow()

    /**
     * Stays empty when ClientConfig.isUseLocationCheck is false, because loadLocationCheckReply
     * returns before fetching.
     */
    private val _replyWaitList = MutableStateFlow<List<LocationCheckCall>>(listOf())
    val replyWaitList: StateFlow<List<LocationCheckCall>> = _replyWaitList.asStateFlow()

    //endregion

    init {
        // Refusal reasons are requested before the reply wait list.
        viewModelScope.launch {
            loadRefusalReasons()
            loadLocationCheckReply()
        }
    }

    /**
     * Only ShowCamera and ShowOTP persist a mode ("Face" or "OTP"); for example, ShowExpiredPopup
     * saves nothing but is still emitted below.
     */
    suspend fun changeUserAuthMode(uiAction: UiAction) {
        when (uiAction) {
            UiAction.ShowCamera -> setCurrentUserAuthMode.saveAuthMode("Face")
            UiAction.ShowOTP -> setCurrentUserAuthMode.saveAuthMode("OTP")
            else -> {}
        }
        _uiActions.emit(uiAction)
    }

    /** @return true if the last location is reported as a mock location. */
    suspend fun checkGps(): Boolean {
        val result = getGpsLastLocation.invoke(GetGpsLastLocation.GpsLastLocationParams())
        return when (result) {
            is ApiResult.Success -> false
            is ApiResult.Error -> {
                // Only the error code "MOCK_LOCATION" yields true; any other error, including one
                // with a null errorBody, is thrown with its status code.
                val isMock = result.errorBody?.errorCode == "MOCK_LOCATION"
                if (isMock) true else
                    throw IOCommonException(
                        errorBody = result.errorBody,
                        reason = result.statusCode,
                    )
            }
        }
    }

    suspend fun checkLocation(force: Boolean) {
        // The when covers the three LocationCheckResult values, mapping each to the matching
        // UiAction; force is passed to the use case unchanged.
        when (checkLocationConfirm.checkLocation(force)) {
            LocationCheckResult.RequestCheckLocation -> _uiActions.emit(UiAction.RequestCheckLocation)
            LocationCheckResult.RequestAuthFace -> _uiActions.emit(UiAction.ShowCamera)
            LocationCheckResult.RequestAuthOTP -> _uiActions.emit(UiAction.ShowOTP)
        }
    }

    fun loadLocationCheckReply() {
        launchSafety {
            // Returning early keeps whatever list was already held.
            if (!ClientConfig.isUseLocationCheck) return@launchSafety
            _replyWaitList.value = getLocationReplyWaitList.getReplyWaitList()
        }
    }

    private fun loadRefusalReasons() {
        launchSafety {
            // On error nothing is emitted, so refusalReasons keeps its previous value while the
            // exception is thrown inside launchSafety.
            when (val result = getCheckLocationRefusalReason.loadRefusalReasons()) {
                is ApiResult.Success -> _refusalReasons.emit(result.data)
                is ApiResult.Error ->
                    throw IOCommonException(result.errorBody, result.statusCode)
            }
        }
    }

    fun onClickVerification(locationCheckCall: LocationCheckCall, onExpired: () -> Unit, onFakeGPS: ((Boolean) -> Unit)) {
        launchSafety {
            runLocationVerification(
                locationCall = locationCheckCall,
                expiredCallback = onExpired,
                viewModel = this@LocationVerificationViewModel,
                showMockPopup = onFakeGPS
            )
        }
    }

    suspend fun sendVerification(request: VerificationRequest): ApiResult<Boolean> {
        // The UI-side request is converted by VerificationRequestMapper before the use case sees
        // it, and the use case's ApiResult is returned as is.
        return requestLocationCheckReply.requestReply(
            VerificationRequestMapper.map(request)
        )
    }

    suspend fun emitLocation(location: Pair<Double, Double>) {
        _lastLocation.emit(location)
    }

    fun setRefusalReason(reason: String) {
        launchSafety {
            // Saving comes first, so the reload that follows picks up the newly stored reason.
            setCheckLocationRefusalReason.saveRefusalReason(reason)
            loadRefusalReasons()
        }
    }
}
