/*
 * Lazy-list item body registered as progressItem under key 1252240034 that builds one container
 * node inline, using BoxKt and ComposeUiNode, instead of calling a layout function. It first
 * gathers a modifier, a measure policy from the alignment, a key hash, a local map and a
 * materialized modifier. It then writes them into the node through the ComposeUiNode.I setters and
 * emits one ProgressIndicatorKt call inside it, colored from R.color.progressColor with 20.dp top
 * padding.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import me.obteno.io.cps.R.color as ViewIds
import resources.ColorResources
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

object ProgressItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The skip test matches EmptyItemContent: with changed = 16 and composer.k() true, no node
        // is built on that pass.
        if ((changed and 0x11) != 16 || !composer.k()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(
                    1252240034,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.reminder.leader.ComposableSingletons\$LeaveReminderStatusScreenKt.lambda\$1252240034.<anonymous> (LeaveReminderStatusScreen.kt:541)",
                )
            }
            val modifierCompanion = Modifier.Companion
            val boxModifier = SizeKt.f(modifierCompanion, 0.0F, 1, null)
            val alignment = Alignment.Companion
            val measurePolicy = BoxKt.h(alignment.o(), false)
            // These three values are read from composer before composer.I(), and all are written
            // into the node after it.
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.s()
            val materializedModifier = ComposedModifierKt.f(composer, boxModifier)
            val companion = ComposeUiNode.I
            val factory = companion.a()
            if (composer.l() == null) {
                ComposablesKt.c()
            }
            composer.I()
            // factory from ComposeUiNode.I is used only on this branch; the other branch calls
            // composer.t() and does not receive it.
            if (composer.h()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            val updaterComposer = Updater.a(composer)
            Updater.c(updaterComposer, measurePolicy, companion.e())
            Updater.c(updaterComposer, localMap, companion.g())
            val setCompositeKeyHash = companion.b()
            // The key hash is written when updaterComposer.h() is true or when updaterComposer.D()
            // differs from the value from ComposablesKt.a, so an unchanged hash is not written
            // again.
            if (updaterComposer.h() || updaterComposer.D() != compositeKeyHash) {
                updaterComposer.u(compositeKeyHash)
                updaterComposer.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updaterComposer, materializedModifier, companion.f())
            // The trailing mask 13 (binary 1101) marks the first, third and fourth padding values
            // as defaults, so only 20.dp is supplied. The indicator's mask 28 (binary 11100)
            // likewise leaves 0.0F, 0L and 0 to their defaults, keeping the modifier and color.
            ProgressIndicatorKt.a(
                BoxScopeInstance.e(
                    PaddingKt.m(modifierCompanion, 0.0F, 20.dp, 0.0F, 0.0F, 13, null),
                    alignment.e(),
                ),
                ColorResources.getColor(ViewIds.progressColor, composer, 0),
                0.0F,
                0L,
                0,
                composer,
                0,
                28,
            )
            // This comes after the indicator so that the indicator is emitted between composer.I()
            // and this call; keep that order.
            composer.w()
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        } else {
            composer.N()
        }
    }
}
