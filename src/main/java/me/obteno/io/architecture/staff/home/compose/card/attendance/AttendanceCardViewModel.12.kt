package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime
import app.result.ApiResult

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val repo: StaffAttendanceRepository,
): KotlinBaseViewModel(){

    /**
     * Face auth yields an optional image URL, while OTP auth yields an API result.
     */
    sealed class AuthResult {
        data class FaceAuthResult(val imageUrl: String?) : AuthResult()
        data class OTPAuthResult(val result: ApiResult<Any?>) : AuthResult()

    }

    sealed class UiEffect {
        /**
         * Object effects are singletons, so repeated emissions of one are equal to each other.
         */
        object Finish                                                                   : UiEffect()
        data class ShowPunchInLate (val currentTime: DateTime)                          : UiEffect()
        data class ShowPunchInNoSchedule (val currentTime: DateTime)                    : UiEffect()
        data class ShowOtherWorkplace(val workplace: Workplace)                         : UiEffect()
        /**
         * Bundle does not override equals, so effects carrying a Bundle compare by instance, not
         * by content.
         */
        data class ShowCreateZallaLin(val data: Bundle)                            : UiEffect()
        data class ShowCannotFoundWorkplace(val data: Bundle)                           : UiEffect()
        data class ShowCannotFoundAssignWorkplace(val data: Bundle)                     : UiEffect()
        /**
         * Data class equality compares the lambda by reference, so two ShowCamera effects are
         * equal only when they hold the same callback instance. The same holds for ShowOTP.
         */
        data class ShowCamera(val mode: G.AUTH_MODE, val block: (String?, String?, String?) -> Unit)     : UiEffect()
        data class ShowOTP(val mode: G.AUTH_MODE, val block: (String?, String?, String?) -> Unit)        : UiEffect()
        data class PunchInDone(val attendanceDone: AttendanceDone)                      : UiEffect()
        data class PunchOutDone(val attendanceDone: AttendanceDone)                     : UiEffect()
        data class ReturnInDone(val awayType: Punch.AwayType, val attendanceDone: AttendanceDone)            : UiEffect()
        data class AwayOutDone(val awayType: Punch.AwayType)                            : UiEffect()
        object Dismiss                                                                  : UiEffect()
        object Refresh                                                                  : UiEffect()
        object Reset                                                                    : UiEffect()
        object Retry                                                                    : UiEffect()
        object Back                                                                     : UiEffect()
        object Close                                                                    : UiEffect()
    }

    sealed class ContinuationEvent {
        /**
         * Idle carries no data, so every Idle is the same object.
         */
        object Idle : ContinuationEvent()
        /**
         * The fully qualified type is needed because this subclass is itself named Workplace, and
         * inside ContinuationEvent the short name would refer to the subclass, not the shared
         * type.
         */
        data class Workplace(val workplace: me.obteno.io.shared.workplace.Workplace?): ContinuationEvent()

        data class QRResult(val workplaceId: String): ContinuationEvent()
        data class Late(val reason: String?): ContinuationEvent()
        data class GoEarly(val reason: String?): ContinuationEvent()
        data class NoSchedule(val reason: String?): ContinuationEvent()
        data class OtherWorkplace(val reason: String?): ContinuationEvent()

        data class UserAuthType(val authType: String): ContinuationEvent()
        data class UserAuth(val result: AuthResult?): ContinuationEvent()

    }

    /**
     * Each constant pairs with one ContinuationEvent subclass other than Idle. WORKPLACE matches
     * Workplace and USER_AUTH_RESULT matches UserAuth, so adding an event means adding its type
     * here too.
     */
    enum class ContinuationType {
        WORKPLACE,
        QR_WORKPLACE_ID,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,
        USER_AUTH_TYPE,
        USER_AUTH_RESULT

    }

}
