/*
 * Lazy-list item body registered as infoItem in LeaveReminderStatusComposables under the same key,
 * 64860139; it draws TelnoLorRepository.emptyState with this module's R.id.emptyImage and
 * R.string.emptyMessage resources.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.functions.Function3
import me.obteno.design_system.TelnoLorRepository
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

object InfoItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The skip test matches EmptyItemContent: changed = 16 with composer.k() true takes the
        // else branch, and any other masked value draws the content.
        if ((changed and 0x11) != 16 || !composer.k()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(
                    64860139,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.reminder.leader.ComposableSingletons\$LeaveReminderStatusScreenKt.lambda\$64860139.<anonymous> (LeaveReminderStatusScreen.kt:552)",
                )
            }
            TelnoLorRepository.emptyState(R.id.emptyImage, R.string.emptyMessage, 0.0F, composer, 0, 4)
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        } else {
            // Nothing is emitted on this branch, so emptyState does not appear on that pass.
            composer.N()
        }
    }
}
