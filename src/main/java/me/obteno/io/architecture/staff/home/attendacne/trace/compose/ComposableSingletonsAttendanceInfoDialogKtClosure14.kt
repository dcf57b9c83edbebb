/*
 * Shows the ic_etc_m drawable as a decorative image from a stateless composable singleton. It
 * redraws only when skipping is not allowed, and it records a trace section only while tracing is
 * active.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure14 : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) == 2 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-338108730, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-9.<anonymous> (AttendanceInfoDialog.kt:144)")
            }
            // No contentDescription is given, so accessibility services pass over the image. Its
            // size comes from the painter.
            Image(painter = painterResource(id = R.drawable.ic_etc_m), contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // In the skip branch the composer reuses the earlier output of this group and nothing
            // is drawn.
            composer.skipToGroupEnd()
        }
    }
}
