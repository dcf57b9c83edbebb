/*
 * Shows the ic_etc_n drawable as a decorative image from a stateless composable singleton. It
 * skips when its changed flags and the composer allow it, and it opens a trace section only while
 * tracing is active.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure10 : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) == 2 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(269606340, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-5.<anonymous> (AttendanceInfoDialog.kt:119)")
            }
            // A null contentDescription keeps the image out of accessibility announcements. With
            // no modifier, the image takes the painter's own size.
            Image(painter = painterResource(id = R.drawable.ic_etc_n), contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps what this group emitted last time instead of emitting the image again.
            composer.skipToGroupEnd()
        }
    }
}
