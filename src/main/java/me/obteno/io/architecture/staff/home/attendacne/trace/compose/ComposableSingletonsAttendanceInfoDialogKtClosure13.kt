/*
 * Composes one lazy-list item about punching in at an unallocated workplace. Its icon comes from
 * ComposableSingletons.instance.getLambda12(), and its title and message are read through
 * stringResource. Like the other item lambdas, it skips when changed masked with 0x51 equals 16
 * and the composer allows skipping.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure13 : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Worked example: changed = 16 keeps 16 after the mask and may skip. changed = 1 keeps 1 and
     * always composes the item.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0x51) == 16 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-328172201, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-8.<anonymous> (AttendanceInfoDialog.kt:129)")
            }
            // All three arguments are rebuilt each time this runs, so a resource change shows on
            // the next recomposition.
            forwardInfoItem(
                icon = ComposableSingletons.instance.getLambda12(), title = stringResource(id = R.string.punch_in_unallocated_workplace), message = stringResource(id = R.string.punch_in_unallocated_workplace_desc)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
