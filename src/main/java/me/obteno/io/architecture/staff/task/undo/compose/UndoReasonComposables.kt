/*
 * Builds two composable lambdas once and keeps them for reuse by lazy-list items. Each lambda
 * passes a Modifier sized from a fixed dp value to V_2.a: 100 dp for the section lambda and 12 dp
 * for the header lambda. Each wrapper gets its own key from composableLambdaInstance, and the same
 * key is passed to ComposerKt.Q inside its block. renderSpacer may return early based on the
 * changed bits. Otherwise it calls V_2.a, and it brackets that call with ComposerKt.Q and
 * ComposerKt.P only when ComposerKt.H() is true.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.V_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UndoReasonComposables {
    /**
     * The key 107049234 is the same value SectionSpacer passes to ComposerKt.Q, so the two stay
     * paired.
     */
    private val sectionSpacerContent: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            key = 107049234,
            tracked = false,
            block = SectionSpacer
        )

    /**
     * The key 1047969876 matches the value HeaderSpacer passes to ComposerKt.Q.
     */
    private val headerSpacerContent: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            key = 1047969876,
            tracked = false,
            block = HeaderSpacer
        )
    /**
     * Returns the single stored instance on every read, so callers never build a new lambda.
     */
    val sectionSpacer: Function3<LazyItemScope, Composer, Int, Any?>
        get() = sectionSpacerContent

    val headerSpacer: Function3<LazyItemScope, Composer, Int, Any?>
        get() = headerSpacerContent


    object SectionSpacer : Function3<LazyItemScope, Composer, Int, Unit> {
        fun renderSpacer(item: LazyItemScope, composer: Composer, changed: Int) {

            // Only bits 0 and 4 of changed are tested. For example, changed = 16 gives 16 and 17 =
            // 16, so if composer.k() is true the code calls N() and returns without calling V_2.a.
            // With changed = 17 the result is 17, so it always draws.
            if (changed and 17 == 16 && composer.k()) {
                composer.N()
                return
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(107049234, changed, -1, "me.obteno.io.architecture.staff.task.undo.compose.ComposableSingletons\$TaskUndoReasonScreenKt.lambda\$107049234.<anonymous> (TaskUndoReasonScreen.kt:245)")
            }

            // The section gap is built from 100f.dp. The header spacer uses 12f the same
            // way.
            V_2.a(SizeKt.i(Modifier, 100.toFloat().dp), composer, 6 )

            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }

        /**
         * Forwards the Function3 parameters unchanged, which lets this object serve as the block
         * handed to composableLambdaInstance.
         */
        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
            renderSpacer(item = p1, composer = p2, changed = p3)
        }
    }

    object HeaderSpacer : Function3<LazyItemScope, Composer, Int, Unit> {
        fun renderSpacer(item: LazyItemScope, composer: Composer, changed: Int) {

            if (changed and 17 == 16 && composer.k()) {
                composer.N()
                return
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(1047969876, changed, -1, "me.obteno.io.architecture.staff.task.undo.compose.ComposableSingletons\$TaskUndoReasonScreenKt.lambda\$1047969876.<anonymous> (TaskUndoReasonScreen.kt:138)")
            }

            // Same early-return test and Q/P bracketing as SectionSpacer, but the Modifier is
            // sized from 12 dp instead of 100.
            V_2.a(SizeKt.i(Modifier, 12.toFloat().dp), composer, 6 )

            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }

        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
            renderSpacer(item = p1, composer = p2, changed = p3)
        }
    }
}
