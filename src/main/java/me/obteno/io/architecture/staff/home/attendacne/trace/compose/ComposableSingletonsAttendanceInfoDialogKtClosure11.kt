/*
 * Composes one lazy-list item that explains a punch-in with no schedule. It passes forwardInfoItem
 * an icon taken from ComposableSingletons.instance, plus a title and message read through
 * stringResource. The skip test here masks changed with 0x51 and expects 16.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import me.obteno.io.cps.R

internal object ComposableSingletonsAttendanceInfoDialogKtClosure11 : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Worked example: changed = 16 gives 16 and 0x51 = 16, so a skipping composer skips. changed =
     * 0 or 17 gives 0 or 17, so the item is composed.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0x51) == 16 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-24314666, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-6.<anonymous> (AttendanceInfoDialog.kt:117)")
            }
            // The title and message are looked up on every run rather than stored, so they always
            // match the current resources.
            forwardInfoItem(icon = ComposableSingletons.instance.getLambda10(), title = stringResource(id = R.string.punch_in_no_schedule), message = stringResource(id = R.string.punch_in_no_schedule_desc))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
