package me.obteno.io.feature.attendance.locationverification

import app.attendance.trace2.LocationCheckCall
import app.util.ServerClock
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel.UiAction
import util2.parseDateTime

/**
 * Answers a location check call. The deadline is checked against server time, not device time, so a
 * shifted phone clock cannot extend the reply window; once it has passed, neither the GPS check nor
 * the authentication runs and expiredCallback is called.
 *
 * A real GPS fix goes on to the reply: when the call asks for face auth, the view model picks the
 * authentication (face or OTP), otherwise the location check is requested directly. A mock fix calls
 * showMockPopup with the result of a second check.
 */
suspend fun runLocationVerification(
    locationCall: LocationCheckCall,
    expiredCallback: () -> Unit,
    viewModel: LocationVerificationViewModel,
    showMockPopup: (Boolean) -> Unit,
) {
    if (ServerClock.instance.now().isAfter(locationCall.replyTakenLimitDt.parseDateTime())) {
        expiredCallback()
        return
    }
    if (viewModel.checkGps().not()) {
        if (locationCall.isUseFaceAuth) {
            viewModel.checkLocation(true)
        } else {
            viewModel.changeUserAuthMode(UiAction.RequestCheckLocation)
        }
    } else {
        showMockPopup(viewModel.checkGps())
    }
}
