/*
 * Fills a lazy-list item with two calls in a fixed order. The first is d0_2.a, which gets a
 * modifier from SizeKt.o using the 50f value. The second is InviteHistoryHeader, which gets a
 * modifier from PaddingKt.k using 8f. The itemScope is not read.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import kotlin.jvm.internal.Lambda

internal object HeaderItem : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.j()) { // unchanged and skippable
            composer.I()
            return
        } else if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
                -517164270,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-6.<anonymous> (InviteHistoryScreen.kt:241)"
            )
        }

        // This call comes before the header, so its output precedes the header within this item.
        d0_2.a(
            SizeKt.o(Modifier.B, Dp.h(50f)),
            composer,
            6
        )

        // The 8f goes into the first numeric slot of PaddingKt.k with 0f in the second; the 6 and
        // 0 passed after composer are the header's own trailing ints.
        InviteHistoryHeader(
            PaddingKt.k(
                Modifier.B,
                Dp.h(8f),
                0f,
                2,
                null
            ),
            composer,
            6,
            0
        )

        // Matches the ComposerKt.O() check at the top, so skipped bodies never reach this call.
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
