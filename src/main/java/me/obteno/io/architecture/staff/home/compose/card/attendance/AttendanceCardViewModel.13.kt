package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import org.joda.time.DateTime

// One-off effects that the attendance card sends to the screen.
@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    ) : KotlinBaseViewModel() {

    /**
     * Sealed, so a `when` over the effect can be exhaustive; adding a subclass forces every
     * exhaustive `when` over it to handle the new case.
     */
    sealed class UiEffect {
        object Clear : UiEffect()
        object Close : UiEffect()
        /**
         * The callback travels inside the effect, so the screen must call it with the three
         * nullable strings to continue the flow.
         */
        data class ShowUserAuthSelect(val mode: AUTH_MODE, val block: (String?, String?, String?) -> Unit, val isQrMode: Boolean) : UiEffect()
        /**
         * A null time is allowed, so the screen must handle the case with no time to show.
         */
        data class ShowPunchInNotAvailable(val availableTime: DateTime?) : UiEffect()
        data class ShowRequestPunchOut(val attendanceTime: DateTime, val userState: UserState) : UiEffect()
        data class ShowZallaLinSelect(val data: Bundle) : UiEffect()
        data class ShowPunchOutEarly(val currentTime: DateTime) : UiEffect()
        object Reset2 : UiEffect()
        data class ShowToast(val message: String) : UiEffect()
        /**
         * `ArrayList` is used because `Bundle` takes this type.
         */
        data class ShowWorkplaceSelect(val workplaces: ArrayList<UserWorkplace>, val mode: AUTH_MODE) : UiEffect()
    }
}
