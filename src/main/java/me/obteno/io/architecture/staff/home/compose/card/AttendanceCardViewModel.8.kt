package me.obteno.io.architecture.staff.home.compose.card

import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch.AwayType
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime

/**
 * The constructor takes no arguments, so Hilt can build this ViewModel without any bindings of its
 * own.
 */
@HiltViewModel
class AttendanceCardViewModel @Inject constructor() : KotlinBaseViewModel() {

    // Events the attendance card sends to its UI.
    sealed class CardEvent {
        object Idle : CardEvent()
        /**
         * The UI calls block with the resulting CardState and CardAction once the camera step
         * finishes; the event carries no result itself.
         */
        data class ShowCamera(val mode: AUTH_MODE,val block: (CardState, CardAction) -> Unit) : CardEvent()
        data class ShowOTP(val mode: AUTH_MODE,val block: (CardState, CardAction) -> Unit) : CardEvent()
        data class ShowUserAuthSelect(val mode: AUTH_MODE,val block: (CardState, CardAction) -> Unit) : CardEvent()
        data class ShowRequestPunchOut(val attendanceTime: DateTime, val userState: UserState) : CardEvent()
        data class ShowZallaLinSelect(val data: Bundle) : CardEvent()
        data class ShowOtherWorkplace(val workplace: Workplace): CardEvent()
        data class ShowPunchOutEarly(
            val currentTime: DateTime
        ) : CardEvent()
        data class ShowPunchInNoSchedule(
            val currentTime: DateTime
        ) : CardEvent()
        /**
         * availableTime may be null, so the UI must handle the case where no time can be shown.
         */
        data class ShowPunchInNotAvailable(
            val availableTime: DateTime?
        ) : CardEvent()
        data class ShowPunchInLate(
            val currentTime: DateTime
        ) : CardEvent()
        data class ShowWorkplaceSelect(val workplaces : ArrayList<WifiData>, val mode: AUTH_MODE) : CardEvent()
        data class ShowLongProgress(val visible: Boolean) : CardEvent()
        data class ShowToast(val message: String) : CardEvent()
        /**
         * Dismiss2 and Idle are singletons, so identity comparison is enough to match them.
         */
        object Dismiss2 : CardEvent()
        /**
         * Only mode is required; every other field defaults to null, so callers can raise this
         * event with just an auth mode.
         */
        data class ShowWorkplaceNotFound(val mode: AUTH_MODE, val attendanceTime: DateTime? = null, val userState: UserState? = null, val goEarlyReason: String? = null, val isArrive : Boolean? = null) : CardEvent()
        data class AwayOutDone(val awayType: AwayType) : CardEvent()
        data class ReturnInDone(val awayType: AwayType, val attendanceDone: AttendanceDone) : CardEvent()
    }

}
