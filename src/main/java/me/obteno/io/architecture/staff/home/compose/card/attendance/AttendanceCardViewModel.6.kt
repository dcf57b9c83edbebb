package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.domain.usecase.attendance.GetWorkplaceAuthMode
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import app.text.AppUtils

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val getWorkplaceAuthMode: GetWorkplaceAuthMode,
) : KotlinBaseViewModel() {
    private var timerJob: Job? = null

    private val _elapsedTextState: MutableStateFlow<String>

    private val _eventFlow: MutableSharedFlow<UiEffect>

    private val _busyState: MutableStateFlow<Boolean>
    private val busyFlow: StateFlow<Boolean>

    fun clearBusy() {
        _busyState.value = false
    }

    fun authWithQR(
        mode: G.AUTH_MODE,
        block: suspend (WorkplaceConfig, PunchContext) -> Unit
    ) {
        launchSafely {
            markBusy()
            val workplacesDeferred = async(block = AttendanceCardViewModelAuthWithQRGetWorkplacesDeferredClosure1x1(this@AttendanceCardViewModel))
            val qrResultDeferred = async(block = AttendanceCardViewModelAuthWithQRScanResultDeferredClosure1x1(this@AttendanceCardViewModel))
            // Both lookups were started before either await, so the workplace query and the QR
            // scan run concurrently; the total wait is the slower of the two, not their sum.
            val workplaces = workplacesDeferred.await()
            val qrResult = qrResultDeferred.await()
            // A null or non-QrResult scan result ends the flow here without a status message and
            // without clearing the busy flag set above.
            val workplaceId = (qrResult as ContinuationEvent.QrResult?)?.workplaceId ?: return@launchSafely
            if (workplaces.isEmpty()) {
                showStatusMessage(mode == G.AUTH_MODE.PUNCHIN, false, "find workplaces is empty\nQR workplaceId : $workplaceId")
                loadAuthMode(mode)
                return@launchSafely
            }
            // Only workplaces whose auth mode is QR can match, so a scanned id that belongs to a
            // workplace using another auth mode is reported as not found.
            val qrWorkplace = workplaces.filter { it.attWorkplaceAuth == AttWorkplaceAuth.QR }.firstOrNull { it.workplaceId == workplaceId }
            if (qrWorkplace != null) {
                // A null context means the punch check was cancelled; the busy flag is cleared
                // only on that path, while on success it is left for the caller's block to handle.
                val punchContext = checkPunchWithAuth(mode, block)
                when (punchContext) {
                    null -> {
                        showStatusMessage(mode == G.AUTH_MODE.PUNCHIN, false, "Cancel Face Auth")
                        clearBusy()
                    }

                    else -> {
                        val config = findWorkplaceConfig(qrWorkplace)
                        block(config, punchContext)
                    }
                }
            } else {
                showStatusMessage(mode == G.AUTH_MODE.PUNCHIN, false, "Can not found QR workplace from find workplaces\n" + "QR workplaceId : ${workplaceId}\n" + "Find Workplaces : ${AppUtils.toJsonString(workplaces)}")
                loadAuthMode(mode)
            }

        }
    }

    fun authWorkplace(
        mode: G.AUTH_MODE,
        block: suspend (WorkplaceConfig, PunchContext) -> Unit
    ) {
        launchSafely {
            val workplaces = loadUserState()
            workplaces.forEach {workplace -> ShopLogger.instance.logDebugMessage("workplace WifiList :: $workplace || ${workplace.wifiBssidList}") }
            val selectedWorkplace = when {
                workplaces.isEmpty() -> {
                    val state = loadAuthMode(mode)
                    (state as? ContinuationEvent.WorkplaceSelected)?.workplace
                }

                // A single regular workplace is used directly, but a single temp workplace still
                // goes through applyAuthMode so the user is asked to confirm it.
                workplaces.size == 1 -> {
                    val workplace = workplaces.first()
                    if (workplace is ZallaLin) {
                        val state = applyAuthMode(mode, workplaces)
                        (state as? ContinuationEvent.WorkplaceSelected)?.workplace
                    } else {
                        workplaces.first()
                    }
                }

                else -> {
                    val state = applyAuthMode(mode, workplaces)
                    (state as? ContinuationEvent.WorkplaceSelected)?.workplace
                }
            }
            // Every branch above can yield null when the continuation event is not
            // WorkplaceSelected; in that case block is never called.
            if (selectedWorkplace != null) {
                val config = findWorkplaceConfig(selectedWorkplace)
                block(config, PunchContext.NoAuth)
            }
        }
    }


    fun restartTimer() {
        // Any still-running timer is cancelled first so that two timers never update the elapsed
        // text at the same time.
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        timerJob = startTimer()

        // start() only has an effect if startTimer returned a lazily started job; on a job that is
        // already running it does nothing.
        timerJob?.start()
    }

    override fun restoreState(bundle: Bundle?) {
    }

    fun changeUserAuthMode(
        userAuthMode: String,
        mode: G.AUTH_MODE,
        block: suspend (WorkplaceConfig, PunchContext) -> Unit
    ) {
        launchSafely(block = AttendanceCardViewModelChangeUserAuthModeClosure(userAuthMode, this, mode, block))
    }

    fun stopTimer() {
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        // Clearing the reference lets restartTimer and the isActive checks treat the timer as
        // absent.
        timerJob = null
    }

    fun checkInZallaLin(authMode: G.AUTH_MODE) {
        viewModelScope.launch {
            val tempWorkplaces = getWorkplaceFilter()?.getTempWorkplaces2()
            if (tempWorkplaces?.isNotEmpty() == true) {
                val intent = Bundle()
                // getTempWorkplaces2 is called a second time here, so this list may differ from
                // the one checked for emptiness above.
                val mappedList = (getWorkplaceFilter()?.getTempWorkplaces2() ?: emptyList()).map { AttendanceHelper.toZallaLinData(it) }
                // The list is all-or-nothing: if any mapped item is not a TEMP_WORKPLACE, an empty
                // list is sent rather than a partial one.
                val tempList = mappedList.filterIsInstance<TEMP_WORKPLACE>().let { filtered -> if (mappedList.size != filtered.size) emptyList<TEMP_WORKPLACE>() else filtered }
                intent.putSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST", ArrayList(tempList))
                intent.putSerializable("EXTRA_KEY_AUTH_MODE", authMode)
                intent.putSerializable("EXTRA_KEY_PAGE", "PAGE_SELECT")
                viewModelScope.launch(block = AttendanceCardViewModelCheckInZallaLinClosure1x1(this@AttendanceCardViewModel, intent))
            } else {
                val intent = Bundle()
                intent.putSerializable("EXTRA_KEY_PAGE", "PAGE_INPUT")

                intent.putSerializable("EXTRA_KEY_AUTH_MODE", authMode)

                viewModelScope.launch(block = AttendanceCardViewModelCheckInZallaLinClosure1x2(this@AttendanceCardViewModel, intent))
            }
        }
    }

    fun buildWorkplaceConfig(selectedWorkplace: Workplace): WorkplaceConfig {
        // Only an explicit true selects Wi-Fi; both false and null fall back to the GPS config.
        return if (selectedWorkplace.fromConfirmWifi == true) {
            WorkplaceConfig.WifiWorkplace(selectedWorkplace)
        } else {
            WorkplaceConfig.GpsWorkplace(selectedWorkplace)
        }
    }


    fun tryAwayOut() {
        viewModelScope.launch {
            // When loadAttendanceRecord(3) returns false the card closes; when it returns true the
            // card is reset instead.
            if (!loadAttendanceRecord(3)) {
                _eventFlow.emit(UiEffect.Close)
            } else {
                _eventFlow.emit(UiEffect.Reset2)
            }
        }
    }


}
