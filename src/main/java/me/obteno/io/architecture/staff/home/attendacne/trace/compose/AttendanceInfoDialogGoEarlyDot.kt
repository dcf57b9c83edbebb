/*
 * Draws the go-early marker dot for the attendance info dialog. Unless the composer lets it skip,
 * it lays out a Canvas and hands the drawing to AttendanceInfoDialogGoEarlyDotDraw. It is wrapped
 * once as ComposableSingletonsAttendanceInfoDialogKt.canvasSpacer under key 573463875.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier

import units.DpUnit

internal object AttendanceInfoDialogGoEarlyDot : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Skip when the composer reports that nothing changed
        if ((changed and 0xb) == 0x2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key here equals the key canvasSpacer is registered with, so trace events
                // line up with that singleton. The end call below is guarded by the same check,
                // which keeps start and end paired.
                ComposerKt.traceEventStart(
                    573463875,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-3.<anonymous> (AttendanceInfoDialog.kt:107)"
                )
            }
            CanvasKt.Canvas(
                SizeKt.r(
                    Modifier,
                    DpUnit.of(18)
                ),
                AttendanceInfoDialogGoEarlyDotDraw,
                composer,
                0x36
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
