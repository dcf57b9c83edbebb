/*
 * Shows the ic_etc_d drawable as a decorative image from a stateless composable singleton. It
 * redraws only when its changed flags or the composer rule out skipping.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure12 : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) == 2 && composer.skipping).not()) {
            // isTraceInProgress guards both traceEventStart and traceEventEnd, so a section is
            // opened and closed only while tracing is on. Changing one guard without the other
            // would leave the trace unbalanced.
            if (isTraceInProgress()) {
                traceEventStart(-34251195, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-7.<anonymous> (AttendanceInfoDialog.kt:131)")
            }
            // A null contentDescription marks the image as decorative, and with no modifier it
            // keeps the painter's own size.
            Image(painter = painterResource(id = R.drawable.ic_etc_d), contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
