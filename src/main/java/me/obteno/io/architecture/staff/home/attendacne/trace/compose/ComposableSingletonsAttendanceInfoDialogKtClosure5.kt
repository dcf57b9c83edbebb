/*
 * Shows the ic_etc_w drawable as a decorative image from a stateless composable singleton. It
 * skips when the changed flags and the composer allow it, and it adds trace events only during
 * tracing.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import me.obteno.io.cps.R

internal object ComposableSingletonsAttendanceInfoDialogKtClosure5 : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) == 2 && composer.skipping).not()) {
            // Both trace calls share the isTraceInProgress guard, so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-642135193, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-13.<anonymous> (AttendanceInfoDialog.kt:171)")
            }
            // The image has no contentDescription and no modifier, so it is not announced and it
            // keeps the painter's own size.
            Image(painter = painterResource(id = R.drawable.ic_etc_w), contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
