/*
 * Composable slot that shows the leave request info content for a fixed text. invoke forwards the
 * slot, Composer and change flags to Content, which leaves the slot unused.
 */
package me.obteno.io.architecture.leave.request

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.leave.detail.leaveRequestInfoContent

class TextContent(private val text: String) : Function3<Function0<Unit>, Composer, Int, Unit> {
    override fun invoke(p1: Function0<Unit>, composer: Composer, changed: Int) {
        Content(it = p1, composer, changed)
    }

    fun Content(it: Function0<Unit>, composer: Composer, changed: Int) {
        // The body runs unless the flags show no change while the composer can skip; for example,
        // changed 16 skips in that case, and 17 or 0 always run. A skip jumps to the group end.
        if (changed and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1015279866,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment.setupNavigation.<anonymous>.<anonymous>.<anonymous> (LeaveRequestDialogFragment.kt:182)"
                )
            }
            leaveRequestInfoContent(text, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
