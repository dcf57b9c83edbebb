/*
 * Lazy-list item body registered as emptyItem in LeaveReminderStatusComposables under the same
 * key, -390028756; on a pass that is not skipped it draws StatusListHeader with default arguments.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.functions.Function3

object EmptyItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless changed masked with 0x11 equals 16 and composer.k() is true; for
        // example, changed = 17 gives 17 and 0x11 = 17, so the header is drawn, while changed = 16
        // leaves the choice to composer.k().
        if ((changed and 0x11) != 16 || !composer.k()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(
                    -390028756,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.reminder.leader.ComposableSingletons\$LeaveReminderStatusScreenKt.lambda\$-390028756.<anonymous> (LeaveReminderStatusScreen.kt:536)",
                )
            }
            LeaveReminderStatusScreenKt.StatusListHeader(null, composer, 0, 1)
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        } else {
            composer.N()
        }
    }
}
