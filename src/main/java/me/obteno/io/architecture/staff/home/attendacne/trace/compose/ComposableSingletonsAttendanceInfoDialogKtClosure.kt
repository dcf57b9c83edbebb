/*
 * Draws an 18 dp filled circle in ThemeColors.dotColor as a stateless composable singleton. It
 * draws only when its changed flags or the composer rule out skipping, and it wraps the drawing in
 * trace events while tracing is on.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeColors

internal object ComposableSingletonsAttendanceInfoDialogKtClosure : (Composer, Int) -> Unit {
    /**
     * Worked example of the skip test: changed = 2 masks with 0xb to 2, so a skipping composer
     * skips. changed = 3 masks to 3, so the circle is drawn again.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) == 2 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(182389260, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-1.<anonymous> (AttendanceInfoDialog.kt:95)")
            }
            // drawCircle is given no radius or center, so it centers the circle in the canvas with
            // half the smaller side as radius. That gives a 9 dp radius here.
            Canvas(modifier = Modifier.size(18.dp), onDraw = { drawCircle(color = ThemeColors.dotColor) })
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
