/*
 * Renders the go-early row of the attendance info dialog. Unless the call is skipped, it passes
 * the go-early dot singleton as leading content and the resolved leader_board_go_early string as
 * text to forwardInfoItem. It is wrapped as goEarlyItem under key 279542869, the same key it uses
 * for its trace event.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import me.obteno.io.cps.R
import resources.StringResolver

internal object AttendanceInfoDialogGoEarlyItem : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // Skip when the composer reports that nothing changed
        if ((changed and 0x51) == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    279542869,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-4.<anonymous> (AttendanceInfoDialog.kt:105)"
                )
            }
            // canvasSpacer is read when this runs, not when the singleton object is built, so the
            // field order in ComposableSingletonsAttendanceInfoDialogKt does not affect this call.
            // The string is resolved through the composer on each run that is not skipped.
            forwardInfoItem(
                ComposableSingletonsAttendanceInfoDialogKt.canvasSpacer,
                StringResolver.resolve(R.string.leader_board_go_early, composer, 0),
                null,
                composer,
                390,
                0
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
