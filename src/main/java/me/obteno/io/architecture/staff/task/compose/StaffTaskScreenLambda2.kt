/*
 * Renders one lazy-list item: TaskHeaderTitle inside a full-width box on the theme background. Its
 * steps and group keys match the navigation-bar item exactly; only the trace key and the child
 * differ, so the two can be read side by side.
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
import me.obteno.io.architecture.staff.task.compose.card.TaskHeaderTitle
import theme.ThemeColors

internal object StaffTaskScreenLambda2 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked changed value equals 16 and composer.j() is true, nothing is emitted and
        // composer.I() runs instead.
        if (((changed and 81) != 16 || !composer.j())) {
            if (ComposerKt.O()) {
                // The key matches lambda2 in ComposableSingletons, and the string records the
                // source position for the trace.
                ComposerKt.traceEventStart(-1868668808, changed, -1, "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda-2.<anonymous> (StaffTaskScreen.kt:167)")
            }

            // Full-width box with the background color that holds the header title
            val modifier = BackgroundKt.d(SizeKt.n(Modifier.Companion, 0f, 1, null), ThemeColors.backgroundColor(), null, 2, null)
            composer.y(733328855)
            val measurePolicy: MeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.o(), false, composer, 0)
            composer.y(-1323940314)
            val density = composer.consume(CompositionLocalsKt.e())
            val layoutDirection: LayoutDirection = composer.consume(CompositionLocalsKt.j())
            val viewConfiguration: ViewConfiguration = composer.consume(CompositionLocalsKt.n())
            val companion: ComposeUiNode.Companion = ComposeUiNode.Companion
            val factory: () -> ComposeUiNode = companion.a()
            // The materializer built here is invoked only after the node's properties have been
            // written.
            val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(modifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.E()
            // A new node is built from the factory only on this branch.
            if (composer.g()) {
                composer.H(factory)
            } else {
                composer.q()
            }
            composer.F()
            val updater = Updater.a(composer)
            // These four writes follow the same order as in the navigation-bar item.
            Updater.c(updater, measurePolicy, companion.d())
            Updater.c(updater, density, companion.b())
            Updater.c(updater, layoutDirection, companion.c())
            Updater.c(updater, viewConfiguration, companion.f())
            composer.c()
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.y(2058660585)
            // TaskHeaderTitle receives only the composer and a zero changed value, so this item
            // passes it no data of its own.
            TaskHeaderTitle(composer, 0)
            // These closing calls mirror the three keyed y calls above; keep their count and order
            // aligned.
            composer.P()
            composer.s()
            composer.P()
            composer.P()

            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            // Runs only when the body is skipped.
            composer.I()
        }
    }
}
