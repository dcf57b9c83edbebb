/*
 * Holds four prebuilt composable lambdas for the day-off type setting list: an empty state, a
 * loading indicator, an icon and a placeholder row. Each is built once as a field of this object,
 * so every use shares the same lambda instance. Every body checks its `changed` mask and
 * `composer.k()` to choose between drawing its content and calling `composer.N()`. The
 * `ComposerKt.Q` and `ComposerKt.P` calls around the content are each gated by `ComposerKt.H()`.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.s0_2
import app.navi.filter.LoadingIndicator
import jalderia.ImageComposables
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import units.DpUnits
import me.obteno.io.cps.R

internal object DayOffTypeSettingSingletons {
    /**
     * Shows `IOBasicEmpty` with the empty illustration, the empty-day-off-types string and a size
     * of 50 from `DpUnits.fromInt`; the `LazyItemScope` argument is never read.
     */
    val emptyItem: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1720616601,
            false,
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0b10001) != 0b10000 || !composer.k()) {
                // `Q` here and `P` below are called only when `ComposerKt.H()` returns true, and
                // each time it is checked separately.
                if (ComposerKt.H()) {
                    ComposerKt.Q(
                        -1720616601,
                        changed,
                        -1,
                        "me.obteno.io.feature.schedule.common.setting.dayoff.ComposableSingletons\$DayOffTypeSettingScreenKt.lambda\$-1720616601.<anonymous> (DayOffTypeSettingScreen.kt:177)",
                    )
                }
                IOBasicEmpty(
                    R.id.emptyIllustration,
                    R.string.emptyDayOffTypes,
                    DpUnits.fromInt(50),
                    composer,
                    384,
                    0,
                )
                if (ComposerKt.H()) {
                    ComposerKt.P()
                }
            } else {
                // Reached only when `changed and 0b10001` equals `0b10000` and `composer.k()` is
                // true; for example, `changed = 16` gives `16 and 17 = 16`, while `changed = 17`
                // gives 17 and always draws.
                composer.N()
            }
        }

    /**
     * Renders `LoadingIndicator.show` with a `Modifier` made by `SizeKt.h`; like `emptyItem`, it
     * takes a `LazyItemScope` that it does not use.
     */
    val loadingItem: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -332799036,
            false,
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0b10001) != 0b10000 || !composer.k()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(
                        -332799036,
                        changed,
                        -1,
                        "me.obteno.io.feature.schedule.common.setting.dayoff.ComposableSingletons\$DayOffTypeSettingScreenKt.lambda\$-332799036.<anonymous> (DayOffTypeSettingScreen.kt:212)",
                    )
                }
                LoadingIndicator.show(
                    SizeKt.h(
                        Modifier.Companion,
                        0.0f,
                        1,
                        null,
                    ),
                    0.0f,
                    null,
                    composer,
                    6,
                    6,
                )
                if (ComposerKt.H()) {
                    ComposerKt.P()
                }
            } else {
                composer.N()
            }
        }

    /**
     * Has no item-scope parameter, so its mask tests `0b11` against `0b10` instead of `0b10001`
     * against `0b10000`; for example, `changed = 3` always draws, and `changed = 2` defers to
     * `composer.k()`.
     */
    val iconContent: Function2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -94271765,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b11) != 0b10 || !composer.k()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(
                        -94271765,
                        changed,
                        -1,
                        "me.obteno.io.feature.schedule.common.setting.dayoff.ComposableSingletons\$DayOffTypeSettingScreenKt.lambda\$-94271765.<anonymous> (DayOffTypeSettingScreen.kt:529)",
                    )
                }
                // Draws `R.drawable.itemIcon` tinted with `ColorPalette.instance.iconTint()` after
                // it passes through `s0_2.g`; the remaining optional arguments are null or zero.
                ImageComposables.drawJaldeRia(
                    R.drawable.itemIcon,
                    s0_2.g(
                        ColorPalette.instance.iconTint(),
                    ),
                    null,
                    null,
                    null,
                    0.0f,
                    composer,
                    0,
                    60,
                )
                if (ComposerKt.H()) {
                    ComposerKt.P()
                }
            } else {
                composer.N()
            }
        }

    /**
     * Shows a `DayOffTypeSettingItem` whose callbacks do nothing, so this row responds to no
     * input.
     */
    val placeholderItem: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            1638371021,
            false,
        ) { item: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0b10001) != 0b10000 || !composer.k()) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(
                        1638371021,
                        changed,
                        -1,
                        "me.obteno.io.feature.schedule.common.setting.dayoff.ComposableSingletons\$DayOffTypeSettingScreenKt.lambda\$1638371021.<anonymous> (DayOffTypeSettingScreen.kt:204)",
                    )
                }
                // Each `X`/`R` pair with key 1849434622 wraps one lookup: the value from
                // `composer.D()` is reused unless it equals `Composer.Companion.a()`. In that case
                // a new no-op is made and handed to `composer.u`, so later runs get back the same
                // instance.
                composer.X(1849434622)
                val it =
                    composer.D().let { remembered ->
                        if (remembered != Composer.Companion.a()) {
                            remembered
                        } else {
                            // The callback ignores the `Boolean` it receives.
                            val value: (Boolean) -> Unit =
                                {
                                }
                            composer.u(value)
                            value
                        }
                    } as (Boolean) -> Unit
                composer.R()
                composer.X(1849434622)
                val it2 =
                    composer.D().let { remembered ->
                        if (remembered != Composer.Companion.a()) {
                            remembered
                        } else {
                            val value: () -> Unit = {}
                            composer.u(value)
                            value
                        }
                    } as () -> Unit
                composer.R()
                // Passes `true` and `-1` as the first two arguments, then the two cached no-op
                // callbacks, with 3510 as the final integer.
                DayOffTypeSettingItem(
                    true,
                    -1,
                    it,
                    it2,
                    composer,
                    3510,
                )
                if (ComposerKt.H()) {
                    ComposerKt.P()
                }
            } else {
                composer.N()
            }
        }
}
