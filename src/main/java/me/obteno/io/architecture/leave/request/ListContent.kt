/*
 * Draws the duplicated-delegation body of the request dialog for the given requests as a
 * composable slot: invoke forwards the slot, Composer and change flags to Content, which leaves
 * the slot unused.
 */
package me.obteno.io.architecture.leave.request

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.data.leave.LEAVE_REQUEST

class ListContent(private val fragment: LeaveRequestDialogFragment, private val duplicates: List<LEAVE_REQUEST>) :
    Function3<Function0<Unit>, Composer, Int, Unit> {
    override fun invoke(p1: Function0<Unit>, composer: Composer, changed: Int) {
        Content(it = p1, composer, changed)
    }

    fun Content(it: Function0<Unit>, composer: Composer, changed: Int) {
        // The body runs unless the flags show no change while the composer can skip; for example,
        // changed 16 skips in that case, and 17 or 0 always run. A skip jumps to the group end.
        if (changed and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -139556883,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment.setupLayout.<anonymous>.<anonymous> (LeaveRequestDialogFragment.kt:333)"
                )
            }
            fragment.duplicatedDelegationPopupBody(duplicates, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
