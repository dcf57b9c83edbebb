/*
 * Fills a lazy-list item with a single d0_2.a call, passing a SizeKt.o modifier that uses the 10f
 * value. Apart from its trace key and name, this object's body is identical to SpacerItemSecond's.
 * Both ignore itemScope.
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

internal object SpacerItemFirst : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.j()) { // unchanged and skippable
            composer.I()
            return
        } else if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
                301440970,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-1.<anonymous> (InviteHistoryScreen.kt:156)"
            )
        }

        // The 10f here is not shared with SpacerItemSecond, so changing one object leaves the
        // other unchanged.
        d0_2.a(
            SizeKt.o(Modifier.B, Dp.h(10f)),
            composer,
            6
        )

        // Paired by condition with traceEventStart above.
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
