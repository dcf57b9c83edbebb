/*
 * Fills a lazy-list item with the same d0_2.a call as SpacerItemFirst, using a SizeKt.o modifier
 * with the 10f value. The two objects differ only in their trace key and traced name. Keeping them
 * as separate objects lets each item site be edited on its own.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import kotlin.jvm.internal.Lambda

internal object SpacerItemSecond : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.j()) { // unchanged and skippable
            composer.I()
            return
        } else if (ComposerKt.O()) {
            // Key -557722175 is distinct from SpacerItemFirst's 301440970, which is the only thing
            // that separates the two in traces.
            ComposerKt.traceEventStart(
                -557722175,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-2.<anonymous> (InviteHistoryScreen.kt:166)"
            )
        }

        // The trailing 6 matches the value passed in SpacerItemFirst and HeaderItem for the same
        // kind of call.
        d0_2.a(
            SizeKt.o(Modifier.B, Dp.h(10f)),
            composer,
            6
        )

        // Same guard as the start call, so the end call only runs where the start could have run.
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
