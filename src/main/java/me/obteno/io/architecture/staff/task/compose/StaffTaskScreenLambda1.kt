/*
 * Renders one lazy-list item: a full-width box in the theme background color that holds
 * IOTopNaviBasic. It builds the box modifier and measure policy and reads density, layout
 * direction and view configuration from composition locals. It then creates or reuses the layout
 * node, writes those values into it through Updater, applies the modifier through the materializer
 * and emits the navigation bar, all between optional trace calls.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import me.obteno.ui.compose.IOTopNaviBasic
import theme.ThemeColors

internal object StaffTaskScreenLambda1 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless the masked changed value equals 16 and composer.j() returns true;
        // in that case the else branch calls composer.I() instead.
        if (((changed and 81) != 16 || !composer.j())) {
            // This trace key matches lambda1's key in ComposableSingletons.
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(-1448153969, changed, -1, "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda-1.<anonymous> (StaffTaskScreen.kt:158)")
            }
            // Full-width box with the background color that holds the navigation bar
            val modifier = SizeKt.n(Modifier.Companion, 0f, 1, null)
            val boxModifier = BackgroundKt.d(modifier, ThemeColors.backgroundColor(), null, 2, null)
            composer.y(733328855)
            // The false argument keeps the box from passing its minimum constraints down to the
            // navigation bar.
            val measurePolicy: MeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.o(), false, composer, 0)
            composer.y(-1323940314)
            val density = composer.consume(CompositionLocalsKt.e())
            val layoutDirection: LayoutDirection = composer.consume(CompositionLocalsKt.j())
            val viewConfiguration: ViewConfiguration = composer.consume(CompositionLocalsKt.n())
            val companion: ComposeUiNode.Companion = ComposeUiNode.Companion
            val factory: () -> ComposeUiNode = companion.a()
            val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(boxModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.E()
            // The factory is used only on this branch; otherwise composer.q() is called and the
            // factory goes unused.
            if (composer.g()) {
                composer.H(factory)
            } else {
                composer.q()
            }
            composer.F()
            val updater = Updater.a(composer)
            // Measure policy, density, layout direction and view configuration are each paired
            // with their ComposeUiNode setter, in this order, before the materializer runs.
            Updater.c(updater, measurePolicy, companion.d())
            Updater.c(updater, density, companion.b())
            Updater.c(updater, layoutDirection, companion.c())
            Updater.c(updater, viewConfiguration, companion.f())
            composer.c()
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.y(2058660585)
            // The box's background color is also passed to the navigation bar as its second
            // argument.
            IOTopNaviBasic(null, ThemeColors.backgroundColor(), null, null, composer, 0, 13)
            // Three keyed y calls come before the content, and three P calls plus one s follow it;
            // keep both sides in step when editing.
            composer.P()
            composer.s()
            composer.P()
            composer.P()

            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.I()
        }
    }

}
