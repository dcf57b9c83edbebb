package me.obteno.io.architecture.push

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.feature.attendance.locationverification.showExpiredPopup

class LocationVerificationDialogContent(
    private val locationCheckCall: LocationCheckCall
) : (() -> Unit, Composer, Int) -> Unit {
    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        renderVerification(dismiss, composer, changed)
    }

    fun renderVerification(dismiss: () -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 1 and 2 are clear the caller gave no stability info for dismiss, so the
        // composer is asked; 4 means changed, 2 means unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changedInstance(dismiss)) 4 else 2)
        }
        // Skips only when dismiss is unchanged (bits 18) and no force-recompose bit is set, and
        // the composer allows skipping.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(464331134, dirty, -1, "me.obteno.io.architecture.push.PushFragment.goLocation.<anonymous>.<anonymous> (PushFragment.kt:281)")
            }
            // Shifting by 9 moves dismiss's change bits into the slot of the fourth parameter;
            // mask 7168 keeps bits 10 to 12.
            showExpiredPopup(locationCheckCall.title, locationCheckCall.replyLimitMinutes, locationCheckCall.message, dismiss, composer, dirty shl 9 and 7168)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
