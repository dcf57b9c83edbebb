/*
 * Renders a lazy-list item through ProgressIndicatorKt.a. The modifier comes from SizeKt.n and
 * then SizeKt.D with Alignment.a.g() and false. The color comes from
 * ThemeColors.progressIndicatorColor(). The item holds no state and ignores itemScope, so each
 * composition gives the same call unless the theme color changes.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import theme.ThemeColors

import kotlin.jvm.internal.Lambda

internal object ProgressItem : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.j()) { // unchanged and skippable
            composer.I()
            return
        } else if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
                -651733787,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-3.<anonymous> (InviteHistoryScreen.kt:171)"
            )
        }

        // After the color, the 0f, 0L and 0 arguments are passed as literals, followed by composer
        // and the ints 6 and 28.
        ProgressIndicatorKt.a(
            SizeKt.D(
                SizeKt.n(
                    Modifier.B,
                    0f,
                    1,
                    null
                ),
                Alignment.a.g(),
                false,
                2,
                null
            ),
            ThemeColors.progressIndicatorColor(),
            0f,
            0L,
            0,
            composer,
            6,
            28
        )

        // Runs under the same ComposerKt.O() guard as the trace start, so it is never reached on
        // the early-return path.
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
