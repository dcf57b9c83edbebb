package me.obteno.io.architecture.push

import androidx.compose.runtime.Composable
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.feature.attendance.locationverification.showExpiredPopup

/**
 * The dialog of a location check call whose reply time has passed: the expiry popup with the
 * call's time, limit and deadline.
 */
class LocationVerificationDialogContent(
    private val locationCheckCall: LocationCheckCall
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        showExpiredPopup(
            locationCheckCall.callDt, locationCheckCall.replyLimitMinutes, locationCheckCall.replyTakenLimitDt, dismiss
        )
    }
}
