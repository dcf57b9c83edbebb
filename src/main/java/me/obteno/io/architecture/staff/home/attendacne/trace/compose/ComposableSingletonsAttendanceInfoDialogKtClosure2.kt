/*
 * Composes one lazy-list item for the mod_punch_title entry. It calls forwardInfoItem with the
 * icon from ComposableSingletons.instance.getLambda14() and with title and message strings
 * resolved at composition. The skip test, the trace bracketing and the skip branch match the other
 * item lambdas.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure2 : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Worked example: changed = 16 masks with 0x51 to 16, so the item is skipped when the composer
     * is skipping. changed = 80 masks to 80, so the item is composed.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0x51) == 16 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-632029736, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-10.<anonymous> (AttendanceInfoDialog.kt:142)")
            }
            // stringResource reads both texts from the current resources on each run instead of
            // caching them here.
            forwardInfoItem(
                icon = ComposableSingletons.instance.getLambda14(), title = stringResource(id = R.string.mod_punch_title), message = stringResource(id = R.string.mod_punch_title_desc)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
