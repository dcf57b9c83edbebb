package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.text.format.DateFormat
import app.resources2.StringIds
import app.result.ApiResult
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.async
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.domain.usecase.attendance.ReturnInV2
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale
import me.obteno.io.cps.R

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val getWorkplacesByLocation: GetWorkplacesByLocation,
) : KotlinBaseViewModel() {

    var userState: UserState? = null

    lateinit var mutableUiState: kotlinx.coroutines.flow.k_2

    lateinit var uiState: kotlinx.coroutines.flow.q_2

    lateinit var stateSource: kotlinx.coroutines.flow.g_2

    lateinit var sharedState: kotlinx.coroutines.flow.q_2

    fun tryReturnIn(isComingback: Boolean) {
        // isComingback selects ARRIVE; otherwise the request is a RETURN, and that mode is passed
        // to every auth-mode prompt below.
        val requestMode = if (isComingback) G.AUTH_MODE.ARRIVE else G.AUTH_MODE.RETURN
        // Without a known user state there is no check or away id to send, so nothing is launched.
        val state = userState ?: return
        launchSafely {
            markBusy()

            val targetWorkplace: Workplace? =
                if (loadLatestRecord() && ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.GPS) {
                    // Workplaces and the QR scan are requested at the same time
                    val getWorkplacesDeferred = async(
                        block = AttendanceCardViewModelTryReturnInTargetWorkplaceGetWorkplacesDeferredClosure1x1x1(this@AttendanceCardViewModel)
                    )
                    val scanResultDeferred = async(
                        block = AttendanceCardViewModelTryReturnInTargetWorkplaceScanResultDeferredClosure1x1x1(this@AttendanceCardViewModel)
                    )

                    // Both requests are already running; awaiting the location lookup first does
                    // not delay the scan.
                    val wsByLocationResult = getWorkplacesDeferred.await()
                    val qrEventData = scanResultDeferred.await()
                    val qrResultId = qrEventData?.workplaceId

                    // A scan that yields no workplace id ends the flow with no workplace, so no
                    // return-in request is sent.
                    if (qrResultId == null) {
                        null
                    } else {
                        // Only a QR-authenticated workplace with the scanned id counts; if none
                        // matches, the user picks one through the auth-mode prompt.
                        wsByLocationResult
                            .filter { it.attWorkplaceAuth == AttWorkplaceAuth.QR }
                            .firstOrNull { it.workplaceId == qrResultId }
                            ?: (loadAuthMode(requestMode) as? ContinuationEvent.WorkplaceSelected)?.workplace
                    }
                } else {
                    val wsList = findWorkplaces()

                    if (wsList.isEmpty()) {
                        (loadAuthMode(requestMode) as? ContinuationEvent.WorkplaceSelected)?.workplace
                    } else {
                        // A single regular workplace is used directly, but a ZallaLin still
                        // goes through the auth-mode choice even when it is the only one.
                        if (wsList.size == 1) {
                            val ws = wsList.single()
                            if (ws is ZallaLin) {
                                (applyAuthMode(requestMode, wsList) as? ContinuationEvent.WorkplaceSelected)?.workplace
                            } else {
                                ws
                            }
                        } else {
                            (applyAuthMode(requestMode, wsList) as? ContinuationEvent.WorkplaceSelected)?.workplace
                        }
                    }
                }

            // Busy is set again once a workplace is chosen, since the prompts above may have run
            // in between.
            if (targetWorkplace != null) markBusy()

            // The workplace's own BSSID list wins; a fresh Wi-Fi scan runs only for non-temporary
            // workplaces, and a ZallaLin without a list sends null.
            val wifiBssidList =
                if (targetWorkplace?.wifiBssidList?.isNotEmpty() == true) targetWorkplace.wifiBssidList
                else if (targetWorkplace !is ZallaLin) fetchWifiListFor() else null

            // Returning here skips onComplete, so no cleanup callback runs when no workplace was
            // chosen.
            val currentWorkplace = targetWorkplace ?: return@launchSafely
            // A workplace confirmed by Wi-Fi is sent as a WIFI match; every other one is sent as
            // GPS.
            val reqFromCamera = currentWorkplace.fromConfirmWifi
            val result = returnInUseCase(
                ReturnInV2.ReturnInDataNew(
                    if (reqFromCamera) Punch.MatchType.WIFI else Punch.MatchType.GPS,
                    state.checkId,
                    state.awayId,
                    wifiBssidList,
                    currentWorkplace
                )
            )
            // onComplete runs after both success and error results, but not if returnInUseCase
            // throws.
            val onComplete: suspend () -> Unit =
                AttendanceCardViewModelTryReturnInClosure1x1x1x3(this@AttendanceCardViewModel)
            when (result) {
                is ApiResult.Success -> {
                    eventFlow.emit(
                        MessageEvent.ReturnInDone(
                            Punch.AwayType.fromKey(state.awayType),
                            ReturnInInfo(ServerClock.now(), currentWorkplace, null)
                        )
                    )
                }
                is ApiResult.Error -> {
                    // The toast shows the server error code in parentheses, or "null" when the
                    // error body is missing.
                    val message = getContext().getString(R.string.returnInError)
                    eventFlow.emit(
                        MessageEvent.ShowToast(
                            "$message (${result.errorBody?.errorCode})"
                        )
                    )
                    Sentry.captureException(IOCommonException(result.errorBody))
                }
            }
            onComplete()
        }
    }

    private suspend fun findWorkplaces(): List<Workplace> {
        // QR workplaces are requested only when a latest record exists and the client auth type is
        // not GPS, matching the branch condition in tryReturnIn.
        val result = getWorkplacesByLocation(
            GetWorkplacesByLocation.GetWorkplacesRequest(
                true,
                true,
                fetchLatestRecord() && ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.GPS,
                FuncSet.permissionAllocatedWorkplaceTarget()
            )
        )
        return when (result) {
            is ApiResult.Success -> {
                // The filter is updated from the full response before only the workplace list is
                // returned.
                setWorkplaceFilter(result.data)
                result.data.workplaces
            }
            is ApiResult.Error -> throw IOCommonException(result.errorBody, result.message)
        }
    }

    private fun formatDate(time: DateTime): String {
        // The language comes from the app locale and the region from the account's country code; a
        // RuntimeException from either lookup falls back to the plain app locale.
        val locale = try {
            Locale(IOApp.getLocale().language, Account.getClientData().COUNTRY_CODE)
        } catch (e: RuntimeException) {
            IOApp.getLocale()
        }
        // The skeleton "MMM d EEEE" is reordered per locale, so the month, day and weekday order
        // follows local convention.
        return DateTimeFormat.forPattern(DateFormat.getBestDateTimePattern(locale, "MMM d EEEE")).print(time)
    }
}
