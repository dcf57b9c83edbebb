/*
 * Composes one lazy-list item about punching in or out at a temporary workplace. Its icon comes
 * from the lambda5 property of ComposableSingletons.instance, and its title and message are read
 * through stringResource. The skip rule, the trace bracketing and the skip branch follow the same
 * pattern as the other item lambdas.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure6 : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Worked example: changed = 16 masks with 0x51 to 16 and may skip. changed = 17 masks to 17,
     * so the item is always composed.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0x51) == 16 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-747259783, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-14.<anonymous> (AttendanceInfoDialog.kt:169)")
            }
            // The title and message use different resource families, punch_inout_at_temp_workplace
            // and msg_punch_inout_at_temp_workplace_info. Keep the pair matched if either one is
            // renamed.
            forwardInfoItem(
                icon = ComposableSingletons.instance.lambda5, title = stringResource(id = R.string.punch_inout_at_temp_workplace), message = stringResource(id = R.string.msg_punch_inout_at_temp_workplace_info)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
