/*
 * Shows the ic_etc_a drawable as a decorative image from a stateless composable singleton. The
 * standard changed-flag test decides whether to redraw, and trace events bracket the work only
 * while tracing is on.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure3 : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) == 2 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-641966265, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-11.<anonymous> (AttendanceInfoDialog.kt:157)")
            }
            // The null contentDescription keeps the image silent for accessibility, and its size
            // follows the painter.
            Image(painter = painterResource(id = R.drawable.ic_etc_a), contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The earlier output of this group is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
