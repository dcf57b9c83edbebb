/*
 * Renders a single TaskMargin as a lazy-list item, with no layout node of its own, between
 * optional trace calls.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import b1.h_2
import kotlin.jvm.internal.Lambda
import me.obteno.io.architecture.staff.task.compose.card.TaskMargin
import theme.ThemeColors

internal object StaffTaskScreenLambda3 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if (((changed and 81) != 16 || !composer.j())) {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(473748534, changed, -1, "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda-3.<anonymous> (StaffTaskScreen.kt:207)")
            }

            // Built with h_2.h(20) and the margin color. The companion margin item differs only in
            // passing 16 and in its key; the trailing 390 and 24 are the same in both.
            TaskMargin(
                size = h_2.h(20),
                color = ThemeColors.marginColor(),
                true,
                false,
                null,
                composer,
                390,
                24
            )

            if (ComposerKt.O()) {
                ComposerKt.Y()
            }

        } else {
            composer.I()
        }
    }

}
