/*
 * Emits the same d0_2.a call and modifier chain as CardBackgroundItem, using the same theme color
 * and SizeKt calls. Only the trace key and the g_2.e arguments differ: the two 20f values sit in
 * the last two slots and the trailing int is 3 rather than 12. Edits to the color or sizes here do
 * not carry over to the other object.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import e0.g_2

import theme.ThemeColors

import kotlin.jvm.internal.Lambda

internal object CardPaddedBackgroundItem : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Body is skipped only when changed, masked with 0x51, equals 0x10 and composer.j() is
        // true; for example, changed = 0x10 qualifies, while 0x11 does not.
        if ((changed and 0x51) == 0x10 && composer.j()) { // unchanged and skippable
            composer.I()
            return
        } else if (ComposerKt.O()) {
            // The integer key differs from those of the other six objects here, so traces can tell
            // this body apart.
            ComposerKt.traceEventStart(
                -20329536,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-5.<anonymous> (InviteHistoryScreen.kt:231)"
            )
        }

        d0_2.a(
            BackgroundKt.c(
                SizeKt.n(
                    SizeKt.o(
                        Modifier.B,
                        Dp.h(20f)
                    ),
                    0f,
                    1,
                    null
                ),
                ThemeColors.cardBackgroundColor(),
                g_2.e(
                    0f,
                    0f,
                    Dp.h(20f),
                    Dp.h(20f),
                    3,
                    null
                )
            ),
            composer,
            0
        )

        // Same ComposerKt.O() guard as the start call, keeping the trace calls in the same branch
        // structure.
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
