/*
 * Lazy-list row body registered as statusItem under key -259285274. It draws StatusListItem for a
 * non-null LeaveReminderStatus and emits nothing for null. Unlike the other item bodies, it has no
 * skip branch, so every call re-runs the null check.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import me.obteno.io.shared.leave.LeaveReminderStatus
import kotlin.jvm.functions.Function4

object StatusItemContent : Function4<LazyItemScope, LeaveReminderStatus?, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, status: LeaveReminderStatus?, composer: Composer, changed: Int) {
        if (ComposerKt.H()) {
            ComposerKt.Q(
                -259285274,
                changed,
                -1,
                "me.obteno.io.architecture.leave.reminder.leader.ComposableSingletons\$LeaveReminderStatusScreenKt.lambda\$-259285274.<anonymous> (LeaveReminderStatusScreen.kt:560)",
            )
        }
        if (status != null) {
            // changed and 112 keeps only bits 4 to 6 of changed; for example, 0x7F becomes 0x70
            // (112), while 0x0F becomes 0.
            LeaveReminderStatusScreenKt.StatusListItem(null, status, composer, changed and 112, 1)
        }
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
}
