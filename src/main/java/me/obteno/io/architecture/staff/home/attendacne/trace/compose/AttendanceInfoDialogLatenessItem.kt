/*
 * Renders the lateness row of the attendance info dialog. Unless skipped, it passes
 * ComposableSingletonsAttendanceInfoDialogKt.lambda1 as leading content and the resolved
 * leader_board_lateness string to forwardInfoItem. It is registered as latenessItem under key
 * -1453668962, which is also its trace key, and matches AttendanceInfoDialogGoEarlyItem except for
 * that content and text.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import me.obteno.io.cps.R
import resources.StringResolver

internal object AttendanceInfoDialogLatenessItem : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // Skip when the composer reports that nothing changed
        if ((changed and 0x51) == 0x10 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1453668962,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-2.<anonymous> (AttendanceInfoDialog.kt:93)"
                )
            }
            // Apart from the leading lambda and the string, these arguments (null, the composer,
            // 390 and 0) are exactly the ones the go-early row passes.
            forwardInfoItem(
                ComposableSingletonsAttendanceInfoDialogKt.lambda1,
                StringResolver.resolve(R.string.leader_board_lateness, composer, 0),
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
