/*
 * Builds a column layout node inside the composer with no arguments besides the changed mask. The
 * steps run in order. A measure policy comes from ColumnKt.a. Three composition locals are read.
 * The node is created or reused depending on composer.g(). The policy and locals are written into
 * it through Updater.c. The layout is then invoked with a SkippableUpdater. Three composer.y calls
 * with fixed keys open sections, and three composer.P calls appear at the end. Moving these calls
 * changes the order the composer sees.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import kotlin.jvm.internal.Lambda

internal object ColumnContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only bits 0x1, 0x2 and 0x8 are kept; changed = 2 can skip, but changed = 3 or 0xA always
        // runs the body.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.I()
            return
        } else if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
                527786478,
                changed,
                -1,
                "me.obteno.io.architecture.users.detail.inviteHistory.compose.ComposableSingletons\$InviteHistoryScreenKt.lambda-7.<anonymous> (InviteHistoryScreen.kt:258)"
            )
        }

        // This modifier is later handed to LayoutKt.b, so the column node receives only this one
        // size call on Modifier.B.
        val columnModifier = SizeKt.l(
            Modifier.B,
            0f,
            1,
            null
        )
        composer.y(-483455358)
        // The policy is computed before the node exists so it can be written into it by the first
        // Updater.c call below.
        val measurePolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.k(), composer, 0)
        composer.y(-1323940314)

        // These three values are read from the composition before the node is created, then
        // written into it after composer.F().
        val density = composer.consume(CompositionLocalsKt.e())
        val layoutDirection = composer.consume(CompositionLocalsKt.j())
        val viewConfiguration = composer.consume(CompositionLocalsKt.n())

        val applier = ComposeUiNode.D.a()
        val layout = LayoutKt.b(columnModifier)

        // If composer.k() is not an Applier, ComposablesKt.c() runs before any node calls.
        if (composer.k() !is Applier<*>) {
            ComposablesKt.c()
        }
        composer.E()
        // The branch on composer.g() chooses between composer.H, which gets the
        // ComposeUiNode.D.a() value, and composer.q(); this is how the node is created or reused.
        if (composer.g()) {
            composer.H(applier)
        } else {
            composer.q()
        }
        composer.F()

        // Each Updater.c pairs one value with a different ComposeUiNode.D member: d() for the
        // policy, b(), c() and f() for the three locals.
        Updater.c(
            Updater.a(composer),
            measurePolicy,
            ComposeUiNode.D.d()
        )
        Updater.c(
            Updater.a(composer),
            density,
            ComposeUiNode.D.b()
        )
        Updater.c(
            Updater.a(composer),
            layoutDirection,
            ComposeUiNode.D.c()
        )
        Updater.c(
            Updater.a(composer),
            viewConfiguration,
            ComposeUiNode.D.f()
        )

        composer.c()
        layout.invoke(
            SkippableUpdater.a(
                SkippableUpdater.b(composer)
            ),
            composer,
            0
        )

        composer.y(2058660585)
        val columnScope = ColumnScopeInstance.a

        composer.P()
        composer.s()
        composer.P()
        composer.P()

        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
