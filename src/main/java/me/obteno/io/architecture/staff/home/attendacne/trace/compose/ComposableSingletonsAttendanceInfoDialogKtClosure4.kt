/*
 * Composes one lazy-list item about automatic punch-out. It passes forwardInfoItem the icon from
 * the lambda3 property of ComposableSingletons.instance, plus title and message strings resolved
 * through stringResource. It skips only when changed masked with 0x51 equals 16 and the composer
 * is skipping.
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

internal object ComposableSingletonsAttendanceInfoDialogKtClosure4 : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Worked example: changed = 16 allows a skip. changed = 0 masks to 0, which is not 16, so the
     * item is composed.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0x51) == 16 && composer.skipping).not()) {
            if (isTraceInProgress()) {
                traceEventStart(-935887271, changed, -1, "me.obteno.io.architecture.staff.home.attendacne.trace.compose.ComposableSingletons\$AttendanceInfoDialogKt.lambda-12.<anonymous> (AttendanceInfoDialog.kt:155)")
            }
            // Here the icon is read as the lambda3 property rather than through a getLambda
            // getter, and the strings are fetched anew each run.
            forwardInfoItem(
                icon = ComposableSingletons.instance.lambda3, title = stringResource(id = R.string.auto_punch_out), message = stringResource(id = R.string.auto_punch_out_desc)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
