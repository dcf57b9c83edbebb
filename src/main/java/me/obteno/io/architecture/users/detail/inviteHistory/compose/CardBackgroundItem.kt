/*
 * Serves as a stateless lazy-list item body that builds one modifier and hands it, with the
 * composer, to d0_2.a. The modifier chain starts at Modifier.B, goes through two SizeKt calls,
 * then through BackgroundKt.c with ThemeColors.cardBackgroundColor() and a g_2.e value. The
 * itemScope argument is never read, so the output depends only on the theme color and the changed
 * bitmask.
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

internal object CardBackgroundItem : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Masking with 0x51 keeps bits 0x01, 0x10 and 0x40, and the test needs exactly 0x10 among
        // them: changed = 0x10 reaches composer.j(), while 0x11 or 0x50 always runs the body.
        if ((changed and 0x51) == 0x10 && composer.j()) { // unchanged and skippable
            composer.I()
            return
        } else if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
                1524532617,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-4.<anonymous> (InviteHistoryScreen.kt:182)"
            )
        }

        // In g_2.e the two 20f values fill the first two of the four numeric slots and the
        // trailing int is 12; CardPaddedBackgroundItem swaps these.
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
                    Dp.h(20f),
                    Dp.h(20f),
                    0f,
                    0f,
                    12,
                    null
                )
            ),
            composer,
            0
        )

        // Guarded by the same ComposerKt.O() check as traceEventStart, so Y() is never reached on
        // the early-return path.
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
